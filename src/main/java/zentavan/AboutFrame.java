/*
 * Shows a single About window listing the logged-in user and server, program start and login
 * times, schedule timestamps, line-download progress, and runtime and build details. showFrame
 * creates the window lazily and keeps it in a static field, while closeFrame clears that field and
 * disposes the window, so the next showFrame builds a fresh one. The constructor lays out the
 * widgets, centers the window over Main.sportFrame and fills the value labels from static state
 * read off Main, LinesServer, ServerStatsFrame, LoginFrame and Settings. updateScheduleLabels and
 * updateAllLinesLabel rewrite parts of that text while the window stays open.
 */
package zentavan;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import com.valrofen.util.Utils;

import login.LoginFrame;
import settings.Settings;

public class AboutFrame extends javax.swing.JFrame {
   /**
    * Null until showFrame first runs and set back to null by closeFrame.
    */
   public static AboutFrame instance = null;
   
   /**
    * Reuses the existing window when there is one, so repeated calls only make that instance
    * visible again; its labels are not refreshed on this path.
    */
   public static void showFrame() {
      if (instance == null) {
         instance = new AboutFrame();
      }
      instance.setVisible(true);
   }

   /** Creates new form AboutFrame */
   public AboutFrame() {
      super();
      
      // Must run before the centering below: initComponents ends with pack(), which gives getWidth
      // and getHeight real values for the offset math.
      initComponents();
      
      Container mainFrame = Main.sportFrame;
      // Centers over the main frame: with the main frame at x 100 and 800 wide and this window 400
      // wide, x is 100 + (800 - 400) / 2 = 300; a window larger than the main frame gets a
      // negative offset and sits left of or above it.
      setLocation(mainFrame.getX() + ((mainFrame.getWidth() - getWidth()) / 2),
         mainFrame.getY() + ((mainFrame.getHeight() - getHeight()) / 2));   
      
      // Replaces the placeholder texts set in initComponents with current values and packs again
      // to fit them.
      refreshLabels();
   }
   
   /**
    * Shows the date changes were sent once it is set; while it is null it reads progress text
    * straight from Main.linesServer, so it expects a lines server to exist in that state.
    */
   public void updateAllLinesLabel() {
      if (LinesServer.changesSentDate == null) {
         all_lines_received_Label.setText(Main.linesServer.getProgressText());
      } else {
         all_lines_received_Label.setText(Utils.formatDateTime12(LinesServer.changesSentDate));
      }
   }
   
   /**
    * Rewrites the three schedule dates and the all-lines row; unlike refreshLabels it does not
    * call pack, so the window keeps its current size.
    */
   public void updateScheduleLabels() {
      this.schedule_time_Label.setText(Utils.formatDateTime12(Main.gridModel.schedule.getTimeStamp()));
      this.schedule_received_Label.setText(Utils.formatDateTime12(LinesServer.scheduleReceivedDate));            
      this.schedule_with_lines_Label.setText(Utils.formatDateTime12(LinesServer.scheduleDate));
      
      // With no send date and no lines server the label keeps whatever text it already had,
      // initially the still-receiving message.
      if (LinesServer.changesSentDate == null) {
         if (Main.linesServer != null) {
            all_lines_received_Label.setText(Main.linesServer.getProgressText());
         }
      } else {
         all_lines_received_Label.setText(Utils.formatDateTime12(LinesServer.changesSentDate));
      }
   }
   
   public void refreshLabels() {
      // Builds HTML so the username shows in bold; the connected-to-server part is added only
      // while a lines server exists and has not finished, and is empty otherwise.
      server_Label.setText("<html>Username: <b>"+LoginFrame.getUsername()+"</b>"+
         ((Main.linesServer == null || Main.linesServer.finished) ? "" : " connected to server <b>"+ServerStatsFrame.serverInfo.serverName+"</b>")+"</html>");
      
      // A null last-update time shows as Unknown instead of being formatted.
      this.expiration_Label.setText((Main.lastUpdate == null) ? "Unknown" : Utils.formatDateTime12(Main.lastUpdate));
      
      this.start_Label.setText(Utils.formatDateTime12(Main.startTime));
      this.login_Label.setText(Utils.formatDateTime12(ServerStatsFrame.serverInfo.loginTime));

      this.schedule_time_Label.setText(Utils.formatDateTime12(Main.gridModel.schedule.getTimeStamp()));
      this.schedule_received_Label.setText(Utils.formatDateTime12(LinesServer.scheduleReceivedDate));         
      this.schedule_with_lines_Label.setText(Utils.formatDateTime12(LinesServer.scheduleDate));
      
      // Same rule as in updateScheduleLabels: a set send date wins, otherwise progress text is
      // used only when a lines server exists.
      if (LinesServer.changesSentDate == null) {
         if (Main.linesServer != null) {
            all_lines_received_Label.setText(Main.linesServer.getProgressText());
         }
      } else {
         all_lines_received_Label.setText(Utils.formatDateTime12(LinesServer.changesSentDate));
      }
      
      String updateNote = "";
      // Plain string comparison, not numeric: "1.7.0_80" sorts below "1.8" because '7' < '8', so
      // the note is added; "1.8.0_201" shares the prefix and is longer, and "11.0.2" has '1' above
      // '.' at index 1, so both compare above and get no note.
      if (Main.javaVersion.compareTo("1.8") < 0)
      {
          updateNote = " (please update to the latest Java x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x x)";
      }
      this.java_version_Label.setText("Java version "+Main.javaVersion+updateNote);      
      this.dbs4_version_Label.setText("DBS4 "+Settings.appVersion);
      // Labels the build by how it was started, chosen by Main.remoteLaunch.
      this.program_type_Label.setText((Main.remoteLaunch) ? "JNLP version" : "Installed version");
      
      // Packs after every text change so the window fits the new label widths, then gives the
      // Close button keyboard focus.
      pack();
      close_Button.requestFocus();
   }
   
   /**
    * Clears the static instance before disposing, so showFrame creates and fills a new window next
    * time instead of reopening this one with old values.
    */
   public void closeFrame () {
      AboutFrame.instance = null;
      dispose();
   }
   
   private void initComponents() {
      this.server_Label = new javax.swing.JLabel();
      this.close_Button = new javax.swing.JButton();
      this.login_Label = new javax.swing.JLabel();
      this.schedule_received_Label = new javax.swing.JLabel();
      this.start_Label = new javax.swing.JLabel();
      this.jLabel1 = new javax.swing.JLabel();
      this.jLabel2 = new javax.swing.JLabel();
      this.jLabel3 = new javax.swing.JLabel();
      this.jLabel4 = new javax.swing.JLabel();
      this.schedule_with_lines_Label = new javax.swing.JLabel();
      this.java_version_Label = new javax.swing.JLabel();
      this.jLabel9 = new javax.swing.JLabel();
      this.all_lines_received_Label = new javax.swing.JLabel();
      this.dbs4_version_Label = new javax.swing.JLabel();
      this.jLabel12 = new javax.swing.JLabel();
      this.schedule_time_Label = new javax.swing.JLabel();
      this.jScrollPane1 = new javax.swing.JScrollPane();
      this.jTextPane1 = new javax.swing.JTextPane();
      this.jLabel5 = new javax.swing.JLabel();
      this.expiration_Label = new javax.swing.JLabel();
      this.program_type_Label = new javax.swing.JLabel();

      // Closing from the title bar does nothing by default, so the window closes only if a
      // listener disposes it; onWindowClosing at the end does this through closeFrame.
      setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      setTitle("About");
      addWindowListener(new AboutFrameWindowAdapter(this));
      
      server_Label.setFont(UiFonts.plainFont());
      // Placeholder texts like this one are overwritten by refreshLabels when the constructor
      // runs.
      server_Label.setText("jLabel1");

      close_Button.setFont(UiFonts.plainFont());
      close_Button.setText("Close");
      close_Button.addActionListener(new AboutFrameActionListener(this));
      
      login_Label.setFont(UiFonts.plainFont());
      login_Label.setText("jLabel1");

      schedule_received_Label.setFont(UiFonts.plainFont());
      schedule_received_Label.setText("jLabel1");

      start_Label.setFont(UiFonts.plainFont());
      start_Label.setText("jLabel1");

      jLabel1.setFont(UiFonts.plainFont());
      jLabel1.setText("Program started at:");

      jLabel2.setFont(UiFonts.plainFont());
      jLabel2.setText("Logged in at:");

      jLabel3.setFont(UiFonts.plainFont());
      jLabel3.setText("Schedule received at:");

      jLabel4.setFont(UiFonts.plainFont());
      jLabel4.setText("Schedule with lines:");

      schedule_with_lines_Label.setFont(UiFonts.plainFont());
      schedule_with_lines_Label.setText("jLabel1");

      java_version_Label.setFont(UiFonts.plainFont());
      java_version_Label.setText("Java version");

      jLabel9.setFont(UiFonts.plainFont());
      jLabel9.setText("All lines received:");

      all_lines_received_Label.setFont(UiFonts.plainFont());
      // This initial text stays visible only when refreshLabels finds neither a send date nor a
      // lines server.
      all_lines_received_Label.setText("Still receiving lines...");
            
      dbs4_version_Label.setFont(UiFonts.plainFont());
      dbs4_version_Label.setText("DBS4 version");
      
      jLabel12.setFont(UiFonts.plainFont());
      jLabel12.setText("Schedule time:");

      schedule_time_Label.setFont(UiFonts.plainFont());
      schedule_time_Label.setText("jLabel1");

      // The content type must be set before setText so the string is parsed as HTML rather than
      // shown as raw tags.
      jTextPane1.setContentType("text/html");
      jTextPane1.setFont(UiFonts.plainFont());
      jTextPane1.setText("<html>\nWarning: This computer program is protected by copyright law. Unauthorized reproduction or distribution of this program, or its data, may result in severe civil and criminal penalties.\n"+        
        "<br><br>\n"+
        "<b>Copyright 2018 Example Company</b>\n"+
        "</html>");
      jScrollPane1.setViewportView(jTextPane1);

      jLabel5.setFont(UiFonts.plainFont());
      jLabel5.setText("Expiration:");
      
      expiration_Label.setFont(UiFonts.plainFont());
      expiration_Label.setText("jLabel6");
      
      program_type_Label.setFont(UiFonts.plainFont());
      program_type_Label.setText("jLabel6");

      // GroupLayout needs both a horizontal and a vertical group, and each component must appear
      // in both or layout fails.
      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // Horizontally each row pairs a caption with a value label; fixed gaps of 10, 31, 19 and 62
      // pixels line the value columns up despite captions of different widths, and value labels
      // stretch up to Short.MAX_VALUE. The scroll pane may shrink to 0 wide, and flexible gaps
      // push the version label and the Close button to the right edge.
      layout.setHorizontalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
              .addContainerGap()
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(server_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addGroup(layout.createSequentialGroup()
                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                          .addComponent(jLabel3, GroupLayout.Alignment.LEADING)
                          .addComponent(jLabel4, GroupLayout.Alignment.LEADING))
                      .addGap(10, 10, 10)
                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(schedule_with_lines_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                          .addComponent(schedule_received_Label, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                  .addGroup(layout.createSequentialGroup()
                      .addComponent(jLabel9)
                      .addGap(31, 31, 31)
                      .addComponent(all_lines_received_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addGroup(layout.createSequentialGroup()
                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(jLabel1)
                          .addComponent(jLabel2)
                          .addComponent(jLabel12))
                      .addGap(19, 19, 19)
                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(login_Label, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                          .addComponent(start_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                          .addComponent(schedule_time_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                  .addGroup(layout.createSequentialGroup()
                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                          .addGroup(layout.createSequentialGroup()
                              .addComponent(java_version_Label)
                              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .addComponent(dbs4_version_Label))
                          .addGroup(layout.createSequentialGroup()
                              .addComponent(program_type_Label)
                              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .addComponent(close_Button)))
                      .addContainerGap())
                  .addGroup(layout.createSequentialGroup()
                      .addComponent(jLabel5)
                      .addGap(62, 62, 62)
                      .addComponent(expiration_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
      );
      // Vertically the rows stack in order with baseline alignment inside each row, the notice
      // pane fixed at 167 pixels tall, an 18-pixel gap before the Close row and a bottom gap that
      // can stretch.
      layout.setVerticalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
              .addContainerGap()
              .addComponent(server_Label)
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(jLabel5)
                  .addComponent(expiration_Label))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(start_Label)
                  .addComponent(jLabel1))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(login_Label)
                  .addComponent(jLabel2))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(jLabel12)
                  .addComponent(schedule_time_Label))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(schedule_received_Label)
                  .addComponent(jLabel3))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(jLabel4)
                  .addComponent(schedule_with_lines_Label))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(jLabel9)
                  .addComponent(all_lines_received_Label))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(java_version_Label)
                  .addComponent(dbs4_version_Label))
              .addGap(18, 18, 18)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(close_Button)
                  .addComponent(program_type_Label))
              .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );
      // Sizes the window to its preferred layout so the constructor can center it using the real
      // width and height.
      pack();
   }

   /**
    * Widgets built in initComponents; the jLabel fields hold fixed captions, while the other
    * labels hold values written by refreshLabels and the two update methods.
    */
   private javax.swing.JLabel all_lines_received_Label;
   private javax.swing.JButton close_Button;
   private javax.swing.JLabel dbs4_version_Label;
   private javax.swing.JLabel expiration_Label;
   private javax.swing.JLabel jLabel1;
   private javax.swing.JLabel jLabel12;
   private javax.swing.JLabel jLabel2;
   private javax.swing.JLabel jLabel3;
   private javax.swing.JLabel jLabel4;
   private javax.swing.JLabel jLabel5;
   private javax.swing.JLabel jLabel9;
   private javax.swing.JScrollPane jScrollPane1;
   private javax.swing.JTextPane jTextPane1;
   private javax.swing.JLabel java_version_Label;
   private javax.swing.JLabel login_Label;
   private javax.swing.JLabel program_type_Label;
   private javax.swing.JLabel schedule_received_Label;
   private javax.swing.JLabel schedule_time_Label;
   private javax.swing.JLabel schedule_with_lines_Label;
   private javax.swing.JLabel server_Label;
   private javax.swing.JLabel start_Label;

   /**
    * Both this handler and onWindowClosing go through closeFrame, so either way of closing clears
    * the static instance.
    */
   void onCloseButton(ActionEvent evt) {
       closeFrame();
   }
   void onWindowClosing(WindowEvent evt) {
       closeFrame();
   }   
}

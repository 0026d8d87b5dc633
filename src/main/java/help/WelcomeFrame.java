/*
 * Shows a startup welcome window: an HTML page of setup shortcuts and help links, plus a checkbox
 * to stop showing it. The constructor builds the layout, decides whether the checkbox is offered,
 * places the window, and fills the page from Main's system name and session help addresses. Link
 * clicks go to WelcomeHyperlinkListener, which opens setup windows inside the application or help
 * pages in a browser. The Close button, the title-bar close and the page's own close link all end
 * in saveAndClose, which records the checkbox choice before disposing.
 */
package help;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import zentavan.UiFonts;
import zentavan.Main;
import settings.Settings;

public class WelcomeFrame
    extends JFrame
{
  /**
   * Created when the field is initialised, so it already exists when initComponents wraps it in
   * the scroll pane. The page text is set last in the constructor.
   */
  JEditorPane html_pane = new JEditorPane();
  /**
   * Static and public, so other code can switch it. When it is false, the checkbox is hidden and
   * saveAndClose records nothing.
   */
  public static boolean showOnStartup = true;
  private JButton close_Button;
  private JCheckBox dont_show_CheckBox;
  private JScrollPane jScrollPane1;

  public WelcomeFrame()
  {
    Main.setWindowIcon(this);
    initComponents();
    // The checkbox is offered only while showOnStartup holds and the stored welcome count is below
    // Settings.welcomeDefault; otherwise it is forced on and hidden.
    if(!showOnStartup || Main.settings.welcomeCount>=Settings.welcomeDefault)
    {
      dont_show_CheckBox.setSelected(true);
      dont_show_CheckBox.setVisible(false);
    }
    else{
      dont_show_CheckBox.setSelected(false);
    }
    html_pane.setEditable(false);
    html_pane.addHyperlinkListener(new WelcomeHyperlinkListener(this));
    html_pane.setDoubleBuffered(false);
    // Centres the window using only the width and height of the main sport frame, not its
    // position, and clamps to 0 when the window is the larger one. For a 1280 by 1024 sport frame,
    // x = (1280-759)/2 = 260 and y = (1024-600)/2 = 212. A 700-wide frame gives -29, which is
    // clamped to 0.
    final Rectangle sb=Main.sportFrame.getBounds();
    // Replaces the size that pack chose in initComponents; getBounds on the next line then reads
    // this fixed size.
    setSize(759,600);
    Rectangle fb=getBounds();
    int x= (sb.width-fb.width)/2;
    int y=(sb.height-fb.height)/2;
    if(x<0) x=0;
    if(y<0) y=0;
    setLocation(x,y);
    html_pane.setDocument(html_pane.getEditorKit().createDefaultDocument());
    html_pane.setContentType("text/html");
    final StringBuilder html=new StringBuilder();
    // Links whose address starts with the local prefix are commands, not web pages: the hyperlink
    // listener maps their last part to a setup window or to closing. The Help links use
    // session-supplied addresses and open in the browser. The stylesheet path picks one of two
    // folders, depending on whether the system id is 1.
    html
      .append("<html>")
      .append("<head><link rel='stylesheet' type='text/css' href='http://server1.vendor.example/styles/")
      .append(Main.systemId==1?"SO":"VI")
      .append("/java.css' /></head>")
      .append("<body><div class=\"Ctitle\">Welcome to your ")
      .append(Main.systemName)
      .append(" Odds Screen!</div>")
      .append("<div class=\"Ldata\">")
      .append("To make the most of your experience, you can customize your Odds Screen to fit your exact needs. To get you started, below are links to our most common setup options, along with some help to guide you:")
      .append("<ul>")
      .append("<li><b>Columns</b>: You have two types of columns on your Odds Screen, Sportsbooks and Information. You can add, remove and arrange all columns. <a href=\"http://local/columns\">Columns Setup</a> | <a href=\"").append(Main.session.columnSetupHelpUrl).append("\">Help</a></li>")
      .append("<li><b>Tabs</b>: Tabs are used to display games for each sport or sports group. You can add, remove and arrange the Tabs on your Odds Screen. <a href=\"http://local/tabs\">Tabs Setup</a> | <a href=\"").append(Main.session.tabsHelpUrl).append("\">Help</a></li>")
      .append("<li><b>Sounds and Alerts</b>: Customize your pop up, audio and email alerts for injuries, key moves, finals and much more. <a href=\"http://local/sounds\">Sounds and Alerts Setup</a> | <a href=\"").append(Main.session.soundsAndAlertsHelpUrl).append("\">Help</a></li>")
      .append("<li><b>Colors</b>: Select your colors for line changes, games and highlights. <a href=\"http://local/colors\">Colors Setup</a> | <a href=\"").append(Main.session.colorsHelpUrl).append("\">Help</a></li>")
      .append("<li><b>Halftime</b>: Choose your halftime alerts, game color and counter options. <a href=\"http://local/halftime\">Halftime Setup</a> | <a href=\"").append(Main.session.halftimeHelpUrl).append("\">Help</a></li>")
      .append("<li><b>Shortcut Keys</b>: For users that prefer to use the keyboard to navigate the Odds Screen, you can setup your own shortcut key stroke combinations. <a href=\"http://local/shortcuts\">Shortcut Keys Setup</a> | <a href=\"").append(Main.session.shortcutKeysHelpUrl).append("\">Help</a></li>")
      .append("</ul>")
      .append("Some other popular ").append(Main.systemName)
      .append(" features are:")
      .append("<ul>")
      .append("<li><b>Key Move Alerts</b>: Receive an early alert to big line moves. <a href=\"http://local/keymovealerts\">Key Moves Setup</a> | <a href=\"").append(Main.session.keyMovesHelpUrl).append("\">Help</a></li>")
      .append("<li><b>Odds Watch Alerts</b>: Enter the odds you are looking for and receive an alert when they are available. <a href=\"http://local/oddswatch\">Odds Watch Setup</a> | <a href=\"").append(Main.session.oddsWatchHelpUrl).append("\">Help</a></li>")
      .append("<li><b>Middle Alerts</b>: Receive alerts for middle and arbitrage opportunities. <a href=\"http://local/middles\">Middle Alerts Setup</a> | <a href=\"").append(Main.session.middleAlertsHelpUrl).append("\">Help</a></li>")
      .append("<li><b>MyViews</b>: Create your own custom Tabs with just the games you want to monitor. <a href=\"http://local/myviews\">MyViews Setup</a> | <a href=\"").append(Main.session.myViewsHelpUrl).append("\">Help</a></li>")
      .append("</ul>")
      .append("</div>")
      .append("<br><a href=\"http://local/close\">Close Window</a>")
      .append("</body></html>");
    html_pane.setText(html.toString());
  }
  /**
   * The shared end point of every close path. The welcome count is updated only while
   * showOnStartup is true, passing true when the box was left unchecked. The frame is disposed in
   * every case.
   */
  void saveAndClose(){
    if(showOnStartup){
      Main.settings.updateWelcomeCount(!dont_show_CheckBox.isSelected());
    }
    dispose();
  }

  private void initComponents()
  {

    dont_show_CheckBox = new JCheckBox();
    close_Button = new JButton();
    jScrollPane1=new JScrollPane(html_pane);
    // The title-bar close does nothing by itself, so WelcomeWindowListener can route it through
    // saveAndClose.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Welcome");
    addWindowListener(new WelcomeWindowListener(this));
    dont_show_CheckBox.setFont(UiFonts.plainFont());

    dont_show_CheckBox.setText("Do not show this window on startup");

    close_Button.setFont(UiFonts.plainFont());
    close_Button.setText("Close");
    close_Button.addActionListener(new WelcomeCloseListener(this));
    jScrollPane1.setFont(UiFonts.plainFont());
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane takes all extra space. The checkbox sits on the left and the Close
        // button on the right, with a stretchable gap of at least 124 pixels between them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dont_show_CheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 124, Short.MAX_VALUE)
                        .addComponent(close_Button)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(dont_show_CheckBox)
                    .addComponent(close_Button))
                .addContainerGap())
        );

    pack();
  }

    /**
     * Both this handler and onWindowClosing delegate to saveAndClose, so the checkbox is saved
     * however the window is closed.
     */
    void onCloseButton(ActionEvent event)
    {
      saveAndClose();
    }

    void onWindowClosing(WindowEvent event)
    {
      saveAndClose();
    }



}

package setup.tabs;

import drawtab.SportFrame;

import java.awt.Component;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import galladex.LeagueFilterTreeRenderer;
import zentavan.Main;
import zentavan.UiFonts;

/**
 * SMALL POPUP FOR RENAMING ONE TAB KEY. SAVE WRITES STRAIGHT INTO Main.settings AND SAVES AT ONCE,
 * WITH NO SEPARATE APPLY STEP.
 */
public class RenameTabFrame extends JFrame {
   SportFrame sport_frame;
   String selected_league_type;
   String selected_league;
   String current_custom_name;

   private JButton cancel_Button;
   private JTextField current_custom_name_TextField;
   private JButton full_list_Button;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JLabel jLabel3;
   private JTextField new_name_TextField;
   private JTextField original_name_TextField;
   private JButton save_Button;

   /** Creates new form RenameTabFrame */
   public RenameTabFrame(SportFrame sport_frame, String selected_league_type, int x, int y) {
      // initComponents MUST RUN FIRST. IT PACKS THE FRAME, AND getWidth BELOW NEEDS THAT SIZE.
      initComponents();
      this.sport_frame = sport_frame;
      this.selected_league_type = selected_league_type;
      // DISPLAY ORIGINAL LEAGUE NAME AND CURRENT CUSTOM NAME (IF ANY)
      selected_league = LeagueFilterTreeRenderer.keyToLabel(selected_league_type);
      current_custom_name = (String)Main.settings.customTabNamesByKey.get(selected_league_type);
      // IF THE POPUP WINDOW'S POSITION WOULD BE ON A SECOND MONITOR AND IS CLOSE TO THE EDGE,
      // IT NEEDS TO BE ADJUSTED
      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice[] devices = env.getScreenDevices();
      int nX,nY;
      // MONITORS ARE TREATED AS SIDE BY SIDE, LEFT TO RIGHT IN DEVICE ORDER, STARTING AT 0. ONLY x
      // IS CLAMPED. EXAMPLE: TWO 1920-WIDE SCREENS, x=3800, WIDTH 300: THE SECOND SCREEN ENDS AT
      // 3840, 3800+300 IS PAST IT, SO x BECOMES 3540. AN x PAST EVERY SCREEN IS LEFT AS IS.
      nX=nY=0;
      for (int i=0;i<devices.length;i++)
      {
         DisplayMode dm = (devices[i]).getDisplayMode();
         int w = dm.getWidth();
         if ( x < nX + w ) {
            // WILL THIS WINDOW GO OFF THE EDGE OF THE SCREEN?
            int width = this.getWidth();
            if ( x + width > nX + w ) {
               x = nX + w - width;
            }
            break;
         }
         nX += w;
      }
      this.setLocation(x, y);
      populateFields();
      // SELECT ALL THE TEXT SO TYPING REPLACES THE CURRENT NAME.
      new_name_TextField.requestFocus();
      new_name_TextField.select(0, new_name_TextField.getText().length());
   }

   // DISPLAY ORIGINAL LEAGUE NAME AND CURRENT CUSTOM NAME (BLANK IF NONE)
   private void populateFields() {
      String league_custom_name = selected_league;
      original_name_TextField.setText(league_custom_name);
      if ( current_custom_name == null ) {
         // "(none)" GOES ONLY IN THE DISABLED DISPLAY FIELD. THE EDITABLE FIELD STAYS BLANK.
         current_custom_name_TextField.setText("(none)");
         new_name_TextField.setText("");
      }
      else {
         current_custom_name_TextField.setText(current_custom_name);
         new_name_TextField.setText(current_custom_name);
      }
   }

   // USER HAS CLICKED "FULL LIST", SO CLOSE THIS WINDOW AND BRING UP BIG "RENAME TABS" WINDOW
   private void closeFrame () {
      // DISPOSE FIRST. open QUEUES THE FULL LIST, SO IT APPEARS AFTER THIS EVENT FINISHES.
      dispose();
      CustomTabNamesFrame.open();
   }

   // USER HAS CLICKED "SAVE", SO PUT THE NEW NAME INTO THE CUSTOM NAME ARRAYS
   // AND SAVE THE UPDATED SETTINGS
   private void saveName () {
      String new_custom_name = new_name_TextField.getText();
      new_custom_name = new_custom_name.trim();
      // IF THEY DIDN'T ENTER A NAME AND THERE PREVIOUSLY WAS ONE USED,
      // DELETE IT AND RETURN THEM TO THE DEFAULT (THE ORIGINAL LEAGUE NAME)
      if (new_custom_name.length() == 0 && current_custom_name != null) {
         // REMOVE FROM BOTH MAPS SO THEY STAY INVERSES.
         Main.settings.customTabNamesByKey.remove(selected_league_type);
         Main.settings.customTabKeysByName.remove(current_custom_name);
         // SAVE THE CHANGED SETTINGS IMMEDIATELY
         Main.settings.saveCustomTabNames();
         // AND REFRESH THE TAB COLLECTION
         refreshSportFrames();
         dispose();
         return;
      }
      // NO NAME ENTERED AND NONE IN USE, SO THERE IS NOTHING TO CHANGE
      if (new_custom_name.length() == 0) {
         dispose();
         return;
      }
      // REJECT NAMES CONTAINING RESERVED SEPARATOR CHARACTERS
      if (new_custom_name.contains("~") || new_custom_name.contains(",") || new_custom_name.contains("&")) {
         JOptionPane.showMessageDialog(this, "Name cannot contain comma, tilde or ampersand");
         return;
      }
      // THEY ENTERED SOMETHING NEW BUT IT IS ALREADY BEING USED FOR A DIFFERENT COLUMN - TELL THEM TO KNOCK IT OFF
      if ( Main.settings.customTabKeysByName.containsKey(new_custom_name)
            && !selected_league_type.equals(Main.settings.customTabKeysByName.get(new_custom_name)) ) {
         String league_associated_to_custom_name = (String)Main.settings.customTabKeysByName.get(new_custom_name);
         String custom_name_already_being_used = LeagueFilterTreeRenderer.keyToLabel(league_associated_to_custom_name);
         JOptionPane.showMessageDialog(this, "New name (" + new_custom_name + ") is already associated with (" + custom_name_already_being_used
            + ") so cannot be assigned to (" + selected_league + ")");
         return;
      }
      // ALL CHECKS ARE SUCCESSFUL.
      // THEY ENTERED SOMETHING THAT IS NOT CURRENTLY ASSOCIATED WITH ANY OTHER COLUMN,
      // SO NOW WE DELETE THEIR OLD CUSTOM NAME (IF ANY), PUT IN THEIR NEW CUSTOM NAME
      // AND SAVE SETTINGS
      if ( current_custom_name != null ) {
         // DROP THE OLD REVERSE ENTRY SO THE OLD NAME IS FREE FOR OTHER KEYS.
         Main.settings.customTabKeysByName.remove(current_custom_name);
      }
      Main.settings.customTabNamesByKey.put(selected_league_type, new_custom_name);
      Main.settings.customTabKeysByName.put(new_custom_name, selected_league_type);
      // SAVE, THEN REFRESH THE OPEN FRAMES, THEN CLOSE.
      Main.settings.saveCustomTabNames();
      refreshSportFrames();
      dispose();
   }

   // TAB(S) HAVE BEEN RENAMED, SO REFRESH ALL TAB COLLECTIONS
   private void refreshSportFrames() {
      int num_sport_frames = Main.sportFrames.size();
      for ( int ctr = 0;  ctr < num_sport_frames;  ctr++ ) {
         SportFrame frame = (SportFrame)Main.sportFrames.get(ctr);
         // RE-READ THE TABS
         frame.initializeTabs();
      }
   }

   private void initComponents() {

      jLabel1 = new JLabel();
      jLabel2 = new JLabel();
      jLabel3 = new JLabel();
      current_custom_name_TextField = new JTextField();
      new_name_TextField = new JTextField();
      original_name_TextField = new JTextField();
      save_Button = new JButton();
      cancel_Button = new JButton();
      full_list_Button = new JButton();

      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      setTitle("Rename column");

      jLabel1.setFont(UiFonts.plainFont());
      jLabel1.setText("Original name:");

      jLabel2.setFont(UiFonts.plainFont());
      jLabel2.setText("Current custom name:");

      jLabel3.setFont(UiFonts.plainFont());
      jLabel3.setText("New name:");

      current_custom_name_TextField.setFont(UiFonts.plainFont());
      // THIS PLACEHOLDER TEXT IS OVERWRITTEN BY populateFields.
      current_custom_name_TextField.setText("jTextField1");
      current_custom_name_TextField.setEnabled(false);

      new_name_TextField.setFont(UiFonts.plainFont());
      new_name_TextField.setText("jTextField1");

      original_name_TextField.setFont(UiFonts.plainFont());
      original_name_TextField.setText("jTextField1");
      original_name_TextField.setEnabled(false);

      save_Button.setFont(UiFonts.plainFont());
      save_Button.setText("Save");
      save_Button.addActionListener(new SaveRenameListener(this));

      cancel_Button.setFont(UiFonts.plainFont());
      cancel_Button.setText("Cancel");
      cancel_Button.addActionListener(new CancelRenameListener(this));

      full_list_Button.setFont(UiFonts.plainFont());
      full_list_Button.setText("Full list");
      full_list_Button.addActionListener(new FullListButtonListener(this));

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
                  .addComponent(jLabel3)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(new_name_TextField, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE))
               .addGroup(layout.createSequentialGroup()
                  .addComponent(save_Button)
                  .addGap(18, 18, 18)
                  .addComponent(full_list_Button)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(cancel_Button))
               .addGroup(layout.createSequentialGroup()
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(jLabel2)
                     .addComponent(jLabel1))
                  .addGap(18, 18, 18)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(original_name_TextField, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
                     .addComponent(current_custom_name_TextField, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE))
                  .addGap(0, 0, Short.MAX_VALUE)))
            .addContainerGap())
      );

      // KEEP THE THREE TEXT FIELDS THE SAME WIDTH.
      layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {current_custom_name_TextField, new_name_TextField, original_name_TextField});

      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(jLabel1)
               .addComponent(original_name_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(jLabel2)
               .addComponent(current_custom_name_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(jLabel3)
               .addComponent(new_name_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 34, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(save_Button)
               .addComponent(cancel_Button)
               .addComponent(full_list_Button))
            .addContainerGap())
      );

      pack();
   }

   final void onSaveClicked(ActionEvent event) {
      saveName();
   }

   final void onCancelClicked(ActionEvent event) {
      dispose();
   }

   final void onFullListClicked(ActionEvent event) {
      closeFrame();
   }
}

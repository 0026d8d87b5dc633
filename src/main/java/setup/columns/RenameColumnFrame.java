package setup.columns;

import drawtab.SportFrame;

import java.awt.Component;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.util.TreeMap;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.UiFonts;

/**
 * SMALL POPUP FOR RENAMING ONE COLUMN. SAVE WRITES STRAIGHT INTO Main.settings AND SAVES AT ONCE,
 * WITH NO SEPARATE APPLY STEP.
 */
public class RenameColumnFrame extends JFrame {
   SportFrame sport_frame;
   FixedScrollData selected_column;
   String selected_column_name;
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

   /** Creates new form RenameColumnFrame */
   public RenameColumnFrame(SportFrame sport_frame, FixedScrollData selected_column, int x, int y) {
      // initComponents MUST RUN FIRST. IT PACKS THE FRAME, AND getWidth BELOW NEEDS THAT SIZE.
      initComponents();
      this.sport_frame = sport_frame;
      this.selected_column = selected_column;
      // DISPLAY ORIGINAL COLUMN NAME AND CURRENT CUSTOM NAME (IF ANY)
      selected_column_name = selected_column.toString();
      current_custom_name = (String)Main.settings.customNamesByData.get(selected_column);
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

   // DISPLAY ORIGINAL COLUMN NAME AND CURRENT CUSTOM NAME (BLANK IF NONE)
   private void populateFields() {
      original_name_TextField.setText(selected_column_name);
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

   // USER HAS CLICKED "FULL LIST", SO CLOSE THIS WINDOW AND BRING UP BIG "CUSTOM COLUMN NAMES" WINDOW
   private void closeFrame () {
      // DISPOSE FIRST. showFrame QUEUES THE FULL LIST, SO IT APPEARS AFTER THIS EVENT FINISHES.
      dispose();
      CustomColumnNamesFrame.showFrame();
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
         Main.settings.customNamesByData.remove(selected_column);
         Main.settings.customNamesByName.remove(current_custom_name);
         // SAVE THE CHANGED SETTINGS IMMEDIATELY
         Main.settings.saveCustomNames();
         // AND REFRESH THE GRIDS AND THE COLUMN LISTS
         refreshSportFrames();
         dispose();
         return;
      }
      // NOTHING ENTERED AND NO CUSTOM NAME TO REMOVE, SO KEEP THE DEFAULT NAME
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
      if ( Main.settings.customNamesByName.containsKey(new_custom_name) && !new_custom_name.equals(current_custom_name) ) {
         FixedScrollData column_associated_to_custom_name = (FixedScrollData)Main.settings.customNamesByName.get(new_custom_name);
         JOptionPane.showMessageDialog(this, "New name (" + new_custom_name + ") is already associated with (" + column_associated_to_custom_name
            + ") so cannot be assigned to (" + selected_column_name + ")");
         return;
      }
      // ALL CHECKS ARE SUCCESSFUL.
      // THEY ENTERED SOMETHING NEW THAT IS NOT CURRENTLY ASSOCIATED WITH ANY COLUMN,
      // SO NOW WE DELETE THEIR OLD CUSTOM NAME (IF ANY), PUT IN THEIR NEW CUSTOM NAME
      // AND SAVE SETTINGS
      if ( current_custom_name != null ) {
         // DROP THE OLD REVERSE ENTRY SO THE OLD NAME IS FREE FOR OTHER KEYS.
         Main.settings.customNamesByName.remove(current_custom_name);
      }
      Main.settings.customNamesByData.put(selected_column, new_custom_name);
      Main.settings.customNamesByName.put(new_custom_name, selected_column);
      // SAVE, THEN REFRESH THE OPEN FRAMES, THEN CLOSE.
      Main.settings.saveCustomNames();
      refreshSportFrames();
      dispose();
   }

   // THE COLUMN HAS BEEN RENAMED, SO REDRAW THE GRIDS AND THE LISTS OF THE COLUMN SETUP
   private void refreshSportFrames() {
      Main.reloadFrames(0);
      // THE LISTS FIND THE COLUMN UNDER ITS OLD CUSTOM NAME (IF ANY)
      TreeMap dirty = new TreeMap();
      if ( current_custom_name != null ) {
         dirty.put(current_custom_name, selected_column);
      }
      SportFrame.setupFixedScrollFrame.redrawAllLists(dirty);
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
      save_Button.addActionListener(new RenameColumnSaveRelay(this));

      cancel_Button.setFont(UiFonts.plainFont());
      cancel_Button.setText("Cancel");
      cancel_Button.addActionListener(new RenameColumnCancelRelay(this));

      full_list_Button.setFont(UiFonts.plainFont());
      full_list_Button.setText("Full list");
      full_list_Button.addActionListener(new RenameColumnFullListRelay(this));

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

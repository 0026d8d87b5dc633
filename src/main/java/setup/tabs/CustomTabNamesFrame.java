/*
 * SHOWS EACH SPORT AND ITS LEAGUES IN A TWO-COLUMN TABLE OF ORIGINAL AND CUSTOM TAB NAMES AND LETS
 * THE USER EDIT THE CUSTOM COLUMN. THE CONSTRUCTOR BUILDS THE WIDGETS, THEN populateTable FILLS
 * THE ROWS FROM THE SCHEDULE AND THE SAVED NAME MAP AND RECORDS EACH ROW'S FILTER KEY. RENAME,
 * REMOVE AND DOUBLE-CLICK CHANGE ONLY THE TABLE. NOTHING REACHES Main.settings UNTIL SAVE, WHEN
 * saveChanges CHECKS THE WHOLE TABLE, REPLACES BOTH NAME MAPS, WRITES THEM OUT AND REFRESHES THE
 * SPORT FRAMES. CANCEL OR CLOSING THE WINDOW DROPS THE EDITS.
 */
package setup.tabs;

import com.valrofen.data.League;
import com.valrofen.data.Sport;

import drawtab.SportFrame;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import galladex.LeagueFilterTreeRenderer;
import zentavan.Main;
import zentavan.UiFonts;

public class CustomTabNamesFrame extends JFrame {
   /**
    * FILTER KEY TO DISPLAY NAME. BOTH MAPS ARE REBUILT BY populateTable; saveChanges READS THIS ONE.
    */
   private final TreeMap type_to_name = new TreeMap();
   /**
    * FILTER KEY OF EACH TABLE ROW, IN ROW ORDER. REBUILT BY populateTable AND READ BY saveChanges.
    */
   private final ArrayList row_types = new ArrayList();

   private JButton cancel_Button;
   private JScrollPane jScrollPane1;
   private JScrollPane jScrollPane2;
   private JTextPane quick_instructions_TextPane;
   private JButton remove_Button;
   private JButton rename_Button;
   private JButton save_Button;
   private JTable tabs_Table;

   /** Creates new form CustomTabNamesFrame */
   public CustomTabNamesFrame() {
      initComponents();
      populateTable();
   }

   // USE CURRENT IN-MEMORY MAPS TO POPULATE THE TABLE
   private void populateTable() {
      // ENDS ANY ACTIVE CELL EDIT BEFORE THE ROWS ARE CLEARED, SO AN EDITOR IS NOT LEFT POINTING
      // AT A ROW THAT NO LONGER EXISTS.
      if ( tabs_Table.isEditing() ) {
         tabs_Table.getCellEditor().stopCellEditing();
      }
      DefaultTableModel model = (DefaultTableModel)tabs_Table.getModel();
      // ALSO DROPS THE FOUR EMPTY PLACEHOLDER ROWS THAT initComponents PUTS IN THE MODEL.
      model.setRowCount(0);

      // SPORTS ARE LISTED IN THE ITERATION ORDER OF THE SCHEDULE'S SPORT MAP. ONLY THE LEAGUES
      // UNDER EACH SPORT ARE SORTED HERE.
      int num_sports = Main.gridModel.schedule.getSports().values().size();
      Sport[] sports = new Sport[num_sports];
      Main.gridModel.schedule.getSports().values().toArray(sports);
      int num_leagues = Main.gridModel.schedule.getLeagues().values().size();
      League[] leagues = new League[num_leagues];
      Main.gridModel.schedule.getLeagues().values().toArray(leagues);

      // row_types MUST STAY IN STEP WITH THE MODEL. EVERY addRow BELOW IS PAIRED WITH ONE
      // row_types.add, SO INDEX I OF row_types HOLDS THE KEY OF TABLE ROW I.
      type_to_name.clear();
      row_types.clear();
      for ( int ctr = 0;  ctr < num_sports;  ctr++ ) {
         Sport sport = sports[ctr];
         int sport_id = sport.getId();
         String sport_name = sport.getName();
         String sport_type = LeagueFilterTreeRenderer.toFilterKey(sport);
         String custom_name = (String)Main.settings.customTabNamesByKey.get(sport_type);
         // A KEY WITH NO SAVED CUSTOM NAME SHOWS AN EMPTY CELL, AND saveChanges LATER READS AN
         // EMPTY CELL AS NO CUSTOM NAME.
         if ( custom_name == null ) {
            custom_name = "";
         }
         // MAP SPORT NAME AND TYPE BOTH TO AND FROM
         type_to_name.put(sport_type, sport_name);
         model.addRow( new Object[] { sport_name, custom_name } );
         row_types.add(sport_type);
         // ADD LEAGUE NAMES THAT BELONG TO THIS SPORT TO A TreeMap SO WE CAN ADD THEM IN ALPHABETICAL ORDER
         TreeMap tree_map = new TreeMap();
         TreeMap type_map = new TreeMap();
         // EACH SPORT SCANS THE FULL LEAGUE ARRAY AND KEEPS ONLY THE LEAGUES WHOSE SPORT ID
         // MATCHES.
         for ( int inner = 0;  inner < num_leagues;  inner++ ) {
            League league = leagues[inner];
            if ( league.getSportId() != sport_id ) {
               continue;
            }
            String league_name = league.getName();
            String league_type = LeagueFilterTreeRenderer.toFilterKey(league);
            custom_name = (String)Main.settings.customTabNamesByKey.get(league_type);
            if ( custom_name == null ) {
               custom_name = "";
            }
            type_to_name.put(league_type, league_name);
            // BOTH MAPS ARE KEYED BY LEAGUE NAME. TWO LEAGUES OF ONE SPORT WITH THE SAME NAME
            // THEREFORE BECOME ONE ROW, WHICH CARRIES THE KEY AND CUSTOM NAME OF THE LATER LEAGUE.
            tree_map.put(league_name, custom_name);
            type_map.put(league_name, league_type);
         }
         // NOW ADD THEM TO THE MODEL
         for ( Iterator it = tree_map.keySet().iterator();  it.hasNext(); ) {
            String league_name = (String) it.next();
            custom_name = (String) tree_map.get(league_name);
            // ADD SOME LEADING WHITESPACE TO THE LEAGUE NAME
            model.addRow( new Object[] { "   " + league_name, custom_name } );
            // THE THREE-SPACE INDENT IS ONLY IN THE DISPLAYED NAME. saveChanges TAKES THE KEY FROM
            // row_types AND NEVER READS COLUMN 0.
            row_types.add(type_map.get(league_name));
         }
      }

      tabs_Table.setModel(model);
   }

   // COPY REVISED CUSTOM NAMES BACK TO MAIN PROGRAM AND SAVE THE SETTINGS
   private void saveChanges() {
      // COMMITS ANY OPEN CELL EDIT SO ITS TEXT IS IN THE MODEL BEFORE THE ROWS ARE READ.
      if ( tabs_Table.isEditing() ) {
         tabs_Table.getCellEditor().stopCellEditing();
      }
      // ok TURNS FALSE ON THE FIRST BAD NAME OR CONFLICT. IN THAT CASE Main.settings IS NOT
      // CHANGED AND THE FRAME STAYS OPEN SO THE USER CAN CORRECT IT.
      boolean ok = true;
      // ACCUMULATE NEW VALUES - DO NOT ALTER EXISTING UNTIL ALL HAVE BEEN APPROVED
      TreeMap new_custom = new TreeMap();
      TreeMap new_reverse = new TreeMap();
      // STARTS FROM ALL THE SAVED NAMES, SO KEYS THAT HAVE NO ROW IN THIS TABLE KEEP THEIR NAMES
      // UNCHANGED.
      new_custom.putAll(Main.settings.customTabNamesByKey);
      DefaultTableModel model = (DefaultTableModel)tabs_Table.getModel();
      int num_rows = model.getRowCount();
      for ( int ctr = 0;  ctr < num_rows;  ctr++ ) {
         // THE MODEL ROW INDEX MATCHES THE row_types INDEX BECAUSE THE TABLE HAS NO SORTER AND
         // ONLY populateTable ADDS ROWS.
         String type = (String)row_types.get(ctr);
         String custom = (String)model.getValueAt(ctr, 1);
         boolean delete = false;
         if ( custom == null ) {
            delete = true;
         }
         else {
            // A NAME MADE ONLY OF SPACES TRIMS TO EMPTY AND IS HANDLED LIKE REMOVE. ALL OTHER
            // NAMES ARE STORED TRIMMED.
            custom = custom.trim();
            if ( custom.length() == 0 ) {
               delete = true;
            }
            else if ( custom.equals(new_custom.get(type)) ) {
               // AN UNCHANGED NAME SKIPS THE CHARACTER CHECK BELOW, SO ONLY NEW OR CHANGED NAMES
               // ARE CHECKED.
               ; // IT'S ALREADY CORRECT; NOTHING TO DO
            }
            else if ( custom.contains("~") || custom.contains(",") || custom.contains("&") ) {
               // THE FIRST FORBIDDEN CHARACTER STOPS THE LOOP, AND THE ROWS AFTER IT ARE NOT
               // EXAMINED.
               ok = false;
               JOptionPane.showMessageDialog(this, "Name cannot contain comma, tilde or ampersand");
               break;
            }
            else {
               // PUT THIS NEW CUSTOM NAME INTO THE COLLECTION
               String old_custom = (String)Main.settings.customTabNamesByKey.get(type);
               new_custom.put(type, custom);
               if (old_custom != null) {
                  new_reverse.put(old_custom, type);
               }
            }
         }
         if ( delete ) {
            String old_custom = (String)Main.settings.customTabNamesByKey.get(type);
            if (old_custom != null) {
                new_reverse.put(old_custom, type);
            }
            // REMOVING A KEY THAT HAS NO ENTRY DOES NOTHING, SO A ROW THAT WAS ALREADY BLANK
            // CHANGES NOTHING.
            new_custom.remove(type);
         }
      }
      // IF THE USER HAS ASSIGNED A CUSTOM NAME THAT IS ALREADY KNOWN BY A
      // DIFFERENT SPORT/LEAGUE, TURN THEIR CHANGE DOWN
      TreeMap seen_names = new TreeMap();
      for ( Iterator it = new_custom.keySet().iterator();  it.hasNext(); ) {
         String type1 = (String)it.next();
         String custom = (String)new_custom.get(type1);
         String name2 = (String)seen_names.put(custom, type1);
         if ( name2 == null ) {
            // IF NO EARLIER KEY CLAIMED THE NAME IN THIS PASS, THIS FALLS BACK TO THE KEY THAT
            // OWNED THE NAME BEFORE THIS EDIT.
            name2 = (String)Main.settings.customTabKeysByName.get(custom);
         }
         if ( name2 == null || name2.equals(type1) ) {
            continue;
         }
         String sport_league = (String)type_to_name.get(type1);
         String other_sport_league = (String)type_to_name.get(name2);
         String other_custom = (String)new_custom.get(name2);
         // REJECTS ONLY WHEN BOTH KEYS HAVE ROWS IN THIS TABLE, THEIR ORIGINAL NAMES DIFFER AND
         // THE OTHER KEY STILL HOLDS THE SAME NAME AFTER THE EDITS. EXAMPLE: IF KEYS A (SOCCER)
         // AND B (HOCKEY) ARE BOTH SET TO X, THEN WHEN B IS VISITED seen_names RETURNS A, THE
         // NAMES DIFFER AND new_custom HAS A=X, SO THE SAVE IS REJECTED. IF X BELONGED TO C BUT C
         // WAS RENAMED Y, new_custom HAS C=Y AND X IS ALLOWED.
         if ( other_sport_league != null && sport_league != null && !other_sport_league.equals(sport_league)
          && other_custom != null && other_custom.equals(custom) ) {
            ok = false;
            JOptionPane.showMessageDialog(this, "New name (" + custom + ") is already associated with ("
               + other_sport_league + ") so cannot be assigned to (" + sport_league + ")");
            break;
         }
      }
      // NO CONFLICT, SO COPY THE CHANGES TO MAIN PROGRAM
      if ( ok ) {
         // THE MAPS ARE CLEARED AND REFILLED IN PLACE, SO THE SETTINGS KEEP THE SAME MAP OBJECTS.
         Main.settings.customTabNamesByKey.clear();
         Main.settings.customTabNamesByKey.putAll(new_custom);
         // THE REVERSE MAP IS REBUILT ENTIRELY FROM THE FORWARD MAP, SO NO REMOVED NAME IS LEFT IN
         // IT. IF TWO KEYS SHARE ONE NAME, THE KEY THAT COMES LATER IN SORTED ORDER WINS.
         Main.settings.customTabKeysByName.clear();
         for ( Iterator it = Main.settings.customTabNamesByKey.keySet().iterator();  it.hasNext(); ) {
            String type = (String)it.next();
            String custom = (String)Main.settings.customTabNamesByKey.get(type);
            Main.settings.customTabKeysByName.put(custom, type);
            if ( Main.testMode ) {
               System.out.println("CustomTabNamesFrame.save:  (" + type + ") mapped to (" + custom + ")");
            }
         }
         // SAVE THE CHANGED SETTINGS
         Main.settings.saveCustomTabNames();
         // REFRESH TABS
         int num_frames = Main.sportFrames.size();
         // REBUILDS THE TABS OF EACH FRAME IN Main.sportFrames SO THEY SHOW THE NEW NAMES.
         for ( int ctr = 0;  ctr < num_frames;  ctr++ ) {
            SportFrame frame = (SportFrame)Main.sportFrames.get(ctr);
            frame.initializeTabs();
         }
         // CLOSE THIS FRAME AND REFRESH SPORT GRID
         dispose();
         SportFrame.refreshAllFrames();
      }
   }

   // PROMPT FOR A NEW CUSTOM NAME FOR THE SELECTED ROW
   private void renameSelected() {
      // THE SELECTED VIEW ROW IS USED DIRECTLY AS A MODEL ROW. THIS WORKS BECAUSE NO SORTER OR
      // FILTER IS SET ON THE TABLE.
      int row_num = tabs_Table.getSelectedRow();
      if ( row_num < 0 ) {
         JOptionPane.showMessageDialog(this, "Please select a row to rename");
         return;
      }
      DefaultTableModel model = (DefaultTableModel)tabs_Table.getModel();
      String old_name = (String)model.getValueAt(row_num, 1);
      // THE PROMPT STARTS WITH THE CURRENT CUSTOM NAME. CANCEL RETURNS NULL AND LEAVES THE ROW AS
      // IT WAS. THE NEW TEXT IS ONLY CHECKED WHEN SAVE IS CLICKED.
      String new_name = JOptionPane.showInputDialog(this, "Please enter your custom name", old_name);
      if ( new_name != null ) {
         model.setValueAt(new_name, row_num, 1);
      }
   }

   /**
    * BLANKS THE SELECTED ROW'S CUSTOM NAME. saveChanges TREATS AN EMPTY CELL AS A DELETE, SO THE
    * NAME IS DROPPED ONLY IF THE USER THEN SAVES.
    */
   private void removeSelected() {
      int row_num = tabs_Table.getSelectedRow();
      if ( row_num < 0 ) {
         JOptionPane.showMessageDialog(this, "Please select a row whose custom name you want to remove");
      }
      else {
         DefaultTableModel model = (DefaultTableModel)tabs_Table.getModel();
         model.setValueAt("", row_num, 1);
      }
   }

   private void initComponents() {

      jScrollPane1 = new JScrollPane();
      tabs_Table = new JTable();
      save_Button = new JButton();
      cancel_Button = new JButton();
      jScrollPane2 = new JScrollPane();
      quick_instructions_TextPane = new JTextPane();
      rename_Button = new JButton();
      remove_Button = new JButton();

      // CLOSING THE WINDOW DISPOSES IT WITHOUT CALLING saveChanges, SO IT ACTS LIKE CANCEL.
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      setTitle("Custom Tab Names");

      // THE FOUR NULL ROWS ARE PLACEHOLDERS THAT populateTable CLEARS.
      tabs_Table.setModel(new DefaultTableModel(
         new Object [][] {
            { null, null },
            { null, null },
            { null, null },
            { null, null }
         },
         new String [] {
            "Original name", "Custom name"
         }
      ) {
         Class[] types = new Class [] {
            String.class, String.class
         };
         // NEITHER COLUMN CAN BE EDITED IN PLACE. CUSTOM NAMES CHANGE ONLY THROUGH RENAME,
         // DOUBLE-CLICK OR REMOVE.
         boolean[] canEdit = new boolean [] {
            false, false
         };

         @Override
         public Class getColumnClass(int columnIndex) {
            return types [columnIndex];
         }

         @Override
         public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
         }
      });
      tabs_Table.setGridColor(new Color(204, 204, 204));
      // SINGLE SELECTION MATCHES renameSelected AND removeSelected, WHICH EACH ACT ON ONE ROW.
      tabs_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      tabs_Table.addMouseListener(new TabTableMouseListener(this));
      jScrollPane1.setViewportView(tabs_Table);

      save_Button.setFont(UiFonts.plainFont());
      save_Button.setText("Save");
      save_Button.addActionListener(new SaveButtonListener(this));

      cancel_Button.setFont(UiFonts.plainFont());
      cancel_Button.setText("Cancel");
      cancel_Button.addActionListener(new CancelButtonListener(this));

      jScrollPane2.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

      quick_instructions_TextPane.setEditable(false);
      quick_instructions_TextPane.setContentType("text/html");
      quick_instructions_TextPane.setFont(UiFonts.plainFont());
      quick_instructions_TextPane.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\n<p>\nTo create a custom name for a tab, select the row you want to rename and click the <b>Rename</b> button (or double-click the row).\nThis will bring up a window where you can type in your custom name.\nRepeat for each tab you want to rename.\n<p>\nTo remove a custom name, click on the row and click on the <b>Remove custom name</b> button.\n<p>\nClick the <b>Save</b> button when done, or click the <b>Cancel</b> button if you do not want to save the changes.\n</body>\n</html>");
      jScrollPane2.setViewportView(quick_instructions_TextPane);

      rename_Button.setFont(UiFonts.plainFont());
      rename_Button.setText("Rename");
      rename_Button.addActionListener(new RenameButtonListener(this));

      remove_Button.setFont(UiFonts.plainFont());
      remove_Button.setText("Remove custom name");
      remove_Button.addActionListener(new RemoveButtonListener(this));

      // TOP ROW: THE TABLE ON THE LEFT AND THE INSTRUCTIONS ON THE RIGHT. THE BUTTON ROW BELOW
      // PUTS RENAME AND REMOVE UNDER THE TABLE AND SAVE AND CANCEL UNDER THE INSTRUCTIONS.
      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 521, Short.MAX_VALUE)
               .addGroup(layout.createSequentialGroup()
                  .addComponent(rename_Button)
                  .addGap(18, 18, 18)
                  .addComponent(remove_Button)
                  .addGap(0, 0, Short.MAX_VALUE)))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
               .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                  .addComponent(save_Button)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 113, Short.MAX_VALUE)
                  .addComponent(cancel_Button))
               .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
            .addContainerGap())
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
               .addComponent(jScrollPane2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(cancel_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(save_Button)
               .addComponent(rename_Button)
               .addComponent(remove_Button))
            .addContainerGap())
      );

      pack();
   }

   /**
    * DISPOSING DROPS EVERY UNSAVED TABLE EDIT AND LEAVES Main.settings AS IT WAS.
    */
   void onCancelClicked(ActionEvent evt) {
      dispose();
   }

   final void onSaveClicked(ActionEvent event) {
      saveChanges();
   }

   final void onRenameClicked(ActionEvent event) {
      renameSelected();
   }

   final void onRemoveClicked(ActionEvent event) {
      removeSelected();
   }

   void onTableMouseClicked(MouseEvent event) {
      // TabTableMouseListener CALLS THIS FROM mousePressed. THE SECOND PRESS OF A DOUBLE-CLICK
      // OPENS THE RENAME PROMPT FOR THE SELECTED ROW, AND LATER PRESSES HAVE HIGHER COUNTS AND ARE
      // IGNORED.
      if ( event.getClickCount() == 2 ) {
         renameSelected();
      }
   }

   public static void open() {
      // BUILDS AND SHOWS THE FRAME ON THE EVENT DISPATCH THREAD. THE CONSTRUCTOR READS THE
      // SCHEDULE AND SETTINGS THERE TO FILL THE TABLE.
      EventQueue.invokeLater(() -> {
         new CustomTabNamesFrame().setVisible(true);
      });
   }
}

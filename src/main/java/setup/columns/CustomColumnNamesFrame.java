/*
 * Lets the user give custom names to sportsbook line columns and stores them in the two shared
 * name maps in Main.settings. The period and market controls choose which columns are listed, and
 * every change to them calls refreshColumns. Before the rows are rebuilt, refreshColumns copies
 * the names in the current rows into pending_names, so they survive the rebuild. Rename and Remove
 * change only the name cell of the selected row, and nothing reaches the settings until Save runs
 * saveChanges. saveChanges merges pending_names over the saved names, rejects forbidden characters
 * and duplicate names, then rewrites both maps, saves them and reloads the frames. Cancel, or
 * closing the window, drops all pending names along with the window.
 */
package setup.columns;

import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;

import drawtab.SportFrame;
import drawtab.grid.Display_Type;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.UiFonts;

public class CustomColumnNamesFrame extends JFrame {
    private JButton cancel_Button;
    /**
     * Each row holds a FixedScrollData column key in cell 0 and its custom name, or null, in cell
     * 1.
     */
    private JTable columns_Table;
    private JCheckBox game_CheckBox;
    private JCheckBox h1_CheckBox;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JPanel left_checkbox_Panel;
    private JCheckBox ml_CheckBox;
    /**
     * This is a single choice, so at most one extra market display is listed at a time. Its first
     * entry, More..., adds none.
     */
    private JComboBox more_markets_ComboBox;
    /**
     * This is a single choice, so at most one extra period is added to the ticked period boxes.
     * Its first entry, More..., adds none.
     */
    private JComboBox more_periods_ComboBox;
    private JCheckBox opener_CheckBox;
    private JCheckBox q1_CheckBox;
    private JTextPane quick_instructions_TextPane;
    private JButton remove_Button;
    private JButton rename_Button;
    private JPanel right_checkbox_Panel;
    private JButton save_Button;
    // Names typed into rows so far, kept while the period and market controls change the rows.
    private final TreeMap<FixedScrollData, String> pending_names = new TreeMap<>();

    /**
     * The controls must exist before refreshColumns, which reads their states and replaces the
     * four empty rows of the initial table model.
     */
    public CustomColumnNamesFrame() {
        initComponents();
        refreshColumns();
    }

    /**
     * Rebuilds the table rows from the chosen periods and markets for every sportsbook in the
     * schedule, and keeps any names typed so far. Example: with the initial choices (Game and 1st
     * Half, ML/RL/PL and Opener ticked, both combos on More...), a book of any type other than
     * NOTES gives 2 periods × 2 displays (default, ML/RL/PL) × 2 (current, opener) = 8 rows. A
     * NOTES book gives only its 4 Game rows.
     */
    private void refreshColumns() {
        if (columns_Table.isEditing())
            columns_Table.getCellEditor().stopCellEditing();
        boolean show_ml = ml_CheckBox.isSelected(), show_opener = opener_CheckBox.isSelected();
        String more_markets = (String) more_markets_ComboBox.getSelectedItem();
        // The combo holds one string, so at most one of these seven flags is true; More... leaves
        // all of them false.
        boolean show_sides = more_markets.equals("Sides"), show_totals = more_markets.equals("Totals");
        boolean show_pointspreads = more_markets.equals("Pointspreads"), show_moneylines = more_markets.equals("Moneylines");
        boolean show_team_totals = more_markets.equals("Team Totals"), show_away_team_totals = more_markets.equals("Away Team Totals");
        boolean show_home_team_totals = more_markets.equals("Home Team Totals");
        String more_periods = (String) more_periods_ComboBox.getSelectedItem();
        boolean any_period_checked = false;
        TreeSet<Line_Type> line_types = new TreeSet<>();
        if (game_CheckBox.isSelected()) {
            any_period_checked = true;
            line_types.add(Line_Type.GAME);
        }
        if (h1_CheckBox.isSelected()) {
            any_period_checked = true;
            line_types.add(Line_Type.FIRST_HALF);
        }
        // The periods combo string is compared against each extra period name, so at most one of
        // these three tests and the next two adds a period.
        if (more_periods.equals("2nd Half")) {
            any_period_checked = true;
            line_types.add(Line_Type.SECOND_HALF);
        }
        if (q1_CheckBox.isSelected()) {
            any_period_checked = true;
            line_types.add(Line_Type.FIRST_QUARTER);
        }
        if (more_periods.equals("2nd Quarter")) {
            any_period_checked = true;
            line_types.add(Line_Type.SECOND_QUARTER);
        }
        if (more_periods.equals("3rd Quarter")) {
            any_period_checked = true;
            line_types.add(Line_Type.THIRD_QUARTER);
        }
        if (more_periods.equals("4th Quarter")) {
            any_period_checked = true;
            line_types.add(Line_Type.FOURTH_QUARTER);
        }
        if (!any_period_checked) {  // no period chosen at all, so fall back to the full game
            // setSelected does not fire ActionListeners, so ticking the box here does not call
            // refreshColumns again.
            game_CheckBox.setSelected(true);
            line_types.add(Line_Type.GAME);
        }
        TreeSet<FixedScrollData> columns = new TreeSet<>();
        // The rows are rebuilt from scratch on each call, so they always reflect the sportsbooks
        // in the schedule at that moment.
        for (Sportsbook book : Main.gridModel.schedule.getSportsbooks().values()) {
            int bookid = book.getId();
            // Walks every line type in enum order but keeps only the chosen ones; the sorted set
            // below makes that order irrelevant.
            for (Line_Type line_type : Line_Type.values()) {
                if (!line_types.contains(line_type)) continue;
                // Books of type NOTES get only Game columns; every other book gets a column for
                // each chosen period.
                if (line_type == Line_Type.GAME || book.getType() != Sportsbook_Type.NOTES) {
                    // The default display column is always listed for each book and period. Each
                    // selected extra market below adds its own column, and Opener adds an opener
                    // variant of each one, built with true as the last argument.
                    columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.DEFAULT, false));
                    if (show_opener)
                        columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.DEFAULT, true));
                    if (show_sides) {
                        columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.SIDES_ONLY, false));
                        if (show_opener)
                            columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.SIDES_ONLY, true));
                    }
                    // ML/RL/PL is a checkbox, so its columns can appear together with the one
                    // market picked in the combo.
                    if (show_ml) {
                        columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.ML_RL_PL_GL, false));
                        if (show_opener)
                            columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.ML_RL_PL_GL, true));
                    }
                    if (show_totals) {
                        columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.TOTALS_ONLY, false));
                        if (show_opener)
                            columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.TOTALS_ONLY, true));
                    }
                    if (show_team_totals) {
                        columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.TEAM_TOTALS, false));
                        if (show_opener)
                            columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.TEAM_TOTALS, true));
                    }
                    if (show_away_team_totals) {
                        columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.AWAY_TEAM_TOTALS, false));
                        if (show_opener)
                            columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.AWAY_TEAM_TOTALS, true));
                    }
                    if (show_home_team_totals) {
                        columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.HOME_TEAM_TOTALS, false));
                        if (show_opener)
                            columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.HOME_TEAM_TOTALS, true));
                    }
                    if (show_pointspreads) {
                        columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.POINTSPREADS, false));
                        if (show_opener)
                            columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.POINTSPREADS, true));
                    }
                    if (show_moneylines) {
                        columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.MONEYLINES, false));
                        if (show_opener)
                            columns.add(new FixedScrollData(FixedScrollData.Type.BOOK, bookid, line_type, Display_Type.MONEYLINES, true));
                    }
                }
            }
        }
        DefaultTableModel model = (DefaultTableModel) columns_Table.getModel();
        // This must run before the rows are cleared, because it copies the names from the rows
        // about to be dropped into pending_names.
        keepTableEdits();
        model.setRowCount(0);
        // order the rows by the column's display text
        TreeMap<String, FixedScrollData> tm = new TreeMap<>();
        for (FixedScrollData fsd : columns)
            tm.put(fsd.toString(), fsd);
        for (FixedScrollData fsd : tm.values())
            model.addRow(new Object[]{fsd, pending_names.containsKey(fsd) ? pending_names.get(fsd) : (String) Main.settings.customNamesByData.get(fsd)});
        columns_Table.setModel(model);
    }

    /**
     * Merges every name in pending_names over the saved names and checks them. Only if every check
     * passes does it replace both settings maps, save them, reload the frames, close this window
     * and hand the changed names to the setup frame. On any failed check a message is shown,
     * nothing is stored, and the window stays open with its edits.
     */
    private void saveChanges() {
        if (columns_Table.isEditing())
            columns_Table.getCellEditor().stopCellEditing();
        boolean success = true;
        TreeMap<FixedScrollData, String> new_columns = new TreeMap<>();
        TreeMap<String, FixedScrollData> dirty = new TreeMap<>();    // List of old customnames used for columns whose customname has changed
        // Starting from all saved names means columns never shown in this window keep their names.
        new_columns.putAll(Main.settings.customNamesByData);
        DefaultTableModel model = (DefaultTableModel) columns_Table.getModel();
        // Picks up the names in the rows shown now; rows shown under earlier filter choices are
        // already in pending_names.
        keepTableEdits();
        for (FixedScrollData fsd : pending_names.keySet()) {
            String customname = pending_names.get(fsd);
            boolean ok = true;
            // Null (a row that never had a name) and blank names both mean the column should end
            // up with no custom name.
            if (customname == null) {
                ok = false;
            } else {
                // Trim any leading or trailing spaces
                customname = customname.trim();
                if (customname.length() == 0)
                    ok = false;
            }
            if (ok) {
                String customname_old = (String) new_columns.get(fsd);
                // The comparison uses the trimmed name, so " Pin " against a saved "Pin" counts as
                // unchanged and skips the checks and dirty. Each column appears once in
                // pending_names, so new_columns still holds the saved name here.
                if (!customname.equals(customname_old)) {
                    // Only changed names are checked for these characters. The first bad name
                    // stops the loop, and nothing is saved.
                    if (customname.contains("~") || customname.contains(",") || customname.contains("&")) {
                        success = false;
                        JOptionPane.showMessageDialog(this, "Name cannot contain comma, tilde or ampersand");
                        break;
                    }
                    customname_old = (String) Main.settings.customNamesByData.get(fsd);
                    new_columns.put(fsd, customname);
                    // Only a column that already had a saved name goes into dirty, keyed by that
                    // old name; a first-time name adds nothing.
                    if (customname_old != null)
                        dirty.put(customname_old, fsd);
                }
            } else {
                // A blank name removes the column's entry, and its old saved name, if it had one,
                // is recorded in dirty the same way as a rename.
                String customname_old = (String) Main.settings.customNamesByData.get(fsd);
                if (customname_old != null)
                    dirty.put(customname_old, fsd);
                new_columns.remove(fsd);
            }
        }
        // A name clashes if two columns would hold it after the edits, or if its saved owner is a
        // different column that still holds that name after the edits. Example: swapping names x and y between columns A and B passes, since
        // each saved owner has moved to the other name.
        TreeMap<String, FixedScrollData> names_seen = new TreeMap<>();
        // Iterates the merged result in key order, so for a duplicate the message names the first
        // column in that order as the name's holder.
        for (FixedScrollData fsd_tmp : new_columns.keySet()) {
            String newer_customname = (String) new_columns.get(fsd_tmp);
            // put returns the column that already held this name, which means a second column
            // wants the same name.
            FixedScrollData fsd_seen = names_seen.put(newer_customname, fsd_tmp);
            if (fsd_seen != null) {
                success = false;
                JOptionPane.showMessageDialog(this, "New name (" + newer_customname + ") is already associated with (" + fsd_seen + ") so cannot be assigned to (" + fsd_tmp + ")");
                break;
            }
            // customNamesByName is the saved reverse map from name to column, rebuilt below on
            // each successful save.
            FixedScrollData fsd = (FixedScrollData) Main.settings.customNamesByName.get(newer_customname);
            if (fsd != null && !fsd.equals(fsd_tmp)) {
                // We are asking fsd_tmp to be assigned a customname that is already assigned to another fsd
                String customname_of_other_fsd = (String) new_columns.get(fsd);
                // Example: if column A was saved as x and is cleared in this window, new_columns
                // no longer maps A to x, so column B may take x.
                if (customname_of_other_fsd != null && customname_of_other_fsd.equals(newer_customname)) {
                    success = false;
                    JOptionPane.showMessageDialog(this, "New name (" + newer_customname + ") is already associated with (" + fsd + ") so cannot be assigned to (" + fsd_tmp + ")");
                    break;
                }
            }
        }
        // Reached only when no check failed; otherwise both settings maps and this window's rows
        // are left as they were.
        if (success) {
            // The maps are cleared and refilled in place rather than replaced, so any code holding
            // these map objects sees the new names.
            Main.settings.customNamesByData.clear();
            Main.settings.customNamesByData.putAll(new_columns);
            Main.settings.customNamesByName.clear();
            // Rebuilds the reverse map from the new names. The checks above make each name unique,
            // so no entry here overwrites another.
            for (FixedScrollData fsd : Main.settings.customNamesByData.keySet()) {
                String customname = (String) Main.settings.customNamesByData.get(fsd);
                Main.settings.customNamesByName.put(customname, fsd);
                if (Main.testMode) System.out.println("CustomColumnNamesFrame.save:  (" + fsd + ") mapped to (" + customname + ")");
            }
            Main.settings.saveCustomNames();
            Main.reloadFrames(0);
            dispose();
            // dirty maps each replaced or removed old name to its column, and it is handed to the
            // setup frame's list redraw after this window is disposed.
            SportFrame.setupFixedScrollFrame.redrawAllLists(dirty);
        }
    }

    /**
     * Copies each shown row's column and name into pending_names, overwriting earlier values for
     * the same column. Rows whose first cell is null, such as the four empty rows of the initial
     * model, are skipped. A null name is copied as null, which saveChanges reads as no name.
     */
    private void keepTableEdits() {
        DefaultTableModel model = (DefaultTableModel) columns_Table.getModel();
        for (int i = 0, l = model.getRowCount(); i < l; ++i)
            if (model.getValueAt(i, 0) != null)
                pending_names.put((FixedScrollData) model.getValueAt(i, 0), (String) model.getValueAt(i, 1));
    }

    /**
     * Asks for a new name for the selected row, prefilled with its current name, and writes it
     * into the name cell only; nothing is checked or saved here. Cancel returns null and leaves
     * the row unchanged. An empty or blank entry is kept and removes the name when saved.
     */
    private void renameSelected() {
        int row = columns_Table.getSelectedRow();
        if (row < 0) {
            JOptionPane.showMessageDialog(this, "Please select a row to rename");
        } else {
            DefaultTableModel model = (DefaultTableModel) columns_Table.getModel();
            String name = JOptionPane.showInputDialog(this, "Please enter your custom name", (String) model.getValueAt(row, 1));
            if (name != null)
                model.setValueAt(name, row, 1);
        }
    }

    /**
     * Blanks the selected row's name. saveChanges treats the empty string as removal, so the saved
     * name stays in the settings until Save succeeds.
     */
    private void removeCustomName() {
        int row = columns_Table.getSelectedRow();
        if (row < 0)
            JOptionPane.showMessageDialog(this, "Please select a row whose custom name you want to remove");
        else {
            DefaultTableModel model = (DefaultTableModel) columns_Table.getModel();
            model.setValueAt("", row, 1);
        }
    }

    /**
     * Creates and lays out the controls and sets their initial states: Game, 1st Half, ML/RL/PL
     * and Opener ticked, and both combos on More.... It also registers a listener object built
     * with this frame on each button, box, combo and the table.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        columns_Table = new JTable();
        save_Button = new JButton();
        cancel_Button = new JButton();
        jScrollPane2 = new JScrollPane();
        quick_instructions_TextPane = new JTextPane();
        rename_Button = new JButton();
        remove_Button = new JButton();
        left_checkbox_Panel = new JPanel();
        game_CheckBox = new JCheckBox();
        h1_CheckBox = new JCheckBox();
        q1_CheckBox = new JCheckBox();
        more_periods_ComboBox = new JComboBox<>();
        right_checkbox_Panel = new JPanel();
        ml_CheckBox = new JCheckBox();
        opener_CheckBox = new JCheckBox();
        more_markets_ComboBox = new JComboBox<>();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Custom Column Names");

        // The model starts with four empty rows; refreshColumns replaces them, and keepTableEdits
        // skips them because their first cell is null.
        columns_Table.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null}
                },
                new String[]{
                        "Original name", "Custom name"
                }
        ) {
            // Column 0 actually holds FixedScrollData objects; the table shows them by their
            // toString text, and keepTableEdits casts them back.
            Class[] types = {
                    String.class, String.class
            };
            // No cell can be edited in place, so names change only through the rename dialog or
            // the Remove button.
            boolean[] canEdit = {
                    false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        columns_Table.setGridColor(new Color(204, 204, 204));
        // Single selection matches renameSelected and removeCustomName, which each act on one
        // selected row.
        columns_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        columns_Table.addMouseListener(new CustomNamesMouseRelay(this));
        jScrollPane1.setViewportView(columns_Table);

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        save_Button.addActionListener(new CustomNamesSaveRelay(this));

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new CustomNamesCancelRelay(this));

        jScrollPane2.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        quick_instructions_TextPane.setEditable(false);
        quick_instructions_TextPane.setContentType("text/html");
        quick_instructions_TextPane.setFont(UiFonts.plainFont());
        quick_instructions_TextPane.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\n<p>\nTo create a custom name for a column, select the row you want to rename and click the <b>Rename</b> button (or double-click the row).\nThis will bring up a window where you can type in your custom name.\nRepeat for each column you want to rename.\n<p>\nTo remove a custom name, click on the row and click on the <b>Remove custom name</b> button.\n<p>\nClick the <b>Save</b> button when done, or click the <b>Cancel</b> button if you do not want to save the changes.\n</body>\n</html>");
        jScrollPane2.setViewportView(quick_instructions_TextPane);

        rename_Button.setFont(UiFonts.plainFont());
        rename_Button.setText("Rename");
        rename_Button.addActionListener(new CustomNamesRenameRelay(this));

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("Remove custom name");
        remove_Button.addActionListener(new ColumnNamesRemoveForwarder(this));

        left_checkbox_Panel.setBorder(BorderFactory.createTitledBorder(null, "Periods", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        game_CheckBox.setFont(UiFonts.plainFont());
        // Game and 1st Half start ticked, so the first refresh lists both periods.
        game_CheckBox.setSelected(true);
        game_CheckBox.setText("Game");
        game_CheckBox.addActionListener(new CustomNamesGameChangedRelay(this));

        h1_CheckBox.setFont(UiFonts.plainFont());
        h1_CheckBox.setSelected(true);
        h1_CheckBox.setText("1st Half");
        h1_CheckBox.addActionListener(new CustomNamesHalfChangedRelay(this));

        q1_CheckBox.setFont(UiFonts.plainFont());
        q1_CheckBox.setText("1st Quarter");
        q1_CheckBox.addActionListener(new ColumnNamesFilterChangedForwarder(this));

        more_periods_ComboBox.setFont(UiFonts.plainFont());
        // More... matches none of the period names tested in refreshColumns, so while it is
        // selected no extra period is added.
        more_periods_ComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"More...", "2nd Half", "2nd Quarter", "3rd Quarter", "4th Quarter"}));
        more_periods_ComboBox.addActionListener(new ColumnNamesPeriodForwarder(this));

        GroupLayout left_checkbox_PanelLayout = new GroupLayout(left_checkbox_Panel);
        left_checkbox_Panel.setLayout(left_checkbox_PanelLayout);
        left_checkbox_PanelLayout.setHorizontalGroup(
                left_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(left_checkbox_PanelLayout.createSequentialGroup()
                                .addGroup(left_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(game_CheckBox)
                                        .addComponent(h1_CheckBox)
                                        .addComponent(q1_CheckBox))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(more_periods_ComboBox, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        left_checkbox_PanelLayout.setVerticalGroup(
                left_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(left_checkbox_PanelLayout.createSequentialGroup()
                                .addComponent(game_CheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(h1_CheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(q1_CheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                                .addComponent(more_periods_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        right_checkbox_Panel.setBorder(BorderFactory.createTitledBorder(null, "Markets", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        ml_CheckBox.setFont(UiFonts.plainFont());
        // ML/RL/PL and Opener start ticked, so the first refresh lists moneyline and opener
        // columns.
        ml_CheckBox.setSelected(true);
        ml_CheckBox.setText("ML/RL/PL");
        ml_CheckBox.addActionListener(new ColumnNamesMlForwarder(this));

        opener_CheckBox.setFont(UiFonts.plainFont());
        opener_CheckBox.setSelected(true);
        opener_CheckBox.setText("Opener");
        opener_CheckBox.addActionListener(new CustomNamesOpenerChangedRelay(this));

        more_markets_ComboBox.setFont(UiFonts.plainFont());
        // More... matches none of the market names tested in refreshColumns, so while it is
        // selected no extra market column is added.
        more_markets_ComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"More...", "Sides", "Totals", "Pointspreads", "Moneylines", "Team Totals", "Away Team Totals", "Home Team Totals"}));
        more_markets_ComboBox.addActionListener(new CustomNamesMarketChangedRelay(this));

        GroupLayout right_checkbox_PanelLayout = new GroupLayout(right_checkbox_Panel);
        right_checkbox_Panel.setLayout(right_checkbox_PanelLayout);
        right_checkbox_PanelLayout.setHorizontalGroup(
                right_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(right_checkbox_PanelLayout.createSequentialGroup()
                                .addGroup(right_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(opener_CheckBox)
                                        .addComponent(ml_CheckBox))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(more_markets_ComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        right_checkbox_PanelLayout.setVerticalGroup(
                right_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(right_checkbox_PanelLayout.createSequentialGroup()
                                .addComponent(opener_CheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ml_CheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(more_markets_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Places the table with the Rename and Remove buttons on the left. The period and market
        // panels, the instructions and the Save and Cancel buttons go on the right, and all four
        // buttons share one bottom row.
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
                                        .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(left_checkbox_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(right_checkbox_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(left_checkbox_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(right_checkbox_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jScrollPane2))
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancel_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(save_Button)
                                        .addComponent(rename_Button)
                                        .addComponent(remove_Button))
                                .addContainerGap())
        );

        // Sizes the window to the preferred sizes set above, including 521 wide by 556 high for
        // the table's scroll pane.
        pack();
    }

    /**
     * This and each filter handler below only rebuild the rows from the controls' current state;
     * names typed so far are kept through pending_names.
     */
    void onFilterChanged(ActionEvent e) {
        refreshColumns();
    }

    final void onPeriodChanged(ActionEvent e) {
        refreshColumns();
    }

    final void onMlChanged(ActionEvent e) {
        refreshColumns();
    }

    final void onOpenerChanged(ActionEvent e) {
        refreshColumns();
    }

    final void onMarketChanged(ActionEvent e) {
        refreshColumns();
    }

    /**
     * Closes without touching the settings; pending names are dropped with the window.
     */
    final void onCancel(ActionEvent e) {
        dispose();
    }

    /**
     * The window closes only if saveChanges passes all of its checks.
     */
    final void onSave(ActionEvent e) {
        saveChanges();
    }

    final void onRename(ActionEvent e) {
        renameSelected();
    }

    final void onRemove(ActionEvent e) {
        removeCustomName();
    }

    /**
     * Only a double-click opens the rename dialog, which acts on whichever row is selected at that
     * moment.
     */
    void onColumnListPress(MouseEvent e) {
        if (e.getClickCount() == 2)
            renameSelected();
    }

    final void onGameChanged(ActionEvent e) {
        refreshColumns();
    }

    final void onHalfChanged(ActionEvent e) {
        refreshColumns();
    }

    /**
     * Builds and shows the window on the Swing event thread, since the constructor creates
     * components and reads the schedule's sportsbooks.
     */
    public static void showFrame() {
        EventQueue.invokeLater(() -> {
            new CustomColumnNamesFrame().setVisible(true);
        });
    }

}

/*
 * Provides a Swing window for editing key move alert settings per tree node (all sports, a sport,
 * league, group, expanded entry or region), each identified by a string key such as "S0" or "L12".
 * Settings are held in local_data as KeyMoveAlert objects: loadSettings splits the '&'-separated
 * string in Main.settings.keyMoveAlerts and parseSetting reads each entry, and the tree selection
 * handler onLeagueTreeSelectionChanged sets current_league_type and calls updateFormForLeague to
 * show that key's entry. Three list models pass Sportsbook entries between the available list and
 * the Must include and Selected target lists, with the radio buttons choosing the target. Apply
 * and Save store the form for the node on screen only, encode every entry with encodeSettings,
 * hand the string to Main.settings and parse it again. resetFrame must run before the form is
 * used, because it creates the list models that setDefaults and every list method rely on.
 */
package setup;

import app.alerts.KeyMoveAlert;
import com.valrofen.data.Expanded;
import com.valrofen.data.League;
import com.valrofen.data.Region;
import com.valrofen.data.Sport;
import com.valrofen.data.Sportsbook;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeagueFilterTreeRenderer;
import zentavan.Globals;
import zentavan.Main;
import zentavan.UiFonts;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import setup.columns.SetupFixedScrollFrame;

/**
 * Key Move Alerts setup
 */
public class SetupKeyMoveAlertsFrame extends JFrame {

    public TreeMap totals_over = new TreeMap();
    public TreeMap sides_away = new TreeMap();
    public TreeMap moneys_away = new TreeMap();
    public TreeMap totals_under = new TreeMap();
    public TreeMap sides_home = new TreeMap();
    public TreeMap moneys_home = new TreeMap();
    TreePath current_path = null;
    /**
     * Key of the node being edited: "S" plus a sport id, "L" plus a league id, "G" plus the id of
     * a league whose id differs from its league id, "E" for expanded entries, "R" for regions, and
     * "S0" for the All Sports node. It stays null until the first tree selection, and the methods
     * that read it dereference it without a null check.
     */
    String current_league_type = null;

    /**
     * The three list models are created only in resetFrame and are null until it runs, so
     * setDefaults, loadSportsbookLists and each add or remove method need resetFrame to have run
     * first. must_include_model backs the Must include list and sportsbooks_model the Selected
     * list.
     */
    DefaultListModel available_sportsbooks_model = null;
    DefaultListModel must_include_model = null;
    DefaultListModel sportsbooks_model = null;
    int league_selected;
    /**
     * Map of key to KeyMoveAlert as last applied. Right after construction it is the same map as
     * local_data; applySettings points it at local_data just before loadSettings builds a new
     * local_data, so from then on it holds the applied entries apart from the working copy.
     */
    public TreeMap data = null;
    /**
     * Working copy edited by this form, keyed like current_league_type. parseSetting and
     * storeLeagueSettings put entries into it, storeLeagueSettings also removes them, and
     * encodeSettings turns it into the stored string.
     */
    TreeMap local_data = null;
    /**
     * Keys that have their own settings, passed to LeagueFilterTreeRenderer.buildTree in
     * resetFrame. parseSetting and storeLeagueSettings keep it in step with local_data, but the
     * tree receives the set again only when resetFrame rebuilds it.
     */
    TreeSet bold_league = null;
    private JButton add_Button;
    private JButton add_all_Button;
    private JButton apply_Button;
    private JList available_sportsbooks_List;
    private JButton close_Button;
    private JButton deselect_Button;
    private JCheckBox display_public_CheckBox;
    private JCheckBox enabled_CheckBox;
    private JButton help_Button;
    private JCheckBox include_in_game_lines_CheckBox;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JTree league_Tree;
    private JTextField moneyline_TextField;
    private JTextField moneyline_max_TextField;
    private JList must_include_List;
    private JRadioButton must_include_RadioButton;
    private JList others_selected_List;
    private JRadioButton others_selected_RadioButton;
    private JButton remove_Button;
    private JButton remove_all_Button;
    private JComboBox repeat_ComboBox;
    private JButton restore_for_all_Button;
    private JButton restore_for_sport_Button;
    private JButton save_Button;
    private JComboBox seconds_ComboBox;
    private ButtonGroup selected_sportsbooks_buttonGroup;
    private JCheckBox sport_enabled_CheckBox;
    private JComboBox sportsbooks_ComboBox;
    private JComboBox spread_max_ComboBox;
    private JTextField spread_money_TextField;
    private JComboBox spread_points_ComboBox;
    private JComboBox total_max_ComboBox;
    private JTextField total_money_TextField;
    private JComboBox total_points_ComboBox;

    /**
     * Creates the key move alerts setup frame
     */
    public SetupKeyMoveAlertsFrame() {
        // initComponents must come first, because loadSettings writes the three global check boxes
        // and reads the points combo boxes it creates. The list models are not built here, so
        // resetFrame has to run before updateFormForLeague or any list method.
        initComponents();
        bold_league = new TreeSet();
        loadSettings();
        // After construction data and local_data are one map, so entries put into local_data
        // before the first apply are also visible through data.
        data = local_data;
    }

    /**
     * Reset the frame to the default settings
     */
    public void resetFrame() {
        // Rebuilds the whole form: it positions the frame from Main, rebuilds the tree with the
        // current bold_league, replaces all three list models and resets every field. Unapplied
        // edits in the form are dropped; local_data itself is not changed here.
        setLocation(Main.getFrameX(), Main.getFrameY());

        // Build the tree
        LeagueFilterTreeRenderer.buildTree(league_Tree, Globals.INCLUDE_ALL_SPORTS.YES, bold_league);

        // New models each time, so lists from an earlier use of the frame are discarded;
        // setDefaults below fills them through loadSportsbookLists.
        available_sportsbooks_model = new DefaultListModel();
        must_include_model = new DefaultListModel();
        sportsbooks_model = new DefaultListModel();
        // Start with the Selected list as the target of Add and Remove, matching the radio button
        // chosen in initComponents.
        others_selected_RadioButton.setSelected(true);
        others_selected_List.setEnabled(true);
        must_include_List.setEnabled(false);
        setDefaults();
        // Selecting row 0 fires a tree selection event when the selection changes, and this
        // happens last so that the models and defaults above exist before any node's settings are
        // loaded.
        league_Tree.setSelectionRow(0);
    }

    /**
     * Puts the form into its blank state before a stored entry is loaded on top of it: the per-key
     * check box off, every sportsbook back in the available list and each field at its default.
     * The strings passed to setSelectedItem must match entries of the models set in initComponents
     * exactly, since a combo box that cannot be edited ignores a value it does not list and keeps
     * its old selection.
     */
    public void setDefaults() {
        sport_enabled_CheckBox.setSelected(false);
        loadSportsbookLists();
        sportsbooks_ComboBox.setSelectedItem("4");
        seconds_ComboBox.setSelectedItem("15");
        repeat_ComboBox.setSelectedItem("5.0");
        // The points box is set before its max box, so that if the points change rebuilds the max
        // list, the None set next is chosen from the rebuilt list.
        spread_points_ComboBox.setSelectedItem("None");
        spread_money_TextField.setText("");
        spread_max_ComboBox.setSelectedItem("None");
        total_points_ComboBox.setSelectedItem("None");
        total_money_TextField.setText("");
        total_max_ComboBox.setSelectedItem("None");
        moneyline_TextField.setText("");
        moneyline_max_TextField.setText("");
    }

    /**
     * Clear the lists and put all sportsbooks in the available list in sorted
     * order.
     */
    private void loadSportsbookLists() {
        // Clearing both target lists before refilling the available one keeps each sportsbook in
        // exactly one of the three lists.
        must_include_model.clear();
        sportsbooks_model.clear();
        available_sportsbooks_model.clear();

        // Each sportsbook of the schedule goes into the available list through
        // SetupFixedScrollFrame.insertSortedSportsbook, the same helper the remove path uses, so
        // entries moved back land by the same rule.
        for (Iterator itr = Main.gridModel.schedule.getSportsbooks().values().iterator(); itr.hasNext();) {
            Sportsbook d = (Sportsbook) itr.next();
            SetupFixedScrollFrame.insertSortedSportsbook(available_sportsbooks_model, d);
        }

        // Attaching the models here makes the lists show them even if a list had a different model
        // before.
        available_sportsbooks_List.setModel(available_sportsbooks_model);
        must_include_List.setModel(must_include_model);
        others_selected_List.setModel(sportsbooks_model);
    }

    /**
     * Load the stored key move settings into the local data
     */
    private void loadSettings() {
        // Starts from empty collections, so afterwards local_data and bold_league hold only what
        // the stored string contains; working entries that were not applied are lost.
        local_data = new TreeMap();
        bold_league = new TreeSet();

        // If we don't have settings yet then parse the old settings
        if (Main.settings.keyMoveAlerts == null) {
            Main.settings.keyMoveAlerts = KeyMoveAlert.parseSettings(Main.settings.keyMoves);
        }

        // The three global check boxes come straight from Main.settings and are not stored per
        // key.
        enabled_CheckBox.setSelected(Main.settings.keyMoveAlertsEnabled);
        include_in_game_lines_CheckBox.setSelected(Main.settings.keyMoveAlertsIncludeInGame);
        display_public_CheckBox.setSelected(Main.settings.keyMoveAlertsDisplayPublic);

        // This is where we load settings
        if (Main.settings.keyMoveAlerts != null && Main.settings.keyMoveAlerts.length() > 0) {
            // Entries are separated by '&', one per key; for example "S0=...|...&S3=...|..." gives
            // two calls to parseSetting. A null or empty string leaves local_data empty.
            String s = Main.settings.keyMoveAlerts;
            if (s.length() > 0) {
                String[] settings = s.split("&");
                int len = settings.length;
                for (int j = 0; j < len; j++) {
                    parseSetting(settings[j]);
                }
            }
        }

        // Rebuild the max choices according to the selected points
        updateSpreadMaxChoices();
        // The max lists are rebuilt from the points choices in the form at that moment; at
        // construction both points boxes are at None, giving max choices None and 0.5 to 10.0.
        updateTotalMaxChoices();
    }

    /**
     * Parse a single setting string and add it to the local data
     */
    public void parseSetting(String s) {
        // Parses one entry of the form key=[mustIds;]otherIds|fields and stores it under key,
        // replacing any earlier entry. Example:
        // "L12=7;3,8|4,15,5.0,1.0,20,1.0,20,20,6.0,6.0,60,6.0,6.0," gives key L12, must-include id
        // 7, other ids 3 and 8, and thirteen fine fields, because String.split drops the trailing
        // empty field. The entry is always marked enabled, so encodeSettings writes it back. A
        // string without '=' makes the first substring call throw.
        int offset = s.indexOf('=');
        String leaguetype = s.substring(0, offset);
        bold_league.add(leaguetype);  // Track for tree building, so these will appear in bold
        s = s.substring(offset + 1);
        offset = s.indexOf('|');
        // Everything after the first '|' is the fine settings; everything before it lists
        // sportsbook ids.
        String finestring = s.substring(offset + 1);
        String sportsbooksstring = s.substring(0, offset);
        KeyMoveAlert l = new KeyMoveAlert();
        l.enabled = true;

        // Must-include ids come before the ';'
        offset = sportsbooksstring.indexOf(';');
        // A ';' means the ids before it are must-include; without one every id counts as
        // other-selected, which is how encodeSettings writes an entry that has no must-include
        // ids.
        if (offset >= 0) {
            String[] lineids = sportsbooksstring.substring(0, offset).split(",");
            int len = lineids.length;
            for (int j = 0; j < len; j++) {
                l.lineIds.add(Utils.parseIntSafe(lineids[j]));
            }
            sportsbooksstring = sportsbooksstring.substring(offset + 1);
        }
        // An empty id part, as in "S0=|...", adds no other ids.
        if (sportsbooksstring.length() > 0) {
            String[] altids = sportsbooksstring.split(",");
            int len = altids.length;
            for (int j = 0; j < len; j++) {
                l.altLineIds.add(Utils.parseIntSafe(altids[j]));
            }
        }

        // Fine tuning
        String[] fine = finestring.split(",");
        // Three layouts are accepted by field count: 8 to 10 fields fill the minimums only, 11 or
        // 12 add the three maxima, and 13 or more add the two max texts; fewer than 8 falls back
        // to the fixed defaults below.
        if (fine.length > 7) {
            l.minCount = Utils.parseIntSafe(fine[0]);
            l.windowSecs = Utils.parseIntSafe(fine[1]);
            l.durationText = fine[2];
            // Cooldown is the duration text times 60, truncated to whole seconds: "5.0" gives 300
            // and "0.5" gives 30.
            l.cooldownSecs = (long) (Utils.parseFloatSafe(l.durationText) * 60f);
            l.spreadText = fine[3];
            l.minSideDiff = Utils.parseFloatSafe(l.spreadText);
            l.minPointDiff = Utils.parseIntSafe(fine[4]);
            l.totalText = fine[5];
            l.minTotalDiff = Utils.parseFloatSafe(l.totalText);
            l.minTotalPoints = Utils.parseIntSafe(fine[6]);
            l.minMoney = Utils.parseIntSafe(fine[7]);
            // Field order mirrors encodeSettings: indexes 8 to 10 are maxSideDiff, maxTotalDiff
            // and maxMoney, and 11 and 12 are the texts that updateFormForLeague shows in the
            // spread and total max boxes.
            if (fine.length > 10) {
                l.maxSideDiff = Utils.parseFloatSafe(fine[8]);
                l.maxTotalDiff = Utils.parseFloatSafe(fine[9]);
                l.maxMoney = Utils.parseIntSafe(fine[10]);
                if (fine.length > 12) {
                    l.lastBetText = fine[11];
                    l.lastStateText = fine[12];
                } else {
                    // Without the two texts, the max boxes will show None for this entry.
                    l.lastBetText = "None";
                    l.lastStateText = "None";
                }
            } else {
                l.maxSideDiff = 0;
                l.maxTotalDiff = 0;
                l.maxMoney = 0;
                l.lastBetText = "None";
                l.lastStateText = "None";
            }
        } else {
            // Not enough fields, use the defaults
            l.minCount = 4;  // min # of sportsbooks
            // These defaults also apply to entries built by restoreCurrentSportDefaults with an
            // empty fine part: "" splits into one empty string, which fails the length check.
            l.windowSecs = 15;
            l.durationText = "5.0";
            l.cooldownSecs = 300L;
            l.spreadText = "1.0";
            l.minSideDiff = 1.0f;
            l.minPointDiff = 0;
            l.totalText = "1.0";
            l.minTotalDiff = 1.0f;
            l.minTotalPoints = 0;
            l.minMoney = 0;
            l.maxSideDiff = 0;
            l.maxTotalDiff = 0;
            l.maxMoney = 0;
            l.lastBetText = "None";
            l.lastStateText = "None";
        }

        // TreeMap.put replaces an existing entry for the same key, so when a key is parsed twice
        // the last one wins.
        local_data.put(leaguetype, l);
    }

    /**
     * Update the form UI according to the currently selected league type
     */
    public void updateFormForLeague() {
        // setDefaults runs first so that a key without an entry shows blank defaults and a key
        // with one starts from empty target lists before its sportsbooks are moved over. Edits
        // made for the previous key are not stored here; only applySettings stores the form, so
        // they are lost when another node is selected before Apply.
        setDefaults();
        String s = current_league_type;
        // All Sports always keeps its own entry: the check box is forced on and disabled, so
        // storeLeagueSettings writes an S0 entry whenever the form is applied on that node.
        if (s.equals("S0")) {  // These are for ALL sports
            sport_enabled_CheckBox.setEnabled(false);
            sport_enabled_CheckBox.setSelected(true);

        } else {
            sport_enabled_CheckBox.setEnabled(true);
            // Only S and L keys get their label here, by looking the id up in the schedule's sport
            // or league map; other prefixes keep the label set by onLeagueTreeSelectionChanged.
            if (s.charAt(0) == 'S') {
                int n = Utils.parseIntSafe(s.substring(1));
                String sport = ((Sport) Main.gridModel.schedule.getSports().get(n)).getName();
                sport_enabled_CheckBox.setText("Enable individual settings for " + sport);

            } else if (s.charAt(0) == 'L') {
                int n = Utils.parseIntSafe(s.substring(1));
                String league = ((League) Main.gridModel.schedule.getLeagues().get(n)).getName();
                sport_enabled_CheckBox.setText("Enable individual settings for " + league);

            }
        }

        // A null result means the key has no individual settings, and the form stays at its
        // defaults with the check box off, or on and locked for S0.
        KeyMoveAlert l = (KeyMoveAlert) local_data.get(current_league_type);

        // Load stored data into the UI
        if (l != null) {

            sport_enabled_CheckBox.setSelected(true);
            // Remembers which target list was chosen, because the two passes below switch the
            // radio buttons to steer addSelectedSportsbooks. JRadioButton.setSelected does not
            // fire action listeners, so which list is enabled is left as it was.
            boolean wasMustTemp = must_include_RadioButton.isSelected();

            // Must-include sportsbooks first
            if (l.lineIds.size() > 0) {
                // Collects, in available-list order, the positions of sportsbooks whose id is
                // stored. Ids not in the available list are skipped, so n can end below the array
                // length and only the first n slots are used.
                int[] must = new int[l.lineIds.size()];
                int n = 0;
                int len = available_sportsbooks_model.size();
                for (int j = 0; j < len; j++) {
                    Sportsbook elementAt = (Sportsbook) available_sportsbooks_model.getElementAt(j);
                    if (l.lineIds.contains(elementAt.getId())) {
                        must[n++] = j;
                    }
                }
                available_sportsbooks_List.setSelectedIndices(Arrays.copyOf(must, n));
                must_include_RadioButton.setSelected(true);
                // The n > 0 check avoids the error dialog that addSelectedSportsbooks shows on an
                // empty selection.
                if (n > 0) addSelectedSportsbooks();
            }

            // Other selected
            if (l.altLineIds.size() > 0) {
                int[] others = new int[l.altLineIds.size()];
                int n = 0;
                // The size is read again because the must-include pass has already removed entries
                // from the available list, so the positions for this pass are found in the shorter
                // list.
                int len = available_sportsbooks_model.size();
                for (int j = 0; j < len; j++) {
                    Sportsbook elementAt = (Sportsbook) available_sportsbooks_model.getElementAt(j);
                    if (l.altLineIds.contains(elementAt.getId())) {
                        others[n++] = j;
                    }
                }
                available_sportsbooks_List.setSelectedIndices(Arrays.copyOf(others, n));
                others_selected_RadioButton.setSelected(true);
                if (n > 0) addSelectedSportsbooks();
            }

            (wasMustTemp ? must_include_RadioButton : others_selected_RadioButton).setSelected(true);

            // Combo values are set from their stored text; a value missing from a box's list, such
            // as a windowSecs of 45, leaves the default chosen by setDefaults.
            sportsbooks_ComboBox.setSelectedItem("" + l.minCount);
            seconds_ComboBox.setSelectedItem("" + l.windowSecs);
            repeat_ComboBox.setSelectedItem(l.durationText);
            // Points are set before their max boxes so that, if the points change rebuilds the max
            // list, the stored max text is chosen from the rebuilt list: points 1.0 gives max
            // choices 1.5 to 11.0, which include a stored 6.0.
            spread_points_ComboBox.setSelectedItem(l.spreadText);
            // A zero value is shown as an empty field rather than 0; the total and money fields
            // below follow the same rule.
            spread_money_TextField.setText(l.minPointDiff == 0 ? "" : "" + l.minPointDiff);
            // The spread max box shows lastBetText, the text storeLeagueSettings reads back from
            // it; the total max box likewise uses lastStateText.
            spread_max_ComboBox.setSelectedItem(l.lastBetText);
            total_points_ComboBox.setSelectedItem(l.totalText);
            total_money_TextField.setText(l.minTotalPoints == 0 ? "" : "" + l.minTotalPoints);
            total_max_ComboBox.setSelectedItem(l.lastStateText);
            moneyline_TextField.setText(l.minMoney == 0 ? "" : "" + l.minMoney);
            moneyline_max_TextField.setText(l.maxMoney == 0 ? "" : "" + l.maxMoney);
        }
    }

    /**
     * Add the selected sportsbooks
     */
    private void addSelectedSportsbooks() {
        // Moves the sportsbooks selected in the available list into the target list that the radio
        // buttons choose, inserting before the target's selected entry or appending when nothing
        // there is selected.
        int[] indices = available_sportsbooks_List.getSelectedIndices();
        // An empty selection only shows an error dialog and changes nothing.
        if (indices.length == 0) {
            JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Available Sportsbooks before you click on the Add button.",
                    "Error", JOptionPane.ERROR_MESSAGE);
        } else {

            // Add at selected slot
            for (int i = 0; i < indices.length; i++) {
                int index = indices[i];
                // Every entry is read and inserted before any is removed, so the selected indices
                // stay valid for the whole first loop.
                ListModel m = available_sportsbooks_List.getModel();
                Sportsbook sportsbook = (Sportsbook) m.getElementAt(index);
                if (must_include_RadioButton.isSelected()) {
                    // Insert at the selected slot
                    int n = must_include_List.getSelectedIndex();
                    if (n < 0) {
                        must_include_model.addElement(sportsbook);
                    } else {
                        // Inserting at n and then selecting n + 1 keeps the old selected entry
                        // selected, so several added entries keep their order: with [A, B, C] and
                        // B selected, adding X then Y gives [A, X, Y, B, C] with B still selected.
                        must_include_model.add(n, sportsbook);
                        must_include_List.clearSelection();
                        must_include_List.setSelectedIndex(n + 1);
                    }
                } else {
                    // Insert at the selected slot
                    int n = others_selected_List.getSelectedIndex();
                    if (n < 0) {
                        // With no selection in the target list, entries go to its end in the order
                        // they had in the available list.
                        sportsbooks_model.addElement(sportsbook);
                    } else {
                        sportsbooks_model.add(n, sportsbook);
                        others_selected_List.clearSelection();
                        others_selected_List.setSelectedIndex(n + 1);
                    }
                }
            }

            // Remove in reverse order so that positional info is preserved
            for (int i = indices.length - 1; i >= 0; i--) {
                // getSelectedIndices returns ascending indices, so removing from the last one down
                // keeps the lower ones pointing at the right entries: for [1, 3], index 3 goes
                // first and index 1 still names the same entry.
                int index = indices[i];
                available_sportsbooks_model.remove(index);
            }
        }
    }

    /**
     * Add all available sportsbooks one by one to the selected sportsbooks
     */
    private void addAllSportsbooks() {
        // Moves every available sportsbook, taking from the front each time, into the target list
        // chosen by the radio buttons; an empty available list changes nothing and shows no
        // dialog.
        while (available_sportsbooks_model.size() > 0) {
            Sportsbook sportsbook = (Sportsbook) available_sportsbooks_model.getElementAt(0);
            available_sportsbooks_model.remove(0);

            if (must_include_RadioButton.isSelected()) {
                // Insert at the selected slot
                int n = must_include_List.getSelectedIndex();
                if (n < 0) {
                    must_include_model.addElement(sportsbook);
                } else {
                    must_include_model.add(n, sportsbook);
                    // Selecting n + 1 after each insert keeps the same entry selected, so the
                    // whole available list lands before it in its original order.
                    must_include_List.setSelectedIndex(n + 1);
                }
            } else {
                // Insert at the selected slot
                int n = others_selected_List.getSelectedIndex();
                if (n < 0) {
                    sportsbooks_model.addElement(sportsbook);
                } else {
                    sportsbooks_model.add(n, sportsbook);
                    others_selected_List.setSelectedIndex(n + 1);
                }
            }
        }
    }

    /**
     * Remove selected sportsbooks from either the must-include list or the
     * others-selected list
     */
    private void removeSelectedSportsbooks() {
        // Moves the selected entries of the active target list, as chosen by the radio buttons,
        // back to the available list; only that one list is touched even if the other has a
        // selection.
        if (must_include_RadioButton.isSelected()) {
            // Move selected sportsbooks back to available in correct slot
            int[] indices = must_include_List.getSelectedIndices();
            if (indices.length == 0) {
                JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Must-include Sportsbooks before you click on the Remove button.",
                        "Error", JOptionPane.ERROR_MESSAGE);

            } else {
                // Delete at selected slot
                for (int i = 0; i < indices.length; i++) {
                    int n = indices[i];
                    ListModel m = must_include_List.getModel();
                    Sportsbook d = (Sportsbook) m.getElementAt(n);
                    // Entries go back through the same helper loadSportsbookLists uses, not to the
                    // selected slot of the available list.
                    SetupFixedScrollFrame.insertSortedSportsbook(available_sportsbooks_model, d);
                }

                // Remove in reverse order so that positional info is preserved
                for (int i = indices.length - 1; i >= 0; i--) {
                    // Reverse removal for the same reason as in addSelectedSportsbooks: with
                    // ascending order, each removal would shift the indices still to come.
                    int index = indices[i];
                    must_include_model.remove(index);
                }
            }
        } else {
            // Move selected sportsbooks back to available
            int[] indices = others_selected_List.getSelectedIndices();
            if (indices.length == 0) {
                JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Others-selected Sportsbooks before you click on the Remove button.",
                        "Error", JOptionPane.ERROR_MESSAGE);

            } else {
                // Delete at selected slot
                for (int i = 0; i < indices.length; i++) {
                    int n = indices[i];
                    ListModel m = others_selected_List.getModel();
                    Sportsbook d = (Sportsbook) m.getElementAt(n);
                    SetupFixedScrollFrame.insertSortedSportsbook(available_sportsbooks_model, d);
                }

                // Remove in reverse order so that positional info is preserved
                for (int i = indices.length - 1; i >= 0; i--) {
                    int index = indices[i];
                    sportsbooks_model.remove(index);
                }
            }
        }
    }

    /**
     * Remove all sportsbooks from the selected list and move them over to the
     * available column.
     */
    private void removeAllSportsbooks() {
        // Empties the active target list into the available list, one entry at a time from its
        // front; the other target list keeps its entries.
        if (must_include_RadioButton.isSelected()) {
            // Move over one by one
            while (must_include_model.size() > 0) {
                Sportsbook sportsbook = (Sportsbook) must_include_model.getElementAt(0);
                must_include_model.remove(0);

                // Insert at the selected slot
                int n = available_sportsbooks_List.getSelectedIndex();
                // Unlike removeSelectedSportsbooks, entries are inserted at the selected index of
                // the available list when there is one and appended otherwise, instead of being
                // placed by insertSortedSportsbook.
                if (n < 0) {
                    available_sportsbooks_model.addElement(sportsbook);
                } else {
                    available_sportsbooks_model.add(n, sportsbook);
                }
            }
        } else {
            // Move over one by one
            while (sportsbooks_model.size() > 0) {
                Sportsbook sportsbook = (Sportsbook) sportsbooks_model.getElementAt(0);
                sportsbooks_model.remove(0);

                // Insert at the selected slot
                int n = available_sportsbooks_List.getSelectedIndex();
                if (n < 0) {
                    available_sportsbooks_model.addElement(sportsbook);
                } else {
                    available_sportsbooks_model.add(n, sportsbook);
                }
            }
        }
        // No available entry stays selected afterwards, so the next Add starts from a fresh
        // selection.
        available_sportsbooks_List.clearSelection();
    }

    /**
     * Apply the currently selected settings to the given league type
     *
     * @param leagueType the league type key
     */
    private void storeLeagueSettings(String leagueType) {
        // Writes the form into local_data under leagueType when the per-key check box is on; when
        // it is off, the key's entry and its bold mark are removed.
        if (sport_enabled_CheckBox.isSelected()) {
            KeyMoveAlert l = new KeyMoveAlert();
            l.enabled = true;

            // Must include list box
            int len = must_include_model.size();
            // Each target list's ids go to their own collection: Must include into lineIds,
            // Selected into altLineIds.
            for (int i = 0; i < len; i++) {
                Sportsbook d = (Sportsbook) must_include_model.getElementAt(i);
                l.lineIds.add(d.getId());
            }

            // Other selected list box
            len = sportsbooks_model.size();
            for (int i = 0; i < len; i++) {
                Sportsbook d = (Sportsbook) sportsbooks_model.getElementAt(i);
                l.altLineIds.add(d.getId());
            }

            // UI settings
            l.minCount = Utils.parseIntSafe(((String) sportsbooks_ComboBox.getSelectedItem()).trim());
            l.windowSecs = Utils.parseIntSafe(((String) seconds_ComboBox.getSelectedItem()).trim());
            l.durationText = (String) repeat_ComboBox.getSelectedItem();
            // Each numeric value is kept next to the text it came from: a duration of "2.5" gives
            // cooldownSecs 150, and the points and max texts are kept as they are so
            // updateFormForLeague can select them again.
            l.cooldownSecs = (long) (Utils.parseFloatSafe(l.durationText) * 60f);
            l.spreadText = (String) spread_points_ComboBox.getSelectedItem();
            l.minSideDiff = Utils.parseFloatSafe(l.spreadText);
            l.minPointDiff = Utils.parseIntSafe(spread_money_TextField.getText().trim());
            // The spread max text is stored in lastBetText and its parsed value in maxSideDiff;
            // the total max goes to lastStateText and maxTotalDiff the same way.
            l.lastBetText = (String) spread_max_ComboBox.getSelectedItem();
            l.maxSideDiff = Utils.parseFloatSafe(l.lastBetText);
            l.totalText = (String) total_points_ComboBox.getSelectedItem();
            l.minTotalDiff = Utils.parseFloatSafe(l.totalText);
            l.minTotalPoints = Utils.parseIntSafe(total_money_TextField.getText().trim());
            l.lastStateText = (String) total_max_ComboBox.getSelectedItem();
            l.maxTotalDiff = Utils.parseFloatSafe(l.lastStateText);
            l.minMoney = Utils.parseIntSafe(moneyline_TextField.getText().trim());
            l.maxMoney = Utils.parseIntSafe(moneyline_max_TextField.getText().trim());

            // A new KeyMoveAlert replaces any earlier entry for the key.
            local_data.put(leagueType, l);

            // Marking the key keeps bold_league in step with local_data; the tree receives the set
            // again only in resetFrame.
            bold_league.add(leagueType);

        } else {
            // Removing a key that has no entry leaves both collections unchanged.
            local_data.remove(leagueType);
            bold_league.remove(leagueType);
        }
    }

    /**
     * Encode settings to a string
     */
    public static String encodeSettings(TreeMap rawData) {
        // First rebuild the string
        Object[] list = rawData.keySet().toArray();
        // Entries are written in the TreeMap's key order; for local_data the keys sort as strings,
        // so L12 comes before S0 and S0 before S3. The format is the one parseSetting reads.
        int len = list.length;
        String settings = "";
        // The separator starts empty and becomes "&" only after an entry is written, so skipped
        // entries never leave a leading or doubled '&'.
        String JOINECHAR = "";
        for (int i = 0; i < len; i++) {
            String leaguetype = (String) list[i];

            KeyMoveAlert l = (KeyMoveAlert) rawData.get(leaguetype);
            // Null and disabled entries are left out of the string.
            if (l != null && l.enabled) {
                settings += JOINECHAR + leaguetype + "=";
                // The ';' is written only after must-include ids; when there are none, the id part
                // holds just the other ids, which parseSetting reads back as other ids.
                if (l.lineIds.size() > 0) {
                    String sep = "";
                    for (Iterator itr1 = l.lineIds.iterator(); itr1.hasNext();) {
                        settings += sep + itr1.next();
                        sep = ",";
                    }
                    settings += ';';
                }
                if (l.altLineIds.size() > 0) {
                    String sep = "";
                    for (Iterator itr1 = l.altLineIds.iterator(); itr1.hasNext();) {
                        settings += sep + itr1.next();
                        sep = ",";
                    }
                }
                // Thirteen fields in the order parseSetting expects, each followed by a comma;
                // String.split drops the last, empty one again on parsing. An entry parsed from
                // "...|4,15,5.0,1.0,20,1.0,20,20,6.0,6.0,60,6.0,6.0," is written back with the
                // same field text.
                settings += "|"
                        + l.minCount + "," + l.windowSecs + "," + l.durationText + "," + l.spreadText
                        + "," + l.minPointDiff + "," + l.totalText
                        + "," + l.minTotalPoints + "," + l.minMoney + "," + l.maxSideDiff + "," + l.maxTotalDiff
                        + "," + l.maxMoney + "," + l.lastBetText + "," + l.lastStateText + ",";
                JOINECHAR = "&";
            }
        }
        // An empty map, or one holding only null or disabled entries, gives an empty string.
        return settings;
    }

    /**
     * Store the settings of the currently selected league type and apply all
     * settings
     */
    private void applySettings() {
        // Save settings back
        storeLeagueSettings(current_league_type);

        // Encode the settings
        String settings = encodeSettings(local_data);

        // Apply
        data = local_data;
        // Apply stores only the node on screen, encodes every entry and hands the string and the
        // three global flags to Main.settings. data is pointed at this local_data before
        // loadSettings builds a new one, so data keeps the applied entries while the form goes on
        // with a fresh parse of Main.settings.keyMoveAlerts.
        Main.settings.setKeyMoveAlerts(settings, include_in_game_lines_CheckBox.isSelected(),
                display_public_CheckBox.isSelected(), enabled_CheckBox.isSelected());

        // refresh this form
        loadSettings();
    }

    /**
     * Rebuild the spread max choices from the selected spread points
     */
    public void updateSpreadMaxChoices() {
        // Rebuilds the spread max choices to start half a point above the chosen minimum, keeping
        // the old max if it is still listed. Example: points 3.0 gives None and 3.5 up to 13.0; a
        // previous max of 2.0 is no longer listed, so the first item added, None, stays selected.
        String spread_max = (String) spread_max_ComboBox.getSelectedItem();
        String spread_points = (String) spread_points_ComboBox.getSelectedItem();
        float f = spread_points.equals("None") ? 0 : Utils.parseFloatSafe(spread_points);
        spread_max_ComboBox.removeAllItems();
        spread_max_ComboBox.addItem("None");
        // Twenty steps of 0.5 from f + 0.5 to f + 10; halves add exactly in a double, so the last
        // value f + 10 passes the test and is included.
        for (double d = f + .5; d <= f + 10; d += .5) {
            // One decimal place, for example "4.5", to match the texts in the points lists and the
            // stored max texts.
            String s = String.format("%2.1f", d);
            spread_max_ComboBox.addItem(s);
        }
        spread_max_ComboBox.setSelectedItem(spread_max);
    }

    /**
     * Rebuild the total max choices from the selected total points
     */
    public void updateTotalMaxChoices() {
        // Same rebuild as updateSpreadMaxChoices, driven by the total points box; None counts as 0
        // and gives max choices 0.5 to 10.0.
        String total_max = (String) total_max_ComboBox.getSelectedItem();
        String total_points = (String) total_points_ComboBox.getSelectedItem();
        float f = total_points.equals("None") ? 0 : Utils.parseFloatSafe(total_points);
        total_max_ComboBox.removeAllItems();
        total_max_ComboBox.addItem("None");
        for (double d = f + .5; d <= f + 10; d += .5) {
            String s = String.format("%2.1f", d);
            total_max_ComboBox.addItem(s);
        }
        total_max_ComboBox.setSelectedItem(total_max);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Builds and lays out every component and registers one listener object per interactive
        // control, each constructed with this frame.
        selected_sportsbooks_buttonGroup = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        league_Tree = new JTree();
        jPanel3 = new JPanel();
        jScrollPane2 = new JScrollPane();
        available_sportsbooks_List = new JList();
        add_Button = new JButton();
        remove_Button = new JButton();
        remove_all_Button = new JButton();
        add_all_Button = new JButton();
        deselect_Button = new JButton();
        jScrollPane3 = new JScrollPane();
        must_include_List = new JList();
        jLabel3 = new JLabel();
        must_include_RadioButton = new JRadioButton();
        others_selected_RadioButton = new JRadioButton();
        jScrollPane4 = new JScrollPane();
        others_selected_List = new JList();
        jPanel5 = new JPanel();
        jLabel13 = new JLabel();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        sportsbooks_ComboBox = new JComboBox();
        seconds_ComboBox = new JComboBox();
        repeat_ComboBox = new JComboBox();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel6 = new JLabel();
        spread_money_TextField = new JTextField();
        jLabel7 = new JLabel();
        moneyline_TextField = new JTextField();
        jLabel8 = new JLabel();
        jLabel14 = new JLabel();
        total_money_TextField = new JTextField();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        spread_points_ComboBox = new JComboBox();
        total_points_ComboBox = new JComboBox();
        jLabel18 = new JLabel();
        moneyline_max_TextField = new JTextField();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        jLabel25 = new JLabel();
        spread_max_ComboBox = new JComboBox();
        total_max_ComboBox = new JComboBox();
        close_Button = new JButton();
        save_Button = new JButton();
        apply_Button = new JButton();
        help_Button = new JButton();
        sport_enabled_CheckBox = new JCheckBox();
        include_in_game_lines_CheckBox = new JCheckBox();
        display_public_CheckBox = new JCheckBox();
        enabled_CheckBox = new JCheckBox();
        jPanel2 = new JPanel();
        restore_for_sport_Button = new JButton();
        restore_for_all_Button = new JButton();

        setTitle("Key Moves Setup");

        league_Tree.addTreeSelectionListener(new KeyMoveAlertsTreeListener(this)
        );
        jScrollPane1.setViewportView(league_Tree);

        jPanel3.setBorder(BorderFactory.createTitledBorder("Sportsbooks"));
        // The Sportsbooks panel uses absolute positions, so the coordinates in each
        // AbsoluteConstraints below fix where a list or button sits.
        jPanel3.setLayout(new AbsoluteLayout());

        available_sportsbooks_List.setFont(UiFonts.plainFont());
        available_sportsbooks_List.addMouseListener(new KeyMoveAlertsAvailableListClickListener(this)
        );
        jScrollPane2.setViewportView(available_sportsbooks_List);

        jPanel3.add(jScrollPane2, new AbsoluteConstraints(16, 36, 122, 220));

        add_Button.setFont(UiFonts.plainFont());
        add_Button.setText("Add ->");
        add_Button.addActionListener(new KeyMoveAlertsAddListener(this)
        );
        jPanel3.add(add_Button, new AbsoluteConstraints(144, 36, 109, -1));

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("<- Remove");
        remove_Button.addActionListener(new KeyMoveAlertsRemoveListener(this)
        );
        jPanel3.add(remove_Button, new AbsoluteConstraints(144, 94, 109, -1));

        remove_all_Button.setFont(UiFonts.plainFont());
        remove_all_Button.setText("<<- Remove All");
        remove_all_Button.addActionListener(new KeyMoveAlertsRemoveAllListener(this)
        );
        jPanel3.add(remove_all_Button, new AbsoluteConstraints(144, 123, -1, -1));

        add_all_Button.setFont(UiFonts.plainFont());
        add_all_Button.setText("Add All ->>");
        add_all_Button.addActionListener(new KeyMoveAlertsAddAllListener(this)
        );
        jPanel3.add(add_all_Button, new AbsoluteConstraints(144, 65, 109, -1));

        deselect_Button.setFont(UiFonts.plainFont());
        deselect_Button.setText("Deselect");
        deselect_Button.addActionListener(new KeyMoveAlertsDeselectListener(this)
        );
        jPanel3.add(deselect_Button, new AbsoluteConstraints(144, 199, 109, -1));

        must_include_List.setFont(UiFonts.plainFont());
        must_include_List.addMouseListener(new KeyMoveAlertsMouseListener(this)
        );
        jScrollPane3.setViewportView(must_include_List);

        jPanel3.add(jScrollPane3, new AbsoluteConstraints(260, 200, 118, 50));

        jLabel3.setFont(UiFonts.plainFont());
        jLabel3.setText("Available:");
        jPanel3.add(jLabel3, new AbsoluteConstraints(16, 16, -1, -1));

        // Both radio buttons share one ButtonGroup, so only one target list is active at a time;
        // the add and remove methods read must_include_RadioButton to choose.
        selected_sportsbooks_buttonGroup.add(must_include_RadioButton);
        must_include_RadioButton.setFont(UiFonts.plainFont());
        must_include_RadioButton.setText("Must include");
        must_include_RadioButton.setMargin(new Insets(0, 2, 0, 2));
        must_include_RadioButton.addActionListener(new KeyMoveAlertsMustIncludeRadioListener(this)
        );
        jPanel3.add(must_include_RadioButton, new AbsoluteConstraints(260, 175, -1, -1));

        selected_sportsbooks_buttonGroup.add(others_selected_RadioButton);
        others_selected_RadioButton.setFont(UiFonts.plainFont());
        others_selected_RadioButton.setSelected(true);
        others_selected_RadioButton.setText("Selected:");
        others_selected_RadioButton.setMargin(new Insets(0, 2, 0, 2));
        others_selected_RadioButton.addActionListener(new KeyMoveAlertsOthersRadioListener(this)
        );
        jPanel3.add(others_selected_RadioButton, new AbsoluteConstraints(260, 9, -1, 30));

        others_selected_List.setFont(UiFonts.plainFont());
        others_selected_List.addMouseListener(new KeyMoveAlertsOthersSelectedListClickListener(this)
        );
        jScrollPane4.setViewportView(others_selected_List);

        jPanel3.add(jScrollPane4, new AbsoluteConstraints(260, 40, 118, 130));

        jPanel5.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        jLabel13.setFont(UiFonts.plainFont());
        // The instructions are HTML so the label wraps and formats them; the text is shown to the
        // user and has no effect on behavior.
        jLabel13.setText("<html>\nKey Move Alerts are popup messages that alert you of key line moves.\nTo setup your Key Move Alerts:\n<br><br>\n1. Select the sport you want to setup. To use the same setting for all sports, select <b>All Sports</b>.\n To use different settings for any sport or sports group, select that sport or group, click the <b>Sport Enabled</b> check box and then choose your settings.\n Sports with individual settings will be listed in bold. \n<br><br>\n2. Select the sportsbooks you want to monitor by adding <i>Available Sportsbooks</i> to the <i>Selected Sportsbooks</i>.\n To add sportsbooks, click the sportsbooks and click the <b>Add</b> button.\n You can also double-click on the sportsbook name to add it. \n<b>NOTE</b>: You can select a sportsbook that MUST be included to trigger an alert by adding the sportsbook to the <b>Must include</b> list.\n (It is not recommend to have more than 2 sportsbooks in the Must include list)\n<br><br>\n3. Time settings include the number of sportsbooks you want to use to trigger an alert and the time frame for the line changes to happen. \nNOTE: Decreasing the number of sportsbooks used or increasing the time frame will increase the number of alerts you receive, but could also give you false alerts. \n<br><br>\n4. Adjust your Line move settings to determine the minimum line move to trigger an alert. Use the 'Ignore moves' setting to ignore large line changes that may be an error. You can use both point and money changes for the alert. If you have settings for both, a line change will be included if either the points or the money move on the game. \n<br><br>\n5. To restore your setup to the default settings, click either the current or all sports buttons\n</html>");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jLabel13)
                .addContainerGap())
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Time settings:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setText("Notify if");

        jLabel4.setFont(UiFonts.plainFont());
        jLabel4.setText("sportsbooks move within");

        jLabel5.setFont(UiFonts.plainFont());
        jLabel5.setText("seconds.");

        jLabel9.setFont(UiFonts.plainFont());
        jLabel9.setText("Do not repeat alert for same game for");

        jLabel10.setFont(UiFonts.plainFont());
        jLabel10.setText("minutes");

        sportsbooks_ComboBox.setFont(UiFonts.plainFont());
        // Fixed numeric strings; setDefaults and updateFormForLeague select by these exact texts,
        // for example "4" sportsbooks and "15" seconds by default.
        sportsbooks_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" }));

        seconds_ComboBox.setFont(UiFonts.plainFont());
        seconds_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "5", "10", "15", "20", "25", "30", "60", "90", "120" }));

        repeat_ComboBox.setFont(UiFonts.plainFont());
        // The chosen duration text is stored as durationText and multiplied by 60 for
        // cooldownSecs.
        repeat_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0", "6.0", "7.0", "8.0", "9.0", "10.0" }));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sportsbooks_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4))
                    .addComponent(jLabel9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(seconds_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(repeat_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel10)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(sportsbooks_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(seconds_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(repeat_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel10))
                    .addComponent(jLabel9))
                )
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Line move settings:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        jLabel1.setFont(UiFonts.boldFont());
        jLabel1.setText("Spread:");

        jLabel6.setFont(UiFonts.plainFont());
        jLabel6.setText("OR Money");

        spread_money_TextField.setFont(UiFonts.plainFont());

        jLabel7.setFont(UiFonts.boldFont());
        jLabel7.setText("Money-line:");

        moneyline_TextField.setFont(UiFonts.plainFont());

        jLabel8.setFont(UiFonts.boldFont());
        jLabel8.setText("Total:");

        jLabel14.setFont(UiFonts.plainFont());
        jLabel14.setText("OR Money");

        total_money_TextField.setFont(UiFonts.plainFont());

        jLabel11.setFont(UiFonts.plainFont());
        jLabel11.setText("Points");

        jLabel12.setFont(UiFonts.plainFont());
        jLabel12.setText("Points");

        spread_points_ComboBox.setFont(UiFonts.plainFont());
        // The points lists start with None, which updateSpreadMaxChoices and updateTotalMaxChoices
        // treat as 0 when building the max choices.
        spread_points_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "None", "0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0", "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "9.0", "9.5", "10.0" }));
        // Only the two points boxes get listeners; the max boxes are rebuilt from them by
        // updateSpreadMaxChoices and updateTotalMaxChoices.
        spread_points_ComboBox.addActionListener(new KeyMoveAlertsSpreadPointsListener(this)
        );

        total_points_ComboBox.setFont(UiFonts.plainFont());
        total_points_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "None", "0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0", "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "9.0", "9.5", "10.0" }));
        total_points_ComboBox.addActionListener(new KeyMoveAlertsTotalPointsListener(this)
        );

        jLabel18.setFont(UiFonts.plainFont());
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setText("Ignore moves greater than");

        moneyline_max_TextField.setFont(UiFonts.plainFont());

        jLabel20.setFont(UiFonts.plainFont());
        jLabel20.setText("Money");

        jLabel21.setFont(UiFonts.plainFont());
        jLabel21.setText("Ignore moves greater than");

        jLabel22.setFont(UiFonts.plainFont());
        jLabel22.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel22.setText("Ignore moves greater than");

        jLabel23.setFont(UiFonts.plainFont());
        jLabel23.setText("points");

        jLabel24.setFont(UiFonts.plainFont());
        jLabel24.setText("points");

        jLabel25.setFont(UiFonts.plainFont());
        jLabel25.setText("cents");

        spread_max_ComboBox.setFont(UiFonts.plainFont());
        // The starting max choices match a points choice of None; loadSettings and the points
        // handlers rebuild them later.
        spread_max_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "None", "0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0", "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "9.0", "9.5", "10.0" }));

        total_max_ComboBox.setFont(UiFonts.plainFont());
        total_max_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "None", "0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0", "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "9.0", "9.5", "10.0" }));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel20)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(moneyline_TextField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel21)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(moneyline_max_TextField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel25))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addGap(18, 18, 18)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel11)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(spread_points_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jLabel6)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(spread_money_TextField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(jLabel18)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(spread_max_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel12)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(total_points_ComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jLabel14)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(total_money_TextField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(jLabel22)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(total_max_ComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                            )
                            .addComponent(jLabel8))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel23)
                            .addComponent(jLabel24))))
                .addContainerGap(60, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(spread_money_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel18)
                        .addComponent(jLabel23)
                        .addComponent(spread_max_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(spread_points_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(jLabel12)
                    .addComponent(total_points_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14)
                    .addComponent(total_money_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel22)
                    .addComponent(jLabel24)
                    .addComponent(total_max_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jLabel20)
                    .addComponent(moneyline_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel21)
                    .addComponent(moneyline_max_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel25))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives each row of the line move panel one shared height so its labels, fields and boxes
        // line up.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel12, jLabel14, jLabel22, jLabel24, jLabel8, total_max_ComboBox, total_money_TextField, total_points_ComboBox});

        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel1, jLabel11, jLabel18, jLabel23, jLabel6, spread_max_ComboBox, spread_money_TextField, spread_points_ComboBox});

        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel20, jLabel21, jLabel25, jLabel7, moneyline_TextField, moneyline_max_TextField});

        close_Button.setFont(UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new KeyMoveAlertsCloseListener(this)
        );

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        save_Button.addActionListener(new KeyMoveAlertsSaveListener(this)
        );

        apply_Button.setFont(UiFonts.plainFont());
        apply_Button.setText("Apply");
        apply_Button.addActionListener(new KeyMoveAlertsApplyListener(this)
        );

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new KeyMoveAlertsHelpListener(this)
        );

        // The label is replaced on each handled tree selection with the selected node's name.
        sport_enabled_CheckBox.setFont(UiFonts.plainFont());
        sport_enabled_CheckBox.setText("Enable individual setting for");
        sport_enabled_CheckBox.addActionListener(new KeyMoveAlertsSportEnabledListener(this)
        );

        include_in_game_lines_CheckBox.setFont(UiFonts.plainFont());
        include_in_game_lines_CheckBox.setText("Include in-game lines");

        display_public_CheckBox.setFont(UiFonts.plainFont());
        display_public_CheckBox.setText("Display Public %");

        enabled_CheckBox.setFont(UiFonts.plainFont());
        enabled_CheckBox.setText("Key Moves Enabled");

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Restore defaults", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        restore_for_sport_Button.setFont(UiFonts.plainFont());
        restore_for_sport_Button.setText("For current sport");
        restore_for_sport_Button.addActionListener(new KeyMoveAlertsRestoreSportListener(this)
        );

        restore_for_all_Button.setFont(UiFonts.plainFont());
        restore_for_all_Button.setText("For all sports");
        restore_for_all_Button.addActionListener(new KeyMoveAlertsRestoreAllListener(this)
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(restore_for_sport_Button)
                .addGap(18, 18, 18)
                .addComponent(restore_for_all_Button)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(restore_for_sport_Button)
                    .addComponent(restore_for_all_Button)))
        );

        // The content pane places the tree, per-key check box, sportsbooks and time panels on the
        // left, the instructions on the right, and the global check boxes with Help, Apply, Save
        // and Close along the bottom row.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(sport_enabled_CheckBox)
                            .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(display_public_CheckBox)
                        .addGap(18, 18, 18)
                        .addComponent(include_in_game_lines_CheckBox)
                        .addGap(18, 18, 18)
                        .addComponent(enabled_CheckBox))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(help_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(apply_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(save_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(close_Button)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(sport_enabled_CheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jScrollPane1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(include_in_game_lines_CheckBox)
                    .addComponent(display_public_CheckBox)
                    .addComponent(enabled_CheckBox)
                    .addComponent(close_Button)
                    .addComponent(save_Button)
                    .addComponent(help_Button)
                    .addComponent(apply_Button))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the frame to the preferred sizes the layouts give; resetFrame later moves the
        // frame but does not resize it.
        pack();
    }// </editor-fold>                        

    /**
     * Only a double click moves the current selection into the active target list; a single click
     * changes the selection alone.
     */
    void onAvailableListClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            addSelectedSportsbooks();
        }
    }

    /**
     * With nothing selected in the available list this shows the error dialog from
     * addSelectedSportsbooks.
     */
    void onAddClicked(ActionEvent evt) {
        addSelectedSportsbooks();
    }

    void onRemoveClicked(ActionEvent evt) {
        removeSelectedSportsbooks();
    }

    void onRemoveAllClicked(ActionEvent evt) {
        removeAllSportsbooks();
    }

    /**
     * Ignores any selection and moves the entire available list.
     */
    final void onAddAllClicked(ActionEvent evt) {
        addAllSportsbooks();
    }

    /**
     * Clearing the target selections makes later adds append to the end instead of inserting
     * before a selected entry.
     */
    final void onDeselectClicked(ActionEvent evt) {
        must_include_List.clearSelection();
        others_selected_List.clearSelection();
        available_sportsbooks_List.clearSelection();
    }

    /**
     * Clicking the Must include list makes it the active target, since the add and remove methods
     * follow the radio button; a double click moves its selected entries back to the available
     * list.
     */
    void onMustIncludeListClicked(MouseEvent evt) {
        must_include_RadioButton.setSelected(true);
        others_selected_List.setEnabled(false);
        must_include_List.setEnabled(true);
        if (evt.getClickCount() == 2) {
            removeSelectedSportsbooks();
        }
    }

    /**
     * Hides the frame without applying: nothing reaches Main.settings, and unapplied work stays in
     * the form and local_data until resetFrame or loadSettings replaces it.
     */
    final void onCloseClicked(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Applies everything, including the node on screen, then hides the frame.
     */
    final void onSaveClicked(ActionEvent evt) {
        applySettings();
        setVisible(false);
    }

    final void onApplyClicked(ActionEvent evt) {
        applySettings();
    }

    /**
     * Opens the help address held by Main.session through BrowserLauncher.
     */
    final void onHelpClicked(ActionEvent evt) {
        BrowserLauncher.openURL(Main.session.keyMovesHelpUrl);
    }

    final void onSportEnabledChanged(ActionEvent evt) {
    }

    /**
     * Maps the selected node's user object to a key and a label, then reloads the form for that
     * key. Sport nodes give "S" plus the sport id, regions "R" plus the region id, expanded
     * entries "E" plus their id, and a String node containing "All Sports" gives S0.
     */
    void onLeagueTreeSelectionChanged(TreeSelectionEvent evt) {
        TreePath path = league_Tree.getSelectionPath();
        // A cleared selection gives a null path or node; the event is then ignored and the
        // previous key stays current.
        if (path == null) {
            return;
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) league_Tree.getLastSelectedPathComponent();
        if (node == null) {
            return;
        }
        current_path = path;
        Object o = node.getUserObject();
        if (o instanceof Sport) {
            Sport sport = (Sport) o;
            current_league_type = "S" + sport.getId();
            sport_enabled_CheckBox.setText("Enable individual settings for " + sport.getName());
        } else if (o instanceof League) {
            League league = (League) o;
            // A league whose id equals its league id is keyed "L", any other by its own id with
            // "G": id 7 with league id 7 gives L7, id 12 with league id 7 gives G12.
            if (league.getId() == league.getLeagueId()) {
                current_league_type = "L" + league.getLeagueId();
            } else {
                current_league_type = "G" + league.getId();
            }
            sport_enabled_CheckBox.setText("Enable individual settings for " + league.getName());
        } else if (o instanceof Expanded) {
            Expanded league = (Expanded) o;
            current_league_type = "E" + league.getId();
            sport_enabled_CheckBox.setText("Enable individual settings for " + league.getName());
        } else if (o instanceof Region) {
            Region region = (Region) o;
            current_league_type = "R" + region.getId();
            sport_enabled_CheckBox.setText("Enable individual settings for " + region.getName());
        } else if (o instanceof String) {
            if (((String) o).contains("All Sports")) {
                current_league_type = "S0";
                sport_enabled_CheckBox.setText("Enable individual settings for All Sports");
            } else {
                sport_enabled_CheckBox.setText("");
            }
        } else {
            sport_enabled_CheckBox.setText("");
        }
        // Debug output only in test mode.
        if (Main.testMode) {
            System.out.println("Current league type " + current_league_type);
        }
        
        // Runs for every handled selection, including ones that kept the old key, so the form is
        // rebuilt from local_data each time.
        updateFormForLeague();
    }

    /**
     * Only switches which list is enabled; the radio button itself already holds the choice that
     * the add and remove methods read.
     */
    final void onOthersRadioSelected(ActionEvent evt) {
        must_include_List.setEnabled(false);
        others_selected_List.setEnabled(true);
    }

    final void onMustIncludeRadioSelected(ActionEvent evt) {
        others_selected_List.setEnabled(false);
        must_include_List.setEnabled(true);
    }

    /**
     * Same as onMustIncludeListClicked, for the Selected list.
     */
    void onOthersSelectedListClicked(MouseEvent evt) {
        others_selected_RadioButton.setSelected(true);
        must_include_List.setEnabled(false);
        others_selected_List.setEnabled(true);
        if (evt.getClickCount() == 2) {
            removeSelectedSportsbooks();
        }
    }

    /**
     * Rebuilds the spread max list from the new points choice, keeping the current max if it is
     * still offered.
     */
    final void onSpreadPointsChanged(ActionEvent evt) {
        updateSpreadMaxChoices();
    }

    final void onTotalPointsChanged(ActionEvent evt) {
        updateTotalMaxChoices();
    }

    /**
     * Replaces the entry for the current key with built-in defaults in local_data only; it reaches
     * Main.settings on the next Apply or Save. The sportsbook part is a fixed id list with no ';',
     * so the entry has only other-selected ids and no must-include ids.
     */
    final void restoreCurrentSportDefaults(ActionEvent evt) {
        // The selected row is saved so the same row can be selected again at the end; a tree
        // selection must exist, since the first element is read.
        int[] rows = league_Tree.getSelectionRows();

        // keyToSportId turns the key into a sport id, used here only to pick the fine part below.
        int sportId = LeagueFilterTreeRenderer.keyToSportId(current_league_type);
        String settings = current_league_type + "=" + "1,3,5,10,11,14,15,16,17,18,19,20,22,26,29,30,31,32,33,39,41,42,43,46,47,48,49,53,57,59,60,62,68,70,71,72,73,74,77,80,81,82,83,85,88,99,103,106,107,112,113,115,136,149,";
        // Each case appends a fine part in parseSetting's field order; for sports 0 to 2,
        // "4,15,5.0,1.0,20,1.0,20,20,6.0,6.0,60,6.0,6.0," sets minCount 4, windowSecs 15, duration
        // 5.0, spread 1.0, minPointDiff 20, total 1.0, minTotalPoints 20, minMoney 20, maxSideDiff
        // 6.0, maxTotalDiff 6.0, maxMoney 60 and both max texts to 6.0.
        switch (sportId) {
            case (0):
                settings += "|4,15,5.0,1.0,20,1.0,20,20,6.0,6.0,60,6.0,6.0,";
                break;
            case (1):
                settings += "|4,15,5.0,1.0,20,1.0,20,20,6.0,6.0,60,6.0,6.0,";
                break;
            case (2):
                settings += "|4,15,5.0,1.0,20,1.0,20,20,6.0,6.0,60,6.0,6.0,";
                break;
            case (3):
                settings += "|4,15,5.0,None,0,1.0,0,5,0,6.0,60,None,6.0,";
                break;
            case (4):
                settings += "|4,15,5.0,None,0,0.5,0,10,0,6.0,60,None,6.0,";
                break;
            // Sports 5 and 6 share one fine part that keeps the 4, 15 and 5.0 time settings but
            // sets every points and max text to None and every other amount to 0.
            case (5):
            case (6):
                settings += "|4,15,5.0,None,0,None,0,0,0,0,0,None,None,";
                break;
            // Any other sport id gets an empty fine part, which parseSetting answers with its
            // built-in defaults.
            default:
                settings += "|";
                break;
        }

        // parseSetting marks the entry enabled and adds the key to bold_league, replacing the
        // previous entry for this key.
        parseSetting(settings);
        bold_league.add(current_league_type);  // Track for tree building, so these will appear in bold

        // The form is refreshed from the new entry; the tree is not rebuilt, so the bold marks
        // change only at the next resetFrame.
        updateFormForLeague();

        // Selecting the row that is already selected does not change the selection, and the form
        // was already refreshed above.
        league_Tree.setSelectionRow(rows[0]);
    }

    /**
     * Discards every per-key setting and replaces the stored string with built-in defaults for S0,
     * S3, S4 and S5, then parses it and rebuilds the tree and form. Unlike the per-sport restore,
     * this writes Main.settings.keyMoveAlerts at once, while setKeyMoveAlerts and the global flags
     * are only called from applySettings.
     */
    final void restoreAllSportsDefaults(ActionEvent evt) {
        int[] rows = league_Tree.getSelectionRows();

        local_data = new TreeMap();
        bold_league = new TreeSet();

        // Written straight into Main.settings.keyMoveAlerts for loadSettings to parse. data
        // keeps the map applied before until the next Apply.
        Main.settings.keyMoveAlerts = "S0=1,3,5,10,11,14,15,16,17,18,19,20,22,26,29,30,31,32,33,39,41,42,43,46,47,48,49,53,57,59,60,62,68,70,71,72,73,74,77,80,81,82,83,85,88,99,103,106,107,112,113,115,136,149,|4,15,5.0,1.0,20,1.0,20,20,6.0,6.0,60,6.0,6.0,&S3=1,3,5,10,11,14,15,16,17,18,19,20,22,26,29,30,31,32,33,39,41,42,43,46,47,48,49,53,57,59,60,62,68,70,71,72,73,74,77,80,81,82,83,85,88,99,103,106,107,112,113,115,136,149,|4,15,5.0,None,0,1.0,0,5,0,6.0,60,None,6.0,&S4=1,3,5,10,11,14,15,16,17,18,19,20,22,26,29,30,31,32,33,39,41,42,43,46,47,48,49,53,57,59,60,62,68,70,71,72,73,74,77,80,81,82,83,85,88,99,103,106,107,112,113,115,136,149,|4,15,5.0,None,0,0.5,0,10,0,6.0,60,None,6.0,&S5=1,3,5,10,11,14,15,16,17,18,19,20,22,26,29,30,31,32,33,39,41,42,43,46,47,48,49,53,57,59,60,62,68,70,71,72,73,74,77,80,81,82,83,85,88,99,103,106,107,112,113,115,136,149,|4,15,5.0,None,0,None,0,0,0,0,0,None,None,";

        // loadSettings parses the four entries into local_data and bold_league, so the tree build
        // in resetFrame sees the new bold set.
        loadSettings();

        // resetFrame rebuilds the tree and lists and selects row 0, dropping any unapplied form
        // edits.
        resetFrame();

        // The earlier row is restored by its position in the rebuilt tree, not by its node.
        league_Tree.setSelectionRow(rows[0]);
    }

}

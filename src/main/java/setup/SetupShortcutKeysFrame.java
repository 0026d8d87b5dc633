/*
 * Provides a Swing window where the user binds shortcut keys to program functions, sport and
 * league tabs, and user views. Three lists hold what is still unbound (functions, tabs, keys), and
 * a table holds the bound name and key pairs. Assigning moves a name and a key from the lists into
 * the table, and removing puts both back in sorted position. The frame reads and writes one string
 * of "Name / Key" pairs joined by "&": reload parses it into the table, and saveAssignments writes
 * the table back to the settings and has each open sport frame rebuild its key map. reload must
 * run before any assign or remove, because it creates the list models and binds assigned_model.
 */
package setup;

import com.valrofen.data.League;
import com.valrofen.data.Sport;
import com.valrofen.util.BrowserLauncher;

import drawtab.SportFrame;
import drawtab.grid.ScheduleRegistry;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import zentavan.RowData;
import zentavan.UiFonts;

public class SetupShortcutKeysFrame extends javax.swing.JFrame
{
    /**
     * Default bindings, in the same "Name / Key&" format that saveAssignments writes; onDefaults
     * hands this string to reload. The trailing "&" adds no empty piece, because String.split
     * drops trailing empty strings. A name that matches no list entry is not bound, since
     * removeAssignedFromModel only binds names it finds in a model.
     */
    public static String defaultAssignments=
    "All Sports / A&"+
    "Football / F&"+
    "Basketball / K&"+
    "Baseball / B&"+
    "Hockey / H&"+
    "Other Sports / O&"+
    "Print / P&"+
    "Find / Shift-F&"+
    "Clear All / 5&"+
    "Clear Tab / 4&"+
    "Clear Visible / 7&"+
    "Columns Right / C&"+
    "Columns Left / Shift-C&"+
    "Tab Right / N&"+
    "Tab Left / Shift-N&"+
    "Time Order / T&"+
    "Last # / 3&"+
    "Game Lines / G&"+
    "Money Lines / M&"+
    "Odds Ticker / 1&"+
    "Notices / 2&"+
    "Max View / 6&"+
    "Half-Time Lines / Shift-H&";

    /**
     * The table's own model, captured by reload; it stays null until reload has run, so
     * addAssignment and the remove methods depend on that call.
     */
    DefaultTableModel assigned_model;
    /**
     * The unbound function, tab and key lists, replaced with fresh models on every reload.
     */
    DefaultListModel functions_model;
    DefaultListModel tabs_model;
    DefaultListModel keys_model;

    /**
     * Pairs each display name with the internal id that lookupKey returns; only the display names
     * appear in the functions list.
     */
    private final String functions[][]=
    {
        {"Print","print"},
        {"Find","find"},
        {"Clear All","clear_all"},
        {"Clear Tab","clear_tab"},
        {"Clear Visible","clear_visible"},
        {"Clear Game","clear_game"},
        {"Clear Sportsbook","clear_sportsbook"},
        {"Columns Right","columns_right"},
        {"Columns Left","columns_left"},
        {"Time Order","time_order"},
        {"Tab Right","next_tab"},
        {"Tab Left","previous_tab"},
        {"Last #","last_number"},
        {"Game Lines","game_lines"},
        {"Money Lines","money_lines"},
        {"1st-Half Lines","first_half_lines"},
        {"2nd-Half Lines","second_half_lines"},
        {"1st-Half ML Lines","first_half_ML_lines"},
        {"2nd-Half ML Lines","second_half_ML_lines"},
        {"Team Totals","team_total_lines"},
        {"1st-Quarter Lines","first_quarter_lines"},
        {"2nd-Quarter Lines","second_quarter_lines"},
        {"3rd-Quarter Lines","third_quarter_lines"},
        {"4th-Quarter Lines","fourth_quarter_lines"},
        {"Openers","openers"},
        {"ML Openers","ml_openers"},
        {"Odds Ticker","odds_ticker"},
        {"Notices","notices"},
        {"Max View","max_view"},
        {"Page Up","page_up"},
        {"Page Down","page_down"},
        {"Half-Time Lines","half_time_lines"},
        {"Next MyView","next_my_view"},
        {"Show sides/totals","default_side_total"},
        {"Show sides only","sides_only"},
        {"Show totals only","totals_only"},
        {"Highlight row","highlight_row"},
        {"Highlight column","highlight_column"},
        {"Highlight cell","highlight_cell"}
    };
    /**
     * Rows of display name and id ("sport_n", "league_n", "view_n") rebuilt by rebuildTabs. Rows
     * left unused keep a null name, which reload and lookupKey step over.
     */
    private String tabs[][];

    /**
     * Every key that can be bound, in the order the keys list shows. removeSelectedAssignments
     * also uses this order to put a returned multi-character key such as "Ctrl-B" back in place.
     */
    String keys[]=
    {
        "0","1","2","3","4","5","6","7","8","9",
        "A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z",
        "Shift-A","Shift-B","Shift-C","Shift-D","Shift-E","Shift-F","Shift-G","Shift-H","Shift-I","Shift-J",
        "Shift-K","Shift-L","Shift-M","Shift-N","Shift-O","Shift-P","Shift-Q","Shift-R","Shift-S","Shift-T",
        "Shift-U","Shift-V","Shift-W","Shift-X","Shift-Y","Shift-Z",
        "Ctrl-A","Ctrl-B","Ctrl-C","Ctrl-D","Ctrl-E","Ctrl-F","Ctrl-G","Ctrl-H","Ctrl-I","Ctrl-J",
        "Ctrl-K","Ctrl-L","Ctrl-M","Ctrl-N","Ctrl-O","Ctrl-P","Ctrl-Q","Ctrl-R","Ctrl-S","Ctrl-T",
        "Ctrl-U","Ctrl-V","Ctrl-W","Ctrl-X","Ctrl-Y","Ctrl-Z",
        "Alt-A","Alt-B","Alt-C","Alt-D","Alt-E","Alt-F","Alt-G","Alt-H","Alt-I","Alt-J",
        "Alt-K","Alt-L","Alt-M","Alt-N","Alt-O","Alt-P","Alt-Q","Alt-R","Alt-S","Alt-T",
        "Alt-U","Alt-V","Alt-W","Alt-X","Alt-Y","Alt-Z"
    };

    /**
     * Builds the widgets and the tab table but leaves the lists with placeholder data; reload
     * fills them and must be called before assigning or removing.
     */
    public SetupShortcutKeysFrame()
    {
        zentavan.Main.setWindowIcon(this);

        initComponents();

        // Done after initComponents, because the column model exists only once the table model is
        // installed.
        assigned_Table.getColumnModel().getColumn(0).
            setPreferredWidth(120);

        rebuildTabs();
    }

    /**
     * Fills tabs in three bands: fixed sport slots from 0 up to Sport.gridColumns-1, then one row
     * per usable league, then one row per user view. Skipped leagues do not leave gaps, except the
     * league with id 9. Each league id keeps the league's index in leagueData, not its compacted
     * row.
     */
    void rebuildTabs()
    {
        ScheduleRegistry model = zentavan.Main.gridModel;

        List leagues = java.util.Arrays.asList(model.leagueData.array);

        int numLeagues = leagues.size();
        int i,k,numViews,lim,numOffsetLgs=0,z=0;
        // Gives 106 rows beyond the league count; the sport slots plus the user views have to fit
        // within them, or a write past the end throws ArrayIndexOutOfBoundsException.
        tabs = new String[numLeagues+106][2];

        // Slot 0 is the combined tab, whose id "sport_0" stands for all sports.
        tabs[0][0] = "All Sports";
        tabs[0][1] = "sport_" + "0";
        for (i = 1 ; i < Sport.gridColumns ; i++)
        {
            // Slots 6 and 7 get fixed names instead of names read from the schedule; every other
            // sport slot takes the schedule sport at the same index.
            if (i==6)
            {
                tabs[6][0]="Other Sports";
            }
            else if (i == 7)
            {
                tabs[7][0]="ESports";
            }
            else
            {
                tabs[i][0]=((Sport)model.schedule.getSports().get(i)).getName();
            }
            // The id uses the slot index, so the sport at index 3 becomes "sport_3".
            tabs[i][1]="sport_"+(i);
        }

        // skip first "Sport.gridColumns" entries
        lim=numLeagues+Sport.gridColumns;
        // numOffsetLgs counts skipped leagues so the filled tab slots stay contiguous
        for (k=0,z=Sport.gridColumns;z<lim+numOffsetLgs && k<numLeagues && z-Sport.gridColumns<numLeagues;z++)
        {
            // z counts output positions from Sport.gridColumns, so z - Sport.gridColumns is the
            // league's index in the source list.
            League dev = (League)leagues.get(z-Sport.gridColumns);
            // A null league adds one to numOffsetLgs, so the next league moves up into the row it
            // would have taken.
            if (dev == null)
            {
                numOffsetLgs++;
                continue;
            }
            // A league whose id differs from its league id is left out and also closes the gap.
            if(dev.getId()!=dev.getLeagueId())
            {
                numOffsetLgs++;
                k++;
                continue;
            }
            // This league is skipped without raising numOffsetLgs, so its row stays null and
            // reload leaves it out of the list.
            if (dev.getId()==9)
            {
                k++;
                continue;
            }
            k++;
            // Example with G sport slots and leagues [A, null, B]: A goes to row G as "league_0",
            // the null raises the offset to 1, and B goes to row G+1 as "league_2".
            tabs[z-numOffsetLgs][0]=dev.getName();
            tabs[z-numOffsetLgs][1]="league_"+(z-Sport.gridColumns);
        }

        // Both branches leave numViews equal to the number of user views.
        if (zentavan.Main.settings.userViews.size() < 1)
            numViews=0;
        else
            numViews=zentavan.Main.settings.userViews.size();
        // z ends at Sport.gridColumns + numLeagues, so subtracting the skipped count gives the
        // first row after the last league written.
        z=z-numOffsetLgs;
        for (i=0;i<numViews;i++)
        {
            // User views are appended with ids by view position, for example "view_0" and
            // "view_1".
            tabs[z+i][0]=((RowData)zentavan.Main.settings.userViews.get(i)).name;
            tabs[z+i][1]="view_"+(i);
        }
    }

    /**
     * Rebuilds every list from scratch and then re-binds the pairs in saved_assignments. Calling
     * it with the current settings string discards unsaved edits, and calling it with
     * defaultAssignments resets to the defaults. The table is emptied first, so the result depends
     * only on the string passed in.
     */
    public void reload(String saved_assignments)
    {
        int count,i;
        setLocation(zentavan.Main.getFrameX(),zentavan.Main.getFrameY());
        // Run first, because the tab list below is built from the tabs array this refreshes.
        rebuildTabs();
        functions_model=new DefaultListModel();
        tabs_model=new DefaultListModel();
        keys_model=new DefaultListModel();

        // Insertion is case-insensitive and alphabetical, so the order of the functions array does
        // not matter.
        for (String[] s : functions)
            insertSortedItem(functions_model,s[0],0);
        // User views form the top block of the tab list, and a dashes row separates them from
        // sports and leagues. insertSortedItem uses that row to tell the two blocks apart.
        count=zentavan.Main.settings.userViews.size();
        for (i=0;i<count;i++)
        {
            insertSortedItem(tabs_model,((RowData)zentavan.Main.settings.userViews.get(i)).name,0);
        }
        if (count>0)
            tabs_model.addElement("--------------------");
        // tabs also holds the user views that rebuildTabs appended. Those are already listed above
        // the separator, so they are filtered out here by name, and the rest are sorted below it.
        for (String[] s : tabs)
        {
            if (s[0]==null) continue; // do not include unused sport nodes
            int j=0;
            for (int k=0;k<count;k++)
            {
                if (((RowData)zentavan.Main.settings.userViews.get(k)).name.equals(s[0]))
                {
                    j=1;
                    break;
                }
            }
            if (j==0)
                insertSortedItem(tabs_model,s[0],2);
        }
        // Keys keep the order of the keys array, not an alphabetical order.
        for (String key : keys)
            keys_model.addElement(key);

        assigned_model = (DefaultTableModel)assigned_Table.getModel();
        // Clears earlier rows so that only the pairs from saved_assignments remain bound.
        assigned_model.setRowCount(0);

        functions_List.setModel(functions_model);
        tabs_List.setModel(tabs_model);
        keys_List.setModel(keys_model);

        // The functions model is searched before the tabs model, so a name found in both lists is
        // bound as a function.
        if (saved_assignments != null && saved_assignments.length() >0)
        {
            removeAssignedFromModel(saved_assignments,functions_model);
            removeAssignedFromModel(saved_assignments,tabs_model);
        }
        // Scrolls the lists back to the top, since the rebuilt models may be shorter than what was
        // shown before.
        functions_ScrollPane.getVerticalScrollBar().setValue(0);
        keys_ScrollPane.getVerticalScrollBar().setValue(0);
        assigned_ScrollPane.getVerticalScrollBar().setValue(0);
    }

    /**
     * For each list entry named in saved_assignments, adds the pair to the table, removes the
     * entry from model, and takes its key out of keys_model. Each piece must contain " / "; a
     * piece without it gives indexOf -1 and substring throws. A key missing from keys_model is
     * still put in the table.
     */
    private void removeAssignedFromModel(String saved_assignments,DefaultListModel model)
    {
        String[] stored_assignments=saved_assignments.split("&");
        int limit=stored_assignments.length;
        int count = model.size();
        for (int i=0;i<count;i++) // loop through the model
        {
            String fn = (String)model.get(i); // get function name
            for (int p=0;p<limit;p++)
            {
                String combo=stored_assignments[p]; // get one combo
                int k = combo.indexOf(" / ");
                String fk = combo.substring(0,k); // extract function name
                String kk = combo.substring(k+3); // extract key sequence
                if (fk.equals(fn)) // if they match
                {
                    addAssignment(fk,kk);
                    // Stepping i and count back keeps the outer loop on the entry that has just
                    // moved into slot i.
                    model.remove(i);
                    i--;
                    count--;
                    int t = keys_model.size(); // key assigned, now remove from the avail keys
                    for (int j=0;j<t;j++)
                    {
                        String key = (String)keys_model.get(j);
                        if (kk.equals(key))
                        {
                            keys_model.remove(j);
                            break;
                        }
                    }


                }
            }
        }
    }

    /**
     * Maps a display name to its internal id, searching functions before tabs; for example "Tab
     * Right" gives "next_tab". It returns null when no name matches. Null rows in tabs never
     * match, because equals(null) is false.
     */
    public String lookupKey(String function_name)
    {
        int limit = functions.length;

        for (int i = 0; i < limit; i++)
        {
            if (function_name.equals(functions[i][0]))
            {
                return functions[i][1];
            }
        }

        limit = tabs.length;

        for (int i = 0; i < limit; i++)
        {
            if (function_name.equals(tabs[i][0]))
            {
                return tabs[i][1];
            }
        }

        return null;
    }

    /**
     * Inserting at the row count appends, so an index at or past the end adds the row at the
     * bottom.
     */
    public void insertAssignedRow(int row,String function_name,String key_identifier)
    {
        String row_data[]=new String[2];
        row_data[0]=function_name;
        row_data[1]=key_identifier;

        if (assigned_model.getRowCount() < row)
            assigned_model.addRow(row_data);
        else
            assigned_model.insertRow(row,row_data);
    }

    /**
     * Inserts item into a case-insensitive sorted list. Flag 0 sorts within the whole list, flag 1
     * sorts within the block above the dashes separator, and flag 2 sorts within the block below
     * it. When no user views exist there is no separator, so any flag is treated as 0.
     */
    public static void insertSortedItem(DefaultListModel model,String item,int position_flag)
    {
        boolean inserted=false;
        String temp = item.toLowerCase();
        if (zentavan.Main.settings.userViews.isEmpty())
            position_flag=0;

        switch (position_flag)
        {
            case 0:
                int limit=model.size();
                // Example: adding "Find" to ["Clear All", "Print"] places it before "Print", the
                // first entry that sorts after it; if no entry sorts after, it is appended.
                for (int i=0;i<limit;i++)
                {
                    String s = (String)model.get(i);
                    temp = item.toLowerCase();
                    String tt = s.toLowerCase();
                    if (temp.compareTo(tt) < 0)
                    {
                        inserted=true;
                        model.add(i,item);
                        break;
                    }
                }
                if (inserted==false)
                    model.addElement(item);
                break;

            case 1:
                limit=model.size();
                int z;
                for (z=0;z<limit;z++)
                {
                    String n = (String)model.get(z);
                    // Stops at the separator, so the item cannot land among the sports and
                    // leagues.
                    if (n.startsWith("-----")) break;
                    temp = item.toLowerCase();
                    if (temp.compareTo(n.toLowerCase()) < 0)
                    {
                        inserted=true;
                        model.add(z,item);
                        break;
                    }
                }
                // Reaching the separator or the end inserts at that index, just above the
                // separator.
                if (inserted==false)
                    model.add(z,item);
                break;

            // Flag 2 expects the separator to be present; the first loop finds its index.
            case 2:
                limit=model.size();
                for (z=0;z<limit;z++)
                {
                    String n = (String)model.get(z);
                    if (n.startsWith("-----")) break;
                }
                // Moves past the separator. For example, in [view, "-----", "Football", "NBA"],
                // adding "Hockey" searches from index 2 and lands at index 3.
                z++;
                for (;z<limit;z++)
                {
                    String n = (String)model.get(z);
                    temp = item.toLowerCase();
                    if (temp.compareTo(n.toLowerCase()) < 0)
                    {
                        inserted=true;
                        model.add(z,item);
                        break;
                    }
                }
                if (inserted==false)
                    model.add(z,item);
                break;
        }

    }

    /**
     * Moves the selected entry of list and the selected key into the table. The caller must make
     * sure list has a selection, because a null value would fail on startsWith. list_items is not
     * read.
     */
    public void assignSelected(JList list,String[][] list_items)
    {
        int list_index=list.getSelectedIndex();
        int keys_index=keys_List.getSelectedIndex();
        if (keys_index < 0)
        {
            JOptionPane.showMessageDialog(this,
                "Please select a shortcut-key before you click 'Assign'.");
            return;
        }
        DefaultListModel list_model=(DefaultListModel)list.getModel();
        String function_name=(String)list.getSelectedValue();
        // The dashes row is not a function, so selecting it assigns nothing.
        if (function_name.startsWith("-----")) return;

        addAssignment(function_name,(String)keys_List.getSelectedValue());
        // Removed by index, because assignments are not tracked by value in the lists.
        list_model.remove(list_index);
        keys_model.remove(keys_index);
    }

    /**
     * Keeps the table ordered by function name using a case-sensitive compareTo, unlike the
     * lowercase comparison in insertSortedItem. For example, "Find" goes above an existing "Print"
     * row.
     */
    private void addAssignment(String function_name,String selected_key)
    {
        boolean inserted=false;
        int tot_rows=assigned_model.getRowCount();
        for (int row=0;row<tot_rows;row++)
        {
            if (function_name.compareTo((String)assigned_model.getValueAt(
                row,0)) < 0)
            {
                inserted=true;
                insertAssignedRow(row,function_name,selected_key);
                break;
            }
        }

        if (inserted==false)
            insertAssignedRow(tot_rows,function_name,selected_key);
    }

    /**
     * Returns each selected row's name and key to their lists. Rows are processed from the highest
     * index to the lowest, so removing one row does not shift the rows still waiting.
     */
    public void removeSelectedAssignments()
    {
        int[] selected_rows=assigned_Table.getSelectedRows();
        int i,row_index,tot_sel_rows=selected_rows.length;
        if (tot_sel_rows == 0)
        {
            JOptionPane.showMessageDialog(this,
                "Please select assigned functions to remove before you "+
                "click 'Remove'.");
            return;
        }

        for (i=tot_sel_rows-1;i>=0;i--)
        {
            row_index=selected_rows[i];
            String function_name=(String)assigned_model.getValueAt(
                row_index,0);
            String key_pressed=(String)assigned_model.getValueAt(
                row_index,1);
            assigned_model.removeRow(row_index);

            // A name is first looked for in the functions array; only if it is not there is it
            // returned to the tab list, where user views are checked.
            if (!moveBackToList(function_name,functions_model,
                functions,false))
                moveBackToList(function_name,tabs_model,
                    tabs, true);

            boolean inserted=false;
            int tot_keys=keys_model.size();
            // indexOf returns -1 for a key that is not in keys, so the test fails and such a key
            // ends up appended at the end.
            List<String> order=java.util.Arrays.asList(keys);
            for (int j=0;j<tot_keys;j++)
            {
                String skey=(String)keys_model.get(j);
                // A returned single-character key goes before the first entry that sorts after
                // it, or before the first entry longer than one character. Example: returning "5"
                // to "0".."4","6"... places it before "6". A longer key goes before the first
                // entry that comes after it in keys.
                if (key_pressed.length()>1 ?
                    order.indexOf(key_pressed)>=0 && order.indexOf(key_pressed)<order.indexOf(skey) :
                    (key_pressed.compareTo(skey) < 0 || skey.length()>1))
                {
                    keys_model.add(j,key_pressed);
                    inserted=true;
                    break;
                }
            }
            // No entry sorts after the key, so it goes last.
            if (inserted==false)
                keys_model.addElement(key_pressed);
        }

    }


    /**
     * Reinserts function_name into list_model if it appears in list_items, and reports whether it
     * did. When check_myviews is set, user view names go above the separator (flag 1) and other
     * tabs go below it (flag 2). A name found in neither place is not added back to any list.
     */
    private boolean moveBackToList(String function_name,
        DefaultListModel list_model,String[][] list_items,
        boolean check_myviews)
    {
        int i,j=0;
        if (check_myviews)
        {
            int limit=zentavan.Main.settings.userViews.size();
            // With no user views, flag 0 is used, which matches insertSortedItem's own fallback.
            if (limit==0) j=0; // continue to check the list for a possible tab
            else
            {
                for (i=0;i<limit;i++)
                    if (((RowData)zentavan.Main.settings.userViews.get(i)).name.equals(function_name))
                    {
                        insertSortedItem(list_model,function_name,1);
                        return true;
                    }
                // j is still 0 here, so tabs go below the separator whenever views exist.
                if (j==0) j=2;
            }
        }


        boolean result=false;
        for (String[] n : list_items)
        {
            if (function_name.equals(n[0]))
            {
                result=true;
                insertSortedItem(list_model,function_name,j);
                break;
            }
        }
        return result;
    }

    /**
     * With zero rows nothing gets selected and removeSelectedAssignments shows its prompt. onDefaults
     * checks the row count first for that reason.
     */
    public void removeAllAssignments()
    {
        assigned_Table.getSelectionModel().setSelectionInterval(0,
            assigned_model.getRowCount()-1);
        removeSelectedAssignments();
    }

    /**
     * Writes the table rows in order as "Name / Key&", the format reload and
     * removeAssignedFromModel parse. For example, one row "Print", "P" gives "Print / P&", and an
     * empty table gives "". Settings are updated before the sport frames are asked to rebuild.
     */
    public void saveAssignments()
    {
        String assignments="";
        int i,tot_rows=assigned_model.getRowCount();
        for (i=0;i<tot_rows;i++)
        {
            assignments+=
                assigned_model.getValueAt(i,0)+" / "+
                assigned_model.getValueAt(i,1)+"&";
        }
        zentavan.Main.settings.setShortcutKeys(assignments);

        // rebuild the key bindings of every open sport frame
        int t = zentavan.Main.sportFrames.size();

        for (i=0;i<t;i++)
        {
            SportFrame frame = (SportFrame)zentavan.Main.sportFrames.get(i);

            frame.setupKeyInputMap();
        }
    }

    /**
     * Prints a key event's modifiers and a short key label, but only in test mode.
     */
    private void logKeyEvent(String origin,KeyEvent e)
    {
        if (!zentavan.Main.testMode)
            return;

        int keyCode=e.getKeyCode();
        String keyText="";

        // These ranges match the KeyEvent VK_A..VK_Z and VK_0..VK_9 codes, so the label is the
        // character itself; for example, code 72 gives "H".
        if (keyCode >= 65 && keyCode <= 90)
            keyText=""+(char)(keyCode-65+65);
        else if (keyCode >= 48 && keyCode <= 57)
            keyText=""+(char)(keyCode-48+48);
        else if (keyCode == 112)
            keyText="F"+(char)(keyCode-112+49);
        else if (keyCode == 524)
            keyText="WIN";
        else if (keyCode == 38)
            keyText="up";
        else if (keyCode == 40)
            keyText="down";
        else if (keyCode == 33)
            keyText="PgUp";
        else if (keyCode == 34)
            keyText="PgDn";

        System.out.println("SetupShortcutKeysFrame.key_press: "+
            " ("+origin+") "+
            "Shift "+e.isShiftDown()+" "+
            "Ctrl "+e.isControlDown()+" "+
            "Alt "+e.isAltDown()+" "+
            "AltGraph "+e.isAltGraphDown()+" "+
            "Action "+e.isActionKey()+" "+
            "Meta "+e.isMetaDown()+" "+
            "Code "+keyText);
    }

    /**
     * Creates the widgets, wires the buttons and key listeners to the on* handlers, and lays out
     * the window.
     */
    private void initComponents()
    {
        jLabel1=new JLabel();
        assign_Button=new JButton();
        remove_Button=new JButton();
        functions_ScrollPane=new JScrollPane();
        functions_List=new JList();
        jLabel2=new JLabel();
        keys_ScrollPane=new JScrollPane();
        keys_List=new JList();
        jLabel3=new JLabel();
        cancel_Button=new JButton();
        save_Button=new JButton();
        apply_Button=new JButton();
        remove_all_Button=new JButton();
        defaults_Button=new JButton();
        assigned_ScrollPane=new JScrollPane();
        assigned_Table=new JTable();
        jLabel6=new JLabel();
        jScrollPane1=new JScrollPane();
        tabs_List=new JList();
        help_Button=new JButton();

        setTitle("Shortcut-keys Setup");
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                onFormKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                onFormKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onFormKeyTyped(evt);
            }
        });

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Shortcut-keys assigned:");

        assign_Button.setFont(UiFonts.plainFont());
        assign_Button.setText("Assign -->");
        assign_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onAssign(evt);
            }
        });

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("Remove <--");
        remove_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRemove(evt);
            }
        });

        functions_List.setFont(UiFonts.plainFont());
        // Placeholder entries shown only until reload installs a DefaultListModel; assignSelected
        // casts the list model to that class, so it depends on reload.
        functions_List.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Clear All", "Clear Game", "Clear Page", "Clear Sportsbook", "Clear Tab", "Columns Left", "Columns Right", "Last #", "Lines-Game", "Lines-ML", "Max View", "Notices", "Odds Ticker", "Page Down", "Page Up", "Print", "Sport Baseball", "Sport Basketball", "Sport Football", "Sport Hockey", "Tab Right", "Tab Left" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        functions_List.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        functions_List.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                onFunctionsKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                onFunctionsKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onFunctionsKeyTyped(evt);
            }
        });
        functions_ScrollPane.setViewportView(functions_List);

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setText("Functions:");

        keys_List.setFont(UiFonts.plainFont());
        keys_List.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        keys_ScrollPane.setViewportView(keys_List);

        jLabel3.setFont(UiFonts.plainFont());
        jLabel3.setText("Shortcut-keys:");

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCancel(evt);
            }
        });

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        save_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSaveAndClose(evt);
            }
        });

        apply_Button.setFont(UiFonts.plainFont());
        apply_Button.setText("Apply");
        apply_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onApply(evt);
            }
        });

        remove_all_Button.setFont(UiFonts.plainFont());
        remove_all_Button.setText("Remove All <<--");
        remove_all_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRemoveAll(evt);
            }
        });

        defaults_Button.setFont(UiFonts.plainFont());
        defaults_Button.setText("Defaults");
        defaults_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onDefaults(evt);
            }
        });

        assigned_Table.setFont(UiFonts.plainFont());
        // The table has two string columns, Function and Key, and neither is editable, so the
        // table can only change through assign and remove.
        assigned_Table.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Function", "Key"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // A double click on a row removes the selected assignments.
        assigned_Table.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onTableMouse(evt);
            }
        });
        assigned_ScrollPane.setViewportView(assigned_Table);

        jLabel6.setText("Tabs:");

        tabs_List.setFont(UiFonts.plainFont());
        // Placeholder tab names, replaced by reload just as the function list is.
        tabs_List.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Football", "NFL", "College Football", "Basketball", "NBA", "College Basketball" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane1.setViewportView(tabs_List);

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onHelp(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel2)
                            .addComponent(jLabel6)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                            .addComponent(functions_ScrollPane))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(keys_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(defaults_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(remove_all_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(assign_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(remove_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(help_Button))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(apply_Button)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(save_Button)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel_Button))
                    .addComponent(assigned_ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Gives the three move buttons the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {assign_Button, remove_Button, remove_all_Button});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(keys_ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(assign_Button)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(remove_Button)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(remove_all_Button)
                        .addGap(49, 49, 49)
                        .addComponent(defaults_Button)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 249, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(functions_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 210, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE))
                    .addComponent(assigned_ScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel_Button)
                    .addComponent(save_Button)
                    .addComponent(apply_Button)
                    .addComponent(help_Button))
                .addContainerGap())
        );

        // Sizes the window to the layout's preferred sizes.
        pack();
    }

    /**
     * A double click calls the same path as the Remove button.
     */
    void onTableMouse(MouseEvent evt)
    {
        if (evt.getClickCount()==2)
        {
            removeSelectedAssignments();
        }
    }

    /**
     * Clears the table only when it has rows, then rebuilds every list and binds the default
     * pairs. Nothing is stored until Apply or Save.
     */
    void onDefaults(ActionEvent evt)
    {
        if (assigned_model.getRowCount() > 0) removeAllAssignments();
        reload(defaultAssignments);
    }

    /**
     * A function selection takes priority: if both lists have a selection, the tab is ignored.
     */
    void onAssign(ActionEvent evt)
    {
        if (functions_List.getSelectedIndex() < 0)
        {
            if (tabs_List.getSelectedIndex() < 0)
            {
                JOptionPane.showMessageDialog(this,
                    "Please select a function or a tab before you click "+
                    "'Assign'.");
            }
            else
            {
                assignSelected(tabs_List,tabs);
            }
        }
        else
        {
            assignSelected(functions_List,functions);
        }
    }

    void onRemove(ActionEvent evt)
    {
        removeSelectedAssignments();
    }

    void onRemoveAll(ActionEvent evt)
    {
        removeAllAssignments();
    }

    void onApply(ActionEvent evt)
    {
        saveAssignments();
    }

    /**
     * Stores the bindings and then hides the window without disposing it, so it can be shown again
     * after another reload.
     */
    void onSaveAndClose(ActionEvent evt)
    {
        saveAssignments();
        setVisible(false);
    }

    /**
     * Hides the window without storing. Edits stay in the models until the next reload replaces
     * them.
     */
    final void onCancel(ActionEvent evt)
    {
        setVisible(false);
    }

    /**
     * Opens the session's help address in the system browser.
     */
    final void onHelp(ActionEvent evt)
    {
        BrowserLauncher.openURL(zentavan.Main.session.helpUrl);
    }

    /**
     * The form and function-list key handlers only log through logKeyEvent and do not bind keys.
     */
    void onFormKeyReleased(KeyEvent evt)
    {
        logKeyEvent("formKeyReleased:",evt);
    }
    void onFormKeyTyped(KeyEvent evt)
    {
        logKeyEvent("formKeyTyped:",evt);
    }
    void onFormKeyPressed(KeyEvent evt)
    {
        logKeyEvent("formKeyPressed:",evt);
    }
    void onFunctionsKeyPressed(KeyEvent evt)
    {
        logKeyEvent("functions_ListKeyPressed:",evt);
    }
    void onFunctionsKeyReleased(KeyEvent evt)
    {
        logKeyEvent("functions_ListKeyReleased:",evt);
    }
    void onFunctionsKeyTyped(KeyEvent evt)
    {
        logKeyEvent("functions_ListKeyTyped:",evt);
    }
    private JList functions_List;
    private JList tabs_List;
    private JList keys_List;
    private JScrollPane keys_ScrollPane;
    private JScrollPane functions_ScrollPane;
    private JScrollPane assigned_ScrollPane;
    private JTable assigned_Table;
    /**
     * Scroll pane that holds tabs_List.
     */
    private JScrollPane jScrollPane1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JButton assign_Button;
    private JButton remove_Button;
    private JButton cancel_Button;
    private JButton save_Button;
    private JButton apply_Button;
    private JButton remove_all_Button;
    private JButton defaults_Button;
    private JButton help_Button;
}

/*
 * Lets the user choose, for one league, which sportsbooks go in a selected list and which in a
 * must-include list, by moving Sportsbook rows between an available list and those two lists.
 * loadLeague reads two id sets from Main.settings, and refreshLists rebuilds the three list models
 * from the schedule's sportsbooks, then moves rows whose ids are in each set. The two radio
 * buttons share one group and decide which right-hand list each add and remove acts on, so
 * refreshLists switches them while it moves rows and restores the user's choice afterwards.
 * data_changed tracks unsaved edits for closeFrame. saveSportsbooks writes both lists back as
 * comma-separated id strings, reopens the middle alert setup frame, and clears the cached middle
 * alerts under the settings write lock.
 */
package setup.middle;

import com.valrofen.data.Sportsbook;

import drawtab.SportFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.TreeSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import middle.MiddleAlert;

import zentavan.Main;
import zentavan.UiFonts;

import setup.columns.SetupFixedScrollFrame;

import settings.Settings;

public class SetupMiddleSportsbooksFrame extends JFrame {

    /**
     * loadLeague and saveSportsbooks switch on this type, and only the MIDDLE case reads or writes
     * settings.
     */
    public enum Types {MIDDLE};
    Types type;
    /**
     * Model of the left-hand list; populateModels refills it with the schedule's sportsbooks, and
     * rows leave it and come back as the user adds and removes.
     */
    DefaultListModel available_sportsbooks_model = null;
    DefaultListModel sportsbooks_model = null;
    DefaultListModel must_include_model = null;
    /**
     * Set by adds and removes; closeFrame asks for confirmation while it is true, loadLeague and
     * saveSportsbooks reset it, and refreshLists restores it after its own adds.
     */
    boolean data_changed = false;
    /**
     * Sportsbook ids (the int from getId, boxed) of the selected list; refreshLists and
     * saveSportsbooks both allow it to be null.
     */
    TreeSet sportsbooks_set;
    /**
     * Sportsbook ids of the must-include list, handled the same way as sportsbooks_set.
     */
    TreeSet must_include_set;
    /**
     * Key for both settings maps when loading, and for setMiddleSportsbooks when saving.
     */
    String league_type;

    /**
     * Constructor... sets the frame icon, starts up all the components in the frame.
     */
    public SetupMiddleSportsbooksFrame() {
        Main.setWindowIcon(this);
        initComponents();
    }

    /**
     * loads the league and sportsbooks into the lists
     */
    public void loadLeague(Types type, String league_type) {
        // The frame is placed at the position Main supplies before its lists are filled.
        this.setLocation(Main.getFrameX(), Main.getFrameY());
        this.type = type;
        this.league_type = league_type;
        
        switch (type){
        case MIDDLE:
            // The fields keep the set objects the settings maps return, and saveSportsbooks later
            // clears and refills those same objects when they are not null.
            sportsbooks_set = Main.settings.middleSportsbooks.get(league_type);
            must_include_set = Main.settings.middleSportsbookPoints.get(league_type);
            break;
        default:
            break;
        }
        
        // A fresh load starts with no unsaved edits; refreshLists keeps this value even though its
        // internal adds set the flag.
        data_changed = false;

        // All three models must exist before populateModels, which clears each of them.
        available_sportsbooks_model = new DefaultListModel();
        sportsbooks_model = new DefaultListModel();
        must_include_model = new DefaultListModel();
        populateModels();
        refreshLists();
    }

    /**
     * clears the models for the available sportsbooks, the must include sportsbooks, and the regular sportsbooks,
     * fills the available model with all sportsbooks and attaches the models to the lists.
     */
    private void populateModels(){
        // Clearing all three first puts every sportsbook back in the available list only, the
        // starting point refreshLists builds from.
        available_sportsbooks_model.clear();
        sportsbooks_model.clear();
        must_include_model.clear();

        // The values collection is cast to Sportsbook, and each row goes in through the shared
        // sorted-insert helper rather than being appended.
        for (Sportsbook sportsbook : (Collection<Sportsbook>) Main.gridModel.schedule.getSportsbooks().values()) {
            SetupFixedScrollFrame.insertSortedSportsbook(available_sportsbooks_model, sportsbook);
        }
        // JList.setModel also clears each list's selection, so refreshLists' later adds append in
        // order instead of inserting before a selected row.
        available_sportsbooks_List.setModel(available_sportsbooks_model);
        sportsbooks_List.setModel(sportsbooks_model);
        must_include_List.setModel(must_include_model);
    }

    /**
     * refreshes the lists. This starts by moving all the rows of the selected sportsbooks list and the must include list back to the available list.
     * Next, we move all of the items selected from Main.settings back into the appropriate list.
     */
    public void refreshLists() {
        // Saved because addSelected below sets data_changed, and placing saved rows is not a user
        // edit.
        boolean data_changed_old = data_changed;
        populateModels();

        // The user's radio choice is remembered here and restored at the end, because the two
        // passes below switch the radio buttons to steer addSelected.
        boolean must_include_saved = must_include_RadioButton.isSelected();

        // addSelected sends rows to the list whose radio button is chosen, so this pass fills the
        // selected list.
        selected_RadioButton.setSelected(true);

        TreeSet checks = sportsbooks_set;
        int avail_size = available_sportsbooks_model.size();
        if (checks != null) {
            if (checks.size() > 0) {
                // Sized by the set, the most matches expected; Arrays.copyOf trims it to the
                // number found. Example: set {3, 7, 9} with only ids 3 and 9 in the schedule gives
                // position 2 and a two-index selection.
                int[] avail_indexes = new int[checks.size()];
                int position = 0;
                for (int x = 0; x < avail_size; x++) {
                    Sportsbook sportsbook = (Sportsbook) available_sportsbooks_model.getElementAt(x);
                    if (checks.contains(sportsbook.getId())) {
                        avail_indexes[position++] = x;
                    }
                }
                // Skipping when nothing matched avoids addSelected's no-selection error dialog.
                if (position > 0) {
                    available_sportsbooks_List.setSelectedIndices(Arrays.copyOf(avail_indexes, position));
                    addSelected();
                }
                data_changed = data_changed_old;
            }
        }

        // The second pass fills the must-include list in the same way.
        must_include_RadioButton.setSelected(true);

        checks = must_include_set;
        // Size is read again because the first pass removed rows from the available model: 10 rows
        // with 3 moved leaves 7, and the indices shift.
        avail_size = available_sportsbooks_model.size();
        if (checks != null) {
            if (checks.size() > 0) {
                int[] avail_indexes = new int[checks.size()];
                int position = 0;
                for (int x = 0; x < avail_size; x++) {
                    Sportsbook sportsbook = (Sportsbook) available_sportsbooks_model.getElementAt(x);
                    if (checks.contains(sportsbook.getId())) {
                        avail_indexes[position++] = x;
                    }
                }
                if (position > 0) {
                    available_sportsbooks_List.setSelectedIndices(Arrays.copyOf(avail_indexes, position));
                    addSelected();
                }
                data_changed = data_changed_old;
            }
        }

        if (must_include_saved) {
            must_include_RadioButton.setSelected(true);
        } else {
            selected_RadioButton.setSelected(true);
        }
    }

    /**
     * moves the currently selected rows from the available list to the selected sportsbooks list or the must-include sportsbooks list.
     */
    private void addSelected() {
        // getSelectedIndices returns indices in ascending order, which the removal loop below
        // relies on.
        int[] indexes = available_sportsbooks_List.getSelectedIndices();
        // With nothing selected, only the dialog is shown and data_changed keeps its value.
        if (indexes.length == 0) {
            JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Available Sportsbooks before you click on the Add button.", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            if (must_include_RadioButton.isSelected()) {
                for (int x = 0; x < indexes.length; x++) {
                    int index = indexes[x];
                    Sportsbook sel_object = (Sportsbook) available_sportsbooks_List.getModel().getElementAt(index);
                    // If the target list has a selected row, each new row goes in before it and
                    // the selection moves down one, so the added rows keep their order. Example:
                    // with the selection at 2, A goes in at 2 and the selection moves to 3, then B
                    // goes in at 3, both ahead of the row that was at 2.
                    int sel = must_include_List.getSelectedIndex();
                    if (sel < 0) {
                        must_include_model.addElement(sel_object);
                    } else {
                        must_include_model.add(sel, sel_object);
                        must_include_List.clearSelection();
                        must_include_List.setSelectedIndex(sel + 1);
                    }
                }
            } else {
                for (int x = 0; x < indexes.length; x++) {
                    int index = indexes[x];
                    Sportsbook sel_object = (Sportsbook) available_sportsbooks_List.getModel().getElementAt(index);
                    // The same insert-before-selection rule as in the must-include branch.
                    int sel = sportsbooks_List.getSelectedIndex();
                    if (sel < 0) {
                        sportsbooks_model.addElement(sel_object);
                    } else {
                        sportsbooks_model.add(sel, sel_object);
                        sportsbooks_List.clearSelection();
                        sportsbooks_List.setSelectedIndex(sel + 1);
                    }
                }
            }
            // Rows are all read before any is removed, and removal runs from the highest index
            // down so lower indices still point at their rows; for example, [1, 4] removes 4 and
            // then 1.
            for (int x = indexes.length - 1; x >= 0; x--) {
                available_sportsbooks_model.remove(indexes[x]);
            }
            data_changed = true;
        }
    }

    /**
     * moves all the rows in the list of available sportsbooks to the selected or must-include lists.
     */
    private void addAllAvailable() {
        // Row 0 is taken until the available model is empty, so rows reach the target in
        // available-list order.
        if (must_include_RadioButton.isSelected()) {
            while (available_sportsbooks_model.size() > 0) {
                Sportsbook sel_object = (Sportsbook) available_sportsbooks_model.getElementAt(0);
                available_sportsbooks_model.remove(0);
                // When the target has a selected row, each row goes in before it and the selection
                // steps down, as in addSelected.
                int sel = must_include_List.getSelectedIndex();
                if (sel < 0) {
                    must_include_model.addElement(sel_object);
                } else {
                    must_include_model.add(sel, sel_object);
                    must_include_List.setSelectedIndex(sel + 1);
                }
            }
        } else {
            while (available_sportsbooks_model.size() > 0) {
                Sportsbook sel_object = (Sportsbook) available_sportsbooks_model.getElementAt(0);
                available_sportsbooks_model.remove(0);
                int sel = sportsbooks_List.getSelectedIndex();
                if (sel < 0) {
                    sportsbooks_model.addElement(sel_object);
                } else {
                    sportsbooks_model.add(sel, sel_object);
                    sportsbooks_List.setSelectedIndex(sel + 1);
                }
            }
        }
        // This is set even when the available list was already empty.
        data_changed = true;
    }

    /**
     * moves all selected rows from the currently selected list into the available list of sportsbooks.
     */
    private void removeSelected() {
        // The radio button decides which right-hand list the rows are taken from.
        if (must_include_RadioButton.isSelected()) {
            int[] indexes = must_include_List.getSelectedIndices();
            if (indexes.length == 0) {
                JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Must-include Sportsbooks before you click on the Remove button.", "Error", JOptionPane.ERROR_MESSAGE);
            } else {
                for (int x = 0; x < indexes.length; x++) {
                    int index = indexes[x];
                    Sportsbook sel_object = (Sportsbook) must_include_List.getModel().getElementAt(index);
                    // Returned rows go through the sorted-insert helper, so they are placed among
                    // the available rows rather than added at the end.
                    SetupFixedScrollFrame.insertSortedSportsbook(available_sportsbooks_model, sel_object);
                }
                // Source rows are removed from the highest index down after all have been copied,
                // so the indices read above stay valid.
                for (int x = indexes.length - 1; x >= 0; x--) {
                    must_include_model.remove(indexes[x]);
                }
            }
        } else {
            int[] indexes = sportsbooks_List.getSelectedIndices();
            if (indexes.length == 0) {
                JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Selected Sportsbooks before you click on the Remove button.", "Error", JOptionPane.ERROR_MESSAGE);
            } else {
                for (int x = 0; x < indexes.length; x++) {
                    int index = indexes[x];
                    Sportsbook sel_object = (Sportsbook) sportsbooks_List.getModel().getElementAt(index);
                    SetupFixedScrollFrame.insertSortedSportsbook(available_sportsbooks_model, sel_object);
                }
                // The same descending removal as in the must-include branch.
                for (int x = indexes.length - 1; x >= 0; x--) {
                    sportsbooks_model.remove(indexes[x]);
                }
            }
        }
        data_changed = true;
    }

    /**
     * moves all the currently selected/must include sportsbooks to the available list
     */
    private void removeAllToAvailable() {
        if (must_include_RadioButton.isSelected()) {
            while (must_include_model.size() > 0) {
                Sportsbook sel_object = (Sportsbook) must_include_model.getElementAt(0);
                must_include_model.remove(0);
                // Unlike in removeSelected, a row goes in at the available list's selected index
                // when there is one, and that index never moves, so each later row lands ahead of
                // the earlier ones: A and then B at index 2 gives B, A. With no selection, rows
                // are appended at the end, unsorted.
                int sel = available_sportsbooks_List.getSelectedIndex();
                if (sel < 0) {
                    available_sportsbooks_model.addElement(sel_object);
                } else {
                    available_sportsbooks_model.add(sel, sel_object);
                }
            }
        } else {
            while (sportsbooks_model.size() > 0) {
                Sportsbook sel_object = (Sportsbook) sportsbooks_model.getElementAt(0);
                sportsbooks_model.remove(0);
                int sel = available_sportsbooks_List.getSelectedIndex();
                if (sel < 0) {
                    available_sportsbooks_model.addElement(sel_object);
                } else {
                    available_sportsbooks_model.add(sel, sel_object);
                }
            }
        }
        // After the inserts the old selection index points at a different row, so the selection is
        // cleared.
        available_sportsbooks_List.clearSelection();
        data_changed = true;
    }

    /**
     * saves all the sportsbooks
     */
    void saveSportsbooks() {
        // Each id string is built in list order with commas between ids: ids 4, 12, 7 give
        // "4,12,7", and an empty list gives an empty string.
        String sportsbooks_string = "";
        String must_include_string = "";            //Save the must include sportsbooks
        int ikey;
        if (must_include_model.size() >= 0) {
            // The set field is created if null or emptied in place, then refilled below so that it
            // holds the same ids as the saved string.
            if (must_include_set == null) {
                must_include_set = new TreeSet();
            } else {
                must_include_set.clear();
            }
        }
        for (int x = 0; x < must_include_model.size(); x++) {
            Sportsbook sportsbook = (Sportsbook) must_include_model.getElementAt(x);
            ikey = sportsbook.getId();
            must_include_set.add(ikey);
            if (x == 0) {
                must_include_string += "" + ikey;
            } else {
                must_include_string += "," + ikey;
            }
        }
        
        if (sportsbooks_model.size() >= 0) {
            // The same create-or-empty step for the selected set.
            if (sportsbooks_set == null) {
                sportsbooks_set = new TreeSet();
            } else {
                sportsbooks_set.clear();
            }
        }
        for (int x = 0; x < sportsbooks_model.size(); x++) {
            Sportsbook sportsbook = (Sportsbook) sportsbooks_model.getElementAt(x);
            ikey = sportsbook.getId();
            sportsbooks_set.add(ikey);
            if (x == 0) {
                sportsbooks_string += "" + ikey;
            } else {
                sportsbooks_string += "," + ikey;
            }
        }
        
        switch(type){
        case MIDDLE:
            // Settings are written from the two strings; the set fields were refilled above to
            // match them.
            Main.settings.setMiddleSportsbooks(league_type, sportsbooks_string, must_include_string);
            
            // The league list index is read before openNew and set again after it, so the same row
            // is selected once openNew has run.
            int index = SportFrame.middle_alert_setup_frame.getLeagueList().getSelectedIndex();
            SportFrame.middle_alert_setup_frame.openNew();
            SportFrame.middle_alert_setup_frame.getLeagueList().setSelectedIndex(index);
            
            // The cached middle alerts are cleared while holding the write lock of
            // Settings.middleLock, so no holder of that lock sees the three maps partly cleared;
            // finally releases the lock even if a clear throws.
            ReentrantReadWriteLock.WriteLock lock = Settings.middleLock.writeLock();
            lock.lock();
            try{
                MiddleAlert.alertsByGame.clear();
                MiddleAlert.alertsByLine.clear();
                MiddleAlert.alertsById.clear();
            }finally{
                lock.unlock();
            }
            break;
        default:
            break;
        }
        
        
        // Marks the lists as saved, so closeFrame will not ask for confirmation.
        data_changed = false;
    }

    /**
     * checks if the user made any changes before closing the window. If they have, they are asked whether or not they are sure they want to closed.
     * If they are sure, the window is closed.
     */
    void closeFrame() {
        if (data_changed) {
            // showConfirmDialog returns 0 (YES_OPTION) for Yes; No or closing the dialog leaves
            // the frame open with its edits.
            if (JOptionPane.showConfirmDialog(this, "Data has changed, are you sure you want to close the setup?", "Confirm", JOptionPane.YES_NO_OPTION) == 0) {
                // The frame is only hidden, so its components and models remain.
                setVisible(false);
            }
        } else {
            setVisible(false);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every component is created before it is configured, because the layout below refers to
        // all of them.
        selected_sportsbooks_buttonGroup = new javax.swing.ButtonGroup();
        jScrollPane2 = new javax.swing.JScrollPane();
        sportsbooks_List = new javax.swing.JList();
        add_Button = new javax.swing.JButton();
        add_all_Button = new javax.swing.JButton();
        remove_Button = new javax.swing.JButton();
        remove_all_Button = new javax.swing.JButton();
        deselect_Button = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        available_sportsbooks_List = new javax.swing.JList();
        jLabel3 = new javax.swing.JLabel();
        save_jButton = new javax.swing.JButton();
        cancel_Button = new javax.swing.JButton();
        selected_RadioButton = new javax.swing.JRadioButton();
        must_include_RadioButton = new javax.swing.JRadioButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        must_include_List = new javax.swing.JList();

        // Closing the window does nothing by itself; the listener added next gets this frame, and
        // onWindowClosing routes the close through closeFrame so unsaved edits are confirmed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Select Sportsbooks");
        addWindowListener(new SportsbooksFrameWindowClosingAdapter(this));

        sportsbooks_List.setFont(UiFonts.plainFont());
        // Each listener is given this frame and forwards to its handlers, either directly or
        // through the static entry points below.
        sportsbooks_List.addMouseListener(new SportsbooksFrameSelectedListMouseHandler(this));

        jScrollPane2.setViewportView(sportsbooks_List);

        add_Button.setFont(UiFonts.plainFont());
        add_Button.setText("Add ->");
        add_Button.addActionListener(new SportsbooksFrameAddHandler(this));

        add_all_Button.setFont(UiFonts.plainFont());
        add_all_Button.setText("Add All ->>");
        add_all_Button.addActionListener(new SportsbooksFrameAddAllHandler(this));

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("<- Remove");
        remove_Button.addActionListener(new SportsbooksFrameRemoveHandler(this));

        remove_all_Button.setFont(UiFonts.plainFont());
        remove_all_Button.setText("<<- Remove All");
        remove_all_Button.addActionListener(new SportsbooksFrameRemoveAllHandler(this));

        deselect_Button.setFont(UiFonts.plainFont());
        deselect_Button.setText("Deselect");
        deselect_Button.addActionListener(new SportsbooksFrameDeselectHandler(this));

        available_sportsbooks_List.setFont(UiFonts.plainFont());
        available_sportsbooks_List.addMouseListener(new SportsbooksFrameAvailableListMouseHandler(this));

        jScrollPane3.setViewportView(available_sportsbooks_List);

        jLabel3.setFont(UiFonts.plainFont());
        jLabel3.setText("Available Sportsbooks:");

        save_jButton.setFont(UiFonts.plainFont());
        save_jButton.setText("Save");
        save_jButton.addActionListener(new SportsbooksFrameSaveHandler(this));

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new SportsbooksFrameCancelHandler(this));

        // Both radio buttons share one group, so only one is chosen at a time; the chosen one
        // picks the target of adds and the source of removes.
        selected_sportsbooks_buttonGroup.add(selected_RadioButton);
        selected_RadioButton.setSelected(true);
        selected_RadioButton.setText("Selected Sportsbooks:");

        selected_sportsbooks_buttonGroup.add(must_include_RadioButton);
        must_include_RadioButton.setText("Must include:");

        must_include_List.addMouseListener(new SportsbooksFrameMustIncludeListMouseHandler(this));

        jScrollPane1.setViewportView(must_include_List);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(deselect_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(remove_all_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(remove_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(add_all_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(add_Button, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(42, 42, 42)
                        .addComponent(save_jButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel_Button))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selected_RadioButton)
                            .addComponent(must_include_RadioButton)))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Keeps the selected list and the available list the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jScrollPane2, jScrollPane3});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(selected_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(must_include_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel_Button)
                    .addComponent(save_jButton))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addGap(314, 314, 314))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(jScrollPane3))))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(31, 31, 31)
                        .addComponent(add_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(add_all_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(remove_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(remove_all_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(deselect_Button)))
                .addGap(40, 40, 40))
        );
        // pack sizes the frame to the preferred sizes of the layout.
        pack();
    }

    private void onSelectedListClicked(MouseEvent evt) {
        // Clicking this list also chooses its radio button, so the Remove button then acts on this
        // list; a double-click removes its selected rows at once.
        selected_RadioButton.setSelected(true);
        if (evt.getClickCount() == 2) {
            removeSelected();
        }
    }

    private void onAddClicked(ActionEvent evt) {
        addSelected();
    }

    private void onAddAllClicked(ActionEvent evt) {
        addAllAvailable();
    }

    private void onRemoveClicked(ActionEvent evt) {
        removeSelected();
    }

    /**
     * Package-private rather than private, so a listener class can call it without a static entry
     * point.
     */
    final void onRemoveAllClicked(ActionEvent evt) {
        removeAllToAvailable();
    }

    final void onDeselectClicked(ActionEvent evt) {
        // Clearing the right-hand selections also makes later adds append at the end instead of
        // inserting before a selected row.
        available_sportsbooks_List.clearSelection();
        sportsbooks_List.clearSelection();
        must_include_List.clearSelection();
    }

    private void onAvailableListClicked(MouseEvent evt) {
        // A double-click adds the available list's selected rows to whichever list the radio
        // button chooses.
        if (evt.getClickCount() == 2) {
            addSelected();
        }
    }

    final void onSaveClicked(ActionEvent evt) {
        // Saves without confirmation and hides the frame directly, not through closeFrame, whose
        // check saveSportsbooks has already made moot by resetting data_changed.
        saveSportsbooks();
        setVisible(false);
    }

    final void onCancelClicked(ActionEvent evt) {
        closeFrame();
    }

    private void onWindowClosing(WindowEvent evt) {
        closeFrame();
    }

    private void onMustIncludeListClicked(MouseEvent evt) {
        // As with the selected list, a click chooses this list's radio button and a double-click
        // removes its selected rows.
        must_include_RadioButton.setSelected(true);
        if (evt.getClickCount() == 2) {
            removeSelected();
        }
    }

    // Entry points for the listener classes, which cannot reach the private handlers
    static void handleWindowClosing(SetupMiddleSportsbooksFrame frame, WindowEvent evt) {
        frame.onWindowClosing(evt);
    }

    static void handleSelectedListClick(SetupMiddleSportsbooksFrame frame, MouseEvent evt) {
        frame.onSelectedListClicked(evt);
    }

    static void handleAddAction(SetupMiddleSportsbooksFrame frame, ActionEvent evt) {
        frame.onAddClicked(evt);
    }

    static void handleAddAllAction(SetupMiddleSportsbooksFrame frame, ActionEvent evt) {
        frame.onAddAllClicked(evt);
    }

    static void handleRemoveAction(SetupMiddleSportsbooksFrame frame, ActionEvent evt) {
        frame.onRemoveClicked(evt);
    }

    static void handleAvailableListClick(SetupMiddleSportsbooksFrame frame, MouseEvent evt) {
        frame.onAvailableListClicked(evt);
    }

    static void handleMustIncludeListClick(SetupMiddleSportsbooksFrame frame, MouseEvent evt) {
        frame.onMustIncludeListClicked(evt);
    }

    private javax.swing.JButton add_Button;
    private javax.swing.JButton add_all_Button;
    /**
     * Left-hand list; its selected rows are what addSelected moves.
     */
    private javax.swing.JList available_sportsbooks_List;
    private javax.swing.JButton cancel_Button;
    private javax.swing.JButton deselect_Button;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    /**
     * Must-include list; its selected row sets where adds insert while its radio button is chosen.
     */
    private javax.swing.JList must_include_List;
    /**
     * Which radio button is chosen steers every add and remove; refreshLists switches it for a
     * moment.
     */
    private javax.swing.JRadioButton must_include_RadioButton;
    private javax.swing.JButton remove_Button;
    private javax.swing.JButton remove_all_Button;
    private javax.swing.JButton save_jButton;
    private javax.swing.JRadioButton selected_RadioButton;
    private javax.swing.ButtonGroup selected_sportsbooks_buttonGroup;
    /**
     * Selected list; its selected row sets where adds insert while its radio button is chosen.
     */
    private javax.swing.JList sportsbooks_List;

}

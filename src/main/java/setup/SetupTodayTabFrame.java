/*
 * Edits which sports and leagues the Today tab shows and in what order. refresh fills the
 * available list from the schedule and resolves each stored key into a schedule sport or league.
 * Found entries go into today_model and the rest are kept in other_keys. The constructor only
 * builds the controls, so the lists stay empty until refresh runs. The add, remove and deselect
 * buttons and double-clicks change only the dialog; Save rewrites Settings.todayTabLeagues from
 * today_model followed by other_keys, then persists it. Save, Cancel and closing hide the frame
 * rather than dispose it, so the same instance is reused and refresh resets its state.
 */
package setup;

import com.valrofen.util.Utils;

import galladex.LeagueFilterTreeRenderer;
import galladex.LeagueListCellRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import zentavan.Globals;
import zentavan.Main;
import zentavan.NamedCount;
import zentavan.UiFonts;

/**
 * Setup of the sports and leagues of the Today tab (Settings.todayTabLeagues, keys "S"+sport id,
 * "L"/"G"+league id): the sports and leagues of the schedule on the left, the Today tab's entries
 * on the right, in their order.
 */
public class SetupTodayTabFrame extends JFrame {

    /**
     * Backs the Today tab list, so edits to it show at once; its order is the order Save writes.
     */
    DefaultListModel today_model = new DefaultListModel();
    /**
     * Stored keys whose sport or league is not in the current schedule; kept as they are on save.
     */
    ArrayList other_keys = new ArrayList();

    public SetupTodayTabFrame() {
        Main.setWindowIcon(this);
        initComponents();
    }

    /**
     * Loads the schedule's sports and leagues and the stored Today tab entries into the lists.
     */
    public void refresh() {
        // Repositioned on each refresh because the hidden frame is reused.
        this.setLocation(Main.getFrameX(), Main.getFrameY());
        LeagueListCellRenderer.populateList(available_List, Globals.INCLUDE_ALL_SPORTS.NO, null);
        today_List.setCellRenderer(new LeagueListCellRenderer());
        // Both are cleared first so a repeated refresh on the reused frame does not add entries
        // twice.
        today_model.clear();
        other_keys.clear();
        for (Object entry : Main.settings.todayTabLeagues) {
            // The first letter picks the map and the rest is the id, so "S12" looks up sport 12
            // and "L7" or "G7" looks up league 7. Any other prefix leaves item null.
            String key = ((NamedCount) entry).name;
            Object item = null;
            if (key.startsWith("S")) {
                item = Main.gridModel.schedule.getSports().get(Utils.parseIntSafe(key.substring(1)));
            } else if (key.startsWith("L") || key.startsWith("G")) {
                item = Main.gridModel.schedule.getLeagues().get(Utils.parseIntSafe(key.substring(1)));
            }
            // A null item means an unknown prefix or an id absent from this schedule. The key is
            // set aside rather than dropped so Save can write it back.
            if (item == null) {
                other_keys.add(key);
            } else {
                today_model.addElement(item);
            }
        }
    }

    private void addSelected() {
        Object[] values = available_List.getSelectedValues();
        // With nothing selected, an error dialog shows and the Today tab list is left unchanged.
        if (values.length == 0) {
            JOptionPane.showMessageDialog(null, "Please select a sport or league from the Available list before you click on the Add button.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        for (Object value : values) {
            // contains compares with equals, so an item already present is skipped and each
            // appears once; new items go to the end.
            if (!today_model.contains(value)) {
                today_model.addElement(value);
            }
        }
    }

    private void removeSelected() {
        // The indices come in ascending order. With {1, 3} selected, removing 1 first would shift
        // the item at 3 to 2, and the second removal would hit the wrong entry.
        int[] indexes = today_List.getSelectedIndices();
        // removed from the highest index down, so the lower indices stay valid
        for (int x = indexes.length - 1; x >= 0; x--) {
            today_model.remove(indexes[x]);
        }
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        available_List = new JList();
        jScrollPane2 = new JScrollPane();
        today_List = new JList(today_model);
        add_Button = new JButton();
        remove_Button = new JButton();
        remove_all_Button = new JButton();
        deselect_Button = new JButton();
        save_Button = new JButton();
        cancel_Button = new JButton();

        // Closing does nothing by default; the window listener added next gets the closing event
        // instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Setup Today Tab");
        addWindowListener(new TodayTabFrameWindowCloseRelay(this));
        getContentPane().setLayout(new AbsoluteLayout());

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Available:");
        getContentPane().add(jLabel1, new AbsoluteConstraints(12, 10, -1, -1));

        available_List.addMouseListener(new TodayTabFrameMouseClickRelay(this));
        jScrollPane1.setViewportView(available_List);
        getContentPane().add(jScrollPane1, new AbsoluteConstraints(12, 30, 200, 300));

        add_Button.setFont(UiFonts.plainFont());
        add_Button.setText("Add ->");
        add_Button.addActionListener(new TodayTabAddListener(this));
        getContentPane().add(add_Button, new AbsoluteConstraints(222, 50, 130, -1));

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("<- Remove");
        remove_Button.addActionListener(new TodayTabRemoveListener(this));
        getContentPane().add(remove_Button, new AbsoluteConstraints(222, 80, 130, -1));

        remove_all_Button.setFont(UiFonts.plainFont());
        remove_all_Button.setText("<<- Remove All");
        remove_all_Button.addActionListener(new TodayTabRemoveAllListener(this));
        getContentPane().add(remove_all_Button, new AbsoluteConstraints(222, 110, 130, -1));

        deselect_Button.setFont(UiFonts.plainFont());
        deselect_Button.setText("Deselect");
        deselect_Button.addActionListener(new TodayTabDeselectListener(this));
        getContentPane().add(deselect_Button, new AbsoluteConstraints(222, 300, 130, -1));

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setText("Today Tab:");
        getContentPane().add(jLabel2, new AbsoluteConstraints(362, 10, -1, -1));

        today_List.addMouseListener(new TodayTabMouseClickListener(this));
        jScrollPane2.setViewportView(today_List);
        getContentPane().add(jScrollPane2, new AbsoluteConstraints(362, 30, 200, 300));

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        save_Button.addActionListener(new TodayTabSaveListener(this));
        getContentPane().add(save_Button, new AbsoluteConstraints(398, 340, 80, -1));

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new TodayTabCancelListener(this));
        getContentPane().add(cancel_Button, new AbsoluteConstraints(482, 340, 80, -1));

        pack();
    }

    final void onAddClick(ActionEvent evt) {
        addSelected();
    }

    final void onRemoveClick(ActionEvent evt) {
        removeSelected();
    }

    /**
     * Only the shown entries go; other_keys stays, so those keys survive the next Save.
     */
    final void onRemoveAllClick(ActionEvent evt) {
        today_model.clear();
    }

    final void onDeselectClick(ActionEvent evt) {
        // Clears the selection of both lists without changing any entry.
        available_List.clearSelection();
        today_List.clearSelection();
    }

    /**
     * Stores the entries in list order (with the keys not in this schedule after them) and hides the frame.
     */
    final void onSaveClick(ActionEvent evt) {
        // The stored list is replaced in full, not merged.
        Main.settings.todayTabLeagues.clear();
        for (int i = 0; i < today_model.size(); i++) {
            NamedCount count = new NamedCount();
            count.name = LeagueFilterTreeRenderer.toFilterKey(today_model.get(i));
            Main.settings.todayTabLeagues.add(count);
        }
        // Keys not found in this schedule follow the shown entries, in the order refresh read
        // them.
        for (Object key : other_keys) {
            NamedCount count = new NamedCount();
            count.name = (String) key;
            Main.settings.todayTabLeagues.add(count);
        }
        // Only Save writes the settings to storage; the other actions change the dialog alone.
        Main.settings.saveTodayTabs();
        setVisible(false);
    }

    final void onCancelClick(ActionEvent evt) {
        // The edits stay in today_model while the frame is hidden and are discarded only when
        // refresh reloads the stored list.
        setVisible(false);
    }

    /**
     * A double click on the Today tab list removes the clicked entries.
     */
    final void onDoubleClick(MouseEvent evt) {
        // Exactly two clicks are needed. The first click has already selected the item, so the
        // double-click removes it along with any other selected entries.
        if (evt.getClickCount() == 2) {
            removeSelected();
        }
    }

    /**
     * A double click on the available list adds the clicked entries.
     */
    void onAvailableClick(MouseEvent evt) {
        // Same rule as on the Today tab list: the first click selects and the second adds the
        // selection.
        if (evt.getClickCount() == 2) {
            addSelected();
        }
    }

    void onWindowClosing(WindowEvent evt) {
        // Closing the window acts like Cancel.
        setVisible(false);
    }

    private JButton add_Button;
    private JList available_List;
    private JButton cancel_Button;
    private JButton deselect_Button;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JButton remove_Button;
    private JButton remove_all_Button;
    private JButton save_Button;
    private JList today_List;

}

/*
 * Lets the user choose and order sportsbooks for one Types value using two list models:
 * available_sportsbooks_model on the left and sportsbooks_model, the chosen order, on the right.
 * loadFor has to run first; it picks the settings' id set for the type, splits the schedule's
 * sportsbooks between the two models and clears data_changed. The add and remove buttons and
 * double clicks only rearrange the models and set data_changed; Main.settings changes only in
 * saveSportsbooks, which Save calls before hiding the frame. Cancel and the title-bar close both
 * reach closeFrame, which hides the frame and asks first while moves are unsaved.
 */
package setup;

import com.valrofen.data.Sportsbook;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import setup.columns.SetupFixedScrollFrame;

import zentavan.Main;
import zentavan.UiFonts;

/**
 * Setup window for the sportsbooks of one feature: the available sportsbooks of the schedule on
 * the left, the chosen ones on the right. Like setup/middle/SetupMiddleSportsbooksFrame, without
 * the must-include list.
 */
public class SetupSportsbooksFrame extends JFrame {

    /**
     * Only ODDS_WATCH is handled: the sportsbooks the odds watch compares.
     */
    public enum Types {ODDS_WATCH};
    /**
     * Set by loadFor; saveSportsbooks switches on it, and a switch on a null enum throws
     * NullPointerException, so Save needs a prior loadFor.
     */
    Types type;
    /**
     * Left list model; loading and both remove actions put rows in through
     * SetupFixedScrollFrame.insertSortedSportsbook, while adds take rows out from their selected
     * positions.
     */
    DefaultListModel available_sportsbooks_model = new DefaultListModel();
    /**
     * Right list model; its row order is the order saveSportsbooks writes the ids in.
     */
    DefaultListModel sportsbooks_model = new DefaultListModel();
    /**
     * Set by user moves and cleared by load and save; closeFrame asks for confirmation only while
     * this is true.
     */
    boolean data_changed = false;
    /**
     * Sportsbook ids (Sportsbook.getId) as held by Main.settings.
     */
    TreeSet sportsbooks_set;

    /**
     * The models stay empty until loadFor, which also positions the window, so one frame can be
     * reused for several loads.
     */
    public SetupSportsbooksFrame() {
        Main.setWindowIcon(this);
        initComponents();
    }

    /**
     * Loads the available and the chosen sportsbooks of a type into the lists.
     */
    public void loadFor(Types type) {
        this.setLocation(Main.getFrameX(), Main.getFrameY());
        this.type = type;
        switch (type) {
        case ODDS_WATCH:
            // A reference to the settings' set itself; saveSportsbooks later clears and refills
            // that same set instead of replacing it.
            sportsbooks_set = Main.settings.oddsWatchSportsbooks;
            break;
        default:
            break;
        }

        // Both models are emptied so a repeated loadFor does not stack the schedule's sportsbooks
        // on top of the previous load.
        available_sportsbooks_model.clear();
        sportsbooks_model.clear();
        // The cast treats the values of getSportsbooks as Sportsbook objects; each one goes to
        // exactly one side, depending on whether its id is in the stored set.
        for (Sportsbook sportsbook : (Collection<Sportsbook>) Main.gridModel.schedule.getSportsbooks().values()) {
            // both lists are kept sorted; a stored id with no sportsbook in the schedule is dropped at the next save
            if (sportsbooks_set != null && sportsbooks_set.contains(sportsbook.getId())) {
                SetupFixedScrollFrame.insertSortedSportsbook(sportsbooks_model, sportsbook);
            } else {
                SetupFixedScrollFrame.insertSortedSportsbook(available_sportsbooks_model, sportsbook);
            }
        }
        // Filling the lists is not a user change, so closing right after loading does not prompt.
        data_changed = false;
    }

    /**
     * Moves the selected available sportsbooks to the chosen list, before its selected row if one is.
     */
    private void addSelected() {
        // getSelectedIndices is ascending, which both loops below rely on to keep the picks in
        // order and to remove them by index.
        int[] indexes = available_sportsbooks_List.getSelectedIndices();
        if (indexes.length == 0) {
            JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Available Sportsbooks before you click on the Add button.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // All picks are read before any removal, so the indices stay valid. Trace with the chosen
        // list's row 2 selected and picks A and B: A goes in at 2 and the old row, now at 3, is
        // reselected; B then goes in at 3, leaving A, B and the old row at 2, 3 and 4. With
        // nothing selected, picks are appended in order.
        for (int x = 0; x < indexes.length; x++) {
            Sportsbook sel_object = (Sportsbook) available_sportsbooks_model.getElementAt(indexes[x]);
            int sel = sportsbooks_List.getSelectedIndex();
            if (sel < 0) {
                sportsbooks_model.addElement(sel_object);
            } else {
                sportsbooks_model.add(sel, sel_object);
                sportsbooks_List.clearSelection();
                sportsbooks_List.setSelectedIndex(sel + 1);
            }
        }
        // removed from the highest index down, so the lower indices stay valid
        for (int x = indexes.length - 1; x >= 0; x--) {
            available_sportsbooks_model.remove(indexes[x]);
        }
        data_changed = true;
    }

    private void addAllAvailable() {
        // Takes from the front and appends at the end, so the left list's order carries over and
        // any selection on the right is ignored.
        while (available_sportsbooks_model.size() > 0) {
            sportsbooks_model.addElement(available_sportsbooks_model.remove(0));
        }
        data_changed = true;
    }

    private void removeSelected() {
        int[] indexes = sportsbooks_List.getSelectedIndices();
        if (indexes.length == 0) {
            JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Selected Sportsbooks before you click on the Remove button.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Each removed sportsbook returns to its sorted place on the left, whatever position it
        // held in the chosen order.
        for (int x = 0; x < indexes.length; x++) {
            SetupFixedScrollFrame.insertSortedSportsbook(available_sportsbooks_model, (Sportsbook) sportsbooks_model.getElementAt(indexes[x]));
        }
        for (int x = indexes.length - 1; x >= 0; x--) {
            sportsbooks_model.remove(indexes[x]);
        }
        data_changed = true;
    }

    private void removeAllToAvailable() {
        while (sportsbooks_model.size() > 0) {
            SetupFixedScrollFrame.insertSortedSportsbook(available_sportsbooks_model, (Sportsbook) sportsbooks_model.remove(0));
        }
        available_sportsbooks_List.clearSelection();
        data_changed = true;
    }

    /**
     * Stores the chosen ids, in list order and comma separated, and refills the settings' set in
     * place, since the setter only stores the text.
     */
    void saveSportsbooks() {
        // Example: chosen rows with ids 7, 3, 12 give the text 7,3,12 in row order, while ids
        // becomes the sorted set 3, 7, 12; with no chosen rows, ids stays empty.
        String sportsbooks_string = "";
        TreeSet ids = new TreeSet();
        for (int x = 0; x < sportsbooks_model.size(); x++) {
            int ikey = ((Sportsbook) sportsbooks_model.getElementAt(x)).getId();
            ids.add(ikey);
            sportsbooks_string += (x == 0) ? "" + ikey : "," + ikey;
        }
        switch (type) {
        case ODDS_WATCH:
            Main.settings.oddsWatchSportsbooks.clear();
            Main.settings.oddsWatchSportsbooks.addAll(ids);
            Main.settings.setOddsWatchSportsbooks(sportsbooks_string);
            break;
        default:
            break;
        }
        // Cleared so a later closeFrame hides the frame without asking.
        data_changed = false;
    }

    /**
     * Asks for confirmation before closing while there are unsaved moves.
     */
    void closeFrame() {
        // The frame is hidden, not disposed, and keeps its models; answering No leaves it open
        // with the moves intact, and the next loadFor discards them.
        if (data_changed) {
            if (JOptionPane.showConfirmDialog(this, "Data has changed, are you sure you want to close the setup?", "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                setVisible(false);
            }
        } else {
            setVisible(false);
        }
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        available_sportsbooks_List = new JList(available_sportsbooks_model);
        jScrollPane2 = new JScrollPane();
        sportsbooks_List = new JList(sportsbooks_model);
        add_Button = new JButton();
        add_all_Button = new JButton();
        remove_Button = new JButton();
        remove_all_Button = new JButton();
        deselect_Button = new JButton();
        save_Button = new JButton();
        cancel_Button = new JButton();

        // Closing from the title bar goes through closeFrame, so the unsaved-changes prompt applies.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Select Sportsbooks");
        addWindowListener(new SportsbooksFrameWindowCloseRelay(this));
        getContentPane().setLayout(new AbsoluteLayout());

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Available Sportsbooks:");
        getContentPane().add(jLabel1, new AbsoluteConstraints(12, 10, -1, -1));

        available_sportsbooks_List.setFont(UiFonts.plainFont());
        available_sportsbooks_List.addMouseListener(new SportsbooksFrameAvailableListMouseClickRelay(this));
        jScrollPane1.setViewportView(available_sportsbooks_List);
        getContentPane().add(jScrollPane1, new AbsoluteConstraints(12, 30, 164, 260));

        add_Button.setFont(UiFonts.plainFont());
        add_Button.setText("Add ->");
        add_Button.addActionListener(new SportsbooksFrameAddRelay(this));
        getContentPane().add(add_Button, new AbsoluteConstraints(186, 50, 130, -1));

        add_all_Button.setFont(UiFonts.plainFont());
        add_all_Button.setText("Add All ->>");
        add_all_Button.addActionListener(new SportsbooksFrameAddAllRelay(this));
        getContentPane().add(add_all_Button, new AbsoluteConstraints(186, 80, 130, -1));

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("<- Remove");
        remove_Button.addActionListener(new SportsbooksFrameRemoveRelay(this));
        getContentPane().add(remove_Button, new AbsoluteConstraints(186, 110, 130, -1));

        remove_all_Button.setFont(UiFonts.plainFont());
        remove_all_Button.setText("<<- Remove All");
        remove_all_Button.addActionListener(new SportsbooksFrameRemoveAllRelay(this));
        getContentPane().add(remove_all_Button, new AbsoluteConstraints(186, 140, 130, -1));

        deselect_Button.setFont(UiFonts.plainFont());
        deselect_Button.setText("Deselect");
        deselect_Button.addActionListener(new SportsbooksFrameDeselectRelay(this));
        getContentPane().add(deselect_Button, new AbsoluteConstraints(186, 260, 130, -1));

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setText("Selected Sportsbooks:");
        getContentPane().add(jLabel2, new AbsoluteConstraints(326, 10, -1, -1));

        sportsbooks_List.setFont(UiFonts.plainFont());
        sportsbooks_List.addMouseListener(new SportsbooksFrameSelectedListMouseClickRelay(this));
        jScrollPane2.setViewportView(sportsbooks_List);
        getContentPane().add(jScrollPane2, new AbsoluteConstraints(326, 30, 164, 260));

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        save_Button.addActionListener(new SportsbooksFrameSaveRelay(this));
        getContentPane().add(save_Button, new AbsoluteConstraints(326, 300, 80, -1));

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new SportsbooksFrameCancelRelay(this));
        getContentPane().add(cancel_Button, new AbsoluteConstraints(410, 300, 80, -1));

        pack();
    }

    void onSelectedListClicked(MouseEvent evt) {
        // a double click sends the selected rows back
        if (evt.getClickCount() == 2) {
            removeSelected();
        }
    }

    void onAddClicked(ActionEvent evt) {
        addSelected();
    }

    void onAddAllClicked(ActionEvent evt) {
        addAllAvailable();
    }

    final void onRemoveClicked(ActionEvent evt) {
        removeSelected();
    }

    final void onRemoveAllClicked(ActionEvent evt) {
        removeAllToAvailable();
    }

    final void onDeselectClicked(ActionEvent evt) {
        // With no row selected in the chosen list, later adds are appended at the end.
        available_sportsbooks_List.clearSelection();
        sportsbooks_List.clearSelection();
    }

    /**
     * getClickCount is 2 only for a double click; the press of that click has already selected the
     * row under the pointer, so addSelected moves it. A third quick click reports 3 and does
     * nothing.
     */
    void onAvailableListClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            addSelected();
        }
    }

    /**
     * Save writes without a prompt and then hides the frame; data_changed is already false at that
     * point, so no later confirmation appears.
     */
    final void onSaveClicked(ActionEvent evt) {
        saveSportsbooks();
        setVisible(false);
    }

    final void onCancelClicked(ActionEvent evt) {
        closeFrame();
    }

    void onWindowClosing(WindowEvent evt) {
        closeFrame();
    }

    private JButton add_Button;
    private JButton add_all_Button;
    private JList available_sportsbooks_List;
    private JButton cancel_Button;
    private JButton deselect_Button;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JButton remove_Button;
    private JButton remove_all_Button;
    private JButton save_Button;
    /**
     * Uses JList's default multiple-interval selection, so Remove can move several rows at once,
     * and getSelectedIndex in addSelected returns the lowest selected row.
     */
    private JList sportsbooks_List;

}

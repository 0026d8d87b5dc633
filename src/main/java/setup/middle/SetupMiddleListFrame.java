/*
 * Shows the middle alerts stored in Main.settings.middleAlerts in a Swing list and lets the user
 * add, edit and delete them, or open the sportsbook, excluded-events and help windows. The alert
 * list is shared with other code and guarded by Settings.middleLock: reads take the read lock and
 * deletions take the write lock. Adding and editing go through the shared
 * SportFrame.middle_alert_setup_frame. loadWatches must run before deleteSelected, because
 * deleteSelected casts the list's model to DefaultListModel. Alerts are saved through saveMiddles
 * only when the window closes.
 */
package setup.middle;

import drawtab.SportFrame;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import com.valrofen.util.BrowserLauncher;

import middle.AlertSet;
import middle.ExcludedEventsFrame;
import middle.LineKey;
import middle.MiddleAlert;

import zentavan.Main;
import zentavan.UiFonts;

import settings.Settings;

/**
 * Each button and mouse listener is a separate class that takes this frame and calls back into one
 * of its package-private handler methods.
 */
public class SetupMiddleListFrame extends JFrame {

    private JButton add_new_watch_Button;
    private JButton close_Button;
    private JList current_watches_List;
    private JButton delete_Button;
    private JButton edit_Button;
    private JButton excluded_events_Button;
    private JButton help_Button;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JButton setup_sportsbooks_Button;
    /** Creates new form SetupMiddleListFrame */
    public SetupMiddleListFrame() {
        Main.setWindowIcon(this);
        initComponents();
    }

    /**
     * Places the frame at Main's stored frame position, then fills the list with a snapshot of the
     * settings alerts. Later changes to the settings list do not show until this runs again.
     */
    public void loadWatches() {
        this.setLocation(Main.getFrameX(), Main.getFrameY());

        DefaultListModel selected_middle_watches_DLM = new DefaultListModel();
        // The read lock is held only while copying, so a writer cannot change the list partway
        // through the loop.
        ReentrantReadWriteLock.ReadLock lock = Settings.middleLock.readLock();
        lock.lock();
        try {
            for(MiddleAlert alert : Main.settings.middleAlerts) {
                selected_middle_watches_DLM.addElement(alert);
            }
        } finally {
            lock.unlock();
        }
        // Swapping in a fresh model also drops any earlier selection.
        current_watches_List.setModel(selected_middle_watches_DLM);
    }

    /**
     * Opens the editor for exactly one selected alert. getSelectedValue returns the lowest
     * selected index, so null means nothing is selected.
     */
    void editSelected() {
        MiddleAlert selected = (MiddleAlert) current_watches_List.getSelectedValue();
        if (selected == null) {
            JOptionPane.showMessageDialog(this, "Please select a middle-alert to edit.");
        }
        else {
            // At this point at least one item is selected, so only a multi-selection is refused
            // here.
            if (current_watches_List.getSelectedIndices().length > 1) {
                JOptionPane.showMessageDialog(this, "You can only select one item to edit.");
            }
            else {
                // openEdit receives the original alert, and values receives a MiddleAlert built
                // from it by the copy constructor. values is assigned before fillFromValues and
                // selectMatchingLeague run, and the editor is made visible only after showStep(3).
                SportFrame.middle_alert_setup_frame.openEdit(selected);
                SportFrame.middle_alert_setup_frame.values = new MiddleAlert(selected);
                SportFrame.middle_alert_setup_frame.fillFromValues();
                SportFrame.middle_alert_setup_frame.selectMatchingLeague();
                SportFrame.middle_alert_setup_frame.showStep(3);
                SportFrame.middle_alert_setup_frame.setVisible(true);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        current_watches_List = new javax.swing.JList();
        close_Button = new javax.swing.JButton();
        add_new_watch_Button = new javax.swing.JButton();
        delete_Button = new javax.swing.JButton();
        edit_Button = new javax.swing.JButton();
        setup_sportsbooks_Button = new javax.swing.JButton();
        excluded_events_Button = new javax.swing.JButton();
        help_Button = new javax.swing.JButton();

        // The close box does nothing by itself, so closing always passes through the window
        // listener, which saves and hides. The frame is hidden, not disposed, so it can be shown
        // again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Middle Alerts List");
        addWindowListener(new ListFrameWindowCloseAdapter(this));

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Current Middle Alerts:");
        // Clicking the caption label prints the alert maps to standard output through dumpWatches.
        jLabel1.addMouseListener(new ListFrameDumpWatchesMouseAdapter(this));

        current_watches_List.setFont(UiFonts.plainFont());
        // Mouse clicks on the list go to onListMouseClick, which opens the editor on a
        // double-click.
        current_watches_List.addMouseListener(new ListFrameMouseClickAdapter(this));
        jScrollPane1.setViewportView(current_watches_List);

        close_Button.setFont(UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new ListFrameCloseForwarder(this));

        add_new_watch_Button.setFont(UiFonts.plainFont());
        add_new_watch_Button.setText("Add New Middle Alert");
        add_new_watch_Button.addActionListener(new ListFrameAddWatchActionListener(this));

        delete_Button.setFont(UiFonts.plainFont());
        delete_Button.setText("Delete");
        delete_Button.addActionListener(new ListFrameDeleteHandler(this));

        edit_Button.setFont(UiFonts.plainFont());
        edit_Button.setText("Edit");
        edit_Button.addActionListener(new ListFrameEditHandler(this));

        setup_sportsbooks_Button.setFont(UiFonts.plainFont());
        setup_sportsbooks_Button.setText("Setup Sportsbooks");
        setup_sportsbooks_Button.addActionListener(new ListFrameSetupSportsbooksHandler(this));

        excluded_events_Button.setFont(UiFonts.plainFont());
        excluded_events_Button.setText("Excluded Events");
        excluded_events_Button.addActionListener(new ListFrameExcludedEventsHandler(this));

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new ListFrameHelpActionListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The list stretches horizontally. The gap before Close can grow (preferred 26,
        // unbounded), so Close stays at the right edge while the other buttons pack to the left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 651, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(add_new_watch_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edit_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(delete_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(setup_sportsbooks_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(excluded_events_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(help_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
                        .addComponent(close_Button)))
                .addContainerGap())
        );
        // All seven buttons sit in one baseline-aligned row below the list. Only the list grows
        // vertically.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(add_new_watch_Button)
                    .addComponent(delete_Button)
                    .addComponent(edit_Button)
                    .addComponent(setup_sportsbooks_Button)
                    .addComponent(excluded_events_Button)
                    .addComponent(close_Button)
                    .addComponent(help_Button))
                .addContainerGap())
        );


        // pack sizes the window to its preferred sizes, which includes the list's default of 651
        // by 246 pixels.
        pack();
    }
    /**
     * Opens the shared editor in new-alert mode. This frame's list is not refreshed here.
     */
    void addNewWatch(ActionEvent evt) {
        SportFrame.middle_alert_setup_frame.openNew();
        SportFrame.middle_alert_setup_frame.setVisible(true);
    }
    /**
     * Saves the middle alerts before hiding both the editor and this frame. This does the same
     * work as onWindowClosing, so closing by button or by window gives the same result.
     */
    void closeFrame(ActionEvent evt) {
         Main.settings.saveMiddles();
         SportFrame.middle_alert_setup_frame.setVisible(false);
         this.setVisible(false);
    }
    final void onEditClick(ActionEvent evt) {
        editSelected();
    }
    /**
     * Removes every selected alert from both the list model and the settings list. Nothing is
     * saved until the frame closes.
     */
    final void deleteSelected(ActionEvent evt) {
        MiddleAlert selected = (MiddleAlert) current_watches_List.getSelectedValue();
        if (selected == null) {
            JOptionPane.showMessageDialog(this, "Please select a middle-alert to delete.");
        }
        else {
            int[] selected_items = current_watches_List.getSelectedIndices();
            DefaultListModel selected_middle_watches_DLM = (DefaultListModel) current_watches_List.getModel();
            // walk backwards so earlier indices stay valid while removing
            for(int i=selected_items.length-1;i>=0;--i) {
                MiddleAlert alert = (MiddleAlert) selected_middle_watches_DLM.get(selected_items[i]);
                selected_middle_watches_DLM.remove(selected_items[i]);
                // The write lock is taken and released once per alert, so readers may run between
                // two removals.
                ReentrantReadWriteLock.WriteLock lock = Settings.middleLock.writeLock();
                lock.lock();
                try {
                    // The alert is removed by value rather than by position, so the model's
                    // indices need not match positions in the settings list.
                    Main.settings.middleAlerts.remove(alert);
                } finally {
                    lock.unlock();
                }
            }
        }
    }
    void onWindowClosing(java.awt.event.WindowEvent evt) {
        Main.settings.saveMiddles();
        SportFrame.middle_alert_setup_frame.setVisible(false);
        this.setVisible(false);
    }
    /**
     * Only a click count of exactly 2 opens the editor. Single clicks and triple clicks (count 3)
     * do nothing.
     */
    void onListMouseClick(MouseEvent e) {
        if (e.getClickCount() == 2) {
            editSelected();
        }
    }
    /**
     * Creates the shared leagues frame on first use and reuses it afterwards. Its leagues are
     * repopulated on every open.
     */
    final void setupSportsbooks(ActionEvent evt) {
        if (SportFrame.setupMiddleLeaguesFrame == null) {
            SportFrame.setupMiddleLeaguesFrame = new SetupMiddleLeaguesFrame();
        }
        SportFrame.setupMiddleLeaguesFrame.populateLeagues();
        SportFrame.setupMiddleLeaguesFrame.setVisible(true);
    }
    /**
     * Prints the three static alert maps, alertsByGame, alertsByLine and alertsById, in that
     * order, each after its label. Only the alertsById loop holds the read lock.
     */
    void dumpWatches(MouseEvent e) {
        System.out.print("Pointspreads");
        for(LineKey key : MiddleAlert.alertsByGame.keySet()) {
            AlertSet alertSet = MiddleAlert.alertsByGame.get(key);
            System.out.print(key.toString() + '\n' + alertSet);
        }
        System.out.print("Moneylines");
        for(LineKey key : MiddleAlert.alertsByLine.keySet()) {
            AlertSet alertSet = MiddleAlert.alertsByLine.get(key);
            System.out.print(key.toString() + '\n' + alertSet);
        }
        System.out.print("Totals");
        ReentrantReadWriteLock.ReadLock lock = Settings.middleLock.readLock();
        lock.lock();
        try {
            for(LineKey key : MiddleAlert.alertsById.keySet()) {
                AlertSet alertSet = MiddleAlert.alertsById.get(key);
                System.out.print(key.toString() + '\n' + alertSet);
            }
        } finally {
            lock.unlock();
        }
    }
    /**
     * Each click creates a new ExcludedEventsFrame instead of reusing an earlier one.
     */
    final void showExcludedEvents(ActionEvent evt) {
        new ExcludedEventsFrame().setVisible(true);
    }

    /**
     * Opens the session's help URL through BrowserLauncher.
     */
    final void openHelp(ActionEvent evt) {
        BrowserLauncher.openURL(Main.session.helpUrl);
    }

    /**
     * Returns the live list component itself, not a copy of its contents.
     */
    public JList getCurrentWatchesList() {
        return current_watches_List;
    }

}

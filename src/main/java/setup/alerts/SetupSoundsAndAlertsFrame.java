/*
 * Builds the Swing window for sounds and alerts setup as a tabbed pane of thirteen tabs with Help,
 * Apply, Save and Cancel buttons below it. initComponents first adds plain placeholder JPanels as
 * tabs. The constructor then swaps each placeholder for one of the public panel objects, matching
 * them by tab index. loadSettings places the window and has every panel reload its settings; when
 * extended alerts are off, it drops the Email and System Plays tabs. saveSettings writes only the
 * panels that report changes. Separate listener classes receive this frame and call back into its
 * package-private handlers, which hide the window, save, apply or open help.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import com.valrofen.util.BrowserLauncher;
import zentavan.Main;
import zentavan.UiFonts;

/**
 * JFrame class which implements the GUI for the sounds and alerts setup.
 * The embedded tab panels are accessible through public fields.
 */
public class SetupSoundsAndAlertsFrame extends JFrame
{
    public static int tabCountFloor = 5;
    public static int tabCountLimit = 11;

    // SetupSoundsAndAlertsFrame tab panels.
    public LineChangesPanel line_changes_panel =
            new LineChangesPanel();
    /**
     * The panel fields are created when the frame is built, before initComponents runs, so they
     * are never null inside the constructor. Each one is later put into the tab at its fixed
     * position.
     */
    public CriticalNoticesPanel critical_notices_panel =
            new CriticalNoticesPanel();
    public FinalsPanel finals_panel =
            new FinalsPanel();
    public LineupsPanel lineups_panel =
            new LineupsPanel();
    public UmpiresPanel umpires_panel =
            new UmpiresPanel();
    public HalftimePanel halftime_panel =
            new HalftimePanel();
    public PitchingChangesPanel pitching_changes_panel =
            new PitchingChangesPanel();
    public SteamPlayPanel steam_play_panel =
            new SteamPlayPanel();
    /**
     * System Plays panel; saveSettings still checks its change flag even after its tab has been
     * removed from the pane.
     */
    public SystemPlayPanel system_play_panel =
            new SystemPlayPanel();
    public TimeChangePanel time_change_panel =
            new TimeChangePanel();
    public OtherPanel other_panel =
            new OtherPanel();
    public VolumePanel volume_panel =
            new VolumePanel();
    /**
     * Email panel; saveSettings asks it hasChanges() whether or not its tab is still in the pane.
     */
    public EmailPanel email_panel =
            new EmailPanel();

    // Variables declaration - do not modify                     
    private JButton apply_Button;
    private JButton cancel_Button;
    /**
     * The private JPanels are only placeholders that give each tab a size in the form layout;
     * after the constructor runs, the public panel fields take their place in the tabbed pane.
     */
    private JPanel critical_notices_Panel;
    private JPanel email_Panel;
    private JPanel finals_Panel;
    private JPanel halftime_Panel;
    private JButton help_Button;
    private JPanel line_changes_Panel;
    private JPanel lineups_Panel;
    /**
     * Tab positions come from the order of addTab calls in initComponents; the constructor and
     * loadSettings both rely on those indices.
     */
    private JTabbedPane main_TabbedPane;
    private JPanel other_Panel;
    private JPanel pitching_changes_Panel;
    private JButton save_Button;
    private JPanel steam_play_Panel;
    private JPanel system_play_Panel;
    private JPanel time_change_Panel;
    private JPanel umpires_Panel;
    private JPanel volume_Panel;
    // End of variables declaration   

    /**
     * Class constructor sets the window icon, builds the form and places
     * the tab panels into the tabbed pane.
     */
    public SetupSoundsAndAlertsFrame()
    {
        // Sets app icon
        Main.setWindowIcon(this);

        // This must run before the tab swap below, because setComponentAt throws
        // IndexOutOfBoundsException for an index that has no tab yet.
        initComponents();

        // index walks 0 to 12 in the same order as the addTab calls: 0 Line Changes, 8 System
        // Plays, 12 Email. If either list is reordered without the other, panels end up under the
        // wrong tab titles.
        int index = 0;
        main_TabbedPane.setComponentAt(index++, line_changes_panel);
        main_TabbedPane.setComponentAt(index++, critical_notices_panel);
        main_TabbedPane.setComponentAt(index++, finals_panel);
        main_TabbedPane.setComponentAt(index++, lineups_panel);
        main_TabbedPane.setComponentAt(index++, umpires_panel);
        main_TabbedPane.setComponentAt(index++, halftime_panel);
        main_TabbedPane.setComponentAt(index++, pitching_changes_panel);
        main_TabbedPane.setComponentAt(index++, steam_play_panel);
        main_TabbedPane.setComponentAt(index++, system_play_panel);
        main_TabbedPane.setComponentAt(index++, time_change_panel);
        main_TabbedPane.setComponentAt(index++, other_panel);
        main_TabbedPane.setComponentAt(index++, volume_panel);
        main_TabbedPane.setComponentAt(index++, email_panel);

        // Packing again here sizes the window from the real panels now in the tabs, not from the
        // 799 by 522 placeholders measured by the pack in initComponents.
        this.pack();
        // A first load here, so that the tree selection of the next load shows each tab's saved
        // All Sports settings (the panels ignore selections during their first load).
        loadSettings();
    }

    /**
     * Positions the window and reloads the settings of every tab panel.
     * When the extended alerts are not available, the email and system
     * plays tabs are removed.
     */
    public void loadSettings()
    {
        // The window is moved to Main's frame coordinates on every load, so a reopened window does
        // not keep a position the user dragged it to.
        this.setLocation(Main.getFrameX(), Main.getFrameY());

        // Each panel exposes its own reload method name; the calls follow tab order, except that
        // Email and System Plays are loaded only in the extended alerts branch below.
        line_changes_panel.restoreSettings();
        critical_notices_panel.loadSettings();
        finals_panel.loadSettings();
        lineups_panel.loadSettings();
        umpires_panel.loadSettings();
        halftime_panel.refreshFromSettings();
        pitching_changes_panel.loadSettings();
        steam_play_panel.loadSettings();
        time_change_panel.loadSettings();
        other_panel.loadSettings();
        volume_panel.loadVolume();

        // When extended alerts are off, the higher index is removed first because removal shifts
        // later tabs down. With 13 tabs, removing 12 leaves 12 tabs, and then removing 8 leaves
        // 11. Removing 8 first would move Email to 11, and removeTabAt(12) would then throw. The
        // count check above 11 makes a later load with 11 tabs skip both removals. The extended
        // alerts branch never adds the tabs back.
        if (Main.session.extendedAlerts) {
            email_panel.loadSettings();
            system_play_panel.reload();
        } else {
            // The email tab is the last tab (index 12) and the system plays
            // tab is at index 8.
            if (main_TabbedPane.getTabCount() > 11) {
                // removing email tab
                main_TabbedPane.removeTabAt(12);
                // removing system plays tab
                main_TabbedPane.removeTabAt(8);
            }
        }
    }

    /**
     * Saves the settings of every tab panel whose data has changed.
     */
    public void saveSettings()
    {
        // Each panel is saved only when its own flag or hasChanges() reports an edit, so unchanged
        // tabs are never rewritten. Saves run in tab order, and each panel uses its own save
        // method name.
        if (line_changes_panel.data_changed) {
            line_changes_panel.saveSettings();
        }

        if (critical_notices_panel.data_changed) {
            critical_notices_panel.saveSettings();
        }

        if (finals_panel.data_changed) {
            finals_panel.save();
        }

        if (lineups_panel.data_changed) {
            lineups_panel.saveAllSettings();
        }

        if (umpires_panel.data_changed) {
            umpires_panel.saveSettings();
        }

        if (halftime_panel.data_changed) {
            halftime_panel.saveSettings();
        }

        if (pitching_changes_panel.data_changed) {
            pitching_changes_panel.saveSettings();
        }

        if (steam_play_panel.data_changed) {
            steam_play_panel.saveSettings();
        }

        // This check does not depend on extended alerts, so the System Plays panel is saved
        // whenever its flag is set, even if its tab was removed.
        if (system_play_panel.data_changed) {
            system_play_panel.saveSettings();
        }

        if (time_change_panel.data_changed) {
            time_change_panel.saveSettings();
        }

        if (other_panel.data_changed) {
            other_panel.saveSettings();
        }

        // Volume and Email report edits through hasChanges() rather than a public data_changed
        // field.
        if (volume_panel.hasChanges()) {
            volume_panel.saveVolume();
        }

        if (email_panel.hasChanges()) {
            email_panel.saveSettings();
        }
    }

    /**
     * Returns the embedded <code>JTabbedPane</code>
     * @return
     *  The embedded <code>JTabbedPane</code>
     */
    public JTabbedPane getTabbedPane()
    {
        // The returned pane is the live one, so a caller that adds or removes tabs shifts the
        // indices that loadSettings and the constructor assume.
        return main_TabbedPane;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // The thirteen placeholders and four buttons are created before any layout refers to them.
        main_TabbedPane = new JTabbedPane();
        line_changes_Panel = new JPanel();
        critical_notices_Panel = new JPanel();
        finals_Panel = new JPanel();
        lineups_Panel = new JPanel();
        umpires_Panel = new JPanel();
        halftime_Panel = new JPanel();
        pitching_changes_Panel = new JPanel();
        steam_play_Panel = new JPanel();
        system_play_Panel = new JPanel();
        time_change_Panel = new JPanel();
        other_Panel = new JPanel();
        volume_Panel = new JPanel();
        email_Panel = new JPanel();
        cancel_Button = new JButton();
        save_Button = new JButton();
        apply_Button = new JButton();
        help_Button = new JButton();

        // The title-bar close does nothing by itself; hiding is left to the window listener added
        // next, so without that listener the close box would have no effect.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Sounds and Alerts Setup");
        addWindowListener(new setup.alerts.SetupSoundsAndAlertsFrameWindowListener(this));

        // The tab titles use the shared plain font, as the buttons do below.
        main_TabbedPane.setFont(UiFonts.plainFont());

        // Each placeholder gets an empty GroupLayout with one gap in each direction: minimum 0,
        // preferred 799 wide by 522 high, and maximum Short.MAX_VALUE, so the tab has a preferred
        // size and can still stretch.
        GroupLayout line_changes_PanelLayout = new GroupLayout(line_changes_Panel);
        line_changes_Panel.setLayout(line_changes_PanelLayout);
        line_changes_PanelLayout.setHorizontalGroup(
            line_changes_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        line_changes_PanelLayout.setVerticalGroup(
            line_changes_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        // addTab appends, so this call fixes Line Changes at index 0; every later addTab takes the
        // next index.
        main_TabbedPane.addTab("Line Changes", line_changes_Panel);

        GroupLayout critical_notices_PanelLayout = new GroupLayout(critical_notices_Panel);
        critical_notices_Panel.setLayout(critical_notices_PanelLayout);
        critical_notices_PanelLayout.setHorizontalGroup(
            critical_notices_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        critical_notices_PanelLayout.setVerticalGroup(
            critical_notices_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Critical Notices", critical_notices_Panel);

        GroupLayout finals_PanelLayout = new GroupLayout(finals_Panel);
        finals_Panel.setLayout(finals_PanelLayout);
        finals_PanelLayout.setHorizontalGroup(
            finals_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        finals_PanelLayout.setVerticalGroup(
            finals_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Finals", finals_Panel);

        GroupLayout lineups_PanelLayout = new GroupLayout(lineups_Panel);
        lineups_Panel.setLayout(lineups_PanelLayout);
        lineups_PanelLayout.setHorizontalGroup(
            lineups_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        lineups_PanelLayout.setVerticalGroup(
            lineups_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Lineups", lineups_Panel);

        GroupLayout umpires_PanelLayout = new GroupLayout(umpires_Panel);
        umpires_Panel.setLayout(umpires_PanelLayout);
        umpires_PanelLayout.setHorizontalGroup(
            umpires_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        umpires_PanelLayout.setVerticalGroup(
            umpires_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Umpires/Officials", umpires_Panel);

        GroupLayout halftime_PanelLayout = new GroupLayout(halftime_Panel);
        halftime_Panel.setLayout(halftime_PanelLayout);
        halftime_PanelLayout.setHorizontalGroup(
            halftime_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        halftime_PanelLayout.setVerticalGroup(
            halftime_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Halftimes", halftime_Panel);

        GroupLayout pitching_changes_PanelLayout = new GroupLayout(pitching_changes_Panel);
        pitching_changes_Panel.setLayout(pitching_changes_PanelLayout);
        pitching_changes_PanelLayout.setHorizontalGroup(
            pitching_changes_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        pitching_changes_PanelLayout.setVerticalGroup(
            pitching_changes_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Pitching Changes", pitching_changes_Panel);

        GroupLayout steam_play_PanelLayout = new GroupLayout(steam_play_Panel);
        steam_play_Panel.setLayout(steam_play_PanelLayout);
        steam_play_PanelLayout.setHorizontalGroup(
            steam_play_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        steam_play_PanelLayout.setVerticalGroup(
            steam_play_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Steam Plays", steam_play_Panel);

        GroupLayout system_play_PanelLayout = new GroupLayout(system_play_Panel);
        system_play_Panel.setLayout(system_play_PanelLayout);
        system_play_PanelLayout.setHorizontalGroup(
            system_play_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        system_play_PanelLayout.setVerticalGroup(
            system_play_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        // System Plays lands at index 8, the index that loadSettings removes when extended alerts
        // are off.
        main_TabbedPane.addTab("System Plays", system_play_Panel);

        GroupLayout time_change_PanelLayout = new GroupLayout(time_change_Panel);
        time_change_Panel.setLayout(time_change_PanelLayout);
        time_change_PanelLayout.setHorizontalGroup(
            time_change_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        time_change_PanelLayout.setVerticalGroup(
            time_change_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Time Changes", time_change_Panel);

        GroupLayout other_PanelLayout = new GroupLayout(other_Panel);
        other_Panel.setLayout(other_PanelLayout);
        other_PanelLayout.setHorizontalGroup(
            other_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        other_PanelLayout.setVerticalGroup(
            other_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Other", other_Panel);

        GroupLayout volume_PanelLayout = new GroupLayout(volume_Panel);
        volume_Panel.setLayout(volume_PanelLayout);
        volume_PanelLayout.setHorizontalGroup(
            volume_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        volume_PanelLayout.setVerticalGroup(
            volume_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Volume", volume_Panel);

        GroupLayout email_PanelLayout = new GroupLayout(email_Panel);
        email_Panel.setLayout(email_PanelLayout);
        email_PanelLayout.setHorizontalGroup(
            email_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 799, Short.MAX_VALUE)
        );
        email_PanelLayout.setVerticalGroup(
            email_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 522, Short.MAX_VALUE)
        );

        // Email is added last at index 12, which is why loadSettings removes it before index 8.
        main_TabbedPane.addTab("Email", email_Panel);

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        // Cancel is wired to a listener that is given this frame; closeWindow below hides the
        // window without saving.
        cancel_Button.addActionListener(new setup.alerts.SetupSoundsAndAlertsFrameCloseListener(this));

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        // Save is wired to a listener that is given this frame; saveAndClose below saves and then
        // hides.
        save_Button.addActionListener(new setup.alerts.SetupSoundsAndAlertsFrameSaveAndCloseListener(this));

        apply_Button.setFont(UiFonts.plainFont());
        apply_Button.setText("Apply");
        // Apply is wired to a listener that is given this frame; applyChanges below saves and
        // keeps the window open.
        apply_Button.addActionListener(new setup.alerts.SetupSoundsAndAlertsFrameApplyListener(this));

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        // Help is wired to a listener that is given this frame; openHelp below opens the session's
        // help address.
        help_Button.addActionListener(new setup.alerts.SetupSoundsAndAlertsFrameHelpListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the tabbed pane fills the width between container gaps, and the buttons
        // form a right-aligned row in the order Help, Apply, Save, Cancel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(main_TabbedPane, GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(help_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(apply_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(save_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel_Button)))
                .addContainerGap())
        );
        // Vertically, the tabbed pane sits above the button row with a wider unrelated gap between
        // them, and the buttons are aligned on their text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(main_TabbedPane)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel_Button)
                    .addComponent(save_Button)
                    .addComponent(apply_Button)
                    .addComponent(help_Button))
                .addContainerGap())
        );

        // This pack sizes the window around the placeholders; the constructor packs again after
        // the real panels are swapped in.
        pack();
    }

    /**
     * Hides the window without saving any settings.
     * @param event
     *  The <code>WindowEvent</code> being handled
     */
    void onWindowClosing(WindowEvent event) 
    {
        // The window is hidden rather than disposed, so the same frame and its panels can be shown
        // again; loadSettings is what refreshes them.
        this.setVisible(false);
    }


    /**
     * Hides the window without saving any settings.
     * @param event
     *  The <code>WindowEvent</code> being handled
     */
    void onWindowClosed(WindowEvent event) 
    {
        // The same hide is applied on the closed event, so both window events leave the frame in
        // one state.
        this.setVisible(false);
    }

    /**
     * Hides the window without saving any settings.
     * @param evt
     *  The <code>ActionEvent</code> being handled
     */
    void closeWindow(ActionEvent evt) 
    {
        // Cancel only hides the window; nothing in this method calls saveSettings.
        this.setVisible(false);
    }

    /**
     * Saves the changed settings and then hides the window.
     * @param evt
     *  The <code>ActionEvent</code> being handled
     */
    final void saveAndClose(ActionEvent evt) 
    {
        // Saving happens before hiding, so the changed panels are written while the window is
        // still visible.
        this.saveSettings();
        this.setVisible(false);
    }    

    /**
     * Saves the changed settings but does not close the window.
     * @param evt
     *  The <code>ActionEvent</code> being handled
     */
    void applyChanges(ActionEvent evt) 
    {
        // Apply runs the same dirty-only save as Save but leaves the window open.
        this.saveSettings();
    }

    /**
     * Opens the help page for this form in the browser.
     * @param evt
     *  The <code>ActionEvent</code> being handled
     */
    final void openHelp(ActionEvent evt) 
    {
        // The help address is read from the session each time the button is pressed.
        BrowserLauncher.openURL(Main.session.helpUrl);
    }
}

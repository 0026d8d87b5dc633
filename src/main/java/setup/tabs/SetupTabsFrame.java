/*
 * Lets the user choose and order the tabs shown in every SportFrame, set league filters for each
 * tab, and set what the sports tabs and the Today tab include. reload copies Main.settings into
 * working state and rebuilds the available-tabs tree; edits then change only that state and the
 * shared fields of leaguesTreePanel. notifyChanged stores the selected tree node's key in
 * current_league_type, addCurrentTab turns that key into a list entry, and bold_league blocks keys
 * already listed. applyChanges writes everything back to Main.settings and rebuilds or refreshes
 * the frames. reload must run first, because it installs the DefaultListModel the handlers cast
 * to.
 */
package setup.tabs;

import com.valrofen.data.Expanded;
import com.valrofen.data.Futures;
import com.valrofen.data.League;
import com.valrofen.data.LiveBetting;
import com.valrofen.data.Region;
import com.valrofen.data.Sport;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeagueFilterTreeRenderer;
import galladex.LeaguesTreePanel;

import zentavan.UiFonts;
import zentavan.Globals;
import zentavan.NamedCount;
import zentavan.Main;

import setup.SetupStartStop;
import setup.myview.EditViewDialog;

/**
 * Implements SetupStartStop, whose notifyChanged and stop are the two entry points not bound to a
 * control of this frame; reload hands this frame to leaguesTreePanel.loadTree.
 */
public class SetupTabsFrame extends javax.swing.JFrame implements SetupStartStop {

    /**
     * NamedCount entries copied from Main.settings.leagueTabs by reload, minus any 'L' tab whose
     * league is missing from the current schedule; addAllTabs replays them into league_List in
     * this order.
     */
    ArrayList league_tabs = new ArrayList();

    /**
     * Working copy of Main.settings.tabFilters: each key is a tab key string such as "S0" or
     * "L12", and each value is a fresh TreeSet. The filter-tree renderers receive this map, and
     * applyChanges copies it back, so edits stay out of Main.settings until Apply or Save.
     */
    TreeMap tab_filters = new TreeMap();
    /**
     * Set to true only at the end of reload; notifyChanged returns at once while it is false, so
     * tree events fired while the tree is first being loaded do not change current_league_type.
     */
    boolean initialized = false;
    /**
     * List index that the next reload should select once the list is filled; -1 means no request.
     * reload sets it from a non-negative argument and puts it back to -1 after use.
     */
    int initialize_selected_index = -1;

    // Variables declaration
    private javax.swing.JButton add_Button;
    private javax.swing.JButton add_myview_Button;
    private javax.swing.JButton apply_Button;
    private javax.swing.JButton cancel_Button;
    private javax.swing.JButton custom_tab_names_Button;
    /**
     * The selected index is stored as-is in Main.settings.cutOffTime and read back by reload, so
     * the order of the entries in the model is part of the saved format.
     */
    private javax.swing.JComboBox cut_off_ComboBox;
    private javax.swing.JButton deselect_Button;
    private javax.swing.JButton edit_myview_Button;
    /**
     * Shows the filter checkboxes for the single Displayed Tabs entry last clicked; it is cleared
     * by onDeselect, by reload and before each new entry is shown.
     */
    private galladex.LeaguesTreePanel filtersTreePanel;
    private javax.swing.JButton help_Button;
    private javax.swing.JCheckBox include_added_game_in_sports_tabs_CheckBox;
    private javax.swing.JCheckBox include_added_game_in_today_tab_CheckBox;
    private javax.swing.JCheckBox include_extra_game_in_sports_tabs_CheckBox;
    private javax.swing.JCheckBox include_extra_game_in_today_tab_CheckBox;
    private javax.swing.JCheckBox include_futures_in_sports_tabs_CheckBox;
    private javax.swing.JCheckBox include_grand_salami_in_sports_tabs_CheckBox;
    private javax.swing.JCheckBox include_grand_salami_in_today_tab_CheckBox;
    private javax.swing.JCheckBox include_in_game_lines_in_sports_tabs_CheckBox;
    private javax.swing.JCheckBox include_in_game_lines_in_today_tab_CheckBox;
    private javax.swing.JCheckBox include_props_in_sports_tabs_CheckBox;
    private javax.swing.JCheckBox include_props_in_today_tab_CheckBox;
    private javax.swing.JCheckBox include_series_prices_in_sports_tabs_CheckBox;
    private javax.swing.JCheckBox include_series_prices_in_today_tab_CheckBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTextArea jTextArea2;
    /**
     * Displayed Tabs, in display order; applyChanges saves the entries in this order as
     * Main.settings.leagueTabs. Entries are the objects returned by LeaguesTreePanel.objectForKey,
     * not the key strings.
     */
    private javax.swing.JList league_List;
    /**
     * Available Tabs tree. Its public fields current_league_type, current_path and bold_league are
     * shared state that this frame reads and writes directly.
     */
    private LeaguesTreePanel leaguesTreePanel;
    private javax.swing.JButton move_down_Button;
    private javax.swing.JButton move_up_Button;
    private javax.swing.JPanel myview_Panel;
    private javax.swing.JButton remove_Button;
    private javax.swing.JButton remove_all_Button;
    private javax.swing.JButton remove_myview_Button;
    private javax.swing.JButton save_Button;
    /**
     * Read only through isSetAllSubOptions; no code in this class reads it otherwise.
     */
    private javax.swing.JCheckBox set_all_sub_options_CheckBox;
    /**
     * Hidden and disabled by the constructor, so onSetupToday cannot be reached from this frame's
     * visible controls.
     */
    private javax.swing.JButton setup_today_Button;
    private javax.swing.JCheckBox show_over_under_separately_CheckBox;
    private javax.swing.JLabel tab_filers_Label;
    // End of variables declaration

    public SetupTabsFrame() {
        // The icon is set before initComponents builds the controls. The Setup Today button is
        // then both hidden and disabled, while its listener stays attached.
        Main.setWindowIcon(this);
        initComponents();
        setup_today_Button.setVisible(false);
        setup_today_Button.setEnabled(false);
    }

    /**
     * Called from the constructor to build the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        save_Button = new javax.swing.JButton();
        cancel_Button = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        league_List = new javax.swing.JList();
        add_Button = new javax.swing.JButton();
        remove_Button = new javax.swing.JButton();
        move_up_Button = new javax.swing.JButton();
        move_down_Button = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        deselect_Button = new javax.swing.JButton();
        remove_all_Button = new javax.swing.JButton();
        setup_today_Button = new javax.swing.JButton();
        help_Button = new javax.swing.JButton();
        myview_Panel = new javax.swing.JPanel();
        add_myview_Button = new javax.swing.JButton();
        edit_myview_Button = new javax.swing.JButton();
        remove_myview_Button = new javax.swing.JButton();
        leaguesTreePanel = new galladex.LeaguesTreePanel();
        filtersTreePanel = new galladex.LeaguesTreePanel();
        tab_filers_Label = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        jTextArea2 = new javax.swing.JTextArea();
        jPanel5 = new javax.swing.JPanel();
        include_extra_game_in_sports_tabs_CheckBox = new javax.swing.JCheckBox();
        include_extra_game_in_today_tab_CheckBox = new javax.swing.JCheckBox();
        jPanel6 = new javax.swing.JPanel();
        include_futures_in_sports_tabs_CheckBox = new javax.swing.JCheckBox();
        show_over_under_separately_CheckBox = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        include_in_game_lines_in_sports_tabs_CheckBox = new javax.swing.JCheckBox();
        include_in_game_lines_in_today_tab_CheckBox = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        include_series_prices_in_sports_tabs_CheckBox = new javax.swing.JCheckBox();
        include_series_prices_in_today_tab_CheckBox = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        include_props_in_sports_tabs_CheckBox = new javax.swing.JCheckBox();
        include_props_in_today_tab_CheckBox = new javax.swing.JCheckBox();
        jPanel8 = new javax.swing.JPanel();
        include_grand_salami_in_sports_tabs_CheckBox = new javax.swing.JCheckBox();
        include_grand_salami_in_today_tab_CheckBox = new javax.swing.JCheckBox();
        jPanel9 = new javax.swing.JPanel();
        include_added_game_in_sports_tabs_CheckBox = new javax.swing.JCheckBox();
        include_added_game_in_today_tab_CheckBox = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        cut_off_ComboBox = new javax.swing.JComboBox();
        set_all_sub_options_CheckBox = new javax.swing.JCheckBox();
        apply_Button = new javax.swing.JButton();
        custom_tab_names_Button = new javax.swing.JButton();

        // A window close is routed through WindowClosingListener to onWindowClosing, which only
        // hides the frame; working state stays in place until the next reload overwrites it.
        setTitle("Tabs Setup");
        addWindowListener(new WindowClosingListener(this));

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        // Each control gets its own forwarder object that holds this frame. The handler methods
        // below are package-private or public, so classes in setup.tabs can call them.
        save_Button.addActionListener(new SetupTabsSaveForwarder(this));

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new SetupTabsCancelForwarder(this));

        // Multiple selection matters only for removeSelectedTabs and onReset, which act on every
        // selected row; onMoveUp, onMoveDown and addTab use just getSelectedIndex, which is the
        // lowest selected row.
        league_List.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        league_List.setToolTipText("");
        // Clicks on the Displayed Tabs list go to onLeagueListMouse: one click shows that entry's
        // filters, and a double click removes the selected rows.
        league_List.addMouseListener(new SetupTabsMouseForwarder(this));
        jScrollPane3.setViewportView(league_List);

        add_Button.setFont(UiFonts.plainFont());
        add_Button.setText("Add ->");
        // Add copies the key currently recorded in leaguesTreePanel.current_league_type into the
        // list through addCurrentTab.
        add_Button.addActionListener(new SetupTabsAddForwarder(this));

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("<- Remove");
        // Remove takes every selected row out of the list and frees its key in bold_league, so it
        // can be added again.
        remove_Button.addActionListener(new SetupTabsRemoveForwarder(this));

        move_up_Button.setFont(UiFonts.plainFont());
        move_up_Button.setText("Move Up");
        // Move Up and Move Down shift only the lowest selected row by one place.
        move_up_Button.addActionListener(new SetupTabsMoveUpForwarder(this));

        move_down_Button.setFont(UiFonts.plainFont());
        move_down_Button.setText("Move Down");
        move_down_Button.addActionListener(new SetupTabsMoveDownForwarder(this));

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Available Tabs:");

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setText("Displayed Tabs:");

        deselect_Button.setFont(UiFonts.plainFont());
        deselect_Button.setText("Deselect");
        // Deselect clears the tree and the list selections, so the next Add appends at the end of
        // the list and does not insert before a selected row.
        deselect_Button.addActionListener(new SetupTabsDeselectForwarder(this));

        remove_all_Button.setFont(UiFonts.plainFont());
        remove_all_Button.setText("<<- Remove All");
        remove_all_Button.addActionListener(new SetupTabsActionListener(this));

        setup_today_Button.setFont(UiFonts.plainFont());
        setup_today_Button.setText("Setup Today Tab");
        setup_today_Button.addActionListener(new SetupTabsButtonListener(this));

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new SetupTabsHelpForwarder(this));

        // Titled panel that groups the Add, Edit and Remove buttons for MyViews, which are kept in
        // Main.settings.userViews and not in the tab list.
        myview_Panel.setBorder(javax.swing.BorderFactory.createTitledBorder("MyViews"));

        add_myview_Button.setFont(UiFonts.plainFont());
        add_myview_Button.setText("Add");
        add_myview_Button.addActionListener(new SetupTabsAddMyViewForwarder(this));

        edit_myview_Button.setFont(UiFonts.plainFont());
        edit_myview_Button.setText("Edit");
        edit_myview_Button.addActionListener(new SetupTabsEditMyViewForwarder(this));

        remove_myview_Button.setFont(UiFonts.plainFont());
        remove_myview_Button.setText("Remove");
        remove_myview_Button.addActionListener(new SetupTabsRemoveMyViewForwarder(this));

        // The three MyView buttons sit in one leading column, each stretched to the column's full
        // width, so they share one width.
        javax.swing.GroupLayout myview_PanelLayout = new javax.swing.GroupLayout(myview_Panel);
        myview_Panel.setLayout(myview_PanelLayout);
        myview_PanelLayout.setHorizontalGroup(
                myview_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(myview_PanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(myview_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(add_myview_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(edit_myview_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(remove_myview_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // The flexible gap before Remove pushes that button to the bottom when the panel is taller
        // than its preferred height.
        myview_PanelLayout.setVerticalGroup(
                myview_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(myview_PanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(add_myview_Button)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edit_myview_Button)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(remove_myview_Button)
                                .addContainerGap())
        );

        // The filter tree is filled later by the LeagueFilterTreeRenderer calls in
        // onLeagueListMouse; here only its font is set.
        filtersTreePanel.setFont(UiFonts.plainFont());

        tab_filers_Label.setFont(UiFonts.plainFont());
        tab_filers_Label.setText("Tab Filters:");

        // Static help text in a titled, transparent scroll pane; nothing in this class changes it
        // after it is built.
        jScrollPane4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quick Instructions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        jScrollPane4.setOpaque(false);

        // Read-only, word-wrapped and transparent, so it reads as a label over the form's
        // background rather than as an input field.
        jTextArea2.setEditable(false);
        jTextArea2.setColumns(20);
        jTextArea2.setFont(UiFonts.plainFont());
        jTextArea2.setLineWrap(true);
        jTextArea2.setRows(5);
        jTextArea2.setText("Tabs can display either individual or groups of leagues. For example, by selecting Football, a tab with all football related leagues will be added.\n\nAvailable Tabs can be moved to Displayed Tabs by either double-clicking on the tab name or by single-clicking the tab name and clicking the 'Add ->' button.\n\nTip – To add multiple tabs, hold the <Ctrl> key while clicking on the tabs you want to add and then click the 'Add ->' button.\n");
        jTextArea2.setWrapStyleWord(true);
        jTextArea2.setBorder(null);
        jTextArea2.setOpaque(false);
        jScrollPane4.setViewportView(jTextArea2);

        // Six titled option panels follow. Five pair a sports-tabs box with a Today-tab box, and
        // the "Other" panel holds the futures and Over/Under boxes; reload sets every box from
        // Main.settings, and applyChanges reads them back.
        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Extra games", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        include_extra_game_in_sports_tabs_CheckBox.setFont(UiFonts.plainFont());
        include_extra_game_in_sports_tabs_CheckBox.setText("Include in sports tabs");

        include_extra_game_in_today_tab_CheckBox.setFont(UiFonts.plainFont());
        include_extra_game_in_today_tab_CheckBox.setText("Include in Today tab");

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // Both checkboxes share one leading column, with a trailing gap of at least 92 pixels that
        // may grow.
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(include_extra_game_in_sports_tabs_CheckBox)
                                        .addComponent(include_extra_game_in_today_tab_CheckBox))
                                .addContainerGap(92, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(include_extra_game_in_sports_tabs_CheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(include_extra_game_in_today_tab_CheckBox))
        );

        // The two sports-tab-only options: futures and showing Over/Under separately for fighting;
        // neither has a Today-tab counterpart.
        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Other", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        include_futures_in_sports_tabs_CheckBox.setFont(UiFonts.plainFont());
        include_futures_in_sports_tabs_CheckBox.setText("Include futures in sports tabs");

        show_over_under_separately_CheckBox.setFont(UiFonts.plainFont());
        show_over_under_separately_CheckBox.setText("Show Over/Under separately for fighting");

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(include_futures_in_sports_tabs_CheckBox, javax.swing.GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                                        .addComponent(show_over_under_separately_CheckBox, javax.swing.GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(include_futures_in_sports_tabs_CheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(show_over_under_separately_CheckBox)
                                .addContainerGap())
        );

        // In-game lines: stored as tabsIncludeInGame and todayIncludeInGame.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "In-game lines", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        include_in_game_lines_in_sports_tabs_CheckBox.setFont(UiFonts.plainFont());
        include_in_game_lines_in_sports_tabs_CheckBox.setText("Include in sports tabs");

        include_in_game_lines_in_today_tab_CheckBox.setFont(UiFonts.plainFont());
        include_in_game_lines_in_today_tab_CheckBox.setText("Include in Today tab");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(include_in_game_lines_in_sports_tabs_CheckBox)
                                        .addComponent(include_in_game_lines_in_today_tab_CheckBox))
                                .addContainerGap(92, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(include_in_game_lines_in_sports_tabs_CheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(include_in_game_lines_in_today_tab_CheckBox))
        );

        // Series prices: stored as tabsIncludeSeriesPrices and todayIncludeSeriesPrices.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Series prices", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        include_series_prices_in_sports_tabs_CheckBox.setFont(UiFonts.plainFont());
        include_series_prices_in_sports_tabs_CheckBox.setText("Include in sports tabs");

        include_series_prices_in_today_tab_CheckBox.setFont(UiFonts.plainFont());
        include_series_prices_in_today_tab_CheckBox.setText("Include in Today tab");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(include_series_prices_in_sports_tabs_CheckBox)
                                        .addComponent(include_series_prices_in_today_tab_CheckBox))
                                .addContainerGap(92, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(include_series_prices_in_sports_tabs_CheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(include_series_prices_in_today_tab_CheckBox))
        );

        // Props: stored as tabsIncludeProps and todayIncludeProps.
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Props", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        include_props_in_sports_tabs_CheckBox.setFont(UiFonts.plainFont());
        include_props_in_sports_tabs_CheckBox.setText("Include in sports tabs");

        include_props_in_today_tab_CheckBox.setFont(UiFonts.plainFont());
        include_props_in_today_tab_CheckBox.setText("Include in Today tab");

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(include_props_in_sports_tabs_CheckBox)
                                        .addComponent(include_props_in_today_tab_CheckBox))
                                .addContainerGap(92, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(include_props_in_sports_tabs_CheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(include_props_in_today_tab_CheckBox))
        );

        // Grand Salami: stored as tabsIncludeGrandSalami and todayIncludeGrandSalami.
        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grand Salami", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        include_grand_salami_in_sports_tabs_CheckBox.setFont(UiFonts.plainFont());
        include_grand_salami_in_sports_tabs_CheckBox.setText("Include in sports tabs");

        include_grand_salami_in_today_tab_CheckBox.setFont(UiFonts.plainFont());
        include_grand_salami_in_today_tab_CheckBox.setText("Include in Today tab");

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
                jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel8Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(include_grand_salami_in_sports_tabs_CheckBox)
                                        .addComponent(include_grand_salami_in_today_tab_CheckBox))
                                .addContainerGap(92, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
                jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel8Layout.createSequentialGroup()
                                .addComponent(include_grand_salami_in_sports_tabs_CheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(include_grand_salami_in_today_tab_CheckBox))
        );

        // Added games: stored as tabsIncludeAddedGame and todayIncludeAddedGame. Its trailing
        // container gap uses -1, the default size, rather than the 92 of the other pairs.
        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Added games", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        include_added_game_in_sports_tabs_CheckBox.setFont(UiFonts.plainFont());
        include_added_game_in_sports_tabs_CheckBox.setText("Include in sports tabs");

        include_added_game_in_today_tab_CheckBox.setFont(UiFonts.plainFont());
        include_added_game_in_today_tab_CheckBox.setText("Include in Today tab");

        javax.swing.GroupLayout jPanel9Layout = new javax.swing.GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
                jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel9Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(include_added_game_in_sports_tabs_CheckBox)
                                        .addComponent(include_added_game_in_today_tab_CheckBox))
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        jPanel9Layout.setVerticalGroup(
                jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel9Layout.createSequentialGroup()
                                .addComponent(include_added_game_in_sports_tabs_CheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(include_added_game_in_today_tab_CheckBox))
        );

        // jPanel7 stacks the instructions above the option panels: Grand Salami on its own row,
        // then Props beside Added games, In-game lines beside Extra games, and Series prices
        // beside Other.
        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane4)
                                        .addGroup(jPanel7Layout.createSequentialGroup()
                                                .addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jPanel9, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(jPanel7Layout.createSequentialGroup()
                                                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel7Layout.createSequentialGroup()
                                                                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                                        .addComponent(jPanel2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel7Layout.createSequentialGroup()
                                                                                .addGap(1, 1, 1)
                                                                                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                                        .addComponent(jPanel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );

        // Gives jPanel1, jPanel2, jPanel3, jPanel5, jPanel6 and jPanel8 one shared width; jPanel9
        // is not in the list and is sized by its own group.
        jPanel7Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{jPanel1, jPanel2, jPanel3, jPanel5, jPanel6, jPanel8});

        // The instructions pane is the only vertically stretchy part, at least its preferred
        // height and 253 by default, so extra height goes to the help text and not to the option
        // panels.
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane4, javax.swing.GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(jPanel9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        // Label for the combo that sets Main.settings.cutOffTime.
        jLabel3.setFont(UiFonts.plainFont());
        jLabel3.setText("Cut-off time for games on the Today tab:");

        cut_off_ComboBox.setFont(UiFonts.plainFont());
        // Twenty-five entries: index h from 0 to 23 is hour h on a 24-hour clock, for example
        // index 13 shows "01:00pm", and index 24 is a blank entry. reload passes cutOffTime
        // straight to setSelectedIndex, which throws IllegalArgumentException for values below -1
        // or above 24.
        cut_off_ComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"12:00am", "01:00am", "02:00am", "03:00am", "04:00am", "05:00am", "06:00am", "07:00am", "08:00am", "09:00am", "10:00am", "11:00am", "12:00pm", "01:00pm", "02:00pm", "03:00pm", "04:00pm", "05:00pm", "06:00pm", "07:00pm", "08:00pm", "09:00pm", "10:00pm", "11:00pm", " "}));

        // Its state is only reported through isSetAllSubOptions; reload and applyChanges neither
        // set nor save it.
        set_all_sub_options_CheckBox.setFont(UiFonts.plainFont());
        set_all_sub_options_CheckBox.setText("Set all sub-options");

        // Apply runs applyChanges(false) through its forwarder and keeps the window open; Save,
        // wired above, runs applyChanges(true) and hides it. These two buttons keep the default
        // font, unlike the other controls.
        apply_Button.setText("Apply");
        apply_Button.addActionListener(new SetupTabsApplyForwarder(this));

        custom_tab_names_Button.setText("Custom Tab names");
        // Opens CustomTabNamesFrame through onCustomTabNames; tab names set there are kept apart
        // from the state of this frame.
        custom_tab_names_Button.addActionListener(new SetupTabsCustomTabNamesForwarder(this));

        // Main layout in three areas: the left has the Available Tabs tree, the column of action
        // buttons and the cut-off row; the middle has the Displayed Tabs list with the move
        // buttons; the right has the Tab Filters tree over the Help, Apply, Save and Cancel row,
        // with jPanel7 beside the list.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel1)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(leaguesTreePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(deselect_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(remove_all_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(remove_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(add_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(myview_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(custom_tab_names_Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel3)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cut_off_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addComponent(setup_today_Button))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel2)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 358, Short.MAX_VALUE)
                                                .addComponent(jPanel7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(move_down_Button, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(move_up_Button, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
                                                        .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                                                .addComponent(help_Button)
                                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(apply_Button)
                                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(save_Button)
                                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(cancel_Button))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(tab_filers_Label)
                                                                                        .addComponent(filtersTreePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 259, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                                                .addGap(0, 0, Short.MAX_VALUE)))
                                                                .addContainerGap())
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(10, 10, 10)
                                                                .addComponent(set_all_sub_options_CheckBox)
                                                                .addContainerGap(-1, Short.MAX_VALUE))))))
        );
        // The three column headings share one baseline row, and below them the list, both trees
        // and the button column stretch to the same height.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel2)
                                                        .addComponent(tab_filers_Label))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                .addComponent(add_Button)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(remove_Button)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(remove_all_Button)
                                                                .addGap(53, 53, 53)
                                                                .addComponent(myview_Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addGap(49, 49, 49)
                                                                .addComponent(custom_tab_names_Button)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(deselect_Button))
                                                        .addComponent(leaguesTreePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(filtersTreePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .addComponent(jPanel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(move_up_Button)
                                        .addComponent(setup_today_Button)
                                        .addComponent(set_all_sub_options_CheckBox))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabel3)
                                                .addComponent(cut_off_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(move_down_Button)
                                                .addComponent(cancel_Button)
                                                .addComponent(save_Button)
                                                .addComponent(help_Button)
                                                .addComponent(apply_Button)))
                                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes of the layout; reload later only moves it and
        // does not resize it.
        pack();
    }//GEN-END:initComponents

    /**
     * Empties the Displayed Tabs list by selecting every row and reusing removeSelectedTabs, so
     * bold_league is cleared for each entry as well. For three rows the indices are [0, 1, 2],
     * removed as 2, 1, 0; on an empty list the array is empty and only the repaint runs.
     */
    void onReset(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectAllTabs
        DefaultListModel model = (DefaultListModel) league_List.getModel();

        int i_size = model.size();
        int[] iArrayIndices = new int[i_size];
        for (int i = 0; i < i_size; i++) {
            iArrayIndices[i] = i;
        }

        league_List.setSelectedIndices(iArrayIndices);

        removeSelectedTabs();
    }//GEN-LAST:event_selectAllTabs

    void onLeagueListMouse(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_league_ListMouseClicked
        // A double click removes whatever is selected, and the first click of the pair has already
        // selected the row under the pointer; three or more clicks match neither branch and do
        // nothing.
        if (evt.getClickCount() == 2) {
            removeSelectedTabs();
        } else if (evt.getClickCount() == 1) {
            int i_index = league_List.getSelectedIndex();
            // A click below the last row can leave nothing selected, and then the filter tree is
            // left as it was.
            if (i_index < 0) {
                return;
            }
            Object o = ((DefaultListModel) league_List.getModel()).get(i_index);

            // Cleared first so that filters of the row clicked before do not stay visible when the
            // new row's branch fails to rebuild the tree.
            LeagueFilterTreeRenderer.showNoFilters(filtersTreePanel.getLeagueTree());

            // Plain-string rows are built-in tabs or MyView names. They map to keys the same way
            // notifyChanged does: "All Sports" to S0, "Today" to S0T, "Tomorrow" to S0T2,
            // "Halftimes" to H0, and any other name, for example "Late", to "U-Late". The two
            // mappings must be changed together.
            if (o instanceof String) {
                String league_type = "";
                String str = (String) o;
                if (str.equals("All Sports")) {
                    league_type = "S0";
                } else if (str.equals("Today")) {
                    league_type = "S0T";
                } else if (str.equals("Tomorrow")) {
                    league_type = "S0T2";
                } else if (str.equals("Halftimes")) {
                    league_type = "H0";
                } else {
                    league_type = "U-" + str;
                }

                LeagueFilterTreeRenderer.showCheckboxTree(filtersTreePanel.getLeagueTree(),
                        league_type, tab_filters);
            } else {
                // For typed entries the key comes from keyForObject, the same function
                // removeSelectedTabs and applyChanges use, so the filter tree is keyed like the
                // saved tab.
                String league_type = LeaguesTreePanel.keyForObject(o);
                if (o instanceof Sport) {
                    LeagueFilterTreeRenderer.showSportCheckboxTree(filtersTreePanel.getLeagueTree(),
                            league_type, (Sport) o, tab_filters);
                } else if (o instanceof League) {
                    LeagueFilterTreeRenderer.showLeagueCheckboxTree(filtersTreePanel.getLeagueTree(),
                            league_type, (League) o, tab_filters);
                } else if (o instanceof Expanded) {
                    LeagueFilterTreeRenderer.showExpandedCheckboxTree(filtersTreePanel.getLeagueTree(),
                            league_type, (Expanded) o, tab_filters);
                } else if (o instanceof LiveBetting) {
                    LeagueFilterTreeRenderer.showBettingCheckboxTree(filtersTreePanel.getLeagueTree(),
                            league_type, (LiveBetting) o, tab_filters);
                } else if (o instanceof Region) {
                    LeagueFilterTreeRenderer.showRegionCheckboxTree(filtersTreePanel.getLeagueTree(),
                            league_type, (Region) o, tab_filters);
                } else if (o instanceof Futures && ((Futures) o).getId() == 0) {
                    LeagueFilterTreeRenderer.showFuturesCheckboxTree(filtersTreePanel.getLeagueTree(),
                            league_type, tab_filters);
                } else {
                    galladex.LeagueFilterTreeRenderer.showNoFilters(filtersTreePanel.getLeagueTree());
                }
            }
        }
    }//GEN-LAST:event_league_ListMouseClicked

    /**
     * Clears the tree selection and the list selection together and empties the filter tree, so no
     * stale filter view remains for a row that is no longer selected.
     */
    final void onDeselect(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deselect
        leaguesTreePanel.clearTreeSelection();

        league_List.clearSelection();

        galladex.LeagueFilterTreeRenderer.showNoFilters(filtersTreePanel.getLeagueTree());
    }//GEN-LAST:event_deselect

    final void onMoveDown(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_moveDown
        // The casts in this and the other list handlers only work after reload has replaced the
        // list's default model with a DefaultListModel.
        DefaultListModel model = (DefaultListModel) league_List.getModel();

        int i_index = league_List.getSelectedIndex();
        if (i_index >= 0) {
            if (i_index < model.getSize() - 1) {
                // remove returns the element, which is added back one place lower in the list now
                // one shorter. Example: [A, B, C] with A selected: removing index 0 gives [B, C],
                // adding at 1 gives [B, A, C], and row 1 is then selected so A stays selected. On
                // the last row nothing moves and no message is shown.
                model.add(i_index + 1, model.remove(i_index));

                league_List.setSelectedIndex(i_index + 1);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Please select a league from the 'Displayed Tabs' list to move down.");
        }
    }//GEN-LAST:event_moveDown

    final void onMoveUp(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_moveUp
        DefaultListModel model = (DefaultListModel) league_List.getModel();

        int i_index = league_List.getSelectedIndex();
        if (i_index >= 0) {
            if (i_index > 0) {
                // Mirror of onMoveDown. Example: [A, B, C] with C selected: removing index 2 gives
                // [A, B], adding at 1 gives [A, C, B], and row 1 is selected. On the first row
                // nothing moves.
                model.add(i_index - 1, model.remove(i_index));

                league_List.setSelectedIndex(i_index - 1);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Please select a league from the 'Displayed Tabs' list to move up.");
        }
    }//GEN-LAST:event_moveUp

    final void onRemove(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_remove
        // Shares removeSelectedTabs with the double-click path and with onReset.
        removeSelectedTabs();
    }//GEN-LAST:event_remove

    final void onAdd(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_add
        // Adds the key last recorded by notifyChanged; if that key is null, as after any removal,
        // or is already listed, nothing happens.
        addCurrentTab();
    }//GEN-LAST:event_add

    final void onCancel(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancel
        // Nothing is written to Main.settings here; the next reload rebuilds every control and
        // both working collections from Main.settings.
        hideWindow();
    }//GEN-LAST:event_cancel

    final void onSave(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ok
        // Save applies the changes and closes the frame; if applyChanges refuses an empty setup,
        // it returns before closing and the frame stays open.
        applyChanges(true);
    }//GEN-LAST:event_ok

    final void onSetupToday(ActionEvent evt) {
        // refresh runs before the frame is shown, so it appears with current data; this path is
        // only reachable while setup_today_Button is enabled.
        SportFrame.todaySetupFrame.refresh();
        SportFrame.todaySetupFrame.setVisible(true);
    }

    final void onOpenHelpUrl(ActionEvent evt) {
        // Opens the help page whose address is held in Main.session.helpUrl, using the
        // BrowserLauncher utility.
        BrowserLauncher.openURL(Main.session.helpUrl);
    }

    final void openSportFrame(ActionEvent evt) {
        // Opens the MyView setup through SportFrame with the main sport frame as parent.
        SportFrame.openMyViewSetup(Main.sportFrame);
    }

    final void onEditMyView(ActionEvent evt) {
        // Edit and remove use the same dialog class and differ only in the last constructor
        // argument; both are refused with a message when Main.settings.userViews is empty.
        if (Main.settings.userViews.size() > 0) {
            EditViewDialog dlg = new EditViewDialog(Main.sportFrame, true, false);
            dlg.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(this, "You do not have any views to edit.");
        }
    }

    final void onRemoveMyView(ActionEvent evt) {
        // Same guard as onEditMyView, so the dialog never opens with no views to list.
        if (Main.settings.userViews.size() > 0) {
            EditViewDialog dlg = new EditViewDialog(Main.sportFrame, true, true);
            dlg.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(this, "You do not have any views to remove.");
        }
    }

    final void onApply(ActionEvent evt) {
        // Same as Save but leaves the frame open, so the user can keep editing after the tabs are
        // rebuilt.
        applyChanges(false);
    }

    final void onCustomTabNames(ActionEvent evt) {
        // Opens the custom tab names window through its static open method; nothing in this frame
        // depends on the result.
        CustomTabNamesFrame.open();
    }

    void onWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Handles the window close like Cancel: the frame is hidden and unsaved edits are dropped
        // at the next reload.
        hideWindow();
    }//GEN-LAST:event_formWindowClosing

    public void hideWindow() {
        // Only hides; the frame and its working state are kept for reuse by the next reload.
        setVisible(false);
    }

    public void refresh() {
        // -1 leaves initialize_selected_index as it is, which after any finished reload is -1, so
        // no row gets selected.
        reload(-1);
    }

    public void reload(int put_me_on_this_tab) {
        // The frame is placed at the main frame's position each time it is reloaded.
        setLocation(Main.getFrameX(), Main.getFrameY());
        // A non-negative argument is held until the list has been filled, and it is selected
        // further down.
        if (put_me_on_this_tab >= 0)
            initialize_selected_index = put_me_on_this_tab;

        // The tree is rebuilt with no remembered path, so a node selected before cannot feed
        // notifyChanged after the reload.
        leaguesTreePanel.current_path = null;
        leaguesTreePanel.loadTree(this);

        // Must be emptied before addAllTabs, because addTab refuses any key already in
        // bold_league, and without this no saved tab would be re-added.
        leaguesTreePanel.bold_league.clear();

        Map allLeagues = Main.gridModel.schedule.getLeagues();

        league_tabs.clear();
        int i_num_tabs = Main.settings.leagueTabs.size();
        for (int i = 0; i < i_num_tabs; i++) {
            NamedCount tab = (NamedCount) Main.settings.leagueTabs.get(i);
            boolean b_add_tab = true;
            // Tabs whose key starts with 'L' name a league by number, for example "L12" gives 12,
            // and they are kept only while the schedule's league map has an entry for that number;
            // all other keys are kept unchecked.
            if (tab.name.charAt(0) == 'L') {
                b_add_tab = allLeagues.get(Utils.parseIntSafe(tab.name.substring(1))) != null;
            }

            if (b_add_tab)
                league_tabs.add(tab);
        }

        // Builds the Available Tabs tree with All Sports, Today, futures, live betting and
        // halftime included and MyViews left out. It receives bold_league, which is empty at this
        // point and fills while addAllTabs runs.
        LeagueFilterTreeRenderer.buildFullTree(leaguesTreePanel.getLeagueTree(),
                Globals.INCLUDE_ALL_SPORTS.YES, Globals.INCLUDE_TODAY.YES, leaguesTreePanel.bold_league,
                Globals.INCLUDE_FUTURES.YES, Globals.INCLUDE_LIVE_BETTING.YES,
                Globals.INCLUDE_HALFTIME.YES, Globals.INCLUDE_MYVIEWS.NO);

        // Starts at "S0". addAllTabs overwrites it with each saved key in turn, so afterwards it
        // holds the last saved key, or "S0" if there is none; a stop() in that state re-adds
        // nothing, since the key is already in bold_league.
        leaguesTreePanel.current_league_type = "S0";

        tab_filters.clear();
        // Each saved filter collection is copied into a new TreeSet, so checkbox edits in the
        // filter tree do not reach Main.settings until applyChanges. TreeSet sorts its elements
        // and drops duplicates, and each stored value must be a Collection for the cast.
        Set<String> lea_type_set = Main.settings.tabFilters.keySet();
        Iterator<String> iter_type = lea_type_set.iterator();
        while (iter_type.hasNext()) {
            String league_type = iter_type.next();

            TreeSet filted_league_set = new TreeSet();

            Collection filted_league_list = (Collection) Main.settings.tabFilters.get(league_type);
            filted_league_set.addAll(filted_league_list);

            tab_filters.put(league_type, filted_league_set);
        }

        // A fresh renderer and a fresh, empty DefaultListModel replace whatever the list held,
        // which is the point from which the DefaultListModel casts elsewhere in the class hold.
        league_List.setCellRenderer(new galladex.LeagueListCellRenderer(false));
        DefaultListModel model = new DefaultListModel();
        league_List.setModel(model);

        // No row is selected in the new model, so each addTab appends and the saved order is kept.
        addAllTabs();

        // JList ignores an index at or past the end of the list, so a stale request selects
        // nothing. The field is reset to -1 so a later refresh does not select the same row again.
        if (initialize_selected_index >= 0) {
            league_List.setSelectedIndex(initialize_selected_index);
            initialize_selected_index = -1;
        }

        // Sports-tab options; applyChanges writes these same eight settings back from the same
        // boxes.
        include_grand_salami_in_sports_tabs_CheckBox.setSelected(Main.settings.tabsIncludeGrandSalami);
        include_props_in_sports_tabs_CheckBox.setSelected(Main.settings.tabsIncludeProps);
        include_in_game_lines_in_sports_tabs_CheckBox.setSelected(Main.settings.tabsIncludeInGame);
        include_series_prices_in_sports_tabs_CheckBox.setSelected(Main.settings.tabsIncludeSeriesPrices);
        include_added_game_in_sports_tabs_CheckBox.setSelected(Main.settings.tabsIncludeAddedGame);
        include_extra_game_in_sports_tabs_CheckBox.setSelected(Main.settings.tabsIncludeExtraGame);
        include_futures_in_sports_tabs_CheckBox.setSelected(Main.settings.tabsIncludeFutures);
        show_over_under_separately_CheckBox.setSelected(Main.settings.tabsShowOverUnderSeparately);

        // Today-tab options; there is no Today counterpart for futures or Over/Under.
        include_grand_salami_in_today_tab_CheckBox.setSelected(Main.settings.todayIncludeGrandSalami);
        include_props_in_today_tab_CheckBox.setSelected(Main.settings.todayIncludeProps);
        include_in_game_lines_in_today_tab_CheckBox.setSelected(Main.settings.todayIncludeInGame);
        include_series_prices_in_today_tab_CheckBox.setSelected(Main.settings.todayIncludeSeriesPrices);
        include_added_game_in_today_tab_CheckBox.setSelected(Main.settings.todayIncludeAddedGame);
        include_extra_game_in_today_tab_CheckBox.setSelected(Main.settings.todayIncludeExtraGame);

        // The stored value must lie from -1 to 24 for the 25-entry combo; see the combo's model.
        cut_off_ComboBox.setSelectedIndex(Main.settings.cutOffTime);

        // No row has been clicked yet, so no filters are shown even when a row was selected just
        // above.
        LeagueFilterTreeRenderer.showNoFilters(filtersTreePanel.getLeagueTree());

        // From now on notifyChanged reacts to tree selection.
        initialized = true;
    }

    ////////////////////////////////////////////////////
    /// implementation of the SetupStartStop interface
    @Override
    public void notifyChanged() {
        // Tree events that fire during loadTree and buildFullTree in the first reload are ignored
        // here.
        if (!initialized)
            return;

        TreePath path = leaguesTreePanel.getLeagueTree().getSelectionPath();
        if (path == null)
            return;

        DefaultMutableTreeNode node =
                (DefaultMutableTreeNode) leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent();
        if (node == null)
            return;

        // The path is stored with the key so that leaguesTreePanel keeps the node that the key
        // came from.
        leaguesTreePanel.current_path = path;

        Object o = node.getUserObject();
        // Key scheme shared with keyForObject and objectForKey: "S" with the sport id, "F"
        // futures, "E" expanded, "B" live betting, "R" region. For a League, when getId() equals
        // getLeagueId() the key is "L" with that id, for example 57 and 57 give "L57"; otherwise
        // it is "G" with getId(), for example 58 and 57 give "G58". A node of any other type
        // leaves the previous key in place.
        if (o instanceof Sport) {
            leaguesTreePanel.current_league_type = "S" + ((Sport) o).getId();
        } else if (o instanceof League) {
            League l = (League) o;
            if (l.getId() == l.getLeagueId()) {
                leaguesTreePanel.current_league_type = "L" + l.getLeagueId();
            } else {
                leaguesTreePanel.current_league_type = "G" + l.getId(); // Child
            }
        } else if (o instanceof Futures) {
            leaguesTreePanel.current_league_type = "F" + ((Futures) o).getId();
        } else if (o instanceof Expanded) {
            leaguesTreePanel.current_league_type = "E" + ((Expanded) o).getId();
        } else if (o instanceof LiveBetting) {
            leaguesTreePanel.current_league_type = "B" + ((LiveBetting) o).getId();
        } else if (o instanceof Region) {
            leaguesTreePanel.current_league_type = "R" + ((Region) o).getId();
        } else if (o instanceof String) {
            // Same string-to-key mapping as in onLeagueListMouse, where "All Sports" gives S0 and
            // any unlisted name gets the "U-" prefix.
            String str = (String) o;
            if (str.equals("All Sports")) {
                leaguesTreePanel.current_league_type = "S0";
            } else if (str.equals("Today")) {
                leaguesTreePanel.current_league_type = "S0T";
            } else if (str.equals("Tomorrow")) {
                leaguesTreePanel.current_league_type = "S0T2";
            } else if (str.equals("Halftimes")) {
                leaguesTreePanel.current_league_type = "H0";
            } else {
                leaguesTreePanel.current_league_type = "U-" + str;
            }
        }
    }

    /////////////////////////////////////
    /// implementation of the SetupStartStop Interface
    @Override
    public void stop() {
        // stop() adds whatever key notifyChanged last recorded, through the same duplicate check
        // as the Add button.
        addCurrentTab();
    }
    /////////////////////////////////////

    public void addAllTabs() {
        // Replays league_tabs by pointing current_league_type at each saved key and reusing
        // addCurrentTab. The key is left on the last tab when the loop ends.
        int i_size = league_tabs.size();
        for (int i = 0; i < i_size; i++) {
            NamedCount tab = (NamedCount) league_tabs.get(i);
            leaguesTreePanel.current_league_type = tab.name;
            addCurrentTab();
        }
    }

    private void addCurrentTab() {
        // A null key, set by removeSelectedTabs, means there is nothing to add.
        if (leaguesTreePanel.current_league_type != null) {
            // The list stores the object looked up for the key; removeSelectedTabs and
            // applyChanges turn it back into a key with keyForObject.
            Object o = LeaguesTreePanel.objectForKey(leaguesTreePanel.current_league_type);
            addTab(o);
        }
    }

    private void addTab(Object o) {
        // A key already in bold_league is skipped without a message, which is how double adds and
        // the replay in reload stay free of duplicates.
        if (leaguesTreePanel.current_league_type != null &&
                !leaguesTreePanel.bold_league.contains(leaguesTreePanel.current_league_type)) {
            DefaultListModel model = (DefaultListModel) league_List.getModel();

            int i_index = league_List.getSelectedIndex();

            // The key goes in before the list insert. Removal later finds it again through
            // keyForObject on the stored object, so if that key differs from current_league_type
            // the entry stays in bold_league and the tab cannot be re-added.
            leaguesTreePanel.bold_league.add(leaguesTreePanel.current_league_type);

            // With a row selected, the new entry is inserted above it and the selection moves down
            // with the old row. Example: [A, B, C] with B at 1: X goes in at 1, giving [A, X, B,
            // C], and index 2, still B, is selected. With no selection, the entry is appended.
            if (i_index >= 0) {
                model.add(i_index, o);
                i_index++;
            } else
                model.addElement(o);

            // With i_index at -1 this selects nothing, so a list with no selection keeps
            // appending.
            league_List.setSelectedIndex(i_index);

            // The tree is repainted so it draws the updated bold_league.
            leaguesTreePanel.repaint();
        }
    }

    private void removeSelectedTabs() {
        DefaultListModel model = (DefaultListModel) league_List.getModel();

        // Indices come back in ascending order, so walking them from the end removes higher rows
        // first and leaves the lower indices valid. Example: rows [A, B, C, D] with 1 and 3
        // selected: D is removed, then B, giving [A, C].
        int[] iArrIndices = league_List.getSelectedIndices();

        int i_num = iArrIndices.length;
        for (int i = i_num - 1; i >= 0; i--) {
            Object o = model.remove(iArrIndices[i]);

            String league_type = LeaguesTreePanel.keyForObject(o);
            // Removes the key so the tab can be added again; any filters kept in tab_filters under
            // that key stay and are still written by applyChanges.
            leaguesTreePanel.bold_league.remove(league_type);
            // Clearing the key and the tree selection on each removal means a later Add or stop()
            // adds nothing until a tree node is picked again.
            leaguesTreePanel.current_league_type = null;
            leaguesTreePanel.clearTreeSelection();
        }

        leaguesTreePanel.repaint();
    }

    private void applyChanges(boolean close_window) {
        DefaultListModel model = (DefaultListModel) league_List.getModel();
        int i_size = model.getSize();
        // At least one displayed tab or one MyView is required; when both are empty the method
        // returns before anything in Main.settings is touched.
        if (i_size == 0 && Main.settings.userViews.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    "You must have at least one sport tab or MyView tab displayed.");
            return;
        }

        // The old tab list is copied before Main.settings.leagueTabs is cleared, because the loop below
        // still has to read the old counts.
        ArrayList old_tabs = new ArrayList();
        old_tabs.addAll(Main.settings.leagueTabs);

        Main.settings.leagueTabs.clear();
        int i_num_old = old_tabs.size();
        // New tabs follow list order. Each keeps the count of the old tab with the same key, and a
        // new key keeps the count of a new NamedCount. Example: old [L5 with count 3, S1 with
        // count 0] and list [S1, L5, S2] give [S1 with 0, L5 with 3, S2 with the default].
        for (int i = 0; i < i_size; i++) {
            Object o = model.get(i);

            NamedCount tab = new NamedCount();
            tab.name = LeaguesTreePanel.keyForObject(o);

            // keep the count stored for a tab that was already displayed
            for (int j = 0; j < i_num_old; j++) {
                NamedCount old_tab = (NamedCount) old_tabs.get(j);
                if (tab.name.equals(old_tab.name)) {
                    tab.count = old_tab.count;
                    break;
                }
            }

            Main.settings.leagueTabs.add(tab);
        }

        League[] leagues = new League[Main.gridModel.schedule.getLeagues().values().size()];
        Main.gridModel.schedule.getLeagues().values().toArray(leagues);

        // Every filter set is copied again into a new TreeSet<League>, so Main.settings and
        // tab_filters never hold the same set object after a save.
        Main.settings.tabFilters.clear();
        Set<String> lea_type_set = tab_filters.keySet();
        Iterator<String> iter_type = lea_type_set.iterator();
        while (iter_type.hasNext()) {
            String league_type = iter_type.next();

            TreeSet<League> filted_league_set = new TreeSet<League>();

            Set<League> tab_set = (Set<League>) tab_filters.get(league_type);
            filted_league_set.addAll(tab_set);

            Main.settings.tabFilters.put(league_type, filted_league_set);
        }

        // The fourteen checkbox values are written back one to one with the settings that reload
        // reads.
        Main.settings.tabsIncludeGrandSalami = include_grand_salami_in_sports_tabs_CheckBox.isSelected();
        Main.settings.tabsIncludeProps = include_props_in_sports_tabs_CheckBox.isSelected();
        Main.settings.tabsIncludeInGame = include_in_game_lines_in_sports_tabs_CheckBox.isSelected();
        Main.settings.tabsIncludeSeriesPrices = include_series_prices_in_sports_tabs_CheckBox.isSelected();
        Main.settings.tabsIncludeAddedGame = include_added_game_in_sports_tabs_CheckBox.isSelected();
        Main.settings.tabsIncludeExtraGame = include_extra_game_in_sports_tabs_CheckBox.isSelected();
        Main.settings.tabsIncludeFutures = include_futures_in_sports_tabs_CheckBox.isSelected();
        Main.settings.tabsShowOverUnderSeparately = show_over_under_separately_CheckBox.isSelected();

        Main.settings.todayIncludeGrandSalami = include_grand_salami_in_today_tab_CheckBox.isSelected();
        Main.settings.todayIncludeProps = include_props_in_today_tab_CheckBox.isSelected();
        Main.settings.todayIncludeInGame = include_in_game_lines_in_today_tab_CheckBox.isSelected();
        Main.settings.todayIncludeSeriesPrices = include_series_prices_in_today_tab_CheckBox.isSelected();
        Main.settings.todayIncludeAddedGame = include_added_game_in_today_tab_CheckBox.isSelected();
        Main.settings.todayIncludeExtraGame = include_extra_game_in_today_tab_CheckBox.isSelected();

        // An empty selection would store -1; otherwise the index from 0 to 24 as laid out in the
        // combo.
        Main.settings.cutOffTime = cut_off_ComboBox.getSelectedIndex();

        Main.belbeRa.rebuild();

        // The heavy path runs only when the tab layout must be rebuilt. It clears panel heights,
        // rebuilds the tabs of every SportFrame, resets the change tracker, refreshes the grid and
        // reselects the first tab; setLeagueTabsAndFilters has already saved. The else branch just
        // refreshes the grid and all frames.
        if (Main.settings.setLeagueTabsAndFilters()) {
            Main.clearPanelHeights();
            int i_num = Main.sportFrames.size();
            // initializeTabs runs for each SportFrame in Main.sportFrames before
            // Main.belbeRa.rebuild and the grid refresh, so those calls see the new tab layout.
            for (int i = 0; i < i_num; i++)
                ((SportFrame) Main.sportFrames.get(i)).initializeTabs();

            Main.belbeRa.rebuild();
            Main.refreshGrid(0);

            for (int i = 0; i < i_num; i++) {
                SportFrame sport_frame = (SportFrame) Main.sportFrames.get(i);
                // Setting -1 and then 0 makes the pane select its first tab again even when index
                // 0 was already selected. The frame's sports_TabbedPane_sync lock keeps any code
                // that locks the same object from running between the two calls.
                synchronized (sport_frame.sports_TabbedPane_sync) {
                    sport_frame.getSportsTabbedPane().setSelectedIndex(-1);
                    sport_frame.getSportsTabbedPane().setSelectedIndex(0);
                }
            }
        } else {
            Main.refreshGrid(0);
            SportFrame.refreshAllFrames();
        }

        // Only Save passes true; Apply leaves the frame open with its current working state.
        if (close_window)
            hideWindow();
    }

    /**
     * Reports the "Set all sub-options" checkbox to callers outside this class; the state is not
     * saved or restored by this frame.
     */
    public boolean isSetAllSubOptions() {
        return set_all_sub_options_CheckBox.isSelected();
    }
}

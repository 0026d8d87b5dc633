/*
 * Builds and runs one odds window, together with the actions shared by all windows. The
 * constructor lays out the components, builds the tabs from the settings and binds the keys.
 * Selecting a tab (onSelectionChanged) applies that tab's columns to the lists FixedScrollData
 * shares among windows and sizes the scroll bars. It then calls refreshFrameWithFlag, which paints
 * the visible columns and rows into image_info and records the hit areas CanvasPanel reads. Menu
 * items and key bindings reach the public methods here through small forwarder classes; many
 * change a setting, then redraw this window or every window in Main.sportFrames.
 */
package drawtab;

import belbera.ClearTimes;
import belbera.GameNumber;
import belbera.HighlightedColumnGames;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.OddsFormat;
import com.valrofen.data.OddsFormatType;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Region;
import com.valrofen.data.Sport;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;

import dateframe.DateFrame;

import drawtab.grid.DisplayLines;
import drawtab.grid.Display_Type;
import drawtab.grid.GridBuilder;
import drawtab.grid.GridRow;
import drawtab.grid.Justification;
import drawtab.grid.RowTypes;
import drawtab.grid.ScheduleRegistry;

import galladex.LeaguesTreePanel;

import help.FeedbackFrame;
import help.WelcomeFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import linehistory.ArchiveLineHistoryFrame;

import notices.Notices;

import popup.ColumnPopupMenu;
import popup.RightClickMenu;
import popup.TabPopupMenu;

import settings.SettingsFrame;

import setup.ArchiveDetailsFrame;
import setup.ChangePasswordDialog;
import setup.SetupFontFrame;
import setup.Setup_DBS3_archive_schedule_Frame;
import setup.SetupKeyMoveAlertsFrame;
import setup.SetupMaxViewFrame;
import setup.SetupOddsWatchFrame;
import setup.SetupOddsWatchListFrame;
import setup.SetupPrintFrame;
import setup.SetupPrintMethodFrame;
import setup.SetupShortcutKeysFrame;
import setup.SetupSortOrderFrame;
import setup.SetupSportsbooksFrame;
import setup.SetupTickerFrame;
import setup.SetupTimeFrame;
import setup.SetupTodayTabFrame;
import setup.alerts.OddsTickerSetupFrame;
import setup.alerts.SetupSoundsAndAlertsFrame;
import setup.colors.SetupColorsFrame;
import setup.columns.SetupFixedScrollFrame;
import setup.middle.SetupMiddleAlertFrame;
import setup.middle.SetupMiddleLeaguesFrame;
import setup.middle.SetupMiddleListFrame;
import setup.middle.SetupMiddleSportsbooksFrame;
import setup.myview.EditViewDialog;
import setup.myview.SetupMyViewFrame;
import setup.system.ColorsFrame;
import setup.system.ScoreLink;
import setup.system.ScoresFrame;
import setup.system.SetupDisplayFrame;
import setup.tabs.SetupTabsFrame;

import steam.SteamPlayNotice;

import ticker.TickerThread;

import zentavan.AboutFrame;
import zentavan.CategoryNode;
import zentavan.ChangesFrame;
import zentavan.ColorPair;
import zentavan.DetailsTooltip;
import zentavan.FindFrame;
import zentavan.FixedScrollData;
import zentavan.FixedScrollKey;
import zentavan.GameArea;
import zentavan.HeaderArea;
import zentavan.LinesServer;
import zentavan.Main;
import zentavan.NamedCount;
import zentavan.WaitFrame;
import zentavan.PaintCache;
import zentavan.PlayType;
import zentavan.RowData;
import zentavan.SaveWindowsFrame;
import zentavan.SchedulePrinter;
import zentavan.ServerStatsFrame;
import zentavan.ServerTime;
import zentavan.SportKeys;
import zentavan.TabType;

/**
 * The odds window: menu bar, toolbar, tab strip, the grid canvas with its two scroll bars and the
 * status area. One instance per window; Main.sportFrame is the first one and Main.sportFrames
 * holds them all, archive windows included. The grid of the current tab is painted into
 * image_info.image by refreshFrameWithFlag, and CanvasPanel shows that image.
 */
public class SportFrame extends JFrame {

    // ------------------------------------------------------------------ statics for all windows

    public static final Object lock = new Object();
    /**
     * Guards the swap of column_area_by_sportsbook in refreshFrameWithFlag; refreshPage takes it
     * to copy the column keys of the last paint.
     */
    public static final Object archiveLock = new Object();
    /**
     * Guards column_area_by_location, game_areas, number_of_game_areas and header_areas.
     * refreshFrameWithFlag replaces these as whole objects, so a holder of this lock sees either
     * the old set or the new one.
     */
    public static final Object game_areas_lock = new Object();
    public static final Object boxscoreLock = new Object();
    public static final Object frameLock = new Object();

    /** Highlighted rows, keyed by FixedScrollKey.keyFor(game) or FixedScrollKey.labelFor(prop, 0). */
    public static TreeMap<String, ColorPair> allGamePositions = new TreeMap<String, ColorPair>();
    /** Highlighted cells. */
    public static TreeMap<FixedScrollKey, ColorPair> allGamePositionsOpen = new TreeMap<FixedScrollKey, ColorPair>();
    /** Highlighted columns. */
    public static TreeMap<FixedScrollData, ColorPair> selectedColumns = new TreeMap<FixedScrollData, ColorPair>();
    /** Game number -> forum thread id, from the server's Discuss messages. */
    public static TreeMap<Integer, Integer> allTeamPositions = new TreeMap<Integer, Integer>();

    /**
     * Dialogs shared by every window. createDialogs or the show methods build one only while its
     * field is still null, and it is reused afterwards.
     */
    public static SetupSoundsAndAlertsFrame setupSoundsAndAlertsFrame;
    public static SetupTabsFrame setupTabsFrame;
    public static SetupFixedScrollFrame setupFixedScrollFrame;
    public static SetupOddsWatchListFrame setupOddsWatchListFrame;
    public static SetupOddsWatchFrame setupOddsWatchFrame;
    public static SetupPrintFrame setupPrintFrame;
    public static SetupSportsbooksFrame sportsbooksFrame;
    public static SetupMiddleAlertFrame middle_alert_setup_frame;
    public static SetupMiddleListFrame setupMiddleListFrame;
    public static SetupMiddleLeaguesFrame setupMiddleLeaguesFrame;
    public static SetupMiddleSportsbooksFrame setupMiddleSportsbooksFrame;
    public static SetupColorsFrame colorsDialog;
    public static SetupShortcutKeysFrame shortcutsDialog;
    public static SetupKeyMoveAlertsFrame keyMoves;
    public static SetupTodayTabFrame todaySetupFrame;
    public static ArchiveDetailsFrame archiveDetailsFrame;
    public static ArchiveLineHistoryFrame archiveLineHistoryFrame;
    public static SteamPlayNotice steamPlayNotice;
    /**
     * Taken from Main.gridModel.store when the first window opens in main.
     */
    public static GridBuilder mainTabs;

    // ------------------------------------------------------------------ window state

    public int window_number;
    /**
     * REGULAR windows show the live schedule; closeWindow counts only these when deciding whether
     * closing ends the program.
     */
    public FrameType frame_type = FrameType.REGULAR;
    /**
     * Registry index of this window's schedule; it is also passed to the GridRow value lookups, so
     * each window reads the values of its own schedule.
     */
    public int frame_type_index = 0;
    /**
     * Schedule and drawing cache of registry frame_type_index; drawData.positions holds cached row
     * layouts keyed by window_number.
     */
    public ScheduleRegistry schedule_data;

    // tabs
    public ArrayList<TabSlot> sport_Panels = new ArrayList<TabSlot>();
    /**
     * Lock order is the tab-strip lock first, then this one, in both initializeTabs and addMyView.
     */
    public final Object sport_Panels_sync = new Object();
    public final Object sports_TabbedPane_sync = new Object();
    /**
     * Index of the selected tab, valid in both sport_Panels and the tab strip, because addTab
     * appends to the two together so they share indexes.
     */
    public int current_panel = 0;
    /**
     * Index of the first MyView tab: league tabs come first, so MyView i is at tab
     * start_of_myviews + i.
     */
    public int start_of_myviews = 0;
    /**
     * While true, onSelectionChanged ignores the change events the tab strip fires as tabs are
     * removed and added.
     */
    public boolean initializing_tabs = false;
    /**
     * Set when the tab setup is opened by a double click on the free space after the tabs.
     */
    public boolean plus_tab_clicked = false;
    public int next_my_view = 0;

    // display mode
    public Line_Type line_type = Line_Type.GAME;
    public Display_Type display_type = Display_Type.DEFAULT;
    public boolean opener = false;
    public boolean ml_league = false;
    public boolean time_order = false;
    public boolean league_time_order = false;
    public TimeOrderOption time_order_option = TimeOrderOption.TIME_SPORT;
    public boolean todays_games_only = false;
    public boolean tomorrows_games_only = false;
    public boolean halftimes_only = false;
    /**
     * Key of the current tab (e.g. S0 or L12), or U-MyViews on a MyView tab. Column settings,
     * grown widths and the injuries request use it.
     */
    public String league_type = "S0";
    public boolean combine_details_and_scores = false;
    boolean show_last = false;
    boolean line_numbering = false;

    // geometry and painting
    public final PaintCache image_info = new PaintCache();
    /**
     * Height in image pixels of the column header strip, recomputed as the row height plus 3; a
     * 12-point font gives 16 + 3 = 19.
     */
    public int column_header_height = 19;
    public int shrink_image = 0;
    /**
     * Column hit areas keyed by their left x. The details column adds four quarter-width entries
     * here instead of one.
     */
    public TreeMap<Integer, ScrollDataBounds> column_area_by_location = new TreeMap<Integer, ScrollDataBounds>();
    public TreeMap<FixedScrollData, ScrollDataBounds> column_area_by_sportsbook = new TreeMap<FixedScrollData, ScrollDataBounds>();
    /**
     * Row hit areas of the last paint, limited to rows at least partly between the header strip
     * and the bottom edge; replaced as a whole under game_areas_lock.
     */
    public GameArea[] game_areas = new GameArea[0];
    public int number_of_game_areas = 0;
    public List<HeaderArea> header_areas = new ArrayList<HeaderArea>();
    /**
     * Width mode of book columns: 0 gives 66 pixels, 1 gives 36, any other value
     * column_width_set_size.
     */
    public int column_width = 0;
    public int column_width_set_size = 72;
    /**
     * Per tab, book-column widths that painting widened when a value did not fit. columnWidthOf
     * uses such a width only when it exceeds the mode width.
     */
    public TreeMap<Integer, SportKeys> column_widths = new TreeMap<Integer, SportKeys>();
    public TreeMap panel_height = new TreeMap();
    public TreeMap game_number_position = new TreeMap();
    public TreeMap game_number_position_open = new TreeMap();
    public TreeMap team_name_position = new TreeMap();
    /**
     * Games of the current tab in row order; games_set maps a game number to its index here, which
     * line numbering shows plus one.
     */
    public List<Integer> games_list = new ArrayList<Integer>();
    public TreeMap<Integer, Integer> games_set = new TreeMap<Integer, Integer>();
    /**
     * Left and right x of the span covered by static columns 0-3 in the last paint; both stay 0
     * when none is shown.
     */
    public int start_of_detail_position = 0;
    public int end_of_detail_position = 0;
    public DetailsTooltip details_tooltip = null;
    public int detail_highlighted = 0;
    public int detail_item_highlighted = 0;
    Timer schedule_timer = null;
    /**
     * Static, so shared by all windows: the window number and league type of the columns last
     * applied to FixedScrollData, e.g. "1:L12". null forces the next applyColumns to apply again.
     */
    static String applied_columns = null;

    // selection and popups
    public FixedScrollData selected_column = null;
    public FixedScrollData selected_sportsbook = null;
    public Event selected_event = null;
    public Prop selected_prop = null;
    public Prop_Item selected_prop_item = null;
    public RightClickMenu info_popup = null;
    public ColumnPopupMenu info_popup_column = null;
    public TabPopupMenu info_popup_ticker = null;
    /**
     * Layout y positions of the rows find has already reached, so repeated searches step on to the
     * next match.
     */
    public List<Integer> already_found = new ArrayList<Integer>();

    // ticker
    public boolean ticker_added = false;
    public TickerThread ticker_thread = null;

    // ------------------------------------------------------------------ components

    JTabbedPane sports_TabbedPane;
    CanvasPanel canvas_Panel;
    public JScrollBar horizontal_ScrollBar;
    public JScrollBar vertical_ScrollBar;
    public JComboBox period_ComboBox;
    public JComboBox line_type_ComboBox;
    public JCheckBox openers_CheckBox;
    JToggleButton time_order_Button;
    JLabel connection_Label;
    JLabel clock_Label;
    JLabel version_Label;
    JLabel speaker_Label;
    JComboBox messages_ComboBox;
    JLabel ticker_Label;
    JPanel ticker_Panel;
    JPanel south_Panel;
    JMenu tabs_Menu;
    JMenu jump_Menu;
    JMenu notices_Menu;
    JMenu extras_Menu;
    JMenu scores_Menu;
    JCheckBoxMenuItem ticker_CheckBoxMenuItem;
    JCheckBoxMenuItem dates_Item, clock24_Item, alternate_Item, takebacks_Item, takeback_colors_Item,
                      grid_lines_Item, full_game_Item, notices_on_top_Item, remove100_Item,
                      remember_scroll_Item, line_numbering_Item, move_started_Item, move_final_Item,
                      remember_line_type_Item;
    /**
     * One radio item per OddsFormatType in enum order, so item i always stands for values()[i].
     */
    JRadioButtonMenuItem[] odds_format_Items = new JRadioButtonMenuItem[OddsFormatType.values().length];

    /**
     * Period combo entries; periodChanged maps index i to Line_Type ordinal i for 0-2 and to i + 1
     * from 3 on.
     */
    static final String[] PERIODS = { "Game", "1st Half", "2nd Half", "Alt Lines", "1st Quarter", "2nd Quarter", "3rd Quarter", "4th Quarter" };
    /**
     * Line-type combo entries; lineTypeChanged uses the selected index directly as a Display_Type
     * ordinal, so this order must follow that enum.
     */
    static final String[] LINE_TYPES = { "Sides/Totals", "Sides only", "Totals only", "Money Lines", "Team Totals" };

    /**
     * A window on registry registryIndex (0 = the live schedule).
     */
    public SportFrame(FrameType type, int registryIndex) {
        // Type and registry are set first, because initComponents and initializeTabs read
        // schedule_data.
        frame_type = type;
        frame_type_index = registryIndex;
        schedule_data = ScheduleRegistry.get(registryIndex);
        // The count before this window is added (openWindow and createWindow add it after
        // construction), so the first window is 0; it keys this window's entry in the drawing
        // cache and in applied_columns.
        window_number = Main.sportFrames.size();
        Main.setWindowIconWithFlag(this, false);
        setTitle("Odds");
        // Closing goes through windowClosing below, where closeWindow decides between ending the
        // program and closing only this window.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // Time order starts from the saved settings; toggleTimeOrder writes it back when changed.
        time_order = Main.settings.timeOrder;
        league_time_order = Main.settings.leagueTimeOrder;
        time_order_option = Main.settings.timeOrderOption;
        // Components first: initializeTabs fills tabs_Menu and sports_TabbedPane, and
        // setupKeyInputMap reads the finished tab list through fillViewPresets, so these calls
        // must keep this order.
        initComponents();
        initializeTabs();
        setupKeyInputMap();
        // Each window starts its own messages thread, bound to this frame.
        new zentavan.MessagesThread(this).start();
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeWindow();
            }
        });
    }

    /**
     * Opens the first window once the schedule has arrived.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                mainTabs = Main.gridModel.store;
                // Dialogs are created before the first window exists, so code that reads them
                // finds them already built; the first window then becomes Main.sportFrame.
                createDialogs();
                SportFrame frame = openWindow(FrameType.REGULAR, 0, 0);
                Main.sportFrame = frame;
                if (setupPrintFrame == null)
                    setupPrintFrame = new SetupPrintFrame(frame);
                if (Main.settings.clock)
                    zentavan.ClockThread.startClock();
            }
        });
    }

    /**
     * The program-wide dialogs, built hidden with the first window: the line-change list and the
     * alert panels collect changes and notices while hidden, and other code reads these dialogs
     * without opening them first.
     */
    static void createDialogs() {
        // Each dialog is built only if missing, so a second call keeps the existing instances.
        if (Main.changesFrame == null)
            Main.changesFrame = new ChangesFrame();
        if (setupSoundsAndAlertsFrame == null)
            setupSoundsAndAlertsFrame = new SetupSoundsAndAlertsFrame();
        if (setupTabsFrame == null)
            setupTabsFrame = new SetupTabsFrame();
        if (todaySetupFrame == null)
            todaySetupFrame = new SetupTodayTabFrame();
        if (setupFixedScrollFrame == null)
            setupFixedScrollFrame = new SetupFixedScrollFrame();
        if (sportsbooksFrame == null)
            sportsbooksFrame = new SetupSportsbooksFrame();
        if (setupOddsWatchListFrame == null)
            setupOddsWatchListFrame = new SetupOddsWatchListFrame();
        if (setupOddsWatchFrame == null)
            setupOddsWatchFrame = new SetupOddsWatchFrame();
        if (middle_alert_setup_frame == null)
            middle_alert_setup_frame = new SetupMiddleAlertFrame();
        if (setupMiddleListFrame == null)
            setupMiddleListFrame = new SetupMiddleListFrame();
        if (keyMoves == null)
            keyMoves = new SetupKeyMoveAlertsFrame();
        if (colorsDialog == null)
            colorsDialog = new SetupColorsFrame();
    }

    /**
     * Opens one more live window, placed and sized from the saved geometry of its number.
     */
    public static void openNewWindow() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The new window uses the geometry slot equal to the number of windows now open,
                // e.g. slot 2 when two are open.
                openWindow(FrameType.REGULAR, 0, Main.sportFrames.size());
            }
        });
    }

    /**
     * Opens a window on the archived schedule loaded into registry registryIndex.
     */
    public static void createWindow(final boolean show, final int registryIndex, final Date date) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Archive windows read registry registryIndex, get a fixed size centred on the
                // main window and start on their first tab; saved geometry is not used.
                SportFrame frame = new SportFrame(FrameType.ARCHIVE, registryIndex);
                frame.setTitle("Archive " + Utils.formatDateShort(date));
                Main.sportFrames.add(frame);
                frame.setSize(900, 650);
                frame.setLocationRelativeTo(Main.sportFrame);
                // With show false the window is built hidden; it is still in Main.sportFrames, so
                // all-window refreshes reach it.
                frame.setVisible(show);
                frame.selectTab(0);
            }
        });
    }

    static SportFrame openWindow(FrameType type, int registryIndex, int geometryIndex) {
        SportFrame frame = new SportFrame(type, registryIndex);
        Main.sportFrames.add(frame);
        Point location = (Point) Main.settings.windowLocations.get(geometryIndex);
        Dimension size = (Dimension) Main.settings.windowSizes.get(geometryIndex);
        // Without a saved size the window opens at 1000 by 700.
        frame.setSize(size != null ? size : new Dimension(1000, 700));
        // Without a saved place windows cascade 25 pixels apart, e.g. geometry slot 2 opens at
        // (50, 50).
        if (location != null)
            frame.setLocation(location);
        else
            frame.setLocation(geometryIndex * 25, geometryIndex * 25);
        // The saved extended state restores a maximized or iconified window.
        Integer state = (Integer) Main.settings.windowExtendedStates.get(geometryIndex);
        if (state != null)
            frame.setExtendedState(state);
        // The saved line type is a Line_Type ordinal, turned into a period-combo index by
        // periodIndexOf; the saved display type is the line-type combo index itself, used only
        // while it is in range.
        Integer lineType = (Integer) Main.settings.windowLineTypes.get(geometryIndex);
        Integer displayType = (Integer) Main.settings.windowDisplayTypes.get(geometryIndex);
        // Shown before the combos are set: setting them fires their listeners, which redraw, and
        // refreshFrameWithFlag draws nothing while the canvas has no size.
        frame.setVisible(true);
        if (lineType != null)
            frame.period_ComboBox.setSelectedIndex(periodIndexOf(Line_Type.values()[lineType]));
        if (displayType != null && displayType < LINE_TYPES.length)
            frame.line_type_ComboBox.setSelectedIndex(displayType);
        Integer tab = (Integer) Main.settings.windowTabs.get(geometryIndex);
        // A saved tab number beyond the tabs now present falls back to the first tab.
        frame.selectTab(tab != null && tab < frame.sport_Panels.size() ? tab : 0);
        return frame;
    }

    /**
     * Closing the last live window saves the window layout and ends the program; other windows
     * only close.
     */
    void closeWindow() {
        // Counts the REGULAR windows including this one, so regular <= 1 means this is the last
        // live window.
        int regular = 0;
        for (int i = 0; i < Main.sportFrames.size(); i++)
            if (((SportFrame) Main.sportFrames.get(i)).frame_type == FrameType.REGULAR)
                regular++;
        // Only a REGULAR window can end the program; closing the last one exits even while archive
        // windows remain open.
        if (frame_type == FrameType.REGULAR && regular <= 1) {
            Main.settings.saveWindows();
            if (Main.linesServer != null)
                Main.linesServer.disconnect();
            System.exit(0);
        }
        // This window's ticker thread is asked to stop and its timer is cancelled, so neither
        // keeps working for a disposed window.
        if (ticker_thread != null)
            ticker_thread.stopRequested = true;
        // Same monitor as scheduleTimer, so the cancel and the reset to null cannot interleave
        // with that method's lazy creation of the timer.
        synchronized (this) {
            if (schedule_timer != null) {
                schedule_timer.cancel();
                schedule_timer = null;
            }
        }
        Main.sportFrames.remove(this);
        // If this was the main window, the first remaining REGULAR window becomes Main.sportFrame.
        if (Main.sportFrame == this) {
            for (int i = 0; i < Main.sportFrames.size(); i++)
                if (((SportFrame) Main.sportFrames.get(i)).frame_type == FrameType.REGULAR) {
                    Main.sportFrame = (SportFrame) Main.sportFrames.get(i);
                    break;
                }
        }
        dispose();
    }

    // ------------------------------------------------------------------ layout

    void initComponents() {
        getContentPane().setLayout(new BorderLayout());

        // toolbar
        JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        period_ComboBox = new JComboBox(PERIODS);
        // Toolbar controls take no focus, so the keyboard focus stays on the canvas after they are
        // clicked.
        period_ComboBox.setFocusable(false);
        // Each toolbar control changes one part of the display mode and redraws through
        // redrawAfterModeChange.
        period_ComboBox.addActionListener(e -> periodChanged());
        line_type_ComboBox = new JComboBox(LINE_TYPES);
        line_type_ComboBox.setFocusable(false);
        line_type_ComboBox.addActionListener(e -> lineTypeChanged());
        openers_CheckBox = new JCheckBox("Openers");
        openers_CheckBox.setFocusable(false);
        openers_CheckBox.addItemListener(e -> openersChanged());
        time_order_Button = new JToggleButton("Time Order");
        time_order_Button.setFocusable(false);
        time_order_Button.addActionListener(e -> toggleTimeOrder());
        toolbar.add(period_ComboBox);
        toolbar.add(line_type_ComboBox);
        toolbar.add(openers_CheckBox);
        toolbar.add(time_order_Button);
        // Needs time_order_Button to exist; it shows the time order read from the settings in the
        // constructor.
        updateTimeOrderButton();
        getContentPane().add(toolbar, BorderLayout.NORTH);

        // tab strip, grid and scroll bars
        JPanel center = new JPanel(new BorderLayout());
        sports_TabbedPane = new JTabbedPane();
        sports_TabbedPane.setFocusable(false);
        // Tab selection, the right-press menu, the double click after the tabs and wheel scrolling
        // over the strip each reach a static handler of this class through a forwarder.
        sports_TabbedPane.addChangeListener(new SportFrameChangeHandler(this));
        sports_TabbedPane.addMouseListener(new SportFramePressAdapter(this));
        sports_TabbedPane.addMouseListener(new SportFrameClickAdapter(this));
        sports_TabbedPane.addMouseWheelListener(new SportFrameTabStripWheelHandler(this));
        canvas_Panel = new CanvasPanel(this);
        canvas_Panel.setFocusable(true);
        canvas_Panel.addMouseWheelListener(new SportFrameCanvasWheelHandler(this));
        // A resize changes the visible height and the image size, so the cached rows of the tab
        // are dropped, the scroll ranges recomputed and the image repainted.
        canvas_Panel.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentResized(java.awt.event.ComponentEvent e) {
                dropPositions(current_panel);
                layoutScrollBars();
                refreshFrame();
            }
        });
        vertical_ScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        vertical_ScrollBar.setFocusable(false);
        // The vertical bar only repaints; the horizontal bar also updates image_info.offsetX
        // through syncScrollBar.
        vertical_ScrollBar.addAdjustmentListener(new SportFrameRepaintOnScrollHandler(this));
        horizontal_ScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        horizontal_ScrollBar.setFocusable(false);
        horizontal_ScrollBar.addAdjustmentListener(new SportFrameSyncScrollBarHandler(this));
        center.add(sports_TabbedPane, BorderLayout.NORTH);
        center.add(canvas_Panel, BorderLayout.CENTER);
        center.add(vertical_ScrollBar, BorderLayout.EAST);
        center.add(horizontal_ScrollBar, BorderLayout.SOUTH);
        getContentPane().add(center, BorderLayout.CENTER);

        // status area
        south_Panel = new JPanel(new BorderLayout());
        JPanel status = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 2));
        connection_Label = new JLabel(" NOT Connected ");
        connection_Label.setOpaque(true);
        connection_Label.setBackground(Color.RED);
        // a new window shows the connection as the main window does
        if (Main.sportFrame != null) {
            // Main.sportFrame is still null while the first window is built, so that window keeps
            // the red NOT Connected label.
            connection_Label.setText(Main.sportFrame.connection_Label.getText());
            connection_Label.setBackground(Main.sportFrame.connection_Label.getBackground());
            connection_Label.setForeground(Main.sportFrame.connection_Label.getForeground());
        }
        clock_Label = new JLabel("");
        clock_Label.setVisible(Main.settings.clock);
        version_Label = new JLabel("");
        version_Label.setForeground(Color.RED);
        version_Label.setVisible(false);
        version_Label.addMouseListener(new SportFrameStatusClickAdapter(this));
        speaker_Label = new JLabel();
        speaker_Label.addMouseListener(new SportFrameStatusClickAdapter(this));
        messages_ComboBox = new JComboBox();
        messages_ComboBox.setFocusable(false);
        messages_ComboBox.setPreferredSize(new Dimension(360, messages_ComboBox.getPreferredSize().height));
        status.add(connection_Label);
        status.add(clock_Label);
        status.add(speaker_Label);
        status.add(messages_ComboBox);
        status.add(version_Label);
        south_Panel.add(status, BorderLayout.CENTER);
        // The ticker strip is built here but is only added to south_Panel by applyTickerState.
        ticker_Label = new JLabel(" ");
        ticker_Panel = new JPanel(new BorderLayout());
        ticker_Panel.add(ticker_Label, BorderLayout.CENTER);
        getContentPane().add(south_Panel, BorderLayout.SOUTH);
        // Needs speaker_Label to exist; picks its icon from the current speaker setting.
        updateSpeakerIcon();

        // Built last, because the menu bar wires messages_ComboBox and other components created
        // above.
        setJMenuBar(buildMenuBar());
    }

    /**
     * Adds a plain item and returns it, so callers can set its action command.
     */
    JMenuItem item(JMenu menu, String text, java.awt.event.ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        menu.add(item);
        return item;
    }

    JCheckBoxMenuItem check(JMenu menu, String text, boolean selected, java.awt.event.ActionListener listener) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(text, selected);
        item.addActionListener(listener);
        menu.add(item);
        return item;
    }

    JMenuBar buildMenuBar() {
        JMenuBar bar = new JMenuBar();

        JMenu file = new JMenu("File");
        file.add(new JMenuItem(new ShowFindAction(this, "Find...")));
        file.add(new JMenuItem(new ShowPrintSetupAction(this, "Print...")));
        file.addSeparator();
        // Archive dates are chosen in DateFrame, which opens the archived schedule.
        item(file, "Schedule Archives...", e -> DateFrame.showFrame("Select the date of the archived schedule", DateFrame.Options.ARCHIVE_SCHEDULE));
        item(file, "Archived Critical Notices...", new SportFrameArchivedCriticalNoticesAction(this));
        item(file, "Archived Games and Details...", e -> {
            // Each archive dialog is built on first use and then reused by every window.
            if (archiveDetailsFrame == null)
                archiveDetailsFrame = new ArchiveDetailsFrame();
            archiveDetailsFrame.setVisible(true);
        });
        item(file, "Archived Line History...", e -> {
            if (archiveLineHistoryFrame == null)
                archiveLineHistoryFrame = new ArchiveLineHistoryFrame();
            archiveLineHistoryFrame.setVisible(true);
        });
        file.addSeparator();
        item(file, "Exit", new SportFrameExitHandler(this));
        bar.add(file);

        JMenu view = new JMenu("View");
        ButtonGroup days = new ButtonGroup();
        String[] dayItems = { "All games", "Today's games", "Tomorrow's games", "Half-time games" };
        for (int i = 0; i < dayItems.length; i++) {
            JRadioButtonMenuItem day = new JRadioButtonMenuItem(dayItems[i], i == 0);
            // The action command 0-3 is what shiftDays parses: all games, today, tomorrow,
            // half-time.
            day.setActionCommand("" + i);
            day.addActionListener(new ShiftDaysForwarder(this));
            days.add(day);
            view.add(day);
        }
        view.addSeparator();
        item(view, "Refresh", new SportFrameRefreshViewHandler(this));
        item(view, "Reload all windows", new SportFrameRefreshAllTablesHandler(this));
        view.addSeparator();
        dates_Item = check(view, "Show dates", Main.settings.showDates, new ForwardToToggleDates(this));
        clock24_Item = check(view, "24-hour clock", Main.settings.time24Hour, new ClockFormatForwarder(this));
        alternate_Item = check(view, "Alternate game colors", Main.settings.alternateGameColor, new ForwardToToggleAlternateColors(this));
        takebacks_Item = check(view, "Show takebacks", Main.settings.showTakeBacks, new ForwardToToggleTakebacks(this));
        takeback_colors_Item = check(view, "Disable takeback colors", Main.settings.disableTakebackColors, new ForwardToToggleDisableTakebackColors(this));
        grid_lines_Item = check(view, "Vertical grid lines", Main.settings.showVerticalGridLines, new VerticalGridLinesForwarder(this));
        full_game_Item = check(view, "Show full game", Main.settings.showFullGame, new ForwardToToggleFullGame(this));
        remove100_Item = check(view, "Remove 100", Main.settings.remove100, new ForwardToToggleRemove100(this));
        // Starts from this window's line_numbering field, which is per window rather than a shared
        // setting.
        line_numbering_Item = check(view, "Line numbering", line_numbering, new LineNumberingForwarder(this));
        view.addSeparator();
        JMenu odds = new JMenu("Odds format");
        ButtonGroup formats = new ButtonGroup();
        // Listeners in OddsFormatType order; each only forwards, and changeOddsFormat tells the
        // formats apart by the action command.
        java.awt.event.ActionListener[] formatListeners = {
            new ForwardToChangeOddsFormatAmerican(this), new ForwardToChangeOddsFormatDecimal(this),
            new ForwardToChangeOddsFormatFractional(this), new ForwardToChangeOddsFormatHongKong(this),
            new ForwardToChangeOddsFormatIndonesian(this), new ForwardToChangeOddsFormatMalay(this),
            new ForwardToChangeOddsFormatProbability(this) };
        for (int i = 0; i < odds_format_Items.length; i++) {
            OddsFormatType format = OddsFormatType.values()[i];
            // format.name is the shown text, format.name() the enum constant name that
            // changeOddsFormat gives to valueOf.
            odds_format_Items[i] = new JRadioButtonMenuItem(format.name, OddsFormat.currentFormat == format);
            odds_format_Items[i].setActionCommand(format.name());
            odds_format_Items[i].addActionListener(formatListeners[i]);
            formats.add(odds_format_Items[i]);
            odds.add(odds_format_Items[i]);
        }
        view.add(odds);
        bar.add(view);

        JMenu options = new JMenu("Options");
        notices_on_top_Item = check(options, "Notices on top", Main.settings.noticesOnTop, new ForwardToToggleNoticesOnTop(this));
        remember_scroll_Item = check(options, "Remember scrollbar position", Main.settings.rememberScrollbarPosition, new ForwardToToggleRememberScrollbarPosition(this));
        remember_line_type_Item = check(options, "Remember line type", Main.settings.rememberLineType, new SportFrameRememberLineTypeAction(this));
        move_started_Item = check(options, "Move started games to bottom", Main.settings.moveStartedToBottom, new SportFrameMoveStartedToBottomHandler(this));
        move_final_Item = check(options, "Move final games to bottom", Main.settings.moveFinalToBottom, new SportFrameMoveFinalToBottomHandler(this));
        // Starts unchecked in every new window; applyTickerState stores the choice in the settings
        // when it changes.
        ticker_CheckBoxMenuItem = check(options, "Odds Ticker", false, e -> applyTickerState());
        // The clock is program-wide, so every window's clock label is shown or hidden with it.
        check(options, "Clock", Main.settings.clock, e -> {
            Main.settings.setClock(((JCheckBoxMenuItem) e.getSource()).isSelected());
            if (Main.settings.clock)
                zentavan.ClockThread.startClock();
            else
                zentavan.ClockThread.stopClock();
            for (int i = 0; i < Main.sportFrames.size(); i++)
                ((SportFrame) Main.sportFrames.get(i)).clock_Label.setVisible(Main.settings.clock);
        });
        bar.add(options);

        JMenu setup = new JMenu("Setup");
        item(setup, "Columns...", new SportFrameFixedScrollSetupAction(this));
        item(setup, "Tabs...", new SportFrameTabsSetupAction(this));
        item(setup, "Colors...", new SportFrameColorsSetupAction(this));
        item(setup, "System colors...", new SportFrameSystemColorsSetupHandler(this));
        item(setup, "Display...", new SportFrameDisplayCommandHandler(this));
        item(setup, "Sounds & Alerts...", new SportFrameSoundsAlertsAction(this));
        item(setup, "Half-time...", new SportFrameAlertsSetupAction(this));
        item(setup, "Key moves...", e -> showKeyMoveAlerts());
        item(setup, "Odds Watch...", new SportFrameOddsWatchListAction(this));
        item(setup, "Middle alerts...", e -> showMiddleAlerts());
        item(setup, "Sort order...", new SportFrameSortOrderAction(this));
        item(setup, "MaxView...", new SportFrameMaxViewSetupAction(this));
        item(setup, "Shortcut keys...", new ShortcutKeysSetupForwarder(this));
        item(setup, "Time adjustment...", new SportFrameTimeSetupAction(this));
        item(setup, "Ticker...", new SportFrameTickerSetupAction(this));
        // A new odds-ticker setup dialog is built on each use, unlike the shared dialogs.
        item(setup, "Odds ticker...", e -> {
            OddsTickerSetupFrame frame = new OddsTickerSetupFrame();
            frame.reload();
            frame.setVisible(true);
        });
        item(setup, "Font...", e -> new SetupFontFrame().setVisible(true));
        item(setup, "Archive schedule location...", e -> Setup_DBS3_archive_schedule_Frame.showFrame());
        item(setup, "Print method...", new SportFramePrintMethodSetupAction(this));
        item(setup, "Scores links...", new ScoresLinksSetupForwarder(this));
        setup.addSeparator();
        item(setup, "Settings...", new SportFrameSettingsCommandHandler(this));
        item(setup, "Change password...", e -> new ChangePasswordDialog(this, true).setVisible(true));
        bar.add(setup);

        tabs_Menu = new JMenu("Tabs");
        bar.add(tabs_Menu);

        JMenu myViews = new JMenu("MyViews");
        item(myViews, "New MyView...", e -> openMyViewSetup(this));
        item(myViews, "Edit MyView...", new EditViewForwarder(this));
        item(myViews, "Remove MyView...", new RemoveViewForwarder(this));
        bar.add(myViews);

        jump_Menu = new JMenu("Jump");
        bar.add(jump_Menu);

        scores_Menu = new JMenu("Scores");
        bar.add(scores_Menu);
        buildScoresMenu();

        JMenu web = new JMenu("Web");
        item(web, "Current sport page", new CurrentSportPageForwarder(this));
        item(web, "Selected game page", new SelectedGameForwarder(this));
        JMenu forum = new JMenu("Forum");
        java.awt.event.ActionListener[] forumListeners = {
            new ForumThreadForwarder1(this), new ForumThreadForwarder2(this), new ForumThreadForwarder3(this),
            new ForumThreadForwarder4(this), new ForumThreadForwarder5(this), new ForumThreadForwarder6(this),
            new ForumThreadForwarder7(this), new ForumThreadForwarder8(this), new ForumThreadForwarder9(this),
            new ForumThreadForwarder10(this), new ForumThreadForwarder11(this), new ForumThreadForwarder12(this) };
        // Action command i picks entry i of the URL list built in openForumThread; there are
        // twelve listeners for the twelve FORUMS names.
        for (int i = 0; i < forumListeners.length; i++)
            item(forum, FORUMS[i], forumListeners[i]).setActionCommand("" + i);
        web.add(forum);
        bar.add(web);

        notices_Menu = new JMenu("Notices");
        bar.add(notices_Menu);
        buildNoticesMenu();

        JMenu injuries = new JMenu("Injuries");
        // requestTeamInjuries checks these action commands: sport asks for the sport, anything
        // else for the game's teams.
        item(injuries, "Selected game's teams", new SelectedTeamsInjuriesForwarder(this)).setActionCommand("teams");
        item(injuries, "Selected game's sport", new SelectedSportInjuriesForwarder(this)).setActionCommand("sport");
        item(injuries, "Current tab", new PanelInjuriesForwarder(this));
        item(injuries, "Reload", new SportFrameReloadInjuryViewHandler(this));
        bar.add(injuries);

        JMenu plays = new JMenu("Plays");
        item(plays, "Steam plays...", new SportFrameStartSteamPlayHandler(this));
        bar.add(plays);

        extras_Menu = new JMenu("Extras");
        bar.add(extras_Menu);
        updateExtrasMenus();

        JMenu window = new JMenu("Window");
        item(window, "New window", new SportFrameNewWindowHandler(this));
        item(window, "Show main window", new ReopenFrameForwarder(this));
        item(window, "Save windows...", new SportFrameSaveWindowsHandler(this));
        item(window, "Close window", new SportFrameCloseWindowHandler(this));
        window.addSeparator();
        item(window, "Line changes...", new SportFrameLineChangesHandler(this));
        item(window, "Server statistics...", new SportFrameServerStatisticsHandler(this));
        item(window, "Login counter...", new SportFrameLoginCounterAction(this));
        bar.add(window);

        JMenu help = new JMenu("Help");
        // Opens the session's help address only when a session and an address exist; otherwise the
        // item does nothing.
        item(help, "Help", e -> {
            if (Main.session != null && Main.session.helpUrl != null)
                BrowserLauncher.openURL(Main.session.helpUrl);
        });
        item(help, "Welcome", new ForwardToShowWelcome(this));
        item(help, "Feedback...", e -> new FeedbackFrame().setVisible(true));
        item(help, "About...", e -> AboutFrame.showFrame());
        bar.add(help);

        // The messages combo only shows text; choosing an entry runs the empty noAction.
        messages_ComboBox.addActionListener(new ForwardToNoAction(this));
        return bar;
    }

    static final String[] FORUMS = { "Football", "Basketball", "Baseball", "Hockey", "Soccer", "Other Sports",
                                     "College Football", "College Basketball", "Handicapping", "Steam Moves", "Software", "General" };

    void buildScoresMenu() {
        // Emptied and rebuilt, since the session's score links and flags may have changed since
        // the last build (updateViewMenus calls this).
        scores_Menu.removeAll();
        item(scores_Menu, "Today's scores", new TodayScoresForwarder(this));
        if (Main.session != null && Main.session.showArchivesScores)
            item(scores_Menu, "Archive scores...", new ForwardToOpenArchiveScores(this));
        java.awt.event.ActionListener[] listeners = {
            new ScoresPageForwarder1(this), new ScoresPageForwarder2(this), new ScoresPageForwarder3(this),
            new ScoresPageForwarder4(this), new ScoresPageForwarder5(this), new ScoresPageForwarder6(this),
            new ScoresPageForwarder7(this), new ScoresPageForwarder8(this), new ScoresPageForwarder9(this),
            new ScoresPageForwarder10(this), new ScoresPageForwarder11(this), new ScoresPageForwarder12(this),
            new ScoresPageForwarder13(this), new ScoresPageForwarder14(this), new ScoresPageForwarder15(this),
            new ScoresPageForwarder16(this), new ScoresPageForwarder17(this), new ScoresPageForwarder18(this),
            new ScoresPageForwarder19(this), new ScoresPageForwarder20(this), new ScoresPageForwarder21(this),
            new ScoresPageForwarder22(this) };
        // Without a session only Today's scores remains, and openTodayScores then does nothing.
        if (Main.session == null)
            return;
        scores_Menu.addSeparator();
        // At most 22 links get items, one per listener; action command i selects scoreItems entry
        // i in openScoresPage.
        for (int i = 0; i < Main.session.scoreItems.size() && i < listeners.length; i++) {
            ScoreLink link = (ScoreLink) Main.session.scoreItems.get(i);
            item(scores_Menu, link.menuItem, listeners[i]).setActionCommand("" + i);
        }
    }

    void buildNoticesMenu() {
        notices_Menu.removeAll();
        item(notices_Menu, "Today's notices", e -> requestTodayNotifications());
        item(notices_Menu, "Show notices window", new SportFrameRefreshNoticeTableHandler(this));
        item(notices_Menu, "Reload notices", new SportFrameReloadNoticesHandler(this));
        ArrayList list;
        // The notice list is copied under Notices.lock and the menu is built from the copy, so the
        // lock is not held while menu items are made.
        synchronized (Notices.lock) {
            list = new ArrayList(Notices.notices);
        }
        if (!list.isEmpty())
            notices_Menu.addSeparator();
        // At most the first 20 notices get items.
        for (int i = 0; i < list.size() && i < 20; i++) {
            final Notices notice = (Notices) list.get(i);
            item(notices_Menu, notice.title == null ? "(no title)" : notice.title,
                 e -> {
                     // Each item shows the notice captured when the menu was built.
                     Notices.frame.showContent(notice.title, notice.message, notice.footer);
                     Notices.frame.setEnabledState(true);
                 });
        }
    }

    // ------------------------------------------------------------------ tabs

    public JTabbedPane getSportsTabbedPane() {
        return sports_TabbedPane;
    }

    public JMenu getTabsMenu() {
        return tabs_Menu;
    }

    /**
     * Title of a league tab from its key: the sport, league, sub-league or region name, or the
     * custom name the user gave the tab.
     */
    String tabTitle(String key) {
        // A custom name from the settings always wins over the derived title.
        String custom = (String) Main.settings.customTabNamesByKey.get(key);
        if (custom != null)
            return custom;
        // These three special keys take their titles from LeaguesTreePanel instead of the
        // schedule.
        if (key.equals("S0T") || key.equals("S0T2") || key.equals("H0"))
            return (String) LeaguesTreePanel.objectForKey(key);
        // A key is one letter and a number: L12 gives league 12's name, F0 gives Futures, F3 the
        // name of sport 3 followed by Futures.
        int id = Utils.parseIntSafe(key.substring(1));
        try {
            switch (key.charAt(0)) {
            case 'S':
                if (id == 0)
                    return "All Sports";
                return ((Sport) schedule_data.schedule.getSports().get(id)).getName();
            case 'L':
            case 'G':
                return ((League) schedule_data.schedule.getLeagues().get(id)).getName();
            case 'F':
                return (id == 0 ? "" : ((Sport) schedule_data.schedule.getSports().get(id)).getName() + " ") + "Futures";
            case 'E':
                return "Expanded";
            case 'B':
                return "Live";
            case 'R':
                return ((Region) schedule_data.schedule.getRegions().get(id)).getName();
            case 'H':
                return "Half-Time";
            default:
                return key;
            }
        }
        catch (RuntimeException e) {
            // A sport, league or region the schedule cannot supply shows the raw key instead of
            // failing the whole tab build.
            return key;
        }
    }

    static TabType tabTypeOf(String key) {
        switch (key.charAt(0)) {
        // Only the exact key S0 is the all-sports tab; an unknown first letter counts as a sport.
        case 'S': return key.equals("S0") ? TabType.ALL_SPORTS : TabType.SPORT;
        case 'L': return TabType.LEAGUE;
        case 'G': return TabType.SUBLEAGUE;
        case 'F': return TabType.FUTURES;
        case 'E': return TabType.EXPANDED;
        case 'B': return TabType.LIVE_BETTING;
        case 'R': return TabType.REGION;
        case 'H': return TabType.HALFTIME;
        default:  return TabType.SPORT;
        }
    }

    /**
     * Rebuilds the tabs, the Tabs menu and the tab presets of the shortcut keys from the league
     * tabs and the MyViews of the profile.
     */
    public void initializeTabs() {
        initializing_tabs = true;
        // The selected index is kept and reselected below if that tab still exists; otherwise the
        // first tab is selected.
        int selected = current_panel;
        // Drops every cached row layout of this window, since after the rebuild a tab index may
        // belong to another tab.
        schedule_data.drawData.positions.remove(window_number);
        // Locks in the same order as addMyView, tab strip first, then panel list.
        synchronized (sports_TabbedPane_sync) {
            synchronized (sport_Panels_sync) {
                sport_Panels.clear();
                sports_TabbedPane.removeAll();
                tabs_Menu.removeAll();
                item(tabs_Menu, "Setup tabs...", new SportFrameTabsSetupAction(this));
                int n = Main.settings.leagueTabs.size();
                for (int i = 0; i < n; i++) {
                    String key = ((NamedCount) Main.settings.leagueTabs.get(i)).name;
                    TabType type = tabTypeOf(key);
                    // The number after the letter becomes the slot's index, which fillViewPresets
                    // uses to map sports and leagues to tabs.
                    int index = Utils.parseIntSafe(key.substring(1));
                    TabSlot slot = new TabSlot(this, index, type, 0);
                    slot.key = key;
                    addTab(slot, tabTitle(key));
                }
                // MyView tabs follow the league tabs, numbered by their place in userViews.
                start_of_myviews = n;
                for (int i = 0; i < Main.settings.userViews.size(); i++) {
                    RowData view = (RowData) Main.settings.userViews.get(i);
                    addTab(new TabSlot(this, i, TabType.MYVIEW, 0), view.name);
                }
            }
            // Cleared before the selection below, so that selection runs onSelectionChanged and
            // draws the tab.
            initializing_tabs = false;
            if (sport_Panels.size() > 0)
                selectTab(selected < sport_Panels.size() ? selected : 0);
        }
        initializing_tabs = false;
        // Shortcut presets are rebuilt because the tab positions may have changed.
        fillViewPresets();
    }

    void addTab(TabSlot slot, String title) {
        // index is fixed when the tab is added, so the Tabs menu item keeps selecting that
        // position; the page itself is an empty panel, as the grid is drawn by canvas_Panel below
        // the strip.
        final int index = sport_Panels.size();
        sport_Panels.add(slot);
        JPanel page = new JPanel();
        page.setPreferredSize(new Dimension(0, 0));
        sports_TabbedPane.addTab(title, page);
        item(tabs_Menu, title, e -> selectTab(index));
    }

    /**
     * Appends a MyView tab (called for every window when a view is added).
     */
    public void addMyView(int index, String name, int position) {
        // Appends one tab after the existing ones without rebuilding them, taking the locks in
        // initializeTabs' order.
        synchronized (sports_TabbedPane_sync) {
            synchronized (sport_Panels_sync) {
                addTab(new TabSlot(this, index, TabType.MYVIEW, 0), name);
            }
        }
        fillViewPresets();
    }

    /**
     * viewPresetsA/B/C hold, per sport, per league and per MyView, the tab showing it (-1 if
     * none); the shortcut ids sport_N, league_N and view_N select these tabs.
     */
    void fillViewPresets() {
        // Each array is one longer than the ids it covers and starts filled with -1, so an id with
        // no tab maps to -1.
        int sports = Sport.gridColumns;
        // League ids run up to the schedule's league count; with no schedule the array keeps its
        // minimum size.
        int leagues = schedule_data.schedule == null ? 0 : schedule_data.schedule.getLeagues().size() + 1;
        int[] a = new int[sports + 1];
        int[] b = new int[Math.max(leagues, 1) + 1];
        int[] c = new int[Main.settings.userViews.size() + 1];
        java.util.Arrays.fill(a, -1);
        java.util.Arrays.fill(b, -1);
        java.util.Arrays.fill(c, -1);
        synchronized (sport_Panels_sync) {
            // When two tabs show the same sport or league, the later tab wins, as it overwrites
            // the entry.
            for (int i = 0; i < sport_Panels.size(); i++) {
                TabSlot slot = sport_Panels.get(i);
                // MyView i is at tab start_of_myviews + i; with 6 league tabs, tab 7 fills c[1].
                if (slot.type == TabType.MYVIEW) {
                    if (i - start_of_myviews < c.length - 1)
                        c[i - start_of_myviews] = i;
                }
                else if ((slot.type == TabType.SPORT || slot.type == TabType.ALL_SPORTS) && slot.index < a.length - 1)
                    a[slot.index] = i;
                else if (slot.type == TabType.LEAGUE && slot.index < b.length - 1)
                    b[slot.index] = i;
            }
        }
        Main.settings.viewPresetsA = a;
        Main.settings.viewPresetsB = b;
        Main.settings.viewPresetsC = c;
    }

    void selectTab(int index) {
        synchronized (sports_TabbedPane_sync) {
            if (index >= 0 && index < sports_TabbedPane.getTabCount()) {
                // Reselecting the selected tab fires no change event, so onSelectionChanged is
                // called directly to redraw; indexes outside the strip are ignored.
                if (sports_TabbedPane.getSelectedIndex() == index)
                    onSelectionChanged(this, null);
                else
                    sports_TabbedPane.setSelectedIndex(index);
            }
        }
    }

    public void selectNextTab() {
        int n = sports_TabbedPane.getTabCount();
        // Wraps around: with 5 tabs, next from tab 4 gives 0 and previous from tab 0 gives (0 + 5
        // - 1) % 5 = 4.
        if (n > 0)
            selectTab((current_panel + 1) % n);
    }

    public void selectPreviousTab() {
        int n = sports_TabbedPane.getTabCount();
        if (n > 0)
            selectTab((current_panel + n - 1) % n);
    }

    /**
     * Selects the tab of a shortcut preset.
     */
    public void applyAppleView(int tabIndex) {
        selectTab(tabIndex);
    }

    /**
     * A tab was selected: remember the scroll position of the old tab, apply the column layout
     * and the remembered scroll position and line type of the new one, and redraw.
     */
    public static void onSelectionChanged(SportFrame frame, ChangeEvent e) {
        // Skipped while initializeTabs rebuilds the tabs.
        if (frame.initializing_tabs)
            return;
        // A strip with no selected tab gives -1 and nothing happens.
        int index = frame.sports_TabbedPane.getSelectedIndex();
        if (index < 0)
            return;
        TabSlot old_slot = null;
        TabSlot slot;
        synchronized (frame.sport_Panels_sync) {
            // current_panel can lie past the end after tabs were removed, so there may be no old
            // slot.
            if (frame.current_panel < frame.sport_Panels.size())
                old_slot = frame.sport_Panels.get(frame.current_panel);
            slot = frame.sport_Panels.get(index);
        }
        // TabSlot.window keeps the tab's remembered line type: 1 + period index * 10 + line-type
        // index (0 = none)
        if (old_slot != null && old_slot != slot && Main.settings.rememberLineType)
            old_slot.window = 1 + frame.period_ComboBox.getSelectedIndex() * 10 + frame.line_type_ComboBox.getSelectedIndex();
        // The old tab's line type is saved from the combos above before current_panel moves to the
        // new tab.
        frame.current_panel = index;
        frame.league_type = slot.key != null ? slot.key : "U-MyViews";
        // Group ids 3, 4 and 5 mark the tab as a money-line league.
        frame.ml_league = slot.group_id == 3 || slot.group_id == 4 || slot.group_id == 5;
        // The new tab's columns are applied before the scroll bars are laid out, because the
        // horizontal range counts the secondary columns.
        frame.applyColumns();
        // Each tab gets its grown-width record the first time it is shown.
        if (!frame.column_widths.containsKey(index))
            frame.column_widths.put(index, new SportKeys());
        frame.already_found.clear();
        // Selections and find positions belong to the old tab's rows, so they are reset.
        frame.clearSelection();
        // Decodes the stored value: period 2 with line type 3 was saved as 1 + 2*10 + 3 = 24, so
        // (24-1)/10 = 2 and (24-1)%10 = 3; 0 means nothing saved. Setting the combos fires their
        // listeners, which redraw.
        if (Main.settings.rememberLineType && slot.window > 0) {
            frame.period_ComboBox.setSelectedIndex(((slot.window - 1) / 10) % PERIODS.length);
            frame.line_type_ComboBox.setSelectedIndex(((slot.window - 1) % 10) % LINE_TYPES.length);
        }
        frame.dropPositions(index);
        // Ranges are set before the values, since JScrollBar clamps setValue to its current range.
        frame.layoutScrollBars();
        if (Main.settings.rememberScrollbarPosition) {
            // The remembered positions come from the slot's sport_id (a column index) and
            // league_id (pixels).
            frame.horizontal_ScrollBar.setValue(slot.sport_id);
            frame.vertical_ScrollBar.setValue(slot.league_id);
        }
        else {
            frame.horizontal_ScrollBar.setValue(0);
            frame.vertical_ScrollBar.setValue(0);
        }
        frame.refreshFrame();
        // Keyboard focus returns to the canvas after the tab strip was used.
        frame.canvas_Panel.requestFocusInWindow();
    }

    void clearSelection() {
        selected_column = null;
        selected_sportsbook = null;
        selected_event = null;
        selected_prop = null;
        selected_prop_item = null;
    }

    /**
     * Click on the tab strip: a double click on the free space after the tabs opens the tab
     * setup to add a tab.
     */
    public static void onMouseClick(SportFrame frame, MouseEvent e) {
        int tab = frame.sports_TabbedPane.indexAtLocation(e.getX(), e.getY());
        // Only a left double click outside every tab opens the tab setup.
        if (tab < 0 && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
            frame.plus_tab_clicked = true;
            frame.showTabsSetup(null);
        }
    }

    /**
     * Click in the status area: the speaker turns the sounds on or off, the version alert
     * opens the page of the new version.
     */
    public static void onMouseClickSecondary(SportFrame frame, MouseEvent e) {
        if (e.getSource() == frame.speaker_Label) {
            // Flips the program-wide speaker setting, then updates every window's icon and the
            // volume panel of the sounds dialog.
            Main.settings.setSpeaker(!Main.settings.speaker);
            updateAllSpeakerIcons();
            if (setupSoundsAndAlertsFrame != null)
                setupSoundsAndAlertsFrame.volume_panel.updateSpeakerIcon();
        }
        else if (e.getSource() == frame.version_Label && Main.session != null && Main.session.versionUpdatesUrl != null)
            BrowserLauncher.openURL(Main.session.versionUpdatesUrl);
    }

    /**
     * Right press on a tab selects it and opens the tab menu.
     */
    public static void showTabPopup(SportFrame frame, MouseEvent e) {
        if (!SwingUtilities.isRightMouseButton(e))
            return;
        int tab = frame.sports_TabbedPane.indexAtLocation(e.getX(), e.getY());
        if (tab < 0)
            return;
        // The tab is selected first so the menu acts on it; an open tab menu is hidden before a
        // new one is built at the press point.
        frame.selectTab(tab);
        if (frame.info_popup_ticker != null)
            frame.info_popup_ticker.hideMenu();
        frame.info_popup_ticker = new TabPopupMenu(frame, e.getXOnScreen(), e.getYOnScreen());
        frame.info_popup_ticker.showMenu(true);
    }

    public static void openMyViewSetup(SportFrame frame) {
        // Opens the setup for the next free MyView index, one past the last, prefilled from this
        // window.
        SetupMyViewFrame setup = new SetupMyViewFrame(Main.settings.userViews.size());
        setup.populateFrom(frame);
        setup.setVisible(true);
    }

    /**
     * Edits the MyView of the current tab, or the first MyView when another tab is shown.
     */
    public void editView(ActionEvent e) {
        if (Main.settings.userViews.isEmpty()) {
            // With no MyViews yet, editing falls back to creating the first one.
            openMyViewSetup(this);
            return;
        }
        // With 6 league tabs and tab 8 selected, view 2 is edited; from a league tab, view 0.
        int index = current_panel >= start_of_myviews ? current_panel - start_of_myviews : 0;
        SetupMyViewFrame setup = new SetupMyViewFrame(index);
        setup.populateFrom(this);
        setup.setVisible(true);
    }

    public void removeViewDialog(ActionEvent e) {
        EditViewDialog dialog = new EditViewDialog(this, true, true);
        dialog.setVisible(true);
    }

    /**
     * Brings the check items of the menus in line with the settings.
     */
    public void updateViewMenus() {
        // setSelected fires no action event, so bringing the items in line does not run their
        // toggle handlers again.
        dates_Item.setSelected(Main.settings.showDates);
        clock24_Item.setSelected(Main.settings.time24Hour);
        alternate_Item.setSelected(Main.settings.alternateGameColor);
        takebacks_Item.setSelected(Main.settings.showTakeBacks);
        takeback_colors_Item.setSelected(Main.settings.disableTakebackColors);
        grid_lines_Item.setSelected(Main.settings.showVerticalGridLines);
        full_game_Item.setSelected(Main.settings.showFullGame);
        remove100_Item.setSelected(Main.settings.remove100);
        notices_on_top_Item.setSelected(Main.settings.noticesOnTop);
        remember_scroll_Item.setSelected(Main.settings.rememberScrollbarPosition);
        remember_line_type_Item.setSelected(Main.settings.rememberLineType);
        move_started_Item.setSelected(Main.settings.moveStartedToBottom);
        move_final_Item.setSelected(Main.settings.moveFinalToBottom);
        for (int i = 0; i < odds_format_Items.length; i++)
            odds_format_Items[i].setSelected(OddsFormat.currentFormat == OddsFormatType.values()[i]);
        clock_Label.setVisible(Main.settings.clock);
        buildScoresMenu();
    }

    // ------------------------------------------------------------------ display mode

    static int periodIndexOf(Line_Type type) {
        // Inverse of periodChanged: ordinals 0-2 stay combo 0-2, TEAM_TOTAL shows as Game, other
        // ordinals go one index down, e.g. ordinal 5 to combo 4.
        int ordinal = type.ordinal();
        if (ordinal < 3)
            return ordinal;
        if (ordinal == Line_Type.TEAM_TOTAL.ordinal())
            return 0;
        // Capped at the last period entry, so any later ordinal still gives a valid combo index.
        return Math.min(ordinal - 1, PERIODS.length - 1);
    }

    /**
     * The period combo: index 0-2 game and halves, 3 alternate lines, 4-7 the quarters.
     */
    void periodChanged() {
        int index = period_ComboBox.getSelectedIndex();
        // Line_Type ordinal 3 is never chosen from this combo: combo 3 (Alt Lines) gives ordinal 4
        // and combo 7 gives ordinal 8.
        line_type = Line_Type.values()[index < 3 ? index : index + 1];
        redrawAfterModeChange();
    }

    /**
     * The line-type combo chooses the display type (sides/totals, sides, totals, money lines,
     * team totals).
     */
    void lineTypeChanged() {
        display_type = Display_Type.values()[line_type_ComboBox.getSelectedIndex()];
        redrawAfterModeChange();
    }

    public void openersChanged() {
        opener = openers_CheckBox.isSelected();
        redrawAfterModeChange();
    }

    void redrawAfterModeChange() {
        // Guards calls made before the tabs and the canvas exist.
        if (sport_Panels.isEmpty() || canvas_Panel == null)
            return;
        refreshFrame();
    }

    public boolean isMoneyLineDisplay() {
        return display_type == Display_Type.ML_RL_PL_GL || display_type == Display_Type.MONEYLINES;
    }

    public boolean isTeamTotalsDisplay() {
        return display_type == Display_Type.TEAM_TOTALS || display_type == Display_Type.AWAY_TEAM_TOTALS
            || display_type == Display_Type.HOME_TEAM_TOTALS;
    }

    public void toggleTimeOrder() {
        time_order = !time_order;
        Main.settings.timeOrder = time_order;
        Main.settings.saveTimeOrder();
        updateTimeOrderButton();
        // Time order changes the row order of every tab, so all of this window's cached layouts
        // are dropped, not only the current tab's.
        schedule_data.drawData.positions.remove(window_number);
        refreshFrame();
    }

    public void updateTimeOrderButton() {
        if (time_order_Button != null)
            time_order_Button.setSelected(time_order);
    }

    /**
     * "Last #": the line columns show the last number instead of the current line.
     */
    public void toggleLast() {
        show_last = !show_last;
        // The store belongs to the schedule shared by all windows on it, so every window is
        // redrawn.
        schedule_data.store.setLastNumber(show_last);
        refreshAllFrames();
    }

    /**
     * View menu: 0 all games, 1 today's, 2 tomorrow's, 3 half-time games only.
     */
    public void shiftDays(ActionEvent e) {
        // Exactly one of the three flags is set for modes 1-3; mode 0 clears all three.
        int mode = Utils.parseIntSafe(e.getActionCommand());
        todays_games_only = mode == 1;
        tomorrows_games_only = mode == 2;
        halftimes_only = mode == 3;
        schedule_data.drawData.positions.remove(window_number);
        // Back to the top, since the filtered row list may be far shorter.
        vertical_ScrollBar.setValue(0);
        refreshFrame();
    }

    /**
     * "Half-Time Lines": shows the half-time page of the sounds-and-alerts dialog, or hides it
     * when it is showing.
     */
    public void toggleHalftimePanel() {
        // Page 5 of the sounds-and-alerts tabs is the half-time page that showAlertsSetup selects,
        // so a second press hides what the first one showed.
        if (setupSoundsAndAlertsFrame != null && setupSoundsAndAlertsFrame.isVisible()
            && setupSoundsAndAlertsFrame.getTabbedPane().getSelectedIndex() == 5)
            setupSoundsAndAlertsFrame.setVisible(false);
        else
            showAlertsSetup(null);
    }

    /**
     * "Max View": turns the zoomed display on or off; SetupMaxViewFrame chooses what it hides.
     */
    public void toggleMaxView() {
        Main.settings.zoomDisplay = !Main.settings.zoomDisplay;
        Main.settings.saveZoom();
        // Calls Main.reloadFrames(0) and then refreshWindows, which re-applies the columns and
        // lays out every window again with the changed set.
        Main.reloadFrames(0);
        refreshWindows();
    }

    /**
     * Columns MaxView leaves out while on, as SetupMaxViewFrame chose: the time column, the opener columns.
     */
    boolean hiddenByMaxView(FixedScrollData fsd) {
        // refreshFrameWithFlag skips a hidden column without giving it any width.
        return Main.settings.zoomDisplay && (Main.settings.removeTimeColumn && fsd.type == FixedScrollData.Type.STATIC && fsd.index == 4
            || Main.settings.removeOpenerColumns && fsd.opener);
    }

    // ------------------------------------------------------------------ painting

    public CanvasPanel getCanvasPanel() {
        return canvas_Panel;
    }

    public JScrollBar getHorizontalScrollBar() {
        return horizontal_ScrollBar;
    }

    public JScrollBar getVerticalScrollBar() {
        return vertical_ScrollBar;
    }

    Font gridFont() {
        Font f = Main.settings.font;
        // Font size scaled for high-DPI screens: 12 points at scale 1.5 gives 18.
        if (Utils.dpiScale != 1.0)
            f = new Font(f.getName(), f.getStyle(), (int) (f.getSize() * Utils.dpiScale));
        return f;
    }

    /**
     * Width in image pixels of a column: the user's width for this sport key, else the default
     * of a fixed column (scaled with the font) or the column width mode of book columns, widened
     * by the painting when a value did not fit.
     */
    int columnWidthOf(FixedScrollData fsd) {
        // The user's width for this tab's sport key comes first; it is stored unscaled and
        // multiplied by dpiScale here.
        SportKeys entry = (SportKeys) FixedScrollData.settingsOverrides.get(SportKeys.toSportKey(league_type));
        Integer override = entry == null ? null : (Integer) entry.entries.get(fsd);
        if (override != null)
            return Utils.dpiScale == 1.0 ? override : (int) (override * Utils.dpiScale);
        int font_size = Main.settings.font.getSize();
        // Compound assignment truncates to int: 12 at scale 1.25 gives 15.
        if (Utils.dpiScale != 1.0)
            font_size *= Utils.dpiScale;
        if (fsd.type == FixedScrollData.Type.STATIC) {
            switch (fsd.index) {
            // Defaults are set for a 12-point font and scale linearly: at size 15 a detail column
            // is 80*15/12 = 100 pixels wide.
            case 0: case 1: case 2: case 3: return 80 * font_size / 12;
            case 4: case 5: case 10:        return 48 * font_size / 12;
            case 6:                         return 130 * font_size / 12;
            case 7: case 8:                 return 80 * font_size / 12;
            case 9: case 11:                return 66 * font_size / 12;
            default:                        return 36;
            }
        }
        int width;
        switch (column_width) {
        case 0:  width = 66; break;
        case 1:  width = 36; break;
        default: width = column_width_set_size;
        }
        // The mode width is scaled as well: mode 0 at scale 1.5 gives 99.
        if (Utils.dpiScale != 1.0)
            width *= Utils.dpiScale;
        SportKeys grown = column_widths.get(current_panel);
        Integer auto = grown == null ? null : (Integer) grown.entries.get(fsd);
        // A width grown during painting only counts when it is wider than the mode width.
        return auto != null && auto > width ? auto : width;
    }

    /**
     * Columns shown from left to right: the fixed primary columns, the scrolling secondary
     * columns from the horizontal scroll position on, and the tertiary columns.
     */
    ArrayList<FixedScrollData> visibleColumns() {
        ArrayList<FixedScrollData> list = new ArrayList<FixedScrollData>();
        for (int i = 0; i < FixedScrollData.primaryScrolls.size(); i++)
            list.add((FixedScrollData) FixedScrollData.primaryScrolls.get(i));
        // The horizontal scroll value is the index of the first secondary column shown; those
        // before it are left out.
        for (int i = horizontal_ScrollBar.getValue(); i < FixedScrollData.secondaryScrolls.size(); i++)
            list.add((FixedScrollData) FixedScrollData.secondaryScrolls.get(i));
        for (int i = 0; i < FixedScrollData.tertiaryScrolls.size(); i++)
            list.add((FixedScrollData) FixedScrollData.tertiaryScrolls.get(i));
        return list;
    }

    /**
     * Sets the ranges of the scroll bars: horizontal over the secondary columns, vertical over
     * the height of the tab's rows.
     */
    void layoutScrollBars() {
        int columns = FixedScrollData.secondaryScrolls.size();
        // The horizontal bar counts columns with extent 1: with 12 secondary columns it runs 0-11
        // and a block step is 5 columns; with none it stays at 0.
        int h = Math.min(horizontal_ScrollBar.getValue(), Math.max(columns - 1, 0));
        horizontal_ScrollBar.setValues(h, 1, 0, Math.max(columns, 1));
        horizontal_ScrollBar.setBlockIncrement(Math.max(1, Math.min(5, columns)));
        horizontal_ScrollBar.setUnitIncrement(1);
        int total = 0;
        if (!sport_Panels.isEmpty() && canvas_Panel.getWidth() > 0)
            total = TabGamePosition.getOrCreate(this).totalHeight;
        // Rows are 4/3 of the font size, e.g. 16 pixels at 12 points, which makes the header 19.
        int row = gridFont().getSize() * 4 / 3;
        column_header_height = row + 3;
        // the rows start below the header strip: scrolling runs over total - header pixels
        int visible = (int) (canvas_Panel.getHeight() * Utils.dpiScale) - column_header_height;
        if (visible < 1)
            visible = 1;
        // Canvas 500 pixels high and a layout 1219 high give visible 481, content 1200 and a
        // largest value of 719; a short tab makes content equal visible and holds the bar at 0.
        int content = Math.max(total - column_header_height, visible);
        int v = Math.min(vertical_ScrollBar.getValue(), content - visible);
        vertical_ScrollBar.setValues(v, visible, 0, content);
        vertical_ScrollBar.setUnitIncrement(Math.max(row, 1));
        vertical_ScrollBar.setBlockIncrement(Math.max(visible - row, 1));
    }

    /**
     * The column lists of FixedScrollData are shared by all windows: each window puts the
     * columns of its tab in place before it lays out or paints.
     */
    void applyColumns() {
        String key = window_number + ":" + league_type;
        // Applies again only when the window or its league type differ from the last apply: "0:S0"
        // followed by "1:S0" applies again for the second window.
        if (!key.equals(applied_columns)) {
            FixedScrollData.applySettings(league_type, this);
            applied_columns = key;
        }
    }

    /**
     * Drops this window's cached row layout of a tab, so it is built again.
     */
    void dropPositions(int tab) {
        GamePositions window = (GamePositions) schedule_data.drawData.positions.get(window_number);
        // Drops only this window's layout of one tab; other tabs and windows keep theirs.
        if (window != null)
            window.positionsByTab.remove(tab);
    }

    public void refreshFrame() {
        refreshFrameWithFlag(true);
    }

    /**
     * Paints the current tab into image_info.image and records the hit areas of the header,
     * the columns and the rows. With initPositions the row layout of the tab is built anew
     * (and the panel repainted); without it the cached layout is used, as when scrolling.
     */
    public void refreshFrameWithFlag(final boolean initPositions) {
        // the server thread asks for redraws too; painting happens on the event thread
        if (!SwingUtilities.isEventDispatchThread()) {
            // Posts the same call, with the same flag, to the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refreshFrameWithFlag(initPositions);
                }
            });
            return;
        }
        // Nothing is drawn until the schedule and the tabs exist.
        if (sport_Panels.isEmpty() || canvas_Panel == null || schedule_data == null || schedule_data.schedule == null)
            return;
        // Image size is the canvas size times dpiScale, so on scaled screens the image has more
        // pixels than the component.
        int width = (int) (canvas_Panel.getWidth() * Utils.dpiScale);
        int height = (int) (canvas_Panel.getHeight() * Utils.dpiScale);
        // A canvas not yet laid out has size 0; drawing waits for the resize listener.
        if (width <= 0 || height <= 0)
            return;
        if (initPositions)
            dropPositions(current_panel);
        // A full refresh forgets the applied key, so the columns are applied afresh even for the
        // same tab.
        if (initPositions)
            applied_columns = null;
        applyColumns();
        // The tab's row layout, rebuilt at this point when it was dropped above.
        TabGamePosition positions = TabGamePosition.getOrCreate(this);
        if (initPositions) {
            layoutScrollBars();
            updateJumpMenu();
        }

        Font font = gridFont();
        int row_space = font.getSize() * 4 / 3;
        column_header_height = row_space + 3;
        int scroll_y = vertical_ScrollBar.getValue();

        synchronized (image_info) {
            BufferedImage image = image_info.image;
            // The image is reused while the canvas keeps its size and is cleared to white on each
            // paint.
            if (image == null || image.getWidth() != width || image.getHeight() != height)
                image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = (Graphics2D) image.getGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width, height);
            g.setFont(font);
            image_info.clear();
            image_info.image = image;
            // The offsets record the scroll state this image was drawn at.
            image_info.offsetX = horizontal_ScrollBar.getValue();
            image_info.offsetY = scroll_y;

            // column areas
            ArrayList<FixedScrollData> columns = visibleColumns();
            TreeMap<Integer, ScrollDataBounds> by_location = new TreeMap<Integer, ScrollDataBounds>();
            TreeMap<FixedScrollData, ScrollDataBounds> by_column = new TreeMap<FixedScrollData, ScrollDataBounds>();
            // Tertiary columns are the tail of the list; their total width is reserved at the
            // right edge.
            int tertiary_start = columns.size() - FixedScrollData.tertiaryScrolls.size();
            int tertiary_width = 0;
            for (int i = tertiary_start; i < columns.size(); i++)
                tertiary_width += columnWidthOf(columns.get(i));
            int x = 0;
            start_of_detail_position = 0;
            end_of_detail_position = 0;
            for (int i = 0; i < columns.size(); i++) {
                FixedScrollData fsd = columns.get(i);
                // When the tertiary columns are reached with room to spare, x jumps so they sit
                // flush against the right edge.
                if (i == tertiary_start && x < width - tertiary_width)
                    x = width - tertiary_width;
                if (hiddenByMaxView(fsd))
                    continue;
                int w = columnWidthOf(fsd);
                // A scrolling column that would run into the reserved right part is skipped, not a
                // stopping point, so a narrower one after it may still fit; primary columns are
                // never skipped for width.
                if (i < tertiary_start && i >= FixedScrollData.primaryScrolls.size() && x + w > width - tertiary_width)
                    continue;
                ScrollDataBounds sdb = new ScrollDataBounds(fsd, new Rectangle(x, 0, w, column_header_height));
                // Quarter edges use k*w/4, so the widths always sum to w: for w = 66 the areas
                // start at x, x+16, x+33, x+49 with widths 16, 17, 16, 17.
                if (fsd.type == FixedScrollData.Type.STATIC && fsd.index == 0) {
                    // the details column holds the four markers (fields 0-3) side by side, each
                    // with its own hit area: CanvasPanel reads the field from the area's index
                    for (int k = 0; k < 4; k++)
                        by_location.put(x + k * w / 4, new ScrollDataBounds(new FixedScrollData(FixedScrollData.Type.STATIC, k),
                            new Rectangle(x + k * w / 4, 0, (k + 1) * w / 4 - k * w / 4, column_header_height)));
                }
                else
                    by_location.put(x, sdb);
                by_column.put(fsd, sdb);
                // The details span starts at the first static column 0-3 found and ends at the
                // right edge of the last one.
                if (fsd.type == FixedScrollData.Type.STATIC && fsd.index <= 3) {
                    if (end_of_detail_position == 0)
                        start_of_detail_position = x;
                    end_of_detail_position = x + w;
                }
                x += w;
            }
            // The maps are filled completely and then swapped in, so readers under these locks
            // never see a half-built map.
            synchronized (game_areas_lock) {
                column_area_by_location = by_location;
            }
            synchronized (archiveLock) {
                column_area_by_sportsbook = by_column;
            }

            // rows
            ArrayList<GameArea> areas = new ArrayList<GameArea>();
            ArrayList<HeaderArea> headers = new ArrayList<HeaderArea>();
            games_list.clear();
            games_set.clear();
            boolean shade = false;
            int last_game = 0;
            // Every row is walked, off screen too, so games_list and the alternating shade are the
            // same whichever part is scrolled into view.
            for (Object o : positions.rowSpans) {
                RowPosition rp = (RowPosition) o;
                GridRow row = rp.row;
                RowTypes type = row.getRowType();
                // The row's layout y minus the scroll value gives its top in image pixels.
                int y = rp.y - scroll_y;
                if (type == RowTypes.GAME) {
                    int game = row.getEventId();
                    if (!games_set.containsKey(game)) {
                        games_set.put(game, games_list.size());
                        games_list.add(game);
                    }
                    // the two team rows of a game share a shade
                    if (row.getEventId() != last_game && last_game != 0 && Main.settings.alternateGameColor)
                        shade = !shade;
                    // The shade flips when a new game starts, so the two team rows of one game
                    // share it; a header resets it, and separators leave it unchanged.
                    last_game = row.getEventId();
                }
                else if (type != RowTypes.SEPARATOR) {
                    shade = false;
                    last_game = 0;
                }
                // Rows wholly under the header strip or below the image are neither painted nor
                // given a hit area.
                if (y + rp.height <= column_header_height || y >= height)
                    continue;
                paintRow(g, rp, row, type, y, width, by_location, shade);
                // hit areas in image coordinates, as CanvasPanel looks them up
                if (type == RowTypes.GAME)
                    areas.add(new GameArea(row.getRowId(), y, y + rp.height - 1));
                else if (type != RowTypes.SEPARATOR)
                    headers.add(new HeaderArea(row.getLabel(), y, y + rp.height - 1));
            }

            // header strip, drawn last so rows scrolled under it stay hidden
            g.setColor(Color.WHITE);
            // Covers the rows that scrolled under the strip; the header cells are then drawn by
            // CanvasPanel.drawColumnCell, with a flag true only for the selected book column.
            g.fillRect(0, 0, width, column_header_height);
            g.dispose();
            synchronized (game_areas_lock) {
                game_areas = areas.toArray(new GameArea[areas.size()]);
                number_of_game_areas = game_areas.length;
                header_areas = headers;
            }
            for (FixedScrollData fsd : by_column.keySet())
                CanvasPanel.drawColumnCell(this, fsd, fsd.equals(selected_sportsbook));
        }
        // Only a full refresh asks the canvas to repaint; calls with false reuse the cached
        // layout, as when scrolling.
        if (initPositions)
            canvas_Panel.repaint();
    }

    /**
     * Paints one row: a header or separator across the width, or the cells of a game row
     * through DisplayLines.drawCell after their bounds are recorded in image_info.
     */
    void paintRow(Graphics2D g, RowPosition rp, GridRow row, RowTypes type, int y, int width,
                  TreeMap<Integer, ScrollDataBounds> columns, boolean shade) {
        // A separator is a gray bar across the whole width, without text or cells.
        if (type == RowTypes.SEPARATOR) {
            g.setColor(Color.GRAY);
            g.fillRect(0, y, width, rp.height);
            return;
        }
        if (type != RowTypes.GAME) {
            Color background = Main.session.headerBackground;
            Color foreground = Main.session.headerForeground;
            // HEADER2 and HEADER3 take the secondary header colours and prop headers their own;
            // any other header keeps the primary session colours.
            if (type == RowTypes.HEADER2 || type == RowTypes.HEADER3) {
                background = Main.session.secondaryHeaderBackground;
                foreground = Main.session.secondaryHeaderForeground;
            }
            else if (type == RowTypes.PROP_HEADER) {
                background = Main.session.propHeaderBackground;
                foreground = Main.session.propHeaderForeground;
            }
            // DBS3 header colours: a league the server gave colours to (<LeagueColors>) wears them,
            // the others keep the SO colours
            ColorScheme scheme = ColorScheme.forSubleague(row.getLeagueId());
            // Leagues without their own scheme keep the session colours, and prop headers never
            // take league colours.
            if (Main.settings.useDbs3HeaderColors && type != RowTypes.PROP_HEADER && scheme != ColorScheme.defaultScheme) {
                background = scheme.background;
                foreground = scheme.foreground;
            }
            // Missing colours fall back to black text on light gray.
            g.setColor(background != null ? background : Color.LIGHT_GRAY);
            g.fillRect(0, y, width, rp.height);
            g.setColor(foreground != null ? foreground : Color.BLACK);
            String text = row.getLabel() == null ? "" : row.getLabel();
            FontMetrics fm = g.getFontMetrics();
            int tx = 4;
            // Centred text starts at half the free width; right-aligned text ends 4 pixels from
            // the edge.
            if (row.getJustification() == Justification.CENTER)
                tx = (width - fm.stringWidth(text)) / 2;
            else if (row.getJustification() == Justification.RIGHT)
                tx = width - fm.stringWidth(text) - 4;
            // The baseline sits the font descent plus one pixel above the row's bottom edge.
            g.drawString(text, tx, y + rp.height - fm.getDescent() - 1);
            return;
        }
        Color background = shade ? Main.session.alternateGameBackground : Main.session.gameBackground;
        g.setColor(background != null ? background : Color.WHITE);
        g.fillRect(0, y, width, rp.height);
        // drawCell fills and writes a plain cell in the row's own colours
        row.setBackgroundColor(g.getColor());
        row.setForegroundColor(shade ? Main.session.alternateGameForeground : Main.session.gameForeground);
        int row_id = row.getRowId();
        // Registers the row as visible in this paint.
        image_info.addVisibleKey(row_id);
        for (ScrollDataBounds sdb : columns.values()) {
            FixedScrollData fsd = sdb.data;
            Rectangle r = sdb.bounds;
            if (fsd.type == FixedScrollData.Type.STATIC) {
                // Static column 7 holds fields 7 and 8 side by side; the last part takes the
                // remainder, so 81 pixels split into 40 and 41.
                int[] fields = fsd.index == 7 ? new int[] { 7, 8 } : new int[] { fsd.index };
                int part = r.width / fields.length;
                for (int k = 0; k < fields.length; k++) {
                    int field = fields[k];
                    Rectangle bounds = new Rectangle(r.x + k * part, y, k == fields.length - 1 ? r.width - k * part : part, rp.height);
                    image_info.putCellBounds(new drawtab.grid.LineKey(field, row_id), bounds);
                    DisplayLines.drawCell(this, GridRow.Field_Type.STATIC, field, row_id, null, null, false,
                                          row.getValue(frame_type_index, field), row.getTime2(frame_type_index, field));
                }
            }
            else {
                // A column's GAME line type and DEFAULT display type mean follow the window;
                // openers show when either the window or the column asks for them.
                Line_Type lt = fsd.lineType == Line_Type.GAME ? line_type : fsd.lineType;
                Display_Type dt = fsd.displayType == Display_Type.DEFAULT ? display_type : fsd.displayType;
                boolean op = opener || fsd.opener;
                Rectangle bounds = new Rectangle(r.x, y, r.width, rp.height);
                // Book cells are registered under a key that includes line type, display type and
                // opener, so the same column and row give distinct cells in each mode.
                image_info.putHeaderBounds(new drawtab.grid.LineKey(fsd.index, row_id, lt, dt, op), bounds);
                drawtab.grid.CellValue value = row.cellFor(this, fsd);
                DisplayLines.drawCell(this, GridRow.Field_Type.BOOK, fsd.index, row_id, lt, dt, op,
                                      value == null ? null : value.text, value == null ? 0 : value.value);
            }
        }
        // The number goes only on a game's first row, where the event id equals the row id; it is
        // the game's index in games_list plus one.
        if (line_numbering && row.getEventId() == row.getRowId() && games_set.containsKey(row.getEventId())) {
            // the game's place in the tab, at the left edge of its first row
            g.setColor(Color.GRAY);
            // The font shrinks to 70% for the number and is set back to the grid font afterwards.
            g.setFont(g.getFont().deriveFont(g.getFont().getSize2D() * 0.7f));
            g.drawString("" + (games_set.get(row.getEventId()) + 1), 1, y + rp.height - 2);
            g.setFont(gridFont());
        }
        // Lines go at every column area's left edge, the four details quarters included.
        if (Main.settings.showVerticalGridLines) {
            g.setColor(Color.LIGHT_GRAY);
            for (ScrollDataBounds sdb : columns.values())
                g.drawLine(sdb.bounds.x, y, sdb.bounds.x, y + rp.height - 1);
        }
    }

    /**
     * Runs task after delay milliseconds on this window's timer (used to repaint a cell when its
     * change colour fades).
     */
    public void scheduleTimer(TimerTask task, long delay) {
        synchronized (this) {
            // The timer is built on first use as a daemon named after the window and cancelled in
            // closeWindow; a negative delay runs the task at once.
            if (schedule_timer == null)
                schedule_timer = new Timer("SportFrame.schedule_timer-" + window_number, true);
            schedule_timer.schedule(task, delay < 0 ? 0 : delay);
        }
    }

    // ------------------------------------------------------------------ scrolling

    /**
     * Vertical bar moved: the canvas repaints, and its paint rebuilds the image at the new
     * position.
     */
    public static void repaintOnScroll(SportFrame frame, AdjustmentEvent e) {
        frame.canvas_Panel.repaint();
    }

    /**
     * Horizontal bar moved: the column areas follow the first shown secondary column.
     */
    public static void syncScrollBar(SportFrame frame, AdjustmentEvent e) {
        // offsetX holds the index of the first secondary column, the same value visibleColumns
        // reads from the bar.
        frame.image_info.offsetX = e.getValue();
        frame.canvas_Panel.repaint();
    }

    /**
     * Wheel over the grid scrolls rows; with Shift, or over the tab strip, it scrolls columns.
     */
    public static void scrollOnWheel(SportFrame frame, MouseWheelEvent e) {
        if (e.isShiftDown() || e.getSource() == frame.sports_TabbedPane) {
            JScrollBar bar = frame.horizontal_ScrollBar;
            // One wheel notch moves one column, as the unit increment is 1.
            bar.setValue(bar.getValue() + e.getWheelRotation() * bar.getUnitIncrement());
        }
        else {
            JScrollBar bar = frame.vertical_ScrollBar;
            // Rows move by the platform's scroll amount times the row height: 3 units with
            // 16-pixel rows move 48 pixels.
            bar.setValue(bar.getValue() + e.getUnitsToScroll() * bar.getUnitIncrement());
        }
    }

    /**
     * Scrolls the secondary columns so that column fsd comes first.
     */
    public void selectSportsbook(FixedScrollData fsd) {
        int index = FixedScrollData.secondaryScrolls.indexOf(fsd);
        // A column that is not among the secondary columns leaves the scroll position as it is.
        if (index >= 0)
            horizontal_ScrollBar.setValue(index);
    }

    /**
     * Rebuilds the Jump menu with one item per league header of the current tab.
     */
    void updateJumpMenu() {
        jump_Menu.removeAll();
        // Without tabs or a laid-out canvas there is no layout to read, so only a placeholder item
        // is shown.
        if (sport_Panels.isEmpty() || canvas_Panel.getWidth() == 0) {
            item(jump_Menu, "(no groups)", new SportFrameNoActionHandler(this));
            return;
        }
        TabGamePosition positions = TabGamePosition.getOrCreate(this);
        for (Object o : positions.rowSpans) {
            RowPosition rp = (RowPosition) o;
            if (rp.row.getRowType() == RowTypes.HEADER1 || rp.row.getRowType() == RowTypes.HEADER2) {
                JMenuItem item = item(jump_Menu, rp.row.getLabel(), new FirstLineForwarder(this));
                // The action command is the scroll value that brings the header to the top: its
                // layout y minus the header strip height.
                item.setActionCommand("" + (rp.y - column_header_height));
            }
        }
        if (jump_Menu.getItemCount() == 0)
            item(jump_Menu, "(no groups)", new SportFrameNoActionHandler(this));
    }

    /**
     * Jump menu: scrolls so that the chosen group header is the first line.
     */
    public void setFirstLine(ActionEvent e) {
        // Clamped at 0 here; JScrollBar clamps the upper end.
        vertical_ScrollBar.setValue(Math.max(0, Utils.parseIntSafe(e.getActionCommand())));
    }

    /**
     * Empties the Jump menus; a new schedule is coming.
     */
    public static void clearAllJumpToGroups() {
        for (int i = 0; i < Main.sportFrames.size(); i++) {
            SportFrame frame = (SportFrame) Main.sportFrames.get(i);
            frame.jump_Menu.removeAll();
        }
    }

    public void showFind() {
        new FindFrame(this).showCentered();
    }

    /**
     * Finds the next row of the current tab whose team, time, number or header text contains
     * text (ignoring case) and that was not found before, scrolls it to the top and remembers it
     * in already_found. Returns its occurrence number (FindFrame's label), 0 when no row matches,
     * or minus the last occurrence when every match was found before.
     */
    public int find(String text, int start) {
        // Matching is a case-insensitive substring test: game rows check fields 0-11 for this
        // window's registry, other rows their label.
        String search = text.toLowerCase();
        TabGamePosition positions = TabGamePosition.getOrCreate(this);
        ArrayList<Integer> matches = new ArrayList<Integer>();
        for (Object o : positions.rowSpans) {
            RowPosition rp = (RowPosition) o;
            GridRow row = rp.row;
            String found = null;
            if (row.getRowType() == RowTypes.GAME) {
                for (int field = 0; field <= 11 && found == null; field++) {
                    String value = row.getValue(frame_type_index, field);
                    if (value != null && value.toLowerCase().contains(search))
                        found = value;
                }
            }
            else if (row.getLabel() != null && row.getLabel().toLowerCase().contains(search))
                found = row.getLabel();
            if (found != null)
                matches.add(rp.y);
        }
        // Scans from start for the first match not found before: with matches at y 100, 300 and
        // 500, three calls return 1, 2 and 3, and a fourth returns -3.
        for (int i = start; i < matches.size(); i++) {
            Integer y = matches.get(i);
            if (!already_found.contains(y)) {
                already_found.add(y);
                // The scroll target is the row's y minus the header height, which puts the row
                // right below the header strip.
                zentavan.HighlightThread.startHighlight(this, y - column_header_height, Math.max(0, y - column_header_height));
                return already_found.size();
            }
        }
        // 0 means no row matches at all; a negative count means every match was already visited.
        return matches.isEmpty() ? 0 : -already_found.size();
    }

    // ------------------------------------------------------------------ clearing changes

    /**
     * Stamps the clear time of one cell (game x column); its change colour ends.
     */
    void clearCell(FixedScrollData column, int game, long now) {
        // The stamp covers only this window's current line type, display type and opener setting.
        ClearTimes.put(column, game, line_type, display_type, display_type, opener, now);
    }

    ArrayList<FixedScrollData> allColumns() {
        // Every configured column, unlike visibleColumns, which starts the secondary columns at
        // the scroll position.
        ArrayList<FixedScrollData> list = new ArrayList<FixedScrollData>();
        for (int i = 0; i < FixedScrollData.primaryScrolls.size(); i++)
            list.add((FixedScrollData) FixedScrollData.primaryScrolls.get(i));
        for (int i = 0; i < FixedScrollData.secondaryScrolls.size(); i++)
            list.add((FixedScrollData) FixedScrollData.secondaryScrolls.get(i));
        for (int i = 0; i < FixedScrollData.tertiaryScrolls.size(); i++)
            list.add((FixedScrollData) FixedScrollData.tertiaryScrolls.get(i));
        return list;
    }

    ArrayList<Integer> tabGames() {
        ArrayList<Integer> games = new ArrayList<Integer>();
        for (Object o : TabGamePosition.getOrCreate(this).rowSpans) {
            RowPosition rp = (RowPosition) o;
            // Each game once, in row order, although it has two team rows.
            if (rp.row.getRowType() == RowTypes.GAME && !games.contains(rp.row.getEventId()))
                games.add(rp.row.getEventId());
        }
        return games;
    }

    void clearTabTitles() {
        synchronized (sports_TabbedPane_sync) {
            for (int i = 0; i < sports_TabbedPane.getTabCount(); i++)
                sports_TabbedPane.setForegroundAt(i, Color.BLACK);
        }
    }

    /**
     * Clears every change highlight in all windows.
     */
    public void clearAllChanges() {
        // Drops every stored clear time and highlighted game, then resets the tab title colours of
        // all windows.
        ClearTimes.clear();
        Main.belbeRa.clearGames();
        for (int i = 0; i < Main.sportFrames.size(); i++)
            ((SportFrame) Main.sportFrames.get(i)).clearTabTitles();
        refreshAllFrames();
    }

    /**
     * Clears the change highlights of the games of the current tab.
     */
    public void clearTab() {
        // One server-time stamp for every cell, so they all clear at the same moment.
        long now = ServerTime.currentTimeMillis();
        ArrayList<FixedScrollData> columns = allColumns();
        for (Integer game : tabGames())
            for (FixedScrollData column : columns)
                clearCell(column, game, now);
        // Also removes the tab's highlighted-games record and sets its title back to black.
        Main.belbeRa.gamesByPanel.remove(new GameNumber(current_panel));
        synchronized (sports_TabbedPane_sync) {
            sports_TabbedPane.setForegroundAt(current_panel, Color.BLACK);
        }
        refreshAllFrames();
    }

    /**
     * "Clear Visible": clears the cells now on screen.
     */
    public void refreshPage() {
        long now = ServerTime.currentTimeMillis();
        int top = vertical_ScrollBar.getValue();
        // Rows whose layout y lies from the scroll value up to one screen plus the header below it
        // count as visible.
        int bottom = top + vertical_ScrollBar.getVisibleAmount() + column_header_height;
        ArrayList<FixedScrollData> columns;
        synchronized (archiveLock) {
            // Copies the column set of the last paint, which holds only the columns on screen.
            columns = new ArrayList<FixedScrollData>(column_area_by_sportsbook.keySet());
        }
        for (Object o : TabGamePosition.getOrCreate(this).rowSpans) {
            RowPosition rp = (RowPosition) o;
            if (rp.row.getRowType() == RowTypes.GAME && rp.y >= top && rp.y < bottom)
                for (FixedScrollData column : columns)
                    clearCell(column, rp.row.getEventId(), now);
        }
        refreshAllFrames();
    }

    public void clearGame(int game) {
        long now = ServerTime.currentTimeMillis();
        for (FixedScrollData column : allColumns())
            clearCell(column, game, now);
        refreshAllFrames();
    }

    public void clearSportsbook(FixedScrollData column) {
        long now = ServerTime.currentTimeMillis();
        for (Integer game : tabGames())
            clearCell(column, game, now);
        // Also drops the column from the tab's highlighted-column record, when there is one.
        HighlightedColumnGames highlighted = (HighlightedColumnGames) Main.belbeRa.gamesByPanel.get(new GameNumber(current_panel));
        if (highlighted != null)
            highlighted.dataSets.remove(column);
        refreshAllFrames();
    }

    public void clearSelectedGame() {
        // A selected event wins over a selected prop.
        if (selected_event != null)
            clearGame(selected_event.getNumber());
        else if (selected_prop != null)
            clearGame(selected_prop.getNumber());
    }

    public void clearSelectedSportsbook() {
        if (selected_column != null)
            clearSportsbook(selected_column);
    }

    // ------------------------------------------------------------------ server requests

    void send(String message) {
        // Messages are dropped while no server connection object exists.
        if (Main.linesServer != null)
            Main.linesServer.queueMessage(message, LinesServer.States.NORMAL);
    }

    /**
     * Asks the server for details of a game: D(etails), I(njuries), W(eather), L(ineup),
     * A(nalysis), U(mps), T(V), N(otices), S(core), B(oxscore), H(alf-time stats) or a team.
     */
    public void requestDetails(int number, String code) {
        // Game 1001 with code D sends GET_DETAILS, then 1001,D, each line ending in a newline.
        send("GET_DETAILS\n" + number + "," + code + "\n");
    }

    static String day(Date date) {
        // A new formatter on each call, as SimpleDateFormat instances are not thread-safe; the day
        // is written as yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Archived critical notices of a date (answered as a notice).
     */
    public void requestNotifications(Date date) {
        send("GET_NOTICES\n" + day(date) + "\n");
    }

    public void requestTodayNotifications() {
        // Today by server time, not the local clock.
        requestNotifications(ServerTime.currentDate());
    }

    public void reloadNotices(ActionEvent e) {
        requestTodayNotifications();
    }

    public void refreshNoticeTable(ActionEvent e) {
        Notices.frame.refresh();
        Notices.frame.setVisible(true);
    }

    /**
     * Rebuilds the Notices menu of every window (a notice arrived).
     */
    public static void updateAllNoticesMenus() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int i = 0; i < Main.sportFrames.size(); i++)
                    ((SportFrame) Main.sportFrames.get(i)).buildNoticesMenu();
            }
        });
    }

    /**
     * Injuries of the selected game's teams ("teams") or of its sport ("sport").
     */
    public void requestTeamInjuries(ActionEvent e) {
        if (selected_event == null) {
            JOptionPane.showMessageDialog(this, "Select a game first.");
            return;
        }
        if ("sport".equals(e.getActionCommand()))
            send("GET_INJURIES\nS" + selected_event.getSportId() + "\n");
        else
            requestDetails(selected_event.getNumber(), "I");
    }

    /**
     * Injuries of the sport or league of the current tab.
     */
    public void requestPanelInjuries(ActionEvent e) {
        // Sends the tab key itself, e.g. L12, or U-MyViews on a MyView tab.
        send("GET_INJURIES\n" + league_type + "\n");
    }

    public void reloadInjuryView(ActionEvent e) {
        requestPanelInjuries(e);
    }

    /**
     * Opens the steam-plays window and asks for today's plays.
     */
    public void startSteamPlay(ActionEvent e) {
        // A new plays window on each call, filled by the reply to the request sent next.
        steamPlayNotice = new SteamPlayNotice();
        refreshPlays(true, true, false, null, null, PlayType.ALL_PLAYS, false, false);
        steamPlayNotice.setVisible(true);
    }

    /**
     * Asks for steam/system plays (steam, system, current week, from, to, play type); daily and
     * check mark a daily system-play check, whose reply goes to the daily panel.
     */
    public void refreshPlays(boolean steam, boolean system, boolean week, Date from, Date to, PlayType type, boolean daily, boolean check) {
        if (steamPlayNotice == null)
            steamPlayNotice = new SteamPlayNotice();
        // Team 0 asks for all teams.
        requestPlaysInto(steam, system, week, from, to, type, steamPlayNotice, 0, daily, check);
    }

    /**
     * Same request, for one team (0 = all) and shown in notice.
     */
    public void requestPlaysInto(boolean steam, boolean system, boolean week, Date from, Date to, PlayType type,
                                 SteamPlayNotice notice, int team, boolean daily, boolean check) {
        // The notice becomes the shared target for the reply and records the daily and check flags
        // before the request goes out.
        steamPlayNotice = notice;
        notice.daily = daily;
        notice.check = check;
        // Steam and system plays for all teams, without dates and week, send GET_PLAYS, then
        // 1,1,0,,,ALL_PLAYS,0.
        send("GET_PLAYS\n" + (steam ? 1 : 0) + "," + (system ? 1 : 0) + "," + (week ? 1 : 0) + ","
             + (from == null ? "" : day(from)) + "," + (to == null ? "" : day(to)) + "," + type.name() + "," + team + "\n");
    }

    /**
     * Rebuilds the Extras menu from the categories the server sent; a leaf asks for its data.
     */
    public void updateExtrasMenus() {
        extras_Menu.removeAll();
        ArrayList roots = CategoryNode.roots;
        if (roots != null)
            for (Object o : roots)
                addExtras(extras_Menu, (CategoryNode) o);
        // Disabled when the server sent no categories.
        extras_Menu.setEnabled(extras_Menu.getItemCount() > 0);
    }

    void addExtras(JMenu parent, CategoryNode node) {
        // A node with children becomes a submenu, built recursively; a leaf becomes an item whose
        // action command is the data id requestExtraData sends.
        if (node.children != null && !node.children.isEmpty()) {
            JMenu menu = new JMenu(node.name);
            for (Object o : node.children)
                addExtras(menu, (CategoryNode) o);
            parent.add(menu);
        }
        else {
            JMenuItem item = item(parent, node.name, new ForwardToRequestExtraData(this));
            item.setActionCommand("" + node.dataId);
        }
    }

    /**
     * Extras item: the server answers with the text or a link (ExtraData).
     */
    public void requestExtraData(ActionEvent e) {
        send("GET_EXTRA_DATA\n" + e.getActionCommand() + "\n");
    }

    // ------------------------------------------------------------------ web pages

    public void openScoresPage(ActionEvent e) {
        int i = Utils.parseIntSafe(e.getActionCommand());
        // The index comes from the item's action command; a missing session or an index past the
        // list opens nothing.
        if (Main.session != null && i < Main.session.scoreItems.size())
            BrowserLauncher.openURL(((ScoreLink) Main.session.scoreItems.get(i)).url);
    }

    /**
     * Today's scores: the first scores link.
     */
    public void openTodayScores(ActionEvent e) {
        if (Main.session != null && !Main.session.scoreItems.isEmpty())
            BrowserLauncher.openURL(((ScoreLink) Main.session.scoreItems.get(0)).url);
    }

    /**
     * Archived scores: the final-score notices of a date.
     */
    public void openArchiveScores(ActionEvent e) {
        DateFrame.showFrame("Select the date of the archived scores", DateFrame.Options.ARCHIVE_CRITICAL_NOTICES);
    }

    /**
     * Page of the current tab's sport: the scores link named like the sport.
     */
    public void openCurrentSportPage(ActionEvent e) {
        TabSlot slot = sport_Panels.get(current_panel);
        // The tab's group_id is used as the sport id; the first score link whose menu text
        // contains the sport name, ignoring case, is opened.
        Sport sport = (Sport) schedule_data.schedule.getSports().get(slot.group_id);
        if (sport == null || Main.session == null)
            return;
        for (Object o : Main.session.scoreItems) {
            ScoreLink link = (ScoreLink) o;
            if (link.menuItem != null && link.menuItem.toLowerCase().contains(sport.getName().toLowerCase())) {
                BrowserLauncher.openURL(link.url);
                return;
            }
        }
    }

    /**
     * Page of the selected game: its details.
     */
    public void openSelectedGame(ActionEvent e) {
        if (selected_event != null)
            requestDetails(selected_event.getNumber(), "D");
        else if (selected_prop != null)
            requestDetails(selected_prop.getNumber(), "D");
    }

    public void openForumThread(ActionEvent e) {
        int i = Utils.parseIntSafe(e.getActionCommand());
        // the sports' forum pages, then the other forums
        zentavan.ForumLinks.loadForumUrls();
        // Addresses of both maps in their value order, main forums then the others, indexed by the
        // item's place in FORUMS.
        java.util.ArrayList<Object> urls = new java.util.ArrayList<Object>(zentavan.ForumLinks.forumUrls.values());
        urls.addAll(zentavan.ForumLinks.altForumUrls.values());
        if (i >= 0 && i < urls.size())
            BrowserLauncher.openURL((String) urls.get(i));
    }

    // ------------------------------------------------------------------ setup dialogs

    public void showColorsSetup(ActionEvent e) {
        if (colorsDialog == null)
            colorsDialog = new SetupColorsFrame();
        colorsDialog.setVisible(true);
    }

    public void showSoundsAlerts(ActionEvent e) {
        if (setupSoundsAndAlertsFrame == null)
            setupSoundsAndAlertsFrame = new SetupSoundsAndAlertsFrame();
        // The settings are loaded into the dialog each time it is shown.
        setupSoundsAndAlertsFrame.loadSettings();
        setupSoundsAndAlertsFrame.setVisible(true);
    }

    /**
     * The sounds-and-alerts dialog at its half-time page.
     */
    public void showAlertsSetup(ActionEvent e) {
        showSoundsAlerts(e);
        setupSoundsAndAlertsFrame.getTabbedPane().setSelectedIndex(5);
    }

    public void showFixedScrollSetup(ActionEvent e) {
        if (setupFixedScrollFrame == null)
            setupFixedScrollFrame = new SetupFixedScrollFrame();
        // The dialog's state is reset before each opening.
        setupFixedScrollFrame.resetFrameState();
        setupFixedScrollFrame.openFrame();
    }

    public void showMaxViewSetup(ActionEvent e) {
        SetupMaxViewFrame.showFrame();
    }

    public void showOddsWatchList(ActionEvent e) {
        if (setupOddsWatchListFrame == null)
            setupOddsWatchListFrame = new SetupOddsWatchListFrame();
        setupOddsWatchListFrame.loadWatches();
        setupOddsWatchListFrame.setVisible(true);
    }

    public void showSortOrder(ActionEvent e) {
        SetupSortOrderFrame sort_order = new SetupSortOrderFrame();
        sort_order.open(this);
        sort_order.setVisible(true);
    }

    public void showTabsSetup(ActionEvent e) {
        if (setupTabsFrame == null)
            setupTabsFrame = new SetupTabsFrame();
        setupTabsFrame.refresh();
        setupTabsFrame.setVisible(true);
    }

    public void showTimeSetup(ActionEvent e) {
        new SetupTimeFrame().setVisible(true);
    }

    public void openTickerSetup(ActionEvent e) {
        new SetupTickerFrame().setVisible(true);
    }

    public void openPrintMethodSetup(ActionEvent e) {
        new SetupPrintMethodFrame().setVisible(true);
    }

    public void showPrintSetup() {
        // Built on first use with this window, then reused; its settings are loaded each time.
        if (setupPrintFrame == null)
            setupPrintFrame = new SetupPrintFrame(this);
        setupPrintFrame.loadSettings();
        setupPrintFrame.setVisible(true);
    }

    /**
     * Prints the current tab for date ("All dates" for every date) to path, or to print.html
     * opened in the browser when path is null.
     */
    public void openSportsbookView(String date, String path) {
        // Prints from the current tab's cached row layout with this window's display type.
        SchedulePrinter.printGrid(this, date, display_type, true, current_panel, TabGamePosition.getOrCreate(this), path);
    }

    public static void showKeyMoveAlerts() {
        if (keyMoves == null)
            keyMoves = new SetupKeyMoveAlertsFrame();
        keyMoves.resetFrame();
        keyMoves.setVisible(true);
    }

    static void showMiddleAlerts() {
        if (setupMiddleListFrame == null)
            setupMiddleListFrame = new SetupMiddleListFrame();
        setupMiddleListFrame.loadWatches();
        setupMiddleListFrame.setVisible(true);
    }

    /**
     * The login counter of this session.
     */
    public void showLoginCounter(ActionEvent e) {
        if (login.LoginFrame.loginCounterFrame == null)
            login.LoginFrame.loginCounterFrame = new setup.LoginCounterFrame();
        login.LoginFrame.loginCounterFrame.setVisible(true);
    }

    /** Setup > Display. */
    public void handleDisplayCommand(ActionEvent e) {
        new SetupDisplayFrame(this).setVisible(true);
    }

    /** Setup > Settings (where the profile is kept). */
    public void handleSettingsCommand(ActionEvent e) {
        SettingsFrame.showFrame();
    }

    /** Setup > System colors. */
    public void showSystemColorsSetup(ActionEvent e) {
        ColorsFrame frame = new ColorsFrame();
        frame.applyColorSettings();
        frame.setVisible(true);
    }

    /** Setup > Scores links: the menu names and addresses of the Scores menu. */
    public void showScoresLinksSetup(ActionEvent e) {
        ScoresFrame frame = new ScoresFrame();
        frame.populateTable();
        frame.setVisible(true);
    }

    /** Setup > Shortcut keys. */
    public void showShortcutKeysSetup(ActionEvent e) {
        if (shortcutsDialog == null)
            shortcutsDialog = new SetupShortcutKeysFrame();
        shortcutsDialog.reload(Main.settings.shortcutKeys);
        shortcutsDialog.setVisible(true);
    }

    /** Options > Move started games to bottom. */
    public void toggleMoveStartedToBottom(ActionEvent e) {
        Main.settings.setMoveStartedToBottom(((JCheckBoxMenuItem) e.getSource()).isSelected());
        refreshWindows();
    }

    /** Options > Move final games to bottom. */
    public void toggleMoveFinalToBottom(ActionEvent e) {
        boolean bottom = ((JCheckBoxMenuItem) e.getSource()).isSelected();
        // The second flag gets the opposite value, so the two are always set opposite to each
        // other.
        Main.settings.setMoveFinal(bottom, !bottom);
        refreshWindows();
    }

    /** Options > Remember line type. */
    public void toggleRememberLineType(ActionEvent e) {
        Main.settings.setRememberLineType(((JCheckBoxMenuItem) e.getSource()).isSelected());
    }

    /** Help > Welcome. */
    public void showWelcome(ActionEvent e) {
        new WelcomeFrame().setVisible(true);
    }

    /** File > Archived critical notices. */
    public void showArchivedCriticalNotices(ActionEvent e) {
        DateFrame.showFrame("Select the date of the critical notices", DateFrame.Options.ARCHIVE_CRITICAL_NOTICES);
    }

    /** Items that only show information. */
    public void noAction(ActionEvent e) {
    }

    /** View > Reload all windows. */
    public void refreshAllTables(ActionEvent e) {
        Main.reloadFrames(frame_type_index);
    }

    /** Window > Line changes: the list of the latest line changes. */
    public void showLineChanges(ActionEvent e) {
        if (Main.changesFrame == null)
            Main.changesFrame = new ChangesFrame();
        Main.changesFrame.setVisible(true);
    }

    /** Window > Server statistics. */
    public void showServerStatistics(ActionEvent e) {
        ServerStatsFrame.showFrame();
    }

    /** View > Refresh. */
    public void refreshView(ActionEvent e) {
        refreshFrame();
    }

    /** Window > New window. */
    public static void runNewWindowAction(SportFrame frame, ActionEvent e) {
        openNewWindow();
    }

    /** Window > Save windows. */
    public static void runSaveWindowsAction(SportFrame frame, ActionEvent e) {
        SaveWindowsFrame.showFrame();
    }

    /** Window > Close window. */
    public static void runCloseWindowAction(SportFrame frame, ActionEvent e) {
        frame.closeWindow();
    }

    /** File > Exit. */
    public static void runExitAction(SportFrame frame, ActionEvent e) {
        // Unlike closeWindow, ends the program whatever windows remain.
        Main.settings.saveWindows();
        if (Main.linesServer != null)
            Main.linesServer.disconnect();
        System.exit(0);
    }

    /** Window > Show main window. */
    public void reopenFrame(ActionEvent e) {
        showMainFrame();
    }

    public void showMainFrame() {
        if (Main.sportFrame != null) {
            Main.sportFrame.setVisible(true);
            // Clears only the iconified bit, so a maximized window stays maximized.
            Main.sportFrame.setExtendedState(Main.sportFrame.getExtendedState() & ~JFrame.ICONIFIED);
            Main.sportFrame.toFront();
        }
    }

    // ------------------------------------------------------------------ view toggles

    JCheckBoxMenuItem source(ActionEvent e) {
        return (JCheckBoxMenuItem) e.getSource();
    }

    public void toggleDates(ActionEvent e) {
        Main.settings.setShowDates(source(e).isSelected());
        // Date and clock format go through refreshAllTables (Main.reloadFrames for this registry)
        // instead of a plain redraw.
        refreshAllTables(e);
    }

    public void toggle24HourClock(ActionEvent e) {
        Main.settings.setTime24Hour(source(e).isSelected());
        refreshAllTables(e);
    }

    public void toggleAlternateColors(ActionEvent e) {
        Main.settings.setAlternateGameColor(source(e).isSelected());
        refreshAllFrames();
    }

    public void toggleTakebacks(ActionEvent e) {
        Main.settings.setShowTakeBacks(source(e).isSelected());
        refreshAllFrames();
    }

    public void toggleDisableTakebackColors(ActionEvent e) {
        Main.settings.setDisableTakebackColors(source(e).isSelected());
        refreshAllFrames();
    }

    public void toggleVerticalGridLines(ActionEvent e) {
        Main.settings.setShowVerticalGridLines(source(e).isSelected());
        refreshAllFrames();
    }

    public void toggleFullGame(ActionEvent e) {
        Main.settings.setShowFullGame(source(e).isSelected());
        // Uses refreshWindows, which also drops the cached layouts and grown widths of every
        // window.
        refreshWindows();
    }

    public void toggleNoticesOnTop(ActionEvent e) {
        // Only stored in the settings; nothing is redrawn.
        Main.settings.setNoticesOnTop(source(e).isSelected());
    }

    public void toggleRemove100(ActionEvent e) {
        Main.settings.setRemove100(source(e).isSelected());
        refreshAllFrames();
    }

    public void toggleRememberScrollbarPosition(ActionEvent e) {
        Main.settings.setRememberScrollbarPosition(source(e).isSelected());
    }

    /**
     * Line numbering: the rows of the grid show their number in the rotation column.
     */
    public void toggleLineNumbering(ActionEvent e) {
        line_numbering = source(e).isSelected();
        // Only this window changes, as line_numbering is a field of the frame.
        refreshFrame();
    }

    /**
     * One of the seven odds formats (the item's action command is the OddsFormatType name).
     */
    public void changeOddsFormat(ActionEvent e) {
        // The action command is the enum constant name set in buildMenuBar; valueOf throws on any
        // other text.
        OddsFormat.currentFormat = OddsFormatType.valueOf(e.getActionCommand());
        // DEFAULT switches formatting off, and the lines are then not rewritten below.
        OddsFormat.enabled = OddsFormat.currentFormat != OddsFormatType.DEFAULT;
        // The radio items of every window follow the new format.
        for (int i = 0; i < Main.sportFrames.size(); i++)
            ((SportFrame) Main.sportFrames.get(i)).updateViewMenus();
        // the lines already received are written again in the new format; those received while
        // only the American format was on have no display slot for a second one yet
        final WaitFrame wait = new WaitFrame(this, "Changing the odds format...");
        wait.setVisible(true);
        // The rewriting runs on a background thread while the wait window shows; refreshWindows
        // then moves the redraw to the event thread.
        new Thread(new Runnable() {
            public void run() {
                if (OddsFormat.enabled)
                    for (Map<Long, Line> map : Main.gridModel.schedule.getLines().getLineMaps())
                        for (Line line : map.values()) {
                            // Each line class first builds its display slots, then writes its text
                            // in the new format.
                            if (line instanceof Event_Line) {
                                ((Event_Line) line).initDisplays();
                                ((Event_Line) line).formatOdds();
                            }
                            else if (line instanceof Event_Team_Line) {
                                ((Event_Team_Line) line).initDisplays();
                                ((Event_Team_Line) line).refreshDisplay();
                            }
                            else if (line instanceof Prop_Item_Line) {
                                ((Prop_Item_Line) line).initDisplay();
                                ((Prop_Item_Line) line).updateDisplay();
                            }
                            else if (line instanceof Prop_Event_Line) {
                                ((Prop_Event_Line) line).initDisplay();
                                ((Prop_Event_Line) line).updateDisplay();
                            }
                            else if (line instanceof Prop_Event_Item_Line) {
                                ((Prop_Event_Item_Line) line).initDisplay();
                                ((Prop_Event_Item_Line) line).updateDisplay();
                            }
                        }
                refreshWindows();
                wait.run();
            }
        }).start();
    }

    // ------------------------------------------------------------------ all windows

    static ArrayList<SportFrame> frames() {
        // A copy, so windows opened or closed during a loop do not disturb it.
        return new ArrayList<SportFrame>(Main.sportFrames);
    }

    /**
     * Lays out and repaints the current tab of every window.
     */
    public static void refreshAllFrames() {
        for (SportFrame frame : frames())
            frame.refreshFrame();
    }

    /**
     * After a (re)load of the schedule, lines or column set: every window drops its cached row
     * layouts and column widths, re-applies its tab's columns and is laid out again.
     */
    public static void refreshWindows() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refreshWindows();
                }
            });
            return;
        }
        for (SportFrame frame : frames()) {
            // Clears the whole cache of the registry; windows sharing a registry each clear it
            // once.
            frame.schedule_data.drawData.clear();
            frame.column_widths.clear();
            // Reset for each window so that its applyColumns runs even when the league key matches
            // the last apply.
            applied_columns = null;
            if (!frame.sport_Panels.isEmpty()) {
                frame.applyColumns();
                // A fresh grown-width record for the current tab only; other tabs get one when
                // selected.
                frame.column_widths.put(frame.current_panel, new SportKeys());
            }
            frame.layoutScrollBars();
            frame.refreshFrame();
        }
    }

    public static void repaintAllWindows() {
        for (SportFrame frame : frames())
            frame.repaint();
    }

    /**
     * The server asked for a refresh: the tabs are rebuilt and every window laid out again.
     */
    public static void resetAndRefreshWindows(boolean reset) {
        // With reset the tabs are rebuilt from the settings first, which also drops each window's
        // cached layouts.
        if (reset)
            for (SportFrame frame : frames())
                frame.initializeTabs();
        refreshWindows();
        repaintAllWindows();
    }

    // ------------------------------------------------------------------ status area

    public static void setConnectionLabels(final Color background, final Color foreground, final String text) {
        // May be called from the server thread, so the labels change on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (SportFrame frame : frames()) {
                    frame.connection_Label.setBackground(background);
                    frame.connection_Label.setForeground(foreground);
                    // The text is padded with a space on each side.
                    frame.connection_Label.setText(" " + text + " ");
                }
            }
        });
    }

    public void setClockText(final String text) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                clock_Label.setVisible(Main.settings.clock);
                clock_Label.setText(text);
            }
        });
    }

    public void showVersionAlert(String text) {
        version_Label.setText(text);
        version_Label.setVisible(true);
    }

    public void hideVersionAlert() {
        version_Label.setVisible(false);
    }

    void updateSpeakerIcon() {
        // The icon is loaded from the class path on each call.
        if (Main.settings.speaker)
            speaker_Label.setIcon(new ImageIcon(getClass().getResource("/resources/speaker.PNG")));
        else
            speaker_Label.setIcon(new ImageIcon(getClass().getResource("/resources/speaker-off.png")));
        speaker_Label.setToolTipText("Click to turn the sounds " + (Main.settings.speaker ? "off" : "on"));
    }

    public static void updateAllSpeakerIcons() {
        for (SportFrame frame : frames())
            frame.updateSpeakerIcon();
    }

    public JComboBox getMessagesComboBox() {
        return messages_ComboBox;
    }

    public JCheckBoxMenuItem getTickerCheckBoxMenuItem() {
        return ticker_CheckBoxMenuItem;
    }

    /**
     * Shows the news ticker strip under the status line while its menu item is checked, with
     * the ticker colours of the profile.
     */
    public void applyTickerState() {
        // The setting is saved only when it actually changes.
        if (Main.settings.tickerDisplay != ticker_CheckBoxMenuItem.isSelected()) {
            Main.settings.tickerDisplay = ticker_CheckBoxMenuItem.isSelected();
            Main.settings.saveTicker();
        }
        // ticker_added keeps the strip and its thread from being added twice.
        if (ticker_CheckBoxMenuItem.isSelected() && !ticker_added) {
            ticker_Label.setOpaque(true);
            if (Main.settings.tickerForeground != null)
                ticker_Label.setForeground(Main.settings.tickerForeground);
            if (Main.settings.tickerBackground != null)
                ticker_Label.setBackground(Main.settings.tickerBackground);
            south_Panel.add(ticker_Panel, BorderLayout.SOUTH);
            ticker_added = true;
            ticker_thread = new TickerThread(ticker_Label);
            ticker_thread.start();
        }
        else if (!ticker_CheckBoxMenuItem.isSelected() && ticker_added) {
            // The thread is asked to stop and the strip removed; the label itself is kept for a
            // later start.
            ticker_thread.stopRequested = true;
            ticker_thread = null;
            south_Panel.remove(ticker_Panel);
            ticker_added = false;
        }
        // Revalidate so the status area resizes after the strip was added or removed.
        south_Panel.revalidate();
        south_Panel.repaint();
    }

    // ------------------------------------------------------------------ key bindings

    static KeyStroke keyStroke(String key) {
        int modifiers = 0;
        // At most one prefix: Shift-A gives A with Shift, Ctrl-F gives F with Ctrl.
        if (key.startsWith("Shift-")) {
            modifiers = InputEvent.SHIFT_DOWN_MASK;
            key = key.substring(6);
        }
        else if (key.startsWith("Ctrl-")) {
            modifiers = InputEvent.CTRL_DOWN_MASK;
            key = key.substring(5);
        }
        else if (key.startsWith("Alt-")) {
            modifiers = InputEvent.ALT_DOWN_MASK;
            key = key.substring(4);
        }
        // Only single characters bind; F5 or Space give null and the assignment is skipped.
        if (key.length() != 1)
            return null;
        // The key code comes from the character itself, so letters and digits need no table.
        return KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar(key.charAt(0)), modifiers);
    }

    /**
     * The action of a shortcut id of SetupShortcutKeysFrame's table (the tab ids sport_N,
     * league_N and view_N select the tab of that sport, league or MyView).
     */
    AbstractAction actionFor(String id, String name) {
        // An id not listed here and not a tab preset gives null, which setupKeyInputMap skips.
        switch (id) {
        case "print":                return new ShowPrintSetupAction(this, name);
        case "find":                 return new ShowFindAction(this, name);
        case "clear_all":            return new ClearAllChangesAction(this, name);
        case "clear_tab":            return new ClearTabAction(this, name);
        case "clear_visible":        return new RefreshPageAction(this, name);
        case "clear_game":           return new ClearSelectedGameAction(this, name);
        case "clear_sportsbook":     return new ClearSelectedSportsbookAction(this, name);
        case "columns_right":        return new ScrollRightOrWrapAction(this, name);
        case "columns_left":         return new ScrollLeftAction(this, name);
        case "time_order":           return new ToggleTimeOrderAction(this, name);
        case "next_tab":             return new SelectNextTabAction(this, name);
        case "previous_tab":         return new SelectPreviousTabAction(this, name);
        case "last_number":          return new ToggleLastAction(this, name);
        case "game_lines":           return new ResetPeriodAndLineTypeAction(this, name);
        case "money_lines":          return new Period0LineType3Action(this, name);
        case "first_half_lines":     return new SelectPeriod1Action(this, name);
        case "second_half_lines":    return new SelectPeriod2Action(this, name);
        case "first_half_ML_lines":  return new Period1LineType3Action(this, name);
        case "second_half_ML_lines": return new Period2LineType3Action(this, name);
        case "team_total_lines":     return new Period0LineType4Action(this, name);
        case "first_quarter_lines":  return new Period4LineType0Action(this, name);
        case "second_quarter_lines": return new Period5LineType0Action(this, name);
        case "third_quarter_lines":  return new Period6LineType0Action(this, name);
        case "fourth_quarter_lines": return new Period7LineType0Action(this, name);
        case "openers":              return new ToggleOpenersAction(this, name);
        case "ml_openers":           return new Period0LineType3OpenersAction(this, name);
        case "notices":              return new RequestTodayNoticesAction(this, name);
        case "max_view":             return new ToggleMaxViewAction(this, name);
        case "page_up":              return new PageUpAction(this, name);
        case "page_down":            return new PageDownAction(this, name);
        case "half_time_lines":      return new ToggleHalftimePanelAction(this, name);
        case "next_my_view":         return new NextMyViewAction(this, name);
        case "default_side_total":   return new LineType0Action(this, name);
        case "sides_only":           return new LineType1Action(this, name);
        case "totals_only":          return new LineType2Action(this, name);
        case "highlight_row":        return new ToggleEventSelectionAction(this, name);
        case "highlight_column":     return new ToggleColumnSportsbookAction(this, name);
        case "highlight_cell":       return new ToggleColumnSelectionAction(this, name);
        case "odds_ticker":
            return new AbstractAction(name) {
                public void actionPerformed(ActionEvent e) {
                    // Flips the check item and then applies it, the same path as clicking the menu
                    // item.
                    ticker_CheckBoxMenuItem.setSelected(!ticker_CheckBoxMenuItem.isSelected());
                    applyTickerState();
                }
            };
        default:
            break;
        }
        // sport_3 selects the tab of sport 3 through viewPresetsA as filled by fillViewPresets;
        // league_ and view_ work the same with B and C.
        if (id.startsWith("sport_"))
            return new ViewPresetSportAction(this, name, Utils.parseIntSafe(id.substring(6)));
        if (id.startsWith("league_"))
            return new ViewPresetLeagueAction(this, name, Utils.parseIntSafe(id.substring(7)));
        if (id.startsWith("view_"))
            return new ViewPresetMyViewAction(this, name, Utils.parseIntSafe(id.substring(5)));
        return null;
    }

    /**
     * Binds the keys of Settings.shortcutKeys ("Name / Key&...") and the fixed scroll keys
     * (arrows, Home, End, Escape for the main window) on the window's root pane.
     */
    public void setupKeyInputMap() {
        JComponent root = getRootPane();
        InputMap input = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actions = root.getActionMap();
        // Both maps are cleared first, so rebinding after a shortcut change leaves no old keys
        // behind.
        input.clear();
        actions.clear();
        // The shortcut dialog turns the names in the saved string into ids, so it is built here if
        // missing.
        if (shortcutsDialog == null)
            shortcutsDialog = new SetupShortcutKeysFrame();
        // Presets are refreshed first so the preset actions select the current tabs.
        fillViewPresets();

        // Fixed keys are bound first; a shortcut on the same key takes it over, because
        // InputMap.put replaces the id for that key.
        bind(input, actions, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "line_up", new LineUpAction(this, "Line Up"));
        bind(input, actions, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "line_down", new LineDownAction(this, "Line Down"));
        bind(input, actions, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), "page_up_key", new PageUpAction(this, "Page Up"));
        bind(input, actions, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), "page_down_key", new PageDownAction(this, "Page Down"));
        bind(input, actions, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), "top", new ScrollToTopAction(this, "Top"));
        bind(input, actions, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), "bottom", new ScrollToBottomAction(this, "Bottom"));
        bind(input, actions, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "right", new ScrollRightAction(this, "Right"));
        bind(input, actions, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "left", new ScrollLeftUnitAction(this, "Left"));
        bind(input, actions, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "main_window", new ShowMainFrameAction(this, "Main Window"));

        String keys = Main.settings.shortcutKeys;
        if (keys == null)
            return;
        // Assignments are joined by &.
        for (String assignment : keys.split("&")) {
            // Find / Ctrl-F splits at the last " / " into the name Find and the key Ctrl-F.
            int slash = assignment.lastIndexOf(" / ");
            if (slash < 0)
                continue;
            String name = assignment.substring(0, slash);
            String id = shortcutsDialog.lookupKey(name);
            KeyStroke stroke = keyStroke(assignment.substring(slash + 3).trim());
            if (id == null || stroke == null)
                continue;
            // Names unknown to the dialog, keys keyStroke rejects and ids without an action are
            // all skipped silently.
            AbstractAction action = actionFor(id, name);
            if (action != null)
                bind(input, actions, stroke, id, action);
        }
    }

    static void bind(InputMap input, ActionMap actions, KeyStroke stroke, String id, AbstractAction action) {
        input.put(stroke, id);
        // The id keys both maps, so a second binding with the same id replaces the action for
        // every key bound to that id.
        actions.put(id, action);
    }
}

package settings;

import com.valrofen.data.Event;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Service;
import com.valrofen.data.Sportsbook_Type;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.PlayWave;
import com.valrofen.util.Utils;
import com.valrofen.util.FileUtils;

import drawtab.SportFrame;
import drawtab.TimeOrderOption;
import drawtab.TabSlot;
import drawtab.ColorUtil;
import drawtab.grid.Display_Type;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import login.LoginFrame;

import middle.MiddleAlertKey;
import middle.MiddleAlert;

import mycolumn.SportsbookSlot;

import notices.Notices;
import notices.NoticesPosition;

import zentavan.FixedScrollKey;
import zentavan.FixedScrollData;
import zentavan.NamedCount;
import zentavan.LinesServer.States;
import zentavan.Main;
import zentavan.RowData;
import zentavan.OddsWatch;
import zentavan.ServerTime;
import zentavan.ColorPair;
import zentavan.SportKeys;
import zentavan.LineKey;

import setup.SetupPrintFrame;
import setup.SetupShortcutKeysFrame;
import setup.SetupTickerFrame;
import setup.alerts.HalftimePanel;

/**
 * A single instance is expected to be the one reachable as Main.settings: saveMyColumns reads
 * Main.settings.myColumns while sizing with this instance's map, and removeUserView reads
 * Main.settings.userViews. Instance fields are working copies of entries in properties, and only
 * the load and save methods connect the two, so a field changed directly reaches storage only when
 * the matching save method runs.
 */
public class Settings {
    /**
     * The table that is written out on each save; values are strings, with booleans written as
     * true/false, colors as hex strings, enums mostly as ordinals, and lists flattened into
     * delimited strings or numbered keys.
     */
    Properties properties = new Properties();
    /**
     * Set by the text constructor and replaced with the stored text after each save to a server
     * profile, so it holds the last text queued.
     */
    StringBuilder settingsText;
    String settingsFileName = "RXOclient.properties";
    /**
     * The no-argument constructor replaces this with Utils.dataDirectory followed by
     * settingsFileName; saveToFile writes to this path.
     */
    String settingsPath = "RXOclient.properties";
    /**
     * Set when reading throws an IOException other than file-not-found; loadAll is then skipped,
     * so the arrays it allocates stay null and every field keeps its initializer.
     */
    boolean loadFailed = false;
    /**
     * True only for the no-argument constructor, whatever the outcome of the read; saveSettings
     * uses it to choose between the local settings file and the server or profile target.
     */
    boolean fileLoaded = false;

    public static String serverAddress = "203.0.113.10";
    public static int serverNumber = 0;
    public static int serverPort = 4451;
    /**
     * Written as the version key on every save. Version checks use String.compareTo, which orders
     * versions character by character rather than numerically.
     */
    public static String appVersion = "v4.0y";
    public static boolean serverOption = false;
    public static String profileName = "Main";
    /**
     * Destination of saveSettings for text-loaded settings when LoginFrame.isServerProfile is
     * false.
     */
    public static String profilePath = Utils.dataDirectory + "Profiles" + Utils.fileSeparator + "Main.properties";
    /**
     * Version read from the loaded table, or v2.0k when the key is absent, which sorts at or below
     * every version string this class compares against.
     */
    public static String loadedVersion;

    /**
     * These maps are keyed by window index as Integer: locations hold Point, sizes hold Dimension,
     * and the rest hold int codes (selected tab, Line_Type ordinal, Display_Type ordinal, JFrame
     * extended state). loadWindows fills them from windowCount entries and saveWindows refreshes
     * them from Main.sportFrames.
     */
    public TreeMap windowLocations = new TreeMap();
    public TreeMap windowSizes = new TreeMap();
    public TreeMap windowTabs = new TreeMap();
    public TreeMap windowLineTypes = new TreeMap();
    public TreeMap windowDisplayTypes = new TreeMap();
    public TreeMap windowExtendedStates = new TreeMap();

    // Display Options
    public Font font;
    /**
     * loadChangeTimes sets a nonzero change-time base only for STANDARD; for any other service it
     * leaves the base and the times as they are.
     */
    public Service service = Service.STANDARD;
    public String serviceName = "Std";

    /**
     * These four flags are static, so all Settings instances share them and the last
     * loadTotalOptions call decides their values.
     */
    public static boolean showSideMoney = true;
    public static boolean showSideMoneyNo110 = true;
    public static boolean showMoney = true;
    public static boolean showMoneyNo110 = true;
    public static boolean rememberTotalSelection;

    public boolean showDates;
    public boolean alternateGameColor;
    public boolean showTakeBacks;
    public boolean useDbs3HeaderColors = false;
    public boolean displayHalfTimeLines = true;
    public boolean displayHalfTimeStats = true;
    public boolean moveStartedToTop = false;
    /**
     * Read by loadTimeOrder and written by saveTimeOrder together with the move-started and
     * move-final flags.
     */
    public int startedToTopSeconds;
    public int startedToBottomSeconds;
    public int finalMoveSeconds;
    public boolean moveStartedToBottom = false;
    public boolean moveHalfTimeToTop = true;
    public boolean halfTimeSortByTime = true;
    public boolean halfTimeCounter = true;
    public boolean halfTimeCounterNegative = true;
    public boolean halfTimeCountUp = true;
    public int halfTimeSecondsBefore = 0;
    public int halfTimeSecondsAfter = 0;
    public boolean moveFinalToBottom = false;
    public boolean moveFinalToOriginalSpot = false;
    public boolean rememberLineType = false;
    public boolean rememberScrollbarPosition = false;
    public boolean disableTakebackColors = false;
    public int defaultLayout = 1;
    public int startTimeMode = 0;
    public int reservedOption = 1;
    public boolean showPropsInPrint = true;
    public boolean showInGamePrint = true;
    public boolean showSeriesPricesPrint = true;
    public boolean showAddedGamePrint = true;
    public boolean showExtraGamePrint = true;
    public boolean showGameSeparatorsPrint = true;
    public boolean shadeAlternateGamesPrint = true;
    /**
     * Set from the print dialog's page height in savePrintColumns and stored as an int; 825 is
     * only the default when nothing is stored.
     */
    public int printPaperOrientation = 825;
    /**
     * Stored by constant name, so renaming a TimeOrderOption constant makes the stored value fail
     * TimeOrderOption.valueOf on the next load.
     */
    public TimeOrderOption printSortOrder = TimeOrderOption.SPORT_TIME;
    public boolean reservedFlag = false;
    public boolean showLeagueHeaders = false;
    public boolean showNotes = false;
    public boolean showScores = false;
    public boolean showOpeners = false;
    public boolean showRotation = false;
    public boolean showTotals = false;
    public boolean showSpreads = false;
    public boolean showMoneylines = false;
    public boolean spareFlag = false;
    public boolean zoomDisplay = false;

    // Settings - Game Colors
    public boolean changesBackToBackground = false;

    // Colors
    public Color[][] colorPalette = {{new Color(0x99, 0x00, 0x00), new Color(0xFF, 0xFF, 0xFF)},  // dark red
            {new Color(0xFF, 0xFF, 0x00), new Color(0x00, 0x00, 0x00)},  // yellow
            {new Color(0x00, 0xFF, 0x00), new Color(0x00, 0x00, 0x00)},  // lime green
            {new Color(0x00, 0x33, 0xFF), new Color(0xFF, 0xFF, 0xFF)},  // blue
            {new Color(0x99, 0x00, 0xFF), new Color(0xFF, 0xFF, 0xFF)},  // purple
            {new Color(0xFF, 0x66, 0x00), new Color(0x00, 0x00, 0x00)},  // orange
            {new Color(0x00, 0x00, 0x00), new Color(0xFF, 0xFF, 0xFF)},  // black
            {new Color(0xFF, 0xFF, 0xFF), new Color(0x00, 0x00, 0x00)}}; // white
    /**
     * The order of this list is the order of the view tabs and of the numbered user_view.i keys;
     * saveUserViews renumbers from zero on each save.
     */
    public ArrayList<RowData> userViews = new ArrayList<RowData>();
    /**
     * Index of userViews by view name; loadUserViews makes names unique before adding them here.
     */
    public TreeMap<String, RowData> userViewsByName = new TreeMap<String, RowData>();
    /**
     * Keyed by SportsbookSlot.slot as Integer; saveMyColumns writes entries in ascending slot
     * order as my_column.0, my_column.1 and so on.
     */
    public TreeMap myColumns = new TreeMap();

    /**
     * Each NamedCount names a tab by a letter code and a number, such as S1 or L13; its count
     * field is reused by loadLineTypes to hold the tab's remembered line type.
     */
    public ArrayList<NamedCount> leagueTabs = new ArrayList<NamedCount>();
    public ArrayList todayTabLeagues = new ArrayList(); // NamedCount entries
    /**
     * League ids as Integer, taken from today tab entries that start with G or L; L13 contributes
     * 13 and S entries contribute nothing.
     */
    public TreeSet todayLeagueIds = new TreeSet();
    public TreeMap tabFilters = new TreeMap(); // key is tab, value is a set of league ids
    /**
     * Last stored forms of the lists; setLeagueTabsAndFilters and saveTodayTabs compare the
     * rebuilt string with these to report whether anything changed.
     */
    public String leagueTabsString;
    public String todayTabLeaguesString;
    public String tabFiltersString;
    public boolean todayIncludeGrandSalami = true;
    public boolean todayIncludeProps = true;
    public boolean todayIncludeInGame = true;
    public boolean todayIncludeSeriesPrices = true;
    public boolean todayIncludeAddedGame = true;
    public boolean todayIncludeExtraGame = true;
    public boolean tabsIncludeGrandSalami = true;
    public boolean tabsIncludeProps = true;
    public boolean tabsIncludeInGame = true;
    public boolean tabsIncludeSeriesPrices = true;
    public boolean tabsIncludeAddedGame = true;
    public boolean tabsIncludeExtraGame = true;
    public boolean tabsIncludeFutures = false;
    public boolean tabsShowOverUnderSeparately = false;
    public boolean tabsIncludePeriods = true;
    public boolean tabsIncludeAlternateLines = true;
    public boolean tabsIncludeTeamTotals = true;
    public boolean tabsIncludeSpecials = true;
    public boolean todayIncludePeriods = true;
    public boolean todayIncludeAlternateLines = true;
    public boolean todayIncludeTeamTotals = true;
    public boolean todayIncludeSpecials = true;

    /**
     * Four rows, one per change color step, each holding the background at column 0 and the
     * foreground at column 1; loadChangeColors allocates and fills it.
     */
    public Color[][] changeColors;

    /**
     * Three durations in milliseconds, each equal to the stored seconds times 1000 plus
     * changeTimeBase.
     */
    public int[] changeTimes;
    /**
     * Added to each change time on load and subtracted again on save, so the stored seconds never
     * include it; 120000 after loadChangeTimes runs for the STANDARD service, otherwise 0.
     */
    public int changeTimeBase = 0;
    /**
     * Lookup arrays from sport index (0 to 99) or league id (0 to 999) to the position of its tab
     * in leagueTabs, with -1 meaning no tab; rebuilt whenever the tab list is loaded or set.
     */
    public int[] leagueTabIndexBySport;
    public int[] leagueTabIndexByLeague;
    public int[] todayLeagueTabIndex;

    public String lineChangeBooks;
    public String emailAddress;
    public String emailFormat;
    /**
     * Copied into PlayWave.masterGain by loadVolume and saveVolume.
     */
    public int volume;

    // Settings - Sounds
    public boolean soundLineChanges = true;
    /**
     * From here the sound settings repeat one pattern per event: a sound flag, a flag for the
     * default sound, a sound file name, alert strings and an email string, each stored under
     * matching sounds., alerts. and email. keys by loadSounds and saveSounds.
     */
    public boolean soundLineChangesDefault = true;
    public String soundLineChangesFile = "";
    public String alertLineChanges = "";
    public String alertLineChangesEnabled = "";
    public boolean soundNotices = true;
    public boolean soundNoticesDefault = true;
    public String soundNoticesFile = "";
    public String alertNotices = "";
    public String alertNoticesEnabled = "";
    public String emailNotices = "";
    public boolean soundSteamPlay = true;
    public boolean soundSteamPlayDefault = true;
    public String soundSteamPlayFile = "";
    public String alertSteamPlay = "";
    public String alertSteamPlayEnabled = "";
    public String emailSteamPlay = "";
    public boolean soundSystemPlay = true;
    public boolean soundSystemPlayDefault = true;
    public String soundSystemPlayFile = "";
    public String alertSystemPlay = "";
    public String alertSystemPlayEnabled = "";
    public String emailSystemPlay = "";
    public String alertSystemPlayIncluded = "";
    public boolean dailySystemPlayEnabled = false;
    public String dailySystemPlayTime = "";
    public String dailySystemPlayAlert = "";
    public String dailySystemPlayPlays = "";
    public String dailySystemPlaySportsbooks = "";
    public boolean soundTimeChange = false;
    public boolean soundTimeChangeDefault = true;
    public String soundTimeChangeFile = "";
    public String alertTimeChange = "";
    public String alertTimeChangeEnabled = "";
    public String emailTimeChange = "";
    public boolean soundFinal = false;
    public boolean soundFinalDefault = true;
    public String soundFinalFile = "";
    public String alertFinal = "";
    public String alertFinalEnabled = "";
    public String emailFinal = "";
    public boolean soundLineups = false;
    public boolean soundLineupsDefault = true;
    public String soundLineupsFile = "";
    public String alertLineups = "";
    public String alertLineupsEnabled = "";
    public String emailLineups = "";
    public boolean soundRevisedLineups = false;
    public boolean soundRevisedLineupsDefault = true;
    public String soundRevisedLineupsFile = "";
    public String alertRevisedLineups = "";
    public String emailRevisedLineups = "";
    public boolean soundUmpires = false;
    public boolean soundUmpiresDefault = true;
    public String soundUmpiresFile = "";
    public String alertUmpires = "";
    public String alertUmpiresEnabled = "";
    public String emailUmpires = "";
    public boolean soundHalftime = false;
    public boolean soundHalftimeDefault = true;
    public String soundHalftimeFile = "";
    public String alertHalftime = "";
    public String alertHalftimeEnabled = "";
    public String alertHalftimeMoveToTop = "";
    public String emailHalftime = "";
    public boolean soundPitchingChange = false;
    public boolean soundPitchingChangeDefault = true;
    public String soundPitchingChangeFile = "";
    public boolean emailPitchingChange = false;
    public boolean popupPitchingChange = true;
    public boolean soundOvernightPitchingChange = false;
    public boolean soundOvernightPitchingChangeDefault = true;
    public String soundOvernightPitchingChangeFile = "";
    public boolean emailOvernightPitchingChange = false;
    public boolean popupOvernightPitchingChange = true;
    public boolean soundKeyMoves = true;
    public boolean soundKeyMovesDefault = true;
    public String soundKeyMovesFile = "";
    public boolean emailKeyMoves = true;
    public boolean soundHalfTimeGame = true;
    public boolean soundHalfTimeStats = true;
    public boolean soundOddsWatch = true;
    public boolean soundOddsWatchDefault = true;
    public String soundOddsWatchFile = "";
    public boolean emailOddsWatch = true;
    public boolean soundMiddle = true;
    public boolean soundMiddleDefault = true;
    public String soundMiddleFile = "";
    public boolean emailMiddle = true;

    /**
     * Stored as one string; when no key is stored the default comes from
     * SetupShortcutKeysFrame.defaultAssignments.
     */
    public String shortcutKeys = "";
    /**
     * Null when no key_moves entry is stored, since loadKeyMoves reads it without a default.
     */
    public String keyMoves = "";
    public boolean keyMovesIncludeInGame = false;
    public boolean keyMoveAlertsEnabled = false;
    public String keyMoveAlerts = "";
    public boolean keyMoveAlertsIncludeInGame = false;
    public boolean keyMoveAlertsDisplayPublic = false;
    public String oddsTickerSetup = "";

    // Sports Book
    public TreeSet oddsWatchSportsbooks = new TreeSet();
    /**
     * Keyed by LineKey; the load and save methods here hold oddsWatchLock while reading or
     * replacing the entries.
     */
    public TreeMap<LineKey, OddsWatch> oddsWatchEntries = new TreeMap<LineKey, OddsWatch>();
    public static final Object oddsWatchLock = new Object();
    /**
     * Number of numbered odds_watch.i entries last loaded or saved; saveOddsWatch removes indexes
     * from the new size up to this value so that a shorter list leaves no stale keys.
     */
    int oddsWatchSize;
    /**
     * Sportsbook ids per alert type key, for regular and for points alerts; both maps are
     * flattened into the single middle.sportsbooks property.
     */
    public TreeMap<String, TreeSet<Integer>> middleSportsbooks = new TreeMap<String, TreeSet<Integer>>();
    public TreeMap<String, TreeSet<Integer>> middleSportsbookPoints = new TreeMap<String, TreeSet<Integer>>();
    /**
     * Iteration order of this set decides the numbering of middle.i keys on save; the load and
     * save methods guard it with middleLock.
     */
    public TreeSet<MiddleAlert> middleAlerts = new TreeSet<MiddleAlert>();
    /**
     * Fair read-write lock: loadMiddles takes the write lock because it replaces middleAlerts,
     * saveMiddles only the read lock because it reads the set while writing properties.
     */
    public static final ReentrantReadWriteLock middleLock = new ReentrantReadWriteLock(true);
    /**
     * Count of middle.i entries last loaded or saved, used to delete stale indexes when the set
     * shrinks.
     */
    int middleSize;
    // Time Ordering
    public boolean timeOrder = false;
    public boolean leagueTimeOrder = false;
    public TimeOrderOption timeOrderOption = TimeOrderOption.TIME_SPORT;

    /**
     * Minute difference in milliseconds; applyTimeOffset reads it from the table and
     * saveTimeOffset writes it back as whole minutes.
     */
    public static long timeOffset = 0;
    /**
     * Neither offset is assigned in this class; applyTimeOffset and saveTimeOffset pass
     * timeZoneOffset to ServerTime.syncClock and this fallback to ServerTime.syncTimeZone unless
     * the login frame reports a test schedule.
     */
    public static long timeZoneOffsetFallback;
    public static long timeZoneOffset;

    // General Settings
    public int cutOffTime = 0;
    /**
     * The keys of FixedScrollData.settingsCache joined with &; S0 remains only while no
     * columns.sport_settings entry has been loaded.
     */
    public String columnSportSettingsKey = "S0";
    /**
     * Decides the default of the steam play and time change sound flags when their keys are
     * missing, so it must be set before loading.
     */
    public static boolean useDefaultSounds = false;
    /**
     * Value that updateWelcomeCount(false) resets the count to, and the default when
     * welcome_screen is missing.
     */
    public static int welcomeDefault = 10;
    public int welcomeCount = 0;
    public boolean showTips = true;
    public boolean showColumnsSetupBlurb = true;
    public boolean showFullGame = false;
    public boolean noticesOnTop = false;
    public boolean remove100 = false;
    public boolean userViewInGame = false;
    public boolean userViewSeriesPrice = false;
    public boolean userViewAddedGame = false;
    public boolean userViewExtraGame = false;
    public boolean userViewFCS = false;
    public boolean finalsSeparateWindow = false;
    public boolean finalsNewestFirst = true;
    public boolean printUseOldMethod = false;
    public boolean optionalFlag = false;

    /**
     * loadTicker falls back to SetupTickerFrame defaults; setTicker stores 40 minus the value it
     * is given.
     */
    public boolean tickerDisplay;
    public Color tickerForeground;
    public Color tickerBackground;
    public int tickerSpeed;
    public boolean showVerticalGridLines;

    /**
     * Two maps kept as inverses, column to custom name and name to column; loadCustomNames fills
     * both, and a repeated name maps back to the last column read.
     */
    public final TreeMap<FixedScrollData, String> customNamesByData = new TreeMap<FixedScrollData, String>();
    public final TreeMap<String, FixedScrollData> customNamesByName = new TreeMap<String, FixedScrollData>();
    /**
     * The same inverse pair for tab keys and custom tab names.
     */
    public final TreeMap customTabNamesByKey = new TreeMap(); // String -> String
    public final TreeMap customTabKeysByName = new TreeMap(); // String -> String

    /**
     * FixedScrollData entries loaded from and saved to odds_format.columns.
     */
    public TreeSet oddsFormatColumns = new TreeSet();

    /**
     * Mirrored into PlayWave.enabled on load and on set.
     */
    public boolean speaker = true;
    /**
     * Number of windows whose entries loadWindows reads; saveWindows replaces it with the current
     * frame count.
     */
    public int windowCount = 1;
    public boolean shrinkTeamName = false;
    public boolean removeTimeColumn = false;
    public boolean removeOpenerColumns = false;
    public boolean clock = false;
    public boolean auxiliaryFlag = false;
    public String dbs3Location;
    public boolean time24Hour = false;

    // Grid display options that no setup dialog changes. loadDisplayFlags reads them, and their
    // stored keys are written back unchanged with the rest of the properties.
    public boolean showNumbers = true;
    public boolean reverseTitle = false;
    public boolean redrawGames = false;
    public boolean rotateGames = false;
    public boolean redrawOnPropFinal = false;
    public boolean showBothTeams = false;
    public boolean showPropPairs = false;
    public boolean ownMarks = false;
    public boolean showSpreadSign = true;
    public boolean showLineText = true;
    public boolean sortByRotation = false;
    public boolean groupBySportLeagueDate = false;
    public boolean flagPeriodEnd = false;
    public boolean useAlternateLabels = false;
    public boolean alternateLabelsEnabled = false;
    public boolean flashMessages = false;
    public boolean useOpenNumbers = false;

    /**
     * Per sport, league and MyView, the tab that shows it, or -1; SportFrame.fillViewPresets fills
     * them for the tab shortcut keys. Not stored.
     */
    public int[] viewPresetsA, viewPresetsB, viewPresetsC;

    /**
     * Loads the local settings file. fileLoaded is set before the read, so saves go to the file in
     * every outcome, including a missing file.
     */
    public Settings() {
        try {
            settingsPath = Utils.dataDirectory + settingsFileName;
            System.out.println("*** Settings file (" + settingsPath + ")");
            fileLoaded = true;
            // try-with-resources closes the stream before loadAll runs; a missing file reaches the
            // FileNotFoundException branch before anything is read.
            try (FileInputStream ins = new FileInputStream(new File(settingsPath))) {
                properties.load(ins);
            }
            loadAll();
        }
        catch (FileNotFoundException e) {
            // With no file, every loader falls back to its defaults, and saveSettings then creates
            // the file with the version entry added.
            loadAll();
            saveSettings();
        }
        catch (IOException e) {
            // Any other read failure leaves loadAll unrun, so fields keep their initializers and
            // the arrays allocated by loadAll stay null.
            loadFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Loads settings from text rather than a file; fileLoaded stays false, so later saves go
     * through the server or profile branch of saveSettings.
     */
    public Settings(StringBuilder settingsText) {
        this.settingsText = settingsText;

        try {
            properties.load(new ByteArrayInputStream(settingsText.toString().getBytes()));
            loadAll();
        }
        catch (IOException e) {
            loadFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Runs the loaders in an order some of them depend on: loadedVersion is read first because
     * several loaders convert values by it; loadUserViews runs before loadLeagueTabs, which checks
     * whether any views exist, and both before loadLineTypes, which indexes into them;
     * loadHalftime runs before loadSounds, whose halftime defaults use its fields; loadKeyMoves
     * before loadKeyMoveAlerts; loadNoticesPosition before loadNoticesFinalsPosition.
     */
    private void loadAll() {
        // Sized for sport indexes 0 to 99 and league ids 0 to 999; loadLeagueTabs fills them with
        // -1 before marking tab positions.
        leagueTabIndexBySport = new int[100];
        leagueTabIndexByLeague = new int[1000];
        todayLeagueTabIndex = new int[100];

        // A missing version defaults to v2.0k, which sorts at or below every version compared in
        // this class, so each conversion branch runs for a table with no version entry.
        loadedVersion = properties.getProperty("version", "v2.0k");
        loadWelcomeCount();
        loadShowTips();
        loadPrintMethod();
        loadWindows();
        // Also syncs ServerTime, using Main.loginFrame's test-schedule state when a login frame
        // exists.
        applyTimeOffset();
        loadFont();
        loadDisplayFlags();
        // Writes into Main.session, as do loadHighlightColors and loadHalftime, so Main.session
        // must exist before any Settings instance loads.
        loadColors();
        loadHighlightColors();
        loadDbs3HeaderFlag();
        loadZoom();
        loadMaxView();
        loadShowFullGame();
        loadNoticesOnTop();
        loadRemove100();
        loadTotalOptions();
        loadMoveStartedToBottom();
        loadHalftime();
        loadPrintColumns();
        loadUserViews();
        loadLeagueTabs();
        loadTodayTabs();
        loadMyColumns();
        loadLineTypes();
        loadScrollbarPosition();
        loadTakebackColors();
        loadChangeColors();
        loadVolume();
        loadSounds();
        loadFinals();
        loadShortcutKeys();
        loadKeyMoves();
        loadKeyMoveAlerts();
        loadOddsWatch();
        loadOddsWatchSportsbooks();
        loadMiddles();
        loadMiddleSportsbooks();
        loadTimeOrder();
        loadColumnSettings();
        loadColumnSizes();
        loadOddsFormatColumns();
        loadOddsTickerSetup();
        // These replace SportFrame's static selection maps, so the selections belong to whichever
        // Settings instance loaded last.
        loadSelectedCells();
        loadSelectedEvents();
        loadSelectedColumns();
        loadTicker();
        loadCustomNames();
        loadCustomTabNames();
        loadNoticesPosition();
        loadNoticesFinalsPosition();
        loadSpeaker();
        loadClock();
        loadDbs3Location();
    }

    /**
     * Runs only for settings stored by v2.3d.b92 or earlier, and needs Main.gridModel.schedule to hold
     * the current leagues. It turns the old list of leagues shown on the today tab into the filter
     * of the "S0T" tab: every known league whose id is not in the old list goes into that filter.
     */
    public void convertSettings() {
        // Today's Filter: leagues not in the old today list become the filter of the S0T tab
        if (loadedVersion.compareTo("v2.3d.b92") <= 0) {
            System.out.println("Settings.convert_settings:  converting today's filter from " + loadedVersion);

            // Sets the previous config
            TreeSet stringSet = new TreeSet();
            NamedCount count;
            String id;
            // Collects the names of the old today list; an S3 or L5 entry also pulls in L20 and
            // L21, so those two leagues stay out of the new filter whenever either is present.
            for (Object aTodayTabLeagues : todayTabLeagues) {
                count = (NamedCount) aTodayTabLeagues;
                if (count.name.equals("S3") || count.name.equals("L5")) {
                    stringSet.add("L20");
                    stringSet.add("L21");
                }
                stringSet.add(count.name);
            }

            // Sets the new config
            TreeSet missingLeagueIds = new TreeSet();
            // Copies the schedule's leagues into an array and walks them in the order of the
            // league map's values.
            int cnt = Main.gridModel.schedule.getLeagues().values().size();
            Object[] leagues = new Object[cnt];
            Main.gridModel.schedule.getLeagues().values().toArray(leagues);
            for (int i = 0; i < cnt; i++) {
                League league = (League) leagues[i];
                // A league whose id equals its league id is named L plus the league id, any other
                // G plus its own id, matching the codes used in tab lists; for example id 40 with
                // league id 12 gives G40.
                id = league.getId() == league.getLeagueId() ? "L" + league.getLeagueId() : "G" + league.getId();
                if (!stringSet.contains(id)) {
                    missingLeagueIds.add(id);
                }
            }

            // Replaces any existing S0T filter; setLeagueTabsAndFilters then stores all tabs and
            // filters and saves, and saveSettings runs once more after it.
            tabFilters.put("S0T", missingLeagueIds);
            setLeagueTabsAndFilters();
            saveSettings();
        }
    }

    /**
     * Writes the whole table. Settings from the local file go through saveToFile; otherwise the
     * table is stored into memory and either queued to the lines server or written to profilePath,
     * depending on LoginFrame.isServerProfile.
     */
    private void saveSettings() {
        if (fileLoaded) {
            saveToFile();
        }
        else {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            try {
                // This branch stamps both appVersion and Main.javaVersion, and moves loadedVersion
                // to appVersion only when store succeeds, so later version checks in this session
                // see the current format.
                properties.setProperty("version", appVersion);
                properties.setProperty("java_version", Main.javaVersion);
                properties.store(outputStream, "Created on " + new Date());
                loadedVersion = appVersion;
            }
            catch (IOException e) {
                System.out.println("Settings.save:  IOException (" + e + ")");
            }
            catch (Exception e) {
                System.out.println("Settings.save:  Exception (" + e + ")");
            }

            // For a server profile the text is kept in settingsText and queued between <Settings>
            // tags with the NORMAL state; when Main.linesServer is null the text is kept but not
            // queued.
            if(LoginFrame.isServerProfile()) // saves to server
            {
                settingsText = new StringBuilder(outputStream.toString());
                if (Main.linesServer != null) {
                    Main.linesServer.queueMessage("<Settings>\n" + settingsText + "\n</Settings>\n", States.NORMAL);
                }
                System.out.println(Utils.formatDateTime(new Date()) + " : Settings saved to server");
            }
            else // saves in file
            {
                FileUtils.writeFile(profilePath, outputStream.toString(), false);
                System.out.println(Utils.formatDateTime(new Date()) + " : Settings saved to (" + profilePath + ")");
            }
        }
    }

    /**
     * Stores the table to settingsPath with the version key refreshed; unlike the other branch of
     * saveSettings it does not add java_version. Each failure is printed and not rethrown, and the
     * stream is closed in finally when it was opened.
     */
    private void saveToFile() {
        FileOutputStream outs = null;
        try {
            // Opening a FileOutputStream on an existing path truncates that file before anything
            // is written to it.
            outs = new FileOutputStream(settingsPath);
        }
        catch (FileNotFoundException e) {
            System.out.println("FileNotFoundException (" + e + ")");
        }
        catch (Exception e) {
            System.out.println("Exception (" + e + ")");
        }
        try {
            properties.setProperty("version", appVersion);
            properties.store(outs, "Created on " + new Date());
        }
        catch (IOException e) {
            System.out.println("Settings.save_to_file:  IOException (" + e + ")");
        }
        catch (Exception e) {
            System.out.println("Settings.save_to_file:  Exception (" + e + ")");
        }
        finally {
            if (outs != null) {
                try {
                    outs.close();
                }
                catch (IOException e) {
                    System.out.println("Settings.save_to_file:  IOException (" + e + ")");
                }
            }
        }
    }

    // Reads the stored minute difference and syncs the server clock: local time for test schedules, otherwise the
    // stored server values
    public void applyTimeOffset() {
        // Stored minutes become milliseconds: a stored 90 gives 90 * 60000 = 5400000.
        timeOffset = 60000 * Utils.parseIntSafe(properties.getProperty("time.minutes.difference", "0"));
        // For a test schedule the server clock is synced to the local clock, and the zone offset
        // is the default zone's raw offset plus its DST savings while daylight time is in effect;
        // a raw offset of -18000000 ms with 3600000 ms of savings gives -14400000.
        if (Main.loginFrame != null && Main.loginFrame.isTestSchedule()) {
            ServerTime.syncClock(new Date().getTime());
            TimeZone tz = TimeZone.getDefault();
            ServerTime.syncTimeZone(tz.getRawOffset()
                    + (tz.useDaylightTime() && tz.inDaylightTime(new Date()) ? tz.getDSTSavings() : 0));
        }
        else {
            // Otherwise the static offsets are passed through unchanged; timeOffset itself is not
            // handed to ServerTime here.
            ServerTime.syncClock(timeZoneOffset);
            ServerTime.syncTimeZone(timeZoneOffsetFallback);
        }
    }

    /**
     * Repeats the clock sync of applyTimeOffset, then stores timeOffset as whole minutes; integer
     * division drops any remainder, so 90000 ms is stored as 1.
     */
    public void saveTimeOffset() {
        if (Main.loginFrame != null && Main.loginFrame.isTestSchedule()) {
            ServerTime.syncClock(new Date().getTime());
            TimeZone tz = TimeZone.getDefault();
            ServerTime.syncTimeZone(tz.getRawOffset()
                    + (tz.useDaylightTime() && tz.inDaylightTime(new Date()) ? tz.getDSTSavings() : 0));
        }
        else {
            ServerTime.syncClock(timeZoneOffset);
            ServerTime.syncTimeZone(timeZoneOffsetFallback);
        }

        properties.setProperty("time.minutes.difference", "" + timeOffset / 60000);
        saveSettings();
    }

    /**
     * Style is an AWT style int, 1 being Font.BOLD, and size is in points; a missing family
     * defaults to Arial.
     */
    public void loadFont() {
        String fontName = properties.getProperty("font.family", "Arial");
        int fontStyle = Utils.parseIntSafe(properties.getProperty("font.style", "1"));
        int fontSize = Utils.parseIntSafe(properties.getProperty("font.size", "12"));
        font = new Font(fontName, fontStyle, fontSize);
    }

    /**
     * Setters of this kind share one pattern: update the field, write its property, then rewrite
     * the whole table through saveSettings.
     */
    public void setFont(Font font) {
        this.font = font;
        properties.setProperty("font.family", font.getFamily());
        properties.setProperty("font.style", "" + font.getStyle());
        properties.setProperty("font.size", "" + font.getSize());
        saveSettings();
    }

    /**
     * The defaults passed here, not the field initializers, decide the values when keys are
     * missing; alternate game color defaults to true although its field starts false.
     */
    public void loadDisplayFlags() {
        showDates = Utils.parseBoolean(properties.getProperty("display.show_dates", "false"));
        alternateGameColor = Utils.parseBoolean(properties.getProperty("display.alternate_game_color", "true"));
        showTakeBacks = Utils.parseBoolean(properties.getProperty("display.show_take_backs", "true"));
        showVerticalGridLines = Utils.parseBoolean(properties.getProperty("display.show_vertical_grid_lines", "true"));
        time24Hour = Utils.parseBoolean(properties.getProperty("display.time_24_hour", "false"));
        showNumbers = Utils.parseBoolean(properties.getProperty("display.show_numbers", "true"));
        reverseTitle = Utils.parseBoolean(properties.getProperty("display.reverse_title", "false"));
        redrawGames = Utils.parseBoolean(properties.getProperty("display.redraw_games", "false"));
        rotateGames = Utils.parseBoolean(properties.getProperty("display.rotate_games", "false"));
        redrawOnPropFinal = Utils.parseBoolean(properties.getProperty("display.redraw_on_prop_final", "false"));
        showBothTeams = Utils.parseBoolean(properties.getProperty("display.show_both_teams", "false"));
        showPropPairs = Utils.parseBoolean(properties.getProperty("display.show_prop_pairs", "false"));
        ownMarks = Utils.parseBoolean(properties.getProperty("display.own_marks", "false"));
        showSpreadSign = Utils.parseBoolean(properties.getProperty("display.show_spread_sign", "true"));
        showLineText = Utils.parseBoolean(properties.getProperty("display.show_line_text", "true"));
        sortByRotation = Utils.parseBoolean(properties.getProperty("display.sort_by_rotation", "false"));
        groupBySportLeagueDate = Utils.parseBoolean(properties.getProperty("display.group_by_sport_league_date", "false"));
        flagPeriodEnd = Utils.parseBoolean(properties.getProperty("display.flag_period_end", "false"));
        useAlternateLabels = Utils.parseBoolean(properties.getProperty("display.use_alternate_labels", "false"));
        alternateLabelsEnabled = Utils.parseBoolean(properties.getProperty("display.alternate_labels_enabled", "false"));
        flashMessages = Utils.parseBoolean(properties.getProperty("display.flash_messages", "false"));
        useOpenNumbers = Utils.parseBoolean(properties.getProperty("display.use_open_numbers", "false"));
    }

    public void setShowDates(boolean _showDates) {
        this.showDates = _showDates;
        properties.setProperty("display.show_dates", "" + _showDates);
        saveSettings();
    }

    public void setTime24Hour(boolean _time24Hour) {
        this.time24Hour = _time24Hour;
        properties.setProperty("display.time_24_hour", "" + _time24Hour);
        saveSettings();
    }

    /**
     * Game state colors live in Main.session, not in this object; each is stored as a hex string
     * and parsed by Utils.parseHexColor.
     */
    public void loadColors() {
        Main.session.preGameUse = Utils.parseBoolean(properties.getProperty("colors.pre_game.use", "false"));
        Main.session.preGameUseForLeftFixed = Utils.parseBoolean(properties.getProperty("colors.pre_game.use_for_left_fixed", "true"));
        Main.session.preGameSeconds = Utils.parseIntSafe(properties.getProperty("colors.pre_game.seconds", "300"));
        Main.session.preGameBackground = Utils.parseHexColor(properties.getProperty("colors.pre_game.background", "E7E702"));
        Main.session.preGameForeground = Utils.parseHexColor(properties.getProperty("colors.pre_game.foreground", "000000"));
        Main.session.gameStartedSeconds = Utils.parseIntSafe(properties.getProperty("colors.game_started.seconds", "0"));
        Main.session.gameStartedBackground = Utils.parseHexColor(properties.getProperty("colors.game_started.background", "700428"));
        Main.session.gameStartedForeground = Utils.parseHexColor(properties.getProperty("colors.game_started.foreground", "FFFFFF"));
        Main.session.gameFinalBackground = Utils.parseHexColor(properties.getProperty("colors.game_final.background", "700428"));
        Main.session.gameFinalForeground = Utils.parseHexColor(properties.getProperty("colors.game_final.foreground", "FFFFFF"));
        Main.session.gamePostponedBackground = Utils.parseHexColor(properties.getProperty("colors.game_postponed.background", "700428"));
        Main.session.gamePostponedForeground = Utils.parseHexColor(properties.getProperty("colors.game_postponed.foreground", "FFFFFF"));
        Main.session.halfTimeBackground = Utils.parseHexColor(properties.getProperty("colors.half_time.background", "0000CC"));
        Main.session.halfTimeForeground = Utils.parseHexColor(properties.getProperty("colors.half_time.foreground", "FFFFFF"));

        // Settings saved by v2.0k or earlier get the default game state colors
        if (loadedVersion.compareTo("v2.0k") <= 0) {
            // This replaces whatever was stored, and since loadedVersion defaults to v2.0k it also
            // applies to any table that has no version key.
            Main.session.gameStartedBackground = Utils.parseHexColor("700428");
            Main.session.gameStartedForeground = Utils.parseHexColor("FFFFFF");
            Main.session.gameFinalBackground = Utils.parseHexColor("700428");
            Main.session.gameFinalForeground = Utils.parseHexColor("FFFFFF");
            Main.session.gamePostponedBackground = Utils.parseHexColor("700428");
            Main.session.gamePostponedForeground = Utils.parseHexColor("FFFFFF");
        }
    }

    /**
     * Updates Main.session and the stored keys together; every argument is written, so callers
     * pass the current value for anything they do not change.
     */
    public void setPreGameColors(boolean preGameUse, boolean preGameUseForLeftFixed, int preGameSeconds,
            int gameStartedSeconds, Color preGameBackground,
            Color preGameForeground, Color gameStartedBackground,
            Color gameStartedForeground,
            Color gameFinalBackground, Color gameFinalForeground,
            Color gamePostponedBackground, Color gamePostponedForeground,
            Color halfTimeBackground, Color halfTimeForeground) {
        Main.session.preGameUse = preGameUse;
        Main.session.preGameUseForLeftFixed = preGameUseForLeftFixed;
        Main.session.preGameSeconds = preGameSeconds;
        Main.session.preGameBackground = preGameBackground;
        Main.session.preGameForeground = preGameForeground;
        Main.session.gameStartedSeconds = gameStartedSeconds;
        Main.session.gameStartedBackground = gameStartedBackground;
        Main.session.gameStartedForeground = gameStartedForeground;
        Main.session.gameFinalBackground = gameFinalBackground;
        Main.session.gameFinalForeground = gameFinalForeground;
        Main.session.gamePostponedBackground = gamePostponedBackground;
        Main.session.gamePostponedForeground = gamePostponedForeground;
        Main.session.halfTimeBackground = halfTimeBackground;
        Main.session.halfTimeForeground = halfTimeForeground;

        properties.setProperty("colors.pre_game.use", "" + preGameUse);
        properties.setProperty("colors.pre_game.use_for_left_fixed", "" + preGameUseForLeftFixed);
        properties.setProperty("colors.pre_game.seconds", "" + preGameSeconds);
        properties.setProperty("colors.pre_game.background", Utils.toHexColor(preGameBackground));
        properties.setProperty("colors.pre_game.foreground", Utils.toHexColor(preGameForeground));
        properties.setProperty("colors.game_started.seconds", "" + gameStartedSeconds);
        properties.setProperty("colors.game_started.background", Utils.toHexColor(gameStartedBackground));
        properties.setProperty("colors.game_started.foreground", Utils.toHexColor(gameStartedForeground));
        properties.setProperty("colors.game_final.background", Utils.toHexColor(gameFinalBackground));
        properties.setProperty("colors.game_final.foreground", Utils.toHexColor(gameFinalForeground));
        properties.setProperty("colors.game_postponed.background", Utils.toHexColor(gamePostponedBackground));
        properties.setProperty("colors.game_postponed.foreground", Utils.toHexColor(gamePostponedForeground));
        properties.setProperty("colors.half_time.background", Utils.toHexColor(halfTimeBackground));
        properties.setProperty("colors.half_time.foreground", Utils.toHexColor(halfTimeForeground));
        saveSettings();
    }

    /**
     * Besides the stored colors, derives a contrast foreground for each highlight background
     * through ColorUtil.contrastForeground; those contrast colors are never stored and are
     * recomputed on each load and set.
     */
    public void loadHighlightColors() {
        Main.session.cellHighlightBackground = Utils.parseHexColor(properties.getProperty("colors.cell_highlight.background", "FFFF99"));
        Main.session.cellHighlightForeground = Utils.parseHexColor(properties.getProperty("colors.cell_highlight.foreground", "000000"));
        Main.session.rowHighlightBackground = Utils.parseHexColor(properties.getProperty("colors.row_highlight.background", "FFFF99"));
        Main.session.rowHighlightForeground = Utils.parseHexColor(properties.getProperty("colors.row_highlight.foreground", "000000"));
        Main.session.columnHighlightBackground = Utils.parseHexColor(properties.getProperty("colors.column_highlight.background", "FFFF99"));
        Main.session.columnHighlightForeground = Utils.parseHexColor(properties.getProperty("colors.column_highlight.foreground", "000000"));
        Main.session.highlightStartedGames = Utils.parseBoolean(properties.getProperty("colors.row_highlight.highlight_started_games", "true"));

        Main.session.cellHighlightContrast = ColorUtil.contrastForeground(Main.session.cellHighlightBackground);
        Main.session.rowHighlightContrast = ColorUtil.contrastForeground(Main.session.rowHighlightBackground);
        Main.session.columnHighlightContrast = ColorUtil.contrastForeground(Main.session.columnHighlightBackground);
    }

    public void setHighlightColors(Color cellHighlightBackground, Color cellHighlightForeground,
            Color rowHighlightBackground, Color rowHighlightForeground,
            Color columnHighlightBackground, Color columnHighlightForeground,
            boolean highlightStartedGames) {
        Main.session.cellHighlightBackground = cellHighlightBackground;
        Main.session.cellHighlightForeground = cellHighlightForeground;
        Main.session.rowHighlightBackground = rowHighlightBackground;
        Main.session.rowHighlightForeground = rowHighlightForeground;
        Main.session.columnHighlightBackground = columnHighlightBackground;
        Main.session.columnHighlightForeground = columnHighlightForeground;
        Main.session.highlightStartedGames = highlightStartedGames;

        // The contrast colors depend only on the new backgrounds, so they are recomputed before
        // the table is written.
        Main.session.cellHighlightContrast = ColorUtil.contrastForeground(Main.session.cellHighlightBackground);
        Main.session.rowHighlightContrast = ColorUtil.contrastForeground(Main.session.rowHighlightBackground);
        Main.session.columnHighlightContrast = ColorUtil.contrastForeground(Main.session.columnHighlightBackground);

        properties.setProperty("colors.cell_highlight.background", Utils.toHexColor(cellHighlightBackground));
        properties.setProperty("colors.cell_highlight.foreground", Utils.toHexColor(cellHighlightForeground));
        properties.setProperty("colors.row_highlight.background", Utils.toHexColor(rowHighlightBackground));
        properties.setProperty("colors.row_highlight.foreground", Utils.toHexColor(rowHighlightForeground));
        properties.setProperty("colors.column_highlight.background", Utils.toHexColor(columnHighlightBackground));
        properties.setProperty("colors.column_highlight.foreground", Utils.toHexColor(columnHighlightForeground));
        properties.setProperty("colors.row_highlight.highlight_started_games", "" + Main.session.highlightStartedGames);
        saveSettings();
    }

    public void loadDbs3HeaderFlag() {
        useDbs3HeaderColors = Utils.parseBoolean(properties.getProperty("colors.use_DBS3_header_colors", "false"));
    }

    public void setUseDbs3HeaderColors(boolean _useDbs3HeaderColors) {
        this.useDbs3HeaderColors = _useDbs3HeaderColors;
        properties.setProperty("colors.use_DBS3_header_colors", "" + _useDbs3HeaderColors);
        saveSettings();
    }

    public void setAlternateGameColor(boolean _alternateGameColor) {
        this.alternateGameColor = _alternateGameColor;
        properties.setProperty("display.alternate_game_color", "" + _alternateGameColor);
        saveSettings();
    }

    public void setShowTakeBacks(boolean _showTakeBacks) {
        this.showTakeBacks = _showTakeBacks;
        properties.setProperty("display.show_take_backs", "" + _showTakeBacks);
        saveSettings();
    }

    public void setShowVerticalGridLines(boolean _showVerticalGridLines) {
        this.showVerticalGridLines = _showVerticalGridLines;
        properties.setProperty("display.show_vertical_grid_lines", "" + _showVerticalGridLines);
        saveSettings();
    }

    public void loadPrintColumns() {
        int size = Utils.parseIntSafe(properties.getProperty("columns.print.size", "0"));

        SetupPrintFrame.printedColumns.clear();
        for (int i = 0; i < size; i++) {
            FixedScrollData.Type type = FixedScrollData.Type.values()[Utils.parseIntSafe(properties.getProperty("columns.print.T" + i))];
            int index = Utils.parseIntSafe(properties.getProperty("columns.print.I" + i));
            if (type == FixedScrollData.Type.BOOK) {
                int lineTypeId = Utils.parseIntSafe(properties.getProperty("columns.print.L" + i, "0"));
                // The moneyline flag restores ML_RL_PL_GL when true and DEFAULT otherwise; no
                // other display type can be restored from these keys.
                boolean isMoneyline = Utils.parseBoolean(properties.getProperty("columns.print.M" + i, "false"));
                boolean opener = Utils.parseBoolean(properties.getProperty("columns.print.O" + i, "false"));
                SetupPrintFrame.printedColumns.add(new FixedScrollData(type,
                        index,
                        Line_Type.values()[lineTypeId],
                        isMoneyline ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT,
                        opener));
            } else {
                SetupPrintFrame.printedColumns.add(new FixedScrollData(type, index));
            }
        }

        showPropsInPrint = Utils.parseBoolean(properties.getProperty("columns.print.show_props", "true"));
        showInGamePrint = Utils.parseBoolean(properties.getProperty("columns.print.show_in_game", "true"));
        showSeriesPricesPrint = Utils.parseBoolean(properties.getProperty("columns.print.show_series_prices", "true"));
        showAddedGamePrint = Utils.parseBoolean(properties.getProperty("columns.print.show_added_game", "true"));
        showExtraGamePrint = Utils.parseBoolean(properties.getProperty("columns.print.show_extra_game", "true"));
        showGameSeparatorsPrint = Utils.parseBoolean(properties.getProperty("columns.print.show_game_separators", "true"));
        shadeAlternateGamesPrint = Utils.parseBoolean(properties.getProperty("columns.print.shade_alternate_games", "true"));
        printPaperOrientation = Utils.parseIntSafe(properties.getProperty("columns.print.paper_orientation", "825"));
        // Parsed by constant name; a stored name that matches no constant makes
        // TimeOrderOption.valueOf throw IllegalArgumentException out of the load.
        printSortOrder = TimeOrderOption.valueOf(properties.getProperty("columns.print.sort_order", "SPORT_TIME"));
    }

    /**
     * Writes L, M and O for every column, with line type ordinal 0 when a column has none;
     * loadPrintColumns reads those three keys only for BOOK columns.
     */
    public void savePrintColumns() {
        int size = SetupPrintFrame.printedColumns.size();
        properties.setProperty("columns.print.size", "" + size);

        for (int i = 0; i < size; i++) {
            FixedScrollData fixedScrollData = (FixedScrollData) SetupPrintFrame.printedColumns.get(i);
            properties.setProperty("columns.print.T" + i, "" + fixedScrollData.type.ordinal());
            properties.setProperty("columns.print.I" + i, "" + fixedScrollData.index);
            properties.setProperty("columns.print.L" + i, "" + (fixedScrollData.lineType == null ? 0 : fixedScrollData.lineType.ordinal()));
            properties.setProperty("columns.print.M" + i, "" + fixedScrollData.isMoneyline());
            properties.setProperty("columns.print.O" + i, "" + fixedScrollData.opener);
        }

        // Reads the dialog state from SportFrame.setupPrintFrame, which must exist when this is called.
        showPropsInPrint = SportFrame.setupPrintFrame.getShowPropsCheckBox().isSelected();
        showInGamePrint = SportFrame.setupPrintFrame.getShowInGameCheckBox().isSelected();
        showSeriesPricesPrint = SportFrame.setupPrintFrame.getShowSeriesPricesCheckBox().isSelected();
        showAddedGamePrint = SportFrame.setupPrintFrame.getShowAddedGameCheckBox().isSelected();
        showExtraGamePrint = SportFrame.setupPrintFrame.getShowExtraGameCheckBox().isSelected();
        showGameSeparatorsPrint = SportFrame.setupPrintFrame.getShowGameSeparatorsCheckBox().isSelected();
        shadeAlternateGamesPrint = SportFrame.setupPrintFrame.getShadeAlternateGamesCheckBox().isSelected();
        // The page height reported by the dialog is what is stored under the paper orientation
        // key.
        printPaperOrientation = SportFrame.setupPrintFrame.getPageHeight();
        printSortOrder = SportFrame.setupPrintFrame.getTimeOrder();
        properties.setProperty("columns.print.show_props", "" + showPropsInPrint);
        properties.setProperty("columns.print.show_in_game", "" + showInGamePrint);
        properties.setProperty("columns.print.show_series_prices", "" + showSeriesPricesPrint);
        properties.setProperty("columns.print.show_added_game", "" + showAddedGamePrint);
        properties.setProperty("columns.print.show_extra_game", "" + showExtraGamePrint);
        properties.setProperty("columns.print.show_game_separators", "" + showGameSeparatorsPrint);
        properties.setProperty("columns.print.shade_alternate_games", "" + shadeAlternateGamesPrint);
        properties.setProperty("columns.print.paper_orientation", "" + printPaperOrientation);
        properties.setProperty("columns.print.sort_order", printSortOrder.toString());
        saveSettings();
    }

    /**
     * Parses league_tabs, a comma list of tab codes, into leagueTabs and the index arrays, then
     * parses tab_filters and the include flags. userViews must be loaded first: an empty list
     * falls back to S1,S2,S3,S4,S5 only when there are no user views.
     */
    public void loadLeagueTabs() {
        for (int i = 0; i < 100; i++) {
            leagueTabIndexBySport[i] = -1;
            todayLeagueTabIndex[i] = -1;
        }
        for (int i = 0; i < 1000; i++) {
            leagueTabIndexByLeague[i] = -1;
        }

        leagueTabsString = properties.getProperty("league_tabs", "S1,S2,S3,S4,S5");
        leagueTabs.clear();
        // getProperty already supplies the default when the key is missing; this covers a stored
        // empty list, which stays empty when any user view exists.
        if ((leagueTabsString == null || leagueTabsString.length() == 0) && userViews.isEmpty()) {
            leagueTabsString = "S1,S2,S3,S4,S5";
        }

        if (leagueTabsString != null && leagueTabsString.length() > 0) {
            String[] tabs = leagueTabsString.split(",");
            for (int i = 0; i < tabs.length; i++) {
                NamedCount count = new NamedCount();

                // previous versions
                if (loadedVersion.compareTo("v2.3") < 0) {
                    // For tables whose version sorts below v2.3, L9 becomes S5 and S5 becomes S6;
                    // the else-if keeps a converted L9 from being converted again, so S5,L9 reads
                    // as S6,S5. When the table has neither entry, the default list's S5 is also
                    // read as S6.
                    if (tabs[i].equals("L9")) // L9 to S5
                    {
                        tabs[i] = "S5";
                    }
                    else if (tabs[i].equals("S5")) // S5 to S6
                    {
                        tabs[i] = "S6";
                    }
                }

                // The first letter picks the lookup: S and F mark a sport tab, indexed by the
                // single character after the letter (S3 gives sport index 3), and L marks a league
                // tab whose full number indexes the league array. Other letters only add the tab
                // to leagueTabs, and a later tab for the same sport or league overwrites the
                // earlier position.
                switch (tabs[i].charAt(0)) {
                    case 'F' -> leagueTabIndexBySport[(byte) tabs[i].charAt(1) - (byte) '0'] = i;
                    case 'L' -> {
                        int leagueId = Utils.parseIntSafe(tabs[i].substring(1));
                        leagueTabIndexByLeague[leagueId] = i;
                    }
                    case 'S' -> leagueTabIndexBySport[(byte) tabs[i].charAt(1) - (byte) '0'] = i;
                }

                count.name = tabs[i];
                leagueTabs.add(count);

            }
        }

        // tab_filters has the form key=id,id&key=id&, one set of league ids per tab key; a key
        // with no ids reads as an empty set because empty pieces are skipped, and the trailing &
        // adds no piece because String.split drops trailing empty strings.
        tabFiltersString = properties.getProperty("tab_filters");
        tabFilters.clear();
        if (tabFiltersString != null && tabFiltersString.length() > 0) {
            String[] filters = tabFiltersString.split("&");
            for (String filter : filters) {
                int pos = filter.indexOf('=');
                String key = filter.substring(0, pos);
                String value = filter.substring(pos + 1);
                String[] leagues = value.split(",");
                TreeSet stringSet = new TreeSet();
                for (String league : leagues) {
                    if (league.length() > 0) {
                        stringSet.add(league);
                    }
                }
                tabFilters.put(key, stringSet);
            }
        }

        // Include flags for league tabs and for the today tab are kept apart under tabs.* and
        // today.* keys.
        tabsIncludeGrandSalami = Utils.parseBoolean(properties.getProperty("tabs.include_grand_salami", "true"));
        tabsIncludeProps = Utils.parseBoolean(properties.getProperty("tabs.include_props", "true"));
        tabsIncludeInGame = Utils.parseBoolean(properties.getProperty("tabs.include_in_game", "true"));
        tabsIncludeSeriesPrices = Utils.parseBoolean(properties.getProperty("tabs.include_series_prices", "true"));
        tabsIncludeAddedGame = Utils.parseBoolean(properties.getProperty("tabs.include_added_game", "true"));
        tabsIncludeExtraGame = Utils.parseBoolean(properties.getProperty("tabs.include_extra_game", "true"));
        tabsIncludeFutures = Utils.parseBoolean(properties.getProperty("tabs.include_futures", "false"));
        tabsShowOverUnderSeparately = Utils.parseBoolean(properties.getProperty("tabs.show_over_under_separately", "false"));
        tabsIncludePeriods = Utils.parseBoolean(properties.getProperty("tabs.include_periods", "true"));
        tabsIncludeAlternateLines = Utils.parseBoolean(properties.getProperty("tabs.include_alternate_lines", "true"));
        tabsIncludeTeamTotals = Utils.parseBoolean(properties.getProperty("tabs.include_team_totals", "true"));
        tabsIncludeSpecials = Utils.parseBoolean(properties.getProperty("tabs.include_specials", "true"));
        todayIncludeGrandSalami = Utils.parseBoolean(properties.getProperty("today.include_grand_salami", "true"));
        todayIncludeProps = Utils.parseBoolean(properties.getProperty("today.include_props", "true"));
        todayIncludeInGame = Utils.parseBoolean(properties.getProperty("today.include_in_game", "true"));
        todayIncludeSeriesPrices = Utils.parseBoolean(properties.getProperty("today.include_series_prices", "true"));
        todayIncludeAddedGame = Utils.parseBoolean(properties.getProperty("today.include_added_game", "true"));
        todayIncludeExtraGame = Utils.parseBoolean(properties.getProperty("today.include_extra_game", "true"));
        todayIncludePeriods = Utils.parseBoolean(properties.getProperty("today.include_periods", "true"));
        todayIncludeAlternateLines = Utils.parseBoolean(properties.getProperty("today.include_alternate_lines", "true"));
        todayIncludeTeamTotals = Utils.parseBoolean(properties.getProperty("today.include_team_totals", "true"));
        todayIncludeSpecials = Utils.parseBoolean(properties.getProperty("today.include_specials", "true"));
    }

    // Returns true if the league tabs changed
    public boolean setLeagueTabsAndFilters() {
        // Rebuilds the index arrays from the current leagueTabs list, joins the tab names into the
        // league_tabs string, serializes tabFilters, and stores everything including cut_off_time
        // before comparing, so the table is saved even when nothing changed.
        for (int i = 0; i < 100; i++) {
            leagueTabIndexBySport[i] = -1;
            todayLeagueTabIndex[i] = -1;
        }
        for (int i = 0; i < 1000; i++) {
            leagueTabIndexByLeague[i] = -1;
        }

        String leagueIds = "";
        int size = leagueTabs.size();
        if (size > 0) {
            leagueIds = "";
            String name;
            for (int i = 0; i < size; i++) {
                name = ((NamedCount) leagueTabs.get(i)).name;
                if (i == 0) {
                    leagueIds = name;
                } else {
                    leagueIds = leagueIds + "," + name;
                }

                switch (name.charAt(0)) {
                    // Here B, F and S codes all mark sport tabs, indexed by the digit after the
                    // letter, and L codes mark league tabs by their full number.
                    case 'B' -> leagueTabIndexBySport[(byte) name.charAt(1) - (byte) '0'] = i;
                    case 'F' -> leagueTabIndexBySport[(byte) name.charAt(1) - (byte) '0'] = i;
                    case 'L' -> {
                        int leagueId = Utils.parseIntSafe(name.substring(1));
                        leagueTabIndexByLeague[leagueId] = i;
                    }
                    case 'S' -> leagueTabIndexBySport[(byte) name.charAt(1) - (byte) '0'] = i;
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        String key;
        TreeSet stringSet;
        String separator;
        // Each filter becomes key=ids& with ids in TreeSet order: filters S0T={L1,L2} and S1T={}
        // give S0T=L1,L2&S1T=&, which loadLeagueTabs reads back as the same sets.
        for (Object o : tabFilters.keySet()) {
            key = (String) o;
            stringSet = (TreeSet) tabFilters.get(key);
            sb.append(key).append('=');
            separator = "";
            for (Object o1 : stringSet) {
                String s = (String) o1;
                sb.append(separator).append(s);
                separator = ",";
            }
            sb.append('&');
        }
        String localTabFilters = sb.toString();

        properties.setProperty("league_tabs", leagueIds);
        properties.setProperty("tab_filters", localTabFilters);
        properties.setProperty("tabs.include_grand_salami", "" + tabsIncludeGrandSalami);
        properties.setProperty("tabs.include_props", "" + tabsIncludeProps);
        properties.setProperty("tabs.include_in_game", "" + tabsIncludeInGame);
        properties.setProperty("tabs.include_series_prices", "" + tabsIncludeSeriesPrices);
        properties.setProperty("tabs.include_added_game", "" + tabsIncludeAddedGame);
        properties.setProperty("tabs.include_extra_game", "" + tabsIncludeExtraGame);
        properties.setProperty("tabs.include_futures", "" + tabsIncludeFutures);
        properties.setProperty("tabs.show_over_under_separately", "" + tabsShowOverUnderSeparately);
        properties.setProperty("tabs.include_periods", "" + tabsIncludePeriods);
        properties.setProperty("tabs.include_alternate_lines", "" + tabsIncludeAlternateLines);
        properties.setProperty("tabs.include_team_totals", "" + tabsIncludeTeamTotals);
        properties.setProperty("tabs.include_specials", "" + tabsIncludeSpecials);
        properties.setProperty("today.include_grand_salami", "" + todayIncludeGrandSalami);
        properties.setProperty("today.include_props", "" + todayIncludeProps);
        properties.setProperty("today.include_in_game", "" + todayIncludeInGame);
        properties.setProperty("today.include_series_prices", "" + todayIncludeSeriesPrices);
        properties.setProperty("today.include_added_game", "" + todayIncludeAddedGame);
        properties.setProperty("today.include_extra_game", "" + todayIncludeExtraGame);
        properties.setProperty("today.include_periods", "" + todayIncludePeriods);
        properties.setProperty("today.include_alternate_lines", "" + todayIncludeAlternateLines);
        properties.setProperty("today.include_team_totals", "" + todayIncludeTeamTotals);
        properties.setProperty("today.include_specials", "" + todayIncludeSpecials);
        properties.setProperty("cut_off_time", "" + cutOffTime);
        saveSettings();

        // Only the tab list decides the return value; tabFiltersString is refreshed only when the
        // tab list also changed.
        if (leagueIds.equals(leagueTabsString)) {
            return false;
        }

        this.leagueTabsString = leagueIds;
        this.tabFiltersString = localTabFilters;
        return true;
    }

    /**
     * Takes the tab list as a comma-separated string. The property is stored exactly as given,
     * before the empty-list default below is applied. The list is the session's own, so unlike
     * loadLeagueTabs this converts no codes of older versions.
     */
    public void setLeagueTabs(String leagueIds) {
        for (int i = 0; i < 100; i++) {
            leagueTabIndexBySport[i] = -1;
            todayLeagueTabIndex[i] = -1;
        }
        for (int i = 0; i < 1000; i++) {
            leagueTabIndexByLeague[i] = -1;
        }

        properties.setProperty("league_tabs", leagueIds);
        leagueTabsString = leagueIds;

        leagueTabs.clear();
        if ((leagueTabsString == null || leagueTabsString.length() == 0) && userViews.isEmpty()) {
            leagueTabsString = "S1,S2,S3,S4,S5";
        }

        if (leagueTabsString != null && leagueTabsString.length() > 0) {
            String[] tabs = leagueTabsString.split(",");
            for (int i = 0; i < tabs.length; i++) {
                NamedCount count = new NamedCount();

                // F and S codes index the sport array by the digit after the letter and L codes
                // index the league array by their full number.
                switch (tabs[i].charAt(0)) {
                    case 'F' -> leagueTabIndexBySport[(byte) tabs[i].charAt(1) - (byte) '0'] = i;
                    case 'L' -> {
                        int leagueId = Utils.parseIntSafe(tabs[i].substring(1));
                        leagueTabIndexByLeague[leagueId] = i;
                    }
                    case 'S' -> leagueTabIndexBySport[(byte) tabs[i].charAt(1) - (byte) '0'] = i;
                }

                count.name = tabs[i];
                leagueTabs.add(count);
            }
        }
        saveSettings();
    }

    /**
     * Parses today_tab_leagues into NamedCount entries and collects the ids of G and L entries
     * into todayLeagueIds; S entries stay in the list but contribute no id. cut_off_time defaults
     * to 3 here although the field starts at 0.
     */
    public void loadTodayTabs() {
        todayTabLeaguesString = properties.getProperty("today_tab_leagues",
                "S0,S1,L1,L2,L13,L16,L18,S2,L3,L4,L8,L17,L27,S3,L5,L6,L28,S4,L7,L15,S5,L9,L10,L11,L12,L14,L19,L26");

        todayTabLeagues.clear();
        todayLeagueIds.clear();
        if (todayTabLeaguesString != null && todayTabLeaguesString.length() > 0) {
            String[] leagues = todayTabLeaguesString.split(",");
            NamedCount count;
            for (String tab : leagues) {
                count = new NamedCount();
                count.name = tab;
                todayTabLeagues.add(count);
                if (tab.startsWith("G") || tab.startsWith("L")) {
                    todayLeagueIds.add(Utils.parseIntSafe(tab.substring(1)));
                }
            }
        }

        cutOffTime = Utils.parseIntSafe(properties.getProperty("cut_off_time", "3"));
    }

    // Returns true if the today tab leagues changed
    public boolean saveTodayTabs() {
        // Rebuilds todayLeagueIds from the current list while joining names, stores the list and
        // cut_off_time, saves, and reports a change by comparing with todayTabLeaguesString, which
        // is refreshed only on a change.
        todayLeagueIds.clear();

        String leagueIds = "";
        int size = todayTabLeagues.size();
        if (size > 0) {
            leagueIds = "";
            String name;
            for (int i = 0; i < size; i++) {
                name = ((NamedCount) todayTabLeagues.get(i)).name;
                if (i == 0) {
                    leagueIds = name;
                } else {
                    leagueIds = leagueIds + "," + name;
                }
                if (name.startsWith("G") || name.startsWith("L")) {
                    todayLeagueIds.add(Utils.parseIntSafe(name.substring(1)));
                }
            }
        }

        properties.setProperty("today_tab_leagues", leagueIds);
        properties.setProperty("cut_off_time", "" + cutOffTime);
        saveSettings();

        if (leagueIds.equals(todayTabLeaguesString)) {
            return false;
        }

        this.todayTabLeaguesString = leagueIds;
        return true;
    }

    /**
     * Reads user_view.length views. A view whose trimmed name is empty is dropped, but position
     * still records its stored index i, so positions can skip numbers.
     */
    public void loadUserViews() {
        int size = Utils.parseIntSafe(properties.getProperty("user_view.length", "0"));
        userViews.clear();
        TreeSet userViewStrings = new TreeSet();
        String name;

        for (int i = 0; i < size; i++) {
            RowData view = new RowData();

            view.text = properties.getProperty("user_view." + i);
            view.name = properties.getProperty("user_view." + i + ".name", "My View").trim();
            // add_headers is held in RowData.enabled and removed_headers in RowData.code;
            // saveUserViews writes them back under the same keys.
            view.enabled = Utils.parseBoolean(properties.getProperty("user_view." + i + ".add_headers", "true"));
            view.code = properties.getProperty("user_view." + i + ".removed_headers", "");

            view.position = i;

            if (view.name.length() > 0) {
                // Name must be unique as it is used to identify the view
                name = view.name;
                // Names identify views, so duplicates get 1 appended until unique: three views
                // named My View become My View, My View1 and My View11.
                while (userViewStrings.contains(name)) {
                    name += "1";
                }
                view.name = name;

                userViews.add(view);
                userViewsByName.put(view.name, view);
                userViewStrings.add(view.name);
            }
        }

        // These include flags apply to all user views together, not to each view.
        userViewInGame = Utils.parseBoolean(properties.getProperty("user_view.in_game", "true"));
        userViewSeriesPrice = Utils.parseBoolean(properties.getProperty("user_view.series_price", "true"));
        userViewAddedGame = Utils.parseBoolean(properties.getProperty("user_view.added_game", "true"));
        userViewExtraGame = Utils.parseBoolean(properties.getProperty("user_view.extra_game", "true"));
        userViewFCS = Utils.parseBoolean(properties.getProperty("user_view.FCS", "true"));
    }

    /**
     * Removes one entry, built from the date header and key that pruneViewEntries passes as
     * sport-league, from the comma list in view.text, whether it is the only entry, the first, the
     * last or in the middle: removing B from A,B,C turns ,B, into , and gives A,C. An id that is
     * not in the list leaves the text unchanged.
     */
    private void removeLeagueFromView(RowData view, String sport, int league) {
        String id = sport + "-" + league;
        if (view.text.equals(id)) {
            view.text = "";
        } else if (view.text.startsWith(id + ",")) {
            view.text = view.text.replaceFirst(id + ",", "");
        } else if (view.text.endsWith("," + id)) {
            view.text = view.text.substring(0, view.text.length() - id.length() - 1);
        } else {
            view.text = view.text.replaceFirst("," + id + ",", ",");
        }
    }

    /**
     * The same four-case removal for the ~ separated list in view.code: removing H2 from H1~H2~H3
     * gives H1~H3.
     */
    private void removeHeaderFromView(RowData view, String header) {
        if (view.code.equals(header)) {
            view.code = "";
        } else if (view.code.startsWith(header + "~")) {
            view.code = view.code.replaceFirst(header + "~", "");
        } else if (view.code.endsWith("~" + header)) {
            view.code = view.code.substring(0, view.code.length() - header.length() - 1);
        } else {
            view.code = view.code.replaceFirst("~" + header + "~", "~");
        }
    }

    // Removes entries whose event date no longer matches, and removed headers that can no longer be found
    private void pruneViewEntries(RowData view) {
        // Each view.text entry longer than 11 characters is read as a 10-character date header,
        // one separator character and a key; the key is looked up as an event, then as a prop, and
        // the entry is dropped when neither exists or the formatted start date differs from the
        // header. The loop walks the split taken before any removal, so removals do not shift it.
        String[] pairs = view.text.split(",");
        int sz = pairs.length;
        String head_date;
        int eventKey;
        Event event;
        Prop prop;
        for (int i = 0; i < sz; i++) {
            if (pairs[i].length() > 11) {
                head_date = pairs[i].substring(0, 10);
                eventKey = Utils.parseIntSafe(pairs[i].substring(11));
                event = (Event) Main.gridModel.schedule.getEvents().get(eventKey);
                if (event != null) {
                    if (!Utils.formatDate(event.getStartDate()).equals(pairs[i].substring(0, 10))) {
                        removeLeagueFromView(view, head_date, eventKey);
                    }
                } else {
                    prop = (Prop) Main.gridModel.schedule.getProps().get(eventKey);
                    if (prop != null) {
                        if (!Utils.formatDate(prop.getEvent().getStartDate()).equals(pairs[i].substring(0, 10))) {
                            removeLeagueFromView(view, head_date, eventKey);
                        }
                    } else {
                        removeLeagueFromView(view, head_date, eventKey);
                    }
                }
            }
        }

        // Header codes longer than 13 characters are dropped from view.code when
        // Main.gridModel.store has no row with that key; shorter codes are kept without a check.
        if (view.code != null) {
            pairs = view.code.split("~");
            sz = pairs.length;
            String header;
            for (int i = 0; i < sz; i++) {
                if (!(pairs[i].length() <= 13)) {
                    header = pairs[i];
                    if (Main.gridModel.store.getRowByKey(header) == null) {
                        removeHeaderFromView(view, header);
                    }
                }
            }
        }
    }

    /**
     * Prunes each view against the current schedule before writing it, so saving needs
     * Main.gridModel loaded; views are renumbered from 0 in list order.
     */
    public void saveUserViews() {
        int size = userViews.size();
        properties.setProperty("user_view.length", "" + size);

        RowData view;
        for (int i = 0; i < size; i++) {
            view = (RowData) userViews.get(i);
            pruneViewEntries(view);
            properties.setProperty("user_view." + i, view.text);
            properties.setProperty("user_view." + i + ".name", view.name);
            properties.setProperty("user_view." + i + ".add_headers", "" + view.enabled);
            properties.setProperty("user_view." + i + ".removed_headers", "" + view.code);
        }

        properties.setProperty("user_view.in_game", "" + userViewInGame);
        properties.setProperty("user_view.series_price", "" + userViewSeriesPrice);
        properties.setProperty("user_view.added_game", "" + userViewAddedGame);
        properties.setProperty("user_view.extra_game", "" + userViewExtraGame);
        properties.setProperty("user_view.FCS", "" + userViewFCS);

        saveSettings();
    }

    /**
     * Reads my_column.length numbered entries into myColumns keyed by slot; two entries with the
     * same slot collapse to the last one read, and the type is parsed by Sportsbook_Type constant
     * name.
     */
    public void loadMyColumns() {
        int size = Utils.parseIntSafe(properties.getProperty("my_column.length", "0"));
        myColumns.clear();
        SportsbookSlot myColumn;
        for (int i = 0; i < size; i++) {
            myColumn = new SportsbookSlot();
            myColumn.name = properties.getProperty("my_column." + i + ".name", "MyCol");
            // A missing id defaults to slot 901 and a missing type to NOTES.
            myColumn.slot = Utils.parseIntSafe(properties.getProperty("my_column." + i + ".id", "901"));
            myColumn.type = Sportsbook_Type.valueOf(properties.getProperty("my_column." + i + ".type", "NOTES"));
            myColumns.put(myColumn.slot, myColumn);
        }
    }

    /**
     * Takes the count from this instance but iterates Main.settings.myColumns, so it relies on
     * this instance being Main.settings; entries are numbered in ascending slot order.
     */
    public void saveMyColumns() {
        int size = myColumns.size();
        properties.setProperty("my_column.length", "" + size);
        int i = 0;
        for (Object o : Main.settings.myColumns.values()) {
            SportsbookSlot myColumn = (SportsbookSlot) o;
            properties.setProperty("my_column." + i + ".name", myColumn.name);
            properties.setProperty("my_column." + i + ".id", "" + myColumn.slot);
            properties.setProperty("my_column." + i + ".type", myColumn.type.name());
            i++;
        }
        saveSettings();
    }

    /**
     * Before storing, keeps only view.text entries longer than 11 characters and view.code entries
     * longer than 13, the lengths pruneViewEntries treats as real entries, so an entry of exactly
     * 11 characters is dropped. The view is then set at index which, or appended at the end when
     * which is at or past the size, the shared include flags are set, and all views are saved.
     */
    public void setUserView(int which,
            RowData view,
            boolean inGame,
            boolean seriesPrice,
            boolean addedGame,
            boolean extraGame,
            boolean fcs) {
        String[] pairs = view.text.split(",");
        int sz = pairs.length;
        String text = "";
        boolean first = true;
        for (int i = 0; i < sz; i++) {
            if (pairs[i].length() > 11) {
                if (first) {
                    first = false;
                } else {
                    text = text + ",";
                }
                text = text + pairs[i];
            }
        }
        view.text = text;

        String code = view.code;
        if (code != null) {
            pairs = code.split("~");
            sz = pairs.length;
            String code2 = "";
            first = true;
            for (int i = 0; i < sz; i++) {
                if (pairs[i].length() > 13) {
                    if (first) {
                        first = false;
                    } else {
                        code2 = code2 + "~";
                    }
                    code2 = code2 + pairs[i];
                }
            }
            view.code = code2;
        }

        if (which >= userViews.size()) {
            userViews.add(view);
        } else {
            userViews.set(which, view);
        }

        userViewInGame = inGame;
        userViewSeriesPrice = seriesPrice;
        userViewAddedGame = addedGame;
        userViewExtraGame = extraGame;
        userViewFCS = fcs;

        saveUserViews();
    }

    /**
     * A column with a slot already in the map replaces that entry.
     */
    public void addMyColumn(SportsbookSlot myColumn) {
        myColumns.put(myColumn.slot, myColumn);
        saveMyColumns();
    }

    /**
     * Removes view which from the list and the name index, updates each SportFrame's tabs, then
     * deletes the highest numbered user_view keys, since saveUserViews rewrites the remaining
     * views from index 0 and would otherwise leave the last index behind.
     */
    public void removeUserView(int which) {
        int size = userViews.size();
        // which must be a valid index; ArrayList.remove throws IndexOutOfBoundsException
        // otherwise.
        RowData view = (RowData) userViews.remove(which);
        userViewsByName.remove(view.name);

        // When no league tabs and no views remain, the tabs are reloaded from the stored list and
        // the grid of registry 0 is rebuilt. Each frame then rebuilds its tabs, keeping the selected tab, or
        // moving it back one if it pointed past the remaining views.
        if ((leagueTabsString == null || leagueTabsString.length() == 0) && userViews.isEmpty()) {
            loadLeagueTabs();

            Main.refreshGrid(0);

            SportFrame frame;
            for (int i = 0, size1 = Main.sportFrames.size(); i < size1; i++) {
                frame = (SportFrame) Main.sportFrames.get(i);
                synchronized (frame.sports_TabbedPane_sync) {
                    int tab = frame.getSportsTabbedPane().getSelectedIndex();
                    frame.initializeTabs();

                    frame.getSportsTabbedPane().setSelectedIndex(-1);
                    if (tab >= Main.settings.userViews.size() + frame.start_of_myviews) {
                        frame.getSportsTabbedPane().setSelectedIndex(tab - 1);
                    } else {
                        frame.getSportsTabbedPane().setSelectedIndex(tab);
                    }
                }
            }
        } else {
            // Each frame loses the panel and tab at which + start_of_myviews and the tabs menu
            // item one position later; the menu items after it get action commands one lower. With
            // which 0 and start_of_myviews 5, panel 5 and menu item 6 go, and the item that moves
            // into position 6 gets command 5.
            JMenuItem item;
            SportFrame frame;
            for (int i = 0, size1 = Main.sportFrames.size(); i < size1; i++) {
                frame = (SportFrame) Main.sportFrames.get(i);
                synchronized (frame.sport_Panels_sync) {
                    frame.sport_Panels.remove(which + frame.start_of_myviews);
                }
                synchronized (frame.sports_TabbedPane_sync) {
                    frame.getSportsTabbedPane().remove(which + frame.start_of_myviews);
                }
                frame.getTabsMenu().remove(which + frame.start_of_myviews + 1);

                for (int j = which + frame.start_of_myviews + 1; j < frame.getTabsMenu().getItemCount(); j++) {
                    item = frame.getTabsMenu().getItem(j);
                    if (item != null) {
                        item.setActionCommand("" + (j - 1));
                    }
                }
            }
        }

        properties.remove("user_view." + (size - 1));
        properties.remove("user_view." + (size - 1) + ".name");
        properties.remove("user_view." + (size - 1) + ".add_headers");
        saveUserViews();
    }

    /**
     * Removes by the slot boxed as Integer, the key type of myColumns, lets FixedScrollData drop
     * the column, and deletes the highest numbered my_column keys because saveMyColumns rewrites
     * the rest from index 0.
     */
    public void removeMyColumn(SportsbookSlot myColumn) {
        int size = myColumns.size();
        Main.settings.myColumns.remove(Integer.valueOf(myColumn.slot));
        FixedScrollData.removeForColumn(myColumn);
        properties.remove("my_column." + (size - 1) + ".id");
        properties.remove("my_column." + (size - 1) + ".name");
        properties.remove("my_column." + (size - 1) + ".type");
        saveMyColumns();
    }

    public void loadZoom() {
        zoomDisplay = Utils.parseBoolean(properties.getProperty("display.zoom", "false"));
    }

    public void saveZoom() {
        properties.setProperty("display.zoom", "" + zoomDisplay);
        saveSettings();
    }

    public void loadMaxView() {
        // Stored as 1 or 0 rather than true/false; any value other than 1 reads as false, and a
        // missing key reads as 1.
        shrinkTeamName = Utils.parseIntSafe(properties.getProperty("max_view.shrink_team_name", "1")) == 1;
        removeTimeColumn = Utils.parseIntSafe(properties.getProperty("max_view.remove_time_column", "1")) == 1;
        removeOpenerColumns = Utils.parseIntSafe(properties.getProperty("max_view.remove_opener_columns", "1")) == 1;
    }

    public void setMaxView(boolean shrinkTeamName, boolean removeTimeColumn, boolean removeOpenerColumns) {
        this.shrinkTeamName = shrinkTeamName;
        this.removeTimeColumn = removeTimeColumn;
        this.removeOpenerColumns = removeOpenerColumns;

        properties.setProperty("max_view.shrink_team_name", shrinkTeamName ? "1" : "0");
        properties.setProperty("max_view.remove_time_column", removeTimeColumn ? "1" : "0");
        properties.setProperty("max_view.remove_opener_columns", removeOpenerColumns ? "1" : "0");
        saveSettings();
    }

    public void loadShowFullGame() {
        showFullGame = Utils.parseBoolean(properties.getProperty("display.show_full_game", "false"));
    }

    public void setShowFullGame(boolean _showFullGame) {
        this.showFullGame = _showFullGame;
        properties.setProperty("display.show_full_game", "" + _showFullGame);
        saveSettings();
    }

    public void loadNoticesOnTop() {
        noticesOnTop = Utils.parseBoolean(properties.getProperty("display.notices_on_top", "false"));
    }

    public void setNoticesOnTop(boolean _noticesOnTop) {
        noticesOnTop = _noticesOnTop;
        properties.setProperty("display.notices_on_top", "" + _noticesOnTop);
        saveSettings();
    }

    public void loadRemove100() {
        remove100 = Utils.parseBoolean(properties.getProperty("display.remove_100", "true"));
    }

    public void setRemove100(boolean _remove100) {
        remove100 = _remove100;
        properties.setProperty("display.remove_100", "" + _remove100);
        saveSettings();
    }

    /**
     * The no_110 flags default to false here although their static fields start true.
     */
    public void loadTotalOptions() {
        rememberTotalSelection = Utils.parseBoolean(properties.getProperty("display.remember_total_selection", "false"));
        showSideMoney = Utils.parseBoolean(properties.getProperty("display.total.show_side_money", "true"));
        showSideMoneyNo110 = Utils.parseBoolean(properties.getProperty("display.total.show_side_money_no_110", "false"));
        showMoney = Utils.parseBoolean(properties.getProperty("display.total.show_money", "true"));
        showMoneyNo110 = Utils.parseBoolean(properties.getProperty("display.total.show_money_no_110", "false"));
    }

    public void saveTotalOptions() {
        properties.setProperty("display.remember_total_selection", "" + rememberTotalSelection);
        properties.setProperty("display.total.show_side_money", "" + showSideMoney);
        properties.setProperty("display.total.show_side_money_no_110", "" + showSideMoneyNo110);
        properties.setProperty("display.total.show_money", "" + showMoney);
        properties.setProperty("display.total.show_money_no_110", "" + showMoneyNo110);
        saveSettings();
    }

    public void loadMoveStartedToBottom() {
        // The same key is read again by loadTimeOrder later in loadAll, so both methods produce
        // the same value.
        moveStartedToBottom = Utils.parseBoolean(properties.getProperty("display.move_started_games_to_bottom", "false"));
    }

    public void setMoveStartedToBottom(boolean _moveStartedToBottom) {
        moveStartedToBottom = _moveStartedToBottom;
        properties.setProperty("display.move_started_games_to_bottom", "" + _moveStartedToBottom);
        saveSettings();
    }

    /**
     * Besides the halftime display flags, reads sounds.half_time and sounds.half_time_stats and
     * the halftime header colors into Main.session, repeating what loadColors read from the same
     * keys with the same defaults. loadSounds relies on soundHalfTimeGame, displayHalfTimeStats
     * and moveHalfTimeToTop read here.
     */
    public void loadHalftime() {
        moveHalfTimeToTop = Utils.parseBoolean(properties.getProperty("display.move_half_time_games_to_top", "true"));
        halfTimeSortByTime = Utils.parseBoolean(properties.getProperty("display.half_time_games_sort_by_time", "true"));
        halfTimeCounter = Utils.parseBoolean(properties.getProperty("display.half_time_counter", "true"));
        halfTimeCounterNegative = Utils.parseBoolean(properties.getProperty("display.half_time_counter_negative", "true"));
        halfTimeCountUp = Utils.parseBoolean(properties.getProperty("display.half_time_count_up", "false"));
        halfTimeSecondsBefore = Utils.parseIntSafe(properties.getProperty("display.half_time_seconds_before", "0"));
        halfTimeSecondsAfter = Utils.parseIntSafe(properties.getProperty("display.half_time_seconds_after", "0"));
        soundHalfTimeGame = Utils.parseBoolean(properties.getProperty("sounds.half_time", "true"));
        soundHalfTimeStats = Utils.parseBoolean(properties.getProperty("sounds.half_time_stats", "true"));

        displayHalfTimeLines = Utils.parseBoolean(properties.getProperty("display.display_half_time_lines", "true"));
        displayHalfTimeStats = Utils.parseBoolean(properties.getProperty("display.display_half_time_stats", "true"));
        Main.session.halfTimeBackground = Utils.parseHexColor(properties.getProperty("colors.half_time.background", "0000CC"));
        Main.session.halfTimeForeground = Utils.parseHexColor(properties.getProperty("colors.half_time.foreground", "FFFFFF"));
    }

    /**
     * Copies the panel's values into fields, Main.session and the table but does not call
     * saveSettings, so they reach storage with the next save of any kind. moveHalfTimeToTop and
     * displayHalfTimeStats are not taken from the panel.
     */
    public void setHalftime(HalftimePanel halftimePanel) {
        halfTimeSortByTime = halftimePanel.isSortByTime();
        halfTimeCounter = halftimePanel.isShowCounter();
        halfTimeCounterNegative = halftimePanel.isNegativeCounter();
        halfTimeCountUp = halftimePanel.isCountUp();
        halfTimeSecondsBefore = Utils.parseIntSafe(halftimePanel.getSecondsBefore());
        halfTimeSecondsAfter = Utils.parseIntSafe(halftimePanel.getSecondsAfter());
        displayHalfTimeLines = halftimePanel.isShowLineInGame();
        Main.session.halfTimeBackground = halftimePanel.getHeaderBackground();
        Main.session.halfTimeForeground = halftimePanel.getHeaderForeground();

        properties.setProperty("display.half_time_games_sort_by_time", "" + halfTimeSortByTime);
        properties.setProperty("display.half_time_counter", "" + halfTimeCounter);
        properties.setProperty("display.half_time_counter_negative", "" + halfTimeCounterNegative);
        properties.setProperty("display.half_time_count_up", "" + halfTimeCountUp);
        properties.setProperty("display.half_time_seconds_before", "" + halfTimeSecondsBefore);
        properties.setProperty("display.half_time_seconds_after", "" + halfTimeSecondsAfter);
        properties.setProperty("display.display_half_time_lines", "" + displayHalfTimeLines);
        properties.setProperty("colors.half_time.background", Utils.toHexColor(Main.session.halfTimeBackground));
        properties.setProperty("colors.half_time.foreground", Utils.toHexColor(Main.session.halfTimeForeground));
    }

    public void loadLineTypes() {
        // Reads a remembered line type per tab: the first leagueTabs.size() positions come from
        // tabs.i.line_type into NamedCount.count, the rest from user_view.k.line_type into
        // RowData.priority, k counting from 0 among the views. With 5 league tabs and 2 views,
        // position 6 reads user_view.1.line_type.
        rememberLineType = Utils.parseBoolean(properties.getProperty("remember_line_type", "true"));
        int size = leagueTabs.size();
        int views = size + userViews.size();
        for (int i = 0; i < views; i++) {
            if (i < size) {
                ((NamedCount) leagueTabs.get(i)).count = Utils.parseIntSafe(properties.getProperty("tabs." + i + ".line_type", "0"));
            } else {
                ((RowData) userViews.get(i - size)).priority = Utils.parseIntSafe(properties.getProperty("user_view." + (i - size) + ".line_type", "0"));
            }
        }
    }

    /**
     * Also snapshots the current line type of each tab of Main.sportFrame, taking TabSlot.window
     * from each panel that exists, into the keys loadLineTypes reads; other frames are not
     * consulted. sport_Panels_sync keeps the panel list stable while it is read.
     */
    public void setRememberLineType(boolean _rememberLineType) {
        this.rememberLineType = _rememberLineType;
        properties.setProperty("remember_line_type", "" + this.rememberLineType);

        // Set the line type now to match the windows
        int size = leagueTabs.size();
        int views = size + userViews.size();
        TabSlot tabSlot;
        if (Main.sportFrame != null) {
            synchronized (Main.sportFrame.sport_Panels_sync) {
                if (Main.sportFrame.sport_Panels != null) {
                    for (int i = 0; i < views; i++) {
                        if (i < Main.sportFrame.sport_Panels.size()) {
                            tabSlot = (TabSlot) Main.sportFrame.sport_Panels.get(i);
                            if (tabSlot != null) {
                                if (i < size) {
                                    properties.setProperty("tabs." + i + ".line_type", "" + tabSlot.window);
                                } else {
                                    properties.setProperty("user_view." + (i - size) + ".line_type", "" + tabSlot.window);
                                }
                            }
                        }
                    }
                }
            }
        }
        saveSettings();
    }

    public void loadScrollbarPosition() {
        rememberScrollbarPosition = Utils.parseBoolean(properties.getProperty("remember_vertical_scrollbar_position", "false"));
    }

    public void setRememberScrollbarPosition(boolean _rememberScrollbarPosition) {
        this.rememberScrollbarPosition = _rememberScrollbarPosition;
        properties.setProperty("remember_vertical_scrollbar_position", "" + rememberScrollbarPosition);
        saveSettings();
    }

    public void loadTakebackColors() {
        disableTakebackColors = Utils.parseBoolean(properties.getProperty("display.disable_takeback_colors", "false"));
    }

    public void setDisableTakebackColors(boolean _disableTakebackColors) {
        disableTakebackColors = _disableTakebackColors;
        properties.setProperty("display.disable_takeback_colors", "" + _disableTakebackColors);
        saveSettings();
    }

    /**
     * Not called by loadAll. For STANDARD it sets a 120000 ms base and reloads the three times
     * with it: a stored 120 gives 120 * 1000 + 120000 = 240000 ms. It writes into changeTimes, so
     * loadChangeColors must have allocated the array first.
     */
    public void loadChangeTimes() {
        switch (service) {
            case STANDARD:
                changeTimeBase = 120000;
                changeTimes[0] = (Utils.parseIntSafe(properties.getProperty("times.changes.0", "120"))) * 1000 + changeTimeBase;
                changeTimes[1] = (Utils.parseIntSafe(properties.getProperty("times.changes.1", "300"))) * 1000 + changeTimeBase;
                changeTimes[2] = (Utils.parseIntSafe(properties.getProperty("times.changes.2", "600"))) * 1000 + changeTimeBase;
                break;
            default:
                break;
        }
    }

    /**
     * Allocates and fills changeColors and changeTimes. Defaults come from colorPalette rows 0, 1
     * and 2 for the first three steps and row 6 for the fourth, each row read as background then
     * foreground. The times use changeTimeBase as it stands, 0 unless loadChangeTimes ran before,
     * so a stored 300 gives 300000 ms.
     */
    public void loadChangeColors() {
        changeColors = new Color[4][2];
        changeTimes = new int[3];

        changeColors[0][0] = Utils.parseHexColor(properties.getProperty("colors.changes.0.background", Utils.toHexColor(colorPalette[0][0])));
        changeColors[0][1] = Utils.parseHexColor(properties.getProperty("colors.changes.0.foreground", Utils.toHexColor(colorPalette[0][1])));
        changeColors[1][0] = Utils.parseHexColor(properties.getProperty("colors.changes.1.background", Utils.toHexColor(colorPalette[1][0])));
        changeColors[1][1] = Utils.parseHexColor(properties.getProperty("colors.changes.1.foreground", Utils.toHexColor(colorPalette[1][1])));
        changeColors[2][0] = Utils.parseHexColor(properties.getProperty("colors.changes.2.background", Utils.toHexColor(colorPalette[2][0])));
        changeColors[2][1] = Utils.parseHexColor(properties.getProperty("colors.changes.2.foreground", Utils.toHexColor(colorPalette[2][1])));
        changeColors[3][0] = Utils.parseHexColor(properties.getProperty("colors.changes.3.background", Utils.toHexColor(colorPalette[6][0])));
        changeColors[3][1] = Utils.parseHexColor(properties.getProperty("colors.changes.3.foreground", Utils.toHexColor(colorPalette[6][1])));

        changesBackToBackground = Utils.parseBoolean(properties.getProperty("colors.changes.back_to_background", "false"));

        changeTimes[0] = (Utils.parseIntSafe(properties.getProperty("times.changes.0", "120"))) * 1000 + changeTimeBase;
        changeTimes[1] = (Utils.parseIntSafe(properties.getProperty("times.changes.1", "300"))) * 1000 + changeTimeBase;
        changeTimes[2] = (Utils.parseIntSafe(properties.getProperty("times.changes.2", "600"))) * 1000 + changeTimeBase;
    }

    /**
     * changesBackToBackground is derived rather than taken from the field: it becomes true exactly
     * when the fourth background's hex string is FFFFFF. Times are stored as seconds with the base
     * removed, so 240000 ms with a 120000 base is stored as 120.
     */
    public void saveChangeColors() {
        properties.setProperty("colors.changes.0.background", Utils.toHexColor(changeColors[0][0]));
        properties.setProperty("colors.changes.0.foreground", Utils.toHexColor(changeColors[0][1]));
        properties.setProperty("colors.changes.1.background", Utils.toHexColor(changeColors[1][0]));
        properties.setProperty("colors.changes.1.foreground", Utils.toHexColor(changeColors[1][1]));
        properties.setProperty("colors.changes.2.background", Utils.toHexColor(changeColors[2][0]));
        properties.setProperty("colors.changes.2.foreground", Utils.toHexColor(changeColors[2][1]));
        properties.setProperty("colors.changes.3.background", Utils.toHexColor(changeColors[3][0]));
        properties.setProperty("colors.changes.3.foreground", Utils.toHexColor(changeColors[3][1]));

        changesBackToBackground = Utils.toHexColor(changeColors[3][0]).equals("FFFFFF");
        properties.setProperty("colors.changes.back_to_background", "" + changesBackToBackground);

        properties.setProperty("times.changes.0", "" + (changeTimes[0] - changeTimeBase) / 1000);
        properties.setProperty("times.changes.1", "" + (changeTimes[1] - changeTimeBase) / 1000);
        properties.setProperty("times.changes.2", "" + (changeTimes[2] - changeTimeBase) / 1000);

        saveSettings();
    }

    public void loadVolume() {
        volume = Utils.parseIntSafe(properties.getProperty("volume", "0"));
        PlayWave.masterGain = volume;
    }

    public void saveVolume() {
        PlayWave.masterGain = volume;
        properties.setProperty("volume", "" + volume);
        saveSettings();
    }

    /**
     * Reads each event's group of keys. Several defaults depend on values read just before: an
     * alert string defaults to a fixed pattern only while the matching sound flag is on and to an
     * empty string otherwise, revised lineups follow the lineups flag, and halftime follows
     * soundHalfTimeGame and displayHalfTimeStats from loadHalftime.
     */
    public void loadSounds() {
        // Sounds & Alerts
        emailAddress = properties.getProperty("email.address", "");
        emailFormat = properties.getProperty("email.format", "text/html");
        lineChangeBooks = properties.getProperty("sounds.line_changes.books", "");

        soundLineChanges = Utils.parseBoolean(properties.getProperty("sounds.line_changes", "true"));
        soundLineChangesDefault = Utils.parseBoolean(properties.getProperty("sounds.line_changes.default", "true"));
        soundLineChangesFile = properties.getProperty("sounds.line_changes.file", "");
        alertLineChanges = properties.getProperty("alerts.line_changes", soundLineChanges ? "S0=1,1," : "");
        alertLineChangesEnabled = properties.getProperty("alerts.line_changes.enabled", "S0");

        soundNotices = Utils.parseBoolean(properties.getProperty("sounds.notices", "true"));
        soundNoticesDefault = Utils.parseBoolean(properties.getProperty("sounds.notices.default", "true"));
        soundNoticesFile = properties.getProperty("sounds.notices.file", "");
        alertNotices = properties.getProperty("alerts.notices", soundNotices ? "S0=1,1,1," : "");
        alertNoticesEnabled = properties.getProperty("alerts.notices.enabled", "S0");
        emailNotices = properties.getProperty("email.notices", "");

        // Steam play and time change sounds default to on only when the static useDefaultSounds is
        // set before loading.
        soundSteamPlay = Utils.parseBoolean(properties.getProperty("sounds.steam_play", useDefaultSounds ? "true" : "false"));
        soundSteamPlayDefault = Utils.parseBoolean(properties.getProperty("sounds.steam_play.default", useDefaultSounds ? "true" : "false"));
        soundSteamPlayFile = properties.getProperty("sounds.steam_play.file", "");
        alertSteamPlay = properties.getProperty("alerts.steam_play", soundSteamPlay ? "S0=1,1,1," : "");
        alertSteamPlayEnabled = properties.getProperty("alerts.steam_play.enabled", "S0");
        emailSteamPlay = properties.getProperty("email.steam_play", "");

        soundSystemPlay = Utils.parseBoolean(properties.getProperty("sounds.system_play", "false"));
        soundSystemPlayDefault = Utils.parseBoolean((properties.getProperty("sounds.system_play.default", "false")));
        soundSystemPlayFile = properties.getProperty("sounds.system_play.file", "");
        alertSystemPlay = properties.getProperty("alerts.system_play", soundSystemPlay ? "S0=1,1,1," : "");
        alertSystemPlayEnabled = properties.getProperty("alerts.system_play.enabled", "S0");
        emailSystemPlay = properties.getProperty("email.system_play", "");
        alertSystemPlayIncluded = properties.getProperty("alerts.system_play.included", soundSystemPlay ? "S0=1,2,3,6,7,8,9,0," : "");
        dailySystemPlayEnabled = Utils.parseBoolean(properties.getProperty("daily.system_play.enabled", "false"));
        dailySystemPlayTime = properties.getProperty("daily.system_play.time", "08:00am");
        dailySystemPlayAlert = properties.getProperty("daily.system_play.alert", "");
        dailySystemPlayPlays = properties.getProperty("daily.system_play.plays", "");
        dailySystemPlaySportsbooks = properties.getProperty("daily.system_play.sportsbooks", "");

        soundTimeChange = Utils.parseBoolean(properties.getProperty("sounds.time_change", useDefaultSounds ? "true" : "false"));
        soundTimeChangeDefault = Utils.parseBoolean(properties.getProperty("sounds.time_change.default", useDefaultSounds ? "true" : "false"));
        soundTimeChangeFile = properties.getProperty("sounds.time_change.file", "");
        alertTimeChange = properties.getProperty("alerts.time_change", soundTimeChange ? "S0=1,1,1," : "");
        alertTimeChangeEnabled = properties.getProperty("alerts.time_change.enabled", "S0");
        emailTimeChange = properties.getProperty("email.time_change", "");

        soundFinal = Utils.parseBoolean(properties.getProperty("sounds.final", "true"));
        soundFinalDefault = Utils.parseBoolean(properties.getProperty("sounds.final.default", "true"));
        soundFinalFile = properties.getProperty("sounds.final.file", "");
        alertFinal = properties.getProperty("alerts.final", soundFinal ? "S0=1,1,1," : "");
        alertFinalEnabled = properties.getProperty("alerts.final.enabled", "S0&S5");
        emailFinal = properties.getProperty("email.final", "");

        soundLineups = Utils.parseBoolean(properties.getProperty("sounds.lineups", "true"));
        soundLineupsDefault = Utils.parseBoolean(properties.getProperty("sounds.lineups.default", "true"));
        soundLineupsFile = properties.getProperty("sounds.lineups.file", "");
        alertLineups = properties.getProperty("alerts.lineups", soundLineups ? "S0=1,1," : "");
        alertLineupsEnabled = properties.getProperty("alerts.lineups.enabled", "S0");
        emailLineups = properties.getProperty("email.lineups", "");

        // Defaults to the value soundLineups was just read as.
        soundRevisedLineups = Utils.parseBoolean(properties.getProperty("sounds.revised_lineups", "" + soundLineups));
        soundRevisedLineupsDefault = Utils.parseBoolean(properties.getProperty("sounds.revised_lineups.default", "true"));
        soundRevisedLineupsFile = properties.getProperty("sounds.revised_lineups.file", "");
        alertRevisedLineups = properties.getProperty("alerts.revised_lineups", soundRevisedLineups ? "S0=1,1," : "");
        emailRevisedLineups = properties.getProperty("email.revised_lineups", "");

        soundUmpires = Utils.parseBoolean(properties.getProperty("sounds.umpires", "true"));
        soundUmpiresDefault = Utils.parseBoolean(properties.getProperty("sounds.umpires.default", "true"));
        soundUmpiresFile = properties.getProperty("sounds.umpires.file", "");
        alertUmpires = properties.getProperty("alerts.umpires", soundUmpires ? "S0=1,1," : "");
        alertUmpiresEnabled = properties.getProperty("alerts.umpires.enabled", "S0");
        emailUmpires = properties.getProperty("email.umpires", "");

        // Defaults to soundHalfTimeGame, read by loadHalftime from sounds.half_time.
        soundHalftime = Utils.parseBoolean(properties.getProperty("sounds.halftime", "" + soundHalfTimeGame));
        soundHalftimeDefault = Utils.parseBoolean(properties.getProperty("sounds.halftime.default", "true"));
        soundHalftimeFile = properties.getProperty("sounds.halftime.file", "");
        // Builds the default from two flags: with stats shown and the halftime sound on it is
        // S0=1,1, and with both off S0=0,0,.
        alertHalftime = properties.getProperty("alerts.halftime", "S0=" + (displayHalfTimeStats ? 1 : 0) + ","
                + (soundHalfTimeGame ? 1 : 0) + ",");
        alertHalftimeEnabled = properties.getProperty("alerts.halftime.enabled", "S0");
        // Defaults to S0 only when moveHalfTimeToTop is set, otherwise to an empty string.
        alertHalftimeMoveToTop = properties.getProperty("alerts.halftime.move_to_top", moveHalfTimeToTop ? "S0" : "");
        emailHalftime = properties.getProperty("email.halftime", "");

        soundPitchingChange = Utils.parseBoolean(properties.getProperty("sounds.pitching_change", "true"));
        soundPitchingChangeDefault = Utils.parseBoolean(properties.getProperty("sounds.pitching_change.default", "true"));
        soundPitchingChangeFile = properties.getProperty("sounds.pitching_change.file", "");
        emailPitchingChange = Utils.parseBoolean(properties.getProperty("email.pitching_change", "false"));
        popupPitchingChange = Utils.parseBoolean(properties.getProperty("popup.pitching_change", "true"));

        soundOvernightPitchingChange = Utils.parseBoolean(properties.getProperty("sounds.overnight_pitching_change", "true"));
        soundOvernightPitchingChangeDefault = Utils.parseBoolean(properties.getProperty("sounds.overnight_pitching_change.default", "true"));
        soundOvernightPitchingChangeFile = properties.getProperty("sounds.overnight_pitching_change.file", "");
        emailOvernightPitchingChange = Utils.parseBoolean(properties.getProperty("email.overnight_pitching_change", "false"));
        popupOvernightPitchingChange = Utils.parseBoolean(properties.getProperty("popup.overnight_pitching_change", "true"));

        soundKeyMoves = Utils.parseBoolean(properties.getProperty("sounds.key_moves", "true"));
        soundKeyMovesDefault = Utils.parseBoolean(properties.getProperty("sounds.key_moves.default", "true"));
        soundKeyMovesFile = properties.getProperty("sounds.key_moves.file", "");
        emailKeyMoves = Utils.parseBoolean(properties.getProperty("email.key_moves", "false"));

        soundOddsWatch = Utils.parseBoolean(properties.getProperty("sounds.odds_watch", "true"));
        soundOddsWatchDefault = Utils.parseBoolean(properties.getProperty("sounds.odds_watch.default", "true"));
        soundOddsWatchFile = properties.getProperty("sounds.odds_watch.file", "");
        emailOddsWatch = Utils.parseBoolean(properties.getProperty("email.odds_watch", "false"));

        soundMiddle = Utils.parseBoolean(properties.getProperty("sounds.middle", "true"));
        soundMiddleDefault = Utils.parseBoolean(properties.getProperty("sounds.middle.default", "true"));
        soundMiddleFile = properties.getProperty("sounds.middle.file", "");
        emailMiddle = Utils.parseBoolean(properties.getProperty("email.middle", "false"));
    }

    /**
     * Writes every key loadSounds reads; the alert strings are stored exactly as held and are not
     * rebuilt from the sound flags.
     */
    public void saveSounds() {
        properties.setProperty("email.address", emailAddress);
        properties.setProperty("email.format", emailFormat);
        properties.setProperty("sounds.line_changes.books", lineChangeBooks);

        properties.setProperty("sounds.line_changes", "" + soundLineChanges);
        properties.setProperty("sounds.line_changes.default", "" + soundLineChangesDefault);
        properties.setProperty("sounds.line_changes.file", soundLineChangesFile);
        properties.setProperty("alerts.line_changes", alertLineChanges);
        properties.setProperty("alerts.line_changes.enabled", alertLineChangesEnabled);

        properties.setProperty("sounds.notices", "" + soundNotices);
        properties.setProperty("sounds.notices.default", "" + soundNoticesDefault);
        properties.setProperty("sounds.notices.file", soundNoticesFile);
        properties.setProperty("alerts.notices", alertNotices);
        properties.setProperty("alerts.notices.enabled", alertNoticesEnabled);
        properties.setProperty("email.notices", emailNotices);

        properties.setProperty("sounds.steam_play", "" + soundSteamPlay);
        properties.setProperty("sounds.steam_play.default", "" + soundSteamPlayDefault);
        properties.setProperty("sounds.steam_play.file", soundSteamPlayFile);
        properties.setProperty("alerts.steam_play", alertSteamPlay);
        properties.setProperty("alerts.steam_play.enabled", alertSteamPlayEnabled);
        properties.setProperty("email.steam_play", emailSteamPlay);
        properties.setProperty("sounds.system_play", soundSystemPlay + "");
        properties.setProperty("sounds.system_play.default", soundSystemPlayDefault + "");
        properties.setProperty("sounds.system_play.file", soundSystemPlayFile);
        properties.setProperty("alerts.system_play", alertSystemPlay);
        properties.setProperty("alerts.system_play.enabled", alertSystemPlayEnabled);
        properties.setProperty("email.system_play", emailSystemPlay);
        properties.setProperty("alerts.system_play.included", alertSystemPlayIncluded);
        properties.setProperty("daily.system_play.enabled", dailySystemPlayEnabled + "");
        properties.setProperty("daily.system_play.time", dailySystemPlayTime);
        properties.setProperty("daily.system_play.alert", dailySystemPlayAlert);
        properties.setProperty("daily.system_play.sportsbooks", dailySystemPlaySportsbooks);
        properties.setProperty("daily.system_play.plays", dailySystemPlayPlays);

        properties.setProperty("sounds.time_change", "" + soundTimeChange);
        properties.setProperty("sounds.time_change.default", "" + soundTimeChangeDefault);
        properties.setProperty("sounds.time_change.file", soundTimeChangeFile);
        properties.setProperty("alerts.time_change", alertTimeChange);
        properties.setProperty("alerts.time_change.enabled", alertTimeChangeEnabled);
        properties.setProperty("email.time_change", emailTimeChange);

        properties.setProperty("sounds.final", "" + soundFinal);
        properties.setProperty("sounds.final.default", "" + soundFinalDefault);
        properties.setProperty("sounds.final.file", soundFinalFile);
        properties.setProperty("alerts.final", alertFinal);
        properties.setProperty("alerts.final.enabled", alertFinalEnabled);
        properties.setProperty("email.final", emailFinal);

        properties.setProperty("sounds.lineups", "" + soundLineups);
        properties.setProperty("sounds.lineups.default", "" + soundLineupsDefault);
        properties.setProperty("sounds.lineups.file", soundLineupsFile);
        properties.setProperty("alerts.lineups", alertLineups);
        properties.setProperty("alerts.lineups.enabled", alertLineupsEnabled);
        properties.setProperty("email.lineups", emailLineups);

        properties.setProperty("sounds.revised_lineups", "" + soundRevisedLineups);
        properties.setProperty("sounds.revised_lineups.default", "" + soundRevisedLineupsDefault);
        properties.setProperty("sounds.revised_lineups.file", soundRevisedLineupsFile);
        properties.setProperty("alerts.revised_lineups", alertRevisedLineups);
        properties.setProperty("email.revised_lineups", emailRevisedLineups);

        properties.setProperty("sounds.umpires", "" + soundUmpires);
        properties.setProperty("sounds.umpires.default", "" + soundUmpiresDefault);
        properties.setProperty("sounds.umpires.file", soundUmpiresFile);
        properties.setProperty("alerts.umpires", alertUmpires);
        properties.setProperty("alerts.umpires.enabled", alertUmpiresEnabled);
        properties.setProperty("email.umpires", emailUmpires);

        properties.setProperty("sounds.halftime", "" + soundHalftime);
        properties.setProperty("sounds.halftime.default", "" + soundHalftimeDefault);
        properties.setProperty("sounds.halftime.file", soundHalftimeFile);
        properties.setProperty("alerts.halftime", alertHalftime);
        properties.setProperty("alerts.halftime.enabled", alertHalftimeEnabled);
        properties.setProperty("alerts.halftime.move_to_top", alertHalftimeMoveToTop);
        properties.setProperty("email.halftime", emailHalftime);

        properties.setProperty("sounds.pitching_change", "" + soundPitchingChange);
        properties.setProperty("sounds.pitching_change.default", "" + soundPitchingChangeDefault);
        properties.setProperty("sounds.pitching_change.file", soundPitchingChangeFile);
        properties.setProperty("email.pitching_change", "" + emailPitchingChange);
        properties.setProperty("popup.pitching_change", "" + popupPitchingChange);

        properties.setProperty("sounds.overnight_pitching_change", "" + soundOvernightPitchingChange);
        properties.setProperty("sounds.overnight_pitching_change.default", "" + soundOvernightPitchingChangeDefault);
        properties.setProperty("sounds.overnight_pitching_change.file", soundOvernightPitchingChangeFile);
        properties.setProperty("email.overnight_pitching_change", "" + emailOvernightPitchingChange);
        properties.setProperty("popup.overnight_pitching_change", "" + popupOvernightPitchingChange);

        properties.setProperty("sounds.key_moves", "" + soundKeyMoves);
        properties.setProperty("sounds.key_moves.default", "" + soundKeyMovesDefault);
        properties.setProperty("sounds.key_moves.file", soundKeyMovesFile);
        properties.setProperty("email.key_moves", "" + emailKeyMoves);

        properties.setProperty("sounds.odds_watch", "" + soundOddsWatch);
        properties.setProperty("sounds.odds_watch.default", "" + soundOddsWatchDefault);
        properties.setProperty("sounds.odds_watch.file", soundOddsWatchFile);
        properties.setProperty("email.odds_watch", "" + emailOddsWatch);

        properties.setProperty("sounds.middle", "" + soundMiddle);
        properties.setProperty("sounds.middle.default", "" + soundMiddleDefault);
        properties.setProperty("sounds.middle.file", soundMiddleFile);
        properties.setProperty("email.middle", "" + emailMiddle);

        saveSettings();
    }

    public void loadFinals() {
        finalsSeparateWindow = Utils.parseBoolean(properties.getProperty("finals.separate_window", "false"));
        finalsNewestFirst = Utils.parseBoolean(properties.getProperty("finals.newest_first", "true"));
    }

    public void saveFinals() {
        properties.setProperty("finals.separate_window", "" + finalsSeparateWindow);
        properties.setProperty("finals.newest_first", "" + finalsNewestFirst);
        saveSettings();
    }

    public void loadShortcutKeys() {
        // A missing key takes SetupShortcutKeysFrame.defaultAssignments, so that default applies
        // until keys are set.
        shortcutKeys = properties.getProperty("shortcut.keys", SetupShortcutKeysFrame.defaultAssignments);
    }

    public void setShortcutKeys(String shortcutKeys) {
        this.shortcutKeys = shortcutKeys;
        properties.setProperty("shortcut.keys", shortcutKeys);
        saveSettings();
    }

    public void loadKeyMoves() {
        keyMoves = properties.getProperty("key_moves");
        keyMovesIncludeInGame = Utils.parseBoolean(properties.getProperty("key_moves.include_in_game", "false"));
    }

    /**
     * With no key_move_alerts entry the alerts are forced off whatever key_move_alerts.enabled
     * says; include-in-game defaults to the key moves setting read by loadKeyMoves.
     */
    public void loadKeyMoveAlerts() {
        keyMoveAlertsEnabled = Utils.parseBoolean(properties.getProperty("key_move_alerts.enabled", "true"));
        keyMoveAlerts = properties.getProperty("key_move_alerts");

        if (keyMoveAlerts == null) {
            keyMoveAlertsEnabled = false;
        }
        keyMoveAlertsIncludeInGame = Utils.parseBoolean(properties.getProperty("key_move_alerts.include_in_game", "" + keyMovesIncludeInGame));
        keyMoveAlertsDisplayPublic = Utils.parseBoolean(properties.getProperty("key_move_alerts.display_public", "false"));
    }

    /**
     * Properties.setProperty throws NullPointerException for a null value, so keyMoveAlerts must
     * be a string.
     */
    public void setKeyMoveAlerts(String keyMoveAlerts, boolean include_in_game, boolean display_public, boolean enabled) {
        keyMoveAlertsEnabled = enabled;
        this.keyMoveAlerts = keyMoveAlerts;
        keyMoveAlertsIncludeInGame = include_in_game;
        keyMoveAlertsDisplayPublic = display_public;
        properties.setProperty("key_move_alerts.enabled", "" + enabled);
        properties.setProperty("key_move_alerts", this.keyMoveAlerts);
        properties.setProperty("key_move_alerts.include_in_game", "" + keyMoveAlertsIncludeInGame);
        properties.setProperty("key_move_alerts.display_public", "" + keyMoveAlertsDisplayPublic);
        saveSettings();
    }

    /**
     * Each entry i is read from odds_watch.i keys: game date, game number and the Line_Type
     * ordinal build the LineKey, and each of away, home, over and under is null when missing or
     * stored as the text null, otherwise a float. Entries with the same key collapse to the last
     * one read, while oddsWatchSize keeps the stored count.
     */
    public void loadOddsWatch() {
        synchronized (oddsWatchLock) {
            oddsWatchSize = Utils.parseIntSafe(properties.getProperty("odds_watch.size", "0"));
            oddsWatchEntries.clear();
            for (int i = 0; i < oddsWatchSize; i++) {
                OddsWatch entry;
                String si;

                String gameDate = properties.getProperty("odds_watch." + i + ".game_date");
                int gameNumber = Utils.parseIntSafe(properties.getProperty("odds_watch." + i + ".game_number"));
                Line_Type lineType = Line_Type.values()[Utils.parseIntSafe(properties.getProperty("odds_watch." + i + ".line_type"))];
                LineKey lineKey = new LineKey(gameDate, gameNumber, lineType);
                entry = new OddsWatch(lineKey);
                si = properties.getProperty("odds_watch." + i + ".away");
                entry.spread1 = si == null || si.equals("null") ? null : Utils.parseFloatSafe(si);
                si = properties.getProperty("odds_watch." + i + ".home");
                entry.spread2 = si == null || si.equals("null") ? null : Utils.parseFloatSafe(si);
                si = properties.getProperty("odds_watch." + i + ".over");
                entry.overLimit = si == null || si.equals("null") ? null : Utils.parseFloatSafe(si);
                si = properties.getProperty("odds_watch." + i + ".under");
                entry.underLimit = si == null || si.equals("null") ? null : Utils.parseFloatSafe(si);
                oddsWatchEntries.put(lineKey, entry);
            }
        }
    }

    public void saveOddsWatch() {
        synchronized (oddsWatchLock) {
            int size = oddsWatchEntries.size();

            // delete any old entries
            for (int i = size; i < oddsWatchSize; i++) {
                properties.remove("odds_watch." + i + ".game_date");
                properties.remove("odds_watch." + i + ".game_number");
                properties.remove("odds_watch." + i + ".line_type");
                properties.remove("odds_watch." + i + ".away");
                properties.remove("odds_watch." + i + ".home");
                properties.remove("odds_watch." + i + ".over");
                properties.remove("odds_watch." + i + ".under");
            }
            // From here oddsWatchSize equals the map size: going from 5 stored entries to 3
            // removes indexes 3 and 4 above and rewrites 0 to 2 below.
            oddsWatchSize = size;
            properties.setProperty("odds_watch.size", "" + oddsWatchSize);

            OddsWatch entry;

            int i = 0;
            // The counter, not hasNext, bounds the loop; this relies on the lock holding the map
            // at oddsWatchSize entries while it is walked.
            for (Iterator iterator = oddsWatchEntries.values().iterator(); i < oddsWatchSize; i++) {
                entry = (OddsWatch) iterator.next();
                properties.setProperty("odds_watch." + i + ".game_date", entry.key.tk.name);
                properties.setProperty("odds_watch." + i + ".game_number", "" + entry.key.tk.number);
                properties.setProperty("odds_watch." + i + ".line_type", "" + entry.key.type.ordinal());
                // String concatenation writes a null limit as the text null, which loadOddsWatch
                // turns back into null.
                properties.setProperty("odds_watch." + i + ".away", "" + entry.spread1);
                properties.setProperty("odds_watch." + i + ".home", "" + entry.spread2);
                properties.setProperty("odds_watch." + i + ".over", "" + entry.overLimit);
                properties.setProperty("odds_watch." + i + ".under", "" + entry.underLimit);
            }
        }
        // The table is saved after the lock is released.
        saveSettings();
    }

    /**
     * Comma list of sportsbook ids kept as Integers; a missing or empty entry leaves the set
     * empty.
     */
    public void loadOddsWatchSportsbooks() {
        String books = properties.getProperty("odds_watch.sportsbooks");
        oddsWatchSportsbooks.clear();
        if (books != null && books.length() > 0) {
            String[] sportsbooks = books.split(",");
            for (String book : sportsbooks) {
                oddsWatchSportsbooks.add(Utils.parseIntSafe(book));
            }
        }
    }

    /**
     * Only the stored property changes; oddsWatchSportsbooks picks it up the next time
     * loadOddsWatchSportsbooks runs. An empty string removes the key, and
     * odds_watch.use_all_sportsbooks is removed in either case.
     */
    public void setOddsWatchSportsbooks(String books) {
        properties.remove("odds_watch.use_all_sportsbooks");
        if (books.length() == 0) {
            properties.remove("odds_watch.sportsbooks");
        } else {
            properties.setProperty("odds_watch.sportsbooks", books);
        }
        saveSettings();
    }

    /**
     * Each middle.i entry has the form
     * sport,league,lineType,alertType|lower,upper,points[,ignoreMoney,moneyLimit[,pointsLimit]].
     * Entries with sport 0 and league 0, and non-moneyline entries with zero points, are skipped
     * while middleSize keeps the stored count. For example 2,7,1,3|1.5,3.5,2.0,true,500,1.0 builds
     * a key for sport 2, league 7, line type ordinal 1 and alert type ordinal 3.
     */
    public void loadMiddles() {
        final ReentrantReadWriteLock.WriteLock lock = middleLock.writeLock();
        lock.lock();
        try {
            middleSize = Utils.parseIntSafe(properties.getProperty("middle.size", "0"));
            middleAlerts.clear();
            for (int i = 0; i < middleSize; i++) {
                MiddleAlert alert;
                MiddleAlertKey key = new MiddleAlertKey();
                int n;
                String db = properties.getProperty("middle." + i);
                // A missing entry or one without | or enough fields throws out of the loop; the
                // finally block still releases the write lock.
                int pipe = db.indexOf('|');
                String[] list = db.substring(0, pipe).split(",");
                key.sportId = Utils.parseIntSafe(list[0]);
                key.leagueId = Utils.parseIntSafe(list[1]);
                if (key.sportId == 0 && key.leagueId == 0) {
                    continue;
                }
                key.lineType = Line_Type.values()[Utils.parseIntSafe(list[2])];
                n = Utils.parseIntSafe(list[3]);
                // For tables whose version sorts below v4.0j.5.b3 the stored alert type is
                // remapped: 1 becomes 2, and 0 becomes 1 when the sport is 3 or 4 or the league is
                // 5 or 7; other values pass through unchanged.
                if (loadedVersion.compareTo("v4.0j.5.b3") < 0) {
                    if (n == 1) {
                        n = 2;
                    }
                    if (n == 0 && (key.sportId == 3 || key.sportId == 4 || key.leagueId == 5 || key.leagueId == 7)) {
                        n = 1;
                    }
                }
                key.alertType = MiddleAlertKey.Type.values()[n];
                alert = new MiddleAlert(key);

                list = db.substring(pipe + 1).split(",");
                alert.lowerBound = Utils.parseFloatSafe(list[0]);
                alert.upperBound = Utils.parseFloatSafe(list[1]);
                alert.pointDifference = Utils.parseFloatSafe(list[2]);
                // Zero points are accepted only for moneyline alerts; in Main.testMode the skipped
                // league and line type are printed.
                if (key.alertType != MiddleAlertKey.Type.MONEYLINE && alert.pointDifference == 0) {
                    if (Main.testMode) {
                        System.out.println("Settings.get_middle_values:  Points is zero for league " + key.leagueId + " line-type " + key.lineType);
                    }
                    continue;
                }

                // A true ignoreMoney flag reads moneyLimit from the fifth field, while false
                // forces it to 0 whatever is stored; pointsLimit is read only when a sixth field
                // exists.
                if (list.length > 3) {
                    alert.ignoreMoneyLimit = Utils.parseBoolean(list[3]);
                    if (alert.ignoreMoneyLimit) {
                        alert.moneyLimit = Utils.parseIntSafe(list[4]);
                    } else {
                        alert.moneyLimit = 0;
                    }
                    if (list.length > 5) {
                        alert.pointsLimit = Utils.parseFloatSafe(list[5]);
                    }
                }

                // Both bounds equal to 999999.0 mark the alert as covering all lines.
                if (alert.lowerBound == 999999.0F && alert.upperBound == 999999.0F) {
                    alert.allLines = true;
                }
                middleAlerts.add(alert);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Writes alerts in middleAlerts iteration order as middle.0 onward, always in the full
     * ten-field form loadMiddles reads, so reloaded entries carry all optional fields. The read
     * lock lets other readers run but blocks loadMiddles while the table is written.
     */
    public void saveMiddles() {
        final ReentrantReadWriteLock.ReadLock lock = middleLock.readLock();
        lock.lock();
        try {
            int size = middleAlerts.size();

            // delete any old entries
            for (int i = size; i < middleSize; i++) {
                properties.remove("middle." + i);
            }

            middleSize = size;
            properties.setProperty("middle.size", "" + middleSize);
            MiddleAlert alert;
            Iterator iterator = middleAlerts.iterator();
            for (int i = 0; i < middleSize; i++) {
                alert = (MiddleAlert) iterator.next();
                properties.setProperty("middle." + i, alert.key.sportId + "," + alert.key.leagueId + ","
                        + alert.key.lineType.ordinal() + "," + alert.key.alertType.ordinal() + "|" + alert.lowerBound + ","
                        + alert.upperBound + "," + alert.pointDifference + "," + alert.ignoreMoneyLimit + "," + alert.moneyLimit
                        + "," + alert.pointsLimit);
            }
        } finally {
            lock.unlock();
        }
        saveSettings();
    }

    /**
     * middle.sportsbooks has the form type=pointBooks;books&type=books: the part before a ; lists
     * points alert sportsbooks and the rest the regular ones, and a points part that is empty or
     * just 0 is ignored. For example T=5;3,7 gives points books {5} and books {3,7} for type T.
     */
    public void loadMiddleSportsbooks() {
        String books = properties.getProperty("middle.sportsbooks");
        middleSportsbooks.clear();
        final char ampersand = '&';
        final char equal = '=';
        final char semiColon = ';';
        if (books != null && books.length() > 0) {
            String[] ids;
            String[] sportsbooks = books.split("" + ampersand);
            String[] idList;
            for (String value : sportsbooks) {
                int i = value.indexOf(equal);
                String key = value.substring(0, i);
                value = value.substring(i + 1);

                // sportsbooks for points alerts come before the ';'
                int p = value.indexOf(semiColon);
                if (p >= 0) {
                    String pointBooks = value.substring(0, p);
                    if (pointBooks.length() > 0 && !pointBooks.equals("0")) {
                        ids = pointBooks.split(",");
                        TreeSet stringSet = new TreeSet();
                        idList = ids;
                        for (String id : idList) {
                            stringSet.add(Utils.parseIntSafe(id));
                        }
                        this.middleSportsbookPoints.put(key, stringSet);
                    }
                    value = value.substring(p + 1);
                }

                if (value.length() > 0) {
                    ids = value.split(",");
                    TreeSet stringSet = new TreeSet();
                    idList = ids;
                    for (String id : idList) {
                        stringSet.add(Utils.parseIntSafe(id));
                    }
                    middleSportsbooks.put(key, stringSet);
                }
            }
        }
    }

    /**
     * Replaces the regular and points book sets for one type, an empty string removing that set,
     * then rebuilds middle.sportsbooks from each type in middleSportsbooks. Once any type has
     * point books, the points part and its ; are written for every type, so a type without them is
     * written as T=;3,7, which the loader reads back with no point books.
     */
    public void setMiddleSportsbooks(String type, String books, String pointBooks) {
        TreeSet stringSet;
        if (books.length() == 0) {
            middleSportsbooks.remove(type);
        } else {
            String[] ids = books.split(",");
            stringSet = new TreeSet();
            for (String value : ids) {
                stringSet.add(Utils.parseIntSafe(value));
            }
            middleSportsbooks.put(type, stringSet);
        }
        if (pointBooks.length() == 0) {
            this.middleSportsbookPoints.remove(type);
        } else {
            String[] ids = pointBooks.split(",");
            stringSet = new TreeSet();
            for (String value : ids) {
                stringSet.add(Utils.parseIntSafe(value));
            }
            this.middleSportsbookPoints.put(type, stringSet);
        }

        int size = middleSportsbooks.size();
        if (size == 0) {
            properties.remove("middle.sportsbooks");
        } else {
            StringBuilder sb = new StringBuilder();
            String key;
            TreeSet treeSet;
            int i;
            Iterator iterator = middleSportsbooks.keySet().iterator();
            for (i = 0; i < size; i++) {
                key = (String) iterator.next();
                if (i == 0) {
                    sb.append(key);
                } else {
                    sb.append("&").append(key);
                }

                // points alert sportsbooks, terminated by ';'
                sb.append("=");
                if (this.middleSportsbookPoints.size() > 0) {
                    treeSet = (TreeSet) this.middleSportsbookPoints.get(key);
                    if (treeSet != null) {
                        int count = treeSet.size();
                        Iterator treeSetIterator = treeSet.iterator();
                        for (int i1 = 0; i1 < count; i1++) {
                            if (i1 == 0) {
                                sb.append(treeSetIterator.next());
                            } else {
                                sb.append(",").append(treeSetIterator.next());
                            }
                        }
                    }
                    sb.append(";");
                }

                treeSet = (TreeSet) middleSportsbooks.get(key);
                if (treeSet != null) {
                    int count = treeSet.size();
                    Iterator treeSetIterator = treeSet.iterator();
                    for (int i1 = 0; i1 < count; i1++) {
                        if (i1 == 0) {
                            sb.append(treeSetIterator.next());
                        } else {
                            sb.append(",").append(treeSetIterator.next());
                        }
                    }
                }
            }
            properties.setProperty("middle.sportsbooks", sb.toString());
        }
        saveSettings();
    }

    /**
     * timeOrderOption is restored by ordinal with a default of 1, so the order of TimeOrderOption
     * constants is part of the stored format; the move-started and move-final options are read
     * here as well.
     */
    public void loadTimeOrder() {
        timeOrder = Utils.parseBoolean(properties.getProperty("time_order", "false"));
        leagueTimeOrder = Utils.parseBoolean(properties.getProperty("league_time_order", "false"));
        timeOrderOption = TimeOrderOption.values()[Utils.parseIntSafe(properties.getProperty("time_order.option", "1"))];

        moveStartedToTop = Utils.parseBoolean(properties.getProperty("display.move_started_games_to_top", "false"));
        moveStartedToBottom = Utils.parseBoolean(properties.getProperty("display.move_started_games_to_bottom", "false"));
        moveFinalToBottom = Utils.parseBoolean(properties.getProperty("display.move_final_games_to_bottom", "false"));
        moveFinalToOriginalSpot = Utils.parseBoolean(properties.getProperty("display.move_final_games_to_original_spot", "false"));
        startedToTopSeconds = Utils.parseIntSafe(properties.getProperty("display.move_started_games_to_top_seconds", "0"));
        startedToBottomSeconds = Utils.parseIntSafe(properties.getProperty("display.move_started_games_to_bottom_seconds", "0"));
        finalMoveSeconds = Utils.parseIntSafe(properties.getProperty("display.move_final_games_seconds", "0"));
    }

    /**
     * Changes only the two final flags, then stores all time order settings through saveTimeOrder.
     */
    public void setMoveFinal(boolean moveFinalToBottom, boolean moveFinalToOriginalSpot) {
        this.moveFinalToBottom = moveFinalToBottom;
        this.moveFinalToOriginalSpot = moveFinalToOriginalSpot;
        saveTimeOrder();
    }

    public void saveTimeOrder() {
        properties.setProperty("time_order", "" + timeOrder);
        properties.setProperty("league_time_order", "" + leagueTimeOrder);
        properties.setProperty("time_order.option", "" + timeOrderOption.ordinal());

        properties.setProperty("display.move_started_games_to_top", "" + moveStartedToTop);
        properties.setProperty("display.move_started_games_to_bottom", "" + moveStartedToBottom);
        properties.setProperty("display.move_final_games_to_bottom", "" + moveFinalToBottom);
        properties.setProperty("display.move_final_games_to_original_spot", "" + moveFinalToOriginalSpot);
        properties.setProperty("display.move_started_games_to_top_seconds", "" + startedToTopSeconds);
        properties.setProperty("display.move_started_games_to_bottom_seconds", "" + startedToBottomSeconds);
        properties.setProperty("display.move_final_games_seconds", "" + finalMoveSeconds);
        saveSettings();
    }

    /**
     * columns.sport_settings is key=value&key=value. Each value goes into
     * FixedScrollData.settingsCache and FixedScrollData.applySettings is called for its key with a
     * null second argument; the keys are joined again with & into columnSportSettingsKey. With no
     * stored property the cache is left as it is.
     */
    public void loadColumnSettings() {
        showColumnsSetupBlurb = Utils.parseBoolean(properties.getProperty("columns.show_columns_setup_blurb", "true"));
        String prop = properties.getProperty("columns.sport_settings");
        if(prop != null){
            String[] assigns = prop.split("&");
            String sep = "";
            columnSportSettingsKey = "";
            FixedScrollData.settingsCache.clear();
            String key, value;
            int eq;
            for (String assign : assigns) {
                eq = assign.indexOf('=');
                key = assign.substring(0, eq);
                value = assign.substring(eq + 1);
                FixedScrollData.settingsCache.put(key, value);
                FixedScrollData.applySettings(key, null);
                columnSportSettingsKey += sep + key;
                sep = "&";
            }
        }
    }

    /**
     * The inverse of loadColumnSettings; the stored order follows settingsCache's key order, and
     * columnSportSettingsKey is rebuilt the same way.
     */
    public void saveColumnSettings() {
        String sep = "";
        columnSportSettingsKey = "";
        StringBuilder sb = new StringBuilder();
        String key;
        String value;
        for (Object o : FixedScrollData.settingsCache.keySet()) {
            key = (String) o;
            value = (String) FixedScrollData.settingsCache.get(key);
            sb.append(sep).append(key).append('=').append(value);
            columnSportSettingsKey += sep + key;
            sep = "&";
        }
        properties.setProperty("columns.sport_settings", sb.toString());
        properties.setProperty("columns.show_columns_setup_blurb", "" + showColumnsSetupBlurb);
        saveSettings();
    }

    /**
     * Rebuilds FixedScrollData.settingsOverrides from columns.sizes, entries
     * key=item;item&key=item. An item is type/index:width for a simple column or
     * type/index/lineType/moneyline/opener:width otherwise. When columns.sizes.dt is true, the
     * form with a Display_Type ordinal in place of the moneyline flag is parsed by
     * loadColumnSizesDt instead.
     */
    public void loadColumnSizes() {
        FixedScrollData.settingsOverrides.clear();
        if (Utils.parseBoolean(properties.getProperty("columns.sizes.dt", "false"))) {
            loadColumnSizesDt();
            return;
        }

        String prop = properties.getProperty("columns.sizes", "");
        if (prop.length() == 0) {
            return;
        }

        String entry;
        String[] items;
        String[] entries = prop.split("&");
        for (String s : entries) {
            entry = s;
            int equals = entry.indexOf('=');
            String key = entry.substring(0, equals);
            items = entry.substring(equals + 1).split(";");
            SportKeys sportKeys = new SportKeys();
            for (String item : items) {
                String value = item;
                int slash = value.indexOf('/');
                int i = Utils.parseIntSafe(value.substring(0, slash));
                FixedScrollData.Type type = FixedScrollData.Type.values()[i];
                value = value.substring(slash + 1);
                slash = value.indexOf('/');
                // No second slash means the short type/index:width form; 0/4:60 gives a column of
                // type ordinal 0, index 4 and width 60.
                if (slash < 0) {
                    int colon = value.indexOf(':');
                    int index = Utils.parseIntSafe(value.substring(0, colon));
                    int width = Utils.parseIntSafe(value.substring(colon + 1));
                    FixedScrollData data = new FixedScrollData(type, index);
                    sportKeys.entries.put(data, width);
                } else {
                    int index = Utils.parseIntSafe(value.substring(0, slash));
                    value = value.substring(slash + 1);
                    slash = value.indexOf('/');
                    int lineTypeId = Utils.parseIntSafe(value.substring(0, slash));
                    value = value.substring(slash + 1);
                    slash = value.indexOf('/');
                    boolean isMoneyline = Utils.parseBoolean(value.substring(0, slash));
                    value = value.substring(slash + 1);
                    int colon = value.indexOf(':');
                    boolean opener = Utils.parseBoolean(value.substring(0, colon));
                    int width = Utils.parseIntSafe(value.substring(colon + 1));
                    FixedScrollData data = new FixedScrollData(type,
                            index,
                            Line_Type.values()[lineTypeId],
                            isMoneyline ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT,
                            opener);
                    sportKeys.entries.put(data, width);
                }
            }
            FixedScrollData.settingsOverrides.put(key, sportKeys);
        }
    }

    /**
     * Same layout as loadColumnSizes except that the fourth field is a Display_Type ordinal, so
     * any display type can be restored: 1/12/0/2/false:75 gives type ordinal 1, index 12, line
     * type ordinal 0, display type ordinal 2, not an opener, width 75.
     */
    public void loadColumnSizesDt() {
        FixedScrollData.settingsOverrides.clear();
        String prop = properties.getProperty("columns.sizes", "");
        if (prop.length() == 0) {
            return;
        }

        String entry;
        String[] items;
        String[] entries = prop.split("&");
        for (String s : entries) {
            entry = s;
            int equals = entry.indexOf('=');
            String key = entry.substring(0, equals);
            items = entry.substring(equals + 1).split(";");
            SportKeys sportKeys = new SportKeys();
            for (String item : items) {
                String value = item;
                int slash = value.indexOf('/');
                int i = Utils.parseIntSafe(value.substring(0, slash));
                FixedScrollData.Type type = FixedScrollData.Type.values()[i];
                value = value.substring(slash + 1);
                slash = value.indexOf('/');
                if (slash < 0) {
                    int colon = value.indexOf(':');
                    int index = Utils.parseIntSafe(value.substring(0, colon));
                    int width = Utils.parseIntSafe(value.substring(colon + 1));
                    FixedScrollData data = new FixedScrollData(type, index);
                    sportKeys.entries.put(data, width);
                } else {
                    int lineType;
                    int displayType;
                    boolean opener;
                    int index = Utils.parseIntSafe(value.substring(0, slash));
                    value = value.substring(slash + 1);
                    slash = value.indexOf('/');
                    lineType = Utils.parseIntSafe(value.substring(0, slash));
                    value = value.substring(slash + 1);
                    slash = value.indexOf('/');
                    displayType = Utils.parseIntSafe(value.substring(0, slash));
                    value = value.substring(slash + 1);
                    slash = value.indexOf(':');
                    opener = Utils.parseBoolean(value.substring(0, slash));
                    int width = Utils.parseIntSafe(value.substring(slash + 1));
                    FixedScrollData data = new FixedScrollData(type,
                            index,
                            Line_Type.values()[lineType],
                            Display_Type.values()[displayType],
                            opener);
                    sportKeys.entries.put(data, width);
                }
            }
            FixedScrollData.settingsOverrides.put(key, sportKeys);
        }
    }

    /**
     * Always writes the display-type form and sets columns.sizes.dt, so after one save
     * loadColumnSizes hands parsing to loadColumnSizesDt. Keys whose entry map is empty are left
     * out.
     */
    public void saveColumnSizes() {
        String sep = "";
        StringBuilder sb = new StringBuilder();
        SportKeys sportKeys;
        String key;
        StringBuilder sb1;
        FixedScrollData data;
        int width;
        String sep2;
        for (Object o : FixedScrollData.settingsOverrides.keySet()) {
            key = (String) o;
            sportKeys = (SportKeys) FixedScrollData.settingsOverrides.get(key);
            sb1 = new StringBuilder();
            sep2 = "";
            for (Object o1 : sportKeys.entries.keySet()) {
                data = (FixedScrollData) o1;
                width = (Integer) sportKeys.entries.get(data);
                // Items are joined with ; and keys with &, the separators loadColumnSizesDt splits
                // on.
                sb1.append(sep2).append(data.type.ordinal()).append('/').append(data.index).append('/').append(data.lineType.ordinal()).append('/').append(data.displayType.ordinal()).append('/').append(data.opener)
                        .append(':').append(width);
                sep2 = ";";
            }
            if (sb1.length() > 0) {
                sb.append(sep).append(key).append('=').append(sb1);
                sep = "&";
            }
        }
        properties.setProperty("columns.sizes.dt", "true");
        properties.setProperty("columns.sizes", sb.toString());
        saveSettings();
    }

    /**
     * Each &-separated entry is type/index/lineType/displayType/opener with enum ordinals; unlike
     * the column sizes there is no short form, so each entry needs all five fields.
     */
    public void loadOddsFormatColumns() {
        oddsFormatColumns.clear();
        String prop = properties.getProperty("odds_format.columns", "");
        if (prop.length() == 0) {
            return;
        }
        String[] entries = prop.split("&");
        String entry;
        for (String entry1 : entries) {
            entry = entry1;
            int slash = entry.indexOf('/');
            int i = Utils.parseIntSafe(entry.substring(0, slash));
            FixedScrollData.Type type = FixedScrollData.Type.values()[i];
            entry = entry.substring(slash + 1);
            slash = entry.indexOf('/');
            int index = Utils.parseIntSafe(entry.substring(0, slash));
            entry = entry.substring(slash + 1);
            slash = entry.indexOf('/');
            int lineTypeId = Utils.parseIntSafe(entry.substring(0, slash));
            entry = entry.substring(slash + 1);
            slash = entry.indexOf('/');
            int displayTypeId = Utils.parseIntSafe(entry.substring(0, slash));
            boolean opener = Utils.parseBoolean(entry.substring(slash + 1));
            FixedScrollData data = new FixedScrollData(type,
                    index,
                    Line_Type.values()[lineTypeId],
                    Display_Type.values()[displayTypeId],
                    opener);
            oddsFormatColumns.add(data);
        }
    }

    public void saveOddsFormatColumns() {
        String sep = "";
        FixedScrollData data;
        StringBuilder sb = new StringBuilder();
        for (Object oddsFormatColumn : oddsFormatColumns) {
            data = (FixedScrollData) oddsFormatColumn;
            sb.append(sep).append(data.type.ordinal()).append('/').append(data.index).append('/').append(data.lineType.ordinal()).append('/').append(data.displayType.ordinal()).append('/').append(data.opener);
            sep = "&";
        }
        properties.setProperty("odds_format.columns", sb.toString());
        saveSettings();
    }

    public void loadOddsTickerSetup() {
        oddsTickerSetup = properties.getProperty("odds_ticker_setup", "");
    }

    public void saveOddsTickerSetup() {
        properties.setProperty("odds_ticker_setup", oddsTickerSetup);
        saveSettings();
    }

    /**
     * selected_cells holds &-separated cells. A cell is key,type,index,fg,bg in the short form or
     * key,type,index,lineType,moneyline,opener,fg,bg in the full form; fewer than six fields means
     * the short form. Colors are hex strings or the text null, which leaves that side of the
     * ColorPair unset.
     */
    public void loadSelectedCells() {
        SportFrame.allGamePositionsOpen.clear();
        String prop = properties.getProperty("selected_cells");
        if (prop == null || prop.length() <= 0) {
            return;
        }

        String[] cells = prop.split("&");
        String[] cell;
        FixedScrollData columnData;
        int i;
        FixedScrollData data;
        ColorPair colorPair;
        FixedScrollKey fixedScrollKey;
        String key;
        String constraint;
        for (String s : cells) {
            cell = s.split(",");
            i = 0;
            // i walks the fields in order, so the color fields are read after however many column
            // fields the form has.
            key = cell[i++];
            FixedScrollData.Type type = FixedScrollData.Type.values()[Utils.parseIntSafe(cell[i++])];
            int index = Utils.parseIntSafe(cell[i++]);
            if (cell.length < 6) {
                columnData = new FixedScrollData(type, index);
            } else {
                int lineTypeId = Utils.parseIntSafe(cell[i++]);
                boolean isMoneyline = Utils.parseBoolean(cell[i++]);
                boolean opener = Utils.parseBoolean(cell[i++]);
                columnData = new FixedScrollData(type, index, Line_Type.values()[lineTypeId], isMoneyline ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT, opener);
            }
            data = columnData;
            colorPair = new ColorPair();
            constraint = cell[i++];
            if (!constraint.equals("null")) {
                colorPair.foreground = Utils.parseHexColor(constraint);
            }
            constraint = cell[i++];
            if (!constraint.equals("null")) {
                colorPair.background = Utils.parseHexColor(constraint);
            }
            fixedScrollKey = new FixedScrollKey(data, key);
            SportFrame.allGamePositionsOpen.put(fixedScrollKey, colorPair);
        }
    }

    /**
     * Always writes the full eight-field form; first stays false until the first cell is written,
     * so & goes only between cells.
     */
    public void saveSelectedCells() {
        if (SportFrame.allGamePositionsOpen.size() == 0) {
            properties.setProperty("selected_cells", "");
        } else {
            ColorPair colorPair;
            Map.Entry entry;
            FixedScrollKey fixedScrollKey;
            boolean first = false;
            StringBuilder sb = new StringBuilder();
            Iterator iterator = SportFrame.allGamePositionsOpen.entrySet().iterator();
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                if (first) {
                    sb.append("&");
                } else {
                    first = true;
                }
                fixedScrollKey = (FixedScrollKey) entry.getKey();
                sb.append(fixedScrollKey.key);
                sb.append(",").append(fixedScrollKey.data.type.ordinal());
                sb.append(",").append(fixedScrollKey.data.index);
                sb.append(",").append(fixedScrollKey.data.lineType.ordinal());
                sb.append(",").append(fixedScrollKey.data.isMoneyline());
                sb.append(",").append(fixedScrollKey.data.opener);
                colorPair = (ColorPair) entry.getValue();
                sb.append(",").append(colorPair.foreground == null ? "null" : Utils.toHexColor(colorPair.foreground));
                sb.append(",").append(colorPair.background == null ? "null" : Utils.toHexColor(colorPair.background));
            }
            properties.setProperty("selected_cells", sb.toString());
        }
        saveSettings();
    }

    /**
     * A cell key is read as a 10-character date header followed by a rotation number. The number
     * is looked up as an event, then as a prop's event, and the cell is dropped when neither
     * exists or the event's formatted start date differs from the header. Stale keys are collected
     * first and removed after the loop, so the map is not changed while its key set is iterated.
     */
    public void pruneSelectedCells() {
        TreeSet<FixedScrollKey> stale = new TreeSet<>();
        FixedScrollKey fixedScrollKey;
        String header, rotation;
        Event event;
        Prop prop;
        for (Object o : (Set) SportFrame.allGamePositionsOpen.keySet()) {
            fixedScrollKey = (FixedScrollKey) o;
            header = fixedScrollKey.key.substring(0, 10);
            rotation = fixedScrollKey.key.substring(10);
            int intRotation = Utils.parseIntSafe(rotation);
            event = (Event) Main.gridModel.schedule.getEvents().get(intRotation);
            if (event == null) {
                prop = (Prop) Main.gridModel.schedule.getProps().get(intRotation);
                if (prop != null) {
                    event = prop.getEvent();
                }
            }
            if (event == null || !Utils.formatDate(event.getStartDate()).equals(header)) {
                stale.add(fixedScrollKey);
            }
        }
        for (FixedScrollKey fixedScrollKey1 : stale) {
            SportFrame.allGamePositionsOpen.remove(fixedScrollKey1);
        }
        if (stale.size() > 0) {
            saveSelectedCells();
            saveSettings();
        }
    }

    /**
     * Each &-separated entry is key,fg,bg with hex colors or the text null.
     */
    public void loadSelectedEvents() {
        SportFrame.allGamePositions.clear();
        String prop = properties.getProperty("selected_events");
        if (prop != null && prop.length() > 0) {
            String[] badges = prop.split("&");
            String[] badge;
            for (String s : badges) {
                badge = s.split(",");
                String key = badge[0];
                ColorPair colorPair = new ColorPair();
                if (!badge[1].equals("null")) {
                    colorPair.foreground = Utils.parseHexColor(badge[1]);
                }
                if (!badge[2].equals("null")) {
                    colorPair.background = Utils.parseHexColor(badge[2]);
                }
                SportFrame.allGamePositions.put(key, colorPair);
            }
        }
    }

    public void saveSelectedEventsNow() {
        saveSelectedEvents(true);
    }

    /**
     * The flag lets a caller update the property without rewriting storage.
     */
    public void saveSelectedEvents(boolean saveSettings) {
        if (SportFrame.allGamePositions.size() == 0) {
            properties.setProperty("selected_events", "");
        } else {
            boolean first = false;
            StringBuilder sb = new StringBuilder();
            for (Object o : SportFrame.allGamePositions.entrySet()) {
                Map.Entry entry = (Map.Entry) o;

                if (first) {
                    sb.append("&");
                } else {
                    first = true;
                }
                sb.append((String) entry.getKey());
                ColorPair colorPair = (ColorPair) entry.getValue();
                sb.append(",").append(colorPair.foreground == null ? "null" : Utils.toHexColor(colorPair.foreground)).append(",")
                        .append(colorPair.background == null ? "null" : Utils.toHexColor(colorPair.background));
            }
            properties.setProperty("selected_events", sb.toString());
        }
        if (saveSettings) {
            saveSettings();
        }
    }

    /**
     * Same check as pruneSelectedCells, except that the rotation number is first looked up as a
     * prop item, whose prop's event supplies the date, and empty keys are always dropped.
     */
    public void pruneSelectedEvents() {
        TreeSet stale = new TreeSet();
        Event event;
        Prop prop;
        Prop_Item propItem;
        for (Object o : SportFrame.allGamePositions.keySet()) {
            String key = (String) o;
            String header;
            String rotation;
            if (key.length() == 0) {
                stale.add(key);
            } else {
                header = key.substring(0, 10);
                rotation = key.substring(10);
                int intRotation = Utils.parseIntSafe(rotation);
                propItem = (Prop_Item) Main.gridModel.schedule.getPropItems().get(intRotation);
                if (propItem == null) {
                    event = (Event) Main.gridModel.schedule.getEvents().get(intRotation);
                    if (event == null) {
                        prop = (Prop) Main.gridModel.schedule.getProps().get(intRotation);
                        if (prop != null) {
                            event = prop.getEvent();
                        }
                    }
                    if (event == null || !Utils.formatDate(event.getStartDate()).equals(header)) {
                        stale.add(key);
                    }
                } else {
                    if (!Utils.formatDate(propItem.getProp().getEvent().getStartDate()).equals(header)) {
                        stale.add(key);
                    }
                }
            }
        }
        for (Object o : stale) {
            String key = (String) o;
            SportFrame.allGamePositions.remove(key);
        }
        if (stale.size() > 0) {
            saveSelectedEventsNow();
            saveSettings();
        }
    }

    /**
     * Same layout as selected cells without the leading key: type,index,fg,bg or
     * type,index,lineType,moneyline,opener,fg,bg, the short form again chosen by fewer than six
     * fields.
     */
    public void loadSelectedColumns() {
        SportFrame.selectedColumns.clear();
        String prop = properties.getProperty("selected_columns");
        if (prop != null && prop.length() > 0) {
            String[] cells = prop.split("&");
            String[] cell;
            FixedScrollData columnData;
            for (String s : cells) {
                cell = s.split(",");
                int i = 0;
                FixedScrollData.Type type = FixedScrollData.Type.values()[Utils.parseIntSafe(cell[i++])];
                int index = Utils.parseIntSafe(cell[i++]);
                if (cell.length < 6) {
                    columnData = new FixedScrollData(type, index);
                } else {
                    int lineTypeId = Utils.parseIntSafe(cell[i++]);
                    boolean isMoneyline = Utils.parseBoolean(cell[i++]);
                    boolean opener = Utils.parseBoolean(cell[i++]);
                    columnData = new FixedScrollData(type, index, Line_Type.values()[lineTypeId], isMoneyline ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT, opener);
                }
                ColorPair colorPair = new ColorPair();
                String constraint = cell[i++];
                if (!constraint.equals("null")) {
                    colorPair.foreground = Utils.parseHexColor(constraint);
                }
                constraint = cell[i++];
                if (!constraint.equals("null")) {
                    colorPair.background = Utils.parseHexColor(constraint);
                }
                SportFrame.selectedColumns.put(columnData, colorPair);
            }
        }
    }

    public void saveSelectedColumns() {
        if (SportFrame.selectedColumns.size() == 0) {
            properties.setProperty("selected_columns", "");
        } else {
            boolean first = false;
            StringBuilder sb = new StringBuilder();
            FixedScrollData data;
            Map.Entry entry;
            ColorPair colorPair;
            for (Object o : SportFrame.selectedColumns.entrySet()) {
                entry = (Map.Entry) o;
                if (first) {
                    sb.append("&");
                } else {
                    first = true;
                }
                data = (FixedScrollData) entry.getKey();
                sb.append(data.type.ordinal());
                sb.append(",").append(data.index);
                sb.append(",").append(data.lineType.ordinal());
                sb.append(",").append(data.isMoneyline());
                sb.append(",").append(data.opener);
                colorPair = (ColorPair) entry.getValue();
                sb.append(",").append(colorPair.foreground == null ? "null" : Utils.toHexColor(colorPair.foreground));
                sb.append(",").append(colorPair.background == null ? "null" : Utils.toHexColor(colorPair.background));
            }
            properties.setProperty("selected_columns", sb.toString());
        }
        saveSettings();
    }

    /**
     * Static columns are always kept; book columns go stale when their sportsbook is no longer in
     * the schedule.
     */
    public void pruneSelectedColumns() {
        TreeSet stale = new TreeSet();

        FixedScrollData data;
        for (Object o : SportFrame.selectedColumns.keySet()) {
            data = (FixedScrollData) o;
            if (data.type != FixedScrollData.Type.STATIC) {
                // For non-static columns the index is looked up as a sportsbook id in the
                // schedule.
                if (Main.gridModel.schedule.getSportsbooks().get(data.index) == null) {
                    stale.add(data);
                }
            }
        }
        for (Object staleColumn : stale) {
            data = (FixedScrollData) staleColumn;
            SportFrame.selectedColumns.remove(data);
        }
        if (stale.size() > 0) {
            saveSelectedColumns();
            saveSettings();
        }
    }

    public void loadWelcomeCount() {
        welcomeCount = Utils.parseIntSafe(properties.getProperty("welcome_screen", "" + welcomeDefault));
    }

    /**
     * Outside a login the count is reset to welcomeDefault, 10; after a login it grows by one per
     * call, so two logins after a reset store 12.
     */
    public void updateWelcomeCount(boolean afterLogin) {
        if (!afterLogin) {
            this.welcomeCount = welcomeDefault;
        } else {
            this.welcomeCount++;
        }

        properties.setProperty("welcome_screen", "" + welcomeCount);
        saveSettings();
    }

    public void loadShowTips() {
        showTips = Utils.parseBoolean(properties.getProperty("show_tips", "true"));
    }

    public void setShowTips(boolean _showTips) {
        showTips = _showTips;
        properties.setProperty("show_tips", "" + _showTips);
        saveSettings();
    }

    /**
     * Also copies the flag into BrowserLauncher.useOldMethod, as setPrintUseOldMethod does.
     */
    public void loadPrintMethod() {
        this.printUseOldMethod = Utils.parseBoolean(properties.getProperty("print.use_old_method", "false"));
        BrowserLauncher.useOldMethod = printUseOldMethod;
    }

    public void setPrintUseOldMethod(boolean _printUseOldMethod) {
        this.printUseOldMethod = _printUseOldMethod;
        BrowserLauncher.useOldMethod = printUseOldMethod;
        properties.setProperty("print.use_old_method", "" + _printUseOldMethod);
        saveSettings();
    }

    public void loadTicker() {
        tickerDisplay = Utils.parseBoolean(properties.getProperty("ticker.display", "false"));
        tickerForeground = Utils.parseHexColor(properties.getProperty("ticker.foreground", Utils.toHexColor(SetupTickerFrame.defaultForeground)));
        tickerBackground = Utils.parseHexColor(properties.getProperty("ticker.background", Utils.toHexColor(SetupTickerFrame.defaultBackground)));
        tickerSpeed = Utils.parseIntSafe(properties.getProperty("ticker.speed", "" + SetupTickerFrame.defaultSpeed));
    }

    public void saveTicker() {
        properties.setProperty("ticker.display", "" + tickerDisplay);
        properties.setProperty("ticker.foreground", Utils.toHexColor(tickerForeground));
        properties.setProperty("ticker.background", Utils.toHexColor(tickerBackground));
        properties.setProperty("ticker.speed", "" + tickerSpeed);
        saveSettings();
    }

    /**
     * Stores 40 minus the given speed, so a setting of 10 is held as 30; when Main.sportFrame
     * reports the ticker as added, its thread is asked to stop. Main.sportFrame must be non-null
     * here.
     */
    public void setTicker(Color _tickerForeground, Color _tickerBackground, int _tickerSpeed) {
        tickerForeground = _tickerForeground;
        tickerBackground = _tickerBackground;
        tickerSpeed = 40 - _tickerSpeed;
        if(Main.sportFrame.ticker_added){
            Main.sportFrame.ticker_thread.stopRequested = true;
        }
        saveTicker();
    }

    /**
     * custom_names holds ~-separated entries of six comma fields: type, index, line type and
     * display type ordinals, opener flag and name. Entries with any other field count are skipped,
     * which includes names that themselves contain a comma.
     */
    private void loadCustomNames() {
        String prop = properties.getProperty("custom_names");
        customNamesByData.clear();
        customNamesByName.clear();
        if (prop == null) {
            return;
        }

        String[] entries = prop.split("~");
        String[] parts;
        for (String entry : entries) {
            parts = entry.split(",");
            if (parts.length != 6) {
                continue;
            }
            int i = 0;
            int typeId = Utils.parseIntSafe(parts[i++]);
            int index = Utils.parseIntSafe(parts[i++]);
            int lineTypeId = Utils.parseIntSafe(parts[i++]);
            int displayTypeId = Utils.parseIntSafe(parts[i++]);
            boolean opener = Utils.parseBoolean(parts[i++]);
            String name = parts[i];
            FixedScrollData data = new FixedScrollData(FixedScrollData.Type.values()[typeId],
                    index,
                    Line_Type.values()[lineTypeId],
                    Display_Type.values()[displayTypeId],
                    opener);
            customNamesByData.put(data, name);
            customNamesByName.put(name, data);
        }
    }

    /**
     * Names that are null or empty are left out of the stored string.
     */
    public void saveCustomNames() {
        if (customNamesByData.isEmpty()) {
            properties.setProperty("custom_names", "");
        } else {
            boolean first = false;
            String name;
            StringBuilder sb = new StringBuilder();
            for (Object o : customNamesByData.keySet()) {
                FixedScrollData data = (FixedScrollData) o;
                name = (String) customNamesByData.get(data);
                if (name != null && name.length() > 0) {
                    if (first) {
                        sb.append("~");
                    } else {
                        first = true;
                    }
                    sb.append(data.type.ordinal()).append(",").append(data.index).append(",").append(data.lineType.ordinal()).append(",").append(data.displayType.ordinal()).append(",").append(data.opener).append(",").append(name);
                }
            }
            properties.setProperty("custom_names", sb.toString());
        }
        saveSettings();
    }

    /**
     * custom_tab_names holds ~-separated key,name pairs; entries that do not split into exactly
     * two parts are skipped.
     */
    private void loadCustomTabNames() {
        String prop = properties.getProperty("custom_tab_names");
        customTabNamesByKey.clear();
        customTabKeysByName.clear();
        if (prop == null) {
            return;
        }

        String[] entries = prop.split("~");
        String[] parts;
        for (String entry : entries) {
            parts = entry.split(",");
            if (parts.length != 2) {
                continue;
            }
            String key = parts[0];
            String name = parts[1];
            customTabNamesByKey.put(key, name);
            customTabKeysByName.put(name, key);
        }
    }

    public void saveCustomTabNames() {
        if (customTabNamesByKey.isEmpty()) {
            properties.setProperty("custom_tab_names", "");
        } else {
            boolean first = false;
            StringBuilder sb = new StringBuilder();
            String key, name;
            for (Object o : customTabNamesByKey.keySet()) {
                key = (String) o;
                name = (String) customTabNamesByKey.get(key);
                if (name != null && name.length() > 0) {
                    if (first) {
                        sb.append("~");
                    } else {
                        first = true;
                    }
                    sb.append(key).append(",").append(name);
                }
            }
            properties.setProperty("custom_tab_names", sb.toString());
        }
        saveSettings();
    }

    /**
     * Reads x;a;b;mode. The first value goes to Notices.shownCount and the second to
     * Notices.pendingCount, each reset to 0 when larger than the screen width or height minus 100:
     * on a 1920-wide screen 1850 becomes 0. A three-part string carries a boolean in its first
     * part instead of a mode; otherwise the fourth part picks the position.
     */
    public void loadNoticesPosition() {
        String prop = properties.getProperty("notices.remember_last_position", "x;0;0;0");
        String[] parts = prop.split(";");
        Notices.shownCount = Utils.parseIntSafe(parts[1]);
        Notices.pendingCount = Utils.parseIntSafe(parts[2]);
        if (Notices.shownCount > Utils.screenSize.width - 100) {
            Notices.shownCount = 0;
        }
        if (Notices.pendingCount > Utils.screenSize.height - 100) {
            Notices.pendingCount = 0;
        }

        if (parts.length == 3) {
            Notices.position = Utils.parseBoolean(parts[0]) ? NoticesPosition.REMEMBER_LAST_POSITION : NoticesPosition.MAIN_WINDOW;
        } else {
            // Mode values outside 0 to 2 leave Notices.position unchanged.
            switch (Utils.parseIntSafe(parts[3])) {
                case 0 -> Notices.position = NoticesPosition.REMEMBER_LAST_POSITION;
                case 1 -> Notices.position = NoticesPosition.MAIN_WINDOW;
                case 2 -> Notices.position = NoticesPosition.DEFAULT;
            }
        }
    }

    /**
     * When no finals position is stored, the finals values copy the ones loadNoticesPosition just
     * read, so that method must run first; otherwise the same screen bounds apply.
     */
    public void loadNoticesFinalsPosition() {
        String prop = properties.getProperty("notices.remember_last_position_finals");
        if (prop == null) {
            Notices.closedCount = Notices.shownCount;
            Notices.dismissedCount = Notices.pendingCount;
            return;
        }
        String[] parts = prop.split(";");
        Notices.closedCount = Utils.parseIntSafe(parts[0]);
        Notices.dismissedCount = Utils.parseIntSafe(parts[1]);
        if (Notices.closedCount > Utils.screenSize.width - 100) {
            Notices.closedCount = 0;
        }
        if (Notices.dismissedCount > Utils.screenSize.height - 100) {
            Notices.dismissedCount = 0;
        }
    }

    /**
     * Writes the position's ordinal, which loadNoticesPosition maps back through its 0, 1, 2
     * switch.
     */
    public void saveNoticesPosition() {
        properties.setProperty("notices.remember_last_position",
                "x;" + Notices.shownCount + ";" + Notices.pendingCount + ";" + Notices.position.ordinal());
        properties.setProperty("notices.remember_last_position_finals",
                "" + Notices.closedCount + ";" + Notices.dismissedCount);
        saveSettings();
    }

    public void loadSpeaker() {
        // Only 1 turns the speaker on; a missing key reads as 1.
        speaker = Utils.parseIntSafe(properties.getProperty("speaker", "1")) == 1;
        PlayWave.enabled = speaker;
    }

    public void setSpeaker(boolean enabled) {
        speaker = enabled;
        properties.setProperty("speaker", enabled ? "1" : "0");
        saveSettings();
        PlayWave.enabled = speaker;
    }

    public void loadClock() {
        // Only 1 turns the clock on; a missing key leaves it off.
        clock = Utils.parseIntSafe(properties.getProperty("clock", "0")) == 1;
    }

    public void setClock(boolean _clock) {
        clock = _clock;
        properties.setProperty("clock", _clock ? "1" : "0");
        saveSettings();
    }

    public void loadDbs3Location() {
        dbs3Location = properties.getProperty("DBS3_location", "C:\\Program Files (x86)\\Don Best Sports\\Don Best Sports Live Odds\\DBS3.exe");
    }

    public void setDbs3Location(String _dbs3Location) {
        dbs3Location = _dbs3Location;
        properties.setProperty("DBS3_location", _dbs3Location);
        saveSettings();
    }

    /**
     * For each of number_of_windows windows reads location, selected tab, line type and display
     * type ordinals, size and extended state into the window maps. The location defaults to i * 25
     * on both axes, so window 2 opens at 50;50. Size keys have no suffix for window 0 and the
     * index for the others (size.width, size1.width), and sizes below 800 by 600 are raised: 640
     * by 480 becomes 800 by 600.
     */
    public void loadWindows() {
        windowCount = Utils.parseIntSafe(properties.getProperty("number_of_windows", "1"));
        String suffix;
        for (int i = 0; i < windowCount; i++) {

            String prop = properties.getProperty("window_location." + i, "" + i * 25 + ";" + i * 25);
            String[] parts = prop.split(";");
            Point point = new Point(Utils.parseIntSafe(parts[0]), Utils.parseIntSafe(parts[1]));
            windowLocations.put(i, point);

            int tab = Utils.parseIntSafe(properties.getProperty("window_tab." + i, "0")); // previously selected tab
            windowTabs.put(i, tab);

            int lineType = Utils.parseIntSafe(properties.getProperty("window_tab." + i + ".line_type", "0"));
            windowLineTypes.put(i, lineType);

            int displayType = Utils.parseIntSafe(properties.getProperty("window_tab." + i + ".display_type", "0"));
            windowDisplayTypes.put(i, displayType);

            suffix = i == 0 ? "" : "" + i;
            int width = Utils.parseIntSafe(properties.getProperty("size" + suffix + ".width", "800"));
            int height = Utils.parseIntSafe(properties.getProperty("size" + suffix + ".height", "600"));

            if (width < 800) {
                width = 800;
            }
            if (height < 600) {
                height = 600;
            }

            Dimension dimension = new Dimension(width, height);
            windowSizes.put(i, dimension);
            int extendedState = Utils.parseIntSafe(properties.getProperty("size" + suffix + ".extended_state", "0"));
            windowExtendedStates.put(i, extendedState);
            if (Main.testMode) {
                System.out.println("Settings.get_window_info: window (" + suffix + ")(" + width + ")(" + height + ")");
            }
        }
    }

    /**
     * Reads the frames in Main.sportFrames in list order, so window numbers follow that list. A
     * maximized frame stores only its extended state and keeps the previously stored width and
     * height.
     */
    public void saveWindows() {
        // Remove the entries of the previous windows
        for (int i = 0; i < windowCount; i++) {
            properties.remove("window_location." + i);
            properties.remove("size" + i + ".width");
            properties.remove("size" + i + ".height");
            properties.remove("size" + i + ".extended_state");
        }

        // And save new values
        windowCount = Main.sportFrames.size();
        properties.setProperty("number_of_windows", "" + windowCount);
        SportFrame frame;
        String suffix;
        for (int i = 0; i < windowCount; i++) {
            frame = (SportFrame) Main.sportFrames.get(i);
            Point point = new Point(frame.getX(), frame.getY());
            windowLocations.put(i, point);
            properties.setProperty("window_location." + i, "" + point.x + ";" + point.y);

            properties.setProperty("window_tab." + i, "" + frame.current_panel); // previously selected tab
            int lineType = frame.line_type.ordinal();
            windowLineTypes.put(i, lineType);
            properties.setProperty("window_tab." + i + ".line_type", "" + lineType);

            int displayType = frame.display_type.ordinal();
            windowDisplayTypes.put(i, displayType);
            properties.setProperty("window_tab." + i + ".display_type", "" + displayType);

            suffix = i == 0 ? "" : "" + i;
            int extendedState = frame.getExtendedState();
            windowExtendedStates.put(i, extendedState);
            properties.setProperty("size" + suffix + ".extended_state", "" + extendedState);
            if (extendedState != JFrame.MAXIMIZED_BOTH) {
                Dimension dimension = new Dimension(frame.getWidth(), frame.getHeight());
                windowSizes.put(i, dimension);
                properties.setProperty("size" + suffix + ".width", "" + dimension.width);
                properties.setProperty("size" + suffix + ".height", "" + dimension.height);
                if (Main.testMode) {
                    System.out.println("Settings.set_window_info: window (" + suffix + ")(" + dimension.width + ")(" + dimension.height + ")");
                }
            }
        }

        saveSettings();
    }

    /**
     * Acts only for window 0; calls for other indexes change nothing. As in saveWindows, a
     * maximized state leaves the stored size untouched.
     */
    public void setWindowState(int i, Dimension dimension, int extendedState) {
        if (i == 0) {
            String suffix = i == 0 ? "" : "" + i;
            windowExtendedStates.put(i, extendedState);
            properties.setProperty("size" + suffix + ".extended_state", "" + extendedState);
            if (extendedState != JFrame.MAXIMIZED_BOTH) {
                windowSizes.put(i, dimension);
                properties.setProperty("size" + suffix + ".width", "" + dimension.width);
                properties.setProperty("size" + suffix + ".height", "" + dimension.height);
            }
            saveSettings();
        }
    }
}

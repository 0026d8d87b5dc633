/*
 * Holds the client's system settings in one Properties table, turns its keys into typed public
 * fields, and writes field changes back into the table before saving it. loadFromFile or
 * loadFromString fills the table and then calls loadAll, which sets display flags, header
 * justifications and sizes, help URLs, sixteen colors and the score-link list, each with a
 * fallback when its key is absent. Every set method assigns its fields, writes the matching keys
 * and calls saveSettings. A load must come first: saveSettings picks file or server from
 * loadedFromFile, which only loadFromFile sets.
 */
package zentavan;

import drawtab.grid.Justification;
import drawtab.grid.RowTypes;
import setup.system.ScoreLink;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Keys the loaders never read stay in the properties table and are written back on every save, so
 * the table carries more than the typed fields show.
 */
public class SettingsSystem
{
    // variables
    Properties properties = new Properties();
    /**
     * The last text given to loadFromString or built by saveSettings in server mode; the file path
     * never sets it.
     */
    StringBuilder settingsText;
    /**
     * loadFromFile joins this name to the data directory; until then filePath holds the bare name,
     * and saveToFile writes to whatever filePath holds.
     */
    String fileName = "System.properties";
    String filePath = "System.properties";
    /**
     * Set when reading the file or string throws an IOException other than file-not-found; nothing
     * here resets it to false.
     */
    boolean loadFailed = false;
    /**
     * Chooses where saveSettings writes: true means the local file. loadFromFile sets it before
     * opening the file, so a missing file still counts as local mode.
     */
    boolean loadedFromFile = false;

    // display settings
    public boolean showStats,showHorses,showArchivesScores,showSportsbookLink,showEmail;
    /**
     * Filled from the display.*_justification keys and applied to the RowTypes HEADER1, HEADER2
     * and PROP_HEADER rows.
     */
    public Justification headerJustification,secondaryHeaderJustification,propHeaderJustification;
    /**
     * Parsed from the display.*_size keys; RowTypes is not given these values here.
     */
    public int headerSize,secondaryHeaderSize,propHeaderSize;
    // entitlements sent by the server: the system play and e-mail alert tabs, forum links on the grid
    public boolean extendedAlerts,forumLinksEnabled;

    // color settings
    public Color defaultColor = new Color(193,193,193);
    /**
     * These eight, with the header, secondary-header, prop-header and book-header pairs below, are
     * the sixteen colors loadColors fills and setColors writes; they stay null until loadAll runs.
     */
    public Color gameBackground, gameForeground,alternateGameBackground,alternateGameForeground,
                 scoreBackground,scoreForeground,lastNumberBackground,lastNumberForeground;
    public boolean preGameUse,preGameUseForLeftFixed;
    public int preGameSeconds,gameStartedSeconds;
    public Color preGameBackground,
                 preGameForeground,gameStartedBackground,gameStartedForeground,gameFinalBackground,gameFinalForeground,
                 gamePostponedBackground,gamePostponedForeground,halfTimeBackground,halfTimeForeground,
                 headerBackground, headerForeground,secondaryHeaderBackground,secondaryHeaderForeground,
                 propHeaderBackground,propHeaderForeground, bookHeaderBackground, bookHeaderForeground;
    public boolean highlightStartedGames = true;
    public Color cellHighlightBackground,cellHighlightForeground,rowHighlightBackground,rowHighlightForeground,columnHighlightBackground,
                 columnHighlightForeground,cellHighlightContrast,rowHighlightContrast,columnHighlightContrast;
    
    // help system urls
    public String helpUrl, versionUpdatesUrl,printHelpUrl,columnSetupHelpUrl,colorsHelpUrl,shortcutKeysHelpUrl,
    tabsHelpUrl,soundsAndAlertsHelpUrl,myViewsHelpUrl,keyMovesHelpUrl,oddsWatchHelpUrl,middleAlertsHelpUrl,
    fontHelpUrl,halftimeHelpUrl;

    // score items
    public ArrayList scoreItems = new ArrayList();
    
    // default system settings
    public final static StringBuilder defaultSettings = new StringBuilder(
            "#Created on Wed May 12 14:02:17 PDT 2010\n" +
            "#Wed May 12 14:02:17 PDT 2010\n" +
            "colors.alternate_game.background=E9EEF3\n" +
            "colors.alternate_game.foreground=000000\n" +
            "colors.book_header.background=FFFFFF\n" +
            "colors.book_header.foreground=000000\n" +
            "colors.changes.0.background=990000\n" +
            "colors.changes.0.foreground=FFFFFF\n" +
            "colors.changes.1.background=00FF00\n" +
            "colors.changes.1.foreground=000000\n" +
            "colors.changes.2.background=00FF00\n" +
            "colors.changes.2.foreground=000000\n" +
            "colors.changes.3.background=000000\n" +
            "colors.changes.3.foreground=FFFFFF\n" +
            "colors.changes.back_to_background=false\n" +
            "colors.game.background=FFFFFF\n" +
            "colors.game.foreground=000000\n" +
            "colors.game_started.background=700428\n" +
            "colors.game_started.foreground=FFFFFF\n" +
            "colors.half_time.background=0000CC\n" +
            "colors.half_time.foreground=FFFFCC\n" +
            "colors.header.background=000061\n" +
            "colors.header.foreground=FFFFFF\n" +
            "colors.last_number.background=333333\n" +
            "colors.last_number.foreground=CCCCCC\n" +
            "colors.prop_header.background=80A3C1\n" +
            "colors.prop_header.foreground=000000\n" +
            "colors.secondary_header.background=AAAAAA\n" +
            "colors.secondary_header.foreground=000000\n" +
            "display.header_justification=CENTER\n" +
            "display.header_size=2\n" +
            "display.secondary_header_justification=CENTER\n" +
            "display.secondary_header_size=1\n" +
            "display.prop_header_justification=LEFT\n" +
            "display.prop_header_size=0\n" +
            "display.stats=true\n" +
            "display.horses=true\n" +
            "display.archives.scores=true\n" +
            "display.sportsbook.link=true");

    // load settings from file
    public void loadFromFile()
    {
        // Reads the file into the table, then runs loadAll. FileNotFoundException is caught before
        // IOException because it is a subclass; a missing file takes that branch, where loadAll
        // fills fields from fallbacks and saveSettings then creates the file from the table as it
        // stands, which on a fresh instance holds no keys. Any other IOException skips loadAll, so
        // fields keep their earlier values.
        try
        {
            // create file path and name
            filePath = com.valrofen.util.Utils.dataDirectory + fileName;

            // push out
            System.out.println("*** Settings file (" + filePath + ")");

            // load from file
            loadedFromFile = true;
            // Throws FileNotFoundException when the file is absent or cannot be opened, which
            // skips the load entirely.
            FileInputStream fis = new FileInputStream(new File(filePath));
            try
            {
                // Properties.load adds or replaces keys but keeps those already in the table, so a
                // second load merges with the first.
                properties.load(fis);
            }
            finally
            {
                // Closed in finally so the stream is released even when load throws; the exception
                // still reaches the catch blocks.
                fis.close();
            }

            // load values
            loadAll();

            // handle exception
        }
        catch (java.io.FileNotFoundException e)
        {
            // load default settings
            loadAll();

            // save out default settings
            saveSettings();

            // handle exceptions
        }
        catch (IOException e)
        {
            // report
            loadFailed = true;
            // The trace goes to standard error; callers learn of the failure only through
            // loadFailed.
            e.printStackTrace();
        }
    }

    // load settings string
    public void loadFromString(StringBuilder settingsText)
    {
        // save string builder
        this.settingsText = settingsText;

        try
        {
            // Does not touch loadedFromFile, so later saves take the server path unless
            // loadFromFile ran earlier on this instance. The text becomes bytes in the platform
            // default charset before Properties reads them.
            properties.load(new ByteArrayInputStream(settingsText.toString().getBytes()));

            // load all objects
            loadAll();

            // handle exception
        }
        catch (IOException e)
        {
            // loadAll is skipped on this path, so the typed fields keep whatever they held before.
            loadFailed = true;
            e.printStackTrace();
        }
    }

    // load all settings
    public void loadAll()
    {
        // Each loader reads its own key group and sets its own fields, so their order does not
        // change the results; only loadDisplaySettings touches RowTypes.
        loadDisplaySettings();
        loadHelpUrls();
        loadColors();
        loadScoreItems();
    }

    // save settings
    public void saveSettings()
    {
        // Local mode overwrites the file; otherwise the whole table is serialized to text and
        // queued to the lines server.
        if(loadedFromFile)// local mode
        {
            // save to file
            saveToFile();
        }
        else
        {
            // create output stream
            Object o = null;
            // The table is stored into memory; a store failure is only printed, and the method
            // goes on with whatever the buffer holds.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try
            {
                // save to the output stream
                properties.store(baos,"Created on " + new java.util.Date());

                // handle exceptions
            }
            catch(java.io.IOException e)
            {
                System.out.println("IOException (" + e + ")");
            }
            catch(Exception e)
            {
                System.out.println("Exception (" + e + ")");
            }

            // save string
            settingsText = new StringBuilder(baos.toString());

            // send string out
            if (Main.linesServer != null)
            {
                // Wrapped in SettingsSystem tags and queued at NORMAL state; with no server the
                // text is kept only in settingsText.
                Main.linesServer.queueMessage(
                        "<SettingsSystem>\n" +
                        settingsText +
                        "\n</SettingsSystem>\n", LinesServer.States.NORMAL);

            }
        }
    }

    // save to file
    private void saveToFile()
    {
        // set file output stream
        FileOutputStream fos = null;
        // Overwrites the file at filePath with the whole table and a comment line. Opening,
        // storing and closing are each tried on their own and every failure is only printed, so
        // callers cannot tell whether the write succeeded.
        try
        {
            fos = new FileOutputStream(filePath);
        }
        catch(FileNotFoundException e)
        {
            System.out.println("FileNotFoundException (" + e + ")");
        }
        catch(Exception e)
        {
            System.out.println("Exception (" + e + ")");
        }
        
        // save data
        try
        {
            // When the open above failed, fos is null and the exception from store lands in the
            // general catch, so nothing is written.
            properties.store(fos,"Created on " + new java.util.Date());
        }
        catch(IOException e)
        {
            System.out.println("SettingsSystem.save_to_file:  IOException (" + e + ")");
        }
        catch(Exception e)
        {
            System.out.println("SettingsSystem.save_to_file:  Exception (" + e + ")");
        }
        finally
        {
            // Only a stream that was actually opened is closed.
            if(fos != null)
            {
                try
                {
                    fos.close();
                }
                catch(IOException e)
                {
                    System.out.println("SettingsSystem.save_to_file:  IOException (" + e + ")");
                }
            }
        }
    }

    // load display settings
    private void loadDisplaySettings()
    {
        // get justification settings
        String headerJustificationText = properties.getProperty("display.header_justification","CENTER");
        // Each getProperty supplies a fallback when the key is absent; a table without
        // display.secondary_header_justification, for example, yields LEFT here.
        String secondaryHeaderJustificationText = properties.getProperty("display.secondary_header_justification","LEFT");
        String propHeaderJustificationText = properties.getProperty("display.prop_header_justification","LEFT");

        // get justifications
        headerJustification = Justification.valueOf(headerJustificationText);
        // valueOf must accept the stored text; setDisplaySettings stores toString() of each value,
        // so the two must produce the same names.
        secondaryHeaderJustification = Justification.valueOf(secondaryHeaderJustificationText);
        propHeaderJustification = Justification.valueOf(propHeaderJustificationText);

        // get size settings
        headerSize = com.valrofen.util.Utils.parseIntSafe(properties.getProperty("display.header_size","2"));
        // Sizes fall back to 2 for the main header and 0 for the other two when their keys are
        // absent.
        secondaryHeaderSize = com.valrofen.util.Utils.parseIntSafe(properties.getProperty("display.secondary_header_size","0"));
        propHeaderSize = com.valrofen.util.Utils.parseIntSafe(properties.getProperty("display.prop_header_size","0"));

        // reset defaults
        RowTypes.resetDefaults();

        // set options
        RowTypes.setJustification(RowTypes.HEADER1,headerJustification);
        // These run after RowTypes.resetDefaults, so they override whatever it set for the three
        // header rows.
        RowTypes.setJustification(RowTypes.HEADER2,secondaryHeaderJustification);
        RowTypes.setJustification(RowTypes.PROP_HEADER,propHeaderJustification);

        // load display settings
        showStats = com.valrofen.util.Utils.parseBoolean(properties.getProperty("display.stats","false"));
        // Show flags fall back to false when absent, except showEmail, which falls back to true.
        showHorses = com.valrofen.util.Utils.parseBoolean(properties.getProperty("display.horses","false"));
        showArchivesScores = com.valrofen.util.Utils.parseBoolean(properties.getProperty("display.archives.scores","false"));
        showSportsbookLink = com.valrofen.util.Utils.parseBoolean(properties.getProperty("display.sportsbook.link","false"));
        showEmail = com.valrofen.util.Utils.parseBoolean(properties.getProperty("display.email","true"));
        // extendedAlerts and forumLinksEnabled are only read; no setter here writes
        // display.extended_alerts or display.forum_links, so they change only on a new load.
        extendedAlerts = com.valrofen.util.Utils.parseBoolean(properties.getProperty("display.extended_alerts","false"));
        forumLinksEnabled = com.valrofen.util.Utils.parseBoolean(properties.getProperty("display.forum_links","false"));
    }

    // set display settings
    public void setDisplaySettings(Justification headerJustification,Justification secondaryHeaderJustification,
            Justification propHeaderJustification,int headerSize,int secondaryHeaderSize,int propHeaderSize,
                                   boolean showStats,boolean showHorses,boolean showArchivesScores,boolean showSportsbookLink,boolean showEmail)
    {
        // set justificatons
        this.headerJustification = headerJustification;
        // Assigns the eleven values and mirrors them into display.* keys in the text form
        // loadDisplaySettings reads back, then saves. The three justifications must be non-null
        // because toString is called on each.
        this.secondaryHeaderJustification = secondaryHeaderJustification;
        this.propHeaderJustification = propHeaderJustification;
        this.headerSize = headerSize;
        this.secondaryHeaderSize = secondaryHeaderSize;
        this.propHeaderSize = propHeaderSize;

        // set show components
        this.showStats = showStats;
        this.showHorses = showHorses;
        this.showArchivesScores = showArchivesScores;
        this.showSportsbookLink = showSportsbookLink;
        this.showEmail = showEmail;

        // save justifications
        properties.setProperty("display.header_justification",headerJustification.toString());
        properties.setProperty("display.secondary_header_justification",secondaryHeaderJustification.toString());
        properties.setProperty("display.prop_header_justification",propHeaderJustification.toString());

        // save sizes
        properties.setProperty("display.header_size","" + headerSize);
        // Numbers and flags become text by concatenation: headerSize 2 is stored as "2", and
        // showStats true as "true".
        properties.setProperty("display.secondary_header_size","" + secondaryHeaderSize);
        properties.setProperty("display.prop_header_size","" + propHeaderSize);

        // set options
        RowTypes.setJustification(RowTypes.HEADER1,headerJustification);
        // No RowTypes.resetDefaults call comes first here, unlike the load path, so only these
        // three rows are changed.
        RowTypes.setJustification(RowTypes.HEADER2,secondaryHeaderJustification);
        RowTypes.setJustification(RowTypes.PROP_HEADER,propHeaderJustification);

        // save display settings
        properties.setProperty("display.stats","" + showStats);
        properties.setProperty("display.horses","" + showHorses);
        properties.setProperty("display.archives.scores","" + showArchivesScores);
        properties.setProperty("display.sportsbook.link","" + showSportsbookLink);
        properties.setProperty("display.email","" + showEmail);

        // save settings
        saveSettings();
    }
    
    // load help system urls
    private void loadHelpUrls()
    {
        // load urls
        helpUrl = properties.getProperty("display.help_url","http://help.oddsvendor.example/user_guide.html");
        // Each field takes its display.*_url key or, when absent, a built-in address; because
        // setHelpUrls drops a key for an empty string, the built-in address comes back on the next
        // load.
        versionUpdatesUrl = properties.getProperty("display.version_updates_url","https://www.oddsvendor.example/client4/installation-instructions/");
        printHelpUrl = properties.getProperty("display.print_help_url","http://help.oddsvendor.example/so/printhelp.html");
        columnSetupHelpUrl = properties.getProperty("display.column_setup_help_url","http://help.oddsvendor.example/so/odds-column-setup-help.html");
        colorsHelpUrl = properties.getProperty("display.colors_help_url","http://help.oddsvendor.example/so/colors-help.html");
        shortcutKeysHelpUrl = properties.getProperty("display.shortcut_keys_help_url","http://help.oddsvendor.example/so/shortcut-keys-setup-help.html");
        tabsHelpUrl = properties.getProperty("display.tabs_help_url","http://help.oddsvendor.example/so/tabs-setup-help.html");
        soundsAndAlertsHelpUrl = properties.getProperty("display.sounds_and_alerts_help_url","http://help.oddsvendor.example/so/sounds-alerts.html");
        myViewsHelpUrl = properties.getProperty("display.my_views_help_url","http://help.oddsvendor.example/so/myview.html");
        keyMovesHelpUrl = properties.getProperty("display.key_moves_help_url","http://help.oddsvendor.example/so/keymoves.html");
        oddsWatchHelpUrl = properties.getProperty("display.odds_watch_help_url","http://help.oddsvendor.example/so/oddswatch.html");
        middleAlertsHelpUrl = properties.getProperty("display.middle_alerts_help_url","http://help.oddsvendor.example/so/middle-alerts-help.html");
        fontHelpUrl = properties.getProperty("display.font_help_url","http://help.oddsvendor.example/so/font-help.html");
        halftimeHelpUrl = properties.getProperty("display.halftime_help_url","http://help.oddsvendor.example/so/halftime-help.html");
    }
    
    // set help system urls
    public void setHelpUrls(String helpUrl,String versionUpdatesUrl,String printHelpUrl,String columnSetupHelpUrl,
            String colorsHelpUrl,String shortcutKeysHelpUrl,String tabsHelpUrl,String soundsAndAlertsHelpUrl,String myViewsHelpUrl,
            String keyMovesHelpUrl,String oddsWatchHelpUrl,String middleAlertsHelpUrl,String fontHelpUrl,String halftimeHelpUrl)
    {
        // set urls
        this.helpUrl = helpUrl;
        // Fields take the arguments as given, including empty strings; every argument must be
        // non-null because length() is called on each below.
        this.versionUpdatesUrl = versionUpdatesUrl;
        this.printHelpUrl = printHelpUrl;
        this.columnSetupHelpUrl = columnSetupHelpUrl;
        this.colorsHelpUrl = colorsHelpUrl;
        this.shortcutKeysHelpUrl = shortcutKeysHelpUrl;
        this.tabsHelpUrl = tabsHelpUrl;
        this.soundsAndAlertsHelpUrl = soundsAndAlertsHelpUrl;
        this.myViewsHelpUrl = myViewsHelpUrl;
        this.keyMovesHelpUrl = keyMovesHelpUrl;
        this.oddsWatchHelpUrl = oddsWatchHelpUrl;
        this.middleAlertsHelpUrl = middleAlertsHelpUrl;
        this.fontHelpUrl = fontHelpUrl;
        this.halftimeHelpUrl = halftimeHelpUrl;

        // save urls
        if(helpUrl.length() > 0)properties.setProperty("display.help_url",helpUrl);
        else properties.remove("display.help_url");
        // Each URL follows one rule: a non-empty value is stored, an empty one removes its key.
        // Passing "" for fontHelpUrl leaves the field empty now, but drops display.font_help_url,
        // so a reload restores the built-in address.
        if(versionUpdatesUrl.length() > 0)properties.setProperty("display.version_updates_url",versionUpdatesUrl);
        else properties.remove("display.version_updates_url");
        if(printHelpUrl.length() > 0)properties.setProperty("display.print_help_url",printHelpUrl);
        else properties.remove("display.print_help_url");
        if(columnSetupHelpUrl.length() > 0)properties.setProperty("display.column_setup_help_url",columnSetupHelpUrl);
        else properties.remove("display.column_setup_help_url");
        if(colorsHelpUrl.length() > 0)properties.setProperty("display.colors_help_url",colorsHelpUrl);
        else properties.remove("display.colors_help_url");
        if(shortcutKeysHelpUrl.length() > 0)properties.setProperty("display.shortcut_keys_help_url",shortcutKeysHelpUrl);
        else properties.remove("display.shortcut_keys_help_url");
        if(tabsHelpUrl.length() > 0)properties.setProperty("display.tabs_help_url",tabsHelpUrl);
        else properties.remove("display.tabs_help_url");
        if(soundsAndAlertsHelpUrl.length() > 0)properties.setProperty("display.sounds_and_alerts_help_url",soundsAndAlertsHelpUrl);
        else properties.remove("display.sounds_and_alerts_help_url");
        if(myViewsHelpUrl.length() > 0)properties.setProperty("display.my_views_help_url",myViewsHelpUrl);
        else properties.remove("display.my_views_help_url");
        if(keyMovesHelpUrl.length() > 0)properties.setProperty("display.key_moves_help_url",keyMovesHelpUrl);
        else properties.remove("display.key_moves_help_url");
        if(oddsWatchHelpUrl.length() > 0)properties.setProperty("display.odds_watch_help_url",oddsWatchHelpUrl);
        else properties.remove("display.odds_watch_help_url");
        if(middleAlertsHelpUrl.length() > 0)properties.setProperty("display.middle_alerts_help_url",middleAlertsHelpUrl);
        else properties.remove("display.middle_alerts_help_url");
        if(fontHelpUrl.length() > 0)properties.setProperty("display.font_help_url",fontHelpUrl);
        else properties.remove("display.font_help_url");
        if(halftimeHelpUrl.length() > 0)properties.setProperty("display.halftime_help_url",halftimeHelpUrl);
        else properties.remove("display.halftime_help_url");

        // save settings
        saveSettings();
    }

    // load color settings
    private void loadColors()
    {
        // Reads the sixteen color keys as hex text through parseHexColor, using a built-in hex
        // value when a key is absent.
        gameBackground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.game.background","FFFFFF"));
        gameForeground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.game.foreground","000000"));
        alternateGameBackground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.alternate_game.background","E9EEF3"));
        alternateGameForeground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.alternate_game.foreground","000000"));
        scoreBackground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.score.background","FFFFFF"));
        scoreForeground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.score.foreground","000000"));
        lastNumberBackground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.last_number.background","FFFFFF"));
        lastNumberForeground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.last_number.foreground","AFAFAF"));
        headerBackground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.header.background","000066"));
        headerForeground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.header.foreground","FFFFFF"));
        secondaryHeaderBackground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.secondary_header.background","CCCCFF"));
        secondaryHeaderForeground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.secondary_header.foreground","000000"));
        propHeaderBackground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.prop_header.background","9B9BE7"));
        propHeaderForeground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.prop_header.foreground","FFFFFF"));
        bookHeaderBackground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.book_header.background","FFFFFF"));
        bookHeaderForeground = com.valrofen.util.Utils.parseHexColor(properties.getProperty("colors.book_header.foreground","000000"));
    }

    // set color settings
    public void setColors(Color gameBackground, Color gameForeground,
            Color alternateGameBackground, Color alternateGameForeground,
            Color scoreBackground, Color scoreForeground,
            Color lastNumberBackground, Color lastNumberForeground,
            Color headerBackground, Color headerForeground,
            Color secondaryHeaderBackground, Color secondaryHeaderForeground,
            Color propHeaderBackground, Color propHeaderForeground, Color bookHeaderBackground, Color bookHeaderForeground)
    {
        // set colors
        this.gameBackground = gameBackground;
        // Assigns the sixteen colors, then stores each through toHexColor under the same key
        // loadColors reads, so a save followed by a load restores them as long as toHexColor and
        // parseHexColor agree on the format.
        this.gameForeground = gameForeground;
        this.alternateGameBackground = alternateGameBackground;
        this.alternateGameForeground = alternateGameForeground;
        this.scoreBackground = scoreBackground;
        this.scoreForeground = scoreForeground;
        this.lastNumberBackground = lastNumberBackground;
        this.lastNumberForeground = lastNumberForeground;
        this.headerBackground = headerBackground;
        this.headerForeground = headerForeground;
        this.secondaryHeaderBackground = secondaryHeaderBackground;
        this.secondaryHeaderForeground = secondaryHeaderForeground;
        this.propHeaderBackground = propHeaderBackground;
        this.propHeaderForeground = propHeaderForeground;
        this.bookHeaderBackground = bookHeaderBackground;
        this.bookHeaderForeground = bookHeaderForeground;

        // set data
        properties.setProperty("colors.game.background",com.valrofen.util.Utils.toHexColor(gameBackground));
        properties.setProperty("colors.game.foreground",com.valrofen.util.Utils.toHexColor(gameForeground));
        properties.setProperty("colors.alternate_game.background",com.valrofen.util.Utils.toHexColor(alternateGameBackground));
        properties.setProperty("colors.alternate_game.foreground",com.valrofen.util.Utils.toHexColor(alternateGameForeground));
        properties.setProperty("colors.score.background",com.valrofen.util.Utils.toHexColor(scoreBackground));
        properties.setProperty("colors.score.foreground",com.valrofen.util.Utils.toHexColor(scoreForeground));
        properties.setProperty("colors.last_number.background",com.valrofen.util.Utils.toHexColor(lastNumberBackground));
        properties.setProperty("colors.last_number.foreground",com.valrofen.util.Utils.toHexColor(lastNumberForeground));
        properties.setProperty("colors.header.background",com.valrofen.util.Utils.toHexColor(headerBackground));
        properties.setProperty("colors.header.foreground",com.valrofen.util.Utils.toHexColor(headerForeground));
        properties.setProperty("colors.secondary_header.background",com.valrofen.util.Utils.toHexColor(secondaryHeaderBackground));
        properties.setProperty("colors.secondary_header.foreground",com.valrofen.util.Utils.toHexColor(secondaryHeaderForeground));
        properties.setProperty("colors.prop_header.background",com.valrofen.util.Utils.toHexColor(propHeaderBackground));
        properties.setProperty("colors.prop_header.foreground",com.valrofen.util.Utils.toHexColor(propHeaderForeground));
        properties.setProperty("colors.book_header.background",com.valrofen.util.Utils.toHexColor(bookHeaderBackground));
        properties.setProperty("colors.book_header.foreground",com.valrofen.util.Utils.toHexColor(bookHeaderForeground));

        // save settings
        saveSettings();
    }

    // load score items
    private void loadScoreItems()
    {
        // get size value
        int size = com.valrofen.util.Utils.parseIntSafe(properties.getProperty("scores.size","0"));

        // reset array list
        scoreItems.clear();

        // construct menu item objects
        for(int a=0;a < size;a++)
        {
            // add menu
            ScoreLink increment = new ScoreLink();

            // set data
            increment.menuItem = properties.getProperty("scores.data" + (a + 1) + ".menu_item");
            // Rebuilds scoreItems from scores.size and 1-based keys: size 2 reads
            // scores.data1.menu_item, scores.data1.URL, scores.data2.menu_item and
            // scores.data2.URL. A missing size gives 0 and an empty list, and a missing item key
            // leaves that field null. The list is cleared in place, so a list handed in through
            // setScoreItems is emptied too.
            increment.url = properties.getProperty("scores.data" + (a + 1) + ".URL");

            // add to array list
            scoreItems.add(increment);
        }
    }

    // set score items
    public void setScoreItems(ArrayList scoreItems)
    {
        // get sizes
        int oldSize = this.scoreItems.size();
        // Adopts the caller's list itself rather than a copy, so later changes to it show here and
        // a reload clears it.
        int newSize = scoreItems.size();

        // remove old sizes
        if(oldSize > newSize)
        {
            // When the list shrinks, keys past the new end are removed so the saved table holds
            // nothing beyond scores.size; old size 3 and new size 1 removes the scores.data2 and
            // scores.data3 keys.
            for(int a=newSize;a < oldSize;a++)
            {
                properties.remove("scores.data" + (a + 1) + ".menu_item");
                properties.remove("scores.data" + (a + 1) + ".URL");
            }
        }

        // set items array list
        this.scoreItems = scoreItems;

        // set new size
        properties.setProperty("scores.size","" + newSize);

        // set new data
        for(int a=0;a < newSize;a++)
        {
            // create score object
            ScoreLink increment = (ScoreLink)scoreItems.get(a);

            // save data
            properties.setProperty("scores.data" + (a + 1) + ".menu_item",increment.menuItem);
            // Properties rejects null values, so each ScoreLink needs a non-null menuItem and url
            // or setProperty throws.
            properties.setProperty("scores.data" + (a + 1) + ".URL",increment.url);
        }

        // save everything
        saveSettings();
    }
}

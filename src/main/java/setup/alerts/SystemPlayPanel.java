/*
 * Edits and applies system-play alert rules keyed by league-tree strings such as "S0", "L12" or
 * "G7". Settings strings from Main.settings are parsed into an editing map (audio_data), a saved
 * map (saved_audio_data), enabled-key sets and per-key lists of play types. Tree selections reach
 * notifyChanged, which stores the node being left and loads the new one into the controls.
 * saveSettings writes the maps back as "&"-separated strings and refreshes the saved state.
 * checkSound reads that state to find the most specific enabled level for an incoming play and
 * fires a popup, a sound or an email.
 */
package setup.alerts;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.PlayWave;
import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeaguesTreePanel;
import galladex.LeagueFilterTreeRenderer;

import zentavan.Globals;
import zentavan.LinesServer;
import zentavan.Main;
import zentavan.PlayType2;
import zentavan.UiFonts;

import setup.SetupStartStop;

/**
 * Holds all controls for the System Plays tab of the Alerts / Play Sounds / Popup screen.
 * Besides the usual alert settings, it keeps a list of the system plays to include for each sport or group,
 * which the user edits in a dialog listing the supported plays.
 *
 */
public class SystemPlayPanel extends AlertsTab implements SetupStartStop {
    private AlertsPanel alertsPanel;
    private LeaguesTreePanel leaguesTreePanel;

    /**
     * notifyChanged ignores every tree event until reload has loaded the tree and the settings.
     */
    boolean initialized = false;

    /**
     * Maps each tree key to an AlertSettings record. It is filled by reload and saveCurrentLeague
     * and written out by saveSettings.
     */
    public TreeMap audio_data = new TreeMap ();      // Current settings for audio

    /**
     * checkSound reads this map. It is changed only in the constructor and at the end of
     * saveSettings, so unsaved edits never affect live alerts.
     */
    public TreeMap saved_audio_data = new TreeMap ();    // Saved settings for audio

    // Key -> System plays
    public TreeMap selected_system_plays = new TreeMap ();
    /**
     * Holds the list shown in plays_List for the selected key. The play dialogs receive this same
     * object, and it is then stored under that key in selected_system_plays.
     */
    public ArrayList current_selected_system_plays;                    // arraylist of PlayType2

    public int game_number;
    public int play_id;

    /**
     * Replaced by a new dialog on each Daily Alert click.
     */
    public DailySystemPlayDialog daily_system_play_dialog = null;

    public SystemPlayPanel () {
        initComponents ();

        alertsPanel.setAlertInfo ("System Plays", this, Main.session.showEmail, true);

        parseLeagueSettings (saved_audio_data, Main.settings.alertSystemPlay);
        markLeaguesEnabled (saved_audio_data, Main.settings.emailSystemPlay);    //must come after saved_audio_data it settled
        parseIdSet (saved_leagues_enabled, Main.settings.alertSystemPlayEnabled);
        // selected_system_plays has no separate saved copy. checkSound therefore sees play-list
        // edits as soon as a dialog closes, before saveSettings runs.
        parseSystemPlays (selected_system_plays, Main.settings.alertSystemPlayIncluded);
    }


    /**
     * Reloads the editing state from Main.settings and discards unsaved edits, while leaving the
     * saved state built by the constructor untouched. initialized is set last, after row 0 is
     * selected, so any notifyChanged triggered during the reload returns early.
     */
    public void reload () {                // Load settings from Settings object
        // Draw the tree and select the all sports node
        leaguesTreePanel.current_path = null;
        leaguesTreePanel.loadTree (this);
        LeagueFilterTreeRenderer.buildTree (leaguesTreePanel.getLeagueTree (), Globals.INCLUDE_ALL_SPORTS.YES, leaguesTreePanel.bold_league);
        // "S0" is the all-sports key, which matches row 0 selected below.
        leaguesTreePanel.current_league_type = "S0";

        // Apply current settings for current selection (which is all sports)
        alertsPanel.getPlayAlertCheckBox ().setSelected (Main.settings.soundSystemPlay);
        alertsPanel.getUseDefaultSoundRadioButton ().setSelected (Main.settings.soundSystemPlayDefault);
        alertsPanel.getAudioFileTextField ().setText (Main.settings.soundSystemPlayFile);

        // Parses the same settings as the constructor, but into the editing map; enabled keys go
        // into the tree's bold_league set, which marks them in bold.
        parseLeagueSettings (audio_data, Main.settings.alertSystemPlay);
        markLeaguesEnabled (audio_data, Main.settings.emailSystemPlay);
        parseIdSet (leaguesTreePanel.bold_league, Main.settings.alertSystemPlayEnabled);

        leaguesTreePanel.getLeagueTree ().setSelectionRow (0);

        initialized = true;
    }


    /**
     * Parses "key=id,id,&key=id," into a map from each key to an ArrayList of PlayType2. For
     * example, "S0=3,7,&L12=2," gives S0 -> [type 3, type 7] and L12 -> [type 2]. The map is
     * cleared first, so null or empty settings leave it empty. Every "&" segment must contain an
     * '='.
     */
    private void parseSystemPlays (TreeMap map, String settings) {
        PlayType2 play_type;

        map.clear ();
        if (settings != null && settings.length () > 0) {
            String[] sets = settings.split ("&");
            int i;
            for (i = 0; i < sets.length; i++) {
                int index = sets[i].indexOf ('=');
                String key = sets[i].substring (0, index);
                sets[i] = sets[i].substring (index + 1);
                String[] sets2 = sets[i].split (",");
                ArrayList plays = new ArrayList ();
                for (String set2 : sets2) {
                    // Without this test, a key saved with no plays ("L12=") would split into one
                    // empty piece and get an entry. With it, that key maps to an empty list.
                    if (set2.length () > 0) {
                        play_type = (PlayType2) PlayType2.playTypesById.get (Utils.parseIntSafe (set2));
                        plays.add (play_type);
                    }
                }
                map.put (key, plays);
            }
        }
    }


    /**
     * Loads the node named by current_league_type into the controls: its AlertSettings or a
     * default record, the enabled box from bold_league, and its play list.
     */
    private void refreshSelection () {
        if (leaguesTreePanel.current_path == null) {
            return;
        }

        if (leaguesTreePanel.current_league_type != null) {
            enabled_CheckBox.setText ("<html>Enable individual settings for <b>" + LeagueFilterTreeRenderer.keyToLabel (leaguesTreePanel.current_league_type) + "</b></html>");
        }

        AlertSettings alert_settings = leaguesTreePanel.current_league_type == null ? null : (AlertSettings) audio_data.get (leaguesTreePanel.current_league_type);

        // apply this sport's settings
        if (alert_settings == null) {
            // A node with no stored record shows this default instead of keeping the previous
            // node's values.
            AlertSettings dummy = new AlertSettings (false, false, false, true, "");
            alertsPanel.applySettings (dummy);
        } else {
            alertsPanel.applySettings (alert_settings);
        }

        if (leaguesTreePanel.current_league_type != null && leaguesTreePanel.bold_league.contains (leaguesTreePanel.current_league_type)) {
            enabled_CheckBox.setSelected (true);
            alertsPanel.setEnabled (true);
        } else {
            enabled_CheckBox.setSelected (false);
            alertsPanel.setEnabled (false);
        }
        // The all-sports key is the final fallback in checkSound and is used even when it is not
        // enabled, so its checkbox is hidden.
        if (leaguesTreePanel.current_league_type == null || leaguesTreePanel.current_league_type.equals ("S0")) {
            enabled_CheckBox.setVisible (false);
        } else {
            enabled_CheckBox.setVisible (true);
        }

        current_selected_system_plays = leaguesTreePanel.current_league_type == null ? null : (ArrayList) selected_system_plays.get (leaguesTreePanel.current_league_type);
        DefaultListModel model = new DefaultListModel ();
        PlayType2 pt;

        // The fresh list is not put into selected_system_plays here. A key gets an entry only when
        // a play dialog closes, so merely selecting a node adds nothing.
        if (current_selected_system_plays == null) {
            current_selected_system_plays = new ArrayList ();
        }
        for (Object current_selected_system_play : current_selected_system_plays) {
            pt = (PlayType2) current_selected_system_play;
            model.addElement (pt);
        }
        plays_List.setModel (model);
    }


    /**
     * Rebuilds the list view after a dialog edit. refreshSelection must have run first, or
     * current_selected_system_plays is still null.
     */
    public void refreshPlaysList () {
        DefaultListModel model = new DefaultListModel ();
        PlayType2 pt;

        for (Object current_selected_system_play : current_selected_system_plays) {
            pt = (PlayType2) current_selected_system_play;
            model.addElement (pt);
        }
        plays_List.setModel (model);
    }

    /**
     * Writes the controls back to audio_data and bold_league for the current key. For example, on
     * "L12" with every box cleared and the default sound, the first test removes the record. If
     * the enabled box is checked, the record is stored anyway and "L12" is added to bold_league.
     * For "S0" with the box unchecked, only the first test decides.
     */
    private void saveCurrentLeague () {      // Pulls data from alertsPanel and saves it
        if (leaguesTreePanel.current_league_type == null) {
            return;
        }

        AlertSettings a = new AlertSettings ();   // individual sport settings
        a.email = alertsPanel.getEmailCheckBox ().isSelected ();
        a.popup = alertsPanel.getPopupCheckBox ().isSelected ();
        a.playAlert = alertsPanel.getPlayAlertCheckBox ().isSelected ();
        a.useDefaultSound = alertsPanel.getUseDefaultSoundRadioButton ().isSelected ();
        a.audioFile = alertsPanel.getAudioFileTextField ().getText ().trim ();

        if (a.email ||           // don't save empty records
                a.popup ||
                a.playAlert ||
                !a.useDefaultSound ||
                a.audioFile.trim ().length () > 0) {
            audio_data.put (leaguesTreePanel.current_league_type, a);
        } else {
            audio_data.remove (leaguesTreePanel.current_league_type);
        }

        // Save the enabled flag
        if (enabled_CheckBox.isSelected ()) {
            audio_data.put (leaguesTreePanel.current_league_type, a);
            leaguesTreePanel.bold_league.add (leaguesTreePanel.current_league_type);
        } else if (!leaguesTreePanel.current_league_type.equals ("S0")) {
            audio_data.remove (leaguesTreePanel.current_league_type);
            leaguesTreePanel.bold_league.remove (leaguesTreePanel.current_league_type);
        }
    }


    // User changed something in tree and we need to account for things.
    @Override
    public void notifyChanged () {
        if (!initialized) {
            return;
        }

        // Recover current selection.
        TreePath selection_path = leaguesTreePanel.getLeagueTree ().getSelectionPath ();
        // An empty selection leaves the previous key and controls as they are.
        if (selection_path == null) {
            return;
        }

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) (leaguesTreePanel.getLeagueTree ().getLastSelectedPathComponent ());
        if (node == null) {
            return;
        }

        // Save off current selection, if there is one
        if (isVisible () &&
                leaguesTreePanel.current_path != null &&
                !selection_path.toString ().equals (leaguesTreePanel.current_path.toString ())) {
            // This save runs only when the selection moved to a different path while the panel is
            // visible. The old key must be saved before current_league_type is overwritten below.
            // Re-selecting the same node skips the save, so the refresh reloads the stored values
            // over any on-screen edits.
            if (leaguesTreePanel.current_league_type != null) {
                saveCurrentLeague ();
            }
        }

        leaguesTreePanel.current_path = selection_path;
        // The key comes from the node's user object, for example "S0"; refreshSelection reads it
        // immediately afterwards.
        leaguesTreePanel.current_league_type = LeaguesTreePanel.keyForObject (node.getUserObject ());

        // Refresh UI with previous or default settings.
        refreshSelection ();
    }


    @Override
    public void stop () {
    }

    /**
     * The choice between the built-in sound and the typed file path follows the radio button; the
     * sound_file argument is ignored.
     */
    @Override
    public void playTestSound (String sound_file) {
        if (alertsPanel.getUseDefaultSoundRadioButton ().isSelected ()) {
            new PlayWave ("/resources/system_play.wav").start ();
        } else {
            new PlayWave (alertsPanel.getAudioFileTextField ().getText ().trim (), false).start ();
        }
    }


    /**
     * The current node's edits are copied into audio_data first, then every map is serialized into
     * the formats the constructor and reload parse. For example, S0 with popup and sound on and
     * the default file gives "S0=1,1,1," in alertSystemPlay.
     */
    public void saveSettings () {  // copy data back to settings
        saveCurrentLeague ();

        // loop through map and craft settings
        Object[] keys = audio_data.keySet ().toArray ();
        int i;

        String audio_settings = "";
        String email_settings = "";
        String sep_audio_settings = "";
        String sep_email_settings = "";

        for (i = 0; i < keys.length; i++) {
            String key = (String) keys[i];
            AlertSettings o = (AlertSettings) audio_data.get (key);

            if (o != null) {  // don't include sports with no data
                // A record whose only flag is email goes to email_settings alone, unless its key is
                // enabled.
                if (o.popup || o.playAlert || !o.useDefaultSound || o.audioFile.trim ().length () > 0 || leaguesTreePanel.bold_league.contains (key)) {
                    // Fields are written in the order popup, playAlert, useDefaultSound,
                    // audioFile. For example, popup off, sound on and the file "a.wav" give
                    // "L12=0,1,0,a.wav". The email flag is not part of this string; it travels
                    // only in email_settings.
                    audio_settings += sep_audio_settings;
                    audio_settings += key + "=" +
                            (o.popup ? "1" : "0") + "," +
                            (o.playAlert ? "1" : "0") + "," +
                            (o.useDefaultSound ? "1" : "0") + "," +
                            o.audioFile;
                    sep_audio_settings = "&";
                }

                if (o.email) {
                    email_settings += sep_email_settings;
                    email_settings += key;
                    sep_email_settings = "&";
                }
            }
        }

        // Save off enabled leagues, if there are any
        keys = leaguesTreePanel.bold_league.toArray ();
        String leagues_settings = "";
        String sep = "";
        for (i = 0; i < keys.length; i++) {
            String key = (String) keys[i];
            leagues_settings += sep;
            leagues_settings += key;
            sep = "&";
        }

        // Save off selected system_play types for each sport
        keys = selected_system_plays.keySet ().toArray ();
        String plays_settings = "";
        sep = "";

        for (i = 0; i < keys.length; i++) {
            String key = (String) keys[i];
            ArrayList plays = (ArrayList) selected_system_plays.get (key);
            plays_settings += sep;
            plays_settings += key + "=";
            Iterator iter = plays.iterator ();

            PlayType2 pt;
            while (iter.hasNext ()) {
                pt = (PlayType2) iter.next ();
                plays_settings += pt.id + ",";
            }
            sep = "&";
        }

        Main.settings.emailSystemPlay = email_settings;

        Main.settings.alertSystemPlay = audio_settings;
        Main.settings.alertSystemPlayEnabled = leagues_settings;
        Main.settings.alertSystemPlayIncluded = plays_settings;

        Main.settings.saveSounds ();

        // From here on, the saved state holds its own copy of the editing state.
        saved_audio_data = new TreeMap (audio_data);
        // saved_leagues_enabled is rebuilt from the string just written, so checkSound uses the
        // same enabled keys the tree shows in bold.
        parseIdSet (saved_leagues_enabled, leagues_settings);

        // Cleared here and set again by each event handler below.
        data_changed = false;
    }


    /**
     * Resolves the game's league, then looks up the play-type list and the alert settings, each at
     * the most specific enabled level. If the play is in the list, it triggers a popup, a sound or
     * an email. Sound settings come from the saved map, but play lists come from the live
     * selected_system_plays.
     */
    public void checkSound (int game_number, int play_id, String message) {
        Event game = null;
        // The number is tried first as an event team, then as a prop item, in which case the
        // prop's event is used.
        Event_Team et = (Event_Team) Main.gridModel.schedule.getEventTeams ().get (game_number);
        if (et != null) {
            game = et.getEvent ();
        } else {
            Prop_Item pi = (Prop_Item) Main.gridModel.schedule.getPropItems ().get (game_number);
            if (pi != null) {
                game = pi.getProp ().getEvent ();
            }
        }

        // A positive number that matches nothing stops here. Zero or a negative number with no
        // game continues with league id 0.
        if (game == null && game_number > 0) {
            if (Main.testMode) {
                System.out.println ("SystemPlayPanel.check_sound:  Game " + game_number + " not found");
            }
            return;
        }

        ArrayList plays = null;
        int lId = game == null ? 0 : game.getLeagueId ();
        League l = (League) Main.gridModel.schedule.getLeagues ().get (lId);
        int sportId = 0;
        // A league id with no League entry uses the all-sports key "S0" alone.
        if (l == null) {
            // We have a system play, but it doesn't belong to anything in our league definitions.  Look up by AS
            plays = (ArrayList) selected_system_plays.get ("S0");
        } else {                // Grab plays for specific league or undefined league

            sportId = l.getSportId ();

            // Find the plays for this level of hierarchy - most detailed first.  If undefined, go up.
            // Second part of tree - game type levels
            if ((l.getId () != l.getLeagueId ())) {   // group and no plays defined at this level, search up
                // Only a league whose own id differs from getLeagueId counts as a group, keyed "G"
                // plus its own id.
                String key = "G" + lId;
                if (saved_leagues_enabled.contains (key)) {
                    plays = (ArrayList) selected_system_plays.get (key);
                }
            }

            // Levels are tried in the order G, L, E, R, S. G and L count only when their keys are
            // enabled; at E, R and S a key that is not enabled falls to "E0", "R0" or "S0". For
            // example, league 12 of sport 3 with enabled set {"S3"}, not a nonscreen game: L12 is
            // skipped and R3 falls to R0. If R0 has no list, S3 is enabled, so its list is used.
            if (plays == null) {   // look at league
                String key = "L" + l.getLeagueId ();
                if (saved_leagues_enabled.contains (key)) {
                    plays = (ArrayList) selected_system_plays.get (key);
                }

                if (plays == null) { // look at sport
                    // For plays, the E level is checked only for nonscreen games; the settings
                    // lookup below checks it for every game.
                    if (game != null && game.isNonscreen ()) {
                        key = "E" + sportId;
                        if (saved_leagues_enabled.contains (key)) {
                            plays = (ArrayList) selected_system_plays.get (key);
                        } else {
                            // Once "E0" (or "R0" below) holds a list, the later levels are never
                            // reached. An enabled key with no list also continues upward.
                            plays = (ArrayList) selected_system_plays.get ("E0");
                        }
                    }
                    if (plays == null) { // look at region
                        key = "R" + sportId;
                        if (saved_leagues_enabled.contains (key)) {
                            plays = (ArrayList) selected_system_plays.get (key);
                        } else {
                            plays = (ArrayList) selected_system_plays.get ("R0");
                        }

                        if (plays == null) {    // look at all sports
                            key = "S" + sportId;
                            if (saved_leagues_enabled.contains (key)) {
                                plays = (ArrayList) selected_system_plays.get (key);
                            } else {
                                plays = (ArrayList) selected_system_plays.get ("S0");
                            }
                        }
                    }
                }
            }
        }

        // With no list at any level, the play raises no alert.
        if (plays == null) {
            return;
        }

        // See if this play type is in the plays for this level.  If not, we don't show it.
        PlayType2 pt = (PlayType2) PlayType2.playTypesById.get (play_id);
        if (!plays.contains (pt)) {
            return;
        }

        // Grab the alert settings for the appropriate level of hierarchy - most detailed first.  If undefined, go up.
        AlertSettings sound_settings = null;
        // Mirrors the play lookup over saved_audio_data with the same enabled-key rules, except
        // that E applies to every game. A level with no saved record continues upward.
        if (l == null) {
            sound_settings = (AlertSettings) saved_audio_data.get ("S0");
            sportId = 0;
        } else {                // Grab settings for specific league or undefined league
            sportId = l.getSportId ();

            // Find the settings for this level of hierarchy - most detailed first.  If undefined, go up.
            // Second part of tree - game type levels
            if ((l.getId () != l.getLeagueId ())) {   // group and no settings defined at this level, search up
                String key = "G" + lId;
                if (saved_leagues_enabled.contains (key)) {
                    sound_settings = (AlertSettings) saved_audio_data.get (key);
                }
            }

            if (sound_settings == null) {    // look at league
                String key = "L" + l.getLeagueId ();
                if (saved_leagues_enabled.contains (key)) {
                    sound_settings = (AlertSettings) saved_audio_data.get (key);
                }

                if (sound_settings == null) {   // look at sport
                    key = "E" + sportId;
                    if (saved_leagues_enabled.contains (key)) {
                        sound_settings = (AlertSettings) saved_audio_data.get (key);
                    } else {
                        sound_settings = (AlertSettings) saved_audio_data.get ("E0");
                    }
                    if (sound_settings == null) { // look at region
                        key = "R" + sportId;
                        if (saved_leagues_enabled.contains (key)) {
                            sound_settings = (AlertSettings) saved_audio_data.get (key);
                        } else {
                            sound_settings = (AlertSettings) saved_audio_data.get ("R0");
                        }

                        if (sound_settings == null) {    // look at all sports
                            key = "S" + sportId;
                            if (saved_leagues_enabled.contains (key)) {
                                sound_settings = (AlertSettings) saved_audio_data.get (key);
                            } else {
                                sound_settings = (AlertSettings) saved_audio_data.get ("S0");
                            }
                        }
                    }
                }
            }
        }

        // When no level holds a record, the play raises no alert.
        if (sound_settings != null) {
            if (sound_settings.popup) {
                LinesServer.showNotice (message, "System play", false);
            }

            if (sound_settings.playAlert) {
                if (sound_settings.useDefaultSound) {  // WAV file
                    new PlayWave ("/resources/system_play.wav").start ();
                } else {               // play file specified by user
                    new PlayWave (sound_settings.audioFile, false).start ();
                }
            }

            // An email needs the session's showEmail, the record's email flag and a non-empty
            // address. The block carries To, sender, Subject and TextType lines, followed by the
            // body.
            if (Main.session.showEmail && sound_settings.email) {
                if (Main.settings.emailAddress != null && Main.settings.emailAddress.length () > 0) {
                    String text;
                    // Queued to the lines server. A "hybrid" text type is sent as text/html, but
                    // because "hybrid" does not contain "html" its body goes through stripHtmlStyles.
                    text = "<SendEmail>\n" +
                            "To:" + Main.settings.emailAddress + "\n" +
                            "FromEmail:support@zentavan.example\n" +
                            "FromName:Customer Support\n" +
                            "Subject:DBS4 System Play\n" +
                            "TextType:" + (Main.settings.emailFormat.equals ("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n" +
                            (Main.settings.emailFormat.contains ("html") ? message : stripHtmlStyles (message)) + "\n" +
                            "</SendEmail>\n";
                    Main.linesServer.queueMessage (text, LinesServer.States.NORMAL);
                }
            }
        }
    }

    /**
     * Builds the controls and the GroupLayout. Each control gets a listener object that holds this
     * panel. In the layout calls, -2 is GroupLayout.PREFERRED_SIZE and -1 is DEFAULT_SIZE, so
     * widths such as 200 and 400 are fixed.
     */
    private void initComponents () {
        jScrollPane6 = new JScrollPane ();
        jTextPane2 = new JTextPane ();
        enabled_CheckBox = new JCheckBox ();
        alertsPanel = new AlertsPanel ();
        daily_alert_Button = new JButton ();
        plays_Label = new JLabel ();
        jScrollPane1 = new JScrollPane ();
        plays_List = new JList ();
        add_remove_plays_Button = new JButton ();
        leaguesTreePanel = new LeaguesTreePanel ();

        jScrollPane6.setBorder (BorderFactory.createTitledBorder (null, "Quick Instructions", 0, 0, UiFonts.plainFont ()));
        jScrollPane6.setOpaque (false);

        jTextPane2.setContentType ("text/html");
        jTextPane2.setFont (UiFonts.plainFont ());
        jTextPane2.setText ("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\nNote: The settings for <b>All Sports</b> will be used for sports and groups that do not have individual settings.\n<p>\nTo use different settings for any sport or sports group, select the sport or group and choose your settings. Sports and groups with individual settings will be listed in bold.\n<p>\nIf you change settings for a sports group, all sports in that group will use those settings unless you change the settings for an individual sport. For example, if you change the settings for Football, NFL will use those settings if it doesn't have its own individual settings.\n</body>\n</html>");

        jTextPane2.setOpaque (false);
        jTextPane2.setPreferredSize (new Dimension (798, 80));

        jScrollPane6.setViewportView (jTextPane2);

        enabled_CheckBox.setFont (UiFonts.plainFont ());
        enabled_CheckBox.setText ("Sport Enabled");
        enabled_CheckBox.addActionListener (new SystemPlayPanelEnabledListener (this));

        daily_alert_Button.setText ("Daily Alert");
        daily_alert_Button.addActionListener (new SystemPlayPanelDailyAlertListener (this));

        plays_Label.setFont (UiFonts.plainFont ());
        plays_Label.setText ("System plays to include:");

        // The list is disabled so its entries cannot be selected; a mouse listener is attached for
        // clicks.
        plays_List.setEnabled (false);
        plays_List.addMouseListener (new SystemPlayPanelMouseListener (this));

        jScrollPane1.setViewportView (plays_List);

        add_remove_plays_Button.setFont (UiFonts.plainFont ());
        add_remove_plays_Button.setText ("Add/Remove Plays");
        add_remove_plays_Button.addActionListener (new SystemPlayPanelActionListener (this));

        GroupLayout layout = new GroupLayout (this);
        setLayout (layout);
        layout.setHorizontalGroup (
                layout.createParallelGroup (GroupLayout.Alignment.LEADING).addGroup (layout.createSequentialGroup ().addComponent (leaguesTreePanel, -2, 200, -2).addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (enabled_CheckBox).addComponent (alertsPanel, -2, 400, -2).addComponent (daily_alert_Button)).addGap (10, 10, 10).addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (plays_Label).addComponent (jScrollPane1, -2, 120, -2).addComponent (add_remove_plays_Button))).addComponent (jScrollPane6, -2, 700, -2));
        // linkSize with 0 (SwingConstants.HORIZONTAL) gives the label, the list and the button the
        // same width.
        layout.linkSize (0, new Component[]{add_remove_plays_Button, jScrollPane1, plays_Label});

        layout.setVerticalGroup (
                layout.createParallelGroup (GroupLayout.Alignment.LEADING).addGroup (layout.createSequentialGroup ().addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (leaguesTreePanel, -2, 390, -2).addGroup (layout.createSequentialGroup ().addGap (10, 10, 10).addComponent (enabled_CheckBox).addGap (7, 7, 7).addComponent (alertsPanel, -2, -1, -2).addGap (6, 6, 6).addComponent (daily_alert_Button)).addGroup (layout.createSequentialGroup ().addGap (30, 30, 30).addComponent (plays_Label).addGap (6, 6, 6).addComponent (jScrollPane1, -2, -1, -2).addGap (10, 10, 10).addComponent (add_remove_plays_Button))).addComponent (jScrollPane6, -2, 180, -2)));
    }

    private JButton add_remove_plays_Button;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane6;
    private JTextPane jTextPane2;
    private JLabel plays_Label;
    private JList plays_List;
    private JButton daily_alert_Button;
    private JCheckBox enabled_CheckBox;

   /* End of SystemPlayPanel:  Variables declaration */

    void onEnabledChanged (ActionEvent e) {
        // Turning a key on preloads popup and sound on with email off; turning it off only
        // disables the controls. Neither change reaches audio_data or bold_league until
        // saveCurrentLeague runs on the next node change or save.
        data_changed = true;

        // Set enabled by default when checkbox is checked
        if (enabled_CheckBox.isSelected ()) {
            alertsPanel.setEnabled (true);
            alertsPanel.getEmailCheckBox ().setSelected (false);
            alertsPanel.getPopupCheckBox ().setSelected (true);
            alertsPanel.getPlayAlertCheckBox ().setSelected (true);
        } else {
            alertsPanel.setEnabled (false);
        }
    }

    void onDailyAlertClick (ActionEvent e) {
        // Creates a new dialog each time, owned by the setup frame.
        daily_system_play_dialog = new DailySystemPlayDialog (SportFrame.setupSoundsAndAlertsFrame, true);
        daily_system_play_dialog.setVisible (true);
    }


    void onPlaysListClick (MouseEvent e) {
        // The play selector opens only for an enabled key. The dialog receives
        // current_selected_system_plays, and that same list object is then stored under the
        // current key. Any in-place changes the dialog makes therefore become the key's plays.
        if (enabled_CheckBox.isSelected ()) {
            new SelectPlaysDialog (SportFrame.setupSoundsAndAlertsFrame, true, current_selected_system_plays).setVisible (true);
            selected_system_plays.put (leaguesTreePanel.current_league_type, current_selected_system_plays);
            data_changed = true;
            refreshPlaysList ();
        }
    }


    void onAddRemoveClick (ActionEvent e) {
        // Works like onPlaysListClick without the enabled-box check, so plays can be edited for a
        // key that is not enabled. checkSound ignores such lists at G, L and specific E, R or S
        // keys until the key is enabled.
        new SelectPlaysDialog (SportFrame.setupSoundsAndAlertsFrame, true, current_selected_system_plays).setVisible (true);
        selected_system_plays.put (leaguesTreePanel.current_league_type, current_selected_system_plays);
        data_changed = true;
        refreshPlaysList ();
    }
}

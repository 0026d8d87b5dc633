/*
 * Lets the user edit halftime alert settings for each sport, group or league in a tree, along with
 * global halftime counter, move-to-top and header color options, and applies the saved settings
 * when an alert fires. refreshFromSettings copies the stored strings from Main.settings into
 * working collections: audio_data, the tree panel's bold_league and move_to_top_data. Each tree
 * selection goes through notifyChanged, which stores the edits for the key being left and then
 * shows the key selected. saveSettings writes the working collections back as "&"-joined strings
 * and only then replaces saved_audio_data, enabledKeys and moveToTopKeys, which playAlert and
 * isMovedToTop read. Keys are a letter followed by an id, "S0" is the all-sports root that lookups
 * fall back to, and notifyChanged does nothing until refreshFromSettings has run once.
 */
package setup.alerts;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.PlayWave;
import com.valrofen.util.SwingBrowserWindow;

import drawtab.SportFrame;
import drawtab.grid.ScheduleRegistry;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeagueFilterTreeRenderer;
import galladex.LeaguesTreePanel;

import zentavan.Globals;
import zentavan.LinesServer;
import zentavan.Main;
import zentavan.UiFonts;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import setup.SetupStartStop;

import ui.HalfTimeCounter;

/**
 * Keeps two copies of the per-key alert state: the working copies edited in the tree and the saved
 * copies used by alerts. enabledKeys and moveToTopKeys are static, so isMovedToTop and
 * loadSettings can use them without an instance, and every instance shares them.
 */
public class HalftimePanel extends AlertsTab implements SetupStartStop {

    // three properties are in LeaguesTreePanel:
    //      current_path, current_league_type, and bold_league
    public static TreeSet moveToTopKeys = new TreeSet();
    /** Move-to-top keys being edited in the tree. saveSettings copies them to moveToTopKeys. */
    TreeSet move_to_top_data = new TreeSet();
    /**
     * Keys whose individual alert settings are switched on, as last saved. playAlert checks it
     * before using a specific key, and isMovedToTop checks it before using a league or sport key.
     * Its working counterpart is the tree panel's bold_league.
     */
    public static TreeSet enabledKeys = new TreeSet();
    /**
     * Working map from tree key to AlertSettings. saveLeagueSettings changes it as the user moves
     * through the tree, and nothing reads it for alerts until saveSettings copies it.
     */
    public TreeMap audio_data = new TreeMap();
    /**
     * Filled from Main.settings in the constructor and replaced by a copy of audio_data on each
     * save.
     */
    public TreeMap saved_audio_data = new TreeMap(); // for use by playAlert

    /**
     * Set at the end of refreshFromSettings. Until then notifyChanged returns at once, so no
     * selection can save or show league settings against an unloaded tree.
     */
    boolean initialized = false;

    /** Creates new form HalftimePanel */
    public HalftimePanel() {
        // Must run first, because every component field used below, alertsPanel included, is
        // created there.
        initComponents();
        alertsPanel.setAlertInfo("Halftime", this, Main.session.showEmail, true);
        // The constructor fills the saved copies rather than the working ones, so playAlert has
        // stored settings even if the tab is never opened. The email key string is handed over
        // after the audio string, against the same map.
        parseLeagueSettings(saved_audio_data, Main.settings.alertHalftime);
        markLeaguesEnabled(saved_audio_data, Main.settings.emailHalftime);
        // moveToTopKeys is not loaded here; loadSettings fills it.
        parseIdSet(enabledKeys, Main.settings.alertHalftimeEnabled);
    }

    /**
     * Static reload of the two shared key sets straight from Main.settings, for callers that have
     * no panel instance. saved_audio_data is instance state and is left untouched.
     */
    public static void loadSettings() {
        parseIdSet(HalftimePanel.enabledKeys, Main.settings.alertHalftimeEnabled);
        splitIntoSet(HalftimePanel.moveToTopKeys, Main.settings.alertHalftimeMoveToTop);
    }

    /**
     * Replaces the contents of set with the "&"-separated parts of value; a null or empty value
     * leaves the set empty. For example, "L5&S0&L5" gives {"L5", "S0"}, because the TreeSet drops
     * the duplicate and keeps the keys sorted.
     */
    public static void splitIntoSet(TreeSet set, String value) {
        set.clear();
        if (value != null && value.length() > 0) {
            String[] key_list = value.split("&");
            for (String k : key_list) {
                set.add(k);
            }
        }
    }

    /**
     * Rebuilds the whole panel from Main.settings, discarding unsaved edits to the working
     * collections. Clearing current_path first matters: notifyChanged saves the previous key only
     * when current_path is non-null, so reloading the tree cannot write the old node's on-screen
     * values into the freshly loaded data.
     */
    public void refreshFromSettings() {
        leaguesTreePanel.current_path = null;
        leaguesTreePanel.loadTree(this);
        LeagueFilterTreeRenderer.buildTree(leaguesTreePanel.getLeagueTree(),
                Globals.INCLUDE_ALL_SPORTS.YES, leaguesTreePanel.bold_league);
        leaguesTreePanel.current_league_type = "S0"; // root node
        // These three alertsPanel controls are set from the global sound settings before any node
        // is shown.
        alertsPanel.getPlayAlertCheckBox().setSelected(Main.settings.soundHalftime);
        alertsPanel.getUseDefaultSoundRadioButton().setSelected(Main.settings.soundHalftimeDefault);
        alertsPanel.getAudioFileTextField().setText(Main.settings.soundHalftimeFile);
        // The working copies are loaded the same way the constructor loads the saved copies.
        // bold_league takes the enabled keys, so it plays the role here that enabledKeys plays
        // after a save.
        parseLeagueSettings(audio_data, Main.settings.alertHalftime);
        markLeaguesEnabled(audio_data, Main.settings.emailHalftime);
        parseIdSet(leaguesTreePanel.bold_league, Main.settings.alertHalftimeEnabled);
        splitIntoSet(move_to_top_data, Main.settings.alertHalftimeMoveToTop);
        show_halftime_line_in_game_CheckBox.setSelected(Main.settings.displayHalfTimeLines);
        show_counter_CheckBox.setSelected(Main.settings.halfTimeCounter);
        // Negative counting takes precedence over counting up if both flags are set. With neither
        // set, the stop-at-zero button is chosen.
        if (Main.settings.halfTimeCounterNegative) {
            negative_counter_RadioButton.setSelected(true);
        } else if (Main.settings.halfTimeCountUp) {
            count_up_RadioButton.setSelected(true);
        } else {
            stop_counter_RadioButton.setSelected(true);
        }
        // setSelected on a checkbox fires no ActionEvent, so the radio buttons' enabled state has
        // to be brought in line by hand.
        updateCounterOptions(); // in case not selected
        // The same checkbox later shows per-key move-to-top membership in showLeagueSettings; here
        // it takes the global flag.
        move_games_to_top_CheckBox.setSelected(Main.settings.moveHalfTimeToTop);
        // String concatenation turns the stored numbers into field text. getSecondsBefore and
        // getSecondsAfter return that text unparsed.
        seconds_before_halftime_TextField.setText("" + Main.settings.halfTimeSecondsBefore);
        seconds_after_halftime_TextField.setText("" + Main.settings.halfTimeSecondsAfter);

        if (Main.settings.halfTimeSortByTime) {
            sort_by_time_RadioButton.setSelected(true);
        } else {
            sort_by_number_RadioButton.setSelected(true);
        }

        updateMoveToTopOptions(); // in case not selected
        // The label is the header color preview and also holds the chosen colors, which
        // getHeaderBackground and getHeaderForeground read back from it.
        current_settings_Label.setBackground(Main.session.halfTimeBackground);
        current_settings_Label.setForeground(Main.session.halfTimeForeground);
        current_settings_Label.setFont(Main.settings.font);
        // initialized is set only after this selection, so a notifyChanged call made while the
        // selection is applied returns at its first check.
        leaguesTreePanel.getLeagueTree().setSelectionRow(0);
        initialized = true;
    }

    /**
     * Copies the stored settings for current_league_type into the controls. A key with no entry
     * shows a fresh default AlertSettings, made of four flags and an empty audio file, rather than
     * the settings of its parent. Returns without change when no path is current.
     */
    private void showLeagueSettings() {
        if (leaguesTreePanel.current_path == null) {
            return;
        } else if (leaguesTreePanel.current_league_type != null) {
            enabled_CheckBox.setText("<html>Enable individual settings for <b>"
                    + LeagueFilterTreeRenderer.keyToLabel(leaguesTreePanel.current_league_type) + "</b></html>");
        }
        AlertSettings set = leaguesTreePanel.current_league_type == null ? null
                : (AlertSettings) audio_data.get(leaguesTreePanel.current_league_type);
        if (set == null) {
            alertsPanel.applySettings(new AlertSettings(false, false, false, true, ""));
        } else {
            alertsPanel.applySettings(set);
        }
        // disable everything if not enabled
        if (leaguesTreePanel.current_league_type != null
                && leaguesTreePanel.bold_league.contains(leaguesTreePanel.current_league_type)) {
            enabled_CheckBox.setSelected(true);
            alertsPanel.setEnabled(true);
        } else {
            enabled_CheckBox.setSelected(false);
            alertsPanel.setEnabled(false);
        }
        // The enable checkbox is hidden on the root and when no key is known. "S0" is the final
        // fallback in playAlert, and saveLeagueSettings never removes its entry.
        if (leaguesTreePanel.current_league_type == null || leaguesTreePanel.current_league_type.equals("S0")) {
            enabled_CheckBox.setVisible(false);
        } else {
            enabled_CheckBox.setVisible(true);
        }
        if (leaguesTreePanel.current_league_type == null) {
            move_games_to_top_CheckBox.setVisible(false);
        } else {
            move_games_to_top_CheckBox.setVisible(true);
        }
        // Per-key move-to-top state is read from the working set, so it reflects edits not yet
        // saved.
        if (leaguesTreePanel.current_league_type != null
                && move_to_top_data.contains(leaguesTreePanel.current_league_type)) {
            move_games_to_top_CheckBox.setSelected(true);
        } else {
            move_games_to_top_CheckBox.setSelected(false);
        }
    }

    /**
     * Reads the controls into a new AlertSettings for current_league_type and records it in the
     * working collections. A new object is created each time, so entries already copied into
     * saved_audio_data are never changed in place by this method. With the enable box checked, the
     * entry is stored and the key is marked enabled. With it unchecked, the entry and the mark are
     * removed, except for "S0", which is left as it was.
     */
    private void saveLeagueSettings() {
        if (leaguesTreePanel.current_league_type == null) {
            return;
        }
        AlertSettings set = new AlertSettings();
        set.email = alertsPanel.getEmailCheckBox().isSelected();
        set.popup = alertsPanel.getPopupCheckBox().isSelected();
        set.playAlert = alertsPanel.getPlayAlertCheckBox().isSelected();
        set.useDefaultSound = alertsPanel.getUseDefaultSoundRadioButton().isSelected();
        set.audioFile = alertsPanel.getAudioFileTextField().getText().trim();
        if (enabled_CheckBox.isSelected()) {
            audio_data.put(leaguesTreePanel.current_league_type, set);
            leaguesTreePanel.bold_league.add(leaguesTreePanel.current_league_type);
        } else if (!leaguesTreePanel.current_league_type.equals("S0")) {
            audio_data.remove(leaguesTreePanel.current_league_type);
            leaguesTreePanel.bold_league.remove(leaguesTreePanel.current_league_type);
        }
        // Move-to-top membership is recorded whether or not the key is enabled, so a key can be in
        // move_to_top_data with no audio entry.
        if (move_games_to_top_CheckBox.isSelected()) {
            move_to_top_data.add(leaguesTreePanel.current_league_type);
        } else {
            move_to_top_data.remove(leaguesTreePanel.current_league_type);
        }
    }

    @Override
    public void notifyChanged() {
        if (! initialized) {
            return;
        }
        TreePath cur_path = leaguesTreePanel.getLeagueTree().getSelectionPath();
        if (cur_path == null) {
            return;
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent();
        if (node == null) {
            return;
        }
        // Skipping the save while the panel is hidden means selection changes made off screen do
        // not copy the controls into whatever key was last shown.
        if (isVisible() && leaguesTreePanel.current_path != null
                && ! cur_path.toString().equals(leaguesTreePanel.current_path.toString())
                && leaguesTreePanel.current_league_type != null) {
            saveLeagueSettings();
        }
        leaguesTreePanel.current_path = cur_path;
        // Turns the node's user object into the string key used in audio_data, bold_league and
        // move_to_top_data.
        leaguesTreePanel.current_league_type = LeaguesTreePanel.keyForObject(node.getUserObject());
        showLeagueSettings();
    }

    @Override
    public void stop() {
        // nothing to stop
    }

    @Override
    public void playTestSound(String audio_file) {
        // Uses the radio button and text field as they currently stand, so unsaved edits can be
        // heard. The default choice plays the half_time.wav resource.
        if (alertsPanel.getUseDefaultSoundRadioButton().isSelected()) {
            PlayWave pw = new PlayWave("/resources/half_time.wav");
            pw.start();
        } else {
            PlayWave pw = new PlayWave(alertsPanel.getAudioFileTextField().getText().trim(), false);
            pw.start();
        }
    }

    /**
     * Writes the working collections to Main.settings and then makes them the live saved state.
     * saveLeagueSettings runs first so the node still on screen is included.
     */
    public void saveSettings() {
        saveLeagueSettings();
        // save the audio_data items
        Object[] list = audio_data.keySet().toArray();
        String str = "";
        String ids = "";
        String sep = "";
        String idsep = "";
        for (int j = 0, n = list.length; j < n; ++j) {
            String key = (String) list[j];
            AlertSettings set = (AlertSettings) audio_data.get(key);
            if (set != null) {
                // An entry goes into the audio string only if it differs from the plain state:
                // popup off, sound off, default sound, no file, or if its key is enabled. Any other
                // entry whose only setting is email is written to the email key list alone.
                if (set.popup || set.playAlert || ! set.useDefaultSound || set.audioFile.trim().length() > 0 || leaguesTreePanel.bold_league.contains(key)) {
                    // Each entry is written as key=popup,playAlert,useDefaultSound,audioFile, with
                    // each flag as 1 or 0. For example, popup on, sound on, default sound and no
                    // file under "L5" gives "L5=1,1,1,", and any later entry is prefixed with "&".
                    str += (sep + key + "="
                            + ((set.popup ? 1 : 0))
                            + ',' + (set.playAlert ? 1 : 0)
                            + ',' + (set.useDefaultSound ? 1 : 0)
                            + ',' + set.audioFile);
                    sep = "&";
                }
                // The email list is built independently of the check above, so a key can appear in
                // the email list but not in the audio string.
                if (set.email) {
                    ids += (idsep + key);
                    idsep = "&";
                }
            }
        }
        Main.settings.emailHalftime = ids;
        Main.settings.alertHalftime = str;
        // Enabled keys and move-to-top keys are joined the same way: for example, {"L5", "S0"}
        // becomes "L5&S0", and an empty set gives an empty string.
        list = leaguesTreePanel.bold_league.toArray();
        str = "";
        sep = "";
        for (int j = 0, n = list.length; j < n; ++j) {
            String key = (String) list[j];
            str += (sep + key);
            sep = "&";
        }
        Main.settings.alertHalftimeEnabled = str;
        list = move_to_top_data.toArray();
        str = "";
        sep = "";
        for (int j = 0, n = list.length; j < n; ++j) {
            String key = (String) list[j];
            str += (sep + key);
            sep = "&";
        }
        Main.settings.alertHalftimeMoveToTop = str;
        // Global options such as counter mode, sort order, seconds and colors are not written
        // field by field here. The panel itself is passed on, and its public getters expose them.
        Main.settings.setHalftime(this);
        Main.settings.saveSounds();
        // playAlert and isMovedToTop read saved_audio_data, enabledKeys and moveToTopKeys.
        // Swapping them in only after the settings are saved keeps alerts on the last saved state
        // while the user is editing.
        saved_audio_data = new TreeMap(audio_data);
        enabledKeys = new TreeSet(leaguesTreePanel.bold_league);
        moveToTopKeys = new TreeSet(move_to_top_data);
        data_changed = false; // only set if save
        // After the saved state is swapped in, HalfTimeCounter.stopAll is called and the cached
        // draw data is cleared before every frame is refreshed.
        HalfTimeCounter.stopAll();
        Main.gridModel.drawData.clear();
        SportFrame.refreshAllFrames();
    }

    /**
     * A null counter_data selects the sound-only branch of playAlert, so this call never shows a
     * popup or sends email.
     */
    public void playForGame(int game_id) {
        playAlert(game_id, null, false, null,0,0);
    }

    /**
     * Finds the settings that apply to the game and acts on them. Keys are tried from most
     * specific to least: "G" plus the league id, "L" plus the league's league id, then the "E"
     * keys for nonscreen events, then "R", then "S". Specific keys count only if they are in
     * enabledKeys, but "E0", "R0" and "S0" are looked up directly. For example, a game in a
     * sport-3 league with only "S3" enabled resolves to a saved "R0" entry if one exists, and to
     * "S3" otherwise.
     */
    public void playAlert(int game_id, String counter_data, boolean has_stats,String pos,int rotationFontSize,int rotationTimer) {
        // get game and lookup league.  If league not found, use all leagues in sport.
        // If league found and enabled compare the audio.
        Event_Team game = (Event_Team) Main.gridModel.schedule.getEventTeams().get(game_id);
        Event g = null;
        if (game != null) {
            g = game.getEvent();
        } else {
            Prop_Item pi = (Prop_Item) Main.gridModel.schedule.getPropItems().get(game_id);
            if (pi != null) {
                g = pi.getProp().getEvent();
            }
        }
        // An unknown positive id ends here. A zero or negative id goes on with league id 0, and if
        // no league has that id, the "S0" entry is used.
        if (g == null && game_id > 0) {
            if (Main.testMode) {
                System.out.println("HalftimePanel.check_sound:  Game " + game_id + " not found");
            }
            return;
        }
        AlertSettings set = null;
        int league_id = g == null ? 0 : g.getLeagueId();
        League l = (League) Main.gridModel.schedule.getLeagues().get(league_id);
        if (l == null) {
            set = (AlertSettings) saved_audio_data.get("S0");
        } else {
            int sport_id = l.getSportId();
            // The "G" key is tried only when the league's own id differs from its league id, and
            // it is built from the event's league id.
            if (l.getId() != l.getLeagueId() ) { // try game
                String key = "G" + league_id;
                if (enabledKeys.contains(key)) {
                    set = (AlertSettings) saved_audio_data.get(key);
                }
            }
            if (set == null && enabledKeys.contains("L" + l.getLeagueId())) { // try league
                set = (AlertSettings) saved_audio_data.get("L" + l.getLeagueId());
            }
            if (set == null) { // try event type
                // Only nonscreen events try the event-type keys. A saved "E0" entry is used
                // whenever the sport's "E" key is not enabled, before any region key.
                if (g != null && g.isNonscreen()) {
                    if (enabledKeys.contains("E" + sport_id)) {
                        set = (AlertSettings) saved_audio_data.get("E" + sport_id);
                    } else { // all event-types
                        set = (AlertSettings) saved_audio_data.get("E0");
                    }
                }
                // As with "E0", a saved "R0" entry wins over the sport keys whenever "R" plus the
                // sport id is not enabled.
                if (set == null) { // try region
                    if (enabledKeys.contains("R" + sport_id)) {
                        set = (AlertSettings) saved_audio_data.get("R" + sport_id);
                    } else { // all regions
                        set = (AlertSettings) saved_audio_data.get("R0");
                    }
                    if (set == null) { // try sport type
                        if (enabledKeys.contains("S" + sport_id)) {
                            set = (AlertSettings) saved_audio_data.get("S" + sport_id);
                        } else { // all sports
                            set = (AlertSettings) saved_audio_data.get("S0");
                        }
                    }
                }
            }
        }
        // With no counter_data, only the halftime sound may play. With counter_data, popup and
        // email apply instead, and the only sound is the stats sound, played when popup and sound
        // are both on and has_stats is true.
        if (set != null) {
            if (counter_data == null) {
                if (set.playAlert) {
                    if (set.useDefaultSound) {
                        PlayWave pw = new PlayWave("/resources/half_time.wav");
                        pw.start();
                    } else {
                        PlayWave pw = new PlayWave(set.audioFile, false);
                        pw.start();
                    }
                }
            } else {
                if (set.popup) {
                    // The prefix check ignores case. substring(5) drops the five characters of
                    // "LINK:", and the rest is trimmed and stripped of newlines before the browser
                    // window opens on it. Any other text goes to the notice window with the
                    // caller's position, font size and timer.
                    if (counter_data.toUpperCase().startsWith("LINK:")) {
                        String url = counter_data.substring(5).trim().replaceAll("\n", "");
                        System.out.println("Launching browser for (" + url + ")");
                        SwingBrowserWindow.openWindow(Main.systemName + " browser", url, Main.systemId);
                    } else {
                        LinesServer.showNoticeWindow(counter_data, pos, rotationFontSize, rotationTimer, false);
                    }
                    if (set.playAlert && has_stats) {
                        PlayWave pw = new PlayWave("/resources/half_time_stats.wav");
                        pw.start();
                    }
                }
                // Email needs all of these: the session's showEmail flag, email set for the
                // resolved key, and a non-empty address.
                if (Main.session.showEmail && set.email
                        && Main.settings.emailAddress != null && Main.settings.emailAddress.length() > 0) {
                    // The message is a tagged block of header lines, then the body, then a closing
                    // tag. A "hybrid" format is sent with TextType text/html, and any other format
                    // is used as the TextType unchanged. Because "hybrid" does not contain "html",
                    // its body still goes through stripHtmlStyles.
                    String content = "<SendEmail>\nTo:" + Main.settings.emailAddress
                            + "\nFromEmail:" + "support@vendor.example"
                            + "\nFromName:" + "Vendor Support"
                            + "\nSubject:Vendor Halftime Alert"
                            + "\nTextType:" + (Main.settings.emailFormat.equals("hybrid")
                            ? "text/html" : Main.settings.emailFormat) + "\n";
                    // Formats containing "html" send counter_data as it is. Every other format
                    // sends text produced by stripHtmlStyles.
                    if (Main.settings.emailFormat.contains("html")) {
                        content += counter_data;
                    } else {
                        content += stripHtmlStyles(counter_data);
                    }
                    content += "\n</SendEmail>\n";
                    // The message is queued on the lines server rather than sent here.
                    Main.linesServer.queueMessage(content, LinesServer.States.NORMAL);
                }
            }
        }
    }


    /**
     * Reports whether a game should move to the top, using only the saved static sets. An enabled
     * league key counts first, then an enabled sport key, then "S0", and the result is that key's
     * membership in moveToTopKeys. For example, with enabledKeys {"S2"} and moveToTopKeys {"S2"},
     * any game in a sport-2 league without an enabled "L" key returns true. Unknown games fall to
     * league 0 and, without such a league, to sport 0, which ends at "S0".
     */
    public static boolean isMovedToTop(int game_id) {
        ScheduleRegistry m = Main.gridModel;
        Event_Team game = (Event_Team) m.schedule.getEventTeams().get(game_id);
        Event g = null;
        if (game != null) {
            g = game.getEvent();
        } else {
            Prop_Item pi = (Prop_Item) m.schedule.getPropItems().get(game_id);
            if (pi != null) {
                g = pi.getProp().getEvent();
            }
        }
        int league_id = g == null ? 0 : g.getLeagueId();
        League l = (League) m.schedule.getLeagues().get(league_id);
        int sport_id = l == null ? 0 : l.getSportId();
        if (enabledKeys.contains("L" + league_id)) {
            return moveToTopKeys.contains("L" + league_id);
        } else if (enabledKeys.contains("S" + sport_id)) {
            return moveToTopKeys.contains("S" + sport_id);
        } else {
            return moveToTopKeys.contains("S0");
        }
    }

    /**
     * These getters report the controls' current state, saved or not.
     */
    public boolean isSortByTime() {
        return sort_by_time_RadioButton.isSelected();
    }

    public boolean isShowCounter() {
        return show_counter_CheckBox.isSelected();
    }

    public boolean isNegativeCounter() {
        return negative_counter_RadioButton.isSelected();
    }

    public boolean isCountUp() {
        return count_up_RadioButton.isSelected();
    }

    /**
     * Returns the field text as typed. Nothing here checks that it is a number, so callers get
     * whatever text is present, including an empty string.
     */
    public String getSecondsBefore() {
        return seconds_before_halftime_TextField.getText();
    }

    public String getSecondsAfter() {
        return seconds_after_halftime_TextField.getText();
    }

    public boolean isShowLineInGame() {
        return show_halftime_line_in_game_CheckBox.isSelected();
    }

    public Color getHeaderBackground() {
        return current_settings_Label.getBackground();
    }

    public Color getHeaderForeground() {
        return current_settings_Label.getForeground();
    }

    /**
     * The radio buttons are enabled only while the counter is shown. Their selection is kept
     * either way, so the choice returns when the counter is switched back on.
     */
    void updateCounterOptions() {
        if (show_counter_CheckBox.isSelected()) {
            count_up_RadioButton.setEnabled(true);
            stop_counter_RadioButton.setEnabled(true);
            negative_counter_RadioButton.setEnabled(true);
        } else {
            count_up_RadioButton.setEnabled(false);
            stop_counter_RadioButton.setEnabled(false);
            negative_counter_RadioButton.setEnabled(false);
        }
    }

    /**
     * Same for the move-to-top group: the sort buttons, the two seconds fields and their labels
     * follow the checkbox.
     */
    void updateMoveToTopOptions() {
        if (move_games_to_top_CheckBox.isSelected()) {
            sort_by_number_RadioButton.setEnabled(true);
            sort_by_time_RadioButton.setEnabled(true);
            move_to_top_Label.setEnabled(true);
            seconds_before_halftime_TextField.setEnabled(true);
            seconds_before_Label.setEnabled(true);
            leave_on_top_Label.setEnabled(true);
            seconds_after_halftime_TextField.setEnabled(true);
            seconds_after_Label.setEnabled(true);
        } else {
            sort_by_number_RadioButton.setEnabled(false);
            sort_by_time_RadioButton.setEnabled(false);
            move_to_top_Label.setEnabled(false);
            seconds_before_halftime_TextField.setEnabled(false);
            seconds_before_Label.setEnabled(false);
            leave_on_top_Label.setEnabled(false);
            seconds_after_halftime_TextField.setEnabled(false);
            seconds_after_Label.setEnabled(false);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        sort_buttonGroup = new ButtonGroup();
        counter_buttonGroup = new ButtonGroup();
        alertsPanel = new AlertsPanel();
        jScrollPane8 = new JScrollPane();
        jTextPane4 = new JTextPane();
        enabled_CheckBox = new JCheckBox();
        jPanel1 = new JPanel();
        show_halftime_line_in_game_CheckBox = new JCheckBox();
        jPanel2 = new JPanel();
        sort_by_number_RadioButton = new JRadioButton();
        sort_by_time_RadioButton = new JRadioButton();
        move_to_top_Label = new JLabel();
        leave_on_top_Label = new JLabel();
        seconds_after_halftime_TextField = new JTextField();
        seconds_before_halftime_TextField = new JTextField();
        seconds_before_Label = new JLabel();
        seconds_after_Label = new JLabel();
        jPanel3 = new JPanel();
        show_counter_CheckBox = new JCheckBox();
        stop_counter_RadioButton = new JRadioButton();
        negative_counter_RadioButton = new JRadioButton();
        count_up_RadioButton = new JRadioButton();
        jPanel4 = new JPanel();
        current_settings_Label = new JLabel();
        background_color_Button = new JButton();
        font_color_Button = new JButton();
        default_Button = new JButton();
        move_games_to_top_CheckBox = new JCheckBox();
        leaguesTreePanel = new LeaguesTreePanel();

        setLayout(new AbsoluteLayout());

        add(alertsPanel, new AbsoluteConstraints(200, 80, 400, -1));

        jScrollPane8.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions",  TitledBorder.DEFAULT_JUSTIFICATION,  TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        jScrollPane8.setOpaque(false);

        // The HTML content type makes the text pane render the instructions with their own style
        // block.
        jTextPane4.setContentType("text/html");
        jTextPane4.setFont(UiFonts.plainFont());
        jTextPane4.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\nNote: The settings for <b>All Sports</b> will be used for sports and groups that do not have individual settings.\n<p>\nTo use different settings for any sport or sports group, select the sport or group and choose your settings. Sports and groups with individual settings will be listed in bold.\n<p>\nIf you change settings for a sports group, all sports in that group will use those settings unless you change the settings for an individual sport. For example, if you change the settings for Football, NFL will use those settings if it doesn't have its own individual settings.\n</body>\n</html>");
        jTextPane4.setOpaque(false);
        jScrollPane8.setViewportView(jTextPane4);

        add(jScrollPane8, new AbsoluteConstraints(0, 390, 600, 180));

        enabled_CheckBox.setFont(UiFonts.plainFont());
        enabled_CheckBox.setText("Sport Enabled");
        // Each control gets its own small listener object that holds this panel.
        enabled_CheckBox.addActionListener(new HalftimeEnabledListener(this));
        add(enabled_CheckBox, new AbsoluteConstraints(200, 10, -1, -1));

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Settings for all sports:",  TitledBorder.DEFAULT_JUSTIFICATION,  TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        show_halftime_line_in_game_CheckBox.setFont(UiFonts.plainFont());
        show_halftime_line_in_game_CheckBox.setText("Show halftime line in game");
        show_halftime_line_in_game_CheckBox.addActionListener(new HalftimeShowLineForwarder(this));

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "When games move to top:",  TitledBorder.DEFAULT_JUSTIFICATION,  TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        // The button groups make each set of radio buttons mutually exclusive.
        sort_buttonGroup.add(sort_by_number_RadioButton);
        sort_by_number_RadioButton.setFont(UiFonts.plainFont());
        sort_by_number_RadioButton.setText("Sort by game number");
        sort_by_number_RadioButton.addActionListener(new HalftimeSortByNumberForwarder(this));

        sort_buttonGroup.add(sort_by_time_RadioButton);
        sort_by_time_RadioButton.setFont(UiFonts.plainFont());
        sort_by_time_RadioButton.setText("Sort by time game goes to half");
        sort_by_time_RadioButton.addActionListener(new HalftimeSortByTimeForwarder(this));

        move_to_top_Label.setFont(UiFonts.plainFont());
        move_to_top_Label.setText("Move to top");

        leave_on_top_Label.setFont(UiFonts.plainFont());
        leave_on_top_Label.setText("Leave on top");

        seconds_after_halftime_TextField.setFont(UiFonts.plainFont());
        // The seconds fields start at "0", and refreshFromSettings replaces both.
        seconds_after_halftime_TextField.setText("0");

        seconds_before_halftime_TextField.setFont(UiFonts.plainFont());
        seconds_before_halftime_TextField.setText("0");

        seconds_before_Label.setFont(UiFonts.plainFont());
        seconds_before_Label.setText("seconds before halftime");

        seconds_after_Label.setFont(UiFonts.plainFont());
        seconds_after_Label.setText("seconds after halftime");

        // The move-to-top box stacks the two sort buttons above two rows, each made of a label, a
        // seconds field and a trailing label aligned on baseline.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(move_to_top_Label)
                                .addGap(15, 15, 15)
                                .addComponent(seconds_before_halftime_TextField, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(leave_on_top_Label)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(seconds_after_halftime_TextField, 0, 1, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(seconds_before_Label)
                            .addComponent(seconds_after_Label)))
                    .addComponent(sort_by_time_RadioButton)
                    .addComponent(sort_by_number_RadioButton))
                .addGap(42, 42, 42))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(sort_by_number_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sort_by_time_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(seconds_before_halftime_TextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(move_to_top_Label)
                    .addComponent(seconds_before_Label))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(seconds_after_halftime_TextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(leave_on_top_Label)
                    .addComponent(seconds_after_Label))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Counter",  TitledBorder.DEFAULT_JUSTIFICATION,  TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        show_counter_CheckBox.setFont(UiFonts.plainFont());
        show_counter_CheckBox.setText("Show counter");
        show_counter_CheckBox.addActionListener(new HalftimeOptionListener(this));

        counter_buttonGroup.add(stop_counter_RadioButton);
        stop_counter_RadioButton.setFont(UiFonts.plainFont());
        stop_counter_RadioButton.setText("Count down to 00:00 and stop");
        stop_counter_RadioButton.addActionListener(new HalftimeActionForwarder(this));

        counter_buttonGroup.add(negative_counter_RadioButton);
        negative_counter_RadioButton.setFont(UiFonts.plainFont());
        negative_counter_RadioButton.setText("Count down and continue past 00:00");
        negative_counter_RadioButton.addActionListener(new HalftimeSharedActionForwarder(this));

        counter_buttonGroup.add(count_up_RadioButton);
        count_up_RadioButton.setFont(UiFonts.plainFont());
        count_up_RadioButton.setText("Count up from 00:00");
        count_up_RadioButton.addActionListener(new HalftimeSharedActionForwarder(this));

        // The counter box indents the three modes under the show-counter checkbox by a fixed
        // 21-pixel gap.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(show_counter_CheckBox)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(negative_counter_RadioButton)
                            .addComponent(stop_counter_RadioButton)
                            .addComponent(count_up_RadioButton))))
                .addGap(6, 6, 6))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(show_counter_CheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stop_counter_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(negative_counter_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(count_up_RadioButton)
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Colors",  TitledBorder.DEFAULT_JUSTIFICATION,  TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        current_settings_Label.setFont(UiFonts.plainFont());
        current_settings_Label.setHorizontalAlignment(SwingConstants.CENTER);
        current_settings_Label.setText("Current Settings");
        // A JLabel paints its background only when opaque, so the background color preview needs
        // this.
        current_settings_Label.setOpaque(true);

        background_color_Button.setFont(UiFonts.plainFont());
        background_color_Button.setText("Background color...");
        background_color_Button.addActionListener(new HalftimeBackgroundColorListener(this));

        font_color_Button.setFont(UiFonts.plainFont());
        font_color_Button.setText("Font color...");
        font_color_Button.addActionListener(new HalftimeFormatListener(this));

        default_Button.setFont(UiFonts.plainFont());
        default_Button.setText("Default");
        default_Button.addActionListener(new HalftimeSaveListener(this));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(default_Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(background_color_Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(font_color_Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(current_settings_Label, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(159, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(current_settings_Label)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(background_color_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(font_color_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(default_Button)
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // jPanel1 stacks the show-line checkbox over the move-to-top, counter and colors boxes.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(show_halftime_line_in_game_CheckBox)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(show_halftime_line_in_game_CheckBox)
                .addGap(18, 18, 18)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(75, Short.MAX_VALUE))
        );

        add(jPanel1, new AbsoluteConstraints(610, 20, 330, 550));

        move_games_to_top_CheckBox.setFont(UiFonts.plainFont());
        move_games_to_top_CheckBox.setText("Move halftime games to top");
        move_games_to_top_CheckBox.addActionListener(new HalftimeMoveGamesToTopForwarder(this));
        add(move_games_to_top_CheckBox, new AbsoluteConstraints(200, 40, -1, -1));

        // The tree panel is added last, at the top-left corner.
        add(leaguesTreePanel, new AbsoluteConstraints(0, 0, 200, 390));
    }

    /**
     * Checking the box enables the controls and sets email and popup off and sound on, replacing
     * what was shown. Unchecking only disables them, and the key's entry is dropped at the next
     * saveLeagueSettings unless the key is "S0".
     */
    void onEnabledChanged(ActionEvent evt) {
        data_changed = true;
        if (enabled_CheckBox.isSelected()) {
            alertsPanel.setEnabled(true);
            alertsPanel.getEmailCheckBox().setSelected(false);
            alertsPanel.getPopupCheckBox().setSelected(false);
            alertsPanel.getPlayAlertCheckBox().setSelected(true);
        } else {
            alertsPanel.setEnabled(false);
        }
    }

    /**
     * Marks the data changed and re-applies the enabled state of the move-to-top controls.
     */
    void onSortChanged(ActionEvent evt) {
        data_changed = true;
        updateMoveToTopOptions();
    }

    /**
     * Marks the data changed and re-applies the enabled state of the counter radio buttons.
     */
    void onCounterChanged(ActionEvent evt) {
        data_changed = true;
        updateCounterOptions();
    }

    /**
     * showDialog returns null when the chooser is cancelled, which leaves the color as it was;
     * data_changed is set either way.
     */
    final void onBackgroundColorClicked(ActionEvent evt) {
        data_changed = true;
        Color color = JColorChooser.showDialog(this, "Header color - Background", current_settings_Label.getBackground());
        if (color != null) {
            current_settings_Label.setBackground(color);
        }
    }

    final void onFontColorClicked(ActionEvent evt) {
        data_changed = true;
        Color color = JColorChooser.showDialog(this, "Header color - Foreground", current_settings_Label.getForeground());
        if (color != null) {
            current_settings_Label.setForeground(color);
        }
    }

    /**
     * Default header colors: a dark blue background (0, 0, 204) and white text.
     */
    final void onDefaultColorsClicked(ActionEvent evt) {
        data_changed = true;
        current_settings_Label.setBackground(new Color(0, 0, 204));
        current_settings_Label.setForeground(new Color(255, 255, 255));
    }

    /**
     * These handlers only mark the data changed; the values are read from the controls when
     * saving.
     */
    final void onMoveGamesToTopChanged(ActionEvent evt) {
        data_changed = true;
    }

    final void onShowLineChanged(ActionEvent evt) {
        data_changed = true;
    }

    final void onSortByNumberChanged(ActionEvent evt) {
        data_changed = true;
    }

    final void onSortByTimeChanged(ActionEvent evt) {
        data_changed = true;
    }

    final void onShowCounterChanged(ActionEvent evt) {
        data_changed = true;
    }

    final void onStopCounterChanged(ActionEvent evt) {
        data_changed = true;
    }

    // Variables declaration - do not modify
    private AlertsPanel alertsPanel;
    private JButton background_color_Button;
    private JRadioButton count_up_RadioButton;
    private ButtonGroup counter_buttonGroup;
    private JLabel current_settings_Label;
    private JButton default_Button;
    /**
     * One checkbox serves every tree node, and its meaning depends on current_league_type at the
     * time.
     */
    private JCheckBox enabled_CheckBox;
    private JButton font_color_Button;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane8;
    private JTextPane jTextPane4;
    private LeaguesTreePanel leaguesTreePanel;
    private JLabel leave_on_top_Label;
    /**
     * Shared between the global move-to-top flag loaded by refreshFromSettings and the per-key
     * membership shown by showLeagueSettings, and it also drives updateMoveToTopOptions.
     */
    private JCheckBox move_games_to_top_CheckBox;
    private JLabel move_to_top_Label;
    private JRadioButton negative_counter_RadioButton;
    private JLabel seconds_after_Label;
    private JTextField seconds_after_halftime_TextField;
    private JLabel seconds_before_Label;
    private JTextField seconds_before_halftime_TextField;
    private JCheckBox show_counter_CheckBox;
    private JCheckBox show_halftime_line_in_game_CheckBox;
    private ButtonGroup sort_buttonGroup;
    private JRadioButton sort_by_number_RadioButton;
    private JRadioButton sort_by_time_RadioButton;
    private JRadioButton stop_counter_RadioButton;
    // End of variables declaration

}

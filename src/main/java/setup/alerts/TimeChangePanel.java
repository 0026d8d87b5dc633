/*
 * Settings tab where the user picks, for each sport, group or league key in a tree, whether a time
 * change pops up a notice, plays a sound or sends an email, and which applies those choices when a
 * change arrives. It keeps two copies of state: audio_data and the tree's bold_league set are
 * edited through the controls, while saved_audio_data and saved_leagues_enabled are what
 * checkSound reads. The constructor fills the saved copy from Main.settings and loadSettings fills
 * the working copy. A tree selection change stores the controls into the previous key and shows
 * the new one. saveSettings writes the working copy back to Main.settings as strings and then
 * copies it into the saved fields.
 */
package setup.alerts;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.PlayWave;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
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

public class TimeChangePanel extends AlertsTab implements SetupStartStop {
    /**
     * Working map from league key to AlertSettings, changed as the user moves through the tree;
     * checkSound never reads it, so edits take effect only after saveSettings copies it.
     */
    public TreeMap audio_data = new TreeMap();
    /**
     * The map checkSound reads. It is filled from Main.settings in the constructor and replaced by
     * a copy of audio_data on each save.
     */
    public TreeMap saved_audio_data = new TreeMap();
    public int game_number;
    /**
     * Set at the end of loadSettings; until then notifyChanged returns at once, so no selection
     * event can save or load controls before the working maps are filled.
     */
    boolean initialized = false;
    private AlertsPanel alertsPanel;
    private JCheckBox enabled_CheckBox;
    private JScrollPane jScrollPane6;
    private JTextPane jTextPane2;

    private LeaguesTreePanel leaguesTreePanel;

    public TimeChangePanel() {
        // The child components must exist before alertsPanel is used below. Parsing the stored
        // strings here gives checkSound a saved configuration even if the tab is never opened.
        initComponents();
        alertsPanel.setAlertInfo("Time Changes", this, Main.session.showEmail, true);
        super.parseLeagueSettings(saved_audio_data, Main.settings.alertTimeChange);
        super.markLeaguesEnabled(saved_audio_data, Main.settings.emailTimeChange);
        super.parseIdSet(saved_leagues_enabled, Main.settings.alertTimeChangeEnabled);
    }

    public void loadSettings() {
        // Clearing the path makes the next notifyChanged skip saving, because there is no earlier
        // selection whose controls belong to a key.
        leaguesTreePanel.current_path = null;
        leaguesTreePanel.loadTree(this);
        LeagueFilterTreeRenderer.buildTree(leaguesTreePanel.getLeagueTree(), Globals.INCLUDE_ALL_SPORTS.YES, leaguesTreePanel.bold_league);
        leaguesTreePanel.current_league_type = "S0";
        alertsPanel.getPlayAlertCheckBox().setSelected(Main.settings.soundTimeChange);
        alertsPanel.getUseDefaultSoundRadioButton().setSelected(Main.settings.soundTimeChangeDefault);
        alertsPanel.getAudioFileTextField().setText(Main.settings.soundTimeChangeFile);
        // The same three stored strings as in the constructor are parsed again, this time into the
        // editable map and the tree's bold set.
        super.parseLeagueSettings(audio_data, Main.settings.alertTimeChange);
        super.markLeaguesEnabled(audio_data, Main.settings.emailTimeChange);
        super.parseIdSet(leaguesTreePanel.bold_league, Main.settings.alertTimeChangeEnabled);
        leaguesTreePanel.getLeagueTree().setSelectionRow(0);
        initialized = true;
    }

    private void updateSelectionState() {
        // Nothing happens until some node has been selected. The check box label names the
        // selected key through keyToLabel.
        if (leaguesTreePanel.current_path != null) {
            if (leaguesTreePanel.current_league_type != null)
                enabled_CheckBox.setText("<html>Enable individual settings for <b>" +
                        LeagueFilterTreeRenderer.keyToLabel(leaguesTreePanel.current_league_type) + "</b></html>");
            AlertSettings loadFrom = leaguesTreePanel.current_league_type == null ?
                    null : (AlertSettings) audio_data.get(leaguesTreePanel.current_league_type);
            // A key with no stored record shows a fresh AlertSettings built from fixed arguments
            // instead of keeping the previous key's values in the controls.
            if (loadFrom == null)
                alertsPanel.applySettings(new AlertSettings(false, false, false, true, ""));
            else alertsPanel.applySettings(loadFrom);
            // The controls are editable only for keys in bold_league, the set that saveSettings
            // writes as the enabled list and that checkSound consults before using a specific key.
            if (leaguesTreePanel.current_league_type != null && leaguesTreePanel.bold_league.contains(leaguesTreePanel.current_league_type)) {
                enabled_CheckBox.setSelected(true);
                alertsPanel.setEnabled(true);
            } else {
                enabled_CheckBox.setSelected(false);
                alertsPanel.setEnabled(false);
            }
            // The enable box is hidden for S0 because saveCurrentLeague keeps the S0 record
            // whether or not the box is ticked.
            if (leaguesTreePanel.current_league_type == null || leaguesTreePanel.current_league_type.equals("S0"))
                enabled_CheckBox.setVisible(false);
            else enabled_CheckBox.setVisible(true);
        }
    }

    /**
     * Copies the controls into the current league. Apart from All Sports, an unticked enable box
     * drops both its record and its bold mark, so that league falls back to its group's settings.
     */
    private void saveCurrentLeague() {
        if (leaguesTreePanel.current_league_type == null)
            return;
        AlertSettings record = new AlertSettings();
        record.email = alertsPanel.getEmailCheckBox().isSelected();
        record.popup = alertsPanel.getPopupCheckBox().isSelected();
        record.playAlert = alertsPanel.getPlayAlertCheckBox().isSelected();
        record.useDefaultSound = alertsPanel.getUseDefaultSoundRadioButton().isSelected();
        record.audioFile = alertsPanel.getAudioFileTextField().getText().trim();
        if (enabled_CheckBox.isSelected()) {
            audio_data.put(leaguesTreePanel.current_league_type, record);
            leaguesTreePanel.bold_league.add(leaguesTreePanel.current_league_type);
        } else if (leaguesTreePanel.current_league_type.equals("S0")) {
            audio_data.put(leaguesTreePanel.current_league_type, record);
        } else {
            audio_data.remove(leaguesTreePanel.current_league_type);
            leaguesTreePanel.bold_league.remove(leaguesTreePanel.current_league_type);
        }
    }

    @Override
    public void notifyChanged() {
        if (!initialized)
            return;
        TreePath path = leaguesTreePanel.getLeagueTree().getSelectionPath();
        if (path == null)
            return;
        DefaultMutableTreeNode selection = (DefaultMutableTreeNode) leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent();
        if (selection == null)
            return;
        // The controls are written back only when the tab is visible, an earlier node exists and
        // the selected path differs from it in string form, so a repeated event for the same node
        // does not store anything. The save must run before current_path and current_league_type
        // are replaced, because saveCurrentLeague writes into the key held there.
        if (isVisible() && leaguesTreePanel.current_path != null &&
                !path.toString().equals(leaguesTreePanel.current_path.toString()) && leaguesTreePanel.current_league_type != null)
            saveCurrentLeague();
        leaguesTreePanel.current_path = path;
        leaguesTreePanel.current_league_type = LeaguesTreePanel.keyForObject(selection.getUserObject());
        updateSelectionState();
    }

    @Override
    public void stop() {
    }

    @Override
    public void playTestSound(String soundname) {
        // Test playback makes the same choice as a real alert: the bundled time change sound when
        // the default radio button is on, otherwise the trimmed path in the text field.
        if (alertsPanel.getUseDefaultSoundRadioButton().isSelected())
            new PlayWave("/resources/time_change.wav").start();
        else
            new PlayWave(alertsPanel.getAudioFileTextField().getText().trim(), false).start();
    }

    public void saveSettings() {
        // The node still selected has not been stored by notifyChanged, so its controls are saved
        // first.
        saveCurrentLeague();
        Object leagueKeys[] = audio_data.keySet().toArray();
        int numKeys = leagueKeys.length;
        String sounds = "";
        String emailLeagues = "";
        String sep = "", emailsep = "";
        // Keys come from a TreeMap, so they are visited in sorted order. A kept record becomes
        // key=popup,play,default,file with flags as 1 or 0, joined with &. For example, L5 with
        // popup on, sound off, default sound and no file gives L5=1,0,1,
        for (int i = 0; i < numKeys; i++) {
            String curKey = (String) leagueKeys[i];
            AlertSettings retrieved = (AlertSettings) audio_data.get(curKey);
            if (retrieved == null)
                continue;
            // Records of keys that are not enabled and only carry the email flag and default sound
            // are left out of the sounds string but can still appear in the email list.
            if (retrieved.popup || retrieved.playAlert || !retrieved.useDefaultSound || retrieved.audioFile.trim().length() > 0 || leaguesTreePanel.bold_league.contains(curKey)) {
                sounds += sep;
                sep = "&";
                sounds += curKey + "=" + (retrieved.popup ? 1 : 0) + ','
                        + (retrieved.playAlert ? 1 : 0) + ',' + (retrieved.useDefaultSound ? 1 : 0)
                        + ',' + retrieved.audioFile;

            }
            // The email list is built independently, so a record left out of the sounds string
            // still contributes its key here.
            if (retrieved.email) {
                emailLeagues += emailsep;
                emailsep = "&";
                emailLeagues += curKey;
            }

        }
        // The enabled list is every key in bold_league, joined with & in the order toArray gives.
        leagueKeys = leaguesTreePanel.bold_league.toArray();
        numKeys = leagueKeys.length;
        String enabledLeagues = "";
        sep = "";
        for (int i = 0; i < numKeys; i++) {
            String curKey = (String) leagueKeys[i];
            enabledLeagues += sep;
            sep = "&";
            enabledLeagues += curKey;
        }
        Main.settings.emailTimeChange = emailLeagues;
        Main.settings.alertTimeChange = sounds;
        Main.settings.alertTimeChangeEnabled = enabledLeagues;
        Main.settings.saveSounds();
        // Both fields now hold copies, so later edits in audio_data reach checkSound only after
        // another save.
        saved_audio_data = new TreeMap(audio_data);
        // The saved enabled set is refilled in place rather than replaced. Clearing data_changed
        // marks the working copy as matching what was stored.
        saved_leagues_enabled.clear();
        saved_leagues_enabled.addAll(leaguesTreePanel.bold_league);
        data_changed = false;
    }

    // plays, shows or mails the time change alert configured for the game's league
    public void checkSound(int game_number, String message) {
        // the number is looked up as a team row first, then as a prop row
        Event_Team teamRow = (Event_Team) Main.gridModel.schedule.getEventTeams().get(game_number);
        Event gameRow = null;
        if (teamRow != null)
            gameRow = teamRow.getEvent();
        else {
            Prop_Item propRow = (Prop_Item) Main.gridModel.schedule.getPropItems().get(game_number);
            if (propRow != null)
                gameRow = propRow.getProp().getEvent();
        }
        // A missing row for a positive number ends the check. A number of zero or less goes on
        // with league id 0, and if no league row exists for it, the S0 record applies.
        if (gameRow == null && game_number > 0) {
            if (Main.testMode) System.out.println("TimeChangePanel.check_sound:  Game " + game_number + " not found");
            return;
        }
        AlertSettings playData = null;
        int leagueId = gameRow == null ? 0 : gameRow.getLeagueId();
        League LeagueRow = (League) Main.gridModel.schedule.getLeagues().get(leagueId);
        if (LeagueRow == null) { // no league row, use the all sports setting
            playData = (AlertSettings) saved_audio_data.get("S0");
        } else { // has league row
            // Worked path for a game with league id 12 whose league row reports getLeagueId 7 and
            // sport 3: G12 if enabled, then L7 if enabled, then for a nonscreen game E3 if enabled
            // or else E0, then R3 if enabled or else R0, then S3 if enabled or else S0, each step
            // running only while nothing has been found.
            int sportId = LeagueRow.getSportId();
            // see if game is an import game (not in primary league)
            if (LeagueRow.getId() != LeagueRow.getLeagueId()) {
                String key = "G" + leagueId;
                // The specific G, L, E, R and S keys are used only if saved_leagues_enabled lists
                // them; the E0, R0 and S0 fallbacks are read without that check.
                if (saved_leagues_enabled.contains(key))
                    playData = (AlertSettings) saved_audio_data.get(key);
            }
            if (playData == null) {
                // check the league and get setting if in league list
                String key = "L" + LeagueRow.getLeagueId();
                if (saved_leagues_enabled.contains(key))
                    playData = (AlertSettings) saved_audio_data.get(key);
                if (playData == null) {
                    // see if nonscreen sport
                    if (gameRow != null && gameRow.isNonscreen()) {
                        key = "E" + sportId;
                        if (saved_leagues_enabled.contains(key))
                            playData = (AlertSettings) saved_audio_data.get(key);
                        else
                            playData = (AlertSettings) saved_audio_data.get("E0");
                    }
                    if (playData == null) {
                        // check for region leagues and get setting if in league list
                        key = "R" + sportId;
                        if (saved_leagues_enabled.contains(key))
                            playData = (AlertSettings) saved_audio_data.get(key);
                        else
                            playData = (AlertSettings) saved_audio_data.get("R0");
                        // Because R0 is read without an enabled check, a stored R0 record ends the
                        // search before any S key is tried.
                        if (playData == null) {
                            // check for sport and get setting if in league list
                            key = "S" + sportId;
                            if (saved_leagues_enabled.contains(key))
                                playData = (AlertSettings) saved_audio_data.get(key);
                            else
                                playData = (AlertSettings) saved_audio_data.get("S0");
                        }
                    }
                }
            }
        }
        // With no record at all, nothing is shown, played or sent. Otherwise popup, sound and
        // email are each decided by their own flag, so one record can trigger any combination.
        if (playData != null) {

            if (playData.popup)
                LinesServer.showNotice(message, "Time change", false);
            if (playData.playAlert) {
                if (playData.useDefaultSound)
                    new PlayWave("/resources/time_change.wav").start();
                else
                    new PlayWave(playData.audioFile, false).start();
            }
            // Email needs the session's showEmail flag, the record's email flag and a non-empty
            // address. The hybrid format is sent as text/html; a format containing html sends the
            // message unchanged, and any other format passes it through stripHtmlStyles first.
            if (Main.session.showEmail && playData.email && Main.settings.emailAddress != null && Main.settings.emailAddress.length() > 0) {
                String subject = "Time change";
                String body =
                        "<SendEmail>\n" +
                                "To:" + Main.settings.emailAddress + "\n" +
                                "FromEmail:" + "service@alerts.example" + "\n" +
                                "FromName:" + "Alerts Team" + "\n" +
                                "Subject:" + subject + "\n" +
                                "TextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n" +
                                (Main.settings.emailFormat.contains("html") ? message : stripHtmlStyles(message)) + "\n" +
                                "</SendEmail>\n";
                // The message is queued on the lines server rather than sent here.
                Main.linesServer.queueMessage(body, zentavan.LinesServer.States.NORMAL);
            }
        }
    }

    private void initComponents() {
        jScrollPane6 = new JScrollPane();
        jTextPane2 = new JTextPane();
        enabled_CheckBox = new JCheckBox();
        alertsPanel = new AlertsPanel();
        leaguesTreePanel = new LeaguesTreePanel();

        // The league tree fills the left 200 pixels, the enable box and alert controls sit to its
        // right, and the instructions pane runs below the tree from y 390.
        setLayout(new AbsoluteLayout());

        jScrollPane6.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        jScrollPane6.setOpaque(false);

        jTextPane2.setContentType("text/html");
        jTextPane2.setFont(UiFonts.plainFont());
        jTextPane2.setText("<html>\n<head>\n<style>\n" +
                "   body { font-family: Tahoma; font-size: 11pt }\n" +
                "</style>\n</head>\n<body>\n" + "Note: The settings for <b>All Sports</b> will be used for sports and groups that do not have individual settings." +
                "\n<p>\nTo use different settings for any sport or sports group, select the sport or group and choose your settings." +
                " Sports and groups with individual settings will be listed in bold." + "\n<p>\n" +
                "If you change settings for a sports group, all sports in that group will use those settings unless you change the settings for an individual sport. " +
                "For example, if you change the settings for Football, NFL will use those settings if it doesn't have its own individual settings." + "\n" + "</body>\n</html>");
        jTextPane2.setOpaque(false);
        jTextPane2.setPreferredSize(new Dimension(798, 80));
        jScrollPane6.setViewportView(jTextPane2);

        add(jScrollPane6, new AbsoluteConstraints(0, 390, 700, 180));

        enabled_CheckBox.setFont(UiFonts.plainFont());
        enabled_CheckBox.setText("Sport Enabled");
        enabled_CheckBox.addActionListener(new TimeChangePanelActionListener(this));
        add(enabled_CheckBox, new AbsoluteConstraints(200, 10, -1, -1));

        add(alertsPanel, new AbsoluteConstraints(200, 40, 400, -1));

        add(leaguesTreePanel, new AbsoluteConstraints(0, 0, 200, 390));
    }

    void onEnabledToggled(ActionEvent event) {
        // Any toggle marks the tab changed. Ticking the box enables the controls and presets popup
        // and sound on with email off; unticking only disables them.
        data_changed = true;
        if (enabled_CheckBox.isSelected()) {
            alertsPanel.setEnabled(true);
            alertsPanel.getEmailCheckBox().setSelected(false);
            alertsPanel.getPopupCheckBox().setSelected(true);
            alertsPanel.getPlayAlertCheckBox().setSelected(true);
        } else {
            alertsPanel.setEnabled(false);
        }
    }
}

/*
 * Edits and applies the alert settings for umpire and official notices, keyed by strings such as
 * "S0" with the letter prefixes G, L, E, R and S. Two copies are kept: audio_data and bold_league
 * are edited through the league tree, while saved_audio_data and saved_leagues_enabled are the
 * ones checkSound reads. The constructor fills the saved copies and loadSettings fills the working
 * ones, both from Main.settings strings. notifyChanged then moves alertsPanel between keys,
 * storing the outgoing key with saveCurrentLeague and showing the new one with updateSelection.
 * saveSettings writes the working copies back to Main.settings and rebuilds the saved copies from
 * them.
 */
package setup.alerts;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.PlayWave;
import com.valrofen.util.SwingBrowserWindow;
import com.valrofen.util.Utils;

import java.awt.event.ActionEvent;
import java.util.TreeMap;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeagueFilterTreeRenderer;
import galladex.LeaguesTreePanel;

import zentavan.Globals.INCLUDE_ALL_SPORTS;
import zentavan.LinesServer;
import zentavan.LinesServer.States;
import zentavan.Main;
import zentavan.UiFonts;

import setup.SetupStartStop;

public class UmpiresPanel extends AlertsTab implements SetupStartStop {

    /**
     * The working copy edited through the tree: saveCurrentLeague puts or removes entries and
     * saveSettings serializes them, but checkSound never reads it.
     */
    public TreeMap audio_data = new TreeMap();          // Map of league key to AlertSettings objects
    /**
     * The copy checkSound reads, so unsaved edits in the tree never change live alerts. After
     * saveSettings this holds a copy of audio_data.
     */
    public TreeMap saved_audio_data = new TreeMap();
    /**
     * Set only at the end of loadSettings; until then notifyChanged returns at once, so nothing is
     * stored from a panel that has not been loaded.
     */
    boolean initialized = false;

    /** Creates new form UmpiresPanel */
    public UmpiresPanel() {
        // initComponents must come first because the next line uses alertsPanel, which it creates.
        initComponents();
        alertsPanel.setAlertInfo("Umpires/Officials", this, Main.session.showEmail, true);
        // Fills only the copies checkSound reads, from the same three strings saveSettings writes,
        // so alerts work even if loadSettings has not run.
        parseLeagueSettings(saved_audio_data, Main.settings.alertUmpires);
        markLeaguesEnabled(saved_audio_data, Main.settings.emailUmpires);
        parseIdSet(saved_leagues_enabled, Main.settings.alertUmpiresEnabled);
    }

    /**
     * Rebuilds the tree and the working copies from Main.settings, discarding unsaved edits, and
     * starts on the catch-all key "S0".
     */
    public void loadSettings() {
        // With current_path null, notifyChanged does not store the previous selection into the
        // freshly loaded data.
        leaguesTreePanel.current_path = null;
        leaguesTreePanel.loadTree(this);
        LeagueFilterTreeRenderer.buildTree(leaguesTreePanel.getLeagueTree(), INCLUDE_ALL_SPORTS.YES, leaguesTreePanel.bold_league);
        leaguesTreePanel.current_league_type = "S0";
        alertsPanel.getPlayAlertCheckBox().setSelected(Main.settings.soundUmpires);
        alertsPanel.getUseDefaultSoundRadioButton().setSelected(Main.settings.soundUmpiresDefault);
        alertsPanel.getAudioFileTextField().setText(Main.settings.soundUmpiresFile);
        parseLeagueSettings(audio_data, Main.settings.alertUmpires);
        markLeaguesEnabled(audio_data, Main.settings.emailUmpires);
        parseIdSet(leaguesTreePanel.bold_league, Main.settings.alertUmpiresEnabled);
        leaguesTreePanel.getLeagueTree().setSelectionRow(0);
        initialized = true;
    }

    /**
     * Shows the settings of current_league_type in alertsPanel. A key with no entry gets a new
     * AlertSettings built from fixed values, and the controls are enabled only for keys in
     * bold_league. Nothing happens until notifyChanged has set current_path.
     */
    private void updateSelection() {
        if (leaguesTreePanel.current_path == null) return;

        if (leaguesTreePanel.current_league_type != null) {
            enabled_CheckBox.setText("<html>Enable individual settings for <b>" + LeagueFilterTreeRenderer.keyToLabel(leaguesTreePanel.current_league_type) + "</b></html>");
        }
        
        AlertSettings settings = leaguesTreePanel.current_league_type == null ? null : (AlertSettings)audio_data.get(leaguesTreePanel.current_league_type);
        if (settings == null) {
            alertsPanel.applySettings(new AlertSettings(false, false, false, true, ""));
        }
        else {
            alertsPanel.applySettings(settings);
        }
        
        if (leaguesTreePanel.current_league_type != null && leaguesTreePanel.bold_league.contains(leaguesTreePanel.current_league_type)) {
            enabled_CheckBox.setSelected(true);
            alertsPanel.setEnabled(true);
        }
        else {
            enabled_CheckBox.setSelected(false);
            alertsPanel.setEnabled(false);
        }

        // The checkbox is hidden for "S0" because saveCurrentLeague never removes that key, so it
        // can't be switched off.
        if (leaguesTreePanel.current_league_type != null && !leaguesTreePanel.current_league_type.equals("S0")) {
            enabled_CheckBox.setVisible(true);
        }
        else {
            enabled_CheckBox.setVisible(false);
        }
    }
    
    /**
     * Reads the panel back into the current key. Unchecking removes the key (other than "S0") from
     * both audio_data and bold_league, so it falls back to broader settings.
     */
    private void saveCurrentLeague() {
        if (leaguesTreePanel.current_league_type == null) return;
        // A new object is built on each call, so the entry stored below shares nothing with
        // earlier entries or with saved_audio_data.
        AlertSettings settings = new AlertSettings();
        
        settings.email = alertsPanel.getEmailCheckBox().isSelected();
        settings.popup = alertsPanel.getPopupCheckBox().isSelected();
        settings.playAlert = alertsPanel.getPlayAlertCheckBox().isSelected();
        settings.useDefaultSound = alertsPanel.getUseDefaultSoundRadioButton().isSelected();
        // Trimmed so that a path of only spaces counts as no file when saveSettings applies its
        // drop rule.
        settings.audioFile = alertsPanel.getAudioFileTextField().getText().trim();
        
        // When the box is unchecked for "S0", neither branch runs, so that key's entry and mark
        // stay as they were.
        if (enabled_CheckBox.isSelected()) {
            audio_data.put(leaguesTreePanel.current_league_type, settings);
            leaguesTreePanel.bold_league.add(leaguesTreePanel.current_league_type);
        }
        else if (!leaguesTreePanel.current_league_type.equals("S0")) {
            audio_data.remove(leaguesTreePanel.current_league_type);
            leaguesTreePanel.bold_league.remove(leaguesTreePanel.current_league_type);
        }
    }
    
    /**
     * Switches the panel to the node now selected in the tree. Before it moves, it stores the
     * edits of the key that was being shown.
     */
    @Override
    public void notifyChanged() {
        if (!initialized) return;

        TreePath tp = leaguesTreePanel.getLeagueTree().getSelectionPath();
        if (tp == null) return;
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent();
        if (node == null) return;
        
        // The outgoing key must be stored before current_league_type is replaced below, or the
        // edits would be filed under the new key. Storing is skipped when the panel is hidden, on
        // the first selection, and when the path has not changed.
        if (isVisible() && leaguesTreePanel.current_path != null && !tp.toString().equals(leaguesTreePanel.current_path.toString()) && leaguesTreePanel.current_league_type != null) {
            saveCurrentLeague();
        }

        leaguesTreePanel.current_path = tp;
        leaguesTreePanel.current_league_type = LeaguesTreePanel.keyForObject(node.getUserObject());
        
        updateSelection();
    }
    
    /**
     * Nothing to stop; the method exists only to satisfy SetupStartStop.
     */
    @Override
    public void stop() {
    }

    /**
     * Plays the sound the panel's current choices would give. With the default sound, the key's
     * first letter decides how the rest is read: S, R or E make it a sport id, and any other
     * letter makes it a league id. For example, "L28" gives league 28 and umpires.wav, "S3" gives
     * sport 3 and umpires.wav, and "G7" gives officials.wav.
     */
    @Override
    public void playTestSound(String sound) {
        if (alertsPanel.getUseDefaultSoundRadioButton().isSelected()) {
            int sport_id = 0;
            int league_id = 0;
            
            if (leaguesTreePanel.current_league_type.startsWith("S") || leaguesTreePanel.current_league_type.startsWith("R") || leaguesTreePanel.current_league_type.startsWith("E")) {
                sport_id = Utils.parseIntSafe(leaguesTreePanel.current_league_type.substring(1));
            }
            else {
                league_id = Utils.parseIntSafe(leaguesTreePanel.current_league_type.substring(1));
            }
            
            if (sport_id == 3 || league_id == 5 || league_id == 6 || league_id == 28)
                new PlayWave("/resources/umpires.wav").start();
            else
                new PlayWave("/resources/officials.wav").start();
        }
        else {
            // The custom sound plays straight from the text field, so unsaved edits can be heard.
            new PlayWave(alertsPanel.getAudioFileTextField().getText().trim(), false).start();
        }
    }

    /**
     * Writes the working copies to Main.settings as three "&"-joined strings: per-key settings to
     * alertUmpires, keys with e-mail on to emailUmpires, and the bold_league keys to
     * alertUmpiresEnabled.
     */
    public void saveSettings() {
        // Stores the key still on screen; without this its edits would be lost, because
        // notifyChanged stores only when the selection moves.
        saveCurrentLeague();

        Object[] keys = audio_data.keySet().toArray();
        int maxt = keys.length;
        String key;
        AlertSettings as;
        String data = "";
        String data2 = "";
        String delim = "";
        String delim2 = "";
        
        for (int k = 0; k < maxt; k++) {
            key = (String)keys[k];
            
            as = (AlertSettings)audio_data.get(key);
            if (as == null) continue;
            
            // Entries of keys that are not enabled, with no popup, no alert, the default sound and
            // no file are dropped, because they add nothing over the fallback. Example: popup off,
            // alert on, default on, no file gives "S0=0,1,1,". Entries are joined with "&" in
            // TreeMap key order.
            if (as.popup || as.playAlert || !as.useDefaultSound || as.audioFile.trim().length() > 0 || leaguesTreePanel.bold_league.contains(key)) {
                data += delim + key + "=" + (as.popup ? 1 : 0) + ',' + (as.playAlert ? 1 : 0) + ',' + (as.useDefaultSound ? 1 : 0) + ',' + as.audioFile;
                delim = "&";
            }
            
            // E-mail keys are listed whatever the drop rule above decides, so a key with only
            // e-mail on appears in emailUmpires but not in alertUmpires.
            if (as.email) {
                data2 += delim2 + key;
                delim2 = "&";
            }
        }
        Main.settings.emailUmpires = data2;
        Main.settings.alertUmpires = data;

        // Every key in bold_league is written, including one that has no entry in audio_data.
        Object[] enabled_keys = leaguesTreePanel.bold_league.toArray();
        maxt = enabled_keys.length;
        data = "";
        delim = "";
        for (int k = 0; k < maxt; k++) {
            key = (String)enabled_keys[k];
            data += delim + key;
            delim = "&";
        }
        Main.settings.alertUmpiresEnabled = data;
        Main.settings.saveSounds();
        // The saved copies are replaced only after the settings are written, so checkSound
        // picks up the new values from here on.
        saved_audio_data = new TreeMap(audio_data);
        // Rebuilt from the string just written, so the enabled set checkSound uses matches what
        // the next load will read.
        parseIdSet(saved_leagues_enabled, Main.settings.alertUmpiresEnabled);
        // Clears the unsaved-changes flag that onEnabledChanged sets.
        data_changed = false;
    }

    /**
     * Shows the notice, plays the sound and sends the e-mail as the settings
     * matching the game's league ask for
     */
    public void checkSound(int game_id, String text_body, String text_title, int text_width, int text_height) {
        League league;
        // The id is tried first as an event team and then as a prop item; either way only its
        // event is used.
        Event_Team team = (Event_Team)Main.gridModel.schedule.getEventTeams().get(game_id);
        Event event = null;
        AlertSettings as = null;

        if (team != null)
            event = team.getEvent();
        else {
            Prop_Item prop = (Prop_Item)Main.gridModel.schedule.getPropItems().get(game_id);
            if (prop != null)
                event = prop.getProp().getEvent();
        }
        
        // An unknown positive id stops here. An id of zero or less with no match goes on with
        // league 0.
        if (event == null && game_id > 0) {
            if (Main.testMode) System.out.println("UmpiresPanel.check_sound:  Game " + game_id + " not found");
            return;
        }
        
        int league_id = event == null ? 0 : event.getLeagueId();
        int sport_id = 0;

        // Lookup runs from the most specific key to the least: "G"+league_id, then
        // "L"+getLeagueId, then "E" for nonscreen events, then "R", then "S". Specific keys count
        // only when saved_leagues_enabled holds them, while "E0", "R0" and "S0" are read without
        // that check. Example: league 12 in sport 4, with getLeagueId also 12, not nonscreen, only
        // "S4" enabled and no "R0" entry, gives the "S4" settings. An unknown league goes straight
        // to "S0".
        league = (League)Main.gridModel.schedule.getLeagues().get(league_id);
        if (league == null) 
            as = (AlertSettings)saved_audio_data.get("S0");
        else {
            sport_id = league.getSportId();

            // G keys are tried only when the league's own id differs from getLeagueId.
            if (league.getId() != league.getLeagueId()) {
                String tps = "G" + league_id;
                if (saved_leagues_enabled.contains(tps)) {
                    as = (AlertSettings)saved_audio_data.get(tps);
                }
            }
           
            if (as == null) {
                String tps = "L" + league.getLeagueId();
                // An enabled key with no entry leaves as null, so the search moves on to the next
                // level.
                if (saved_leagues_enabled.contains(tps)) {
                    as = (AlertSettings)saved_audio_data.get(tps);
                }

                if (as == null) {
                    if (event != null && event.isNonscreen()) {
                        tps = "E" + sport_id;
                        if (saved_leagues_enabled.contains(tps)) {
                            as = (AlertSettings)saved_audio_data.get(tps);
                        }
                        else {
                            as = (AlertSettings)saved_audio_data.get("E0");
                        }
                    }

                    if (as == null) {
                        tps = "R" + sport_id;
                        if (saved_leagues_enabled.contains(tps)) {
                            as = (AlertSettings)saved_audio_data.get(tps);
                        }
                        else {
                            as = (AlertSettings)saved_audio_data.get("R0");
                        }

                        if (as == null) {
                            tps = "S" + sport_id;
                            if (saved_leagues_enabled.contains(tps)) {
                                as = (AlertSettings)saved_audio_data.get(tps);
                            }
                            else {
                                as = (AlertSettings)saved_audio_data.get("S0");
                            }
                        }
                    }
                }
            }
        }

        // If no level has an entry, there is no notice, no sound and no e-mail.
        if (as != null) {
            if (as.popup) {
                // The "LINK:" test ignores case. The text after it, with newlines removed, opens
                // in a browser window instead of the notice window.
                if (text_body.toUpperCase().startsWith("LINK:")) {
                    String link_url = text_body.substring(5).trim().replaceAll("\n", "");
                    System.out.println("Launching browser for (" + link_url + ")");
                    SwingBrowserWindow.openWindow(Main.systemName + " browser", link_url, Main.systemId);
                }
                else {
                    LinesServer.showNoticeWindow(text_body, text_title, text_width, text_height, false);
                }
            }
            
            if (as.playAlert) {
                if (as.useDefaultSound) {
                    // Here the default sound depends only on the sport: sport 3 gets umpires.wav
                    // and every other sport gets officials.wav.
                    if (sport_id == 3) 
                        new PlayWave("/resources/umpires.wav").start();
                    else
                        new PlayWave("/resources/officials.wav").start();
                }
                else {
                    new PlayWave(as.audioFile, false).start();
                }
            }
            
            // E-mail needs the session flag, the entry's e-mail flag and a non-empty address. The
            // message is queued on linesServer as a tagged text block rather than sent from here.
            if (Main.session.showEmail && as.email && Main.settings.emailAddress != null && Main.settings.emailAddress.length() > 0) {
                // Formats that contain "html" keep the body as it is, while others pass through
                // stripHtmlStyles; "hybrid" is declared as text/html.
                String email_message = "<SendEmail>\nTo:" + Main.settings.emailAddress
                    + "\nFromEmail:" + "CustomerService@acmeodds.example"
                    + "\nFromName:" + "Acme Odds Support"
                    + "\nSubject:AO4 " + (sport_id == 3 ? "Umpires" : "Officials") + " Alert"
                    + "\nTextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n"
                    + (Main.settings.emailFormat.contains("html") ? text_body : stripHtmlStyles(text_body)) + "\n</SendEmail>\n";
                Main.linesServer.queueMessage(email_message, States.NORMAL);
            }
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Absolute layout: the tree panel sits on the left, the checkbox and alertsPanel to its
        // right, and the instructions below.
        alertsPanel = new AlertsPanel();
        jScrollPane8 = new JScrollPane();
        jTextPane4 = new JTextPane();
        enabled_CheckBox = new JCheckBox();
        leaguesTreePanel = new LeaguesTreePanel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        add(alertsPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 40, 400, -1));

        jScrollPane8.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quick Instructions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        jScrollPane8.setOpaque(false);
        jTextPane4.setContentType("text/html");
        jTextPane4.setFont(UiFonts.plainFont());
        jTextPane4.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\nNote: The settings for <b>All Sports</b> will be used for sports and groups that do not have individual settings.\n<p>\nTo use different settings for any sport or sports group, select the sport or group and choose your settings. Sports and groups with individual settings will be listed in bold.\n<p>\nIf you change settings for a sports group, all sports in that group will use those settings unless you change the settings for an individual sport. For example, if you change the settings for Football, NFL will use those settings if it doesn't have its own individual settings.\n</body>\n</html>");
        jTextPane4.setOpaque(false);
        jScrollPane8.setViewportView(jTextPane4);

        add(jScrollPane8, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 390, 700, 180));

        enabled_CheckBox.setFont(UiFonts.plainFont());
        enabled_CheckBox.setText("Sport Enabled");
        // Clicks reach onEnabledChanged through UmpiresPanelEnabledListener.
        enabled_CheckBox.addActionListener(new UmpiresPanelEnabledListener(this));

        add(enabled_CheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 10, -1, -1));

        add(leaguesTreePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 200, 390));

    }//GEN-END:initComponents

    /**
     * Marks unsaved changes and switches the controls on or off. Checking the box presets e-mail
     * and popup off and the alert sound on for the key. Unchecking only disables the controls; the
     * key is dropped from audio_data later, in saveCurrentLeague.
     */
    void onEnabledChanged(ActionEvent ae) {
        data_changed = true;
        if (enabled_CheckBox.isSelected()) {
            alertsPanel.setEnabled(true);
            alertsPanel.getEmailCheckBox().setSelected(false);
            alertsPanel.getPopupCheckBox().setSelected(false);
            alertsPanel.getPlayAlertCheckBox().setSelected(true);
        }
        else {
            alertsPanel.setEnabled(false);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private AlertsPanel alertsPanel;
    private JCheckBox enabled_CheckBox;
    private JScrollPane jScrollPane8;
    private JTextPane jTextPane4;
    private LeaguesTreePanel leaguesTreePanel;
    // End of variables declaration//GEN-END:variables

}

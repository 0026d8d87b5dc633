/*
 * Lets the user set final-score alerts (popup, sound, email) per sport-tree key such as "S0",
 * "L"+id or "G"+id, and at run time picks which of these a finished game triggers. Settings exist
 * in two sets. audio_data and leaguesTreePanel.bold_league hold edits in progress.
 * saved_audio_data and saved_leagues_enabled hold the last persisted state, which checkSound
 * reads. loadSettings has to run first, because notifyChanged and saveCurrentLeague do nothing
 * until initialized is set. Each tree selection stores the outgoing row's edits and then shows the
 * new row; save serializes everything into Main.settings strings.
 */
package setup.alerts;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.PlayWave;

import java.awt.event.ActionEvent;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeaguesTreePanel;
import galladex.LeagueFilterTreeRenderer;

import notices.NoticesCallback;
import notices.Notices;

import zentavan.LinesServer;
import zentavan.Main;
import zentavan.UiFonts;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import setup.SetupStartStop;

public class FinalsPanel extends AlertsTab implements SetupStartStop {

    /**
     * Editable map from tree key to AlertSettings, used as a raw TreeMap, so reads need casts; its
     * sorted key order sets the order of entries in the saved alertFinal string.
     */
    public TreeMap audio_data = new TreeMap();
    /**
     * Snapshot consulted by checkSound. save replaces it with a copy of audio_data that shares the
     * AlertSettings objects; edits never mutate a stored object, because saveCurrentLeague always
     * puts a fresh one.
     */
    public TreeMap saved_audio_data = new TreeMap();
    /**
     * Set only at the end of loadSettings; until then tree events cannot save or display rows, so
     * events fired while the tree is being built cannot overwrite the tables.
     */
    boolean initialized = false;
    boolean okay_to_save_data = false;
    /** Creates new form finals panel */
    public FinalsPanel() {
        initComponents();
        alertsPanel.setAlertInfo("Finals", this, Main.session.showEmail, true);
        // Save the initial setup information
        parseLeagueSettings(saved_audio_data, Main.settings.alertFinal);
        // Filled here from Main.settings so checkSound has settings even before loadSettings or
        // save runs. The email key list, which save writes separately from the alert entries, is
        // applied after those entries are parsed.
        markLeaguesEnabled(saved_audio_data, Main.settings.emailFinal);
        // The enabled keys are the "&"-joined list that save writes to alertFinalEnabled.
        parseIdSet(saved_leagues_enabled, Main.settings.alertFinalEnabled);
    }

    /**
     * Rebuilds the tree and reloads the editable tables from Main.settings, discarding any unsaved
     * edits.
     */
    public void loadSettings() {
        // With no current path, the first selection has no previous row to save.
        leaguesTreePanel.current_path = null;
        leaguesTreePanel.loadTree(this);
        LeagueFilterTreeRenderer.buildTree(leaguesTreePanel.getLeagueTree(), zentavan.Globals.INCLUDE_ALL_SPORTS.YES, leaguesTreePanel.bold_league);
        // Initialize the tree then select the first item
        leaguesTreePanel.current_league_type = "S0";
        alertsPanel.getPlayAlertCheckBox().setSelected(Main.settings.soundFinal);
        alertsPanel.getUseDefaultSoundRadioButton().setSelected(Main.settings.soundFinalDefault);
        alertsPanel.getAudioFileTextField().setText(Main.settings.soundFinalFile);
        parseLeagueSettings(audio_data, Main.settings.alertFinal);
        markLeaguesEnabled(audio_data, Main.settings.emailFinal);
        // bold_league is the set of keys with individual settings; it drives both the bold rows
        // and the enabled checkbox.
        parseIdSet(leaguesTreePanel.bold_league, Main.settings.alertFinalEnabled);

        separate_window_CheckBox.setSelected(Main.settings.finalsSeparateWindow);
        if (Main.settings.finalsNewestFirst) {
            newest_RadioButton.setSelected(true);
        } else {
            oldest_RadioButton.setSelected(true);
        }

        // initialized is still false at this point, so any notifyChanged call made during this
        // selection returns early.
        leaguesTreePanel.getLeagueTree().setSelectionRow(0);
        initialized = true;
    }

    /**
     * Shows the selected key's settings in the editor and sets which options are visible; it reads
     * the tables but never changes them.
     */
    private void showLeagueSettings() {
        AlertSettings current_alert;
        // Nothing is selected yet.
        if (leaguesTreePanel.current_path == null) {
            return;
        }
        if (leaguesTreePanel.current_league_type != null) {
            enabled_CheckBox.setText("<html>Enable individual settings for <b>" + LeagueFilterTreeRenderer.keyToLabel(leaguesTreePanel.current_league_type) + "</b></html>");
        }
        // Show the settings for this league
        current_alert = leaguesTreePanel.current_league_type == null ? null : (AlertSettings)audio_data.get(leaguesTreePanel.current_league_type);
        // A key with no stored entry shows a fresh default AlertSettings instead of the previous
        // row's values.
        if (current_alert == null) {
            // Use empty settings
            alertsPanel.applySettings(new AlertSettings(false, false, false, true, ""));
        } else {
            alertsPanel.applySettings(current_alert);
        }
        // Is this league enabled for finals alerts
        if (leaguesTreePanel.current_league_type != null && leaguesTreePanel.bold_league.contains(leaguesTreePanel.current_league_type)) {
            // A key counts as enabled exactly when it is in bold_league; otherwise the alert
            // editor is greyed out.
            enabled_CheckBox.setSelected(true);
            alertsPanel.setEnabled(true);
        } else {
            // Uncheck the "enabled for this league" checkbox and disable the alerts pane
            enabled_CheckBox.setSelected(false);
            alertsPanel.setEnabled(false);
        }
        // Enable the proper options
        if (leaguesTreePanel.current_league_type == null || leaguesTreePanel.current_league_type.equals("S0")) {
            // All browsing options are enabled for all sports
            enabled_CheckBox.setVisible(false);
            // The all-sports row ("S0", or no key) is the only one showing the window and order
            // options, and its enabled checkbox is hidden.
            options_Panel.setVisible(true);
            options_Panel.setEnabled(true);
            // These controls are refilled from the persisted Main.settings values, so an unsaved
            // order or window choice is not kept when the user leaves this row and comes back.
            if (Main.settings.finalsNewestFirst) {
                newest_RadioButton.setSelected(true);
            } else {
                oldest_RadioButton.setSelected(true);
            }
            // Separate Finals Window is only enabled for all sports
            if (Main.settings.finalsSeparateWindow) {
                // Order controls are usable only while the separate window is on, the same rule
                // onSeparateWindowChanged applies.
                separate_window_CheckBox.setSelected(true);
                separate_window_CheckBox.setEnabled(true);
                order_Panel.setEnabled(true);
                newest_RadioButton.setEnabled(true);
                oldest_RadioButton.setEnabled(true);
            } else {
                separate_window_CheckBox.setSelected(false);
                separate_window_CheckBox.setEnabled(true);
                order_Panel.setEnabled(false);
                newest_RadioButton.setEnabled(false);
                oldest_RadioButton.setEnabled(false);
            }
        } else {
            // Finals Window is disabled for a specific sport
            enabled_CheckBox.setVisible(true);
            // Specific keys show the enabled checkbox instead and hide the window options.
            options_Panel.setVisible(false);
            options_Panel.setEnabled(false);
            separate_window_CheckBox.setEnabled(false);
            order_Panel.setEnabled(false);
            newest_RadioButton.setEnabled(false);
            oldest_RadioButton.setEnabled(false);
        }
    }

    /**
     * Copies the editor state into a new AlertSettings and either stores it under the current key
     * or drops the key, depending on the enabled checkbox.
     */
    private void saveCurrentLeague() {
        AlertSettings current_alert;
        // Ignored before loadSettings has finished or when no key is selected.
        if (!initialized || leaguesTreePanel.current_league_type == null) {
            return;
        }
        // Save the changes to the current league
        current_alert = new AlertSettings();
        current_alert.email = alertsPanel.getEmailCheckBox().isSelected();
        current_alert.popup = alertsPanel.getPopupCheckBox().isSelected();
        current_alert.playAlert = alertsPanel.getPlayAlertCheckBox().isSelected();
        current_alert.useDefaultSound = alertsPanel.getUseDefaultSoundRadioButton().isSelected();
        // Trimmed so stray spaces do not reach PlayWave or the saved string.
        current_alert.audioFile = alertsPanel.getAudioFileTextField().getText().trim();
        // Put these settings in the table
        if (enabled_CheckBox.isSelected()) {
            // An enabled key gets its entry and becomes bold.
            audio_data.put(leaguesTreePanel.current_league_type, current_alert);
            leaguesTreePanel.bold_league.add(leaguesTreePanel.current_league_type);
        } else if (!leaguesTreePanel.current_league_type.equals("S0")) {
            // An unchecked key loses its entry and bold mark, so checkSound falls back to broader
            // settings; "S0" is never removed because it is the last fallback.
            audio_data.remove(leaguesTreePanel.current_league_type);
            leaguesTreePanel.bold_league.remove(leaguesTreePanel.current_league_type);
        }
    }

    /**
     * Tree-selection callback: first stores the edits of the row being left, then shows the newly
     * selected row.
     */
    @Override
    public void notifyChanged() {
        if (!initialized) {
            return;
        }
        // Null when the selection is cleared.
        final TreePath path = leaguesTreePanel.getLeagueTree().getSelectionPath();
        if (path == null) {
            return;
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent();
        if (node == null) {
            return;
        }
        // Did we change selection?
        if (isVisible()) {
            // Saves only while visible and only when the path really changed, compared by
            // toString, so selecting the same row again does not save it twice.
            if (leaguesTreePanel.current_path != null && !path.toString().equals(leaguesTreePanel.current_path.toString())) {
                if (leaguesTreePanel.current_league_type != null) {
                    saveCurrentLeague();
                }
            }
        }
        // The user is viewing a new league.  Show the settings on this panel
        leaguesTreePanel.current_path = path;
        // Key derived from the node's user object; it can be null, and the other methods check for
        // that.
        leaguesTreePanel.current_league_type = LeaguesTreePanel.keyForObject(node.getUserObject());
        showLeagueSettings();
    }

    /**
     * Nothing runs in the background here, so there is nothing to stop.
     */
    @Override
    public void stop() {
    }

    /**
     * Plays whatever the editor currently shows, either the bundled final.wav or the typed file;
     * the argument is not consulted.
     */
    @Override
    public void playTestSound(String f) {
        if (alertsPanel.getUseDefaultSoundRadioButton().isSelected()) {
            new PlayWave("/resources/final.wav").start();
        } else {
            new PlayWave(alertsPanel.getAudioFileTextField().getText().trim(), false).start();
        }
    }

    /**
     * Persists the whole tab; the current row is stored first so its pending edits are included in
     * the strings.
     */
    public void save() {
        // First save the current league
        saveCurrentLeague();
        // Save all of the settings from this tab
        if (leaguesTreePanel.current_league_type != null && leaguesTreePanel.current_league_type.equals("S0")) {
            // The global window and order options are written only while the all-sports row is
            // selected, the only row that shows them.
            Main.settings.finalsSeparateWindow = separate_window_CheckBox.isSelected();
            Main.settings.finalsNewestFirst = newest_RadioButton.isSelected();
            Main.settings.saveFinals();
        }

        // Builds the "&"-joined enabled list from bold_league in its iteration order.
        Object g_id_list[] = leaguesTreePanel.bold_league.toArray();
        String g_id;
        String enabled_leagues = "";
        String audio1_settings = "";
        String emails = "";
        String separator1 = "";
        String separator2 = "";
        // Build the list of leagues with individual settings (the bold rows)
        for (int i = 0, l = g_id_list.length; i < l; i++) {
            g_id = (String)g_id_list[i];
            enabled_leagues += separator2 + g_id;
            // Separator starts empty, so the first key has no leading "&".
            separator2 = "&";
        }
        // Rebuild the audio settings and the email list from the settings table
        g_id_list = audio_data.keySet().toArray();
        AlertSettings alert_settings;
        // separator2 is reused for the email list, so it is reset here.
        separator2 = "";
        for (int i = 0, l = g_id_list.length; i < l; i++) {
            g_id = (String)g_id_list[i];
            alert_settings = (AlertSettings)audio_data.get(g_id);
            // Null entries are skipped and produce no separator.
            if (alert_settings != null) {
                audio1_settings += separator1 + g_id + "=";
                audio1_settings += (alert_settings.popup ? 1 : 0) + ",";
                audio1_settings += (alert_settings.playAlert ? 1 : 0) + ",";
                audio1_settings += (alert_settings.useDefaultSound ? 1 : 0) + ",";
                audio1_settings += alert_settings.audioFile;
                separator1 = "&";
                if (alert_settings.email) {
                    emails += separator2 + g_id;
                    separator2 = "&";
                }
            }
        }
        // The email flag is stored only in this separate key list, not inside alertFinal.
        Main.settings.emailFinal = emails;
        Main.settings.alertFinal = audio1_settings;
        Main.settings.alertFinalEnabled = enabled_leagues;
        // Save all of these settings
        Main.settings.saveSounds();
        // The current settings just got saved
        saved_audio_data = new TreeMap(audio_data);
        // Refreshing the snapshot means checkSound uses the new settings immediately; the copied
        // map is independent of later puts and removes on audio_data.
        saved_leagues_enabled.clear();
        saved_leagues_enabled.addAll(leaguesTreePanel.bold_league);
        // Clears the dirty flag that the action handlers set.
        data_changed = false;
    }

    /**
     * Tests whether any final-score notifications are required for a game
     * @param game_number the game (or prop) number
     * @param msgText the notice text
     */
    public void checkSound(int game_number, String msgText) {
        // Find the event info for this game
        Event event = null;
        // The number is looked up among game teams first, then among props.
        Event_Team event_team = (Event_Team)Main.gridModel.schedule.getEventTeams().get(game_number);
        if (event_team != null) {
            event = event_team.getEvent();
        } else {
            // Check props
            Prop_Item prop_item = (Prop_Item)Main.gridModel.schedule.getPropItems().get(game_number);
            if (prop_item != null) {
                event = prop_item.getProp().getEvent();
            }
        }
        // An unknown positive number stops here. Zero or negative numbers go on with no event and
        // league id 0, and if no league is found the all-sports entry applies.
        if (event == null && game_number > 0) {
            // Unknown games are ignored; game numbers of 0 or less continue without an event
            if (Main.testMode) {
                System.out.println("FinalsPanel.check_sound:  Game " + game_number + " not found");
            }
            return;
        }
        // Search for settings that apply to this game:  check group, league, nonscreen, R and sport settings
        // in turn, falling back to all sports.  No settings and it doesn't play.
        AlertSettings alert_info = null;
        int group_id = event == null ? 0 : event.getLeagueId();
        // A league id with no League record goes straight to the "S0" entry.
        League league = (League)Main.gridModel.schedule.getLeagues().get(group_id);
        if (league == null) {
            // Use all sport settings
            alert_info = (AlertSettings)saved_audio_data.get("S0");
        } else {
            // Is the league different from the event league?  Then check for individually configured
            // group settings
            if (league.getId() != league.getLeagueId()) {
                // The event's league is a group inside a parent league, so "G"+id is tried first,
                // but only when that key is enabled. Example: id 40 with parent 7 tries G40, then
                // L7, then the sport keys.
                String g_id = "G" + group_id;
                if (saved_leagues_enabled.contains(g_id)) {
                    alert_info = (AlertSettings)saved_audio_data.get(g_id);
                }
            }
            if (alert_info == null) {
                // Falls back to the parent league's "L" key, again only when it is enabled.
                group_id = league.getLeagueId();
                String l_id = "L" + group_id;
                if (saved_leagues_enabled.contains(l_id)) {
                    alert_info = (AlertSettings)saved_audio_data.get(l_id);
                }
                if (alert_info == null) {
                    int sport = league.getSportId();
                    // Nonscreen games try "E"+sport when it is enabled, otherwise the "E0" entry,
                    // before the regular keys.
                    if (event != null && event.isNonscreen()) {
                        // Nonscreen game
                        String e_id = "E" + sport;
                        if (saved_leagues_enabled.contains(e_id)) {
                            alert_info = (AlertSettings)saved_audio_data.get(e_id);
                        } else {
                            alert_info = (AlertSettings)saved_audio_data.get("E0");
                        }
                    }
                    // Then "R"+sport or "R0", and last "S"+sport or "S0". Example: sport 3 with no
                    // enabled R3, no R0 entry and S3 not enabled ends at S0. The "0" defaults are
                    // read without checking the enabled set.
                    if (alert_info == null) {
                        String r_id = "R" + sport;
                        if (saved_leagues_enabled.contains(r_id)) {
                            alert_info = (AlertSettings)saved_audio_data.get(r_id);
                        } else {
                            alert_info = (AlertSettings)saved_audio_data.get("R0");
                        }
                        if (alert_info == null) {
                            String s_id = "S" + sport;
                            if (saved_leagues_enabled.contains(s_id)) {
                                alert_info = (AlertSettings)saved_audio_data.get(s_id);
                            } else {
                                alert_info = (AlertSettings)saved_audio_data.get("S0");
                            }
                        }
                    }
                }
            }
        }
        // With no settings found, nothing is shown, played or sent.
        if (alert_info != null) {
            // Show a popup?
            if (alert_info.popup) {
                // Send popup window
                if (Main.settings.finalsSeparateWindow) {
                    // Separate-window mode sends every message to a Notices window with the saved
                    // order and the same 833x411 size used below; the "LINK:" check does not apply
                    // in this mode.
                    NoticesCallback ferrari = new Notices("Final-Score Alert", "text/html", msgText, true, Main.settings.finalsNewestFirst);
                    ferrari.setDimensions(833, 411);
                    ferrari.setEnabledState(true);
                } else if (msgText.toUpperCase().startsWith("LINK:")) {
                    // Any case of "LINK:" opens a browser: the prefix is dropped, and trimming
                    // plus newline removal turn "LINK:  page\n" into "page".
                    String url = msgText.substring(5).trim().replaceAll("\n","");
                    System.out.println("Launching browser for (" + url + ")");
                    BrowserLauncher.openURL(url);
                } else {
                    LinesServer.showNoticeWindow(msgText, "Final-Score Alert", 833, 411, false);
                }
            }
            // Play a sound?
            if (alert_info.playAlert) {
                // Same sound choice as playTestSound, but taken from the saved entry.
                if (alert_info.useDefaultSound) {
                    new PlayWave("/resources/final.wav").start();
                } else {
                    new PlayWave(alert_info.audioFile, false).start();
                }
            }
            // Send an email?
            if (Main.session.showEmail && alert_info.email &&
                Main.settings.emailAddress != null && Main.settings.emailAddress.length() > 0) {
                // An email goes out only when the session allows email, the entry has email on and
                // an address is set; it is sent as a tagged message queued on the lines server.
                String notice = "<SendEmail>\n";
                notice += "To:" + Main.settings.emailAddress + "\n";
                notice += "FromEmail:" + "support@oddsvendor.example" + "\n";
                notice += "FromName:" + "Vendor Support" + "\n";
                notice += "Subject:OC4 Final Alert\n";
                // "hybrid" is sent as text/html; any other format name passes through unchanged.
                notice += "TextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n";
                // The body stays as is only when the format name contains "html"; every other
                // format, "hybrid" included, goes through stripHtmlStyles.
                notice += (Main.settings.emailFormat.contains("html") ? msgText : stripHtmlStyles(msgText)) + "\n";
                notice += "</SendEmail>\n";
                Main.linesServer.queueMessage(notice, LinesServer.States.NORMAL);
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents()
  {
    order_buttonGroup = new ButtonGroup();
    alertsPanel = new AlertsPanel();
    jScrollPane9 = new JScrollPane();
    jTextPane5 = new JTextPane();
    enabled_CheckBox = new JCheckBox();
    options_Panel = new JPanel();
    separate_window_CheckBox = new JCheckBox();
    order_Panel = new JPanel();
    newest_RadioButton = new JRadioButton();
    oldest_RadioButton = new JRadioButton();
    leaguesTreePanel = new LeaguesTreePanel();
    // Absolute layout: the tree fills the left 200x390, the alert editor sits at (200,40), the
    // options panel at (200,220) and the instructions span the bottom 700x180.
    setLayout(new AbsoluteLayout());

    add(alertsPanel, new AbsoluteConstraints(200, 40, 400, -1));

    jScrollPane9.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
    jScrollPane9.setOpaque(false);
    jTextPane5.setContentType("text/html");
    jTextPane5.setFont(UiFonts.plainFont());
    jTextPane5.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\nNote: The settings for <b>All Sports</b> will be used for sports and groups that do not have individual settings.\n<p>\nTo use different settings for any sport or sports group, select the sport or group and choose your settings. Sports and groups with individual settings will be listed in bold.\n<p>\nIf you change settings for a sports group, all sports in that group will use those settings unless you change the settings for an individual sport. For example, if you change the settings for Football, NFL will use those settings if it doesn't have its own individual settings.\n</body>\n</html>");
    jTextPane5.setOpaque(false);
    jScrollPane9.setViewportView(jTextPane5);

    add(jScrollPane9, new AbsoluteConstraints(0, 390, 700, 180));

    enabled_CheckBox.setFont(UiFonts.plainFont());
    enabled_CheckBox.setText("Sport Enabled");
    // Every listener is a small forwarder object that holds this panel and calls back into it.
    enabled_CheckBox.addActionListener(new FinalsPanelEnabledListener(this));
    add(enabled_CheckBox, new AbsoluteConstraints(200, 10, -1, -1));

    options_Panel.setBorder(BorderFactory.createTitledBorder(null, "Alert options", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
    separate_window_CheckBox.setFont(UiFonts.plainFont());
    separate_window_CheckBox.setText("Display Finals alerts in separate window");
    separate_window_CheckBox.addActionListener(new FinalsPanelSeparateWindowListener(this));
    order_Panel.setBorder(BorderFactory.createTitledBorder(null, "Display order", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
    // Putting both radio buttons in one ButtonGroup makes them mutually exclusive.
    order_buttonGroup.add(newest_RadioButton);
    newest_RadioButton.setFont(UiFonts.plainFont());
    newest_RadioButton.setSelected(true);
    newest_RadioButton.setText("Newest on top");
    newest_RadioButton.addActionListener(new FinalsAccessListener(this));
    order_buttonGroup.add(oldest_RadioButton);
    oldest_RadioButton.setFont(UiFonts.plainFont());
    oldest_RadioButton.setText("Oldest on top");
    oldest_RadioButton.addActionListener(new FinalsActionListener(this));
    GroupLayout layout = new GroupLayout(order_Panel);
    order_Panel.setLayout(layout);
    // 32767 (Short.MAX_VALUE) as a maximum size lets the gaps and panels stretch.
    layout.setHorizontalGroup(
      layout.createParallelGroup(Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(Alignment.LEADING)
          .addComponent(newest_RadioButton)
          .addComponent(oldest_RadioButton))
        .addContainerGap(255, 32767))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(newest_RadioButton)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(oldest_RadioButton)
        .addContainerGap(23, 32767))
    );
    GroupLayout layout1 = new GroupLayout(options_Panel);
    options_Panel.setLayout(layout1);
    layout1.setHorizontalGroup(
      layout1.createParallelGroup(Alignment.LEADING)
      .addGroup(layout1.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout1.createParallelGroup(Alignment.LEADING)
          .addComponent(order_Panel, -1, -1, 32767)
          .addComponent(separate_window_CheckBox))
        .addContainerGap())
    );
    layout1.setVerticalGroup(
      layout1.createParallelGroup(Alignment.LEADING)
      .addGroup(layout1.createSequentialGroup()
        .addContainerGap()
        .addComponent(separate_window_CheckBox)
        .addPreferredGap(ComponentPlacement.UNRELATED)
        .addComponent(order_Panel, -1, -1, 32767))
    );
    add(options_Panel, new AbsoluteConstraints(200, 220, 400, 160));

    add(leaguesTreePanel, new AbsoluteConstraints(0, 0, 200, 390));
  }// </editor-fold>//GEN-END:initComponents

    /**
     * Marks the tab dirty; enabling a row starts it with popup and sound on and email off. The
     * table changes only when saveCurrentLeague runs later.
     */
    void onEnabledChanged(ActionEvent evt) {//GEN-FIRST:event_onEnabledChanged
        data_changed = true;
        if (enabled_CheckBox.isSelected()) {
            alertsPanel.setEnabled(true);
            alertsPanel.getEmailCheckBox().setSelected(false);
            alertsPanel.getPopupCheckBox().setSelected(true);
            alertsPanel.getPlayAlertCheckBox().setSelected(true);
        } else {
            alertsPanel.setEnabled(false);
        }
    }//GEN-LAST:event_onEnabledChanged

    /**
     * Marks the tab dirty and enables the order controls only while the separate window is
     * checked, then resets the radio buttons to the persisted order.
     */
    void onSeparateWindowChanged(ActionEvent evt) {//GEN-FIRST:event_onSeparateWindowChanged
        data_changed = true;
        if (separate_window_CheckBox.isSelected()) {
            // Enable the display order options
            order_Panel.setEnabled(true);
            newest_RadioButton.setEnabled(true);
            oldest_RadioButton.setEnabled(true);
        } else {
            // Disable the display order options
            order_Panel.setEnabled(false);
            newest_RadioButton.setEnabled(false);
            oldest_RadioButton.setEnabled(false);
        }
        // Set the order radio button as this changes the display window
        if (Main.settings.finalsNewestFirst) {
            newest_RadioButton.setSelected(true);
        } else {
            oldest_RadioButton.setSelected(true);
        }
    }//GEN-LAST:event_onSeparateWindowChanged

    /**
     * Only marks the tab dirty; the order itself is read in save.
     */
    void onOrderChanged(ActionEvent evt) {//GEN-FIRST:event_onOrderChanged
        data_changed = true;
    }//GEN-LAST:event_onOrderChanged

    /**
     * Only marks the tab dirty.
     */
    final void onDataChanged(ActionEvent evt) {//GEN-FIRST:event_onDataChanged
        data_changed = true;
    }//GEN-LAST:event_onDataChanged
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private AlertsPanel alertsPanel;
    /**
     * Shown only for rows other than all-sports; its state decides whether saveCurrentLeague
     * stores or drops the key.
     */
    private JCheckBox enabled_CheckBox;
    private JScrollPane jScrollPane9;
    private JTextPane jTextPane5;
    private LeaguesTreePanel leaguesTreePanel;
    private JRadioButton newest_RadioButton;
    private JRadioButton oldest_RadioButton;
    private JPanel options_Panel;
    private JPanel order_Panel;
    private ButtonGroup order_buttonGroup;
    private JCheckBox separate_window_CheckBox;
    // End of variables declaration//GEN-END:variables
}

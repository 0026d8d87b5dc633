/*
 * Holds per-scope alert choices for steam play and applies them when an alert arrives for a game.
 * Each scope is a key such as "S0", whose AlertSettings carries the email, popup, sound-on,
 * default-sound and file choices, and keys with individual settings switched on sit in
 * leaguesTreePanel.bold_league. The tab edits the working pair audio_data and bold_league as the
 * tree selection changes, while playAlertForGame reads only the saved pair, which saveSettings
 * refreshes after writing three strings into Main.settings. loadSettings must run before tree
 * selections have any effect.
 */
package setup.alerts;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.PlayWave;

import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeagueFilterTreeRenderer;
import galladex.LeaguesTreePanel;

import zentavan.Globals;
import zentavan.LinesServer;
import zentavan.Main;
import zentavan.UiFonts;

import setup.SetupStartStop;

public class SteamPlayPanel extends AlertsTab implements SetupStartStop
{
  /**
   * Working settings by scope key, changed by storeLeagueSettings and written out by saveSettings.
   */
  public TreeMap audio_data = new TreeMap();
  /**
   * Settings read by playAlertForGame; filled from the stored strings at construction and replaced
   * on each save.
   */
  public TreeMap saved_audio_data = new TreeMap();
  public int game_number;

  /**
   * Stays false until loadSettings ends, and notifyChanged does nothing while it is false.
   */
  boolean initialized = false;

  public SteamPlayPanel()
  {
    initComponents();
    alertsPanel.setAlertInfo("Steam Play", this, Main.session.showEmail, true);

    // The saved collections are filled from the same three strings saveSettings writes, so alerts
    // can use stored choices before the tab is ever loaded.
    parseLeagueSettings(saved_audio_data, Main.settings.alertSteamPlay);
    markLeaguesEnabled(saved_audio_data, Main.settings.emailSteamPlay);
    parseIdSet(saved_leagues_enabled, Main.settings.alertSteamPlayEnabled);
  }

  public void loadSettings()
  {
    // Clearing the path keeps the first notifyChanged after a reload from storing screen values
    // under a stale key.
    leaguesTreePanel.current_path = null;

    leaguesTreePanel.loadTree(this);
    LeagueFilterTreeRenderer.buildTree(leaguesTreePanel.getLeagueTree(), Globals.INCLUDE_ALL_SPORTS.YES, leaguesTreePanel.bold_league);

    leaguesTreePanel.current_league_type = "S0";

    alertsPanel.getPlayAlertCheckBox().setSelected(Main.settings.soundSteamPlay);
    alertsPanel.getUseDefaultSoundRadioButton().setSelected(Main.settings.soundSteamPlayDefault);
    alertsPanel.getAudioFileTextField().setText(Main.settings.soundSteamPlayFile);

    // The working copies are rebuilt from the stored strings, so edits that were never saved are
    // dropped on reload.
    parseLeagueSettings(audio_data, Main.settings.alertSteamPlay);
    markLeaguesEnabled(audio_data, Main.settings.emailSteamPlay);
    parseIdSet(leaguesTreePanel.bold_league, Main.settings.alertSteamPlayEnabled);

    // If this selection reaches notifyChanged, it returns at once because initialized is still
    // false at this point.
    leaguesTreePanel.getLeagueTree().setSelectionRow(0);
    initialized = true;
  }

  /**
   * Shows the values for the current key, using a fresh AlertSettings when none is stored; the
   * settings controls are enabled only for keys in bold_league.
   */
  private void updateLeaguePanel()
  {
    if (leaguesTreePanel.current_path == null)
      return;

    if (leaguesTreePanel.current_league_type != null)
      enabled_CheckBox.setText("<html>Enable individual settings for <b>" + LeagueFilterTreeRenderer.keyToLabel(leaguesTreePanel.current_league_type) + "</b></html>");

    AlertSettings s = (leaguesTreePanel.current_league_type == null ? null : (AlertSettings) audio_data.get(leaguesTreePanel.current_league_type));

    if (s == null)
      alertsPanel.applySettings(new AlertSettings(false, false, false, true, ""));
    else
      alertsPanel.applySettings(s);

    if ((leaguesTreePanel.current_league_type != null) && leaguesTreePanel.bold_league.contains(leaguesTreePanel.current_league_type))
    {
      enabled_CheckBox.setSelected(true);
      alertsPanel.setEnabled(true);
    }
    else
    {
      enabled_CheckBox.setSelected(false);
      alertsPanel.setEnabled(false);
    }

    // The individual-settings checkbox is hidden for "S0" and when no key is current.
    if ((leaguesTreePanel.current_league_type != null) && !leaguesTreePanel.current_league_type.equals("S0"))
      enabled_CheckBox.setVisible(true);
    else
      enabled_CheckBox.setVisible(false);
  }

  /**
   * Stores the on-screen values under the current key only if its checkbox is ticked. Unticking
   * deletes both the stored settings and the bold marking, except for "S0".
   */
  private void storeLeagueSettings()
  {
    if (leaguesTreePanel.current_league_type == null) return;

    AlertSettings s = new AlertSettings();
    s.email = alertsPanel.getEmailCheckBox().isSelected();
    s.popup = alertsPanel.getPopupCheckBox().isSelected();
    s.playAlert = alertsPanel.getPlayAlertCheckBox().isSelected();
    s.useDefaultSound = alertsPanel.getUseDefaultSoundRadioButton().isSelected();
    s.audioFile = alertsPanel.getAudioFileTextField().getText().trim();

    if (enabled_CheckBox.isSelected())
    {
      audio_data.put(leaguesTreePanel.current_league_type, s);
      leaguesTreePanel.bold_league.add(leaguesTreePanel.current_league_type);
    }
    else if (!leaguesTreePanel.current_league_type.equals("S0"))
    {
      audio_data.remove(leaguesTreePanel.current_league_type);
      leaguesTreePanel.bold_league.remove(leaguesTreePanel.current_league_type);
    }
  }

  @Override
  public void notifyChanged()
  {
    if (!initialized) return;

    TreePath path = leaguesTreePanel.getLeagueTree().getSelectionPath();
    if (path == null) return;

    DefaultMutableTreeNode node = (DefaultMutableTreeNode) leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent();
    if (node == null) return;

    // The previous key's screen values are stored only when the tab is visible and the selection
    // really moved; paths are compared by their text, so reselecting the same node stores nothing.
    if (isVisible())
      if ((leaguesTreePanel.current_path != null) && !path.toString().equals(leaguesTreePanel.current_path.toString()) && (leaguesTreePanel.current_league_type != null))
        storeLeagueSettings();

    leaguesTreePanel.current_path = path;
    // The new node's key becomes the target of the next store and of updateLeaguePanel.
    leaguesTreePanel.current_league_type = LeaguesTreePanel.keyForObject(node.getUserObject());

    updateLeaguePanel();
  }

  @Override
  public void stop()
  {

  }

  @Override
  public void playTestSound(String selected_file)
  {
    // Plays the bundled wave when the default radio button is on, otherwise the trimmed path typed
    // in the text field.
    if (alertsPanel.getUseDefaultSoundRadioButton().isSelected())
      new PlayWave("/resources/steam_play.wav").start();
    else
      new PlayWave(alertsPanel.getAudioFileTextField().getText().trim(), false).start();
  }

  public void saveSettings()
  {
    // The current key's screen values are stored first, so an edit not yet committed by a
    // selection change is saved too.
    storeLeagueSettings();

    Object[] ko = audio_data.keySet().toArray();
    int j, len = ko.length;
    String key;
    AlertSettings s;
    String vals = "";
    String delim = "", deml = "";
    String dele = "", deme = "";

    for (j=0; j<len; j++)
    {
      key = (String) ko[j];
      s = (AlertSettings) audio_data.get(key);
      if (s == null) continue;

      // A key that is not enabled, with popup and play off, the default sound and an empty file is
      // left out of the flags string; its email flag is still written.
      if (s.popup || s.playAlert || !s.useDefaultSound || (s.audioFile.trim().length() > 0) || leaguesTreePanel.bold_league.contains(key))
      {
        vals += delim;
        // Each entry reads key=popup,play,default,file with flags as 1 or 0, joined by "&"; "S0"
        // with popup and sound on, the default sound and no file gives "S0=1,1,1,".
        vals += key + "=" + (s.popup ? '1' : '0') + ',' + (s.playAlert ? '1' : '0') + ',' + (s.useDefaultSound ? '1' : '0') + ',' + s.audioFile;
        delim = "&";
      }

      // Email choices go into a separate "&"-joined list of keys, such as "S0&R4".
      if (s.email)
      {
        dele += deme;
        dele += key;
        deme = "&";
      }
    }

    // The enabled string is the bold_league keys joined by "&", in the set's iteration order.
    Object[] kl = leaguesTreePanel.bold_league.toArray();
    len = kl.length;
    String vall = "";

    for (j=0; j<len; j++)
    {
      key = (String) kl[j];
      vall += deml;
      vall += key;
      deml = "&";
    }

    Main.settings.emailSteamPlay = dele;
    Main.settings.alertSteamPlay = vals;
    Main.settings.alertSteamPlayEnabled = vall;

    Main.settings.saveSounds();

    // The saved fields now hold copies of the working ones, so later edits in this tab reach
    // playAlertForGame only after another save.
    saved_audio_data = new TreeMap(audio_data);
    saved_leagues_enabled = new TreeSet(leaguesTreePanel.bold_league);
    data_changed = false;
  }

  /**
   * Finds the event for gameNumber, first as an event team and then as a prop item, picks the most
   * specific enabled settings from the saved collections, and raises popup, sound and email from
   * them.
   */
  public void playAlertForGame(int gameNumber, String mess)
  {
    AlertSettings s = null;

    Event_Team t = (Event_Team) Main.gridModel.schedule.getEventTeams().get(gameNumber);
    Event e = null;

    if (t != null)
      e = t.getEvent();
    else
    {
      Prop_Item pi = (Prop_Item) Main.gridModel.schedule.getPropItems().get(gameNumber);

      if (pi != null)
        e = pi.getProp().getEvent();
    }

    // A gameNumber of 0 or below with no event is not rejected; it continues with league id 0, and
    // if no League is stored under 0 the "S0" settings are used.
    if ((e == null) && (gameNumber > 0))
    {
      if (Main.testMode) System.out.println("SteamPlayPanel.check_sound:  Game " + gameNumber + " not found");
      return;
    }

    int league = (e == null ? 0 : e.getLeagueId());

    League l = (League) Main.gridModel.schedule.getLeagues().get(league);
    boolean league_found = false;

    // most specific enabled setting wins: group, league, nonscreen, regular, then sport
    if (l == null)
      s = (AlertSettings) saved_audio_data.get("S" + '0');
    else
    {
      int sport = l.getSportId();

      // The group key is tried only when the league's own id differs from its getLeagueId value,
      // and it is built from the event's league id.
      if (l.getId() != l.getLeagueId())
        if (saved_leagues_enabled.contains("G" + league))
          s = (AlertSettings) saved_audio_data.get("G" + league);

      if (s == null)
      {
        if (saved_leagues_enabled.contains("L" + l.getLeagueId()))
          s = (AlertSettings) saved_audio_data.get("L" + l.getLeagueId());

        if (s == null)
        {
          if ((e != null) && e.isNonscreen())
          {
            if (saved_leagues_enabled.contains("E" + sport))
              s = (AlertSettings) saved_audio_data.get("E" + sport);
            else
              s = (AlertSettings) saved_audio_data.get("E0");
          }

          if (s == null)
          {
            // The fallbacks "E0", "R0" and "S0" are read whether or not they are enabled, so a
            // stored "R0" ends the search before any sport key. Example: sport 4, enabled set
            // {"S4"}, no group or league key, event not nonscreen: "R4" is not enabled, so "R0" is
            // read, and only if it is null does "S4" apply.
            if (saved_leagues_enabled.contains("R" + sport))
              s = (AlertSettings) saved_audio_data.get("R" + sport);
            else
              s = (AlertSettings) saved_audio_data.get("R0");

            if (s == null)
            {
              if (saved_leagues_enabled.contains("S" + sport))
                s = (AlertSettings) saved_audio_data.get("S" + sport);
              else
                s = (AlertSettings) saved_audio_data.get("S0");
            }
          }
        }
      }
    }

    if (s != null)
    {
      if (s.popup)
        LinesServer.showNotice(mess, "Steam play", false);

      if (s.playAlert)
        if (s.useDefaultSound)
          new PlayWave("/resources/steam_play.wav").start();
        else
          new PlayWave(s.audioFile, false).start();

      // Email goes out only when the session allows it, this key asks for it and an address is
      // set; the message is queued on the lines server rather than sent here.
      if (Main.session.showEmail && s.email && Main.settings.emailAddress != null && Main.settings.emailAddress.length() > 0)
      {
        // "hybrid" is sent as text/html and other formats pass through unchanged; HTML styling is
        // stripped from the body unless the format name contains "html".
        String popmess0 =
              "<SendEmail>\n"
            + "To:" + Main.settings.emailAddress + "\n"
            + "FromEmail:" + "customerservice@oddsvendor.example" + "\n"
            + "FromName:" + "OddsVendor Support" + "\n"
            + "Subject:OV4 Critical Notice\n"
            + "TextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n"
            + (Main.settings.emailFormat.contains("html") ? mess : stripHtmlStyles(mess))
            + "\n"
            + "</SendEmail>\n";
        Main.linesServer.queueMessage(popmess0, LinesServer.States.NORMAL);
      }
    }
  }

  //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents()
  {
    jScrollPane6 = new javax.swing.JScrollPane();
    jTextPane2 = new javax.swing.JTextPane();
    enabled_CheckBox = new javax.swing.JCheckBox();
    alertsPanel = new setup.alerts.AlertsPanel();
    leaguesTreePanel = new galladex.LeaguesTreePanel();

    // Absolute positions: the tree takes the left 200 by 390 pixels, the checkbox and alert
    // controls sit to its right at x 200, and the instructions span 700 pixels below.
    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    jScrollPane6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quick Instructions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
    jScrollPane6.setOpaque(false);

    jTextPane2.setContentType("text/html");
    jTextPane2.setFont(UiFonts.plainFont());
    jTextPane2.setText(
    "<html>\n" +
    "<head>\n" +
    "<style>\n" +
    "   body { font-family: Tahoma; font-size: 11pt }\n" +
    "</style>\n" +
    "</head>\n" +
    "<body>\n" +
    "Note: The settings for <b>All Sports</b> will be used for sports and groups that do not have individual settings.\n" +
    "<p>\n" +
    "To use different settings for any sport or sports group, select the sport or group and choose your settings. Sports and groups with individual settings will be listed in bold.\n" +
    "<p>\n" +
    "If you change settings for a sports group, all sports in that group will use those settings unless you change the settings for an individual sport. For example, if you change the settings for Football, NFL will use those settings if it doesn't have its own individual settings.\n" +
    "</body>\n" +
    "</html>"
  );
    jTextPane2.setOpaque(false);
    jTextPane2.setPreferredSize(new java.awt.Dimension(798, 80));
    jScrollPane6.setViewportView(jTextPane2);

    add(jScrollPane6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 390, 700, 180));

    enabled_CheckBox.setFont(UiFonts.plainFont());
    enabled_CheckBox.setText("Sport Enabled");
    enabled_CheckBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        enabledCheckBoxChanged(evt);
      }
    });

    add(enabled_CheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 10, -1, -1));
    add(alertsPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 40, 400, -1));
    add(leaguesTreePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 200, 390));
  }//GEN-END:initComponents

  /**
   * Ticking enables the controls and presets email off, popup and sound on; the values reach
   * audio_data only when storeLeagueSettings runs on the next selection change or save.
   */
  void enabledCheckBoxChanged(java.awt.event.ActionEvent evt)//GEN-FIRST:event_enabledCheckBoxChanged
  {//GEN-HEADEREND:event_enabledCheckBoxChanged
    data_changed = true;

    if (enabled_CheckBox.isSelected())
    {
      alertsPanel.setEnabled(true);
      alertsPanel.getEmailCheckBox().setSelected(false);
      alertsPanel.getPopupCheckBox().setSelected(true);
      alertsPanel.getPlayAlertCheckBox().setSelected(true);
    }
    else
      alertsPanel.setEnabled(false);
  }//GEN-LAST:event_enabledCheckBoxChanged
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private setup.alerts.AlertsPanel alertsPanel;
  private javax.swing.JCheckBox enabled_CheckBox;
  private javax.swing.JScrollPane jScrollPane6;
  private javax.swing.JTextPane jTextPane2;
  private galladex.LeaguesTreePanel leaguesTreePanel;
  // End of variables declaration//GEN-END:variables
  //</editor-fold>
}

/*
 * Lets the user set lineup and revised-lineup alert options per key chosen in a league tree, and
 * uses the saved options to decide how to announce incoming lineup messages. Each key string maps
 * to an AlertSettings in one editable map per alert kind; notifyChanged writes the controls back
 * into those maps when the tree selection moves, then shows the new key's settings.
 * saveAllSettings encodes both maps and the tree's bold set of individually enabled keys into
 * settings strings, and copies them into the saved maps and saved enabled set. The two check
 * methods read only those saved copies, walking from the most specific enabled key down to "S0",
 * then show a popup or browser window, play a sound and queue an email as the chosen entry says.
 */
package setup.alerts;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.PlayWave;
import com.valrofen.util.SwingBrowserWindow;

import java.awt.event.ActionEvent;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.BorderFactory;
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

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import setup.SetupStartStop;

public class LineupsPanel extends AlertsTab implements SetupStartStop {
   /**
    * Editable settings for lineup alerts, keyed by strings such as "S0" or "L5" and changed as the
    * user moves through the tree.
    */
   public TreeMap lineups_audio_data = new TreeMap();
   /**
    * Editable settings for revised-lineup alerts, kept in step with lineups_audio_data by
    * saveCurrentLeagueSettings.
    */
   public TreeMap revised_lineups_audio_data = new TreeMap();
   /**
    * Snapshot read by checkLineupsSound; filled in the constructor and replaced with a copy of the
    * editable map on each saveAllSettings.
    */
   public TreeMap lineups_saved_audio_data = new TreeMap();
   /**
    * Snapshot read by checkRevisedLineupsSound, filled and replaced the same way as the lineup
    * snapshot.
    */
   public TreeMap revised_lineups_saved_audio_data = new TreeMap();
   /**
    * Stays false until loadSettings finishes, so notifyChanged ignores any call made before then,
    * including selections made inside loadSettings itself.
    */
   boolean initialized = false;
   /**
    * Holds the tree plus the selection state (current_path, current_league_type) and the bold set
    * that this panel reads and updates.
    */
   private LeaguesTreePanel leaguesTreePanel;
   private AlertsPanel lineups_alertsPanel;
   private AlertsPanel revised_lineups_alertsPanel;
   private JScrollPane jScrollPane7;
   private JTextPane jTextPane3;
   private JCheckBox enabled_CheckBox;

   /**
    * Fills only the saved maps and saved enabled set, so the check methods can work before
    * loadSettings has filled the editable maps and the tree.
    */
   public LineupsPanel() {
      this.initComponents();
      this.lineups_alertsPanel.setAlertInfo("Lineup", this, Main.session.showEmail, true);
      this.revised_lineups_alertsPanel.setAlertInfo("Revised Lineup", this, Main.session.showEmail, true);
      this.parseLeagueSettings(this.lineups_saved_audio_data, Main.settings.alertLineups);
      this.markLeaguesEnabled(this.lineups_saved_audio_data, Main.settings.emailLineups);
      this.parseLeagueSettings(this.revised_lineups_saved_audio_data, Main.settings.alertRevisedLineups);
      this.markLeaguesEnabled(this.revised_lineups_saved_audio_data, Main.settings.emailRevisedLineups);
      // The saved enabled set comes from the same string that loadSettings later parses into the
      // tree's bold set.
      this.parseIdSet(this.saved_leagues_enabled, Main.settings.alertLineupsEnabled);
   }

   public void loadSettings() {
      // Clearing the current path makes the save step in notifyChanged fail its guard, so old
      // control values are not written into the maps parsed below.
      this.leaguesTreePanel.current_path = null;
      this.leaguesTreePanel.loadTree(this);
      LeagueFilterTreeRenderer.buildTree(this.leaguesTreePanel.getLeagueTree(), INCLUDE_ALL_SPORTS.YES, this.leaguesTreePanel.bold_league);
      this.leaguesTreePanel.current_league_type = "S0";
      this.lineups_alertsPanel.getPlayAlertCheckBox().setSelected(Main.settings.soundLineups);
      this.lineups_alertsPanel.getUseDefaultSoundRadioButton().setSelected(Main.settings.soundLineupsDefault);
      this.lineups_alertsPanel.getAudioFileTextField().setText(Main.settings.soundLineupsFile);
      this.revised_lineups_alertsPanel.getPlayAlertCheckBox().setSelected(Main.settings.soundRevisedLineups);
      this.revised_lineups_alertsPanel.getUseDefaultSoundRadioButton().setSelected(Main.settings.soundRevisedLineupsDefault);
      this.revised_lineups_alertsPanel.getAudioFileTextField().setText(Main.settings.soundRevisedLineupsFile);
      // Refills the editable maps and the bold set from the same strings the constructor used for
      // the saved copies.
      this.parseLeagueSettings(this.lineups_audio_data, Main.settings.alertLineups);
      this.markLeaguesEnabled(this.lineups_audio_data, Main.settings.emailLineups);
      this.parseLeagueSettings(this.revised_lineups_audio_data, Main.settings.alertRevisedLineups);
      this.markLeaguesEnabled(this.revised_lineups_audio_data, Main.settings.emailRevisedLineups);
      this.parseIdSet(this.leaguesTreePanel.bold_league, Main.settings.alertLineupsEnabled);
      // With current_path cleared above, a notifyChanged for this row loads its settings without
      // saving anything first.
      this.leaguesTreePanel.getLeagueTree().setSelectionRow(0);
      this.initialized = true;
   }

   /**
    * Shows the current key's settings in both alert panels and sets the checkbox; does nothing
    * until a path has been selected.
    */
   private void refreshSelectedLeague() {
      if(this.leaguesTreePanel.current_path != null) {
         if(this.leaguesTreePanel.current_league_type != null) {
            this.enabled_CheckBox.setText("<html>Enable individual settings for <b>" + LeagueFilterTreeRenderer.keyToLabel(this.leaguesTreePanel.current_league_type) + "</b></html>");
         }

         // A key with no entry, or no key at all, gets a fresh AlertSettings built from fixed
         // constructor values and an empty file, so the panels never keep the previous key's
         // values.
         AlertSettings lineupsSettings = this.leaguesTreePanel.current_league_type == null?null:(AlertSettings)this.lineups_audio_data.get(this.leaguesTreePanel.current_league_type);
         if(lineupsSettings == null) {
            this.lineups_alertsPanel.applySettings(new AlertSettings(false, false, false, true, ""));
         } else {
            this.lineups_alertsPanel.applySettings(lineupsSettings);
         }

         // Revised settings are looked up on their own, since the stored strings can give a key an
         // entry in one map but not the other.
         AlertSettings revisedSettings = this.leaguesTreePanel.current_league_type == null?null:(AlertSettings)this.revised_lineups_audio_data.get(this.leaguesTreePanel.current_league_type);
         if(revisedSettings == null) {
            this.revised_lineups_alertsPanel.applySettings(new AlertSettings(false, false, false, true, ""));
         } else {
            this.revised_lineups_alertsPanel.applySettings(revisedSettings);
         }

         // Both panels are editable only when the key is in the bold set, the same set that marks
         // keys with individual settings.
         if(this.leaguesTreePanel.current_league_type != null && this.leaguesTreePanel.bold_league.contains(this.leaguesTreePanel.current_league_type)) {
            this.enabled_CheckBox.setSelected(true);
            this.lineups_alertsPanel.setEnabled(true);
            this.revised_lineups_alertsPanel.setEnabled(true);
         } else {
            this.enabled_CheckBox.setSelected(false);
            this.lineups_alertsPanel.setEnabled(false);
            this.revised_lineups_alertsPanel.setEnabled(false);
         }

         // The checkbox is hidden for "S0" and when no key is set; saveCurrentLeagueSettings never
         // removes "S0", so it has no off state here.
         if(this.leaguesTreePanel.current_league_type != null && !this.leaguesTreePanel.current_league_type.equals("S0")) {
            this.enabled_CheckBox.setVisible(true);
         } else {
            this.enabled_CheckBox.setVisible(false);
         }
      }

   }

   /**
    * When the checkbox is on, this writes the controls into both maps under the current key. When
    * it is off, the key (other than "S0") is dropped from both maps and from the bold set, so its
    * edits are discarded. Does nothing without a current key.
    */
   private void saveCurrentLeagueSettings() {
      if(this.leaguesTreePanel.current_league_type == null) {
         return;
      }

      // Both objects are built from the controls before the checkbox is read and are simply
      // dropped when it is off.
      AlertSettings lineupsSettings = new AlertSettings();
      lineupsSettings.email = this.lineups_alertsPanel.getEmailCheckBox().isSelected();
      lineupsSettings.popup = this.lineups_alertsPanel.getPopupCheckBox().isSelected();
      lineupsSettings.playAlert = this.lineups_alertsPanel.getPlayAlertCheckBox().isSelected();
      lineupsSettings.useDefaultSound = this.lineups_alertsPanel.getUseDefaultSoundRadioButton().isSelected();
      // The path is trimmed, so a path of only spaces is stored as empty and counts as a default
      // when saveAllSettings decides what to write.
      lineupsSettings.audioFile = this.lineups_alertsPanel.getAudioFileTextField().getText().trim();
      AlertSettings revisedSettings = new AlertSettings();
      revisedSettings.email = this.revised_lineups_alertsPanel.getEmailCheckBox().isSelected();
      revisedSettings.popup = this.revised_lineups_alertsPanel.getPopupCheckBox().isSelected();
      revisedSettings.playAlert = this.revised_lineups_alertsPanel.getPlayAlertCheckBox().isSelected();
      revisedSettings.useDefaultSound = this.revised_lineups_alertsPanel.getUseDefaultSoundRadioButton().isSelected();
      revisedSettings.audioFile = this.revised_lineups_alertsPanel.getAudioFileTextField().getText().trim();
      // Enabling writes both alert kinds at once and marks the key bold; one bold set serves both
      // maps.
      if(this.enabled_CheckBox.isSelected()) {
         this.lineups_audio_data.put(this.leaguesTreePanel.current_league_type, lineupsSettings);
         this.revised_lineups_audio_data.put(this.leaguesTreePanel.current_league_type, revisedSettings);
         this.leaguesTreePanel.bold_league.add(this.leaguesTreePanel.current_league_type);
      } else if(!this.leaguesTreePanel.current_league_type.equals("S0")) {
         this.lineups_audio_data.remove(this.leaguesTreePanel.current_league_type);
         this.revised_lineups_audio_data.remove(this.leaguesTreePanel.current_league_type);
         this.leaguesTreePanel.bold_league.remove(this.leaguesTreePanel.current_league_type);
      }

   }

   /**
    * Runs on a tree selection change: saves the controls under the previous key, then makes the
    * selected node current and shows its settings.
    */
   @Override
   public void notifyChanged() {
      if(this.initialized) {
         TreePath selected_path = this.leaguesTreePanel.getLeagueTree().getSelectionPath();
         // Returns with nothing changed when there is no selection, so the current key and its
         // unsaved control values stay in place.
         if(selected_path == null) {
            return;
         }

         DefaultMutableTreeNode selected_node = (DefaultMutableTreeNode)this.leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent();
         if(selected_node == null) {
            return;
         }

         // Saves only while the panel is visible, a previous path exists and the selection has
         // moved to a different path, compared by string form; reselecting the same path leaves
         // the maps untouched.
         if(this.isVisible() && this.leaguesTreePanel.current_path != null && !selected_path.toString().equals(this.leaguesTreePanel.current_path.toString()) && this.leaguesTreePanel.current_league_type != null) {
            this.saveCurrentLeagueSettings();
         }

         this.leaguesTreePanel.current_path = selected_path;
         // The key comes from the node's user object and may be null, in which case
         // refreshSelectedLeague shows defaults and hides the checkbox.
         this.leaguesTreePanel.current_league_type = LeaguesTreePanel.keyForObject(selected_node.getUserObject());
         this.refreshSelectedLeague();
      }
   }

   /**
    * Nothing is kept to stop; each sound is started as a new PlayWave object and not tracked.
    */
   @Override
   public void stop() {
   }

   /**
    * Plays from the current panel controls rather than any stored settings; any label other than
    * "Lineup" tests the revised-lineup panel.
    */
   @Override
   public void playTestSound(String playTestSound) {
      if(playTestSound.equals("Lineup")) {
         if(this.lineups_alertsPanel.getUseDefaultSoundRadioButton().isSelected()) {
            (new PlayWave("/resources/lineup.wav")).start();
         } else {
            (new PlayWave(this.lineups_alertsPanel.getAudioFileTextField().getText().trim(), false)).start();
         }
      } else if(this.revised_lineups_alertsPanel.getUseDefaultSoundRadioButton().isSelected()) {
         (new PlayWave("/resources/revised_lineup.wav")).start();
      } else {
         (new PlayWave(this.revised_lineups_alertsPanel.getAudioFileTextField().getText().trim(), false)).start();
      }

   }

   /**
    * Flushes the selected key's controls first so its edits are included, then writes both maps
    * and the enabled set to the settings fields and refreshes the saved copies the check methods
    * read.
    */
   public void saveAllSettings() {
      this.saveCurrentLeagueSettings();
      // Entries are stored as key=popup,playSound,useDefaultSound,audioFile joined by '&'
      Object[] leagues = this.lineups_audio_data.keySet().toArray();
      int numLeagues = leagues.length;
      // Linkers start empty and become "&" after the first entry, so separators appear only
      // between entries; with no entries the strings stay empty.
      String league_settings = "";
      String emailOutput = "";
      String settings_linker = "";
      String email_linker = "";

      for(int i = 0; i < numLeagues; ++i) {
         String key = (String)leagues[i];
         AlertSettings audio = (AlertSettings)this.lineups_audio_data.get(key);
         if(audio != null) {
            // Entries left at all defaults (no popup, no sound, default sound, empty file) are not
            // written unless their key is enabled. For example, key "L5" with popup on and sound
            // off gives "L5=1,0,1,". The email flag goes only to the separate '&'-joined email
            // list. Keys come out in TreeMap order.
            if(audio.popup || audio.playAlert || !audio.useDefaultSound || audio.audioFile.trim().length() > 0 || this.leaguesTreePanel.bold_league.contains(key)) {
               league_settings = league_settings + settings_linker;
               league_settings = league_settings + key + "=" + (audio.popup?1:0) + ',' + (audio.playAlert?1:0) + ',' + (audio.useDefaultSound?1:0) + ',' + audio.audioFile;
               settings_linker = "&";
            }

            // Email keys are collected whether or not the entry was written above, so a key with
            // only email turned on still reaches the email list.
            if(audio.email) {
               emailOutput = emailOutput + email_linker;
               emailOutput = emailOutput + key;
               email_linker = "&";
            }
         }
      }

      Main.settings.emailLineups = emailOutput;
      Main.settings.alertLineups = league_settings;
      // The saved map is a copy, so later panel edits reach the alert checks only after another
      // save.
      this.lineups_saved_audio_data = new TreeMap(this.lineups_audio_data);
      // The revised-lineup map is encoded the same way into its own two settings fields.
      Object[] revised_leagues = this.revised_lineups_audio_data.keySet().toArray();
      int numRevisedLeagues = revised_leagues.length;
      String revised_league_settings = "";
      String revised_emailOutput = "";
      String revised_settings_linker = "";
      String revised_email_linker = "";

      for(int i = 0; i < numRevisedLeagues; ++i) {
         String revised_key = (String)revised_leagues[i];
         AlertSettings revised_audio = (AlertSettings)this.revised_lineups_audio_data.get(revised_key);
         if(revised_audio != null) {
            if(revised_audio.popup || revised_audio.playAlert || !revised_audio.useDefaultSound || revised_audio.audioFile.trim().length() > 0 || this.leaguesTreePanel.bold_league.contains(revised_key)) {
               revised_league_settings = revised_league_settings + revised_settings_linker;
               revised_league_settings = revised_league_settings + revised_key + "=" + (revised_audio.popup?1:0) + ',' + (revised_audio.playAlert?1:0) + ',' + (revised_audio.useDefaultSound?1:0) + ',' + revised_audio.audioFile;
               revised_settings_linker = "&";
            }

            if(revised_audio.email) {
               revised_emailOutput = revised_emailOutput + revised_email_linker;
               revised_emailOutput = revised_emailOutput + revised_key;
               revised_email_linker = "&";
            }
         }
      }

      Main.settings.emailRevisedLineups = revised_emailOutput;
      Main.settings.alertRevisedLineups = revised_league_settings;
      this.revised_lineups_saved_audio_data = new TreeMap(this.revised_lineups_audio_data);
      // Enabled keys are joined by "&" in the set's iteration order; for example "L5" then "S2"
      // gives "L5&S2", and an empty set gives "".
      Object[] lineups_leagues = this.leaguesTreePanel.bold_league.toArray();
      int numLineupsLeagues = lineups_leagues.length;
      String leaguesOutput = "";
      String leagues_linker = "";

      for(int i = 0; i < numLineupsLeagues; ++i) {
         String lineupsKey = (String)lineups_leagues[i];
         leaguesOutput = leaguesOutput + leagues_linker;
         leaguesOutput = leaguesOutput + lineupsKey;
         leagues_linker = "&";
      }

      Main.settings.alertLineupsEnabled = leaguesOutput;
      // The saved enabled set is a copy of the tree's bold set, so enabling or disabling a league
      // later changes alert lookup only after another save.
      this.saved_leagues_enabled = new TreeSet(this.leaguesTreePanel.bold_league);
      Main.settings.saveSounds();
      // Cleared only after every settings field has been written and saveSounds has been called.
      this.data_changed = false;
   }

   /**
    * Finds the event through the team list or else the prop list, picks settings from the saved
    * lineup map, then shows, plays and emails as they say; ttl, w and h only go to
    * showNoticeWindow.
    */
   public void checkLineupsSound(int game_num, String mesg_txt, String ttl, int w, int h) {
      // Event teams are tried first; prop items are searched only when game_num is not among them.
      Event_Team gm = (Event_Team)Main.gridModel.schedule.getEventTeams().get(game_num);
      Event event = null;
      if(gm != null) {
         event = gm.getEvent();
      } else {
         Prop_Item prop_item = (Prop_Item)Main.gridModel.schedule.getPropItems().get(game_num);
         if(prop_item != null) {
            event = prop_item.getProp().getEvent();
         }
      }

      // A game_num of zero or less goes on even with no event: the league id becomes 0 and, when
      // no league has that id, the "S0" entry decides. A positive id with no event only logs in
      // test mode.
      if(event != null || game_num <= 0) {
         AlertSettings sport_audio = null;
         int event_id = event == null?0:event.getLeagueId();
         League league = (League)Main.gridModel.schedule.getLeagues().get(event_id);
         int sport_id = 0;
         // Use the most specific enabled settings: group, league, nonscreen, region, then sport
         if(league == null) {
            sport_audio = (AlertSettings)this.lineups_saved_audio_data.get("S0");
         } else {
            // sport_id stays 0 when no league was found, which also selects the general default
            // clip below.
            sport_id = league.getSportId();
            // A league whose own id differs from getLeagueId is tried first under "G" plus the
            // event's league id, and only when that key is enabled.
            if(league.getId() != league.getLeagueId()) {
               String leagueGroupId = "G" + event_id;
               if(this.saved_leagues_enabled.contains(leagueGroupId)) {
                  sport_audio = (AlertSettings)this.lineups_saved_audio_data.get(leagueGroupId);
               }
            }

            // For example an event with league id 12, whose league reports getLeagueId 3 and sport
            // 4, tries "G12", then "L3", then for a nonscreen event "E4" or "E0", then "R4" or
            // "R0", then "S4" or "S0".
            if(sport_audio == null) {
               String eventId = "L" + league.getLeagueId();
               // An enabled key with no map entry yields null, and the search moves on to the next
               // level.
               if(this.saved_leagues_enabled.contains(eventId)) {
                  sport_audio = (AlertSettings)this.lineups_saved_audio_data.get(eventId);
               }

               if(sport_audio == null) {
                  String nonscreen_event_id;
                  String continent;
                  // The "E", "R" and "S" steps fall back to the zero key of their letter when the
                  // sport key is not enabled, so an "E0" entry ends the search for a nonscreen
                  // event before any "R" key is tried.
                  if(event != null && event.isNonscreen()) {
                     nonscreen_event_id = "E" + sport_id;
                     if(this.saved_leagues_enabled.contains(nonscreen_event_id)) {
                        sport_audio = (AlertSettings)this.lineups_saved_audio_data.get(nonscreen_event_id);
                     } else {
                        sport_audio = (AlertSettings)this.lineups_saved_audio_data.get("E0");
                     }
                  }

                  if(sport_audio == null) {
                     continent = "R" + sport_id;
                     if(this.saved_leagues_enabled.contains(continent)) {
                        sport_audio = (AlertSettings)this.lineups_saved_audio_data.get(continent);
                     } else {
                        sport_audio = (AlertSettings)this.lineups_saved_audio_data.get("R0");
                     }

                     if(sport_audio == null) {
                        nonscreen_event_id = "S" + sport_id;
                        if(this.saved_leagues_enabled.contains(nonscreen_event_id)) {
                           sport_audio = (AlertSettings)this.lineups_saved_audio_data.get(nonscreen_event_id);
                        } else {
                           sport_audio = (AlertSettings)this.lineups_saved_audio_data.get("S0");
                        }
                     }
                  }
               }
            }
         }

         // When no level has an entry, nothing is shown, played or sent.
         if(sport_audio != null) {
            if(sport_audio.popup) {
               // A message starting with "LINK:" in any letter case opens a browser window on the
               // rest of the text, trimmed and with newlines removed; for example "link: 42\n"
               // gives "42".
               if(mesg_txt.toUpperCase().startsWith("LINK:")) {
                  String event_id_txt = mesg_txt.substring(5).trim().replaceAll("\n", "");
                  System.out.println("Launching browser for (" + event_id_txt + ")");
                  SwingBrowserWindow.openWindow(Main.systemName + " browser", event_id_txt, Main.systemId);
               } else {
                  LinesServer.showNoticeWindow(mesg_txt, ttl, w, h, false);
               }
            }

            if(sport_audio.playAlert) {
               if(sport_audio.useDefaultSound) {
                  // Sport id 4 gets its own default clip; every other sport id, including 0 when
                  // no league was found, gets the general lineup clip.
                  if(sport_id == 4) {
                     (new PlayWave("/resources/goalies.wav")).start();
                  } else {
                     (new PlayWave("/resources/lineup.wav")).start();
                  }
               } else {
                  (new PlayWave(sport_audio.audioFile, false)).start();
               }
            }

            // Email goes out only when the session shows email, the entry asks for it and an
            // address is set.
            if(Main.session.showEmail && sport_audio.email && Main.settings.emailAddress != null && Main.settings.emailAddress.length() > 0) {
               String postMessageXML = "";
               postMessageXML = postMessageXML + "<SendEmail>\n";
               postMessageXML = postMessageXML + "To:" + Main.settings.emailAddress + "\n";
               postMessageXML = postMessageXML + "FromEmail:" + "support@zentavan.example" + "\n";
               postMessageXML = postMessageXML + "FromName:" + "ZentaVan Support" + "\n";
               postMessageXML = postMessageXML + "Subject:ZentaVan Lineup Alert\n";
               // "hybrid" is sent with TextType text/html, but since "hybrid" does not contain
               // "html", its body still passes through stripHtmlStyles; formats containing "html"
               // keep the message as is.
               postMessageXML = postMessageXML + "TextType:" + (Main.settings.emailFormat.equals("hybrid")?"text/html":Main.settings.emailFormat) + "\n";
               postMessageXML = postMessageXML + (Main.settings.emailFormat.contains("html")?mesg_txt:stripHtmlStyles(mesg_txt)) + "\n";
               postMessageXML = postMessageXML + "</SendEmail>\n";
               // The message is queued on the lines server at NORMAL state rather than sent from
               // here.
               Main.linesServer.queueMessage(postMessageXML, States.NORMAL);
            }
         }

      } else {
         // Unknown positive game numbers are reported only in test mode and otherwise ignored
         // without output.
         if(Main.testMode) {
            System.out.println("LineupsPanel.check_lineups_sound:  Game " + game_num + " not found");
         }

      }
   }

   /**
    * Same lookup and actions as checkLineupsSound, but reads the revised saved map; the enabled
    * set is shared, so enabling a key affects both alert kinds.
    */
   public void checkRevisedLineupsSound(int game_num, String mesg_txt, String ttl, int w, int h) {
      Event_Team gm = (Event_Team)Main.gridModel.schedule.getEventTeams().get(game_num);
      Event event = null;
      if(gm != null) {
         event = gm.getEvent();
      } else {
         Prop_Item prop_item = (Prop_Item)Main.gridModel.schedule.getPropItems().get(game_num);
         if(prop_item != null) {
            event = prop_item.getProp().getEvent();
         }
      }

      if(event != null || game_num <= 0) {
         AlertSettings sport_audio = null;
         int event_id = event == null?0:event.getLeagueId();
         League league = (League)Main.gridModel.schedule.getLeagues().get(event_id);
         int sport_id = 0;
         // Use the most specific enabled settings: group, league, nonscreen, region, then sport
         if(league == null) {
            sport_audio = (AlertSettings)this.revised_lineups_saved_audio_data.get("S0");
         } else {
            sport_id = league.getSportId();
            if(league.getId() != league.getLeagueId()) {
               String eventId = "G" + event_id;
               if(this.saved_leagues_enabled.contains(eventId)) {
                  sport_audio = (AlertSettings)this.revised_lineups_saved_audio_data.get(eventId);
               }
            }

            if(sport_audio == null) {
               String leagueId = "L" + league.getLeagueId();
               if(this.saved_leagues_enabled.contains(leagueId)) {
                  sport_audio = (AlertSettings)this.revised_lineups_saved_audio_data.get(leagueId);
               }

               if(sport_audio == null) {
                  String nonscreen_event_id;
                  String continent;
                  if(event != null && event.isNonscreen()) {
                     nonscreen_event_id = "E" + sport_id;
                     if(this.saved_leagues_enabled.contains(nonscreen_event_id)) {
                        sport_audio = (AlertSettings)this.revised_lineups_saved_audio_data.get(nonscreen_event_id);
                     } else {
                        sport_audio = (AlertSettings)this.revised_lineups_saved_audio_data.get("E0");
                     }
                  }

                  if(sport_audio == null) {
                     continent = "R" + sport_id;
                     if(this.saved_leagues_enabled.contains(continent)) {
                        sport_audio = (AlertSettings)this.revised_lineups_saved_audio_data.get(continent);
                     } else {
                        sport_audio = (AlertSettings)this.revised_lineups_saved_audio_data.get("R0");
                     }

                     if(sport_audio == null) {
                        nonscreen_event_id = "S" + sport_id;
                        if(this.saved_leagues_enabled.contains(nonscreen_event_id)) {
                           sport_audio = (AlertSettings)this.revised_lineups_saved_audio_data.get(nonscreen_event_id);
                        } else {
                           sport_audio = (AlertSettings)this.revised_lineups_saved_audio_data.get("S0");
                        }
                     }
                  }
               }
            }
         }

         if(sport_audio != null) {
            if(sport_audio.popup) {
               if(mesg_txt.toUpperCase().startsWith("LINK:")) {
                  String event_id_txt = mesg_txt.substring(5).trim().replaceAll("\n", "");
                  System.out.println("Launching browser for (" + event_id_txt + ")");
                  SwingBrowserWindow.openWindow(Main.systemName + " browser", event_id_txt, Main.systemId);
               } else {
                  LinesServer.showNoticeWindow(mesg_txt, ttl, w, h, false);
               }
            }

            if(sport_audio.playAlert) {
               if(sport_audio.useDefaultSound) {
                  // Sport id 4 again has its own default clip, here the revised one; other sport
                  // ids get the revised lineup clip.
                  if(sport_id == 4) {
                     (new PlayWave("/resources/revised_goalies.wav")).start();
                  } else {
                     (new PlayWave("/resources/revised_lineup.wav")).start();
                  }
               } else {
                  (new PlayWave(sport_audio.audioFile, false)).start();
               }
            }

            if(Main.session.showEmail && sport_audio.email && Main.settings.emailAddress != null && Main.settings.emailAddress.length() > 0) {
               String postMessageXML = "";
               postMessageXML = postMessageXML + "<SendEmail>\n";
               postMessageXML = postMessageXML + "To:" + Main.settings.emailAddress + "\n";
               postMessageXML = postMessageXML + "FromEmail:" + "support@zentavan.example" + "\n";
               postMessageXML = postMessageXML + "FromName:" + "ZentaVan Support" + "\n";
               // Only the subject line differs from the lineup email; the body is chosen by the
               // same format rules.
               postMessageXML = postMessageXML + "Subject:ZentaVan Revised Lineup Alert\n";
               postMessageXML = postMessageXML + "TextType:" + (Main.settings.emailFormat.equals("hybrid")?"text/html":Main.settings.emailFormat) + "\n";
               postMessageXML = postMessageXML + (Main.settings.emailFormat.contains("html")?mesg_txt:stripHtmlStyles(mesg_txt)) + "\n";
               postMessageXML = postMessageXML + "</SendEmail>\n";
               Main.linesServer.queueMessage(postMessageXML, States.NORMAL);
            }
         }

      } else {
         if(Main.testMode) {
            System.out.println("LineupsPanel.check_revised_lineups_sound:  Game " + game_num + " not found");
         }

      }
   }

   /**
    * Builds the controls on an absolute layout: the tree fills the left 200 by 390 pixels, the
    * checkbox and both alert panels sit to its right from x 200, and the instructions box spans
    * 700 by 180 below at y 390.
    */
   private void initComponents() {
      this.jScrollPane7 = new JScrollPane();
      this.jTextPane3 = new JTextPane();
      this.enabled_CheckBox = new JCheckBox();
      this.lineups_alertsPanel = new AlertsPanel();
      this.revised_lineups_alertsPanel = new AlertsPanel();
      this.leaguesTreePanel = new LeaguesTreePanel();
      this.setLayout(new AbsoluteLayout());
      this.jScrollPane7.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions", 0, 0, UiFonts.plainFont()));
      this.jScrollPane7.setOpaque(false);
      this.jTextPane3.setContentType("text/html");
      this.jTextPane3.setFont(UiFonts.plainFont());
      this.jTextPane3.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\nNote: The settings for <b>All Sports</b> will be used for sports and groups that do not have individual settings.\n<p>\nTo use different settings for any sport or sports group, select the sport or group and choose your settings. Sports and groups with individual settings will be listed in bold.\n<p>\nIf you change settings for a sports group, all sports in that group will use those settings unless you change the settings for an individual sport. For example, if you change the settings for Football, NFL will use those settings if it doesn\'t have its own individual settings.\n</body>\n</html>");
      this.jTextPane3.setOpaque(false);
      this.jScrollPane7.setViewportView(this.jTextPane3);
      this.add(this.jScrollPane7, new AbsoluteConstraints(0, 390, 700, 180));
      this.enabled_CheckBox.setFont(UiFonts.plainFont());
      this.enabled_CheckBox.setText("Sport Enabled");
      // The checkbox action goes through a LineupsListener built with this panel.
      this.enabled_CheckBox.addActionListener(new LineupsListener(this));
      this.add(this.enabled_CheckBox, new AbsoluteConstraints(200, 10, -1, -1));
      this.add(this.lineups_alertsPanel, new AbsoluteConstraints(200, 30, -1, -1));
      this.add(this.revised_lineups_alertsPanel, new AbsoluteConstraints(200, 210, 400, -1));
      this.add(this.leaguesTreePanel, new AbsoluteConstraints(0, 0, 200, 390));
   }

   /**
    * Only marks the tab changed and toggles both panels; the maps and bold set change when
    * saveCurrentLeagueSettings next runs, on a selection change or in saveAllSettings.
    */
   void onEnabledChanged(ActionEvent evt) {
      this.data_changed = true;
      if(this.enabled_CheckBox.isSelected()) {
         this.lineups_alertsPanel.setEnabled(true);
         this.revised_lineups_alertsPanel.setEnabled(true);
      } else {
         this.lineups_alertsPanel.setEnabled(false);
         this.revised_lineups_alertsPanel.setEnabled(false);
      }

   }
}

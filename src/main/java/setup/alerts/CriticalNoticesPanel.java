/*
 * Edits and applies critical notice alert settings for each sport tree key, such as S0 for All
 * Sports. Two maps from key to AlertSettings are kept. audio_data is edited through the tree and
 * form, while saved_audio_data, together with saved_leagues_enabled, is the committed copy that
 * checkSound and playDefaultSound read. Selecting a tree row calls notifyChanged, which stores the
 * form for the previous key through saveCurrentLeague and then shows the new key through
 * refreshSelection. loadSettings must run before selection changes take effect, and saveSettings
 * writes the edited map and enabled keys back into Main.settings strings and refreshes the
 * committed copies.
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

import zentavan.Globals.INCLUDE_ALL_SPORTS;
import zentavan.LinesServer;
import zentavan.Main;
import zentavan.UiFonts;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import setup.SetupStartStop;

public class CriticalNoticesPanel extends AlertsTab implements SetupStartStop {
    
    /**
     * Edited settings keyed by tree key; entries are replaced with new AlertSettings objects by
     * saveCurrentLeague rather than changed in place.
     */
    public TreeMap audio_data = new TreeMap();  // (key, AlertSettings)
    /**
     * Committed settings used when a notice arrives; filled in the constructor and replaced by a
     * copy of audio_data on each saveSettings.
     */
    public TreeMap saved_audio_data = new TreeMap();

    /**
     * Set at the end of loadSettings; until then notifyChanged ignores tree selection events.
     */
    boolean initialized= false;
    
    /**
     * Fills only the committed state from Main.settings, so notices can be handled before the
     * panel is ever shown; the form itself is loaded later by loadSettings.
     */
    public CriticalNoticesPanel()  {
        initComponents();
        alertsPanel.setAlertInfo("Critical Notice", this, Main.session.showEmail, true);
        parseLeagueSettings(saved_audio_data, Main.settings.alertNotices);
        markLeaguesEnabled(saved_audio_data, Main.settings.emailNotices);
        parseIdSet(saved_leagues_enabled, Main.settings.alertNoticesEnabled);
    }
    
    public void loadSettings()  {
        // Clearing the current path means the next notifyChanged has no previous key to save, so
        // stale form values are not written into a key.
        leaguesTreePanel.current_path= null;        
        leaguesTreePanel.loadTree(this);
        LeagueFilterTreeRenderer.buildTree(leaguesTreePanel.getLeagueTree(),
            INCLUDE_ALL_SPORTS.YES, leaguesTreePanel.bold_league);
        // Starts on the All Sports key to match the selection of the first row below.
        leaguesTreePanel.current_league_type= "S0";
        alertsPanel.getPlayAlertCheckBox().setSelected(Main.settings.soundNotices);
        alertsPanel.getUseDefaultSoundRadioButton().setSelected(Main.settings.soundNoticesDefault);
        alertsPanel.getAudioFileTextField().setText(Main.settings.soundNoticesFile);
        // Rebuilds the edited map and bold keys from the stored strings, discarding unsaved edits
        // from earlier visits to the panel.
        parseLeagueSettings(audio_data, Main.settings.alertNotices);
        markLeaguesEnabled(audio_data, Main.settings.emailNotices);
        parseIdSet(leaguesTreePanel.bold_league, Main.settings.alertNoticesEnabled);
        // Selecting row 0 marks All Sports in the tree; initialized is set only after this.
        leaguesTreePanel.getLeagueTree().setSelectionRow(0);
        initialized= true;
    }

    /**
     * Shows the current key's settings in the form, using a blank default when the key has no
     * entry, and sets the enable checkbox from bold_league.
     */
    private void refreshSelection()  {
        if (leaguesTreePanel.current_path != null)  {
            if (leaguesTreePanel.current_league_type != null)
                enabled_CheckBox.setText("<html>Enable individual settings for <b>"+
                   LeagueFilterTreeRenderer.keyToLabel(leaguesTreePanel.current_league_type)+"</b></html>");
            AlertSettings settings= (leaguesTreePanel.current_league_type == null) ? null
               : (AlertSettings)audio_data.get(leaguesTreePanel.current_league_type);
            if (settings == null)
                alertsPanel.applySettings(new AlertSettings(false, false, false, true, "")); 
            else
                alertsPanel.applySettings(settings);
            // The form can be edited only for keys in bold_league, that is, keys whose individual
            // settings are turned on.
            if ((leaguesTreePanel.current_league_type!=null)
                && (leaguesTreePanel.bold_league.contains(leaguesTreePanel.current_league_type)))  {
                enabled_CheckBox.setSelected(true);
                alertsPanel.setEnabled(true);
            } else  {
                enabled_CheckBox.setSelected(false);
                alertsPanel.setEnabled(false);
            }
            // All Sports is the last fallback in checkSound, so its enable checkbox is hidden and
            // the key cannot be dropped from here.
            if ((leaguesTreePanel.current_league_type==null) || (leaguesTreePanel.current_league_type.equals("S0")))
                enabled_CheckBox.setVisible(false);
            else
                enabled_CheckBox.setVisible(true);
        }
    }
    
    /**
     * Copies the form into the current key, or drops the key (All Sports is kept) when its
     * individual settings are unchecked. It also keeps bold_league (the bold tree rows) in step
     * with audio_data.
     */
    private void saveCurrentLeague()  {
        if (leaguesTreePanel.current_league_type == null)
            return;
        // A new object is built each time, so an entry already copied into saved_audio_data is
        // never changed by later edits made through this form.
        AlertSettings settings= new AlertSettings();
        settings.email= alertsPanel.getEmailCheckBox().isSelected();
        settings.popup= alertsPanel.getPopupCheckBox().isSelected();
        settings.playAlert= alertsPanel.getPlayAlertCheckBox().isSelected();
        settings.useDefaultSound= alertsPanel.getUseDefaultSoundRadioButton().isSelected();
        settings.audioFile= alertsPanel.getAudioFileTextField().getText().trim();
        // When checked, the form is stored and the key is marked bold. When unchecked, both are
        // removed, except for S0, whose entry stays untouched.
        if (enabled_CheckBox.isSelected())  {
            audio_data.put(leaguesTreePanel.current_league_type, settings);
            leaguesTreePanel.bold_league.add(leaguesTreePanel.current_league_type);
        } else if (!leaguesTreePanel.current_league_type.equals("S0"))  {
            audio_data.remove(leaguesTreePanel.current_league_type);
            leaguesTreePanel.bold_league.remove(leaguesTreePanel.current_league_type);
        }
    }
    
    /**
     * Called on tree selection changes; it saves the form for the key being left before switching
     * to the newly selected node.
     */
    @Override public void notifyChanged() {
        if (!initialized) 
            return;
        TreePath path= leaguesTreePanel.getLeagueTree().getSelectionPath();
        if (path == null)
            return;
        DefaultMutableTreeNode node= ((DefaultMutableTreeNode)leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent());
        if (node == null)
            return;
        // The save happens only when the panel is visible and the selection really moved to a
        // different path, compared by path text, so reselecting the same row does not rewrite the
        // stored entry.
        if (isVisible() && (leaguesTreePanel.current_path != null) && (!path.toString().equals(leaguesTreePanel.current_path.toString()))
           && (leaguesTreePanel.current_league_type != null))  {
            saveCurrentLeague();
        }
        leaguesTreePanel.current_path= path;
        // The new key comes from the node's user object and may be null, in which case
        // refreshSelection hides the enable checkbox and disables the form.
        leaguesTreePanel.current_league_type= LeaguesTreePanel.keyForObject(node.getUserObject());
        refreshSelection();
    }
    
    @Override public void stop() {
    }
    
    /**
     * Plays from the form's current choice, not from stored settings, so a sound can be tried
     * before saving.
     */
    @Override public void playTestSound(String seq_name)  {
        if (alertsPanel.getUseDefaultSoundRadioButton().isSelected())
            //noinspection ResultOfObjectAllocationIgnored
            new PlayWave("/resources/critical_notice.wav").start();
        else
            //noinspection ResultOfObjectAllocationIgnored
            new PlayWave(alertsPanel.getAudioFileTextField().getText().trim(), false).start();
    }

    public void saveSettings() {
        // Storing the current key first captures form edits that no selection change has saved
        // yet.
        saveCurrentLeague();
        // Example: S0 has popup and sound on with the default sound. L5 has only email and the
        // default sound checked and is not in bold_league. The loop then gives s1 S0=1,1,1, and s2
        // L5, because L5 has nothing else to write. s3 and s4 hold the separator, which is empty
        // before the first item.
        Object obj[]= audio_data.keySet().toArray();
        int len= obj.length;
        String s1="", s2="", s3="", s4="";
        for (int i=0; i<len; ++i)  {
            String key= (String)obj[i];
            AlertSettings settings= (AlertSettings)audio_data.get(key);
            if (settings==null)
                continue;
            // Only settings that differ from the blank default (popup or sound on, default sound
            // off, or a file named) or belong to an enabled key are written. Example:
            // S0=1,1,1,&L5=1,0,0,alert.wav
            if (settings.popup || settings.playAlert || (!settings.useDefaultSound) || (settings.audioFile.trim().length()>0) || leaguesTreePanel.bold_league.contains(key))  {
                s1+= s3;
                s1+= key+"="+(settings.popup ? 1 : 0)+','+(settings.playAlert ? 1 : 0)+','+(settings.useDefaultSound ? 1 : 0)+','+settings.audioFile;
                s3= "&";
            }
            if (settings.email)  {
                s2+= s4+key;
                s4= "&";
            }
        }
        // Enabled keys are joined with & in the set's iteration order, for example L5&S0.
        obj= leaguesTreePanel.bold_league.toArray();
        len= obj.length;
        String s5= "", s6= "";
        for (int i=0; i<len; ++i)  {
            String key= (String)obj[i];
            s5+= s6 + key;
            s6= "&";
        }
        Main.settings.emailNotices= s2;
        Main.settings.alertNotices= s1;
        Main.settings.alertNoticesEnabled= s5;
        Main.settings.saveSounds();
        // Commits the edits so that checkSound and playDefaultSound use them from now on.
        saved_audio_data= new TreeMap(audio_data);
        saved_leagues_enabled.clear();
        saved_leagues_enabled.addAll(leaguesTreePanel.bold_league);

        data_changed = false;
    }
    
    public void playDefaultSound()  {
        // Uses only the committed All Sports entry and plays nothing when it is missing or has
        // sound turned off.
        AlertSettings settings = (AlertSettings)saved_audio_data.get("S0");
        if ((settings != null) && settings.playAlert) {
                if (settings.useDefaultSound)
                    //noinspection ResultOfObjectAllocationIgnored
                    new PlayWave("/resources/critical_notice.wav").start();
                else
                    //noinspection ResultOfObjectAllocationIgnored
                    new PlayWave(settings.audioFile, false).start();
        }
    }

    public void checkSound(int event_number, String html)  {
        // Finds the event for a number by looking in event teams first and then in prop items.
        Event_Team team= (Event_Team)Main.gridModel.schedule.getEventTeams().get(event_number);
        Event event= null;
        if (team != null)
            event= team.getEvent();
        else  {
            Prop_Item item= (Prop_Item)Main.gridModel.schedule.getPropItems().get(event_number);
            if (item != null)
                event= item.getProp().getEvent();
        }
        // An unknown positive number is dropped; a number of zero or less with no event falls
        // through as league 0.
        if ((event == null) && (event_number > 0))  {
            if (Main.testMode)
                System.out.println("CriticalNoticesPanel.check_sound:  Game "+event_number+" not found");
            return;
        }
        AlertSettings settings= null;
        // Keys are tried in order, each step used only if the earlier ones gave nothing. First
        // comes G plus the league id, when it differs from getLeagueId, then L plus getLeagueId,
        // then E plus sport id for nonscreen events, then R plus sport id, then S plus sport id.
        // The specific keys count only when listed in saved_leagues_enabled; otherwise E0, R0 or
        // S0 is read directly. Example: league 12 with getLeagueId 5 and sport 3 tries G12, L5,
        // then R3 or R0, then S3 or S0.
        int league_id= (event == null) ? 0 : event.getLeagueId();
        League league = (League)Main.gridModel.schedule.getLeagues().get(league_id);
        // With no league found, only the All Sports entry applies.
        if (league == null)
            settings= (AlertSettings)saved_audio_data.get("S0");
        else  {
            if (league.getId() != league.getLeagueId())  {
                String key= "G"+league_id;
                if (saved_leagues_enabled.contains(key))
                    settings= (AlertSettings)saved_audio_data.get(key);
            }
            if (settings == null)  {
                String key1= "L"+league.getLeagueId();
                if (saved_leagues_enabled.contains(key1))
                    settings= (AlertSettings)saved_audio_data.get(key1);
                if (settings == null)  {
                    int sport_id= league.getSportId();
                    if (event != null && event.isNonscreen())  {
                        String key5= "E"+sport_id;
                        if (saved_leagues_enabled.contains(key5))
                            settings= (AlertSettings)saved_audio_data.get(key5);
                        else
                            settings= (AlertSettings)saved_audio_data.get("E0");
                    }
                    if (settings == null)  {
                        String key4= "R"+sport_id;
                        if (saved_leagues_enabled.contains(key4))
                            settings= (AlertSettings)saved_audio_data.get(key4);
                        else
                            settings= (AlertSettings)saved_audio_data.get("R0");
                        if (settings == null)  {
                            String key2= "S"+sport_id;
                            if (saved_leagues_enabled.contains(key2))
                                settings= (AlertSettings)saved_audio_data.get(key2);
                            else
                                settings= (AlertSettings)saved_audio_data.get("S0");
                        }
                    }
                }
            }
        }
        // Each action is decided separately, so one notice can pop up, play a sound and send an
        // email together.
        if (settings != null)  {
            if (settings.popup)  {
                LinesServer.showNotice(html, "Critical notice", false);
            }
            if (settings.playAlert)  {
                if (settings.useDefaultSound)
                    //noinspection ResultOfObjectAllocationIgnored
                    new PlayWave("/resources/critical_notice.wav").start();
                else
                    //noinspection ResultOfObjectAllocationIgnored
                    new PlayWave(settings.audioFile, false).start();
            }
            // Email needs the session flag, the setting and a non-empty address; the message is
            // queued to the lines server rather than sent here.
            if (Main.session.showEmail && settings.email)  {
                if ((Main.settings.emailAddress != null) && (Main.settings.emailAddress.length() > 0))  {
                    // The hybrid format is sent with text/html as its type. The body keeps its
                    // HTML only when the format name contains html; otherwise stripHtmlStyles is
                    // applied.
                    String message= "<SendEmail>\n"
                        +"To:"+Main.settings.emailAddress+"\n"
                        +"FromEmail:"+"support@harlanlines.example"+"\n"
                        +"FromName:"+"Harlan Lines Support"+"\n"
                        +"Subject:HL4 Critical Notice\n"
                        +"TextType:"+(Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat)+"\n"
                        +((Main.settings.emailFormat.contains("html")) ? html : stripHtmlStyles(html))+"\n"
                        +"</SendEmail>\n";
                    Main.linesServer.queueMessage(message, LinesServer.States.NORMAL);
                }
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings({"unchecked", "PMD.AccessorMethodGeneration"})
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane6 = new JScrollPane();
        jTextPane2 = new JTextPane();
        enabled_CheckBox = new JCheckBox();
        alertsPanel = new AlertsPanel();
        leaguesTreePanel = new LeaguesTreePanel();

        // Children are placed at fixed pixel positions: the tree on the left, the checkbox and
        // alert form to its right, and the instructions below.
        setLayout(new AbsoluteLayout());

        jScrollPane6.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        jScrollPane6.setOpaque(false);

        jTextPane2.setContentType("text/html");
        jTextPane2.setFont(UiFonts.plainFont());
        jTextPane2.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\nNote: The settings for <b>All Sports</b> will be used for sports and groups that do not have individual settings.\n<p>\nTo use different settings for any sport or sports group, select the sport or group and choose your settings. Sports and groups with individual settings will be listed in bold.\n<p>\nIf you change settings for a sports group, all sports in that group will use those settings unless you change the settings for an individual sport. For example, if you change the settings for Football, NFL will use those settings if it doesn't have its own individual settings.\n</body>\n</html>");
        jTextPane2.setOpaque(false);
        jTextPane2.setPreferredSize(new Dimension(798, 80));
        jScrollPane6.setViewportView(jTextPane2);

        add(jScrollPane6, new AbsoluteConstraints(0, 390, 700, 180));

        enabled_CheckBox.setFont(UiFonts.plainFont());
        enabled_CheckBox.setText("Sport Enabled");
        // Routes checkbox clicks to onEnabledToggled.
        enabled_CheckBox.addActionListener(new CriticalNoticesPanelActionListener(this));
        add(enabled_CheckBox, new AbsoluteConstraints(200, 10, -1, -1));
        add(alertsPanel, new AbsoluteConstraints(200, 40, 400, -1));
        add(leaguesTreePanel, new AbsoluteConstraints(0, 0, 200, 380));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Marks unsaved changes and enables the form only while checked. Turning it on also preselects
     * popup and sound with email off. Turning it off keeps the form values, and saveCurrentLeague
     * later drops the key.
     */
    void onEnabledToggled(ActionEvent evt) {//GEN-FIRST:event_onEnabledToggled
        data_changed= true;
        if (enabled_CheckBox.isSelected())
            alertsPanel.setEnabled(true);
        else
            alertsPanel.setEnabled(false);
        if (enabled_CheckBox.isSelected())  {
            alertsPanel.getEmailCheckBox().setSelected(false);
            alertsPanel.getPopupCheckBox().setSelected(true);
            alertsPanel.getPlayAlertCheckBox().setSelected(true);
        }
    }//GEN-LAST:event_onEnabledToggled

    private AlertsPanel alertsPanel;
    private JCheckBox enabled_CheckBox;
    private JScrollPane jScrollPane6;
    private JTextPane jTextPane2;
    private LeaguesTreePanel leaguesTreePanel;
    // End of variables declaration//GEN-END:variables

}

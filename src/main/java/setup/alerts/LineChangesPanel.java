/*
 * Lets the user choose, for each key in the sports tree, which sportsbook lines to watch for line
 * changes and how the alert sounds, and decides at run time whether a given change should alert.
 * Settings strings in Main.settings are parsed into data (key to book set), audio_data (key to
 * AlertSettings) and the tree's bold_league set of keys that have individual settings.
 * rebuildGameSportsbooks walks the grid rows, resolves the most specific enabled key for each game
 * and records every watched book line for it in games_sportsbook. checkLineChange tests a change
 * against that set, picks audio from the saved copies and plays a sound. Tree selection changes go
 * through notifyChanged, which stores the edits of the key being left before refreshSelectedLeague
 * shows the new one.
 */
package setup.alerts;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.PlayWave;
import com.valrofen.util.Utils;

import drawtab.grid.Display_Type;
import drawtab.grid.GridRow;
import drawtab.grid.RowTypes;
import drawtab.grid.ScheduleRegistry;

import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeagueFilterTreeRenderer;
import galladex.LeaguesTreePanel;

import zentavan.FixedScrollData;
import zentavan.Globals.INCLUDE_ALL_SPORTS;
import zentavan.Globals.INCLUDE_FUTURES;
import zentavan.Globals.INCLUDE_HALFTIME;
import zentavan.Globals.INCLUDE_LIVE_BETTING;
import zentavan.Globals.INCLUDE_MYVIEWS;
import zentavan.Globals.INCLUDE_TODAY;
import zentavan.Main;

import setup.SetupStartStop;

public class LineChangesPanel extends AlertsTab implements SetupStartStop
{
    public TreeMap data;	// Selected sportsbooks per league key - value is a TreeSet of FixedScrollData
    /**
     * AlertSettings per tree key as currently edited; checkLineChange never reads it, so edits
     * only take effect once saveSettings copies them into saved_audio_data.
     */
    public TreeMap audio_data;
    public TreeMap saved_audio_data;	// Saved audio settings per league key (used when checking line changes)
    /**
     * Cleared and refilled by rebuildGameSportsbooks; each key pairs a book line with the number
     * taken from the row's event or prop.
     */
    TreeSet       games_sportsbook;	// Set of GameLineKey objects for detecting which games are covered, and for which line / book
    /**
     * Set at the end of restoreSettings; until then notifyChanged ignores tree events, so building
     * the tree cannot trigger saveCurrentLeague.
     */
    boolean       initialized;
    
    private AlertsPanel             audioAlertPanel;
    private javax.swing.JCheckBox   enabled_CheckBox;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTextPane   jTextPane1;
    private LeaguesTreePanel        leaguesTreePanel;
    private SportsbooksPanel        sportsbooksPanel;
    

    /** Creates new form LineChangesPanel */
    public LineChangesPanel()
    {
        data = new TreeMap();
        audio_data = new TreeMap();
        saved_audio_data = new TreeMap();
        games_sportsbook = new TreeSet();
        initialized = false;
        
        // Must run before the calls below, which use the panels it creates.
        initComponents();

        audioAlertPanel.setAlertInfo("Line Change", this, false, false);
        sportsbooksPanel.setAlertsPanel(this);
        
        // saved_leagues_enabled is filled first because parseSavedLeagues receives it when reading
        // the saved audio settings.
        parseIdSet(saved_leagues_enabled, Main.settings.alertLineChangesEnabled);
        parseSavedLeagues(saved_audio_data, Main.settings.alertLineChanges, saved_leagues_enabled);
        // Builds games_sportsbook from the stored settings, so checkLineChange works before the
        // tab is ever shown.
        rebuildGameSportsbooks();
    }
    
    /**
     * Reloads the global sound fields and per-key maps, rebuilds the tree and opens the panel on
     * its first row; initialized stays false until the end, so notifyChanged ignores events raised
     * during the rebuild.
     */
    public void restoreSettings()
    {
        audioAlertPanel.getPlayAlertCheckBox().setSelected(Main.settings.soundLineChanges);
        audioAlertPanel.getUseDefaultSoundRadioButton().setSelected(Main.settings.soundLineChangesDefault);
        audioAlertPanel.getAudioFileTextField().setText(Main.settings.soundLineChangesFile);
        
        loadSavedSettings();
        
        // With no current path, the next notifyChanged skips saveCurrentLeague, because no earlier
        // key is on screen whose edits could be stored.
        leaguesTreePanel.current_path = null;
        leaguesTreePanel.loadTree(this);
        LeagueFilterTreeRenderer.buildFullTree(leaguesTreePanel.getLeagueTree(), INCLUDE_ALL_SPORTS.YES, INCLUDE_TODAY.NO, leaguesTreePanel.bold_league, INCLUDE_FUTURES.NO, INCLUDE_LIVE_BETTING.YES, INCLUDE_HALFTIME.NO, INCLUDE_MYVIEWS.NO);
        // S0 is the All Sports key, the default until a row is selected.
        leaguesTreePanel.current_league_type = "S0";
        sportsbooksPanel.available_sportsbooks_model = new javax.swing.DefaultListModel();
        sportsbooksPanel.sportsbooks_model = new javax.swing.DefaultListModel();
        sportsbooksPanel.reloadSportsbooks();
        // Loading is not a user edit, so the change flag is reset.
        data_changed = false;
        
        leaguesTreePanel.getLeagueTree().setSelectionRow(0);
        initialized = true;
    }
    
    /**
     * Shows the stored books, audio settings and enabled state of the current tree key; does
     * nothing when no path is selected.
     */
    private void refreshSelectedLeague()
    {
        if (leaguesTreePanel.current_path != null)
        {
            if (leaguesTreePanel.current_league_type != null)
                enabled_CheckBox.setText("<html>Enable individual settings for <b>" + LeagueFilterTreeRenderer.keyToLabel(leaguesTreePanel.current_league_type) + "</b></html>");

            // Whatever the change flag becomes while stored books are pushed into the list is put
            // back afterwards, so only real edits count.
            boolean data_changed_sav = data_changed;
            sportsbooksPanel.reloadSportsbooks();
            TreeSet sports = (leaguesTreePanel.current_league_type == null) ? null : (TreeSet) data.get(leaguesTreePanel.current_league_type);
            int     n = sportsbooksPanel.available_sportsbooks_model.size();
            if (sports != null && sports.size() > 0)
            {
                // Sized to the stored count, but only books also in the available list are
                // recorded; with 3 stored books of which 2 are available, index ends at 2 and the
                // array is trimmed to those 2 before selection.
                int[] select = new int[sports.size()];
                int   index = 0;
                for (int i = 0; i < n; ++i)
                    if (sports.contains((FixedScrollData) sportsbooksPanel.available_sportsbooks_model.getElementAt(i)))
                        select[index++] = i;
                
                // Skipped when no stored book is available, since addSelected shows an error
                // dialog for an empty selection.
                if (index > 0)
                {
                    sportsbooksPanel.getAvailableList().setSelectedIndices(Arrays.copyOf(select, index));
                    sportsbooksPanel.addSelected();
                }
                data_changed = data_changed_sav;
            }
            
            AlertSettings as = (leaguesTreePanel.current_league_type == null) ? null : (AlertSettings) audio_data.get(leaguesTreePanel.current_league_type);
            // A key without audio settings shows the defaults: no alert, default sound, empty
            // file.
            if (as == null)
                audioAlertPanel.applySettings(new AlertSettings(false, true, ""));
            else
                audioAlertPanel.applySettings(as);
            
            // Membership in bold_league is what makes a key's individual settings active, so it
            // drives the checkbox and whether both panels are editable.
            if (leaguesTreePanel.current_league_type != null && leaguesTreePanel.bold_league.contains(leaguesTreePanel.current_league_type))
            {
                enabled_CheckBox.setSelected(true);
                sportsbooksPanel.setEnabled(true);
                audioAlertPanel.setEnabled(true);
            }
            else
            {
                enabled_CheckBox.setSelected(false);
                sportsbooksPanel.setEnabled(false);
                audioAlertPanel.setEnabled(false);
            }
            // All Sports has no checkbox, as it is the last fallback both in
            // rebuildGameSportsbooks and in checkLineChange.
            if (leaguesTreePanel.current_league_type != null && !leaguesTreePanel.current_league_type.equals("S0"))
                enabled_CheckBox.setVisible(true);
            else
                enabled_CheckBox.setVisible(false);
        }
    }
    
    public void rebuildGameSportsbooks()    // Recreate games_sportsbooks to account for settings changes
    {
        // Reloads data and bold_league from Main.settings, so the set reflects saved settings and
        // any unsaved panel edits in those two structures are replaced.
        loadSavedSettings();
        games_sportsbook.clear();
        ScheduleRegistry sr = Main.gridModel;
        
        TreeMap store = sr.store.getRows();
        int     n = store.size();
        // Grid end of the S0 sport; rows at or beyond this index may fall back to the SV key.
        int                  max_live_game = sr.sportData.getOrCreateSport("S0").getGridEnd();
        
        // Rows are fetched by index from 0 to size-1; rows that are not games are skipped.
        for (int i = 0; i < n; ++i)
        {
            GridRow grow = (GridRow) store.get(i);
            if (grow.getRowType() != RowTypes.GAME)
                continue;

            Event_Team team = null;
            Event      event = null;
            int        game_number = grow.getGameNumber();
            // A game number is first looked up as an event team, then as a prop item; rows
            // matching neither are skipped, and num becomes the event or prop number.
            team = (Event_Team) sr.schedule.getEventTeams().get(game_number);
            int                 num = 0;
            if (team != null)
            {
                event = team.getEvent();
                num = event.getNumber();
            }
            else
            {
                Prop_Item proptem = (Prop_Item) sr.schedule.getPropItems().get(game_number);
                if (proptem == null)
                    continue;
                Prop prop = proptem.getProp();
                num = prop.getNumber();
                event = prop.getEvent();
            }
            
            int    event_group_num = event.getLeagueId();
            League league = (League) sr.schedule.getLeagues().get(event_group_num);
            if (league == null)
                continue;
            
            TreeSet data_set = null;
            // The G key is only tried when the league's id differs from its league id.
            if (league.getId() != league.getLeagueId())
            {
                String key = "G" + event_group_num;
                if (leaguesTreePanel.bold_league.contains(key))
                    data_set = (TreeSet) data.get(key);
            }
            
            // Fallback order is G, L, S plus sport, S0, then SV; each key is used only if it is in
            // bold_league and has a book set, otherwise the next is tried. Example: league 7 of
            // sport 3, with L7 not enabled and S3 enabled, takes data.get("S3").
            if (data_set == null)
            {
                String key = "L" + league.getLeagueId();
                if (leaguesTreePanel.bold_league.contains(key))
                    data_set = (TreeSet) data.get(key);
                
                if (data_set == null)
                {
                    int sport = league.getSportId();
                    key = "S" + sport;
                    if (leaguesTreePanel.bold_league.contains(key))
                        data_set = (TreeSet) data.get(key);
                    
                    if (data_set == null)
                    {
                        key = "S0";
                        if (leaguesTreePanel.bold_league.contains(key))
                            data_set = (TreeSet) data.get(key);
                        else if (i >= max_live_game)
                        {
                            key = "SV";
                            if (leaguesTreePanel.bold_league.contains(key))
                                data_set = (TreeSet) data.get(key);
                        }
                    }
                }
            }
            
            if (data_set != null)
            {
                // One key per selected book line, so a game watched with three lines adds three
                // entries.
                for (Iterator it = data_set.iterator(); it.hasNext();)
                {
                    FixedScrollData fsd = (FixedScrollData) it.next();
                    GameLineKey glkey = new GameLineKey(fsd, num);
                    games_sportsbook.add(glkey);
                }
            }
        }
    }
    
    /**
     * Reads lineChangeBooks, formatted as key=book,book&key=book. Each book token's first
     * character chooses the line: G full game, M ML_RL_PL_GL, p point spreads, m moneylines, F
     * first half, S second half, 1 to 4 quarters, anything else a plain full-game book number.
     * Example: L5=G12,m3 maps L5 to book 12 full game default and book 3 moneylines.
     */
    public void loadSavedSettings()
    {
        data.clear();
        leaguesTreePanel.bold_league.clear();
        // Every entry built here is a sportsbook, never another scroll type.
        FixedScrollData.Type fstype = FixedScrollData.Type.BOOK;
        if (Main.settings.lineChangeBooks != null && Main.settings.lineChangeBooks.length() > 0)
        {
            String[] sstrs = Main.settings.lineChangeBooks.split("&");
            for (int i = 0, n = sstrs.length; i < n; ++i)
            {
                // Each entry needs an '='; without one indexOf returns -1 and substring throws.
                int pos = sstrs[i].indexOf('=');
                String key = sstrs[i].substring(0, pos);
                sstrs[i] = sstrs[i].substring(pos + 1);
                String[] bks = sstrs[i].split(",");
                TreeSet set = new TreeSet();
                for (int j = 0; j < bks.length; ++j)
                {
                    FixedScrollData fsd = null;
                    // Prefixes are tested in this order, so a token such as 15 is read as first
                    // quarter, book 5.
                    if (bks[j].startsWith("G"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.GAME, Display_Type.DEFAULT, false);
                    else if (bks[j].startsWith("M"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false);
                    else if (bks[j].startsWith("p"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.GAME, Display_Type.POINTSPREADS, false);
                    else if (bks[j].startsWith("m"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.GAME, Display_Type.MONEYLINES, false);
                    else if (bks[j].startsWith("F"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.FIRST_HALF, Display_Type.DEFAULT, false);
                    else if (bks[j].startsWith("S"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.SECOND_HALF, Display_Type.DEFAULT, false);
                    else if (bks[j].startsWith("1"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.FIRST_QUARTER, Display_Type.DEFAULT, false);
                    else if (bks[j].startsWith("2"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.SECOND_QUARTER, Display_Type.DEFAULT, false);
                    else if (bks[j].startsWith("3"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.THIRD_QUARTER, Display_Type.DEFAULT, false);
                    else if (bks[j].startsWith("4"))
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j].substring(1)), Line_Type.FOURTH_QUARTER, Display_Type.DEFAULT, false);
                    else
                        fsd = new FixedScrollData(fstype, Utils.parseIntSafe(bks[j]), Line_Type.GAME, Display_Type.DEFAULT, false);
                    set.add(fsd);
                }
                data.put(key, set);
            }
        }

        // audio_data and bold_league are refilled from the same settings strings the constructor
        // reads.
        parseSavedLeagues(audio_data, Main.settings.alertLineChanges, saved_leagues_enabled);
        parseIdSet(leaguesTreePanel.bold_league, Main.settings.alertLineChangesEnabled);
    }

    @Override
    public void notifyChanged()
    {
        // Ignores events until restoreSettings finishes, and also when nothing is selected.
        if (!initialized)
            return;

        TreePath path = leaguesTreePanel.getLeagueTree().getSelectionPath();
        if (path == null)
            return;
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent();
        if (node == null)
            return;

        // Stores the edits of the key being left only while the panel is visible, a previous path
        // exists, it differs from the new one and its key is known; the new path is then selected
        // again.
        if (isVisible() && leaguesTreePanel.current_path != null && !path.toString().equals(leaguesTreePanel.current_path.toString()) && leaguesTreePanel.current_league_type != null)
        {
            saveCurrentLeague();
            leaguesTreePanel.getLeagueTree().setSelectionPath(path);
        }

        // Now process action event
        leaguesTreePanel.current_path = path;
        Object obj = node.getUserObject();
        leaguesTreePanel.current_league_type = LeaguesTreePanel.keyForObject(obj);
        refreshSelectedLeague();
    }
    
    @Override
    public void stop()
    {
    }
    
    /**
     * Writes the on-screen books and audio into data and audio_data under the current key.
     */
    private void saveCurrentLeague()
    {
        if (leaguesTreePanel.current_league_type == null)
            return;     // This should not happen (error)
        int n = sportsbooksPanel.sportsbooks_model.size();
        
        AlertSettings setup = new AlertSettings();
        setup.playAlert = audioAlertPanel.getPlayAlertCheckBox().isSelected();
        setup.useDefaultSound = audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();
        setup.audioFile = audioAlertPanel.getAudioFileTextField().getText().trim();
        
        // When the checkbox is off, no books are chosen, no alert plays, default sound is chosen
        // and no file is named, the key's entries are removed rather than stored, so all-default
        // keys do not pile up.
        if (!enabled_CheckBox.isSelected() && n <= 0 && !setup.playAlert && setup.useDefaultSound && setup.audioFile.trim().length() <= 0)
        {
            data.remove(leaguesTreePanel.current_league_type);
            audio_data.remove(leaguesTreePanel.current_league_type);
        }
        else
        {
            TreeSet sportsbooks = new TreeSet();
            for (int j = 0; j < n; ++j)
                sportsbooks.add((FixedScrollData) sportsbooksPanel.sportsbooks_model.getElementAt(j));
            data.put(leaguesTreePanel.current_league_type, sportsbooks);
            audio_data.put(leaguesTreePanel.current_league_type, setup);
        }
        // Enabled membership follows the checkbox regardless of whether entries were stored or
        // removed.
        if (enabled_CheckBox.isSelected())
            leaguesTreePanel.bold_league.add(leaguesTreePanel.current_league_type);
        else
            leaguesTreePanel.bold_league.remove(leaguesTreePanel.current_league_type);
    }
    
    /**
     * Stores the shown key, serialises the three maps into Main.settings, refreshes the saved
     * copies used by checkLineChange and rebuilds games_sportsbook.
     */
    public void saveSettings()
    {
        saveCurrentLeague();
        
        // TreeMap key order makes the output sorted by key; keys with empty book sets are left
        // out.
        Object[] keys = data.keySet().toArray();
        int      n0 = keys.length;

        String books_str = "";
        String sep = "";
        for (int i = 0; i < n0; ++i)
        {
            String key = (String) keys[i];
            TreeSet sports = (TreeSet) data.get(key);
            if (sports == null || sports.size() <= 0)
                continue;

            String fmt = "";
            // Keys are joined with & and their books with commas, each book written by getKey.
            books_str += (sep + key + "=");
            sep = "&";
            for (Iterator it = sports.iterator(); it.hasNext();)
            {
                FixedScrollData fsd = (FixedScrollData) it.next();
                books_str += (fmt + fsd.getKey());
                fmt = ",";
            }
        }

        keys = audio_data.keySet().toArray();
        n0 = keys.length;
        String audio_str = "";
        sep = "";
        for (int i = 0; i < n0; ++i)
        {
            String key = (String) keys[i];
            AlertSettings as = (AlertSettings) audio_data.get(key);
            if (as == null)
                continue;

            // Only non-default audio or audio of an enabled key is written, as
            // "key=play,default,file", for example "L5=1,0,alert.wav".
            if (as.playAlert || !as.useDefaultSound || as.audioFile.trim().length() > 0 || leaguesTreePanel.bold_league.contains(key))
            {
                audio_str += (sep + key + "=" + (as.playAlert ? '1' : '0') + ',' + (as.useDefaultSound ? '1' : '0') + ',' + as.audioFile);
                sep = "&";
            }
        }
        
        // Enabled keys are written as a plain &-separated list.
        keys = leaguesTreePanel.bold_league.toArray();
        n0 = keys.length;
        String leagues_str = "";
        sep = "";
        for (int i = 0; i < n0; ++i)
        {
            String key = (String) keys[i];
            leagues_str += (sep + key);
            sep = "&";
        }

        Main.settings.lineChangeBooks = books_str;
        Main.settings.alertLineChanges = audio_str;
        Main.settings.alertLineChangesEnabled = leagues_str;
        // The global sound fields take whatever the audio panel shows for the current key.
        Main.settings.soundLineChanges = audioAlertPanel.getPlayAlertCheckBox().isSelected();
        Main.settings.soundLineChangesDefault = audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();
        Main.settings.soundLineChangesFile = audioAlertPanel.getAudioFileTextField().getText().trim();
        Main.settings.saveSounds();
        
        // checkLineChange reads only these copies; bold_league is copied into a new set so later
        // edits cannot change the saved one.
        saved_audio_data.clear();
        saved_audio_data.putAll(audio_data);
        saved_leagues_enabled = new TreeSet(leaguesTreePanel.bold_league);
        
        // Rebuilds from the strings just written, so the watched set matches the saved settings.
        rebuildGameSportsbooks();
        data_changed = false;
    }

    /**
     * Returns true only when the game and book line are watched and the resolved audio setting has
     * alerts on, in which case the sound also starts.
     */
    public boolean checkLineChange(int game_number, Line_Type line_type, boolean moneylines, boolean teamtotals, int sportsbook_id)
    {
        boolean returnVal = false;

        // Second-half changes are looked up as full-game lines.
        if (line_type == Line_Type.SECOND_HALF)
            line_type = Line_Type.GAME;
        
        // Moneylines win over team totals when both flags are set.
        Display_Type disp_type = Display_Type.DEFAULT;
        if (moneylines)
            disp_type = Display_Type.ML_RL_PL_GL;
        else if (teamtotals)
            disp_type = Display_Type.TEAM_TOTALS;
        
        // Built like the keys in rebuildGameSportsbooks so the contains test can match them.
        FixedScrollData fsd_sportsbook = new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, disp_type, false);
        GameLineKey glkey = new GameLineKey(fsd_sportsbook, game_number);
        if (games_sportsbook.contains(glkey))
        {
            Event event = null;
            Event_Team team = (Event_Team) Main.gridModel.schedule.getEventTeams().get(game_number);
            if (team != null)
                event = team.getEvent();
            else
            {
                Prop_Item proptem = (Prop_Item) Main.gridModel.schedule.getPropItems().get(game_number);
                if (proptem != null)
                {
                    Prop prop = proptem.getProp();
                    event = prop.getEvent();
                }
            }
            // A watched game whose event cannot be found gives no alert, with a trace line in test
            // mode.
            if (event == null)
            {
                if (Main.testMode)
                    System.out.println("LineChangesPanel.check_line_change:  Game " + game_number + " not found");
                return false;
            }

            int        league_id = event.getLeagueId();

            AlertSettings as = null;
            // In-game events use B plus league id, then B0.
            if (event.isInGame())
            {
                String key = "B" + league_id;
                as = (AlertSettings) saved_audio_data.get(key);
                if (as == null)
                    as = (AlertSettings) saved_audio_data.get("B0");
            }
            else
            {
                League league = (League) Main.gridModel.schedule.getLeagues().get(league_id);
                if (league != null)
                {
                    // Pre-game order is L plus league, then for nonscreen events E plus sport if
                    // enabled else E0, then R plus sport if enabled else R0, then S plus sport.
                    // Example: league 5 of sport 2, not nonscreen, no L5, R2 not enabled and no R0
                    // entry leads to S2.
                    String key = "L" + league_id;
                    as = (AlertSettings) saved_audio_data.get(key);
                    
                    if (as == null)     // Not found for league key - try other keys
                    {
                        int sport_id = league.getSportId();
                        key = "E" + sport_id;
                        if (event.isNonscreen())
                        {
                            if (saved_leagues_enabled.contains(key))
                                as = (AlertSettings) saved_audio_data.get(key);
                            else
                                as = (AlertSettings) saved_audio_data.get("E0");
                        }
                        
                        if (as == null)
                        {
                            key = "R" + sport_id;
                            if (saved_leagues_enabled.contains(key))
                                as = (AlertSettings) saved_audio_data.get(key);
                            else
                                as = (AlertSettings) saved_audio_data.get("R0");
                            
                            if (as == null)
                            {
                                key = "S" + sport_id;
                                as = (AlertSettings) saved_audio_data.get(key);
                            }
                        }
                    }
                }
            }

            // S0 is the final fallback, also when the league is unknown.
            if (as == null)
                as = (AlertSettings) saved_audio_data.get("S0");

            if (as != null && as.playAlert)
            {
                returnVal = true;
                // The default sound is the bundled resource; otherwise the stored file path is
                // played.
                if (as.useDefaultSound)
                    new PlayWave("/resources/line_change.wav").start();
                else
                    new PlayWave(as.audioFile, false).start();
            }
        }

        return returnVal;
    }

    @Override
    public void playTestSound(String filename)
    {
        // Plays whichever sound the audio panel currently selects: the bundled default or the
        // trimmed file path.
        if (audioAlertPanel.getUseDefaultSoundRadioButton().isSelected())
            new PlayWave("/resources/line_change.wav").start();
        else
            new PlayWave(audioAlertPanel.getAudioFileTextField().getText().trim(), false).start();
    }


    /**
     * Places the league tree on the left, the checkbox, book lists and audio panel to its right,
     * and the instructions along the bottom, all at fixed coordinates.
     */
    private void initComponents()
    {
        audioAlertPanel = new AlertsPanel();
        sportsbooksPanel = new SportsbooksPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();
        enabled_CheckBox = new javax.swing.JCheckBox();
        leaguesTreePanel = new LeaguesTreePanel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        add(audioAlertPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 240, -1, -1));

        add(sportsbooksPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 30, -1, 200));

        jScrollPane5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quick Instructions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, zentavan.UiFonts.plainFont()));
        jScrollPane5.setOpaque(false);
        jTextPane1.setContentType("text/html");
        jTextPane1.setFont(zentavan.UiFonts.plainFont());
        jTextPane1.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\nNote: The settings for <b>All Sports</b> will be used for sports and groups that do not have individual settings.\n<p>\nTo use different settings for any sport or sports group, select the sport or group and choose your settings. Sports and groups with individual settings will be listed in bold.\n<p>\nIf you change settings for a sports group, all sports in that group will use those settings unless you change the settings for an individual sport. For example, if you change the settings for Football, NFL will use those settings if it doesn't have its own individual settings.\n</body>\n</html>");
        jTextPane1.setOpaque(false);
        jScrollPane5.setViewportView(jTextPane1);

        add(jScrollPane5, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 390, 700, 180));

        enabled_CheckBox.setFont(zentavan.UiFonts.plainFont());
        enabled_CheckBox.setText("Sport Enabled");
        // Toggling the checkbox goes to onEnabledToggled.
        enabled_CheckBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onEnabledToggled(evt);
            }
        });

        add(enabled_CheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 10, -1, -1));

        add(leaguesTreePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 200, 380));

    }

    /**
     * Marks the settings as changed; turning a key on makes both panels editable and ticks play
     * alert, while turning it off only disables them, leaving values to be stored or dropped by
     * saveCurrentLeague.
     */
    void onEnabledToggled(java.awt.event.ActionEvent evt)
    {
        data_changed = true;
        if (enabled_CheckBox.isSelected())
        {
            sportsbooksPanel.setEnabled(true);
            audioAlertPanel.setEnabled(true);
            audioAlertPanel.getPlayAlertCheckBox().setSelected(true);
        }
        else
        {
            sportsbooksPanel.setEnabled(false);
            audioAlertPanel.setEnabled(false);
        }
    }
}

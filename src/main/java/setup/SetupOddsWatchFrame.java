/*
 * Lets the user set, change or delete an odds watch for one game and one of three line types, and
 * shows the best current numbers across the sportsbooks chosen in settings. populateGames fills
 * the game list from the GAME rows of the shared grid and picks a starting game. loadGame then
 * works out the best lines for all three line types into the per-type arrays, showBestLines
 * renders the selected type, and loadWatchValues fills the four watch fields from the settings map
 * keyed by date, game number and line type. The initialized flag is cleared while code moves the
 * combo boxes, so their listeners skip prompting and reloading. hasChanges compares the fields
 * against the entry loaded last, so each navigation or close can ask for confirmation first.
 */
package setup;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Lines;
import com.valrofen.data.Sport;
import com.valrofen.data.SportData;
import com.valrofen.data.Sportsbook;

import drawtab.SportFrame;
import drawtab.TabSlot;
import drawtab.grid.GridRow;
import drawtab.grid.RowTypes;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import zentavan.LineKey;
import zentavan.Main;
import zentavan.OddsWatch;

import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;

public class SetupOddsWatchFrame extends javax.swing.JFrame {
    /**
     * False while code is reselecting combo boxes or loading a game; gameChanged returns at once
     * and lineTypeChanged skips its prompt while it is false. populateGames and a successful
     * loadGame set it back to true at their end.
     */
    boolean initialized = false;
    public int game_number;
    String game_date;
    boolean ml_league;
    /**
     * The grid's row map, keyed by grid position; populateGames reads rows from it while holding
     * its monitor.
     */
    TreeMap data;
    /**
     * Maps an event number to its index in game_ComboBox, in the order the games appear in the
     * grid. It is used both to select a game by number and to step to the previous or next one,
     * and a number missing here counts as not in this frame's list.
     */
    TreeMap game_position = new TreeMap();
    /**
     * Best lines per line type, with index 0 to 2 matching line_type_ComboBox and the first three
     * Line_Type values. Spread and total points are floats and money lines are ints; loadGame
     * fills them with sentinels first so that any real line replaces them.
     */
    float away[] = new float[3];
    int awayML[] = new int[3];
    float home[] = new float[3];
    int homeML[] = new int[3];
    float over[] = new float[3];
    float under[] = new float[3];
    /**
     * Sportsbook id that supplied each best value in the arrays above, indexed by line type; 0
     * means no qualifying line was found, and showBestLines then shows an empty label.
     */
    int away_sportsbook[] = new int[3];
    int awayML_sportsbook[] = new int[3];
    int home_sportsbook[] = new int[3];
    int homeML_sportsbook[] = new int[3];
    int over_sportsbook[] = new int[3];
    int under_sportsbook[] = new int[3];
    /**
     * Watch entry loaded by loadWatchValues for the current game and line type, or null if none
     * exists; hasChanges compares the text fields against it.
     */
    OddsWatch current_odds_watch_values = null;
    /**
     * Line type shown last, kept so that lineTypeChanged can put the combo back when the user
     * declines to leave unsaved values.
     */
    int current_line_type_index = 0;
    /**
     * Combo index of the loaded game, used by gameChanged to restore the selection when the user
     * declines.
     */
    int current_game_index = 0;
    /**
     * Set while find_game writes the old number back into game_number_TextField, so any find_game
     * call during that write does nothing.
     */
    boolean setting_game_number = false;
    
    public SetupOddsWatchFrame() {
        // The icon is set before the components are built; the frame only gets its content later,
        // from populateGames.
        Main.setWindowIcon(this);
        
        initComponents();
    }
    
    public void populateGames() {
        initialized = false;
        
        // Each time the games are populated, the frame is moved to the position Main reports.
        setLocation(Main.getFrameX(), Main.getFrameY());
        
        // The scan covers the grid range of sport S0; the panel currently shown only decides where
        // the default game is taken from.
        data = Main.gridModel.store.getRows();
        // Holding the row map's lock keeps the rows stable during the scan; the combo model is
        // built off screen and installed at the end.
        synchronized(data) {
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            
            // Get first game for this current sport.
            SportData sport_data = Main.gridModel.sportData;
            Sport sport = sport_data.getOrCreateSport("S0");
            int search_start = sport.getGridStart();
            int current_panel;
            // The tab list is read under its own lock. The current panel's group id names a sport,
            // as S plus the id, and that sport's grid start marks where the default game is looked
            // for.
            synchronized(Main.sportFrame.sport_Panels_sync) {
                current_panel = ((TabSlot) Main.sportFrame.sport_Panels.get(Main.sportFrame.current_panel)).group_id;
            }
            int current_game_search_start = sport_data.getOrCreateSport("S" + current_panel).getGridStart();
            
            int search_end = sport.getGridEnd();
            // -1 marks that no default game has been found yet.
            game_number = -1;
            int game_in_grid_number = 0;
            // Cleared so that positions from a previous population do not survive.
            game_position.clear();
            // Walks every row in range. A GAME row carries an event number; a number already seen
            // is skipped so each game appears once, and a row whose event is missing from the
            // schedule is skipped too. For example, if the current panel starts at row 40, the
            // first new game at row 40 or later becomes game_number, while every game in the range
            // still goes into the combo.
            for (int i=search_start; i<search_end; i++) {
                GridRow row = (GridRow) data.get(i);
                if (row.getRowType() == RowTypes.GAME) {
                    int number = row.getEventId();
                    if (game_position.get(number) == null) {
                        Event event = (Event) Main.gridModel.schedule.getEvents().get(number);
                        if (event == null)
                            continue;

                        model.addElement(new zentavan.GameItem(number));
                        // The combo index is counted only for added games, so positions run
                        // densely from 0 and match the model's order.
                        game_position.put(number, game_in_grid_number++);
                    
                        // Only the first game at or past the current panel's start is taken; if
                        // none qualifies, game_number stays -1.
                        if (game_number < 0 && i >= current_game_search_start)
                            game_number = number;
                    }
                }
            }
            
            // The model is installed in one step after the scan; if the combo fires an action
            // event here, gameChanged returns at once because initialized is false.
            game_ComboBox.setModel(model);
        }
        
        // A game selected in the sport frame takes precedence, but only if the schedule has team
        // data for its number; otherwise the grid-based default stays.
        if (Main.sportFrame.selected_event != null) {
            int use_game_number = Main.sportFrame.selected_event.getNumber();
            Event_Team event_team = (Event_Team) Main.gridModel.schedule.getEventTeams().get(use_game_number);
            if (event_team != null)
                game_number = use_game_number;
        }
        
        // The reset to the first line type happens while initialized is false, so any
        // lineTypeChanged call it triggers does not prompt.
        line_type_ComboBox.setSelectedIndex(0);
        // loadGame sets initialized back to true only when it finds the event; the next line sets
        // it to true either way.
        loadGame();
        
        initialized = true;
    }
    
    public void loadGame() {
        // Cleared first so that selecting the combo entry below does not run gameChanged and
        // reload the game a second time.
        initialized = false;
        
        Event event = (Event) Main.gridModel.schedule.getEvents().get(game_number);
        // On a missing event the method shows a message and returns with initialized still false,
        // leaving the labels and arrays as they were.
        if (event == null) {
            JOptionPane.showMessageDialog(this, "Unable to find event with number " + game_number);
            return;
        }
        
        // Unboxes the position recorded by populateGames; game_number must be one of the listed
        // games.
        current_game_index = (Integer) game_position.get(game_number);
        game_ComboBox.setSelectedIndex(current_game_index);
                
        game_date = Utils.formatDate(event.getStartDate());
        
        int league_id = event.getLeagueId();
        League league = (League) Main.gridModel.schedule.getLeagues().get(league_id);
        // Money-line mode also applies to any league whose sport id is 5; in that mode the side
        // rows show money lines instead of spread points.
        ml_league = league.isMl() || league.getSportId() == 5;
        
        Lines lines = Main.gridModel.schedule.getLines();
        // The iteration order of the sportsbook map decides which book keeps a tied best value.
        Iterator iter = Main.gridModel.schedule.getSportsbooks().values().iterator();

        // types[t] ties loop index t to a Line_Type, the same mapping that line_type_ComboBox
        // indexes use elsewhere.
        Line_Type types[] = Line_Type.values();
        // Resets all three line types before the scan. Side and money values start far below any
        // real line so the first qualifying book wins; over starts far above so the lowest total
        // wins; under starts at 0 so the highest positive total wins. Sportsbook ids return to 0,
        // the marker for none found.
        for (int t=0; t<3; t++) {
            away[t] = -999999;
            awayML[t] = -999999;
            home[t] = -999999;
            homeML[t] = -999999;
            over[t] = 999999;
            under[t] = 0;
            
            away_sportsbook[t] = 0;
            awayML_sportsbook[t] = 0;
            home_sportsbook[t] = 0;
            homeML_sportsbook[t] = 0;
            over_sportsbook[t] = 0;
            under_sportsbook[t] = 0;
        }
        // A game's second team is stored under the next number, so the home and under rows show
        // game_number plus 1, and the team names are looked up the same way.
        game_away_number_Label.setText("" + game_number);
        game_home_number_Label.setText("" + (game_number+1));
        game_over_number_Label.setText("" + game_number);
        game_under_number_Label.setText("" + (game_number+1));
        
        Event_Team event_team = (Event_Team) Main.gridModel.schedule.getEventTeams().get(game_number);
        game_away_name_Label.setText(event_team.getName());

        event_team = (Event_Team) Main.gridModel.schedule.getEventTeams().get(game_number + 1);
        game_home_name_Label.setText(event_team.getName());
        
        // For each sportsbook enabled for odds watch, and for each of the three line types, the
        // loop fetches the first line of each kind and keeps whichever beats the running best. The
        // comparisons are strict, so an equal value from a later book leaves the earlier book's id
        // in place.
        while (iter.hasNext()) {
            Sportsbook sportsbook = (Sportsbook) iter.next();
            int sb_id = sportsbook.getId();

            if (Main.settings.oddsWatchSportsbooks.contains(sb_id) == false)
                continue;

            for (int t=0; t<3; t++) {
                // The call with the first flag set returns the game's total line, read for points
                // and over and under prices. The others return per-team lines, with the second
                // flag selecting the money line. Away lines use game_number and home lines
                // game_number plus 1.
                Event_Line line = (Event_Line) lines.getFirstLine(sb_id, game_number, types[t], true, false, false, false);
                Event_Team_Line away_line = (Event_Team_Line) lines.getFirstLine(sb_id, game_number, types[t], false, false, false, false);
                Event_Team_Line away_money_line = (Event_Team_Line) lines.getFirstLine(sb_id, game_number, types[t], false, true, false, false);
                Event_Team_Line home_line = (Event_Team_Line) lines.getFirstLine(sb_id, game_number + 1, types[t], false, false, false, false);
                Event_Team_Line home_money_line = (Event_Team_Line) lines.getFirstLine(sb_id, game_number + 1, types[t], false, true, false, false);

                // A total counts only if both its over and under prices are nonzero. The same
                // total feeds both sides: the lowest points win for the over and the highest for
                // the under. For example, totals of 44.5 and 45 give over 44.5 and under 45, each
                // tagged with its book.
                if (line != null && line.getOverMoney() != 0 && line.getUnderMoney() != 0) {
                    if (line.getPoints() < over[t]) {
                        over[t] = line.getPoints();
                        over_sportsbook[t] = sb_id;
                    }

                    if (line.getPoints() > under[t]) {
                        under[t] = line.getPoints();
                        under_sportsbook[t] = sb_id;
                    }
                }

                // Spread points are kept when higher, and only from lines with a nonzero price.
                // For example, -3 from one book beats -3.5 from another, and +7.5 beats +7.
                if (away_line != null && away_line.getMoney() != 0 && away_line.getPoints() > away[t]) {
                    away[t] = away_line.getPoints();
                    away_sportsbook[t] = sb_id;
                }

                // Money lines with a zero price are ignored and the highest wins, so +140 beats
                // +120 and -110 beats -130.
                if (away_money_line != null && away_money_line.getMoney() != 0 && away_money_line.getMoney() > awayML[t]) {
                    awayML[t] = away_money_line.getMoney();
                    awayML_sportsbook[t] = sb_id;
                }

                if (home_line != null && home_line.getMoney() != 0 && home_line.getPoints() > home[t]) {
                    home[t] = home_line.getPoints();
                    home_sportsbook[t] = sb_id;
                }

                if (home_money_line != null && home_money_line.getMoney() != 0 && home_money_line.getMoney() > homeML[t]) {
                    homeML[t] = home_money_line.getMoney();
                    homeML_sportsbook[t] = sb_id;
                }
            }
        }
        
        // The arrays now cover all three line types, so later line-type switches only need
        // showBestLines and loadWatchValues, without re-reading the schedule.
        showBestLines();
        loadWatchValues();
        
        initialized = true;
    }
    
    void showBestLines() {
        // Each best value is followed, in parentheses, by the string form of its sportsbook from
        // the schedule's map, looked up by the stored id.
        Map all_sportsbooks = Main.gridModel.schedule.getSportsbooks();
        // The chained assignment also records this index as the last shown line type, which
        // lineTypeChanged uses to revert.
        int current_line_type = current_line_type_index = line_type_ComboBox.getSelectedIndex();
        
        // Money-line leagues show money lines on the side rows, and other leagues show spread
        // points. A value of 0 prints as pk, positives get a plus sign and negatives print as they
        // are; for example, 150 shows as +150 and -3.5 shows as -3.5, each followed by its book.
        if (ml_league) {
            if (awayML_sportsbook[current_line_type] == 0)
                game_away_best_Label.setText("");
            else
                game_away_best_Label.setText((awayML[current_line_type] == 0 ? "pk" : awayML[current_line_type]>0 ? "+" + awayML[current_line_type] : ""+awayML[current_line_type]) + " (" + all_sportsbooks.get(awayML_sportsbook[current_line_type]) + ")"); 
            if (homeML_sportsbook[current_line_type] == 0)
                game_home_best_Label.setText("");
            else
                game_home_best_Label.setText((homeML[current_line_type] == 0 ? "pk" : homeML[current_line_type]>0 ? "+" + homeML[current_line_type] : ""+homeML[current_line_type]) + " (" + all_sportsbooks.get(homeML_sportsbook[current_line_type]) + ")");
        } else {
            if (away_sportsbook[current_line_type] == 0)
                game_away_best_Label.setText("");
            else
                game_away_best_Label.setText((away[current_line_type] == 0 ? "pk" : away[current_line_type]>0 ? "+" + away[current_line_type] : "" + away[current_line_type]) + " (" + all_sportsbooks.get(away_sportsbook[current_line_type]) + ")");
            if (home_sportsbook[current_line_type] == 0)
                game_home_best_Label.setText("");
            else
                game_home_best_Label.setText((home[current_line_type] == 0 ? "pk" : home[current_line_type]>0 ? "+" + home[current_line_type] : "" + home[current_line_type]) + " (" + all_sportsbooks.get(home_sportsbook[current_line_type]) + ")");
        }
        // Totals are printed without a sign or pk, and a book id of 0 blanks the label.
        if (over_sportsbook[current_line_type] == 0)
            game_over_best_Label.setText("");
        else
            game_over_best_Label.setText("" + over[current_line_type] + " (" + all_sportsbooks.get(over_sportsbook[current_line_type]) + ")");
        if (under_sportsbook[current_line_type] == 0)
            game_under_best_Label.setText("");
        else
            game_under_best_Label.setText("" + under[current_line_type] + " (" + all_sportsbooks.get(under_sportsbook[current_line_type]) + ")");
    }
    
    void loadWatchValues() {
        // Builds the same key that saveWatchValues and deleteWatch use (date text, game number,
        // line type) and keeps the entry found, so hasChanges has a baseline.
        int index = line_type_ComboBox.getSelectedIndex();        
        LineKey key = new LineKey(game_date, game_number, Line_Type.values()[index]);
        current_odds_watch_values = (OddsWatch) Main.settings.oddsWatchEntries.get(key);
        
        // Each field is blank when there is no entry or that value is null; otherwise it shows the
        // Float's string form.
        game_away_TextField.setText((current_odds_watch_values == null || current_odds_watch_values.spread1 == null) ? "" : "" + current_odds_watch_values.spread1);
        game_home_TextField.setText((current_odds_watch_values == null || current_odds_watch_values.spread2 == null) ? "" : "" + current_odds_watch_values.spread2);
        game_over_TextField.setText((current_odds_watch_values == null || current_odds_watch_values.overLimit == null) ? "" : "" + current_odds_watch_values.overLimit);
        game_under_TextField.setText((current_odds_watch_values == null || current_odds_watch_values.underLimit == null) ? "" : "" + current_odds_watch_values.underLimit);
    }
    
    // See if there are changes in the selected line type and the loaded odds watch values.
    boolean hasChanges() {
        // The fields are parsed exactly as saveWatchValues parses them, into a throwaway entry, so
        // the result reflects what a save would store.
        int index = line_type_ComboBox.getSelectedIndex();        
        LineKey key = new LineKey(game_date, game_number, Line_Type.values()[index]);
        OddsWatch odds_watch_values = new OddsWatch(key);
        
        // Blank text means no value, and each slash becomes .5, so 9/ is read as 9.5.
        String value = game_away_TextField.getText().trim().replaceAll("/", ".5");
        odds_watch_values.spread1 = value.length() == 0 ? null : Float.valueOf(Utils.parseFloatSafe(value));
        value = game_home_TextField.getText().trim().replaceAll("/", ".5");
        odds_watch_values.spread2 = value.length() == 0 ? null : Float.valueOf(Utils.parseFloatSafe(value));
        value = game_over_TextField.getText().trim().replaceAll("/", ".5");
        odds_watch_values.overLimit = value.length() == 0 ? null : Float.valueOf(Utils.parseFloatSafe(value));
        value = game_under_TextField.getText().trim().replaceAll("/", ".5");
        odds_watch_values.underLimit = value.length() == 0 ? null : Float.valueOf(Utils.parseFloatSafe(value));
        
        // For each value the branches test, in order: the field was emptied while a stored value
        // exists; the field was filled while nothing is stored; both are present but differ. The
        // second branch catches a null baseline before the third dereferences it, and the
        // comparison is on float values, not on text.
        if (odds_watch_values.spread1 == null && current_odds_watch_values != null && current_odds_watch_values.spread1 != null) {
            return true;
        } else if (odds_watch_values.spread1 != null && (current_odds_watch_values == null || current_odds_watch_values.spread1 == null)) {
            return true;
        } else if (odds_watch_values.spread1 != null && current_odds_watch_values.spread1 != null && odds_watch_values.spread1.floatValue() != current_odds_watch_values.spread1.floatValue()) {
            return true;
        }
        
        if (odds_watch_values.spread2 == null && current_odds_watch_values != null && current_odds_watch_values.spread2 != null) {
            return true;
        } else if (odds_watch_values.spread2 != null && (current_odds_watch_values == null || current_odds_watch_values.spread2 == null)) {
            return true;
        } else if (odds_watch_values.spread2 != null && current_odds_watch_values.spread2 != null && odds_watch_values.spread2.floatValue() != current_odds_watch_values.spread2.floatValue()) {
            return true;
        }
        
        if (odds_watch_values.overLimit == null && current_odds_watch_values != null && current_odds_watch_values.overLimit != null) {
            return true;
        } else if (odds_watch_values.overLimit != null && (current_odds_watch_values == null || current_odds_watch_values.overLimit == null)) {
            return true;
        } else if (odds_watch_values.overLimit != null && current_odds_watch_values.overLimit != null && odds_watch_values.overLimit.floatValue() != current_odds_watch_values.overLimit.floatValue()) {
            return true;
        }
        
        if (odds_watch_values.underLimit == null && current_odds_watch_values != null && current_odds_watch_values.underLimit != null) {
            return true;
        } else if (odds_watch_values.underLimit != null && (current_odds_watch_values == null || current_odds_watch_values.underLimit == null)) {
            return true;
        } else if (odds_watch_values.underLimit != null && current_odds_watch_values.underLimit != null && odds_watch_values.underLimit.floatValue() != current_odds_watch_values.underLimit.floatValue()) {
            return true;
        }
        
        // Reaching here means all four values match the baseline, including where both are absent.
        return false;
    }
    
    void saveWatchValues() {
        int index = line_type_ComboBox.getSelectedIndex();        
        LineKey key = new LineKey(game_date, game_number, Line_Type.values()[index]);
        // Reuses the stored entry when there is one and overwrites its four values in place, so an
        // object the list model already holds shows the new values.
        OddsWatch odds_watch_values = (OddsWatch) Main.settings.oddsWatchEntries.get(key);
        
        if (odds_watch_values == null)
            odds_watch_values = new OddsWatch(key);
        // Parsing matches hasChanges: trimmed, slash to .5, blank to null.
        String value = game_away_TextField.getText().trim().replaceAll("/", ".5");
        odds_watch_values.spread1 = value.length() == 0 ? null : Float.valueOf(Utils.parseFloatSafe(value));
        value = game_home_TextField.getText().trim().replaceAll("/", ".5");
        odds_watch_values.spread2 = value.length() == 0 ? null : Float.valueOf(Utils.parseFloatSafe(value));
        value = game_over_TextField.getText().trim().replaceAll("/", ".5");
        odds_watch_values.overLimit = value.length() == 0 ? null : Float.valueOf(Utils.parseFloatSafe(value));
        value = game_under_TextField.getText().trim().replaceAll("/", ".5");
        odds_watch_values.underLimit = value.length() == 0 ? null : Float.valueOf(Utils.parseFloatSafe(value));
        
        // For a reused entry the put replaces it with itself; for a new one it inserts under the
        // key.
        Main.settings.oddsWatchEntries.put(key, odds_watch_values);
        
        // Refresh the list on the main Odds Watch Frame.
        DefaultListModel model = (DefaultListModel) SportFrame.setupOddsWatchListFrame.getCurrentWatchesList().getModel();
        // A reused entry is already listed, so only a repaint is needed; a new one is appended.
        // model.contains relies on the entry's equals method.
        if (model.contains(odds_watch_values))
            SportFrame.setupOddsWatchListFrame.getCurrentWatchesList().repaint();
        else
            model.addElement(odds_watch_values);
    }
    
    private void find_game() {
        // Does nothing while setting_game_number is set.
        if (setting_game_number == false) {
            if (Main.testMode)
                System.out.println("SetupOddsWatchFrame.find_game:  processing");

            int orig_game_number = game_number;
            // The typed number must name a scheduled event and must also appear in this frame's
            // game list; otherwise the message is shown and the field goes back to the previous
            // number.
            int new_game_number = Utils.parseIntSafe(game_number_TextField.getText().trim());
            Event event = (Event) Main.gridModel.schedule.getEvents().get(new_game_number);
            if (event == null || game_position.get(new_game_number) == null) {
                if (Main.testMode)
                    System.out.println("SetupOddsWatchFrame.find_game:  before displaying no-found message");
                JOptionPane.showMessageDialog(this, "Game " + new_game_number + " not found.");
                
                if (Main.testMode)
                    System.out.println("SetupOddsWatchFrame.find_game:  setting game_number_TextField");
                // The flag brackets the write-back so that rewriting the field does not restart
                // the search.
                setting_game_number = true;
                game_number_TextField.setText("" + orig_game_number);
                setting_game_number = false;
                if (Main.testMode)
                    System.out.println("SetupOddsWatchFrame.find_game:  done setting game_number_TextField");
                return;
            }
            
            if (Main.testMode)
                System.out.println("SetupOddsWatchFrame.find_game:  setting game_ComboBox");
            // Records the new index and selects it, which fires gameChanged; that method asks
            // about unsaved changes and loads the game. Focus then moves to the line-type combo.
            game_ComboBox.setSelectedIndex(current_game_index = (Integer) game_position.get(new_game_number));
            if (Main.testMode)
                System.out.println("SetupOddsWatchFrame.find_game:  done setting game_ComboBox");
            line_type_ComboBox.requestFocus();
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        step3_Panel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        game_ComboBox = new javax.swing.JComboBox();
        previous_game_Button = new javax.swing.JButton();
        next_game_Button = new javax.swing.JButton();
        game_side_Panel = new javax.swing.JPanel();
        game_away_number_Label = new javax.swing.JLabel();
        game_home_number_Label = new javax.swing.JLabel();
        game_away_name_Label = new javax.swing.JLabel();
        game_home_name_Label = new javax.swing.JLabel();
        game_away_TextField = new javax.swing.JTextField();
        game_home_TextField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        game_away_best_Label = new javax.swing.JLabel();
        game_home_best_Label = new javax.swing.JLabel();
        game_total_Panel = new javax.swing.JPanel();
        game_over_number_Label = new javax.swing.JLabel();
        game_under_number_Label = new javax.swing.JLabel();
        game_over_name_Label = new javax.swing.JLabel();
        game_under_name_Label = new javax.swing.JLabel();
        game_over_TextField = new javax.swing.JTextField();
        game_under_TextField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        game_over_best_Label = new javax.swing.JLabel();
        game_under_best_Label = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        close_Button = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();
        line_type_ComboBox = new javax.swing.JComboBox();
        jLabel10 = new javax.swing.JLabel();
        game_side_apply_Button = new javax.swing.JButton();
        save_Button = new javax.swing.JButton();
        delete_Button = new javax.swing.JButton();
        help_Button = new javax.swing.JButton();
        game_number_TextField = new javax.swing.JTextField();
        go_Button = new javax.swing.JButton();

        // The close box does nothing by itself; the window listener added below receives the
        // event, and the frame is hidden only through setVisible(false) in this class's handlers.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Setup Odds Watch");
        addWindowListener(new OddsWatchWindowListener(this));
        // AbsoluteLayout places each component at a fixed x, y, width and height; -1 keeps the
        // component's preferred size in that dimension.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        step3_Panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(zentavan.UiFonts.plainFont());
        jLabel1.setText("Select a Game:");
        step3_Panel.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, 20));

        game_ComboBox.setFont(zentavan.UiFonts.plainFont());
        game_ComboBox.addActionListener(new OddsWatchFrameGameChangedRelay(this));
        step3_Panel.add(game_ComboBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 270, -1));

        previous_game_Button.setFont(zentavan.UiFonts.plainFont());
        previous_game_Button.setText("<< Prev");
        previous_game_Button.addActionListener(new OddsWatchFramePreviousGameRelay(this));
        step3_Panel.add(previous_game_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 10, -1, -1));

        next_game_Button.setFont(zentavan.UiFonts.plainFont());
        next_game_Button.setText("Next >>");
        next_game_Button.addActionListener(new OddsWatchFrameNextGameRelay(this));
        step3_Panel.add(next_game_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 10, -1, -1));

        game_side_Panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Side:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, zentavan.UiFonts.plainFont()));
        game_side_Panel.setFont(zentavan.UiFonts.plainFont());
        game_side_Panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        game_away_number_Label.setFont(zentavan.UiFonts.plainFont());
        game_away_number_Label.setText("jLabel2");
        game_side_Panel.add(game_away_number_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 30, 20));

        game_home_number_Label.setFont(zentavan.UiFonts.plainFont());
        game_home_number_Label.setText("jLabel2");
        game_side_Panel.add(game_home_number_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 30, 20));

        game_away_name_Label.setFont(zentavan.UiFonts.plainFont());
        game_away_name_Label.setText("jLabel2");
        game_side_Panel.add(game_away_name_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 130, 20));

        game_home_name_Label.setFont(zentavan.UiFonts.plainFont());
        game_home_name_Label.setText("jLabel2");
        game_side_Panel.add(game_home_name_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, 130, 20));

        game_away_TextField.setFont(zentavan.UiFonts.plainFont());
        game_side_Panel.add(game_away_TextField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 40, 90, -1));

        game_home_TextField.setFont(zentavan.UiFonts.plainFont());
        game_side_Panel.add(game_home_TextField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 60, 90, -1));

        jLabel2.setFont(zentavan.UiFonts.plainFont());
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Watch #");
        game_side_Panel.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, 90, -1));

        jLabel3.setFont(zentavan.UiFonts.plainFont());
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Current Best #");
        game_side_Panel.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 20, 120, -1));

        game_away_best_Label.setFont(zentavan.UiFonts.plainFont());
        game_away_best_Label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        game_away_best_Label.setText("jLabel4");
        game_side_Panel.add(game_away_best_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 40, 120, 20));

        game_home_best_Label.setFont(zentavan.UiFonts.plainFont());
        game_home_best_Label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        game_home_best_Label.setText("jLabel4");
        game_side_Panel.add(game_home_best_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 60, 120, 20));

        step3_Panel.add(game_side_Panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 420, 90));

        game_total_Panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Total:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, zentavan.UiFonts.plainFont()));
        game_total_Panel.setFont(zentavan.UiFonts.plainFont());
        game_total_Panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        game_over_number_Label.setFont(zentavan.UiFonts.plainFont());
        game_over_number_Label.setText("jLabel2");
        game_total_Panel.add(game_over_number_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 30, 20));

        game_under_number_Label.setFont(zentavan.UiFonts.plainFont());
        game_under_number_Label.setText("jLabel2");
        game_total_Panel.add(game_under_number_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 30, 20));

        game_over_name_Label.setFont(zentavan.UiFonts.plainFont());
        game_over_name_Label.setText("Over");
        game_total_Panel.add(game_over_name_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 60, 20));

        game_under_name_Label.setFont(zentavan.UiFonts.plainFont());
        game_under_name_Label.setText("Under");
        game_total_Panel.add(game_under_name_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, 60, 20));

        game_over_TextField.setFont(zentavan.UiFonts.plainFont());
        game_total_Panel.add(game_over_TextField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 40, 90, -1));

        game_under_TextField.setFont(zentavan.UiFonts.plainFont());
        game_total_Panel.add(game_under_TextField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 60, 90, -1));

        jLabel4.setFont(zentavan.UiFonts.plainFont());
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Watch #");
        game_total_Panel.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, 90, -1));

        jLabel5.setFont(zentavan.UiFonts.plainFont());
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Current Best #");
        game_total_Panel.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 20, 120, -1));

        game_over_best_Label.setFont(zentavan.UiFonts.plainFont());
        game_over_best_Label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        game_over_best_Label.setText("jLabel4");
        game_total_Panel.add(game_over_best_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 40, 120, 20));

        game_under_best_Label.setFont(zentavan.UiFonts.plainFont());
        game_under_best_Label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        game_under_best_Label.setText("jLabel4");
        game_total_Panel.add(game_under_best_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 60, 120, 20));

        step3_Panel.add(game_total_Panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 420, 90));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quick Instructions:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, zentavan.UiFonts.plainFont()));

        jScrollPane3.setBorder(null);
        jScrollPane3.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane3.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Tahoma", 0, 11));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        // The instructions are static text; the area is disabled and unfocusable but keeps black
        // disabled text, so it reads like a label.
        jTextArea1.setText("Select the game for the Watch.\n\nSelect the Line-Type.\n\nEnter the desired number for the Game and/or Total.\n\nTo add another Watch, click Apply and select the game you want to add.\n\nClick Save to save changes and exit.  Click Apply to save changes without exiting.  Click Close to exit without saving.\n");
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setBorder(null);
        jTextArea1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTextArea1.setEnabled(false);
        jTextArea1.setFocusable(false);
        jTextArea1.setOpaque(false);
        jScrollPane3.setViewportView(jTextArea1);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
        );

        step3_Panel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 50, -1, 200));

        close_Button.setFont(zentavan.UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new OddsWatchFrameCloseRelay(this));
        step3_Panel.add(close_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 260, 60, -1));

        jLabel12.setFont(zentavan.UiFonts.plainFont());
        jLabel12.setText("(Use .5 for halves, e.g. 9.5)");
        step3_Panel.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 40, -1, 20));

        line_type_ComboBox.setFont(zentavan.UiFonts.plainFont());
        // The order of these three entries is the index into the best-line arrays and into
        // Line_Type.values(), so it must stay aligned with both.
        line_type_ComboBox.setModel(new DefaultComboBoxModel(new String[] {"Game", "1st Half", "2nd Half" }));
        line_type_ComboBox.addActionListener(new OddsWatchFrameLineTypeChangedRelay(this));
        step3_Panel.add(line_type_ComboBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 40, 130, -1));

        jLabel10.setFont(zentavan.UiFonts.plainFont());
        jLabel10.setText("Line-Type:");
        step3_Panel.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        game_side_apply_Button.setFont(zentavan.UiFonts.plainFont());
        game_side_apply_Button.setText("Apply");
        game_side_apply_Button.addActionListener(new OddsWatchFrameApplyRelay(this));
        step3_Panel.add(game_side_apply_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 260, 70, -1));

        save_Button.setFont(zentavan.UiFonts.plainFont());
        save_Button.setText("Save");
        save_Button.addActionListener(new OddsWatchFrameSaveAndCloseRelay(this));
        step3_Panel.add(save_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 260, -1, -1));

        delete_Button.setFont(zentavan.UiFonts.plainFont());
        delete_Button.setText("Delete");
        delete_Button.addActionListener(new OddsWatchFrameDeleteRelay(this));
        step3_Panel.add(delete_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, -1, -1));

        help_Button.setFont(zentavan.UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new OddsWatchActionListener(this));
        step3_Panel.add(help_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 260, -1, -1));

        game_number_TextField.addActionListener(new OddsWatchFrameGameNumberEnteredRelay(this));
        step3_Panel.add(game_number_TextField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 60, -1));

        go_Button.setText("Go");
        go_Button.addActionListener(new OddsWatchFrameGoRelay(this));
        step3_Panel.add(go_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 10, -1, -1));

        getContentPane().add(step3_Panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 660, 290));

        // pack sizes the frame to fit the 660 by 290 panel placed above.
        pack();
    }// </editor-fold>

    /**
     * Asks for confirmation only when the fields differ from the loaded entry; YES_OPTION and
     * OK_OPTION share the value 0, so Yes proceeds. Proceeding persists the settings' watch
     * entries without first applying the field edits, then hides the frame.
     */
    void windowClosing(java.awt.event.WindowEvent evt) {
        int ret = JOptionPane.OK_OPTION;
        if (hasChanges())
            ret = JOptionPane.showConfirmDialog(this, "Values changed, are you sure you want to close the Odds Watch window?", "Confirm", JOptionPane.YES_NO_OPTION);
        if (ret == JOptionPane.OK_OPTION) {
            Main.settings.saveOddsWatch();
            setVisible(false);
        }
    }

    /**
     * Same confirm-then-persist path as windowClosing, for the Close button.
     */
    void closeWindow(java.awt.event.ActionEvent evt) {
        int ret = JOptionPane.OK_OPTION;
        if (hasChanges())
            ret = JOptionPane.showConfirmDialog(this, "Values changed, are you sure you want to close the Odds Watch window?", "Confirm", JOptionPane.YES_NO_OPTION);
        if (ret == JOptionPane.OK_OPTION) {
            Main.settings.saveOddsWatch();
            setVisible(false);
        }
    }

    /**
     * Steps one entry up in the game list. The position comes from game_position rather than the
     * combo's selection. initialized is cleared so the selection change does not run gameChanged's
     * prompt and reload a second time, and loadGame restores it.
     */
    final void goPreviousGame(java.awt.event.ActionEvent evt) {
        int ret = JOptionPane.OK_OPTION;
        if (hasChanges())
            ret = JOptionPane.showConfirmDialog(this, "Values changed, are you sure you want to change to the previous game?", "Confirm", JOptionPane.YES_NO_OPTION);
        if (ret == JOptionPane.OK_OPTION) {
            DefaultComboBoxModel model = (DefaultComboBoxModel) game_ComboBox.getModel();
            int index = (Integer) game_position.get(game_number);
            if (index > 0) {
                initialized = false;
                game_ComboBox.setSelectedIndex(index - 1);
                zentavan.GameItem game_item = (zentavan.GameItem) model.getSelectedItem();
                // GameItem.index holds the event number, which becomes game_number before loadGame
                // reads it.
                game_number = game_item.index;
                loadGame();
            } else {
                JOptionPane.showMessageDialog(this, "Cannot go to previous game, already at the top.");
            }
        }
    }

    /**
     * Mirror of goPreviousGame; the last valid index is the model size minus 1.
     */
    final void goNextGame(java.awt.event.ActionEvent evt) {
        int ret = JOptionPane.OK_OPTION;
        if (hasChanges())
            ret = JOptionPane.showConfirmDialog(this, "Values changed, are you sure you want to change to the next game?", "Confirm", JOptionPane.YES_NO_OPTION);
        if (ret == JOptionPane.OK_OPTION) {
            DefaultComboBoxModel model = (DefaultComboBoxModel) game_ComboBox.getModel();
            int index = (Integer) game_position.get(game_number);
            if (index < model.getSize() - 1) {
                initialized = false;
                game_ComboBox.setSelectedIndex(index + 1);
                zentavan.GameItem game_item = (zentavan.GameItem) model.getSelectedItem();
                game_number = game_item.index;
                loadGame();
            } else {
                JOptionPane.showMessageDialog(this, "Cannot go to next game, already at the bottom.");
            }
        }
    }

    /**
     * Prompts only for a visible, fully loaded frame, so resets made by code while loading pass
     * straight through. On Yes the labels and fields switch to the new line type; on No the combo
     * goes back to the type last shown by showBestLines.
     */
    final void lineTypeChanged(java.awt.event.ActionEvent evt) {
        int ret = JOptionPane.OK_OPTION;
        if (isVisible() && initialized && hasChanges())
            ret = JOptionPane.showConfirmDialog(this, "Values changed, are you sure you want to change the line-type?", "Confirm", JOptionPane.YES_NO_OPTION);
        if (ret == JOptionPane.OK_OPTION) {
            showBestLines();
            loadWatchValues();
        } else {
            line_type_ComboBox.setSelectedIndex(current_line_type_index);
        }
    }

    /**
     * Ignored while loading or stepping games, because those paths clear initialized before
     * touching the combo. A null selection, as with an empty model, leaves everything as it is,
     * and on No the combo returns to current_game_index.
     */
    final void gameChanged(java.awt.event.ActionEvent evt) {
        if (initialized == false)
            return;
        int ret = JOptionPane.OK_OPTION;
        if (isVisible() && hasChanges())
            ret = JOptionPane.showConfirmDialog(this, "Values changed, are you sure you want to change to a different game?", "Confirm", JOptionPane.YES_NO_OPTION);
        if (ret == JOptionPane.OK_OPTION) {
            DefaultComboBoxModel model = (DefaultComboBoxModel) game_ComboBox.getModel();
            if (model.getSelectedItem() == null)
                return;

            zentavan.GameItem game_item = (zentavan.GameItem) model.getSelectedItem();
            game_number = game_item.index;
            // Keeps the number field in step with the combo before loading.
            game_number_TextField.setText("" + game_number);
            loadGame();
        } else {
            game_ComboBox.setSelectedIndex(current_game_index);
        }
    }

    /**
     * Reloading after the save makes the saved entry the new baseline, so hasChanges reports no
     * changes until the fields are edited again.
     */
    final void applyWatchValues(java.awt.event.ActionEvent evt) {
        saveWatchValues();
        loadWatchValues();
    }

    /**
     * Stores the fields in the settings map and hides the frame with no confirmation; unlike the
     * close handlers, this path does not call saveOddsWatch.
     */
    final void saveAndClose(java.awt.event.ActionEvent evt) {
        saveWatchValues();
        setVisible(false);
    }

    final void deleteWatch(java.awt.event.ActionEvent evt) {
        // Removes the watch for the current game and selected line type, rebuilds the watch list
        // frame from its entries, and hides this frame.
        int index = line_type_ComboBox.getSelectedIndex();        
        LineKey key = new LineKey(game_date, game_number, Line_Type.values()[index]);
        OddsWatch.removeWatch(key);
        SportFrame.setupOddsWatchListFrame.loadWatches();
        setVisible(false);
    }

    final void openHelp(java.awt.event.ActionEvent evt) {
        // Opens the session's help address in the system browser.
        BrowserLauncher.openURL(Main.session.helpUrl);
    }

    final void gameNumberEntered(java.awt.event.ActionEvent evt) {
        // The Enter key in the number field and the Go button both lead to find_game; in test mode
        // each logs which one fired.
        if (Main.testMode)
            System.out.println("SetupOddsWatchFrame.game_number_TextFieldActionPerformed:  processing");

        find_game();
    }

    final void goButtonClicked(java.awt.event.ActionEvent evt) {
        if (Main.testMode)
            System.out.println("SetupOddsWatchFrame.go_ButtonActionPerformed:  processing");

        find_game();
    }

    private javax.swing.JButton close_Button;
    private javax.swing.JButton delete_Button;
    private javax.swing.JComboBox game_ComboBox;
    private javax.swing.JTextField game_away_TextField;
    private javax.swing.JLabel game_away_best_Label;
    private javax.swing.JLabel game_away_name_Label;
    private javax.swing.JLabel game_away_number_Label;
    private javax.swing.JTextField game_home_TextField;
    private javax.swing.JLabel game_home_best_Label;
    private javax.swing.JLabel game_home_name_Label;
    private javax.swing.JLabel game_home_number_Label;
    private javax.swing.JTextField game_number_TextField;
    private javax.swing.JTextField game_over_TextField;
    private javax.swing.JLabel game_over_best_Label;
    private javax.swing.JLabel game_over_name_Label;
    private javax.swing.JLabel game_over_number_Label;
    private javax.swing.JPanel game_side_Panel;
    private javax.swing.JButton game_side_apply_Button;
    private javax.swing.JPanel game_total_Panel;
    private javax.swing.JTextField game_under_TextField;
    private javax.swing.JLabel game_under_best_Label;
    private javax.swing.JLabel game_under_name_Label;
    private javax.swing.JLabel game_under_number_Label;
    private javax.swing.JButton go_Button;
    private javax.swing.JButton help_Button;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JComboBox line_type_ComboBox;
    private javax.swing.JButton next_game_Button;
    private javax.swing.JButton previous_game_Button;
    private javax.swing.JButton save_Button;
    private javax.swing.JPanel step3_Panel;
    // End of variables declaration

    public JComboBox getLineTypeComboBox() {
        // Exposes the line-type combo; changing its selection from outside still runs
        // lineTypeChanged through its listener.
        return line_type_ComboBox;
    }
    
}

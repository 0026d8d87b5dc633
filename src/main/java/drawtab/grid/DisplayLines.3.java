/*
 * Applies incoming prop line and score updates to the shared store and the grid rows, then
 * schedules or performs redraws of the sport frames. updatePropLine fetches the previously held
 * line, logs the change, stores the new line and registers it with the changes tracker under
 * several display types before drawing it. moveGame recomputes a game row's started, expired and
 * suspended flags from server time and schedules a redraw and move timers. displayScore checks its
 * input and runs displayScoreForGame for the event number and for any mapped grid id, then
 * repaints every non-archive frame. displayScoreForGame walks the two team rows of a game, and for
 * rowType 5 the two rows after them, updating finished, postponed, halftime and period state,
 * posting messages and writing score and clock text; it leaves its last event and sport type in
 * the instance fields.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Score;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Sportsbook;
import com.valrofen.util.Utils;

import ui.AfterHalfTimeTask;
import ui.HalfTimeCounter;
import ui.RedrawSportFrameTask;

import drawtab.FrameType;
import drawtab.SportFrame;
import drawtab.TabGamePosition;
import java.util.Date;
import java.util.Objects;
import java.util.TreeSet;

import zentavan.Main;
import zentavan.MessagesThread;
import zentavan.ServerTime;

import setup.alerts.HalftimePanel;

import belbera.BelbeRa;

public class DisplayLines {
    boolean dirty;
    /**
     * Set from the event's sport type at the start of each displayScoreForGame call and read later
     * in the same call to choose the penalty text and the handling of the rows at numberId+2 and
     * numberId+3.
     */
    int rowType;
    /**
     * Holds the event last looked up by displayScoreForGame; it is overwritten on every call and
     * becomes null when the number has no event.
     */
    Event event;

    // Stores an updated prop item line, records its changes and redraws it.
    public void updatePropLine(boolean update_screen, Prop_Item_Line prop_item_line) {
        Sportsbook sportsbook;
        Prop_Item_Line old_prop_line;
        Prop_Item prop_item;
        Line_Type line_type;

        // Returns before anything is logged or stored when the line refers to an item the store
        // does not hold.
        prop_item = (Prop_Item) Main.gridModel.store.getPropItems().get(prop_item_line.getItemId());
        if (prop_item == null)
            return;
        // The previous line is fetched here, ahead of the store update below, so the changes frame
        // receives the line as it was held before this update; alternate lines use their own
        // lookup.
        if (prop_item_line.isAlternate() == false)
            old_prop_line = (Prop_Item_Line) Main.gridModel.store.getPropItemLines().findLine(prop_item_line.getSportsbookId(), prop_item_line.getItemId(), prop_item_line.getLineType(), false, prop_item_line.isMoneylineGroup(), false, false);
        else
            old_prop_line = (Prop_Item_Line) Main.gridModel.store.getPropItemLines().findAlternateLine(prop_item_line.getSportsbookId(), prop_item_line.getItemId(), prop_item_line.getLineType(), false, prop_item_line.isMoneylineGroup(), false, false);

        if (prop_item_line.isChanged() == true)
            Main.changesFrame.addChange(prop_item_line, old_prop_line);

        // The item is attached before the line is stored, so the stored line carries its item.
        prop_item_line.setPropItem(prop_item);
        int sportsbook_key = prop_item_line.getSportsbookId();
        sportsbook = (Sportsbook) Main.gridModel.store.getSportsbooks().get(sportsbook_key);
        // An unknown sportsbook ends the method before the store update, although a changed line
        // has already been sent to the changes frame above.
        if (sportsbook == null)
            return;
        Main.gridModel.store.getPropItemLines().update(prop_item_line);

        // pct mirrors isChanged and pet mirrors isAlternate; both are passed through to every
        // tracker registration below.
        boolean pct = prop_item_line.isChanged();
        boolean pet = prop_item_line.isAlternate();
        line_type = prop_item_line.getLineType();
        // A group-level entry, keyed by the item's group id, is registered only for changed or
        // alternate lines; moneyline-group lines use the ML_RL_PL_GL display type, all others
        // DEFAULT.
        if (pct || pet) {
            int ref = prop_item.getGroup().getId();
            Display_Type dt = prop_item_line.isMoneylineGroup() ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT;
            Main.belbeRa.addPropLine(ref, sportsbook_key, line_type, dt, pct, pet, prop_item_line);
        }

        // Item-level entries and the draw happen only while the main sport frame shows the DEFAULT
        // display type; in any other display type the line is stored but not drawn here.
        if (Main.sportFrame.display_type == Display_Type.DEFAULT) {
            Main.belbeRa.addPropLine(prop_item.getId(), sportsbook_key, line_type, Display_Type.DEFAULT, pct, pet, prop_item_line);
            Main.belbeRa.addPropLine(prop_item.getId(), sportsbook_key, line_type, Display_Type.SIDES_ONLY, pct, pet, prop_item_line);
            Main.belbeRa.addPropLine(prop_item.getId(), sportsbook_key, line_type, Display_Type.MONEYLINES, pct, pet, prop_item_line);
            // For an alternate line the same three display types are registered a second time with
            // the alternate flag false, so both the alternate and the regular slots of the tracker
            // get an entry.
            if (pet) {
                Main.belbeRa.addPropLine(prop_item.getId(), sportsbook_key, line_type, Display_Type.DEFAULT, pct, false, prop_item_line);
                Main.belbeRa.addPropLine(prop_item.getId(), sportsbook_key, line_type, Display_Type.SIDES_ONLY, pct, false, prop_item_line);
                Main.belbeRa.addPropLine(prop_item.getId(), sportsbook_key, line_type, Display_Type.MONEYLINES, pct, false, prop_item_line);
            }
            drawPropItem(Display_Type.DEFAULT, sportsbook, prop_item_line);
        }
    }

    /**
     * Refreshes a game row's status flags against server time and schedules a redraw;
     * original_live_line is only passed through to the redraw scheduler.
     */
    public void moveGame(int game_id, boolean original_live_line) {
        GridRow game_condensed;
        RowKey rowkey;

        GridBuilder gb = Main.gridModel.gridBuilder;
        Integer idx = (Integer)gb.getRowIndexes().get(game_id);
        // A game id with no row in the grid is ignored.
        if (idx == null)
            return;
        game_condensed = (GridRow)gb.getRows().get(idx);
        // The key is built only to ask hasImage whether this game currently has an image in the
        // grid.
        rowkey = new RowKey(6, game_id);

        Date valueDate = game_condensed.getStartDate();

        // Server time is used instead of the local clock, so the flags follow the server's view of
        // the start time.
        Date current_date = ServerTime.currentDate();
        long current_time = current_date.getTime();

        // Started once the start date is reached; because the current flag is part of the test, a
        // row that is started stays started even if the start date later moves forward.
        boolean time_to_play = (valueDate.compareTo(current_date) <= 0) || (game_condensed.isStarted() == true);
        // Expired once startDelay seconds have passed since the start, e.g. start 20:00:00 with
        // startDelay 30 expires at 20:00:30; like started, the flag never clears here once set.
        boolean time_to_play_2 = (valueDate.getTime() + (Main.session.startDelay * 1000) - current_time <= 0) || (game_condensed.isExpired() == true);
        // Unlike the other two flags this one is recomputed every call and is false once the game
        // has started. The millisecond gap is divided by 1000 with truncation, e.g. 119,900 ms to
        // start gives 119, which is below suspendSeconds 120 and suspends; 125,000 ms gives 125
        // and does not.
        boolean suspended = !time_to_play && Main.session.suspendEnabled && (valueDate.getTime() - current_time) / 1000 < Main.session.suspendSeconds;

        // Setters are called only when a flag actually changes.
        if (time_to_play != game_condensed.isStarted()) {
            game_condensed.setStarted(time_to_play);
        }

        if (time_to_play_2 != game_condensed.isExpired()) {
            game_condensed.setExpired(time_to_play_2);
        }

        if (suspended != game_condensed.isSuspended()) {
            game_condensed.setSuspended(suspended);
        }

        if (Main.testMode)
            System.out.println("DisplayLines.move_game:  Moving game " + game_condensed.getGameNumber() + " at " + Utils.formatTime(new Date()));

        // Redraws in 100 ms; the second argument is true when the row has an image or when redraw
        // or rotate settings are on and the game is visible. The label is built only in test mode.
        RedrawSportFrameTask.scheduleRedrawOptions(100, hasImage(rowkey) || ((Main.settings.redrawGames || Main.settings.rotateGames) && isVisible(game_condensed.getGameNumber())), Main.testMode ? "DisplayLines.move_game-" + game_id : null, original_live_line);
        gb.scheduleMoveTimers((Event)Main.gridModel.store.getEvents().get(game_condensed.getGameNumber()));
    }

    /*
    Repaints all sport frames except archive frames.
     */
    public static void repaintFrames() {
        int number_of_panes;
        SportFrame sp;
        number_of_panes = Main.sportFrames.size();
        for (int m = 0; m < number_of_panes; m++) {
            sp = (SportFrame)Main.sportFrames.get(m);
            // Archive frames are skipped.
            if (sp.frame_type == FrameType.ARCHIVE)
                continue;
            sp.getGridPanel().repaint();
        }
    }

    /**
     * Repaints one frame's grid panel without the archive check that repaintFrames applies.
     */
    public static void repaintFrame(SportFrame sp) {
        sp.getGridPanel().repaint();
    }

    /**
     * Applies one score update to every grid row showing the game and repaints the frames
     * afterwards.
     */
    public void displayScore(Event_Score event_score, Event_Team_Score[] score) {
        int number_id;

        // Missing input is logged outside test mode as well and aborts the whole update. The array
        // must hold at least two entries or the index checks throw.
        if (event_score == null) {
            System.out.println("DisplayLines: event_score is null");
            return;
        } else if (score[0] == null) {
            System.out.println("DisplayLines: event_team_score [0] is null for game " + event_score.getNumber());
            return;
        } else if (score[1] == null) {
            System.out.println("DisplayLines: event_team_score [1] is null for game " + event_score.getNumber());
            return;
        }
        number_id = event_score.getNumber();

        displayScoreForGame(event_score, score, number_id);

        // When the grid maps the event number to a positive second id, the same score is applied
        // to those rows as well, so both copies of the game show it.
        int in_game_number = Main.gridModel.gridBuilder.toGridId(number_id);
        if (Main.testMode)
            System.out.println("DisplayLines.display:  number (" + number_id + ") in-game number (" + in_game_number + ")");
        if (in_game_number > 0) {
            displayScoreForGame(event_score, score, in_game_number);
        }
        // Repaints unconditionally, in addition to any redraw displayScoreForGame has scheduled.
        repaintFrames();
    }

    /**
     * Updates the two team rows starting at numberId from one score message; it relies on the grid
     * numbering a game's rows consecutively from numberId.
     */
    public void displayScoreForGame(Event_Score event_score, Event_Team_Score[] score, int numberId) {
        if (numberId == 999985)
            System.out.println("dbeug");

        // The score is stored before the event lookup, so it is kept even when no event exists for
        // the number.
        Main.gridModel.store.getEventScores().put(numberId, event_score);
        event = (Event)Main.gridModel.store.getEvents().get(numberId);
        if (event == null) {
            if (Main.testMode)
                System.out.println("DisplayLines.display (score): event is null for game " + numberId);
            return;
        } else {
            if (Main.testMode)
                System.out.println("DisplayLines.display (score): processing score for game " + numberId);
        }

        // Stays 0 unless some visible state changes; any change sets 100 ms and leads to one
        // scheduled redraw at the end.
        int redraw_delay = 0;
        rowType = event.getSportType();
        int leagueId = event.getLeagueId();
        // A lone "." in status or clock means empty. Both getters are assumed to return non-null
        // text.
        String event_status = event_score.getStatus().trim();
        String event_time = event_score.getClock().trim();
        if (event_status.equals("."))
            event_status = "";
        if (event_time.equals("."))
            event_time = "";

        // Accumulates whether a changed field is visible and is passed to the redraw scheduler at
        // the end.
        boolean draw = false;
        GridBuilder gb = Main.gridModel.gridBuilder;

        // b = 0 is the first team row at numberId and b = 1 the second at numberId+1; each team
        // score is stored under its row number.
        for (int b = 0; b < 2; b++) {
            Main.gridModel.store.getTeamScores().put(numberId + b, score[b]);
            int rowNumber = numberId + b;

            Integer idx = (Integer)gb.getRowIndexes().get(rowNumber);
            // A missing row returns from the whole method, skipping the remaining row, the rows
            // handled for rowType 5 and the final redraw, even when the first pass already set
            // redraw_delay.
            if (idx == null)
                return;
            GridRow row = (GridRow)gb.getRows().get(idx);

            // Game is over, postponed or cancelled
            if (event_status.equalsIgnoreCase("Final") || event_status.equalsIgnoreCase("Win") || event_status.equalsIgnoreCase("Ret") ||event_status.equalsIgnoreCase("CNCLD") || event_status.equalsIgnoreCase("Action") || event_time.equalsIgnoreCase("Post") || event_time.equalsIgnoreCase("Win") || event_time.equalsIgnoreCase("Ret") || event_time.equalsIgnoreCase("Tie") || event_time.equalsIgnoreCase("DRAW")) {

                // The halftime counter is keyed by the second row, so it is stopped only on that
                // pass.
                if ((b == 1) && (Main.settings.useHalftimeCounter))
                    HalfTimeCounter.stop(rowNumber);

                // A "Post" clock marks the row postponed; any other final status clears a
                // postponed flag.
                if (event_time.equalsIgnoreCase("Post")) {
                    if (row.isPostponed() == false) {
                        row.setPostponed(true);
                        redraw_delay = 100;
                    }
                } else {
                    if (row.isPostponed()) {
                        row.setPostponed(false);
                        redraw_delay = 100;
                    }
                }

                // A final score ends halftime: unless the row is in-game its tracker lines move
                // from SECOND_HALF back to GAME, the game leaves halftimeGameIds whether in-game
                // or not, and its pending entry is removed when it passes the H0 filter.
                if (row.isHalftime()) {
                    row.setHalftime(false);
                    if (!row.isInGame())
                        Main.belbeRa.moveRow(row, Line_Type.SECOND_HALF, Line_Type.GAME);
                    Main.belbeRa.halftimeGameIds.remove(row.getGameNumber());
                    if (Main.pendingUpdate) {
                    	if (!row.isInGame() && !BelbeRa.isFiltered((TreeSet) Main.settings.filters.get("H0"), event)) {
                            Main.belbeRa.removePending(event.getId(), Main.pendingCount);
                            TabGamePosition.refreshHalftimePositions();
                        }
                    }
                    redraw_delay = 100;
                }
                // The isFinished guard makes the final handling, including the message, run once
                // per row even when the final score is pushed again.
                if (row.isFinished() == false) {
                    row.setFinished(true);
                    row.setEndDate(event_score.getUpdated());

                    // Run Move One Game Timers
                    if (Main.settings.moveFinalGames) {
                        if (((Main.settings.moveFinalGames) || (Main.settings.moveFinalGamesDelayed)) && (Main.settings.moveDelay > 0)) {
                            gb.scheduleMoveTimers(event);
                        } else {
                            redraw_delay = 100;
                        }
                    }
                    // Post the final score message
                    if (b == 0) {
                        String post_message;
                        int top_game_number;
                        // The pair's top number is its odd one, e.g. rowNumber 1001 gives 1001 and
                        // 1002 gives 1001; team names are read under the top number and the next
                        // one.
                        if (rowNumber % 2 == 1) {
                            top_game_number = rowNumber;
                        } else {
                            top_game_number = rowNumber - 1;
                        }
                        String side1 = ((Event_Team) Main.gridModel.store.getEventTeams().get(top_game_number)).getName();
                        String side2 = ((Event_Team) Main.gridModel.store.getEventTeams().get(top_game_number + 1)).getName();
                        int points1 = score[0].getPoints();
                        int points2 = score[1].getPoints();

                        if (event_time.equalsIgnoreCase("Post"))
                            post_message = "Postponed ";
                        else
                            post_message = "Final: ";
                        post_message = post_message + top_game_number + "/" + (top_game_number + 1) + " ";

                        String game_final = null;
                        // Special-sport leagues report comma-separated set scores, where a last
                        // entry starting with 'R' marks a retirement.
                        if (Main.isSpecialSport(leagueId)) {
                            String fs1 = score[0].getSetScores();
                            String fs2 = score[1].getSetScores();
                            if (fs1 == null && fs2 == null) {
                                game_final = null;
                            } else {
                                String[] f1 = (fs1 == null) ? new String[0] : fs1.split(",");
                                String[] f2 = (fs2 == null) ? new String[0] : fs2.split(",");

                                int f1_points = 0, f2_points = 0;
                                // Last-set points are compared only when both sides have a
                                // non-empty last entry that does not start with 'R'; otherwise
                                // both stay 0.
                                if (f2.length > 0 && f2[f2.length - 1].length() > 0 && f2[f2.length - 1].charAt(0) != 'R'
                                        && f1.length > 0 && f1[f1.length - 1].length() > 0 && f1[f1.length - 1].charAt(0) != 'R') {
                                    f1_points = Utils.parseIntSafe(f1[f1.length - 1]);
                                    f2_points = Utils.parseIntSafe(f2[f2.length - 1]);
                                }
                                // The first side wins when the second side retired or won fewer
                                // points in the last set, e.g. "6,4,7" against "3,6,5" gives
                                // "Final: 1001/1002 A def. B, 6-3, 4-6, 7-5". The loop reads f2 at
                                // every index of f1, so the second list needs at least as many
                                // entries.
                                if ((f2.length > 0 && f2[f2.length - 1].length() > 0 && f2[f2.length - 1].charAt(0) == 'R')
                                        || (f1_points > f2_points && (f1.length == 0 || f1[f1.length - 1].length() > 0 && f1[f1.length - 1].charAt(0) != 'R'))) {
                                    game_final = post_message + side1 + " def. " + side2;
                                    for (int n = 0; n < f1.length; n++)
                                        game_final += ", " + f1[n] + "-" + f2[n];
                                    if (f2.length > 0 && f2[f2.length - 1].length() > 0 && f2[f2.length - 1].charAt(0) == 'R')
                                        game_final += ", Ret.";
                                } else if (f2.length > 0 && f1.length == 0) {
                                    game_final = top_game_number + "/" + (top_game_number + 1) + " " + side2 + " / " + side1 + " " + f2[0];
                                } else {
                                    game_final = post_message + side2 + " def. " + side1;
                                    for (int n = 0; n < f2.length; n++)
                                        game_final += ", " + f2[n] + "-" + f1[n];
                                    if (f1.length > 0 && f1[f1.length - 1].length() > 0 && f1[f1.length - 1].charAt(0) == 'R')
                                        game_final += ", Ret.";
                                }
                            }
                        } else {
                            // Other sports list the higher score first; on a tie the second side
                            // comes first, e.g. 3 and 3 gives "Final: 1001/1002 B 3 - A 3".
                            if (points1 > points2)
                                game_final = post_message + side1 + " " + points1 + " - " + side2 + " " + points2;
                            else
                                game_final = post_message + side2 + " " + points2 + " - " + side1 + " " + points1;
                        }
                        // No message is posted when neither side reported set scores in a special
                        // sport.
                        if (game_final != null)
                            MessagesThread.addMessage(game_final);
                    }
                }
            } else {
                if (row.isPostponed()) {
                    row.setPostponed(false);
                    redraw_delay = 100;
                }
                // Clearing the finished state requests a redraw only when rotating, redrawing or
                // moving final games is enabled.
                if (row.isFinished()) {
                    row.setFinished(false);
                    row.setEndDate(null);
                    if (Main.settings.rotateGames || Main.settings.redrawGames || Main.settings.moveFinalGames)
                        redraw_delay = 100;
                }

                // Halftime checks
                if (event_time.equalsIgnoreCase("Half") && event_status.equalsIgnoreCase("Time")) {
                    if (Main.testMode)
                        System.out.println("DisplayLines.display (score): received HalfTime for game " + numberId);
                    // Halftime needs clock "Half" with status "Time", and the work runs only on
                    // the transition into halftime. Rows that are not in-game are recorded in
                    // halftimeGameIds and their tracker lines move from GAME to SECOND_HALF.
                    if (row.isHalftime() == false) {
                        row.setHalftime(true);
                        row.setBeforeHalftime(false);
                        if (!row.isInGame()) {
                            Main.belbeRa.halftimeGameIds.add(row.getGameNumber());
                            Main.belbeRa.moveRow(row, Line_Type.GAME, Line_Type.SECOND_HALF);
                        }
                        redraw_delay = 100;

                        if (isVisible(row.getGameNumber()))
                            draw = true;

                        // The first row posts the half-time message and plays the halftime panel
                        // for the game; the second row starts the counter and adds the pending
                        // entry, so each happens once per game.
                        if (b == 0) {
                            int game_number;
                            if (rowNumber % 2 == 1) {
                                game_number = rowNumber;
                            } else {
                                game_number = rowNumber - 1;
                            }
                            String side1 = ((Event_Team) Main.gridModel.store.getEventTeams().get(game_number)).getName();
                            String side2 = ((Event_Team) Main.gridModel.store.getEventTeams().get(game_number + 1)).getName();
                            int points1 = score[0].getPoints();
                            int points2 = score[1].getPoints();
                            String ht_message = "Half-Time: " + game_number + "/" + (game_number + 1) + " ";
                            if (points1 > points2)
                                ht_message += side1 + " " + points1 + " - " + side2 + " " + points2;
                            else
                                ht_message += side2 + " " + points2 + " - " + side1 + " " + points1;
                            MessagesThread.addMessage(ht_message);

                            SportFrame.setupSoundsAndAlertsFrame.halftime_panel.playForGame(game_number);
                            // A halftimeTime of 0 means unset; an already set value is kept, so
                            // the first halftime report wins.
                            if (row.getHalftimeTime() == 0)
                                row.setHalftimeTime(event_score.getUpdated().getTime());
                            else if (Main.testMode)
                                System.out.println("DisplayLines.display (score):  ht_time already set to " + row.getHalftimeTime() + " for game " + row.getGameNumber() + " (" + row.getDescription() + ")");

                        } else {
                            if (row.getHalftimeTime() == 0)
                                row.setHalftimeTime(event_score.getUpdated().getTime());
                            else if (Main.testMode)
                                System.out.println("DisplayLines.display (score):  ht_time already set to " + row.getHalftimeTime() + " for game " + row.getGameNumber() + " (" + row.getDescription() + ")");

                            if (Main.settings.useHalftimeCounter) {
                                // The counter length is taken from the row's league; the league
                                // must exist in the store.
                                HalfTimeCounter.start(numberId + b, score[b].getTimestamp().getTime(), ((League)Main.gridModel.store.getLeagues().get(Integer.valueOf(row.getLeagueId()))).getPeriodLength(), "Time");

                            }

                            // A pending entry is added only for rows that are not in-game and pass
                            // the H0 filter, mirroring the removal when halftime ends.
                            if (Main.pendingUpdate && !row.isInGame()) {
                                if (!BelbeRa.isFiltered((TreeSet) Main.settings.filters.get("H0"), event)) {
                                    Main.belbeRa.addPending(event.getId(), Main.pendingCount);
                                    TabGamePosition.refreshHalftimePositions();
                                    }
                                }

                        }
                    }
                } else if (row.isHalftime()) {
                    // On leaving halftime the after-halftime task is scheduled once for games
                    // moved to the top, provided the delay is positive; the afterHalftime flag
                    // stops repeat scheduling.
                    if (HalftimePanel.isMovedToTop(row.getGameNumber())) {
                        if ((Main.settings.afterHalftimeDelay > 0) && (!row.isAfterHalftime())) {
                            if (Main.testMode)
                                System.out.println("Game after halftime triggered for game " + row.getGameNumber());
                            row.setAfterHalftime(true);
                            AfterHalfTimeTask.schedule(row.getGameNumber(), Main.settings.afterHalftimeDelay);
                        }
                    }
                    redraw_delay = 100;

                    row.setHalftime(false);
                    if (!row.isInGame()) {
                        Main.belbeRa.moveRow(row, Line_Type.SECOND_HALF, Line_Type.GAME);
                        Main.belbeRa.halftimeGameIds.remove(row.getGameNumber());
                    }
                    if (Main.pendingUpdate) {
                    	if (!row.isInGame() && !BelbeRa.isFiltered((TreeSet) Main.settings.filters.get("H0"), event)) {
                            Main.belbeRa.removePending(event.getId(), Main.pendingCount);
                            TabGamePosition.refreshHalftimePositions();
                        }
                    }
                    if ((b == 1) && (Main.settings.useHalftimeCounter))
                            HalfTimeCounter.stop(rowNumber);
                } else if (row.getLeagueId() == 7) {
                    if (event_time.equalsIgnoreCase("End")) {
                        // An "End" clock in a period below 3 marks the period end when not yet
                        // marked or when the period number changed, e.g. a row marked in period 1
                        // that gets "End" for period 2 is marked again and its counter restarted
                        // with the status text.
                        if ((row.getPeriod() < 3) && (!row.isPeriodEnd() || (row.getPeriod() != event_score.getPeriod()))) {
                            row.setPeriodEnd(true);
                            if ((b == 1) && (Main.settings.useHalftimeCounter))
                                HalfTimeCounter.start(rowNumber, score[b].getTimestamp().getTime(), ((League)Main.gridModel.store.getLeagues().get(Integer.valueOf(7))).getPeriodLength(), event_status);
                            redraw_delay = 100;
                        }
                    } else if ((b == 1) && (Main.settings.useHalftimeCounter)) {
                        if (row.isPeriodEnd()) {
                            HalfTimeCounter.stop(rowNumber);
                            row.setPeriodEnd(false);
                            redraw_delay = 100;
                        }
                    }
                    // The period is stored after the checks, so the comparison above sees the
                    // previous period.
                    row.setPeriod(event_score.getPeriod());
                } else if (HalftimePanel.isMovedToTop(row.getGameNumber()) && (Main.settings.beforeHalftimeSeconds > 0) && (event_time.length() == 5) && !row.isBeforeHalftime() && (event_status.equalsIgnoreCase("1st H") || (event_status.equalsIgnoreCase("2nd Q")))) {
                    String[] time_parsed = event_time.split(":");
                    if (time_parsed.length == 2) {
                        int minutes = Utils.parseIntSafe(time_parsed[0]);
                        int seconds = Utils.parseIntSafe(time_parsed[1]);
                        if ((minutes * 60 + seconds) <= Main.settings.beforeHalftimeSeconds) {
                            if (Main.testMode)
                                System.out.println("Game before halftime triggered for game " + row.getGameNumber());
                            row.setBeforeHalftime(true);
                            row.setHalftimeTime(event_score.getUpdated().getTime());
                            redraw_delay = 100;
                        }
                    }
                }
            }
            // Special sports with set scores show the set string in field 8 in place of the score
            // and clock.
            String tnd = score[b].getSetScores();
            if (Main.isSpecialSport(leagueId) && tnd != null) {
                String sds = row.getText(0, 8);
                // Only a switch between empty and non-empty text requests a redraw; changes within
                // non-empty text do not.
                if (((sds == null) || (sds.length() == 0)) && tnd.length() > 0 || (tnd.length() == 0) && (sds != null) && sds.length() > 0) {
                    redraw_delay = 100;
                    draw = true;
                }
                row.setText(0, 8, tnd);
                row.setTextTime(0, 8, Long.valueOf(score[b].getTimestamp().getTime()));
            } else {
                // Negative points display as blank.
                int score_int = score[b].getPoints();
                String score_string = (score_int >= 0) ? "" + score_int : "";
                // The first row shows the clock and the second the status, so the pair reads clock
                // above status.
                String time_display = ((b == 0) ? event_time : event_status);
                String sds = row.getText(0, 7);
                if (!score_string.equals(sds)) {
                    if (((sds == null) || (sds.length() == 0)) && score_string.length() > 0 || (score_string.length() == 0) && (sds != null) && sds.length() > 0) {
                        redraw_delay = 100;
                        draw = true;
                    }
                    row.setText(0, 7, score_string);
                    row.setTextTime(0, 7, Long.valueOf(score[b].getTimestamp().getTime()));
                }

                if (!time_display.equals(row.getText(0, 8))) {
                    String old_time_display = row.getText(0, 8);
                    if (((old_time_display == null) || (old_time_display.length() == 0)) && time_display.length() > 0 || (time_display.length() == 0) && (old_time_display != null) && old_time_display.length() > 0)
                        redraw_delay = 100;
                    // "Pending" is shown blank, but the comparison above uses the raw text, so
                    // each Pending update rewrites the blank field.
                    row.setText(0, 8, ("Pending".equals(time_display)) ? "" : time_display);
                    row.setTextTime(0, 8, Long.valueOf(event_score.getUpdated().getTime()));
                }
            }

            // The row counts as scored when any clock or status text is present or either side has
            // points.
            if (((event_time.length() > 0) || (event_status.length() > 0)) || (score[0].getPoints() > 0) || (score[1].getPoints() > 0)) {
                row.setHasScore(true);
            } else {
                row.setHasScore(false);
            }

            // The period suffix is added only to the text checked for visibility, not to the row's
            // stored text.
            String bottom_row_text = row.getText(0, 8);
            if ((row.getLeagueId() == 7) && Main.settings.useHalftimeCounter && (row.getPeriod() < 3) && bottom_row_text.equals("End")) {
                bottom_row_text = bottom_row_text + " " + row.getPeriod() + Utils.ordinalSuffix(row.getPeriod()); // ordinal
            }

            // Penalty shootout scores
            if ((rowType == 5) && ((event_score.getPeriod() == 4))) {
                // Penalty text replaces field 8 only when both sides report a count other than -1,
                // and its text time is left unchanged.
                if ((b == 0) && (score[0].getPenalties() != -1) && (score[1].getPenalties() != -1))
                    row.setText(0, 8, "PK   (" + score[0].getPenalties() + ")");
                if ((b == 1) && (score[0].getPenalties() != -1) && (score[1].getPenalties() != -1))
                    row.setText(0, 8, "Final(" + score[1].getPenalties() + ")");
            }

            // A redraw is drawn when the score field, the bottom field or an image on the row is
            // visible.
            boolean regularScore = isFieldVisible(GridRow.Field_Type.STATIC, 7, rowNumber, row.getText(0, 7), row.getTextTime(0, 7));
            boolean bottom = isFieldVisible(GridRow.Field_Type.STATIC, 8, rowNumber, bottom_row_text, row.getTextTime(0, 8));
            boolean next_line_prop_flashing = hasVisibleImage(rowNumber);
            draw = (draw) || bottom || regularScore || next_line_prop_flashing;
        }

        // For sport type 5 the rows at numberId+2 and numberId+3 follow the game's final,
        // postponed and halftime state.
        if (rowType == 5) {
            if (numberId == 999985)
                System.out.println("dbeug");
            boolean changed = false;

            int rowNumber = numberId;
            Integer idx = (Integer)gb.getRowIndexes().get(rowNumber);
            if (idx == null)
                return;
            GridRow row = (GridRow)gb.getRows().get(idx);

            for (int pp = 2; pp < 4; pp++) {
                Integer idx2 = (Integer)gb.getRowIndexes().get(numberId + pp);
                // The loop stops at the first missing row.
                if (idx2 == null)
                    break;
                GridRow rowProp = (GridRow)gb.getRows().get(idx2);
                // Final scores mark these rows finished on every call, with no guard and no
                // message, and clear halftime, recording the change.
                if (event_status.equalsIgnoreCase("Final") || event_status.equalsIgnoreCase("Win") || event_status.equalsIgnoreCase("Ret") ||event_status.equalsIgnoreCase("CNCLD") || event_status.equalsIgnoreCase("Action") || event_time.equalsIgnoreCase("Post") || event_time.equalsIgnoreCase("Win") || event_time.equalsIgnoreCase("Ret") || event_time.equalsIgnoreCase("Tie") || event_time.equalsIgnoreCase("DRAW")) {
                    if (event_time.equalsIgnoreCase("Post"))
                        rowProp.setPostponed(true);
                    else
                        if (rowProp.isPostponed()) {
                            rowProp.setPostponed(false);
                        }

                    rowProp.setFinished(true);
                    rowProp.setEndDate(event_score.getUpdated());

                    if (rowProp.isHalftime()) {
                        rowProp.setHalftime(false);
                        changed = true;
                    }
                } else {

                    // The postponed flag is cleared only while the first game row is not
                    // postponed.
                    if (row != null && !row.isPostponed()) {
                        rowProp.setPostponed(false);
                        redraw_delay = 100;
                    }

                    if (rowProp.isFinished()) {
                        rowProp.setFinished(false);
                        rowProp.setEndDate(null);
                        redraw_delay = 100;
                    }

                    // Field 8 of these rows is reset to a single space with time 0 on every
                    // non-final update, or to empty when the status is "Pending".
                    rowProp.setText(0, 8, " ");
                    rowProp.setTextTime(0, 8, Long.valueOf(0));
                    isFieldVisible(GridRow.Field_Type.STATIC, 8, numberId + pp, rowProp.getText(0, 8), rowProp.getTextTime(0, 8));

                    // Halftime checks
                    if (event_time.equalsIgnoreCase("Half") && event_status.equalsIgnoreCase("Time")) {
                        // Halftime transitions here only set flags and mark the change; no tracker
                        // moves, messages or counters run for these rows.
                        if (rowProp.isHalftime() == false) {
                            rowProp.setHalftime(true);
                            rowProp.setBeforeHalftime(false);
                            changed = true;
                            rowProp.setHalftimeTime(event_score.getUpdated().getTime());
                        }
                    } else if (rowProp.isHalftime()) {
                        rowProp.setHalftime(false);
                        if (!rowProp.isInGame())
                            changed = true;
                    } else if (HalftimePanel.isMovedToTop(rowProp.getGameNumber())) {
                        // Game Before Halftime
                        if ((Main.settings.beforeHalftimeSeconds > 0) && (event_time.length() == 5) && !rowProp.isBeforeHalftime() && (event_status.equalsIgnoreCase("1st H") || (event_status.equalsIgnoreCase("2nd Q")))) {
                            String[] time_parsed = event_time.split(":");
                            if (time_parsed.length == 2) {
                                int minutes = Utils.parseIntSafe(time_parsed[0]);
                                int seconds = Utils.parseIntSafe(time_parsed[1]);
                                if ((minutes * 60 + seconds) <= Main.settings.beforeHalftimeSeconds) {
                                    if (Main.testMode)
                                        System.out.println("Game before halftime triggered for game " + rowProp.getGameNumber());
                                    rowProp.setBeforeHalftime(true);
                                    rowProp.setHalftimeTime(event_score.getUpdated().getTime());
                                    redraw_delay = 100;
                                    draw = true;
                                }
                            }
                        }
                    }
                    if (Objects.equals("Pending", event_status)) {
                        rowProp.setPostponed(false);
                        rowProp.setText(0, 8, "");
                        rowProp.setTextTime(0, 8, Long.valueOf(0));
                        isFieldVisible(GridRow.Field_Type.STATIC, 8, numberId + pp, rowProp.getText(0, 8), rowProp.getTextTime(0, 8));
                    }
                }

            }

            // Halftime positions are refreshed once after both rows, and only while pending
            // updates are on.
            if (Main.pendingUpdate && changed) {
                TabGamePosition.refreshHalftimePositions();
            }
        }

        // At most one redraw is scheduled per call; the label is built only in test mode.
        if (redraw_delay > 0) {
            if (Main.testMode) {
                RedrawSportFrameTask.scheduleRedraw(redraw_delay, (draw && (redraw_delay > 0)), "DisplayLines.display (score-" + numberId + ")");
            } else {
                RedrawSportFrameTask.scheduleRedraw(redraw_delay, (draw && (redraw_delay > 0)), null);
            }
        }
    }
}

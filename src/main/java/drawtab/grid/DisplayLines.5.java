/*
 * Decides, for each incoming total, spread or moneyline quote, whether it forms a middle with
 * another sportsbook's quote for the same event, and sends an alert when it does. It keeps the
 * latest quote of each sportsbook in sorted per-event sets held in static maps on MiddleAlert.
 * checkMiddleAlert screens team lines for finished, started or wrong-period events and then hands
 * off to checkSpreadAlert or checkMoneylineAlert, while checkTotalAlert does the same screening
 * for totals itself. Each check requires the sportsbook to pass one of the two filters,
 * matchesDdFilter_SPET or matchesDeFilter_SPET. It then takes the first matching rule from
 * Main.settings.middleAlerts, league rules before sport rules, under Settings.middleLock's read
 * lock. A matching rule either stores the quote and compares it with the other stored quotes, or
 * removes that sportsbook's stored quote. isFieldVisible is a separate helper that asks the
 * regular sport frames whether a cell is drawn.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Score;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;

import drawtab.FrameType;
import drawtab.SportFrame;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import middle.AlertEntry;
import middle.AlertSet;
import middle.LineKey;
import middle.MiddleAlert;
import middle.MiddleAlertKey;
import middle.MiddleAlertQueue;
import zentavan.Main;
import zentavan.ServerTime;
import settings.Settings;

public class DisplayLines {

    boolean dirty;
    League league;

    /**
     * Handles one total (over/under) quote. It screens the event, picks the first rule that fits,
     * and then either stores the quote and looks for over and under middles against other
     * sportsbooks, or removes the sportsbook's earlier quote. It returns silently for a null
     * event, a final score, a wrong period, an unfiltered sportsbook or an empty rule list.
     */
    public static void checkTotalAlert(Event_Line line) {

        // Totals only

        //**************************************************
        // Quickly return if game is over
        //**************************************************

        Event event = line.getEvent();
        if (event == null)
            return;

        // Scores are keyed by event number; an event with no score entry is treated as not final
        // and goes on to the period checks.
        Event_Score event_score = (Event_Score) Main.gridModel.data.scores().get(event.getNumber());

        // If event is final score, don't display
        if (event_score != null && event_score.getFinalScore() == true)
            return;

        // After the two scans at most one flag is set, because every branch that sets one also
        // breaks. alert stores and compares the quote, clear removes the sportsbook's stored
        // quote, and both false leaves the stored sets untouched.
        boolean alert = false;
        boolean clear = false;

        MiddleAlert match = null;

        Line_Type line_type = line.getLineType();
        // An event counts as started only when its start time is strictly before the server clock;
        // a start equal to the current time is still "not started".
        boolean is_started = event.getStartTime().compareTo(ServerTime.currentDate()) < 0;

        // Net effect: a started event passes only with a SECOND_HALF line whose period is at most
        // half the league's periods. A not-started event passes with any line type except
        // SECOND_HALF. With 4 periods, half is 2, so period 3 returns. Integer division makes 3
        // periods give 1. A not-started in-game GAME line skips the checks entirely.
        if (!is_started && line_type == Line_Type.GAME && event.isInGame() == true) {
            // Regular line of an in-game event that has not started: no period checks
        } else {
            League league = (League) Main.gridModel.data.leagues().get(event.getLeagueId());

            // A missing league or missing score disables only the period test; a started
            // non-second-half line still returns through the second clause.
            if ((is_started && league != null && event_score != null && event_score.getPeriod() > league
                    .periods() / 2) || (is_started && line_type != Line_Type.SECOND_HALF) || (!is_started && line_type == Line_Type.SECOND_HALF)) {
                // Started events: only second-half lines, and not past half of the league's periods
                // Events not yet started: no second-half lines
                return;
            }
        }

        float new_value = line.getLineValue();
        int new_over_money = line.getOverMoney();
        int new_under_money = line.getUnderMoney();
        Date start_date = event.getStartDate();
        int event_number = line.getGameNumber();
        int subleague_id = line.getEvent().getSubleagueId();
        int league_id = line.getEvent().getLeagueId();
        // The sport id comes from the league table, because rules are keyed by sport as well as
        // league.
        int sport_id = ((League) Main.gridModel.data.leagues().get(league_id)).getSportId();
        int sportsbook_id = line.getLineNumber();

        // Check whether this sportsbook passes either middle-alert sportsbook filter
        boolean dd = matchesDdFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);
        // de is also used later when deciding whether to send. Suppose the sportsbook passes only
        // the dd filter and the points map is not empty. Its quote is still stored and compared,
        // but a middle is sent only when the other sportsbook passes the points filter.
        boolean de = matchesDeFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);

        // Only run the following if this sportsbook passes at least one filter
        if (de || dd) {

            // Scan for a matching league rule
            ReentrantReadWriteLock.ReadLock lock = Settings.middleLock.readLock();
            // The read lock covers only the walk over middleAlerts. The second scan takes it
            // again, so the rule list may change between the two scans.
            lock.lock();
            try {
                // The early breaks below rely on middleAlerts iterating in ascending sport id and,
                // within a sport, ascending league id. With any other order, later matching rules
                // would be skipped.
                Iterator iter = Main.settings.middleAlerts.iterator();
                while (iter.hasNext()) {
                    match = (MiddleAlert) iter.next();

                    boolean game_is_in_game = false;
                    Line_Type match_line_type = match.key.lineType;
                    // A TEAM_TOTAL rule applies to in-game events and is compared as a GAME line.
                    // Every other rule applies only to events that are not in-game.
                    if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                        game_is_in_game = true;
                        match_line_type = Line_Type.GAME;
                    }

                    if (game_is_in_game != event.isInGame())
                        continue;

                    // Once the rule's sport id passes this event's sport, no later rule can match,
                    // so the scan stops.
                    if (match.key.sportId > sport_id) {
                        break;
                    }

                    if (match.key.sportId == sport_id && match.key.leagueId > league_id) {
                        break;
                    }

                    // Only rules for exactly this league are considered here; sport-wide matching
                    // happens in the second scan.
                    if (match.key.leagueId == league_id) {
                        if (match_line_type != line_type) {
                            continue;
                        }

                        if (match.key.alertType == MiddleAlertKey.Type.TOTAL) {
                            // Unless allLines is set, the total must lie inside the inclusive
                            // range. For example, lowerBound 200 and upperBound 230 accept 215.5
                            // and 230 but not 230.5.
                            if (match.allLines || (match.lowerBound <= new_value && new_value <= match.upperBound)) {
                                // With ignoreMoneyLimit, a quote whose over and under prices are
                                // both below moneyLimit in magnitude is removed rather than
                                // stored. With limit 150, -110/-110 clears, while -180/+160 goes
                                // on to the alert path.
                                if (match.ignoreMoneyLimit && Math.abs(new_over_money) < match.moneyLimit && Math.abs(new_under_money) < match.moneyLimit) {
                                    clear = true;
                                    break;
                                } else {
                                    // A total of zero or below is treated as even or incomplete
                                    // and removes the sportsbook's stored quote.
                                    if (new_value <= 0) {
                                        // Ignore middle alerts if line is even or incomplete
                                        clear = true;
                                        break;
                                    } else {
                                        // Ignore moneys of zero -- no middles
                                        if (new_over_money == 0 || new_under_money == 0) {
                                            clear = true;
                                            break;
                                        }
                                    }

                                    // The first rule that fits decides the outcome; later rules
                                    // are never consulted for this quote.
                                    alert = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } finally {
                // Releasing in finally keeps the read lock from being held past an exception
                // thrown inside the scan.
                lock.unlock();
            }

            // Scan for a sport-wide rule if no league rule matched
            if (!alert && !clear) {
                // Runs only when no league rule decided the outcome. It accepts the first rule
                // whose sport id matches, whatever its league id, so a rule written for another
                // league of the same sport can also apply here.
                lock = Settings.middleLock.readLock();
                lock.lock();
                try {
                    Iterator iter = Main.settings.middleAlerts.iterator();
                    while (iter.hasNext()) {
                        match = (MiddleAlert) iter.next();

                        boolean game_is_in_game = false;
                        Line_Type match_line_type = match.key.lineType;
                        if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                            game_is_in_game = true;
                            match_line_type = Line_Type.GAME;
                        }

                        if (game_is_in_game != event.isInGame())
                            continue;

                        if (match.key.sportId > sport_id) {
                            break;
                        }

                        // No league check here, unlike the first scan; the sport-id break above
                        // still ends the scan early.
                        if (match.key.sportId == sport_id) {
                            if (match_line_type != line_type) {
                                continue;
                            }

                            if (match.key.alertType == MiddleAlertKey.Type.TOTAL) {
                                if (match.allLines || (match.lowerBound <= new_value && new_value <= match.upperBound)) {
                                    if (match.ignoreMoneyLimit && Math.abs(new_over_money) < match.moneyLimit && Math.abs(new_under_money) < match.moneyLimit) {
                                        clear = true;
                                        break;
                                    } else {
                                        if (new_value <= 0) {
                                            // Ignore middle alerts if line is even or incomplete
                                            clear = true;
                                            break;
                                        } else {
                                            // Ignore moneys of zero -- no middles
                                            if (new_over_money == 0 || new_under_money == 0) {
                                                clear = true;
                                                break;
                                            }
                                        }

                                        alert = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }

            // match is reassigned on every iteration, so it is null only when middleAlerts was
            // empty. Otherwise it holds the last rule examined, and that rule is used below only
            // when alert or clear was set.
            if (match == null) {
                if (Main.debug)
                    System.out.println("DisplayLines.check_middle_alert (Event_Line):  value is null");
                return;
            }

            if (alert) {
                // over and under start from the same formatted total and differ only in the price
                // suffix added below.
                String over = MiddleAlert.format_line(new_value, false);
                String under = over;

                // A suffix is added only when either price differs from -110, and then both sides
                // get one. With total 8.5, over -105 and under -115, over becomes the formatted
                // total plus "o-105" and under becomes it plus "u-115". Positive prices get a "+".
                if (new_over_money != -110 || new_under_money != -110) {
                    over += "o";
                    if (new_over_money < 0)
                        over += new_over_money;
                    else if (new_over_money > 0) {
                        over += "+" + new_over_money;

                    } else
                        over += "ev";

                    under += "u";
                    if (new_under_money < 0)
                        under += new_under_money;
                    else if (new_under_money > 0)
                        under += "+" + new_under_money;
                    else
                        under += "ev";
                }

                // The key uses the rule's line type, so a quote matched by a TEAM_TOTAL rule goes
                // into a different set than one matched by a GAME rule.
                LineKey key = new LineKey(match.key.lineType, start_date, event_number);

                AlertSet alert_set = (AlertSet) MiddleAlert.alertsById.get(key);

                // Has this event come up before? then compare against its lines and add this one
                if (alert_set != null) {

                    // Drop the earlier entry of this sportsbook
                    for (AlertEntry entry : (TreeSet<AlertEntry>) alert_set.entries) {
                        // Keeps one entry per sportsbook: its previous quote is removed first. The
                        // loop breaks immediately after remove, so the set is not iterated any
                        // further after being modified.
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }

                    // The new entry is added only after both comparison loops, so it is never
                    // compared with itself.
                    AlertEntry new_entry = new AlertEntry(new_value, sportsbook_id, over, under);

                    // Compare the new line with the other lines, lowest first
                    for (AlertEntry entry : (TreeSet<AlertEntry>) alert_set.entries) {
                        // Don't alert if same sportbook
                        if (entry.lineNumber == sportsbook_id)
                            continue;

                        // For an in-game event a GAME line is reported to the alert sender as
                        // TEAM_TOTAL; this only changes what is passed to send_total_alert.
                        if (line_type == Line_Type.GAME && event.isInGame() == true) {
                            line_type = Line_Type.TEAM_TOTAL;
                        }

                        // Check here for middles
                        // Compare two lines for over middle
                        float diff = new_entry.lineValue - entry.lineValue;
                        // The break relies on ascending order: once one stored total is too close,
                        // every higher one is closer still. With pointDifference 1.5 and a new
                        // total of 9.5, stored 7.5 gives 2.0 and is checked, while stored 8.5
                        // gives 1.0 and stops the loop.
                        if (diff < match.pointDifference)
                            break;

                        // A pointsLimit of 0 means no upper cap; otherwise the gap must not exceed
                        // it, so a limit of 3 rejects a gap of 3.5.
                        if (match.pointsLimit == 0 || diff <= match.pointsLimit) {
                            boolean accept = false;
                            // When the points map is empty every pair passes. Otherwise at least
                            // one of the two sportsbooks must be in the points filter; the inner
                            // condition below applies the same rule again.
                            if (Main.settings.middleSportsbookPoints.isEmpty()) {
                                accept = true;
                            } else if (matchesDeFilter_SPET(subleague_id, league_id, sport_id, new_entry.lineNumber)) {
                                accept = true;
                            } else if (matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber)) {
                                accept = true;
                            }

                            if (accept) {

                                // Skip suppressed or expiring games
                                if (!(MiddleAlertQueue.suppressedTotalGames.contains(event_number))
                                        && MiddleAlertQueue.expiringTotalAlerts.get(event_number) == null) {
                                    // Events in the suppressed set or with a pending expiring
                                    // alert send nothing, but the new quote is still stored after
                                    // the loops. The lower total is passed first.
                                    if (de || Main.settings.middleSportsbookPoints.isEmpty()
                                            || matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber))
                                        MiddleAlert.send_total_alert(event_number, line_type, entry, new_entry);
                                }
                            }
                        }
                    }

                    // Compare the new line with the other lines, highest first
                    for (Iterator iter = alert_set.entries.descendingIterator(); iter.hasNext();) {
                        // The second pass walks from the highest stored total down, looking for
                        // stored totals above the new one.
                        AlertEntry entry = (AlertEntry) iter.next();

                        if (entry.lineNumber == sportsbook_id)
                            continue;

                        if (line_type == Line_Type.GAME && event.isInGame() == true) {
                            line_type = Line_Type.TEAM_TOTAL;
                        }

                        // Check here for middles
                        // Compare two lines for under middle
                        float diff = entry.lineValue - new_entry.lineValue;
                        // Same break rule mirrored. With a new total of 7.5, stored 9.5 gives 2.0;
                        // once a stored total is within pointDifference, all lower ones are too.
                        if (diff < match.pointDifference)
                            break;

                        if (match.pointsLimit == 0 || diff <= match.pointsLimit) {
                            boolean accept = false;
                            if (Main.settings.middleSportsbookPoints.isEmpty()) {
                                accept = true;
                            } else if (matchesDeFilter_SPET(subleague_id, league_id, sport_id, new_entry.lineNumber)) {
                                accept = true;
                            } else if (matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber)) {
                                accept = true;
                            }

                            if (accept) {

                                if (!(MiddleAlertQueue.suppressedTotalGames.contains(event_number))
                                        && MiddleAlertQueue.expiringTotalAlerts.get(event_number) == null) {
                                    // Here the new quote is the lower total, so it is passed
                                    // first, matching the order used in the first pass.
                                    if (de || Main.settings.middleSportsbookPoints.isEmpty()
                                            || matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber))
                                        MiddleAlert.send_total_alert(event_number, line_type, new_entry, entry);
                                }
                            }
                        }
                    }

                    // The quote is stored even when no middle was sent, so later quotes from other
                    // sportsbooks are compared against it.
                    alert_set.entries.add(new_entry);
                } else {

                    // The first quote stored for this key is not compared with anything; it is
                    // only stored, and the method returns.
                    alert_set = new AlertSet();
                    alert_set.type = MiddleAlertKey.Type.TOTAL;
                    alert_set.entries.add(new AlertEntry(new_value, sportsbook_id, over, under));

                    MiddleAlert.alertsById.put(key, alert_set);
                    return;
                }
            } else if (clear) {
                // Iterate through list and remove this bookmaker from the sorted alert list

                LineKey key = new LineKey(match.key.lineType, start_date, event_number);
                // The set is looked up under the matched rule's line type. A quote stored under
                // another rule's line type stays where it is.
                AlertSet alert_set = (AlertSet) MiddleAlert.alertsById.get(key);

                if (alert_set != null) {

                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        // Each sportsbook has at most one entry, so the first match is the only
                        // one, and breaking right after remove ends the iteration.
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for team spread and moneyline quotes. It applies the same final-score and period
     * screening as checkTotalAlert and then hands off by line kind. It returns early for team
     * totals, a null team or a null event.
     */
    public static void checkMiddleAlert(Event_Team_Line line) {

        // Team totals are not handled on this path.
        if (line.isTeamTotal())
            return;

        //**************************************************
        // Quickly return if game is over
        //**************************************************

        Event_Team game_team;
        Event event;

        game_team = line.getTeam();
        if (game_team == null)
            return;

        event = game_team.getEvent();
        if (event == null)
            return;

        // As with totals, an event without a score entry is not treated as final.
        Event_Score event_score = (Event_Score) Main.gridModel.data.scores().get(event.getNumber());

        // If event is final score, don't display
        if (event_score != null && event_score.getFinalScore() == true)
            return;

        //**************************************************

        Line_Type line_type = line.getLineType();
        boolean is_started = event.getStartTime().compareTo(ServerTime.currentDate()) < 0;

        // Same screening as for totals. A started event passes only with a SECOND_HALF line in the
        // first half of the league's periods, and a not-started event passes with any line type
        // but SECOND_HALF.
        if (!is_started && line_type == Line_Type.GAME && event.isInGame() == true) {
            // Regular line of an in-game event that has not started: no period checks
        } else {
            League league = (League) Main.gridModel.data.leagues().get(event.getLeagueId());

            if ((is_started && league != null && event_score != null && event_score.getPeriod() > league
                    .periods() / 2) || (is_started && line_type != Line_Type.SECOND_HALF) || (!is_started && line_type == Line_Type.SECOND_HALF)) {
                // Started events: only second-half lines, and not past half of the league's periods
                // Events not yet started: no second-half lines
                return;
            }
        }

        // Check if this is spread or moneyline and run the appropriate code
        if (line.isML()) {
            // Neither handler repeats the null, final-score or period checks, so calling them
            // directly skips that screening.
            checkMoneylineAlert(line);
        } else {
            checkSpreadAlert(line);
        }
    }

    // Checks spreads for alerts
    public static void checkSpreadAlert(Event_Team_Line line) {

        // Precondition: the line's team and that team's event are non-null, because they are
        // dereferenced without checks; checkMiddleAlert ensures this.
        Event_Team game_team = line.getTeam();
        Event event = game_team.getEvent();

        Line_Type line_type = line.getLineType();

        Date start_date = event.getStartDate();
        int event_number = event.getNumber();

        int new_money = line.getMoney();
        float new_value = line.getLineValue();

        // Suppress -9999 lines
        if (new_value == -9999)
            return;

        boolean alert = false, clear = false;

        // Spread quotes are stored in alertsByGame, one set per team line number and rule line
        // type.
        TreeMap<LineKey, AlertSet> alerts = MiddleAlert.alertsByGame;
        MiddleAlert match = null;
        MiddleAlertKey.Type alert_type = MiddleAlertKey.Type.POINTSPREAD;

        int subleague_id = line.getTeam().getEvent().getSubleagueId();
        int league_id = line.getTeam().getEvent().getLeagueId();
        int sport_id = ((League) Main.gridModel.data.leagues().get(league_id)).getSportId();
        int sportsbook_id = line.getLineNumber();

        // Check whether this sportsbook passes either middle-alert sportsbook filter
        boolean dd = matchesDdFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);
        // As for totals, de also governs sending: with a non-empty points map, a middle is sent
        // only if this sportsbook or the other one passes the points filter.
        boolean de = matchesDeFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);

        // Only run the following if this sportsbook passes at least one filter
        if (de || dd) {

            // Scan for a matching league rule
            ReentrantReadWriteLock.ReadLock lock = Settings.middleLock.readLock();
            lock.lock();
            try {
                Iterator iter = Main.settings.middleAlerts.iterator();
                while (iter.hasNext()) {
                    match = (MiddleAlert) iter.next();

                    boolean game_is_in_game = false;
                    Line_Type match_line_type = match.key.lineType;
                    if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                        game_is_in_game = true;
                        match_line_type = Line_Type.GAME;
                    }

                    if (game_is_in_game != event.isInGame())
                        continue;

                    if (match.key.sportId > sport_id) {
                        break;
                    }

                    if (match.key.sportId == sport_id && match.key.leagueId > league_id) {
                        break;
                    }

                    if (match.key.leagueId == league_id) {
                        if (match_line_type != line_type)
                            continue;

                        if (match.key.alertType == MiddleAlertKey.Type.POINTSPREAD) {
                            // The range is given from lowerBound down to upperBound and mirrored
                            // for the other side. With lowerBound -3 and upperBound -7, spreads
                            // from -7 to -3 and from 3 to 7 pass, while -2.5 and 7.5 do not.
                            if (match.allLines || (match.lowerBound >= new_value && new_value >= match.upperBound || -match.lowerBound <= new_value
                                    && new_value <= -match.upperBound)) {
                                // Unlike totals, the price is compared without taking its absolute
                                // value, so with limit -150 a price of -180 clears and -110 does
                                // not.
                                if (match.ignoreMoneyLimit && new_money < match.moneyLimit) {
                                    clear = true;
                                    break;
                                } else {
                                    // A zero price removes the sportsbook's stored quote instead
                                    // of storing it.
                                    if (new_money == 0) {
                                        clear = true;
                                        break;
                                    }

                                    alert = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } finally {
                lock.unlock();
            }

            // Scan for a sport-wide rule if no league rule matched
            if (!clear && !alert) {
                lock = Settings.middleLock.readLock();
                lock.lock();
                try {
                    Iterator iter = Main.settings.middleAlerts.iterator();
                    while (iter.hasNext()) {
                        match = (MiddleAlert) iter.next();

                        boolean game_is_in_game = false;
                        Line_Type match_line_type = match.key.lineType;
                        if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                            game_is_in_game = true;
                            match_line_type = Line_Type.GAME;
                        }

                        if (game_is_in_game != event.isInGame())
                            continue;

                        if (match.key.sportId > sport_id) {
                            break;
                        }

                        if (match.key.sportId == sport_id) {
                            if (match_line_type != line_type)
                                continue;

                            if (match.key.alertType == MiddleAlertKey.Type.POINTSPREAD) {
                                if (match.allLines || (match.lowerBound >= new_value && new_value >= match.upperBound || -match.lowerBound <= new_value
                                        && new_value <= -match.upperBound)) {
                                    if (match.ignoreMoneyLimit && new_money < match.moneyLimit) {
                                        clear = true;
                                        break;
                                    } else {
                                        if (new_money == 0) {
                                            clear = true;
                                            break;
                                        }

                                        alert = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }

            // match is null only when the rule list was empty.
            if (match == null)
                return;

            if (alert) {
                // Add this bookmaker to the sorted alert list and check it against the other team's lines

                int alert_number = line.getGameNumber();
                // Only the price is appended, with no over/under letter. -105 adds "-105", 100
                // adds "ev", and +120 adds "+120"; -110 adds nothing.
                String over = MiddleAlert.format_line(new_value, true);
                int money = line.getMoney();
                if (money != -110) {
                    if (money < 0)
                        over += money;
                    else {
                        if (money == 100)
                            over += "ev";
                        else
                            over += "+" + money;
                    }
                }

                // Each team has its own set, keyed by the team line's game number rather than the
                // event number.
                LineKey key = new LineKey(match.key.lineType, start_date, alert_number);

                AlertSet alert_set = alerts.get(key);

                // Has this event come up before? then compare against the other team and add this line
                if (alert_set != null) {

                    // One entry per sportsbook: the old quote of this sportsbook is removed before
                    // the new one is added.
                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }

                    // Alert set of the other team
                    LineKey new_key = new LineKey(match.key.lineType, start_date, alert_number == (event_number) ? event_number + 1
                            : event_number);
                    // The two sides are numbered event_number and event_number+1. For event 501, a
                    // quote on 501 is compared with set 502, and a quote on 502 is compared with
                    // set 501.
                    AlertSet new_alert_set = alerts.get(new_key);

                    // Get the new alert we are putting into the set
                    AlertEntry new_entry = new AlertEntry(new_value, sportsbook_id, over);

                    // If the other team has no stored quotes yet, the new quote is only stored.
                    if (new_alert_set != null) {

                        // Compare this line with the other team's lines, highest first
                        for (Iterator iter = new_alert_set.entries.descendingIterator(); iter.hasNext();) {
                            AlertEntry entry = (AlertEntry) iter.next();
                            // Quotes from the same sportsbook are never paired.
                            if (entry.lineNumber == sportsbook_id)
                                continue;

                            if (line_type == Line_Type.GAME && event.isInGame() == true) {
                                line_type = Line_Type.TEAM_TOTAL;
                            }

                            // Check here for middles
                            float diff = new_value + entry.lineValue;
                            // The gap is the sum of the two spreads, for example +3.5 against -2.5
                            // gives 1.0. Walking from the highest stored value down makes the sums
                            // shrink, so the first one below pointDifference ends the loop.
                            if (diff < match.pointDifference)
                                break;

                            // A pointsLimit of 0 leaves the sum uncapped; otherwise sums above it
                            // are skipped without ending the loop.
                            if (match.pointsLimit != 0 && !(diff <= match.pointsLimit))
                                continue;

                            // With a non-empty points map, a pair is skipped when neither this
                            // sportsbook nor the other passes the points filter.
                            if (!de && !Main.settings.middleSportsbookPoints.isEmpty()
                                    && !matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber))
                                continue;

                            // A suppressed or expiring event sends nothing, but the new quote is
                            // still stored below.
                            if (!(MiddleAlertQueue.suppressedSpreadGames.contains(event_number))
                                    && MiddleAlertQueue.expiringSpreadAlerts.get(event_number) == null) {

                                // If difference is <= 2, ignore middles but keep inserting into alert list
                                boolean send = true;
                                // With a small required gap, pairs where one spread is exactly 1
                                // and the other is 0, 0.5 or 1 are not sent. These values are
                                // exact in float, so == is reliable.
                                if (match.pointDifference <= 2) {
                                    // If new line is 1 and the other is 0, 0.5 or 1, don't send middle
                                    if (new_value == 1) {
                                        if (entry.lineValue == 0 || entry.lineValue == 0.5 || entry.lineValue == 1)
                                            send = false;
                                    } else {
                                        // Treat as lower line
                                        if (entry.lineValue == 1) {
                                            if (new_value == 0 || new_value == 0.5 || new_value == 1)
                                                send = false;
                                        }
                                    }
                                }

                                if (send) {

                                    // The quote for the team numbered event_number is always
                                    // passed first, whichever side just changed.
                                    if (alert_number == (event_number))
                                        MiddleAlert.send_alert(event_number, line_type, new_entry, entry, alert_type);
                                    else
                                        MiddleAlert.send_alert(event_number, line_type, entry, new_entry, alert_type);
                                }
                            }
                        }

                    }

                    // Stored whether or not anything was sent, so later quotes from the other team
                    // can pair with it.
                    alert_set.entries.add(new_entry);
                } else {

                    // The team's first stored quote is not compared with the other team's set;
                    // comparison starts with its next quote.
                    alert_set = new AlertSet();
                    alert_set.type = alert_type;
                    alert_set.entries.add(new AlertEntry(new_value, sportsbook_id, over));

                    // Put the bookmaker into the hash map
                    alerts.put(key, alert_set);
                    return;
                }
            } else if (clear) {
                // Iterate through list and remove this bookmaker from the sorted alert list

                int alert_number = line.getGameNumber();

                // Removes the sportsbook's quote only from this team's set under the matched
                // rule's line type.
                LineKey key = new LineKey(match.key.lineType, start_date, alert_number);
                AlertSet alert_set = alerts.get(key);

                if (alert_set != null) {

                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }
                }
            }
        }
    }

    // Checks moneylines for alerts
    public static void checkMoneylineAlert(Event_Team_Line line) {

        // Same flow as checkSpreadAlert but for moneylines: the price itself is the value, and
        // quotes are stored in alertsByLine. The same non-null team and event precondition
        // applies.
        Event_Team game_team = line.getTeam();
        Event event = game_team.getEvent();

        Line_Type line_type = line.getLineType();

        Date start_date = event.getStartDate();
        int event_number = event.getNumber();

        int new_money = line.getMoney();
        // The price doubles as the line value, so the range, gap and sort order all work on
        // prices.
        float new_value = new_money;

        // Suppress -9999 lines
        if (new_value == -9999)
            return;

        boolean alert = false, clear = false;

        // Moneyline quotes use their own map, so they never pair with spreads.
        TreeMap<LineKey, AlertSet> alerts = MiddleAlert.alertsByLine;
        MiddleAlert match = null;
        MiddleAlertKey.Type alert_type = MiddleAlertKey.Type.MONEYLINE;

        int subleague_id = line.getTeam().getEvent().getSubleagueId();
        int league_id = line.getTeam().getEvent().getLeagueId();
        int sport_id = ((League) Main.gridModel.data.leagues().get(league_id)).getSportId();
        int sportsbook_id = line.getLineNumber();

        // Check whether this sportsbook passes either middle-alert sportsbook filter
        boolean dd = matchesDdFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);
        boolean de = matchesDeFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);

        // Only run the following if this sportsbook passes at least one filter
        if (de || dd) {

            // Scan for a matching league rule
            ReentrantReadWriteLock.ReadLock lock = Settings.middleLock.readLock();
            lock.lock();
            try {

                Iterator iter = Main.settings.middleAlerts.iterator();
                while (iter.hasNext()) {
                    match = (MiddleAlert) iter.next();

                    boolean game_is_in_game = false;
                    Line_Type match_line_type = match.key.lineType;
                    if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                        game_is_in_game = true;
                        match_line_type = Line_Type.GAME;
                    }

                    if (game_is_in_game != event.isInGame())
                        continue;

                    if (match.key.sportId > sport_id) {
                        break;
                    }

                    if (match.key.sportId == sport_id && match.key.leagueId > league_id) {
                        break;
                    }

                    if (match.key.leagueId == league_id) {
                        if (match_line_type != line_type)
                            continue;

                        if (match.key.alertType == MiddleAlertKey.Type.MONEYLINE) {
                            // The mirrored range applies to prices: lowerBound -150 and upperBound
                            // -300 accept -300 to -150 and +150 to +300.
                            if (match.allLines || (match.lowerBound >= new_value && new_value >= match.upperBound || -match.lowerBound <= new_value
                                    && new_value <= -match.upperBound)) {
                                if (match.ignoreMoneyLimit && new_money < match.moneyLimit) {
                                    clear = true;
                                    break;
                                } else {
                                    if (new_money == 0) {
                                        clear = true;
                                        break;
                                    }

                                    alert = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } finally {
                lock.unlock();
            }

            // Scan for a sport-wide rule if no league rule matched
            if (!clear && !alert) {
                lock = Settings.middleLock.readLock();
                lock.lock();
                try {
                    Iterator iter = Main.settings.middleAlerts.iterator();
                    while (iter.hasNext()) {
                        match = (MiddleAlert) iter.next();

                        boolean game_is_in_game = false;
                        Line_Type match_line_type = match.key.lineType;
                        if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                            game_is_in_game = true;
                            match_line_type = Line_Type.GAME;
                        }

                        if (game_is_in_game != event.isInGame())
                            continue;

                        if (match.key.sportId > sport_id) {
                            break;
                        }

                        if (match.key.sportId == sport_id) {
                            if (match_line_type != line_type)
                                continue;

                            if (match.key.alertType == MiddleAlertKey.Type.MONEYLINE) {
                                if (match.allLines || (match.lowerBound >= new_value && new_value >= match.upperBound || -match.lowerBound <= new_value
                                        && new_value <= -match.upperBound)) {
                                    if (match.ignoreMoneyLimit && new_money < match.moneyLimit) {
                                        clear = true;
                                        break;
                                    } else {
                                        if (new_money == 0) {
                                            clear = true;
                                            break;
                                        }

                                        alert = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }

            if (match == null)
                return;

            if (alert) {
                // Add this bookmaker to the sorted alert list and check it against the other team's lines

                int alert_number = line.getGameNumber();
                // Only the formatted price is shown; no suffix is appended here.
                String over = MiddleAlert.format_line(new_value, true);

                LineKey key = new LineKey(match.key.lineType, start_date, alert_number);

                AlertSet alert_set = alerts.get(key);

                // Has this event come up before? then compare against the other team and add this line
                if (alert_set != null) {

                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }

                    // Alert set of the other team
                    LineKey new_key = new LineKey(match.key.lineType, start_date, alert_number == (event_number) ? event_number + 1
                            : event_number);
                    // Same pairing of event_number with event_number+1 as for spreads.
                    AlertSet new_alert_set = alerts.get(new_key);

                    // The new alert we are putting into the set
                    AlertEntry new_entry = new AlertEntry(new_value, sportsbook_id, over);

                    if (new_alert_set != null) {

                        // Compare this line with the other team's lines, highest first
                        for (Iterator iter = new_alert_set.entries.descendingIterator(); iter.hasNext();) {
                            AlertEntry entry = (AlertEntry) iter.next();
                            if (entry.lineNumber == sportsbook_id)
                                continue;

                            if (line_type == Line_Type.GAME && event.isInGame() == true) {
                                line_type = Line_Type.TEAM_TOTAL;
                            }

                            // Check here for middles
                            float diff = new_value + entry.lineValue;
                            // The gap is the sum of the two prices, so +150 against -130 gives 20.
                            // The descending walk makes sums shrink, and the first sum below
                            // pointDifference stops the loop.
                            if (diff < match.pointDifference)
                                break;

                            if (match.pointsLimit != 0 && !(diff <= match.pointsLimit))
                                continue;

                            if (!de && !Main.settings.middleSportsbookPoints.isEmpty()
                                    && !matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber))
                                continue;

                            // Moneylines use the spread suppression and expiry sets, so
                            // suppressing an event's spreads also suppresses its moneyline alerts.
                            // There is no small-gap exception here.
                            if (!(MiddleAlertQueue.suppressedSpreadGames.contains(event_number))
                                    && MiddleAlertQueue.expiringSpreadAlerts.get(event_number) == null) {
                                if (alert_number == (event_number))
                                    MiddleAlert.send_alert(event_number, line_type, new_entry, entry, alert_type);
                                else
                                    MiddleAlert.send_alert(event_number, line_type, entry, new_entry, alert_type);
                            }
                        }
                    }

                    // Stored after the comparison, replacing the sportsbook's earlier price
                    // removed above.
                    alert_set.entries.add(new_entry);
                } else {

                    // The first stored price for a team is not compared with the other team's
                    // prices.
                    alert_set = new AlertSet();
                    alert_set.type = alert_type;
                    alert_set.entries.add(new AlertEntry(new_value, sportsbook_id, over));

                    // Put the bookmaker into the hash map
                    alerts.put(key, alert_set);
                    return;
                }
            } else if (clear) {
                // Iterate through list and remove this bookmaker from the sorted alert list

                int alert_number = line.getGameNumber();

                LineKey key = new LineKey(match.key.lineType, start_date, alert_number);
                AlertSet alert_set = alerts.get(key);

                if (alert_set != null) {

                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as any REGULAR sport frame's drawCell returns true for the field; other
     * frame types are never asked. Returns false when there are no frames.
     */
    public static boolean isFieldVisible(GridRow.Field_Type type, int event_number, int sportsbook_id, String value, long rotation) {

        boolean rc = false;
        SportFrame frame;

        for (int i = 0, n = Main.sportFrames.size(); i < n; i++) {
            frame = (SportFrame) Main.sportFrames.get(i);

            // Only regular frames are consulted; the loop stops at the first frame that answers
            // true.
            if (frame.frame_type == FrameType.REGULAR) {
                if (DisplayLines.drawCell(frame, type, event_number, sportsbook_id, null, null, false, value, rotation)) {
                    rc = true;
                    break;
                }
            }
        }
        return rc;
    }

    // Looks up the sportsbook filter by sub-league, then league, then sport, then the "S0" default
    public static boolean matchesDdFilter_SPET(int subleague_id, int league_id, int sport_id, int sportsbook_id) {

        // Only the most specific filter that exists is consulted. If a sub-league set exists
        // without this sportsbook, the result is false even when the league or sport set contains
        // it.
        boolean pass = false;

        // Keys are a letter plus an id: "G" for sub-league, "L" for league, "S" for sport, and
        // "S0" as the last fallback. Sub-league 12 looks up "G12" first.
        String name = "G" + subleague_id;
        TreeSet<Integer> filter_points = (TreeSet<Integer>) Main.settings.middleSportsbooks.get(name);

        if (filter_points == null) {
            name = "L" + league_id;
            filter_points = (TreeSet<Integer>) Main.settings.middleSportsbooks.get(name);

            if (filter_points == null) {
                name = "S" + sport_id;
                filter_points = (TreeSet<Integer>) Main.settings.middleSportsbooks.get(name);

                if (filter_points == null)
                    filter_points = (TreeSet<Integer>) Main.settings.middleSportsbooks.get("S0");
            }
        }

        // With no set at any level the sportsbook fails, so in that case checks pass only through
        // the other filter.
        if (filter_points != null && filter_points.contains(sportsbook_id))
            pass = true;

        return pass;
    }

    // Return true if this sportsbook is in the point filter for the sub-league, league or sport
    public static boolean matchesDeFilter_SPET(int subleague_id, int league_id, int sport_id, int sportsbook_id) {

        // Same fallback chain as matchesDdFilter_SPET, read from middleSportsbookPoints; callers
        // also use its result to decide whether a found middle is sent.
        boolean pass = false;

        String name = "G" + subleague_id;
        TreeSet<Integer> filter_points = (TreeSet<Integer>) Main.settings.middleSportsbookPoints.get(name);

        if (filter_points == null) {
            name = "L" + league_id;
            filter_points = (TreeSet<Integer>) Main.settings.middleSportsbookPoints.get(name);

            if (filter_points == null) {
                name = "S" + sport_id;
                filter_points = (TreeSet<Integer>) Main.settings.middleSportsbookPoints.get(name);

                if (filter_points == null)
                    filter_points = (TreeSet<Integer>) Main.settings.middleSportsbookPoints.get("S0");
            }
        }

        // Fails when no set exists at any level. Callers treat an entirely empty points map
        // separately and let every pair through.
        if (filter_points != null && filter_points.contains(sportsbook_id))
            pass = true;

        return pass;
    }

}

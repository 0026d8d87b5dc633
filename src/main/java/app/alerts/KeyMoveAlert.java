/*
 * Turns a settings string from the server into per-code alert rules, and decides whether a game's
 * total or side has moved far enough across sportsbooks to raise an alert. parseSettings reads
 * each code's entry into an AlertSettings, builds a KeyMoveAlert for sport codes S0 to S5 and for
 * every other code, and passes the map to SetupKeyMoveAlertsFrame.encodeSettings. checkTotalMove
 * and checkSideMove pick a rule from SportFrame.keyMoves.data and record the moving line in a
 * LineHistory stored per game number and line type. Once the cooldown has passed and
 * meetsThreshold holds, they show an HTML notice. Both check methods read and write the keyMoves
 * maps only while holding SportFrame.boxscoreLock.
 */
package app.alerts;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Service;
import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.util.Date;
import java.util.TreeMap;
import java.util.TreeSet;

import notices.Notices;

import zentavan.LinesServer;
import zentavan.Main;
import zentavan.OddsLineView;
import zentavan.ServerTime;

import setup.SetupKeyMoveAlertsFrame;

public class KeyMoveAlert {
    public boolean enabled;
    /**
     * Sportsbook ids that meetsThreshold requires to be present in the history; when this set is
     * empty, any book counts. It also decides which history rows the alert HTML lists.
     */
    public TreeSet lineIds = new TreeSet();
    /**
     * Extra sportsbook ids accepted as triggers beside lineIds. parseSettings fills only this set
     * from the settings text.
     */
    public TreeSet altLineIds = new TreeSet();
    /**
     * Least number of history entries, one per book, needed before an alert can fire.
     */
    public int minCount = 0;
    /**
     * Window in seconds passed to LineHistory.add, which trims entries older than this.
     */
    public int windowSecs = 0;
    /**
     * Least gap between two alerts from one history, in seconds. The checks multiply it by 1000 to
     * compare with millisecond times.
     */
    public long cooldownSecs = 0L;
    /**
     * Least point move on a spread that qualifies; 0 turns the point test off.
     */
    public float minSideDiff;
    /**
     * Least money shift for a spread whose points held or dropped; 0 turns this test off.
     */
    public int minPointDiff;
    /**
     * Upper bound on the spread point move; 0 means no upper bound.
     */
    public float maxSideDiff;
    public float minTotalDiff;
    /**
     * Least over or under money shift for a total whose points did not move the other way; 0 turns
     * this test off.
     */
    public int minTotalPoints;
    public float maxTotalDiff;
    /**
     * Moneyline shift bounds, in money with the 100 offset removed. minMoney must be positive for
     * the test to run, and a maxMoney of 0 means no upper bound.
     */
    public int minMoney;
    public int maxMoney;
    public String durationText;
    public String spreadText;
    public String totalText;
    public String lastBetText;
    public String lastStateText;

    // format: enabled&code=id,id,...|value,value,...&code=...
    public static String parseSettings(String serverRequest) {
        // Keyed by code such as "S0"; each value is the AlertSettings parsed from that code's
        // entry.
        TreeMap loadedSettings = new TreeMap();
        if (serverRequest != null && serverRequest.length() > 0) {
            // The enabled flag runs up to the first separator, and a non-empty string without that
            // separator makes substring throw. The flag is written to Main.settings before
            // anything else, so a false flag switches alerts off and the method returns null.
            int ampFound = serverRequest.indexOf(38);
            Main.settings.keyMoveAlertsEnabled = Utils.parseBoolean(serverRequest.substring(0, ampFound));
            String s2 = serverRequest.substring(ampFound + 1);
            if (Main.settings.keyMoveAlertsEnabled && s2.length() > 0) {
                String[] settingsStrings = s2.split("&");
                // settingsStrings and arrstring are the same array, so each entry is cut down in
                // place as its code and id list are taken off.
                String[] arrstring = settingsStrings;
                int n = arrstring.length;
                for (int i = 0; i < n; ++i) {
                    String pairStr;
                    int equalIndex;
                    AlertSettings as = new AlertSettings();
                    // An entry such as "S0=1,2|4,15,..." gives code "S0", ids "1,2" and data
                    // "4,15,...". Each entry needs both separators, or substring throws.
                    // equalIndex is reused to hold the second separator's position.
                    String code = arrstring[i].substring(0, equalIndex = arrstring[i].indexOf(61));
                    arrstring[i] = arrstring[i].substring(equalIndex += 1);
                    pairStr = arrstring[i].substring(0, equalIndex = arrstring[i].indexOf(124));
                    arrstring[i] = arrstring[i].substring(equalIndex += 1);
                    String[] leagueIDStrings = pairStr.split(",");
                    int n2 = leagueIDStrings.length;
                    for (int j = 0; j < n2; ++j) {
                        as.lineIds.add(Utils.parseIntSafe(leagueIDStrings[j]));
                    }
                    String[] dataStrings = arrstring[i].split(",");
                    // All twelve values must be present. With eleven or fewer, every field takes
                    // the defaults in the else branch, so parsed and default values are never
                    // mixed.
                    if (dataStrings.length > 11) {
                        as.minCount = Utils.parseIntSafe(dataStrings[0]);
                        as.windowSecs = Utils.parseIntSafe(dataStrings[1]);
                        as.cooldownText = dataStrings[2];
                        as.sideMinText = dataStrings[3];
                        as.totalMinText = dataStrings[4];
                        as.moneyMinText = dataStrings[5];
                        as.moneyMaxText = dataStrings[6];
                        as.moneyExtraText = dataStrings[7];
                        as.sideMaxText = dataStrings[8];
                        as.totalMaxText = dataStrings[9];
                        as.moneyMinHighText = dataStrings[10];
                        as.moneyMaxHighText = dataStrings[11];
                    } else {
                        // The defaults ask for 4 books within 15 seconds, a "5.0" minute cooldown,
                        // 1.0 point moves and money thresholds of 5 and 10.
                        as.minCount = 4;
                        as.windowSecs = 15;
                        as.cooldownText = "5.0";
                        as.sideMinText = "1.0";
                        as.totalMinText = "1.0";
                        as.moneyMinText = "5";
                        as.moneyMaxText = "10";
                        as.moneyExtraText = "10";
                        as.sideMaxText = "1.0";
                        as.totalMaxText = "1.0";
                        as.moneyMinHighText = "0.5";
                        as.moneyMaxHighText = "0.5";
                    }
                    // This call must come after the field assignments above, since parseFields
                    // reads every text field.
                    as.parseFields();
                    loadedSettings.put(code, as);
                }
                TreeMap alertSettings = new TreeMap();
                // Builds one alert for each sport code S0 to S5. A sport with no entry of its own
                // borrows S0's settings, and if S0 is also missing that sport gets no alert.
                for (int i = 0; i <= 5; ++i) {
                    String code = "S" + i;
                    AlertSettings as = (AlertSettings)loadedSettings.get(code);
                    if (as == null) {
                        as = (AlertSettings)loadedSettings.get("S0");
                    }
                    if (as == null) continue;
                    KeyMoveAlert alert = new KeyMoveAlert();
                    alert.enabled = true;
                    alert.minCount = as.minCount;
                    alert.windowSecs = as.windowSecs;
                    alert.durationText = as.cooldownText;
                    // The ids go into altLineIds, so lineIds stays empty on the alert built here.
                    for (int sid : (TreeSet<Integer>)as.lineIds) {
                        alert.altLineIds.add(sid);
                    }
                    // The sport index decides which texts feed spreadText and totalText, or
                    // minMoney.
                    switch (i) {
                        case 0: 
                        case 1: {
                            alert.spreadText = as.sideMinText;
                            alert.totalText = as.sideMaxText;
                            break;
                        }
                        case 2: {
                            alert.spreadText = as.totalMinText;
                            alert.totalText = as.totalMaxText;
                            break;
                        }
                        case 3: {
                            alert.minMoney = Utils.parseIntSafe(as.moneyMinText);
                            alert.totalText = as.totalMaxText;
                            break;
                        }
                        case 4: {
                            alert.minMoney = Utils.parseIntSafe(as.moneyMaxText);
                            alert.totalText = as.moneyMaxHighText;
                            break;
                        }
                        case 6: {
                            alert.minMoney = Utils.parseIntSafe(as.moneyExtraText);
                            alert.totalText = "None";
                            break;
                        }
                    }
                    // The min thresholds are parsed from the chosen texts. The max limits are set
                    // to 0, which the check methods treat as no upper bound.
                    alert.minSideDiff = Utils.parseFloatSafe(alert.spreadText);
                    alert.minTotalDiff = Utils.parseFloatSafe(alert.totalText);
                    alert.maxSideDiff = 0.0f;
                    alert.maxTotalDiff = 0.0f;
                    alert.lastBetText = "None";
                    alert.lastStateText = "None";
                    alertSettings.put(code, alert);
                }
                // A second pass over codes not starting with 'S'. Each code takes its sport from
                // the league whose id follows the first letter, so "L12" looks up league 12. A
                // code whose league is not found is handled as sport 0.
                for (Object key : loadedSettings.keySet()) {
                    String code = (String)key;
                    if (code.charAt(0) == 'S') continue;
                    AlertSettings as = (AlertSettings)loadedSettings.get(code);
                    KeyMoveAlert alert = new KeyMoveAlert();
                    alert.enabled = true;
                    alert.minCount = as.minCount;
                    alert.windowSecs = as.windowSecs;
                    alert.durationText = as.cooldownText;
                    for (int sid : (TreeSet<Integer>)as.lineIds) {
                        alert.altLineIds.add(sid);
                    }
                    int id = Utils.parseIntSafe(code.substring(1));
                    League league = (League)Main.gridModel.schedule.getLeagues().get(id);
                    int sportType = league == null ? 0 : league.getSportId();
                    switch (sportType) {
                        case 0: 
                        case 1: {
                            alert.spreadText = as.sideMinText;
                            alert.totalText = as.sideMaxText;
                            break;
                        }
                        case 2: {
                            alert.spreadText = as.totalMinText;
                            alert.totalText = as.totalMaxText;
                            break;
                        }
                        case 3: {
                            alert.minMoney = Utils.parseIntSafe(as.moneyMinText);
                            alert.totalText = as.totalMaxText;
                            break;
                        }
                        case 4: {
                            alert.minMoney = Utils.parseIntSafe(as.moneyMaxText);
                            alert.totalText = as.moneyMaxHighText;
                            break;
                        }
                        case 6: {
                            alert.minMoney = Utils.parseIntSafe(as.moneyExtraText);
                            alert.totalText = "None";
                            break;
                        }
                    }
                    alert.minSideDiff = Utils.parseFloatSafe(alert.spreadText);
                    alert.minTotalDiff = Utils.parseFloatSafe(alert.totalText);
                    alert.maxSideDiff = 0.0f;
                    alert.maxTotalDiff = 0.0f;
                    alert.lastBetText = "None";
                    alert.lastStateText = "None";
                    alertSettings.put(code, alert);
                }
                // Returns the encoded map. The method returns null instead when the input is
                // empty, the flag is false or nothing follows the flag.
                return SetupKeyMoveAlertsFrame.encodeSettings(alertSettings);
            }
        }
        return null;
    }

    /**
     * The history needs at least minCount entries. Then, if lineIds is non-empty, every listed
     * book must be among those entries. Because LineHistory keeps one entry per book, the count
     * equals lineIds.size() only when each listed book is present. Example: minCount 4, lineIds
     * {1,2}, history books 1,2,5,7 gives size 4 and count 2, so the result is true.
     */
    private static boolean meetsThreshold(LineHistory lh, KeyMoveAlert alert) {
        int i;
        if (lh.size() >= alert.minCount) {
            if (alert.lineIds.isEmpty()) {
                return true;
            }
            int count = 0;
            int n = lh.size();
            for (i = 0; i < n; ++i) {
                if (!alert.lineIds.contains(lh.get(i).line.getSportsbookId())) continue;
                ++count;
            }
            if (count == alert.lineIds.size()) {
                return true;
            }
        }
        return false;
    }

    public static void checkTotalMove(boolean gameOfTheDay, Line_Type lineType, Event event, Event_Line line, Event_Line otherLine, int gameNumber, OddsLineView olv) {
        int i;
        Event_Team_Score score = (Event_Team_Score)Main.gridModel.schedule.getEventTeamScores().get(event.getNumber());
        // Only runs for the professional service with alerts on, for a game-of-the-day GAME line,
        // and for an event that has not started and has no score entry. In-game events pass only
        // when keyMoveAlertsIncludeInGame is set.
        if (Main.settings.service != Service.PROFESSIONAL || !Main.settings.keyMoveAlertsEnabled || !gameOfTheDay || lineType != Line_Type.GAME || !Main.settings.keyMoveAlertsIncludeInGame && event.isInGame() || event.isStarted() || score != null) {
            return;
        }
        // The keyMoves maps and histories are shared with checkSideMove, so all reads and writes
        // of them happen under this lock.
        synchronized (SportFrame.boxscoreLock) {
            TreeMap lines;
            int groupNumber = event.getSubleagueId();
            int leagueID = event.getLeagueId();
            // The event's league must be in the schedule, or getSportId is called on null and
            // throws.
            int sportId = ((League)Main.gridModel.schedule.getLeagues().get(leagueID)).getSportId();
            // The rule lookup runs from most to least specific: group code G, then league L, then
            // sport S, then the S0 fallback.
            KeyMoveAlert alert2 = (KeyMoveAlert)SportFrame.keyMoves.data.get("G" + groupNumber);
            if (alert2 == null) {
                alert2 = (KeyMoveAlert)SportFrame.keyMoves.data.get("L" + leagueID);
                if (alert2 == null) {
                    alert2 = (KeyMoveAlert)SportFrame.keyMoves.data.get("S" + sportId);
                    if (alert2 == null) {
                        alert2 = (KeyMoveAlert)SportFrame.keyMoves.data.get("S0");
                    }
                }
            }
            // The line's book must be in lineIds or altLineIds, and both lines need non-zero over
            // and under money.
            if (alert2 == null || !alert2.enabled || !alert2.lineIds.contains(line.getSportsbookId()) && !alert2.altLineIds.contains(line.getSportsbookId()) || otherLine == null || otherLine.getUnderMoney() == 0 || otherLine.getOverMoney() == 0 || line.getUnderMoney() == 0 || line.getOverMoney() == 0) {
                return;
            }
            lines = null;
            boolean isOver = false;
            boolean bFound = false;
            // take the 100 offset off the money lines so both signs compare on one scale
            i = line.getOverMoney();
            // Example: -110 becomes -10 and +120 becomes 20, so a move from -110 to +120 counts as
            // a shift of 30.
            if (i < 0) {
                i += 100;
            } else {
                i -= 100;
            }
            int i2 = otherLine.getOverMoney();
            if (i2 < 0) {
                i2 += 100;
            } else {
                i2 -= 100;
            }
            int i3 = line.getUnderMoney();
            if (i3 < 0) {
                i3 += 100;
            } else {
                i3 -= 100;
            }
            int i4 = otherLine.getUnderMoney();
            if (i4 < 0) {
                i4 += 100;
            } else {
                i4 -= 100;
            }
            // An over move means the points rose from otherLine to line by at least minTotalDiff
            // and by no more than a positive maxTotalDiff. It also counts if the points held or
            // rose while the over money fell by at least minTotalPoints. Example: 44.5 to 45.5
            // with minTotalDiff 1.0 passes. Over money going from -110 to -120 gives i2 - i = -10
            // - (-20) = 10.
            if (alert2.minTotalDiff != 0.0f && line.getPoints() - otherLine.getPoints() >= alert2.minTotalDiff && (alert2.maxTotalDiff == 0.0f || alert2.maxTotalDiff > 0.0f && line.getPoints() - otherLine.getPoints() <= alert2.maxTotalDiff) || alert2.minTotalPoints != 0 && line.getPoints() >= otherLine.getPoints() && i2 - i >= alert2.minTotalPoints) {
                lines = (TreeMap)SportFrame.keyMoves.totals_over.get(gameNumber);
                bFound = true;
                isOver = true;
            }
            // This is the under mirror. It runs after the over test, so it sets lines when both
            // pass, and isOver is cleared to match.
            if (alert2.minTotalDiff != 0.0f && otherLine.getPoints() - line.getPoints() >= alert2.minTotalDiff && (alert2.maxTotalDiff == 0.0f || alert2.maxTotalDiff > 0.0f && otherLine.getPoints() - line.getPoints() <= alert2.maxTotalDiff) || alert2.minTotalPoints != 0 && otherLine.getPoints() >= line.getPoints() && i4 - i3 >= alert2.minTotalPoints) {
                lines = (TreeMap)SportFrame.keyMoves.totals_under.get(gameNumber);
                bFound = true;
                isOver = false;
            }
            if (!bFound) {
                return;
            }
            Date now = ServerTime.currentDate();
            LineHistory lh = null;
            // The first qualifying move for a game creates its map and history, stored under
            // totals_over or totals_under to match isOver. Later moves reuse that map and add a
            // history for this line type if needed.
            if (lines == null) {
                lh = new LineHistory();
                lh.add(olv, now, alert2.windowSecs);
                lines = new TreeMap();
                lines.put(lineType, lh);
                if (isOver) {
                    SportFrame.keyMoves.totals_over.put(gameNumber, lines);
                } else {
                    SportFrame.keyMoves.totals_under.put(gameNumber, lines);
                }
            } else {
                lh = (LineHistory)lines.get(lineType);
                if (lh == null) {
                    lh = new LineHistory();
                    lines.put(lineType, lh);
                }
                lh.add(olv, now, alert2.windowSecs);
            }
            long nowL = now.getTime();
            // An alert fires only when more than cooldownSecs have passed since this history's
            // last alert and meetsThreshold holds. lastAlertTime starts at 0, so the first
            // qualifying move is not held back by the cooldown.
            if (nowL - lh.lastAlertTime <= alert2.cooldownSecs * 1000L || !KeyMoveAlert.meetsThreshold(lh, alert2)) return;
            lh.lastAlertTime = nowL;
            // The heading uses the oldest entry still in the window.
            olv = lh.get(0);
            String html = "<html><head>" + Notices.getFrameText() + "</head><body><table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\"><tr><td colspan='4' class='Ctitle'>Key Move Alert</td></tr><tr><td colspan='4' class='Lhead1'>" + Utils.formatDateShort(now) + " " + Utils.formatTime12(now) + "</td></tr>\n" + "<tr><td colspan='4' class='Lhead1'>" + olv.leagueName + ": Game <b>" + gameNumber + " " + olv.teamName + "/" + olv.opponentName + (isOver ? " - OVER" : " - UNDER") + "</b> </td></tr>\n";
            OddsLineView olv0 = null;
            // The rows list every entry from a listed book, plus up to minCount - lineIds.size()
            // entries from other books, in history order. Example: minCount 4 with one listed book
            // allows three other books.
            int maxi = alert2.lineIds.size();
            int envCount = 0;
            int j = lh.size();
            for (i = 0; i < j; ++i) {
                OddsLineView olv1 = lh.get(i);
                boolean include = false;
                if (alert2.lineIds.contains(olv1.line.getSportsbookId())) {
                    include = true;
                } else if (envCount < alert2.minCount - maxi) {
                    ++envCount;
                    include = true;
                }
                if (!include) continue;
                if (olv0 == null) {
                    olv0 = olv1;
                }
                html = html + "<tr><td class='Ldata' width='150'>" + olv1.dateText + "</td><td class='Ldata' width='150'>" + olv1.sportsbookName + "</td><td class='Ldata' width='150'>was " + olv1.otherLineText + "</td><td class='Ldata' width='150'>is " + olv1.lineText + "</td></tr>";
            }
            // publicBetsHtml returns an empty string when public display is off, so nothing extra
            // is added then.
            html = html + "</table>\n" + KeyMoveAlert.publicBetsHtml(gameNumber);
            html = html + "</body></html>";
            // The same HTML goes to a popup notice and to the alerts panel; in testMode it is also
            // printed.
            Notices messageBox = new Notices("Key Move", "text/html", html);
            messageBox.setDimensions(767, 411);
            messageBox.setEnabledState(true);
            SportFrame.setupSoundsAndAlertsFrame.other_panel.onKeyMoves(html);
            if (!Main.testMode) return;
            System.out.println("Key move alert >>>\n" + html + "\n<<<");
        }
    }

    public static void checkSideMove(boolean gameOfTheDay, Line_Type lineType, Event event, boolean sidesHome, Event_Team_Line line, Event_Team_Line otherLine, int gameNumber, OddsLineView olv) {
        int i;
        Event_Team_Score score = (Event_Team_Score)Main.gridModel.schedule.getEventTeamScores().get(event.getNumber());
        // Uses the same gate as checkTotalMove, applied to team lines.
        if (Main.settings.service != Service.PROFESSIONAL || !Main.settings.keyMoveAlertsEnabled || !gameOfTheDay || lineType != Line_Type.GAME || !Main.settings.keyMoveAlertsIncludeInGame && event.isInGame() || event.isStarted() || score != null) {
            return;
        }
        synchronized (SportFrame.boxscoreLock) {
            TreeMap lines;
            int groupNumber = event.getSubleagueId();
            int leagueID = event.getLeagueId();
            int sportId = ((League)Main.gridModel.schedule.getLeagues().get(leagueID)).getSportId();
            String thisGameCode = "G" + groupNumber;
            KeyMoveAlert alert2 = (KeyMoveAlert)SportFrame.keyMoves.data.get(thisGameCode);
            if (alert2 == null) {
                String thisLeagueCode = "L" + leagueID;
                alert2 = (KeyMoveAlert)SportFrame.keyMoves.data.get(thisLeagueCode);
                if (alert2 == null) {
                    String thisSportCode = "S" + sportId;
                    alert2 = (KeyMoveAlert)SportFrame.keyMoves.data.get(thisSportCode);
                    if (alert2 == null) {
                        alert2 = (KeyMoveAlert)SportFrame.keyMoves.data.get("S0");
                    }
                }
            }
            // Besides the book filter, both team lines need non-zero money.
            if (alert2 == null || !alert2.enabled || !alert2.lineIds.contains(line.getSportsbookId()) && !alert2.altLineIds.contains(line.getSportsbookId()) || otherLine == null || otherLine.getMoney() == 0 || line.getMoney() == 0) {
                return;
            }
            lines = null;
            boolean bFound = false;
            // take the 100 offset off the money lines so both signs compare on one scale
            int i2 = line.getMoney();
            if (i2 < 0) {
                i2 += 100;
            } else {
                i2 -= 100;
            }
            int i3 = otherLine.getMoney();
            if (i3 < 0) {
                i3 += 100;
            } else {
                i3 -= 100;
            }
            // Moneylines are tested on money shift alone. Spread lines are tested on points first,
            // with a money test as fallback. Example: ML -150 to -170 gives i3 - i2 = -50 - (-70)
            // = 20. That passes a minMoney of 10 when maxMoney is 0 or at least 20.
            boolean bIsML = line.isML();
            if (bIsML) {
                if (alert2.minMoney > 0 && i3 - i2 >= alert2.minMoney && (alert2.maxMoney == 0 || alert2.maxMoney > 0 && i3 - i2 <= alert2.maxMoney)) {
                    // sidesHome and bIsML together pick one of four maps. The put further down
                    // must make the same choice, so later moves find this history.
                    lines = sidesHome ? (TreeMap)SportFrame.keyMoves.moneys_away.get(gameNumber) : (TreeMap)SportFrame.keyMoves.moneys_home.get(gameNumber);
                    bFound = true;
                }
            } else if (alert2.minSideDiff != 0.0f && otherLine.getPoints() - line.getPoints() >= alert2.minSideDiff && (alert2.maxSideDiff == 0.0f || alert2.maxSideDiff > 0.0f && otherLine.getPoints() - line.getPoints() <= alert2.maxSideDiff) || alert2.minPointDiff != 0 && otherLine.getPoints() >= line.getPoints() && i3 - i2 >= alert2.minPointDiff) {
                lines = sidesHome ? (TreeMap)SportFrame.keyMoves.sides_away.get(gameNumber) : (TreeMap)SportFrame.keyMoves.sides_home.get(gameNumber);
                bFound = true;
            }
            if (!bFound) {
                return;
            }
            Date now = ServerTime.currentDate();
            LineHistory lh = null;
            if (lines == null) {
                lh = new LineHistory();
                lh.add(olv, now, alert2.windowSecs);
                lines = new TreeMap();
                lines.put(lineType, lh);
                if (bIsML) {
                    if (sidesHome) {
                        SportFrame.keyMoves.moneys_away.put(gameNumber, lines);
                    } else {
                        SportFrame.keyMoves.moneys_home.put(gameNumber, lines);
                    }
                } else if (sidesHome) {
                    SportFrame.keyMoves.sides_away.put(gameNumber, lines);
                } else {
                    SportFrame.keyMoves.sides_home.put(gameNumber, lines);
                }
            } else {
                lh = (LineHistory)lines.get(lineType);
                if (lh == null) {
                    lh = new LineHistory();
                    lines.put(lineType, lh);
                }
                lh.add(olv, now, alert2.windowSecs);
            }
            // Stops if the history is still empty, which happens when add ignored a null view or a
            // view without a line on a new history.
            if (lh.get(0) == null) return;
            if (olv == null) {
                return;
            }
            long nowL = now.getTime();
            // Here an elapsed time equal to the cooldown is enough, while checkTotalMove needs
            // strictly more.
            if (nowL - lh.lastAlertTime < alert2.cooldownSecs * 1000L) return;
            if (!KeyMoveAlert.meetsThreshold(lh, alert2)) return;
            lh.lastAlertTime = nowL;
            olv = lh.get(0);
            // bHome is true when sidesHome holds and the first entry's lineId equals gameNumber,
            // or when sidesHome is false and they differ. It picks teamName or opponentName for
            // the heading.
            int testGame = Utils.parseIntSafe(olv.lineId);
            boolean bHome = sidesHome && gameNumber == testGame || !sidesHome && gameNumber != testGame;
            // The heading's game number is gameNumber when sidesHome holds, and gameNumber + 1
            // otherwise.
            String html = "<html><head>" + Notices.getFrameText() + "</head><body><table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\"><tr><td colspan='4' class='Ctitle'>Key Move Alert</td></tr><tr><td colspan='4' class='Lhead1'>" + Utils.formatDateShort(now) + " " + Utils.formatTime12(now) + "</td></tr>\n" + "<tr><td colspan='4' class='Lhead1'>" + olv.leagueName + ": Game <b>" + (sidesHome ? gameNumber : gameNumber + 1) + " " + (bHome ? olv.teamName : olv.opponentName) + "</b></td></tr>\n";
            boolean flat = false;
            OddsLineView olv0 = null;
            int envCount = 0;
            int maxi = alert2.lineIds.size();
            int j = lh.size();
            for (i = 0; i < j; ++i) {
                OddsLineView olv1 = lh.get(i);
                String testTeamLine = bHome ? olv1.lineText : olv1.pairText;
                // A blank line text for the chosen team in any entry sets flat, and the whole
                // alert is dropped after the loop.
                if (testTeamLine.trim().length() == 0) {
                    flat = true;
                    break;
                }
                boolean include = false;
                if (alert2.lineIds.contains(olv1.line.getSportsbookId())) {
                    include = true;
                } else if (envCount < alert2.minCount - maxi) {
                    ++envCount;
                    include = true;
                }
                if (!include) continue;
                if (olv0 == null) {
                    olv0 = olv1;
                }
                Event_Team_Line current = (Event_Team_Line)olv1.line;
                Event_Team_Line previous = (Event_Team_Line)olv1.otherLine;
                boolean isBetter = false;
                // isBetter is true for a moneyline when the money fell, and for a spread when the
                // points fell, or held while the money fell. When true the row shows this line's
                // texts; otherwise it shows the paired side's texts.
                if (bIsML ? previous.getMoney() > current.getMoney() : previous.getPoints() > current.getPoints() || previous.getPoints() == current.getPoints() && previous.getMoney() > current.getMoney()) {
                    isBetter = true;
                }
                html = html + "<tr><td class='Ldata' width='150'>" + olv1.dateText + "</td><td class='Ldata' width='150'>" + olv1.sportsbookName + "</td><td class='Ldata' width='150'>was " + (isBetter ? olv1.otherLineText : olv1.pairOtherText) + "</td><td class='Ldata' width='150'>is " + (isBetter ? olv1.lineText : olv1.pairText) + "</td></tr>";
            }
            if (flat) return;
            html = html + "</table>\n" + KeyMoveAlert.publicBetsHtml(gameNumber);
            html = html + "</body></html>";
            Notices messageBox = new Notices("Key Move", "text/html", html);
            messageBox.setDimensions(767, 411);
            messageBox.setEnabledState(true);
            SportFrame.setupSoundsAndAlertsFrame.other_panel.onKeyMoves(html);
            if (!Main.testMode) return;
            System.out.println("Key move alert >>>\n" + html + "\n<<<");
        }
    }

    /**
     * Lists the event teams at gameNumber and gameNumber + 1, each with the display of its first
     * GAME line fetched with first argument 28. A missing line leaves its cell blank.
     */
    private static String publicBetsHtml(int gameNumber) {
        if (Main.settings.keyMoveAlertsDisplayPublic) {
            Event_Team homeEvent = (Event_Team)Main.gridModel.schedule.getEventTeams().get(gameNumber);
            Event_Team awayEvent = (Event_Team)Main.gridModel.schedule.getEventTeams().get(gameNumber + 1);
            Event_Team_Line homeLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(28, gameNumber, Line_Type.GAME, false, false, false, false);
            Event_Team_Line awayLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(28, gameNumber + 1, Line_Type.GAME, false, false, false, false);
            return "<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\"><tr><td colspan='2' class='Lhead1'>Public %</td></tr><tr><td class='Ldata' width='150'>" + homeEvent.getName() + "</td>" + "<td class='Ldata' width='150'>" + (homeLine == null ? "" : homeLine.getDisplay()) + "</td>" + "</tr>" + "<tr><td class='Ldata'>" + awayEvent.getName() + "</td>" + "<td class='Ldata'>" + (awayLine == null ? "" : awayLine.getDisplay()) + "</td>" + "</tr>" + "</table>";
        }
        return "";
    }

    public static void requestAllMoves(String clientVersion) {
        // Sends a SHOW_ALL_KEY_MOVES request carrying clientVersion through the lines server queue
        // in the NORMAL state.
        Main.linesServer.queueMessage("SHOW_ALL_KEY_MOVES\n" + clientVersion + "\n", LinesServer.States.NORMAL);
    }
}

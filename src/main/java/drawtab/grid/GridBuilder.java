/*
 * Builds the numbered list of display rows for a schedule grid: sport blocks, league-and-date and
 * subleague header rows, blank separator rows, one row per event team and one row per prop item,
 * each filled with column texts, state flags and timestamps. buildGrid walks the schedule's groups
 * in sport and display order and calls the add helpers. Each helper appends at rowCount and
 * records the row in rowsByKey, eventRows or lineRows. addTabRows then appends custom-tab sections
 * after those rows by looking up the GridRow objects already built, so it depends on an earlier
 * buildGrid. scheduleMoveTimers reads the same maps to arm MoveGameTask timers from a row's final,
 * started and pre-game state, and the static helpers format dates, start times, lines and odds;
 * buildGrid, addTabRows and applyLayout all run under the shared lock object.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Score;
import com.valrofen.data.Event_Stat;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.Event_or_Prop;
import com.valrofen.data.Group;
import com.valrofen.data.Group_Header;
import com.valrofen.data.League;
import com.valrofen.data.LeagueData;
import com.valrofen.data.Line;
import com.valrofen.data.Player;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Schedule;
import com.valrofen.data.Sport;
import com.valrofen.data.SportData;
import com.valrofen.util.InplayScore;
import com.valrofen.util.Utils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.RowData;
import zentavan.ServerTime;

import ui.MoveGameTask;
import setup.alerts.HalftimePanel;
import setup.columns.SetupMyColumnFrame;

/**
 * One builder per tab index. Its maps and counters are instance state that buildGrid clears and
 * refills, while the static helpers keep no state of their own and read only their arguments and
 * Main.settings.
 */
public class GridBuilder {

    /**
     * Passed as the tab argument to every setValue and updateValue call on the rows built here;
     * only the builder with index 0 fills column 11 from InplayScore.registry.
     */
    private final int tabIndex;

    private boolean ready = false;
    private boolean lastNumber = false;
    /**
     * Monitor held by buildGrid, addTabRows and applyLayout for their whole run, so a rebuild, a
     * tab append and a layout reset never interleave; being public, code outside the class can
     * synchronize on the same object before reading the maps returned by the getters.
     */
    public final Object lock = new Object();

    /**
     * Grid position to GridRow, keyed by Integer from 0 up to rowCount - 1 with no gaps.
     * addTabRows can store one GridRow object under several positions, so a change to such a row
     * shows at each of them.
     */
    private final java.util.TreeMap rows = new java.util.TreeMap();
    /**
     * Open number to team number, written for every team row by addTeamEvent.
     */
    private final java.util.TreeMap teamKeys = new java.util.TreeMap();
    /**
     * Team number or prop-item number to the row index where that row was first stored;
     * scheduleMoveTimers finds a row through it, and addTabRows uses it to reuse rows built by
     * buildGrid instead of creating new ones.
     */
    private final java.util.TreeMap eventRows = new java.util.TreeMap();
    /**
     * Open number of a team or prop item to its row index, recorded alongside eventRows.
     */
    private final java.util.TreeMap lineRows = new java.util.TreeMap();
    /**
     * Width per static column, keyed by a FixedScrollData of type STATIC and the column index 0 to
     * 11; filled by initColumns.
     */
    private final java.util.TreeMap columnWidths = new java.util.TreeMap();
    /**
     * Column index to title, numbered from 0 in the order of GridRow.columnTitles.
     */
    private final java.util.TreeMap columnNames = new java.util.TreeMap();

    /**
     * Paired maps written together by toGridId: original id to grid id here, and grid id back to
     * original id in gridToId for fromGridId. buildGrid does not clear them, so entries remain
     * from earlier builds.
     */
    private final java.util.TreeMap idToGrid = new java.util.TreeMap();
    private final java.util.TreeMap gridToId = new java.util.TreeMap();

    /**
     * Key "parent league id|formatted end date|label" to the row made by the header and prop
     * header helpers. When two rows share a key, the later one replaces the earlier here while
     * both stay in rows. Team, prop-item and blank rows are never entered.
     */
    private final java.util.TreeMap rowsByKey = new java.util.TreeMap();

    /**
     * Set by setColumnCount, which applyLayout calls with the layout value.
     */
    private int columnCount = 1;
    private int selectedRow = 0;
    /**
     * Next free position in rows and also the number of positions used so far; every add helper
     * stores at rowCount and then increments it. buildGrid resets it to 0 but addTabRows does not,
     * so tab sections continue after the main grid.
     */
    private int rowCount = 0;
    /**
     * Number of sportsbooks in the schedule, refreshed by buildGrid and addTabRows.
     */
    private int propCount = 0;

    public GridBuilder(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * Column layout as shown by the widths here and the updateValue calls below: 0 to 3 are detail
     * columns, 4 the time text, 5 the team or item number, 6 the name, 7 the score, 8 the period
     * or status, 9 the description, 10 the open number and 11 the in-play score text. Every put
     * reuses the same keys, so each call replaces earlier widths with these defaults.
     */
    private void initColumns() {
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 0), 20);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 1), 20);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 2), 20);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 3), 20);

        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 4), 48);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 5), 48);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 6), 130);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 7), 48);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 8), 32);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 9), 48);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 10), 66);
        columnWidths.put(new FixedScrollData(FixedScrollData.Type.STATIC, 11), 48);

        // Titles are numbered from 0 upward, one entry per title, each replacing any earlier entry
        // under the same index.
        int i = 0;
        for (String title : GridRow.columnTitles) {
            this.columnNames.put(i++, title);
        }
    }

    /*
     * add a blank line at the end of the game section
     */
    private int addBlankRow() {

        // Blank separator row, not entered in rowsByKey, eventRows or lineRows. The start time is
        // set to millisecond 0 of the epoch rather than left unset, and the return value is
        // rowCount after the increment, the number of positions now in use.
        GridRow row = new GridRow();
        row.setStartTime(new java.util.Date(0));

        rows.put(rowCount++, row);
        return rowCount;

    }

    /*
     * add a header row to the grid
     */
    private GridRow addHeaderRow(String label, RowTypes rowType,
                                 int leagueId, int subleagueId, int regionId, long startDate) {

        // Header row whose start and end time are both startDate; callers pass 0 for the "No
        // games" headers and the group date otherwise. Justification comes from the row type
        // through RowTypes.getJustification. The row is already in rows when it is returned, so
        // callers set colors and flags on the stored object.
        GridRow row = new GridRow(label, RowTypes.getJustification(rowType), rowType, leagueId, subleagueId, regionId);
        row.setEndTime(new java.util.Date(startDate));
        row.setStartTime(new java.util.Date(startDate));

        rows.put(rowCount++, row);
        // The key uses getParentLeagueId of the built row, not the leagueId argument; a second
        // header with the same parent league, date text and label replaces the first in rowsByKey,
        // so getRowByKey returns the latest one.
        rowsByKey.put(row.getParentLeagueId() + "|" + Utils.formatDate(row.getEndTime()) + "|" + row.getLabel(), row);

        return row;

    }

    /**
     * Same as addHeaderRow except that the rowsByKey key is built first and compared with each
     * entry of skip. On a match nothing is stored, rowCount is unchanged, a message is printed and
     * null is returned, so callers must test for null before using the row. skip must not be null,
     * since it is iterated.
     */
    private GridRow addRowSkipping(String label, RowTypes rowType,
                                   int leagueId, int subleagueId, int regionId, long startDate, String skip[]) {

        GridRow row = new GridRow(label, RowTypes.getJustification(rowType), rowType, leagueId, subleagueId, regionId);
        row.setEndTime(new java.util.Date(startDate));
        row.setStartTime(new java.util.Date(startDate));

        String key = row.getParentLeagueId() + "|" + Utils.formatDate(row.getEndTime()) + "|" + row.getLabel();
        // Exact, case-sensitive comparison of the whole key; an empty skip array lets every row
        // through, and a partial key such as the label alone never matches.
        for (String s : skip) {
            if (key.equals(s)) {
                System.out.println(s + " are skipped!");
                return null;
            }
        }

        rows.put(rowCount++, row);

        rowsByKey.put(row.getParentLeagueId() + "|" + Utils.formatDate(row.getEndTime()) + "|" + row.getLabel(), row);

        return row;

    }

    /*
     * add a header prop row to the grid
     */
    private GridRow addPropRow(String label, RowTypes rowType,
                               int leagueId, int subleagueId, int regionId, long startDate, long startTime,
                               int propNumber, boolean selectedRow, boolean collapsedRow) {

        // Prop header row. Unlike addHeaderRow, the end time is the event start date and the start
        // time the event start time, eventId carries the prop number, and the selected and
        // collapsed flags come from the caller; buildGrid passes selected false and collapsed true
        // for run and goal props and the reverse for all others.
        GridRow row = new GridRow(label, RowTypes.getJustification(rowType), rowType, leagueId, subleagueId, regionId);
        row.setLeagueId(leagueId);
        row.setEndTime(new java.util.Date(startDate));
        row.setStartTime(new java.util.Date(startTime));
        row.setEventId(propNumber);
        row.setSelected(selectedRow);
        row.setCollapsed(collapsedRow);

        rows.put(rowCount++, row);

        rowsByKey.put(row.getParentLeagueId() + "|" + Utils.formatDate(row.getEndTime()) + "|" + row.getLabel(), row);

        return row;

    }

    /**
     * Skipping variant of addPropRow: the row is fully configured, then its key is compared with
     * each skip entry, and a match returns null with rowCount unchanged. addTabRows ignores the
     * result, so a skipped prop header simply leaves its items without a header row.
     */
    private GridRow addPropRowSkipping(String label, RowTypes rowType,
                                       int leagueId, int subleagueId, int regionId, long startDate, long startTime,
                                       int propNumber, boolean selectedRow, boolean collapsedRow, String skip[]) {

        GridRow row = new GridRow(label, RowTypes.getJustification(rowType), rowType, leagueId, subleagueId, regionId);
        row.setLeagueId(leagueId);
        row.setEndTime(new java.util.Date(startDate));
        row.setStartTime(new java.util.Date(startTime));
        row.setEventId(propNumber);
        row.setSelected(selectedRow);
        row.setCollapsed(collapsedRow);

        String key = row.getParentLeagueId() + "|" + Utils.formatDate(row.getEndTime()) + "|" + row.getLabel();
        for (String s : skip) {
            if (key.equals(s)) {
                System.out.println(s + " are skipped!");
                return null;
            }
        }

        rows.put(rowCount++, row);

        rowsByKey.put(row.getParentLeagueId() + "|" + Utils.formatDate(row.getEndTime()) + "|" + row.getLabel(), row);

        return row;

    }


    /*
     * add time to grid table for event team
     */
    public static String eventTimeText(int teamIndex, Event event) {

        // Time column text by team position. With showDates on, team 0 gets the two-digit month
        // and day and team 1 the start time; with it off, only team 0 gets the start time. Every
        // other case gets "". Example: a 16:05 start in 12-hour mode with dates off gives "4:05p"
        // for team 0 and "" for team 1. Prop items reuse this with their item index, so items
        // numbered from 2 show no time.
        String time = "";

        if (Main.settings.showDates) {
            if (teamIndex == 0) {
                //first team: display date
                time = GridBuilder.formatShortDate(event.getStartTime());
            } else if (teamIndex == 1) {
                //second team: display start time
                time = formatStartTime(null, event);
            }
        } else {
            if (teamIndex == 0) {
                //first team: display start time
                time = GridBuilder.formatStartTime(null, event);
            }
        }

        return time;

    }

    /*
     * add the grid row for one team of an event
     */
    private int addTeamEvent(Event_Team eventTeam, int teamIndex, boolean alternate, Schedule schedule, java.util.Date now, long currentTime) {

        // Shared grid model; its schedule supplies the region lookup and, on system 1, the event
        // stats, while scores and details come from the schedule argument.
        ScheduleRegistry gm = Main.gridModel;

        int leagueId = eventTeam.getEvent().getLeagueId();
        int subleagueId = eventTeam.getEvent().getSubleagueId();
        // The region id is read from the League stored under the subleague id; if that league is
        // missing, the cast succeeds on null and getRegionId throws NullPointerException, aborting
        // the build.
        int regionId = ((League) gm.schedule.getLeagues().get(subleagueId)).getRegionId();
        int eventNumber = eventTeam.getNumber();
        int openNumber = eventTeam.getOpenNumber();

        // The row is stored at index rowCount before it is incremented, and that index is what eventRows
        // and lineRows record.
        GridRow row = new GridRow(eventNumber, leagueId, subleagueId, regionId, alternate);
        rows.put(rowCount, row);
        row.setEventId(eventTeam.getEventNumber());
        row.setRowId(eventNumber);
        row.setGameId(openNumber);

        // scheduleMoveTimers and addTabRows later find this row through eventRows by team number,
        // and teamKeys links the team's open number to that team number.
        teamKeys.put(eventTeam.getOpenNumber(), eventTeam.getNumber());
        eventRows.put(eventTeam.getNumber(), rowCount);
        lineRows.put(eventTeam.getOpenNumber(), rowCount);

        rowCount++;
        Event event = eventTeam.getEvent();
        Group group = event.getGroup();
        row.setCloseTime(event.getScheduleDate());
        row.setOpenTime(event.getScheduleTime());
        row.setEndTime(event.getStartDate());
        row.setStartTime(event.getStartTime());
        row.setDimmed(event.isCircled());
        row.setSignaledFlag(event.isInGame());
        row.setAlerted(event.isSeriesPrice());
        row.setOverlay(event.isAddedGame());
        row.setPrinted(event.isExtraGame());
        row.setExported(group.isFutures());
        row.setSortedFlag(group.isNonscreen());
        // Marked once the event is flagged started or its start time is at or before the build's
        // snapshot of now; this flag selects the started branches of scheduleMoveTimers.
        row.setMarked(event.isStarted() || (event.getStartTime().compareTo(now) <= 0));
        // Highlighted only when start time plus gameStartedSeconds has passed. Example: with
        // gameStartedSeconds 60 and a start 70 s ago, -70,000 + 60,000 = -10,000, so the row is
        // highlighted; with a start 30 s ago the sum is 30,000, so not yet.
        row.setHighlightedRow(event.isStarted() || ((event.getStartTime().getTime() - currentTime + Main.session.gameStartedSeconds * 1000) <= 0));
        // Striped for rows not yet marked that are within preGameSeconds of their start, in whole
        // seconds from integer division. Example: 299,999 ms to start gives 299, below a
        // preGameSeconds of 300, so striped; 300,000 ms gives 300, not striped.
        row.setStriped(!row.isMarked() && (Main.session.preGameUse && ((event.getStartTime().getTime() - currentTime) / 1000) < Main.session.preGameSeconds));
        row.setExtraText(event.getDescription());

        // The abbreviation is used only when both zoom display and shrink team name are on;
        // otherwise the full name goes to column 6.
        String teamName = Main.settings.zoomDisplay && Main.settings.shrinkTeamName ? eventTeam.getAbbr() : eventTeam.getName();

        // League 5 rows carry the pitcher's display name in the notes plus two pitcher flags; a
        // team without a pitcher leaves them unset.
        if (leagueId == 5) {
            Player pitcher = eventTeam.getPitcher();
            if (pitcher != null) {
                row.setNotes(pitcher.getDisplayName());
                row.setLocked(pitcher.isLeftHanded());
                row.setFrozen(pitcher.isScheduled());
            }
        }

        java.lang.String eventScoreTime = "";
        java.lang.String eventPeriod = "";
        String score = "";
        long scoreTime = 0;
        long periodTime = 0;

        // The ranking goes in front of the record in parentheses. Example: ranking "5" and record
        // "10-2" give "(5) 10-2"; a null record gives "(5)"; a null ranking leaves the record as
        // it is, possibly null, and column 9 receives that.
        String description = eventTeam.getRecord();
        String ranking = eventTeam.getRanking();
        if (ranking != null) {
            if (description == null) {
                description = "(" + ranking + ")";
            } else {
                description = "(" + ranking + ") " + description;
            }
        }

        // Records the team number in idToGrid and gridToId for events not in game; only the
        // recorded mapping matters here, not the returned id.
        if (!event.isInGame()) {
            toGridId(eventNumber);
        }

        // Team scores are keyed by team number and event scores by event number. For in-game
        // events both numbers are treated as grid ids and mapped back through fromGridId, which
        // yields 0 when no toGridId call recorded them, so the lookup then uses key 0.
        Event_Team_Score eventScore = (Event_Team_Score) schedule.getEventTeamScores().get((event.isInGame()) ? fromGridId(eventNumber) : eventNumber);
        Event_Score eventGeneralScore = (Event_Score) schedule.getEventScores().get((event.isInGame()) ? fromGridId(eventTeam.getEventNumber()) : eventTeam.getEventNumber());
        // Empty when there is no event score; read at the end, where a "Pending" status blanks the
        // period column.
        String eventStatus = (eventGeneralScore == null) ? "" : eventGeneralScore.getStatus();
        if (eventScore != null) {

            if (eventGeneralScore != null) {
                // The event score's period becomes the row's sort order, set only when both scores
                // exist.
                row.setSortOrder(eventGeneralScore.getPeriod());
            }

            // Supplemental text of the team score, which becomes the period text for special
            // sports.
            eventScoreTime = eventScore.getSupplemental();
            if (eventGeneralScore == null) {
                System.out.println("team number1 " + eventTeam.getEventNumber());
            } else {
                if (eventGeneralScore.getStatus() == null) {
                    System.out.println("team number2 " + eventTeam.getEventNumber());
                } else {

                    java.lang.String status = eventGeneralScore.getStatus().trim();
                    java.lang.String timer = eventGeneralScore.getTimer().trim();

                    // League 9 final with a penalty score, where -1 means none: a team with an odd
                    // number has its timer replaced by "PK   (n)", one with an even number its
                    // status by "Final(n)". Example: pkScore 4 on an odd team gives the timer "PK
                    // (4)". The even team's new status still contains "final", so the test below
                    // matches it.
                    if (eventGeneralScore.getFinalScore() && event.getLeagueId() == 9) {

                        // penalty shootout score
                        if ((eventScore.getNumber() % 2) != 0 && eventScore.getPkScore() != -1)
                            timer = "PK   (" + eventScore.getPkScore() + ")";
                        if ((eventScore.getNumber() % 2) == 0 && eventScore.getPkScore() != -1)
                            status = "Final" + "(" + eventScore.getPkScore() + ")";
                    }

                    // A lone "." in status or timer counts as empty, so it neither matches the
                    // tests below nor shows in the period column.
                    if (status.equals(".")) status = "";
                    if (timer.equals(".")) timer = "";

                    //check status and timer for final or closed

                    if (status.toLowerCase().contains("final") ||
                            status.equalsIgnoreCase("Win") ||
                            status.equalsIgnoreCase("Ret") ||
                            status.equalsIgnoreCase("CNCLD") ||
                            status.equalsIgnoreCase("Action") ||
                            timer.equalsIgnoreCase("Post") ||
                            timer.equalsIgnoreCase("Win") ||
                            timer.equalsIgnoreCase("Ret") ||
                            timer.equalsIgnoreCase("Tie") ||
                            timer.equalsIgnoreCase("DRAW")) {

                        // The enclosing test counts a game as final when the lower-cased status
                        // contains "final" or either field equals one of the listed words ignoring
                        // case; only a "Post" timer also sets signaled. setSorted marks the row
                        // final and setUpdateTime stores the event score's timestamp, which
                        // scheduleMoveTimers uses as the final time.
                        if (timer.equalsIgnoreCase("Post")) {
                            row.setSignaled(true);
                        }

                        row.setSorted(true);
                        row.setUpdateTime(eventGeneralScore.getTimeStamp());

                        // Move timers are armed here only when a final-move option is on with a
                        // positive delay; buildGrid also calls scheduleMoveTimers for each event
                        // after its teams are added. At this point only rows already recorded in
                        // eventRows can be found.
                        if ((Main.settings.moveFinalToBottom || Main.settings.moveFinalToOriginalSpot) && Main.settings.finalMoveSeconds > 0) {
                            scheduleMoveTimers(event);
                        }

                    }

                    // Special sports with supplemental text show that text as the period, leave
                    // the score column empty and skip the halftime tests.
                    if (Main.isSpecialSport(leagueId) && (eventScoreTime != null)) {
                        eventPeriod = eventScoreTime;
                    } else {
                        int teamScore = eventScore.getScore();
                        // A negative score displays as an empty score column, while 0 displays as
                        // "0".
                        score = (teamScore >= 0) ? teamScore + "" : "";

                        // Halftime is a timer of "Half" with a status of "Time". The event id is
                        // added to Main.belbeRa.halftimeGameIds only while the row does not yet
                        // show the flag, and that set is cleared at the start of buildGrid; the
                        // event score's timestamp is kept on the row.
                        if (timer.equalsIgnoreCase("Half") && status.equalsIgnoreCase("Time")) {
                            if (!row.showsLine()) {
                                Main.belbeRa.halftimeGameIds.add(row.getEventId());
                            }
                            row.setShowsLine(true);
                            row.setTimestamp(eventGeneralScore.getTimeStamp().getTime());
                        } else if (Main.settings.flagPeriodEnd && row.getParentLeagueId() == 7 && timer.equalsIgnoreCase("End")) {
                            // The period-end flag applies only with flagPeriodEnd on, parent
                            // league 7 and a timer of "End".
                            row.setShowsTotals(true);
                        } else if (HalftimePanel.isMovedToTop(row.getEventId()) && Main.settings.halfTimeSecondsBefore > 0 && timer.length() == 5 && !row.showsPoints() && (status.equalsIgnoreCase("1st H") || status.equalsIgnoreCase("2nd Q"))) {
                            // Before-halftime flag: the event is moved to top in HalftimePanel,
                            // halfTimeSecondsBefore is positive, the timer has five characters,
                            // the flag is not yet set, and the status is "1st H" or "2nd Q".
                            // Example: timer "01:30" is 90 s, so with a threshold of 120 the row
                            // shows points; "1:30" fails the length test.
                            String ts[] = timer.split(":");
                            if (ts.length == 2) {
                                int minutes = Utils.parseIntSafe(ts[0]);
                                int seconds = Utils.parseIntSafe(ts[1]);
                                if (minutes * 60 + seconds <= Main.settings.halfTimeSecondsBefore) {
                                    if (Main.testMode) {
                                        System.out.println("Game before halftime triggered for game " + row.getEventId());
                                    }
                                    row.setShowsPoints(true);
                                }
                            }
                        }

                        // The first team row shows the timer in the period column and every later
                        // team row the status; the same text becomes the row's sort key.
                        if (teamIndex == 0) {
                            eventPeriod = (timer);
                            row.setSortKey(timer);
                        } else {
                            eventPeriod = (status);
                            row.setSortKey(status);
                        }
                    }
                    // These timestamps travel with the score and period texts into columns 7 and
                    // 8; they stay 0 when this branch is not reached.
                    scoreTime = eventScore.getTimeStamp().getTime();
                    periodTime = eventGeneralScore.getTimeStamp().getTime();
                }
            }
        } else {
            // no team score: check the event score for the final status
            if (eventGeneralScore != null && eventGeneralScore.getStatus() != null) {

                // Without a team score only the event score decides: an exact "Final" or "CNCLD"
                // status marks the row final, unlike the contains test above, and a "Post" timer
                // is a separate branch that also sets signaled. The halftime and before-halftime
                // tests repeat the team-score ones, but the period-end flag is not checked here.
                java.lang.String status = eventGeneralScore.getStatus().trim();
                java.lang.String timer = eventGeneralScore.getTimer().trim();

                //check status and timer for final or closed
                if (status.equalsIgnoreCase("Final") ||
                        status.equalsIgnoreCase("CNCLD")) {

                    row.setSorted(true);
                    row.setUpdateTime(eventGeneralScore.getTimeStamp());

                    if ((Main.settings.moveFinalToBottom || Main.settings.moveFinalToOriginalSpot) && Main.settings.finalMoveSeconds > 0) {
                        scheduleMoveTimers(event);
                    }

                } else if (timer.equalsIgnoreCase("Post")) {
                    row.setSignaled(true);
                    row.setSorted(true);
                    row.setUpdateTime(eventGeneralScore.getTimeStamp());

                    if ((Main.settings.moveFinalToBottom || Main.settings.moveFinalToOriginalSpot) && Main.settings.finalMoveSeconds > 0) {
                        scheduleMoveTimers(event);
                    }

                } else if (timer.equalsIgnoreCase("Half") && status.equalsIgnoreCase("Time")) {
                    if (!row.showsLine()) {
                        Main.belbeRa.halftimeGameIds.add(row.getEventId());
                    }
                    row.setShowsLine(true);
                    row.setTimestamp(eventGeneralScore.getTimeStamp().getTime());
                } else if (HalftimePanel.isMovedToTop(row.getEventId()) && Main.settings.halfTimeSecondsBefore > 0 && timer.length() == 5 && !row.showsPoints() && (status.equalsIgnoreCase("1st H") || status.equalsIgnoreCase("2nd Q"))) {
                    String ts[] = timer.split(":");
                    if (ts.length == 2) {
                        int minutes = Utils.parseIntSafe(ts[0]);
                        int seconds = Utils.parseIntSafe(ts[1]);
                        if (minutes * 60 + seconds <= Main.settings.halfTimeSecondsBefore) {
                            if (Main.testMode) {
                                System.out.println("Game before halftime triggered for game " + row.getEventId());
                            }
                            row.setShowsPoints(true);
                        }
                    }
                }

                // The period text becomes a single space in every event-score-only case, paired
                // with the event score's timestamp, while the score column stays empty.
                eventPeriod = " ";
                periodTime = eventGeneralScore.getTimeStamp().getTime();
            }

        }

        /*
         * add live score game id
         */
        if (tabIndex == 0 && InplayScore.registry.containsKey(row.getEventId())) {
            // Tab 0 only, for events found in InplayScore.registry. A team with an odd number is
            // taken as the first team: with away set it gets primaryDisplay and hasDetails while
            // the even team gets secondaryDisplay, and the reverse when away is clear, so one of
            // the pair always carries the primary text.
            int gameId = row.getEventId();
            InplayScore score2 = (InplayScore) InplayScore.registry.get(gameId);
            if (eventNumber % 2 == 1) {//first team
                if (score2.away) {
                    row.setHasDetails(true);
                    row.setValue(tabIndex, 11, score2.primaryDisplay);
                } else {
                    row.setHasDetails(false);
                    row.setValue(tabIndex, 11, score2.secondaryDisplay);
                }
            } else {
                if (score2.away) {
                    row.setHasDetails(false);
                    row.setValue(tabIndex, 11, score2.secondaryDisplay);
                } else {
                    row.setHasDetails(true);
                    row.setValue(tabIndex, 11, score2.primaryDisplay);
                }
            }
        }

        /*
         * fill columns in this row basing on the index of the team event
         */
        int leagueIndex = ((League) schedule.getLeagues().get(row.getLeagueId())).getSportId();

        // Sport id of the row's league, read from the passed schedule; the four detail columns
        // depend on it, and a missing league throws NullPointerException.
        if (teamIndex == 0) {
            row.setSelectedRow(event.isSevenInnings());

            // First team row: columns 0 to 3 take detail types from Event_Details.typeGroups[0].
            // Details are keyed by event number times 100 plus type, so event 512 with type 3
            // reads key 51203; this keeps keys distinct only for types below 100. A missing detail
            // leaves its column untouched.
            for (int flag1 = 0; flag1 < 4; flag1++) {

                int columnIndex = flag1;
                int columnTypeIndex = Event_Details.typeGroups[0][flag1];
                int dataType = columnTypeIndex;

                // sport 2 uses detail type 12 in the third column
                if (leagueIndex == 2 && flag1 == 2) {
                    dataType = 12;
                }

                Event_Details details = (Event_Details) schedule.getEventDetails().get(eventTeam.getEventNumber() * 100 + dataType);
                if (details != null) {
                    long timestamp = details.getTimeStamp();
                    String displayText = Event_Details.typeCodes[details.getType()];
                    // Code "I" becomes "I+" when the detail's timestamp is at or after the
                    // schedule's date in milliseconds.
                    if (displayText.equals("I") && timestamp >= schedule.getDate().getTime()) {
                        displayText = "I+";
                    }
                    row.updateValue(tabIndex, columnIndex + 0, displayText, timestamp);
                }

            }

        } else if (teamIndex == 1) {
            // Second team row: the reversed flag follows the event's neutral-location flag, and
            // columns 0 to 3 take types from typeGroups[1]. Team rows after the second get no
            // detail columns.
            row.setReversed(event.isNeutralLocation());

            for (int flag1 = 0; flag1 < 4; flag1++) {

                int columnIndex = flag1;
                int columnTypeIndex = Event_Details.typeGroups[1][flag1];
                String displayText;

                // A type 6 column always shows the fixed code for type 6; only whether a source
                // record exists and its timestamp vary. On system 1 the source is the event stat
                // with sub key 4, otherwise the detail with type 6.
                if (columnTypeIndex == 6) {
                    if (Main.systemId == 1) {

                        Event_Stat stat = (Event_Stat) gm.schedule.getEventStats().get(eventTeam.getEventNumber() * 100 + 4);
                        if (stat != null) {
                            long timestamp = stat.getTimeStamp();
                            displayText = Event_Details.typeCodes[columnTypeIndex];
                            row.updateValue(tabIndex, columnIndex + 0, displayText, timestamp);
                        }
                    } else {

                        Event_Details details = (Event_Details) schedule.getEventDetails().get(eventTeam.getEventNumber() * 100 + 6);
                        if (details != null) {
                            long timestamp = details.getTimeStamp();
                            displayText = Event_Details.typeCodes[columnTypeIndex];
                            row.updateValue(tabIndex, columnIndex + 0, displayText, timestamp);
                        }
                    }
                } else {
                    // sport 1 uses detail type 12 in the first column
                    int detailsType = (leagueIndex == 1 && flag1 == 0) ? 12 : columnTypeIndex;
                    Event_Details eventDetails = (Event_Details) schedule.getEventDetails().get(eventTeam.getEventNumber() * 100 + detailsType);
                    if (eventDetails != null) {

                        String attribute;

                        // Column 0 shows the type code for sport 1 and the detail's own text
                        // elsewhere, defaulting to "L" when that text is null; other columns
                        // always show the type code. Afterwards "U" turns into "O" outside sport
                        // 3, and for sport 4 "L" turns into "G".
                        if (flag1 == 0) {
                            if (leagueIndex == 1) {
                                attribute = Event_Details.typeCodes[eventDetails.getType()];
                            } else {
                                attribute = eventDetails.getText();
                                if (attribute == null) attribute = "L";
                            }
                        } else {
                            attribute = Event_Details.typeCodes[eventDetails.getType()];
                        }
                        // display O instead of U
                        if (leagueIndex != 3 && attribute.equals("U")) attribute = "O";

                        // display G instead of L
                        if (leagueIndex == 4 && attribute.equals("L"))
                            attribute = "G";
                        row.updateValue(tabIndex, columnIndex + 0, attribute, eventDetails.getTimeStamp());

                    }
                }

            }

            // without a moneyline detail, use the line text detail for the first column
            Event_Details eventDetails = (Event_Details) schedule.getEventDetails().get(eventTeam.getEventNumber() * 100 + 4);
            // Only when the event has no type 4 detail is the type 13 detail read, and its text,
            // defaulting to "L", replaces whatever the loop wrote to column 0.
            if (eventDetails == null) {

                eventDetails = (Event_Details) schedule.getEventDetails().get(eventTeam.getEventNumber() * 100 + 13);
                if (eventDetails != null) {

                    String attribute = eventDetails.getText();
                    if (attribute == null) attribute = "L";
                    row.updateValue(tabIndex, 0, attribute, eventDetails.getTimeStamp());

                }
            }

        }

        // Columns shared by every team row; fixed texts pass timestamp 0 while score and period
        // pass the score timestamps. Example: team 511 with open number 2011 shows "511" in column
        // 5 and "2011" in column 10.
        row.setDisplayLast(GridBuilder.formatShortDate(event.getStartTime()));
        // With a row argument, formatStartTime stores both the 12-hour and 24-hour texts on it;
        // its returned string is not needed here.
        GridBuilder.formatStartTime(row, event);
        row.setPropId(teamIndex);
        row.updateValue(tabIndex, 4, eventTimeText(teamIndex, event), 0L);
        row.updateValue(tabIndex, 5, eventNumber + "", 0L);
        row.updateValue(tabIndex, 10, openNumber + "", 0L);
        row.updateValue(tabIndex, 6, teamName, 0L);
        row.updateValue(tabIndex, 7, score, scoreTime);
        // A "Pending" event status clears the period text even when one was computed above.
        if ("Pending".equals(eventStatus)) eventPeriod = "";
        row.updateValue(tabIndex, 8, eventPeriod, periodTime);
        row.updateValue(tabIndex, 9, description, 0L);
        row.setText(eventTeam.getNickname());

        //tooltip
        String abbr = eventTeam.getAbbr();
        // The tooltip is the abbreviation, or a single space when there is none.
        row.setTooltip(abbr == null ? " " : abbr);

        // Returns rowCount, the index just after this row.
        return rowCount;

    }

    /**
     * Adds one row per prop item. A prop item without a prop, or whose prop has no event, stops
     * the whole process with System.exit(1). When no event is stored under prop.getEventNumber()
     * in the prop group's schedule, no row is added and rowCount comes back unchanged.
     */
    private int addPropItem(Prop_Item propItem, int propItemIndex, boolean alternate, Schedule schedule) {

        int propItemNumber = propItem.getNumber();

        if (propItem.getProp() == null) {
            System.out.println("Grid.add_prop_item:  ERROR:  prop_item number " + propItemNumber + " prop is null");
            System.exit(1);
        }
        if (propItem.getProp().getEvent() == null) {
            System.out.println("Grid.add_prop_item:  ERROR:  prop_item number " + propItemNumber + " prop number " + propItem.getProp().getNumber() + " event is null");
            System.exit(1);
        }
        Prop_Item propItem2;
        Prop_Item propItem3;

        Prop prop = propItem.getProp();

        int event_number = prop.getEventNumber();
        Event event = (Event) prop.getGroup().getSchedule().getEvents().get(event_number);
        if (event == null) {
            if (Main.testMode) {
                System.out.println("Grid.add_prop_item:  event is null for prop-item " + propItemNumber + " event-number " + event_number);
            }
        } else {

            int leagueId = propItem.getProp().getEvent().getLeagueId();
            int subleagueId = propItem.getProp().getEvent().getSubleagueId();
            int regionId = ((League) schedule.getLeagues().get(subleagueId)).getRegionId();
            // The region id is read from the League under the subleague id in the passed schedule;
            // a missing league throws NullPointerException.
            GridRow row = new GridRow(propItemNumber, leagueId, subleagueId, regionId, alternate);
            rows.put(rowCount, row);

            String description = (propItem.getName() == null) ? "" : propItem.getName().toUpperCase();
            // Item names are upper-cased and searched for the run or goal phrases of league 5 or
            // 7; such rows are collapsed and unselected, all others expanded. Example: "Over runs
            // 8.5" in league 5 contains "OVER RUNS", so it is collapsed.
            if (description != null && ((leagueId == 5 && (description.contains("AWAY RUNS") || description.contains("HOME RUNS") || description.contains("OVER RUNS") || description.contains("UNDER RUNS")))
                    || (leagueId == 7 && (description.contains("AWAY GOALS") || description.contains("HOME GOALS") || description.contains("OVER GOALS") || description.contains("UNDER GOALS"))))) {
                row.setCollapsed(true);
                row.setSelected(false);
            } else {
                row.setExpanded(true);
            }

            row.setEventId(propItem.getPropNumber());
            row.setRowId(propItemNumber);
            row.setGameId(propItem.getOpenNumber());

            // The prop-item number maps to this row's index, which addTabRows uses to reuse the
            // row; eventId holds the prop number and gameId the open number.
            eventRows.put(propItemNumber, rowCount);
            lineRows.put(propItem.getOpenNumber(), rowCount);

            rowCount++;

            String teamName = propItem.getName();

            Group group = event.getGroup();
            row.setCloseTime(event.getScheduleDate());
            row.setOpenTime(event.getScheduleTime());
            row.setEndTime(event.getStartDate());
            row.setStartTime(event.getStartTime());
            row.setSignaledFlag(event.isInGame());
            row.setAlerted(event.isSeriesPrice());
            row.setOverlay(event.isAddedGame());
            row.setPrinted(event.isExtraGame());
            row.setExported(group.isFutures());
            row.setSortedFlag(group.isNonscreen());
            // Only odd event numbers clear startChanged; even ones leave it untouched.
            if (event_number % 2 == 1) {
                row.setStartChanged(false);
            }
            // Same started tests as team rows, but against the live server clock instead of the
            // build's snapshot; prop rows get no striped, dimmed or pitcher flags.
            row.setMarked(event.isStarted() || (event.getStartTime().compareTo(ServerTime.currentDate()) <= 0));
            row.setHighlightedRow(event.isStarted() || ((event.getStartTime().getTime() - ServerTime.currentTimeMillis() + Main.session.gameStartedSeconds * 1000) <= 0));

            long scoreTime = 0;
            long scoreTime2 = 0;

            // the paired item of the prop
            int propItemNumber2 = (propItem.getNumber() % 2 == 0) ? propItem.getNumber() - 1 : propItem.getNumber() + 1;
            // Items pair by consecutive numbers: an odd number n pairs with n + 1 and an even one
            // with n - 1, so 7 and 8 pair. The partner comes from the passed schedule and may be
            // absent, in which case its status counts as null.
            propItem2 = (Prop_Item) schedule.getPropItems().get(propItemNumber2);
            propItem3 = propItem;

            String status = propItem3.getStatus();
            String status2 = propItem2 == null ? null : propItem2.getStatus();
            // The statuses of the item and its partner decide together. If both are null nothing
            // is flagged; otherwise a null one counts as empty. "Post" on either sets signaled,
            // sorted and the prop's final flag, and any listed final word on either sets sorted
            // and the final flag; both store the item's own timestamp as the update time that
            // scheduleMoveTimers reads.
            if (!(status == null && status2 == null)) {

                if (status == null) status = "";
                if (status2 == null) status2 = "";

                if (status.equalsIgnoreCase("Post") || status2.equalsIgnoreCase("Post")) {
                    row.setSignaled(true);
                    row.setSorted(true);
                    row.setUpdateTime(propItem3.getTimeStamp());
                    prop.setPropFinal(true);

                    if ((Main.settings.moveFinalToBottom || Main.settings.moveFinalToOriginalSpot) && Main.settings.finalMoveSeconds > 0) {
                        scheduleMoveTimers(event);
                    }
                } else if (status.equalsIgnoreCase("Final") ||
                        status.equalsIgnoreCase("CNCLD") ||
                        status.equalsIgnoreCase("Win") ||
                        status.equalsIgnoreCase("Action") ||
                        status.equalsIgnoreCase("Tie") ||
                        status.equalsIgnoreCase("DRAW") ||
                        status2.equalsIgnoreCase("Final") ||
                        status2.equalsIgnoreCase("CNCLD") ||
                        status2.equalsIgnoreCase("Win") ||
                        status2.equalsIgnoreCase("Action") ||
                        status2.equalsIgnoreCase("Tie") ||
                        status2.equalsIgnoreCase("DRAW")) {

                    row.setSorted(true);
                    row.setUpdateTime(propItem3.getTimeStamp());
                    prop.setPropFinal(true);

                    if ((Main.settings.moveFinalToBottom || Main.settings.moveFinalToOriginalSpot) && Main.settings.finalMoveSeconds > 0) {
                        scheduleMoveTimers(event);
                    }
                }
            }

            // A non-empty score on the item marks its prop as started.
            String score2 = propItem3.getScore();
            if (score2 != null && score2.length() > 0) {
                prop.setPropStarted(true);
            }

            // Same column layout as team rows, with the item name in column 6, its own score in
            // column 7 and its own status, possibly null, in column 8, while columns 9 and 11 are
            // cleared.
            row.setDisplayLast(GridBuilder.formatShortDate(event.getStartTime()));
            GridBuilder.formatStartTime(row, event);
            row.setPropId(propItemIndex);
            row.updateValue(tabIndex, 4, eventTimeText(propItemIndex, event), 0L);
            row.updateValue(tabIndex, 5, propItemNumber + "", 0L);
            row.updateValue(tabIndex, 10, propItem.getOpenNumber() + "", 0L);
            row.updateValue(tabIndex, 6, teamName, 0L);
            row.updateValue(tabIndex, 7, score2, scoreTime);
            row.updateValue(tabIndex, 8, status, scoreTime2);
            row.updateValue(tabIndex, 9, "", scoreTime);
            row.updateValue(tabIndex, 11, "", scoreTime);

            // The tooltip is at most the first three characters of the name. Example: "Total"
            // gives "Tot", "Yes" stays "Yes", and a null name gives a single space.
            String tooltip = (teamName != null && teamName.length() > 3) ? teamName.substring(0, 3) : teamName;
            //tooltip
            row.setTooltip(tooltip == null ? " " : tooltip);

        }
        // Returns rowCount, unchanged when no row was added.
        return rowCount;

    }

    /*
     * 	Formatting a java.util.Date
     */
    private String formatLongDate(java.util.Date date) {

        // Weekday and month names follow the JVM's default format locale, and the day of month is
        // not zero-padded.
        return String.format("%1$tA, %1$tB %1$te, %1$tY", date); //example:  Wednesday, March 26, 2014

    }

    /*
     * 	Formatting a java.util.Date
     */
    public static String formatShortDate(java.util.Date date) {
        // Two-digit month and two-digit day separated by a slash, with no year; used for the time
        // column when dates are shown and for setDisplayLast.
        return (String.format("%1$tm/%1$td", date));
    }

    /**
     * Formatting a date into start time
     *
     * @param row
     * @param event
     * @return
     */
    public static String formatStartTime(GridRow row, Event event) {

        // A TBA event gives "TBA" for both display texts and skips the time formatting entirely.
        if (event.isTBA()) {
            if (row != null) {
                row.setDisplayTexts("TBA", "TBA");
            }
            return "TBA";
        }
        //display times here for Grid here
        java.util.Date date = event.getStartTime();
        if (row == null) {

            String time;
            if (Main.settings.time24Hour) {
                time = String.format("%1$tH:%1$tM", date); //example:  16:05
            } else {
                // In an English locale %tp yields "am" or "pm", so dropping the last character
                // leaves one letter. Example: "11:30am" becomes "11:30a" and "04:05pm" becomes
                // "4:05p".
                time = String.format("%1$tI:%1$tM%1$tp", date); //example:  04:05pm
                if (time.charAt(0) == '0') {
                    time = time.substring(1, time.length() - 1); //remove 0, keep p or a
                } else {
                    time = time.substring(0, time.length() - 1); //keep p or a
                }
            }
            return time;
        } else {
            // With a row, both forms are computed and stored, 12-hour first, and the returned text
            // follows the time24Hour setting.
            String time24 = String.format("%1$tH:%1$tM", date); //example:  16:05
            String time12 = String.format("%1$tI:%1$tM%1$tp", date); //example:  04:05pm
            if (time12.charAt(0) == '0') {
                time12 = time12.substring(1, time12.length() - 1); //remove 0, keep p or a
            } else {
                time12 = time12.substring(0, time12.length() - 1); //keep p or a
            }
            row.setDisplayTexts(time12, time24);
            if (Main.settings.time24Hour) return time24;
            else return time12;
        }

    }

    /*
     * build the grid rows of all sports from the schedule
     */
    public void buildGrid(ScheduleRegistry gridContext) {

        if (Main.testMode) {
            System.out.println("Grid.create:  starting " + Utils.formatTime(new java.util.Date()));
        }

        // The whole rebuild runs under lock: the maps are cleared and refilled, so a reader
        // holding the same lock sees either the old grid or the new one.
        synchronized (lock) {

            java.util.Date now = ServerTime.currentDate();
            long currentTime = now.getTime();

            /* Prop League is active */
            League league = (League) Main.gridModel.schedule.getLeagues().get(10);
            if (league != null) {
                if (Main.settings.tabsShowOverUnderSeparately) {
                    league.setProp(true);
                } else {
                    league.setProp(false);
                }
            }

            SportData sport_data = gridContext.sportData;
            LeagueData league_data = gridContext.leagueData;

            sport_data.init(gridContext.schedule);
            league_data.indexLeagues(gridContext.schedule);

            // Only rows, rowsByKey, eventRows and lineRows are cleared; teamKeys, idToGrid,
            // gridToId, columnWidths and columnNames keep their entries across builds.
            rows.clear();
            rowsByKey.clear();
            eventRows.clear();
            lineRows.clear();
            rowCount = 0;

            sport_data.init(gridContext.schedule);
            league_data.indexLeagues(gridContext.schedule);

            SetupMyColumnFrame.syncMyColumnsToGrid();

            this.propCount = gridContext.schedule.getSportsbooks().size();

            // Halftime ids are cleared and MoveGameTask.reset is called before any row is added,
            // so the ids collected below come only from this build.
            Main.belbeRa.halftimeGameIds.clear();
            MoveGameTask.reset();

            Sport viewSport;

            int lastSportId = 0;

            // Sport "S0" spans the whole grid: it starts at 0 here and its end is set to the final
            // rowCount after all sports.
            viewSport = sport_data.getOrCreateSport("S" + 0);
            viewSport.setGridStart(0);
            Group group = null;
            Group nextGroup = null;
            Group lastGroup = null;

            Iterator i;
            // The sport-league-date index is rebuilt when empty; then either it or the plain group
            // map is iterated, depending on groupBySportLeagueDate.
            if (gridContext.schedule.getGroupsBySportLeagueDate().size() == 0) {
                gridContext.schedule.reindexGroups();
            }
            if (Main.settings.groupBySportLeagueDate) {
                i = gridContext.schedule.getGroupsBySportLeagueDate().values().iterator();
            } else {
                i = gridContext.schedule.getGroups().values().iterator();
            }

            // order the groups by sport and display order
            TreeMap sortGroups = new TreeMap();
            // Groups are re-keyed by sport id times 100000 plus display order. Example: sport 3
            // with display order 42 gives 300042. Groups whose league is missing are dropped, and
            // two groups with the same sport and display order collide, the later replacing the
            // earlier.
            int key = 0;
            while (i.hasNext()) {
                group = (Group) i.next();
                League divisionLeague = (League) gridContext.schedule.getLeagues().get(group.getLeagueId());
                if (divisionLeague != null) {
                    sortGroups.put(divisionLeague.getSportId() * 100000 + group.getDisplayOrder(), group);
                }
            }

            group = null;
            i = sortGroups.values().iterator();
            while (i.hasNext()) {

                // lastGroup is the previous group in sorted order, null for the first; the header
                // decisions below compare against it.
                lastGroup = group;
                group = (Group) i.next();
                int leagueId = group.getLeagueId();
                int subleagueId = group.getSubleagueId();
                int regionId = ((League) gridContext.schedule.getLeagues().get(leagueId)).getRegionId();

                // league_data.array is indexed by league id and filled by indexLeagues above.
                int sportId = league_data.array[leagueId].getSportId();

                // On a sport change the previous sport gets a closing blank row and its grid end,
                // then each skipped sport id gets a "No games" header in the current group's
                // colors plus a blank row. Example: moving from sport 2 to 5 adds placeholders for
                // 3 and 4. Since lastSportId starts at 0, a first sport of 3 also adds
                // placeholders for 1 and 2.
                if (sportId != lastSportId) {

                    if (lastSportId > 0) {
                        addBlankRow();
                        sport_data.getOrCreateSport("S" + lastSportId).setGridEnd(rowCount);
                    }

                    // sports without games in between
                    for (int i2 = lastSportId + 1; i2 < sportId; i2++) {

                        viewSport = sport_data.getOrCreateSport("S" + i2);
                        viewSport.setGridStart(rowCount);

                        GridRow row2 = addHeaderRow(viewSport.getName() + " - No games", RowTypes.HEADER1, leagueId, leagueId, regionId, 0);
                        row2.setBackgroundColor(new Color(group.getBackColor()));
                        row2.setForegroundColor(new Color(group.getForeColor()));

                        addBlankRow();
                        viewSport.setGridEnd(rowCount);

                    }

                    // The new sport starts after any placeholder rows.
                    sport_data.getOrCreateSport("S" + sportId).setGridStart(rowCount);

                    lastSportId = sportId;

                }

                /*
                 * add header for the league and date
                 */
                GridRow row = null;
                // A league header is added when the league or the date differs from the previous
                // group; groups with equal dates by compareTo share one header. Its text is the
                // league name followed by the long date.
                if (lastGroup == null || lastGroup.getLeagueId() != group.getLeagueId() || lastGroup.getDate().compareTo(group.getDate()) != 0) {
                    row = addHeaderRow(league_data.array[group.getLeagueId()].getName()
                            + " - " + formatLongDate(group.getDate()), RowTypes.HEADER1, leagueId, leagueId, regionId, group.getDate().getTime());
                    row.setExported(group.isFutures());
                    row.setSortedFlag(group.isNonscreen());
                    row.setBackgroundColor(new Color(group.getBackColor()));
                    row.setForegroundColor(new Color(group.getForeColor()));
                }

                /*
                 * add date subsection header
                 */
                boolean headerSelected = false;
                // A subleague header is added only when the subleague differs from the league and
                // either it or the date changed. If the first group header is marked main, its
                // text is appended here and headerSelected makes the loop below skip it.
                // flagRowTypes gets the league header as its second row, which is null when no
                // league header was added.
                if (group.getSubleagueId() != group.getLeagueId() && (lastGroup == null || lastGroup.getSubleagueId() != group.getSubleagueId() || lastGroup.getDate().compareTo(group.getDate()) != 0)) {

                    Object[] groupHeaders = group.getGroupHeaders().values().toArray();
                    String headerText = "";
                    if (groupHeaders != null) {
                        if (groupHeaders.length >= 1) {
                            Group_Header header = (Group_Header) groupHeaders[0];
                            if (header != null) {
                                if (header.isMain()) {
                                    headerText = " - " + header.getText();
                                    headerSelected = true;
                                }
                            }
                        }
                    }

                    String headerString = league_data.array[group.getSubleagueId()].getName() + headerText;
                    GridRow row2 = addHeaderRow(headerString, RowTypes.HEADER2, leagueId, subleagueId, regionId, group.getDate().getTime());
                    row2.setBackgroundColor(new Color(group.getBackColor()));
                    row2.setForegroundColor(new Color(group.getForeColor()));

                    flagRowTypes(headerString, group, row2, row);

                }

                /*
                 * add the remaining headers of the group; a main header already used above is skipped
                 */
                for (Object o : group.getGroupHeaders().values()) {
                    // headerSelected can be true only on the first iteration, so only the first
                    // header, the one already used, is skipped; headers with null text add no row.
                    if (headerSelected) {
                        headerSelected = false;
                        continue;
                    }
                    Group_Header h = (Group_Header) o;
                    String headerName = h.getText();

                    if (headerName != null) {
                        GridRow row2 = addHeaderRow(headerName, RowTypes.HEADER2, leagueId, subleagueId, regionId, group.getDate().getTime());
                        // flagRowTypes may also set flags on the league header; the exported and
                        // sorted flags are then set from the group.
                        flagRowTypes(headerName, group, row2, row);
                        row2.setExported(group.isFutures());
                        row2.setSortedFlag(group.isNonscreen());
                        row2.setBackgroundColor(new Color(group.getBackColor()));
                        row2.setForegroundColor(new Color(group.getForeColor()));
                    }
                }

                /*
                 * add the grid rows in their respective section headers
                 */
                boolean localFlag = false;

                // With sortByRotation, entries are re-keyed by open number, or by number when that
                // is 0, so equal keys collapse to one entry and order follows the number; entries
                // with neither event nor prop are dropped.
                Iterator infoIter = group.getEventsOrProps().values().iterator();

                if (Main.settings.sortByRotation) {

                    // Sort by rotation number
                    TreeMap sorted = new TreeMap();
                    while (infoIter.hasNext()) {
                        Event_or_Prop eop = (Event_or_Prop) infoIter.next();
                        Event e = eop.getEvent();
                        if (e != null) {
                            int key2 = e.getOpenNumber();
                            if (key2 == 0) {
                                key2 = e.getNumber();
                            }
                            sorted.put(key2, new Event_or_Prop(e));
                        } else {
                            Prop p = eop.getProp();
                            if (p != null) {
                                int key2 = p.getOpenNumber();
                                if (key2 == 0) {
                                    key2 = p.getNumber();
                                }
                                sorted.put(key2, new Event_or_Prop(p));
                            }
                        }
                    }

                    infoIter = sorted.values().iterator();

                }

                // Last event added in this group, reset for each group; an untitled prop after it
                // skips the blank row and numbers its items from 2.
                Event event = null;
                while (infoIter.hasNext()) {

                    Event_or_Prop pair = (Event_or_Prop) infoIter.next();
                    if (pair.getEvent() != null) {

                        Event eventIssue = pair.getEvent();
                        //Skip event if it is only for prop
                        if (eventIssue.isForProp()) {
                            // Prop-only events add no rows; flipping localFlag here while the
                            // continue skips the flip at the loop's end keeps one flip per entry.
                            localFlag = !localFlag;
                            continue;
                        }
                        int teamIndex = 0;
                        event = eventIssue;

                        // A blank row precedes each event's team rows; teams get consecutive team
                        // indexes, and Over/Under teams skipped in league 10 do not use up an
                        // index.
                        addBlankRow();
                        for (Object obj : eventIssue.getEventTeams().values()) {
                            Event_Team team = (Event_Team) obj;
                            // skip Over/Under teams of the prop league unless it is shown
                            if (leagueId == 10) {
                                if (!Main.settings.tabsShowOverUnderSeparately && ("Over".equalsIgnoreCase(team.getName()) || "Under".equalsIgnoreCase(team.getName()))) {
                                    continue;
                                }
                            }
                            addTeamEvent(team, teamIndex++, localFlag, gridContext.schedule, now, currentTime);
                        }
                        // Runs after all team rows exist, so the timer lookup can find a row in
                        // eventRows.
                        scheduleMoveTimers(eventIssue);
                    } else if (pair.getProp() != null) {
                        // Item index for eventTimeText: 0 by default, or 2 for an untitled prop
                        // following an event, so its items show no time.
                        int trackIndex = 0;
                        // Add blank row or sub title for prop
                        Prop prop = pair.getProp();
                        // Untitled prop: a blank row when no event came earlier in this group,
                        // otherwise only the alternate flag flips.
                        if (prop.getDescription() == null) {
                            // no title, check event if a blank row should be added
                            if (event == null) {
                                addBlankRow();
                            } else {
                                trackIndex = 2;
                                localFlag = !localFlag;
                            }
                        } else {
                            // A titled prop without an event is skipped with all its items, and
                            // its continue also skips the alternate flip.
                            if (prop.getEvent() == null) {
                                System.out.println("event is null for prop " + prop.getNumber());
                                continue;
                            }
                            Event propEvent = prop.getEvent();
                            String propDescription = prop.getDescription();

                            boolean runs = false;
                            boolean hidePropItem = true;
                            String upper_case_description = propDescription.toUpperCase();
                            // Run or goal props of league 5 or 7 get a header that is unselected
                            // and collapsed; all others are selected and not collapsed. The
                            // phrases here use "TOTAL" where addPropItem checks "OVER" and
                            // "UNDER".
                            if (leagueId == 5 && (upper_case_description.contains("AWAY RUNS") || upper_case_description.contains("HOME RUNS") || upper_case_description.contains("TOTAL RUNS"))
                                    || (leagueId == 7 && (upper_case_description.contains("AWAY GOALS") || upper_case_description.contains("HOME GOALS") || upper_case_description.contains("TOTAL GOALS")))) {
                                runs = true;
                                hidePropItem = false;
                            }
                            addPropRow(propDescription,
                                    RowTypes.PROP_HEADER,
                                    leagueId,
                                    subleagueId,
                                    regionId,
                                    propEvent.getStartDate().getTime(), propEvent.getStartTime().getTime(), prop.getNumber(), hidePropItem, runs);
                            // After a titled header the items start unshaded, and all items of one
                            // prop share the same alternate value.
                            localFlag = false;
                        }

                        for (Object o : prop.getPropItems().values()) {
                            Prop_Item item = (Prop_Item) o;
                            addPropItem(item, trackIndex++, localFlag, gridContext.schedule);
                        }
                    }
                    // One flip per event or prop entry, so shading alternates per entry, not per
                    // row.
                    localFlag = !localFlag;

                }

            }

            /*
             * blank line to end
             */
            if (lastSportId > 0) {
                // Closes the last sport with a blank row and its grid end; with no groups at all
                // lastSportId is 0 and this is skipped.
                addBlankRow();

                viewSport = sport_data.getOrCreateSport("S" + lastSportId);
                viewSport.setGridEnd(rowCount);
            }
            /*
             * for the remaining sports without games
             */
            int sportCount = Sport.gridColumns;
            // Remaining sport ids up to Sport.gridColumns - 2 get a "No games" header with league,
            // region and time 0 and no blank row. Example: gridColumns 10 with last sport 6 adds
            // sports 7 and 8.
            for (int i2 = lastSportId + 1; i2 < (sportCount - 1); i2++) {

                viewSport = sport_data.getOrCreateSport("S" + i2);
                viewSport.setGridStart(rowCount);

                GridRow row2 = addHeaderRow(viewSport.getName() + " - No games", RowTypes.HEADER1, 0, 0, 0, 0);

                viewSport.setGridEnd(rowCount);
            }

            viewSport = sport_data.getOrCreateSport("S" + 0);
            viewSport.setGridEnd(rowCount);

            // Column widths and names return to their defaults on every build.
            initColumns();

        }
        if (Main.testMode) {
            System.out.println("Grid.create:  ending " + Utils.formatTime(new java.util.Date()));
        }

    }

    /*
     * schedule the timer that moves or recolors the event's row
     */
    public void scheduleMoveTimers(Event event) {

        // Finds the row through eventRows by event number and returns when none is recorded.
        // Otherwise it cancels the number's timer with MoveGameTask.cancelGame and arms at most
        // one new one, checking the row state in order: final, highlighted, marked, not started.
        // Delays are milliseconds from the current server time, and a delay of 0 or less schedules
        // nothing.
        int eventNumber = event.getNumber();
        if (eventRows == null || eventRows.get(eventNumber) == null) {
            return;
        } else {

            int rowNumber = (Integer) eventRows.get(eventNumber);
            GridRow row = (GridRow) rows.get(rowNumber);
            java.util.Date startTime = row.getStartTime();
            long currentTime = ServerTime.currentDate().getTime();

            // Test-mode diagnostics printed for event number 109 only.
            if (Main.testMode && eventNumber == 109) {
                long yellowRedDelay = (startTime.getTime() - currentTime + Main.session.gameStartedSeconds * 1000);
                long startNowDelay = Main.settings.moveStartedToBottom ? (startTime.getTime() - currentTime + Main.settings.startedToBottomSeconds * 1000) : 0;
                long preGameDelay = Main.session.preGameUse ? (startTime.getTime() - currentTime - Main.session.preGameSeconds * 1000) : 0;
                long preStartDelay = Main.settings.moveStartedToTop ? (startTime.getTime() - currentTime - Main.settings.startedToTopSeconds * 1000) : 0;
                long startGameDelay = startTime.getTime() - currentTime;

                System.out.println("Grid.move_game_timer:  game-109-final                 " + row.isSorted());
                System.out.println("Grid.move_game_timer:  game-109-started               " + row.isMarked());
                System.out.println("Grid.move_game_timer:  game-109-started-full          " + row.isHighlightedRow());
                System.out.println("Grid.move_game_timer:  game-109-full-red              " + yellowRedDelay);
                System.out.println("Grid.move_game_timer:  game-109-move_to_bottom_delay  " + startNowDelay);
                System.out.println("Grid.move_game_timer:  game-109-pre_game_delay        " + preGameDelay);
                System.out.println("Grid.move_game_timer:  game-109-move_to_top_delay     " + preStartDelay);
                System.out.println("Grid.move_game_timer:  game-109-started_delay         " + startGameDelay);
            }

            MoveGameTask.cancelGame(eventNumber);

            // Final rows: the delay runs to the update time plus finalMoveSeconds. Example: final
            // 20 s ago with finalMoveSeconds 60 gives -20,000 + 60,000 = 40,000 ms.
            if (row.isSorted()) {

                // nothing to do when final games are not moved or the final time is unknown
                if (!(Main.settings.moveFinalToBottom || Main.settings.moveFinalToOriginalSpot)
                        || row.getUpdateTime() == null) {
                    return;
                }

                long finalTimerDelay = row.getUpdateTime().getTime() - currentTime + Main.settings.finalMoveSeconds * 1000;

                if (finalTimerDelay > 0) {
                    MoveGameTask.schedule(eventNumber, finalTimerDelay);
                    if (Main.testMode) {
                        System.out.println("Grid.move_game_timer:  Created final-game timer for move-final-games-to-bottom-1 game " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                + " with delay " + finalTimerDelay + " for final-time " + Utils.formatTime(row.getUpdateTime()));
                    }
                }

            } else if (row.isHighlightedRow()) {

                // Highlighted rows only wait for the move to bottom, at start plus
                // startedToBottomSeconds, and only when that option is on.
                long startTimerDelay = startTime.getTime() - currentTime + Main.settings.startedToBottomSeconds * 1000;
                if (Main.settings.moveStartedToBottom && startTimerDelay > 0) {
                    MoveGameTask.schedule(eventNumber, startTimerDelay);
                    if (Main.testMode && eventNumber == 109) {
                        System.out.println("Grid.move_game_timer:  Created start-game timer for started-games-to-bottom-1 game " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                + " with delay " + startTimerDelay + " for start-time " + Utils.formatTime(startTime));
                    }
                }

            } else if (row.isMarked()) {

                // Marked rows have two deadlines: the color change at start plus
                // gameStartedSeconds, armed through scheduleNoFlag, and the move to bottom at
                // start plus startedToBottomSeconds, armed through schedule; the earlier wins and
                // a tie goes to the move. Example: started 10 s ago with 60 and 30 gives 50,000
                // and 20,000, so the move at 20,000 ms.
                long yellowRedDelay = (startTime.getTime() - currentTime + Main.session.gameStartedSeconds * 1000);
                long startTimeDelay = Main.settings.moveStartedToBottom ? (startTime.getTime() - currentTime + Main.settings.startedToBottomSeconds * 1000) : 0;

                if (yellowRedDelay > 0 && startTimeDelay > 0) {

                    // schedule only the earlier one, either the game turning red or the move.
                    if (startTimeDelay <= yellowRedDelay) {
                        MoveGameTask.schedule(eventNumber, startTimeDelay);
                        if (Main.testMode && eventNumber == 109) {
                            System.out.println("Grid.move_game_timer:  Created start-game timer for started-games-to-bottom-2 game " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                    + " with delay " + startTimeDelay + " for start-time " + Utils.formatTime(startTime));
                        }
                    } else {
                        MoveGameTask.scheduleNoFlag(eventNumber, yellowRedDelay);
                        if (Main.testMode && eventNumber == 109) {
                            System.out.println("Grid.move_game_timer:  Created start-game timer for full-red game-1 " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                    + " with delay " + yellowRedDelay + " for start-time " + Utils.formatTime(startTime));
                        }
                    }

                } else if (startTimeDelay > 0) {

                    MoveGameTask.schedule(eventNumber, startTimeDelay);
                    if (Main.testMode && eventNumber == 109) {
                        System.out.println("Grid.move_game_timer:  Created start-game timer for started-games-to-bottom-3 game " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                + " with delay " + startTimeDelay + " for start-time " + Utils.formatTime(startTime));
                    }

                } else if (yellowRedDelay > 0) {

                    MoveGameTask.scheduleNoFlag(eventNumber, yellowRedDelay);
                    if (Main.testMode && eventNumber == 109) {
                        System.out.println("Grid.move_game_timer:  Created start-game timer for full-red game-2 " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                + " with delay " + yellowRedDelay + " for start-time " + Utils.formatTime(startTime));
                    }

                }

            } else {

                // Rows not started: the pre-game color at start minus preGameSeconds through
                // scheduleNoFlag, and the move to top at start minus startedToTopSeconds through
                // schedule; each is 0 when its option is off. Example: start in 600 s with 300 and
                // 120 gives 300,000 and 480,000, so the pre-game timer at 300,000 ms; a tie goes
                // to the move.
                long orangeZoneStartTime = Main.session.preGameUse ? (startTime.getTime() - currentTime - Main.session.preGameSeconds * 1000) : 0;
                long upToTopTime = Main.settings.moveStartedToTop ? (startTime.getTime() - currentTime - Main.settings.startedToTopSeconds * 1000) : 0;

                if (orangeZoneStartTime > 0 && upToTopTime > 0) {

                    // Start with the earlier timer
                    if (upToTopTime <= orangeZoneStartTime) {
                        MoveGameTask.schedule(eventNumber, upToTopTime);
                        if (Main.testMode && eventNumber == 109) {
                            System.out.println("Grid.move_game_timer:  Created start-game timer for started-games-to-top-1 game " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                    + " with delay " + upToTopTime + " for start-time " + Utils.formatTime(startTime));
                        }
                    } else {
                        MoveGameTask.scheduleNoFlag(eventNumber, orangeZoneStartTime);
                        if (Main.testMode && eventNumber == 109) {
                            System.out.println("Grid.move_game_timer:  Created start-game timer for pre-game-1 game " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                    + " with delay " + orangeZoneStartTime + " for start-time " + Utils.formatTime(startTime));
                        }
                    }

                } else if (upToTopTime > 0) {

                    MoveGameTask.schedule(eventNumber, upToTopTime);
                    if (Main.testMode && eventNumber == 109) {
                        System.out.println("Grid.move_game_timer:  Created start-game timer for started-games-to-top-2 game " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                + " with delay " + upToTopTime + " for start-time " + Utils.formatTime(startTime));
                    }

                } else if (orangeZoneStartTime > 0) {

                    MoveGameTask.scheduleNoFlag(eventNumber, orangeZoneStartTime);
                    if (Main.testMode && eventNumber == 109) {
                        System.out.println("Grid.move_game_timer:  Created start-game timer for pre-game-2 game " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                + " with delay " + orangeZoneStartTime + " for start-time " + Utils.formatTime(startTime));
                    }

                } else {

                    // When neither earlier deadline lies ahead, a timer at the start time itself
                    // is armed, through scheduleNoFlag if both move options are off and through
                    // schedule otherwise.
                    long startTimeDelay = startTime.getTime() - currentTime;
                    if (startTimeDelay > 0) {

                        // timer for the game's start time
                        if (!Main.settings.moveStartedToTop && !Main.settings.moveStartedToBottom) {
                            MoveGameTask.scheduleNoFlag(eventNumber, startTimeDelay);
                        } else {
                            MoveGameTask.schedule(eventNumber, startTimeDelay);
                        }

                        if (Main.testMode && eventNumber == 109) {
                            System.out.println("Grid.move_game_timer:  Created start-game timer for game " + (eventNumber) + " at " + Utils.formatTime(new java.util.Date())
                                    + " with delay " + startTimeDelay + " for start-time " + Utils.formatTime(startTime));
                        }

                    }
                }
            }
        }
    }

    /*
     *  flag row types
     */
    private void flagRowTypes(String headerText, Group group, GridRow row, GridRow row2) {
        /*
         * Flag rows by the words of the header text
         */
        headerText = headerText.toUpperCase();
        // Matching is by substring on the upper-cased text. "PROPS" or a prop group selects both
        // rows, and each other word pair sets its flag on both rows, with a null second row left
        // alone. Example: "Series Price" sets alerted. In-game matches are ignored when the text
        // also contains a write-in or play-in phrase.
        if (headerText.contains("PROPS") || group.isProp()) {
            row.setSelected(true);
            if (row2 != null) {
                row2.setSelected(true);
            }
        }

        if ((headerText.contains("IN-GAME") ||
                headerText.contains("IN GAME")) && !headerText.contains("WRITE IN")
                && !headerText.contains("WRITE-IN")
                && !headerText.contains("PLAY-IN")
                && !headerText.contains("PLAY IN")) {

            row.setSignaledFlag(true);
            if (row2 != null) {
                row2.setSignaledFlag(true);
            }

        }

        if ((headerText.contains("SERIES") &&
                headerText.contains("PRICE"))) {

            row.setAlerted(true);
            if (row2 != null) {
                row2.setAlerted(true);
            }

        }

        if ((headerText.contains("ADDED") &&
                headerText.contains("GAME"))) {

            row.setOverlay(true);
            if (row2 != null) {
                row2.setOverlay(true);
            }

        }

        if ((headerText.contains("EXTRA") &&
                headerText.contains("GAME"))) {

            row.setPrinted(true);
            if (row2 != null) {
                row2.setPrinted(true);
            }

        }

        if ((headerText.contains("GRAND") &&
                headerText.contains("SALAMI"))) {

            // Grand salami headers change only the first row: collapsed, unselected and not
            // expanded, even if "PROPS" selected it above.
            row.setCollapsed(true);
            row.setSelected(false);
            row.setExpanded(false);

        }

    }

    /*
     * add the rows of a custom tab, reusing the rows built for the grid
     */
    public void addTabRows(Schedule schedule, int intervalId, RowData interval, boolean alternate) {

        // Appends one custom tab section after the rows already present, reusing the team and
        // prop-item GridRow objects from buildGrid and adding its own headers and blank rows;
        // headers are written only when alternate is true.
        synchronized (lock) {

            ScheduleRegistry gm = Main.gridModel;
            SportData sp_gen = gm.sportData;
            LeagueData league_data = gm.leagueData;
            int lastGroupLeague = 0;
            java.util.Date lastGroupDate = null;
            Group group = null;

            // The tab's view sport starts and ends at the current rowCount, so an empty text
            // leaves a zero-length section.
            Sport viewSport = sp_gen.getOrCreateViewSport(interval.name);
            if (viewSport == null) {
                viewSport = sp_gen.getOrCreateViewSport(interval.name);
            }

            viewSport.setGridStart(rowCount);
            viewSport.setGridEnd(rowCount);

            if (interval.text == null || interval.text.length() == 0) {
                return;
            }

            this.propCount = schedule.getSportsbooks().size();

            // selected events by their position in the tab
            TreeMap selectedEvents = new TreeMap();
            // text is a comma list of entries and code a "~" list of row keys to leave out. Each
            // entry is a 10-character date, one separator character and an event or prop number;
            // entries of 11 characters or fewer are ignored. Example: an entry ending in "512"
            // selects event 512 only when its formatted start date equals the entry's first 10
            // characters.
            String events[] = interval.text.split(",");
            String skip[] = interval.code.split("~");
            int size = events.length;
            int count = 0;
            for (int i = 0; i < size; i++) {

                // entries are a 10 character date, a separator and the event or prop number
                if (events[i].length() > 11) {

                    // An event stored under the number is preferred; the prop map is read only
                    // when no event exists.
                    int eventNumber = Utils.parseIntSafe(events[i].substring(11));

                    Event targetEvent = (Event) schedule.getEvents().get(eventNumber);

                    if (targetEvent != null) {
                        if (Utils.formatDate(targetEvent.getStartDate()).equals(events[i].substring(0, 10))) {
                            selectedEvents.put(i + count, new Event_or_Prop(targetEvent));
                        }
                    } else {
                        // Info object is prop
                        Prop prop = (Prop) schedule.getProps().get(eventNumber);
                        if (prop != null && Utils.formatDate(prop.getEvent().getStartDate()).equals(events[i].substring(0, 10))) {
                            selectedEvents.put(i + count, new Event_or_Prop(prop));
                        }
                    }

                }
            }

            /*
             * sort the events within each group
             */
            if (Main.settings.groupBySportLeagueDate) {

                // With groupBySportLeagueDate, consecutive entries of the same group object are
                // sorted with Schedule.eventOrder as one run; a group reappearing later forms a
                // new run, and entries without an event are dropped. The result is re-keyed 0, 1,
                // 2 and so on.
                List<Event_or_Prop> allEvents = new ArrayList<Event_or_Prop>(selectedEvents.values());
                List<Event_or_Prop> eventsByDate = new ArrayList<Event_or_Prop>();
                List<Event_or_Prop> sortedEvents = new ArrayList<Event_or_Prop>();
                group = null;
                Group group2;
                for (int j = 0; j < allEvents.size(); j++) {
                    Event_or_Prop eventPair = allEvents.get(j);

                    Event event = eventPair.getEvent() == null ? eventPair.getProp().getEvent() : eventPair.getEvent();

                    if (event == null) continue;

                    group2 = event.getGroup();

                    if (group == null) {
                        eventsByDate = new ArrayList<Event_or_Prop>();
                        eventsByDate.add(eventPair);
                        group = group2;
                        continue;
                    }
                    if (group2 == group) {
                        eventsByDate.add(eventPair);
                    } else {

                        if (eventsByDate != null && eventsByDate.size() > 0) {
                            sortedEvents.addAll((List) eventsByDate.stream().sorted(Schedule.eventOrder).collect(Collectors.toList()));
                        }
                        group = group2;
                        eventsByDate = new ArrayList<Event_or_Prop>();
                        eventsByDate.add(eventPair);

                    }
                }
                if (eventsByDate != null && eventsByDate.size() > 0) {
                    sortedEvents.addAll((List) eventsByDate.stream().sorted(Schedule.eventOrder).collect(Collectors.toList()));
                }

                selectedEvents.clear();
                for (int j = 0; j < sortedEvents.size(); j++) {
                    selectedEvents.put(j, sortedEvents.get(j));
                }

            }

            group = null;
            Event event = null;
            boolean alternateRow = false;
            boolean headerSelected = false;

            for (Object o : selectedEvents.values()) {

                Event_or_Prop pair = (Event_or_Prop) o;
                Event event2 = pair.getEvent();

                Prop prop = pair.getProp();

                // nextGroup holds the previous entry's group. A prop whose group changed resets
                // event, so an untitled prop opening a new group gets a blank row.
                Group nextGroup = group;
                if (event2 == null) {
                    event2 = prop.getEvent();
                    group = prop.getGroup();
                    if (group != nextGroup) {
                        event = null;
                    }
                } else {
                    group = event2.getGroup();
                }

                final int leagueId2 = event2.getLeagueId();
                final int subleagueId = event2.getSubleagueId();
                final int regionId = ((League) gm.schedule.getLeagues().get(leagueId2)).getRegionId();
                final java.util.Date date = event2.getStartDate();

                // A league header is written when the league id or date differs from the last one
                // written; lastGroupLeague and lastGroupDate change only when the header was not
                // skipped.
                if (alternate && group != nextGroup) {
                    // start new section if league or date changes
                    if (leagueId2 != lastGroupLeague || date.compareTo(lastGroupDate) != 0) {

                        GridRow row = addRowSkipping(league_data.array[leagueId2].getName()
                                + " - " + formatLongDate(event2.getStartDate()), RowTypes.HEADER1, leagueId2, leagueId2, regionId, group.getDate().getTime(), skip);
                        if (row != null) {
                            row.setExported(group.isFutures());
                            row.setSortedFlag(group.isNonscreen());

                            lastGroupLeague = leagueId2;
                            lastGroupDate = date;

                            alternateRow = false;
                        }
                    }

                    headerSelected = false;
                    // Subleague header with the same rules as in buildGrid, compared against the
                    // previous entry's group.
                    if (group.getSubleagueId() != group.getLeagueId() && (nextGroup == null || nextGroup.getSubleagueId() != group.getSubleagueId() || nextGroup.getDate().compareTo(group.getDate()) != 0)) {
                        Object[] groupHeaders = group.getGroupHeaders().values().toArray();
                        String headerText = "";
                        if (groupHeaders != null) {
                            if (groupHeaders.length >= 1) {
                                Group_Header header = (Group_Header) groupHeaders[0];
                                if (header != null) {
                                    if (header.isMain()) {
                                        headerText = " - " + header.getText();
                                        headerSelected = true;
                                    }
                                }
                            }
                        }

                        String headerName = league_data.array[group.getSubleagueId()].getName() + headerText;

                        addRowSkipping(headerName, RowTypes.HEADER2, leagueId2, subleagueId, regionId, group.getDate().getTime(), skip);
                        alternateRow = false;

                    }

                    // headerSelected skips the first group header only when it was already
                    // appended to the subleague header.
                    for (Object o5 : group.getGroupHeaders().values()) {
                        if (headerSelected) {
                            headerSelected = false;
                            continue;
                        }
                        Group_Header h = (Group_Header) o5;
                        addRowSkipping(h.getText(), RowTypes.HEADER2, leagueId2, subleagueId, regionId, group.getDate().getTime(), skip);
                        alternateRow = false;
                    }
                }

                // Events: a blank row, then the GridRow objects already built for each team stored
                // again at new positions; teams without a recorded row, such as hidden Over/Under
                // teams, are left out.
                if (prop == null) {
                    event = event2;

                    addBlankRow();
                    for (Object object2 : event2.getEventTeams().values()) {
                        Event_Team eventTeam = (Event_Team) object2;

                        Integer rowId = (Integer) eventRows.get(eventTeam.getNumber());
                        if (rowId != null) {
                            GridRow row = (GridRow) rows.get(rowId);
                            rows.put(rowCount++, row);
                        }
                    }
                } else {
                    // Props follow the same untitled rule as buildGrid. For titled props
                    // column_runFlag is passed as the selected flag and column_propFlag as
                    // collapsed, giving the same result as there.
                    if (prop.getDescription() == null) {
                        // no title, check event if a blank row should be added
                        if (event == null) {
                            addBlankRow();
                        } else {
                            alternateRow = !alternateRow;
                        }
                    } else {
                        Event event3 = prop.getEvent();

                        String description2 = prop.getDescription();

                        boolean column_propFlag = false;
                        boolean column_runFlag = true;
                        String upperCaseDesc = description2.toUpperCase();
                        if (leagueId2 == 5 && (upperCaseDesc.contains("AWAY RUNS") || upperCaseDesc.contains("HOME RUNS") || upperCaseDesc.contains("TOTAL RUNS")) ||
                                (leagueId2 == 7 && (upperCaseDesc.contains("AWAY GOALS") || upperCaseDesc.contains("HOME GOALS") || upperCaseDesc.contains("TOTAL GOALS")))) {
                            column_propFlag = true;
                            column_runFlag = false;
                        }
                        addPropRowSkipping(description2, RowTypes.PROP_HEADER, leagueId2, subleagueId, regionId, event3.
                                getStartDate().getTime(), event3.getStartTime().getTime(), prop.getNumber(), column_runFlag, column_propFlag, skip);
                        alternateRow = false;
                    }

                    // Each item's existing row is placed at a new position; an item without a
                    // recorded row is reported and left out.
                    for (Object o_Item : prop.getPropItems().values()) {

                        int propItemNumber = ((Prop_Item) o_Item).getNumber();
                        Integer rowId = (Integer) eventRows.get(propItemNumber);

                        if (rowId == null) {
                            System.out.println("Error getting index for prop-item " + propItemNumber + " in tab (" + interval.name + ")");
                        }
                        if (rowId != null) {
                            GridRow row = (GridRow) rows.get(rowId);
                            rows.put(rowCount++, row);
                        }

                    }
                }
                alternateRow = !alternateRow;
            }

            // A closing blank row is added only when at least one entry was handled; the view
            // sport ends after it.
            if (group != null) {
                addBlankRow();
            }
            viewSport.setGridEnd(rowCount);
        }
    }

    /*
     * 	Formatting a line as whole, quarter, half or three quarter points
     */
    public static java.lang.String formatLine(float line) {
        // No sign either way: a negative line prints only its magnitude.
        return formatLineFull(line, false, false);
    }

    public static java.lang.String formatLineFull(float line, boolean minus_sign, boolean plus_sign) {

        // Zero prints "pk"; otherwise the sign is chosen and the magnitude formatted. Example:
        // -2.75 with minus_sign gives whole part 2, digit 7 and "-2.75"; without minus_sign it
        // gives "2.75"; 3 with plus_sign gives "+3".
        if (line == 0) return "pk";
        java.lang.String sign = "";
        if (line < 0) {
            if (minus_sign) sign = "-";
            line = -line;
        } else if (line > 0 && plus_sign) sign = "+";

        /*
         * first decimal of the line:
         * 		0 → n
         * 		2 or 3 → n.25
         * 		5 → n and the half sign
         * 		7 or 8 → n.75
         */

        int i = (int) line;
        // The first decimal digit picks the suffix. Any digit other than 0, 2, 3, 5, 7 or 8 falls to the
        // half form, so 7.5 gives "7" followed by Line.HALF, and 0.5 gives Line.HALF alone.
        int a = (int) (line * 10) % 10;
        java.lang.String s = "";

        // The digit comes from truncating line * 10. Example: 2.25 gives 22.5, truncated to 22,
        // digit 2, so "2.25"; 0.75 gives digit 7 and "0.75".
        switch (a) {
            case 0:
                s = "" + i;
                break;
            case 2:
            case 3:
                s = i + ".25";
                break;
            case 5:
                if (i == 0) {
                    s = "" + Line.HALF;
                } else {
                    s = i + "" + Line.HALF;
                }
                break;
            case 7:
            case 8:
                s = i + ".75";
                break;
            default:
                s = i + "" + Line.HALF;
        }

        return sign + s;

    }

    /*
     *   Format the odds value (positive values contain a + in the beginning)
     */
    public static java.lang.String formatOdds(int odds, int juice) {
        // Passes adjust1 as true, so a -110 price with -110 juice prints as empty.
        return formatOddsFull(odds, juice, true);
    }

    public static java.lang.String formatOddsFull(int odds, int juice, boolean adjust1) {

        // Empty for odds 0, or for -110 with juice -110 when adjust1; "ev" for 100 or -100. With
        // remove100 the leading 100 is dropped: -105 gives "-05", -150 "-50", -250 stays "-250",
        // 105 gives "+05", 150 "+50" and 250 "+250". Without it negatives print as they are and
        // all others get "+".
        return (adjust1 && odds == -110 && juice == -110) || (odds == 0) ? ""
                : (((odds == 100) || (odds == -100)) ? "ev"
                : (Main.settings.remove100 ? (odds < 0 ? (odds > -110 ? "-0" + (-odds - 100) : (odds > -200 ? "-" + (-odds - 100) : (odds + "")))
                : (odds < 110 ? "+0" + (odds - 100) : (odds < 200 ? "+" + (odds - 100) : ("+" + odds))))
                : (odds < 0 ? ("") + odds : "+" + odds)));

    }

    public int toGridId(int eventId) {
        int newId = 0;

        // Below 1000, 9000 is added: 512 gives 9512. Otherwise the ten-thousands digit becomes 9:
        // 1234 gives 91234 and 12345 gives 92345. Different ids can collide, for example 12345 and
        // 22345, and the later call then overwrites gridToId.
        if (eventId < 1000) {
            newId = eventId + 9000;
        } else {
            int others = 0;
            others = (eventId / 10000) % 10;
            newId = eventId - others * 10000 + 90000;
        }

        idToGrid.put(eventId, newId);
        gridToId.put(newId, eventId);

        return newId;
    }

    public int fromGridId(int gridId) {
        int newId = 0;
        // An unknown grid id gives 0.
        if (gridToId.containsKey(gridId)) {
            newId = (int) gridToId.get(gridId);
        }
        return newId;
    }

    /**
     * @return the rows
     */
    public java.util.TreeMap getRows() {
        // Returns the live map, not a copy; its contents change on the next buildGrid or
        // addTabRows, so readers should hold lock.
        return rows;
    }

    /**
     * @return the teamKeys
     */
    public java.util.TreeMap getTeamKeys() {
        return teamKeys;
    }

    /**
     * @return the eventRows
     */
    public java.util.TreeMap getEventRows() {
        return eventRows;
    }

    /**
     * @return the columnWidths
     */
    public java.util.TreeMap getColumnWidths() {
        return columnWidths;
    }

    /**
     * @return the columnNames
     */
    public java.util.TreeMap getColumnNames() {
        return columnNames;
    }

    /**
     * @param columnCount the columnCount to set
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Applies the saved column layout (Settings.defaultLayout): the layout gives the column count,
     * and the column widths and names are reset to their defaults.
     */
    public void applyLayout(int layout) {
        // Held under lock so a layout reset cannot interleave with a build or a tab append.
        synchronized (lock) {
            setColumnCount(layout);
            initColumns();
        }
    }

    /**
     * @return the ready
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * @param ready the ready to set
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * @return whether the grid shows the last numbers
     */
    public boolean isLastNumber() {
        return lastNumber;
    }

    /**
     * @param lastNumber whether the grid shows the last numbers
     */
    public void setLastNumber(boolean lastNumber) {
        this.lastNumber = lastNumber;
    }

    /**
     * @return the selectedRow
     */
    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * @param selectedRow the selectedRow to set
     */
    public void setSelectedRow(int selectedRow) {
        this.selectedRow = selectedRow;
    }

    public GridRow getRowByKey(String key) {
        // Returns the latest header or prop header row stored under "parent league id|formatted
        // end date|label", or null when there is none.
        return (GridRow) rowsByKey.get(key);
    }


}

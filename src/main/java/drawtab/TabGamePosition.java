/*
 * Builds and caches, per frame window and per tab, the vertical pixel position of each grid row so
 * a frame can find where each game, team name and header sits. getOrCreate looks up the cache in
 * the frame's drawData, keyed by window number and then by current panel index, and calls
 * populateGamePositions on a miss. populateGamePositions walks the row store in index order, or in
 * time order through TimeOrderOption buckets, and filters rows by tab type, date window and
 * settings. It sorts the kept rows into five lists: halftime rows moved to the top, started games,
 * rows left in place, late-started games and final games. layoutRows then stacks those lists in
 * that order into a new TabGamePosition, and isFilteredOut tests a row against the tab's filter
 * keys.
 */
package drawtab;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Prop;
import com.valrofen.data.Sport;
import com.valrofen.data.SportData;

import com.valrofen.util.Utils;

import drawtab.grid.GridRow;
import drawtab.grid.RowTypes;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

import zentavan.Main;
import zentavan.RowData;
import zentavan.ServerTime;
import zentavan.TabType;
import zentavan.TeamPosition;

import setup.alerts.HalftimePanel;

public class TabGamePosition {
    /**
     * RowPosition spans added by layoutRows: one per header, one per separator that follows a
     * non-separator, and one per game row; order and duplicate handling follow RowPosition's own
     * comparison because this is a TreeSet.
     */
    public TreeSet rowSpans = new TreeSet();
    /**
     * Set by each layoutRows call to the y it ended on, so after populateGamePositions it holds
     * the bottom of the last list laid out, which is the total stacked height.
     */
    int totalHeight;
    /**
     * Game number to the top y of its row; a game number laid out twice keeps the later y.
     */
    public TreeMap gameNumberPosition = new TreeMap();
    /**
     * Same top y as gameNumberPosition, but keyed by row.getGameId() instead of the game number.
     */
    public TreeMap gameNumberPositionOpen = new TreeMap();
    /**
     * Keys are TeamPosition(game number, y); game rows map to the row's column 6 value, headers
     * use game number 0 and map to their label.
     */
    public TreeMap teamNamePosition = new TreeMap();

    /**
     * Two-level cache lookup: a missing GamePositions for the window is created first, then a
     * missing entry for the current panel is built and stored. The empty instance that
     * populateGamePositions returns while tabs initialize, or while the canvas width is zero, is
     * cached like any other result.
     */
    public static TabGamePosition getOrCreate( SportFrame sportFrame){
        WindowGamePositions windows = sportFrame.schedule_data.drawData;

        GamePositions window = (GamePositions) windows.positions.get(sportFrame.window_number);
        if( window == null) {
            window = new GamePositions();
            windows.positions.put(sportFrame.window_number, window);
        }

        TabGamePosition tabGamePositions = (TabGamePosition) window.positionsByTab.get(sportFrame.current_panel);
        if( tabGamePositions == null) {
            tabGamePositions = TabGamePosition.populateGamePositions(sportFrame);
            window.positionsByTab.put(sportFrame.current_panel, tabGamePositions);
        }
        return tabGamePositions;
    }

    /**
     * Rebuilds cached positions for the halftime tab showing in frames that already have a cache,
     * and drops cached positions of other halftime tabs so they are built when shown. The frame
     * repaints only when the rebuilt tab is the one showing.
     */
    public static void refreshHalftimePositions() {
        // The frame count is read once, so frames added while the loop runs are not visited.
        int sport_frames_size = Main.sportFrames.size();
        for( int w = 0; w < sport_frames_size; w++) {
            SportFrame sportFrame  = (SportFrame) Main.sportFrames.get(w);
            // Frames whose window has no GamePositions entry are skipped; their tabs are built on
            // demand through getOrCreate.
            GamePositions gamePositions = (GamePositions) sportFrame.schedule_data.drawData.positions.get(w);
            if( gamePositions == null) {
                continue;
            }
            int n;
            // The panel count and each slot are read under sport_Panels_sync in separate short
            // blocks, so the lock is not held while positions are rebuilt.
            synchronized (sportFrame.sport_Panels_sync) {
                n = sportFrame.sport_Panels.size();
            }
            for (int t = 0; t < n; t++) {
                TabSlot tabSlot;
                synchronized (sportFrame.sport_Panels_sync) {
                    tabSlot = (TabSlot) sportFrame.sport_Panels.get(t);
                }
                if (tabSlot.type == TabType.HALFTIME) {
                    if( sportFrame.current_panel == t) {
                        TabGamePosition r = populateGamePositions(sportFrame);
                        gamePositions.positionsByTab.put(t, r);
                        // The repaint is requested only after the rebuilt positions are stored, so
                        // it reads the new entry.
                        sportFrame.refreshFrameWithFlag( true);
                    } else {
                        // Dropping the entry defers the rebuild to getOrCreate, which runs when
                        // this tab next becomes the current panel.
                        gamePositions.positionsByTab.remove(t);
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh TabGamePosition for the frame's current panel while holding SportFrame.lock
     * and, during the scan, the row map's monitor. The result is not stored here; getOrCreate and
     * refreshHalftimePositions store it. As side effects it clears and refills the frame's own
     * game_number_position, game_number_position_open and team_name_position maps from the first
     * pass, and it updates each examined game row's marked, highlighted and striped flags.
     */
    public static TabGamePosition populateGamePositions(SportFrame sport_frame) {
        if (Main.testMode) System.out.println("TabGamePosition.populate_game_positions:  top - current_panel = " + sport_frame.current_panel);

        synchronized (SportFrame.lock) {
            SportData sport_data = sport_frame.schedule_data.sportData;

            // game_rows collects halftime rows moved to the top plus their header and spacers;
            // started_games and late_started_games collect games moved to the top and bottom;
            // final_games collects finals moved to the bottom; visible_rows keeps everything left
            // in its normal place.
            ArrayList started_games = new ArrayList();
            ArrayList game_rows = new ArrayList();
            ArrayList visible_rows = new ArrayList();
            ArrayList late_started_games = new ArrayList();
            ArrayList final_games = new ArrayList();
            // Both early exits give an empty result with no rows laid out and no frame maps
            // cleared.
            if (sport_frame.initializing_tabs) {
                return new TabGamePosition();
            }
            if (sport_frame.getCanvasPanel().getWidth() == 0) {
                return new TabGamePosition();
            }

            game_rows.clear();

            TabSlot tabSlot;
            synchronized (sport_frame.sport_Panels_sync) {
                // Tab slot for the panel being built; its type, keys and league references drive
                // every filter below.
                tabSlot = (TabSlot) sport_frame.sport_Panels.get(sport_frame.current_panel);
            }
            TreeMap row_data_map = sport_frame.schedule_data.store.getRows();
            // The row map is the monitor for the whole scan; layoutRows synchronizes on the same
            // map.
            synchronized (row_data_map) {
                Date curr_date = ServerTime.currentDate();
                long curr_time = curr_date.getTime();

                // Row height is the font size, scaled by dpiScale when it is not 1, then times 4/3
                // in integer math; for example font 12 at scale 1.5 gives 18, then 24. The first
                // row starts at that height plus 3.
                int row_space = Main.settings.font.getSize();
                if (Utils.dpiScale != 1) {
                    row_space = (int) (row_space * Utils.dpiScale);
                }

                row_space = row_space * 4 / 3;
                int y_position = row_space + 3;

                RowTypes prev_row_type = RowTypes.SEPARATOR;
                RowTypes last_row_type = RowTypes.SEPARATOR;
                RowTypes row_type;
                sport_frame.game_number_position.clear();
                sport_frame.game_number_position_open.clear();
                sport_frame.team_name_position.clear();
                GridRow row;

                int row_start;
                int row_end;
                // Tabs tied to a sport group take their index range from the sport keyed "S" plus
                // group_id, for example group 4 gives "S4"; other tabs index
                // Main.settings.userViews by current_panel minus start_of_myviews and use that
                // view's sport.
                if (tabSlot.type == TabType.ALL_SPORTS || tabSlot.type == TabType.SPORT || tabSlot.type == TabType.LEAGUE ||
                        tabSlot.type == TabType.SUBLEAGUE || tabSlot.type == TabType.FUTURES || tabSlot.type == TabType.EXPANDED ||
                        tabSlot.type == TabType.LIVE_BETTING || tabSlot.type == TabType.REGION || tabSlot.type == TabType.HALFTIME) {
                    Sport sport = sport_data.getOrCreateSport("S" + tabSlot.group_id);
                    row_start = sport.getGridStart();
                    row_end = sport.getGridEnd();
                } else {
                    RowData row_data = (RowData) Main.settings.userViews.get(sport_frame.current_panel - sport_frame.start_of_myviews);
                    Sport sport = sport_data.getOrCreateViewSport(row_data.name);
                    row_start = sport.getGridStart();
                    row_end = sport.getGridEnd();
                }

                // begin is the schedule date in milliseconds and end is exactly one day later
                // (86,400,000 ms); the header and game date filters below measure from these two
                // values.
                long begin = sport_frame.schedule_data.schedule.getDate().getTime();
                long end = begin + (24 * 60 * 60 * 1000);

                int item_value; int game_number;

                // The three *_started/final flags mark that the previous GAME row went into a
                // moved list, so the next header or separator closes that group with a blank
                // spacer row; the *_header_displayed flags make each moved list get its header
                // only once.
                boolean started_header_displayed = false;
                boolean game_started = false;
                boolean late_game_started = false;
                boolean game_final = false;
                boolean late_started_header_displayed = false;
                boolean final_header_displayed = false;

                Iterator map_iterator = null;

                // In time order the rows come from the static TimeOrderOption.buckets, filled for
                // this grid range; league and subleague ids stay 0 except on LEAGUE and SUBLEAGUE
                // tabs.
                if( sport_frame.time_order) {
                    int league_id = 0;
                    int sub_league_id = 0;
                    if( tabSlot.type == TabType.SUBLEAGUE) {
                        sub_league_id = tabSlot.subleague_ref;
                        league_id = tabSlot.league_ref;
                    } else if( tabSlot.type == TabType.LEAGUE) {
                        league_id = tabSlot.league_ref;
                    }
                    TimeOrderOption.fillBuckets(sport_frame, TimeOrderOption.buckets, sport_frame.time_order_option, row_start, row_end, league_id, sub_league_id);
                    map_iterator = TimeOrderOption.buckets.values().iterator();
                    sport_frame.time_order_option.map_iterator = null;

                }
                boolean filtered_out;
                // The filter set is chosen by the frame's league_type and may be null;
                // isFilteredOut handles a null set.
                TreeSet tab_filters_set = (TreeSet) Main.settings.tabFilters.get(sport_frame.league_type);

                boolean curr_row_shading = false;
                boolean last_header_printed = false;
                GridRow last_header_row = null;

                // Header labels already emitted; matching is by label string, so two header rows
                // with the same label show only once.
                TreeSet displayed_headers = new TreeSet();

                for (int y = row_start; y < row_end; y++) {
                    if( sport_frame.time_order) {
                        // in time order the rows come from the iterator, so the index does not advance
                        y--;
                        row = sport_frame.time_order_option.nextRow(map_iterator);
                        // An exhausted iterator sets y to row_end so the loop's increment ends the
                        // scan.
                        if( row == null) {
                            y = row_end;
                            continue;
                        } else if( row.getRowType() == RowTypes.GAME && game_rows.contains(row)){
                            continue;
                        }
                    } else {
                        row = (GridRow)row_data_map.get(Integer.valueOf(y));
                    }
                    // In index order a missing row ends the whole scan rather than skipping one
                    // index.
                    if( row == null) {
                        break;
                    }

                    row_type = row.getRowType();
                    // The general tab filters apply only when neither the today nor the tomorrow
                    // filter is on, and never on live betting tabs; each include setting that is
                    // off removes its row kind, and futures rows are removed outside FUTURES tabs
                    // unless tabsIncludeFutures is on.
                    if (!sport_frame.todays_games_only && !sport_frame.tomorrows_games_only) {
                        if( tabSlot.type != TabType.LIVE_BETTING) {
                            filtered_out = !Main.settings.tabsIncludeProps && (row.isSelected() || row.isCollapsed()) && !row.isExported();
                            filtered_out = filtered_out || !Main.settings.tabsIncludeInGame && row.isSignaledFlag() && tabSlot.type != TabType.MYVIEW;
                            filtered_out = filtered_out || !Main.settings.tabsIncludePeriods && row.isPeriod();
                            filtered_out = filtered_out || !Main.settings.tabsIncludeAlternateLines && row.isAlternateLine();
                            filtered_out = filtered_out || !Main.settings.tabsIncludeTeamTotals && row.isTeamTotal();
                            filtered_out = filtered_out || !Main.settings.tabsIncludeSpecials && row.isSortedFlag();
                            filtered_out = filtered_out || (tabSlot.type != TabType.FUTURES && !Main.settings.tabsIncludeFutures && row.isExported());
                            filtered_out = filtered_out || isFilteredOut(tabSlot.key, tab_filters_set, row);
                            if (filtered_out) {
                                continue;
                            }
                        }
                    }
                    // Header date checks below use the row's end time, while game checks use its
                    // start time.
                    Date row_datetime = row.getEndTime();
                    switch (row_type) {
                        // HEADER1 is remembered as the current parent header and then falls
                        // through into the shared header handling.
                        case HEADER1:
                            last_header_row = row;

                        case HEADER2:
                        case PROP_HEADER:
                        case HEADER3: {
                            // Headers that do not belong to this tab are dropped: wrong subleague
                            // or league, not expanded on EXPANDED tabs, region mismatch via
                            // getCount, non-futures or wrong sport on FUTURES tabs. On live
                            // betting tabs a header needs the signaled flag, an end time no later
                            // than begin, and a matching league when league_ref is non-zero.
                            if ((tabSlot.type == TabType.SUBLEAGUE && tabSlot.subleague_ref != row.getParentLeagueId()) ||
                                    (tabSlot.type == TabType.LEAGUE && tabSlot.league_ref != row.getLeagueId()) ||
                                    (tabSlot.type == TabType.EXPANDED && !row.isExpanded()) ||
                                    (tabSlot.type == TabType.LIVE_BETTING && (!row.isSignaledFlag() || row_datetime.getTime() > begin || (tabSlot.league_ref != 0 && tabSlot.league_ref != row.getLeagueId()))) ||
                                    (tabSlot.type == TabType.REGION && tabSlot.region_index != row.getCount()) ||
                                    (tabSlot.type == TabType.FUTURES && (!row.isExported() || tabSlot.group_id > 0 && tabSlot.group_id != row.getSportId())) ||
                                    (!Main.settings.tabsIncludeInGame && row.isSignaledFlag() && !sport_frame.todays_games_only && tabSlot.type != TabType.MYVIEW)
                                    ) {
                                continue;
                            }
                            // Today-only keeps a header only when its end time is set and no later
                            // than begin, it is not a futures row, it passes the tab filters, and
                            // the today include settings allow its kind.
                            if (sport_frame.todays_games_only) {
                                if (row_datetime == null || row_datetime.getTime() > begin || row.isExported() ||
                                        isFilteredOut(tabSlot.key, tab_filters_set, row) ||
                                        !Main.settings.todayIncludeAlternateLines && row.isAlternateLine() ||
                                        !Main.settings.todayIncludeProps && row.isSelected() && !row.isCollapsed() ||
                                        !Main.settings.todayIncludeInGame && row.isSignaledFlag() ||
                                        !Main.settings.todayIncludePeriods && row.isPeriod() ||
                                        !Main.settings.todayIncludeTeamTotals && row.isTeamTotal() ||
                                        !Main.settings.todayIncludeSpecials && row.isSortedFlag()) {
                                    continue;
                                }
                            }
                            if( sport_frame.halftimes_only && (!row.showsLine() ||row.isSignaledFlag())) {
                                continue;
                            }
                            if (sport_frame.tomorrows_games_only) {
                                // Tomorrow-only requires the header's end time to equal end
                                // exactly, with the same futures, filter and include checks as
                                // today-only.
                                if (row_datetime == null || row_datetime.getTime() != end || row.isExported() ||
                                        isFilteredOut(tabSlot.key, tab_filters_set, row) ||
                                        !Main.settings.todayIncludeAlternateLines && row.isAlternateLine() ||
                                        !Main.settings.todayIncludeProps && row.isSelected() && !row.isAlternateLine() ||
                                        !Main.settings.todayIncludeInGame && row.isSignaledFlag() ||
                                        !Main.settings.todayIncludePeriods && row.isPeriod() ||
                                        !Main.settings.todayIncludeTeamTotals && row.isTeamTotal() ||
                                        !Main.settings.todayIncludeSpecials && row.isSortedFlag()) {
                                    continue;
                                }
                            }
                            curr_row_shading = false;
                            int num_headers_to_display = 0;
                            // When the previous row was a game moved into one of the lists, a
                            // blank GridRow closes that list's group before the new header, and
                            // the flag is cleared so the spacer is added once.
                            if( prev_row_type == RowTypes.GAME) {
                                if (game_started) {
                                    started_games.add(new GridRow());
                                    game_started = false;
                                } else if (late_game_started) {
                                    late_started_games.add(new GridRow());
                                    late_game_started = false;
                                } else if (game_final) {
                                    final_games.add(new GridRow());
                                    game_final = false;
                                }
                            }
                            last_row_type = row_type;
                            // Header rows add their session size on top of the base row height;
                            // for example a row height of 24 with headerSize 6 advances y_position
                            // by 30.
                            switch (row_type) {
                                case HEADER1:
                                    num_headers_to_display = Main.session.headerSize;
                                    break;
                                case HEADER2:
                                    num_headers_to_display = Main.session.secondaryHeaderSize;
                                    break;
                                case PROP_HEADER:
                                    num_headers_to_display = Main.session.propHeaderSize;
                                    break;
                            }
                            y_position = y_position + row_space + num_headers_to_display;
                            // On live betting tabs the parent HEADER1 is emitted before a lower
                            // header if its label has not been shown yet.
                            if( tabSlot.type == TabType.LIVE_BETTING && last_header_row != null && last_header_row != row && !displayed_headers.contains(last_header_row.getLabel())) {
                                visible_rows.add(last_header_row);
                                displayed_headers.add(last_header_row.getLabel());
                            }
                            // Any lower header likewise brings its parent HEADER1 in first, once
                            // per label.
                            if(row_type != RowTypes.HEADER1 && last_header_row != null) {
                                if(!displayed_headers.contains(last_header_row.getLabel())) {
                                    visible_rows.add(last_header_row);
                                    displayed_headers.add(last_header_row.getLabel());
                                }
                            }
                            visible_rows.add(row);
                            displayed_headers.add(row.getLabel());
                            break;
                        }
                        case SEPARATOR:
                            // A separator right after a moved game only closes that group with a
                            // spacer and is not itself kept; halftimes-only frames skip this.
                            if( (!sport_frame.halftimes_only && prev_row_type == RowTypes.GAME && (game_started || late_game_started || game_final))) {
                                if (game_started) {
                                    started_games.add(new GridRow());
                                    game_started = false;
                                } else if (late_game_started) {
                                    late_started_games.add(new GridRow());
                                    late_game_started = false;
                                } else if (game_final) {
                                    final_games.add(new GridRow());
                                    game_final = false;
                                }
                                break;
                            }
                            // Consecutive separators collapse into one, since last_row_type
                            // changes only for kept headers, kept games and kept separators.
                            if (last_row_type != RowTypes.SEPARATOR) {
                                last_row_type = row_type;
                                if (prev_row_type == RowTypes.GAME) {
                                    curr_row_shading = !curr_row_shading;
                                }
                                visible_rows.add(row);
                            }
                            break;
                        case GAME: {
                            // item_value comes from Main.getItemValue for this frame type; it is
                            // compared with the game number in the halftimes-only and test-mode
                            // checks below.
                            game_number = row.getGameNumber();
                            item_value = Main.getItemValue(sport_frame.frame_type_index, game_number);
                            // On halftimes-only frames, the first qualifying game under a header
                            // whose number equals item_value emits that header and a blank spacer,
                            // once per header label.
                            if( sport_frame.halftimes_only && row.showsLine() && !row.isSignaledFlag()) {
                                if( last_header_row != null && !displayed_headers.contains(last_header_row.getLabel()) && game_number == item_value) {
                                    displayed_headers.add(last_header_row.getLabel());
                                    visible_rows.add(last_header_row);
                                    visible_rows.add(new GridRow());
                                    last_row_type = RowTypes.HEADER1;
                                }
                            }
                            // A game row failing the tab match is still kept unless its league id
                            // equals its parent league id, or its parent league differs from the
                            // tab's league_ref.
                            if ((tabSlot.type == TabType.SUBLEAGUE && tabSlot.subleague_ref != row.getParentLeagueId()) ||
                                    (tabSlot.type == TabType.LEAGUE && tabSlot.league_ref != row.getLeagueId()) ||
                                    (tabSlot.type == TabType.EXPANDED && !row.isExpanded()) ||
                                    (tabSlot.type == TabType.LIVE_BETTING && (!row.isSignaledFlag() || row_datetime.getTime() > begin || (tabSlot.league_ref != 0 && tabSlot.league_ref != row.getLeagueId()))) ||
                                    (tabSlot.type == TabType.REGION && tabSlot.region_index != row.getCount()) ||
                                    (tabSlot.type == TabType.FUTURES && (!row.isExported() || tabSlot.group_id > 0 && tabSlot.group_id != row.getSportId()))
                                    ) {
                                if( row.getLeagueId() == row.getParentLeagueId()) {
                                    // just a league row
                                    continue;
                                }
                                if( tabSlot.league_ref != row.getParentLeagueId()) {
                                    // filter out rows whose parent league is not the tab's league
                                    continue;
                                }
                            }

                            // Today-only keeps games starting before begin plus (24 + cutOffTime)
                            // hours; for example cutOffTime 4 gives a limit 28 hours after begin.
                            long row_time = row.getStartTime().getTime();
                            if (sport_frame.todays_games_only) {
                                if (row_time >= begin + (24 + Main.settings.cutOffTime) * 60 * 60 * 1000 ||
                                        isFilteredOut(tabSlot.key, tab_filters_set, row) ||
                                        !Main.settings.todayIncludeAlternateLines && row.isAlternateLine() ||
                                        !Main.settings.todayIncludeProps && (row.isSelected() || row.isCollapsed()) ||
                                        !Main.settings.todayIncludeInGame && row.isSignaledFlag() ||
                                        !Main.settings.todayIncludePeriods && row.isPeriod() ||
                                        !Main.settings.todayIncludeTeamTotals && row.isTeamTotal() ||
                                        !Main.settings.todayIncludeSpecials && row.isSortedFlag() ||
                                        (tabSlot.type != TabType.FUTURES && !Main.settings.tabsIncludeFutures && row.isExported())
                                        ) {
                                    continue;
                                }
                            }
                            // Halftimes-only frames keep only games that show a line and lack the
                            // signaled flag.
                            if( sport_frame.halftimes_only && (!row.showsLine() || row.isSignaledFlag())) {
                                continue;
                            }
                            if (sport_frame.tomorrows_games_only) {
                                // Tomorrow-only keeps games starting in [end, end + (24 +
                                // cutOffTime) hours) that pass the same filter and include checks.
                                if (row_time < end || row_time >= end + (24 + Main.settings.cutOffTime) * 60 * 60 * 1000 ||
                                        isFilteredOut(tabSlot.key, tab_filters_set, row) ||
                                        !Main.settings.todayIncludeAlternateLines && row.isAlternateLine() ||
                                        !Main.settings.todayIncludeProps && (row.isSelected() || row.isCollapsed()) ||
                                        !Main.settings.todayIncludeInGame && row.isSignaledFlag() ||
                                        !Main.settings.todayIncludePeriods && row.isPeriod() ||
                                        !Main.settings.todayIncludeTeamTotals && row.isTeamTotal() ||
                                        !Main.settings.todayIncludeSpecials && row.isSortedFlag()) {
                                    continue;
                                }
                            }
                            // The prop found by event id counts toward final_row when it reports
                            // final.
                            Prop game_prop = ( Prop)sport_frame.schedule_data.schedule.getProps().get(row.getEventId());

                            Date game_time = row.getStartTime();

                            // game_started_now is true once the start time is reached,
                            // game_not_started once start plus gameStartedSeconds has passed, and
                            // striped when not started, preGameUse is on and fewer than
                            // preGameSeconds seconds remain; for example a start 90 s away with
                            // preGameSeconds 120 gives 90 < 120, so the row is striped.
                            boolean game_started_now = (game_time.compareTo(curr_date) <= 0 || row.isMarked());
                            boolean game_not_started = (game_time.getTime() + (Main.session.gameStartedSeconds * 1000) - curr_time <= 0 || row.isHighlightedRow());
                            boolean binks_shown = !game_started_now && Main.session.preGameUse && ((game_time.getTime() - curr_time)/1000 < Main.session.preGameSeconds);

                            // Marked and highlighted are or-ed with their current value, so this
                            // code can set them but never clears them; the setters run only when a
                            // value changes.
                            if( game_started_now != row.isMarked()) {
                                row.setMarked( game_started_now);
                            }
                            if( game_not_started != row.isHighlightedRow()) {
                                row.setHighlightedRow( game_not_started);
                            }
                            if( binks_shown != row.isStriped()) {
                                row.setStriped( binks_shown);
                            }

                            // The frame's own maps get the first-pass y_position, which advances
                            // only on headers; the positions in the returned TabGamePosition come
                            // from layoutRows instead.
                            sport_frame.game_number_position.put(Integer.valueOf(game_number), Integer.valueOf(y_position));
                            sport_frame.game_number_position_open.put(row.getGameId(), Integer.valueOf(y_position));
                            sport_frame.team_name_position.put(new TeamPosition(game_number, y_position), row.getValue(sport_frame.frame_type_index, 6));
                            // Here a game counts as final when sorted, signaled, or its prop is
                            // final.
                            boolean final_row = row.isSorted() || row.isSignaled() || game_prop != null && game_prop.isPropFinal();
                            if( y < row_end) {

                                if(Main.testMode && item_value ==  277) {
                                    String final_time = row.getUpdateTime() != null ? String.valueOf(row.getUpdateTime().getTime()) : "";
                                    System.out.println("game_final " + final_row + " final-time " + final_time + " now " + curr_time);
                                }
                                // A final game moves to the bottom once more than finalMoveSeconds
                                // have passed since its update time; for example with
                                // finalMoveSeconds 300 a row updated 400 s ago moves. The "Final
                                // Games" header, dated at begin, and a spacer are added before the
                                // first one.
                                if (final_row && Main.settings.moveFinalToBottom && row.getUpdateTime() != null &&
                                            curr_time -row.getUpdateTime().getTime() > Main.settings.finalMoveSeconds*1000){
                                    if (Main.settings.moveFinalToBottom) {
                                        if( !final_header_displayed) {
                                            final_header_displayed = true;
                                            GridRow header1 = new GridRow("Final Games", RowTypes.getJustification( RowTypes.HEADER1), RowTypes.HEADER1);
                                            header1.setEndTime( new Date(begin));
                                            header1.setStartTime( new Date(begin));
                                            final_games.add(header1);
                                            final_games.add( new GridRow());
                                        }
                                        game_final = true;
                                        prev_row_type = row_type;
                                        final_games.add(row);
                                        break;
                                    }
                                } else if(!sport_frame.halftimes_only && HalftimePanel.isMovedToTop(row.getEventId()) && !row.isSignaledFlag() && (row.showsLine() || row.isSecondHalf() || row.isQuarter())) {
                                    if( !game_rows.contains(row) ){
                                        prev_row_type = row_type;
                                        int insert_position = game_rows.size() /* insert at the bottom */;
                                        if( !Main.settings.halfTimeSortByTime) {
                                            // With halfTimeSortByTime off, an even row goes right
                                            // below the row numbered one less. Odd rows go before
                                            // the first odd GAME row with a later sort time.
                                            // Otherwise the row goes to the bottom.
                                            if (game_number % 2 == 0) {
                                                // For example, with odd game 101 at index 1, even
                                                // game 102 is inserted at index 2.
                                                for (int ndx = 0; ndx < game_rows.size(); ndx++) {
                                                    GridRow half_row = (GridRow) game_rows.get(ndx);
                                                    // insert just below the corresponding odd row
                                                    if (half_row.getGameNumber() == game_number - 1) {
                                                        insert_position = ndx + 1;
                                                        break;
                                                    }
                                                }
                                            } else {
                                                // odd rows get inserted ordered by sort time
                                                for (int ndx = 0; ndx < game_rows.size(); ndx++) {
                                                    GridRow half_row = (GridRow) game_rows.get(ndx);
                                                    if (half_row.getRowType() != RowTypes.GAME || half_row.getGameNumber() % 2 != 1) {
                                                        continue;
                                                    }
                                                    if (row.getTimestamp() < half_row.getTimestamp()) {
                                                        insert_position = ndx;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // The first halftime row appends the halftime header at
                                        // the end and shifts the insert position by one; with an
                                        // empty list the header lands at 0 and the row at 1.
                                        if( !last_header_printed) {
                                            last_header_printed = true;
                                            insert_position++;
                                            GridRow header = new GridRow(GridRow.halfTimeLabel, RowTypes.getJustification(RowTypes.HEADER1), RowTypes.HEADER1);
                                            header.setEndTime( new Date(begin));
                                            header.setStartTime( new Date(begin));
                                            // The halftime header takes its parent league or
                                            // league id from the first row on SUBLEAGUE and LEAGUE
                                            // tabs.
                                            if( tabSlot.type == TabType.SUBLEAGUE) {
                                                header.setParentLeagueId(row.getParentLeagueId());
                                            } else if( tabSlot.type == TabType.LEAGUE) {
                                                header.setLeagueId(row.getLeagueId());
                                            }
                                            game_rows.add(header);
                                        }
                                        game_rows.add(insert_position, row);
                                        // For an even game number, the team's event number and the
                                        // event's team count locate the event's last team; that
                                        // row gets a blank spacer after it. For example, event 101
                                        // with 2 teams makes 102 the last (101 + 2 - 1).
                                        if (game_number % 2 == 0) {
                                            Event_Team game_team = (Event_Team) sport_frame.schedule_data.schedule.getEventTeams().get(Integer.valueOf(game_number));
                                            int team_game_number = game_team.getEventNumber();
                                            Event game = (Event) sport_frame.schedule_data.schedule.getEvents().get(Integer.valueOf(team_game_number));
                                            int parlay_team_count = game.getEventTeams().size();
                                            if( game_number == team_game_number + parlay_team_count - 1) {
                                                game_rows.add(insert_position + 1, new GridRow());
                                            }
                                        }
                                        break;
                                    }
                                    // This continue also skips prev_row_type; in time order y sits
                                    // one below row_start during the body, so it acts only in
                                    // index order.
                                    if (y >= row_start) {
                                        continue;
                                    }
                                } else {
                                    // By operator precedence this reads (not halftimes-only and
                                    // not moved to top) or does not show a line.
                                    boolean is_not_a_halftime = !sport_frame.halftimes_only && HalftimePanel.isMovedToTop(row.getEventId()) == false || !row.showsLine();
                                    // A game moves to the top when moveStartedToTop is on, it is
                                    // not final or its final move is not yet due, it is neither a
                                    // period nor flagged signaled, and either it starts within
                                    // startedToTopSeconds or game_not_started is set; for example
                                    // with 600 s a game starting in 5 minutes qualifies.
                                    if (Main.settings.moveStartedToTop &&
                                            (!final_row ||
                                            (final_row && ((!Main.settings.moveFinalToBottom && !Main.settings.moveFinalToOriginalSpot) || (row.getUpdateTime() != null && curr_time -row.getUpdateTime().getTime() < Main.settings.finalMoveSeconds*1000))))  &&
                                            !row.isPeriod() && !row.isSignaledFlag() &&
                                            (row.getStartTime().getTime() - (Main.settings.startedToTopSeconds * 1000) <= curr_time || game_not_started) &&
                                            is_not_a_halftime

                                    ) {
                                        if( !started_header_displayed) {
                                            started_header_displayed = true;
                                            // The top header copies league, parent league and
                                            // count from the first game moved under it.
                                            GridRow header1 = new GridRow("Started Games", RowTypes.getJustification( RowTypes.HEADER1), RowTypes.HEADER1,
                                                    row.getLeagueId(), row.getParentLeagueId(), row.getCount());
                                            header1.setEndTime( new Date(begin));
                                            header1.setStartTime( new Date(begin));
                                            started_games.add(header1);
                                            started_games.add(new GridRow());
                                        }

                                        game_started = true;
                                        prev_row_type = row_type;
                                        started_games.add(row);
                                        break;
                                    } else if (Main.settings.moveStartedToBottom &&
                                                (!final_row ||
                                                (final_row && ((!Main.settings.moveFinalToBottom && !Main.settings.moveFinalToOriginalSpot) || (row.getUpdateTime() != null && curr_time -row.getUpdateTime().getTime() < Main.settings.finalMoveSeconds*1000))))  &&
                                                row.getStartTime().getTime() + (Main.settings.startedToBottomSeconds * 1000) <= curr_time &&
                                                is_not_a_halftime

                                    ) {
                                        if( !late_started_header_displayed) {
                                            late_started_header_displayed = true;
                                            GridRow header = new GridRow("Started Games", RowTypes.getJustification( RowTypes.HEADER1), RowTypes.HEADER1,
                                                    row.getLeagueId(), row.getParentLeagueId(), row.getCount());
                                            header.setEndTime( new Date(begin));
                                            header.setStartTime( new Date(begin));
                                            late_started_games.add(header);
                                            late_started_games.add(new GridRow());
                                        }
                                        late_game_started = true;
                                        prev_row_type = row_type;
                                        late_started_games.add(row);
                                        break;
                                    }
                                }
                            }
                            // A game left in place clears all three moved flags, so the next
                            // header or separator adds no spacer.
                            game_started = late_game_started = game_final = false;
                            // With today or tomorrow filtering, a game may be the first kept row
                            // under its header, so the parent header is emitted here once.
                            if( (sport_frame.todays_games_only || sport_frame.tomorrows_games_only) && last_header_row != null && !displayed_headers.contains(last_header_row.getLabel())) {
                                visible_rows.add( last_header_row);
                                displayed_headers.add(last_header_row.getLabel());
                            }
                            if( tabSlot.type == TabType.SUBLEAGUE && last_header_row!= null) {
                                if( !displayed_headers.contains(last_header_row.getLabel())) {
                                    visible_rows.add(last_header_row);
                                    displayed_headers.add(last_header_row.getLabel());
                                }
                            }
                            visible_rows.add(row);
                            last_row_type = row_type;

                        }
                    }
                    prev_row_type = row_type;

                }
            }
            // The layout starts at the same first-row offset as the first pass: scaled font height
            // times 4/3, plus 3.
            int row_spacing = Main.settings.font.getSize();
            if( Utils.dpiScale != 1) {
                row_spacing = (int)(row_spacing * Utils.dpiScale);
            }
            row_spacing = row_spacing * 4 / 3;
            row_spacing += 3;
            TabGamePosition result = new TabGamePosition();
            result.gameNumberPosition.clear();
            result.gameNumberPositionOpen.clear();
            result.teamNamePosition.clear();

            // Lists stack in a fixed order, each starting where the previous ended: halftime rows,
            // started games, rows in place, late-started games, final games.
            int y = TabGamePosition.layoutRows( sport_frame, row_spacing, result, game_rows);
            y = TabGamePosition.layoutRows( sport_frame, y, result, started_games);
            y = TabGamePosition.layoutRows( sport_frame, y, result, visible_rows);
            y = TabGamePosition.layoutRows( sport_frame, y, result, late_started_games);
            y = TabGamePosition.layoutRows( sport_frame, y, result, final_games);
            if (Main.testMode) System.out.println("TabGamePosition.populate_game_positions:  bottom - current_panel = " + sport_frame.current_panel);
            return result;
        }


    }

    /**
     * Lays out rows from y downward, adding RowPosition spans and map entries to result, then
     * returns the next free y and stores it in totalHeight. A null entry stops early and returns y
     * without closing the last anchor or setting totalHeight.
     */
    private static int layoutRows(SportFrame sport_frame, int y, TabGamePosition result, ArrayList rows) {
        GridRow row;
        RowTypes row_type;

        RowPosition last_row_position = null;
        synchronized ( sport_frame.schedule_data.store.getRows()) {
            Date curr_date = ServerTime.currentDate();
            long curr_time = curr_date.getTime();
            int row_space = Main.settings.font.getSize();
            if (Utils.dpiScale != 1) {
                row_space = (int) (row_space * Utils.dpiScale);
            }
            row_space = row_space * 4 / 3;
            RowTypes prev_row_type = RowTypes.SEPARATOR;
            RowTypes last_row_type = RowTypes.SEPARATOR;
            boolean curr_row_shading = false;
            // Separator height is 1 pixel at scale 1 and otherwise the scale rounded up; for
            // example 1.25 gives 2.
            int dpi = (int) Math.ceil(Utils.dpiScale);
            for (Object item : rows) {
                row = (GridRow) item;
                if (row == null) {
                    return y;
                }
                row_type = row.getRowType();
                // row_start is this row's top; y becomes its bottom once the row's height is
                // added.
                int row_start = y;
                switch (row_type) {
                    case HEADER1:
                    case HEADER2:
                    case PROP_HEADER:
                    case HEADER3: {
                        curr_row_shading = false;
                        int num_headers_to_display = 0;
                        last_row_type = row_type;
                        switch (row_type) {
                            case HEADER1:
                                num_headers_to_display = Main.session.headerSize;
                                break;
                            case HEADER2:
                                num_headers_to_display = Main.session.secondaryHeaderSize;
                                break;
                            case PROP_HEADER:
                                num_headers_to_display = Main.session.propHeaderSize;
                                break;
                        }
                        // A header is an anchor: the previous anchor's slot ends one pixel above
                        // it; for example, an anchor at 30 followed by a header at 90 gets slot
                        // 89.
                        y = y + row_space + num_headers_to_display;
                        if( last_row_position != null) {
                            last_row_position.slot = row_start-1;
                        }
                        last_row_position = new RowPosition(row_start, y-row_start, row, true);
                        result.rowSpans.add(last_row_position);
                        result.teamNamePosition.put(new TeamPosition(0, row_start), row.getLabel());
                        break;
                    }
                    case SEPARATOR: {
                        // Only the first of consecutive separators takes space or gets a span.
                        if (last_row_type != RowTypes.SEPARATOR) {
                            last_row_type = row_type;
                            if (prev_row_type == RowTypes.GAME) {
                                curr_row_shading = !curr_row_shading;
                            }
                            if( Utils.dpiScale == 1)
                                y = y + 1;
                            else
                                y += dpi;
                            if( last_row_position != null) {
                                last_row_position.slot = row_start-1;
                            }
                            // A separator span is recorded with false; it closes the previous
                            // anchor's slot but does not become the anchor itself.
                            RowPosition row_position = new RowPosition(row_start, y-row_start, row, false);
                            result.rowSpans.add(row_position);
                        }
                        break;
                    }
                    case GAME: {
                        int game_number = row.getGameNumber();
                        int item_value = Main.getItemValue(sport_frame.frame_type_index, game_number);

                        Prop game_prop = (Prop) sport_frame.schedule_data.schedule.getProps().get(row.getEventId());

                        Date game_time = row.getStartTime();

                        // Same flag refresh as in the first pass, using the current server time.
                        boolean game_started_now = (game_time.compareTo(curr_date) <= 0 || row.isMarked());
                        boolean game_not_started = (game_time.getTime() + (Main.session.gameStartedSeconds * 1000) - curr_time <= 0 || row.isHighlightedRow());
                        boolean binks_shown = !game_started_now && Main.session.preGameUse && ((game_time.getTime() - curr_time)/1000 < Main.session.preGameSeconds);

                        if( game_started_now != row.isMarked()) {
                            row.setMarked( game_started_now);
                        }
                        if( game_not_started != row.isHighlightedRow()) {
                            row.setHighlightedRow( game_not_started);
                        }
                        if( binks_shown != row.isStriped()) {
                            row.setStriped( binks_shown);
                        }

                        // Positions are the row's top y, recorded before y advances by one row
                        // height.
                        result.gameNumberPosition.put(Integer.valueOf(game_number), Integer.valueOf(y));
                        result.gameNumberPositionOpen.put(row.getGameId(), Integer.valueOf(y));
                        result.teamNamePosition.put(new TeamPosition(game_number, y), row.getValue(sport_frame.frame_type_index, 6));
                        y = y + row_space;
                        // Here an anchor is a game with any prop, or one whose game number equals
                        // item_value; non-anchor games fall inside the previous anchor's slot. For
                        // example, if 101 is an anchor and 102 is not, 101's slot covers 102 until
                        // the next anchor.
                        boolean final_row = game_prop != null || game_number == item_value;
                        RowPosition row_position = new RowPosition(row_start, y-row_start, row, final_row);
                        if( final_row) {
                            if( last_row_position != null) {
                                last_row_position.slot = row_start-1;
                            }
                            last_row_position = row_position;
                        }
                        result.rowSpans.add(row_position);
                        last_row_type = row_type;
                        break;
                    }
                    default:
                        break;
                }
                prev_row_type = row_type;

            }
            // The last anchor's slot runs to the bottom of this list.
            if( last_row_position != null) {
                last_row_position.slot = y-1;
            }
            result.totalHeight = y;
            return y;
        }

    }

    /**
     * Filter keys are a letter prefix plus an id: G for parent league, L for league, S for sport,
     * R for count and E for sport id on expanded rows. A null set prints a message and separators
     * are never filtered out.
     */
    static boolean isFilteredOut(String tab_filters, TreeSet tab_filters_set, GridRow row) {
        if( tab_filters_set == null) {
            System.out.println("tab_filters_set is null");
        }
        if( row.getRowType() == RowTypes.SEPARATOR) {
            return false;
        }
        // The "S5" tab key has its own rules: a null or empty set keeps every row, and with "E5"
        // alone only rows whose count is 6 are kept.
        if( Objects.equals("S5", tab_filters)) {
            if (tab_filters_set == null || tab_filters_set.size() == 0) {
                return false;
            }
            if (tab_filters_set.contains("E5")) {
                if (tab_filters_set.size() == 1) {
                    return ( row.getCount() != 6);
                }
                if (tab_filters_set.contains("R6")) {
                    // both E5 and R6 are set: every row is filtered out
                    return true;
                } else {
                    // With "E5" but without "R6", a row is dropped unless its count is 6 and its
                    // parent league has no G key.
                    return (row.getCount() != 6 || tab_filters_set.contains("G" + row.getParentLeagueId()));
                }
            } else {
                // Without "E5", a row is dropped when its count has an R key or its parent league
                // has a G key.
                return (tab_filters_set.contains("R" + row.getCount()) || tab_filters_set.contains("G" + row.getParentLeagueId()));
            }
        } else {
            // For other tab keys a null set keeps every row; for example a row with parent league
            // 12 is dropped by a set holding "G12", and R and E keys apply only to expanded rows.
            return (tab_filters_set != null)
                    &&
                    (tab_filters_set.contains("G" + row.getParentLeagueId()) ||
                            tab_filters_set.contains("L" + row.getLeagueId()) ||
                            tab_filters_set.contains("S" + row.getSportId()) ||
                            (row.isExpanded() && (tab_filters_set.contains("R" + row.getCount()) || tab_filters_set.contains("E" + row.getSportId()))
                            )
                    );
        }
    }

}

/*
 * Tracks which games (events and props) belong to which tab panel and which sportsbook columns
 * show changed lines for those games, then paints tab titles and column cells to match. rebuild
 * fills pendingHighlights with GameLine(game number, tab index) memberships from the league tabs
 * and user views, and gamesByPanel holds one HighlightedColumnGames per panel listing the
 * highlighted columns. Membership gates every highlight, so refresh clears ClearTimes and runs
 * rebuild before replaying each first line through highlightLine. Single changes arrive through
 * highlightChange, which goes to highlightInFrame and then applyToPanel for each qualifying panel.
 * highlightRow drops a game's highlights on each of its panels and re-adds the cells changed since
 * the cutoff, and removeFromPanel undoes an entry using the reverse index.
 */
package belbera;

import belbera.HighlightedColumnGames.Type;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Event_or_Prop;
import com.valrofen.data.Group;
import com.valrofen.data.League;
import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.Utils;

import drawtab.CanvasPanel;
import drawtab.SportFrame;
import drawtab.TabDataLoader;
import drawtab.TabSlot;
import drawtab.grid.Display_Type;
import drawtab.grid.GridRow;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JTabbedPane;

import zentavan.FixedScrollData;
import zentavan.LinesServer;
import zentavan.Main;
import zentavan.NamedCount;
import zentavan.RowData;
import zentavan.TabType;

public class BelbeRa {

    /**
     * Taken only by refresh, so two refreshes cannot interleave their clear, rebuild and replay
     * steps.
     */
    final Object lock = new Object();
    /**
     * Game numbers read by rebuild for the H0 tab, by highlightChange and highlightInFrame for the
     * halftime rules, and by highlightRow to decide whether a halftime tab is reset to black.
     */
    public TreeSet halftimeGameIds = new TreeSet();

    /* TreeSet elements:  GameLine */
    public final TreeSet pendingHighlights = new TreeSet();
    /**
     * Keyed by GameNumber built from a panel index, with a HighlightedColumnGames as the value. An
     * entry is removed once its dataSets empties, so the presence of a key is what applyToPanel
     * uses to colour the tab red.
     */
    public TreeMap gamesByPanel = new TreeMap();

    /**
     * Each comma-separated entry must be longer than 11 characters: characters 0 to 9 are compared
     * with the formatted start date, and the number is parsed from index 11 on. For example, a
     * 15-character entry gives a 10-character date and a 4-character number, and the character at
     * index 10 is skipped. The tab index is tab + gt_count, so user-view rows come after all
     * league tabs.
     */
    public void addFromList(int tab, String text, int gt_count) {
        if ((text == null) || (text.length() == 0)) {
            return;
        }

        String[] array = text.split(",");

        int g;
        int n = array.length;

        for (int i = 0; i < n; i++) {
            if (array[i].length() <= 11) {
                continue;
            }

            // The number is looked up first as an event and then as a prop; if it is neither, the
            // entry is dropped.
            int gn = Utils.parseIntSafe(array[i].substring(11));

            Event e = (Event) Main.gridModel.schedule.getEvents().get(gn);

            if (e == null) {
                // didn't find an event, check if its an prop
                Prop prop = (Prop) Main.gridModel.schedule.getProps().get(gn);
                if (prop == null) {
                    continue;
                }
                // we've found a prop

                // only include it if the row is the right day
                Event event = prop.getEvent();
                // A prop has no date of its own, so its parent event's start date decides the day.
                String t = Utils.formatDate(event.getStartDate());

                if (t.equals(array[i].substring(0, 10)) == false) {
                    continue;
                }
                // it is the right day..  include it!

                g = prop.getNumber();
                GameLine gl = new GameLine(g, (tab + gt_count));
                pendingHighlights.add(gl);
                continue;
            } // we have a regular event

            // only include it if the row is the right day
            String d = Utils.formatDate(e.getStartDate());
            if (d.equals(array[i].substring(0, 10)) == false) {
                continue;
            }
            //it is the right day..  include it!

            GameLine gl = new GameLine(gn, (tab + gt_count));
            pendingHighlights.add(gl);

            if (e.getSportId() == 5) {
                Event_Team et = (Event_Team) Main.gridModel.schedule.getEventTeams().get(gn + 2);
                if (et != null) {
                    pendingHighlights.add(gl);
                }
            }
        }
    }

    /**
     * Records the membership only when gn is a known event or prop number; any other number is
     * ignored without notice.
     */
    public void addHighlight(int gn, int row) {
        GameLine gl = new GameLine(gn, row);

        Event e = (Event) Main.gridModel.schedule.getEvents().get(gn);
        if (e != null) {
            pendingHighlights.add(gl);
            return;
        }

        Prop p = (Prop) Main.gridModel.schedule.getProps().get(gn);
        if (p != null) {
            pendingHighlights.add(gl);
        }
    }

    /**
     * Needs no lookup, because removing a GameLine that was never added leaves the set unchanged.
     */
    public void removeHighlight(int gn, int row) {
        GameLine gl = new GameLine(gn, row);
        pendingHighlights.remove(gl);
    }

    /**
     * Each of the four event flags excludes the event unless the matching tabsInclude setting is
     * on. For example, an in-game event with tabsIncludeInGame false is not added, while an event
     * with none of the flags set is always added.
     */
    public void addEventIfVisible(Event e, Integer ti) {
        if ((e.isInGame() == false || Main.settings.tabsIncludeInGame) && (e.isSeriesPrice() == false || Main.settings.tabsIncludeSeriesPrices) && (e.isAddedGame() == false || Main.settings.tabsIncludeAddedGame) && (e.isExtraGame() == false || Main.settings.tabsIncludeExtraGame)) {
            addHighlight(e.getNumber(), ti);
        }
    }

    /**
     * Clears both structures and rebuilds only the game-to-tab membership. Column highlights are
     * rebuilt afterwards by refresh. Tab indexes follow the order of settings.leagueTabs.
     */
    public void rebuild() {
        pendingHighlights.clear();
        gamesByPanel.clear();

        Integer ti;

        String name, S;

        // Maps each tab name to its position in settings.leagueTabs; if a name appears twice, the
        // later index wins.
        TreeMap tabs = new TreeMap();
        int gt_count = Main.settings.leagueTabs.size();
        for (int i = 0; i < gt_count; ++i) {
            tabs.put(((NamedCount) Main.settings.leagueTabs.get(i)).name, i);
        }

        // t is the schedule date in milliseconds and t2 is exactly one day later. The S0T and S0T2
        // tabs match only events whose start time equals these instants, not events anywhere
        // inside the day.
        long t = Main.gridModel.schedule.getDate().getTime();
        long t2 = t + (24L * 60L * 60L * 1000L);

        // For each event, a tab name is built from a prefix and an id, and the event is added when
        // that tab exists and the tab's own filter set does not exclude it. The names are S0 for
        // all events, S plus sport, L plus league, G plus subleague, E plus sport, R plus region,
        // B plus league and B0 for in-game events, and H0 for halftime games.
        for (Iterator i_ge = Main.gridModel.schedule.getGroups().values().iterator(); i_ge.hasNext();) {
            Group g = (Group) i_ge.next();
            for (Event_or_Prop ep : (Collection<Event_or_Prop>) g.getEventsOrProps().values()) {
                Prop p = ep.getProp();
                Event e = ep.getEvent();
                if (e != null) {
                    int si = e.getSubleagueId();
                    int li = e.getLeagueId();

                    // The event's league must be in the leagues map; otherwise the cast getSportId
                    // call fails on null.
                    int sport_id = ((League) Main.gridModel.schedule.getLeagues().get(li)).getSportId();
                    int region_id = ((League) Main.gridModel.schedule.getLeagues().get(li)).getRegionId();

                    // The two date tabs apply the todayInclude* settings instead of the tabsInclude* settings
                    // that addEventIfVisible uses.
                    name = "S0T";
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        if (e.getStartDate().getTime() == t) {
                            boolean ok = true;
                            if (e.isInGame() && Main.settings.todayIncludeInGame == false) {
                                ok = false;
                            }
                            if (e.isSeriesPrice() && Main.settings.todayIncludeSeriesPrices == false) {
                                ok = false;
                            }
                            if (e.isAddedGame() && Main.settings.todayIncludeAddedGame == false) {
                                ok = false;
                            }
                            if (e.isExtraGame() && Main.settings.todayIncludeExtraGame == false) {
                                ok = false;
                            }
                            if (ok) {
                                TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                                if (isFiltered(ts, e) == false) {
                                    addHighlight(e.getNumber(), ti);
                                }
                            }
                        }
                    }

                    name = "S0T2";
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        if (e.getStartDate().getTime() == t2) {
                            boolean ok = true;
                            if (e.isInGame() && Main.settings.todayIncludeInGame == false) {
                                ok = false;
                            }
                            if (e.isSeriesPrice() && Main.settings.todayIncludeSeriesPrices == false) {
                                ok = false;
                            }
                            if (e.isAddedGame() && Main.settings.todayIncludeAddedGame == false) {
                                ok = false;
                            }
                            if (e.isExtraGame() && Main.settings.todayIncludeExtraGame == false) {
                                ok = false;
                            }
                            if (ok) {
                                TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                                if (isFiltered(ts, e) == false) {
                                    addHighlight(e.getNumber(), ti);
                                }
                            }
                        }
                    }

                    name = "S0";
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                        if (isFiltered(ts, e) == false) {
                            addEventIfVisible(e, ti);
                        }
                    }
                    S = "S" + sport_id;
                    ti = (Integer) tabs.get(S);
                    if (ti != null) {
                        TreeSet ts = (TreeSet) Main.settings.tabFilters.get(S);
                        if (isFiltered(ts, e) == false) {
                            addEventIfVisible(e, ti);
                        }
                    }
                    name = "L" + li;
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                        if (isFiltered(ts, e) == false) {
                            addEventIfVisible(e, ti);
                        }
                    }
                    name = "G" + si;
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                        if (isFiltered(ts, e) == false) {
                            addEventIfVisible(e, ti);
                        }
                    }
                    name = "E" + sport_id;
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                        if (isFiltered(ts, e) == false) {
                            addEventIfVisible(e, ti);
                        }
                    }
                    // The B tabs take only in-game events, and they still pass through the
                    // tabsInclude checks in addEventIfVisible.
                    if (e.isInGame()) {
                        name = "B" + li;
                        ti = (Integer) tabs.get(name);
                        if (ti != null) {
                            TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                            if (isFiltered(ts, e) == false) {
                                addEventIfVisible(e, ti);
                            }
                        }

                        name = "B0";
                        ti = (Integer) tabs.get(name);
                        if (ti != null) {
                            TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                            if (isFiltered(ts, e) == false) {
                                addEventIfVisible(e, ti);
                            }
                        }
                    }

                    name = "R" + region_id;
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                        if (isFiltered(ts, e) == false) {
                            addEventIfVisible(e, ti);
                        }
                    }

                    name = "H0";
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        // H0 takes only games listed in halftimeGameIds that are not themselves
                        // in-game lines.
                        if (halftimeGameIds.contains(e.getNumber()) && (e.isInGame() == false)) {
                            TreeSet ts = (TreeSet) Main.settings.tabFilters.get(name);
                            if (isFiltered(ts, e) == false) {
                                addEventIfVisible(e, ti);
                            }
                        }
                    }
                } else if (p != null) {
                    // Props use the parent event's league, subleague, region and start time. They
                    // skip the tab filters and the include flags, and they never join the B or H0
                    // tabs.
                    Event e3 = p.getEvent();
                    Integer si = e3.getSubleagueId();
                    Integer li = e3.getLeagueId();

                    int sport_id = ((League) Main.gridModel.schedule.getLeagues().get(li)).getSportId();
                    int region_id = ((League) Main.gridModel.schedule.getLeagues().get(li)).getRegionId();

                    name = "S0";
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        addHighlight(p.getNumber(), ti);
                    }
                    name = "S0T";
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        if (e3.getStartDate().getTime() == t) {
                            addHighlight(p.getNumber(), ti);
                        }
                    }
                    name = "S0T2";
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        if (e3.getStartDate().getTime() == t2) {
                            addHighlight(p.getNumber(), ti);
                        }
                    }
                    S = "S" + sport_id;
                    ti = (Integer) tabs.get(S);
                    if (ti != null) {
                        addHighlight(p.getNumber(), ti);
                    }
                    name = "L" + li;
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        addHighlight(p.getNumber(), ti);
                    }
                    name = "G" + si;
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        addHighlight(p.getNumber(), ti);
                    }
                    name = "E" + sport_id;
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        addHighlight(p.getNumber(), ti);
                    }
                    name = "R" + region_id;
                    ti = (Integer) tabs.get(name);
                    if (ti != null) {
                        addHighlight(p.getNumber(), ti);
                    }
                }
            }
        }

        // User views are processed after the league tabs, so view r lands on tab r + gt_count,
        // matching the tab order.
        int row_count = Main.settings.userViews.size();

        for (int r = 0; r < row_count; ++r) {
            RowData eb = (RowData) Main.settings.userViews.get(r);
            addFromList(r, eb.text, gt_count);
        }
    }

    /**
     * A null filter set means nothing is filtered. Otherwise the event is excluded when the set
     * holds a token for its subleague (G), league (L) or sport (S). Region (R) and E tokens are
     * checked only for nonscreen events. For example, the set {"L12"} excludes every event in
     * league 12.
     */
    public static boolean isFiltered(TreeSet ts, Event e) {
        if (ts == null) {
            return false;
        }
        if (ts.contains("G" + e.getSubleagueId())) {
            return true;
        }
        if (ts.contains("L" + e.getLeagueId())) {
            return true;
        }
        if (ts.contains("S" + e.getSportId())) {
            return true;
        }
        if (e.isNonscreen()) {
            // The league must be present in the leagues map to read its region id.
            Integer region = ((League) Main.gridModel.schedule.getLeagues().get(Integer.valueOf(e.getLeagueId()))).getRegionId();
            if (ts.contains("R" + region)) {
                return true;
            }
            if (ts.contains("E" + e.getSportId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The order matters: rebuild must restore pendingHighlights before the replay, because
     * highlightGameLine ignores any game that is not in a tab. The replay walks a copied list of
     * the first-line map's values, and tab -1 means every panel.
     */
    public void refresh() {
        synchronized (lock) {
            ClearTimes.clear();

            rebuild();

            Map lines = Main.gridModel.schedule.getLines().getFirstLineMap();
            ArrayList<Line> list = new ArrayList(lines.values());
            for (Line line : list) {
                highlightLine(line, -1);
            }
        }
    }

    /**
     * Returns early while the schedule is loading. gn resolves first as an event; failing that, it
     * goes from prop item to prop to event, and any missing link returns, with a message printed
     * in test mode. Every sport frame is then updated with type ADD.
     */
    public void highlightChange(int gn, int row_id, Line_Type lineType, Display_Type displayType, boolean add, boolean opener, Line ml) {
        if (LinesServer.scheduleLoading) {
            return;
        }

        Event e;
        Prop p;
        Prop_Item pi;
        boolean has_halftime = false;

        e = (Event) Main.gridModel.schedule.getEvents().get(gn);
        if (e == null) {
            pi = (Prop_Item) Main.gridModel.schedule.getPropItems().get(gn);
            if (pi == null) {
                if (Main.testMode) {
                    System.out.println("BelbeRa.highlight_change:  game number (" + gn + ") not found");
                }
                return;
            }
            // we've found a propitem
            p = pi.getProp();
            if (p == null) {
                if (Main.testMode) {
                    System.out.println("BelbeRa.highlight_change:  prop not found for prop-item number (" + gn + ") not found");
                }
                return;
            }
            // we've found a prop
            e = p.getEvent();
            if (e == null) {
                if (Main.testMode) {
                    System.out.println("BelbeRa.highlight_change:  event not found for prop-item number (" + gn + ")(" + p.getNumber() + ") not found");
                }
                return;
            }
        }

        // second half changes of halftime games also highlight the game column
        has_halftime = (lineType == Line_Type.SECOND_HALF) && Main.settings.displayHalfTimeLines && (e.isInGame() == false) && halftimeGameIds.contains(gn);

        int nframes = Main.sportFrames.size();
        for (int fn = 0; fn < nframes; ++fn) {
            SportFrame frame = (SportFrame) Main.sportFrames.get(fn);

            highlightInFrame(frame, row_id, gn, lineType, displayType, opener, HighlightedColumnGames.Type.ADD, ml);

            // A change flagged as an opener also marks the matching non-opener column, so both
            // views show it.
            if (opener) {
                highlightInFrame(frame, row_id, gn, lineType, displayType, false, HighlightedColumnGames.Type.ADD, ml);
            }

            if (has_halftime) {
                highlightInFrame(frame, row_id, gn, Line_Type.GAME, displayType, opener, HighlightedColumnGames.Type.ADD, ml);
                if (opener) {
                    highlightInFrame(frame, row_id, gn, Line_Type.GAME, displayType, false, HighlightedColumnGames.Type.ADD, ml);
                }
            }
        }
    }

    /**
     * Returns unless gn is an event or prop number. The column key fsa is a BOOK entry for row_id
     * with the given line type, display type and opener. A panel is updated only if it qualifies
     * by membership or the halftime rule, has a TabDataLoader with non-null keys, and those keys
     * contain the column index.
     */
    public void highlightInFrame(SportFrame frame, int row_id, int gn, Line_Type lineType, Display_Type displayType, boolean opener, HighlightedColumnGames.Type type, Line ml) {
        if ((Main.gridModel.schedule.getEvents().get(gn) == null) && (Main.gridModel.schedule.getProps().get(gn) == null)) {
            return;
        }

        int panel_id;

        Event e = (Event) Main.gridModel.schedule.getEvents().get(gn);

        boolean halftime_game_numbers = halftimeGameIds.contains(gn);

        FixedScrollData fsa = new FixedScrollData(FixedScrollData.Type.BOOK, row_id, lineType, displayType, opener);

        if ((Main.testMode) && (Main.ready)) {
        }

        int nums = 0;

        // The panel count and each later panel fetch are separate synchronized reads, so the count
        // can differ from the list's size at the time of a later get.
        synchronized (frame.sport_Panels_sync) {
            nums = frame.sport_Panels.size();
        }

        GameLine gl;
        TabDataLoader tdl;
        TabSlot ts;

        for (panel_id = 0; panel_id < nums; ++panel_id) {

            synchronized (frame.sport_Panels_sync) {
                ts = (TabSlot) frame.sport_Panels.get(panel_id);
            }

            // For a prop, e is null, so the halftime branch cannot match; props qualify only
            // through pendingHighlights.
            gl = new GameLine(gn, panel_id);

            // to be highlighted, must be in pending highlights or be a halftime tab showing an unfiltered halftime game

            if ((pendingHighlights.contains(gl))
                    || (
                    ((ts.type == TabType.HALFTIME) && halftime_game_numbers) && ((e != null) && (e.isInGame() == false))  
                    && !isFiltered((TreeSet) Main.settings.tabFilters.get("H0"), e)
                    
                    )) {
            } else {
                continue;
            }

            tdl = (TabDataLoader) TabDataLoader.dataByTab.get(panel_id);
            if (tdl == null) {
                continue;
            }
            if (tdl.keys == null) {
                continue;
            }
            if (tdl.keys.contains(fsa.index) == false) {
                continue;
            }

            applyToPanel(panel_id, gn, type, ml, frame, fsa);

        }   // for panel_id
    }

    /**
     * With ADD, the panel's HighlightedColumnGames is created when needed and the game is recorded
     * under the column key fsa.
     */
    private void applyToPanel(int panel_id, int gn, Type type, Line ml, SportFrame frame, FixedScrollData fsa) {
        if ((type == Type.ADD) || (hasNoHighlights(panel_id))) {
            HighlightedColumnGames hcg = getOrCreateGames(panel_id);
            hcg.update(fsa.index, fsa.lineType, fsa.displayType, fsa.opener, gn, type, ml);
        }


        // The tab title is red while the panel has an entry in gamesByPanel and black otherwise.
        // An exception from the tabbed pane, such as an index outside its tab count, is printed
        // and swallowed, so the cell redraw below still runs.
        synchronized (frame.sports_TabbedPane_sync) {
            try {
                if (gamesByPanel.get(new GameNumber(panel_id)) != null) {
                    frame.getSportsTabbedPane().setForegroundAt(panel_id, Color.RED);
                } else {
                    frame.getSportsTabbedPane().setForegroundAt(panel_id, Color.BLACK);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the visible panel is redrawn. The selected column is drawn with the selected flag
        // set, and a second-half column is drawn as GAME when displayHalfTimeLines is on.
        if (panel_id == frame.current_panel) {
            if ((frame.selected_sportsbook != null) && (frame.selected_sportsbook.equals(fsa))) {
                CanvasPanel.drawColumnCell(frame, fsa, true);
            } else if ((fsa.lineType == Line_Type.SECOND_HALF) && Main.settings.displayHalfTimeLines) {
                FixedScrollData fsd = new FixedScrollData(fsa);
                fsd.lineType = Line_Type.GAME;
                CanvasPanel.drawColumnCell(frame, fsd, false);
            } else {
                CanvasPanel.drawColumnCell(frame, fsa, false);
            }
        }
    }

    /**
     * Resolves the requested column against the frame's current view: a GAME line type takes
     * frame.line_type, a DEFAULT display type takes frame.display_type, and opener is true if
     * either side sets it. For example, GAME/DEFAULT/false on a frame showing FIRST_HALF with the
     * opener flag on is looked up as FIRST_HALF, the frame's display type, and true on the current
     * panel.
     */
    public boolean isHighlighted(SportFrame sport_frame, FixedScrollData fsdx) {
        FixedScrollData fsd = null;
        Line_Type lt;
        Display_Type dt;
        boolean o;
        GameNumber gn = new GameNumber(sport_frame.current_panel);

        lt = fsdx.lineType == Line_Type.GAME ? sport_frame.line_type : fsdx.lineType;
        dt = fsdx.displayType == Display_Type.DEFAULT ? sport_frame.display_type : fsdx.displayType;
        o = fsdx.opener ? true : sport_frame.opener;
        fsd = new FixedScrollData(fsdx.type, fsdx.index, lt, dt, o);

        HighlightedColumnGames hcg = (HighlightedColumnGames) gamesByPanel.get(gn);
        return hcg != null && hcg.dataSets.get(fsd) != null;
    }

    /**
     * True when the panel has no entry or its entry has no columns left.
     */
    private boolean hasNoHighlights(int panel_id) {
        GameNumber gn = new GameNumber(panel_id);
        HighlightedColumnGames hcg = (HighlightedColumnGames) gamesByPanel.get(gn);
        return hcg == null || hcg.dataSets.isEmpty();
    }

    /**
     * Creates and registers the panel's entry on first use, so callers that add never see null.
     */
    private HighlightedColumnGames getOrCreateGames(int panel_id) {
        GameNumber gn = new GameNumber(panel_id);
        HighlightedColumnGames hcg = (HighlightedColumnGames) gamesByPanel.get(gn);
        if (hcg == null) {
            hcg = new HighlightedColumnGames(gn);
            gamesByPanel.put(gn, hcg);
        }
        return hcg;
    }

    /**
     * A line counts only if it is no older than this column's last clear. When the column was
     * never cleared, the cutoff is clearedAt minus changeTimeBase instead: with clearedAt
     * 1,000,000 and a window of 60,000, lines stamped before 940,000 are ignored. The highlight is
     * always stored under Line_Type.GAME.
     */
    private void highlightGameLine(FixedScrollData data_set_name, int gn, boolean op, Line ml, int panel_id) {
        Long cleared = ClearTimes.get(data_set_name, gn, data_set_name.lineType, data_set_name.displayType, op);
        long _t2;
        if (cleared == null) {
            _t2 = ClearTimes.clearedAt - Main.settings.changeTimeBase;
        } else {
            _t2 = cleared.longValue();
        }

        if (ml.getTimeStamp().getTime() < _t2) {
            return;
        }

        // The line counts only for tabs that contain the game, which is why refresh rebuilds
        // membership before replaying lines. The opener recorded comes from data_set_name, which
        // highlightLine always builds as false; op is used only in the clear-time lookup.
        if (pendingHighlights.contains(new GameLine(gn, panel_id)) == false) {
            return;
        }
        HighlightedColumnGames hcg = getOrCreateGames(panel_id);
        hcg.update(data_set_name.index, Line_Type.GAME, data_set_name.displayType, data_set_name.opener, gn, Type.ADD, ml);
    }

    /**
     * always add cell highlights
     *
     * @param ml
     */
    private void highlightLine(Line ml, int tab) {
        Event_Team_Line etl;

        int gn = Main.getItemValue(0, ml.getNumber());
        int row_id = ml.getSportsbookId();
        Line_Type lt = ml.getLineType();
        boolean m = false;
        boolean o = ml.isOpener();

        if (ml instanceof Event_Team_Line) {
            etl = (Event_Team_Line) ml;

            m = etl.isML();
            Event_Team et = etl.getTeam();
            // A team line with no team is dropped before any highlighting.
            if (et == null) {
                return;
            }
            int leagueId = et.getEvent().getLeagueId();
            // The team's league must be in the leagues map for the ML check.
            boolean isMLLeague = ((League) Main.gridModel.schedule.getLeagues().get(leagueId)).isMl();
            if (isMLLeague) {
                m = !m;
            }
        }

        Display_Type display_type = m ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT;

        FixedScrollData data_set_name = new FixedScrollData(FixedScrollData.Type.BOOK, row_id, lt, display_type, false);

        FixedScrollData halfstd = new FixedScrollData(FixedScrollData.Type.BOOK, row_id, Line_Type.GAME, Display_Type.DEFAULT, false);

        int tab_min = tab;
        int tab_max = tab;

        if (tab < 0) {
            tab_min = 0;
            synchronized (Main.sportFrame.sport_Panels_sync) {
                tab_max = Main.sportFrame.sport_Panels.size() - 1;
            }
        }

        for (int t = tab_min; t <= tab_max; ++t) {

            // GAME lines mark their own column, and with the ML display they also mark the plain
            // GAME/DEFAULT column. SECOND_HALF lines mark only their own column. FIRST_HALF lines
            // always mark GAME/DEFAULT and mark their own column only when the display is not ML.
            // Other line types mark nothing.
            switch (lt) {
                case GAME:
                    if (m) {
                        highlightGameLine(data_set_name, gn, o, ml, t);
                        highlightGameLine(halfstd, gn, o, ml, t);
                    } else {
                        highlightGameLine(data_set_name, gn, o, ml, t);
                    }
                    break;
                case SECOND_HALF:
                    highlightGameLine(data_set_name, gn, o, ml, t);
                    break;
                case FIRST_HALF:
                    highlightGameLine(halfstd, gn, o, ml, t);
                    if (!m) {
                        highlightGameLine(data_set_name, gn, o, ml, t);
                    }
                    break;
            }
        }
    }

    /**
     * For every frame and every panel that contains the game and has loaded data, the game's
     * current highlights are dropped. On non-halftime tabs, each BOOK column is re-added if its
     * cell value is at or after the cutoff.
     */
    public void highlightRow(GridRow row, Line_Type default_lineType, Line_Type master_report) {
        long tab;
        int panel_id;
        TabSlot ts;
        TabDataLoader tdl;
        FixedScrollData fsd;
        JTabbedPane tabbedPane;
        int nums;
        int row_id;
        HighlightedColumnGames hcg;
        GameLine gl;

        int gn = row.getEventId();

        for (SportFrame frame : (ArrayList<SportFrame>) Main.sportFrames) {

            synchronized (frame.sport_Panels_sync) {
                // The cutoff floor comes from the current panel's last_updated and is applied to
                // every panel of the frame.
                tab = ((TabSlot) frame.sport_Panels.get(frame.current_panel)).last_updated;
            }

            synchronized (frame.sports_TabbedPane_sync) {
                tabbedPane = frame.getSportsTabbedPane();
            }

            synchronized (frame.sport_Panels_sync) {
                nums = frame.sport_Panels.size();
            }

            for (panel_id = 0; panel_id < nums; ++panel_id) {

                synchronized (frame.sport_Panels_sync) {
                    ts = (TabSlot) frame.sport_Panels.get(panel_id);
                }

                gl = new GameLine(gn, panel_id);

                if (pendingHighlights.contains(gl) == false) {
                    continue;
                }

                tdl = (TabDataLoader) TabDataLoader.dataByTab.get(panel_id);
                if (tdl == null) {
                    continue;
                }

                if (hasNoHighlights(panel_id) == false) {
                    removeFromPanel(panel_id, gn);
                }

                // halftime tabs only get their color reset, other tabs re-add the row's changed cells
                if (ts.type == TabType.HALFTIME) {
                    // The black reset happens only when halftimeGameIds is empty; otherwise the
                    // tab keeps its current colour.
                    if (halftimeGameIds.isEmpty()) {
                        synchronized (frame.sports_TabbedPane_sync) {
                            tabbedPane.setForegroundAt(panel_id, Color.BLACK);
                        }
                    }
                    continue;
                }

                hcg = getOrCreateGames(panel_id);

                for (Iterator ix = tdl.activeData.iterator(); ix.hasNext();) {
                    fsd = (FixedScrollData) ix.next();

                    if (fsd.type != FixedScrollData.Type.BOOK) {
                        continue;
                    }

                    row_id = row.getRowId();

                    // The clear time is looked up with the row id and the frame's line type and
                    // opener. The cutoff is the larger of that time (or clearedAt minus
                    // changeTimeBase) and last_updated. For example, with no clear time, clearedAt
                    // at 1,000,000, a window of 60,000 and last_updated at 950,000, the cutoff is
                    // 950,000, so a cell valued 945,000 is not re-added.
                    Long cleared = ClearTimes.get(fsd, row_id, frame.line_type, fsd.displayType, frame.opener);
                    long clearedAt;
                    if (cleared == null) {
                        clearedAt = ClearTimes.clearedAt - Main.settings.changeTimeBase;
                    } else {
                        clearedAt = cleared.longValue();
                    }
                    if (clearedAt < tab) {
                        clearedAt = tab;
                    }

                    if (row.cellFor(frame, fsd).value >= clearedAt) {
                        // Stored under GAME with no line object, keyed by the column index rather
                        // than the row id.
                        hcg.update(fsd.index, Line_Type.GAME, fsd.displayType, fsd.opener, gn, Type.ADD, null);
                    }
                }
            }
        }
    }

    /**
     * removes the game's highlights from the panel
     */
    private void removeFromPanel(int panel_id, int gn) {
        GameNumber n = new GameNumber(panel_id);
        HighlightedColumnGames hcg = (HighlightedColumnGames) gamesByPanel.get(n);
        if (hcg == null) {
            return;
        }
        TreeSet ts = (TreeSet) hcg.dataByLineId.get(gn);
        if (ts == null) {
            return;
        }
        hcg.dataByLineId.remove(gn);
        TreeSet threeS;
        LineKey lk = new LineKey(gn, null);
        for (Iterator ix = ts.iterator(); ix.hasNext();) {
            FixedScrollData fsd = (FixedScrollData) ix.next();
            threeS = (TreeSet) hcg.dataSets.get(fsd);
            if (threeS == null) {
                continue;
            }
            threeS.remove(lk);
            if (threeS.isEmpty()) {
                hcg.dataSets.remove(fsd);
                if (hcg.dataSets.isEmpty()) {
                    gamesByPanel.remove(n);
                }
            }
        }
    }

    /**
     * Drops every panel's column highlights but keeps pendingHighlights, so later changes can
     * still highlight member games.
     */
    public void clearGames() {
        gamesByPanel.clear();
    }
}

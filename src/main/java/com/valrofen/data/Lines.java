/*
 * Indexes betting lines by one long key built from sportsbook id, line number, line type and four
 * flags. It keeps four maps of key to line, one per status slot: latest, last number, opener and
 * closer. Each add method sends its line through registerLine, which computes the key and stores
 * the line in every slot whose status flag it carries. The same step records the key in
 * per-sportsbook and per-number key sets, so removeSportsbook and removeTeamNumber can drop a
 * whole group of keys without scanning the maps. write walks all four maps to reformat odds in the
 * globally chosen format while reporting progress to a listener.
 */
package com.valrofen.data;

import com.valrofen.util.ScoreListener;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class Lines implements Serializable
{
    private static final long serialVersionUID = 352276631976980786L;
    //===================================================
    //  Index by [sportsbook_id][number]
    //===================================================
    private ConcurrentSkipListMap sportsbook_map = new ConcurrentSkipListMap<>();
    /**
     * team_number_map works like sportsbook_map but is keyed by the line number as a Long. Both
     * map to an array of four key sets parallel to line_map, listing the keys that sportsbook or
     * number placed in each slot.
     */
    private ConcurrentSkipListMap team_number_map = new ConcurrentSkipListMap<>();
    /**
     * Index 0 holds lines flagged latest, 1 last number, 2 opener and 3 closer. A line with
     * several flags sits in several maps under the same key.
     */
    private ConcurrentSkipListMap<Long,Line>[] line_map = new ConcurrentSkipListMap[4];

    /**
     * Multipliers for each key component, set once in the constructor and shared by computeKey and
     * by the sportsbook decoding in removeFromSportsbookSets.
     */
    private long factor_is_prop_event_line;
    private long factor_is_event_line;
    private long factor_is_money_line;
    private long factor_is_team_total;
    private long factor_line_type_ordinal;
    private long factor_number;
    private long factor_sportsbook_id;

    static int firstSlot = 0;
    static int secondSlot = 1;
    static int thirdSlot = 2;
    static int fourthSlot = 3;
    public static boolean debug = false;

    //===================================================
    //  Public constructor
    //===================================================
    public Lines()
    {
        //---------------------------------------
        //  Ranges of the key components.  Each factor below is
        //  the previous factor multiplied by one of these ranges,
        //  so every component occupies its own part of the key.
        //---------------------------------------
        long isEventLineBits = 2;
        long isMoneyLineBits = 2;
        long isTeamTotalBits = 2;
        long lineTypeBits = 2;
        // Its value, the count of Line_Type constants (ten), is the range of the line-type
        // ordinal. factor_number below therefore becomes 16 times ten, which is above the largest
        // ordinal term of 9 * 16 = 144.
        long numberBits = Line_Type.values().length;
        long sports_book_bits = 10000000L;

        // The resulting factors are 1, 2, 4, 8, 16, 160 and 1,600,000,000. The flags fill the
        // values 0 to 15, the ordinal adds multiples of 16, the number adds multiples of 160, and
        // the sportsbook id adds multiples of 1.6 billion. The number must stay below ten million
        // for the sportsbook id to be recoverable by division.
        factor_is_prop_event_line = 1;
        factor_is_event_line = factor_is_prop_event_line * isEventLineBits;
        factor_is_money_line = factor_is_event_line * isMoneyLineBits;
        factor_is_team_total = factor_is_money_line * isTeamTotalBits;
	    factor_line_type_ordinal = factor_is_team_total * lineTypeBits;
        factor_number = factor_line_type_ordinal * numberBits;
        factor_sportsbook_id = factor_number * sports_book_bits;

        // All four slot maps exist from construction, so later code indexes line_map without null
        // checks.
        line_map[firstSlot] = new ConcurrentSkipListMap();
        line_map[secondSlot] = new ConcurrentSkipListMap();
        line_map[thirdSlot] = new ConcurrentSkipListMap();
        line_map[fourthSlot] = new ConcurrentSkipListMap();
    }

    /**
     * Empties every index at once; the map instances themselves are kept.
     */
    public void clear2()
    {
        sportsbook_map.clear();
        team_number_map.clear();
        line_map[firstSlot].clear();
        line_map[secondSlot].clear();
        line_map[thirdSlot].clear();
        line_map[fourthSlot].clear();
    }

    //===================================================
    //  addEventLine
    //===================================================
    public void addEventLine(Event_Line ln)
    {
        // Event lines are indexed with only is_event_line set, then formatOdds runs on the line.
        registerLine(false,true,false,false,ln);
        ln.formatOdds();
    }

    //===================================================
    //  addEventTeamLine
    //===================================================
    public void addEventTeamLine(Event_Team_Line el)
    {
        // When the line has an opposite side, both sides are refreshed so their displays stay in
        // step. An unpaired line is refreshed only when its number is two above its event number;
        // otherwise it is indexed without a refresh.
        registerLine(false,false,el.isML(),el.isTeamTotal(),el);

        if ( el.other_side != null )
        {
            el.refreshDisplay();
            el.other_side.refreshDisplay();
        }
        else
        if ( el.getNumber() == (el.getEventNumber() + 2) )
        {
            el.refreshDisplay();
        }
    }

    //===================================================
    //  Indexes the line without refreshing its display
    //===================================================
    public void registerEventTeamLine(Event_Team_Line el)
    {
        registerLine(false,false,el.isML(),el.isTeamTotal(),el);
    }

    //===================================================
    //  addPropEventLine
    //===================================================
    public void addPropEventLine(Prop_Event_Line pl)
    {
        // Prop event lines set both the prop and event flags, so their keys differ by 1 from a
        // plain event line with the same sportsbook, number and type.
        registerLine(true,true,false,false,pl);
        pl.updateDisplay();
    }

    //===================================================
    //  addPropEventItemLine
    //===================================================
    public void addPropEventItemLine(Prop_Event_Item_Line el)
    {
        // Unlike addPropEventLine, display updates happen only when the opposite side is known,
        // and then for both sides.
        registerLine(true,false,el.isML(),el.isTeamTotal(),el);

        if ( el.other_side != null )
        {
            el.updateDisplay();
            el.other_side.updateDisplay();
        }
    }

    //===================================================
    //  addPropItemLine
    //===================================================
    public void addPropItemLine(Prop_Item_Line il)
    {
        // Prop item lines carry neither the prop, event nor team-total flag; only the money-line
        // flag comes from the line.
        registerLine(false,false,il.isML(),false,il);
        il.updateDisplay();
    }

    //===================================================
    //  getSportsbookSets
    //===================================================
    private synchronized ConcurrentSkipListSet[] getSportsbookSets(int sportsbook_id)
    {
        // Synchronized so that two threads registering the first line of a sportsbook cannot each
        // create and store a separate array, which would lose the keys added to the discarded one.
        ConcurrentSkipListSet[] key_set = (ConcurrentSkipListSet[]) sportsbook_map.get(sportsbook_id);

        if ( key_set == null )
        {
            key_set = new ConcurrentSkipListSet[4];
            key_set[firstSlot] = new ConcurrentSkipListSet();
            key_set[secondSlot] = new ConcurrentSkipListSet();
            key_set[thirdSlot] = new ConcurrentSkipListSet();
            key_set[fourthSlot] = new ConcurrentSkipListSet();
            sportsbook_map.put(sportsbook_id,key_set);
        }

        return key_set;
    }

    //===================================================
    //  getTeamNumberSets
    //===================================================
    private synchronized ConcurrentSkipListSet[] getTeamNumberSets(long team_number)
    {
        // Same get-or-create as getSportsbookSets, keyed by the line number as a Long.
        ConcurrentSkipListSet[] key_set = (ConcurrentSkipListSet[]) team_number_map.get(team_number);

        if ( key_set == null )
        {
            key_set = new ConcurrentSkipListSet[4];
            key_set[firstSlot] = new ConcurrentSkipListSet();
            key_set[secondSlot] = new ConcurrentSkipListSet();
            key_set[thirdSlot] = new ConcurrentSkipListSet();
            key_set[fourthSlot] = new ConcurrentSkipListSet();
            team_number_map.put(team_number,key_set);
        }

        return key_set;
    }

    //===================================================
    //  indexLine
    //===================================================
    private void indexLine(long team_number, int index_no, Long key, Line line, ConcurrentSkipListSet[] key_set)
    {
        // The key goes into the slot map and into that slot's set for both the sportsbook and the
        // number, keeping the three structures consistent for later removal.
        line_map[index_no].put(key,line);
        key_set[index_no].add(key);

        // An unsynchronized lookup serves the common case. Only a miss goes through the
        // synchronized getTeamNumberSets, which creates the array if it is still absent.
        ConcurrentSkipListSet[] key_set2 = (ConcurrentSkipListSet[]) team_number_map.get(team_number);

        if ( key_set2 == null )
        {
            key_set2 = getTeamNumberSets(team_number);
        }

        key_set2[index_no].add(key);
    }

    private void registerLine(boolean is_prop_event_line, boolean is_event_line, boolean is_money_line, boolean is_team_total, Line line)
    {
        // Example: a GAME event line with sportsbook 5 and number 101 gives key 2 + 101*160 +
        // 5*1,600,000,000 = 8,000,016,162.
        int sportsbook_id = line.getSportsbookId();
        int number = line.getNumber();
        long key = computeKey(sportsbook_id, number, line.getLineType(), is_event_line, is_money_line, is_team_total, is_prop_event_line);

        ConcurrentSkipListSet[] key_set = getSportsbookSets(sportsbook_id);

        // The four checks are independent, so a line can be stored in any number of slots. If it
        // is stored in none, only the empty sportsbook entry has been created.
        if ( line.isLatest() )
        {
            indexLine(number, firstSlot, key, line, key_set);
        }

        if ( line.isLastNumber() )
        {
            indexLine(number, secondSlot, key, line, key_set);
        }

        if ( line.isOpener() )
        {
            indexLine(number, thirdSlot, key, line, key_set);
        }

        if ( line.isCloser() )
        {
            indexLine(number, fourthSlot, key, line, key_set);
        }

    }

    //===================================================
    //  getFirstLine
    //===================================================
    public Line getFirstLine(int sportsbook_id, long number, Line_Type line_type, boolean is_event_line, boolean is_money_line, boolean is_team_total, boolean is_prop_event_line)
    {
        // Callers must pass the same flags the line was registered with. A different flag
        // combination yields a different key and a null result.
        long key = computeKey(sportsbook_id, number, line_type, is_event_line, is_money_line, is_team_total, is_prop_event_line);

        return (Line) line_map[firstSlot].get(key);
    }

    //===================================================
    //  getSecondLine
    //===================================================
    public Line getSecondLine(int sportsbook_id, long number, Line_Type line_type, boolean is_event_line, boolean is_money_line, boolean is_team_total, boolean is_prop_event_line)
    {
        // Same lookup against the last-number slot.
        long key = computeKey(sportsbook_id, number, line_type, is_event_line, is_money_line, is_team_total, is_prop_event_line);

        return (Line) line_map[secondSlot].get(key);
    }

    //===================================================
    //  getThirdLine
    //===================================================
    public Line getThirdLine(int sportsbook_id, long number, Line_Type line_type, boolean is_event_line, boolean is_money_line, boolean is_team_total, boolean is_prop_event_line)
    {
        // Same lookup against the opener slot.
        long key = computeKey(sportsbook_id, number, line_type, is_event_line, is_money_line, is_team_total, is_prop_event_line);

        return (Line) line_map[thirdSlot].get(key);
    }

    //===================================================
    //  removeFromLineMap
    //===================================================
    private void removeFromLineMap(ConcurrentSkipListSet[] key_set, int index_no)
    {
        Long key;

        // Removal is driven by this sportsbook's own key sets. Entries of other sportsbooks are
        // untouched because their keys differ in the sportsbook term.
        for ( Iterator sit = key_set[index_no].iterator(); sit.hasNext(); )
        {
            key = (Long) sit.next();
            line_map[index_no].remove(key);
        }
    }

    //===================================================
    //  removeSportsbook
    //===================================================
    public void removeSportsbook(int sportsbook_id)
    {
        // Removing the entry first means later lines for this sportsbook start with fresh key
        // sets; an unknown id does nothing.
        ConcurrentSkipListSet[] key_set = (ConcurrentSkipListSet[]) sportsbook_map.remove(sportsbook_id);

        if ( key_set != null )
        {
            removeFromLineMap(key_set, firstSlot);
            removeFromLineMap(key_set, secondSlot);
            removeFromLineMap(key_set, thirdSlot);
            removeFromLineMap(key_set, fourthSlot);
        }
    }

    //===================================================
    //  removeFromSportsbookSets
    //===================================================
    private void removeFromSportsbookSets(ConcurrentSkipListSet[] team_key_set, int index_no)
    {
        Long key;

        if ( team_key_set[index_no] != null )
        {
            for ( Iterator sit = team_key_set[index_no].iterator(); sit.hasNext(); )
            {
                // Each key is removed from the slot map and from its sportsbook's matching set.
                // The sportsbook id is recovered from the key by integer division, which drops
                // every lower component: 8,000,016,162 / 1,600,000,000 = 5.
                key = (Long) sit.next();
                line_map[index_no].remove(key);

                // Remove the key from sportsbook_map
                int sportsbook_id = (int) (key / factor_sportsbook_id);
                ConcurrentSkipListSet[] key_set = (ConcurrentSkipListSet[]) sportsbook_map.get(sportsbook_id);

                if (key_set != null) key_set[index_no].remove(key);
            }
        }
    }

    //===================================================
    //  removeTeamNumber
    //===================================================
    public void removeTeamNumber(long team_number)
    {
        // Clears the number's keys slot by slot, then drops the number's own entry; an unknown
        // number does nothing.
        ConcurrentSkipListSet[] team_key_set = (ConcurrentSkipListSet[]) team_number_map.get(team_number);

        if ( team_key_set != null )
        {
            removeFromSportsbookSets(team_key_set, firstSlot);
            removeFromSportsbookSets(team_key_set, secondSlot);
            removeFromSportsbookSets(team_key_set, thirdSlot);
            removeFromSportsbookSets(team_key_set, fourthSlot);

            team_number_map.remove(team_number);
        }
    }

    //===================================================
    //  computeKey
    //===================================================
    private long computeKey(int sportsbook_id, long number, Line_Type line_type, boolean is_event_line, boolean is_money_line, boolean is_team_total, boolean is_prop_event_line)
    {
        // Each flag adds its factor when true, and the ordinal, number and sportsbook id are
        // scaled by theirs, so distinct inputs in range give distinct keys. A GAME money-line team
        // line with sportsbook 2 and number 7 gives 4 + 1,120 + 3,200,000,000 = 3,200,001,124.
        return  (factor_is_prop_event_line * (is_prop_event_line ? 1 : 0)) +
                (factor_is_event_line * (is_event_line ? 1 : 0)) +
                (factor_is_money_line * (is_money_line ? 1 : 0)) +
                (factor_is_team_total * (is_team_total ? 1 : 0)) +
                (factor_line_type_ordinal * line_type.ordinal()) +
                (factor_number * number) +
                (factor_sportsbook_id * sportsbook_id);
    }

    /**
     * Returns the live latest-slot map, not a copy, so changes made by the caller alter the index.
     */
    public ConcurrentSkipListMap<Long,Line> getFirstLineMap() { return line_map[firstSlot]; }

    public void write(ScoreListener listen)
    {
        // Each slot is reported to the listener as range i + 1, so ranges 1 to 4 follow latest,
        // last number, opener and closer.
        listen.onSelected(4);

        // DEFAULT leaves every line untouched. Each other format runs the same loop and differs
        // only in the format method it calls.
        switch (OddsFormat.currentFormat)
        {
            case DEFAULT:
                break;

            case DECIMAL:
                for (int i = 0; i < line_map.length /* 4 */; i++) {
                    // The values are copied to an array first, so the total given to
                    // onRangeChanged matches the items iterated even while other threads add
                    // lines. Lines that are neither Event_Line nor Event_Team_Line are counted but
                    // not reformatted, and a line in several slots is reformatted once per slot.
                    Object[] obs = line_map[i].values().toArray();
                    int n = 0;
                    listen.onRangeChanged(i + 1, obs.length);
                    for (Object ob : obs) {
                        if (ob instanceof Event_Line)
                            ((Event_Line) ob).formatDecimal();
                        else if (ob instanceof Event_Team_Line)
                            ((Event_Team_Line) ob).formatDecimal();
                        n++;
                        // Progress is reported every 100 lines and once more at the end. For
                        // example, 250 lines give resets at 100, 200 and 250, and an empty slot
                        // gives a single reset at 0.
                        if (n % 100 == 0)
                            listen.onRangeReset(i + 1, n);
                    }
                    listen.onRangeReset(i + 1, n);
                }
                break;

            case FRACTION:
                for (int i = 0; i < line_map.length /* 4 */; i++) {
                    Object[] obs = line_map[i].values().toArray();
                    int n = 0;
                    listen.onRangeChanged(i + 1, obs.length);
                    for (Object ob : obs) {
                        if (ob instanceof Event_Line)
                            ((Event_Line) ob).formatFraction();
                        else if (ob instanceof Event_Team_Line)
                            ((Event_Team_Line) ob).formatFraction();
                        n++;
                        if (n % 100 == 0)
                            listen.onRangeReset(i + 1, n);
                    }
                    listen.onRangeReset(i + 1, n);
                }
                break;

            case HONG_KONG:
                for (int i = 0; i < line_map.length /* 4 */; i++) {
                    Object[] obs = line_map[i].values().toArray();
                    int n = 0;
                    listen.onRangeChanged(i + 1, obs.length);
                    for (Object ob : obs) {
                        if (ob instanceof Event_Line)
                            ((Event_Line) ob).formatHongKong();
                        else if (ob instanceof Event_Team_Line)
                            ((Event_Team_Line) ob).formatHongKong();
                        n++;
                        if (n % 100 == 0)
                            listen.onRangeReset(i + 1, n);
                    }
                    listen.onRangeReset(i + 1, n);
                }
                break;

            case INDONESIAN:
                for (int i = 0; i < line_map.length /* 4 */; i++) {
                    Object[] obs = line_map[i].values().toArray();
                    int n = 0;
                    listen.onRangeChanged(i + 1, obs.length);
                    for (Object ob : obs) {
                        if (ob instanceof Event_Line)
                            ((Event_Line) ob).formatIndonesian();
                        else if (ob instanceof Event_Team_Line)
                            ((Event_Team_Line) ob).formatIndonesian();
                        n++;
                        if (n % 100 == 0)
                            listen.onRangeReset(i + 1, n);
                    }
                    listen.onRangeReset(i + 1, n);
                }
                break;

            case MALAY:
                for (int i = 0; i < line_map.length /* 4 */; i++) {
                    Object[] obs = line_map[i].values().toArray();
                    int n = 0;
                    listen.onRangeChanged(i + 1, obs.length);
                    for (Object ob : obs) {
                        if (ob instanceof Event_Line)
                            ((Event_Line) ob).formatMalay();
                        else if (ob instanceof Event_Team_Line)
                            ((Event_Team_Line) ob).formatMalay();
                        n++;
                        if (n % 100 == 0)
                            listen.onRangeReset(i + 1, n);
                    }
                    listen.onRangeReset(i + 1, n);
                }
                break;

            case PROBABILITY:
                for (int i = 0; i < line_map.length /* 4 */; i++) {
                    Object[] obs = line_map[i].values().toArray();
                    int n = 0;
                    listen.onRangeChanged(i + 1, obs.length);
                    for (Object ob : obs) {
                        if (ob instanceof Event_Line)
                            ((Event_Line) ob).formatProbability();
                        else if (ob instanceof Event_Team_Line)
                            ((Event_Team_Line) ob).formatProbability();
                        n++;
                        if (n % 100 == 0)
                            listen.onRangeReset(i + 1, n);
                    }
                    listen.onRangeReset(i + 1, n);
                }
                break;
        }
    }

    /**
     * Exposes the array itself, so callers reach all four live slot maps.
     */
    public ConcurrentSkipListMap<Long,Line>[] getLineMaps() { return line_map; }
}

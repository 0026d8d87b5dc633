/*
 * Holds one panel's highlighted columns for BelbeRa. dataSets maps each column key to the set of
 * LineKeys for its games, and dataByLineId maps each game number back to its column keys; add
 * keeps both in step. remove updates only dataSets and unregisters this object from
 * Main.belbeRa.gamesByPanel once no columns remain. Ordering, equality and hashing all depend only
 * on the panel key.
 */
package belbera;

import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;

import drawtab.grid.Display_Type;

import java.util.TreeMap;
import java.util.TreeSet;

import zentavan.FixedScrollData;
import zentavan.Main;

/*
 * TreeSet has data set name KEYS only if the name is highlighted
 */
public class HighlightedColumnGames
    implements Comparable  {

    public enum Type {
        ADD,
        REMOVE
    }

    /**
     * Orders by panel alone, and any instance sorts after null.
     */
    @Override
    public int compareTo(Object other) {
        if (other == null) {
            return 1;
        }
        HighlightedColumnGames o = (HighlightedColumnGames) other;
        return panel.compareTo(o.panel);
    }

    /**
     * Consistent with compareTo, so two instances for the same panel are equal whatever their
     * contents.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final HighlightedColumnGames other = (HighlightedColumnGames) obj;
        return compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        return 53 * 7 + (this.panel != null ? this.panel.hashCode() : 0);
    }

    public GameNumber panel;
    /**
     * A key is present only while its set is non-empty, so the presence of a key means the column
     * is highlighted.
     */
    public TreeMap dataSets = new TreeMap();    // TreeMap<FixedScrollData, TreeSet<LineKey>>
    /**
     * The reverse index that removeFromPanel uses to find every column holding a game.
     */
    public TreeMap dataByLineId = new TreeMap(); // TreeMap<Integer, TreeSet<FixedScrollData>>

    public HighlightedColumnGames(GameNumber panel) {
        this.panel = panel;
    }

    public void update(int row_id, Line_Type lineType, Display_Type displayType, boolean opener, int number, Type type, Line ml) {
        if (type == Type.ADD) {
            add(row_id, lineType, displayType, opener, number, ml);
        } else {
            remove(row_id, lineType, displayType, opener, number);
        }
    }

    /**
     * Creates each missing set on demand, so one call records the game both under the column key
     * and in the reverse index.
     */
    private void add(int row_id, Line_Type lineType, Display_Type displayType, boolean opener, int number, Line ml) {
        FixedScrollData data_set_name = new FixedScrollData(FixedScrollData.Type.BOOK, row_id, lineType, displayType, opener);
        TreeSet ts = (TreeSet) dataSets.get(data_set_name);  //LineKey

        if (ts == null) {
            ts = new TreeSet(); //LineKey
            dataSets.put(data_set_name, ts);
        }
        ts.add(new LineKey(number, ml));
        ts = (TreeSet) dataByLineId.get(number);
        if (ts == null) {
            ts = new TreeSet();
            dataByLineId.put(number, ts);
        }
        ts.add(data_set_name);
    }

    private void remove(int row_id, Line_Type lineType, Display_Type displayType, boolean opener, int number) {
        FixedScrollData data_set_name = new FixedScrollData(FixedScrollData.Type.BOOK, row_id, lineType, displayType, opener);
        // The key removed is built from number, matching the key add stored, and
        // LineKey is built with a null line for the lookup.

        TreeSet ts = (TreeSet) dataSets.get(data_set_name);
        if (ts != null) {
            ts.remove(new LineKey(number, null));
            if (ts.isEmpty()) {
                dataSets.remove(data_set_name);
                if (dataSets.isEmpty()) {
                    Main.belbeRa.gamesByPanel.remove(this.panel);
                }
            }
        }
        // Unregisters the panel whenever dataSets is empty after the call, even if the column was
        // never present.
        if (dataSets.isEmpty()) {
            Main.belbeRa.gamesByPanel.remove(this.panel);
        }
    }

    /**
     * True exactly when the column key currently maps to a set, which means it holds at least one
     * game.
     */
    public boolean isHighlighted(FixedScrollData data) {
        return dataSets.get(data) != null;
    }
}

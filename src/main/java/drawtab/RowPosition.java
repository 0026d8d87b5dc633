/*
 * Places a grid row vertically by its y and height, with a flag and a slot number. compareTo,
 * equals and hashCode use only y, so two positions at the same y count as equal even when their
 * rows differ, and a sorted set keeps just one of them.
 */
package drawtab;

import drawtab.grid.GridRow;

public class RowPosition implements Comparable {
    int y;
    int height;
    boolean flag;
    int slot;
    public GridRow row = null;

    public RowPosition(int y, int height, GridRow row, boolean flag) {
        this.y = y;
        this.height = height;
        this.row = row;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "Y (" + y + ") height (" + height + ") row (" + row + ")";
    }

    @Override
    public int compareTo(Object other) {
        if (other == null) return 1;
        // The sign of the difference orders by y, so y 10 against y 25 gives -15.
        return (y - ((RowPosition) other).y);
    }

    @Override
    public boolean equals(Object other) {
        boolean result;


        if ((other == null) || (getClass() != other.getClass())) {
            result = false;
        }
        else {
            RowPosition position = (RowPosition) other;
            return (compareTo(position)) == 0;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashing only y matches equals, which compares only y.
        return (37*5+y);
    }
}

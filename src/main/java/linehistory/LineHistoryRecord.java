/*
 * Describes a line by id, number, type and two boolean flags, and orders records by those fields
 * in that order. equals delegates to compareTo, so records are equal only when all five fields
 * match. hashCode folds the same five fields with a multiplier of 13, keeping it in step with
 * equals.
 */
package linehistory;

import com.valrofen.data.Line_Type;

public class LineHistoryRecord implements Comparable {

    public int lineId;
    public int lineNumber;
    public Line_Type lineType;
    public boolean flagOne;
    public boolean flagTwo;

    @Override
    public int compareTo(Object obj) {
        if (obj == null) {
            return 1;
        }
        LineHistoryRecord other = (LineHistoryRecord) obj;
        if (lineId != other.lineId) {
            return lineId - other.lineId;
        } else if (lineNumber != other.lineNumber) {
            return lineNumber - other.lineNumber;
        } else if (lineType.ordinal() != other.lineType.ordinal()) {
            return lineType.ordinal() - other.lineType.ordinal();
        } else if (flagOne != other.flagOne) {
            // false sorts before true: a record with flagOne false against one with true gives 0 -
            // 1 = -1.
            return (flagOne ? 1 : 0) - (other.flagOne ? 1 : 0);
        } else if (flagTwo != other.flagTwo) {
            return (flagTwo ? 1 : 0) - (other.flagTwo ? 1 : 0);
        }

        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        return compareTo((LineHistoryRecord) obj) == 0;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 13 * hash + this.lineId;
        hash = 13 * hash + this.lineNumber;
        hash = 13 * hash + (this.lineType != null ? this.lineType.hashCode() : 0);
        hash = 13 * hash + (this.flagOne ? 1 : 0);
        hash = 13 * hash + (this.flagTwo ? 1 : 0);

        return hash;
    }
}

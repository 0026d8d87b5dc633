/*
 * Holds one history row keyed by line id, line number, timestamp and sequence, and orders rows by
 * those fields in that order. equals delegates to compareTo, so two entries are equal exactly when
 * the comparison returns zero, and hashCode mixes the same four fields so equal entries hash
 * alike.
 */
package linehistory;

import java.util.Date;

public class LineHistoryEntry implements Comparable {

        public int lineId;
        public int lineNumber;
        public Date timestamp;
        public int sequence;

    @Override
    public int compareTo(Object arg0) {    // sort by line id, line number, then oldest timestamp first, then sequence
        if (arg0 == null) {
            return 1;
        }
        
        LineHistoryEntry other = (LineHistoryEntry) arg0;
        if (lineId != other.lineId) {
            return lineId - other.lineId;
        } else if (lineNumber != other.lineNumber) {
            return lineNumber - other.lineNumber;
        }
        
        int result = timestamp.compareTo(other.timestamp);
        if (result == 0) {
            // Entries with equal timestamps fall back to sequence, e.g. sequence 2 sorts before 5
            // because 2 - 5 is negative.
            result = sequence - other.sequence;
        }
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        return compareTo((LineHistoryEntry) obj) == 0;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 59 * hash + this.lineId;
        hash = 59 * hash + this.lineNumber;
        hash = 59 * hash + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        hash = 59 * hash + this.sequence;
        return hash;
    }
}

package middle;

/**
 * One sportsbook's latest quote in an AlertSet: the line value, the sportsbook id, and the text
 * shown for it (for totals the over text and the under text). Entries sort by value, then by
 * sportsbook, so an AlertSet holds at most one entry per value and book.
 */
public class AlertEntry implements Comparable {
    public float lineValue;
    // the sportsbook id of the quote
    public int lineNumber;
    public String lineText;
    public String otherLineText;

    public AlertEntry(float lineValue, int lineNumber, String lineText) {
        this(lineValue, lineNumber, lineText, lineText);
    }

    public AlertEntry(float lineValue, int lineNumber, String lineText, String otherLineText) {
        this.lineValue = lineValue;
        this.lineNumber = lineNumber;
        this.lineText = lineText;
        this.otherLineText = otherLineText;
    }

    @Override
    public int compareTo(Object o) {
        AlertEntry other = (AlertEntry) o;
        int res = Float.compare(lineValue, other.lineValue);
        if (res == 0) {
            res = Integer.compare(lineNumber, other.lineNumber);
        }
        return res;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof AlertEntry) && compareTo(o) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(lineValue) + lineNumber;
    }

    @Override
    public String toString() {
        return lineNumber + "=" + lineText;
    }
}

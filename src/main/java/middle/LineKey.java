/*
 * Identifies a line by type, date and game number, with ordering, equality and hash code built on
 * the same three fields.
 */
package middle;

import com.valrofen.data.Line_Type;

import java.util.Date;

//Sort key for a line: line type first, then game number, then date.
public class LineKey implements Comparable {
    public Line_Type lineType;
    public Date date;
    public int gameNumber;

    public LineKey(Line_Type lineType, Date date, int gameNumber)
    {
        this.lineType = lineType;
        this.date = date;
        this.gameNumber = gameNumber;
    }

    @Override
    public String toString() {
        return "Line-Type "+lineType+" Date "+date+" Game "+gameNumber;
    }

    @Override
    public int compareTo(Object o) {
        // A null argument sorts before this key. Types are compared by enum ordinal and dates by
        // milliseconds, so game 5 sorts before game 7 of the same type whatever their dates.
        if (o == null) return 1;
        LineKey key = (LineKey)o;
        int v1 = lineType.ordinal();
        int v2 = key.lineType.ordinal();
        if (v1 < v2) return -1;
        if (v1 > v2) return 1;
        if (gameNumber < key.gameNumber) return -1;
        if (gameNumber > key.gameNumber) return 1;
        if (date.getTime() < key.date.getTime()) return -1;
        if (date.getTime() > key.date.getTime()) return 1;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Only keys of exactly this class can be equal, and then only when compareTo finds type,
        // game number and date all the same.
        return (o != null && getClass() == o.getClass() && compareTo((LineKey)o) == 0);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Built from the same three fields that compareTo uses, so keys that compare equal get
        // equal hashes.
        hash = 23 * hash + (this.lineType != null ? this.lineType.hashCode() : 0);
        hash = 23 * hash + (this.date != null ? this.date.hashCode() : 0);
        hash = 23 * hash + this.gameNumber;
        return hash;
    }
}

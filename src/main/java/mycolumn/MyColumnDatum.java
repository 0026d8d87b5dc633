/*
 * Holds one value entered for a team's line in a My Column, identified by team number, line type,
 * money-line flag and opener flag. compareTo, equals and hashCode use only those four fields, so
 * gameDate and value never affect identity, and a bare key built with the four-argument
 * constructor finds a stored datum in a hash map. toString joins all fields with '&' and escapes
 * the value, reversing the un-escaping done by MyColumnLoader.
 */
package mycolumn;

import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;

public class MyColumnDatum implements Comparable {
    String gameDate;
	int teamNumber;
	Line_Type lineType;
	boolean moneyLine;
	boolean opener;
    /**
     * Starts as an empty string so the replaceAll chain in toString has a string to work on even
     * when no value attribute was read.
     */
    public String value = "";

    /**
     * Leaves lineType null and the other key fields at zero or false; MyColumnLoader fills them
     * from XML attributes.
     */
    public MyColumnDatum() {
    }

    /**
     * Builds a key-only instance with gameDate null and value empty, which is enough for map
     * lookups because neither field takes part in equality.
     */
    public MyColumnDatum(int teamNumber, Line_Type lineType, boolean moneyLine, boolean opener) {
        this.teamNumber = teamNumber;
        this.lineType = lineType;
        this.moneyLine = moneyLine;
        this.opener = opener;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Produces, for example, "null&5&T&false&true&7.5" when gameDate is unset, team 5, a line
        // type named T, opener true and a value holding 7 followed by Line.HALF.
        buffer.
                append(gameDate).
                append('&').
                append(teamNumber).
                append('&').
                append(lineType.toString()).
                append('&').
                append(moneyLine).
                append('&').
                append(opener).
                append('&').
                append(value.
                    replaceAll("<", "&lt;").
                    replaceAll(">", "&gt;").
                    replaceAll("" + Line.HALF, ".5"));
        return buffer.toString();
    }

    @Override
    public int compareTo(Object o) {
        if (o == null) {
            return 1;
        }
        else {
            MyColumnDatum comp = (MyColumnDatum)o;
            if (this.teamNumber < comp.teamNumber) {
                return -1;
            }
            else if (this.teamNumber > comp.teamNumber) {
                return 1;
            }
            else if (this.lineType.ordinal() < comp.lineType.ordinal()) {
                return -1;
            }
            else if (this.lineType.ordinal() > comp.lineType.ordinal()) {
                return 1;
            }
            else if (this.moneyLine == false && comp.moneyLine == true) {
                return -1;
            }
            else if (this.moneyLine == true && comp.moneyLine == false) {
                return 1;
            }
            else if (this.opener == false && comp.opener == true) {
                return -1;
            }
            else if (this.opener == true && comp.opener == false) {
                return 1;
            }
            else {
                return 0;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Requiring the exact same class, then deferring to compareTo, keeps equality in step with
        // the ordering.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        else {
            return this.compareTo((MyColumnDatum)o) == 0;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as compareTo, so equal data hash alike; team 3 with a null
        // line type and both flags false gives ((7*97+3)*97)*97*97.
        int hash = 7;
        hash = 97 * hash + this.teamNumber;
        hash = 97 * hash + (this.lineType != null ? this.lineType.hashCode() : 0);
        hash = 97 * hash + (this.moneyLine ? 1 : 0);
        hash = 97 * hash + (this.opener ? 1 : 0);
        return hash;
    }
}

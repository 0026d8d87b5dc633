/*
 * Holds the custom values for one sportsbook column, keyed by MyColumnDatum, under a slot number
 * that alone decides equality.
 */
package mycolumn;

import com.valrofen.data.Sportsbook_Type;

import java.util.TreeMap;

import zentavan.Main;

/**
 * Used to keep track of the data for each Sportsbook column of data.
 */
public class SportsbookSlot implements Comparable {
    public String name;
    public Sportsbook_Type type;
    public int slot;
    public TreeMap<MyColumnDatum,MyColumnDatum> dataMap = new TreeMap<MyColumnDatum,MyColumnDatum>();

    public String toString()
    {
        return name;
    }

    /**
     * Takes the lowest number from 901 up with no entry in Main.settings.myColumns; if 901 and 902
     * are taken, slot becomes 903.
     */
    public void assignSlot()
    {
        int i=901;
        while (Main.settings.myColumns.get(i)!=null)
            i++;
        slot = i;
    }

    /**
     * Compares against a bare Integer slot number, not another SportsbookSlot: slot 905 against
     * 901 gives 4.
     */
    public int compareTo(Object o)
    {
        if (o == null) return 1;
        Integer i = (Integer) o;
        return slot - i;
    }
    @Override
    public boolean equals(Object o)
    {
         // Name, type and dataMap play no part in equality or in hashCode.
         return (o != null && getClass() == o.getClass()
                     && compareTo(((SportsbookSlot) o).slot) == 0);
    }

    @Override
    public int hashCode()
    {
        int hash = 5;
        hash = 23 * hash + this.slot;
        return hash;
    }
}

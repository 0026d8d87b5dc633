package setup.alerts;

import zentavan.FixedScrollData;

/** Sort key pairing a sportsbook column with a game or prop item number */
public class GameLineKey implements Comparable
{
    public FixedScrollData data;
    public int number;

    public GameLineKey(FixedScrollData data, int number)
    {
        this.data = data;
        this.number = number;
    }

    // Ordered by number first, then by the FixedScrollData ordering.
    @Override
    public int compareTo(Object t)
    {
        if(t == null)
        {
            return 1;
        }
        GameLineKey to_key = (GameLineKey)t;
        if(this.number != to_key.number)
        {
            return this.number < to_key.number ? -1 : 1;
        }
        return this.data.compareTo(to_key.data);
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }
        return compareTo(o) == 0;
    }

    @Override
    public int hashCode()
    {
        // number only, so keys equal by compareTo always share a hash
        return number;
    }
}

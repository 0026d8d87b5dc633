/*
 * Marks alerts of one type for one game as muted until an expiry time, and arranges for that to
 * end. The constructor schedules a SuppressionExpiryTask on a Timer shared by every instance; when
 * the time arrives, the task removes the game from MiddleAlertQueue's matching expiring map.
 * Ordering, equality and hashing use only the game number.
 */
package middle;

import java.util.Date;
import java.util.Timer;

public class MiddleAlertSuppression implements Comparable {
    int gameNumber;
    Date expiry;
    MiddleAlertKey.Type alertType;
    
    SuppressionExpiryTask expiryTask = null;
    static final Object lock = new Object();
    static Timer timer = new Timer();
    
    public MiddleAlertSuppression(int gameNumber, Date expiry, MiddleAlertKey.Type alertType) {
        this.gameNumber = gameNumber;
        this.expiry = expiry;
        this.alertType = alertType;
        synchronized(lock) {
            // Both constructor arguments are this object, so the task's owner and alert are the
            // same suppression.
            this.expiryTask = new SuppressionExpiryTask( this, this );
            this.timer.schedule(expiryTask, expiry);
        }
    }

    public int compareTo( Object o )
    {
        if ( o == null)
        {
            return( 1 );
        }

        MiddleAlertSuppression rhs = (MiddleAlertSuppression) o;

        // Takes the difference of the game numbers, so game 105 against game 101 gives 4; expiry
        // and alert type play no part.
        return (this.gameNumber - rhs.gameNumber);
    }

    /**
     * Standard implementation of equals():
     * Calls compareTo() and evaluates for equality.
     */
    public boolean equals( Object o )
    {
        // Verify object is same class type
        if ( ( o == null ) ||
             ( this.getClass() != o.getClass() ) )
        {
            return false;
        }

        int compResult = this.compareTo(( MiddleAlertSuppression ) o );
        switch( compResult )
        {
            case 0:     return( true );
        }
        return( false );
    }

    /**
     * Standard implementation of hashCode():
     * Calculates based on number member-variables and multiplying by prime.
     */
    public int hashCode()
    {
        int hash = 7;
        hash = 37 * hash + this.gameNumber;

        return( hash );
    }
    
}

/*
 * Holds a sorted set of entries tagged with one MiddleAlertKey.Type and renders them as text, one
 * line per entry, while holding the read lock of Settings.middleLock.
 */
package middle;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import settings.Settings;

public class AlertSet {
    public MiddleAlertKey.Type type;
    public TreeSet entries = new TreeSet();

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        ReentrantReadWriteLock.ReadLock mylock = Settings.middleLock.readLock();
        mylock.lock ();
        try
        {
            Iterator i = entries.iterator();
            while (i.hasNext())
                buf.append(' ').append(type).append(": ").append(i.next()).append('\n');
        }
        finally {
            mylock.unlock();
        }
        return buf.toString();
    }
}

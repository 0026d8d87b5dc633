/*
 * Keeps a sliding time window of line views for one game and line type, holding at most one view
 * per sportsbook with the oldest at the front. It also remembers when it last raised an alert.
 * KeyMoveAlert appends through add, reads through get and size, and sets lastAlertTime directly.
 * The three methods synchronize on the instance.
 */
package app.alerts;

import java.util.ArrayList;
import java.util.Date;

import zentavan.OddsLineView;

public class LineHistory
{
        /**
         * Time of the last alert in milliseconds; it stays 0 until KeyMoveAlert sets it.
         */
        long lastAlertTime;
        private ArrayList entries;

       public LineHistory(){
            super();
            lastAlertTime = 0L;
            entries = null;
            lastAlertTime = 0L;
            entries = new ArrayList();
        }

        /**
         * Views that are null or have no line are ignored. A new view replaces any earlier one
         * from the same book; entries older than the window are then trimmed from the front, and
         * the new view goes last. Example: a 15-second window at 10:00:30 drops entries stamped
         * before 10:00:15.
         */
        public synchronized void add(OddsLineView olv, Date date, int seconds) {
            if (olv == null)
            	return;
            if (olv.line == null)
            	return;
            int lineId;
            lineId = olv.line.getSportsbookId();

            int i;
            int j;
            for (j = entries.size(), i = 0; i < j; ++i) {
                if (((OddsLineView)entries.get(i)).line.getSportsbookId() != lineId) continue;
                entries.remove(i);
                break;
            }
            long cutOff = date.getTime() - seconds * 1000L;
            // The loop stops at the first entry inside the window, and removes no more entries
            // than the list held when it started.
            for (j = entries.size(), i = 0; i < j && ((OddsLineView)entries.get(0)).timestamp < cutOff; ++i) {
                entries.remove(0);
            }
            entries.add(olv);
        }

        public synchronized OddsLineView get(int index) {
            // Returns null for an index at or past the end instead of throwing.
            if (entries != null && index < entries.size()) {
                return (OddsLineView)entries.get(index);
            }
            return null;
        }

        public synchronized int size() {
            return entries.size();
        }
    }

/*
 * A sortable row label that carries a league, start time and event name. Both toString and
 * compareTo read Main.settings on every call, so a change to the time-order settings changes the
 * text and sort order of existing entries the next time they are shown or sorted.
 */
package drawtab;

import drawtab.grid.RowTypes;

import zentavan.Main;

public class RowEntry implements Comparable {
public String title;
public String subtitle;
public int sortOrder;
String league;
String startTime;
String eventName;
RowTypes rowType;
    public RowEntry(RowTypes rowType, String title, String subtitle, int sortOrder, String league, String startTime, String eventName) {
        this.rowType =rowType;
        this.title = title;
        this.subtitle = subtitle;
        this.sortOrder = sortOrder;
        this.league = league;
        this.startTime = startTime;
        this.eventName = eventName;
    }
    public String toString() {
        // With no subtitle the title is shown as is, whatever the settings.
        if (subtitle == null) return title;
        // Under time order with any option other than TIME_ONLY, the text is league and event,
        // such as "L - E", and the title is dropped.
        if(Main.settings.timeOrder && Main.settings.timeOrderOption != TimeOrderOption.TIME_ONLY) {
            return league+" - "+eventName;
            }
        if( rowType == RowTypes.HEADER1) return title;
        return league+" - "+title;
    }

    public int compareTo(Object other) {
        RowEntry e=(RowEntry)other;
        // Under time order only the strings are compared. TIME_ONLY uses the start time alone, and
        // otherwise the league and start time are joined and compared lexicographically.
        if(Main.settings.timeOrder) {
            if (Main.settings.timeOrderOption == TimeOrderOption.TIME_ONLY) {
                return startTime.compareTo(e.startTime);
            }
            return (league+startTime).compareTo(e.league+e.startTime);
        }
        if( rowType == RowTypes.HEADER1) {
            // A HEADER1 compared with another header is ordered by league and then start time.
            if( e.rowType == RowTypes.HEADER1) return (league+startTime).compareTo(e.league+e.startTime);
            // Against a non-header, the header's title alone is compared with the other row's
            // league joined to its title.
            return title.compareTo(e.league+e.title);
        }
        // For non-headers the order is league, then RowTypes declaration order, then title joined
        // with start time.
        int n = league.compareTo(e.league);
        if(n == 0) {
            n = rowType.compareTo(e.rowType);
            if(n == 0) {
                return (title+startTime).compareTo(e.title+e.startTime);
            }
        }
        return n;
    }
}

/*
 * Holds the static state behind middle-alert popups: a list of pending alerts guarded by
 * queueLock, the notices frame that shows them, and per-game permanent sets and timed-suppression
 * maps. Each instance is one pending alert; its constructor inserts it into the list, and display
 * schedules AlertDisplayTask to show it.
 */
package middle;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

public class MiddleAlertQueue {
    /**
     * Guards queue; AlertDisplayTask and the frame's close handlers also hold it.
     */
    static final Object queueLock = new Object();
    static ArrayList queue = new ArrayList();
    static MiddleAlertNoticesFrame frame = new MiddleAlertNoticesFrame();
    
    public static TreeSet suppressedSpreadGames = new TreeSet();
    public static final Object suppressionLock = new Object();
    public static TreeMap expiringSpreadAlerts = new TreeMap();
    
    public static TreeSet suppressedTotalGames = new TreeSet();
    public static TreeMap expiringTotalAlerts = new TreeMap();
    
    
    public String title;
    public String contentType;
    public String text;
    public int gameNumber;
    public MiddleAlertKey.Type alertType;
    public int width = 950;
    public int height = 600;
    
    public MiddleAlertQueue(String title, String contentType, String text, int gameNumber, MiddleAlertKey.Type alertType) {
        this.title = title;
        this.contentType = contentType;
        this.text = text;
        this.gameNumber = gameNumber;
        this.alertType = alertType;
        synchronized(queueLock) {
            // New entries go to index 0, the same slot that showNextAlert removes when an alert is
            // closed.
            queue.add(0, this);
        }
    }
    
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
    
    /**
     * Passing false does nothing; only true queues the display on the Swing event thread.
     */
    public void display(boolean newThread) {
        if(newThread) {
            javax.swing.SwingUtilities.invokeLater(new AlertDisplayTask(this));
        }
    }
    
}

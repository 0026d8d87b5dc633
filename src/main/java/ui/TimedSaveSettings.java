/*
 * Debounces settings saves per game id. Each schedule call cancels the pending save's timer for
 * the same id and arms a fresh Timer for one second, so only the last request in a burst saves.
 * Every pending task owns its Timer, and the shared map, guarded by lock, records which task is
 * current for each key.
 */
package ui;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import zentavan.Main;

/**
 * Saves settings one second after the last request for the same key.
 */
public class TimedSaveSettings extends TimerTask {
    SaveableSettings settings;
    Timer timer;
    int key;
    
    public static int count = 0;
    
    private static final Object lock = new Object();
    private static final TreeMap pendingByKey = new TreeMap();
    
    public static void schedule(SaveableSettings callerHandle) { // a newer request replaces a pending one for the same key
        synchronized (lock) {
            try {
                int key = callerHandle.getGameId();
                TimedSaveSettings c = (TimedSaveSettings) pendingByKey.get(key);
                if (c != null) {
                    // Cancelling the old timer discards its task if it has not started; a task
                    // already running still saves.
                    c.timer.cancel();
                }
                TimedSaveSettings callerSettings = new TimedSaveSettings();
                callerSettings.settings = callerHandle;
                callerSettings.key = key;
                callerSettings.timer = new Timer();
                pendingByKey.put(callerSettings.key, callerSettings);
                callerSettings.timer.schedule(callerSettings, 1000); // one second from now
            } catch (Exception e) {
                if (Main.testMode) {
                    System.out.println("TimedSaveSettings.main:  " + e);
                }
                e.printStackTrace();
            }
        }
    }


    public void run() {
        settings.saveSettings();
        synchronized (lock) {
            try {
                // The identity check keeps a newer task, registered by a later schedule call, from
                // being removed.
                if (pendingByKey.get(key) == this) {
                    pendingByKey.remove(key);
                }
                // Cancelling ends this task's Timer thread once its single run is done.
                timer.cancel();
            } catch (Exception e) {
                if (Main.testMode) {
                    System.out.println("TimedSaveSettings.run:  " + e);
                }
                e.printStackTrace();
            }
        }
    }
}

/*
 * Keeps at most one running clock per game in a shared map guarded by lock. Each clock owns a
 * Timer that fires a HalfTimeTick one second after creation and then every half second. start
 * ignores a game that already has a counter, stop removes the counter and cancels its timer, and
 * stopAll stops every registered game. formatClock turns the current time into the text each tick
 * shows: elapsed time when counting up, otherwise remaining time before the end, and after the end
 * either an overrun marked with x or the fixed text.
 */
package ui;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TreeMap;

import zentavan.Main;

public class HalfTimeCounter {
	// CONSTRUCTOR
	public HalfTimeCounter(int game, long startTime, int durationMinutes,
			String text) {
		timer = new Timer();
		timer.schedule(new HalfTimeTick(this, game, startTime, durationMinutes,
				text), 1000, 500);
	}

	public static TreeMap counters = new TreeMap();

	public static final Object lock = new Object();

	// map key is int game

	Timer timer = null;

	public static void start(int game, long startTime, int durationMinutes,
			String text) {
		synchronized (lock) {
			boolean exists = counters.get(game) != null;
			if (Main.testMode) {
				System.out
						.println("HalfTimeCounter.start_half_time_counter:  counter exists "
								+ exists);
			}
			if (!exists) {
				if (Main.testMode) {
					System.out
							.println("HalfTimeCounter.start_half_time_counter:  starting counter for "
									+ game);
				}
				HalfTimeCounter halfTimeCounter = new HalfTimeCounter(game,
						startTime, durationMinutes, text);
				counters.put(game, halfTimeCounter);
			}
		}
	}

	public static void stop(int game) {
		synchronized (lock) {
			HalfTimeCounter halfTimeCounter = (HalfTimeCounter) counters
					.get(game);
			if (Main.testMode) {
				System.out
						.println("HalfTimeCounter.stop_half_time_counter:  counter exists "
								+ (halfTimeCounter != null));
			}
			if (halfTimeCounter != null) {
				if (Main.testMode) {
					System.out
							.println("HalfTimeCounter.stop_half_time_counter:  stopping counter for "
									+ game);
				}
				counters.remove(game);
				halfTimeCounter.timer.cancel();
			}
		}
	}

	public static void stopAll() {
		synchronized (lock) {
			// Keys are copied first because stop removes entries from counters, which would break
			// iteration over its key set; calling stop while holding lock works because Java
			// monitors are reentrant.
			ArrayList list = new ArrayList();
			for (Object key : counters.keySet()) {
				list.add(key);
			}
			while (list.size() > 0) {
				int game = (Integer) list.get(0);
				stop(game);
				list.remove(0);
			}
			counters.clear();
		}
	}
	
	public static String formatClock(long now, int game, long startTime, long endTime, Timer timer, String text) {
	    String time;
        if (Main.settings.halfTimeCountUp) {
            long length = now - startTime;
            // For example, 125000 ms gives 125 seconds, which is 2 minutes and 5 seconds, shown as
            // 02:05.
            long seconds = length / 1000;
            int minutes = (int) (seconds / 60);
            seconds = seconds % 60;
            time = String.format("%02d:%02d", minutes, (int) seconds);
        } else if (endTime > now) {
            long length = endTime - now;
            long seconds = length / 1000;
            int minutes = (int) (seconds / 60);
            seconds = seconds % 60;
            time = String.format("%02d:%02d", minutes, (int) seconds);
        } else {
            if (Main.settings.halfTimeCounterNegative) {
                long length = now - endTime;
                long seconds = length / 1000;
                int minutes = (int) (seconds / 60);
                seconds = seconds % 60;
                // The overrun uses unpadded minutes, so 61 seconds past the end shows as x1:01.
                time = String.format("x%d:%02d", minutes, (int) seconds);
            } else {
                 // Cancelling the timer stops further ticks, so the fixed text is the last value
                 // shown.
                 if (timer != null) {
                    timer.cancel();
                }
                time = text;
            }
        }
        return time;
    }
}

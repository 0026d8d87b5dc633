package ui;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that clears the "showsBetTotal" flag of a game's rows (and of the
 * following game's rows) once the scheduled time has passed.
 */
public class AfterHalfTimeTask extends TimerTask {
	int gameId;

	public AfterHalfTimeTask(int gameId) {
		this.gameId = gameId;
	}

	public static Timer timer = null;

	public static final Object lock = new Object(); // lock to pace timer

	// the delay is given in seconds
	public static void schedule(int gameId, long ms) {
		// Zero or negative seconds schedule nothing. Any other value is converted to milliseconds
		// by the factor 1000 below.
		if (ms <= 0) {
			return;
		}
		synchronized (lock) {
			try {
				AfterHalfTimeTask afterHalfTimeTimerTask = new AfterHalfTimeTask(
						gameId);
				// One Timer is created lazily under the lock and then shared, so all these tasks
				// run on its single thread.
				if (timer == null) {
					timer = new Timer();
				}

				timer.schedule(afterHalfTimeTimerTask,
						(long) ms * 1000L);
			} catch (Exception ex) {
				System.out.println("SportFrame.schedule_timer:  " + ex);
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		// The work goes to a new thread so the shared timer thread is free for the next task.
		new AfterHalfTimeThread(this).start();
	}
}

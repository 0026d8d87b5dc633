package ui;

import com.valrofen.util.Utils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.TreeSet;

import zentavan.Main;

/**
 * TimerTask that moves a game in the grid once its delay has passed.
 */
public class MoveGameTask extends TimerTask implements Comparable {
	int game;

	long dueTime;

	boolean flag;

	public MoveGameTask(int g) {
		game = g;
	}

	static final TreeSet queue = new TreeSet(); // tasks ordered by due time

	static final TreeMap byGame = new TreeMap(); // map game -> task

	static final Object queueLock = new Object(); // lock on queue and byGame

	static final Object timerLock = new Object(); // lock for timer start/stop,
	// clear

	static Timer timer = null;

	/**
	 * schedule moves with flag true; scheduleNoFlag below uses false.
	 */
	public static void schedule(int game, long ms) {
		scheduleMove(game, ms, true);
	}

	public static void scheduleNoFlag(int game, long ms) {
		scheduleMove(game, ms, false);
	}

	public static void scheduleMove(int game, long ms, boolean flag) {
		// dueTime is wall-clock milliseconds and is used only for ordering in the queue.
		long now = new Date().getTime();
		MoveGameTask task = new MoveGameTask(game);
		task.dueTime = now + ms;
		task.flag = flag;
		synchronized (queueLock) {
			MoveGameTask previousTask = (MoveGameTask) byGame.get(game);
			// Only one queued task is kept per game. Queue removal finds the old task by its due
			// time and game through compareTo.
			if (previousTask != null) { // replace an earlier task for this game
				queue.remove(previousTask);
				previousTask.cancel();
			}
			queue.add(task);
			byGame.put(game, task);
		}
		if (Main.testMode && (game == 109)) {
			System.out
					.println("MoveGameTimerTask.create:  Creating move-game timer for game "
							+ game
							+ " at "
							+ Utils.formatTime(new Date())
							+ " with delay " + ms);

		}
		// reset must have created the timer before this call. A delay of 0 or less runs the
		// task at once.
		synchronized (timerLock) {
			timer.schedule(task, Math.max(0L, ms));
		}
	}

	public static void cancelGame(int game) {
		synchronized (queueLock) {
			MoveGameTask task = (MoveGameTask) byGame.remove(game);
			if (task != null) {
				queue.remove(task);
				task.cancel();
			}
		}
	}

	public static void scheduleTask(TimerTask task, long ms) {
		if (ms > 0) {
			synchronized (timerLock) {
				timer.schedule(task, (long) ms);
			}
		}
	}

	public static void reset() {
		synchronized (timerLock) {
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			// Lock order is timerLock then queueLock. scheduleMove releases queueLock before
			// taking timerLock, so the two never nest the other way.
			clearQueues();
		}
	}

	public static void clearQueues() {
		synchronized (queueLock) {
			queue.clear();
			byGame.clear();
		}
	}

	@Override
	public void run() {
		synchronized (queueLock) {
			if (byGame.get(game) != this) {
				return;
			}
		}
		new MoveGameThread(this, this).start();
	}

	@Override
	public int compareTo(Object o) {
		// Orders by due time, then by game, as long as game is below 1,000,000. Due 5,000 and game
		// 42 give 5,000,000,042. Current epoch milliseconds times 1,000,000 still fit in a long.
		// Equal values count as the same entry in the TreeSet.
		long ours = dueTime * 1000000 + game;
		MoveGameTask otherRow = (MoveGameTask) o;
		long others = otherRow.dueTime * 1000000 + otherRow.game;
		long diff = ours - others;
		if (diff < 0) {
			return -1;
		} else if (diff > 0) {
			return 1;
		} else {
			return 0;
		}
	}
}

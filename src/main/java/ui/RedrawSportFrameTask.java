package ui;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * TimerTask to redraw the sport frames. Only one redraw is scheduled at a
 * time.
 */
public class RedrawSportFrameTask extends TimerTask {
	String source;

	boolean initializePositions;

	public RedrawSportFrameTask(String src, boolean initPositions) {
		init(src, initPositions);
	}

	private void init(String src, boolean initPositions) {

		source = src;
		initializePositions = initPositions;
	}

	@Override
	public void run() {
		new RedrawSportFrameThread(this, initializePositions).start();
	}

	public final static Object lock = new Object(); // lock to pace frame refresh

	public static Timer timer = null;

	/**
	 * Schedule a redraw of the frame
	 * 
	 * @param src
	 *            The source calling this function, used for debugging
	 */
	public static void scheduleRedraw(long delay, boolean timerEnabled,
			String src) {
		// This form always reinitializes positions.
		scheduleRedrawOptions(delay, timerEnabled, src, true);
	}

	public static void scheduleRedrawOptions(long delay, boolean timerEnabled,
			String src, boolean initPositions) {
		synchronized (lock) {
			// A non-null timer means a redraw is already pending, so further requests are dropped
			// until the redraw thread clears it. With timerEnabled false nothing is scheduled.
			if ((timer == null) && (timerEnabled)) {
				long ms = new Date().getTime() + delay;
				Date when = new Date(ms);
				RedrawSportFrameTask task = new RedrawSportFrameTask(src,
						initPositions);
				// Each redraw gets a fresh Timer; the redraw thread cancels it and sets the field
				// back to null.
				timer = new Timer();
				timer.schedule(task, when);
			}
		}
	}
}

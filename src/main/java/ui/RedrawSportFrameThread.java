/*
 * Performs the single scheduled redraw under the shared redraw lock: it optionally repaints frame
 * positions, releases the timer, then refreshes all frames.
 */
package ui;

import com.valrofen.util.Utils;

import drawtab.SportFrame;
import drawtab.grid.DisplayLines;

import java.util.Date;

import zentavan.Main;

class RedrawSportFrameThread extends Thread {
	boolean initializePositions;

	final RedrawSportFrameTask task;

	// CONSTRUCTOR
	public RedrawSportFrameThread(RedrawSportFrameTask rtask, boolean initPositions) {
		task = rtask;
		initializePositions = initPositions;
	}

	@Override
	public void run() {
		synchronized (RedrawSportFrameTask.lock) {
			if (Main.testMode) {
				System.out.println(Utils.formatTime(new Date())
						+ ": RedrawSportFrameTimerTask.run called from " + task.source + " initialize positions " + initializePositions);
			}
			if (initializePositions) {
				DisplayLines.repaintFrames();
			}
			if (RedrawSportFrameTask.timer != null) {
				RedrawSportFrameTask.timer.cancel();
			}
			// A null timer lets scheduleRedrawOptions schedule the next redraw, because it only
			// schedules while timer is null.
			RedrawSportFrameTask.timer = null;
			SportFrame.refreshAllFrames();
		}
	}



}

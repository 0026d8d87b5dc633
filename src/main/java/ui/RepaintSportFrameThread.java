/*
 * While holding the shared repaint lock, so only one such repaint runs at a time, it drops the
 * window game positions recorded for the frame's current panel and then refreshes that frame.
 */
package ui;

import com.valrofen.util.Utils;

import drawtab.WindowGamePositions;

import java.util.Date;

import zentavan.Main;

class RepaintSportFrameThread extends Thread {
	final RepaintSportFrameTask task;

	// CONSTRUCTOR
	RepaintSportFrameThread(final RepaintSportFrameTask ptask) {
		task = ptask;
	}

	@Override
	public void run() {
		synchronized (RepaintSportFrameTask.lock) {
			if (Main.testMode) {
				System.out
						.println(Utils.formatTime(new Date())
								+ ": RepaintIndividualSportFrameTimerTask.run called from " + task.source);
			}
			WindowGamePositions.removeForTab(task.frame.current_panel);
			task.frame.refreshFrame();
		}
	}



}

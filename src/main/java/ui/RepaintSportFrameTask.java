/*
 * Timer task that starts a thread to repaint its stored frame; lock serializes those repaints.
 */
package ui;

import drawtab.SportFrame;

import java.util.TimerTask;

public class RepaintSportFrameTask extends TimerTask {
	SportFrame frame;

	String source;

	@Override
	public void run() {
		new RepaintSportFrameThread(this).start();
	}

	public final static Object lock = new Object(); // lock to pace frame

}

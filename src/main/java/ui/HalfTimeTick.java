/*
 * Periodic task that gets the clock text from HalfTimeCounter.formatClock using server time,
 * passes it to DisplayLines.isFieldVisible for static field 8 of the game, then repaints all
 * windows.
 */
package ui;

import drawtab.SportFrame;
import drawtab.grid.DisplayLines;
import drawtab.grid.GridRow.Field_Type;

import java.util.TimerTask;

import zentavan.ServerTime;

class HalfTimeTick extends TimerTask {
	final HalfTimeCounter counter;
	int game;
	long startTime;
	long endTime;
	String text;

	public HalfTimeTick(HalfTimeCounter ppuck, int game, long startTime,
			int durationMinutes, String text) {
		super();
		counter = ppuck;
		this.game = game;
		this.startTime = startTime;
		// Duration is converted to milliseconds, so 45 minutes adds 2700000.
		this.endTime = startTime + durationMinutes * 60 * 1000;
		this.text = text; 
	}

	@Override
	public void run() {
		String time = counter.formatClock(ServerTime.currentTimeMillis(), game, startTime, endTime, counter.timer, text);

		DisplayLines.isFieldVisible(Field_Type.STATIC, 8, game, time,
				startTime);
		SportFrame.repaintAllWindows();
	}
}

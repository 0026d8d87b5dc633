package ui;

import drawtab.grid.GridBuilder;
import drawtab.grid.GridRow;

import zentavan.Main;

class AfterHalfTimeThread extends Thread {
	final AfterHalfTimeTask task;

	// CONSTRUCTOR
	AfterHalfTimeThread(AfterHalfTimeTask ptask) {
		task = ptask;
	}

	@Override
	public void run() {
		// clear the "show bet total" flag for the game
		GridBuilder gridBuilder = Main.gridModel.store;
		// eventRows maps a game id to a row number. A game with no row ends the task without any
		// change.
		Integer rowNum = (Integer) gridBuilder.getEventRows().get(task.gameId);
		if (rowNum == null) {
			return;
		}
		GridRow gridRow = (GridRow) gridBuilder.getRows().get(rowNum);
		gridRow.setShowsBetTotal(false);
		// update showsBetTotal for the following game number too
		rowNum = (Integer) gridBuilder.getEventRows().get(task.gameId + 1);
		if (rowNum != null) {
			gridRow = (GridRow) gridBuilder.getRows().get(rowNum);
			gridRow.setShowsBetTotal(false);
		}
		// schedule a redraw
		if (Main.testMode) {
			System.out.println("Game after halftime ended for game " + task.gameId);
		}
		// Redraw after 100 ms with positions reinitialized; the source label is passed only in
		// test mode.
		RedrawSportFrameTask.scheduleRedraw(100L, true, Main.testMode ? "AfterHalfTimeTimerTask-" + task.gameId
				: null);
	}
}

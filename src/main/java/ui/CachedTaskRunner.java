package ui;

import drawtab.grid.DisplayLines;
import drawtab.grid.GridRow.Field_Type;

class CachedTaskRunner extends Thread {
	final CachedGameTask task;

	// CONSTRUCTOR
	CachedTaskRunner(final CachedGameTask ptask) {
		task = ptask;
	}

	@Override
	public void run() {
		if (!task.superseded) { // superseded tasks do nothing
			// Book tasks were registered in bookByKey and all other field types in pendingByKey,
			// so each is removed from its own map.
			if (task.fieldType == Field_Type.BOOK) {
				synchronized (CachedGameTask.bookLock) { // lock before finding or removing
					// With the entry gone, the next task for this key finds no predecessor to
					// supersede.
					CachedGameTask.bookByKey.remove(task.key);
				}
				DisplayLines.refreshBookCell(task.frame, task.gameId,
						task.index, task.lineType, task.displayType, task.flag,
						task.label, task.timestamp); // refresh
			} else {
				synchronized (CachedGameTask.pendingLock) { // lock before finding or removing
					CachedGameTask.pendingByKey.remove(task.key);
				}
				DisplayLines.refreshCell(task.fieldType, task.gameId, task.index); // refresh
			}
		}
	}
}

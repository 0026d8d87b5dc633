/*
 * Performs a due game move, then drops the task from the queue, and from the by-game map only
 * while it is still the current task.
 */
package ui;

import zentavan.Main;

class MoveGameThread extends Thread {
	final MoveGameTask owner;

	MoveGameTask task;

	public MoveGameThread(MoveGameTask powner, MoveGameTask ptask) {
		owner = powner;
		task = ptask;
	}

	@Override
	public void run() {
		Main.gridState.moveGame(owner.game, task.flag);
		synchronized (MoveGameTask.queueLock) {
			MoveGameTask.queue.remove(task);
			if (MoveGameTask.byGame.get(owner.game) == task)
				MoveGameTask.byGame.remove(owner.game);
		}
	}
}

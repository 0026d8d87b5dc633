package ui;

import com.valrofen.data.Line_Type;

import drawtab.SportFrame;
import drawtab.grid.Display_Type;
import drawtab.grid.GridRow.Field_Type;

import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Timer task for a cached grid cell. The task either has the data needed to
 * refresh a book cell, or it has the grid field type, game id, and field index
 * of a pending cell, so that the cell can be redrawn asynchronously.
 * <p>
 * Each task is registered under a key computed from the window, game, index,
 * line type, display type and flag. When a newer task is created for the same
 * key, the previous one is marked as superseded and does nothing when it runs.
 */
public class CachedGameTask extends TimerTask {
	int gameId;

	int index;

	Line_Type lineType;

	Display_Type displayType;

	boolean flag;

	Field_Type fieldType;

	String label; // used only with book cells

	SportFrame frame;

	long timestamp;

	boolean superseded;

	long key;

	/**
	 * The pending and book tasks are kept in separate maps, each with its own
	 * lock.
	 */
	static final Object pendingLock = new Object();

	static final Object bookLock = new Object();

	/**
	 * Keys are the long values from computeKey, boxed; values are the latest task for that key.
	 */
	static TreeMap pendingByKey = new TreeMap();

	static TreeMap bookByKey = new TreeMap();

	public static void clearCaches() {
		synchronized (pendingLock) { // clear the cached pending runnables
			pendingByKey.clear();
		}
		synchronized (bookLock) { // clear the cached book runnables
			bookByKey.clear();
		}
	}

	/**
	 * Multipliers used to combine the key components. The game part (a book cell's sportsbook id)
	 * has room for ids below 100000, so ids of 100 or more don't run into the next window's keys.
	 */
	private static final long gameStride = 2L * Line_Type.values().length
			* Display_Type.values().length * 10000000L;

	private static final long windowStride = gameStride * 100000L;

	/**
	 * Pending wager constructor takes just grid type and event data
	 */
	public CachedGameTask(Field_Type t, int g, int i) {
		fieldType = t;
		gameId = g;
		index = i;
		// lineType, displayType and flag are still unset here. A pending key therefore depends
		// only on game and index, with window 0.
		key = computeKey(0, g, i, lineType, displayType, flag);
		CachedGameTask values;
		synchronized (pendingLock) {
			values = (CachedGameTask) pendingByKey.get(key);
		}
		if (values != null) {
			// The older task stays scheduled on its timer but does nothing once it runs.
			values.superseded = true; // kill previous runnable in the chain
		}
		synchronized (pendingLock) {
			pendingByKey.put(key, this);
		}
	}

	/**
	 * Book line constructor
	 */
	public CachedGameTask(SportFrame f, Field_Type t, int i, int g,
			Line_Type lt, Display_Type dt, boolean tm, String l, long stamp) {
		frame = f;
		fieldType = t;
		// Here i is the game id and g the index, the reverse of the pending constructor's
		// parameter names; the key uses the same order.
		gameId = i;
		index = g;
		lineType = lt;
		displayType = dt;
		flag = tm;
		label = l;
		timestamp = stamp;
		key = computeKey(f.window_number, i, g, lineType, displayType, flag);
		CachedGameTask values;
		synchronized (bookLock) {
			values = (CachedGameTask) bookByKey.get(key);
		}
		if (values != null) {
			values.superseded = true; // kill previous runnable in the chain
		}
		synchronized (bookLock) {
			bookByKey.put(key, this);
		}
	}

	@Override
	public void run() {
		new CachedTaskRunner(this).start();
	}

	private static long computeKey(int windowNumber, int game, int index,
			Line_Type lineType, Display_Type displayType, boolean flag) {
		long z = 0;
		if (flag) {
			z += 1;
		}
		// for a pending wager cell, lineType and displayType will be null
		if (lineType != null) {
			z += lineType.ordinal() * 2L;
		}
		if (displayType != null) {
			z += displayType.ordinal() * lineTypeStride;
		}
		z += index * displayStride;
		z += game * gameStride;
		z += windowNumber * windowStride;
		return z;
	}

	private static final long lineTypeStride = 2L * Line_Type.values().length;

	private static final long displayStride = lineTypeStride * Display_Type.values().length;
}

/*
 * Wraps an ArrayList so that every read or change holds one private lock object, letting threads
 * share the list one call at a time. A sequence such as size followed by get is still not atomic
 * across the two calls.
 */
package app.collections;

import com.valrofen.util.Utils;

import java.util.ArrayList;
import java.util.Date;

import zentavan.Main;

public class SyncList
{
	private final ArrayList items;
	private final Object lock = new Object();
	private final int capacity;
	private static final String[] DIRECTIONS = new String[] { "left",
			"scroll", "right" };

	public SyncList(int capacity)
	{
		this.capacity = capacity;
		this.items = new ArrayList();
	}

	public Object get(final int index)
	{
		synchronized (lock)
		{
			// In testMode, an index at or past the end is logged just before ArrayList.get throws
			// IndexOutOfBoundsException.
			if (Main.testMode) {
				if(index >= items.size())
					System.out.println("ConcurrentArrayList.get: *** out of bounds *** at "+Utils.formatDateTime(new Date()));
			}
			return items.get(index);
		}

	}

	public void clear()
	{
		synchronized (lock)
		{
		if(Main.testMode){
			
		}
			items.clear();
		}
	}

	public void add(final Object key)
	{
		synchronized (lock)
		{
			
			items.add(key);
		}
	}

	public void insert(final int i, final Object key)
	{
		synchronized (lock)
		{
			// Later items shift up by one; the index must lie from 0 to size.
			items.add(i, key);
		}
	}

	public int size()
	{
		synchronized (lock)
		{
			return items.size();
		}
	}

	public int indexOf(final Object value)
	{
		synchronized (lock)
		{
			return items.indexOf(value);
		}
	}

	public boolean contains(final Object value)
	{
		synchronized (lock)
		{
			return items.contains(value);
		}
	}

	public Object removeAt(final int index)
	{
		synchronized (lock)
		{
			// Returns the removed item; later items shift down by one.
			return items.remove(index);
		}
	}
}

package zentavan;

import drawtab.grid.LineKey;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * Lookup tables filled while painting: cell and header rectangles by LineKey, plus visible keys.
 * clear() leaves image and offsets as they are.
 */
public class PaintCache
{
	public BufferedImage image = null;
	public int offsetX = 0;
	public int offsetY = 0;
	/**
	 * Sorted maps, so LineKey keys must be mutually comparable.
	 */
	private final TreeMap cellBounds = new TreeMap();
	private final TreeMap headerBounds = new TreeMap();
	private final Set visibleKeys = new HashSet();
	
	public void clear()
	{
		cellBounds.clear();
		headerBounds.clear();
		visibleKeys.clear();
	}
	
	public void putCellBounds(LineKey key, Rectangle bounds)
	{
		cellBounds.put(key, bounds);
	}
	
	public Rectangle getCellBounds(LineKey key)
	{
		return (Rectangle)cellBounds.get(key);
	}
	
	public void putHeaderBounds(LineKey key, Rectangle bounds)
	{
		headerBounds.put(key, bounds);
	}
	
	public Rectangle getHeaderBounds(LineKey key)
	{
		return (Rectangle)headerBounds.get(key);
	}
	
	public void addVisibleKey(Integer key)
	{
		visibleKeys.add(key);
	}
	
	public boolean containsVisibleKey(Integer key)
	{
		return visibleKeys.contains(key);
	}
}

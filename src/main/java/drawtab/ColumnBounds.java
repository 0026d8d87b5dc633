/*
 * Plain holder for a column's pixel edges and size; width and height are set separately from the
 * edges.
 */
package drawtab;

public class ColumnBounds {
	public int left;
	public int top;
	public int right;
	public int bottom;
	public int width;
	public int height;
}

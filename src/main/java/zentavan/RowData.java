/*
 * Plain mutable row record; refreshGrid reads user views as RowData, using enabled.
 */
package zentavan;

public class RowData
{
	public boolean enabled;
	public String name;
	public String text;
	public int priority = 0;
	public int position;
	public String code;
}

/*
 * Pairs a name, initially null, with a count starting at zero.
 */
package zentavan;

public class NamedCount
{
	public String name;
	public int	count;
	
	public NamedCount()
	{
		this.count = 0;
	}
}

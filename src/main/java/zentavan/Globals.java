package zentavan;

import java.util.TreeSet;

public class Globals 
{
	/**
	 * Final and set to null, so it is always null.
	 */
	public final static TreeSet sportsFilter = null;
}

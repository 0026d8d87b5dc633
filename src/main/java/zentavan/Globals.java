/*
 * Holds sportsFilter, which is final and null, and several YES/NO enums that serve as named
 * two-way flags.
 */
package zentavan;

import java.util.TreeSet;

public class Globals 
{
	public final static TreeSet sportsFilter = null;

	public enum CHECKBOX {
		YES,
		NO
	}

	public enum INCLUDE_ALL_SPORTS {
		YES,
		NO
	}

	public enum INCLUDE_FUTURES {
		YES,
		NO
	}

	public enum INCLUDE_HALFTIME {
		YES,
		NO
	}

	public enum INCLUDE_LIVE_BETTING {
		YES,
		NO
	}

	public enum INCLUDE_MYVIEWS {
		YES,
		NO
	}

	public enum INCLUDE_SPORTS {
		YES,
		NO
	}

	public enum INCLUDE_TODAY {
		YES,
		NO
	}

	public enum SHOW_SIGN {
		YES,
		NO
	}
}

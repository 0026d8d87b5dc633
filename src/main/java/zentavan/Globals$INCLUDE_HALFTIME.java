package zentavan;

/**
 * Own yes/no type, not interchangeable with the other option flags.
 */
public enum Globals$INCLUDE_HALFTIME {
	YES,
	NO
}

package zentavan;

/**
 * Own enum type; it can't be swapped with other yes/no flags.
 */
public enum Globals$INCLUDE_TODAY {
	YES,
	NO
}

package zentavan;

/**
 * Distinct enum type, so it can't be confused with other yes/no flags.
 */
public enum Globals$INCLUDE_ALL_SPORTS {
	YES,
	NO
}

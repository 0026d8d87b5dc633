package zentavan;

/**
 * Yes/no type of its own; other flags can't stand in for it.
 */
public enum Globals$INCLUDE_LIVE_BETTING {
	YES,
	NO
}

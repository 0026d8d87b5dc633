package zentavan;

/**
 * Separate type, so a different flag can't be passed in its place.
 */
public enum Globals$INCLUDE_SPORTS {
	YES,
	NO
}

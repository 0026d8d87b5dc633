package zentavan;

/**
 * Its own type, so it can't be passed where another flag is expected.
 */
public enum Globals$CHECKBOX {
	YES,
	NO
}

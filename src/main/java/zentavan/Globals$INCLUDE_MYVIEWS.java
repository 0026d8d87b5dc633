package zentavan;

/**
 * Distinct yes/no type, kept apart from the other options by the compiler.
 */
public enum Globals$INCLUDE_MYVIEWS {
	YES,
	NO
}

package zentavan;

/**
 * Distinct yes/no type, not assignable from the other flag enums.
 */
public enum Globals$SHOW_SIGN {
	YES,
	NO
}

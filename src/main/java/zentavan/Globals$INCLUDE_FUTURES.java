package zentavan;

/**
 * Separate yes/no type; the compiler rejects mixing it with other flags.
 */
public enum Globals$INCLUDE_FUTURES {
	YES,
	NO
}

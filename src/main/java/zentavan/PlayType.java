package zentavan;

/**
 * Fixed set of play types, ending with ALL_PLAYS.
 */
public enum PlayType
{
	STEAM,
	SO_OFFICE,
	COMPUTER,
	PUBLIC,
	STEAM_vs_PUBLIC,
	SO_SYSTEM,
	MOVES_vs_PUBLIC,
	BACK_TO_BACK,
	_3_OUT_OF_4,
	_4_OUT_OF_5,
	ALL_PLAYS
}

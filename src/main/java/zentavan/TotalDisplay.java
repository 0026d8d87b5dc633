package zentavan;

/**
 * Whether a totals cell shows the money with the points (DisplayLines.addLineRows and
 * addPropRowsWithDisplay take it).
 */
public enum TotalDisplay {
	SHOW_MONEY,
	DONT_SHOW_MONEY
}

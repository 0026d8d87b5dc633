package zentavan;

/**
 * Kind of a tab of the sport frame. The TabSlot key letters are S (SPORT), L (LEAGUE),
 * G (SUBLEAGUE), F (FUTURES), E (EXPANDED), B (LIVE_BETTING) and R (REGION); "S0" is the
 * all-sports tab and MyView tabs have no key.
 */
public enum TabType {
	ALL_SPORTS,
	SPORT,
	LEAGUE,
	SUBLEAGUE,
	FUTURES,
	EXPANDED,
	LIVE_BETTING,
	REGION,
	HALFTIME,
	MYVIEW
}

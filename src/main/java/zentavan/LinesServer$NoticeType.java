package zentavan;

/**
 * Kinds of notice. UNASSIGNED is declared first, so its ordinal is 0.
 */
public enum LinesServer$NoticeType
{
	UNASSIGNED,
	UNKNOWN,
	SHOW_ALWAYS,
	CRITICAL,
	NOTIFICATIONS,
	FINAL_SCORE,
	HALFTIME_SCORE,
	HALFTIME_STATS,
	TIP
}

package zentavan;

/**
 * Key of the team-name positions of a tab: a game number at a y position. Ordered by y, then by
 * game number, so a TreeMap walks the labels from top to bottom.
 */
public class TeamPosition implements Comparable
{
	public int gameNumber;
	public int y;

	public TeamPosition(int gameNumber, int y)
	{
		this.gameNumber = gameNumber;
		this.y = y;
	}

	@Override
	public int compareTo(Object other)
	{
		TeamPosition position = (TeamPosition) other;
		if (y != position.y)
			return y < position.y ? -1 : 1;
		return Integer.compare(gameNumber, position.gameNumber);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == null || getClass() != other.getClass())
			return false;
		return compareTo(other) == 0;
	}

	@Override
	public int hashCode()
	{
		return 37 * y + gameNumber;
	}
}

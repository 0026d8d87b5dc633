/*
 * Builds a display label for the schedule entry at index i together with the entry at i+1, as
 * "(abbr) i away / i+1 home", where abbr comes from the league of entry i's event; a missing entry
 * i gives empty text. Ordering, equality and hashing use only index, and any non-null object
 * compares greater than null.
 */
package zentavan;

import com.valrofen.data.Event_Team;
import com.valrofen.data.League;

import java.util.Map;

public class GameItem implements Comparable
{
	public int index;
	String text;
	
	@SuppressWarnings("unchecked")
	public GameItem(int i)
	{
		String				letters;
		String				away, home;
		Event_Team			visitor;
		
		Map leagues = Main.gridModel.schedule.getLeagues();
		
		index = i;
		visitor = (Event_Team)Main.gridModel.schedule.getEventTeams().get(i);
		
		if (visitor == null)
		{
			text = "";
		}
		else
		{
			letters = ((League)leagues.get(visitor.getEvent().getLeagueId())).getAbbr();
			away = ((Event_Team)Main.gridModel.schedule.getEventTeams().get(i)).getName();
			home = ((Event_Team)Main.gridModel.schedule.getEventTeams().get(i + 1)).getName();
			text = "(" + letters + ") " + i + " " + away + " / " + (i+1) + " " + home;
		}
	}
	
	public String toString()
	{
		return text;
	}
	
	public int compareTo(Object o)
	{
		if (o == null)
		{
			return 1;
		}
		else
		{
			GameItem other = (GameItem) o;

			if (index < other.index)
				return -1;
			else if (index > other.index)
				return 1;
			else
				return 0;
		}
	}
	
	public boolean equals(Object o)
	{
		if ((o != null) && (this.getClass() == o.getClass()))
			return (this.compareTo((GameItem)o) == 0);
		else
			return false;
	}
	
	public int hashCode()
	{
		int hash = 5;
		// For index 3 the hash is 47 * 5 + 3 = 238, so equal indexes give equal hashes, as equals
		// requires.
		hash = 47 * hash + index;
		return hash;
	}
}

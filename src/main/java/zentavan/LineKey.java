/*
 * A sortable, hashable key for a line, made of a team key plus a line type and ordered first by
 * team key, then by the type's enum ordinal.
 */
package zentavan;

import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;

public class LineKey implements Comparable
  {
  public TeamKey tk;
  public Line_Type type;

  public LineKey(String sport, int event_team_number, Line_Type line_type)
    {
    tk = new TeamKey(sport, event_team_number);
    type = line_type;
    }

  /**
   * Finds the league abbreviation through the schedule's event team with this key's team number
   * and that team's event.
   */
  public String toString()
    {
    League league = (League) Main.gridModel.schedule.getLeagues().get(
        ((Event_Team) Main.gridModel.schedule.getEventTeams().get(tk.number)).
        getEvent().getLeagueId());
    String abbr = league.getAbbr();
    return "(" + abbr + ") " + tk.toString() + " " + type;
    }

  @Override
  public int compareTo(Object p_other)
    {
    // A null argument sorts before this key.
    if (null == p_other)
      {
            return 1;
      }
    LineKey other = (LineKey)p_other;
    if(tk.compareTo(other.tk) < 0)
      {
      return -1;
      }
    if(tk.compareTo(other.tk) > 0)
      {
      return 1;
      }
    if(type.ordinal() < other.type.ordinal())
      {
      return -1;
      }
    if(type.ordinal() > other.type.ordinal())
      {
      return 1;
      }
    return 0;
    }

  @Override
  public boolean equals(Object obj)
    {
    if (null == obj || getClass() != obj.getClass())
    {
        return false;
    }
    // Equality is defined through compareTo, so keys that are equal in ordering are equal here
    // too.
    return (0 == compareTo((LineKey)obj));
    }

  @Override
  public int hashCode()
    {
    int hash = 7;
    hash = 23 * hash + (this.tk != null ? this.tk.hashCode() : 0);
    hash = 23 * hash + (this.type != null ? this.type.hashCode() : 0);
    return hash;
    }


  }

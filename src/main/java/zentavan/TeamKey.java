package zentavan;

/**
 * Game of an odds watch: the game's start date (as Utils.formatDate gives it) and its number.
 * Sorts by date, then by number.
 */
public class TeamKey implements Comparable
  {
  public String name;
  public int number;

  public TeamKey(String game_date, int game_number)
    {
    name = game_date;
    number = game_number;
    }

  public String toString()
    {
    return name + " #" + number;
    }

  @Override
  public int compareTo(Object p_other)
    {
    TeamKey other = (TeamKey)p_other;
    int c = name.compareTo(other.name);
    if (c != 0)
      {
      return c;
      }
    return Integer.compare(number, other.number);
    }

  @Override
  public boolean equals(Object obj)
    {
    return obj instanceof TeamKey && 0 == compareTo(obj);
    }

  @Override
  public int hashCode()
    {
    return 31 * name.hashCode() + number;
    }
  }

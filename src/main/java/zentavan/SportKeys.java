package zentavan;

import com.valrofen.data.League;
import com.valrofen.data.Sport;
import com.valrofen.util.Utils;

import drawtab.grid.ScheduleRegistry;

import java.util.TreeMap;

public class SportKeys
  {
  public TreeMap entries = new TreeMap();

  /**
   * Returns the key itself if settings exist for it.  Otherwise, for a league key, returns the sport key
   * ("S" followed by the sport ID of the league) if settings exist for that, and "S0" in all other cases.
   */
  public static String toSportKey(String key)
    {
    String qualified_key = "S0";

    //first look for presence of settings for the sport key.
    String value = (String)FixedScrollData.settingsCache.get(key);
    if(value != null)
      {
        // This implies that it exists in our list of set preferences for this application.
        // Hence we'll use that key.
        return key;
      }

    ScheduleRegistry registry = Main.gridModel;

    // A key not starting with "S" is treated as a league key, and its first character is dropped
    // before parsing. For example, "L12" gives league 12, which maps to "S" plus that league's
    // sport id. An unknown league gives sport id 0, so the result is "S0". With no schedule
    // loaded, the result is "S0".
    if(key.startsWith("S") == false &&
      registry.schedule != null)
      {
      int k;
      League league;
      int sport_id = 0;
      k = Utils.parseIntSafe(key.substring(1));
      league = (League)registry.schedule.getLeagues().get(k);
      if(league != null)
        {
        sport_id = league.getSportId();
        }
      qualified_key = "S" + sport_id;
      value = (String)FixedScrollData.settingsCache.get(qualified_key);
      if(value == null)
        {
        qualified_key = "S0";
        }
      }

    return qualified_key;
    }
  
  /**
   * The sport or league id must exist in the schedule, because getName is called on the lookup
   * result. Any key not starting with "S" is read as a league key.
   */
  public static String toDisplayName(String qualifiedKey)
    {
    if(qualifiedKey.equals("S0"))
      {
      return "All Sports";
      }
    else if(qualifiedKey.startsWith("S"))
      {
      int key = Utils.parseIntSafe(qualifiedKey.substring(1));
      return ((Sport)Main.gridModel.schedule.getSports().get(key)).
          getName();
      }
    else //(qualifiedKey.startsWith("L"))
      {
      int key = Utils.parseIntSafe(qualifiedKey.substring(1));
      return ((League)Main.gridModel.schedule.getLeagues().get(key)).
          getName();
      }
    }
  }

package drawtab;

import com.valrofen.data.League;
import com.valrofen.data.Region;

import drawtab.grid.ScheduleRegistry;
import zentavan.Main;
import zentavan.TabType;

public class TabSlot {
	public SportFrame f;        //  sport frame that is associated with this tab
	public TabType type = TabType.SPORT;   //  tab type:  SPORT, LEAGUE, etc.
	public int index=0;         //  sport / league / subleague / region id (depends on tab type)
	public int sport_id=0;
	public int league_id=0;
	public int group_id=0;      //  sport id of the tab
	public int league_ref=0;    //  league that is referenced by this tab (0 if type is SPORT)
	public int subleague_ref=0; //  subleague that is referenced by this tab (only valid for SUBLEAGUE tabs) 
	public int region_index=0;  //  region that is referenced by this tab (only valid if type is REGION)
	public String key=null;     //  identifier built from the tab type letter and the id
	public int window=0;        //  window number
	public long last_updated=0;
	public boolean isSpecial = false;

	/**
	 * Derives the reference ids and key from index according to type; a null type leaves every id
	 * at 0, key null and isSpecial false.
	 */
	public TabSlot(SportFrame f, int index, TabType type, int window) {
		ScheduleRegistry sd = Main.gridModel;
 		this.f = f;
		this.index = index;
		this.type = type;
		this.window = window;
		
		if (type != null) {
			switch (type) {
			case SPORT:
				      this.group_id = index;
				      this.key = "S"+group_id;
				      break;
			case LEAGUE:  
				      this.league_ref  = index;
				      this.key         = "L"+index;
				      this.group_id    = ((League) sd.schedule.getLeagues().get(index)).getSportId();
				      break;
			case SUBLEAGUE:  
				      this.subleague_ref  = index;
				      this.key         = "G"+index;
				      // league_ref is read from the league found at index, not taken from index
				      // itself as in LEAGUE.
				      this.league_ref  = ((League) sd.schedule.getLeagues().get(index)).getLeagueId();
				      this.group_id    = ((League) sd.schedule.getLeagues().get(index)).getSportId();				      
				      break;
			case FUTURES:
				      this.group_id = index;
                      this.key = "F"+group_id;
                      break;
			case EXPANDED:
					  this.group_id = index;
					  this.key = "E"+group_id;
					  break;
			case LIVE_BETTING:
				      this.league_ref = index;
				      // Index 0 skips the league lookup, giving group_id 0 and key "B0".
				      if (this.league_ref == 0)
				    	  this.group_id = 0;
				      else
				          this.group_id = ((League) sd.schedule.getLeagues().get(index)).getSportId();
				      this.key = "B"+group_id;
				      break;
			case REGION:
					  this.region_index = index;
					  // The region's league id is used to find the sport, so the key carries the
					  // sport id, not the region index.
					  this.league_ref = ((Region) sd.schedule.getRegions().get(index)).getLeagueId();
					  this.group_id   = ((League) sd.schedule.getLeagues().get(this.league_ref)).getSportId();
					  this.key = "R"+group_id;
					  break;
			default:
					  break;
			} 
			// Set after the switch because it depends only on the group_id a case assigned; the
			// default case leaves group_id 0.
			isSpecial = group_id == 3 || group_id == 4 || group_id == 5 || group_id == 6;
		}
	}

}

/*
 * Keeps two TreeMaps of Sport objects keyed by strings, one for all sports and one for displayed
 * sports. init needs a schedule whose sports are loaded, because it sizes the grid from them
 * before adding an "All Sports" entry under "S0".
 */
package com.valrofen.data;

import java.io.Serializable;
import java.util.TreeMap;

public class SportData implements Serializable {
	
	private static final long serialVersionUID = -4338150545858228036L;

	public TreeMap array = new TreeMap();  // all sports
	public TreeMap view_array = new TreeMap();  // sports to display
	
	public void init(Schedule s) {
		Sport.gridColumns = s.getSports().size() + 1;
		Sport sport = new Sport();
		sport.setId(0);
		sport.setName("All Sports");
		sport.setAbbr("All");			
		sport.setSchedule(s);		
		array.put("S0", sport);				
	}
	/**
	 * Returns the existing sport or inserts a blank one, so repeated calls with one key share one
	 * object.
	 */
	public Sport getOrCreateSport(String key) {
		Sport sport = (Sport)array.get(key);	
		if( sport == null) {
			sport = new Sport();
			array.put(key, sport);
		}
		return sport;
	}
	public Sport getOrCreateViewSport(String key) {
		Sport sport = (Sport)view_array.get(key);	
		if( sport == null) {
			sport = new Sport();
			view_array.put(key, sport);
		}
		return sport;
	}
}

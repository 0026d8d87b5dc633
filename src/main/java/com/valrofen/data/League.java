/*
 * Describes one league, parsed from a '~'-separated line and written out as a self-closing
 * <League> element. parse reads the fields in order with a running index, and the field count
 * decides whether a region_id field is present. Equality rests on league_id alone. The id field is
 * the slot that LeagueData.indexLeagues stores the league in.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

public class League extends Node {
   
	private static final long serialVersionUID = -5913948243280070747L;
	/**
	 * id and league_id are separate values: appendXml writes both, LeagueData indexes by id, and
	 * equals compares only league_id.
	 */
	private int id;
	private int league_id;
	private int sport_id;
	private int region_id;
	private int periods;
	private int time_per_period;
	private int half_time_minutes;
	private String name;
	private String abbr;
	private String covers_league;
	private String covers_sport;
	private boolean prop;
	private boolean ml;
	private boolean nonscreen;
	private int dbs_league_id;
	private int dbs_subleague_id;
	
	private Schedule schedule;

//***************************************************************************************

	@Override
	public StringBuffer appendXml(boolean flag) {
		// flag has no effect, and the element is always self-closing. name and abbr are written on
		// every call, so a null one appears as null in the text, while null covers fields and
		// false flags are left out. No value is escaped.
		StringBuffer buffy = new StringBuffer("<League"); 
		buffy.append(" id=\"" + this.id + "\"") ;
		buffy.append(" league_id=\"" + this.league_id + "\"") ;
		buffy.append(" sport_id=\"" + this.sport_id + "\"") ;
		buffy.append(" region_id=\"" + this.region_id + "\"") ;
		buffy.append(" periods=\"" + this.periods + "\"") ;
		buffy.append(" time_per_period=\"" + this.time_per_period + "\"") ;
		buffy.append(" half_time_minutes=\"" + this.half_time_minutes + "\"") ;
		buffy.append(" name=\"" + this.name + "\"") ;
		buffy.append(" abbr=\"" + this.abbr + "\"") ;
		if(this.covers_league != null) buffy.append(" covers_league=\"" + this.covers_league + "\"");
		if(this.covers_sport != null) buffy.append(" covers_sport=\"" + this.covers_sport + "\"");
		if(this.prop) buffy.append(" prop=\"true\"");
		if(this.ml) buffy.append(" ml=\"true\"");
		if(this.nonscreen) buffy.append(" nonscreen=\"true\"");
		buffy.append(" />\n");
		return buffy;
	}

//***************************************************************************************
	
	public void parse(String line) {
		// region_id is only present when the line has at least 14 fields
		String[] tokens = line.split("~",-1) ;
		int n = 0 ;
		// split with limit -1 keeps empty trailing fields, so a line ending in empty flags still
		// gives the full token count that the region_id test depends on.
		this.id = Utils.parseIntSafe(tokens[n++]) ;
		this.league_id = Utils.parseIntSafe(tokens[n++]) ;
		this.sport_id = Utils.parseIntSafe(tokens[n++]) ;
		// A line needs at least 13 fields. With 14 or more, field 3 is region_id and every later
		// field shifts by one. With fewer, region_id keeps its value and field 3 is periods.
		if(tokens.length >= 14) this.region_id = Utils.parseIntSafe(tokens[n++]) ;
		// Worked through: with 14 fields, periods is token 4 and nonscreen token 13. With 13
		// fields, periods is token 3 and nonscreen token 12. Tokens past nonscreen are ignored.
		this.periods = Utils.parseIntSafe(tokens[n++]) ;
		this.time_per_period = Utils.parseIntSafe(tokens[n++]) ;
		this.half_time_minutes = Utils.parseIntSafe(tokens[n++]) ; 
		this.name = nullIfEmpty(tokens[n++]) ;
		this.abbr = nullIfEmpty(tokens[n++]) ;
		this.covers_league = nullIfEmpty(tokens[n++]) ;
		this.covers_sport = nullIfEmpty(tokens[n++]) ;
		this.prop = isTrueText(tokens[n++]) ;
		this.ml = isTrueText(tokens[n++]) ;
		this.nonscreen = isTrueText(tokens[n++]) ;
	}
	
//***************************************************************************************

	@Override
	public boolean equals(Object obj) {
	   // Compares league_id only, so leagues with a different id, name or sport still count as
	   // equal when league_id matches. Anything that is not a League, null included, is unequal.
	   if(obj instanceof League) {
	      League league = (League)obj;
	      if(this.league_id == league.league_id ) return true ;
	   }
	   return false;
	}


	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public int getLeagueId() {
		return league_id;
	}


	public void setLeagueId(int league_id) {
		this.league_id = league_id;
	}


	public int getSportId() {
		return sport_id;
	}


	public void setSportId(int sport_id) {
		this.sport_id = sport_id;
	}


	public int getRegionId() {
		return region_id;
	}


	public void setRegionId(int region_id) {
		this.region_id = region_id;
	}


	public int getPeriods() {
		return periods;
	}


	public void setPeriods(int periods) {
		this.periods = periods;
	}


	public void setTimePerPeriod(int time_per_period) {
		this.time_per_period = time_per_period;
	}


	public int getHalfTimeMinutes() {
		return half_time_minutes;
	}


	public void setHalfTimeMinutes(int half_time_minutes) {
		this.half_time_minutes = half_time_minutes;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getCoversLeague() {
		return covers_league;
	}


	public void setCoversLeague(String covers_league) {
		this.covers_league = covers_league;
	}


	public String getCoversSport() {
		return covers_sport;
	}


	public void setCoversSport(String covers_sport) {
		this.covers_sport = covers_sport;
	}


	public String getAbbr() {
		return abbr;
	}


	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}


	public boolean isProp() {
		return prop;
	}


	public void setProp(boolean prop) {
		this.prop = prop;
	}


	public boolean isMl() {
		return ml;
	}


	public void setMl(boolean ml) {
		this.ml = ml;
	}


	public boolean isNonscreen() {
		return nonscreen;
	}


	public void setNonscreen(boolean nonscreen) {
		this.nonscreen = nonscreen;
	}


	// the schedule sent to the client carries no hidden flag for leagues
	public boolean isHidden() {
		return false;
	}


	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}
	
}

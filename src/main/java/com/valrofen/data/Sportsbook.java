/*
 * Describes one sportsbook, with id, name, abbreviation, type, URL and linked ids read from a
 * tilde-separated record. toXml writes a Sportsbook element and lets a SystemSportsbook entry
 * replace the abbreviation and URL, while Schedule.toXml decides which sportsbooks are written and
 * with which entry. toDisplayMlXml writes one Display_ML element for each league id in the ML
 * league set.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListSet;

public class Sportsbook extends Node {	
	
	private static final long serialVersionUID = 6062847401230836180L;

	private int id;
	private String name;
	private String abbr;
	private String URL;
	private int display_order;
	private int data_sportsbook_id;
	private int DBS_sportsbook_id;
	private boolean DBS_use_for_archive;
	/**
	 * Defaults to ALL, so a sportsbook that is never parsed or given a type passes the ALL test in
	 * Schedule.toXml.
	 */
	private Sportsbook_Type type = Sportsbook_Type.ALL;
	/**
	 * Raw sorted set of league ids; toDisplayMlXml writes them in the set's natural order.
	 */
	private final ConcurrentSkipListSet ML_leagues = new ConcurrentSkipListSet();
	private Schedule schedule;
	
	public Sportsbook() { }
	
	@Override
	public StringBuffer appendXml( boolean calc) {
		return toXml( calc, null);
	}

	public StringBuffer toXml( boolean calc, SystemSportsbook systemLeagueDisplay) {
		StringBuffer buf = new StringBuffer();
		buf.append("<Sportsbook");
		buf.append(" id=\"").append(this.id).append("\"");
		// The name must be non-null. Every & is escaped and then any doubled escape is collapsed,
		// so "A &amp; B & C" becomes "A &amp; B &amp; C".
		buf.append(" name=\"").append(this.name.replaceAll("&","&amp;").replaceAll("&amp;amp;", "&amp;")).append("\"");
		// The override applies only when both the entry and its abbreviation are non-null.
		if( systemLeagueDisplay != null && systemLeagueDisplay.abbr != null) 			
			buf.append(" abbr=\"").append(systemLeagueDisplay.abbr).append("\"");
		else buf.append(" abbr=\"").append(this.abbr).append("\"");
			 
		buf.append(" type=\"").append(this.type.name()).append("\"");
		buf.append(" display_order=\"").append(this.display_order).append("\"");
		// An id of 0 means no link, and its attribute is left out.
		if( this.data_sportsbook_id != 0) buf.append(" data=\"").append(this.data_sportsbook_id).append("\"");
		if( this.DBS_sportsbook_id != 0) buf.append(" DBS_id=\"").append(this.DBS_sportsbook_id).append("\"");
		// A non-null override URL wins even when empty; then no url attribute is written and the
		// sportsbook's own URL is ignored.
		if( systemLeagueDisplay != null && systemLeagueDisplay.URL != null) {
			if( systemLeagueDisplay.URL.length() > 0)
			buf.append(" url=\"").append(systemLeagueDisplay.URL).append("\"");
		}
		else if( this.URL != null && this.URL.length() > 0) buf.append(" url=\"").append(this.URL).append("\"");
		buf.append(" />\n");
		return buf;
	}
	
	public void parseFields(String str) {
		// At least six fields are needed; the seventh, the DBS id, is optional.
		String fields[] = str.split("~",-1);		
		this.id = Utils.parseIntSafe(fields[0]);
		this.name = nullIfEmpty(fields[1]);
		this.abbr = nullIfEmpty(fields[2]);
		// valueOf needs the exact constant name, such as "SELECTED"; any other text, including the
		// label "Selected", throws IllegalArgumentException.
		this.type = Sportsbook_Type.valueOf(fields[3]);
		this.data_sportsbook_id = Utils.parseIntSafe(fields[4]);
		this.URL = nullIfEmpty(fields[5]);
		if( fields.length > 6) {		
			this.DBS_sportsbook_id = Utils.parseIntSafe(fields[6]);
		}
	}
	
	/**
	 * An empty league set gives an empty buffer, so the schedule gets no Display_ML line for this
	 * sportsbook.
	 */
	public StringBuffer toDisplayMlXml( boolean calc) {
		Iterator it = this.ML_leagues.iterator();
		StringBuffer outer_buf = new StringBuffer();
		while( it.hasNext()) {
			StringBuffer buf = new StringBuffer();
			buf.append("<Display_ML");
			buf.append(" sportsbook_id=\"").append(this.id).append("\"");			
			buf.append(" league_id=\"").append(it.next()).append("\"");
			buf.append(" />\n");
			outer_buf.append(buf);
		}
		return outer_buf;
	}

	@Override
	public String toString() {
		// Returns the name, which can be null.
		return getName();
	}

	public int getId() {
		return this.id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAbbr() {
		return this.abbr;
	}
	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}
	public Sportsbook_Type getType() {
		return this.type;
	}
	public void setType(Sportsbook_Type type) {
		this.type = type;
	}
	public void setDisplayOrder(int display_order) {
		this.display_order = display_order;
	}
	public int getDataSportsbookId() {
		return this.data_sportsbook_id;
	}
	public void setDataSportsbookId(int data_sportsbook_id) {
		this.data_sportsbook_id = data_sportsbook_id;
	}
	public int getDbsSportsbookId() {
		return this.DBS_sportsbook_id;
	}
	public void setDbsSportsbookId(int i) {
		this.DBS_sportsbook_id = i;
	}
	public String getUrl() {
		return this.URL;
	}
	public void setUrl(String URL) {
		this.URL = URL;
	}	
	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}
	
	public ConcurrentSkipListSet getMlLeagues()	{
		return ML_leagues;
	}
}

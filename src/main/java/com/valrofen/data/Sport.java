/*
 * Holds one sport's id, name and abbreviation, read from a tilde-separated record and written as a
 * self-closing Sport element; equality and hashing use only the id.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

public class Sport extends Node {
		
	private static final long serialVersionUID = 1959063455192792945L;

	/**
	 * Static, so one value is shared by all sports; SportData.init sets it to the schedule's sport
	 * count plus one.
	 */
	public static int gridColumns = 8;
	
	private int id;
	private String name;
	private String abbr;
	private Schedule schedule;
	private int grid_start = 0;
	private int grid_end = 0;

	public Sport() { }

	@Override
	public StringBuffer appendXml( boolean calc) {
		StringBuffer buf = new StringBuffer();
		buf.append("<Sport");
		buf.append(" id=\"").append(this.id).append("\"");			
		// Name and abbreviation are written without escaping, and a null value appears as the text
		// "null".
		buf.append(" name=\"").append(this.name).append("\"");
		buf.append(" abbr=\"").append(this.abbr).append("\"");

		buf.append(" />\n");
		return buf;
	}
	
	public void parseFields(String str) {
		// The limit of -1 keeps empty fields, so a record needs at least three fields or indexing
		// throws.
		String fields[] = str.split("~",-1);		
		this.id = Utils.parseIntSafe(fields[0]);		
		this.name = nullIfEmpty(fields[1]);
		this.abbr = nullIfEmpty(fields[2]);
	}

	@Override
	public boolean equals(Object o) {
	    // Two sports with id 3 are equal even when their names differ, which matches hashCode
	    // returning the id.
	    if (!(o instanceof Sport)) return false;
	    Sport other = (Sport) o;
	    if (this.id == other.id) return true;
	    return false;
	}

	@Override
	public int hashCode() {
	    return this.id;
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
	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}
	public int getGridStart() {
		return grid_start;
	}
	public void setGridStart(int i) {
		grid_start = i;
	}
	public int getGridEnd() {
		return grid_end;
	}
	public void setGridEnd(int i) {
		grid_end = i;
	}
}

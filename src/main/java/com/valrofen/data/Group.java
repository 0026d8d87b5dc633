/*
 * Models one group of lines, read from a '~'-separated feed line and written back out as a <Group>
 * XML element. parse fills the fields in a fixed token order, but whether a prop token is present
 * depends on the Schedule given through setSchedule, so setSchedule must come before parse for
 * prop to be read. The group holds two sorted maps of child group headers and events or props, and
 * appendXml nests them inside the element when its flag is true. copy and clone make a shallow
 * duplicate with new maps over the same children.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.util.Date;
import java.util.concurrent.ConcurrentSkipListMap;

public class Group extends Node {

	private static final long serialVersionUID = -9000244670346947989L;
	private int id;
	private String header;
	private String description;
	private boolean active;
	private boolean prop;
	private boolean futures;
	private boolean nonscreen;
	private Date date;
	private Date end_date;
	private int sport_id;
	private int league_id;
	private int subleague_id;
	private int ordering;
	private int display_order;
	/**
	 * Default colors as packed ints, written to XML in decimal as 255 and 16776960. parse replaces
	 * them only when the line carries the color fields.
	 */
	private int back_color = 0x000000ff;
	private int fore_color = 0x00ffff00;  //NC YELLOW
	private Schedule schedule;
	/**
	 * Both child maps are keyed by Integer and kept in ascending key order, which is the order
	 * appendXml writes them in. The skip-list maps allow concurrent reads and writes.
	 */
	private final ConcurrentSkipListMap<Integer,Group_Header> group_headers = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Event_or_Prop> events_or_props = new ConcurrentSkipListMap<>();

//***************************************************************************************

	@Override
	public StringBuffer appendXml(boolean flag) {
		// The flags, end_date and the text attributes are optional, but id, orders, league ids,
		// date and both colors are written on every call. The element always gets a separate
		// closing tag, even with no children.
		StringBuffer buffy = new StringBuffer("<Group"); 
		buffy.append(" id=\"" + this.id + "\"") ;		
		buffy.append(" display_order=\"" + this.display_order + "\"") ;
		buffy.append(" league_id=\"" + this.league_id + "\"") ;
		buffy.append(" subleague_id=\"" + this.subleague_id + "\"") ;
		buffy.append(" date=\"" + Utils.formatDate(this.date) + "\"") ;
		buffy.append(" ordering=\"" + this.ordering + "\"") ;
		// The header goes through the same &amp; folding as the description below, plus escaping
		// of < and >, which only the header gets.
		if(this.header != null ) buffy.append(" header=\"" + this.header.replace("&", "&amp;").replace("&amp;amp;", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;") + "\"") ;
		if(this.description != null ) {
		   // Escape & first, then fold "&amp;amp;" back, so text already escaped is not escaped
		   // twice: "A &amp; B" becomes "A &amp;amp; B", then "A &amp; B" again.
		   String temp = this.description.replaceAll("&", "&amp;");
		   temp = temp.replaceAll("&amp;amp;", "&amp;");
		   // Both characters are written as the &frac12; entity.
		   temp = temp.replaceAll("\u00ab", "&frac12;");
		   temp = temp.replaceAll("\u00bd", "&frac12;");
		   temp = temp.replaceAll("\"", "&quot;");
		   buffy.append(" description=\"" + temp + "\"") ;
		}
		// These flags are written only when true, so a reader must treat a missing attribute as
		// false.
		if(this.prop) buffy.append(" prop=\"true\"") ;
		if(this.futures) buffy.append(" futures=\"true\"") ;
		if(this.nonscreen) buffy.append(" nonscreen=\"true\"") ;
		if(this.end_date != null) buffy.append(" end_date=\"" + Utils.formatDate(this.end_date) + "\"") ;
		buffy.append(" back_color=\"" + this.back_color + "\"") ;
		buffy.append(" fore_color=\"" + this.fore_color + "\"") ;
		buffy.append(">\n");
		// With flag set, all group headers are written first and then all events or props, each in
		// ascending key order. With it clear, the element has no children.
		if(flag) {
		   for(Object o : group_headers.values()) {
		      Group_Header gh = (Group_Header)o;
		      buffy.append(gh.appendXml(flag));
		   }
		   for(Object o : events_or_props.values()) {
		      Event_or_Prop ep = (Event_or_Prop)o;
		      buffy.append(ep.appendXml(flag));
		   }
		}
		buffy.append("</Group>\n");
		return buffy;
	}

//***************************************************************************************
	
	public void parse(String line) {
		// 12145~1~84~1~10/21/2007~1~Sectional Round~~false~false~2/20/2008~255~16776960
		//  0     1  2  3    4      5      6        7   8   9    10        11         12 

		String[] tokens = line.split("~",-1) ;
		// split with limit -1 keeps empty fields, so the empty description in the sample still
		// takes index 7. n advances once per field read, so skipping the prop token shifts every
		// later index. On the sample without prop, tokens 8 and 9 are futures and nonscreen, 10 is
		// end_date, and 11 and 12 are the colors.
		int n = 0 ;
		this.id = Utils.parseIntSafe(tokens[n++]) ;
		this.display_order = Utils.parseIntSafe(tokens[n++]) ;
		this.league_id = Utils.parseIntSafe(tokens[n++]) ;
		this.subleague_id = Utils.parseIntSafe(tokens[n++]) ;
		this.date = Utils.parseDate(tokens[n++]) ;
		this.ordering = Utils.parseIntSafe(tokens[n++]) ;
		this.header = nullIfEmpty(tokens[n++]) ;
		this.description = nullIfEmpty(tokens[n++]) ;
		// prop is read only when a schedule is set and entry 5 of its headers is present with a
		// non-empty position_map. Otherwise no token is consumed and prop keeps its previous
		// value.
		if(this.schedule != null) {
			Header headersHeader = (Header) this.schedule.getHeaders().get(5);
			if(headersHeader != null) {
				if(headersHeader.position_map.size() > 0)
					this.prop = isTrueText(tokens[n++]) ;
			}
		}
		this.futures = isTrueText(tokens[n++]) ;
		this.nonscreen = isTrueText(tokens[n++]) ;
		// The last three fields are optional. When absent, end_date resets to null, but the colors
		// keep their current values, which are the defaults on a new group.
		if(tokens.length > n) this.end_date = parseDate(tokens[n++]) ;
		else this.end_date = null;
		if(tokens.length > n) this.back_color = Utils.parseIntSafe(tokens[n++]) ;
		if(tokens.length > n) this.fore_color = Utils.parseIntSafe(tokens[n++]) ;
	}
	
//***************************************************************************************

	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public String getHeader() {
		return header;
	}


	public void setHeader(String header) {
		this.header = header;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public Date getDate() {
		return date;
	}


	public void setDate(Date date) {
		this.date = date;
	}


	public Date getEndDate() {
		return end_date;
	}


	public void setSportId(int sport_id) {
		this.sport_id = sport_id;
	}


	public int getLeagueId() {
		return league_id;
	}


	public void setLeagueId(int league_id) {
		this.league_id = league_id;
	}


	public int getSubleagueId() {
		return subleague_id;
	}


	public void setSubleagueId(int subleague_id) {
		this.subleague_id = subleague_id;
	}


	public int getDisplayOrder() {
		return display_order;
	}


	public void setDisplayOrder(int display_order) {
		this.display_order = display_order;
	}


	public ConcurrentSkipListMap<Integer,Group_Header> getGroupHeaders() {
		return group_headers;
	}


	public ConcurrentSkipListMap<Integer,Event_or_Prop> getEventsOrProps() {
		return events_or_props;
	}


	public Schedule getSchedule() {
		return schedule;
	}


	public void setSchedule( Schedule schedule) {
		this.schedule = schedule;
	}


   public int getOrdering() {
      return ordering;
   }


   public void setOrdering(int ordering) {
      this.ordering = ordering;
   }


   public void setActive(boolean active) {
      this.active = active;
   }


   /**
    * A new group reports hidden, since active starts false. parse never sets active, so only
    * setActive(true) makes it visible.
    */
   public boolean isHidden() {
      return !active;
   }


   // the feed sends no flag that takes the money lines off a group
   public boolean isNoMoneyline() {
      return false;
   }


   public boolean isProp() {
      return prop;
   }


   public void setProp(boolean prop) {
      this.prop = prop;
   }


   public boolean isFutures() {
      return futures;
   }


   public void setFutures(boolean futures) {
      this.futures = futures;
   }


   public boolean isNonscreen() {
      return nonscreen;
   }


   public void setNonscreen(boolean nonscreen) {
      this.nonscreen = nonscreen;
   }

   public int getBackColor() {
		return back_color;
	}

	public int getForeColor() {
		return fore_color;
	}
	/**
	 * shallow copy of the Group, sharing the group header and Event_or_Prop child objects
	 */
	public Group copy(){
		// Scalars and the Date and Schedule references are copied as they are. The two child maps
		// are new, so adding or removing children on the copy leaves this group's maps unchanged,
		// though both hold the same child objects.
		Group group = new Group();
		group.id = this.id;
		group.header = this.header;
		group.description = this.description;
		group.active = this.active;
		group.prop = this.prop;
		group.futures = this.futures;
		group.nonscreen = this.nonscreen;
		group.date = this.date;
		group.end_date = this.end_date;
		group.sport_id = this.sport_id;
		group.league_id = this.league_id;
		group.subleague_id = this.subleague_id;
		group.ordering = this.ordering;
		group.display_order = this.display_order;
		group.schedule = this.schedule;
		group.back_color = this.back_color;
		group.fore_color = this.fore_color;
		group.group_headers.putAll(this.group_headers);
		group.events_or_props.putAll(this.events_or_props);
		return group;
	}
	   
	/**
	 * clone delegates to copy and so has copy's behaviour: fresh child maps over shared children.
	 */
	@Override
	public Object clone() {

		return this.copy();
	
	}

}

/*
 * Holds one schedule's id, date and time stamp plus sorted, keyed maps of sports, regions,
 * leagues, sportsbooks, groups, events, props, scores, details and stats, which other code fills
 * through the getters, since each getter returns the live map. toXml writes everything as one
 * Schedule element: with calc false only the attributes, with calc true each child collection in
 * key order, leaving out hidden leagues and groups unless mlb_calc is set and choosing sportsbooks
 * by account group, system sportsbook and custom set. setGroups replaces the groups keyed by
 * display order, and reindexGroups then rebuilds groups_by_sport_league_date from copies whose
 * events and props are reordered by eventOrder.
 */
package com.valrofen.data;

import com.valrofen.database.DatabasePool;
import com.valrofen.util.Utils;

import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class Schedule extends Node {

	private static final long serialVersionUID = -7208868602896000920L;
	
	private int id;
	private Date date;
	private Date time_stamp;
	public boolean debug;
	/**
	 * Kept and exposed through getHeaders but not written by toXml.
	 */
	private final ConcurrentSkipListMap<Integer,Header> headers = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Sport> sports = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Region> regions = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,League> leagues = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Sportsbook> sportsbooks = new ConcurrentSkipListMap<>();
	/**
	 * Exposed through getDbsSportsbooks only; toXml writes just the sportsbooks map.
	 */
	private final ConcurrentSkipListMap<Integer,Sportsbook> DBS_sportsbooks = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,ConcurrentSkipListSet<Integer>> sportsbook_data = new ConcurrentSkipListMap<>();
	/**
	 * Keys are display orders when filled through setGroups, so the Groups section comes out in
	 * display order.
	 */
	private final ConcurrentSkipListMap<Integer,Group> groups = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Group> groups_by_ID = new ConcurrentSkipListMap<>();
	/**
	 * Rebuilt by reindexGroups with keys 0, 1, 2 and so on in the iteration order of groups.
	 */
	private final ConcurrentSkipListMap<Integer,Group> groups_by_sport_league_date = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Event> events = new ConcurrentSkipListMap<>();;
	private final ConcurrentSkipListMap<Integer,Event_Team> event_teams = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Prop> props = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Prop_Item> prop_items = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Event_Score> event_scores = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Event_Team_Score> event_team_scores = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Event_Details> event_details = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap<Integer,Event_Stat> event_stats = new ConcurrentSkipListMap<>();		
	private Lines lines = new Lines();
	
	public Schedule() { }
	
	@Override
	public StringBuffer appendXml( boolean calc) {
		return toXml(calc, null, 0, 0);  
	}

	public StringBuffer toXml(boolean calc, Account_Sportsbook systemCustomSet, int account_group_id, int system_sportsbook_id) {
		return toXml(calc, systemCustomSet, account_group_id, system_sportsbook_id, false, false);
	}

	public StringBuffer toXml(boolean calc, Account_Sportsbook systemCustomSet, int account_group_id, int system_sportsbook_id, 
			boolean display_all_leagues, boolean mlb_calc) {
		DatabasePool.getNext();
		StringBuffer buf = new StringBuffer();
		buf.append("<Schedule");
		buf.append(" id=\"").append(this.id).append("\"");			
		buf.append(" date=\"").append(Utils.formatDate(this.date)).append("\"");
		buf.append(" time_stamp=\"").append(Utils.formatDateTime(this.time_stamp)).append("\"");
		buf.append(">\n");
		  		
		// With calc false the result is just the Schedule element with its three attributes and no
		// children.
		if( calc) {
			// One raw iterator is reused for every section, and each element is cast to that
			// section's type.
			Iterator it;
			
			// Sports
			buf.append("<Sports>\n");
			it = this.sports.values().iterator();		
			while( it.hasNext()) {
				buf.append( ((Sport)it.next()).appendXml( calc));
			}
			buf.append("</Sports>\n");

			// Regions
			buf.append("<Regions>\n");
			it = this.regions.values().iterator();		
			while( it.hasNext()) {
				buf.append( ((Region)it.next()).appendXml( calc));
			}
			buf.append("</Regions>\n");

			// Leagues
			buf.append("<Leagues>\n");
			it = this.leagues.values().iterator();		
			while( it.hasNext()) {
				League l = (League)it.next();
				// skip hidden leagues unless it is an MLB calc request
				if( l.isHidden() && !mlb_calc) continue;				
				buf.append( l.appendXml( calc));
			}
			buf.append("</Leagues>\n"); 
			
			// Sportsbooks
			if( DatabasePool.isReady()) 
				System.out.println("Account-group-id " +account_group_id);
			
			buf.append("<Sportsbooks>\n");
			it = this.sportsbooks.values().iterator();
			while( it.hasNext()) {
				Sportsbook sb = (Sportsbook)it.next();
				int sportsbook_id = sb.getId();
				if( DatabasePool.isReady()) 
					System.out.println("Sportsbook " + sb.getName() + " id " +sportsbook_id+ " type "+sb.getType());
				
				// A null set means the account group has no restriction, so any sportsbook passes
				// this part of the test.
				ConcurrentSkipListSet sb_set = (ConcurrentSkipListSet)AccountGroupSportsbook.accounts.get(account_group_id);
				// Maps sportsbook ids to the SystemSportsbook entries whose abbreviation and URL
				// replace the sportsbook's own.
				ConcurrentSkipListMap sb_ld = (ConcurrentSkipListMap)SystemSportsbook.systemSportsbooks.get(system_sportsbook_id);
				
				// create correct xml

				if( ((system_sportsbook_id == 0 && sb.getType() == Sportsbook_Type.ALL) || (system_sportsbook_id != 0 && sb_ld.get(sportsbook_id) != null))
							&& (sb_set == null || sb_set.contains(sportsbook_id)) || (systemCustomSet != null && systemCustomSet.set.contains(sportsbook_id))) {  

					if( DatabasePool.isReady()) 
						System.out.println("Sending Sportsbook " + sb.getName() + " id " +sportsbook_id+ " type "+sb.getType());
					// Without a system sportsbook the plain element is written; otherwise the
					// matching entry may replace abbr and url.
					if( system_sportsbook_id == 0) 
							buf.append( sb.appendXml( calc)); 
					else
						buf.append( sb.toXml(calc, (SystemSportsbook)sb_ld.get(sportsbook_id)));	
				}
			}
			buf.append("</Sportsbooks>\n");
			
			// Display_ML entries
			it = this.sportsbooks.values().iterator();
			while( it.hasNext()) {
				Sportsbook sb = (Sportsbook)it.next();
				buf.append( sb.toDisplayMlXml( calc));
			}

			// Groups 
			buf.append("<Groups>\n");
			it = this.groups.values().iterator();
			while( it.hasNext()) {
				Group g = (Group)it.next();
				// skip hidden groups unless it is an MLB calc request
				if( g.isHidden() && !mlb_calc) continue;
				buf.append( g.appendXml( calc));
			}
			buf.append("</Groups>\n"); 
			
			// Scores
			buf.append("<Scores>\n");
				// Event scores come first, then team scores, both inside the same Scores element.
				it = this.event_scores.values().iterator();		
				while( it.hasNext()) {
					Event_Score s = (Event_Score)it.next();
					buf.append( s.appendXml( calc));
				}
				it = this.event_team_scores.values().iterator();		
				while( it.hasNext()) {
					Event_Team_Score s = (Event_Team_Score)it.next();
					buf.append( s.appendXml( calc));
				}
			buf.append("</Scores>\n");

			// Details
			buf.append("<Details>\n");
				it = this.event_details.values().iterator();		
				while( it.hasNext()) {
					buf.append( ((Event_Details)it.next()).appendXml( calc));
				}
			buf.append("</Details>\n");
			
			// Stats
			buf.append("<Stats>\n");
				it = this.event_stats.values().iterator();		
				while( it.hasNext()) {
					buf.append( ((Event_Stat)it.next()).appendXml( calc));
				}
			buf.append("</Stats>\n");			
		}

		buf.append("</Schedule>\n");
		return buf;
	}
	
	public void parseFields(String str) {
		// The limit of -1 keeps trailing empty fields, so "5~~" still yields three fields; a
		// record with fewer than three fields throws ArrayIndexOutOfBoundsException.
		String fields[] = str.split("~",-1);		
		this.id = Utils.parseIntSafe(fields[0]);
		this.date = Utils.parseDate(fields[1]);

		this.time_stamp = Utils.parseDateTimeWithOffset(fields[2]);			
	}
	
	public int getId() {
		return this.id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public Date getDate() {
		return this.date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public Date getTimeStamp() {
		return this.time_stamp;
	}
	public void setTimeStamp(Date time_stamp) {
		this.time_stamp = time_stamp;
	}	
	public ConcurrentSkipListMap<Integer,Header> getHeaders() { return headers; }
	public ConcurrentSkipListMap<Integer,Sport> getSports() { return sports; }
	public ConcurrentSkipListMap<Integer,Region> getRegions() { return regions; }
	public ConcurrentSkipListMap<Integer,League> getLeagues() { return leagues; }
	public ConcurrentSkipListMap<Integer,Sportsbook> getSportsbooks() { return sportsbooks; }
	public ConcurrentSkipListMap<Integer,Sportsbook> getDbsSportsbooks() { return DBS_sportsbooks; }
	public ConcurrentSkipListMap<Integer,ConcurrentSkipListSet<Integer>> getSportsbookData() { return sportsbook_data; }
	public ConcurrentSkipListMap<Integer,Group> getGroups() { return groups; }
	/**
	 * Clears groups and then copies each entry, so the incoming map's Group objects are shared,
	 * not copied. Keys are cast to int, so they must be Integers. A null group is logged and
	 * skipped. Each kept group gets its key as its display order, so {2: A, 5: null} leaves groups
	 * as {2: A}, with A's display order set to 2.
	 */
	public void setGroups( ConcurrentSkipListMap new_groups) {
		groups.clear();
		Iterator it = new_groups.keySet().iterator();
		while (it.hasNext()) {
			int group_display_order = (int) it.next();
			Group group = (Group) new_groups.get(group_display_order);
			if (group == null) {
				System.out.println("Schedule.setGroups:  *** Group is null for display-order "+group_display_order);
				continue;
			}
			group.setDisplayOrder(group_display_order);
			groups.put(group_display_order, group);
		}
	}
	
	public ConcurrentSkipListMap<Integer,Group> getGroupsById() { return groups_by_ID; }
	public ConcurrentSkipListMap<Integer,Event> getEvents() { return events; }
	public ConcurrentSkipListMap<Integer,Event_Team> getEventTeams() { return event_teams; }
	public ConcurrentSkipListMap<Integer,Prop> getProps() { return props; }
	public ConcurrentSkipListMap<Integer,Prop_Item> getPropItems() { return prop_items; }
	public ConcurrentSkipListMap<Integer,Event_Score> getEventScores() { return event_scores; }
	public ConcurrentSkipListMap<Integer,Event_Team_Score> getEventTeamScores() { return event_team_scores; }
	public Lines getLines() { return this.lines; }
	public void setLines(Lines lines) { this.lines = lines; }
	public ConcurrentSkipListMap<Integer,Event_Details> getEventDetails() { return event_details; }
	public ConcurrentSkipListMap<Integer,Event_Stat> getEventStats() { return event_stats; }
	public ConcurrentSkipListMap<Integer,Group> getGroupsBySportLeagueDate() { return groups_by_sport_league_date; }

	// completed events sort last, the rest by start time
	public static final Comparator eventOrder = (Comparator<Event_or_Prop>) (arg0, arg1) -> {
		if (arg0.getEvent() != null && arg1.getEvent() != null) {
			if (arg0.getEvent().isCompleted() && !arg1.getEvent().isCompleted()) {
				return 1;
			}
			if (!arg0.getEvent().isCompleted() && arg1.getEvent().isCompleted()) {
				return -1;
			}
			// Both events have the same completion state here, so start time alone decides the
			// order.
			return arg0.getEvent().getStartTime().compareTo(arg1.getEvent().getStartTime());
		} else if (arg0.getProp() != null && arg1.getProp() != null && arg0.getProp().getEvent() != null
				&& arg1.getProp().getEvent() != null) {
			if (arg0.getProp().getEvent().isCompleted() && !arg1.getProp().getEvent().isCompleted()) {
				return 1;
			}
			if (!arg0.getProp().getEvent().isCompleted() && arg1.getProp().getEvent().isCompleted()) {
				return -1;
			}
			return arg0.getProp().getEvent().getStartTime().compareTo(arg1.getProp().getEvent().getStartTime());
		}

		return 0;
	};

	/**
	 * Each group is copied, given the running index as its display order and stored under that
	 * index, so groups keyed 2, 5 and 9 come out keyed and ordered 0, 1 and 2. Each copy's events
	 * or props are sorted with eventOrder and stored again under keys 0 to n-1.
	 */
	public void reindexGroups() {
		groups_by_sport_league_date.clear();

		// AtomicInteger serves as a counter the lambda can change, since a local int captured by
		// the lambda must stay effectively final.
		AtomicInteger index = new AtomicInteger();
		getGroups().values().stream().forEach(object -> {
			Group g = ((Group) object).copy();
			g.setDisplayOrder(index.get());

			AtomicInteger index1 = new AtomicInteger();
			List<Event_or_Prop> list = (List<Event_or_Prop>) g.getEventsOrProps().values().stream().sorted(eventOrder).collect(Collectors.toList());
			// The sorted list is collected before the map is cleared, so no entry is lost while it
			// is refilled.
			g.getEventsOrProps().clear();
			list.forEach(k -> {
				g.getEventsOrProps().put(index1.getAndIncrement(), k);
			});

			groups_by_sport_league_date.put(index.getAndIncrement(), g);
		});
		
	}
	
}

/*
 * Models one scheduled event as a Node: identifiers, schedule and start dates, status text and
 * boolean flags, plus sorted concurrent maps of its teams and lines. parseFields fills most fields
 * from one tilde-separated record in a fixed order, and appendXml writes them back as an Event
 * element, optionally nesting each team's own XML. isCompleted and isClosed derive from the status
 * text and the started flag whether the event has finished or stopped taking lines.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListMap;

public class Event extends Node 
{
	/**
	 * Fixed so serialized events stay readable across compatible class changes.
	 */
	private static final long serialVersionUID = -2798230990760848128L;
	
	private int id;
	private int number;
	private int open_number;
	private int sport_id;
	private int league_id;
	private int subleague_id;
	/**
	 * The two dates are parsed with parseDate and the two times with parseDateTimeWithOffset, and
	 * appendXml writes each back with the matching formatter.
	 */
	private Date schedule_date;
	private Date schedule_time;
	private Date start_date;
	private Date start_time;
	private String status;
	private String description;
	private boolean for_prop;
	private boolean circled;
	private boolean started;
	private boolean neutral_location;
	private boolean in_game;
	private boolean scores;
	private boolean series_price;
	private boolean added_game;
	private boolean extra_game;
	private boolean TBA; 
	private boolean nonscreen;
	private Date winner_date;
	private int winner_number;
	private Date next_event_date;
	private int next_event_number;
	private boolean seven_innings = false;
	
	private Group group;
	/**
	 * Keyed by number and kept sorted, so appendXml emits teams in ascending key order;
	 * ClearTimes.put reads these keys as the numbers to store clear times under. Being concurrent,
	 * it can be iterated while other threads update it.
	 */
	private final ConcurrentSkipListMap<Integer,Event_Team> event_teams = new ConcurrentSkipListMap<>();
	private final ConcurrentSkipListMap event_lines = new ConcurrentSkipListMap();

	/**
	 * Builds a fresh StringBuffer each call. Ids, numbers and the four dates are always written;
	 * the winner and next-event pairs only when their date is set; status and description only
	 * when non-null, XML-escaped; each flag only when true, so a missing attribute means false.
	 * sport_id and scores are not written.
	 */
	@Override
	public StringBuffer appendXml(boolean with_teams) {
		StringBuffer xml = new StringBuffer();
		xml.append("<Event");
		
		xml.append(" id=\"").append(id).append("\"");
		xml.append(" number=\"").append(number).append("\"");
		xml.append(" ORN=\"").append(open_number).append("\"");
		xml.append(" league_id=\"").append(league_id).append("\"");
		xml.append(" subleague_id=\"").append(subleague_id).append("\"");
		xml.append(" scheduled_date=\"").append(Utils.formatDate(schedule_date)).append("\"");
		xml.append(" scheduled_time=\"").append(Utils.formatDateTime(schedule_time)).append("\"");
		xml.append(" start_date=\"").append(Utils.formatDate(start_date)).append("\"");
		xml.append(" start_time=\"").append(Utils.formatDateTime(start_time)).append("\"");
		// winner_number goes out only with its date, so a number without a date is left out of the
		// XML.
		if (winner_date != null) {
			xml.append(" winner_date=\"").append(Utils.formatDate(winner_date)).append("\"");
			xml.append(" winner_number=\"").append(winner_number).append("\"");
		}
		if (next_event_date != null) {
			xml.append(" next_event_date=\"").append(Utils.formatDate(next_event_date)).append("\"");
			xml.append(" next_event_number=\"").append(next_event_number).append("\"");
		}
		if (status != null)
			xml.append(" status=\"").append(Utils.escapeXml(status)).append("\"");
		if (description != null)
			xml.append(" description=\"").append(Utils.escapeXml(description)).append("\"");
		if (for_prop)
			xml.append(" for_prop=\"true\"");
		if (circled)
			xml.append(" circled=\"true\"");
		if (started)
			xml.append(" started=\"true\"");
		if (neutral_location)
			xml.append(" neutral_location=\"true\"");
		if (in_game)
			xml.append(" in_game=\"true\"");
		if (series_price)
			xml.append(" series_price=\"true\"");
		if (added_game)
			xml.append(" added_game=\"true\"");
		if (extra_game)
			xml.append(" extra_game=\"true\"");
		if (TBA)
			xml.append(" TBA=\"true\"");
		if (nonscreen)
			xml.append(" nonscreen=\"true\"");
		if (seven_innings)
			xml.append(" seven_innings=\"true\"");
		
		xml.append(">\n");
		
		// with_teams is passed on to each Event_Team, which decides what it nests in turn.
		if (with_teams) {
			for (Iterator it = event_teams.values().iterator(); it.hasNext();) {
				Event_Team node = (Event_Team)it.next();
				xml.append(node.appendXml(with_teams));
			}
		}
		xml.append("</Event>\n");
		
		return xml;
	}

	/**
	 * Splitting with limit -1 keeps trailing empty fields, so positions stay fixed: "a~~" gives
	 * three fields, not one. Fields 0 to 24 must be present in the order id, number, open number,
	 * league, subleague, the four dates, winner date and number, next-event date and number,
	 * status, description and ten flags; field 25, seven innings, is optional. A record with fewer
	 * than 25 fields throws ArrayIndexOutOfBoundsException. sport_id, scores and group are left
	 * untouched.
	 */
	public void parseFields(String textdata) {
		String[] fields = textdata.split("~", -1);

		int index = 0;
		this.id = Utils.parseIntSafe(fields[(index++)]);
		this.number = Utils.parseIntSafe(fields[(index++)]);
		this.open_number = Utils.parseIntSafe(fields[(index++)]);
		this.league_id = Utils.parseIntSafe(fields[(index++)]);
		this.subleague_id = Utils.parseIntSafe(fields[(index++)]);
		this.schedule_date = Utils.parseDate(fields[(index++)]);
		this.schedule_time = Utils.parseDateTimeWithOffset(fields[(index++)]);
		this.start_date = Utils.parseDate(fields[(index++)]);
		this.start_time = Utils.parseDateTimeWithOffset(fields[(index++)]);
		// index is already advanced, so index - 1 re-reads the same field; an empty field gives
		// null instead of calling parseDate.
		this.winner_date = fields[(index++)].length() == 0 ? null : Utils.parseDate(fields[(index - 1)]);
		this.winner_number = Utils.parseIntSafe(fields[(index++)]);
		this.next_event_date = fields[(index++)].length() == 0 ? null : Utils.parseDate(fields[(index - 1)]);
		this.next_event_number = Utils.parseIntSafe(fields[(index++)]);
		this.status = nullIfEmpty(fields[(index++)]);
		this.description = nullIfEmpty(fields[(index++)]);
		this.for_prop = isTrueText(fields[(index++)]);
		this.circled = isTrueText(fields[(index++)]);
		this.started = isTrueText(fields[(index++)]);
		this.neutral_location = isTrueText(fields[(index++)]);
		this.in_game = isTrueText(fields[(index++)]);
		this.series_price = isTrueText(fields[(index++)]);
		this.added_game = isTrueText(fields[(index++)]);
		this.extra_game = isTrueText(fields[(index++)]);
		this.TBA = isTrueText(fields[(index++)]);
		this.nonscreen = isTrueText(fields[(index++)]);
		// With exactly 25 fields seven_innings keeps its current value, false on a new object.
		if(fields.length > 25)
			this.seven_innings = isTrueText(fields[(index++)]);
		
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNumber() {
		return this.number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getOpenNumber() {
		return this.open_number;
	}

	public void setOpenNumber(int open_number) {
		this.open_number = open_number;
	}

	public int getSportId() {
		return this.sport_id;
	}

	public void setSportId(int sport_id) {
		this.sport_id = sport_id;
	}

	public int getLeagueId() {
		return this.league_id;
	}

	public void setLeagueId(int league_id) {
		this.league_id = league_id;
	}

	public int getSubleagueId() {
		return this.subleague_id;
	}

	public void setSubleagueId(int subleague_id) {
		this.subleague_id = subleague_id;
	}

	public Date getScheduleDate() {
		return this.schedule_date;
	}

	public void setScheduleDate(Date schedule_date) {
		this.schedule_date = schedule_date;
	}

	public Date getScheduleTime() {
		return this.schedule_time;
	}

	public void setScheduleTime(Date schedule_time) {
		this.schedule_time = schedule_time;
	}

	public Date getStartDate() {
		return this.start_date;
	}

	public void setStartDate(Date start_date) {
		this.start_date = start_date;
	}

	public Date getStartTime() {
		return this.start_time;
	}

	public void setStartTime(Date start_time) {
		this.start_time = start_time;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the live map, not a copy, so callers adding or removing teams change this event
	 * directly.
	 */
	public ConcurrentSkipListMap<Integer,Event_Team> getEventTeams() 
	{
		return this.event_teams;
	}

	public Group getGroup() 
	{
		return this.group;
	}

	public void setGroup(Group group) 
	{
		this.group = group; 
	}

	public boolean isForProp() 
	{
		return for_prop;
	}

	public void setForProp(boolean for_prop) 
	{
		this.for_prop = for_prop;
	}

	public boolean isCircled() 
	{
		return circled;
	}

	public void setCircled(boolean circled) 
	{
		this.circled = circled;
	}

	public boolean isStarted() 
	{
		return started;
	}

	public void setStarted(boolean started) 
	{
		this.started = started;
	}

	public boolean isNeutralLocation() 
	{
		return neutral_location;
	}

	public void setNeutralLocation(boolean neutral_location) 
	{
		this.neutral_location = neutral_location;
	}

	public boolean isInGame() 
	{
		return in_game;
	}

	public void setInGame(boolean in_game) 
	{
		this.in_game = in_game;
	}

	public void setScores(boolean scores) 
	{
		this.scores = scores;
	}

	public boolean isSeriesPrice() 
	{
		return series_price;
	}

	public void setSeriesPrice(boolean series_price) 
	{
		this.series_price = series_price;
	}

	public boolean isAddedGame() 
	{
		return added_game;
	}

	public void setAddedGame(boolean added_game) 
	{
		this.added_game = added_game;
	}

	public boolean isExtraGame() 
	{
		return extra_game;
	}

	public void setExtraGame(boolean extra_game) 
	{
		this.extra_game = extra_game;
	}

	public boolean isTBA() 
	{
		return TBA;
	}

	public void setTBA(boolean TBA) 
	{
		this.TBA = TBA;
	}

	public boolean isNonscreen() 
	{
		return nonscreen;
	}

	public void setNonscreen(boolean nonscreen) 
	{
		this.nonscreen = nonscreen;
	}

	public void setWinnerDate(Date winner_date) 
	{
		this.winner_date = winner_date;
	}

	public void setWinnerNumber(int winner_number)
	{
		 this.winner_number = winner_number;
	}
	
	public void setNextEventDate(Date next_event_date) 
	{
		 this.next_event_date = next_event_date;
	}
	
	public void setNextEventNumber(int next_event_number)
	{
		 this.next_event_number = next_event_number;
	}

	public boolean isSevenInnings() {
		return seven_innings;
	}

	public void setSevenInnings(boolean seven_innings) {
		this.seven_innings = seven_innings;
	}

	// the final statuses the grid treats as finished (DisplayLines)
	public boolean isCompleted() {
		// Matching ignores case, so "final" and "FINAL" both count; a null status is never
		// complete.
		return status != null && (status.equalsIgnoreCase("Final") || status.equalsIgnoreCase("Win") || status.equalsIgnoreCase("Ret")
				|| status.equalsIgnoreCase("CNCLD") || status.equalsIgnoreCase("Action"));
	}

	// no more lines are taken once the event has started or is final
	public boolean isClosed() {
		// An event with started false and status "Win" is closed; one with started true is closed
		// whatever its status.
		return started || isCompleted();
	}

	// the schedule carries no suspended state for an event
	public boolean isSuspended() {
		return false;
	}

	// the schedule carries no closing-soon state for an event
	public boolean isSoon() {
		return false;
	}

	// the schedule carries no separate half lines for an event
	public boolean hasHalfLines() {
		return false;
	}

	
	
}

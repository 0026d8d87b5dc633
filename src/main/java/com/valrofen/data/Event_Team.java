/*
 * Holds one team's side of an event, filled from a '~'-separated feed message by parse or through
 * setters, and written out as one self-closing <Team> element by appendXml. parse sets every
 * parsed field again, including a new Player for the pitcher, so a second call replaces earlier
 * values instead of merging with them. appendXml always writes the three numbers and the four name
 * texts. It writes the other fields only when they hold a set value, and the -1, null and false
 * defaults mark a field as unset.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.util.concurrent.ConcurrentSkipListMap;

public class Event_Team extends Node {
	private static final long serialVersionUID = 429951045143089096L;
	
	private int id;
	private int number, open_number, event_number;
	/**
	 * -1 means no id; appendXml writes these only when greater than zero, so 0 is left out as
	 * well.
	 */
	private int team_id = -1, covers_id = -1;
	private String  name = null, city = null, abbr = null, nickname = null;
	/**
	 * -1 means no score; appendXml skips any negative value but does write 0.
	 */
	private int score = -1, pk_score = -1;
	private String supplemental = null;
	private int period = -1;
	private String time_remaining = null, status = null;
	private String record = null, ranking = null;
	private boolean is_final, home;
	/**
	 * Set only through setEvent; neither parse nor appendXml reads or writes it.
	 */
	private Event event;
	// Pitcher details
	private Player pitcher;
	// Related Lines
	private final ConcurrentSkipListMap lines = new ConcurrentSkipListMap();
	@Override
	public StringBuffer appendXml(boolean recurse) {
		StringBuffer sb = new StringBuffer ("<Team");
		// Every '&' is escaped, and then "&amp;amp;" is folded back, so text that was already
		// escaped is not escaped twice. For example, "A & B" becomes "A &amp; B", and "A &amp; B"
		// also ends as "A &amp; B". Double quotes become &quot; so the text stays inside the
		// attribute.
		String txt_name = name != null ?
				name.replaceAll("&", "&amp;").replaceAll("&amp;amp;", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;") :
					"";
		String txt_city = city != null ?
				city.replaceAll("&", "&amp;").replaceAll("&amp;amp;", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;") :
					"";
		String txt_nname = nickname != null ?
				nickname.replaceAll("&", "&amp;").replaceAll("&amp;amp;", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;") :
					"";
		String txt_abbr = abbr != null ?
				abbr.replaceAll("&", "&amp;").replaceAll("&amp;amp;", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;") :
					"";
			// These seven attributes are always written: the numbers even when zero, and a null
			// name text as an empty attribute; ORN carries open_number.
			sb.append(" number=\"").append(number).append("\"");
			sb.append(" ORN=\"").append(open_number).append("\"");
			sb.append(" event_number=\"").append(event_number).append("\"");
			sb.append(" name=\"").append(txt_name).append("\"");
			sb.append(" city=\"").append(txt_city).append("\"");
			sb.append(" nick_name=\"").append(txt_nname).append("\"");
			sb.append(" abbr=\"").append(txt_abbr).append("\"");
			if (team_id > 0)
				sb.append(" team_id=\"").append(team_id).append("\"");
			if (covers_id > 0)
				sb.append(" covers_id=\"").append(covers_id).append("\"");
			if (score >= 0)
				sb.append(" score=\"").append(score).append("\"");
			if (pk_score >= 0)
				sb.append(" pk_score=\"").append(pk_score).append("\"");
			if (supplemental != null)
				sb.append(" supplemental=\"").append(escapeAttrText(supplemental)).append("\"");
			if (period >= 0)
				sb.append(" period=\"").append(period).append("\"");
			if (time_remaining != null)
				sb.append(" time_remaining=\"").append(escapeAttrText(time_remaining)).append("\"");
			if (status != null)
				sb.append(" status=\"").append(escapeAttrText(status)).append("\"");
			if (record != null)
				sb.append(" record=\"").append(escapeAttrText(record)).append("\"");
			if (ranking != null)
				sb.append(" ranking=\"").append(escapeAttrText(ranking)).append("\"");
			// Flags appear only when true, so a missing attribute reads as false.
			if (is_final)
				sb.append(" is_final=\"").append(is_final).append("\"");
			if (home)
				sb.append(" home=\"").append(home).append("\"");
			// Pitcher details go on the team element itself; a Player whose values are all unset
			// adds no attributes.
			if (pitcher != null) {
				if (pitcher.getDisplayName() != null)
					sb.append(" pitcher=\"").append(escapeAttrText(pitcher.getDisplayName())).append("\"");
				if (pitcher.isLeftHanded())
					sb.append(" left_handed=\"true\"");
				if (pitcher.isScheduled())
					sb.append(" scheduled=\"true\"");
				if (pitcher.getCoversId() > 0)
					sb.append(" pitcher_covers_id=\"").append(pitcher.getCoversId()).append("\"");
			}
			sb.append(" />\n");
		return sb;
	}
	/**
	 * Escapes the same way as the four name texts above; s must not be null, so every caller
	 * checks first. Only &, " and < are replaced, and since attributes are double-quoted,
	 * apostrophes and '>' can stay as they are.
	 */
	static String escapeAttrText(String s) {
		return s.replaceAll("&", "&amp;").replaceAll("&amp;amp;", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;");
	}
	/**
	 * Needs at least 22 fields (indices 0 to 21) or indexing throws
	 * ArrayIndexOutOfBoundsException; index 22 is the optional pk_score. The limit -1 keeps
	 * trailing empty fields, so a message ending in "~~" still has its full count.
	 */
	public void parse(String msg) {
		// Fields are separated by '~'; pk_score is only present in longer messages.
		String[] fields = msg.split("~", -1);
    	int offset = 0;
    	number = Utils.parseIntSafe(fields[offset++]);
    	open_number = Utils.parseIntSafe(fields[offset++]);
    	event_number = Utils.parseIntSafe(fields[offset++]);
    	name = fields[offset++];
    	city = fields[offset++];
    	nickname = fields[offset++];
    	abbr = fields[offset++];
    	team_id = Utils.parseIntSafe(fields[offset++]);
    	covers_id = Utils.parseIntSafe(fields[offset++]);
    	score = Utils.parseIntSafe(fields[offset++]);
    	// Empty text becomes null so appendXml leaves the attribute out instead of writing an
    	// empty one.
    	supplemental = nullIfEmpty(fields[offset++]);
    	period = Utils.parseIntSafe(fields[offset++]);
    	time_remaining = nullIfEmpty(fields[offset++]);
    	status = nullIfEmpty(fields[offset++]);
    	record = nullIfEmpty(fields[offset++]);
    	ranking = nullIfEmpty(fields[offset++]);
    	is_final = isTrueText(fields[offset++]);
    	home = isTrueText(fields[offset++]);
    	// A new Player on each call, so a pitcher set earlier through setPitcher is replaced.
    	pitcher = new Player();
    	pitcher.setDisplayName(nullIfEmpty(fields[offset++]));
    	pitcher.setLeftHanded(isTrueText(fields[offset++]));
    	pitcher.setScheduled(isTrueText(fields[offset++]));
    	pitcher.setCoversId(Utils.parseIntSafe(fields[offset++]));
    	// Example: with 23 fields, index 22 exists and is read; with exactly 22, pk_score is reset
    	// to -1, so an earlier value does not linger and the attribute is not written.
    	if (fields.length > 22)
        	pk_score = Utils.parseIntSafe(fields[offset++]);
    	else pk_score = -1;
	}

	public int getNumber() {return number;}
	public void setNumber(int number) {this.number = number;}
	public int getOpenNumber() {return open_number;}
	public void setOpenNumber(int open_number) {this.open_number = open_number;}
	public int getEventNumber() { return event_number; }
	public void setEventNumber(int event_number) { this.event_number = event_number; }
	public void setTeamId(int teamId) { team_id = teamId; }
	public int getTeamId() { return team_id; }
	public int getCoversId() { return covers_id; }
	public void setCoversId(int covers_id) { this.covers_id = covers_id; }

	public String getName() {return name;}
	public void setName(String name) {this.name = name;}
	public void setCity(String city) {this.city = city;}
	public String getNickname() {return nickname;}
	public void setNickname(String nickname) {this.nickname = nickname;}
	public String getAbbr() {return abbr;}
	public void setAbbr(String abbr) {this.abbr = abbr;}

	public void setScore(int score) { this.score = score; }
	public void setPkScore(int pkScore) { this.pk_score = pkScore; }
	public void setSupplemental(String supplemental) { this.supplemental = supplemental; }
	public void setPeriod(int period) { this.period = period; }
	public void setTimeRemaining(String timeRemaining) { this.time_remaining = timeRemaining; }
	public void setFinal(boolean aFinal) { is_final = aFinal; }

	public Player getPitcher() { return pitcher; }
	public void setPitcher(Player pitcher) { this.pitcher = pitcher; }
	public Event getEvent() { return event; }
	public void setEvent(Event event) { this.event = event; }
	public String getRecord() {return record;}
	public void setRecord(String record) {this.record = record;}
	public String getRanking() {return ranking;}
	public void setRanking(String ranking) {this.ranking = ranking;}
}

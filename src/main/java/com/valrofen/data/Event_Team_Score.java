/*
 * Holds one team's score update for an event: it is read from a '~'-separated message by parse and
 * written as one <Event_Team_Score> element by appendXml. pk_score starts at -1 and is written
 * only when zero or more, so it appears in the XML only when the message carries its optional
 * eighth field.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.util.Date;

public class Event_Team_Score extends Node {
	private static final long serialVersionUID = -843581059706080440L;

	private int number, score, pk_score = -1;
	private String supplemental;
	private int period_score;
	private int event_number;
	private boolean possession;
	private Date time_stamp;
	@Override
	public StringBuffer appendXml(boolean recurse) {
		StringBuffer sb = new StringBuffer ("<Event_Team_Score");
			sb.append(" number=\"").append(number).append("\"");
			sb.append(" score=\"").append(score).append("\"");
			if (supplemental != null)
				sb.append(" supplemental=\"").append(Utils.escapeXml(supplemental)).append("\"");
			sb.append(" period_score=\"").append(period_score).append("\"");
			sb.append(" event_number=\"").append(event_number).append("\"");
			if (possession)
				sb.append(" possession=\"true\"");
			// time_stamp is always written, formatted through getTimeStamp, after being parsed
			// with its offset in parse.
			sb.append(" time_stamp=\"").append(Utils.formatDateTime(getTimeStamp())).append("\"");
			if (pk_score >= 0)
				sb.append(" pk_score=\"").append(pk_score).append("\"");
			sb.append(" />\n");
		return sb;
	}
	/**
	 * Needs at least 7 fields (indices 0 to 6). Example: 8 fields read pk_score from index 7,
	 * while 7 fields reset it to -1 so an earlier value does not linger.
	 */
	public void parse(String msg) {
		// Fields are separated by '~'; pk_score is only present in longer messages.
		String[] fields = msg.split("~", -1);
		int offset = 0;
    	number = Utils.parseIntSafe(fields[offset++]);
    	score = Utils.parseIntSafe(fields[offset++]);
    	// Empty text becomes null so appendXml leaves the supplemental attribute out.
    	supplemental = nullIfEmpty(fields[offset++]);
    	period_score = Utils.parseIntSafe(fields[offset++]);
    	event_number = Utils.parseIntSafe(fields[offset++]);
    	possession = isTrueText(fields[offset++]);
    	time_stamp = Utils.parseDateTimeWithOffset(fields[offset++]);
    	if (fields.length > 7)
        	pk_score = Utils.parseIntSafe(fields[offset++]);
    	else pk_score = -1;
	}

	public int getNumber() {return number;}
	public void setNumber(int number) {this.number = number;}
	public int getScore() {return score;}
	public void setScore(int score) {this.score = score;}
	public int getPkScore() {return pk_score;}
	public void setPkScore(int score) {this.pk_score = score;}
	public String getSupplemental() {return supplemental;}
	public void setSupplemental(String supplemental) { this.supplemental = supplemental; }
	public void setPeriodScore(int period_score) { this.period_score = period_score; }
	public void setEventNumber(int event_number) { this.event_number = event_number; }
	public Date getTimeStamp() { return time_stamp; }
	public void setTimeStamp(Date time_stamp) { this.time_stamp = time_stamp; }
	public boolean isPossession() { return possession; }
	public void setPossession(boolean possession) { this.possession = possession; }
}

/*
 * Holds one score update for an event: a number, a period, a timer, a status and a Date time
 * stamp. parse reads these from a '~'-separated line, and appendXml writes them out as one
 * Event_Score element. period_final and final_score change only through their setters.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.sql.PreparedStatement;
import java.util.Date;

public class Event_Score extends Node {
	private static final long serialVersionUID = 7157975566645636485L;
    private int    number = 0;
    private int    period = 0;
    private String timer  = null;
    private String status = null;
    private boolean period_final = false;
    private boolean final_score = false;
    private Date time_stamp = null;
    private String source   = null;
    
    /**
     * These are static, so each statement and its matching lock object is shared by every
     * Event_Score.
     */
    static PreparedStatement insertStatement = null;
    static PreparedStatement updateStatement = null;
    static PreparedStatement queryStatement = null;
    static PreparedStatement deleteStatement = null;
    
    final static Object insertLock = new Object();
    final static Object updateLock = new Object();
    final static Object queryLock = new Object();
    final static Object deleteLock = new Object();
    
    public Event_Score() {}
    
	@Override
	public StringBuffer appendXml(boolean pretty) {
		
		StringBuffer out =  new StringBuffer("<Event_Score");
		out.append(" number=\"").append(number).append("\"");
        out.append(" period=\"").append(period).append("\"");
        // The timer is written without escaping. A null timer prints as "null", because
        // StringBuffer appends a null String that way.
        out.append(" timer=\"").append(timer).append("\"");
        // Only status goes through escapeAttrText. A null status still reaches append as a null
        // String and prints "null".
        out.append(" status=\"").append(status == null ? null : Event_Team.escapeAttrText(status)).append("\"");
        // period_final has no attribute, so it is not carried in the XML.
        out.append(" final_score=\"").append(final_score).append("\"");
        out.append(" time_stamp=\"").append(Utils.formatDateTime(this.getTimeStamp())).append("\"");
        
		out.append(" />\n");
		return( out );
	}

	public void parse( String line ) {
		// The line needs at least five fields. timer and status are taken as they stand, so empty
		// fields stay empty strings rather than null.
		String[] fields = line.split("~",-1);
		
        number                  = Utils.parseIntSafe(fields[0]);
        period                  = Utils.parseIntSafe(fields[1]);
        timer                   = fields[2];
        status                  = fields[3];
        // final_score and period_final are not touched here and keep their earlier values.
        time_stamp              = Utils.parseDateTimeWithOffset( fields[4] );	
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

    public void setPeriodFinal(boolean period_final) {
        this.period_final = period_final;
    }
    
    public boolean getFinalScore() {
        return final_score;
    }

    public void setFinalScore(boolean final_score) {
        this.final_score = final_score;
    }
    
	public Date getTimeStamp() {
		return time_stamp;
	}

	public void setTimeStamp(Date time_stamp) {
		this.time_stamp = time_stamp;
	}
}

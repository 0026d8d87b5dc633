/*
 * Holds one event detail record: a number, a type, a numeric time stamp, optional text and a
 * silent flag. parse fills the record from a '~'-separated line, and appendXml writes it back as
 * one self-closing Event_Details element. The static typeNames, typeCodes and typeOrders arrays
 * run in parallel, sharing one index. codeToLabel searches typeCodes and returns the matching
 * typeNames entry, adding this record's text when send_text is set.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

public class Event_Details extends Node {
	private static final long serialVersionUID = -6696371109224377629L;
	private int    event_number = 0;
	private int    type = -1;
    private long   time_stamp = 0;
    private String text = null;
    private boolean send_text = false;
    private boolean silent = false;
    
    // Types
    public static final String[] typeNames =
        {""            ,"Details"           ,"Injuries"            ,"Weather",
         "Lineups"     ,"Umpires"           ,"Boxscore"            ,"TV",
         "Notices"     ,"Line-Score"        ,"Half-Time Stats"     ,"Situational Update",
         "Analysis"    ,"Half-Lineup"       };
    /**
     * Code "H" appears twice, at index 10 and index 13. codeToLabel stops at the first match, so
     * "H" always yields "Half-Time Stats" and never "Half-Lineup".
     */
    public static final String[] typeCodes = 
        {""            ,"D"                ,"I"                    ,"W",
         "L"           ,"U"                ,"B"                    ,"T",
         "N"           ,"S"                ,"H"                    ,"P",
         "A"           ,"H"                };
    /**
     * Holds one value per index of typeNames; indexes 0 and 9 to 12 hold -1.
     */
    public static final int[] typeOrders = 
        { -1           ,0                  ,1                      ,2,
          0            ,1                  ,2                      ,3,
          3            ,-1                 ,-1                     ,-1,
         -1            ,0                  };
    /**
     * Each row lists indexes into the parallel arrays above. Row 0 is Details, Injuries, Weather
     * and TV; row 1 is Lineups, Umpires, Boxscore and Notices.
     */
    public static final int[][] typeGroups = 
        { {1, 2, 3, 7},
          {4, 5, 6, 8}};
    
    public Event_Details() {}
    
	@Override
	public StringBuffer appendXml(boolean pretty) {
		
		// The event_number, type and time_stamp attributes are written on every call. The text and
		// silent attributes are written only when their conditions below hold.
		StringBuffer out =  new StringBuffer("<Event_Details event_number=\"")
		    .append(event_number).append("\"");
		
		out.append(" type=\"").append(type).append("\"");
		out.append(" time_stamp=\"").append(time_stamp).append("\"");
		
		// Text is written only when send_text is set. When "Ldata" occurs after position 0, the 8
		// characters from that match onward are skipped, and the one character before the next
		// "</td>" is dropped. Tags are stripped before '&' is escaped, and the last replace turns
		// an input "&amp;" back into a single escape.
		if( send_text && text != null ) {
		    int idx = text.indexOf("Ldata");
		    String s = text;
		    if( idx > 0 ) {
		        s = text.substring(idx + 8);
		        int end = s.indexOf("</td>");
		        // When "</td>" is absent (-1) or sits at position 0 of the cut string, the string
		        // is left untrimmed.
		        if( end > 0 )
		            s = s.substring(0, end - 1);
		    }
		    
		    // Translate text into XML compliant text
		    s = s.replaceAll("\"", "'").replaceAll("\n", "|").replaceAll("<[^>]*>","")
		        .replaceAll("<","").replaceAll(">","").replaceAll("&","&amp;").replaceAll("&amp;amp;", "&amp;");
		    
			// By this point s is already escaped. For example, "Q&A", a newline and "next" become
			// "Q&amp;A|next", and an input "&amp;" ends as "&amp;" rather than "&amp;amp;".
			out.append(" ").append("send_text=\"true\"");
			out.append(" ").append("text=\"").append(s).append("\"");
		}
		
		// A false silent flag writes no attribute at all, so readers must treat a missing
		// attribute as false.
		if( silent )
		    out.append(" ").append("silent=\"true\"");
		
		out.append("/>\n");
		return( out );
	}

	public void parse( String line ) {
		// The -1 limit keeps trailing empty fields, so "1~2~3~~~" still gives the six fields read
		// below. A line with fewer than six fields throws ArrayIndexOutOfBoundsException.
		String[] fields = line.split("~",-1);
		
		event_number            = Utils.parseIntSafe(fields[0]);
		type                    = Utils.parseIntSafe(fields[1]);
		time_stamp              = Utils.parseLongSafe(fields[2]);
		send_text               = this.isTrueText(fields[3]);
		text                    = this.nullIfEmpty(fields[4]);
		silent                  = this.isTrueText(fields[5]);
	}
	
	/**
	 * A null code throws NullPointerException at the first equals call.
	 */
	public String codeToLabel( String code ) {
	    for( int i=0; i < Event_Details.typeCodes.length; i++ ) {
	        if( code.equals(Event_Details.typeCodes[i]) ) {
	            // With send_text set, every code except "L" gets ": " and the text appended. For
	            // example, "W" with text "Rain" gives "Weather: Rain", and a null text gives
	            // "Weather: null".
	            if( this.send_text && !code.equals("L"))
	                return( Event_Details.typeNames[i] + ": " + this.text);
	            else
	                return( Event_Details.typeNames[i]);
	        }
	    }
	    // These codes are checked only after the table search, and any other code returns null.
	    if( code.equals("R"))
	        return("Revised Lineup");
	    else if( code.equals("G"))
            return("Goalies");
	    else if( code.equals("O"))
            return("Officials");
        else
            return(null);
	}

 	public int getEventNumber() {
		return event_number;
	}
	public void setEventNumber(int event_number) {
		this.event_number = event_number;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public long getTimeStamp() {
		return time_stamp;
	}
	public void setTimeStamp(long time_stamp) {
		this.time_stamp = time_stamp;
	}
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    /**
     * The parameter named text sets the send_text flag only; the text itself is left unchanged.
     */
    public void setSendText(boolean text) {
        this.send_text = text;
    }
    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}

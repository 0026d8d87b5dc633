/*
 * Holds one stat link for an event: an event number, a type, a URL and a numeric time stamp. parse
 * reads these from four '~'-separated fields, and appendXml writes them out as one Event_Stat
 * element.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

public class Event_Stat extends Node {
	private static final long serialVersionUID = 8407008149604134831L;
	private int    event_number = 0;
	/**
	 * Has no initializer, so it reads as 0 until it is parsed or set.
	 */
	private int    type;
	private String url;
    private long   time_stamp = 0;
    
    public Event_Stat() {}
    
	@Override
	public StringBuffer appendXml(boolean pretty) {
		
		// The trailing space here plus the leading space of the next attribute puts two spaces
		// before event_number, which XML accepts.
		StringBuffer out =  new StringBuffer("<Event_Stat ");
		out.append(" event_number=\"").append(event_number).append("\"");
		out.append(" type=\"").append(type).append("\"");
        // A null url is written as empty; XML special characters are escaped.
        String safeUrl = (url == null) ? "" : url.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        // Inside safeUrl, '&' is replaced first so the '&' of the entities added afterwards is not
        // escaped again. For example, "a&b<c" becomes "a&amp;b&lt;c".
        out.append(" url=\"").append(safeUrl).append("\"");
        out.append(" time_stamp=\"").append(time_stamp).append("\"");
		
		out.append(" />\n");
		return( out );
	}
	
	public void parse( String line ) {
		// The line needs at least four fields; fewer throws ArrayIndexOutOfBoundsException.
		String[] fields = line.split("~",-1);
		
		event_number            = Utils.parseIntSafe(fields[0]);
		type                    = Utils.parseIntSafe(fields[1]);
		url                     = this.nullIfEmpty(fields[2]);
		time_stamp              = Utils.parseLongSafe(fields[3]);	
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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public long getTimeStamp() {
		return time_stamp;
	}
	public void setTimeStamp(long time_stamp) {
		this.time_stamp = time_stamp;
	}
}

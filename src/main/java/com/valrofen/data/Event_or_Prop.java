/*
 * Wraps either an Event or a Prop so that either one can stand where a Node is expected; appendXml
 * passes the call to whichever is held. The event is checked first, and with neither set the
 * result is an empty buffer.
 */
package com.valrofen.data;

public class Event_or_Prop extends Node {
	private static final long serialVersionUID = -6204195626549840430L;

	public Event_or_Prop(Event event) {
		super();
		setEvent(event);
	}
	public Event_or_Prop(Prop prop) {
		super();
		setProp(prop);
	}

	private Event event = null;
	private Prop prop = null;
	@Override
	public StringBuffer appendXml(boolean recurse) {
		if (getEvent() != null)
			return getEvent().appendXml(recurse);
		else if (getProp() != null)
			return getProp().appendXml(recurse);
		return new StringBuffer();
	}
	public Event getEvent() { return event; }
	public void setEvent(Event event) { this.event = event; }
	public Prop getProp() { return prop; }
	public void setProp(Prop prop) { this.prop = prop; }
}

/*
 * Represents one proposition and its items, filled from a '~'-separated record or through setters,
 * and written out as a Prop XML element. It keeps links to its parent Event and Group and an
 * ordered map of Prop_Item children keyed by Integer. appendXml writes the prop's own attributes
 * and, when asked, each child's XML in ascending key order. The started and final flags are held
 * here but are part of neither the record nor the XML.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListMap;

public class Prop extends Node {
    private static final long serialVersionUID = -8896318917192774557L;

    private int id;
    /**
     * Number and open number start at 0 until parseFields or a setter supplies them.
     */
    private int number = 0;
    private int open_number = 0;
    private String description = null;
    private int event_number = 0;
    private boolean prop_final = false;
    private boolean prop_started = false;

    // parent nodes
    private Event event = null;
    private Group group = null;

    /**
     * appendXml iterates this concurrent sorted map in ascending key order, and the iteration does
     * not throw if items are added meanwhile.
     */
    private final ConcurrentSkipListMap<Integer,Prop_Item> prop_items = new ConcurrentSkipListMap<>();

    //===================================================
    //	appendXml
    //===================================================
    @Override
    public StringBuffer appendXml(boolean body) {
        // The body flag decides whether child items are included; buildXml passes true.
        StringBuffer buf = new StringBuffer("<Prop");

        buf.append(" number=\"").append(number).append("\"");
        // The open number is written under the attribute ORN.
        buf.append(" ORN=\"").append(open_number).append("\"");
        buf.append(" event_number=\"").append(event_number).append("\"");
        // A bare '&' becomes "&amp;" and the second pass turns "&amp;amp;" back into "&amp;", so
        // already escaped text is not doubled: "A & B" and "A &amp; B" both end as "A &amp; B".
        if (description != null)
            buf.append(" description=\"").append(description.replaceAll("&", "&amp;").replaceAll("&amp;amp;", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append("\"");
        // When description is null the attribute is left out entirely. Quotes and '<' are replaced
        // after the ampersand passes, so the entities they produce keep a single '&'.
        buf.append(">\n");

        if (body) {
            // Each child's XML is produced with the same body flag.
            Collection pis = prop_items.values();
            for (Iterator it = pis.iterator(); it.hasNext(); ) {
                Prop_Item pi = (Prop_Item) it.next();
                buf.append(pi.appendXml(body));
            }
        }

        buf.append("</Prop>\n");

        return buf;
    }

    //===================================================
    //	parseFields
    //===================================================
    public void parseFields(String buf) {
        // The -1 limit keeps trailing empty fields, so a record ending in "~" still has four
        // values. The fields are number, open number, event number and description, in that order,
        // and any further fields are ignored. A record with fewer than four fields throws
        // ArrayIndexOutOfBoundsException. For example, "12~10~5~" splits into "12", "10", "5" and
        // "", so description becomes null.
        String[] values = buf.split("~", -1);
        number = Utils.parseIntSafe(values[0]);
        open_number = Utils.parseIntSafe(values[1]);
        event_number = Utils.parseIntSafe(values[2]);
        description = nullIfEmpty(values[3]);
    }

    //===================================================
    //	getNumber
    //===================================================
    public int getNumber() {
        return number;
    }

    //===================================================
    //	setNumber
    //===================================================
    public void setNumber(int number) {
        this.number = number;
    }

    //===================================================
    //	getOpenNumber
    //===================================================
    public int getOpenNumber() {
        return open_number;
    }

    //===================================================
    //	setOpenNumber
    //===================================================
    public void setOpenNumber(int open_number) {
        this.open_number = open_number;
    }

    //===================================================
    //	getDescription
    //===================================================
    public String getDescription() {
        return description;
    }

    //===================================================
    //	setDescription
    //===================================================
    public void setDescription(String description) {
        this.description = description;
    }

    //===================================================
    //	getEventNumber
    //===================================================
    public int getEventNumber() {
        return event_number;
    }

    //===================================================
    //	setEventNumber
    //===================================================
    public void setEventNumber(int event_number) {
        this.event_number = event_number;
    }

    //===================================================
    //	getPropItems
    //===================================================
    public ConcurrentSkipListMap<Integer,Prop_Item> getPropItems() {
        // Returns the live map, so callers add or remove items directly on it.
        return prop_items;
    }

    //===================================================
    //	getEvent
    //===================================================
    public Event getEvent() {
        return event;
    }

    //===================================================
    //	setEvent
    //===================================================
    public void setEvent(Event e) {
        // Sets the parent link only; this prop is not added to the event here.
        event = e;
    }

    //===================================================
    //	getGroup
    //===================================================
    public Group getGroup() {
        return group;
    }

    //===================================================
    //	setGroup
    //===================================================
    public void setGroup(Group group) {
        this.group = group;
    }

    //===================================================
    //	isPropFinal
    //===================================================
    public boolean isPropFinal() {
        return prop_final;
    }

    //===================================================
    //	setPropFinal
    //===================================================
    public void setPropFinal(boolean prop_final) {
        // Stores the flag only; nothing in this class reacts to the change.
        this.prop_final = prop_final;
    }

    //===================================================
    //	isPropStarted
    //===================================================
    public boolean isPropStarted() {
        return prop_started;
    }

    //===================================================
    //	setPropStarted
    //===================================================
    public void setPropStarted(boolean prop_started) {
        this.prop_started = prop_started;
    }
}

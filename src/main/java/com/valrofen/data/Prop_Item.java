package com.valrofen.data;

import com.valrofen.util.Utils;

import java.util.Date;
import java.util.concurrent.ConcurrentSkipListMap;

/** This class wraps a Prop_Item
 *
 */
public class Prop_Item extends Node {

    /** The serial version */
    private static final long serialVersionUID = -2712942320428704119L;
        /** The id*/
    private int id;
        /** The number*/
    private int number;
        /** The open number*/
    private int open_number;
    /** The prop Number*/
    private int prop_number;
    /** The Team ID*/
    private int team_id = -1;
    /** The covers_Id*/
    private int covers_id = -1;
    /** The name */
    private String name;
    /** The abbr */
    private String abbr;
    /** The score */
    private String score;
    /** The status */
    private String status;
    /** The record */
    private String record;
    /** The ranking */
    private String ranking;
    /** The Time stamp */
    private Date time_stamp;
    /** The Prop */
    private Prop prop;
    /** The lines */
    private final ConcurrentSkipListMap lines = new ConcurrentSkipListMap();

//     returns buffer containing representation of this Prop_Item in XML

    @Override
    public StringBuffer appendXml(boolean deep) {
        StringBuffer buffer = new StringBuffer("<Prop_Item");
        buffer.append(" number=\"").append(this.number).append("\"");
        buffer.append(" ORN=\"").append(this.open_number).append("\"");
        buffer.append(" prop_number=\"").append(this.prop_number).append("\"");
        // Every ampersand is escaped, then a doubled escape is collapsed, so an already escaped
        // name is not escaped twice. "A & B" and "A &amp; B" both come out as "A &amp; B". A null
        // name or abbr gives an empty attribute.
        buffer.append(" name=\"").append((name != null) ? name.replaceAll("&","&amp;").replaceAll("&amp;amp;","&amp;") : "").append("\"");
        buffer.append(" abbr=\"").append((abbr != null) ? abbr.replaceAll("&","&amp;").replaceAll("&amp;amp;","&amp;") : "").append("\"");
        // The ids default to -1 and only positive ids are written, so both 0 and an unset id are
        // left out.
        if (team_id > 0) {
            buffer.append(" team_id=\"").append(team_id).append("\"");
        }
        if (covers_id > 0) {
            buffer.append(" covers_id=\"").append(covers_id).append("\"");
        }
        // Null text fields and a null time stamp are left out of the XML entirely.
        if (score != null) {
            buffer.append(" score=\"").append(Event_Team.escapeAttrText(score)).append("\"");
        }
        if (status != null) {
            buffer.append(" status=\"").append(Event_Team.escapeAttrText(status)).append("\"");
        }
        if (record != null) {
            buffer.append(" record=\"").append(Event_Team.escapeAttrText(record)).append("\"");
        }
        if (ranking != null) {
            buffer.append(" ranking=\"").append(Event_Team.escapeAttrText(ranking)).append("\"");
        }
        if (time_stamp != null) {
            buffer.append(" time_stamp=\"").append(Utils.formatDateTime(time_stamp)).append("\"");
        }
        buffer.append(" />\n");
        return buffer;
    }

    /** This method parses a tilde-delimited Prop Item
     *  INPUT - String s - the tilde-delimited record
     */
    public void parse(String s) {
        // split the fields
        String[] res = s.split("~", -1);
        // Fields are read from index 0 in fixed order with no base line fields, so the record
        // needs at least 12 fields. name and abbr are stored as given, so an empty field stays an
        // empty string.
        int cnt = 0;
        // now parse each field
        this.number = Utils.parseIntSafe(res[cnt++]);
        open_number = Utils.parseIntSafe(res[cnt++]);
        this.prop_number = Utils.parseIntSafe(res[cnt++]);
        this.name = res[cnt++];
        this.abbr = res[cnt++];
        this.team_id = Utils.parseIntSafe(res[cnt++]);
        this.covers_id = Utils.parseIntSafe(res[cnt++]);
        this.score = nullIfEmpty(res[cnt++]);
        this.status = nullIfEmpty(res[cnt++]);
        this.record = nullIfEmpty(res[cnt++]);
        this.ranking = nullIfEmpty(res[cnt++]);
        String time = res[cnt++];
        // An empty time field leaves time_stamp null; any other text goes to the offset-aware
        // parser.
        time_stamp = (time.length() == 0) ? null : Utils.parseDateTimeWithOffset(time);
    }

    /** Return the PropItem Number
     * @return int
     *
     */
    public int getNumber() {
        return this.number;
    }

    /** Set the Number.
     *
     * @param number
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Return the PropItem Open Number
     * @return int
     *
     */
    public int getOpenNumber() {
        return this.open_number;
    }

    /** Set the Open Number.
     *
     * @param ORN - the Prop Item Open Number
     */
    public void setOpenNumber(int ORN) {
        this.open_number = ORN;
    }

    /**
     * Return the Parent Prop Number
     * @return int
     *
     */
    public int getPropNumber() {
        return this.prop_number;
    }

    /** Set the prop_item prop_number.
     *
     * @param prop_number  - the Prop Number
     */
    public void setPropNumber(int prop_number) {
        this.prop_number = prop_number;
    }

    /** Set the team_id.
     *  @param team_id - the team ID
     *
     */
    public void setTeamId(int team_id) {
        this.team_id = team_id;
    }

    /** Set the covers_id.
     *  @param coversId - the CoversID
     */
    public void setCoversId(int coversId) {
        this.covers_id = coversId;
    }

    /** Return the PropItem Name.
     * 
     * @return String the Prop Item name
     * 
     */
    public String getName() {
        return this.name;
    }

    /** Set the PropItem Name.
     *
     * @param name the prop item name
     */
    public void setName(String name) {
        this.name = name;
    }

    /** Set the PropItem abbreviated Name.
     * @param name the prop item abbreviated name
     *
     */
    public void setAbbr(String name) {
        this.abbr = name;
    }

    /** Return the Score of the PropItem
     *
     * @return String the Prop Item Score
     *
     */
    public String getScore() {
        return this.score;
    }

    /** Set the PropItem Score
     *
     * @param score the Score of the Prop Item
     */
    public void setScore(String score) {
        this.score = score;
    }

    /** Return the PropItem Status
     *
     * @return String the Prop Item Status
     */
    public String getStatus() {
        return this.status;
    }

    /** Set the PropItem Status.
     *
     * @param status - the Prop Item Status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /** Return the Parent Prop
     *
     * @return Prop
     *
     */
    public Prop getProp() {
        return this.prop;
    }

    /** Set the parent prop Prop.
     *
      * @param prop - the Parent Prop
     */
    public void setProp(Prop prop) {
        this.prop = prop;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it changes this item.
     */
    public Date getTimeStamp() {
        return this.time_stamp;
    }

    /**
     * Keeps the caller's Date object, not a copy.
     */
    public void setTimeStamp(Date ts) {
        this.time_stamp = ts;
    }

    public String getRecord() {
        return this.record;
    }

    public void setRecord(String rec) {
        this.record = rec;
    }

    public String getRanking() {
        return this.ranking;
    }

    public void setRanking(String rank) {
        this.ranking = rank;
    }
}

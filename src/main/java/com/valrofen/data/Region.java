package com.valrofen.data;

import com.valrofen.util.Utils;

/** This class defines a Region Class.
 * 
 */
public class Region extends Node {

    /** The serial version */
    private static final long serialVersionUID = 5833707490470484186L;
    /** The default count */
    public static int DEFAULT_COUNT = 6;
    /** The Region ID */
    private int id;
    /** The Region Name */
    private String name;
    /** Reference to the Leagues ID */
    private int league_id;
    /** The ordering value */
    private int ordering;
    /** The current Schedule settings */
    private Schedule schedule;

//     returns buffer containing representation of this Region in XML

    @Override
    public StringBuffer appendXml(boolean deep) {
        // A null name is written as the text null, since StringBuffer appends null that way.
        // schedule is not written.
        StringBuffer buffer = new StringBuffer("<Region") ;
        buffer.append(" id=\"").append(id).append("\"");
        buffer.append(" name=\"").append(Utils.escapeXml(this.name)).append("\"");
        buffer.append(" league_id=\"").append(this.league_id).append("\"");
        buffer.append(" ordering=\"").append(this.ordering).append("\"");
        buffer.append(" />\n");
        return buffer;
     }


    /** This method parses a tilde-delimited Region record
     *  INPUT - String json - the tilde-delimited record
     */

    public void parse(String json) {
        // Despite the parameter name the input is tilde-delimited, with id, name, league_id and
        // ordering from index 0. Fewer than 4 fields throw ArrayIndexOutOfBoundsException.
        String[] res = json.split("~", -1);
        this.id = Utils.parseIntSafe(res[0]);
        this.name = nullIfEmpty(res[1]);
        this.league_id = Utils.parseIntSafe(res[2]);
        this.ordering = Utils.parseIntSafe(res[3]);
    }

    /**
     * Two regions are equal when their ids match; name, league_id, ordering and schedule are
     * ignored.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof Region) {
            return (this.id == ((Region)obj).id);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // Uses only id, to stay consistent with equals; id 7 hashes to 61 * 5 + 7 = 312.
        int hash = 5;
        hash = 61 * hash + this.id;
        return hash;
    }

    /** Return the Region id.
     * @return int
     * 
     */
    public int getId() {
        return this.id;
    }

    /** Set the id.
     * @param id - the id
     *  
     */
    public void setId(int id) {
        this.id = id;
    }

    /** Return the Name of this Region.
     * @return String - the name
     * 
     */
    public String getName() {
        return name;
    }

    /** Set the Name.
     * @param name - the name
     *  
     */
    public void setName(String name) {
        this.name = name;
    }

    /** Return the league_id of this Region.
     * @return int - the league_id
     * 
     */
    public int getLeagueId() {
        return this.league_id;
    }

    /** Set the league_id.
     * @param league_id - the league_id
     * 
     */
    public void setLeagueId(int league_id) {
        this.league_id = league_id;
    }

    /** Return the ordering value for this Region.
     * @return int - the ordering
     * 
     */
    public int getOrdering() {
        return ordering;
    }

    /** Set the ordering.
     * @param ordering - the Region ordering
     *  
     */
    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    /** Set the schedule.
     * @param schedule - the Schedule
     *  
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }
}

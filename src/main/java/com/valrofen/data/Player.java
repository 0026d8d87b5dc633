/*
 * Holds one player's identity and status for an event: ids, names, handedness, position, whether
 * the player is scheduled, and a link to the Event_Team the player belongs to. Handedness is kept
 * as a nullable Boolean, so an unset value stays distinct inside the class, while isLeftHanded
 * reports it as false.
 */
package com.valrofen.data;

import java.io.Serializable;

public class Player implements Serializable {
    private static final long serialVersionUID = -5163710635310010222L;

    private int team_player_position_id = 0;
    private int covers_id = 0;
    private String last_name = null;
    private String first_name = null;
    private String display_name = null;
    /**
     * Stays null until setLeftHanded is called; no setter returns it to null.
     */
    private Boolean left_handed = null;
    private int position = 0;
    /**
     * Starts true, so a new player counts as scheduled until setScheduled(false) is called.
     */
    private boolean scheduled = true; // is this player scheduled for the event.
    private Event_Team event_team = null;

    //===================================================
    //	getCoversId
    //===================================================
    public int getCoversId() {
        return covers_id;
    }

    //===================================================
    //	setCoversId
    //===================================================
    public void setCoversId(int covers_id) {
        this.covers_id = covers_id;
    }

    //===================================================
    //	getDisplayName
    //===================================================
    public String getDisplayName() {
        return display_name;
    }

    //===================================================
    //	setDisplayName
    //===================================================
    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    //===================================================
    //	isLeftHanded
    //===================================================
    public boolean isLeftHanded() {
        // An unset value reads as false, so callers cannot tell unknown from right-handed through
        // this method.
        return left_handed == null ? false : left_handed;
    }

    //===================================================
    //	setLeftHanded
    //===================================================
    public void setLeftHanded(boolean left_handed) {
        this.left_handed = left_handed;
    }

    //===================================================
    //	isScheduled
    //===================================================
    public boolean isScheduled() {
        return scheduled;
    }

    //===================================================
    //	setScheduled
    //===================================================
    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    //===================================================
    //	setEventTeam
    //===================================================
    public void setEventTeam(Event_Team event_team) {
        // Sets the back-reference only; the Event_Team is not told about this player here.
        this.event_team = event_team;
    }
}

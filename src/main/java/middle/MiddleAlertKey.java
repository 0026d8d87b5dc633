/*
 * Identifies one middle-alert setting by sport id, league id, line type and alert type. It gives
 * keys a natural order plus matching equals and hashCode, so they work in both sorted and hashed
 * collections. toString looks the sport or league up in Main.gridModel.schedule to build a
 * readable label.
 */
package middle;

import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Sport;

import zentavan.Main;

/**
 * Key of a middle-alert setting: sport or league, line type and alert type.
 *
 */
public class MiddleAlertKey implements Comparable {

    public int sportId;
    public int leagueId;
    public Line_Type lineType;
    public Type alertType;

    /**
     * Default key: line type GAME, both ids -1, and alertType left null.
     */
    public MiddleAlertKey() {
        lineType = Line_Type.GAME;
        sportId = -1;
        leagueId = -1;
    }

    public MiddleAlertKey(int sportId, int leagueId, Line_Type lineType, Type alertType) {
        this.sportId = sportId;
        this.leagueId = leagueId;
        this.lineType = lineType;
        this.alertType = alertType;
    }

    @Override
    public String toString() {
        String s = "";
        // A positive sportId shows the sport's abbreviation, and otherwise the league id is looked
        // up. An unknown league leaves the abbreviation empty, so the label starts "() ".
        // TEAM_TOTAL is shown as "In-game".
        if (sportId > 0) {
            Sport sp = (Sport) Main.gridModel.schedule.getSports().get(sportId);
            s = sp.getAbbr();
        } else {
            League l = (League) Main.gridModel.schedule.getLeagues().get(leagueId);
            if (l == null) {
                System.out.println("Unknown league in middle-alert setup.");
            } else {
                s = l.getAbbr();
            }
        }
        s = "(" + s + ") " + ((lineType == Line_Type.TEAM_TOTAL) ? "In-game" : lineType) + "/" + alertType;
        return s;
    }

    @Override
    public int compareTo(Object o) {
        // Keys are ordered by sport id, then league id, then line type and alert type by enum
        // ordinal. A null argument sorts before this key.
        if (o == null) {
            return 1;
        }
        MiddleAlertKey k = (MiddleAlertKey) o;
        if (sportId < k.sportId) {
            return -1;
        }
        if (sportId > k.sportId) {
            return 1;
        }
        if (leagueId < k.leagueId) {
            return -1;
        }
        if (leagueId > k.leagueId) {
            return 1;
        }
        if (lineType.ordinal() < k.lineType.ordinal()) {
            return -1;
        }
        if (lineType.ordinal() > k.lineType.ordinal()) {
            return 1;
        }
        if (alertType.ordinal() < k.alertType.ordinal()) {
            return -1;
        }
        if (alertType.ordinal() > k.alertType.ordinal()) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final MiddleAlertKey other = (MiddleAlertKey) o;
        // Equality is defined through compareTo, so two keys are equal exactly when all four
        // fields match. hashCode mixes the same four fields, so equal keys always get equal
        // hashes.
        if (this.compareTo(other) == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + this.sportId;
        hash = 97 * hash + this.leagueId;
        hash = 97 * hash + (this.lineType != null ? this.lineType.hashCode() : 0);
        hash = 97 * hash + (this.alertType != null ? this.alertType.hashCode() : 0);
        return hash;
    }

    /**
     * Kind of line a middle alert is about.
     */
    public enum Type {

        /**
         * compareTo uses these constants' ordinals, so their order here sets the sort order of
         * keys.
         */
        POINTSPREAD, MONEYLINE, TOTAL

    }
}

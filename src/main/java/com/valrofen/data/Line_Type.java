/*
 * Names the kinds of betting line (game, halves, quarters, team total, Alt RL) and converts
 * between them and text. toString gives a display label, and parseLineType accepts that label, the
 * constant name or a short code. Any label written by toString reads back to the same constant,
 * except UNUSED, whose empty label parses as GAME.
 */
package com.valrofen.data;

import java.io.Serializable;

public enum Line_Type implements Serializable {
    GAME,
    FIRST_HALF,
    SECOND_HALF,
    TEAM_TOTAL,
    ALT_RL,
    FIRST_QUARTER,
    SECOND_QUARTER,
    THIRD_QUARTER,
    FOURTH_QUARTER,
    UNUSED;

    private static final long serialVersionUID = 1000001L;

    @Override
    public String toString()
    {
        // UNUSED falls to the default branch and shows as an empty string.
        switch (this) {
            case GAME:
                return "Game";
            case FIRST_HALF:
                return "1st Half";
            case SECOND_HALF:
                return "2nd Half";
            case TEAM_TOTAL:
                return "Team-total";
            case ALT_RL:
                return "Alt RL";
            case FIRST_QUARTER:
                return "1st Quarter";
            case SECOND_QUARTER:
                return "2nd Quarter";
            case THIRD_QUARTER:
                return "3rd Quarter";
            case FOURTH_QUARTER:
                return "4th Quarter";
            default:
                return "";
        }
    }

    public static Line_Type parseLineType(String line_type)
    {
        // Matching is exact and case-sensitive, so "game" or "1h" fall to the default. A null
        // argument makes the string switch throw NullPointerException.
        switch (line_type) {
            case "GAME":
            case "Game":
            case "FG":
                return Line_Type.GAME;

            case "FIRST_HALF":
            case "1st Half":
            case "1H":
                return Line_Type.FIRST_HALF;

            case "SECOND_HALF":
            case "2nd Half":
            case "2H":
                return Line_Type.SECOND_HALF;

            case "TEAM_TOTAL":
            case "Team-total":
            case "TT":
                return Line_Type.TEAM_TOTAL;

            case "ALT_RL":
            case "Alt RL":
                return Line_Type.ALT_RL;

            case "FIRST_QUARTER":
            case "1st Quarter":
            case "1Q":
                return Line_Type.FIRST_QUARTER;

            case "SECOND_QUARTER":
            case "2nd Quarter":
            case "2Q":
                return Line_Type.SECOND_QUARTER;

            case "THIRD_QUARTER":
            case "3rd Quarter":
            case "3Q":
                return Line_Type.THIRD_QUARTER;

            case "FOURTH_QUARTER":
            case "4th Quarter":
            case "4Q":
                return Line_Type.FOURTH_QUARTER;

            // Any unknown text, including the empty label of UNUSED, maps to GAME rather than
            // failing, so a bad value is read silently as GAME.
            default:
                return Line_Type.GAME;
        }
    }

}

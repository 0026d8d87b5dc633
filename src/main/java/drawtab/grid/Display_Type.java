/*
 * Display modes; LineKey sorts keys by their declaration order.
 */
package drawtab.grid;

public enum Display_Type {
        DEFAULT, SIDES_ONLY, TOTALS_ONLY, ML_RL_PL_GL, TEAM_TOTALS,
            AWAY_TEAM_TOTALS, HOME_TEAM_TOTALS, POINTSPREADS, MONEYLINES;
    }

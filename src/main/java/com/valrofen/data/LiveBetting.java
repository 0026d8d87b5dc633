/*
 * Fixed table of in-game betting categories, each with a numeric id, display name and
 * abbreviation, plus lookup by id. getById fills the byId map from the all array on first use, and
 * later reads go straight to the map.
 */
package com.valrofen.data;

import java.io.Serializable;
import java.util.TreeMap;

public class LiveBetting implements Serializable {

    /**
     * The ids are neither in array order nor contiguous (18 and 884 appear among 0 to 9), so the
     * array index cannot stand in for the id.
     */
    public static final LiveBetting[] all = {
            new LiveBetting(0, "In-Game", "LB"),
            new LiveBetting(1, "NFL In-Game", "NFLLB"),
            new LiveBetting(2, "CFB In-Game", "CFBLB"),
            new LiveBetting(18, "CFL In-Game", "CFLLB"),
            new LiveBetting(3, "NBA In-Game", "NBALB"),
            new LiveBetting(884, "NBA Summer League In-Game", "NBASLLB"),
            new LiveBetting(4, "CBK In-Game", "CBKLB"),
            new LiveBetting(8, "WNBA In-Game", "WNBALB"),
            new LiveBetting(5, "MLB In-Game", "MLBLB"),
            new LiveBetting(7, "NHL In-Game", "NHLLB"),
            new LiveBetting(9, "Soccer In-Game", "SL")
    };
    private static final TreeMap byId = new TreeMap();

    private static final long serialVersionUID = 8664608881392271669L;

    private int id;
    private String name;
    private String abbr;

    public LiveBetting(int id, String name, String abbr) {
        this.id = id;
        this.name = name;
        this.abbr = abbr;
    }

    @Override
    public String toString() {
        return name;
    }

    public static LiveBetting getById(int id) {
        if (byId.isEmpty()) {
            for (LiveBetting liveBetting : all) {
                byId.put(liveBetting.id, liveBetting);
            }
        }

        // Returns null for an id not in the table.
        return (LiveBetting) byId.get(id);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}

package steam;

import com.valrofen.data.League;

/**
 * League paired with an int position.
 */
class LeagueEntry {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Reference for league entry.
     */
    League league;

    /**
     * Position of the entry.
     */
    int position;

    /**
     * Constructor.
     * @param Owner owner instance
     * @param l League of the entry.
     * @param p Position of the entry.
     */
    public LeagueEntry(final SteamPlayNotice Owner, final League l, final int p) {
        owner = Owner;
        league = l;
        position = p;
    }

    /**
     * String formatter.
     * @return League name.
     */
    @Override
    public String toString() {
        // The display text is the league name, so league must be set before the entry is rendered
        // or printed.
        return league.getName();
    }
}

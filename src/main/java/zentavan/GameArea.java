/*
 * Holds the screen x range of one game and provides two binary searches that map an x coordinate
 * to the game or column area under it. Both searches need their arrays sorted by ascending x, with
 * no overlapping ranges. findColumnArea copies the column areas out of the SportFrame under its
 * lock before searching. Both ends of a range count as inside it.
 */
package zentavan;

import drawtab.SportFrame;
import drawtab.ScrollDataBounds;

/** An entry in an array used to map the x positions of the games for mouse events */
public class GameArea
{
    public GameArea(int gameIndex, int startX, int endX)
    {
        this.gameIndex = gameIndex;
        this.startX = startX;
        this.endX = endX;
    }

    /** Lookup the column area info given an X coord, null if none is found */
    public static ScrollDataBounds findColumnArea(SportFrame sportFrame, int xPos)
    {
        int first = 0;
        int previous = 0;
        ScrollDataBounds sdb = null;
        int nextCheck;
        int last;
        ScrollDataBounds[] column_areas_to_search = null;

        // The copy is taken under the lock so the search runs on a stable array even while other
        // threads update the map.
        synchronized(SportFrame.game_areas_lock)
        {
            column_areas_to_search = new ScrollDataBounds[sportFrame.column_area_by_location.size()];
            sportFrame.column_area_by_location.values().toArray(column_areas_to_search);
        }
        last = column_areas_to_search.length;
        nextCheck = last / 2;
        previous = last;

        // The loop stops on a hit, or when the next index equals the one just checked and the
        // range cannot narrow further. An empty array gives 0 for both, so the loop is skipped and
        // null is returned.
        while(nextCheck != previous)
        {
            ScrollDataBounds candidate = column_areas_to_search[nextCheck];
            if(xPos >= candidate.bounds.x && xPos <= candidate.bounds.x + candidate.bounds.width)
            {
                sdb = candidate;
                break;
            }
            previous = nextCheck;
            if(xPos < candidate.bounds.x)
            {
                last = nextCheck;
                nextCheck = ((nextCheck - first) / 2) + first;
            }
            else
            {
                first = nextCheck;
                nextCheck = ((last - nextCheck) / 2) + nextCheck;
            }
        }
        return sdb;
    }

    /** check which game is under the cursor */
    public static int findGameIndex(SportFrame sport_frame, int mousePosition)
    {
        int ret = 0;
        int first = 0;
        int previous = 0;
        GameArea[] game_areas = sport_frame.game_areas;
        int number_of_game_areas = sport_frame.number_of_game_areas;
        int last = number_of_game_areas;
        // Example with four areas 0-9, 10-19, 20-29 and 30-39: x 5 checks index 2, then 1, then 0,
        // and returns that game. For x 45 the search checks 2 then 3; the next index stays 3 and
        // the search stops.
        int nextCheck = number_of_game_areas / 2;
        previous = last;
        GameArea game_area = null;

        while(nextCheck != previous)
        {
            game_area =  game_areas[nextCheck];
            if(mousePosition >= game_area.startX && mousePosition <= game_area.endX)
            {
                ret = game_area.gameIndex;
                break;
            }
            previous = nextCheck;
            if(mousePosition < game_area.startX)
            {
                last = nextCheck;
                nextCheck = ((nextCheck - first) / 2) + first;
            }
            else
            {
                first = nextCheck;
                nextCheck = ((last - nextCheck) / 2) + nextCheck;
            }
        }
        // 0 is returned when no area contains the position, the same value as a real game index 0.
        return ret;
    }

    /**
     * Inclusive start and end x, in the same coordinates the searches receive.
     */
    int gameIndex;
    int startX;
    int endX;
}

package linehistory;

import java.util.TreeMap;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Score;

/**
 * One archived game held for printing: the event, its score, the team scores, the event lines
 * and the team lines, as SchedulePrinter.process_game takes them.
 */
public class ArchivedGame {

    public Event event;
    public Event_Score score;
    public TreeMap teamScores;
    public TreeMap lines;
    public TreeMap teamLines;

    public ArchivedGame(Event event, Event_Score score, TreeMap teamScores, TreeMap lines, TreeMap teamLines) {
        this.event = event;
        this.score = score;
        this.teamScores = teamScores;
        this.lines = lines;
        this.teamLines = teamLines;
    }
}

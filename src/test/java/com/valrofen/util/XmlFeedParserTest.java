/*
 * Drives XmlFeedParser.parseDocument over small feed documents through Recorder, a subclass that
 * keeps what reaches applyLineChange and ignores the other apply callbacks. One test checks that a
 * Changes element gathers its team lines and event line into a single call. Another checks that a
 * second Event_Line in a change throws before that call. The others check that an empty
 * ArchivedLines keeps earlier steam plays, and that RemoveEvent deletes an event, its teams and
 * its lines from a schedule given through setSchedule.
 */
package com.valrofen.util;

import static org.junit.jupiter.api.Assertions.*;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Score;
import com.valrofen.data.Event_Stat;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Schedule;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

class XmlFeedParserTest {

    /** Keeps what parseDocument hands to applyLineChange. */
    static class Recorder extends XmlFeedParser {
        Event_Line eventLine;
        int teamLineCount;
        Event_Team_Line[] teamLines;

        Recorder(String xml) throws Exception {
            // Each Recorder parses its own text into a DOM document, which parseDocument reads;
            // the document field can be replaced afterwards, as the steam-play test does.
            super(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))));
        }

        @Override
        public void applyLineChange(Event_Line eventLine, int eventTeamLineCount, Event_Team_Line[] eventTeamLines,
                Prop_Event_Line propEventLine, int propEventItemLineCount, Prop_Event_Item_Line[] propEventItemLines,
                Prop_Item_Line propItemLine) {
            this.eventLine = eventLine;
            this.teamLineCount = eventTeamLineCount;
            this.teamLines = eventTeamLines;
        }

        @Override public void applyScoreChange(Event_Score score, int teamScoreCount, Event_Team_Score[] teamScores) { }
        @Override public void applyEvent(Event event) { }
        @Override public void applyEventDetails(Event_Details eventDetails) { }
        @Override public void applyEventStat(Event_Stat eventStat) { }
        @Override public void applyProp(Prop prop) { }
        @Override public void applyArchivedLines(ArrayList archivedLines) { }
        @Override public void applyRefresh(boolean withLines) { }
    }

    @Test
    void changeGroupReachesApplyLineChange() throws Exception {
        Recorder parser = new Recorder("<Changes>"
            + "<Event_Team_Line sportsbook_id=\"5\" number=\"901\" event_number=\"901\" line_type=\"1H\" money=\"135\" ML=\"true\" is_latest=\"true\"/>"
            + "<Event_Team_Line sportsbook_id=\"5\" number=\"902\" event_number=\"901\" line_type=\"1H\" money=\"-155\" ML=\"true\" is_latest=\"true\"/>"
            + "<Event_Line sportsbook_id=\"5\" number=\"901\" line_type=\"GAME\" points=\"8.5\" over_money=\"-105\" under_money=\"-115\" is_latest=\"true\"/>"
            + "</Changes>");
        parser.parseDocument();

        assertEquals(2, parser.teamLineCount);
        // Team lines arrive in document order, so index 1 is team 902.
        assertEquals(902, parser.teamLines[1].getNumber());
        assertEquals(-155, parser.teamLines[1].getMoney());
        assertTrue(parser.teamLines[0].isML());
        // The feed's "1H" line type maps to Line_Type.FIRST_HALF.
        assertEquals(Line_Type.FIRST_HALF, parser.teamLines[0].getLineType());
        assertEquals(8.5f, parser.eventLine.getPoints());
        assertEquals(-115, parser.eventLine.getUnderMoney());
    }

    @Test
    void secondEventLineInOneChangeIsRefused() throws Exception {
        Recorder parser = new Recorder("<Changes>"
            + "<Event_Line sportsbook_id=\"5\" number=\"901\" points=\"8.5\"/>"
            + "<Event_Line sportsbook_id=\"5\" number=\"901\" points=\"9\"/>"
            + "</Changes>");

        Exception e = assertThrows(Exception.class, parser::parseDocument);
        assertEquals("Found Multiple Event_Lines for a change.", e.getMessage());
        // The throw comes before applyLineChange, so nothing was recorded.
        assertNull(parser.eventLine);
    }

    @Test
    void emptyArchivedLinesKeepsTheSteamPlays() throws Exception {
        Recorder parser = new Recorder("<Steam_Plays><Steam_Play system_play_id=\"7\" game_number=\"101\"/></Steam_Plays>");
        parser.parseDocument();
        // The same parser, still holding its steam plays from the first pass, now reads an
        // ArchivedLines element with no children.
        parser.document = new Recorder("<ArchivedLines/>").document;
        parser.parseDocument();

        assertEquals(1, parser.steamPlays.size());
    }

    @Test
    void removeEventTakesItsTeamsAndLinesOut() throws Exception {
        Schedule schedule = ScheduleParserTest.parse(ScheduleParserTest.SCHEDULE);
        Recorder parser = new Recorder("<RemoveEvent number=\"103\"/>");
        // RemoveEvent works on the schedule set here, which is parsed from ScheduleParserTest's
        // fixture.
        parser.setSchedule(schedule);
        parser.parseDocument();

        assertNull(schedule.getEvents().get(103));
        // Team 104 belonged to event 103, so it also leaves the schedule-wide team map.
        assertNull(schedule.getEventTeams().get(104));
        assertNull(schedule.getLines().getFirstLine(5, 103, Line_Type.GAME, false, false, false, false));
        // Group 1 held games 101 and 103; only 101 is left, and it stays among the events.
        assertEquals(1, schedule.getGroups().get(1).getEventsOrProps().size());
        assertNotNull(schedule.getEvents().get(101));
    }
}

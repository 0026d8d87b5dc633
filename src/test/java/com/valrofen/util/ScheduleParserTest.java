/*
 * Parses one fixed schedule document into a Schedule and checks the result. Sports, leagues and
 * sportsbooks are looked up by id, and events are linked to their teams and lines. The tests also
 * cover the slots for latest and opener lines, compact element forms, the order of events inside a
 * group, and a group dropped for an unknown league. XmlFeedParserTest reuses parse and the same
 * schedule.
 */
package com.valrofen.util;

import static org.junit.jupiter.api.Assertions.*;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Group;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Schedule;
import com.valrofen.data.Sportsbook;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

class ScheduleParserTest {

    /**
     * Group 1 holds game 101, which is final and starts before open game 103; group 2 holds one
     * baseball game; group 3 names league 99, which no League element defines. The lines are a
     * spread and a total for 103 at book 5, and a first-half opener for 101 at book 2.
     */
    static final String SCHEDULE =
        "<Schedule time_stamp=\"2024-05-01 12:00:00\" date=\"2024-05-01\" id=\"7\">"
        + "<Sports><Sport id=\"1\" name=\"Football\" abbr=\"FB\"/><Sport id=\"3\" name=\"Baseball\" abbr=\"BB\"/></Sports>"
        + "<Leagues><League id=\"10\" league_id=\"10\" sport_id=\"1\" name=\"Pro Football\" abbr=\"PFB\"/>"
        + "<League id=\"30\" league_id=\"30\" sport_id=\"3\" name=\"Pro Baseball\" abbr=\"PBB\" ml=\"true\"/></Leagues>"
        + "<Sportsbooks><Sportsbook id=\"5\" name=\"Book Five\" abbr=\"B5\" type=\"ALL\"/>"
        + "<Sportsbook id=\"2\" name=\"Book Two\" abbr=\"B2\" type=\"ALL\"/></Sportsbooks>"
        + "<Groups>"
        + "<Group league_id=\"10\" subleague_id=\"10\" date=\"2024-05-01\" display_order=\"1\" description=\"Week 1\">"
        + "<Event number=\"101\" league_id=\"10\" subleague_id=\"10\" start_time=\"2024-05-01 13:00:00\" status=\"Final\">"
        + "<Team number=\"101\" event_number=\"101\" name=\"Hawks\"/><Team number=\"102\" event_number=\"101\" name=\"Bears\"/></Event>"
        + "<Event number=\"103\" league_id=\"10\" subleague_id=\"10\" start_time=\"2024-05-01 16:00:00\">"
        + "<Team number=\"103\" event_number=\"103\" name=\"Lions\"/><Team number=\"104\" event_number=\"103\" name=\"Wolves\"/></Event>"
        + "</Group>"
        + "<Group league_id=\"30\" subleague_id=\"30\" date=\"2024-05-01\" display_order=\"2\" description=\"Baseball\">"
        + "<Event number=\"901\" league_id=\"30\" subleague_id=\"30\" start_time=\"2024-05-01 19:00:00\">"
        + "<Team number=\"901\" event_number=\"901\" name=\"Reds\"/><Team number=\"902\" event_number=\"901\" name=\"Blues\"/></Event>"
        + "</Group>"
        + "<Group league_id=\"99\" subleague_id=\"99\" date=\"2024-05-01\" display_order=\"3\" description=\"Unknown league\">"
        + "<Event number=\"501\" league_id=\"99\" subleague_id=\"99\" start_time=\"2024-05-01 19:00:00\"/>"
        + "</Group>"
        + "</Groups>"
        + "<Lines>"
        + "<Event_Team_Line sportsbook_id=\"5\" number=\"103\" event_number=\"103\" line_type=\"GAME\" points=\"-3.5\" money=\"-110\" ML=\"false\" is_latest=\"true\"/>"
        + "<Event_Line sportsbook_id=\"5\" number=\"103\" line_type=\"GAME\" points=\"45.5\" over_money=\"-120\" under_money=\"100\" is_latest=\"true\"/>"
        + "<Event_Line sportsbook_id=\"2\" number=\"101\" line_type=\"FIRST_HALF\" points=\"21\" over_money=\"-110\" under_money=\"-110\" is_opener=\"true\"/>"
        + "</Lines>"
        + "</Schedule>";

    /** Parses the text as LinesServer.processSchedule does. */
    static Schedule parse(String xml) throws Exception {
        ScheduleParser parser = new ScheduleParser(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))));
        parser.parse();
        parser.getSchedule().reindexGroups();
        return parser.getSchedule();
    }

    @Test
    void readsTheScheduleBack() throws Exception {
        Schedule schedule = parse(SCHEDULE);

        assertEquals(7, schedule.getId());
        assertEquals("Baseball", schedule.getSports().get(3).getName());
        assertEquals(3, schedule.getLeagues().get(30).getSportId());
        List<String> books = new ArrayList<>();
        for (Sportsbook book : schedule.getSportsbooks().values()) books.add(book.getName());
        // Book Two (id 2) comes back before Book Five (id 5), although the XML lists it second.
        assertEquals(List.of("Book Two", "Book Five"), books);

        Event event = schedule.getEvents().get(103);
        // An event's teams are keyed by team number, and the schedule-wide team map leads back to
        // the same Event instance.
        assertEquals("Wolves", event.getEventTeams().get(104).getName());
        assertSame(event, schedule.getEventTeams().get(103).getEvent());
        // Key 2 is the baseball group (display_order 2), which holds one event.
        assertEquals(1, schedule.getGroups().get(2).getEventsOrProps().size());

        // The first boolean argument picks the kind of line: true for the Event_Line total, false
        // for the Event_Team_Line spread of the same game and book.
        Event_Line total = (Event_Line) schedule.getLines().getFirstLine(5, 103, Line_Type.GAME, true, false, false, false);
        assertEquals(45.5f, total.getPoints());
        // The line is linked back to the same Event that was parsed from Groups.
        assertSame(event, total.getEvent());
        Event_Team_Line spread = (Event_Team_Line) schedule.getLines().getFirstLine(5, 103, Line_Type.GAME, false, false, false, false);
        assertEquals(-110, spread.getMoney());
        // The team line's number, 103, resolves to the team Lions.
        assertEquals("Lions", spread.getTeam().getName());
        // an opener goes to the opener slot only
        assertNull(schedule.getLines().getFirstLine(2, 101, Line_Type.FIRST_HALF, true, false, false, false));
        assertNotNull(schedule.getLines().getThirdLine(2, 101, Line_Type.FIRST_HALF, true, false, false, false));
    }

    @Test
    void compactLineInLinesIsRead() throws Exception {
        // Only the element name changes and the attributes stay those of the Event_Team_Line, so
        // the D_16 form must give the same spread.
        Schedule schedule = parse(SCHEDULE.replace("<Event_Team_Line ", "<D_16 "));

        Event_Team_Line spread = (Event_Team_Line) schedule.getLines().getFirstLine(5, 103, Line_Type.GAME, false, false, false, false);
        assertNotNull(spread);
        assertEquals(-110, spread.getMoney());
    }

    @Test
    void compactLeagueWithRegionIsRead() throws Exception {
        Schedule schedule = parse(SCHEDULE.replace("</Leagues>",
            "<League d=\"40~40~1~7~4~15~12~College Football~CFB~~~false~false~true\"/></Leagues>"));

        com.valrofen.data.League league = schedule.getLeagues().get(40);
        assertEquals(7, league.getRegionId());
        assertEquals(4, league.getPeriods());
        assertEquals("College Football", league.getName());
        assertTrue(league.isNonscreen());
    }

    @Test
    void finalEventsSortAfterOpenOnes() throws Exception {
        Schedule schedule = parse(SCHEDULE);

        Group football = schedule.getGroupsBySportLeagueDate().get(0);
        // Game 101 starts first but is Final, so open game 103 is placed before it.
        assertEquals(103, football.getEventsOrProps().get(0).getEvent().getNumber());
        assertEquals(101, football.getEventsOrProps().get(1).getEvent().getNumber());
    }

    @Test
    void groupOfUnknownLeagueIsLeftOut() throws Exception {
        Schedule schedule = parse(SCHEDULE);

        // League 99 has no League element, so neither its group nor its event 501 is kept.
        assertNull(schedule.getGroups().get(3));
        assertNull(schedule.getEvents().get(501));
        assertEquals(2, schedule.getGroups().size());
    }
}

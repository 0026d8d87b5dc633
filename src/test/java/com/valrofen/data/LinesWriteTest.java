/*
 * Checks how Event_Line display strings follow the static OddsFormat settings. A total is parsed
 * from a schedule holding only a Lines element, and then the current format is switched. The lines
 * are then rewritten either all at once through Lines.write, which reports progress to a
 * ScoreListener, or one at a time through formatOdds.
 */
package com.valrofen.data;

import static org.junit.jupiter.api.Assertions.*;

import com.valrofen.util.ScheduleParser;
import com.valrofen.util.ScoreListener;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

class LinesWriteTest {

    @AfterEach
    void restoreFormat() {
        // OddsFormat's fields are static, so without this reset a format set by one test would
        // carry into the next.
        OddsFormat.enabled = false;
        OddsFormat.defaultFormat = OddsFormatType.DEFAULT;
        OddsFormat.currentFormat = OddsFormatType.DECIMAL;
    }

    /** A schedule holding only these lines, parsed as the program parses one. */
    static ScheduleParser parse(String lines) throws Exception {
        ScheduleParser parser = new ScheduleParser(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new ByteArrayInputStream((
                "<Schedule date=\"2024-05-01\" id=\"1\"><Lines>" + lines + "</Lines></Schedule>").getBytes(StandardCharsets.UTF_8)))));
        parser.parse();
        return parser;
    }

    @Test
    void changingTheOddsFormatRewritesEveryLine() throws Exception {
        // as the login window sets it for an American default with a second format
        OddsFormat.enabled = true;
        OddsFormat.defaultFormat = OddsFormatType.DEFAULT;
        OddsFormat.currentFormat = OddsFormatType.DECIMAL;
        ScheduleParser parser = parse(
            "<Event_Line sportsbook_id=\"5\" number=\"103\" line_type=\"GAME\" points=\"45.5\" over_money=\"-120\" under_money=\"100\" is_latest=\"true\"/>");
        Event_Line line = (Event_Line) parser.getSchedule().getLines().getFirstLine(5, 103, Line_Type.GAME, true, false, false, false);
        // Display 1 is the second format: -120 in decimal is 1 + 100/120 = 1.833.
        assertEquals("45.5o  1.833", line.getDisplayAt(1));

        OddsFormat.currentFormat = OddsFormatType.FRACTION;
        List<String> progress = new ArrayList<>();
        parser.getSchedule().getLines().write(new ScoreListener() {
            public void onSelected(int total) { progress.add("ranges " + total); }
            public void onRangeChanged(int range, int total) { progress.add(range + " of " + total); }
            public void onRangeReset(int range, int done) { progress.add(range + " done " + done); }
        });

        // After write, the same -120 shows as a fraction: 100/120 = 5/6.
        assertEquals("45.5o  5/6", line.getDisplayAt(1));
        // Display 0 is in the default format, with the half point shown as ½.
        assertEquals("45½o-20", line.getDisplayAt(0));
        // write announces four ranges, then reports each range's line count and done count; the
        // single line is counted in range 1, and ranges 2 to 4 are empty.
        assertEquals(List.of("ranges 4", "1 of 1", "1 done 1", "2 of 0", "2 done 0", "3 of 0", "3 done 0", "4 of 0", "4 done 0"), progress);
    }

    @Test
    void quarterPointsAndEvenMoneyShowInTheSecondFormat() throws Exception {
        OddsFormat.enabled = true;
        OddsFormat.defaultFormat = OddsFormatType.DEFAULT;
        OddsFormat.currentFormat = OddsFormatType.DECIMAL;
        ScheduleParser parser = parse(
            "<Event_Line sportsbook_id=\"5\" number=\"103\" line_type=\"GAME\" points=\"7.25\" over_money=\"-120\" under_money=\"100\" is_latest=\"true\"/>"
            + "<Event_Line sportsbook_id=\"5\" number=\"105\" line_type=\"GAME\" points=\"44\" over_money=\"-100\" under_money=\"100\" is_latest=\"true\"/>");
        Event_Line quarter = (Event_Line) parser.getSchedule().getLines().getFirstLine(5, 103, Line_Type.GAME, true, false, false, false);
        Event_Line even = (Event_Line) parser.getSchedule().getLines().getFirstLine(5, 105, Line_Type.GAME, true, false, false, false);
        // Only even is reformatted after the switch to PROBABILITY, so quarter still shows the
        // decimal text it was given when parsed.
        OddsFormat.currentFormat = OddsFormatType.PROBABILITY;
        even.formatOdds();

        // The quarter point stays 7.25 and is not shown as a fraction sign. Even money, -100,
        // becomes a 50% chance, formatted with the default locale's decimal separator.
        assertAll(() -> assertEquals("7.25o  1.833", quarter.getDisplayAt(1)),
            () -> assertEquals(String.format("44o  %.2f%%", 50.0), even.getDisplayAt(1)));
    }
}

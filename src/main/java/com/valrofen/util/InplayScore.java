package com.valrofen.util;

import java.io.StringReader;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The in-play score of one event, sent by the server as a single line
 * {@code <Inplay_Score number="1001" away="true" primary_display="2-1 7th" secondary_display="LOADED" time_stamp="2024-05-01 20:15:00"/>}
 * and shown in static column 11 of the event's two rows.
 */
public class InplayScore {

    /** The latest score of each event, by event number. */
    public static final Map<Integer, InplayScore> registry = new ConcurrentHashMap<>();

    public int number;
    /** True when the primary text belongs on the away (first) row. */
    public boolean away;
    public String primaryDisplay = "";
    public String secondaryDisplay = "";
    public Date timestamp = new Date();

    public static InplayScore parse(String line) {
        Element element;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            element = factory.newDocumentBuilder()
                    .parse(new InputSource(new StringReader(line.trim()))).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException("bad Inplay_Score line: " + line, e);
        }
        InplayScore score = new InplayScore();
        score.number = Utils.parseIntSafe(element.getAttribute("number"));
        score.away = Utils.parseBoolean(element.getAttribute("away"));
        score.primaryDisplay = element.getAttribute("primary_display");
        score.secondaryDisplay = element.getAttribute("secondary_display");
        if (element.hasAttribute("time_stamp")) {
            score.timestamp = Utils.parseDateTimeWithOffset(element.getAttribute("time_stamp"));
        }
        return score;
    }
}

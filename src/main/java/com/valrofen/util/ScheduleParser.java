/*
 * Turns an XML DOM tree of sports schedule data into a Schedule object with its sports, regions,
 * leagues, sportsbooks, groups, events, teams, props and prop items, and the lines, scores,
 * details and stats attached to them. parse looks at the root tag: a Schedule or D_0 root builds a
 * new Schedule through parseSchedule, which hands each section element to a container method,
 * while a Lines or Scores root adds records to the schedule built earlier. Each container accepts
 * its own named child tags and also numbered D_ tags, which parseData dispatches by number to the
 * same record parsers. Records reach their parents through lookups in the schedule's maps and
 * through the group, event and prop fields, which hold the latest record of each kind. As a result
 * leagues must come before groups and events, a group before its events and props, an event before
 * its teams, and any record before the lines that link to it.
 */
package com.valrofen.util;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Score;
import com.valrofen.data.Event_Stat;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.Event_or_Prop;
import com.valrofen.data.Group;
import com.valrofen.data.Group_Header;
import com.valrofen.data.Header;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Player;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Region;
import com.valrofen.data.Schedule;
import com.valrofen.data.Sport;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;

import java.util.concurrent.ConcurrentSkipListSet;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One instance wraps one DOM document: construct it with the document, call parse, then read the
 * result through getSchedule. The group, event, prop and sequence fields are per-instance state
 * carried from one parse call to the next within a single document walk. The schedule field is
 * static, so every instance reads and fills the same schedule object.
 */
public class ScheduleParser {

    /**
     * Static, so it is shared by every ScheduleParser: parseSchedule replaces it for all
     * instances, and a Lines or Scores document parsed by any instance adds to whichever schedule
     * was built last. Until some Schedule or D_0 root has been parsed it is null, and parseLines
     * or parseScores would then be handed null.
     */
    private static Schedule schedule;
    /**
     * Set only when the root tag is D_0; the parsing itself follows the same path for both roots.
     */
    private boolean legacyFormat = false;

    /**
     * Running count of sportsbooks seen by this instance, pre-incremented before each
     * parseSportsbook call, so the first sportsbook gets display order 1, the second 2, and so on
     * in document order. It is never reset, so a second parse on the same instance continues
     * numbering from where the first stopped.
     */
    int sequence = 0;
    /**
     * The group most recently created by parseGroup. D_6, D_7 and D_9 elements that reach
     * parseData attach to this group rather than to one chosen by their position, so in a flat
     * document each group must precede its headers, events and props.
     */
    Group group;
    /**
     * The event most recently created by parseEvent; D_8 team elements attach to it, so each team
     * must follow its event.
     */
    Event event;
    /**
     * The prop most recently created by parseProp; D_10 prop item elements attach to it, so each
     * item must follow its prop.
     */
    Prop prop;
    /**
     * The DOM tree handed in at construction; only parse reads it.
     */
    Document document;

    public ScheduleParser(Document document){
        this.document = document;
    }

    /**
     * Dispatches on the root element's tag. Schedule and D_0 roots build a new schedule, while
     * Lines and Scores roots parse into the existing static schedule, so they need a schedule
     * document to have been parsed first. Any other root tag, or a document without a root
     * element, is ignored and leaves the current schedule as it was.
     */
    public void parse() {
        Element root = document.getDocumentElement();
        if (root != null) {
            switch (root.getTagName()) {
                case "Schedule":
                    parseSchedule(root);
                    break;
                case "D_0":
                    // A D_0 root is treated as a full schedule; the flag is the only difference
                    // from a Schedule root.
                    legacyFormat = true;
                    parseSchedule(root);
                    break;
                case "Lines":
                    // Passes the static schedule, so these records join whatever schedule an
                    // earlier Schedule or D_0 parse left in place.
                    parseLines(root, schedule);
                    break;
                case "Scores":
                    parseScores(root, schedule);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the schedule, reads its own attributes, then walks the child elements in document
     * order and sends each section to its container method. Section order matters because later
     * sections look up earlier ones: groups need their leagues, Display_ML needs its sportsbooks,
     * and lines link to events, teams, props and prop items only if these were parsed before.
     * Child elements with any other tag are skipped.
     */
    void parseSchedule(Element element) {
        // Assigned to the static field before anything is read, so if a record parser throws
        // partway through, the partly filled schedule stays in place and getSchedule returns it.
        schedule = new Schedule();
        NamedNodeMap attrs = element.getAttributes();
        // A NamedNodeMap holds attributes in no defined order, so each case handles its attribute
        // on its own and none may depend on another attribute having been read first.
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr)attrs.item(i);
            switch (attr.getName()) {
                case "time_stamp":
                    schedule.setTimeStamp(Utils.parseDateTime(attr.getValue()));
                    break;
                case "date":
                    schedule.setDate(Utils.parseDate(attr.getValue()));
                    break;
                case "id":
                    schedule.setId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "d":
                    schedule.parseFields(attr.getValue());
                    break;
            }
        }

        // getChildNodes also returns text and comment nodes, such as the whitespace between tags;
        // only element nodes are dispatched.
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Headers":
                            parseHeaders(childElement, schedule);
                            break;
                        case "Sports":
                            parseSports(childElement, schedule);
                            break;
                        case "Regions":
                            parseRegions(childElement, schedule);
                            break;
                        case "Leagues":
                            parseLeagues(childElement, schedule);
                            break;
                        case "Sportsbooks":
                            parseSportsbooks(childElement, schedule);
                            break;
                        case "Display_ML":
                            parseDisplayMl(childElement, schedule);
                            break;
                        case "Groups":
                            parseGroups(childElement, schedule);
                            break;
                        case "Lines":
                            parseLines(childElement, schedule);
                            break;
                        case "Scores":
                            parseScores(childElement, schedule);
                            break;
                        case "Details":
                            parseDetails(childElement, schedule);
                            break;
                        case "Stats":
                            parseStats(childElement, schedule);
                            break;
                        default:
                            break;
                    }
                default: break;
            }
        }
    }

    /**
     * Reads one H_ element whose tag suffix is the sport id, so H_12 is stored under 12. Its d
     * attribute is a ~-separated list of column names kept both ways: for "a~b~c" position_map
     * gets 0→a, 1→b, 2→c and name_map gets a→0, b→1, c→2. A name that appears twice keeps its
     * later position in name_map. The header is stored under the sport id even when it has no d
     * attribute and both maps stay empty.
     */
    void parseHeader(String tagName, Element element, Schedule schedule) {
        if (tagName.startsWith("H_")) {
            int sport_id = Utils.parseIntSafe(tagName.substring(2));
            Header header = new Header();
            NamedNodeMap attrs = element.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr attr = (Attr)attrs.item(i);
                if (attr.getName().equals("d")) {
                    // String.split drops trailing empty entries, so "a~b~" yields two positions,
                    // while an empty entry between separators, as in "a~~b", keeps its own index.
                    String[] positions = attr.getValue().split("~");
                    for (int j=0; j<positions.length; j++) {
                        header.position_map.put(j, positions[j]);
                        header.name_map.put(positions[j], j);
                    }
                }
            }
            // The schedule's header map is what parseGroup checks for emptiness, so storing any
            // header here changes how groups parsed later get their prop flag.
            schedule.getHeaders().put(sport_id, header);
        }
    }

    /**
     * Dispatches a numbered D_ element to the record parser for that number, whatever container it
     * sits in: D_1 sport, D_2 league, D_3 sportsbook, D_5 group, D_6 group header, D_7 event, D_8
     * team, D_9 prop, D_10 prop item, D_11 to D_17 details, scores, stats and lines, D_18 region,
     * D_19 and D_20 prop event lines. Numbers without a case, such as 4, are ignored. Cases 6 to
     * 10 take their parent from the group, event and prop fields, so they rely on the preceding
     * D_5, D_7 or D_9 element.
     */
    void parseData(String tagName, Element element, Schedule schedule) {
        if (tagName.startsWith("D_")) {
            int dataType = Utils.parseIntSafe(tagName.substring(2));

            switch (dataType) {
                case 1:
                    parseSport(element, schedule);
                    break;
                case 2:
                    parseLeague(element, schedule);
                    break;
                case 3:
                    // Pre-incremented so display orders start at 1; the counter is shared with the
                    // Sportsbook tag path in parseSportsbooks, so D_3 and Sportsbook elements
                    // mixed in one document draw from a single sequence.
                    parseSportsbook(element, schedule, ++sequence);
                    break;
                case 5:
                    parseGroup(element, schedule);
                    break;
                case 6:
                    parseGroupHeader(element, group);
                    break;
                case 7:
                    parseEvent(element, group);
                    break;
                case 8:
                    parseTeam(element, event);
                    break;
                case 9:
                    parseProp(element, group);
                    break;
                case 10:
                    parsePropItem(element, prop);
                    break;
                case 11:
                    parseEventDetails(element, schedule);
                    break;
                case 12:
                    parseEventScore(element, schedule);
                    break;
                case 13:
                    parseEventTeamScore(element, schedule);
                    break;
                case 14:
                    parseEventStat(element, schedule);
                    break;
                case 15:
                    parseEventLine(element, schedule);
                    break;
                case 16:
                    parseEventTeamLine(element, schedule);
                    break;
                case 17:
                    parsePropItemLine(element, schedule);
                    break;
                case 18:
                    parseRegion(element, schedule);
                    break;
                case 19:
                    parsePropEventLine(element, schedule);
                    break;
                case 20:
                    parsePropEventItemLine(element, schedule);
                    break;
            }
        }
    }

    /**
     * Only H_ children are read, each becoming one header for its sport. A non-empty header map
     * changes how parseGroup sets the prop flag, so where the Headers section sits relative to
     * Groups affects the result.
     */
    void parseHeaders(Element element, Schedule schedule) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    if (childElement.getTagName().startsWith("H_")) {
                        parseHeader(childElement.getTagName(), childElement, schedule);
                    }
                    break;
                default:
                    break;
            }
        }
    }

        /**
         * Accepts Sport elements and numbered D_ elements. Because parseData dispatches by number,
         * not by container, a D_ child here creates whatever record its number names, not
         * necessarily a sport; the other container methods below follow the same pattern.
         */
        void parseSports(Element element, Schedule schedule) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Sport":
                            parseSport(childElement, schedule);
                            break;
                        default:
                            // Child tags that are neither Sport nor D_ are skipped without notice.
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same pattern as parseSports for Region elements.
     */
    void parseRegions(Element element, Schedule schedule) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Region":
                            parseRegion(childElement, schedule);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a sport from its attributes and files it in the schedule's sport map. The key is read
     * from the sport after every attribute has been applied, so the order in which id and d arrive
     * does not matter.
     */
    void parseSport(Element element, Schedule schedule) {
        Sport sport = new Sport();
        sport.setSchedule(schedule);
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "abbr":
                    sport.setAbbr(attr.getValue());
                    break;
                case "name":
                    sport.setName(attr.getValue());
                    break;
                case "id":
                    sport.setId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "d":
                    // The packed d value goes to Sport's own parseFields, which reads it without
                    // help from this class.
                    sport.parseFields(attr.getValue());
                    break;
            }
        }
        // Leagues reference sports only through sport_id; nothing here checks that the sport
        // exists.
        schedule.getSports().put(sport.getId(), sport);
    }

    /**
     * Builds a region and files it by id. Its d value goes to region.parse rather than a
     * parseFields method, and its league_id is stored as given without checking that the league
     * exists.
     */
    void parseRegion(Element element, Schedule schedule) {
        Region region = new Region();
        region.setSchedule(schedule);
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "league_id":
                    region.setLeagueId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "name":
                    region.setName(attr.getValue());
                    break;
                case "id":
                    region.setId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "ordering":
                    region.setOrdering(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "d":
                    region.parse(attr.getValue());
                    break;
            }
        }
        schedule.getRegions().put(region.getId(), region);
    }

    /**
     * Same pattern as parseSports for League elements.
     */
    void parseLeagues(Element element, Schedule schedule) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "League":
                            parseLeague(childElement, schedule);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a league and files it by id. Leagues must be parsed before any group or event that
     * refers to them, because parseGroup and parseEvent look them up by id and drop records whose
     * league is absent. prop and ml go through Utils.parseBoolean, while nonscreen is true only
     * for the exact text "true".
     */
    void parseLeague(Element element, Schedule schedule) {
        League league = new League();
        league.setSchedule(schedule);
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "covers_league":
                    league.setCoversLeague(attr.getValue());
                    break;
                case "covers_sport":
                    league.setCoversSport(attr.getValue());
                    break;
                case "id":
                    league.setId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "sport_id":
                    league.setSportId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "league_id":
                    league.setLeagueId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "region_id":
                    league.setRegionId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "periods":
                    league.setPeriods(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "time_per_period":
                    league.setTimePerPeriod(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "half_time_minutes":
                    league.setHalfTimeMinutes(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "abbr":
                    league.setAbbr(attr.getValue());
                    break;
                case "name":
                    league.setName(attr.getValue());
                    break;
                case "prop":
                    league.setProp(Utils.parseBoolean(attr.getValue()));
                    break;
                case "ml":
                    league.setMl(Utils.parseBoolean(attr.getValue()));
                    break;
                case "nonscreen":
                    league.setNonscreen(attr.getValue().equals("true"));
                    break;
                case "d":
                    league.parse(attr.getValue());
                    break;
            }
        }
        // This map is what parseGroup and parseEvent search, and the league's sport id is what
        // they copy onto groups and events.
        schedule.getLeagues().put(league.getId(), league);
    }

        /**
         * Same pattern as parseSports for Sportsbook elements; each Sportsbook tag takes the next
         * value of sequence as its display order.
         */
        void parseSportsbooks(Element element, Schedule schedule) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Sportsbook":
                            parseSportsbook(childElement, schedule, ++sequence);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a sportsbook and files it up to three ways: by id, by DBS id when that is not 0, and
     * in the set of sportsbook ids sharing its data id when that is not 0. For example,
     * sportsbooks 4 and 7 both with data="2" give sportsbookData 2→{4, 7}; a ConcurrentSkipListSet
     * keeps the ids sorted and holds each only once.
     */
    void parseSportsbook(Element element, Schedule schedule, int ordering) {
        Sportsbook sportsbook = new Sportsbook();
        sportsbook.setSchedule(schedule);
        NamedNodeMap attrs = element.getAttributes();
        for (int j=0; j<attrs.getLength(); j++) {
            Attr attr = (Attr)attrs.item(j);
            switch (attr.getName()) {
                case "abbr":
                    sportsbook.setAbbr(attr.getValue());
                    break;
                case "name":
                    sportsbook.setName(attr.getValue());
                    break;
                case "id":
                    sportsbook.setId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "data":
                    sportsbook.setDataSportsbookId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "DBS_id":
                    sportsbook.setDbsSportsbookId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "type":
                    // The value is uppercased before Enum.valueOf, and a value that matches no
                    // Sportsbook_Type constant throws IllegalArgumentException, which nothing here
                    // catches, so the whole parse stops at this element.
                    sportsbook.setType(Sportsbook_Type.valueOf(attr.getValue().toUpperCase()));
                    break;
                case "url":
                    sportsbook.setUrl(attr.getValue());
                    break;
                case "d":
                    sportsbook.parseFields(attr.getValue());
                    break;
            }

        }
        // Set after all attributes, so the ordering argument is the display order that stays on
        // the sportsbook.
        sportsbook.setDisplayOrder(ordering);
        schedule.getSportsbooks().put(sportsbook.getId(), sportsbook);
        // A DBS id of 0, including one never given, keeps the sportsbook out of the DBS map.
        if (sportsbook.getDbsSportsbookId() != 0) {
            schedule.getDbsSportsbooks().put(sportsbook.getDbsSportsbookId(), sportsbook);
        }
        int datasportsbook_id = sportsbook.getDataSportsbookId();
        if (datasportsbook_id != 0) {
            // The set for a data id is created the first time a sportsbook with that id appears
            // and reused for every later one.
            ConcurrentSkipListSet<Integer> set = schedule.getSportsbookData().get(datasportsbook_id);
            if (set == null) {
                set = new ConcurrentSkipListSet<>();
                schedule.getSportsbookData().put(datasportsbook_id, set);
            }
            set.add(sportsbook.getId());
        }
    }

    /**
     * Records that one league is shown for one sportsbook by adding league_id to the sportsbook's
     * ml leagues. The sportsbook must already be parsed; when none matches sportsbook_id the
     * element is ignored. A missing league_id attribute leaves league_id at 0, so 0 is what gets
     * added.
     */
    void parseDisplayMl(Element element, Schedule schedule) {
        NamedNodeMap attrs = element.getAttributes();
        int sportsbook_id = 0;
        int league_id = 0;
        for (int j=0; j<attrs.getLength(); j++) {
            Attr attr = (Attr)attrs.item(j);
            switch (attr.getName()) {
                case "sportsbook_id":
                    sportsbook_id = Utils.parseIntSafe(attr.getValue());
                    break;
                case "league_id":
                    league_id = Utils.parseIntSafe(attr.getValue());
                    break;
            }
        }
        Sportsbook sportsbook = schedule.getSportsbooks().get(sportsbook_id);
        if (sportsbook != null) {
            sportsbook.getMlLeagues().add(league_id);
        }
    }

    /**
     * Same pattern as parseSports for Group elements.
     */
    void parseGroups(Element element, Schedule schedule) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Group":
                            parseGroup(childElement, schedule);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the group, stores it in the group field so later D_ elements can attach to it, and
     * fills it from its attributes. It then copies the sport id from the group's league, registers
     * the group and parses its children. A group whose league is not in the schedule is reported
     * and dropped before registration and before its children are read, yet it stays in the group
     * field, so D_6, D_7 and D_9 elements that follow still attach to it.
     */
    void parseGroup(Element element, Schedule schedule) {
        group = new Group();
        group.setActive(true);
        group.setSchedule(schedule);
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "date":
                    group.setDate(Utils.parseDate(attr.getValue()));
                    break;
                case "ordering":
                    group.setOrdering(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "subleague_id":
                    group.setSubleagueId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "league_id":
                    group.setLeagueId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "display_order":
                    group.setDisplayOrder(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "header":
                    group.setHeader(attr.getValue());
                    break;
                case "description":
                    group.setDescription(attr.getValue());
                    break;
                case "prop":
                    group.setProp(attr.getValue().equals("true"));
                    break;
                case "futures":
                    group.setFutures(attr.getValue().equals("true"));
                    break;
                case "nonscreen":
                    group.setNonscreen(attr.getValue().equals("true"));
                    break;
                case "d":
                    group.parse(attr.getValue());
                    break;
            }
        }

        // groups of league 9 are filed under their subleague
        if (group.getLeagueId() == 9) group.setLeagueId(group.getSubleagueId());

        // Looked up after the league 9 remap, so such a group needs a league entry for its
        // subleague id; for example league_id 9 with subleague_id 42 is looked up as league 42.
        League league = schedule.getLeagues().get(group.getLeagueId());
        if (league == null) {
            System.out.println("ScheduleScanner.visitElement_Group:  League " + group.getLeagueId() + " not found");
            return;
        }
        // The sport id comes only from the league; no attribute on the group sets it.
        group.setSportId(league.getSportId());

        // Registered under two keys: display order in the group map and id in the by-id map. No
        // attribute case above sets the id directly.
        schedule.getGroups().put(group.getDisplayOrder(), group);
        schedule.getGroupsById().put(group.getId(), group);

        // Group_Header, Event and Prop children attach to this group directly. D_ children go
        // through parseData, where D_6, D_7 and D_9 reach the group through the group field, which
        // still points here unless a nested D_5 has replaced it.
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Group_Header":
                            parseGroupHeader(childElement, group);
                            break;
                        case "Event":
                            parseEvent(childElement, group);
                            break;
                        case "Prop":
                            parseProp(childElement, group);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        // Only when no Headers section has been parsed is the prop flag recomputed from the
        // children, replacing any prop attribute. The group counts as a prop group unless it holds
        // at least one event not marked for_prop; entries whose getEvent is null are passed over.
        // So a group holding only props, or nothing at all, ends with prop true, and one regular
        // event makes it false.
        if (schedule.getHeaders().isEmpty()) {
            boolean propGroup = true;
            for (Event_or_Prop event : group.getEventsOrProps().values()) {
                Event ev = event.getEvent();
                if (ev != null && !ev.isForProp()) {
                    propGroup = false;
                    break;
                }
            }
            group.setProp(propGroup);
        }
    }

    /**
     * Builds one header row for the group from its attributes and files it under its display order
     * within that group, so two headers with the same display order share a key.
     */
    void parseGroupHeader(Element element, Group group) {
        Group_Header group_header = new Group_Header();
        group_header.setGroup(group);
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "text":
                    group_header.setText(attr.getValue());
                    break;
                case "display_order":
                    group_header.setDisplayOrder(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "main":
                    group_header.setMain(Utils.parseBoolean(attr.getValue()));
                    break;
                case "d":
                    group_header.parse(attr.getValue());
                    break;
            }
        }
        group.getGroupHeaders().put(group_header.getDisplayOrder(), group_header);
    }

    /**
     * Creates the event, stores it in the event field so later D_8 teams attach to it, and reads
     * its attributes. An event whose league is missing is reported and dropped before registration
     * and before its teams are read, though it stays in the event field. A kept event gets its
     * league's sport id, is registered in its group and in the schedule by number, and then has
     * its children parsed.
     */
    void parseEvent(Element element, Group group) {
        event = new Event();
        event.setGroup(group);
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "start_time":
                    event.setStartTime(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                case "start_date":
                    event.setStartDate(Utils.parseDate(attr.getValue()));
                    break;
                case "scheduled_time":
                    event.setScheduleTime(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                case "scheduled_date":
                    event.setScheduleDate(Utils.parseDate(attr.getValue()));
                    break;
                case "subleague_id":
                    event.setSubleagueId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "league_id":
                    event.setLeagueId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "number":
                    event.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "ORN":
                    event.setOpenNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "status":
                    event.setStatus(attr.getValue());
                    break;
                case "description":
                    event.setDescription(attr.getValue());
                    break;
                case "for_prop":
                    // for_prop feeds the prop-group check at the end of parseGroup: an event with
                    // for_prop true does not stop its group from being a prop group.
                    event.setForProp(attr.getValue().equals("true"));
                    break;
                case "circled":
                    event.setCircled(attr.getValue().equals("true"));
                    break;
                case "started":
                    event.setStarted(attr.getValue().equals("true"));
                    break;
                case "neutral_location":
                    event.setNeutralLocation(attr.getValue().equals("true"));
                    break;
                case "in_game":
                    event.setInGame(attr.getValue().equals("true"));
                    break;
                case "scores":
                    event.setScores(attr.getValue().equals("true"));
                    break;
                case "series_price":
                    event.setSeriesPrice(attr.getValue().equals("true"));
                    break;
                case "added_game":
                    event.setAddedGame(attr.getValue().equals("true"));
                    break;
                case "extra_game":
                    event.setExtraGame(attr.getValue().equals("true"));
                    break;
                case "TBA":
                    event.setTBA(attr.getValue().equals("true"));
                    break;
                case "winner_date":
                    event.setWinnerDate(Utils.parseDate(attr.getValue()));
                    break;
                case "winner_number":
                    event.setWinnerNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "next_event_date":
                    event.setNextEventDate(Utils.parseDate(attr.getValue()));
                    break;
                case "next_event_number":
                    event.setNextEventNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "nonscreen":
                    event.setNonscreen(attr.getValue().equals("true"));
                    break;
                case "d":
                    // The packed d value goes to Event's own parseFields; the named cases around
                    // it read single attributes.
                    event.parseFields(attr.getValue());
                    break;
                case "seven_innings":
                    event.setSevenInnings(attr.getValue().equals("true"));
                    break;
            }
        }

        if (event.getLeagueId() == 9) {
        }

        // Looked up in the static schedule by subleague id; for example an event with league_id 3
        // and subleague_id 11 is looked up as league 11 and takes that league's sport id.
        League league = schedule.getLeagues().get(event.getSubleagueId());
        if (league == null) {
            System.out.println("ScheduleScanner.visitElement_Event:  League " + event.getLeagueId() + " not found");
            return;
        }
        event.setSportId(league.getSportId());

        // Events share the group's map with props, each wrapped in Event_or_Prop and keyed by
        // number, so an event and a prop with the same number share one key.
        group.getEventsOrProps().put(event.getNumber(), new Event_or_Prop(event));
        // The schedule-wide events map is what parseProp and parseEventLine search by number, so
        // props and event lines must come after their event.
        group.getSchedule().getEvents().put(event.getNumber(), event);

        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Team":
                            // Team elements receive this event directly; D_8 children reach it
                            // through the event field.
                            parseTeam(childElement, event);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds one team of an event and files it by team number both in the event and in the
     * schedule-wide team map that parseEventTeamLine searches. Pitcher attributes are only
     * gathered into locals while the loop runs, because attributes arrive in no fixed order and a
     * Player is created only when a pitcher name is present.
     */
    void parseTeam(Element element, Event event) {
        Event_Team event_team = new Event_Team();
        String pitchername = null;
        int covers_id = 0;
        boolean left_handed = false;
        boolean scheduled = false;
        event_team.setEvent(event);
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "number":
                    event_team.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "ORN":
                    event_team.setOpenNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "event_number":
                    event_team.setEventNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "name":
                    event_team.setName(attr.getValue());
                    break;
                case "city":
                    event_team.setCity(attr.getValue());
                    break;
                case "nick_name":
                    event_team.setNickname(attr.getValue());
                    break;
                case "abbr":
                    event_team.setAbbr(attr.getValue());
                    break;
                case "covers_id":
                    event_team.setCoversId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "pitcher":
                    pitchername = attr.getValue();
                    break;
                case "pitcher_covers_id":
                    covers_id = Utils.parseIntSafe(attr.getValue());
                    break;
                case "left_handed":
                    left_handed = attr.getValue().equals("true");
                    break;
                case "scheduled":
                    scheduled = attr.getValue().equals("true");
                    break;
                case "score":
                    event_team.setScore(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "pk_score":
                    event_team.setPkScore(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "supplemental":
                    event_team.setSupplemental(attr.getValue());
                    break;
                case "period":
                    event_team.setPeriod(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "record":
                    event_team.setRecord(attr.getValue());
                    break;
                case "ranking":
                    event_team.setRanking(attr.getValue());
                    break;
                case "time_remaining":
                    event_team.setTimeRemaining(attr.getValue());
                    break;
                case "is_final":
                    event_team.setFinal(Utils.parseBoolean(attr.getValue()));
                    break;
                case "d":
                    event_team.parse(attr.getValue());
                    break;
            }
        }

        // attach the listed pitcher to the team
        if (pitchername != null) {
            // Without a pitcher attribute, pitcher_covers_id, left_handed and scheduled are read
            // but dropped. With one, the player and team are linked in both directions.
            Player pitcher = new Player();
            pitcher.setScheduled(scheduled);
            pitcher.setDisplayName(pitchername);
            pitcher.setLeftHanded(left_handed);
            pitcher.setCoversId(covers_id);
            event_team.setPitcher(pitcher);
            pitcher.setEventTeam(event_team);
        }
        event.getEventTeams().put(event_team.getNumber(), event_team);
        // The schedule is reached through the event's group, so the event must have a group. A
        // team arriving as D_8 attaches to whatever event the field holds, even one dropped for a
        // missing league, and its team still enters the schedule-wide map.
        event.getGroup().getSchedule().getEventTeams().put(event_team.getNumber(), event_team);
    }

    /**
     * Creates the prop, stores it in the prop field for later D_10 items, registers it in its
     * group and in the schedule by number, then parses its items. Unlike parseEvent it has no
     * league check, so every prop is registered.
     */
    void parseProp(Element element, Group group) {
        prop = new Prop();
        prop.setGroup(group);
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "description":
                    prop.setDescription(attr.getValue());
                    break;
                case "number":
                    prop.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "ORN":
                    prop.setOpenNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "event_number":
                    prop.setEventNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "d":
                    prop.parseFields(attr.getValue());
                    break;
            }
        }
        group.getEventsOrProps().put(prop.getNumber(), new Event_or_Prop(prop));
        // The schedule-wide prop map is what parsePropEventLine searches by number.
        group.getSchedule().getProps().put(prop.getNumber(), prop);

        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Prop_Item":
                            parsePropItem(childElement, prop);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        // The linked event is looked up only after the items, by event_number in the schedule-wide
        // events map, so only an event parsed before this prop can be linked.
        Event linked_event = group.getSchedule().getEvents().get(prop.getEventNumber());
        prop.setEvent(linked_event);
    }

    /**
     * Builds one item of a prop and files it by number in that prop and in the schedule-wide prop
     * item map, which parsePropItemLine and parsePropEventItemLine search. The schedule is reached
     * through the prop's group, so the prop must have one.
     */
    void parsePropItem(Element element, Prop prop) {
        Prop_Item prop_item = new Prop_Item();
        prop_item.setProp(prop);
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "name":
                    prop_item.setName(attr.getValue());
                    break;
                case "abbr":
                    prop_item.setAbbr(attr.getValue());
                    break;
                case "number":
                    prop_item.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "ORN":
                    prop_item.setOpenNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "prop_number":
                    prop_item.setPropNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "score":
                    prop_item.setScore(attr.getValue());
                    break;
                case "status":
                    prop_item.setStatus(attr.getValue());
                    break;
                case "record":
                    prop_item.setRecord(attr.getValue());
                    break;
                case "ranking":
                    prop_item.setRanking(attr.getValue());
                    break;
                case "time_stamp":
                    prop_item.setTimeStamp(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                case "d":
                    prop_item.parse(attr.getValue());
                    break;
            }

        }
        // Items are keyed by their own number, not by prop_number, so prop_number is stored but
        // not used to choose the parent.
        prop.getPropItems().put(prop_item.getNumber(), prop_item);
        prop.getGroup().getSchedule().getPropItems().put(prop_item.getNumber(), prop_item);
    }

    /**
     * Event_Team_Line, Prop_Item_Line and Event_Line are handled directly, and D_ children are
     * routed through parseData. Any other tag is skipped.
     */
    void parseLines(Element element, Schedule schedule) {
        // Used both for a Lines root and for a Lines section of a schedule; with a Lines root it
        // fills the static schedule from an earlier parse. Prop event lines have no named tag here
        // and arrive only as D_19 or D_20.
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Event_Team_Line":
                            parseEventTeamLine(childElement, schedule);
                            break;
                        case "Prop_Item_Line":
                            parsePropItemLine(childElement, schedule);
                            break;
                        case "Event_Line":
                            parseEventLine(childElement, schedule);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                default: break;
            }
        }
    }

    /**
     * Event_Score and Event_Team_Score records are stored by number in the schedule's score maps
     * and not linked to events here, so they may arrive before or after the events they describe.
     */
    void parseScores(Element element, Schedule schedule) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Event_Score":
                            parseEventScore(childElement, schedule);
                            break;
                        case "Event_Team_Score":
                            parseEventTeamScore(childElement, schedule);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same pattern for Event_Details elements; the records are filed under a combined
     * event-and-type key.
     */
    void parseDetails(Element element, Schedule schedule) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Event_Details":
                            parseEventDetails(childElement, schedule);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same pattern for Event_Stat elements, filed under the same kind of combined key as details.
     */
    void parseStats(Element element, Schedule schedule) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element childElement = (Element)node;
                    switch (childElement.getTagName()) {
                        case "Event_Stat":
                            parseEventStat(childElement, schedule);
                            break;
                        default:
                            if (childElement.getTagName().startsWith("D_")) {
                                parseData(childElement.getTagName(), childElement, schedule);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds one line for a team at one sportsbook, links it to the team whose number matches the
     * line's number, and hands it to the schedule's line store. A TEAM_TOTAL line type is
     * rewritten to GAME with the teamTotal flag set; every other type gets teamTotal false.
     */
    void parseEventTeamLine(Element element, Schedule schedule) {
        Event_Team_Line event_team_line = new Event_Team_Line();
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "money":
                    event_team_line.setMoney(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "ML":
                    event_team_line.setML(Utils.parseBoolean(attr.getValue()));
                    break;
                case "display":
                    event_team_line.setDisplay(attr.getValue());
                    break;
                case "time_stamp":
                    event_team_line.setTimeStamp(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                case "is_closer":
                    // compareToIgnoreCase accepts "true" in any letter case, unlike the
                    // equals("true") checks in the record parsers above; all four is_ flags in the
                    // line parsers use it.
                    event_team_line.setCloser(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_opener":
                    event_team_line.setOpener(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_latest":
                    event_team_line.setLatest(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_last_number":
                    event_team_line.setLastNumber(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "points":
                    event_team_line.setPoints(Utils.parseFloatSafe(attr.getValue()));
                    break;
                case "line_type":
                    // Uppercased before Enum.valueOf, so "team_total" becomes TEAM_TOTAL; a name
                    // matching no Line_Type constant throws IllegalArgumentException out of the
                    // whole parse.
                    event_team_line.setLineType(Line_Type.valueOf(attr.getValue().toUpperCase()));
                    break;
                case "number":
                    event_team_line.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "event_number":
                    event_team_line.setEventNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "sportsbook_id":
                    event_team_line.setSportsbookId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "nonscreen":
                    event_team_line.setNonscreen(Utils.parseBoolean(attr.getValue()));
                    break;
                case "d":
                    event_team_line.parse(attr.getValue());
            }
        }
        // Looked up after every attribute so the number is known; if no team with that number was
        // parsed earlier, the line gets no team.
        event_team_line.setTeam(schedule.getEventTeams().get(event_team_line.getNumber()));
        // For example line_type="team_total" ends as GAME with teamTotal true, while
        // line_type="game" ends as GAME with teamTotal false.
        if (event_team_line.getLineType() == Line_Type.TEAM_TOTAL) {
            event_team_line.setLineType(Line_Type.GAME);
            event_team_line.setTeamTotal(true);
        } else {
            event_team_line.setTeamTotal(false);
        }
        // The line is stored even when no team was found for it.
        schedule.getLines().addEventTeamLine(event_team_line);
    }

    /**
     * Same shape as parseEventTeamLine, for a prop item: linked by number to the schedule's prop
     * items, given the same TEAM_TOTAL to GAME rewrite, and stored with addPropEventItemLine. It
     * is reached only through D_20.
     */
    void parsePropEventItemLine(Element element, Schedule schedule) {
        Prop_Event_Item_Line prop_event_line = new Prop_Event_Item_Line();
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "money":
                    prop_event_line.setMoney(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "ML":
                    prop_event_line.setML(Utils.parseBoolean(attr.getValue()));
                    break;
                case "display":
                    prop_event_line.setDisplay(attr.getValue());
                    break;
                case "time_stamp":
                    prop_event_line.setTimeStamp(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                case "is_closer":
                    prop_event_line.setCloser(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_opener":
                    prop_event_line.setOpener(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_latest":
                    prop_event_line.setLatest(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_last_number":
                    prop_event_line.setLastNumber(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "points":
                    prop_event_line.setPoints(Utils.parseFloatSafe(attr.getValue()));
                    break;
                case "line_type":
                    prop_event_line.setLineType(Line_Type.valueOf(attr.getValue().toUpperCase()));
                    break;
                case "number":
                    prop_event_line.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "prop_number":
                    prop_event_line.setPropNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "sportsbook_id":
                    prop_event_line.setSportsbookId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "nonscreen":
                    prop_event_line.setNonscreen(Utils.parseBoolean(attr.getValue()));
                    break;
                case "d":
                    prop_event_line.parse(attr.getValue());
            }
        }
        // The prop item map is searched by the line's number, not its prop_number, so the number
        // must be the item's own.
        prop_event_line.setPropItem(schedule.getPropItems().get(prop_event_line.getNumber()));
        if (prop_event_line.getLineType() == Line_Type.TEAM_TOTAL) {
            prop_event_line.setLineType(Line_Type.GAME);
            prop_event_line.setTeamTotal(true);
        } else {
            prop_event_line.setTeamTotal(false);
        }
        schedule.getLines().addPropEventItemLine(prop_event_line);
    }

    /**
     * Builds a line for one prop item at one sportsbook, links it to the item whose number matches
     * and stores it with addPropItemLine. Unlike the event team and prop event item lines, it
     * keeps its line type unchanged and has no nonscreen case.
     */
    void parsePropItemLine(Element element, Schedule schedule) {
        Prop_Item_Line prop_item_line = new Prop_Item_Line();
        NamedNodeMap atts = element.getAttributes();
        for (int i=0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "money":
                    prop_item_line.setMoney(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "over_money":
                    prop_item_line.setMoney(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "under_money":
                    prop_item_line.setUnderMoney(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "ML":
                    prop_item_line.setML(Utils.parseBoolean(attr.getValue()));
                    break;
                case "display":
                    prop_item_line.setDisplay(attr.getValue());
                    break;
                case "time_stamp":
                    prop_item_line.setTimeStamp(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                case "is_closer":
                    prop_item_line.setCloser(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_opener":
                    prop_item_line.setOpener(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_latest":
                    prop_item_line.setLatest(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_last_number":
                    prop_item_line.setLastNumber(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "points":
                    prop_item_line.setPoints(Utils.parseFloatSafe(attr.getValue()));
                    break;
                case "line_type":
                    prop_item_line.setLineType(Line_Type.valueOf(attr.getValue().toUpperCase()));
                    break;
                case "number":
                    prop_item_line.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "prop_number":
                    prop_item_line.setPropNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "sportsbook_id":
                    prop_item_line.setSportsbookId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "d":
                    prop_item_line.parse(attr.getValue());
            }

        }
        // Only prop items parsed before this line can be linked.
        prop_item_line.setPropItem(schedule.getPropItems().get(prop_item_line.getNumber()));
        schedule.getLines().addPropItemLine(prop_item_line);
    }

    /**
     * Builds a line for one whole event at one sportsbook, linked by number through the schedule's
     * events map and stored with addEventLine. It carries over and under money rather than a
     * single money value, and its line type is kept as read.
     */
    void parseEventLine(Element element, Schedule schedule) {
        Event_Line event_line = new Event_Line();
        NamedNodeMap atts = element.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "under_money":
                    event_line.setUnderMoney(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "over_money":
                    event_line.setOverMoney(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "display":
                    event_line.setDisplay(attr.getValue());
                    break;
                case "time_stamp":
                    event_line.setTimeStamp(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                case "is_closer":
                    event_line.setCloser(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_opener":
                    event_line.setOpener(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_latest":
                    event_line.setLatest(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_last_number":
                    event_line.setLastNumber(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "points":
                    event_line.setPoints(Utils.parseFloatSafe(attr.getValue()));
                    break;
                case "line_type":
                    event_line.setLineType(Line_Type.valueOf(attr.getValue().toUpperCase()));
                    break;
                case "number":
                    event_line.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "sportsbook_id":
                    event_line.setSportsbookId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "nonscreen":
                    event_line.setNonscreen(Utils.parseBoolean(attr.getValue()));
                    break;
                case "d":
                    event_line.parse(attr.getValue());
            }
        }
        // Only events parsed before this line can be linked; the line is stored either way.
        event_line.setEvent(schedule.getEvents().get(event_line.getNumber()));
        schedule.getLines().addEventLine(event_line);
    }

    /**
     * Same shape as parseEventLine but linked by number to the schedule's props; it is reached
     * only through D_19.
     */
    void parsePropEventLine(Element element, Schedule schedule) {
        Prop_Event_Line prop_event_line = new Prop_Event_Line();
        NamedNodeMap atts = element.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "under_money":
                    prop_event_line.setUnderMoney(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "over_money":
                    prop_event_line.setOverMoney(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "display":
                    prop_event_line.setDisplay(attr.getValue());
                    break;
                case "time_stamp":
                    prop_event_line.setTimeStamp(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                case "is_closer":
                    prop_event_line.setCloser(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_opener":
                    prop_event_line.setOpener(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_latest":
                    prop_event_line.setLatest(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "is_last_number":
                    prop_event_line.setLastNumber(attr.getValue().compareToIgnoreCase("true") == 0);
                    break;
                case "points":
                    prop_event_line.setPoints(Utils.parseFloatSafe(attr.getValue()));
                    break;
                case "line_type":
                    prop_event_line.setLineType(Line_Type.valueOf(attr.getValue().toUpperCase()));
                    break;
                case "number":
                    prop_event_line.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "sportsbook_id":
                    prop_event_line.setSportsbookId(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "nonscreen":
                    prop_event_line.setNonscreen(Utils.parseBoolean(attr.getValue()));
                    break;
                case "d":
                    prop_event_line.parse(attr.getValue());
            }
        }
        prop_event_line.setProp(schedule.getProps().get(prop_event_line.getNumber()));
        schedule.getLines().addPropEventLine(prop_event_line);
    }

    /**
     * Builds one event score and files it by number. finalScore is set when the timer is Win, Tie
     * or Post, or the status is Final or Win, in any letter case; it is only ever set true, never
     * cleared, so one matching attribute is enough.
     */
    void parseEventScore(Element element, Schedule schedule) {
        Event_Score event_score = new Event_Score();
        NamedNodeMap atts = element.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "number":
                    event_score.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "period":
                    event_score.setPeriod(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "timer":
                    String timer = attr.getValue();
                    event_score.setTimer(timer);
                    // For example timer="post" marks the score final, while timer="Q3" leaves it
                    // as it was.
                    if (timer.equalsIgnoreCase("Win") || timer.equalsIgnoreCase("Tie") || timer.equalsIgnoreCase("Post")) {
                        event_score.setFinalScore(true);
                    }
                    break;
                case "status":
                    String status = attr.getValue();
                    event_score.setStatus(status);
                    if (status.equalsIgnoreCase("Final")  || status.equalsIgnoreCase("Win")) {
                        event_score.setFinalScore(true);
                    }
                    break;
                case "time_stamp":
                    event_score.setTimeStamp(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                // event_score.parse reads the packed value, so the final check runs again on the
                // fields as they stand afterwards.
                case "d":
                    event_score.parse(attr.getValue());
                    // timer and status are the locals declared in the earlier cases: a switch
                    // block forms one scope in Java, and they are assigned here before being read.
                    timer = event_score.getTimer();
                    status = event_score.getStatus();
                    if (timer.equalsIgnoreCase("Win") || timer.equalsIgnoreCase("Tie") || timer.equalsIgnoreCase("Post") || status.equalsIgnoreCase("Final")  || status.equalsIgnoreCase("Win")) {
                        event_score.setFinalScore(true);
                    }
                    break;
            }
        }
        // A later score with the same number is filed under the same key.
        schedule.getEventScores().put(event_score.getNumber(), event_score);
    }

    /**
     * Builds one team score and files it by number; it is not linked to a team or event here, so
     * it may arrive in any order relative to them.
     */
    void parseEventTeamScore(Element element, Schedule schedule) {
        Event_Team_Score event_team_score = new Event_Team_Score();
        NamedNodeMap atts = element.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "number":
                    event_team_score.setNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "score":
                    event_team_score.setScore(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "pk_score":
                    event_team_score.setPkScore(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "supplemental":
                    event_team_score.setSupplemental(attr.getValue());
                    break;
                case "possession":
                    event_team_score.setPossession(Utils.parseBoolean(attr.getValue()));
                    break;
                case "period_score":
                    event_team_score.setPeriodScore(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "event_number":
                    event_team_score.setEventNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "time_stamp":
                    event_team_score.setTimeStamp(Utils.parseDateTimeWithOffset(attr.getValue()));
                    break;
                case "d":
                    event_team_score.parse(attr.getValue());
            }
        }
        schedule.getEventTeamScores().put(event_team_score.getNumber(), event_team_score);
    }

    /**
     * Builds one detail record and files it under a key made from event number and type.
     */
    void parseEventDetails(Element element, Schedule schedule) {
        Event_Details event_details = new Event_Details();
        NamedNodeMap atts = element.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "event_number":
                    event_details.setEventNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "type":
                    event_details.setType(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "time_stamp":
                    long raw_time = Utils.parseLongSafe(attr.getValue());
                    // The clock offset from Utils is added to the raw value, so a raw time of 1000
                    // with an offset of 250 is stored as 1250.
                    long adjusted_time = raw_time + Utils.getClockOffset();
                    event_details.setTimeStamp(adjusted_time);
                    break;
                case "send_text":
                    boolean send_text = Utils.parseBoolean(attr.getValue());
                    event_details.setSendText(send_text);
                    break;
                case "text":
                    event_details.setText(attr.getValue());
                    break;
                case "d":
                    event_details.parse(attr.getValue());
            }
        }
        // For example event 512 with type 3 gives 512 * 100 + 3 = 51203. The key stays distinct
        // for each pair only while type is within 0 to 99, and a later record with the same pair
        // is filed under the same key.
        int key = event_details.getEventNumber() * 100 + event_details.getType();
        schedule.getEventDetails().put(key, event_details);
    }

    /**
     * Builds one stat record with the same clock adjustment and combined key as parseEventDetails.
     */
    void parseEventStat(Element element, Schedule schedule) {
        Event_Stat event_stat = new Event_Stat();
        NamedNodeMap atts = element.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            Attr attr = (Attr)atts.item(i);
            switch (attr.getName()) {
                case "event_number":
                    event_stat.setEventNumber(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "type":
                    event_stat.setType(Utils.parseIntSafe(attr.getValue()));
                    break;
                case "url":
                    event_stat.setUrl(attr.getValue());
                    break;
                case "time_stamp":
                    long raw_time = Utils.parseLongSafe(attr.getValue());
                    // Same adjustment as in parseEventDetails: the Utils clock offset is added to
                    // the raw time.
                    long adjusted_time = raw_time + Utils.getClockOffset();
                    event_stat.setTimeStamp(adjusted_time);
                    break;
                case "d":
                    event_stat.parse(attr.getValue());
            }
        }
        // Same key rule as event details: event 512 with type 3 is filed under 51203.
        int key = event_stat.getEventNumber() * 100 + event_stat.getType();
        schedule.getEventStats().put(key, event_stat);
    }

    /**
     * Returns the static schedule, which is the one built by the latest Schedule or D_0 parse in
     * any instance, not necessarily by this one, and null if none has run.
     */
    public Schedule getSchedule() { return schedule; }
}

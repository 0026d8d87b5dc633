/*
 * Turns an XML DOM document into MyColumnDatum entries and files each into the sportsbook slot
 * named by its my_sportsbook_id attribute. The root is either a single MyColumnDatum element or a
 * MyColumnData element whose direct MyColumnDatum children are each parsed. Once an even-numbered
 * team's datum is stored, the slot is searched for the odd-numbered team just below it with the
 * same line type and flags, and a found pair goes to AddColumnDataFrame.saveLines. Arrival order
 * matters: the odd datum must already be stored when its even partner is parsed. All SportFrame
 * windows are refreshed at the end.
 */
package mycolumn;

import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;
import com.valrofen.util.Utils;

import drawtab.SportFrame;

import zentavan.Main;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MyColumnLoader {
    Document document;

    public MyColumnLoader(Document document) {
        this.document = document;
    }

    /**
     * The root tag name picks the path; with no root element or any other tag, nothing is parsed,
     * but the frames are still refreshed.
     */
    public void parse() {
        Element element = document.getDocumentElement();
        if (element != null && element.getTagName().equals("MyColumnData") == true) {
            parseChildren(element);
        }
        if (element != null && element.getTagName().equals("MyColumnDatum") == true) {
            parseDatum(element);
        }
        // the values show at once, not only at the next full repaint
        SportFrame.refreshAllFrames();
    }

    /**
     * Only direct children named MyColumnDatum are parsed; deeper elements, other tags and text
     * nodes are passed over.
     */
    void parseChildren(Element element) {
        NodeList children = element.getChildNodes();
        Node child = null;

        for (int i = 0; i < children.getLength(); i++) {
            child = children.item(i);
            switch(child.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element elementChild = (Element)child;
                    if (elementChild.getTagName().equals("MyColumnDatum") == true) {
                        parseDatum(elementChild);
                    }
                case Node.TEXT_NODE:
            }
        }
    }

    /**
     * Attributes that are absent keep the defaults: team 0, both flags false, value empty,
     * gameDate and lineType null, and sportsbook id 0.
     */
    void parseDatum(Element element) {
        int sportsbookId = 0;
        NamedNodeMap elementAttrs = element.getAttributes();

        Attr attr = null;
        MyColumnDatum datum = new MyColumnDatum();

        for (int i = 0; i < elementAttrs.getLength(); i++) {
            attr = (Attr)elementAttrs.item(i);

            if (attr.getName().equals("value") == true) {
                // Reverses the escaping in MyColumnDatum.toString: "&lt;" and "&gt;" become angle
                // brackets, and the regex "\\.5" matches a literal ".5", so "7.5" becomes 7
                // followed by Line.HALF.
                datum.value = attr.getValue();

                // Un-escape special characters
                datum.value = datum.value.
                        replaceAll("&lt;", "<").
                        replaceAll("&gt;", ">").
                        replaceAll("\\.5", "" + Line.HALF);
            }
            if (attr.getName().equals("opener") == true) {
                datum.opener = Utils.parseBoolean(attr.getValue());
            }
            if (attr.getName().equals("ml") == true) {
                datum.moneyLine = Utils.parseBoolean(attr.getValue());
            }
            if (attr.getName().equals("line_type_id") == true) {
                // valueOf needs the exact constant name; an unknown name throws
                // IllegalArgumentException, which nothing here catches, so parse stops and the
                // frame refresh is skipped.
                datum.lineType = Line_Type.valueOf(attr.getValue());
            }
            if (attr.getName().equals("team_number") == true) {
                datum.teamNumber = Utils.parseIntSafe(attr.getValue());
            }
            if (attr.getName().equals("game_date") == true) {
                datum.gameDate = attr.getValue();
            }
            if (attr.getName().equals("my_sportsbook_id") == true) {
                sportsbookId = Utils.parseIntSafe(attr.getValue());
            }
        }

        NodeList children = element.getChildNodes();
        Node child = null;

        for (int i = 0; i < children.getLength(); i++) {
            child = children.item(i);
            switch (child.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element elementChild = (Element)child;
                case Node.TEXT_NODE:
            }
        }

        // Put this line in the My Column for its sportsbook
        SportsbookSlot sportsbookSlot = (SportsbookSlot) Main.settings.myColumns.get(sportsbookId);
        if (sportsbookSlot != null) {
            // The key matches only on team number, line type and the two flags, so a later datum
            // with those same four fields is found under the same key.
            sportsbookSlot.dataMap.put(datum, datum);

            // If this is a home team's datum, see if there is an away datum
            if (datum.teamNumber % 2 == 0) {
                MyColumnDatum awayDatum = sportsbookSlot.dataMap.get(
                        new MyColumnDatum(datum.teamNumber - 1, datum.lineType, datum.moneyLine, datum.opener));
                if (awayDatum != null) {
                    // There is an away datum.  Try to create a line with it.
                    AddColumnDataFrame.saveLines(sportsbookId, awayDatum, datum, datum.moneyLine);
                }
                else {
                    // The even datum stays stored, but because only even team numbers start the
                    // pairing, a partner arriving later does not call saveLines for this pair.
                    System.out.println("MyColumn datum number " + datum.teamNumber + " has null away data");
                }
            }
        }
    }
}

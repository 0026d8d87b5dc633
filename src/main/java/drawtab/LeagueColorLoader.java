/*
 * Fills ColorScheme's shared table from a parsed DOM document. load dispatches on the root tag. A
 * LeagueColors root clears the table first and then registers each direct LeagueColor child. A
 * lone LeagueColor root is registered without clearing, so earlier entries stay. Any other root
 * tag leaves the table untouched.
 */
package drawtab;

import com.valrofen.util.Utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LeagueColorLoader {
    Document document;

    public LeagueColorLoader( Document document ) {
        this.document = document;
    }

    public void load() {
        Element element = document.getDocumentElement();
        // A document with no root element loads nothing.
        if( element != null )
            switch( element.getTagName() ) {
                case "LeagueColors":
                    loadColors( element );
                    break;

                case "LeagueColor":
                    loadColor( element );
                    break;
            }
    }

    void loadColors( Element element ) {
        // Clearing first makes a full list replace the table, so subleagues missing from the new
        // document fall back to the default scheme.
        ColorScheme.clear();
        NodeList nodelist = element.getChildNodes();
        for( int i = 0; i < nodelist.getLength(); i++ ) {
            Node node = nodelist.item( i );
            switch( node.getNodeType() ) {
                // Type 1 is Node.ELEMENT_NODE, so the whitespace text and comment nodes between
                // tags are skipped.
                case 1: // element node
                    Element element1 = (Element)node;
                    // Only direct children named exactly LeagueColor count, and other element
                    // names are ignored.
                    if( element1.getTagName().equals( "LeagueColor" ) )
                        loadColor( element1 );
                    break;
            }
        }

    }

    void loadColor( Element element ) {
        // An attribute that is absent leaves its value at 0, so the entry registers under
        // subleague id 0 or gets black (0 unpacks to 0,0,0).
        int subleagueId = 0;
        int foreground = 0;
        int background = 0;
        NamedNodeMap namednodemap = element.getAttributes();
        for( int index = 0; index < namednodemap.getLength(); index++ ) {
            Attr attr = (Attr)namednodemap.item( index );
            // Attribute names are matched exactly, other attributes are ignored, and each value is
            // trimmed before it is parsed.
            switch( attr.getName() ) {
                case "subleague_id":
                    subleagueId = Utils.parseIntSafe( attr.getValue().trim() );
                    break;

                case "foreground":
                    foreground = Utils.parseIntSafe( attr.getValue().trim() );
                    break;

                case "background":
                    background = Utils.parseIntSafe( attr.getValue().trim() );
                    break;
            }
        }

        // Registering only after the loop means the order of attributes in the XML does not
        // matter. When two elements share a subleague id, the later one wins.
        ColorScheme.register( subleagueId, foreground, background );
        NodeList nodelist = element.getChildNodes();
        for( int index = 0; index < nodelist.getLength(); index++ ) {
            Node node = nodelist.item( index );
            switch( node.getNodeType() ) {
                case 1: // element node
                    Element element1 = (Element)node;
                    break;
            }
        }

    }
}

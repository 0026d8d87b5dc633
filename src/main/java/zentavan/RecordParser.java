/*
 * Reads a category XML document into the shared CategoryNode tree. A root Extras element
 * contributes each of its direct Record children, and a root Record is taken alone. Each Record's
 * attributes fill a new node. The node is kept only when it has no system_ids attribute or that
 * list contains Main.systemId, and is then hung under its parent or added as a new root.
 */
package zentavan;

import com.valrofen.util.Utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RecordParser
  {
  Document xdoc;

  public RecordParser(Document xdoc)
    {
    this.xdoc = xdoc;
    }

  /**
   * CategoryNode.roots must already hold a list; any other root tag, or a document without a root,
   * adds nothing.
   */
  public void parse()
    {
    Element root = xdoc.getDocumentElement();
    
    if(root != null)
      {
      if(root.getTagName().equals("Extras"))
        {
        parseChildren(root);
        }
      }
    if(root != null)
      {
      if(root.getTagName().equals("Record"))
        {
        parseRecord(root);
        }
      }
    }

  // Parses the Record children of the given element
  void parseChildren(Element root)
    {
    NodeList nodeList = root.getChildNodes();

    // Only direct children named Record are parsed; other node types and tags are skipped.
    for (int ii = 0; ii < nodeList.getLength(); ii++)
        {
        org.w3c.dom.Node node = nodeList.item(ii);

        switch(node.getNodeType())
          {
          case org.w3c.dom.Node.ELEMENT_NODE:
            {
            Element e = (Element)node;
            if(e.getTagName().equals("Record"))
              {
              parseRecord(e);
              }
            }
            break;
          default:
            break;
          }
        }
    }

  // Builds a category node from a Record element and adds it to the category tree
  void parseRecord(Element root)
    {
    CategoryNode cNode = new CategoryNode();
    // Count and found flag for the system_ids attribute; XML allows one attribute per name, so the
    // count ends at 0 or 1.
    int systemIdCount = 0;
    boolean systemIdFound = false;

    NamedNodeMap attList = root.getAttributes();
    Attr attr;
    for (int ii = 0; ii < attList.getLength(); ii++)
      {
      attr = (Attr)attList.item(ii);

      if(attr.getName().equals("data_id"))
        {
        cNode.dataId = Utils.parseIntSafe(attr.getValue());
        }
      if(attr.getName().equals("ordering"))
        {
        cNode.ordering = Utils.parseIntSafe(attr.getValue());
        }
      if(attr.getName().equals("parent_id"))
        {
        cNode.parentId = Utils.parseIntSafe(attr.getValue());
        }
      if(attr.getName().equals("name"))
        {
        cNode.name = attr.getValue();
        }
      if(attr.getName().equals("id"))
        {
        cNode.nodeId = Utils.parseIntSafe(attr.getValue());
        }
      if(attr.getName().equals("system_ids"))
        {
        systemIdCount ++;
        systemIdFound = Utils.containsValue(attr.getValue().trim(), Main.systemId);
        }
      }

    NodeList nodeList = root.getChildNodes();


    for (int ii = 0; ii < nodeList.getLength(); ii++)
        {
        org.w3c.dom.Node node = nodeList.item(ii);

        switch(node.getNodeType())
          {
          case org.w3c.dom.Node.ELEMENT_NODE:
            {
            Element e = (Element)node;
            }
            break;
          default:
            break;
          }
        }
    // A record without system_ids is kept; one with system_ids is kept only when Main.systemId is
    // among its values.
    if(systemIdCount == 0 ||
       (systemIdFound == true))
      {
      // The parent must already be in the tree. If record 5 with parent 2 comes before record 2,
      // node 5 is added as a root and stays there.
      if(CategoryNode.attachToParent(cNode, CategoryNode.roots) == false)
        {
        CategoryNode.roots.add(cNode);
        }
      }

    }
  }

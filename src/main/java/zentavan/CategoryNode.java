/*
 * A node in a category tree, linked to its parent by id rather than by reference, with the top
 * level kept in the shared static roots list.
 */
package zentavan;

import java.util.ArrayList;
import java.util.Iterator;

public class CategoryNode
  {
  /**
   * Stays null until assigned; attachToParent iterates the list it is given, so this must hold a
   * list before any record is attached.
   */
  public static ArrayList roots = null;

  public String name;
  public int nodeId;
  int parentId;
  int ordering;
  public int dataId;
  public ArrayList children;

  public String toString()
    {
    // A nonzero dataId adds a marker, so "Sports" with dataId 4 shows as "Sports (*)".
    if(dataId != 0)
      {
      return name + " (*)";
      }
    else
      {
      return name;
      }
    }

  // Adds the child below the node whose id is its parent id, searching the tree depth first
  public static boolean attachToParent(CategoryNode
      child, ArrayList top_level_elements)
    {
    boolean success = false;
    Iterator iter = top_level_elements.iterator();
    while(iter.hasNext())
      {
      CategoryNode node = (CategoryNode)iter.next();
      if(node.nodeId == child.parentId)
        {
        if(node.children == null)
          {
          node.children = new ArrayList();
          }
        node.children.add(child);
        success = true;
        }
      else if(node.children != null)
        {
        // The first match in depth-first order wins, and false comes back only when no node in
        // this subtree has the child's parent id.
        success = attachToParent(child, node.children);
        }
      if(success)
        {
        break;
        }
      }
    return success;
    }
  }

/*
 * Static lookup tables from numeric ids to discussion-board page addresses, filled by
 * loadForumUrls; a second table holds alternative pages for some ids. TreeMap keeps the keys in
 * ascending order.
 */
package zentavan;

import java.util.TreeMap;

public class ForumLinks
  {
  public static TreeMap forumUrls = new TreeMap();
  public static TreeMap altForumUrls = new TreeMap();

  /**
   * Must run before either map is read, since both start empty; a second call overwrites the same
   * keys with the same values.
   */
  public static void loadForumUrls()
    {
    forumUrls.put(1, "http://board.example/forumdisplay.php?f=108");
    forumUrls.put(2, "http://board.example/forumdisplay.php?f=109");
    forumUrls.put(3, "http://board.example/forumdisplay.php?f=112");
    forumUrls.put(4, "http://board.example/forumdisplay.php?f=111");
    forumUrls.put(8, "http://board.example/forumdisplay.php?f=262");
    forumUrls.put(9, "http://board.example/forumdisplay.php?f=114");
    forumUrls.put(14, "http://board.example/forumdisplay.php?f=174");
    forumUrls.put(10, "http://board.example/forumdisplay.php?f=175");
    altForumUrls.put(1, "http://board.example/forumdisplay.php?f=217");
    altForumUrls.put(3, "http://board.example/forumdisplay.php?f=110");
    altForumUrls.put(4, "http://board.example/forumdisplay.php?f=113");
    altForumUrls.put(0, "http://board.example/forumdisplay.php?f=117");
    }

  }

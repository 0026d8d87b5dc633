/*
 * Holds one Scores menu entry: its menu label and its URL.
 */
package setup.system;

public class ScoreLink {

    public String menuItem;
    public String url;
}

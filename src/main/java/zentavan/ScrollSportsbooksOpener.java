/*
 * Holds a screen location, a sport frame and a sportsbooks map until run() builds a
 * ScrollSportsbooksFrame from them and makes it visible.
 */
package zentavan;

import drawtab.SportFrame;

import java.awt.Point;
import java.util.TreeMap;

final class ScrollSportsbooksOpener implements Runnable {

    final Point location;
    final SportFrame sportFrame;
    final TreeMap sportsbooks;

    ScrollSportsbooksOpener(Point location, SportFrame sportFrame, TreeMap sportsbooks) {
        this.location = location;
        this.sportFrame = sportFrame;
        this.sportsbooks = sportsbooks;
    }

    public void run() {
        new ScrollSportsbooksFrame(location, sportFrame, sportsbooks).setVisible(true);
    }
}

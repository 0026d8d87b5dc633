/*
 * Forwards key presses in the scroll-sportsbooks window to the frame's onKeyPressed handler.
 */
package zentavan;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//--- Key Pressed
class ScrollSportsbooksKeyAdapter extends KeyAdapter {
    final ScrollSportsbooksFrame frame;

    ScrollSportsbooksKeyAdapter(ScrollSportsbooksFrame frame) {
        this.frame = frame;
    }

    public void keyPressed(KeyEvent e) {
        this.frame.onKeyPressed(e);
    }
}

/*
 * Forwards mouse clicks in the scroll-sportsbooks window to the frame's onMouseClick handler.
 */
package zentavan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//--- Mouse Clicked
class ScrollSportsbooksMouseAdapter extends MouseAdapter {
    final ScrollSportsbooksFrame frame;

    ScrollSportsbooksMouseAdapter(ScrollSportsbooksFrame frame) {
        this.frame = frame;
    }

    public void mouseClicked(MouseEvent e) {
        this.frame.onMouseClick(e);
    }
}

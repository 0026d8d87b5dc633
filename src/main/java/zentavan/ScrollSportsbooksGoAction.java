/*
 * Forwards the scroll-sportsbooks Go button's action events to the frame's onGo handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Go
class ScrollSportsbooksGoAction implements ActionListener {
    final ScrollSportsbooksFrame frame;

    ScrollSportsbooksGoAction(ScrollSportsbooksFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        this.frame.onGo(e);
    }
}

/*
 * Forwards the scroll-sportsbooks Cancel button's action events to the frame's onCancel handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Cancel
class ScrollSportsbooksCancelAction implements ActionListener {
    final ScrollSportsbooksFrame frame;

    ScrollSportsbooksCancelAction(ScrollSportsbooksFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        this.frame.onCancel(e);
    }
}

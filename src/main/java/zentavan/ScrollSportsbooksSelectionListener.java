/*
 * Forwards list selection changes in the scroll-sportsbooks window to the frame's onListSelection
 * handler.
 */
package zentavan;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//--- ListSelection
class ScrollSportsbooksSelectionListener implements ListSelectionListener {
    final ScrollSportsbooksFrame frame;

    ScrollSportsbooksSelectionListener(ScrollSportsbooksFrame frame) {
        this.frame = frame;
    }

    public void valueChanged(ListSelectionEvent e) {
        this.frame.onListSelection(e);
    }
}

/*
 * An action listener bound at construction to one SportFrame. It keeps no other state and adds no
 * checks, so each event it receives produces one call on that frame.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every event, unchanged, to the frame's showArchivedCriticalNotices.
 */
class SportFrameArchivedCriticalNoticesAction implements ActionListener {
    /**
     * Set once by the constructor. A null frame would only fail, with a NullPointerException, when
     * the first event arrives.
     */
    final SportFrame frame;
    SportFrameArchivedCriticalNoticesAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.showArchivedCriticalNotices(event);
    }
}

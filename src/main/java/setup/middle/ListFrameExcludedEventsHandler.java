/*
 * Passes each action event, unchanged, to the frame's showExcludedEvents method; the only state
 * held is the frame reference.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListFrameExcludedEventsHandler implements ActionListener {

    final SetupMiddleListFrame frame;

    ListFrameExcludedEventsHandler(final SetupMiddleListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.showExcludedEvents(actionevent);
    }
}

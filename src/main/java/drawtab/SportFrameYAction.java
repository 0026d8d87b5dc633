package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every event, unchanged, to the frame's onYAction.
 */
class SportFrameYAction implements ActionListener {
    final SportFrame frame;
    SportFrameYAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.onYAction(event);
    }
}

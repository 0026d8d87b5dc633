/*
 * Passes each action event, unchanged, to the frame's onDeselectClicked method; the listener holds
 * nothing but that frame reference.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportsbooksFrameDeselectHandler implements ActionListener {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameDeselectHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.onDeselectClicked(actionevent);
    }
}

/*
 * Passes each action event, unchanged, to the frame's onRemoveAllClicked method; the listener
 * holds nothing but that frame reference.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportsbooksFrameRemoveAllHandler implements ActionListener {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameRemoveAllHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.onRemoveAllClicked(actionevent);
    }
}

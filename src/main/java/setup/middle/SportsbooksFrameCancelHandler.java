/*
 * Passes each action event, unchanged, to the frame's onCancelClicked method; the listener holds
 * nothing but that frame reference.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportsbooksFrameCancelHandler implements ActionListener {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameCancelHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.onCancelClicked(actionevent);
    }
}

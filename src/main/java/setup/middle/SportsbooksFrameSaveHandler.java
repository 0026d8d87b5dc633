/*
 * Passes each action event, unchanged, to the frame's onSaveClicked method; the listener holds
 * nothing but that frame reference.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportsbooksFrameSaveHandler implements ActionListener {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameSaveHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.onSaveClicked(actionevent);
    }
}

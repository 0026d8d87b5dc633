package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to the frame through the static handleAddAllAction method, keeping no state.
 */
class SportsbooksFrameAddAllHandler implements ActionListener {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameAddAllHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        SetupMiddleSportsbooksFrame.handleAddAllAction(this.frame, event);
    }
}

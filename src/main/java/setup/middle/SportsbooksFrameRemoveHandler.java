package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to the frame through the static handleRemoveAction method, keeping no state.
 */
class SportsbooksFrameRemoveHandler implements ActionListener {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameRemoveHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        SetupMiddleSportsbooksFrame.handleRemoveAction(this.frame, event);
    }
}

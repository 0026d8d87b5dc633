package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to the frame through the static handleAddAction method, keeping no state.
 */
class SportsbooksFrameAddHandler implements ActionListener {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameAddHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        SetupMiddleSportsbooksFrame.handleAddAction(this.frame, event);
    }
}

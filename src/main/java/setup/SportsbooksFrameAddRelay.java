package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupSportsbooksFrame} callback methods.
 */
class SportsbooksFrameAddRelay implements ActionListener {
    SportsbooksFrameAddRelay(final SetupSportsbooksFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // The stored frame plus the unchanged event go to the static
        // SetupSportsbooksFrame.onAddClicked handler.
        frame.onAddClicked(event);
    }

    final SetupSportsbooksFrame frame;
}

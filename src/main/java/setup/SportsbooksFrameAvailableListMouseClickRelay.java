package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Relay for {@link SetupSportsbooksFrame} callback methods.
 */
class SportsbooksFrameAvailableListMouseClickRelay extends MouseAdapter {
    SportsbooksFrameAvailableListMouseClickRelay(final SetupSportsbooksFrame owner) {
        sportsbooksFrame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mouseClicked(final MouseEvent event) {
        // Clicks only go to onAvailableListClicked, a separate entry point from the selected-list click relay.
        sportsbooksFrame.onAvailableListClicked(event);
    }

    final SetupSportsbooksFrame sportsbooksFrame;
}

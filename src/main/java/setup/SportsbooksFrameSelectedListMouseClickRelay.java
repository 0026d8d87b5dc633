package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Relay for {@link SetupSportsbooksFrame} callback methods.
 */
class SportsbooksFrameSelectedListMouseClickRelay extends MouseAdapter {
    SportsbooksFrameSelectedListMouseClickRelay(final SetupSportsbooksFrame owner) {
        sportsbooksFrame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mouseClicked(final MouseEvent event) {
        // Only mouseClicked is overridden, so presses and releases never reach
        // SetupSportsbooksFrame.onSelectedListClicked from this relay.
        sportsbooksFrame.onSelectedListClicked(event);
    }

    final SetupSportsbooksFrame sportsbooksFrame;
}

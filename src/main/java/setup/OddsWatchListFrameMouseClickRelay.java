package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Relay for {@link SetupOddsWatchListFrame} callback methods.
 */
class OddsWatchListFrameMouseClickRelay extends MouseAdapter {
    OddsWatchListFrameMouseClickRelay(final SetupOddsWatchListFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mouseClicked(final MouseEvent event) {
        // Only clicks reach relayListMouseClick; presses, releases and motion keep MouseAdapter's empty
        // default methods.
        SetupOddsWatchListFrame.relayListMouseClick(frame, event);
    }

    final SetupOddsWatchListFrame frame;
}

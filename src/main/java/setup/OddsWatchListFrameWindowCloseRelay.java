/*
 * Forwards window-closing events from the watch-list window to SetupOddsWatchListFrame, keeping
 * the owning frame given at construction.
 */
package setup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Relay for {@link SetupOddsWatchListFrame} callback methods.
 */
class OddsWatchListFrameWindowCloseRelay extends WindowAdapter {
    OddsWatchListFrameWindowCloseRelay(final SetupOddsWatchListFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void windowClosing(final WindowEvent event) {
        // The call goes through the class rather than the instance, so the stored frame is passed
        // along with the event.
        SetupOddsWatchListFrame.relayWindowClosing(frame, event);
    }

    final SetupOddsWatchListFrame frame;
}

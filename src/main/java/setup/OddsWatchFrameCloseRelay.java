package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFrameCloseRelay implements ActionListener {
    OddsWatchFrameCloseRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Passes the stored frame and the untouched event to the static
        // SetupOddsWatchFrame.closeWindow handler.
        frame.closeWindow(event);
    }

    final SetupOddsWatchFrame frame;
}

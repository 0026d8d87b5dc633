package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchListFrame} callback methods.
 */
class OddsWatchListFrameCloseRelay implements ActionListener {
    OddsWatchListFrameCloseRelay(final SetupOddsWatchListFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Every action is forwarded to close_ButtonActionPerformed on the frame fixed at construction, event
        // unchanged.
        frame.close_ButtonActionPerformed(event);
    }

    final SetupOddsWatchListFrame frame;
}

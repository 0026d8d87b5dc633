package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchListFrame} callback methods.
 */
class OddsWatchListFrameAddNewWatchRelay implements ActionListener {
    OddsWatchListFrameAddNewWatchRelay(final SetupOddsWatchListFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Hands the stored frame and the unchanged event to the static
        // SetupOddsWatchListFrame.relayAddNewWatch method.
        SetupOddsWatchListFrame.relayAddNewWatch(frame, event);
    }

    final SetupOddsWatchListFrame frame;
}

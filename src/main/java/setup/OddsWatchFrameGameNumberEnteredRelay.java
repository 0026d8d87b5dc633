/*
 * Relays each action event unchanged to gameNumberEntered on the SetupOddsWatchFrame it was built
 * for.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFrameGameNumberEnteredRelay implements ActionListener {
    OddsWatchFrameGameNumberEnteredRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // No filtering here; gameNumberEntered decides what each event means.
        frame.gameNumberEntered(event);
    }

    final SetupOddsWatchFrame frame;
}

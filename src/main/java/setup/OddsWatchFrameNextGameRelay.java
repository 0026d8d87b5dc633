/*
 * Passes each action event unchanged to goNextGame on the SetupOddsWatchFrame given to the
 * constructor.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFrameNextGameRelay implements ActionListener {
    OddsWatchFrameNextGameRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Any exception from goNextGame propagates out of this listener uncaught.
        frame.goNextGame(event);
    }

    final SetupOddsWatchFrame frame;
}

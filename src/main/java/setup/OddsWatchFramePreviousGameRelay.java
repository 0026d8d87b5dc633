/*
 * Forwards each action event unchanged to goPreviousGame on the SetupOddsWatchFrame supplied at
 * construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFramePreviousGameRelay implements ActionListener {
    OddsWatchFramePreviousGameRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Nothing runs before or after this call.
        frame.goPreviousGame(event);
    }

    final SetupOddsWatchFrame frame;
}

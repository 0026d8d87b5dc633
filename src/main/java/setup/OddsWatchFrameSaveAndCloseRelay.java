/*
 * Hands each action event unchanged to saveAndClose on the SetupOddsWatchFrame given to the
 * constructor.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFrameSaveAndCloseRelay implements ActionListener {
    OddsWatchFrameSaveAndCloseRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Holding only the frame, one relay can serve several event sources.
        frame.saveAndClose(event);
    }

    final SetupOddsWatchFrame frame;
}

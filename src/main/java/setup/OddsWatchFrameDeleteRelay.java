/*
 * Forwards each action event unchanged to deleteWatch on the SetupOddsWatchFrame given to the
 * constructor.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFrameDeleteRelay implements ActionListener {
    OddsWatchFrameDeleteRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // A null owner makes this call throw NullPointerException.
        frame.deleteWatch(event);
    }

    final SetupOddsWatchFrame frame;
}

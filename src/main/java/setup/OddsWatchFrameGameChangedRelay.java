/*
 * Calls gameChanged on the owning SetupOddsWatchFrame for every action event, passing the event
 * through untouched.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFrameGameChangedRelay implements ActionListener {
    OddsWatchFrameGameChangedRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.gameChanged(event);
    }

    /**
     * Set once by the constructor and never reassigned.
     */
    final SetupOddsWatchFrame frame;
}

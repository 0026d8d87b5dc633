/*
 * Turns each action event into a call to applyWatchValues on the owning SetupOddsWatchFrame,
 * passing the event as is.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFrameApplyRelay implements ActionListener {
    OddsWatchFrameApplyRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.applyWatchValues(event);
    }

    /**
     * Final, so one relay serves one frame.
     */
    final SetupOddsWatchFrame frame;
}

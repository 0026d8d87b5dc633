/*
 * Forwards each action event unchanged to lineTypeChanged on the owning SetupOddsWatchFrame.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFrameLineTypeChangedRelay implements ActionListener {
    OddsWatchFrameLineTypeChangedRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.lineTypeChanged(event);
    }

    /**
     * The owner is final, so to target another frame a new relay must be built.
     */
    final SetupOddsWatchFrame frame;
}

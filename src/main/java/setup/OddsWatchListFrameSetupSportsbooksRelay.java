package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchListFrame} callback methods.
 */
class OddsWatchListFrameSetupSportsbooksRelay implements ActionListener {
    OddsWatchListFrameSetupSportsbooksRelay(final SetupOddsWatchListFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Each action goes unchanged to setup_sportsbooks_ButtonActionPerformed on the frame given at construction, nothing
        // filtered.
        frame.setup_sportsbooks_ButtonActionPerformed(event);
    }

    final SetupOddsWatchListFrame frame;
}

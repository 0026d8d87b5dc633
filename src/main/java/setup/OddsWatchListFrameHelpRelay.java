package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchListFrame} callback methods.
 */
class OddsWatchListFrameHelpRelay implements ActionListener {
    OddsWatchListFrameHelpRelay(final SetupOddsWatchListFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Each action goes unchanged to help_ButtonActionPerformed on the frame given at construction,
        // nothing filtered.
        frame.help_ButtonActionPerformed(event);
    }

    final SetupOddsWatchListFrame frame;
}

package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchListFrame} callback methods.
 */
class OddsWatchListFrameDeleteRelay implements ActionListener {
    OddsWatchListFrameDeleteRelay(final SetupOddsWatchListFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // delete_ButtonActionPerformed gets each action as is; the relay performs no confirmation of its own.
        frame.delete_ButtonActionPerformed(event);
    }

    final SetupOddsWatchListFrame frame;
}

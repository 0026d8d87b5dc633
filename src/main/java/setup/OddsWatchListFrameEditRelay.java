package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchListFrame} callback methods.
 */
class OddsWatchListFrameEditRelay implements ActionListener {
    OddsWatchListFrameEditRelay(final SetupOddsWatchListFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Every action reaches edit_ButtonActionPerformed on the owner; a null owner throws
        // NullPointerException here.
        frame.edit_ButtonActionPerformed(event);
    }

    final SetupOddsWatchListFrame frame;
}

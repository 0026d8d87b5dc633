/*
 * Sends every action event, unchanged, to goButtonClicked on the SetupOddsWatchFrame stored at
 * construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupOddsWatchFrame} callback methods.
 */
class OddsWatchFrameGoRelay implements ActionListener {
    /**
     * A null owner is accepted here but makes every later action throw NullPointerException.
     */
    OddsWatchFrameGoRelay(final SetupOddsWatchFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.goButtonClicked(event);
    }

    final SetupOddsWatchFrame frame;
}

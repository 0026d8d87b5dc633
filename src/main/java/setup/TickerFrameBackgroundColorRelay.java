/*
 * Sends each action event, unchanged, to onBackgroundColorClicked on the owning SetupTickerFrame;
 * the one final field ties this relay to exactly one frame for its whole life.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTickerFrame} callback methods.
 */
class TickerFrameBackgroundColorRelay implements ActionListener {
    TickerFrameBackgroundColorRelay(final SetupTickerFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onBackgroundColorClicked(event);
    }

    final SetupTickerFrame frame;

}

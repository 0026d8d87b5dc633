/*
 * Routes every action event, as received, to onDefaultColorClicked on the bound SetupTickerFrame;
 * the relay does no work of its own before or after the call.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTickerFrame} callback methods.
 */
class TickerFrameDefaultColorRelay implements ActionListener {
    TickerFrameDefaultColorRelay(final SetupTickerFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onDefaultColorClicked(event);
    }

    final SetupTickerFrame frame;

}

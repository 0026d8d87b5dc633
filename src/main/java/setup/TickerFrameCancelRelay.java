/*
 * Delivers each action event to onCancelClicked on the SetupTickerFrame given at construction,
 * with no state of its own beyond that final reference.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTickerFrame} callback methods.
 */
class TickerFrameCancelRelay implements ActionListener {
    TickerFrameCancelRelay(final SetupTickerFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onCancelClicked(event);
    }

    final SetupTickerFrame frame;

}

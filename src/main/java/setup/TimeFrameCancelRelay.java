/*
 * Relays every action event to onCancelClicked on the bound SetupTimeFrame, adding no filtering or
 * checks; a null owner fails only once an event fires.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTimeFrame} callback methods.
 */
class TimeFrameCancelRelay implements ActionListener {
    TimeFrameCancelRelay(final SetupTimeFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onCancelClicked(event);
    }

    final SetupTimeFrame frame;

}

/*
 * Sends each action event as received to onDefaultsClicked on the SetupTimeFrame set in the
 * constructor; the final field binds the relay to one frame.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTimeFrame} callback methods.
 */
class TimeFrameDefaultsRelay implements ActionListener {
    TimeFrameDefaultsRelay(final SetupTimeFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onDefaultsClicked(event);
    }

    final SetupTimeFrame frame;

}

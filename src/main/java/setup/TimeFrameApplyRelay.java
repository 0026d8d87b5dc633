/*
 * Forwards each action event, unchanged, to onApplyClicked on the SetupTimeFrame given at
 * construction; the relay keeps no state beyond that final reference.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTimeFrame} callback methods.
 */
class TimeFrameApplyRelay implements ActionListener {
    TimeFrameApplyRelay(final SetupTimeFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onApplyClicked(event);
    }

    final SetupTimeFrame frame;

}

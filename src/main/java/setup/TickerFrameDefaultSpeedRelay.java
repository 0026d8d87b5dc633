/*
 * Passes each action event to onDefaultSpeedClicked on the SetupTickerFrame fixed at construction;
 * a null owner fails, with NullPointerException, only when an event fires.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTickerFrame} callback methods.
 */
class TickerFrameDefaultSpeedRelay implements ActionListener {
    TickerFrameDefaultSpeedRelay(final SetupTickerFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onDefaultSpeedClicked(event);
    }

    final SetupTickerFrame frame;

}

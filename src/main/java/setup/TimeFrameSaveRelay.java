/*
 * Passes each action event through to onSaveClicked on the owning SetupTimeFrame; the relay itself
 * only holds that frame's reference and does nothing else.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTimeFrame} callback methods.
 */
class TimeFrameSaveRelay implements ActionListener {
    TimeFrameSaveRelay(final SetupTimeFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onSaveClicked(event);
    }

    final SetupTimeFrame frame;

}

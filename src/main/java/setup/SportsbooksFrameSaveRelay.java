/*
 * Relays each action event to onSaveClicked on the SetupSportsbooksFrame fixed at construction;
 * the relay itself adds no checks and does nothing before or after the call.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupSportsbooksFrame} callback methods.
 */
class SportsbooksFrameSaveRelay implements ActionListener {
    SportsbooksFrameSaveRelay(final SetupSportsbooksFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onSaveClicked(event);
    }

    final SetupSportsbooksFrame frame;
}

/*
 * Passes each action event, untouched, to onDeselectClicked on the owning SetupSportsbooksFrame,
 * with no checks here.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupSportsbooksFrame} callback methods.
 */
class SportsbooksFrameDeselectRelay implements ActionListener {
    SportsbooksFrameDeselectRelay(final SetupSportsbooksFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onDeselectClicked(event);
    }

    /**
     * Assigned once in the constructor; all deselect actions this relay receives go to this same
     * frame.
     */
    final SetupSportsbooksFrame frame;
}

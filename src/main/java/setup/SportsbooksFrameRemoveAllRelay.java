/*
 * Passes each action event, unchanged, to onRemoveAllClicked on the SetupSportsbooksFrame given at
 * construction; the final field is the only state and is never reassigned.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupSportsbooksFrame} callback methods.
 */
class SportsbooksFrameRemoveAllRelay implements ActionListener {
    SportsbooksFrameRemoveAllRelay(final SetupSportsbooksFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onRemoveAllClicked(event);
    }

    final SetupSportsbooksFrame frame;
}

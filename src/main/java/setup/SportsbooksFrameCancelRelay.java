/*
 * Forwards each action event, unchanged, to onCancelClicked on the owning SetupSportsbooksFrame,
 * doing nothing else.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupSportsbooksFrame} callback methods.
 */
class SportsbooksFrameCancelRelay implements ActionListener {
    SportsbooksFrameCancelRelay(final SetupSportsbooksFrame owner) {
        frame = owner;
    }


    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onCancelClicked(event);
    }

    /**
     * Final and set once by the constructor, so every cancel action over the relay's life reaches
     * this frame.
     */
    final SetupSportsbooksFrame frame;
}

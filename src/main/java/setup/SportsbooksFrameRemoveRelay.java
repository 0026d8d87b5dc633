/*
 * Hands every action event, untouched, to onRemoveClicked on the bound SetupSportsbooksFrame; a
 * null owner would throw NullPointerException only when the first event arrives.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupSportsbooksFrame} callback methods.
 */
class SportsbooksFrameRemoveRelay implements ActionListener {
    SportsbooksFrameRemoveRelay(final SetupSportsbooksFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onRemoveClicked(event);
    }

    final SetupSportsbooksFrame frame;
}

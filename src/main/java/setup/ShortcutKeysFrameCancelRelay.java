/*
 * Routes each action event, untouched, to onCancel on the owning SetupShortcutKeysFrame.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupShortcutKeysFrame} callback methods.
 */
class ShortcutKeysFrameCancelRelay implements ActionListener {
    ShortcutKeysFrameCancelRelay(final SetupShortcutKeysFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onCancel(event);
    }

    /**
     * Set once in the constructor and final, so every action this relay receives goes to this one
     * frame.
     */
    final SetupShortcutKeysFrame frame;

}

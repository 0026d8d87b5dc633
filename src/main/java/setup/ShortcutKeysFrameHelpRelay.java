/*
 * Sends each action event, unchanged, to onHelp on the owning SetupShortcutKeysFrame, with no
 * logic of its own.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupShortcutKeysFrame} callback methods.
 */
class ShortcutKeysFrameHelpRelay implements ActionListener {
    ShortcutKeysFrameHelpRelay(final SetupShortcutKeysFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onHelp(event);
    }

    /**
     * Final and assigned only in the constructor, so all help actions reach the same frame.
     */
    final SetupShortcutKeysFrame frame;

}

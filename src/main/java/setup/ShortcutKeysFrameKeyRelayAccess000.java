package setup;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Relay for {@link SetupShortcutKeysFrame} callback methods.
 */
class ShortcutKeysFrameKeyRelayAccess000 extends KeyAdapter {
    ShortcutKeysFrameKeyRelayAccess000(final SetupShortcutKeysFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void keyPressed(final KeyEvent event) {
        // A keystroke fires pressed, then typed for character keys, then released; each goes to
        // its own access method.
        SetupShortcutKeysFrame.access$000(frame, event);
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void keyReleased(final KeyEvent event) {
        SetupShortcutKeysFrame.access$100(frame, event);
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void keyTyped(final KeyEvent event) {
        // Typed events carry a character but no key code.
        SetupShortcutKeysFrame.access$200(frame, event);
    }

    final SetupShortcutKeysFrame frame;
}

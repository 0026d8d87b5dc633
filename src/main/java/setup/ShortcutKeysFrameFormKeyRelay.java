/*
 * Passes each of the three KeyAdapter callbacks, with its event unchanged, to the matching
 * onFormKey handler of the owning SetupShortcutKeysFrame.
 */
package setup;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Relay for {@link SetupShortcutKeysFrame} callback methods.
 */
class ShortcutKeysFrameFormKeyRelay extends KeyAdapter {
    ShortcutKeysFrameFormKeyRelay(final SetupShortcutKeysFrame owner) {
        frame = owner;
    }

    /**
     * For a keystroke that makes a character, AWT delivers pressed, then typed, then released;
     * keys without one, such as arrows, produce no typed event.
     */
    @Override
    @SuppressWarnings("synthetic-access")
    public void keyPressed(final KeyEvent event) {
        frame.onFormKeyPressed(event);
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void keyReleased(final KeyEvent event) {
        frame.onFormKeyReleased(event);
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void keyTyped(final KeyEvent event) {
        frame.onFormKeyTyped(event);
    }

    final SetupShortcutKeysFrame frame;
}

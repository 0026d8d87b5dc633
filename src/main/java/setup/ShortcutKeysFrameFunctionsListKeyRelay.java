package setup;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Relay for {@link SetupShortcutKeysFrame} callback methods.
 */
class ShortcutKeysFrameFunctionsListKeyRelay extends KeyAdapter {
    ShortcutKeysFrameFunctionsListKeyRelay(final SetupShortcutKeysFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void keyPressed(final KeyEvent event) {
        // Same split as the other key relay, but into onFunctionsKeyPressed, onFunctionsKeyReleased and onFunctionsKeyTyped;
        // pressed comes first.
        frame.onFunctionsKeyPressed(event);
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void keyReleased(final KeyEvent event) {
        frame.onFunctionsKeyReleased(event);
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void keyTyped(final KeyEvent event) {
        // Typed events carry a character but no key code.
        frame.onFunctionsKeyTyped(event);
    }

    final SetupShortcutKeysFrame frame;
}

package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupShortcutKeysFrame} callback methods.
 */
class ShortcutKeysFrameApplyRelay implements ActionListener {
    ShortcutKeysFrameApplyRelay(final SetupShortcutKeysFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Hands the stored frame and unchanged action event to the static
        // SetupShortcutKeysFrame.onApply handler.
        frame.onApply(event);
    }

    final SetupShortcutKeysFrame frame;
}

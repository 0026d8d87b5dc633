package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Relay for {@link SetupShortcutKeysFrame} callback methods.
 */
class ShortcutKeysFrameTableMouseClickRelay extends MouseAdapter {
    ShortcutKeysFrameTableMouseClickRelay(final SetupShortcutKeysFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mouseClicked(final MouseEvent event) {
        // Only clicks reach onTableMouse; other mouse events fall to MouseAdapter's empty default
        // methods.
        frame.onTableMouse(event);
    }

    final SetupShortcutKeysFrame frame;
}

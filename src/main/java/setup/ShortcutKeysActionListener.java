/*
 * Sends every action event it receives to onRemoveAll on the shortcut keys frame given at
 * construction, whatever control fired it.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to <code>SetupShortcutKeysFrame</code>.
 *
 */
class ShortcutKeysActionListener implements ActionListener {

    final SetupShortcutKeysFrame frame;

    ShortcutKeysActionListener(SetupShortcutKeysFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onRemoveAll(evt);
    }
}

/*
 * Routes each action to onCancelClick on the owning SetupPrintFrame, passing the event through
 * untouched.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupPrintFrame} callback methods.
 */
class PrintFrameCancelRelay implements ActionListener {
    PrintFrameCancelRelay(final SetupPrintFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onCancelClick(event);
    }

    /**
     * Final and set only in the constructor, so every action over this relay's lifetime reaches
     * the same frame.
     */
    final SetupPrintFrame frame;
}

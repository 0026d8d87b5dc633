package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupPrintMethodFrame} callback methods.
 */
class PrintMethodFrameCancelRelay implements ActionListener {
    PrintMethodFrameCancelRelay(final SetupPrintMethodFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Every action goes to cancel_ButtonActionPerformed on the print method frame given at construction.
        frame.cancel_ButtonActionPerformed(event);
    }

    final SetupPrintMethodFrame frame;
}

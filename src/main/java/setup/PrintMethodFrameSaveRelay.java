package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupPrintMethodFrame} callback methods.
 */
class PrintMethodFrameSaveRelay implements ActionListener {
    PrintMethodFrameSaveRelay(final SetupPrintMethodFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Every action goes to save_ButtonActionPerformed on the print method frame given at construction.
        frame.save_ButtonActionPerformed(event);
    }

    final SetupPrintMethodFrame frame;
}

package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupPrintFrame} callback methods.
 */
class PrintFrameClearSelectionsRelay implements ActionListener {
    PrintFrameClearSelectionsRelay(final SetupPrintFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Forwards the stored frame and the event unchanged to the static
        // SetupPrintFrame.clearSelections handler.
        frame.clearSelections(event);
    }

    final SetupPrintFrame frame;
}

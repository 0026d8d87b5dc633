package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupPrintFrame} callback methods.
 */
class PrintFrameMoveUpRelay implements ActionListener {
    PrintFrameMoveUpRelay(final SetupPrintFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Forwards the stored frame and the event unchanged to the static
        // SetupPrintFrame.onMoveUpClick handler.
        frame.onMoveUpClick(event);
    }

    final SetupPrintFrame frame;
}

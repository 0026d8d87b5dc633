package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupPrintFrame} callback methods.
 */
class PrintFrameRemoveAllRelay implements ActionListener {
    PrintFrameRemoveAllRelay(final SetupPrintFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        // Forwards the stored frame and the event unchanged to the static
        // SetupPrintFrame.onRemoveAllClick handler.
        frame.onRemoveAllClick(event);
    }

    final SetupPrintFrame frame;
}

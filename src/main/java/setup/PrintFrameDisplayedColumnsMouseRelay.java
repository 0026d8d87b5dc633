package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Relay for {@link SetupPrintFrame} callback methods.
 */
class PrintFrameDisplayedColumnsMouseRelay extends MouseAdapter {
    PrintFrameDisplayedColumnsMouseRelay(final SetupPrintFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mouseClicked(final MouseEvent event) {
        // Only clicks are relayed to onDisplayedColumnsClick; other mouse events use the adapter's empty
        // defaults.
        frame.onDisplayedColumnsClick(event);
    }

    final SetupPrintFrame frame;
}

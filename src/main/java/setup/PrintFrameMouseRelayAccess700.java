package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Relay for {@link SetupPrintFrame} callback methods.
 */
class PrintFrameMouseRelayAccess700 extends MouseAdapter {
    PrintFrameMouseRelayAccess700(final SetupPrintFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mouseClicked(final MouseEvent event) {
        // Clicks go to access$700 and presses to access$800; a press arrives before its click, and
        // releases are ignored.
        SetupPrintFrame.access$700(frame, event);
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mousePressed(final MouseEvent event) {
        SetupPrintFrame.access$800(frame, event);
    }

    final SetupPrintFrame frame;
}

package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Relay for {@link SetupPrintFrame} callback methods.
 */
class PrintFrameAvailableColumnsMouseRelay extends MouseAdapter {
    PrintFrameAvailableColumnsMouseRelay(final SetupPrintFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mouseClicked(final MouseEvent event) {
        // Clicks go to onAvailableColumnsClick and presses to clearSportsbookSelection; a press arrives before its click, and
        // releases are ignored.
        frame.onAvailableColumnsClick(event);
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mousePressed(final MouseEvent event) {
        frame.clearSportsbookSelection(event);
    }

    final SetupPrintFrame frame;
}

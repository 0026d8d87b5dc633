package setup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Relay for {@link SetupTodayTabFrame} callback methods.
 */
class TodayTabFrameWindowCloseRelay extends WindowAdapter {
    TodayTabFrameWindowCloseRelay(final SetupTodayTabFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void windowClosing(final WindowEvent event) {
        // Only windowClosing is relayed to onWindowClosing; other window events do nothing in this
        // adapter.
        frame.onWindowClosing(event);
    }

    final SetupTodayTabFrame frame;

}

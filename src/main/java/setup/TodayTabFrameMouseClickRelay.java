package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Relay for {@link SetupTodayTabFrame} callback methods.
 */
class TodayTabFrameMouseClickRelay extends MouseAdapter {
    TodayTabFrameMouseClickRelay(final SetupTodayTabFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void mouseClicked(final MouseEvent event) {
        // Only clicks reach onAvailableClick; pressed and released events keep MouseAdapter's empty
        // default methods.
        frame.onAvailableClick(event);
    }

    final SetupTodayTabFrame frame;

}

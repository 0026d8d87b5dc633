/*
 * Forwards window-closing events to the SetupSportsbooksFrame given at construction.
 */
package setup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Relay for {@link SetupSportsbooksFrame} callback methods.
 */
class SportsbooksFrameWindowCloseRelay extends WindowAdapter {
    SportsbooksFrameWindowCloseRelay(final SetupSportsbooksFrame owner) {
        sportsbooksFrame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void windowClosing(final WindowEvent event) {
        // Only windowClosing is relayed; other window events keep WindowAdapter's empty default
        // methods and do nothing here.
        sportsbooksFrame.onWindowClosing(event);
    }

    final SetupSportsbooksFrame sportsbooksFrame;
}

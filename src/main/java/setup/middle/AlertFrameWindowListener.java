package setup.middle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Sends window-closing events to the onWindowClosing of the frame given at construction.
 */
class AlertFrameWindowListener extends WindowAdapter {

    final SetupMiddleAlertFrame frame;

    AlertFrameWindowListener(SetupMiddleAlertFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        frame.onWindowClosing(evt);
    }
}

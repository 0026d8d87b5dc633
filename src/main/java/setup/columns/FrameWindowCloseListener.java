package setup.columns;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hands closing the setup window to onWindowClosing, which asks whether to save first.
 */
class FrameWindowCloseListener extends WindowAdapter {
    final SetupFixedScrollFrame frame;

    FrameWindowCloseListener(SetupFixedScrollFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        frame.onWindowClosing(e);
    }
}

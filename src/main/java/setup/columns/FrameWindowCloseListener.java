package setup.columns;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Treats closing the setup window like pressing its Cancel button.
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

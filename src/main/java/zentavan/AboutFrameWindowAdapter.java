/*
 * Forwards the window-closing event of an AboutFrame to that frame's onWindowClosing handler.
 */
package zentavan;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* Event: window closing
*/
class AboutFrameWindowAdapter extends WindowAdapter {
    final AboutFrame frame;

    AboutFrameWindowAdapter(AboutFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        frame.onWindowClosing(e);
    }
}

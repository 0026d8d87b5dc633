/*
 * Passes only the window-closing event on to the frame's onWindowClosing; the other window
 * callbacks do nothing.
 */
package login;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoginFrameWindowListener extends WindowAdapter {
    final LoginFrame frame;

    LoginFrameWindowListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        this.frame.onWindowClosing(evt);
    }
}

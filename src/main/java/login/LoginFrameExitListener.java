/*
 * Relays each action event to the frame's onExit, connecting an exit control to the frame's
 * handler.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginFrameExitListener implements ActionListener {
    final LoginFrame frame;

    LoginFrameExitListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onExit(evt);
    }
}

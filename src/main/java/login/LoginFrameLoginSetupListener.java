/*
 * Relays each action event to the frame's onLoginSetup, connecting a setup control to the frame's
 * handler.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginFrameLoginSetupListener implements ActionListener {
    final LoginFrame frame;

    LoginFrameLoginSetupListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onLoginSetup(evt);
    }
}

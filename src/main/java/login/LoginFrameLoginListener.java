/*
 * Relays each action event to the frame's onLogin, so the login control triggers the frame's login
 * handler.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginFrameLoginListener implements ActionListener {
    final LoginFrame frame;

    LoginFrameLoginListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onLogin(evt);
    }
}

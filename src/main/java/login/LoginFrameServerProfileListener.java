/*
 * Relays each action event to the frame's onServerProfileSelected, connecting the server-profile
 * choice control to that frame.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginFrameServerProfileListener implements ActionListener {
    final LoginFrame frame;

    LoginFrameServerProfileListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onServerProfileSelected(evt);
    }
}

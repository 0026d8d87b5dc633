/*
 * Relays each action event to the frame's onLocalProfileSelected, connecting the local-profile
 * choice control to that frame.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginFrameLocalProfileListener implements ActionListener {
    final LoginFrame frame;

    LoginFrameLocalProfileListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onLocalProfileSelected(evt);
    }
}

/*
 * Relays each action event to the frame's onManageProfiles, connecting the manage-profiles control
 * to that frame's handler.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginFrameManageProfilesListener implements ActionListener {
    final LoginFrame frame;

    LoginFrameManageProfilesListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onManageProfiles(evt);
    }
}

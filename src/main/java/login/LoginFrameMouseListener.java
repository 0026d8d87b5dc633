/*
 * Passes only mouse clicks on to the frame's onProfileFieldClicked; the other mouse callbacks keep
 * MouseAdapter's empty defaults.
 */
package login;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LoginFrameMouseListener extends MouseAdapter {
    final LoginFrame frame;

    LoginFrameMouseListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        this.frame.onProfileFieldClicked(evt);
    }
}

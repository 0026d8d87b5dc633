/*
 * Relays each action event to the frame's onApply, so a Swing component can trigger that handler
 * on the frame.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginFrameApplyListener implements ActionListener {
    final LoginFrame frame;

    LoginFrameApplyListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onApply(evt);
    }
}

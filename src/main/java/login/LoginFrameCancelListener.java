/*
 * Relays each action event to the frame's onCancel, so a button can trigger cancellation on that
 * frame.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginFrameCancelListener implements ActionListener {
    final LoginFrame frame;

    LoginFrameCancelListener(LoginFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onCancel(evt);
    }
}

/*
 * Forwards every action event to the dialog's onCancel, so any button it is attached to cancels
 * that dialog.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginDialogActionListener implements ActionListener {
    final LoginDialog dialog;

    LoginDialogActionListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.dialog.onCancel(evt);
    }
}

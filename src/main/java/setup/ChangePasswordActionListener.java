/*
 * Hands each action event it receives to the change password dialog's saveClicked handler, passing
 * the event through unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangePasswordActionListener implements ActionListener {

    final ChangePasswordDialog dialog;

    ChangePasswordActionListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.saveClicked(evt);
    }
}

/*
 * Routes each action to ChangePasswordDialog's static fireCancelClicked, passing the stored dialog
 * and the unchanged event as arguments.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangePasswordCancelListener implements ActionListener {

    final ChangePasswordDialog dialog;

    ChangePasswordCancelListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        ChangePasswordDialog.fireCancelClicked(dialog, evt);
    }
}

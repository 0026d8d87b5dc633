package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangePasswordOkListener implements ActionListener {

    final ChangePasswordDialog dialog;

    ChangePasswordOkListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        ChangePasswordDialog.fireCancelClicked(dialog, evt);
    }
}

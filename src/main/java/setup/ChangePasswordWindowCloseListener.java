/*
 * When the user asks to close the window, hands the event to the static fireCloseWindow with the
 * dialog as its target.
 */
package setup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChangePasswordWindowCloseListener extends WindowAdapter {

    final ChangePasswordDialog dialog;

    ChangePasswordWindowCloseListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        ChangePasswordDialog.fireCloseWindow(dialog, evt);
    }
}

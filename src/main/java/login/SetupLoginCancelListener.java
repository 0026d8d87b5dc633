/*
 * Relays each action event to the setup window's onCancel, which hides the window without storing
 * the choice.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupLoginCancelListener implements ActionListener {
    final SetupLogin login;

    SetupLoginCancelListener(SetupLogin login) {
        this.login = login;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.login.onCancel(evt);
    }
}

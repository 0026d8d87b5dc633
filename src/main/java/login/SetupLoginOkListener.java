/*
 * Relays each action event to the setup window's onOk, which commits the chosen server and port.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupLoginOkListener implements ActionListener {
    final SetupLogin login;

    SetupLoginOkListener(SetupLogin login) {
        this.login = login;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.login.onOk(evt);
    }
}

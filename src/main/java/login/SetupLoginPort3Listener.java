/*
 * Relays the port 3 button's action events to onPort3Selected, which pairs that port with server
 * 3.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupLoginPort3Listener implements ActionListener {
    final SetupLogin login;

    SetupLoginPort3Listener(SetupLogin login) {
        this.login = login;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.login.onPort3Selected(evt);
    }
}

/*
 * Routes only the window-closing event to the setup window's onWindowClosing, which hides it
 * instead of disposing it.
 */
package login;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SetupLoginWindowListener extends WindowAdapter {
    final SetupLogin login;

    SetupLoginWindowListener(SetupLogin login) {
        this.login = login;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        this.login.onWindowClosing(evt);
    }
}

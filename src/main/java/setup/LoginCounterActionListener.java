/*
 * Forwards each action event to jButton1ActionPerformed on the login counter frame supplied at
 * construction, with no filtering of its own.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginCounterActionListener implements ActionListener {

    final LoginCounterFrame frame;

    LoginCounterActionListener(LoginCounterFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.jButton1ActionPerformed(evt);
    }
}

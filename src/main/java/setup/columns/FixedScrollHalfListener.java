/*
 * Forwards each action event from the control it is registered on to the setup frame's
 * onHalfChanged, passing the event unchanged.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FixedScrollHalfListener implements ActionListener {
    final SetupFixedScrollFrame frame;

    FixedScrollHalfListener(SetupFixedScrollFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.onHalfChanged(e);
    }

}

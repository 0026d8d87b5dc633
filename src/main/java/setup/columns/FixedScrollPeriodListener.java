/*
 * Forwards each action event from the control it is registered on to the setup frame's
 * onPeriodChanged, passing the event unchanged.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FixedScrollPeriodListener implements ActionListener {
    final SetupFixedScrollFrame frame;

    FixedScrollPeriodListener(SetupFixedScrollFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.onPeriodChanged(e);
    }

}

/*
 * Sends each action event it receives, unchanged, to the onSideClear of the SetupMiddleAlertFrame
 * given at construction.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertFrameSideClearListener implements ActionListener {

    final SetupMiddleAlertFrame frame;

    AlertFrameSideClearListener(SetupMiddleAlertFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onSideClear(evt);
    }
}

/*
 * Sends each action event it receives, unchanged, to the onSideAdd of the SetupMiddleAlertFrame
 * given at construction.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertFrameSideAddListener implements ActionListener {

    final SetupMiddleAlertFrame frame;

    AlertFrameSideAddListener(SetupMiddleAlertFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onSideAdd(evt);
    }
}

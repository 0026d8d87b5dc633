/*
 * Sends each action event it receives, unchanged, to the onStep3Close of the SetupMiddleAlertFrame
 * given at construction.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertFrameStep3CloseListener implements ActionListener {

    final SetupMiddleAlertFrame frame;

    AlertFrameStep3CloseListener(SetupMiddleAlertFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onStep3Close(evt);
    }
}

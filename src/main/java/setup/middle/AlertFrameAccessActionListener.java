package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends actions to the static SetupMiddleAlertFrame.handleAccessAction, passing the frame given at
 * construction.
 */
class AlertFrameAccessActionListener implements ActionListener {

    final SetupMiddleAlertFrame frame;

    AlertFrameAccessActionListener(SetupMiddleAlertFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        SetupMiddleAlertFrame.handleAccessAction(frame, evt);
    }
}

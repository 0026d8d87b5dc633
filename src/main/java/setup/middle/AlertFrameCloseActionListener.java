package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the step 2 Close button's actions to the onCloseClicked of the frame given at
 * construction.
 */
class AlertFrameCloseActionListener implements ActionListener {

    final SetupMiddleAlertFrame frame;

    AlertFrameCloseActionListener(SetupMiddleAlertFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onCloseClicked(evt);
    }
}

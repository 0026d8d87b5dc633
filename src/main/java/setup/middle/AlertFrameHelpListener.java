/*
 * Sends each action event it receives, unchanged, to the openHelp of the SetupMiddleAlertFrame
 * given at construction.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertFrameHelpListener implements ActionListener {

    final SetupMiddleAlertFrame frame;

    AlertFrameHelpListener(SetupMiddleAlertFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.openHelp(evt);
    }
}

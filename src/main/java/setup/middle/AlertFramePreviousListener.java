/*
 * Sends each action event it receives, unchanged, to the onPreviousClicked of the
 * SetupMiddleAlertFrame given at construction.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertFramePreviousListener implements ActionListener {

    final SetupMiddleAlertFrame frame;

    AlertFramePreviousListener(SetupMiddleAlertFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onPreviousClicked(evt);
    }
}

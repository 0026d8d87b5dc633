/*
 * Sends each action event it receives, unchanged, to the onMarketChanged of the
 * SetupMiddleAlertFrame given at construction.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertFrameMarketListener implements ActionListener {

    final SetupMiddleAlertFrame frame;

    AlertFrameMarketListener(SetupMiddleAlertFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onMarketChanged(evt);
    }
}

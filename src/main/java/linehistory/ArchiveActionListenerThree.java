/*
 * Forwards every action event it receives to the frame's onSubserviceClicked handler, so the frame
 * holds the logic and this class only routes.
 */
package linehistory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveActionListenerThree implements ActionListener {
    final ArchiveLineHistoryFrame frame;

    ArchiveActionListenerThree(ArchiveLineHistoryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        frame.onSubserviceClicked(actionEvent);
    }
}

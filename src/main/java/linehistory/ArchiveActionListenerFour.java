/*
 * Forwards every action event it receives to the frame's onMinStakeClicked handler, so the frame
 * holds the logic and this class only routes.
 */
package linehistory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveActionListenerFour implements ActionListener {
    final ArchiveLineHistoryFrame frame;

    ArchiveActionListenerFour(ArchiveLineHistoryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        frame.onMinStakeClicked(actionEvent);
    }
}

/*
 * Forwards every action event it receives to the frame's onRevSubClicked handler, so the frame
 * holds the logic and this class only routes.
 */
package linehistory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveActionListenerTwo implements ActionListener {
    final ArchiveLineHistoryFrame frame;

    ArchiveActionListenerTwo(ArchiveLineHistoryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        frame.onRevSubClicked(actionEvent);
    }
}

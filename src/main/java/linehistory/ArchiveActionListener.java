/*
 * Forwards every action event it receives to the frame's onAllEventsClicked handler, so the frame
 * holds the logic and this class only routes.
 */
package linehistory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveActionListener implements ActionListener {

    final ArchiveLineHistoryFrame frame;

    ArchiveActionListener(ArchiveLineHistoryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onAllEventsClicked(evt);
    }
}

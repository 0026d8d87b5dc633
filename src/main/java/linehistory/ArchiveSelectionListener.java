/*
 * Forwards every list selection change to the frame's onEventTreeClick handler, so the frame
 * decides how to react to the new selection.
 */
package linehistory;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ArchiveSelectionListener implements ListSelectionListener {

    final ArchiveLineHistoryFrame frame;

    ArchiveSelectionListener(ArchiveLineHistoryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        frame.onEventTreeClick(evt);
    }
}

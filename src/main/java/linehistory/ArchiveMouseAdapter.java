/*
 * Forwards mouse clicks to the frame's onHistoryTreeClick handler; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package linehistory;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArchiveMouseAdapter extends MouseAdapter {

    final ArchiveLineHistoryFrame frame;

    ArchiveMouseAdapter(ArchiveLineHistoryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        frame.onHistoryTreeClick(evt);
    }
}

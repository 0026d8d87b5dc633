/*
 * Forwards window-closing events to the frame's formWindowClosing handler; other window events
 * keep WindowAdapter's empty defaults.
 */
package linehistory;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ArchiveWindowCloseAdapter extends WindowAdapter {

    final ArchiveLineHistoryFrame frame;

    ArchiveWindowCloseAdapter(ArchiveLineHistoryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        frame.formWindowClosing(evt);
    }
}

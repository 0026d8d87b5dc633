/*
 * Sends each action event it receives, unchanged, to onCancel on the archive schedule frame given
 * at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveScheduleCancelListener implements ActionListener {

    final Setup_DBS3_archive_schedule_Frame frame;

    ArchiveScheduleCancelListener(Setup_DBS3_archive_schedule_Frame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onCancel(evt);
    }
}

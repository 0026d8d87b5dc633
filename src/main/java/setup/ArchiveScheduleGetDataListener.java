/*
 * Passes each action event, unchanged, to onGetArchiveData on the archive schedule frame it was
 * built with.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveScheduleGetDataListener implements ActionListener {

    /**
     * Set once at construction and never replaced.
     */
    final Setup_DBS3_archive_schedule_Frame frame;

    ArchiveScheduleGetDataListener(Setup_DBS3_archive_schedule_Frame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Needs onGetArchiveData to stay visible to the setup package.
        frame.onGetArchiveData(evt);
    }
}

package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveScheduleBrowseListener implements ActionListener {

    final Setup_DBS3_archive_schedule_Frame frame;

    ArchiveScheduleBrowseListener(Setup_DBS3_archive_schedule_Frame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // A rename of onBrowse in the frame must be mirrored here.
        frame.onBrowse(evt);
    }
}

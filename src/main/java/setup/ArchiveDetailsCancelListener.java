package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveDetailsCancelListener implements ActionListener {

    final ArchiveDetailsFrame frame;

    ArchiveDetailsCancelListener(ArchiveDetailsFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // No confirmation or filtering here; each press reaches onCancelClicked.
        frame.onCancelClicked(evt);
    }
}

package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorFramePreviewListener implements ActionListener {

    final SetupColorFrame frame;

    SetupColorFramePreviewListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Runs on the event dispatch thread; long work here stalls repainting.
        frame.previewActionPerformed(evt);
    }
}

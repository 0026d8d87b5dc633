package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorFrameSaveListener implements ActionListener {

    /**
     * A null frame is not rejected; it fails at the first event.
     */
    final SetupColorFrame frame;

    SetupColorFrameSaveListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.defaultActionPerformed(evt);
    }
}

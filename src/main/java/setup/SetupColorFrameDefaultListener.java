package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Package-private; only classes in setup can create or attach it.
 */
class SetupColorFrameDefaultListener implements ActionListener {

    final SetupColorFrame frame;

    SetupColorFrameDefaultListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.fontActionPerformed(evt);
    }
}

/*
 * Forwards each action event to backgroundActionPerformed on the SetupColorFrame fixed at
 * construction, leaving the event unchanged and keeping no other state.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorFrameBackgroundColorListener implements ActionListener {

    final SetupColorFrame frame;

    SetupColorFrameBackgroundColorListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.backgroundActionPerformed(evt);
    }
}

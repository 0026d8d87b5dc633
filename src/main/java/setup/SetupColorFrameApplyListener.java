/*
 * Forwards each action event to previewActionPerformed on the color setup frame held in its final
 * field, without inspecting it.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorFrameApplyListener implements ActionListener {

    final SetupColorFrame frame;

    SetupColorFrameApplyListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.previewActionPerformed(evt);
    }
}

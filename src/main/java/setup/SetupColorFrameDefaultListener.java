/*
 * Forwards each action event to defaultActionPerformed on the color setup frame held in its final
 * field, without inspecting it.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorFrameDefaultListener implements ActionListener {

    final SetupColorFrame frame;

    SetupColorFrameDefaultListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.defaultActionPerformed(evt);
    }
}

/*
 * Forwards each action event to applyActionPerformed on the color setup frame held in its final
 * field, without inspecting it.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorFrameSaveListener implements ActionListener {

    final SetupColorFrame frame;

    SetupColorFrameSaveListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.applyActionPerformed(evt);
    }
}

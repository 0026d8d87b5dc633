/*
 * Action listener that passes each event unchanged to showMaxViewSetup on the SportFrame supplied
 * at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameMaxViewSetupAction implements ActionListener {
    final SportFrame frame;
    SportFrameMaxViewSetupAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.showMaxViewSetup(event);
    }
}

/*
 * Action listener that passes each event unchanged to showTimeSetup on the SportFrame supplied at
 * construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameTimeSetupAction implements ActionListener {
    final SportFrame frame;
    SportFrameTimeSetupAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.showTimeSetup( event );
    }
}

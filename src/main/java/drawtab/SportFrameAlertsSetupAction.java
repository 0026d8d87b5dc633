/*
 * Action listener that passes each event unchanged to showAlertsSetup on the SportFrame supplied
 * at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameAlertsSetupAction implements ActionListener {
    final SportFrame frame;
    SportFrameAlertsSetupAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.showAlertsSetup( event );
    }
}

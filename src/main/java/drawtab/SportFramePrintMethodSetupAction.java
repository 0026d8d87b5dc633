/*
 * Action listener that passes each event unchanged to openPrintMethodSetup on the SportFrame
 * supplied at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFramePrintMethodSetupAction implements ActionListener {
    final SportFrame frame;
    SportFramePrintMethodSetupAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.openPrintMethodSetup( event );
    }
}

/*
 * Action listener that passes each event unchanged to showFixedScrollSetup on the SportFrame
 * supplied at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameFixedScrollSetupAction implements ActionListener {
    final SportFrame frame;
    SportFrameFixedScrollSetupAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.showFixedScrollSetup( actionevent );
    }
}

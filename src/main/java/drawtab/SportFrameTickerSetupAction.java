/*
 * Action listener that passes each event unchanged to openTickerSetup on the SportFrame supplied
 * at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameTickerSetupAction implements ActionListener {
    final SportFrame frame;
    SportFrameTickerSetupAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.openTickerSetup(event);
    }
}

/*
 * Action listener that passes each event unchanged to showTabsSetup on the SportFrame supplied at
 * construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameTabsSetupAction implements ActionListener {
    final SportFrame frame;
    SportFrameTabsSetupAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.showTabsSetup(event);
    }
}

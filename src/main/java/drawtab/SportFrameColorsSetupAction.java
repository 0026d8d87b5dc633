/*
 * Action listener that passes each event unchanged to showColorsSetup on the SportFrame supplied
 * at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameColorsSetupAction implements ActionListener {
    final SportFrame frame;
    SportFrameColorsSetupAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.showColorsSetup( event );
    }
}

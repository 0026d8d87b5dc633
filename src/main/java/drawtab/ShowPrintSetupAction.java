/*
 * Swing action that calls the bound frame's showPrintSetup on every trigger, ignoring the event
 * passed in.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowPrintSetupAction extends AbstractAction {
    final SportFrame frame;
    ShowPrintSetupAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.showPrintSetup();
    }
}

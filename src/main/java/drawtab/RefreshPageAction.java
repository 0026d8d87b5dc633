/*
 * Swing action bound to one SportFrame; every trigger simply asks that frame to run refreshPage.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshPageAction extends AbstractAction {
    final SportFrame frame;
    RefreshPageAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.refreshPage();
    }
}

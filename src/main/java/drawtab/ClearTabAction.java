/*
 * Swing action whose only work is to forward each trigger to the bound frame's clearTab.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearTabAction extends AbstractAction {
    final SportFrame frame;
    ClearTabAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.clearTab();
    }
}

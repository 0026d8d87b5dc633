/*
 * Swing action that forwards each trigger to the bound frame's selectNextTab, passing no event
 * data along.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectNextTabAction extends AbstractAction {
    final SportFrame frame;
    SelectNextTabAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.selectNextTab();
    }
}

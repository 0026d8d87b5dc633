/*
 * Swing action that forwards each trigger to the bound frame's selectPreviousTab, passing no event
 * data along.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectPreviousTabAction extends AbstractAction {
    final SportFrame frame;
    SelectPreviousTabAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.selectPreviousTab();
    }
}

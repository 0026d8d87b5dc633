/*
 * Swing action that forwards each trigger to toggleTimeOrder on the frame it was constructed with,
 * unchanged.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleTimeOrderAction extends AbstractAction {
    final SportFrame frame;
    ToggleTimeOrderAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.toggleTimeOrder();
    }
}

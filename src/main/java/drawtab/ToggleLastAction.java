/*
 * Swing action that forwards each trigger to toggleLast on the frame it was constructed with.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleLastAction extends AbstractAction {
    final SportFrame frame;
    ToggleLastAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.toggleLast();
    }
}

/*
 * Swing action bound to one SportFrame; each trigger hands off to the frame's clearAllChanges with
 * no arguments.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearAllChangesAction extends AbstractAction {
    final SportFrame frame;
    ClearAllChangesAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.clearAllChanges();
    }
}

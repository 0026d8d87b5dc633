/*
 * Swing action that calls the frame's showFind on every trigger, ignoring the event.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowFindAction extends AbstractAction {
    final SportFrame frame;
    ShowFindAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.showFind();
    }
}

/*
 * Swing action that keeps the frame it was built with and, when fired, calls that frame's
 * clearSelectedGame.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearSelectedGameAction extends AbstractAction {
    final SportFrame frame;
    ClearSelectedGameAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.clearSelectedGame();
    }
}

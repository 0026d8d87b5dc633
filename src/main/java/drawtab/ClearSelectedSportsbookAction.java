/*
 * Swing action holding one SportFrame; firing it ignores the event details and calls the frame's
 * clearSelectedSportsbook.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearSelectedSportsbookAction extends AbstractAction {
    final SportFrame frame;
    ClearSelectedSportsbookAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.clearSelectedSportsbook();
    }
}

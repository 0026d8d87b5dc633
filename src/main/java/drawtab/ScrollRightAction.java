/*
 * Moves the frame's horizontal bar right by its unit increment, passing current position plus that
 * increment to setValue.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScrollRightAction extends AbstractAction {
    final SportFrame frame;
    ScrollRightAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.horizontal_ScrollBar.setValue( frame.horizontal_ScrollBar.getValue() + frame.horizontal_ScrollBar.getUnitIncrement());
    }
}

/*
 * Steps the frame's vertical scroll bar down one unit increment.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LineDownAction extends AbstractAction {
    final SportFrame frame;
    LineDownAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed(ActionEvent e) {
        int value = frame.vertical_ScrollBar.getValue() + frame.vertical_ScrollBar.getUnitIncrement();
        // A step past the maximum becomes maximum minus one block; e.g. 995 plus 10 over a maximum
        // of 1000 gives 1000 - 50 = 950.
        if ( value > frame.vertical_ScrollBar.getMaximum() ) {
            value = frame.vertical_ScrollBar.getMaximum() - frame.vertical_ScrollBar.getBlockIncrement();
        }
        frame.vertical_ScrollBar.setValue( value );
    }
}

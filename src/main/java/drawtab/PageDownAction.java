/*
 * Moves the frame's vertical scroll bar down one block increment.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PageDownAction extends AbstractAction {
    final SportFrame frame;
    PageDownAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed(ActionEvent e) {
        int value = frame.vertical_ScrollBar.getValue() + frame.vertical_ScrollBar.getBlockIncrement();
        // Overshoot becomes maximum minus one block; at 980 with block 50 and maximum 1000, 1030
        // is replaced by 950.
        if ( value > frame.vertical_ScrollBar.getMaximum() ) {
            value = frame.vertical_ScrollBar.getMaximum() - frame.vertical_ScrollBar.getBlockIncrement();
        }
        frame.vertical_ScrollBar.setValue( value );
    }
}

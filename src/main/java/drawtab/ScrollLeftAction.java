/*
 * Scrolls the frame's horizontal bar left by the block increment the bar reports for direction 1,
 * not by its unit increment.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScrollLeftAction extends AbstractAction {
    final SportFrame frame;
    ScrollLeftAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        int value = frame.horizontal_ScrollBar.getValue();
        frame.horizontal_ScrollBar.setValue( value - frame.horizontal_ScrollBar.getBlockIncrement(1));
    }
}

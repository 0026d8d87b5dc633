/*
 * Steps the horizontal bar right one block, wrapping to the start at the end.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScrollRightOrWrapAction extends AbstractAction {
    final SportFrame frame;
    ScrollRightOrWrapAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        int value = frame.horizontal_ScrollBar.getValue();
        frame.horizontal_ScrollBar.setValue( value + frame.horizontal_ScrollBar.getBlockIncrement(1));
        // An unchanged value after setValue means the bar did not move, so the position resets to
        // 0.
        if ( frame.horizontal_ScrollBar.getValue() == value) {
            frame.horizontal_ScrollBar.setValue( 0 );
        }
    }
}

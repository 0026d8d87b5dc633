/*
 * Swing action that jumps the frame's vertical scroll bar straight to position 0 when fired.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScrollToTopAction extends AbstractAction {
    final SportFrame frame;
    ScrollToTopAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.vertical_ScrollBar.setValue( 0 );
    }
}

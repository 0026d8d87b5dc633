/*
 * Jumps the frame's vertical bar to its maximum less one block increment, e.g. 1000 - 50 = 950.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScrollToBottomAction extends AbstractAction {
    final SportFrame frame;
    ScrollToBottomAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.vertical_ScrollBar.setValue( frame.vertical_ScrollBar.getMaximum() - frame.vertical_ScrollBar.getBlockIncrement());
    }
}

/*
 * Scrolls the frame's vertical bar up one block increment, passing current value minus that block
 * to setValue.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PageUpAction extends AbstractAction {
    final SportFrame frame;
    PageUpAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.vertical_ScrollBar.setValue( frame.vertical_ScrollBar.getValue() - frame.vertical_ScrollBar.getBlockIncrement());
    }
}

/*
 * Scrolls the frame's vertical bar up one unit increment, passing current value minus that
 * increment to setValue.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LineUpAction extends AbstractAction {
    final SportFrame frame;
    LineUpAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.vertical_ScrollBar.setValue( frame.vertical_ScrollBar.getValue() - frame.vertical_ScrollBar.getUnitIncrement());
    }
}

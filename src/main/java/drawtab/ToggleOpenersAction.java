/*
 * Flips the frame's openers check box, then calls openersChanged so the frame works from the new
 * checked state.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleOpenersAction extends AbstractAction {
    final SportFrame frame;
    ToggleOpenersAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.openers_CheckBox.setSelected( !frame.openers_CheckBox.isSelected() );
        frame.openersChanged();
    }
}

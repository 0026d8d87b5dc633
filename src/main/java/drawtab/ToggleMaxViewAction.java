/*
 * Swing action that forwards each trigger to toggleMaxView on the frame it was constructed with,
 * unchanged.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleMaxViewAction extends AbstractAction {
    final SportFrame frame;
    ToggleMaxViewAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.toggleMaxView();
    }
}

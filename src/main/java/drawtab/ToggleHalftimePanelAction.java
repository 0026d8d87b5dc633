/*
 * Swing action holding one SportFrame; firing it calls that frame's toggleHalftimePanel and
 * nothing else.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleHalftimePanelAction extends AbstractAction {
    final SportFrame frame;
    ToggleHalftimePanelAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.toggleHalftimePanel();
    }
}

/*
 * Puts both of the frame's combo boxes back to their first entry, setting period index 0 before
 * line type index 0.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetPeriodAndLineTypeAction extends AbstractAction {
    final SportFrame frame;
    ResetPeriodAndLineTypeAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.period_ComboBox.setSelectedIndex( 0 );
        frame.line_type_ComboBox.setSelectedIndex( 0 );
    }
}

/*
 * Swing action that selects index 2 of the frame's period combo box, leaving line type as it is.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectPeriod2Action extends AbstractAction {
    final SportFrame frame;
    SelectPeriod2Action(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.period_ComboBox.setSelectedIndex( 2 );
    }
}

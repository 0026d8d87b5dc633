/*
 * Swing action that selects index 1 of the frame's period combo box, leaving line type as it is.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectPeriod1Action extends AbstractAction {
    final SportFrame frame;
    SelectPeriod1Action(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.period_ComboBox.setSelectedIndex( 1 );
    }
}

/*
 * Selects period index 0 and line type index 3 in the frame's combo boxes, then ticks the openers
 * check box whatever its prior state.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Period0LineType3OpenersAction extends AbstractAction {
    final SportFrame frame;
    Period0LineType3OpenersAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.period_ComboBox.setSelectedIndex( 0 );
        frame.line_type_ComboBox.setSelectedIndex( 3 );
        frame.openers_CheckBox.setSelected( true );
    }
}

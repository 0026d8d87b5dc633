/*
 * One trigger selects index 2 in the frame's period combo box, then index 3 in its line type combo
 * box.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Period2LineType3Action extends AbstractAction {
    final SportFrame frame;
    Period2LineType3Action(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.period_ComboBox.setSelectedIndex( 2 );
        frame.line_type_ComboBox.setSelectedIndex( 3 );
    }
}

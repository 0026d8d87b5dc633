/*
 * One trigger selects index 0 in the frame's period combo box, then index 4 in its line type combo
 * box.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Period0LineType4Action extends AbstractAction {
    final SportFrame frame;
    Period0LineType4Action(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.period_ComboBox.setSelectedIndex( 0 );
        frame.line_type_ComboBox.setSelectedIndex( 4 );
    }
}

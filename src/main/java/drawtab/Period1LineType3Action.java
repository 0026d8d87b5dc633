/*
 * One trigger selects index 1 in the frame's period combo box, then index 3 in its line type combo
 * box.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Period1LineType3Action extends AbstractAction {
    final SportFrame frame;
    Period1LineType3Action(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.period_ComboBox.setSelectedIndex( 1 );
        frame.line_type_ComboBox.setSelectedIndex( 3 );
    }
}

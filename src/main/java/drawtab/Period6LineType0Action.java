/*
 * One trigger selects index 6 in the frame's period combo box, then index 0 in its line type combo
 * box.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Period6LineType0Action extends AbstractAction {
    final SportFrame frame;
    Period6LineType0Action(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.period_ComboBox.setSelectedIndex( 6 );
        frame.line_type_ComboBox.setSelectedIndex( 0 );
    }
}

/*
 * Swing action that selects the second entry, index 1, of the frame's line type combo box when
 * fired.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LineType1Action extends AbstractAction {
    final SportFrame frame;
    LineType1Action(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.line_type_ComboBox.setSelectedIndex( 1 );
    }
}

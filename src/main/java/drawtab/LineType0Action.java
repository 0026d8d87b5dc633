/*
 * Swing action that selects the first entry, index 0, of the frame's line type combo box when
 * fired.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LineType0Action extends AbstractAction {
    final SportFrame frame;
    LineType0Action(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.line_type_ComboBox.setSelectedIndex( 0 );
    }
}

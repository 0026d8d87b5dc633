/*
 * Action listener that passes each event unchanged to showSortOrder on the SportFrame supplied at
 * construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameSortOrderAction implements ActionListener {
    final SportFrame frame;
    SportFrameSortOrderAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.showSortOrder( event );
    }
}

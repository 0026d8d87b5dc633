/*
 * Forwards each action event to onClose on the sort order frame passed in at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortOrderCloseListener implements ActionListener {

    final SetupSortOrderFrame frame;

    SortOrderCloseListener(SetupSortOrderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onClose(evt);
    }
}

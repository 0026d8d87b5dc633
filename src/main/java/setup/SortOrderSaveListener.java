/*
 * Forwards each action event to onSave on the sort order frame passed in at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortOrderSaveListener implements ActionListener {

    final SetupSortOrderFrame frame;

    SortOrderSaveListener(SetupSortOrderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onSave(evt);
    }
}

/*
 * Forwards each action event to onApply on the sort order frame passed in at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortOrderApplyListener implements ActionListener {

    final SetupSortOrderFrame frame;

    SortOrderApplyListener(SetupSortOrderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onApply(evt);
    }
}

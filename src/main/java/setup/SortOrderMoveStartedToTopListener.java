/*
 * Forwards each action event to onMoveStartedToTop on the sort order frame passed in at
 * construction, unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortOrderMoveStartedToTopListener implements ActionListener {

    final SetupSortOrderFrame frame;

    SortOrderMoveStartedToTopListener(SetupSortOrderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onMoveStartedToTop(evt);
    }
}

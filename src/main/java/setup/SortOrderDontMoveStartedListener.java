/*
 * Forwards each action event to onDontMoveStarted on the sort order frame passed in at
 * construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortOrderDontMoveStartedListener implements ActionListener {

    final SetupSortOrderFrame frame;

    SortOrderDontMoveStartedListener(SetupSortOrderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onDontMoveStarted(evt);
    }
}

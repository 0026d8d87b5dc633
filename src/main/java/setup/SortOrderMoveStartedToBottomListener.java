/*
 * Forwards each action event to onMoveStartedToBottom on the sort order frame passed in at
 * construction, unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortOrderMoveStartedToBottomListener implements ActionListener {

    final SetupSortOrderFrame frame;

    SortOrderMoveStartedToBottomListener(SetupSortOrderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onMoveStartedToBottom(evt);
    }
}

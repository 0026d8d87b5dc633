/*
 * Forwards each action event to onFinalsBottom on the sort order frame passed in at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortOrderFinalsBottomListener implements ActionListener {

    final SetupSortOrderFrame frame;

    SortOrderFinalsBottomListener(SetupSortOrderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onFinalsBottom(evt);
    }
}

/*
 * Forwards each action event to onFinalsWithStarted on the sort order frame passed in at
 * construction, unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortOrderFinalsWithStartedListener implements ActionListener {

    final SetupSortOrderFrame frame;

    SortOrderFinalsWithStartedListener(SetupSortOrderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onFinalsWithStarted(evt);
    }
}

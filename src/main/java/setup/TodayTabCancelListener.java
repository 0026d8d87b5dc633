/*
 * Forwards each action event to onCancelClick on the today tab frame given at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TodayTabCancelListener implements ActionListener {

    final SetupTodayTabFrame frame;

    TodayTabCancelListener(SetupTodayTabFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onCancelClick(evt);
    }
}

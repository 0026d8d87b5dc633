/*
 * Forwards each action event to onRemoveAllClick on the today tab frame given at construction,
 * unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TodayTabRemoveAllListener implements ActionListener {

    final SetupTodayTabFrame frame;

    TodayTabRemoveAllListener(SetupTodayTabFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onRemoveAllClick(evt);
    }
}

/*
 * Forwards each action event to onRemoveClick on the today tab frame given at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TodayTabRemoveListener implements ActionListener {

    final SetupTodayTabFrame frame;

    TodayTabRemoveListener(SetupTodayTabFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onRemoveClick(evt);
    }
}

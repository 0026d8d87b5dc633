/*
 * Forwards each action event to onDeselectClick on the today tab frame given at construction,
 * unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TodayTabDeselectListener implements ActionListener {

    final SetupTodayTabFrame frame;

    TodayTabDeselectListener(SetupTodayTabFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onDeselectClick(evt);
    }
}

/*
 * Forwards each action event to onAddClick on the today tab frame given at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TodayTabAddListener implements ActionListener {

    final SetupTodayTabFrame frame;

    TodayTabAddListener(SetupTodayTabFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onAddClick(evt);
    }
}

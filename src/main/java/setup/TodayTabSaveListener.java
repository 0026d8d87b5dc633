/*
 * Forwards each action event to onSaveClick on the today tab frame given at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TodayTabSaveListener implements ActionListener {

    final SetupTodayTabFrame frame;

    TodayTabSaveListener(SetupTodayTabFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onSaveClick(evt);
    }
}

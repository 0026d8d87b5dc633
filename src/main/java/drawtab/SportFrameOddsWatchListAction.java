/*
 * Action listener that passes each event unchanged to showOddsWatchList on the SportFrame supplied
 * at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameOddsWatchListAction implements ActionListener {
    final SportFrame frame;
    SportFrameOddsWatchListAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.showOddsWatchList(event);
    }
}

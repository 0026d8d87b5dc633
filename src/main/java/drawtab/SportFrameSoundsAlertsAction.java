/*
 * Action listener that passes each event unchanged to showSoundsAlerts on the SportFrame supplied
 * at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameSoundsAlertsAction implements ActionListener {
    final SportFrame frame;
    SportFrameSoundsAlertsAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.showSoundsAlerts( event );
    }
}

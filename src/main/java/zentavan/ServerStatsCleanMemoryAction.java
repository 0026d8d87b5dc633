/*
 * Forwards the Clean Memory button's action events to the server stats frame's
 * onCleanMemoryClicked handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Clean Memory
class ServerStatsCleanMemoryAction implements ActionListener {
    final ServerStatsFrame frame;

    ServerStatsCleanMemoryAction(ServerStatsFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        this.frame.onCleanMemoryClicked(e);
    }
}

/*
 * Forwards the Close button's action events to the server stats frame's onCloseClicked handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Close
class ServerStatsCloseAction implements ActionListener {
    final ServerStatsFrame frame;

    ServerStatsCloseAction(ServerStatsFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        this.frame.onCloseClicked(e);
    }
}

/*
 * Forwards the Reset button's action events to the server stats frame's onResetClicked handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Reset
class ServerStatsResetAction implements ActionListener {
    final ServerStatsFrame frame;

    ServerStatsResetAction(ServerStatsFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        this.frame.onResetClicked(e);
    }
}

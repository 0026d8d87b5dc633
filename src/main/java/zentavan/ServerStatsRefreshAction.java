/*
 * Forwards the Refresh button's action events to the server stats frame's onRefreshClicked
 * handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Refresh
class ServerStatsRefreshAction implements ActionListener {
    final ServerStatsFrame frame;

    ServerStatsRefreshAction(ServerStatsFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        this.frame.onRefreshClicked(e);
    }
}

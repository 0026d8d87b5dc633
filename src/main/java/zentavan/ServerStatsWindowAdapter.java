/*
 * Forwards the window-closing event to the server stats frame's onWindowClosing handler.
 */
package zentavan;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//--- Window Closing
class ServerStatsWindowAdapter extends WindowAdapter {
    final ServerStatsFrame frame;

    ServerStatsWindowAdapter(ServerStatsFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        this.frame.onWindowClosing(e);
    }
}

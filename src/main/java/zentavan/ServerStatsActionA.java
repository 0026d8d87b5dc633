package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Close
class ServerStatsActionA implements ActionListener {
    final ServerStatsFrame frame;

    ServerStatsActionA(ServerStatsFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        // Passes Close button clicks to the frame's onCloseClicked.
        this.frame.onCloseClicked(e);
    }
}

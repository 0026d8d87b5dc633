package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Reset
class ServerStatsActionB implements ActionListener {
    final ServerStatsFrame frame;

    ServerStatsActionB(ServerStatsFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        // Passes Reset button clicks to the frame's onResetClicked.
        this.frame.onResetClicked(e);
    }
}

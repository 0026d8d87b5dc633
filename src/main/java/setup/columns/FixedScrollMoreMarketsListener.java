/*
 * The only state is the SetupFixedScrollFrame fixed at construction; each event reaches its
 * onSportsbookFilterChanged synchronously, on the thread that fired it.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards sportsbook filter actions to the frame's onSportsbookFilterChanged handler.
 */
class FixedScrollMoreMarketsListener implements ActionListener {
    final SetupFixedScrollFrame frame;

    FixedScrollMoreMarketsListener(SetupFixedScrollFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.onSportsbookFilterChanged(e);
    }

}

/*
 * Action listener that forwards each action event it receives, unchanged, to the given
 * SetupOddsWatchFrame's openHelp.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OddsWatchActionListener implements ActionListener {
    final SetupOddsWatchFrame frame;

    OddsWatchActionListener( SetupOddsWatchFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.openHelp( evt );
    }
}

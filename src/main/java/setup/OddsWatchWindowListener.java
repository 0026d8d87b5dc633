/*
 * Window listener that passes only window-closing events to the given SetupOddsWatchFrame's
 * windowClosing; other window events fall to WindowAdapter's empty methods.
 */
package setup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class OddsWatchWindowListener extends WindowAdapter {
    final SetupOddsWatchFrame frame;

    OddsWatchWindowListener( SetupOddsWatchFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void windowClosing( WindowEvent evt ) {
        frame.windowClosing( evt );
    }
}

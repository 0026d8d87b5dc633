/*
 * Sends every action event on to onLandscapeChanged of the SetupPrintFrame stored at construction,
 * with no checks of its own.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameLandscapeListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameLandscapeListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onLandscapeChanged( evt );
    }
}

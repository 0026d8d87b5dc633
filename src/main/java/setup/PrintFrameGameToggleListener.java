/*
 * Passes each action event straight to onGameToggle of the SetupPrintFrame held in its final
 * field, unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameGameToggleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameGameToggleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onGameToggle( evt );
    }
}

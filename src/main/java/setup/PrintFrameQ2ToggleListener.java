/*
 * Forwards every action event as received to onQ2Toggle of the SetupPrintFrame held since
 * construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameQ2ToggleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameQ2ToggleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onQ2Toggle( evt );
    }
}

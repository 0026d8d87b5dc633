/*
 * Routes each action event to onOpenerToggle on the SetupPrintFrame kept from construction,
 * passing the event through unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameOpenerToggleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameOpenerToggleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onOpenerToggle( evt );
    }
}

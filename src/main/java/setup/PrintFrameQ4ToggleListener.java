/*
 * Relays each action event, untouched, to onQ4Toggle of the SetupPrintFrame fixed when the
 * listener was created.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameQ4ToggleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameQ4ToggleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onQ4Toggle( evt );
    }
}

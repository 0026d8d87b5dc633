/*
 * Passes each action event, unchanged, to onQ1Toggle on the SetupPrintFrame stored when the
 * listener was built.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameQ1ToggleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameQ1ToggleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onQ1Toggle( evt );
    }
}

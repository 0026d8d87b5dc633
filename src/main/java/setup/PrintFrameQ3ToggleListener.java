/*
 * Each action event goes straight to onQ3Toggle on the SetupPrintFrame given to the constructor,
 * unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameQ3ToggleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameQ3ToggleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onQ3Toggle( evt );
    }
}

/*
 * Forwards each action event unchanged to onMlToggle on the SetupPrintFrame it was built with,
 * holding nothing else.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameMlToggleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameMlToggleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onMlToggle( evt );
    }
}

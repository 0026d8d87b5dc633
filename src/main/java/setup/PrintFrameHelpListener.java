/*
 * Each action event is handed, as is, to onHelpClick on the SetupPrintFrame passed to the
 * constructor.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameHelpListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameHelpListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onHelpClick( evt );
    }
}

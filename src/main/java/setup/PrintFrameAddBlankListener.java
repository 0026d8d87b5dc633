/*
 * Forwards each action event it receives, unchanged, to the onAddBlankClick handler of the
 * SetupPrintFrame given at construction.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameAddBlankListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameAddBlankListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onAddBlankClick( evt );
    }
}

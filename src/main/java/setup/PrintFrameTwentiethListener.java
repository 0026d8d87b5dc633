package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the help button action to the frame; holds no state of its own.
 */
class PrintFrameTwentiethListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameTwentiethListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onHelpClick( evt );
    }
}

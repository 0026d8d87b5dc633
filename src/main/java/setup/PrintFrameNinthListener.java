package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the onQ2Toggle action to the frame; holds no state.
 */
class PrintFrameNinthListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameNinthListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onQ2Toggle( evt );
    }
}

package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the add-blank action to the frame; holds no state.
 */
class PrintFrameFifthListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameFifthListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onAddBlankClick( evt );
    }
}

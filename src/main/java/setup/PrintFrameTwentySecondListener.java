package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the frame's onRemoveClick; holds no state of its own.
 */
class PrintFrameTwentySecondListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameTwentySecondListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onRemoveClick( evt );
    }
}

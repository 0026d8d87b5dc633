package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the onMlToggle action to the frame; holds no state.
 */
class PrintFrameFourthListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameFourthListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onMlToggle( evt );
    }
}

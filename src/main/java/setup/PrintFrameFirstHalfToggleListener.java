/*
 * Forwards each action event to onFirstHalfToggle on the SetupPrintFrame given at construction,
 * without inspecting or changing it.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameFirstHalfToggleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameFirstHalfToggleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onFirstHalfToggle( evt );
    }
}

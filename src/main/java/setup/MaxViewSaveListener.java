package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the frame's saveActionPerformed; holds no state of its own.
 */
class MaxViewSaveListener implements ActionListener {
    final SetupMaxViewFrame frame;

    MaxViewSaveListener( SetupMaxViewFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.saveActionPerformed( evt );
    }
}

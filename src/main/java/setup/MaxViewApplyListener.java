package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the frame's applyActionPerformed; holds no state of its own.
 */
class MaxViewApplyListener implements ActionListener {
    final SetupMaxViewFrame frame;

    MaxViewApplyListener( SetupMaxViewFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.applyActionPerformed( evt );
    }
}

package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the frame's cancelActionPerformed; holds no state of its own.
 */
class MaxViewCancelListener implements ActionListener {
    final SetupMaxViewFrame frame;

    MaxViewCancelListener( SetupMaxViewFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.cancelActionPerformed( evt );
    }
}

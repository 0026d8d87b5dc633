package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the frame's onRemoveClicked; holds no state of its own.
 */
class KeyMoveAlertsRemoveListener implements ActionListener {
    final SetupKeyMoveAlertsFrame frame;

    KeyMoveAlertsRemoveListener( SetupKeyMoveAlertsFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) { frame.onRemoveClicked( evt ); }
}

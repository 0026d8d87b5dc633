package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the frame's onAddClicked; holds no state of its own.
 */
class KeyMoveAlertsAddListener implements ActionListener {
    final SetupKeyMoveAlertsFrame frame;

    KeyMoveAlertsAddListener( SetupKeyMoveAlertsFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) { frame.onAddClicked( evt ); }
}

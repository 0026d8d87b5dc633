/*
 * Passes every action event, unchanged, to onDeselectClicked on the SetupKeyMoveAlertsFrame fixed
 * at construction; the listener keeps no other state.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMoveAlertsDeselectListener implements ActionListener {
    final SetupKeyMoveAlertsFrame frame;

    KeyMoveAlertsDeselectListener( SetupKeyMoveAlertsFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onDeselectClicked( evt );
    }
}

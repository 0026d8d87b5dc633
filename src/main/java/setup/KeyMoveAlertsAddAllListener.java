/*
 * Forwards each action event it hears, unchanged, to onAddAllClicked of the
 * SetupKeyMoveAlertsFrame given when it was built.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMoveAlertsAddAllListener implements ActionListener {
    final SetupKeyMoveAlertsFrame frame;

    KeyMoveAlertsAddAllListener( SetupKeyMoveAlertsFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onAddAllClicked( evt );
    }
}

/*
 * Hands each action event, unchanged, to onMustIncludeRadioSelected on the SetupKeyMoveAlertsFrame
 * stored at construction, so that frame method does the work.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMoveAlertsMustIncludeRadioListener implements ActionListener {
    final SetupKeyMoveAlertsFrame frame;

    KeyMoveAlertsMustIncludeRadioListener( SetupKeyMoveAlertsFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onMustIncludeRadioSelected( evt );
    }
}

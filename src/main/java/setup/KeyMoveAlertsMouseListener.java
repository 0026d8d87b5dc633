/*
 * Mouse listener that passes every click to the given SetupKeyMoveAlertsFrame's
 * onMustIncludeListClicked; presses, releases and moves fall to MouseAdapter's empty methods.
 */
package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class KeyMoveAlertsMouseListener extends MouseAdapter {
    final SetupKeyMoveAlertsFrame frame;

    KeyMoveAlertsMouseListener( SetupKeyMoveAlertsFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked( MouseEvent evt ) {
        frame.onMustIncludeListClicked( evt );
    }
}

/*
 * Passes every mouse click to onDoubleClick on the today tab frame; this listener does not check
 * the click count itself.
 */
package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TodayTabMouseClickListener extends MouseAdapter {

    final SetupTodayTabFrame frame;

    TodayTabMouseClickListener(SetupTodayTabFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        frame.onDoubleClick(evt);
    }
}

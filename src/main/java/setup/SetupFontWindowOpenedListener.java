/*
 * Calls formWindowOpened on the font setup frame when its window first opens; all other window
 * events are ignored here.
 */
package setup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SetupFontWindowOpenedListener extends WindowAdapter {

    final SetupFontFrame frame;

    SetupFontWindowOpenedListener(SetupFontFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowOpened(WindowEvent evt) {
        frame.formWindowOpened(evt);
    }
}

/*
 * An action listener holding one final SportFrame. Each event reaches that frame's toggle method,
 * so every firing toggles the setting once.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every event, unchanged, to the frame's toggleRememberLineType.
 */
class SportFrameRememberLineTypeAction implements ActionListener {
    /**
     * Never reassigned. A null value is not rejected here and fails only on the first event.
     */
    final SportFrame frame;
    SportFrameRememberLineTypeAction(SportFrame frame) {
        this.frame =frame;
    }

    public void actionPerformed(ActionEvent event) {
        frame.toggleRememberLineType( event );
    }
}

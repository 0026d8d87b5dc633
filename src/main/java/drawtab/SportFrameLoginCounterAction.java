/*
 * An action listener tied to one SportFrame for its whole life. Its single call passes the
 * received event straight through, with no filtering or extra state.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every event, unchanged, to the frame's showLoginCounter.
 */
class SportFrameLoginCounterAction implements ActionListener {
    /**
     * This is final, so the listener can never be moved to another frame after construction.
     */
    final SportFrame sportFrame;
    SportFrameLoginCounterAction(SportFrame sportFrame) {
        this.sportFrame =sportFrame;
    }

    public void actionPerformed(ActionEvent event) {
        this.sportFrame.showLoginCounter(event);
    }
}

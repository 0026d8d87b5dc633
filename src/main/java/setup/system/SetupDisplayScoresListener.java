/*
 * Forwards each action event it receives, unchanged, to onScores of the SetupDisplayFrame given at
 * construction, and holds no other state.
 */
package setup.system;

import java.awt.event.ActionListener;

class SetupDisplayScoresListener implements ActionListener {

    final SetupDisplayFrame setupDisplayFrame;

    SetupDisplayScoresListener(final SetupDisplayFrame setupDisplayFrame) {
        this.setupDisplayFrame = setupDisplayFrame;
    }

    public void actionPerformed(final java.awt.event.ActionEvent event) {
        setupDisplayFrame.onScores(event);
    }
}

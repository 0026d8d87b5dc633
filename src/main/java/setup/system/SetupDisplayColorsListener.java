/*
 * Forwards each action event it receives, unchanged, to onColors of the SetupDisplayFrame given at
 * construction, and holds no other state.
 */
package setup.system;

import java.awt.event.ActionListener;

class SetupDisplayColorsListener implements ActionListener {

    final SetupDisplayFrame setupDisplayFrame;

    SetupDisplayColorsListener(final SetupDisplayFrame setupDisplayFrame) {
        this.setupDisplayFrame = setupDisplayFrame;
    }

    public void actionPerformed(final java.awt.event.ActionEvent event) {
        setupDisplayFrame.onColors(event);
    }
}

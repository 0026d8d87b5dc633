/*
 * Forwards each action event it receives, unchanged, to onHelp of the SetupDisplayFrame given at
 * construction, and holds no other state.
 */
package setup.system;

import java.awt.event.ActionListener;

class SetupDisplayHelpListener implements ActionListener {

    final SetupDisplayFrame setupDisplayFrame;

    SetupDisplayHelpListener(final SetupDisplayFrame setupDisplayFrame) {
        this.setupDisplayFrame = setupDisplayFrame;
    }

    public void actionPerformed(final java.awt.event.ActionEvent event) {
        setupDisplayFrame.onHelp(event);
    }
}

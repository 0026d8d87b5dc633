/*
 * Forwards each action event it receives, unchanged, to onCancel of the SetupDisplayFrame given at
 * construction, and holds no other state.
 */
package setup.system;

import java.awt.event.ActionListener;

class SetupDisplayCancelListener implements ActionListener {

    final SetupDisplayFrame setupDisplayFrame;

    SetupDisplayCancelListener(final SetupDisplayFrame setupDisplayFrame) {
        this.setupDisplayFrame = setupDisplayFrame;
    }

    public void actionPerformed(final java.awt.event.ActionEvent event) {
        setupDisplayFrame.onCancel(event);
    }
}

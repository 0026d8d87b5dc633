/*
 * Forwards each action event it receives, unchanged, to onApply of the SetupDisplayFrame given at
 * construction, and holds no other state.
 */
package setup.system;

import java.awt.event.ActionListener;

class SetupDisplayApplyListener implements ActionListener {

    final SetupDisplayFrame setupDisplayFrame;

    SetupDisplayApplyListener(final SetupDisplayFrame setupDisplayFrame) {
        this.setupDisplayFrame = setupDisplayFrame;
    }

    public void actionPerformed(final java.awt.event.ActionEvent event) {
        setupDisplayFrame.onApply(event);
    }
}

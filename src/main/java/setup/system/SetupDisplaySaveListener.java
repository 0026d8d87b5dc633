/*
 * Forwards each action event it receives, unchanged, to onSave of the SetupDisplayFrame given at
 * construction, and holds no other state.
 */
package setup.system;

import java.awt.event.ActionListener;

class SetupDisplaySaveListener implements ActionListener {

    final SetupDisplayFrame setupDisplayFrame;

    SetupDisplaySaveListener(final SetupDisplayFrame setupDisplayFrame) {
        this.setupDisplayFrame = setupDisplayFrame;
    }

    public void actionPerformed(final java.awt.event.ActionEvent event) {
        setupDisplayFrame.onSave(event);
    }
}

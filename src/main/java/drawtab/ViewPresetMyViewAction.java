/*
 * A Swing action, labelled by name, that reads slot index of Main.settings.viewPresetsC and passes
 * that view number to the frame's applyAppleView.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import zentavan.Main;

class ViewPresetMyViewAction extends AbstractAction {
    final SportFrame frame;
    /**
     * The array is read when the action fires, not at construction. Edits to the preset after the
     * menu is built are therefore still used.
     */
    final int index;
    ViewPresetMyViewAction(SportFrame frame, String name, int index) { super(name); this.frame = frame; this.index=index; }
    public void actionPerformed( ActionEvent e ) {
        // Same rule as NextMyViewAction: negative viewPresetsC entries apply nothing.
        if ( Main.settings.viewPresetsC[index] >= 0) {
            frame.applyAppleView(Main.settings.viewPresetsC[index]);
        }
    }
}

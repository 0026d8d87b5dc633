/*
 * A Swing action, labelled with the given name, that applies one stored view number to the frame.
 * The number comes from slot index of Main.settings.viewPresetsB.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import zentavan.Main;

class ViewPresetLeagueAction extends AbstractAction {
    final SportFrame frame;
    /**
     * The slot is read at each action rather than copied here. A later change to that settings
     * entry therefore takes effect without rebuilding the action.
     */
    final int index;
    ViewPresetLeagueAction(SportFrame frame, String name, int index) { super(name); this.frame = frame; this.index=index; }
    public void actionPerformed( ActionEvent e ) {
        // Negative viewPresetsB entries are ignored; index must lie within the array.
        if ( Main.settings.viewPresetsB[index] >= 0) {
            frame.applyAppleView(Main.settings.viewPresetsB[index]);
        }
    }
}

/*
 * A named Swing action that looks up Main.settings.viewPresetsA at its fixed index when triggered.
 * It hands that number to the frame's applyAppleView.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import zentavan.Main;

class ViewPresetSportAction extends AbstractAction {
    final SportFrame frame;
    /**
     * The slot is read on each action, not captured at construction. The current settings value
     * therefore always decides which view is applied.
     */
    final int index;
    ViewPresetSportAction(SportFrame frame, String name, int index) { super(name); this.frame = frame; this.index=index; }
    public void actionPerformed( ActionEvent e ) {
        // Negative entries are skipped; an index outside viewPresetsA throws
        // ArrayIndexOutOfBoundsException.
        if ( Main.settings.viewPresetsA[index] >= 0) {
            frame.applyAppleView(Main.settings.viewPresetsA[index]);
        }
    }
}

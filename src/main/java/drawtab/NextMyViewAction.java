/*
 * Steps the frame through the presets in settings.viewPresetsC, one per trigger, tracking its
 * position in frame.next_my_view.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import zentavan.Main;

class NextMyViewAction extends AbstractAction {
    final SportFrame frame;
    NextMyViewAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        // A negative entry or the array end closes the cycle; with {3, 7, -1}, triggers apply 3,
        // then 7, then wrap back to 3.
        if ( frame.next_my_view < Main.settings.viewPresetsC.length && Main.settings.viewPresetsC[frame.next_my_view] >= 0) {
            frame.applyAppleView(Main.settings.viewPresetsC[frame.next_my_view++]);
        }
        else {
            frame.next_my_view = 0;
            if ( Main.settings.viewPresetsC[frame.next_my_view] >= 0) {
                frame.applyAppleView(Main.settings.viewPresetsC[frame.next_my_view++]);
            }
        }
    }
}

/*
 * Toggles a column-independent mark in SportFrame.allGamePositions, keyed by FixedScrollKey.keyFor
 * of the prop or event number, then calls refreshAllFrames and saveSelectedEventsNow.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import zentavan.ColorPair;
import zentavan.FixedScrollKey;
import zentavan.Main;

class ToggleEventSelectionAction extends AbstractAction {
    final SportFrame frame;
    ToggleEventSelectionAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        if ((frame.selected_event != null) || (frame.selected_prop != null)) {
            int export_id;
            // The prop's number takes precedence when both a prop and an event are selected.
            if ( frame.selected_prop != null ) { export_id = frame.selected_prop.getNumber(); }
            else { export_id = frame.selected_event.getNumber(); }
            String fsk = FixedScrollKey.keyFor(export_id);
            // A present entry is removed; an absent one gets a new ColorPair.
            if ( SportFrame.allGamePositions.get(fsk) != null ) {
                SportFrame.allGamePositions.remove(fsk);
            }
            else {
                SportFrame.allGamePositions.put(fsk, new ColorPair());
            }
            SportFrame.refreshAllFrames();
            Main.settings.saveSelectedEventsNow();
        }
    }
}

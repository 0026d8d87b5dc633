/*
 * Toggles a mark on one cell, keyed by selected column plus prop or event number, in the static
 * map SportFrame.allGamePositionsOpen, then calls refreshAllFrames and saveSelectedCells.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import zentavan.ColorPair;
import zentavan.FixedScrollKey;
import zentavan.Main;

class ToggleColumnSelectionAction extends AbstractAction {
    final SportFrame frame;
    ToggleColumnSelectionAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        if ((frame.selected_event != null) || (frame.selected_prop != null)) {
            if ( frame.selected_column != null ) {
                int export_id;
                // A selected prop's number wins over the event's when both are set.
                if ( frame.selected_prop != null ) { export_id = frame.selected_prop.getNumber(); }
                else { export_id = frame.selected_event.getNumber(); }
                FixedScrollKey fsk = new FixedScrollKey(frame.selected_column, export_id);
                // Presence in the map is the mark: an existing entry is removed, otherwise a fresh
                // ColorPair is stored.
                if ( SportFrame.allGamePositionsOpen.get(fsk) != null ) {
                    SportFrame.allGamePositionsOpen.remove(fsk);
                }
                else {
                    SportFrame.allGamePositionsOpen.put(fsk, new ColorPair());
                }
                SportFrame.refreshAllFrames();
                Main.settings.saveSelectedCells();
            }
        }
    }
}

/*
 * Toggles the frame's selected column in the static map SportFrame.selectedColumns, then calls
 * refreshAllFrames and saveSelectedColumns.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import zentavan.ColorPair;
import zentavan.Main;

class ToggleColumnSportsbookAction extends AbstractAction {
    final SportFrame frame;
    ToggleColumnSportsbookAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        // With no selected column nothing happens, not even a refresh or save.
        if ( frame.selected_column != null ) {
            // When selectedColumns is null the toggle is skipped, yet frames still refresh and
            // settings are notified.
            if ( SportFrame.selectedColumns != null ) {
                // A non-null entry marks the column; it is removed, otherwise a new ColorPair is
                // stored.
                if ( SportFrame.selectedColumns.get(frame.selected_column) != null ) { SportFrame.selectedColumns.remove(frame.selected_column); }
                else {SportFrame.selectedColumns.put( frame.selected_column, new ColorPair()); }
            }
            SportFrame.refreshAllFrames();
            Main.settings.saveSelectedColumns();
        }
    }
}

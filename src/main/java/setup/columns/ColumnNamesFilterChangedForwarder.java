/*
 * Adapter that lets a Swing component report filter changes to a CustomColumnNamesFrame; the only
 * state is the final frame reference set at construction.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to the frame's onFilterChanged unchanged.
 */
class ColumnNamesFilterChangedForwarder implements ActionListener {

    final CustomColumnNamesFrame frame;

    ColumnNamesFilterChangedForwarder(final CustomColumnNamesFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        this.frame.onFilterChanged(event);
    }
}

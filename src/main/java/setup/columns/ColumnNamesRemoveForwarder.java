/*
 * Relays every action event straight to onRemove on the frame given at construction, adding no
 * logic or state of its own.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnNamesRemoveForwarder implements ActionListener {

    final CustomColumnNamesFrame frame;

    ColumnNamesRemoveForwarder(final CustomColumnNamesFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.onRemove(actionevent);
    }
}

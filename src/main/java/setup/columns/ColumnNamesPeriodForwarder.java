/*
 * Relays every action event straight to onPeriodChanged on the frame given at construction, adding
 * no logic or state of its own.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnNamesPeriodForwarder implements ActionListener {

    final CustomColumnNamesFrame frame;

    ColumnNamesPeriodForwarder(final CustomColumnNamesFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.onPeriodChanged(actionevent);
    }
}

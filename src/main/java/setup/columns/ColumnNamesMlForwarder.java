/*
 * Forwards each action event, unchanged, to the frame's onMlChanged handler; the listener keeps no
 * state besides that frame reference.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnNamesMlForwarder implements ActionListener {

    final CustomColumnNamesFrame frame;

    ColumnNamesMlForwarder(final CustomColumnNamesFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.onMlChanged(actionevent);
    }
}

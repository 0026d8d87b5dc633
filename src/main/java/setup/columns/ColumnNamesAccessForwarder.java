package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to the frame through the static access$500 method unchanged.
 */
class ColumnNamesAccessForwarder implements ActionListener {

    final CustomColumnNamesFrame frame;

    ColumnNamesAccessForwarder(final CustomColumnNamesFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        CustomColumnNamesFrame.access$500(this.frame, event);
    }
}

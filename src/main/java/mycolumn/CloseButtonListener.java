/*
 * Passes the Close button's action to AddColumnDataFrame.onCloseAction, which commits the values
 * and disposes of the frame.
 */
package mycolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {

    final AddColumnDataFrame frame;

    CloseButtonListener(AddColumnDataFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.onCloseAction(e);
    }
}

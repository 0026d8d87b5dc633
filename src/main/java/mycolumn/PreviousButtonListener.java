/*
 * Passes the Previous button's action to AddColumnDataFrame.onPreviousAction, which commits and
 * loads the previous game.
 */
package mycolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousButtonListener implements ActionListener {

    final AddColumnDataFrame frame;

    PreviousButtonListener(AddColumnDataFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onPreviousAction(evt);
    }
}

/*
 * Passes the Next button's action to AddColumnDataFrame.onNextAction, which commits and loads the
 * next game.
 */
package mycolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextButtonListener implements ActionListener {

    final AddColumnDataFrame frame;

    NextButtonListener(AddColumnDataFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onNextAction(evt);
    }
}

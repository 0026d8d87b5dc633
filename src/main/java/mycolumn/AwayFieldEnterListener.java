/*
 * Passes Enter pressed in the away-team field to AddColumnDataFrame.onAwayEnter, which moves focus
 * to the home field.
 */
package mycolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AwayFieldEnterListener implements ActionListener {

    final AddColumnDataFrame frame;

    AwayFieldEnterListener(AddColumnDataFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onAwayEnter(evt);
    }
}

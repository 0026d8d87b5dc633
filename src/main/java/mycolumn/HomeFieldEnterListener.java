/*
 * Passes Enter pressed in the home-team field to AddColumnDataFrame.onHomeEnter, which commits and
 * loads the next game.
 */
package mycolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeFieldEnterListener implements ActionListener {

    final AddColumnDataFrame frame;

    HomeFieldEnterListener(AddColumnDataFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onHomeEnter(evt);
    }
}

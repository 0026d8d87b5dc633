/*
 * Passes the window-closing event to AddColumnDataFrame.onWindowClosing, which commits the values
 * and disposes of the frame.
 */
package mycolumn;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {

    final AddColumnDataFrame frame;

    WindowCloseListener(AddColumnDataFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent evt) {
        frame.onWindowClosing(evt);
    }
}

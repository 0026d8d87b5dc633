/*
 * Passes every action event, as received, to fontActionPerformed of the SetupColorFrame given to
 * the constructor; nothing else is done here.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorFrameFontColorListener implements ActionListener {

    final SetupColorFrame frame;

    SetupColorFrameFontColorListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.fontActionPerformed(evt);
    }
}

/*
 * Passes each action event, unchanged, to the frame's setupSportsbooks method; the only state held
 * is the frame reference.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListFrameSetupSportsbooksHandler implements ActionListener {

    final SetupMiddleListFrame frame;

    ListFrameSetupSportsbooksHandler(final SetupMiddleListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.setupSportsbooks(actionevent);
    }
}

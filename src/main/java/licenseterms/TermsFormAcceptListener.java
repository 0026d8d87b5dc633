package licenseterms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to the frame's onAccept handler.
 */
class TermsFormAcceptListener implements ActionListener {
    final TermsForm frame;

    TermsFormAcceptListener(TermsForm frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onAccept(evt);
    }
}

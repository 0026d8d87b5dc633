package licenseterms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to the frame's onDecline handler.
 */
class TermsFormDeclineListener implements ActionListener {
    final TermsForm frame;

    TermsFormDeclineListener(TermsForm frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.frame.onDecline(evt);
    }
}

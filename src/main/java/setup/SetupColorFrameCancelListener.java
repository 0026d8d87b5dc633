package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorFrameCancelListener implements ActionListener {

    /**
     * Keeps the frame reachable for as long as this listener is.
     */
    final SetupColorFrame frame;

    SetupColorFrameCancelListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Every action event is routed to the frame's cancel handler.
        SetupColorFrame.relayCancel(frame, evt);
    }
}

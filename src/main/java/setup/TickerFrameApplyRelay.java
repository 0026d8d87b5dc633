/*
 * Forwards each action event as received to onApplyClicked on the SetupTickerFrame bound in the
 * constructor; nothing is filtered, queued or changed on the way.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTickerFrame} callback methods.
 */
class TickerFrameApplyRelay implements ActionListener {
    TickerFrameApplyRelay(final SetupTickerFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onApplyClicked(event);
    }

    final SetupTickerFrame frame;

}

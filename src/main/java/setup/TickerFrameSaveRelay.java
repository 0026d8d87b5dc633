/*
 * Hands each action event to onSaveClicked on the bound SetupTickerFrame; the event object itself
 * is passed through, so the frame receives its source and command.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTickerFrame} callback methods.
 */
class TickerFrameSaveRelay implements ActionListener {
    TickerFrameSaveRelay(final SetupTickerFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onSaveClicked(event);
    }

    final SetupTickerFrame frame;

}

/*
 * Forwards each action event unchanged to onFontColorClicked on the owning SetupTickerFrame, whose
 * reference is set once in the constructor and never replaced.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupTickerFrame} callback methods.
 */
class TickerFrameFontColorRelay implements ActionListener {
    TickerFrameFontColorRelay(final SetupTickerFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onFontColorClicked(event);
    }

    final SetupTickerFrame frame;

}

/*
 * Passes each action event, as received, to onFirstHalfToggled on the bound AddColumnFrame; no
 * state is kept beyond the final frame field.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnFirstHalfToggledRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnFirstHalfToggledRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onFirstHalfToggled (evt);
	}
}

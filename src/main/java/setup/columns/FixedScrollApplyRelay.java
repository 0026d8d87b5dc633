/*
 * Relays each action event, as received, to onApply on the SetupFixedScrollFrame set in the
 * constructor; its final frame field is never reassigned.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollApplyRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollApplyRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onApply (evt);
	}
}

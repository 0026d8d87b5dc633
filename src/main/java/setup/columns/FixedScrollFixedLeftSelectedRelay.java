/*
 * Sends each action event, untouched, to onFixedLeftSelected on the bound SetupFixedScrollFrame;
 * the relay does no work of its own around the call.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollFixedLeftSelectedRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollFixedLeftSelectedRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onFixedLeftSelected (evt);
	}
}

/*
 * Passes every action event to onAdd on the bound SetupFixedScrollFrame, without filtering or
 * altering it; the relay does nothing else.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollAddRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollAddRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onAdd (evt);
	}
}

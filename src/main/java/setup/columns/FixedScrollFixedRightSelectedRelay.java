/*
 * Passes every action event as received to onFixedRightSelected on the SetupFixedScrollFrame given
 * at construction; the final frame field is its only state.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollFixedRightSelectedRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollFixedRightSelectedRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onFixedRightSelected (evt);
	}
}

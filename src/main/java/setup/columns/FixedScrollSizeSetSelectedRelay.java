/*
 * Passes each action event straight to the held frame's onSizeSetSelected, with the event
 * unchanged.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollSizeSetSelectedRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollSizeSetSelectedRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * Does not check the event's source or command, so every event is passed on.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onSizeSetSelected (evt);
	}
}

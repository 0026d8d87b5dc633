/*
 * Hands each action event, unchanged, to the held frame's onScrollSelected, on the thread that
 * fired it.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollScrollSelectedRelay implements ActionListener {
	/**
	 * Final and set once by the constructor.
	 */
	final SetupFixedScrollFrame frame;

	FixedScrollScrollSelectedRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onScrollSelected (evt);
	}
}

/*
 * Passes each action event, unchanged, to the held frame's onNameEntered on the thread that fired
 * it.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupMyColumnFrame.
 */
class MyColumnNameEnteredRelay implements ActionListener {
	/**
	 * Final, so one relay always serves one frame.
	 */
	final SetupMyColumnFrame frame;

	MyColumnNameEnteredRelay (SetupMyColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onNameEntered (evt);
	}
}

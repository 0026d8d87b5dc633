/*
 * Passes each action event, unchanged, to the held frame's onAddClicked on the firing thread.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupMyColumnFrame.
 */
class MyColumnAddRelay implements ActionListener {
	/**
	 * Final, so one relay always serves one frame.
	 */
	final SetupMyColumnFrame frame;

	MyColumnAddRelay (SetupMyColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onAddClicked (evt);
	}
}

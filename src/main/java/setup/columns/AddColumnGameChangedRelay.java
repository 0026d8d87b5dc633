/*
 * Forwards every action event to onGameChanged on the AddColumnFrame set in the constructor, with
 * no filtering or change to the event.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnGameChangedRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnGameChangedRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onGameChanged (evt);
	}
}

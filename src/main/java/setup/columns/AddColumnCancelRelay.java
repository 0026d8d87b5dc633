/*
 * Passes each action event unchanged to onCancel on the AddColumnFrame given at construction; the
 * relay holds only that reference.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnCancelRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnCancelRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onCancel (evt);
	}
}

/*
 * Hands each action event, untouched, to onOk on the AddColumnFrame given at construction; the
 * relay does nothing else.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnOkRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnOkRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onOk (evt);
	}
}

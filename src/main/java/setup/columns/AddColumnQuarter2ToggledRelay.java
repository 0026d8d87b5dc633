/*
 * Passes every action event to onQuarter2Toggled on the AddColumnFrame set in the constructor,
 * without filtering, queuing or altering it.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnQuarter2ToggledRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnQuarter2ToggledRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onQuarter2Toggled (evt);
	}
}

/*
 * Sends each action event as received to onQuarter3Toggled on the owning AddColumnFrame, whose
 * reference is fixed once and never reassigned.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnQuarter3ToggledRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnQuarter3ToggledRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onQuarter3Toggled (evt);
	}
}

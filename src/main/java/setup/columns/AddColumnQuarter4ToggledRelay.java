/*
 * Relays each action event to onQuarter4Toggled on the AddColumnFrame given at construction; the
 * relay adds nothing before or after that call.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnQuarter4ToggledRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnQuarter4ToggledRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onQuarter4Toggled (evt);
	}
}

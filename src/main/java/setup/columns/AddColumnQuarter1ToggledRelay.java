/*
 * Forwards each action event, unchanged, to onQuarter1Toggled on the bound AddColumnFrame; the
 * final frame field is the relay's only state.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnQuarter1ToggledRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnQuarter1ToggledRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onQuarter1Toggled (evt);
	}
}

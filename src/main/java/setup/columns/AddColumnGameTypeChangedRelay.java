/*
 * Sends each action event unchanged to onGameTypeChanged on the owning AddColumnFrame; a null
 * frame fails with NullPointerException only when an event fires.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnGameTypeChangedRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnGameTypeChangedRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onGameTypeChanged (evt);
	}
}

package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnRelayTenth implements ActionListener {
	final AddColumnFrame frame;

	AddColumnRelayTenth (AddColumnFrame frame) {
		this.frame = frame;
	}

	/**
	 * Relays each action unchanged to onQuarter1Toggled on the held frame.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onQuarter1Toggled (evt);
	}
}

/*
 * Hands every action event to onOpenerChanged on the CustomColumnNamesFrame fixed at construction;
 * the relay itself does nothing before or after the call.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the CustomColumnNamesFrame.
 */
class CustomNamesOpenerChangedRelay implements ActionListener {
	final CustomColumnNamesFrame frame;

	CustomNamesOpenerChangedRelay (CustomColumnNamesFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onOpenerChanged (evt);
	}
}

/*
 * Passes each action event, as received, to onCancel on the CustomColumnNamesFrame given at
 * construction, adding no checks of its own.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the CustomColumnNamesFrame.
 */
class CustomNamesCancelRelay implements ActionListener {
	final CustomColumnNamesFrame frame;

	CustomNamesCancelRelay (CustomColumnNamesFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onCancel (evt);
	}
}

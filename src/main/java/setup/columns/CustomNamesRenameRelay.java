/*
 * Passes each action event, unchanged, to onRename on the bound CustomColumnNamesFrame; the relay
 * holds only that final reference.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the CustomColumnNamesFrame.
 */
class CustomNamesRenameRelay implements ActionListener {
	final CustomColumnNamesFrame frame;

	CustomNamesRenameRelay (CustomColumnNamesFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onRename (evt);
	}
}

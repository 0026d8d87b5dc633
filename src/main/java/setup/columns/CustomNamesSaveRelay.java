/*
 * Forwards every action event as received to onSave on the CustomColumnNamesFrame given at
 * construction, with no work before or after.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the CustomColumnNamesFrame.
 */
class CustomNamesSaveRelay implements ActionListener {
	final CustomColumnNamesFrame frame;

	CustomNamesSaveRelay (CustomColumnNamesFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onSave (evt);
	}
}

/*
 * Forwards each action event to onHalfChanged on the CustomColumnNamesFrame set in the
 * constructor, with no filtering or change to the event.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the CustomColumnNamesFrame.
 */
class CustomNamesHalfChangedRelay implements ActionListener {
	final CustomColumnNamesFrame frame;

	CustomNamesHalfChangedRelay (CustomColumnNamesFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onHalfChanged (evt);
	}
}

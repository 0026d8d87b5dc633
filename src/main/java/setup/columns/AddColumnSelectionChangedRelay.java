/*
 * Forwards every action event, unchanged, to onSelectionChanged on the bound AddColumnFrame; the
 * relay keeps nothing but that final reference.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the AddColumnFrame.
 */
class AddColumnSelectionChangedRelay implements ActionListener {
	final AddColumnFrame frame;

	AddColumnSelectionChangedRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onSelectionChanged (evt);
	}
}

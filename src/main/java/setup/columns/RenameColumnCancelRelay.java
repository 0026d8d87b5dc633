/*
 * Passes the Cancel button's action to onCancelClicked, which disposes the rename popup without
 * touching the custom names.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the RenameColumnFrame.
 */
class RenameColumnCancelRelay implements ActionListener {
	/**
	 * The popup that owns the button; it is fixed when the relay is built.
	 */
	final RenameColumnFrame frame;

	RenameColumnCancelRelay (RenameColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onCancelClicked (evt);
	}
}

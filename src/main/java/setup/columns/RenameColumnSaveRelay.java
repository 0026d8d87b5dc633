/*
 * Passes the Save button's action to onSaveClicked, which trims and checks the new name, updates
 * both custom name maps and saves.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the RenameColumnFrame.
 */
class RenameColumnSaveRelay implements ActionListener {
	final RenameColumnFrame frame;

	RenameColumnSaveRelay (RenameColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onSaveClicked (evt);
	}
}

/*
 * Passes the Full list button's action to onFullListClicked, which disposes the rename popup and
 * then calls CustomColumnNamesFrame.showFrame.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the RenameColumnFrame.
 */
class RenameColumnFullListRelay implements ActionListener {
	final RenameColumnFrame frame;

	RenameColumnFullListRelay (RenameColumnFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onFullListClicked (evt);
	}
}

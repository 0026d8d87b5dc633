/*
 * Delete button listener that forwards to SetupMyColumnMainFrame.onDelete, which needs a list
 * selection and a Yes confirmation before removing the column.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Delete button to the SetupMyColumnMainFrame.
 */
class MainFrameRelayDelete implements ActionListener {
	final SetupMyColumnMainFrame frame;

	MainFrameRelayDelete (SetupMyColumnMainFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onDelete (evt);
	}
}

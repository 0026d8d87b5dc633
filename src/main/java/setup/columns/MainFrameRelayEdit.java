/*
 * Edit button listener that forwards to SetupMyColumnMainFrame.onEdit, which warns when nothing is
 * selected, else opens SetupMyColumnFrame on the selected slot.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Edit button to the SetupMyColumnMainFrame.
 */
class MainFrameRelayEdit implements ActionListener {
	final SetupMyColumnMainFrame frame;

	MainFrameRelayEdit (SetupMyColumnMainFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onEdit (evt);
	}
}

/*
 * Close button listener that forwards the event to SetupMyColumnMainFrame.onClose, which only
 * hides the frame with setVisible(false) rather than disposing it.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Close button to the SetupMyColumnMainFrame.
 */
class MainFrameRelayClose implements ActionListener {
	final SetupMyColumnMainFrame frame;

	MainFrameRelayClose (SetupMyColumnMainFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onClose (evt);
	}
}

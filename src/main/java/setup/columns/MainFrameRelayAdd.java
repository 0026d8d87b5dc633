/*
 * Action listener bound to the Add button in initComponents; each event goes to
 * SetupMyColumnMainFrame.onAdd, which opens a SetupMyColumnFrame built with null.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Add button to the SetupMyColumnMainFrame.
 */
class MainFrameRelayAdd implements ActionListener {
	final SetupMyColumnMainFrame frame;

	MainFrameRelayAdd (SetupMyColumnMainFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onAdd (evt);
	}
}

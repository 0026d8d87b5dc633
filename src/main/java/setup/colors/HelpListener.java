package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the highlight panel's Help button to openHelp, which opens the session help URL.
 */
class HelpListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	HelpListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.openHelp (event);
	}

}

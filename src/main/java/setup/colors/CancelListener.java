/*
 * Forwards a Cancel click to HighlightPanel.cancelAndClose, which reloads the highlight colors
 * from Main.session into the panel and hides the setup window.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	CancelListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.cancelAndClose (event);
	}

}

/*
 * Forwards an Apply button click to the owning HighlightPanel's apply method, which saves the
 * highlight colors without closing the window.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	ApplyListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.apply (event);
	}

}

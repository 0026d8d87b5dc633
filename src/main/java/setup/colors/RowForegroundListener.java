/*
 * Relays a button click to HighlightPanel.chooseRowForeground, which opens a color chooser and
 * keeps the picked color as the row preview label's text color.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RowForegroundListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	RowForegroundListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.chooseRowForeground (event);
	}

}

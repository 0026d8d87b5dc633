/*
 * Relays a button click to HighlightPanel.chooseRowBackground, which opens a color chooser and
 * keeps the picked color as the row preview label's background.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RowBackgroundListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	RowBackgroundListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.chooseRowBackground (event);
	}

}

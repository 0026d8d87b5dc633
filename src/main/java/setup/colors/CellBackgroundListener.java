/*
 * Relays a button click to HighlightPanel.chooseCellBackground, which opens a color chooser and
 * keeps the picked color as the cell preview label's background.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellBackgroundListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	CellBackgroundListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.chooseCellBackground (event);
	}

}

/*
 * Relays a button click to HighlightPanel.chooseCellForeground, which opens a color chooser and
 * keeps the picked color as the cell preview label's text color.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellForegroundListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	CellForegroundListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.chooseCellForeground (event);
	}

}

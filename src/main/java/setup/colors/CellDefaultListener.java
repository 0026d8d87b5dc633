/*
 * Relays a button click to HighlightPanel.resetCellColors, which sets the cell preview label to
 * background (255, 255, 153) with black text.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellDefaultListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	CellDefaultListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.resetCellColors (event);
	}

}

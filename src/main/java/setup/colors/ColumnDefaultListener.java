/*
 * Relays a button click to HighlightPanel.resetColumnColors, which sets the column preview label
 * to background (255, 255, 153) with black text.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnDefaultListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	ColumnDefaultListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.resetColumnColors (event);
	}

}

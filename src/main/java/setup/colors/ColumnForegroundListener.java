/*
 * Relays a button click to HighlightPanel.chooseColumnForeground, which opens a color chooser and
 * keeps the picked color as the column preview label's text color.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnForegroundListener implements ActionListener {

	final HighlightPanel panel;

	//----------------------------------------------------------------------------

	ColumnForegroundListener (final HighlightPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void actionPerformed (final ActionEvent event) {
		panel.chooseColumnForeground (event);
	}

}

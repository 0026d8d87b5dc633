/*
 * Passes every mouse click it receives to the given LineChangesPanel's setTime3ColorToSwatch2
 * method; only mouseClicked is overridden, so other mouse events do nothing.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesAltClickListener extends MouseAdapter {

	final LineChangesPanel panel;

	//----------------------------------------------------------------------------

	LineChangesAltClickListener (final LineChangesPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void mouseClicked (final MouseEvent event) {
		panel.setTime3ColorToSwatch2 (event);
	}

}

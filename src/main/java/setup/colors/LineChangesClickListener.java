/*
 * Hands each mouse click to the static LineChangesPanel.handleMouseClick together with the panel
 * it was built for; other mouse events fall through to MouseAdapter's empty methods.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickListener extends MouseAdapter {

	final LineChangesPanel panel;

	//----------------------------------------------------------------------------

	LineChangesClickListener (final LineChangesPanel panel) {
		this.panel = panel;
	}

	// Service

	@Override
	public void mouseClicked (final MouseEvent event) {
		LineChangesPanel.handleMouseClick (panel, event);
	}

}

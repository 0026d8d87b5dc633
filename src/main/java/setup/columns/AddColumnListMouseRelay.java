/*
 * Routes only mouse clicks to onNameLabelClick on the bound AddColumnFrame; presses, releases and
 * moves fall to MouseAdapter's empty methods.
 */
package setup.columns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to the AddColumnFrame.
 */
class AddColumnListMouseRelay extends MouseAdapter {
	final AddColumnFrame frame;

	AddColumnListMouseRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void mouseClicked (MouseEvent evt) {
		frame.onNameLabelClick (evt);
	}
}

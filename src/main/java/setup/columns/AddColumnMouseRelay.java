/*
 * Relays every mouse click on its source to AddColumnFrame.onTypeChanged, unchanged; other mouse
 * events hit MouseAdapter's empty defaults.
 */
package setup.columns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to the AddColumnFrame.
 */
class AddColumnMouseRelay extends MouseAdapter {
	final AddColumnFrame frame;

	AddColumnMouseRelay (AddColumnFrame frame) {
		this.frame = frame;
	}

	public void mouseClicked (MouseEvent evt) {
		frame.onTypeChanged (evt);
	}
}

/*
 * Mouse listener that sends each press, not click, to CustomColumnNamesFrame.onColumnListPress;
 * other mouse events are left to MouseAdapter's empty defaults.
 */
package setup.columns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses to the CustomColumnNamesFrame.
 */
class CustomNamesMouseRelay extends MouseAdapter {
	final CustomColumnNamesFrame frame;

	CustomNamesMouseRelay (CustomColumnNamesFrame frame) {
		this.frame = frame;
	}

	public void mousePressed (MouseEvent evt) {
		frame.onColumnListPress (evt);
	}
}

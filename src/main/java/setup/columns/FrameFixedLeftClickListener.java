/*
 * Because it extends MouseAdapter, only clicks are handled; presses, releases and motion fall to
 * the adapter's empty methods and never reach onFixedLeftClick.
 */
package setup.columns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to the SetupFixedScrollFrame's onFixedLeftClick.
 */
class FrameFixedLeftClickListener extends MouseAdapter {
	final SetupFixedScrollFrame frame;

	FrameFixedLeftClickListener (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void mouseClicked (MouseEvent evt) {
		frame.onFixedLeftClick (evt);
	}
}

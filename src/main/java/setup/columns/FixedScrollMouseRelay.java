/*
 * Mouse listener that routes clicks to onColumnListClick and presses to onColumnListPress on
 * SetupFixedScrollFrame; one physical click fires the press before the click.
 */
package setup.columns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks and presses to the SetupFixedScrollFrame.
 */
class FixedScrollMouseRelay extends MouseAdapter {
	final SetupFixedScrollFrame frame;

	FixedScrollMouseRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void mouseClicked (MouseEvent evt) {
		frame.onColumnListClick (evt);
	}

	public void mousePressed (MouseEvent evt) {
		frame.onColumnListPress (evt);
	}
}

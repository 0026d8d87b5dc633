/*
 * As a MouseAdapter subclass it handles clicks alone; every other mouse callback stays empty, so
 * only clicks reach onScrollClick.
 */
package setup.columns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to the SetupFixedScrollFrame's onScrollClick.
 */
class FrameScrollClickListener extends MouseAdapter {
	final SetupFixedScrollFrame frame;

	FrameScrollClickListener (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void mouseClicked (MouseEvent evt) {
		frame.onScrollClick (evt);
	}
}

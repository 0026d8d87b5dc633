package setup.columns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to the SetupFixedScrollFrame's onScrollClick.
 */
class FrameColumnClickListener extends MouseAdapter {
	final SetupFixedScrollFrame frame;

	FrameColumnClickListener (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void mouseClicked (MouseEvent evt) {
		frame.onScrollClick (evt);
	}
}

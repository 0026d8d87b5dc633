package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onMoveUp.
 */
class FrameSelectionAction implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameSelectionAction (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onMoveUp (evt);
	}
}

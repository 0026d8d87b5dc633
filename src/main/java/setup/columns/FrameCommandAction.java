package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onHalfOptionChanged.
 */
class FrameCommandAction implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameCommandAction (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onHalfOptionChanged (evt);
	}
}

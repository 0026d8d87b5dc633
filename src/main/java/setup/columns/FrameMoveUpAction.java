/*
 * Carries just the frame given at construction and calls its onMoveUp with each action event,
 * doing no checking of its own.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onMoveUp.
 */
class FrameMoveUpAction implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameMoveUpAction (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onMoveUp (evt);
	}
}

/*
 * Stateless apart from the final frame field; each action event is passed as is to
 * onShowCustomNames on the thread that fired it.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onShowCustomNames.
 */
class FrameShowCustomNamesAction implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameShowCustomNamesAction (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onShowCustomNames (evt);
	}
}

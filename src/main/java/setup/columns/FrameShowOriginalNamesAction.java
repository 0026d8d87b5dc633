/*
 * Stateless apart from the final frame field; each action event is passed as is to
 * onShowOriginalNames on the thread that fired it.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onShowOriginalNames.
 */
class FrameShowOriginalNamesAction implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameShowOriginalNamesAction (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onShowOriginalNames (evt);
	}
}

/*
 * Carries just the frame given at construction and calls its onQuarterOptionChanged with each
 * action event, doing no checking or filtering of its own.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onQuarterOptionChanged.
 */
class FrameQuarterOptionActionListener implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameQuarterOptionActionListener (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onQuarterOptionChanged (evt);
	}
}

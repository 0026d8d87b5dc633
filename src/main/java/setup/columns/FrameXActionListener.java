package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onQuarterOptionChanged.
 */
class FrameXActionListener implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameXActionListener (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onQuarterOptionChanged (evt);
	}
}

/*
 * Its one final frame reference is its only state; each action event goes synchronously and
 * unchanged to that frame's onMorePeriodsChanged handler.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onMorePeriodsChanged.
 */
class FrameMorePeriodsAction implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameMorePeriodsAction (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onMorePeriodsChanged (evt);
	}
}

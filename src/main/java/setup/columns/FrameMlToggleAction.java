/*
 * Its one final frame reference is its only state; each action event goes synchronously and
 * unchanged to that frame's onMarketChanged handler.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onMarketChanged.
 */
class FrameMlToggleAction implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameMlToggleAction (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onMarketChanged (evt);
	}
}

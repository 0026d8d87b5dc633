/*
 * Forwards each action event, unchanged, to onHelp on the bound SetupFixedScrollFrame; the relay
 * does nothing before or after that call.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollHelpRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollHelpRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onHelp (evt);
	}
}

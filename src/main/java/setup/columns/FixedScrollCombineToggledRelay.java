/*
 * Forwards each action event unchanged to onCombineToggled on the owning SetupFixedScrollFrame; a
 * null frame throws NullPointerException only when an event fires.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollCombineToggledRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollCombineToggledRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onCombineToggled (evt);
	}
}

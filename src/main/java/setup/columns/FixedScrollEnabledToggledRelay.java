/*
 * Hands every action event to onEnabledToggled on the SetupFixedScrollFrame fixed at construction;
 * the relay adds no checks and keeps no other state.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollEnabledToggledRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollEnabledToggledRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onEnabledToggled (evt);
	}
}

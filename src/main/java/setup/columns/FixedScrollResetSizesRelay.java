/*
 * Hands each action event, unchanged, to the held frame's onResetSizes method.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollResetSizesRelay implements ActionListener {
	/**
	 * Fixed at construction, so every event reaches the same frame.
	 */
	final SetupFixedScrollFrame frame;

	FixedScrollResetSizesRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onResetSizes (evt);
	}
}

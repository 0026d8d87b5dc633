package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollRelayFifth implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollRelayFifth (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * Each action event goes to onCombineToggled on the frame given at construction.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onCombineToggled (evt);
	}
}

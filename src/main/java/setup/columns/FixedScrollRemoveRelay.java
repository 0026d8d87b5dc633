package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollRemoveRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollRemoveRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * Relays the event untouched; the frame's onRemove does all the work.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onRemove (evt);
	}
}

package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollCancelRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollCancelRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * Delivers the event as is; all logic lives in onCancel.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onCancel (evt);
	}
}

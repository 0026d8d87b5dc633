package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollDeselectRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollDeselectRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * No checks happen here; the event goes straight to onDeselect.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onDeselect (evt);
	}
}

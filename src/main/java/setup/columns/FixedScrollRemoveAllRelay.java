package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollRemoveAllRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollRemoveAllRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * The original event is handed to onRemoveAll with nothing added or removed.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onRemoveAll (evt);
	}
}

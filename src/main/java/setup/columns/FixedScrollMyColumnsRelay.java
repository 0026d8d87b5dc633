/*
 * Relays every action event to onMyColumns on the SetupFixedScrollFrame set in the constructor,
 * with no filtering or change to the event.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollMyColumnsRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollMyColumnsRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onMyColumns (evt);
	}
}

/*
 * Sends each action event, unchanged, to onAddAllSportsbooks on the SetupFixedScrollFrame given at
 * construction; the relay keeps no state beyond that reference.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollAddAllSportsbooksRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollAddAllSportsbooksRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onAddAllSportsbooks (evt);
	}
}

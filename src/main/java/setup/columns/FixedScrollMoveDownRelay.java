package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollMoveDownRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollMoveDownRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * The event is passed on unchanged; onMoveDown decides what it means.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onMoveDown (evt);
	}
}

package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollSaveRelay implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollSaveRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * The event reaches onSave unchanged, on the thread that fired it.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onSave (evt);
	}
}

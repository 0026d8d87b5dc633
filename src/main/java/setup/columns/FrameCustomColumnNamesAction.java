/*
 * Holds one final SetupFixedScrollFrame and hands each action event, unfiltered and unchanged, to
 * its onCustomColumnNames on the firing thread.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame's onCustomColumnNames.
 */
class FrameCustomColumnNamesAction implements ActionListener {
	final SetupFixedScrollFrame frame;

	FrameCustomColumnNamesAction (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onCustomColumnNames (evt);
	}
}

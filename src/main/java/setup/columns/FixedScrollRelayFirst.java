package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollRelayFirst implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollRelayFirst (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * The event is passed on unchanged; onFixedLeftAction decides what it means.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onFixedLeftAction (evt);
	}
}

package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the SetupFixedScrollFrame.
 */
class FixedScrollRelayTenth implements ActionListener {
	final SetupFixedScrollFrame frame;

	FixedScrollRelayTenth (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	/**
	 * The event is relayed as is to the frame's onSizeSetSelected.
	 */
	public void actionPerformed (ActionEvent evt) {
		frame.onSizeSetSelected (evt);
	}
}

package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the current sport page action to the frame
//
class CurrentSportPageForwarder implements ActionListener {

	CurrentSportPageForwarder(SportFrame forwarder_frame) {
		frame = forwarder_frame;
	}

	public void actionPerformed(ActionEvent e) {
		// The frame opens the page; this listener holds only the frame reference.
		frame.openCurrentSportPage(e);
	}

	final SportFrame frame;
}

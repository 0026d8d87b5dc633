package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the frame
//
class ScoresLinksSetupForwarder implements ActionListener {
	
	ScoresLinksSetupForwarder(SportFrame f) {
		frame = f;
	}

	public void actionPerformed(ActionEvent e) {
		// The frame opens the scores links setup; this listener only passes the event along.
		frame.showScoresLinksSetup(e);
	}
	
	final SportFrame frame;

	// end class ScoresLinksSetupForwarder
	}

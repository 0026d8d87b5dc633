package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the frame
//
class KeywordValueForwarder implements ActionListener {
	
	KeywordValueForwarder(SportFrame f) {
		frame = f;
	}

	public void actionPerformed(ActionEvent e) {
		// The frame shows the value; this listener only passes the event along.
		frame.showScoresLinksSetup(e);
	}
	
	final SportFrame frame;

	// end class KeywordValueForwarder
	}

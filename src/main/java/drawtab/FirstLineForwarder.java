package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the frame
//
class FirstLineForwarder implements ActionListener {
	
	FirstLineForwarder(SportFrame f) {
		frame = f;
	}

	public void actionPerformed(ActionEvent e) {
		// The frame applies the first line; this listener only passes the event along.
		frame.setFirstLine(e);
	}
	
	final SportFrame frame;

	// end class FirstLineForwarder
	}

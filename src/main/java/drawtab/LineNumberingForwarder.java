package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the frame
//
class LineNumberingForwarder implements ActionListener {
	
	LineNumberingForwarder(SportFrame f) {
		frame = f;
	}

	public void actionPerformed(ActionEvent e) {
		// The frame flips line numbering; this listener only passes the event along.
		frame.toggleLineNumbering(e);
	}

	final SportFrame frame;
	
	// end class LineNumberingForwarder
	}

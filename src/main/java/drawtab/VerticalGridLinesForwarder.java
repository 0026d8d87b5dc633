package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the vertical grid lines toggle to the frame
class VerticalGridLinesForwarder implements ActionListener {

	VerticalGridLinesForwarder(SportFrame sport_frame) {
		frame = sport_frame;
	}

	public void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged; the frame decides what the toggle does.
		frame.toggleVerticalGridLines(e);
	}

	final SportFrame frame;
}

package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the 24-hour clock toggle to the frame
class ClockFormatForwarder implements ActionListener {

	ClockFormatForwarder(SportFrame sport_frame) {
		frame = sport_frame;
	}

	public void actionPerformed(ActionEvent e) {
		// The frame itself flips the clock setting; this only relays the event.
		frame.toggle24HourClock(e);
	}

	final SportFrame frame;
}

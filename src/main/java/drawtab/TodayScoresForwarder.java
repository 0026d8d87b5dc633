package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards open today's scores action to handler
class TodayScoresForwarder implements ActionListener {

	TodayScoresForwarder(SportFrame sport_frame) {
		frame = sport_frame;
	}

	public void actionPerformed(ActionEvent e) {
		// The frame opens the page; this listener holds only the frame reference.
		frame.openTodayScores(e);
	}

	final SportFrame frame;
}

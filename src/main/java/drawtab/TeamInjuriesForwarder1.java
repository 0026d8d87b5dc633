package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the team injuries action to the frame
class TeamInjuriesForwarder1 implements ActionListener {

	TeamInjuriesForwarder1(SportFrame forwarder_frame) {
		frame = forwarder_frame;
	}

	public void actionPerformed(ActionEvent e) {
		// Same target as TeamInjuriesForwarder2; both call requestTeamInjuries with the event.
		frame.requestTeamInjuries(e);
	}

	final SportFrame frame;
}

package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the team injuries action to the frame
class SelectedTeamsInjuriesForwarder implements ActionListener {

	SelectedTeamsInjuriesForwarder(SportFrame forwarder_frame) {
		frame = forwarder_frame;
	}

	public void actionPerformed(ActionEvent e) {
		// Same target as SelectedSportInjuriesForwarder; both call requestTeamInjuries with the event.
		frame.requestTeamInjuries(e);
	}

	final SportFrame frame;
}

package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same target as SelectedTeamsInjuriesForwarder; both relay to requestTeamInjuries.
 */
class SelectedSportInjuriesForwarder implements ActionListener {
	SelectedSportInjuriesForwarder(SportFrame sport_frame) {
		frame = sport_frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.requestTeamInjuries(e);
	}

	final SportFrame frame;
}

package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same target as TeamInjuriesForwarder1; both relay to requestTeamInjuries.
 */
class TeamInjuriesForwarder2 implements ActionListener {
	TeamInjuriesForwarder2(SportFrame sport_frame) {
		frame = sport_frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.requestTeamInjuries(e);
	}

	final SportFrame frame;
}

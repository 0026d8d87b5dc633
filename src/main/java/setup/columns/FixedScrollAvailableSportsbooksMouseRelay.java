package setup.columns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks and presses on the available sportsbooks list to the SetupFixedScrollFrame.
 */
class FixedScrollAvailableSportsbooksMouseRelay extends MouseAdapter {
	final SetupFixedScrollFrame frame;

	FixedScrollAvailableSportsbooksMouseRelay (SetupFixedScrollFrame frame) {
		this.frame = frame;
	}

	public void mouseClicked (MouseEvent evt) {
		frame.onAvailableSportsbooksDoubleClick (evt);
	}

	/**
	 * A press clears the other available list, so Add takes this list's selection.
	 */
	public void mousePressed (MouseEvent evt) {
		frame.onAvailableSportsbooksPress (evt);
	}
}

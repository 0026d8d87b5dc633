package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the selected-game action to the frame
class SelectedGameForwarder implements ActionListener
{
	// constructor
	SelectedGameForwarder(SportFrame parent)
	{
		// set frame to absorb actions
		//
		frame = parent;
	}

	// overrides actionPerformed to invoke open-selected-game-page
	// method
	//
	public void actionPerformed(ActionEvent e)
	{
		// The event is passed on unchanged; the frame decides which game counts as selected.
		frame.openSelectedGame(e);
	}

	// instance data
	//
	final SportFrame frame;

	// end class SelectedGameForwarder
	}

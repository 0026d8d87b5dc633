package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the reopen action to the frame
//
class ReopenFrameForwarder implements ActionListener
{
	// constructor
	ReopenFrameForwarder(SportFrame parent)
	{
		// set frame to absorb actions
		//
		frame = parent;
	}

	// overrides actionPerformed to invoke reopenFrame
	//
	public void actionPerformed(ActionEvent e)
	{
		// Each menu event goes to the same frame's reopenFrame; the frame is fixed at
		// construction.
		frame.reopenFrame(e);
	}

	// instance data
	//
	final SportFrame frame;

	// end class ReopenFrameForwarder
	}

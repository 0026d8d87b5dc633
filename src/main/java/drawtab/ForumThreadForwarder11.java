package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the forum thread action to the frame
//
class ForumThreadForwarder11 implements ActionListener
{
	// constructor
	ForumThreadForwarder11(SportFrame parent)
	{
		// store parent frame
		//
		frame = parent;
	}

	// overrides actionPerformed to forward to the frame
	//
	public void actionPerformed(ActionEvent e)
	{
		// Every numbered ForumThreadForwarder does the same thing: relay the event to
		// openForumThread unchanged.
		frame.openForumThread(e);
	}

	// instance data
	//
final SportFrame frame;

// end class ForumThreadForwarder11
}

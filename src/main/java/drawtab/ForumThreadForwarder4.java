package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the forum thread action to the frame's openForumThread, like its numbered siblings.
 */
class ForumThreadForwarder4 implements ActionListener
{
	// constructor
	ForumThreadForwarder4(SportFrame parent)
	{
		// store parent frame
		//
		frame = parent;
	}

	// overrides actionPerformed to forward to the frame
	//
	public void actionPerformed(ActionEvent e)
	{
		frame.openForumThread(e);
	}

	// instance data
	//
	final SportFrame frame;

	// end class ForumThreadForwarder4
	}

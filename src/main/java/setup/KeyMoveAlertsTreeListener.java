package setup;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Routes tree selection changes to the frame's onLeagueTreeSelectionChanged handler.
 */
class KeyMoveAlertsTreeListener
	implements TreeSelectionListener
{
	final SetupKeyMoveAlertsFrame f;

	KeyMoveAlertsTreeListener(SetupKeyMoveAlertsFrame f)
	{
		this.f = f;
	}

	@Override
	public void valueChanged(TreeSelectionEvent evt)
	{
		f.onLeagueTreeSelectionChanged(evt);
	}
}

/*
 * Only mouseClicked is overridden, so other mouse events fall to MouseAdapter's empty defaults.
 */
package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse clicks to the frame's onAvailableListClicked handler.
 */
class KeyMoveAlertsAvailableListClickListener
	extends MouseAdapter
{
	final SetupKeyMoveAlertsFrame f;

	KeyMoveAlertsAvailableListClickListener(SetupKeyMoveAlertsFrame f)
	{
		this.f = f;
	}

	@Override
	public void mouseClicked(MouseEvent evt)
	{
		// Any click-count check is left to the handler.
		f.onAvailableListClicked(evt);
	}
}

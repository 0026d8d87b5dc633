package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Remove All button's actions to the frame's onRemoveAllClicked handler.
 */
class KeyMoveAlertsRemoveAllListener
	implements ActionListener
{
	final SetupKeyMoveAlertsFrame f;

	KeyMoveAlertsRemoveAllListener(SetupKeyMoveAlertsFrame f)
	{
		this.f = f;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		f.onRemoveAllClicked(evt);
	}
}

/*
 * Forwards every action event it receives, unchanged, to the restoreAllSportsDefaults method of
 * the SetupKeyMoveAlertsFrame it was built with.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMoveAlertsRestoreAllListener
	implements ActionListener
{
	final SetupKeyMoveAlertsFrame f;

	KeyMoveAlertsRestoreAllListener(SetupKeyMoveAlertsFrame f)
	{
		this.f = f;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		f.restoreAllSportsDefaults(evt);
	}
}

/*
 * Forwards every action event it receives, unchanged, to the onOthersRadioSelected handler of the
 * SetupKeyMoveAlertsFrame it was built with.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMoveAlertsOthersRadioListener
	implements ActionListener
{
	final SetupKeyMoveAlertsFrame f;

	KeyMoveAlertsOthersRadioListener(SetupKeyMoveAlertsFrame f)
	{
		this.f = f;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		f.onOthersRadioSelected(evt);
	}
}

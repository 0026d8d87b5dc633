/*
 * Forwards every action event it receives, unchanged, to the onOthersClicked handler of the
 * SetupFontFrame it was built with.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontFrameOtherActionListener
	implements ActionListener
{
	final SetupFontFrame f;

	FontFrameOtherActionListener(SetupFontFrame f)
	{
		this.f = f;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		f.onOthersClicked(evt);
	}
}

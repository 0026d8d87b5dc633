/*
 * Forwards every action event it receives, unchanged, to the onPlainClicked handler of the
 * SetupFontFrame it was built with.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontFrameActionListener
	implements ActionListener
{
	final SetupFontFrame f;

	FontFrameActionListener(SetupFontFrame f)
	{
		this.f = f;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		f.onPlainClicked(evt);
	}
}

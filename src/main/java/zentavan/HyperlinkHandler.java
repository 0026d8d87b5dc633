package zentavan;

import app.alerts.KeyMoveAlert;
import com.valrofen.util.BrowserLauncher;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class HyperlinkHandler implements HyperlinkListener
{
	public HyperlinkHandler()
	{
	}

	public void hyperlinkUpdate(HyperlinkEvent event)
	{
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			JEditorPane pane = (JEditorPane) event.getSource();
			if (event instanceof HTMLFrameHyperlinkEvent)
			{
				HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)event;
				HTMLDocument doc = (HTMLDocument)pane.getDocument();
				((HTMLDocument)doc).processHTMLFrameHyperlinkEvent(evt);
			}
			else
			{
				try
				{
					
					String url = event.getURL().toString();
					// links to "http://local/" are handled inside the program
					if (url.startsWith("http://local/"))
					{
						String action = url.substring(13);
						if (action.startsWith("showallkeymoves"))
						{
							// Skips "showallkeymoves" (15 characters) plus one separator, e.g.
							// "showallkeymoves/X" passes "X".
							KeyMoveAlert.requestAllMoves(action.substring(16));
						}
					}
					else
					{
						BrowserLauncher.openURL(url);
					}
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		}
	}
}

/*
 * Shows timestamped status messages in a sport frame's messages combo box. addMessage stores each
 * message in a static ring of 100 slots shared by every instance. Each thread keeps its own read
 * position, which starts at the current write position, so it shows only messages added after it
 * was built. run drains new messages, then waits 2 seconds, until stopRequested is set.
 */
package zentavan;

import drawtab.SportFrame;

import com.valrofen.util.Utils;

import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

public class MessagesThread extends Thread
{
	SportFrame aSportFrame;
	static String[] messageBuffer = new String[100];
	static int writeIndex = 0;
	public static boolean stopRequested = false;
	int readIndex = 0;

	
	public MessagesThread(SportFrame aFrame)
	{
		aSportFrame = aFrame;
		readIndex = writeIndex;
	}
	
	
	public static void addMessage(String aMessage)
	{
		String newMsg = Utils.formatTime12(new Date()) + " - " + aMessage;
		// The write index wraps from 99 back to 0, so only slots 0 to 99 are used.
		messageBuffer[writeIndex++] = newMsg;
		if (writeIndex == 100)
			writeIndex = 0;
	}
	
	
	@Override
	public void run()
	{
		stopRequested = false;
		while ( !stopRequested)
		{
			try
			{
				while (readIndex != writeIndex)
				{
					String msg = messageBuffer[readIndex++];
					if (readIndex == 100)
						readIndex = 0;
					JComboBox box = aSportFrame.getMessagesComboBox();
					// The box and its model are changed on the event thread, as Swing requires.
					SwingUtilities.invokeLater(() -> {
						DefaultComboBoxModel model = (DefaultComboBoxModel)box.getModel();
						int nMsgs = model.getSize();
						
						if (nMsgs == 0)
							model.addElement(msg);
						else
							model.insertElementAt(msg, 0); // Newest message first
						
						// When the box already held 50 messages, the insert makes 51 and the
						// oldest one, now at index 50, is removed.
						if (nMsgs == 50)
							model.removeElementAt(50);  // Keep only the most recent 50
						
						box.setSelectedIndex(0);
					});
		
					// The box flashes only after the last pending message: it is hidden and shown
					// twice, 200 ms each time, about 800 ms in all.
					if ( (readIndex == writeIndex) && Main.settings.flashMessages)  // Make messages box appear to flash
					{
						for (int ix=0; ix < 2; ix++)
						{
							SwingUtilities.invokeLater(() -> box.setVisible(false));
							sleep(200);
							SwingUtilities.invokeLater(() -> box.setVisible(true));
							sleep(200);
						}
					}
		
				}
				sleep(2000);
			}
			catch (InterruptedException ie)
			{
				System.out.println("MessagesThread.run:  InterruptedException ("+ie+")");
			}
		}
	}
}

/*
 * Paints one list entry, for either an Event or a Prop, using the owning JList's colours. A
 * selected entry is filled with the selection background; any other entry gets a divider line
 * along its bottom edge. An event entry draws one text row per event team. A prop entry draws a
 * "Prop:" header row, then one row per prop item. The first team or item row shows the start date
 * and the second shows the start time, with the number and name in fixed columns. getPreferredSize
 * asks for one font line per row.
 */
package setup;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Iterator;

import javax.swing.JList;
import javax.swing.JPanel;

import zentavan.Main;
import zentavan.UiFonts;

class EventPanel
	extends JPanel
{
	/**
	 * Each constructor sets exactly one of e and p; painting and sizing use p whenever e is null.
	 */
	Event e;
	Prop p;
	boolean is_selected;
	JList jlist;

	/**
		*	Creates new form EventPanel
		*/

	public EventPanel(Event e, boolean is_selected, JList jlist)
	{
		this.e = e;
		p = null;
		this.is_selected = is_selected;
		this.jlist = jlist;

		setFont(UiFonts.plainFont());
	}

	/*
		*	Creates new prop form EventPanel
		*/

	public EventPanel(Prop p, boolean is_selected, JList jlist)
	{
		e = null;
		this.p = p;
		this.is_selected = is_selected;
		this.jlist = jlist;

		setFont(UiFonts.plainFont());
	}

	@Override
	public void paintComponent(Graphics g)
	{
		int x = 1;

		int y = 1;

		int row_count = 1;

		// Draw a line dividing the entries.

		if (is_selected)
		{
			g.setColor(jlist.getSelectionBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(jlist.getSelectionForeground());
		}
		else
		{
			g.setColor(jlist.getForeground());
			g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
		}

		Font f = getFont();
		String family = f.getFamily();
		FontMetrics fm = g.getFontMetrics(f);
		int w = fm.stringWidth(family);
		int ascent = fm.getAscent();
		int height = fm.getHeight();

		if (e != null)
		{
			String time;

			row_count = e.getEventTeams().size();

			y = height * row_count;

			int i = 0;
			Iterator it = e.getEventTeams().values().iterator();
			x = 1;
			y = ascent;
			while (it.hasNext())
			{
				time = "";
				Event_Team et = (Event_Team)it.next();

				// A team with no name is logged and skipped without advancing i, so the date and
				// time still go on the next named team.
				if (et.getName() == null)
				{
					System.out.println("Event-team name is null for " + et.getNumber());

					continue;
				}

				if (i == 0)
					time = String.format("%1$tm/%1$td", e.getStartTime());
				else if (i == 1)
				{
					// A start of 19:05 formats as "7:05pm", and dropping the last character leaves
					// "7:05p".
					String dt = String.format("%1$tl:%1$tM%1$tp", e.getStartTime());

					time = dt.substring(0, dt.length() - 1);
				}

				g.drawString(time, x, y);
				// The number is right-aligned in three characters, so 7 shows as "  7". The open
				// number is used only when the setting is on and the open number is not zero.
				g.drawString(String.format("%3d", Main.settings.useOpenNumbers && et.getOpenNumber() != 0 ? et.getOpenNumber() : et.getNumber()), 50, y);
				g.drawString(et.getName(), 115, y);
				i++;
				y += height;
			}
		}
		else
		{
			row_count = p.getPropItems().size() + 1;

			Event e = p.getEvent();

			String time;
			int i = 0;
			Iterator it = p.getPropItems().values().iterator();
			x = 1;
			y = ascent;
			String description = p.getDescription();
			g.drawString("Prop: " + (description == null ? "" : description), x, y);
			y += height;
			while (it.hasNext())
			{
				time = "";
				Prop_Item pi = (Prop_Item)it.next();

				if (i == 0)
					time = String.format("%1$tm/%1$td", e.getStartTime());
				else if (i == 1)
				{
					String dt = String.format("%1$tl:%1$tM%1$tp", e.getStartTime());

					time = dt.substring(0, dt.length() - 1);
				}

				g.drawString(time, x, y);
				// Unlike team rows, an item's open number is used whenever the setting is on, even
				// when it is zero.
				g.drawString(String.format("%3d", Main.settings.useOpenNumbers ? pi.getOpenNumber() : pi.getNumber()), 50, y);
				g.drawString(pi.getName(), 75, y);
				i++;
				y += height;
			}
		}
	}

	@Override
	public Dimension getPreferredSize()
	{
		Font f = getFont();

		String family = f.getFamily();

		FontMetrics fm = getFontMetrics(f);

		int w = fm.stringWidth(family);

		int h = fm.getHeight();

		// The prop height adds one row for the header line. The width is the pixel width of the
		// font's family name.
		return new Dimension(w, h * (e != null ? e.getEventTeams().size() : p.getPropItems().size() + 1));
	}
}

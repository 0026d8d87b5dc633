/*
 * Draws a row's marker text at a column-adjusted position, then draws in-play dots beside it
 * according to the row's sport. For sport 3 it draws three red dots whose fill comes from the
 * game's secondary score in InplayScore.registry. For sport 1 rows with details it draws one
 * filled dot in the current color. Every position is derived from the caller's x, y and width
 * arguments. Null or blank text returns before anything is drawn.
 */
package drawtab;

import drawtab.grid.GridRow;

import java.awt.Color;
import java.awt.Graphics2D;

import com.valrofen.util.InplayScore;

public class RowMarkerPainter {

	/** Draws the row marker text and, for sport 3 and sport 1 rows, the in-play dots */
	public static void paintRowMarker(Graphics2D g2, GridRow row, String txt,
			float x, int y, int odds_width, int row_width, int col_right,
			int col_left, int shift_down, int dot_width) {
		if (txt == null)
			return;
		txt = txt.trim();
		if (txt.trim().length() == 0)
			return;

		// Text starts at x - odds_width plus the column width, e.g. x=100, odds_width=30,
		// col_right=200, col_left=150 gives 120, and is drawn shift_down pixels below y.
		g2.drawString(txt, (x - odds_width) + (col_right - col_left), y
				+ shift_down);

		/*
		 * Draw the red dots for inplay
		 */
		int gameId = row.getEventId();
		int rowId = row.getRowId();

		// The secondary score is looked up for every non-blank row, before the sport is checked.
		String secScore = ((InplayScore) InplayScore.registry.get(gameId)).secondaryDisplay;
		// Dots start right of the odds and row areas and x is truncated, so x=100.7,
		// odds_width=30, row_width=50 gives 180.
		int xx = (int) x + odds_width + row_width;

		// Dots have diameter dot_width/2: position 1 at (xx+shift_down, dotY+2), position 2 raised
		// at (xx+shift_down/2, dotY-dot_width/2-2), position 3 at (xx, dotY+2); xx=180, dotY=50,
		// dot_width=10, shift_down=8 puts them at (188,52), (184,43), (180,52).
		if (row.getSportId() == 3) { // three dots, marked by the secondary score

			// Odd row ids move the dots down by dot_width.
			int dotY = (rowId % 2 == 1) ? y + dot_width : y;

			// EMPTY and LOADED match in any letter case and outline or fill all three dots; the
			// color stays red after the method returns.
			if (secScore.toUpperCase().equals("EMPTY")) {
				// Draw empty ovals
				g2.setColor(Color.RED);
				g2.drawOval(xx + shift_down, dotY + 2, dot_width / 2,
						dot_width / 2);
				g2.drawOval(xx + shift_down / 2, dotY - dot_width / 2 - 2,
						dot_width / 2, dot_width / 2);
				g2.drawOval(xx, dotY + 2, dot_width / 2, dot_width / 2);
			} else if (secScore.toUpperCase().equals("LOADED")) {
				// Draw filled
				g2.setColor(Color.RED);
				g2.fillOval(xx + shift_down, dotY + 2, dot_width / 2,
						dot_width / 2);
				g2.fillOval(xx + shift_down / 2, dotY - dot_width / 2 - 2,
						dot_width / 2, dot_width / 2);
				g2.fillOval(xx, dotY + 2, dot_width / 2, dot_width / 2);
				// Draw outlines
				g2.drawOval(xx + shift_down, dotY + 2, dot_width / 2,
						dot_width / 2);
				g2.drawOval(xx + shift_down / 2, dotY - dot_width / 2 - 2,
						dot_width / 2, dot_width / 2);
				g2.drawOval(xx, dotY + 2, dot_width / 2, dot_width / 2);
			} else if (secScore.contains(",")) {
				// draw both highlighted and not
				g2.setColor(Color.RED);
				String dots[] = secScore.split(",");
				// A position is filled when the first character of either of the first two
				// comma-separated parts names it, so "1,3" fills positions 1 and 3 and outlines 2.
				if ((dots[0].charAt(0) == '1') || (dots[1].charAt(0) == '1')) {
					g2.fillOval(xx + shift_down, dotY + 2, dot_width / 2,
							dot_width / 2);
					// Draw outlines
					g2.drawOval(xx + shift_down, dotY + 2, dot_width / 2,
							dot_width / 2);
				} else
					g2.drawOval(xx + shift_down, dotY + 2, dot_width / 2,
							dot_width / 2);
				if ((dots[0].charAt(0) == '2') || (dots[1].charAt(0) == '2')) {
					g2.fillOval(xx + shift_down / 2, dotY - dot_width / 2 - 2,
							dot_width / 2, dot_width / 2);
					// Draw outlines
					g2.drawOval(xx + shift_down / 2, dotY - dot_width / 2 - 2,
							dot_width / 2, dot_width / 2);
				} else
					g2.drawOval(xx + shift_down / 2, dotY - dot_width / 2 - 2,
							dot_width / 2, dot_width / 2);

				if ((dots[0].charAt(0) == '3') || (dots[1].charAt(0) == '3')) {
					g2.fillOval(xx, dotY + 2, dot_width / 2, dot_width / 2);
					// Draw outlines
					g2.drawOval(xx, dotY + 2, dot_width / 2, dot_width / 2);
				} else
					g2.drawOval(xx, dotY + 2, dot_width / 2, dot_width / 2);
			} else {
				// Draw red dots
				g2.setColor(Color.RED);
				// Without a comma only the first character counts, so at most one position is
				// filled; "2" fills only the raised middle dot.
				if (secScore.charAt(0) == '1') {
					g2.fillOval(xx + shift_down, dotY + 2, dot_width / 2,
							dot_width / 2);
					// Draw outlines
					g2.drawOval(xx + shift_down, dotY + 2, dot_width / 2,
							dot_width / 2);
				} else
					g2.drawOval(xx + shift_down, dotY + 2, dot_width / 2,
							dot_width / 2);
				if (secScore.charAt(0) == '2') {
					g2.fillOval(xx + shift_down / 2, dotY - dot_width / 2 - 2,
							dot_width / 2, dot_width / 2);
					// Draw outlines
					g2.drawOval(xx + shift_down / 2, dotY - dot_width / 2 - 2,
							dot_width / 2, dot_width / 2);
				} else
					g2.drawOval(xx + shift_down / 2, dotY - dot_width / 2 - 2,
							dot_width / 2, dot_width / 2);
				if (secScore.charAt(0) == '3') {
					g2.fillOval(xx, dotY + 2, dot_width / 2, dot_width / 2);
					// Draw outlines
					g2.drawOval(xx, dotY + 2, dot_width / 2, dot_width / 2);
				} else
					g2.drawOval(xx, dotY + 2, dot_width / 2, dot_width / 2);
			}

		}
		// Sport 1 rows with details get a single dot
		else if (row.getSportId() == 1 && row.hasDetails()) {
			// draw the dot
			g2.fillOval(xx, y + dot_width / 4, dot_width / 2, dot_width / 2);
		}
	}
}

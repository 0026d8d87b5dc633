/*
 * Pushes one sportsbook's lines for an event into the cells of every sport frame in
 * Main.sportFrames by calling drawCell. Each call passes a frame, the book id, a rotation number
 * that picks the row, a period, a cell kind, an opening flag, the text and a timestamp.
 * drawEventLines works in two passes: the first fills SIDES_ONLY/POINTSPREADS or TOTALS_ONLY cells
 * in every frame, and the second switches on each frame's own display_type to fill cells of kind
 * DEFAULT. drawPropLines does the same for a two-row prop, but only in frames whose display type
 * matches the one it is given. Both read shared state from Main and Settings, and the instance
 * fields bookFlipped and event must be set before drawEventLines runs.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Sportsbook;
import drawtab.SportFrame;
import drawtab.grid.GridRow.Field_Type;
import settings.Settings;

import zentavan.Main;

public class DisplayLines {
    
    
    /**
     * bookFlipped routes side pairs in the second pass: to ML_RL_PL_GL frames when true, to
     * SIDES_ONLY frames when false.
     */
    boolean dirty, bookFlipped;

    /**
     * Read only to build the half-time flag, and only when lineType is SECOND_HALF and the
     * half-time option is on, so it must be non-null in that case.
     */
    Event event;
	
    /**
     * awayTeamLine is dereferenced on every path. homeTeamLine is needed whenever a side pair is
     * drawn or a DEFAULT frame is reached. A null totalLine selects the side path and a non-null
     * one the totals path. The current and opening blocks are separate ifs, so a line that is both
     * current and opening is written into both kinds of cells.
     */
    void drawEventLines(Sportsbook sportsbook, Event_Team_Line awayTeamLine,
	    Event_Team_Line homeTeamLine, Event_Line totalLine,
	    int rowNumber, Line_Type lineType) {
	
	
	// A null book ends the call before any cell is touched.
	if (sportsbook==null)
	    return;
	
	// The row map is keyed by rotation number, and the lookup serves only as a guard: if the away
	// rotation has no grid row, nothing is drawn for this book. The home, over and under rows are
	// not checked.
	Integer i = Main.gridModel.rows.getRowMap().get(awayTeamLine.getRotationNumber());
	if (i == null)
	    return;
	
	boolean displayHalfTimeLines;
	// True only for a second-half line, with the half-time option on, for an event not in game,
	// whose event number is in the changes tracker. When true, second-half numbers are also
	// written into GAME frames under Line_Type.GAME. Because && short-circuits, event is
	// dereferenced only when the first two terms hold.
	displayHalfTimeLines = (lineType == Line_Type.SECOND_HALF) && (Main.options.displayHalfTimeLines) && !event.isInGame()
		&& (Main.belbeRa.eventNumbers.contains(awayTeamLine.getEventNumber()));

	// First pass, side path: the pair goes into both SIDES_ONLY and POINTSPREADS cells.
	if (totalLine == null) {

	    // The text is the sign plus the with-money form. With showSideMoneyNo110 set and money of
	    // exactly -110, the form without money is used instead. Example: money -110 with the
	    // setting on gives sign + getWithoutMoney(), and money -105 gives sign + getWithMoney(). A
	    // null getWithMoney() gives "" whatever the setting.
	    String dawayTeamLine = (awayTeamLine.getWithMoney() == null) ? ""
		    : awayTeamLine.getSign()
			    + (Settings.showSideMoneyNo110 ? ((awayTeamLine.getMoney() == -110) ? awayTeamLine.getWithoutMoney()
				    : awayTeamLine.getWithMoney()) : awayTeamLine.getWithMoney());

	    // Same rule for the home side, judged on the home line's own money.
	    String dhomeTeamLine = (homeTeamLine.getWithMoney() == null) ? ""
		    : homeTeamLine.getSign() 
			    + (Settings.showSideMoneyNo110 ? ((homeTeamLine.getMoney() == -110) ? homeTeamLine.getWithoutMoney()
				    : homeTeamLine.getWithMoney()) : homeTeamLine.getWithMoney());


	    // The away line's timestamp stamps both the away and the home cells in this pass.
	    long t = awayTeamLine.getTimestamp().getTime();
	    // Every frame is visited, and the branches below choose its cells by period and by whether
	    // the frame is an opener frame.
	    int iend = Main.sportFrames.size();
	    for (int ii = 0; ii < iend; ii++) {
		SportFrame x = Main.sportFrames.get(ii);
		
		// Current lines go only to non-opener frames, written with the opening flag false.
		if (awayTeamLine.isCurrent()) {
		    
		    // A full-game line reaches only frames whose line_type is GAME.
		    if (lineType==Line_Type.GAME) {

			if (!x.opener && (lineType==x.line_type)) {
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
				    lineType, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
				    lineType, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
				    lineType, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
				    lineType, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
			}
		    }
		    else {
	
			// Any period other than GAME is handled here.
			if (!x.opener) {

			    // Half-time mode: a second-half line in a GAME frame is written keyed as
			    // Line_Type.GAME, so it lands in that frame's game cells instead of second-half
			    // cells.
			    if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);

			    }
			    else {
				// Otherwise the period line is written under its own type in every non-opener
				// frame, whatever that frame's line_type is.
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					lineType, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					lineType, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);

				// A frame set to this same period also gets the line keyed as GAME. Example: a
				// SECOND_HALF line in a SECOND_HALF frame is drawn once keyed SECOND_HALF and once
				// keyed GAME.
				if (lineType==x.line_type) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
				    
				}
			    }
			}
		    }
		}

		// Opening lines are tested separately from current ones and do not depend on the result of
		// the block above.
		if (awayTeamLine.isOpening()) {
		    
		    if (lineType==Line_Type.GAME) {

			// Only frames of the game period qualify. Opener frames get plain cells with the flag
			// false, and every qualifying frame gets opening cells with the flag true.
			if (lineType==x.line_type) {

			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					lineType, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					lineType, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
			    }

			    // The opening-flag cells are written for any GAME frame, opener or not.
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(), lineType,
				    Display_Type.SIDES_ONLY, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(), lineType,
				    Display_Type.SIDES_ONLY, true, dhomeTeamLine, t);

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(), lineType,
				    Display_Type.POINTSPREADS, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(), lineType,
				    Display_Type.POINTSPREADS, true, dhomeTeamLine, t);
			}
		    }
		    else {
			// Half-time mode keys everything as GAME: plain cells go only to opener frames, and
			// opening cells go to every GAME frame.
			if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {

			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
			    }

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
				    Line_Type.GAME, Display_Type.SIDES_ONLY, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
				    Line_Type.GAME, Display_Type.SIDES_ONLY, true, dhomeTeamLine, t);

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
				    Line_Type.GAME, Display_Type.POINTSPREADS, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
				    Line_Type.GAME, Display_Type.POINTSPREADS, true, dhomeTeamLine, t);
			}
			else {
			    
			    // A frame of this period gets the line keyed as GAME: plain cells if it is an
			    // opener frame, opening cells in every case.
			    if (lineType==x.line_type) {
			    
				if (x.opener) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
				}

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, true, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, true, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, true, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, true, dhomeTeamLine, t);
			    
			    }

			    // Then, keyed under the line's own period and regardless of the frame's line_type,
			    // opener frames get plain cells and every frame gets opening cells.
			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					lineType, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					lineType, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
			    }

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(), lineType,
				    Display_Type.SIDES_ONLY, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(), lineType,
				    Display_Type.SIDES_ONLY, true, dhomeTeamLine, t);

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(), lineType,
				    Display_Type.POINTSPREADS, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(), lineType,
				    Display_Type.POINTSPREADS, true, dhomeTeamLine, t);
			}
		    }
		}
	    }
	}
	else {

	    // Totals path. Over and under share the total display and differ only in the money suffix.
	    // With showMoneyNo110 on, a -110 price drops the suffix entirely. Example: over money -110
	    // gives just getTotalDisplay(), and over money -115 appends getDefaultOver().
	    String dover = (totalLine.getTotalDisplay()==null) ? "" : 
		    totalLine.getTotalDisplay()
		    + (Settings.showMoneyNo110 ? ((totalLine.getOverMoney()==-110) ? "" : totalLine.getDefaultOver()) : totalLine.getDefaultOver());
	    
	    

	    // The under side is judged on its own money, so one side can show a suffix while the other
	    // does not.
	    String dunder = (totalLine.getTotalDisplay()==null) ? "" : 
		totalLine.getTotalDisplay()
		+ (Settings.showMoneyNo110 ? ((totalLine.getUnderMoney()==-110) ? "" : totalLine.getDefaultUnder()) : totalLine.getDefaultUnder());


	    // Both the over and the under rows are stamped with the total line's timestamp.
	    long t = totalLine.getTimestamp().getTime();
	    int iend = Main.sportFrames.size();
	    for (int ii = 0; ii < iend; ii++) {
		SportFrame x = Main.sportFrames.get(ii);
		
		// the under row directly follows the over row
		if (totalLine.isCurrent()) {
		    
		    // A full-game total reaches only non-opener frames whose line_type is GAME.
		    if (lineType==Line_Type.GAME) {
			
			if (!x.opener && (lineType==x.line_type)) {

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), lineType,
				    Display_Type.TOTALS_ONLY, false, dover, t);
			    // With the total on rotation 101, dover is written at row 101 and dunder at row
			    // 102.
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1, lineType,
				    Display_Type.TOTALS_ONLY, false, dunder, t);
			}
		    }
		    else {
			
			// Half-time mode writes the second-half total keyed as GAME into GAME frames, in
			// current cells of non-opener frames only.
			if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
			    if (!x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
					Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber()+1,
					Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dunder, t);
			    }
			}
			else {
			    // Same keying as the side pass: the line's own period in every non-opener frame,
			    // plus a copy keyed as GAME in a frame of this period.
			    if (!x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), lineType,
					Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1, lineType,
					Display_Type.TOTALS_ONLY, false, dunder, t);
				if (lineType==x.line_type) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber()+1,
					    Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dunder, t);
				}
			    }
			}
		    }
		}
		
		if (totalLine.isOpening()) {
		    
		    // Opening totals follow the side pass: plain cells for opener frames and opening cells
		    // for every frame of the game period.
		    if (lineType==Line_Type.GAME) {
			
			if (lineType==x.line_type) {

			    if (x.opener) {

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), lineType,
					Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber()+1, lineType,
					Display_Type.TOTALS_ONLY, false, dunder, t);
			    }
			    
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), lineType,
				    Display_Type.TOTALS_ONLY, true, dover, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber()+1, lineType,
				    Display_Type.TOTALS_ONLY, true, dunder, t);
			}
		    }
		    else {
			
			// Half-time mode: plain GAME-keyed cells for opener frames and opening GAME-keyed
			// cells for every GAME frame.
			if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),  
					Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber()+1, 
					Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dunder, t);
			    }
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),  
				    Line_Type.GAME, Display_Type.TOTALS_ONLY, true, dover, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber()+1, 
				    Line_Type.GAME, Display_Type.TOTALS_ONLY, true, dunder, t);
			}
			else {
			    // Opener frames get plain cells under the line's own period, whatever their
			    // line_type.
			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), lineType,
					Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1, lineType,
					Display_Type.TOTALS_ONLY, false, dunder, t);
			    }

			    // A frame of this period also gets opening cells keyed as GAME, next to the
			    // own-period opening cells written below.
			    if (lineType==x.line_type) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), Line_Type.GAME,
					Display_Type.TOTALS_ONLY, true, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1, Line_Type.GAME,
					Display_Type.TOTALS_ONLY, true, dunder, t);
			    }

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), lineType,
				    Display_Type.TOTALS_ONLY, true, dover, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1, lineType,
				    Display_Type.TOTALS_ONLY, true, dunder, t);
			}
		    }
		}
	    }
	}
	
	// Second pass, run for sides and totals alike. Each frame's display_type picks the branch, and
	// every cell written here is of kind Display_Type.DEFAULT.
	int iend = Main.sportFrames.size();
	for (int ii = 0; ii < iend; ii++) {
	    SportFrame x = Main.sportFrames.get(ii);

	    // There is no default branch, so a frame with any other display_type gets nothing in this
	    // pass.
	    switch (x.display_type) {

		case DEFAULT:
		    // In a DEFAULT frame a side call puts the away text in the away row. The home row
		    // takes the default display of a line fetched from the line store, not the home side's
		    // own text.
		    if (totalLine == null) {
			// Only getDefaultText() is used here, with no sign and no -110 handling.
			String dawayTeamLine = (awayTeamLine.getDefaultText() == null) ? "" : awayTeamLine.getDefaultText();

			long t = awayTeamLine.getTimestamp().getTime();

			// Current cells, gated the same way as in the first pass: non-opener frames only.
			if (awayTeamLine.isCurrent()) {

			    if (lineType==Line_Type.GAME) {

				if (!x.opener && (lineType==x.line_type)) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);

				    // Finds the current line for the same book, event and period. Its default
				    // display fills the home row, stamped with that line's own time rather than
				    // the away line's.
				    Event_Line l = (Event_Line) Main.gridModel.lineCache.getLineStore().findCurrentLine(awayTeamLine.getBookId(), awayTeamLine.getEventNumber(),
					    lineType, true, false, false, false);

				    // When the store has no line, the home cell is written blank with time 0.
				    if (l == null) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, "", 0);

				    } else {
					String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					long t1 = l.getTimestamp().getTime();
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, s, t1);
				    }
				}
			    }
			    else {
				// Half-time mode: cells are keyed as GAME, but the store lookup still uses the
				// second-half lineType.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);

					Event_Line l = (Event_Line) Main.gridModel.lineCache.getLineStore().findCurrentLine(awayTeamLine.getBookId(), awayTeamLine.getEventNumber(),
						lineType, true, false, false, false);

					if (l == null) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, "", 0);

					} else {
					    String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					    long t1 = l.getTimestamp().getTime();
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, s, t1);
					}
				    }
				}
				else {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					// A frame of this period also gets the away text keyed as GAME. The home row
					// below is written only under lineType.
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					}

					Event_Line l = (Event_Line) Main.gridModel.lineCache.getLineStore().findCurrentLine(awayTeamLine.getBookId(), awayTeamLine.getEventNumber(),
						lineType, true, false, false, false);

					if (l == null) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    lineType, Display_Type.DEFAULT, false, "", 0);

					} else {
					    String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					    long t1 = l.getTimestamp().getTime();
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    lineType, Display_Type.DEFAULT, false, s, t1);
					}
				    }
				}
			    }
			}

			// Opening DEFAULT cells have the same shape, but the home row comes from
			// findOpeningLine.
			if (awayTeamLine.isOpening()) {

			    if (lineType==Line_Type.GAME) {

				if (lineType==x.line_type) {
				    // The plain away cell goes only to opener frames. The opening away cell goes
				    // to every frame of the game period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, true, dawayTeamLine, t);

				    Event_Line l = (Event_Line) Main.gridModel.lineCache.getLineStore().findOpeningLine(awayTeamLine.getBookId(), awayTeamLine.getEventNumber(),
					    lineType, true, false, false, false);

				    // The plain home cell goes only to opener frames. The opening home cell goes
				    // to every frame of this period and is blank with time 0 when no opening line
				    // is stored.
				    if (l == null) {
					if (x.opener && (lineType==x.line_type)) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    lineType, Display_Type.DEFAULT, false, "", 0);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, true, "", 0);

				    } else {
					String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					long t1 = l.getTimestamp().getTime();
					if (x.opener && (lineType==x.line_type)) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    lineType, Display_Type.DEFAULT, false, s, t1);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, true, s, t1);
				    }
				}
			    }
			    else {
				// Half-time mode: the away text goes into both plain and opening GAME cells of
				// every GAME frame, opener or not.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dawayTeamLine, t);

				    Event_Line l = (Event_Line) Main.gridModel.lineCache.getLineStore().findOpeningLine(awayTeamLine.getBookId(), awayTeamLine.getEventNumber(),
					    lineType, true, false, false, false);

				    if (l == null) {
					if (x.opener) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, "", 0);
					}
					// With no opening line found, break leaves the switch for this frame. The home
					// row then gets no opening cell here, whereas the non-half-time branch below
					// writes a blank one.
					break;

				    } else {
					String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					long t1 = l.getTimestamp().getTime();
					if (x.opener) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, s, t1);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, s, t1);
				    }
				}
				else {
				    // Opener frames get the plain away cell under lineType, and also keyed as GAME
				    // when the frame is of this period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					}
				    }

				    // Any frame of this period gets the opening away cell keyed as GAME, whether
				    // or not it is an opener frame.
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, dawayTeamLine, t);
				    }

				    // Every frame, of any period, gets the opening away cell under the line's own
				    // period.
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, true, dawayTeamLine, t);

				    // The opening home text comes from the store again, looked up under the line's
				    // own period.
				    Event_Line l = (Event_Line) Main.gridModel.lineCache.getLineStore().findOpeningLine(awayTeamLine.getBookId(), awayTeamLine.getEventNumber(),
					    lineType, true, false, false, false);

				    if (l == null) {
					if (x.opener) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    lineType, Display_Type.DEFAULT, false, "", 0);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, true, "", 0);

				    } else {
					// The home cell carries the stored line's timestamp. The blank cell above
					// carries time 0.
					String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					long t1 = l.getTimestamp().getTime();
					if (x.opener) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    lineType, Display_Type.DEFAULT, false, s, t1);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, true, s, t1);
				    }
				}
			    }
			}
		    }
		    else {
			// A totals call in a DEFAULT frame writes the total's default display into the home
			// row, so in DEFAULT frames the home row carries the total. It follows the same period
			// and opener rules as the side text.
			String dtotalLine = (totalLine.getDefaultDisplay() == null) ? "" : totalLine.getDefaultDisplay();
			long t = totalLine.getTimestamp().getTime();

			if (totalLine.isCurrent()) {

			    // Full-game total: current cells in non-opener GAME frames only.
			    if (lineType==Line_Type.GAME) {
				if (!x.opener && (lineType==x.line_type)) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, false, dtotalLine, t);
				}
			    }
			    else {
				// Half-time mode: GAME-keyed current cell in non-opener GAME frames.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dtotalLine, t);
				    }
				}
				else {
				    // Own-period cell in every non-opener frame, plus a GAME-keyed copy in a frame
				    // of this period.
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dtotalLine, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dtotalLine, t);
					}
				    }
				}
			    }
			}

			if (totalLine.isOpening()) {

			    // Opening total in a GAME frame: a plain cell for opener frames and an opening
			    // cell for all.
			    if (lineType==Line_Type.GAME) {
				if (lineType==x.line_type) {
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dtotalLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, true, dtotalLine, t);
				}
			    }
			    else {
				// Half-time mode: a plain GAME-keyed cell for opener frames and an opening
				// GAME-keyed cell for every GAME frame.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dtotalLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dtotalLine, t);
				}
				else {
				    // Plain cells only for opener frames. Opening cells go under the line's own
				    // period everywhere, and also keyed as GAME in a frame of this period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dtotalLine, t);
				    }
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, dtotalLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, true, dtotalLine, t);
				}
			    }
			}
		    }
		    break;

		// Only side calls with bookFlipped true reach these frames. The text is sign +
		// getWithMoney() with no -110 trimming.
		case ML_RL_PL_GL:

		    if ((totalLine == null) && bookFlipped) {
			String dawayTeamLine = (awayTeamLine.getWithMoney() == null) ? "" : awayTeamLine.getSign()
								+ awayTeamLine.getWithMoney();
			String dhomeTeamLine = (homeTeamLine.getWithMoney() == null) ? "" : homeTeamLine.getSign() + homeTeamLine.getWithMoney();
			long t = awayTeamLine.getTimestamp().getTime();
			// There is no period or opener filtering: every frame of this kind gets the pair under
			// lineType, with current and opening cells decided only by the line's flags.
			if (awayTeamLine.isCurrent()) {

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(), lineType,
				    Display_Type.DEFAULT, false, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(), lineType,
				    Display_Type.DEFAULT, false, dhomeTeamLine, t);
			}

			if (awayTeamLine.isOpening()) {

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(), lineType,
				    Display_Type.DEFAULT, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(), lineType,
				    Display_Type.DEFAULT, true, dhomeTeamLine, t);
			}
		    }
		    break;

		// Side cells come here only when bookFlipped is false, so in this pass a pair lands in
		// either ML_RL_PL_GL or SIDES_ONLY frames, never both.
		case SIDES_ONLY:
		    if ((totalLine == null) && !bookFlipped) {

			// Same text rule as the first pass, including the form without money for -110 when
			// showSideMoneyNo110 is on.
			String dawayTeamLine = (awayTeamLine.getWithMoney() == null) ? ""
				: awayTeamLine.getSign() 
				    + (Settings.showSideMoneyNo110 ? ((awayTeamLine.getMoney() == -110) ? awayTeamLine.getWithoutMoney()
					    : awayTeamLine.getWithMoney()) : awayTeamLine.getWithMoney());

			String dhomeTeamLine = (homeTeamLine.getWithMoney() == null) ? ""
				: homeTeamLine.getSign() 
				    + (Settings.showSideMoneyNo110 ? ((homeTeamLine.getMoney() == -110) ? homeTeamLine.getWithoutMoney()
					    : homeTeamLine.getWithMoney()) : homeTeamLine.getWithMoney());

			long t = awayTeamLine.getTimestamp().getTime();
			// Current cells here follow the first pass's gating but are written as DEFAULT cells.
			if (awayTeamLine.isCurrent()) {

			    if (lineType==Line_Type.GAME) {
				if (!x.opener && (lineType==x.line_type)) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, false, dhomeTeamLine, t);
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);
				    }

				}
			    }
			    else {
				// Half-time mode: GAME-keyed current cells, in non-opener GAME frames only.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);
				    }
				}
				else {
				    // Own-period cells in every non-opener frame, plus GAME-keyed copies in a
				    // frame of this period.
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dhomeTeamLine, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);
					}
				    }
				}
			    }
			}

			if (awayTeamLine.isOpening()) {

			    // Opening pair in a GAME frame: plain cells for opener frames and opening cells
			    // for all.
			    if (lineType==Line_Type.GAME) {
				if (lineType==x.line_type) {
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dhomeTeamLine, t);
				    }

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, true, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, true, dhomeTeamLine, t);
				}
			    }
			    else {
				// Half-time mode: both plain and opening GAME-keyed cells in every GAME frame,
				// opener or not.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dhomeTeamLine, t);

				}
				else {
				    // Opener frames get plain cells under lineType, plus GAME-keyed plain cells
				    // when the frame is of this period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dhomeTeamLine, t);

					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);
					}
				    }
				    // Every frame of this period gets GAME-keyed opening cells, and every frame
				    // gets own-period opening cells below.
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(), 
						Line_Type.GAME, Display_Type.DEFAULT, true, dhomeTeamLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getRotationNumber(), lineType,
					    Display_Type.DEFAULT, true, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getRotationNumber(), lineType,
					    Display_Type.DEFAULT, true, dhomeTeamLine, t);
				}
			    }
			}
		    }
		    break;

		// Only totals calls reach these frames. Unlike the first pass, the over and under text
		// always keeps the money suffix, whatever showMoneyNo110 says.
		case TOTALS_ONLY:
		    if (totalLine != null) {
			String dover = (totalLine.getTotalDisplay()==null) ? "" : totalLine.getTotalDisplay() + totalLine.getDefaultOver();
			String dunder = (totalLine.getTotalDisplay()==null) ? "" : totalLine.getTotalDisplay() + totalLine.getDefaultUnder();
			long t = totalLine.getTimestamp().getTime();
			// The current over/under cells use the same period and opener gating as the DEFAULT
			// total branch, with the under on rotation + 1.
			if (totalLine.isCurrent()) {

			    if (lineType==Line_Type.GAME) {
				if (!x.opener && (lineType==x.line_type)) {

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, false, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
					    lineType, Display_Type.DEFAULT, false, dunder, t);
				}
			    }
			    else {
				// Half-time mode: GAME-keyed current cells in non-opener GAME frames.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
						Line_Type.GAME, Display_Type.DEFAULT, false, dunder, t);
				    }
				}
				else {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
						lineType, Display_Type.DEFAULT, false, dunder, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dover, t);
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
						    Line_Type.GAME, Display_Type.DEFAULT, false, dunder, t);
					}
				    }
				}
			    }
			}

			// Opening over/under cells, with the same shape as the SIDES_ONLY opening branch.
			if (totalLine.isOpening()) {

			    if (lineType==Line_Type.GAME) {
				if (lineType==x.line_type) {
				    if (x.opener) {

					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
						lineType, Display_Type.DEFAULT, false, dunder, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
					    lineType, Display_Type.DEFAULT, true, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
					    lineType, Display_Type.DEFAULT, true, dunder, t);
				}
			    }
			    else {
				// Half-time mode: plain and opening GAME-keyed cells for both rows in every GAME
				// frame.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, false, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
					    Line_Type.GAME, Display_Type.DEFAULT, false, dunder, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1, 
					    Line_Type.GAME, Display_Type.DEFAULT, true, dunder, t);
				}
				else {
				    // Opener frames get plain cells under lineType, and GAME-keyed plain cells as
				    // well when the frame is of this period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
						lineType, Display_Type.DEFAULT, false, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
						lineType, Display_Type.DEFAULT, false, dunder, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dover, t);
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
						    Line_Type.GAME, Display_Type.DEFAULT, false, dunder, t);
					}
				    }
				    // GAME-keyed opening cells for a frame of this period, then own-period opening
				    // cells for every frame.
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1,
						Line_Type.GAME, Display_Type.DEFAULT, true, dunder, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), lineType,
					    Display_Type.DEFAULT, true, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber() + 1, lineType,
					    Display_Type.DEFAULT, true, dunder, t);
				}
			    }
			}
		    }
		    break;
	    }
	}
    }

    /**
     * Writes a two-row prop: propLine's text on its own rotation row and choiceLine's text on
     * totalLine's rotation row. When over is true, current cells are written with the flag false;
     * otherwise only an opening propLine is written, into opening cells. Each row uses TEAM_TOTALS
     * cells when its line is a team total and DEFAULT otherwise. Only frames whose display_type
     * equals the one passed in are touched.
     */
    void drawPropLines(
	    Display_Type display_type, 
	    Sportsbook sportsbook, 
	    Prop_Event_Item_Line propLine, 
	    Prop_Event_Item_Line totalLine,
	    Prop_Event_Line choiceLine, 
	    int rowNumber, 
	    Line_Type isHalf, 
	    boolean over) {

	long t;
	
	// A null book ends the call before any cell is touched.
	if (sportsbook==null)
	    return;
	
	// Guard as in drawEventLines: only the prop's rotation is looked up, and a missing row ends
	// the call.
	Integer i = Main.gridModel.rows.getRowMap().get(propLine.getRotationNumber());
	if (i == null)
	    return;
	
	
	String dpropLine = "";
	// A null getDef() shows as an empty cell.
	dpropLine = propLine.getDef() == null ? ""
		: propLine.getDef();
	t = propLine.getTimestamp().getTime();

	// Every frame is visited, but the display_type comparison inside limits the drawing to
	// matching frames.
	int iend = Main.sportFrames.size();
	for (int ii = 0; ii < iend; ii++) {
	    SportFrame x = Main.sportFrames.get(ii);

	    // When over is true the current cell is written. When it is false, a cell is written only
	    // if the prop line is an opening line, and never the current cell.
	    if (over) {
		if (display_type==x.display_type)
		    drawCell(x, Field_Type.BOOK, sportsbook.getId(), propLine.getRotationNumber(), isHalf,
			    propLine.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, dpropLine, t);
	    
	    } else {
		
		if (propLine.isOpening()) {
		    if (display_type==x.display_type)
			drawCell(x, Field_Type.BOOK, sportsbook.getId(), propLine.getRotationNumber(), isHalf,
				propLine.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true,
				dpropLine, t);
		}
	    }


	    String ddscrTotalLine;
	    // With no choice line, the second row is written blank with time 0 in the current cells
	    // only, whatever over is. totalLine must still be non-null here, because its rotation and
	    // team-total flag are read.
	    if (choiceLine == null) {
		
		if (display_type==x.display_type)
		    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), isHalf,
			    totalLine.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, "", 0);
	    } 
	    else {
		// The second row's text and time come from choiceLine, while its row and cell kind come
		// from totalLine.
		ddscrTotalLine = choiceLine.getDef() == null ? "" : choiceLine.getDef();
		t = choiceLine.getTimestamp().getTime();

		if (over) {
		    
		    // With over true, the choice text is written into the current cell with the flag
		    // false.
		    if (display_type==x.display_type)
			drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), isHalf,
				totalLine.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, ddscrTotalLine,
				t);
		}
		else {

		    // The opening cell of the second row is gated on propLine.isOpening(), not on
		    // choiceLine.
		    if (propLine.isOpening()) {
			if (display_type==x.display_type)
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getRotationNumber(), isHalf,
				    totalLine.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true,
				    ddscrTotalLine, t);
		    }
		}
	    }
	}
    }
}

/*
 * Places sportsbook lines into grid cells. For every SportFrame in Main.sportFrames, the code
 * decides which cells a line belongs in and passes each one to drawCell with the book id, event
 * number, line type, display type, a close flag, display text and a creation time. drawTeamLine
 * handles side and moneyline team lines, drawLine with drawTeamTotals handles team totals for an
 * odd/even event pair, and the three prop methods filter frames by their display type. Every entry
 * point drops the line when the book is null or the event number has no entry in
 * Main.dataStore.eventRows. The event field is shared state: drawPropItem assigns it, and the
 * halftime tests in drawTeamLine and drawLine read it.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Sportsbook;

import drawtab.SportFrame;
import drawtab.grid.GridRow.Field_Type;

import zentavan.Globals.SHOW_SIGN;
import zentavan.Main;
import settings.Settings;

/**
 * Display lines on grid
 *
 */

public class DisplayLines {
	boolean halftime;
	League league;
	/**
	 * Assigned by drawPropItem from the prop's parent. The halftime tests in drawTeamLine and
	 * drawLine dereference it without a null check once a SECOND_HALF line passes the option
	 * check, so it must hold the current event before those calls.
	 */
	Event event;
	/**
	 * Recomputed on each drawPropItem call. It is true when the event's league is an ML league or
	 * the book lists that league among its ML leagues, and it is combined with the line's own isML
	 * flag to choose the cell type.
	 */
	boolean bookFlipped;

	/**
	 * Draws one team line for a book into every frame. Each placement writes up to three cells:
	 * DEFAULT, only when the frame shows DEFAULT or SIDES_ONLY, then SIDES_ONLY and MONEYLINES in
	 * every case. Open lines reach only non-opener frames, with the close flag false. Close lines
	 * reach matching frames with the flag true and, in opener frames, also with the flag false, so
	 * an opener frame's false cells come from the close line.
	 */
	private void drawTeamLine(Sportsbook b, Event_Team_Line etl, Line_Type lt) {
		if (b == null)
			return;

		// Events without a grid row are skipped before any frame work; the row value itself is not
		// used afterwards.
		Integer t = Main.dataStore.eventRows.getMap().get(etl.getEventNumber());
		if (t == null) { return;}

		// second half lines of events at halftime are also shown in the game columns
		boolean halftime = lt == Line_Type.SECOND_HALF && Main.options.displayHalfTimeLines && ! event.isInGame() && Main.halftimeEvents.eventNumbers.contains(etl.getAwayEventNumber());
		// A null line text becomes an empty string, so every cell drawn for this line gets
		// non-null text.
		String sourceCode = etl.getLineText() == null ? "" : etl.getLineText();
		long createTime = etl.getCreated().getTime();
		SportFrame sframe;

		int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = Main.sportFrames.get(i);
			if (etl.isOpenLine()) {
				// A full-game open line only reaches non-opener frames whose line type is GAME.
				if (lt == Line_Type.GAME) {
					if (! sframe.opener && lt == sframe.line_type) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
				} else if (halftime && sframe.line_type == Line_Type.GAME) {
					if (! sframe.opener) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
				} else if (! sframe.opener) {
					if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.DEFAULT, false, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.MONEYLINES, false, sourceCode, createTime);
					if (lt == sframe.line_type) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
				}
			}

			// Not an else: a line flagged both open and close is drawn by both blocks.
			if (etl.isCloseLine()) {
				if (lt == Line_Type.GAME) {
					if (lt == sframe.line_type) {
						// Opener frames also take the close line with the close flag false, on top
						// of the true copy that every GAME frame gets below.
						if (sframe.opener) {
							if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
								drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.DEFAULT, false, sourceCode, createTime);
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.MONEYLINES, false, sourceCode, createTime);
						}
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.DEFAULT, true, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.SIDES_ONLY, true, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.MONEYLINES, true, sourceCode, createTime);
					}
				} else if (halftime && sframe.line_type == Line_Type.GAME) {
					if (sframe.opener) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
					if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, true, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, sourceCode, createTime);
				} else {
					// Non-GAME close lines follow the open-line pattern: own type in every frame,
					// then again as GAME when the frame's line type equals lt, each with an extra
					// false copy in opener frames.
					if (sframe.opener) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
					if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.DEFAULT, true, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.SIDES_ONLY, true, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), lt, Display_Type.MONEYLINES, true, sourceCode, createTime);
					if (lt == sframe.line_type) {
						if (sframe.opener) {
							if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
								drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, sourceCode, createTime);
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, sourceCode, createTime);
						}
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, true, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getEventNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, sourceCode, createTime);
					}
				}
			}
		}
	}

	/**
	 * Draws a team-total line for one event number in every frame. showOpen and showClose come
	 * from the caller rather than from the line. def and alternate are the texts for the odd and
	 * even event of the pair. Frame selection mirrors drawTeamLine: open copies go only to
	 * non-opener frames, close copies go everywhere, and opener frames get an added false copy.
	 */
	void drawLine(Sportsbook b, int eventNumber, long opentime, boolean showOpen, boolean showClose, Line_Type lt, String sourceCode, String def, String alternate) {
		if (b == null)
			return;

		Integer t = Main.dataStore.eventRows.getMap().get(eventNumber);
		if (t == null) { return;}
		SportFrame sframe;
		
		
		int ndx;
		// Normalises to the odd number of the pair, e.g. 102 and 101 both give 101, the number
		// drawTeamTotals treats as the away side, which keys the halftime lookup.
		if (eventNumber % 2 == 0)
			ndx = eventNumber - 1;
		else
			ndx = eventNumber;

		// Same halftime test as drawTeamLine, keyed by the odd pair number instead of an away
		// event number read from the line.
		boolean halftime = lt == Line_Type.SECOND_HALF && Main.options.displayHalfTimeLines && ! event.isInGame() && Main.halftimeEvents.eventNumbers.contains(ndx);
		
		int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = Main.sportFrames.get(i);
				if (showOpen  && ! sframe.opener) {
					if (lt == Line_Type.GAME) {
						if (lt == sframe.line_type)
							drawTeamTotals(sframe, b, eventNumber, lt, false, sourceCode, opentime, def, alternate);
					} else if (halftime && sframe.line_type == Line_Type.GAME)
						drawTeamTotals(sframe, b, eventNumber, Line_Type.GAME, false, sourceCode, opentime, def, alternate);
					else {
						drawTeamTotals(sframe, b, eventNumber, lt, false, sourceCode, opentime, def, alternate);
						if (lt == sframe.line_type)
							drawTeamTotals(sframe, b, eventNumber, Line_Type.GAME, false, sourceCode, opentime, def, alternate);					
					}	
				}
			
			// Independent of showOpen; with both set, a frame can receive open and close draws for
			// the same call.
			if (showClose) {
					if (lt == Line_Type.GAME) {
						if (lt == sframe.line_type) {
							drawTeamTotals(sframe, b, eventNumber, lt, true, sourceCode, opentime, def, alternate);
							// Opener frames also get this text with the close flag false.
							if (sframe.opener)
								drawTeamTotals(sframe, b, eventNumber, lt, false, sourceCode, opentime, def, alternate);
						}

						
					} else if (halftime && sframe.line_type == Line_Type.GAME) {
						drawTeamTotals(sframe, b, eventNumber, Line_Type.GAME, true, sourceCode, opentime, def, alternate);
						if (sframe.opener)
							drawTeamTotals(sframe, b, eventNumber, Line_Type.GAME, false, sourceCode, opentime, def, alternate);
						
					} else {
						drawTeamTotals(sframe, b, eventNumber, lt, true, sourceCode, opentime, def, alternate);
						if (sframe.opener)
							drawTeamTotals(sframe, b, eventNumber, lt, false, sourceCode, opentime, def, alternate);
						if (lt == sframe.line_type) {
							drawTeamTotals(sframe, b, eventNumber, Line_Type.GAME, true, sourceCode, opentime, def, alternate);
							if (sframe.opener)
								drawTeamTotals(sframe, b, eventNumber, Line_Type.GAME, false, sourceCode, opentime, def, alternate);
						}
					}
				}
			}
	}
	
	/**
	 * Writes one team-total line into a single frame. The combined TEAM_TOTALS cell gets
	 * sourceCode at eventNumber. The per-side cells get def on the odd event and alternate on the
	 * even one: 102 writes HOME_TEAM_TOTALS at 101 (def) and 102 (alternate), while 101 writes
	 * AWAY_TEAM_TOTALS at 101 (def) and 102 (alternate).
	 */
	private void drawTeamTotals(SportFrame sframe, Sportsbook b, int eventNumber, Line_Type lt, boolean close, String sourceCode, long opentime, String def, String alternate) {
			

			drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber, lt, Display_Type.TEAM_TOTALS, close, sourceCode, opentime);
			if (eventNumber % 2 == 0) {
				drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber-1, lt, Display_Type.HOME_TEAM_TOTALS, close, def, opentime);
				drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber, lt, Display_Type.HOME_TEAM_TOTALS, close, alternate, opentime);
			} else {
				drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber, lt, Display_Type.AWAY_TEAM_TOTALS, close, def, opentime);
				drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber + 1, lt, Display_Type.AWAY_TEAM_TOTALS, close, alternate, opentime);
			}
			// Only TEAM_TOTALS, AWAY_TEAM_TOTALS and HOME_TEAM_TOTALS frames get an extra DEFAULT
			// copy; any other display type passes through the switch without further drawing.
			switch (sframe.display_type) {
			case TEAM_TOTALS:
				drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber, lt, Display_Type.DEFAULT, close, sourceCode, opentime);
				break;
			case AWAY_TEAM_TOTALS:
				// An away-view frame gets DEFAULT cells only when called with the odd event
				// number; an even number draws nothing here, and HOME_TEAM_TOTALS is the reverse.
				if (eventNumber % 2 == 1) {
					drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber, lt, Display_Type.DEFAULT, close, def, opentime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber + 1, lt, Display_Type.DEFAULT, close, alternate, opentime);
				}
				break;
			case HOME_TEAM_TOTALS:
				if (eventNumber % 2 == 0) {
					drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber - 1, lt, Display_Type.DEFAULT,close, def, opentime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), eventNumber, lt, Display_Type.DEFAULT, close ,alternate, opentime);
				}	
				break;	
			}
	}
	
	/**
	 * Draws a prop item line into frames whose display type equals displayType, as an ML_RL_PL_GL
	 * or DEFAULT cell depending on flip. The close flag is false for an open line and true for a
	 * close line.
	 */
	void drawPropItem(Display_Type displayType, Sportsbook b, Prop_Item_Line pil) {
		if (b == null)
			return;
		Line_Type lt = pil.getLineType();
		SportFrame sframe;
		Integer t = Main.dataStore.eventRows.getMap().get(pil.getEventNumber());
		if (t == null) { return;}
		
		String sourceCode = pil.getSourceCode();
		// Overwrites the shared event field, which later drawTeamLine and drawLine calls read.
		event = pil.getPropItem().getParent().getEvent();
		bookFlipped = Main.dataStore.leagues.getMap().get(event.getLeagueId()).isMl() || b.getMlLeagues().contains(event.getLeagueId());
		
		
		
		boolean flippit = pil.isML();
		boolean flip = false;
		// flip is the exclusive-or of the two flags. For example, an ML league (bookFlipped true)
		// with a non-ML line gives flip true and an ML_RL_PL_GL cell, while both flags true cancel
		// back to DEFAULT.
		if (bookFlipped && ! flippit || ! bookFlipped && flippit)
			flip = true;

		long createTime = pil.getCreated().getTime();
	
		int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = Main.sportFrames.get(i);
			if (pil.isOpenLine()) {
				if (displayType == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, flip ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT, false, sourceCode, createTime);
			}
			
			if (pil.isCloseLine()) {

				if (displayType == sframe.display_type) {
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, flip ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT, true, sourceCode, createTime);
					
				}
			}
		}
	}

	/**
	 * Draws a prop event line into frames whose display type equals any of up to three requested
	 * types; the second and third may be null. If two requested types are equal, that frame
	 * receives the same cell twice. The cell type is TEAM_TOTALS for team-total lines and DEFAULT
	 * otherwise.
	 */
	void drawPropEventItem(Display_Type display_type_to_do, Display_Type display_type_to_do2, 
			Display_Type display_type_to_do3, Sportsbook b, Prop_Event_Item_Line pil, boolean matchingDef, Line_Type lt,  boolean showOpen, boolean useMoney, SHOW_SIGN showSign) {
		if (b == null)
			return;
		SportFrame sframe;
		Integer t = Main.dataStore.eventRows.getMap().get(pil.getEventNumber());
		if (t == null) { return;}
		
		String sourceCode;
		// With useMoney the with-money text is shown, except that with Settings.showSideMoneyNo110
		// on and a price of -110 the without-money text is used. A null getWithMoney here, or a
		// null getWithoutMoney in the other branch, gives empty text, and SHOW_SIGN.YES prefixes
		// getSign().
		if (useMoney) {
			if (pil.getWithMoney() == null)
				sourceCode = "";
			else
				sourceCode= (showSign == SHOW_SIGN.YES ? pil.getSign() : "") + 
						(Settings.showSideMoneyNo110 && pil.getMoney() == -110 ? pil.getWithoutMoney() : pil.getWithMoney());
		} else {
			if (pil.getWithoutMoney() == null)
				sourceCode = "";
			else
				sourceCode = (showSign == SHOW_SIGN.YES ? pil.getSign() : "") + pil.getWithoutMoney();
		}
		
		
		
		long createTime = pil.getCreated().getTime();
	
		int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = Main.sportFrames.get(i);
			// Open and close are separate checks, so a line that is both draws a false and a true
			// copy in each matching frame.
			if (pil.isOpenLine()) {
				if (display_type_to_do == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);
				if (display_type_to_do2 != null && display_type_to_do2 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);
				if (display_type_to_do3 != null && display_type_to_do3 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt,pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);

			}
			
			if (pil.isCloseLine()) {
				if (display_type_to_do == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
				if (display_type_to_do2 != null && display_type_to_do2 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
				if (display_type_to_do3 != null && display_type_to_do3 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
			}
		}
	}

	/**
	 * Same frame matching and cell choice as drawPropEventItem. The text is the line's def value
	 * as is, empty when null, with no money or sign handling.
	 */
	void drawPropEventItemPlain(Display_Type display_type_to_do, Display_Type display_type_to_do2, 
			Display_Type display_type_to_do3, Sportsbook b, Prop_Event_Item_Line pil, boolean matchingDef, Line_Type lt) {
		if (b == null)
			return;
		SportFrame sframe;
		Integer t = Main.dataStore.eventRows.getMap().get(pil.getEventNumber());
		if (t == null) { return;}
		
		String sourceCode;
		sourceCode = pil.getDef() == null ? "" : pil.getDef();

		long createTime = pil.getCreated().getTime();
			int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = Main.sportFrames.get(i);
			if (pil.isOpenLine()) {
				if (display_type_to_do == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);
				if (display_type_to_do2 != null && display_type_to_do2 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);
				if (display_type_to_do3 != null && display_type_to_do3 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt,pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);

			}
			
			if (pil.isCloseLine()) {
				if (display_type_to_do == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
				if (display_type_to_do2 != null && display_type_to_do2 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
				if (display_type_to_do3 != null && display_type_to_do3 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getEventNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);

			}
		}
	}

		/**
		 * Adds a leading plus to a non-negative number string, so "1.5" gives "+1.5". Negative
		 * strings and null come back unchanged, except "-0.0", which becomes "0.0". "0" maps to an
		 * empty string and "0.0" stays unsigned, so zero values never get a plus.
		 */
		public static String withPlusSign(String s) {
		// The null test comes first, so charAt is never reached with null.
		if (s == null || s.charAt(0) == '-') {
			if ("-0.0".equals(s))
				return "0.0";
			return s;
		}
		if (s.equals("0"))
			return "";
		if (s.equals("0.0"))
			return s;
		// '+' is a char, but adding it to a String concatenates, so the result is a String.
		return ('+' + s);
	}
}

/*
 * Fans one sportsbook's line out to every open sport frame by calling drawCell once per grid
 * variant the frame may be showing. addSportsbookLines first builds the cell text from the line's
 * current or deleted value, then walks Main.sportFrames and picks targets from the frame's display
 * type, its opener flag, its line type, the bookFlipped flag and the event's sport id. The event
 * field is shared state that must be assigned before any call reaches the display-type cases.
 * Current values go only to non-opener frames, while opener values go to every frame with a true
 * flag and to opener frames with a false flag.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;
import drawtab.SportFrame;

import zentavan.Globals;
import zentavan.Main;

/**
 * Holds per-event drawing state; each call to addSportsbookLines reads bookFlipped and event but
 * never changes them.
 */
public class DisplayLines {

	boolean hide_alt_lines;
	/**
	 * When true, the eight non-ML display types use the ML-style branch that checks current and
	 * opener values and targets ML_RL_PL_GL and POINTSPREADS cells. The ML_RL_PL_GL case also
	 * switches to its branch that adds DEFAULT cells.
	 */
	boolean bookFlipped;

	/**
	 * Read for getSportId in every frame iteration and for isInGame when the second-half test
	 * reaches it, so it must be non-null before those reads.
	 */
	Event event; // pointer
	
	/**
	 * Returns without drawing when vsb is null or when the line id has no entry in the sportsbook
	 * grid's index map. Otherwise it may issue several drawCell calls per frame with identical
	 * text and time, differing only in target line type, display type and boolean flag.
	 */
	void addSportsbookLines(Sportsbook vsb, 
			Event_Team_Line vel, 
			Line_Type line_type, 
			boolean SHOW_DELETED, 
			Globals.SHOW_SIGN show_sign) {
		// A null sportsbook is skipped before vel is touched, so vel may then be null without
		// failing.
		if (vsb == null)
		 return;
		
		// The index is only used as a gate: lines the sportsbook grid does not list are never
		// drawn, whatever frames exist.
		final Integer vtiIndex = (Integer) Main.gridModel_Sportsbooks.data.getIndexMap().get(vel.getLineId());
		if (vtiIndex == null)
		 return;
		
		String value_story = "";
		// Both branches give "" when the chosen text is null, with no sign even if show_sign is
		// YES. Otherwise the sign string is prefixed, e.g. sign "-" and text "110" give "-110",
		// and SHOW_SIGN other than YES gives "110".
		if (SHOW_DELETED) {
			value_story = vel.getDeletedText();
			if (value_story == null)
			 value_story = "";
			else
			 value_story = (show_sign == Globals.SHOW_SIGN.YES ? vel.getSign() : "") + vel.getDeletedText();
		} else {
			// Current text is used whenever SHOW_DELETED is false, even if the line also has
			// deleted text.
			value_story = vel.getText();
			if (value_story == null)
			 value_story = "";
			else
			 value_story = (show_sign == Globals.SHOW_SIGN.YES ? vel.getSign() : "") + vel.getText();
		}
		
		// second half lines of listed groups are also drawn on game frames
		int alt_sit = line_type != Line_Type.SECOND_HALF || 
				!Main.settings.secondHalfAsGame || event.isInGame() || 
				(!Main.belbeRa.groupIds.contains(vel.getGroupId()))
				 ? 0 : 1;
		
		// getDate must be non-null here; the millisecond timestamp is passed unchanged to every
		// drawCell call.
		long time = (vel.getDate().getTime());
		
		// The frame count is read once, so frames added to Main.sportFrames while this loop runs
		// are not visited in this call.
		for (int sf_dex = 0, max = Main.sportFrames.size(); sf_dex < max; sf_dex++) {
			SportFrame sportFrame_wp = (SportFrame) Main.sportFrames.get(sf_dex);
			// Frames whose display type is not listed fall to default and receive nothing.
			switch (sportFrame_wp.display_type) {
				case SIDES_ONLY:
				case TOTALS_ONLY:
				case DEFAULT:
				case TEAM_TOTALS:
				case AWAY_TEAM_TOTALS:
				case HOME_TEAM_TOTALS:
				case POINTSPREADS:
				case MONEYLINES:
					// Sport id 5 takes the same path as a flipped book, so flipped state is not
					// needed for it.
					if (bookFlipped || event.getSportId() == 5) {
						// Current values are never drawn into opener frames in this branch; every
						// inner path checks !opener.
						if (vel.hasCurrentValue()) {
							// A GAME line draws only into frames whose own line type is GAME.
							if (line_type == Line_Type.GAME) {
								if (!sportFrame_wp.opener) {
									if (line_type == sportFrame_wp.line_type) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									}
								}
							} else if (alt_sit != 0 && sportFrame_wp.line_type == Line_Type.GAME) {
								if (!sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
								}
							} else {
								// A non-game line is drawn under its own line type in every
								// non-opener frame, and also into GAME cells when the frame's line
								// type equals the line's.
								if (!sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time);
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									if (line_type == sportFrame_wp.line_type) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
									}
								}
							}
						}
					
						// Runs independently of the current-value block, so a line with both
						// values can draw twice into the same frame.
						if (vel.hasOpenerValue()) {
							if (line_type == Line_Type.GAME) {
								if (line_type == sportFrame_wp.line_type) {
									// False-flag cells receive the opener line only in opener
									// frames, while the true-flag calls below run for every frame
									// with a matching line type.
									if (sportFrame_wp.opener) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									}
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time);  
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, true, value_story, time); 
								}
							} else if (alt_sit != 0 && sportFrame_wp.line_type == Line_Type.GAME) {
								// Mirrors the current-value redirect: second-half lines counted by
								// alt_sit are written to GAME cells in GAME frames.
								if (sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
								}
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, true, value_story, time); 
							} else {
								// For other lines, opener frames get false-flag cells and all
								// frames get true-flag cells under the line's own type. Frames
								// matching the line type also get GAME cells.
								if (sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
								}
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time);  
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, true, value_story, time); 
								if (line_type == sportFrame_wp.line_type) {
									if (sportFrame_wp.opener) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
									}
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, value_story, time);  
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, true, value_story, time); 
								}
							}
						}
					
						// Leaves the switch straight after the flipped path, so the DEFAULT and
						// SIDES_ONLY draws below are reached only when neither condition holds.
						break;
					} else {
						// Unflipped books draw here with no check of current or opener values and
						// no line-type redirect, and always pass a false flag.
						drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.DEFAULT, false, value_story, time);
						drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.SIDES_ONLY, false, value_story, time);
						drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
					}
					break;
					
				// The condition is the inverse of the one above, so for a given frame only one of
				// the two layouts handles the line.
				case ML_RL_PL_GL:
					if (!bookFlipped && event.getSportId() != 5) {
						// Current values skip opener frames; no line-type check is made here, so
						// every ML frame receives the line under its own type.
						if (vel.hasCurrentValue() && !sportFrame_wp.opener) {
							drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time);
							drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
						}
						// True-flag cells are drawn for every ML frame; false-flag cells only when
						// the frame is an opener frame.
						if (vel.hasOpenerValue()) {
							if (sportFrame_wp.opener) {
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
							}
							drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time);  
							drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, true, value_story, time); 
						}
					} else {
						// The flipped layout for ML frames repeats the branch structure of the
						// other display types but also targets DEFAULT cells.
						if (vel.hasCurrentValue()) {
							if (line_type == Line_Type.GAME) {
								if (!sportFrame_wp.opener) {
									if (line_type == sportFrame_wp.line_type) {
										// Three calls per target line type here against two in the
										// first case, which keeps DEFAULT cells in step for ML
										// frames.
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.DEFAULT, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									}
								}
							} else if (alt_sit != 0 && sportFrame_wp.line_type == Line_Type.GAME) {
								if (!sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, false, value_story, time);
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
								}
							} else {
								if (!sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.DEFAULT, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									if (line_type == sportFrame_wp.line_type) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time); 
									}
								}
							}
						}
						
						// Opener values follow the same GAME, second-half and other split as the
						// current-value block above.
						if (vel.hasOpenerValue()) {
							if (line_type == Line_Type.GAME) {
								if (line_type == sportFrame_wp.line_type) {
									if (sportFrame_wp.opener) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.DEFAULT, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time); 
									}
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.DEFAULT, true, value_story, time);  
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, true, value_story, time); 
								}
							} else if (alt_sit != 0 && sportFrame_wp.line_type == Line_Type.GAME) {
								// Unlike the matching current-value branch, these false-flag calls
								// are not limited to opener frames.
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, false, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);  
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, true, value_story, time); 
							} else {
								// For other line types, opener frames get false-flag cells under
								// the line's type and, when the frame's line type matches, under
								// GAME too.
								if (sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.DEFAULT, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, false, value_story, time); 
									if (line_type == sportFrame_wp.line_type) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
									}
								}
								// True-flag GAME cells are drawn for every frame whose line type
								// matches, opener or not.
								if (line_type == sportFrame_wp.line_type) { 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, true, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), Line_Type.GAME, Display_Type.POINTSPREADS, true, value_story, time); 
								}
								// True-flag cells under the line's own type go to every ML frame
								// that reaches this branch.
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.DEFAULT, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getLineId(), line_type, Display_Type.POINTSPREADS, true, value_story, time);
							}
						}
					}
					// Each case ends with break, so a frame is handled by exactly one case per
					// call.
					break;

				// Frames with any other display type are ignored for this line.
				default:
					break;
			}
		}
	}

}

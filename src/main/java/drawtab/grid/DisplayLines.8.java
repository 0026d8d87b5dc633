/*
 * Pushes one sportsbook's side or total prices for a single event into the odds grid, calling
 * drawCell once per cell for each frame in Main.sportFrames. The first pass writes SIDES_ONLY and
 * MONEYLINES cells for a side update, or TOTALS_ONLY cells for a total update, to every frame
 * whatever that frame's display type is. A second pass then switches on each frame's display_type
 * and writes the cells that type shows, mostly as Display_Type.DEFAULT. Both passes route current
 * and opener prices by the frame's opener and line_type fields. The passes read shared state from
 * Main (grid model, settings, frame list) and read the bookFlipped field.
 */
package drawtab.grid;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;
import drawtab.SportFrame;
import drawtab.grid.GridRow.Field_Type;

import zentavan.Main;

/**
 * No field is assigned anywhere in this class, so every call to addBookLines works only from its
 * arguments, Main's shared state and whatever bookFlipped already holds.
 */
public class DisplayLines {

	boolean dirty;
	
	/**
	 * Read only in the second pass, and only for side updates. When true, SIDES_ONLY frames get
	 * the plain home and away text as DEFAULT cells and ML_RL_PL_GL frames get nothing. When
	 * false, it is the other way round.
	 */
	boolean bookFlipped;

	/**
	 * Draws one book's update for one event. A side update passes total_line as null and takes its
	 * text from home_line and away_line. A total update passes a non-null total_line, but
	 * home_line is still read for the row check and away_line gives the row of the DEFAULT-display
	 * cell, so both must be non-null in either case. book_linetype picks the slot drawn into.
	 * Unless it is GAME, it is also copied into the GAME slot of frames whose line_type equals it.
	 */
	void addBookLines(Sportsbook sportsbook, 
			Event_Team_Line home_line, 
			Event_Team_Line away_line, 
			Event_Team_Line tie_line,
			Event_Line total_line,
			int eventNumber, 
			Line_Type book_linetype) {

		// A null book draws nothing, and this test comes before anything else is read.
		if (sportsbook == null)
			return;

		// Only the home row's presence in the grid's row index map is checked, even for a total
		// update. If the map has no entry for that row number, the method returns before any
		// drawCell call. The index value itself is not used afterwards.
		Integer co = Main.gridModel.rows.getRowIndexes().get(home_line.getRowNumber());
		if (co == null) { 
			return;
		}

		// home_text feeds only the DEFAULT-display home cell in the second pass. A null default
		// text becomes an empty string, which also turns off the team pairing below.
		String home_text = home_line.getDefaultText() == null ? ""
				: home_line.getDefaultText();
		// With showBothTeams on, the home cell shows both teams' texts joined by a slash: home
		// text A and away text B give A/B. An empty home text stays empty rather than becoming /B.
		if (Main.settings.showBothTeams && home_text.length()>0) {
			home_text = home_text + "/" + away_line.getDefaultText();
		}

		// First pass, side update: for every frame, the home and away rows get both SIDES_ONLY and
		// MONEYLINES cells, whatever display type the frame itself uses.
		if (total_line == null) {
			String over_display = null;
			String under_display = null;
			// Unlike home_text, these cells put the line's sign in front of its default text. Each
			// side is null-checked on its own, so a missing away text empties only the away cells.
			over_display = home_line.getDefaultText() == null ? ""
					: home_line.getSign() + home_line.getDefaultText();
			under_display = away_line.getDefaultText() == null ? ""
					: away_line.getSign() + away_line.getDefaultText();
			
			// The home line's date stamps every cell written in this branch, the away row's
			// included.
			long timestamp = home_line.getDate().getTime();
			int len = Main.sportFrames.size();
			// The frame list is walked by index and its size is read once, before the loop.
			for (int i=0; i<len; i++) {
				SportFrame sportFrame = Main.sportFrames.get(i); 
				// Current prices go only to frames whose opener field is false, and the flag
				// argument is always false here.
				if (home_line.hasCurrent()) {
					// A full-game line reaches only frames whose line_type is GAME.
					if ( book_linetype == Line_Type.GAME ) {
						if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype, 
									Display_Type.SIDES_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype, 
									Display_Type.SIDES_ONLY, false, under_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype, 
									Display_Type.MONEYLINES, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype, 
									Display_Type.MONEYLINES, false, under_display, timestamp );
						}
					} else {
						// A non-GAME line is written under its own type in every non-opener frame.
						// For example, with book_linetype X, a frame showing X gets cells under X
						// and under GAME, while a frame showing another type gets only the X
						// cells.
						if (!sportFrame.opener ) { 
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, false, under_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
									Display_Type.MONEYLINES, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
									Display_Type.MONEYLINES, false, under_display, timestamp );
							if (book_linetype == sportFrame.line_type ) { 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.SIDES_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.SIDES_ONLY, false, under_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.MONEYLINES, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.MONEYLINES, false, under_display, timestamp );
							}	
						}
					}
				}
				// Opener prices are tested apart from current ones. A line with both runs through
				// both branches in the same loop pass, each branch writing to different frames or
				// flags.
				if (home_line.hasOpener()) {
					// A full-game opener touches only GAME frames. A frame marked opener first
					// gets the values with the flag false, and then every GAME frame gets them
					// with the flag true.
					if ( book_linetype == Line_Type.GAME ) {
						if ( book_linetype == sportFrame.line_type ) { 
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.SIDES_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
										Display_Type.SIDES_ONLY, false, under_display, timestamp );				
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.MONEYLINES, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
										Display_Type.MONEYLINES, false, under_display, timestamp );				
							} 
							// The text and timestamp are the same ones the current branch uses.
							// Only the flag tells the two writes apart.
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, true, under_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
									Display_Type.MONEYLINES, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
									Display_Type.MONEYLINES, true, under_display, timestamp );				
	
						}
					} else {
						// A non-GAME opener is copied into the GAME slot only for frames showing
						// that line type. Opener frames among them get it with the flag false, and
						// all of them get it with the flag true.
						if ( book_linetype == sportFrame.line_type ) {
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.SIDES_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.SIDES_ONLY, false, under_display, timestamp );	
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.MONEYLINES, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.MONEYLINES, false, under_display, timestamp );	
							} 
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
									Display_Type.SIDES_ONLY, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
									Display_Type.SIDES_ONLY, true, under_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
									Display_Type.MONEYLINES, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
									Display_Type.MONEYLINES, true, under_display, timestamp );
						}				
						// Opener frames also get the values under book_linetype with the flag
						// false, whatever line type they show.
						if ( sportFrame.opener ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, false, under_display, timestamp );	
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
									Display_Type.MONEYLINES, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
									Display_Type.MONEYLINES, false, under_display, timestamp );				
						} 
						// These flag-true cells under book_linetype go to every frame, with no
						// line_type or opener test.
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
								Display_Type.SIDES_ONLY, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,
								Display_Type.SIDES_ONLY, true, under_display, timestamp );	
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
								Display_Type.MONEYLINES, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
								Display_Type.MONEYLINES, true, under_display, timestamp );				
					}
				}
			}
		} else {
			// First pass, total update: only TOTALS_ONLY cells are written, and the side cells
			// stay untouched.
			String over_display = null;
			String under_display = null;
			// Each cell joins the total's text without money to its over or under part. If
			// getDefaultWithoutMoney returns null, both cells are empty.
			over_display = total_line.getDefaultWithoutMoney() == null ? ""
					: total_line.getDefaultWithoutMoney()	+ total_line.getDefaultOver();
			under_display = total_line.getDefaultWithoutMoney() == null ? ""
					: total_line.getDefaultWithoutMoney()	+ total_line.getDefaultUnder();

			// The total's own date stamps both the over and under cells.
			long timestamp = total_line.getDate().getTime(); 
			int len = Main.sportFrames.size();
			for (int i=0; i<len; i++) {
				SportFrame sportFrame = Main.sportFrames.get(i); 
				// the under cell sits in the row after the over cell
				if (total_line.hasCurrent()) {
					// Current totals follow the side routing: a GAME total goes only to non-opener
					// GAME frames.
					if ( book_linetype == Line_Type.GAME ) {
						if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,
									Display_Type.TOTALS_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,  
									Display_Type.TOTALS_ONLY, false, under_display, timestamp );
						}
					} else {
						// A non-GAME total reaches every non-opener frame under its own type.
						// Frames showing that type also get a GAME-slot copy.
						if ( !sportFrame.opener ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,  
									Display_Type.TOTALS_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,  
									Display_Type.TOTALS_ONLY, false, under_display, timestamp );
							if (book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), Line_Type.GAME,
										Display_Type.TOTALS_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, Line_Type.GAME,  
										Display_Type.TOTALS_ONLY, false, under_display, timestamp );
							}
						}	
					}
				}
				// Opener totals use the side opener rules, with the total's row and the row after
				// in place of the home and away rows. A total at row 10 fills rows 10 and 11.
				if (total_line.hasOpener()) {
					if ( book_linetype == Line_Type.GAME ) {
						if ( book_linetype == sportFrame.line_type ) {
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,  
										Display_Type.TOTALS_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,  
										Display_Type.TOTALS_ONLY, false, under_display, timestamp );
							}
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,  
									Display_Type.TOTALS_ONLY, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,  
									Display_Type.TOTALS_ONLY, true, under_display, timestamp );
						} 
					} else {
						// Opener frames get the flag-false cells under book_linetype whatever
						// their line type.
						if ( sportFrame.opener ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,  
									Display_Type.TOTALS_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,  
									Display_Type.TOTALS_ONLY, false, under_display, timestamp );			
						}
						// Only frames showing this line type get the flag-true GAME copy. The
						// flag-true cells under book_linetype that follow go to every frame.
						if ( book_linetype == sportFrame.line_type ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), Line_Type.GAME,   
									Display_Type.TOTALS_ONLY, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, Line_Type.GAME,  
									Display_Type.TOTALS_ONLY, true, under_display, timestamp );
						}
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,   
								Display_Type.TOTALS_ONLY, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,   
								Display_Type.TOTALS_ONLY, true, under_display, timestamp );		
					}
				}
			}
		}

		// Second pass, run after the first pass is done for all frames. Each frame now gets cells
		// for its own display_type, with the frame list read again by index.
		int len = Main.sportFrames.size();
		for (int i=0; i<len; i++) {
			SportFrame sportFrame = Main.sportFrames.get(i); 
			// A display type with no case here gets no second-pass cells.
			switch (sportFrame.display_type) {
			case DEFAULT:
				// DEFAULT frames on a side update: the home row shows home_text, and the away row
				// shows the event's total. That total is fetched from the line store, not taken
				// from the arguments.
				if ( total_line == null ) {
					String over_display = home_text;
					long timestamp = home_line.getDate().getTime();
					if (home_line.hasCurrent()) {
						// Same routing as the first pass: a GAME line goes only to non-opener GAME
						// frames.
						if ( book_linetype == Line_Type.GAME ) {
							if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								// The total is looked up by home_line's sport id and event number
								// under book_linetype, not by the eventNumber argument.
								Event_Line tl = Main.gridModel.lines.getLineStore().findCurrent(home_line.getSportId(), 
										home_line.getEventNumber(), book_linetype, true, false, false, false); 
								// With no current total in the store, the away cell is written as
								// an empty string with timestamp 0.
								if (tl==null) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, "", 0L );
								} else {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, tl.getDefaultDisplay(), tl.getDate().getTime() );								
								}				
							}	
						} else {	
							// A non-GAME line reaches every non-opener frame under its own type.
							if ( !sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								// Only the home cell gets a GAME-slot copy. The looked-up total
								// below is written under book_linetype alone.
								if (book_linetype == sportFrame.line_type ) { 
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
								}
								Event_Line tl = Main.gridModel.lines.getLineStore().findCurrent(home_line.getSportId(), 
										home_line.getEventNumber(), book_linetype, true, false, false, false); 
								if (tl==null) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, "", 0L );
								} else {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, tl.getDefaultDisplay(), tl.getDate().getTime() );								
								}				
							}
						}			
					}
					// Opener side lines fill the away row from findOpener instead of findCurrent,
					// so the away cell shows the stored opening total. The home cell still uses
					// home_text.
					if (home_line.hasOpener()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( book_linetype == sportFrame.line_type ) {
								// GAME frames marked opener get the flag-false pair first. The
								// store is queried again below for the flag-true pair, with the
								// same arguments.
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									Event_Line tl = Main.gridModel.lines.getLineStore().findOpener(home_line.getSportId(), 
											home_line.getEventNumber(), book_linetype, true, false, false, false); 
									if (tl==null) {
										drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
												Display_Type.DEFAULT, false, "", 0L );
									} else {
										drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
												Display_Type.DEFAULT, false, tl.getDefaultDisplay(), tl.getDate().getTime() );								
									}				
								} 
								// Every GAME frame gets the flag-true home cell and the opener
								// total on the away row.
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								Event_Line tl = Main.gridModel.lines.getLineStore().findOpener(home_line.getSportId(), 
										home_line.getEventNumber(), book_linetype, true, false, false, false); 
								if (tl==null) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, true, "", 0L );
								} else {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, true, tl.getDefaultDisplay(), tl.getDate().getTime() );								
								}				
	
							}
						} else {
							// Non-GAME openers: frames marked opener get the flag-false home cell,
							// plus a GAME copy when they show this type, and then the away cell
							// with the opener total.
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								if (book_linetype == sportFrame.line_type ) { 
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
								}
								Event_Line tl = Main.gridModel.lines.getLineStore().findOpener(home_line.getSportId(), 
										home_line.getEventNumber(), book_linetype, true, false, false, false); 
								if (tl==null) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, "", 0L );
								} else {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, tl.getDefaultDisplay(), tl.getDate().getTime() );								
								}				
							} 
							// The flag-true GAME copy of the home cell goes to frames showing this
							// line type, whether or not they are opener frames.
							if (book_linetype == sportFrame.line_type) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								
							} 	
							// Every frame then gets the flag-true home and away cells under
							// book_linetype, with no opener or line_type test.
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
									Display_Type.DEFAULT, true, over_display, timestamp );
							Event_Line tl = Main.gridModel.lines.getLineStore().findOpener(home_line.getSportId(), 
									home_line.getEventNumber(), book_linetype, true, false, false, false); 
							if (tl==null) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype, 
										Display_Type.DEFAULT, true, "", 0L );
							} else {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, true, tl.getDefaultDisplay(), tl.getDate().getTime() );	
							}									
						}
					}
				} else {
					// DEFAULT frames on a total update: the total's full display text goes to the
					// away row. A side update fills that same cell from the line store, so both
					// kinds of update write it. Nothing goes to the home row or to the row after
					// the total.
					String over_display = total_line.getDefaultDisplay() == null ? "" : total_line.getDefaultDisplay();
					long timestamp = total_line.getDate().getTime();
					// Current totals use the same routing as the other branches. A non-GAME total
					// also gets a GAME copy in frames showing its type.
					if (total_line.hasCurrent()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
							}
						} else {
							if ( !sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								if (book_linetype == sportFrame.line_type ) { 
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
								}
							}
						}			
					}
					// Opener totals: opener frames get the flag-false cell first, and the
					// flag-true cell follows. For GAME it is limited to GAME frames, and for other
					// types it goes to every frame, plus a GAME copy where the type matches.
					if (total_line.hasOpener()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( book_linetype == sportFrame.line_type ) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, over_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, true, over_display, timestamp );
							}
						} else {
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
							} 
							if (book_linetype == sportFrame.line_type) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.DEFAULT, true, over_display, timestamp );
							} 	
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
									Display_Type.DEFAULT, true, over_display, timestamp );
						}
					}
				}
				break;
			// SIDES_ONLY frames act only on side updates while bookFlipped is true.
			case SIDES_ONLY:
				if ( total_line == null && bookFlipped) {
					// These frames get the plain default text with no sign in front, drawn as
					// DEFAULT cells. The first pass, by contrast, wrote the SIDES_ONLY cells with
					// the sign.
					String over_display = home_line.getDefaultText() == null ? "" : home_line.getDefaultText();
					String under_display = away_line.getDefaultText() == null ? "" : away_line.getDefaultText();
					long timestamp = home_line.getDate().getTime();
					// Current values go to non-opener frames, and GAME lines only to GAME frames.
					// When the frame's line_type matches, a GAME copy is added too.
					if (home_line.hasCurrent()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype, 
										Display_Type.DEFAULT, false, under_display, timestamp );
								if (book_linetype == sportFrame.line_type ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								}					
							}	
						} else {
							if ( !sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype, 
										Display_Type.DEFAULT, false, under_display, timestamp );
								if (book_linetype == sportFrame.line_type ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								}					
							}
						}			
					}
					// Opener routing matches the first pass: opener frames get the flag-false
					// pair, and the flag-true pair follows.
					if (home_line.hasOpener()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( book_linetype == sportFrame.line_type ) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, true, under_display, timestamp );
	
							}
						} else {
							// For a non-GAME opener, the GAME copies go only to frames showing
							// that type. The book_linetype cells below go to every frame, flag
							// false for opener frames and flag true for all.
							if (book_linetype == sportFrame.line_type) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), Line_Type.GAME,   
										Display_Type.DEFAULT, true, under_display, timestamp );
							}				
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype, 
										Display_Type.DEFAULT, false, under_display, timestamp );				
							} 
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,  
									Display_Type.DEFAULT, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,  
									Display_Type.DEFAULT, true, under_display, timestamp );				
						}
					}
				}
				break;
			case TOTALS_ONLY:
				// TOTALS_ONLY frames get the same over and under text as the first pass, now as
				// DEFAULT cells at the total's row and the row after. A side update draws nothing
				// here.
				if ( total_line != null ) {
					String over_display = total_line.getDefaultWithoutMoney() == null ? "" : total_line.getDefaultWithoutMoney() + total_line.getDefaultOver();
					String under_display = total_line.getDefaultWithoutMoney() == null ? "" : total_line.getDefaultWithoutMoney() + total_line.getDefaultUnder();
					long timestamp = total_line.getDate().getTime();
					// Current totals go to non-opener frames, limited to GAME frames for a GAME
					// total. When the frame shows the total's type, a GAME copy is added.
					if (total_line.hasCurrent()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,
										Display_Type.DEFAULT, false, under_display, timestamp );
							}	
						} else {
							if ( !sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,  
										Display_Type.DEFAULT, false, under_display, timestamp );
								if (book_linetype == sportFrame.line_type ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, Line_Type.GAME,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								}	
							}
						}			
					}
					// Opener totals: GAME totals reach only GAME frames. A non-GAME total gets
					// GAME copies only in matching frames and book_linetype cells in every frame.
					// In both cases opener frames first get the flag-false pair.
					if (total_line.hasOpener()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( book_linetype == sportFrame.line_type ) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,   
										Display_Type.DEFAULT, true, under_display, timestamp );
	
							}
						} else {
							if (book_linetype == sportFrame.line_type) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, Line_Type.GAME, 
											Display_Type.DEFAULT, false, under_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), Line_Type.GAME,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, Line_Type.GAME,  
										Display_Type.DEFAULT, true, under_display, timestamp );
							}				
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype,   
										Display_Type.DEFAULT, false, under_display, timestamp );				
							} 
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber(), book_linetype,   
									Display_Type.DEFAULT, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getRowNumber()+1, book_linetype, 
									Display_Type.DEFAULT, true, under_display, timestamp );				
						}
					}
				}
				break;
			case ML_RL_PL_GL:
				// ML_RL_PL_GL frames act only on side updates while bookFlipped is false. They get
				// SIDES_ONLY and MONEYLINES cells holding the default text without the sign. These
				// calls come after the first pass, which wrote the same display types for this
				// frame with the sign in front.
				if ( total_line == null && !bookFlipped) {
					String over_display = home_line.getDefaultText() == null ? "" : home_line.getDefaultText();
					String under_display = away_line.getDefaultText() == null ? "" : away_line.getDefaultText();
					long timestamp = home_line.getDate().getTime();
					// Unlike every other branch, this one has no opener or line_type test. Each
					// such frame gets the current values under book_linetype only, with the flag
					// false.
					if (home_line.hasCurrent()) {
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,
								Display_Type.SIDES_ONLY, false, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype, 
								Display_Type.SIDES_ONLY, false, under_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,
								Display_Type.MONEYLINES, false, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype, 
								Display_Type.MONEYLINES, false, under_display, timestamp );
					}
					// Opener values go to every such frame with the flag true, frames marked
					// opener included, and nothing is written in the flag-false slot from the
					// opener here.
					if (home_line.hasOpener()) {
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,
								Display_Type.SIDES_ONLY, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype,
								Display_Type.SIDES_ONLY, true, under_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getRowNumber(), book_linetype,
								Display_Type.MONEYLINES, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getRowNumber(), book_linetype, 
								Display_Type.MONEYLINES, true, under_display, timestamp );
					}
				}
			}
		}
	}
}

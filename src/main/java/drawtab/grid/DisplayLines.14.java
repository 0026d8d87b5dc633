/*
 * Redraws one sportsbook's line in every open sport frame when that line's current or opening
 * value changes. addBookLines first drops lines that have no sportsbook or no grid row. It then
 * decides whether a second-half line must be mirrored into game frames, and walks
 * Main.sportFrames, choosing the drawCell calls for each frame from its display type, opener flag
 * and line type. Current updates draw cells with the boolean argument false; opener updates draw
 * with it true, and opener frames also redraw their false cells. The event and bookFlipped fields
 * must be set before the call, since the branches read them.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;
import drawtab.SportFrame;
import drawtab.grid.GridRow.Field_Type;

import zentavan.Main;

public class DisplayLines {
	
	boolean dirty;
	/**
	 * When true, ML_RL_PL_GL frames take the reduced path, which draws only ML_RL_PL_GL and
	 * MONEYLINES cells and never DEFAULT ones.
	 */
	boolean bookFlipped;
	/**
	 * The event whose line is drawn; it must be non-null because usesDefaultDisplay, getSportType
	 * and hasHalfLines are called on it.
	 */
	Event event;

	/**
	 * Draws the cells one line needs in each frame; it returns nothing, and the cells are drawn
	 * through repeated drawCell calls that differ in line type, display type and the boolean flag.
	 */
	private void addBookLines(Sportsbook sportsbook, Event_Team_Line line, Line_Type type){
		
		// A null sportsbook returns before anything is drawn, since every drawCell call needs
		// sportsbook.getId().
		if (sportsbook == null) return;
		
		// A row key with no entry in the grid's row map has no row to draw into, so the line is
		// skipped; line itself must be non-null to get here.
		if (Main.gridModel.rowIndex.getRowMap().get(line.getRowKey()) == null) return;
		
		// second-half lines of these groups are also drawn in the game frames
		int fish_start = 0;
		// fish_start becomes 1 only when the line is SECOND_HALF, the secondHalfOnGame setting is
		// on, the event has no half lines, and the line's group id is in the tracker's groupIds.
		// For example, such a line in a tracked group makes a GAME frame draw it under
		// Line_Type.GAME.
		if(type == Line_Type.SECOND_HALF && Main.settings.secondHalfOnGame && !event.hasHalfLines()) {
			if(Main.belbeRa.groupIds.contains(line.getGroupId()))
				fish_start = 1;
		}

		// A null change type is passed on as an empty string, so drawCell never receives null
		// here.
		String change_type = line.getChangeType() == null ? "" : line.getChangeType();
		// The update time is passed as epoch milliseconds; getUpdateTime must return a non-null
		// date.
		long time = line.getUpdateTime().getTime();

		// The frame count is read once, so frames added while the loop runs are not visited; each
		// element is cast to SportFrame.
		int num_sport_frames = Main.sportFrames.size();
		for(int j = 0; j < num_sport_frames; j++){
			SportFrame sport_frame = (SportFrame) Main.sportFrames.get(j);
			// The six display types listed first share one branch, ML_RL_PL_GL has its own, and
			// any other display type draws nothing.
			switch(sport_frame.display_type){
				 case SIDES_ONLY:
				 case TOTALS_ONLY:
				 case DEFAULT:
                 case TEAM_TOTALS:
                 case AWAY_TEAM_TOTALS:
                 case HOME_TEAM_TOTALS:
					 // Current-value updates draw only into non-opener frames, always with the
					 // flag false.
					 if(line.isCurrentUpdated()) {
						 // A GAME line reaches only a non-opener frame whose line type is GAME. It
						 // gets a DEFAULT cell when the event uses the default display, otherwise
						 // an ML_RL_PL_GL cell, and always a MONEYLINES cell.
						 if(type == Line_Type.GAME) {
							 if(!sport_frame.opener && type == sport_frame.line_type) {
								 if (event.usesDefaultDisplay())
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, false, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);
							 }
						 } else if(fish_start == 1 && sport_frame.line_type == Line_Type.GAME) {
								// With fish_start set, a second-half line is drawn into a
								// non-opener GAME frame under Line_Type.GAME rather than under its
								// own type.
								if(!sport_frame.opener) {
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
								}
						 } else {
							 // Any other line reaches every non-opener frame under its own type. A
							 // frame whose line type matches also gets it under GAME: a
							 // SECOND_HALF line in a SECOND_HALF frame yields four cells, two
							 // SECOND_HALF and two GAME.
							 if(!sport_frame.opener) {
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);
								 
								 if(type == sport_frame.line_type) {
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
								 }
							 }
						 }
					 }
					 // Opener updates are checked separately, so one call can draw both current
					 // and opener cells when both flags are set.
					 if(line.isOpenerUpdated()){
						 if(type == Line_Type.GAME) {
							 // For a GAME line in a GAME frame, an opener frame first redraws its
							 // false cells, and then every such frame draws the true cells.
							 if(type == sport_frame.line_type) {
								 if(sport_frame.opener) {
									 if (event.usesDefaultDisplay())
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, false, change_type, time);
			                           else
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);
								 }
								 if (event.usesDefaultDisplay())
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, true, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, true, change_type, time);
							 }
						 } else if(fish_start == 1 && sport_frame.line_type == Line_Type.GAME) {
							 // In the fish_start case, every GAME frame draws the true cells under
							 // GAME; only opener frames also redraw the false cells.
							 if(sport_frame.opener)
							 {
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
							 }
							 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, change_type, time);
							 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, true, change_type, time);
						 } else {
							 // For other line types, opener frames redraw their false cells under
							 // the line's type, and then every frame, whatever its line type,
							 // draws true cells under that type.
							 if(sport_frame.opener)
							 {
								 if (event.usesDefaultDisplay())
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, false, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);
							 }
							 if (event.usesDefaultDisplay())
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, true, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
							 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, true, change_type, time);
	
							 // A frame whose line type matches the line also gets the same cells
							 // under Line_Type.GAME, false ones only if it is an opener, then true
							 // ones.
							 if(type == sport_frame.line_type) {
								 if(sport_frame.opener) {
									 if (event.usesDefaultDisplay())
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
			                           else
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
								 }
								 if (event.usesDefaultDisplay())
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.DEFAULT, true, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, true, change_type, time);
							 }
						 }
					 }
					 break;
				 case ML_RL_PL_GL:
					 // The full path runs only when the book is not flipped and the event's sport
					 // type is not 5; otherwise the reduced path below is taken.
					 if(!bookFlipped && event.getSportType() != 5) {
						 if(line.isCurrentUpdated()){
							 if(type == Line_Type.GAME) {
								 if(!sport_frame.opener && type == sport_frame.line_type) {
									 // Unlike the shared branch, all three display types (DEFAULT,
									 // ML_RL_PL_GL and MONEYLINES) are drawn whatever
									 // usesDefaultDisplay returns.
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, false, change_type, time);

									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);
								 }
							 } else if(fish_start == 1 && sport_frame.line_type == Line_Type.GAME) {
									// With fish_start set, a non-opener GAME frame receives the
									// second-half line as all three GAME cells.
									if(!sport_frame.opener) {
												drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
												drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
												drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
										}
							 } else {
					               // Other line types go to every non-opener frame under their own
					               // type, and also under GAME when the frame's line type matches.
					               if(!sport_frame.opener) {
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
					                    drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);
					                    
					                    if(type == sport_frame.line_type) {
					                    	drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
											drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
											drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
					                    }
								}
							}
						}
						// Opener updates mirror the current-update branches but add the true cells
						// after any false ones.
						if(line.isOpenerUpdated()){
							if(type == Line_Type.GAME){ 
								if(type == sport_frame.line_type) {
									// For a GAME line in a GAME frame, only an opener frame
									// redraws the false cells, while every such frame draws the
									// true cells.
									if(sport_frame.opener) {
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);
									}
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, true, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, true, change_type, time);
								}
							} else if(fish_start == 1 && sport_frame.line_type == Line_Type.GAME) {
								// In this fish_start case, every GAME frame draws both the false
								// and the true cells under GAME, whether or not it is an opener.
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);

								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.DEFAULT, true, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, true, change_type, time);
							} else { 
								// An opener frame redraws the false cells under the line's type,
								// and also under GAME when the frame's line type matches.
								if(sport_frame.opener) {
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, false, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);

									if(type == sport_frame.line_type) {
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
									}
								}
								// A matching frame draws the true cells under GAME before the true
								// cells under the line's own type.
								if(type == sport_frame.line_type) {
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.DEFAULT, true, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), Line_Type.GAME, Display_Type.MONEYLINES, true, change_type, time);
								}

								// Every frame reaching this branch draws the true cells under the
								// line's own type, whatever the frame's line type.
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.DEFAULT, true, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, true, change_type, time);
	
							}
						}
					} else {
			             // In the reduced path, current updates draw only GAME lines, only into
			             // non-opener GAME frames, and with no DEFAULT cell.
			             if(line.isCurrentUpdated() && type == Line_Type.GAME) {
			                     if(!sport_frame.opener && type == sport_frame.line_type) {
			                         drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
			                         drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);
			                     }
			             }
			             // Reduced opener updates draw any line type under that type only, never
			             // redirected to GAME and ignoring fish_start; opener frames also redraw
			             // the false cells first.
			             if(line.isOpenerUpdated()){
			                         if(sport_frame.opener) {
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, false, change_type, time);
			                         }

			                         drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
			                         drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getRowKey(), type, Display_Type.MONEYLINES, true, change_type, time);

			             }
					}
					 break;
				 // Frames with any other display type receive no cells for this line.
				 default:
					 break;
			}
		}
	}
}

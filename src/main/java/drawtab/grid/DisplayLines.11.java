/*
 * Writes a sportsbook's line or prop text into the grid cells of each sport frame in
 * Main.sportFrames. Both row methods first check that the line id has a row in
 * Main.gridModel.lineIndex, then build cell strings from the line's preformatted pieces and loop
 * over the frames, making one drawCell call per cell variant. Update-flagged lines are redrawn
 * only in non-opener frames, while first-time lines also reach opener frames; a line carrying both
 * flags is drawn by both passes. The event field must be set before addLineRows evaluates
 * half-time lines.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Sportsbook;
import drawtab.SportFrame;
import zentavan.Main;
import zentavan.TotalDisplay;
import settings.Settings;

/**
 * Grid cell writer for one event; the same instance serves every frame, so the drawing decisions
 * are made per frame inside the loops.
 */
public class DisplayLines{


	boolean dirty;
	/**
	 * Event that owns the lines being drawn; addLineRows reads it only when the line is a
	 * second-half line and displayHalfTimeLines is on, so it must be assigned before such calls.
	 */
	Event event;

	/**
	 * Draws one event line for every frame, with the home side at row id getLineId() and the away
	 * side at getLineId()+1, as TOTALS_ONLY cells and then DEFAULT cells. Returns without drawing
	 * on a null line or sportsbook. The showMoney argument is not read here; money text depends on
	 * Settings.showMoney instead.
	 */
	void addLineRows(Sportsbook sportsbook,Event_Line evLine,int opposite_line_id,Line_Type line_type,TotalDisplay showMoney) {
	
		if (evLine==null ||sportsbook == null)
			return;

		// Only a null result matters: a line with no grid row is skipped for every frame, and the
		// row number itself is not used further.
		Integer num = (Integer)Main.gridModel.lineIndex.getRowMap().get(evLine.getLineId());

		if (num==null)
			return;

		// tracked half-time lines of an event not in play are also drawn into game frames
		boolean shouldBlink=(line_type == Line_Type.SECOND_HALF)
				&& (Main.settings.displayHalfTimeLines == true)
				&& ((event.isInGame() == false)
				&& (Main.belbeRa.lineIds.contains(evLine.getLineId())));
		// Frames are visited by index in list order, and each frame gets its own draw string
		// because that string depends on the frame's display type.
		int amount_frames =Main.sportFrames.size();
		for(int frame_id = 0;frame_id<amount_frames;frame_id++) {
			SportFrame f = Main.sportFrames.get(frame_id);

			// DEFAULT frames show the line's full default text. Other frames show the price part
			// plus one money side, chosen by opposite_line_id, for example 0 picks getDefaultOver
			// and 2 picks getDefaultUnder, and only when Settings.showMoney is set. A null part
			// becomes an empty string.
			String draw = (f.display_type == Display_Type.DEFAULT) ?
					(evLine.getDefaultDisplay() == null ? "" :evLine.getDefaultDisplay() )
					:
					((evLine.getDefaultWithoutMoney() == null) ? ""
							: (evLine.getDefaultWithoutMoney()) + (Settings.showMoney ? (opposite_line_id == 0 ? evLine.getDefaultOver():
							evLine.getDefaultUnder()) : "") 
					);

			// home and away always carry the over and under money respectively, regardless of
			// Settings.showMoney, and feed the two-row TOTALS_ONLY cells.
			String home = evLine.getDefaultWithoutMoney() == null ? "" : evLine.getDefaultWithoutMoney()+ evLine.getDefaultOver();
			String away = evLine.getDefaultWithoutMoney() == null ? "" : evLine.getDefaultWithoutMoney()+ evLine.getDefaultUnder();

			long epoch =evLine.getDate().getTime();


			// Update pass, skipped for opener frames; every draw here passes false as the boolean
			// argument.
			if (evLine.isUpdate()==true &&  (f.opener == false)){
				// A full-game line only touches frames whose own line type is GAME, and frames of
				// other types keep their cells.
				if (line_type==Line_Type.GAME)
				{
					if (line_type == f.line_type)
					{

						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.TOTALS_ONLY, false,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.TOTALS_ONLY, false,away, epoch);

						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.DEFAULT, false,away, epoch);
						}
						else if (f.display_type==Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, false,draw, epoch);
						}	
					}	
				}

				else if (shouldBlink == true && f.line_type == Line_Type.GAME)
				{		
					// Tracked half-time lines of a not-in-play event are mirrored into GAME frames
					// under Line_Type.GAME instead of their own type.
					drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.TOTALS_ONLY, false,home, epoch);
					drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, false,away, epoch);
					if (f.display_type==Display_Type.TOTALS_ONLY)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, false,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.DEFAULT, false,away, epoch);
					}
					else if (f.display_type==Display_Type.DEFAULT)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, false,draw, epoch);
					}	
				}
				else 
				{

					// Remaining line types are drawn under their own type in every non-opener
					// frame, whatever the frame's line type. A DEFAULT frame gets one draw cell at
					// the home row, and a TOTALS_ONLY frame gets both home and away rows.
					drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.TOTALS_ONLY, false,home, epoch);
					drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.TOTALS_ONLY, false,away, epoch);

					if (f.display_type == Display_Type.TOTALS_ONLY)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, false,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.DEFAULT, false,away, epoch);

					}else if (f.display_type==Display_Type.DEFAULT)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, false,draw, epoch);
					}

					// When the frame's type matches the line's type, the same cells are written
					// again under Line_Type.GAME, so a matching frame ends up with both copies.
					if (line_type == f.line_type)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.TOTALS_ONLY, false,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, false,away, epoch);

						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.DEFAULT, false,away, epoch);
						}
						else if (f.display_type==Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, false,draw, epoch);
						}	
					}
				}
			}



			// First-time pass; it runs independently of the update pass above, so a line that is
			// both new and updated is drawn twice in a non-opener frame.
			if (evLine.isFirstTime()==true){

				if (line_type==Line_Type.GAME)
				{
					if (line_type == f.line_type)
					{	
						// Opener frames first get the false-flag variant, and then, like every
						// other matching frame, the true-flag variant below.
						if (f.opener)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.TOTALS_ONLY, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.TOTALS_ONLY, false,away, epoch);
							if (f.display_type==Display_Type.TOTALS_ONLY)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, false,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.DEFAULT, false,away, epoch);
							}
							else if (f.display_type==Display_Type.DEFAULT)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, false,draw, epoch);
							}
						}	

						// This true-flag variant is written for every GAME frame, opener or not.
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.TOTALS_ONLY, true,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.TOTALS_ONLY,true, away, epoch);
						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, true,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.DEFAULT,true, away, epoch);
						}
						else if (f.display_type==Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, true,draw, epoch);
						}
					}

				}
				else 
					if (shouldBlink == true && f.line_type == Line_Type.GAME)
					{		
						// The same opener-then-true order as the GAME case, with the half-time
						// line drawn under Line_Type.GAME.
						if (f.opener)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.TOTALS_ONLY, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY,false, away, epoch);
							if (f.display_type==Display_Type.TOTALS_ONLY)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, false,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.DEFAULT,false, away, epoch);
							}
							else if (f.display_type==Display_Type.DEFAULT)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, false,draw, epoch);
							}
						}	

						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.TOTALS_ONLY, true,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, true, away, epoch);
						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, true,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.DEFAULT,true, away, epoch);
						}
						else if (f.display_type==Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, true,draw, epoch);
						}	
					}
					else 
					{
						// The opener-only false-flag cells under the line's own type come first,
						// before any GAME-type copies.
						if (f.opener)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.TOTALS_ONLY, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.TOTALS_ONLY, false,away, epoch);

							if (f.display_type==Display_Type.TOTALS_ONLY)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, false,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.DEFAULT, false,away, epoch);

							}
							else if (f.display_type==Display_Type.DEFAULT)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, false,draw, epoch);
							}
						}

						// For a frame of the same type, GAME-type cells are added in both
						// variants, false for openers and then true for all frames.
						if (line_type == f.line_type)
						{
							if (f.opener)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.TOTALS_ONLY, false,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, false,away, epoch);

								if (f.display_type==Display_Type.TOTALS_ONLY)
								{
									drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, false,home, epoch);
									drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.DEFAULT, false,away, epoch);

								}
								else if (f.display_type==Display_Type.DEFAULT)
								{
									drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, false,draw, epoch);
								}	
							}
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.TOTALS_ONLY, true,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, true, away, epoch);

							if (f.display_type==Display_Type.TOTALS_ONLY)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, true,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, Line_Type.GAME,Display_Type.DEFAULT,true, away, epoch);
							}
							else if (f.display_type==Display_Type.DEFAULT)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), Line_Type.GAME,Display_Type.DEFAULT, true,draw, epoch);
							}	

						}

						// Last, the true-flag cells under the line's own type are drawn for every
						// frame reaching this branch, matching type or not.
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.TOTALS_ONLY, true,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.TOTALS_ONLY, true,away, epoch);

						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, true,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId()+1, line_type,Display_Type.DEFAULT, true,away, epoch);

						}
						else if(f.display_type == Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getLineId(), line_type,Display_Type.DEFAULT, true,draw, epoch);
						}

					}
			}
		}

		return;

	}





	/**
	 * Converts the boolean money switch into a TotalDisplay and delegates. The parameter named
	 * DEFAULT is the display type used to select frames, not necessarily Display_Type.DEFAULT.
	 */
	void addPropRows(Display_Type DEFAULT, Sportsbook sportsbook, Prop_Event_Line prop_away, int opposite_line_id, Line_Type prop, boolean showMoney) {
		TotalDisplay def = showMoney?(TotalDisplay.SHOW_MONEY):(TotalDisplay.DONT_SHOW_MONEY);
		addPropRowsWithDisplay(DEFAULT,sportsbook,prop_away,opposite_line_id, prop,def);

	}

	/**
	 * Draws one side of a prop line into every frame whose display type equals display_type. The
	 * side's row id is getLineId() plus opposite_line_id, so a prop at 700 with offset 1 lands on
	 * row 701. The showMoney argument is not read here.
	 */
	void addPropRowsWithDisplay(Display_Type display_type, Sportsbook sportsbook, Prop_Event_Line prop_away, int opposite_line_id, Line_Type prop, TotalDisplay showMoney) {

		if (prop_away==null || sportsbook == null){
			return;
		}

		// As in addLineRows, a prop with no grid row is skipped entirely; the row number itself is
		// not used.
		Integer num = (Integer)Main.gridModel.lineIndex.getRowMap().get(prop_away.getLineId());
		if (num==null)
			return;


		// Built once before the loop from the caller's display_type rather than each frame's. With
		// offset 0 the over money is appended, otherwise the under money, and money is added only
		// when Settings.showMoney is set.
		String draw = (display_type == Display_Type.DEFAULT) ?
				(prop_away.getDef() == null ? "" :prop_away.getDef() )
				:
				((prop_away.getWithoutMoney() == null) ? ""
						: (prop_away.getWithoutMoney()) + (Settings.showMoney ? (opposite_line_id == 0 ? prop_away.getOver():
						prop_away.getUnder()) : "") 
				);

		long les =prop_away.getDate().getTime();

		int amount_frames =Main.sportFrames.size();
		for(int frame_id = 0;frame_id<amount_frames ;frame_id ++) {
			SportFrame f = Main.sportFrames.get(frame_id );

			// The cell is always written as Display_Type.DEFAULT, even when the selected frames
			// are TOTALS_ONLY, and the update draw passes false.
			if (prop_away.isUpdate()==true && display_type== f.display_type){
				drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), prop_away.getLineId()+opposite_line_id, prop,Display_Type.DEFAULT, false,draw, les);	
			}
			// The first-time draw passes true and is not excluded for opener frames, so a prop
			// flagged both ways is drawn in both variants.
			if (prop_away.isFirstTime()==true && display_type== f.display_type){
				drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), prop_away.getLineId()+opposite_line_id, prop,Display_Type.DEFAULT, true,draw, les);	
			}
		}
		return;

	}

}

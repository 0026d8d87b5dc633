/*
 * Applies incoming line updates for totals, prop lines and team sides to the grid model. Each
 * update method first resolves the event or prop and the sportsbook, and looks up the previously
 * stored version of the line. It stops early when nothing visible changed. Otherwise it records
 * the change in the changes frame and changes tracker, stores the new line with put, draws it and
 * runs the alert checks. The fields event, league, rowType, bookFlipped and dirty are shared state
 * that is overwritten on each call, so updates on one instance must not interleave.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Sportsbook;

import app.alerts.KeyMoveAlert;
import drawtab.SportFrame;

import zentavan.AlertChecker;
import zentavan.Globals;
import zentavan.Main;
import zentavan.OddsLineView;

public class DisplayLines {
	
	/**
	 * Set at the start of every update call from the events map. updateEventLine and
	 * updateTeamLines return when it is null; updatePropLine stores whatever the lookup gives.
	 */
	Event event;
	
	/**
	 * True when the league is flipped or the book lists the event's league among its flipped
	 * leagues. Only updateTeamLines sets it, so other calls see the value left by the last team
	 * update.
	 */
	boolean bookFlipped;
	/**
	 * True when the league or the event is series priced; in updateTeamLines it selects the series
	 * branch ahead of the flipped branch.
	 */
	boolean dirty;
	
	/**
	 * Taken from the league. A value of 3 makes the middle check compare moneyline money instead
	 * of spread points.
	 */
	int rowType;
	
	/**
	 * Looked up in updateTeamLines and dereferenced without a check, so the leagues map must
	 * contain every team event's league.
	 */
	League league;
	
	/**
	 * Handles one line keyed directly by event number and tracks it as a total: TOTALS_ONLY views,
	 * checkTotal and checkTotalMove. Only new or deleted lines that differ from their stored
	 * version reach the model.
	 */
	public void updateEventLine(boolean showAlerts, Event_Line line) {
		
		event = Main.gridModel.data.events().get(line.getNumber());
		
		if (event == null)
			return;
		
		if (event.getNumber() >= 24509 && event.getNumber() <= 24512)
			System.out.println("debug");
		
		OddsLineView display = null;
		
		Line_Type lineType = line.getLineType();
		
		int bookNumber = line.getBookNumber();
		
		// A line from a book that is not in the sportsbooks map is dropped before anything is
		// stored or recorded.
		Sportsbook book = Main.gridModel.data.sportsbooks().get(bookNumber);
		
		if (book == null)
			return;
		
		// The old version is looked up before put stores the new line, so the comparison and the
		// change record see the prior values. New lines are matched with find and deleted lines
		// with findDeleted; a line that is neither returns here unstored.
		Event_Line oldLine;
		
		if (line.isNew())
			oldLine = (Event_Line) Main.gridModel.data.lines().find(line.getBookNumber(), line.getNumber(), line.getLineType(), true, false, false, false);
		else
			if (line.isDeleted())
				oldLine = (Event_Line) Main.gridModel.data.lines().findDeleted(line.getBookNumber(), line.getNumber(), line.getLineType(), true, false, false, false);
			else
				return;

		// Example: the old line is 47.5 at -110/-110 and the new one is the same, so the method
		// returns, nothing is stored and no change is recorded. A move to -115 on either money
		// continues. When there is no old line, the update always proceeds.
		if (oldLine != null)
			if (line.getPoints() == oldLine.getPoints())
				if (line.getOverMoney() == oldLine.getOverMoney())
					if (line.getUnderMoney() == oldLine.getUnderMoney())
						// if the old line is equal to the new line, no visual update is needed
						return;
		
		boolean totalMoved = false;
		int eventNumber = 0;
		
		boolean isNew = line.isNew();
		boolean deleted = line.isDeleted();
		
		// Because the else branch above returns for lines that are neither new nor deleted, this
		// block always runs once reached. So totalMoved is true and eventNumber is set before
		// checkTotalMove.
		if (isNew || deleted) {
			// The changes frame is optional here; when it is absent, display stays null and is
			// passed that way to checkTotalMove.
			if (Main.changesFrame != null)
				display = Main.changesFrame.addChange(line, oldLine);
			
			eventNumber = event.getNumber();
			
			// highlight the change in the changes panel
			if (isNew && showAlerts) 
				SportFrame.instance.line_changes_panel.highlight(eventNumber, lineType, false, false, bookNumber);
			
			// update changes tree
			Main.belbeRa.update(eventNumber, bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, line);
			// Recorded under both DEFAULT and TOTALS_ONLY so the change shows in either changes
			// view.
			Main.belbeRa.update(eventNumber, bookNumber, lineType, Display_Type.TOTALS_ONLY, isNew, deleted, line);
			
			totalMoved = true;
			
			// check for middle alerts
			if (Main.settings.alertBooks.contains(bookNumber))
				AlertChecker.checkTotal(eventNumber, lineType, bookNumber, line.getPoints());
		}
		
		// The event is attached before put, so the stored line carries its event.
		line.setEvent(event);
		
		Main.gridModel.data.lines().put(line);
		
		// Drawing happens after put and before the alert checks; oldLine may be null when no prior
		// version was found.
		publishEventLine(book, line, lineType);
		
		KeyMoveAlert.checkTotalMove(totalMoved, lineType, event, line, oldLine, eventNumber, display);
		
		checkTotalAlert(line);
		
	}
	
	// this is called for a prop line update
	public void updatePropLine(boolean showAlerts, Prop_Event_Line line) {
		
		// For prop lines, getNumber is the prop number. The prop gives the event number, and
		// unlike updateEventLine only the prop and the book must resolve.
		Prop prop = Main.gridModel.data.props().get(line.getNumber());
		
		if (prop == null)
			return;
			
		event = Main.gridModel.data.events().get(prop.getEventNumber());
		
		Line_Type lineType = line.getLineType();
		
		int bookNumber = line.getBookNumber();
		
		Sportsbook book = Main.gridModel.data.sportsbooks().get(bookNumber);
		
		if (book == null)
			return;
		
		Prop_Event_Line oldLine;
		
		// Same lookup as in updateEventLine, except that the trailing flag is true for prop lines.
		if (line.isNew())
			oldLine = (Prop_Event_Line) Main.gridModel.data.lines().find(line.getBookNumber(), line.getNumber(), line.getLineType(), true, false, false, true);
		else
			if (line.isDeleted())
				oldLine = (Prop_Event_Line) Main.gridModel.data.lines().findDeleted(line.getBookNumber(), line.getNumber(), line.getLineType(), true, false, false, true);
			else
				return;

		// Identical points and both monies mean no visible change, so the line is neither stored
		// nor recorded.
		if (oldLine != null)
			if (line.getPoints() == oldLine.getPoints())
				if (line.getOverMoney() == oldLine.getOverMoney())
					if (line.getUnderMoney() == oldLine.getUnderMoney())
						// if the old line is equal to the new line, no visual update is needed
						return;
		
		boolean isNew = line.isNew();
		boolean deleted = line.isDeleted();
		
		// No panel highlight or key move check is made for props; only the change record, the
		// tracker and the total middle check run.
		if (isNew || deleted) {
			Main.changesFrame.addChange(line, oldLine);
			
			// The tracker and checkTotal are keyed by the prop number here, not by the event
			// number.
			int eventNumber = prop.getNumber();
			
			// update changes tree
			Main.belbeRa.update(eventNumber, bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, line);
			Main.belbeRa.update(eventNumber, bookNumber, lineType, Display_Type.TOTALS_ONLY, isNew, deleted, line);
			
			// check for middle alerts
			if (Main.settings.alertBooks.contains(bookNumber))
				AlertChecker.checkTotal(eventNumber, lineType, bookNumber, line.getPoints());
		}
		
		// The prop is attached before put, and the line is drawn with 0 as the third argument.
		line.setProp(prop);
		
		Main.gridModel.data.lines().put(line);
		
		addPropEventLine(book, line, 0, lineType);
	}
	
	/**
	 * Processes team lines two at a time, with side A at the even index and side B at the odd
	 * index. A single line is first paired with its stored partner. For each pair the method links
	 * the sides, records changes, stores both, draws them according to sport, series pricing or
	 * flipping, then runs the key move and middle alerts.
	 */
	public void updateTeamLines(boolean showAlerts, int lineCount, Event_Team_Line[] teamLines) {
		
		// These flags choose which per-side team total views get updated. A single line touches
		// only its own side, while a full array touches both.
		boolean awayTeamTotals = false;
		boolean homeTeamTotals = false;
		
		Event_Team_Line[] twoLines;
		
		// a single line: look up the other side
		if (lineCount == 1) {
			
			// Example: an away line for event 1001 has number 1001, so its partner is looked up as
			// 1002. If that is missing, lineCount drops back to 1 and twoLines[1] stays null.
			lineCount = 2;
			
			twoLines = new Event_Team_Line[2];
			
			if (teamLines[0].getNumber() == teamLines[0].getEventNumber()) {
				awayTeamTotals = true;
				twoLines[0] = teamLines[0];
				twoLines[1] = (Event_Team_Line) Main.gridModel.data.lines().find(teamLines[0].getBookNumber(), teamLines[0].getEventNumber() + 1, teamLines[0].getLineType(), false, teamLines[0].isML(), teamLines[0].isTeamTotal(), false);
				if (twoLines[1] == null)
					lineCount = 1;
			}
			else {
				// A home line, numbered event+1, has its stored away partner looked up by event
				// number. If none is found, the received line goes into slot 0 alone.
				homeTeamTotals = true;
				twoLines[0] = (Event_Team_Line) Main.gridModel.data.lines().find(teamLines[0].getBookNumber(), teamLines[0].getEventNumber(), teamLines[0].getLineType(), false, teamLines[0].isML(), teamLines[0].isTeamTotal(), false);
				if (twoLines[0] == null) {
					lineCount = 1;
					twoLines[0] = teamLines[0];
				}
				else
					twoLines[1] = teamLines[0];
			}
		}
		else {
			// The caller's array is used as is and read in pairs, so it must hold matching sides
			// at even and odd indexes.
			twoLines = teamLines;
			awayTeamTotals = true;
			homeTeamTotals = true;
		}
		
		boolean totalMoved = false;
		
		// The event comes from the first line only, and prop events are not handled here.
		event = Main.gridModel.data.events().get(twoLines[0].getEventNumber());
		
		if (event == null)
			return;
		
		if (event.isForProp())
			return;
		
		int eventNumber = event.getNumber();

		int bookNumber = twoLines[0].getBookNumber();
		
		Sportsbook book = Main.gridModel.data.sportsbooks().get(bookNumber);
		
		if (book == null)
			return;
		
		league = Main.gridModel.data.leagues().get(event.getLeagueId());
		
		rowType = league.getRowType();
		// Flipping can come from the league for every book, or from a single book's own list of
		// flipped leagues.
		bookFlipped = league.isFlipped() || book.getFlippedLeagues().contains(event.getLeagueId());
		dirty = league.isSeriesPrice() || event.isSeriesPrice();
		
		Line_Type lineType = twoLines[0].getLineType();
		
		Event_Team_Line oldSideB = null, oldSideA, oldLine, oldLine2;
		Event_Team team;

		boolean isML, isTeamTotal, isNew, deleted;
		
		// With lineCount 1 the loop runs once with num 0, and twoLines[1] is null throughout.
		for (int num=0; num<lineCount; num+=2) {
			
			// Each side gets a reference to the other before either is stored.
			if (twoLines[num+1] != null) {
				twoLines[num].other_side = twoLines[num+1];
				twoLines[num+1].other_side = twoLines[num];
			}
			
			isML = twoLines[num].isML();
			isNew = twoLines[num].isNew();
			deleted = twoLines[num].isDeleted();
			isTeamTotal = twoLines[num].isTeamTotal();
			
			// This inverted isML feeds only the panel highlight below. Every later branch reads
			// twoLines[num].isML() directly.
			if (bookFlipped || dirty)
				isML = !isML;
			
			if (isNew || deleted) {
				
				// highlight the change in the changes panel
				if (isNew && showAlerts) 
					SportFrame.instance.line_changes_panel.highlight(eventNumber, lineType, isML, isTeamTotal, bookNumber);
				
				// Only non-team-total lines mark totalMoved, which is then passed to the side key
				// move checks.
				if (twoLines[num].isTeamTotal() == false)
					totalMoved = true;
			}
			
			// check for middle alerts
			if (lineCount >= num + 2) {
				// The middle check needs both sides and skips team totals. Example: with no flip,
				// rowType not 3 and spreads at -3.5/+3.5, the points are compared. With flipping
				// or rowType 3, two moneylines at -150/+130 compare their money.
				if (twoLines[num] != null && twoLines[num+1] != null) {
					if (twoLines[num].isTeamTotal() == false) {
						if (Main.settings.alertBooks.contains(bookNumber)) {
							
							// points for spreads, money for moneylines
							if (!bookFlipped && (rowType != 3) && !twoLines[num].isML() && !twoLines[num+1].isML())
								AlertChecker.checkSides(eventNumber, lineType, bookNumber, twoLines[num].getPoints(), twoLines[num+1].getPoints());
							else
								if ((bookFlipped || (rowType == 3)) && twoLines[num].isML() && twoLines[num+1].isML())
									AlertChecker.checkSides(eventNumber, lineType, bookNumber, twoLines[num].getMoney(), twoLines[num+1].getMoney());
						}
					}
				}
			}
			
			OddsLineView display = null;
			
			// The old version is fetched before put at the next step; deleted lines use
			// findDeleted.
			if (!twoLines[num].isDeleted())
				oldLine = (Event_Team_Line) Main.gridModel.data.lines().find(twoLines[num].getBookNumber(), twoLines[num].getNumber(), twoLines[num].getLineType(), false, twoLines[num].isML(), twoLines[num].isTeamTotal(), false);
			else
				oldLine = (Event_Team_Line) Main.gridModel.data.lines().findDeleted(twoLines[num].getBookNumber(), twoLines[num].getNumber(), twoLines[num].getLineType(), false, twoLines[num].isML(), twoLines[num].isTeamTotal(), false);
			
			// oldSideA and oldSideB keep the prior versions for the key move checks at the end of
			// the loop.
			oldSideA = oldLine;
			
			// The team is looked up by the line number and attached before put.
			team = Main.gridModel.data.teams().get(twoLines[num].getNumber());
			twoLines[num].setTeam(team);
			Main.gridModel.data.lines().put(twoLines[num]);
			
			// Side B goes through the same lookup, team attachment and put when it is present.
			if (twoLines[num+1] != null) {
				
				if (!twoLines[num+1].isDeleted())
					oldLine2 = (Event_Team_Line) Main.gridModel.data.lines().find(twoLines[num+1].getBookNumber(), twoLines[num+1].getNumber(), twoLines[num+1].getLineType(), false, twoLines[num+1].isML(), twoLines[num+1].isTeamTotal(), false);
				else
					oldLine2 = (Event_Team_Line) Main.gridModel.data.lines().findDeleted(twoLines[num+1].getBookNumber(), twoLines[num+1].getNumber(), twoLines[num+1].getLineType(), false, twoLines[num+1].isML(), twoLines[num+1].isTeamTotal(), false);
				
				oldSideB = oldLine2;
				
				team = Main.gridModel.data.teams().get(twoLines[num+1].getNumber());
				twoLines[num+1].setTeam(team);
				Main.gridModel.data.lines().put(twoLines[num+1]);
			}
			else
				oldLine2 = null;
			
			// Linked lines skip all view-specific handling: no tracker update is made and display
			// stays null.
			if (twoLines[num].getLinkedLine() != null) {
				addTeamLines(book, twoLines[num], lineType);
				if (twoLines[num+1] != null)
					addTeamLines(book, twoLines[num+1], lineType);
			}
			else {
				// The team total decision is taken from side A only.
				if (isTeamTotal) {

					// update changes tree
					Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.TEAM_TOTALS, isNew, deleted, twoLines[num]);
					
					if (awayTeamTotals) {
						
						// update changes tree, a deleted line is added again as not deleted
						Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.AWAY_TEAM_TOTALS, isNew, deleted, twoLines[num]);
						if (deleted)
							Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.AWAY_TEAM_TOTALS, isNew, false, twoLines[num]);
					}
					
					if (twoLines[num+1] != null) {
						
						if (homeTeamTotals) {
									
							// update changes tree, a deleted line is added again as not deleted
							Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.HOME_TEAM_TOTALS, isNew, deleted, twoLines[num]);
							if (deleted)
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.HOME_TEAM_TOTALS, isNew, false, twoLines[num]);
						}

						// Both sides are drawn only when a partner exists. A lone team total is
						// recorded in the tracker but not drawn.
						drawLine(book, twoLines[num].getNumber(), twoLines[num].getDate().getTime(), twoLines[num].isNew(), 
								twoLines[num].isDeleted(), lineType, twoLines[num].getDefaultText(), 
								twoLines[num].getWithMoney(), twoLines[num].getWithoutMoney());
						
						drawLine(book, twoLines[num+1].getNumber(), twoLines[num+1].getDate().getTime(), 
								twoLines[num+1].isNew(), twoLines[num+1].isDeleted(), lineType, 
								twoLines[num+1].getDefaultText(), twoLines[num+1].getWithMoney(), 
								twoLines[num+1].getWithoutMoney());
						
						display = Main.changesFrame.addChange(twoLines[num], oldLine2);
					}
				}
				else {
					// Sport id 5 takes its own branch, which is keyed by participant numbers
					// rather than by a pair ordering.
					if (event.getSportId() == 5) {
						if (twoLines[num].isML()) {

							// update changes tree
							Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, twoLines[num]);
							Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, deleted, twoLines[num]);
							Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, deleted, twoLines[num]);
							if (deleted) {
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, false, twoLines[num]);
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, false, twoLines[num]);
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, false, twoLines[num]);
							}
							// When side A is numbered as the event, it is drawn along with side B
							// and, on the first pair only when lineCount exceeds 2, the line at
							// index 2.
							if (twoLines[num].getNumber() == twoLines[num].getEventNumber()) {
								addTeamLine(book, twoLines[num], lineType);
								display = Main.changesFrame.addChange(twoLines[num], oldSideA);
								if (twoLines[num+1] != null) {
									addTeamLine(book, twoLines[num+1], lineType);
									Main.changesFrame.addChange(twoLines[num+1], oldLine2);
									display = Main.changesFrame.addChange(twoLines[num+1], oldSideB);
								}
								if ((lineCount > 2) && (num == 0)) {
									if (twoLines[num + 2] != null) {
										addTeamLine(book, twoLines[num + 2], lineType);
										display = Main.changesFrame.addChange(twoLines[num + 2], oldLine2);
									}
								}
							}
							else
								if (twoLines[num].getNumber() == (twoLines[num].getEventNumber() + 2)) {
									// A line numbered eventNumber+2 is drawn on its own.
									addTeamLine(book, twoLines[num], lineType);
									display = Main.changesFrame.addChange(twoLines[num], oldLine2);
								}
						}
						else {
							// update changes tree
							Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, deleted, twoLines[num]);
							Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, deleted, twoLines[num]);
							if (deleted) {
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, false, twoLines[num]);
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, false, twoLines[num]);
							}
							// Non-moneyline sides for this sport go through updateBookLine without
							// signs.
							updateBookLine(book, twoLines[num], lineType, true, Globals.SHOW_SIGN.NO);
							display = Main.changesFrame.addChange(twoLines[num], oldLine);
							if (twoLines[num+1] != null) {
								updateBookLine(book, twoLines[num+1], lineType, true, Globals.SHOW_SIGN.NO);
								Main.changesFrame.addChange(twoLines[num+1], oldLine2);
								// The side with lower points, or equal points and lower money,
								// goes first. Example: -1.5 against +1.5 puts side A first; at 0
								// and 0, money of -120 against +105 also puts side A first.
								if ((twoLines[num].getPoints() < twoLines[num+1].getPoints()) || (
										(twoLines[num].getPoints() == twoLines[num+1].getPoints()) &&
										(twoLines[num].getMoney() < twoLines[num+1].getMoney()))) {
									display = new OddsLineView(twoLines[num], oldLine, twoLines[num+1], oldLine2, false);
								}
								else
									display = new OddsLineView(twoLines[num+1], oldLine2, twoLines[num], oldLine, false);
							}
						}
					}
					else
						if (dirty) {
							// The series-priced branch is checked before flipping, so a
							// series-priced flipped league draws as series.
							if (twoLines[num].isML()) {

								// update changes tree
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, twoLines[num]);
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, deleted, twoLines[num]);
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, deleted, twoLines[num]);
								if (deleted) {
									Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, false, twoLines[num]);
									Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, false, twoLines[num]);
									Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, false, twoLines[num]);
								}
								addTeamLine(book, twoLines[num], lineType);
								display = Main.changesFrame.addChange(twoLines[num], oldLine);
								if (twoLines[num+1] != null) {
									addTeamLine(book, twoLines[num+1], lineType);
									Main.changesFrame.addChange(twoLines[num+1], oldLine2);
									// The lower money goes first. Example: -150 against +130 keeps
									// side A first, while +130 against -150 swaps the sides.
									if (twoLines[num].getMoney() < twoLines[num+1].getMoney())
										display = new OddsLineView(twoLines[num], oldLine, twoLines[num+1], oldLine2, false);
									else
										display = new OddsLineView(twoLines[num+1], oldLine2, twoLines[num], oldLine, false);
								}
							}
							else {
								// update changes tree
								Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, deleted, twoLines[num]);
								if (deleted) {
									Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, false, twoLines[num]);
								}
								// Series non-moneyline sides are recorded only under ML_RL_PL_GL
								// and are drawn without signs.
								addSportsbookLines(book, twoLines[num], lineType, true, Globals.SHOW_SIGN.NO);
								display = Main.changesFrame.addChange(twoLines[num], oldLine);
								if (twoLines[num+1] != null) {
									addSportsbookLines(book, twoLines[num+1], lineType, true, Globals.SHOW_SIGN.NO);
									Main.changesFrame.addChange(twoLines[num+1], oldLine2);
									if ((twoLines[num].getPoints() < twoLines[num+1].getPoints()) || (
											(twoLines[num].getPoints() == twoLines[num+1].getPoints()) &&
											(twoLines[num].getMoney() < twoLines[num+1].getMoney())))
										display = new OddsLineView(twoLines[num], oldLine, twoLines[num+1], oldLine2, false);
									else
										display = new OddsLineView(twoLines[num+1], oldLine2, twoLines[num], oldLine, false);
								}
							}
						}
						else
							if (bookFlipped) {
								// Flipped books draw only complete pairs; a lone side is stored
								// but not drawn.
								if (twoLines[num+1] != null) {
									if (twoLines[num].isML()) {

										// update changes tree
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, twoLines[num]);
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, deleted, twoLines[num]);
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, deleted, twoLines[num]);
										if (deleted) {
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, false, twoLines[num]);
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, false, twoLines[num]);
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, false, twoLines[num]);
										}
										// The favourite goes first with direction 1, or the sides
										// are swapped with -1. Example: -150 against +130 calls
										// addFlippedLines(A, B, ..., 1).
										if (twoLines[num].getMoney() < twoLines[num+1].getMoney()) {
											addFlippedLines(book, twoLines[num], twoLines[num+1], null, null, 1, lineType);
											display = Main.changesFrame.addChanges(twoLines[num], oldLine, twoLines[num+1], oldLine2);
										}
										else {
											addFlippedLines(book, twoLines[num+1], twoLines[num], null, null, -1, lineType);
											display = Main.changesFrame.addChanges(twoLines[num+1], oldLine2, twoLines[num], oldLine);
										}
									}
									else {
										// update changes tree
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, deleted, twoLines[num]);
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, deleted, twoLines[num]);
										if (deleted) {
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, false, twoLines[num]);
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, false, twoLines[num]);
										}
										// Flipped spread-style lines are drawn with signs shown,
										// unlike the series branch.
										addSportsbookLines(book, twoLines[num], lineType, true, Globals.SHOW_SIGN.YES);
										display = Main.changesFrame.addChange(twoLines[num], oldLine);
										if (twoLines[num+1] != null) {
											addSportsbookLines(book, twoLines[num+1], lineType, true, Globals.SHOW_SIGN.YES);
											display = Main.changesFrame.addChange(twoLines[num+1], oldLine2);
										}
									}
								}
							}
							else
								if (twoLines[num+1] != null) {
									// The default branch also draws only complete pairs.
									if (twoLines[num].isML()) {

										// update changes tree
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, deleted, twoLines[num]);
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, deleted, twoLines[num]);
										if (deleted) {
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, false, twoLines[num]);
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, false, twoLines[num]);
										}
										// Default moneylines are added per side through
										// addBookLines and are recorded under MONEYLINES, not
										// under DEFAULT.
										addBookLines(book, twoLines[num], lineType);
										display = Main.changesFrame.addChange(twoLines[num], oldLine);
										if (twoLines[num+1] != null) {
											addBookLines(book, twoLines[num+1], lineType);
											display = Main.changesFrame.addChange(twoLines[num+1], oldLine2);
										}
									}
									else {
										if (twoLines[num+1] == null)
											return;

										// update changes tree
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, twoLines[num]);
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, deleted, twoLines[num]);
										Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, deleted, twoLines[num]);
										if (deleted) {
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, false, twoLines[num]);
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, false, twoLines[num]);
											Main.belbeRa.update(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, false, twoLines[num]);
										}
										// The ordering is the same as in the sport 5 branch.
										// Example: -7 against +7 calls drawEventLines(A, B, null,
										// 1); +7 against -7 swaps the sides and passes -1.
										if ((twoLines[num].getPoints() < twoLines[num+1].getPoints()) || (
												(twoLines[num].getPoints() == twoLines[num+1].getPoints()) &&
												(twoLines[num].getMoney() < twoLines[num+1].getMoney()))) {
											drawEventLines(book, twoLines[num], twoLines[num+1], null, 1, lineType);
											display = Main.changesFrame.addChanges(twoLines[num], oldLine, twoLines[num+1], oldLine2);
										}
										else {
											drawEventLines(book, twoLines[num+1], twoLines[num], null, -1, lineType);
											display = Main.changesFrame.addChanges(twoLines[num+1], oldLine2, twoLines[num], oldLine);
										}
									}
								}
				}
			}
			
			// key move alerts for lines that are not team totals
			if (team != null)
				if ((team.getNumber() - eventNumber) < 2)
					if (twoLines[num] != null)
						if (twoLines[num].isTeamTotal() == false) {
							// team holds side B's team when side B exists, otherwise side A's. The
							// check above passes for team numbers eventNumber and eventNumber+1,
							// and skips the eventNumber+2 participant used in the sport 5 branch.
							// Side A is passed with true and side B with false.
							if (twoLines[num] != null)
								KeyMoveAlert.checkSideMove(totalMoved, lineType, event, true, twoLines[num], oldSideA, eventNumber, display);
							if (twoLines[num+1] != null)
								KeyMoveAlert.checkSideMove(totalMoved, lineType, event, false, twoLines[num+1], oldSideB, eventNumber, display);
						}
			
			// Each side is checked on its own, and team totals are excluded.
			if (twoLines[num] != null)
				if (twoLines[num].isTeamTotal() == false)
					checkMiddleAlert(twoLines[num]);
			
			if (twoLines[num+1] != null)
				if (twoLines[num+1].isTeamTotal() == false)
					checkMiddleAlert(twoLines[num+1]);
		}
	}
}

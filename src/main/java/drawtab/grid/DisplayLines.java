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

import zentavan.Globals;
import zentavan.Main;
import zentavan.OddsLineView;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Item;
import zentavan.OddsWatch;
import com.valrofen.data.Event_Score;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.util.Utils;
import ui.AfterHalfTimeTask;
import ui.HalfTimeCounter;
import ui.RedrawSportFrameTask;
import drawtab.FrameType;
import drawtab.TabGamePosition;
import java.util.Date;
import java.util.Objects;
import java.util.TreeSet;
import zentavan.MessagesThread;
import zentavan.ServerTime;
import setup.alerts.HalftimePanel;
import belbera.BelbeRa;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Stat;
import com.valrofen.data.Player;
import com.valrofen.data.Service;
import com.valrofen.util.InplayScore;
import drawtab.TabSlot;
import drawtab.WindowGamePositions;
import java.util.Iterator;
import zentavan.TabType;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import middle.AlertEntry;
import middle.AlertSet;
import middle.MiddleAlert;
import middle.MiddleAlertKey;
import middle.MiddleAlertQueue;
import settings.Settings;
import com.valrofen.data.OddsFormat;
import com.valrofen.data.OddsFormatType;
import ui.CachedGameTask;
import drawtab.ColorUtil;
import drawtab.RowMarkerPainter;
import drawtab.grid.GridRow.Field_Type;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import belbera.ClearTimes;
import zentavan.ColorPair;
import zentavan.FixedScrollData;
import zentavan.FixedScrollKey;
import static drawtab.grid.Display_Type.DEFAULT;
import static drawtab.grid.Display_Type.TEAM_TOTALS;
import static drawtab.grid.Display_Type.TOTALS_ONLY;
import zentavan.TotalDisplay;
import zentavan.Globals.SHOW_SIGN;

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
		
		event = Main.gridModel.schedule.getEvents().get(line.getNumber());
		
		if (event == null)
			return;
		
		if (event.getNumber() >= 24509 && event.getNumber() <= 24512)
			System.out.println("debug");
		
		OddsLineView display = null;
		
		Line_Type lineType = line.getLineType();
		
		int bookNumber = line.getSportsbookId();
		
		// A line from a book that is not in the sportsbooks map is dropped before anything is
		// stored or recorded.
		Sportsbook book = Main.gridModel.schedule.getSportsbooks().get(bookNumber);
		
		if (book == null)
			return;
		
		// The old version is looked up before put stores the new line, so the comparison and the
		// change record see the prior values. New lines are matched with find and deleted lines
		// with findDeleted; a line that is neither returns here unstored.
		Event_Line oldLine;
		
		if (line.isLatest())
			oldLine = (Event_Line) Main.gridModel.schedule.getLines().getFirstLine(line.getSportsbookId(), line.getNumber(), line.getLineType(), true, false, false, false);
		else
			if (line.isOpener())
				oldLine = (Event_Line) Main.gridModel.schedule.getLines().getThirdLine(line.getSportsbookId(), line.getNumber(), line.getLineType(), true, false, false, false);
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
		
		boolean isNew = line.isLatest();
		boolean deleted = line.isOpener();
		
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
				SportFrame.setupSoundsAndAlertsFrame.line_changes_panel.checkLineChange(eventNumber, lineType, false, false, bookNumber);
			
			// update changes tree
			Main.belbeRa.highlightChange(eventNumber, bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, line);
			// Recorded under both DEFAULT and TOTALS_ONLY so the change shows in either changes
			// view.
			Main.belbeRa.highlightChange(eventNumber, bookNumber, lineType, Display_Type.TOTALS_ONLY, isNew, deleted, line);
			
			totalMoved = true;
			
			// check for middle alerts
			if (Main.settings.oddsWatchSportsbooks.contains(bookNumber))
				OddsWatch.checkTotalAlerts(eventNumber, lineType, bookNumber, line.getPoints());
		}
		
		// The event is attached before put, so the stored line carries its event.
		line.setEvent(event);
		
		Main.gridModel.schedule.getLines().addEventLine(line);
		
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
		Prop prop = Main.gridModel.schedule.getProps().get(line.getNumber());
		
		if (prop == null)
			return;
			
		event = Main.gridModel.schedule.getEvents().get(prop.getEventNumber());
		
		Line_Type lineType = line.getLineType();
		
		int bookNumber = line.getSportsbookId();
		
		Sportsbook book = Main.gridModel.schedule.getSportsbooks().get(bookNumber);
		
		if (book == null)
			return;
		
		Prop_Event_Line oldLine;
		
		// Same lookup as in updateEventLine, except that the trailing flag is true for prop lines.
		if (line.isLatest())
			oldLine = (Prop_Event_Line) Main.gridModel.schedule.getLines().getFirstLine(line.getSportsbookId(), line.getNumber(), line.getLineType(), true, false, false, true);
		else
			if (line.isOpener())
				oldLine = (Prop_Event_Line) Main.gridModel.schedule.getLines().getThirdLine(line.getSportsbookId(), line.getNumber(), line.getLineType(), true, false, false, true);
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
		
		boolean isNew = line.isLatest();
		boolean deleted = line.isOpener();
		
		// No panel highlight or key move check is made for props; only the change record, the
		// tracker and the total middle check run.
		if (isNew || deleted) {
			Main.changesFrame.addChange(line, oldLine);
			
			// The tracker and checkTotal are keyed by the prop number here, not by the event
			// number.
			int eventNumber = prop.getNumber();
			
			// update changes tree
			Main.belbeRa.highlightChange(eventNumber, bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, line);
			Main.belbeRa.highlightChange(eventNumber, bookNumber, lineType, Display_Type.TOTALS_ONLY, isNew, deleted, line);
			
			// check for middle alerts
			if (Main.settings.oddsWatchSportsbooks.contains(bookNumber))
				OddsWatch.checkTotalAlerts(eventNumber, lineType, bookNumber, line.getPoints());
		}
		
		// The prop is attached before put, and the line is drawn with 0 as the third argument.
		line.setProp(prop);
		
		Main.gridModel.schedule.getLines().addPropEventLine(line);
		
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
				twoLines[1] = (Event_Team_Line) Main.gridModel.schedule.getLines().getFirstLine(teamLines[0].getSportsbookId(), teamLines[0].getEventNumber() + 1, teamLines[0].getLineType(), false, teamLines[0].isML(), teamLines[0].isTeamTotal(), false);
				if (twoLines[1] == null)
					lineCount = 1;
			}
			else {
				// A home line, numbered event+1, has its stored away partner looked up by event
				// number. If none is found, the received line goes into slot 0 alone.
				homeTeamTotals = true;
				twoLines[0] = (Event_Team_Line) Main.gridModel.schedule.getLines().getFirstLine(teamLines[0].getSportsbookId(), teamLines[0].getEventNumber(), teamLines[0].getLineType(), false, teamLines[0].isML(), teamLines[0].isTeamTotal(), false);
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
		event = Main.gridModel.schedule.getEvents().get(twoLines[0].getEventNumber());
		
		if (event == null)
			return;
		
		if (event.isForProp())
			return;
		
		int eventNumber = event.getNumber();

		int bookNumber = twoLines[0].getSportsbookId();
		
		Sportsbook book = Main.gridModel.schedule.getSportsbooks().get(bookNumber);
		
		if (book == null)
			return;
		
		league = Main.gridModel.schedule.getLeagues().get(event.getLeagueId());
		
		rowType = league.getSportId();
		// Flipping can come from the league for every book, or from a single book's own list of
		// flipped leagues.
		bookFlipped = league.isMl() || book.getMlLeagues().contains(event.getLeagueId());
		dirty = league.isProp() || event.isSeriesPrice();
		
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
			isNew = twoLines[num].isLatest();
			deleted = twoLines[num].isOpener();
			isTeamTotal = twoLines[num].isTeamTotal();
			
			// This inverted isML feeds only the panel highlight below. Every later branch reads
			// twoLines[num].isML() directly.
			if (bookFlipped || dirty)
				isML = !isML;
			
			if (isNew || deleted) {
				
				// highlight the change in the changes panel
				if (isNew && showAlerts) 
					SportFrame.setupSoundsAndAlertsFrame.line_changes_panel.checkLineChange(eventNumber, lineType, isML, isTeamTotal, bookNumber);
				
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
						if (Main.settings.oddsWatchSportsbooks.contains(bookNumber)) {
							
							// points for spreads, money for moneylines
							if (!bookFlipped && (rowType != 3) && !twoLines[num].isML() && !twoLines[num+1].isML())
								OddsWatch.checkSpreadAlerts(eventNumber, lineType, bookNumber, twoLines[num].getPoints(), twoLines[num+1].getPoints());
							else
								if ((bookFlipped || (rowType == 3)) && twoLines[num].isML() && twoLines[num+1].isML())
									OddsWatch.checkWholeSpreadAlerts(eventNumber, lineType, bookNumber, twoLines[num].getMoney(), twoLines[num+1].getMoney());
						}
					}
				}
			}
			
			OddsLineView display = null;
			
			// The old version is fetched before put at the next step; deleted lines use
			// findDeleted.
			if (!twoLines[num].isOpener())
				oldLine = (Event_Team_Line) Main.gridModel.schedule.getLines().getFirstLine(twoLines[num].getSportsbookId(), twoLines[num].getNumber(), twoLines[num].getLineType(), false, twoLines[num].isML(), twoLines[num].isTeamTotal(), false);
			else
				oldLine = (Event_Team_Line) Main.gridModel.schedule.getLines().getThirdLine(twoLines[num].getSportsbookId(), twoLines[num].getNumber(), twoLines[num].getLineType(), false, twoLines[num].isML(), twoLines[num].isTeamTotal(), false);
			
			// oldSideA and oldSideB keep the prior versions for the key move checks at the end of
			// the loop.
			oldSideA = oldLine;
			
			// The team is looked up by the line number and attached before put.
			team = Main.gridModel.schedule.getEventTeams().get(twoLines[num].getNumber());
			twoLines[num].setTeam(team);
			Main.gridModel.schedule.getLines().addEventTeamLine(twoLines[num]);
			
			// Side B goes through the same lookup, team attachment and put when it is present.
			if (twoLines[num+1] != null) {
				
				if (!twoLines[num+1].isOpener())
					oldLine2 = (Event_Team_Line) Main.gridModel.schedule.getLines().getFirstLine(twoLines[num+1].getSportsbookId(), twoLines[num+1].getNumber(), twoLines[num+1].getLineType(), false, twoLines[num+1].isML(), twoLines[num+1].isTeamTotal(), false);
				else
					oldLine2 = (Event_Team_Line) Main.gridModel.schedule.getLines().getThirdLine(twoLines[num+1].getSportsbookId(), twoLines[num+1].getNumber(), twoLines[num+1].getLineType(), false, twoLines[num+1].isML(), twoLines[num+1].isTeamTotal(), false);
				
				oldSideB = oldLine2;
				
				team = Main.gridModel.schedule.getEventTeams().get(twoLines[num+1].getNumber());
				twoLines[num+1].setTeam(team);
				Main.gridModel.schedule.getLines().addEventTeamLine(twoLines[num+1]);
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
					Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.TEAM_TOTALS, isNew, deleted, twoLines[num]);
					
					if (awayTeamTotals) {
						
						// update changes tree, a deleted line is added again as not deleted
						Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.AWAY_TEAM_TOTALS, isNew, deleted, twoLines[num]);
						if (deleted)
							Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.AWAY_TEAM_TOTALS, isNew, false, twoLines[num]);
					}
					
					if (twoLines[num+1] != null) {
						
						if (homeTeamTotals) {
									
							// update changes tree, a deleted line is added again as not deleted
							Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.HOME_TEAM_TOTALS, isNew, deleted, twoLines[num]);
							if (deleted)
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.HOME_TEAM_TOTALS, isNew, false, twoLines[num]);
						}

						// Both sides are drawn only when a partner exists. A lone team total is
						// recorded in the tracker but not drawn.
						drawLine(book, twoLines[num].getNumber(), twoLines[num].getTimeStamp().getTime(), twoLines[num].isLatest(), 
								twoLines[num].isOpener(), lineType, twoLines[num].getDefaultText(), 
								twoLines[num].getWithMoney(), twoLines[num].getWithoutMoney());
						
						drawLine(book, twoLines[num+1].getNumber(), twoLines[num+1].getTimeStamp().getTime(), 
								twoLines[num+1].isLatest(), twoLines[num+1].isOpener(), lineType, 
								twoLines[num+1].getDefaultText(), twoLines[num+1].getWithMoney(), 
								twoLines[num+1].getWithoutMoney());
						
						display = Main.changesFrame.addChange(twoLines[num], oldLine);
					}
				}
				else {
					// Sport id 5 takes its own branch, which is keyed by participant numbers
					// rather than by a pair ordering.
					if (event.getSportId() == 5) {
						if (twoLines[num].isML()) {

							// update changes tree
							Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, twoLines[num]);
							Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, deleted, twoLines[num]);
							Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, deleted, twoLines[num]);
							if (deleted) {
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, false, twoLines[num]);
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, false, twoLines[num]);
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, false, twoLines[num]);
							}
							// When side A is numbered as the event, it is drawn along with side B
							// and, on the first pair only when lineCount exceeds 2, the line at
							// index 2.
							if (twoLines[num].getNumber() == twoLines[num].getEventNumber()) {
								drawTeamLine(book, twoLines[num], lineType);
								display = Main.changesFrame.addChange(twoLines[num], oldSideA);
								if (twoLines[num+1] != null) {
									drawTeamLine(book, twoLines[num+1], lineType);
									Main.changesFrame.addChange(twoLines[num+1], oldLine2);
									display = Main.changesFrame.addChange(twoLines[num+1], oldSideB);
								}
								if ((lineCount > 2) && (num == 0)) {
									if (twoLines[num + 2] != null) {
										drawTeamLine(book, twoLines[num + 2], lineType);
										display = Main.changesFrame.addChange(twoLines[num + 2], oldLine2);
									}
								}
							}
							else
								if (twoLines[num].getNumber() == (twoLines[num].getEventNumber() + 2)) {
									// A line numbered eventNumber+2 is drawn on its own.
									drawTeamLine(book, twoLines[num], lineType);
									display = Main.changesFrame.addChange(twoLines[num], oldLine);
								}
						}
						else {
							// update changes tree
							Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, deleted, twoLines[num]);
							Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, deleted, twoLines[num]);
							if (deleted) {
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, false, twoLines[num]);
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, false, twoLines[num]);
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
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, twoLines[num]);
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, deleted, twoLines[num]);
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, deleted, twoLines[num]);
								if (deleted) {
									Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, false, twoLines[num]);
									Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, false, twoLines[num]);
									Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, false, twoLines[num]);
								}
								drawTeamLine(book, twoLines[num], lineType);
								display = Main.changesFrame.addChange(twoLines[num], oldLine);
								if (twoLines[num+1] != null) {
									drawTeamLine(book, twoLines[num+1], lineType);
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
								Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, deleted, twoLines[num]);
								if (deleted) {
									Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, false, twoLines[num]);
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
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, twoLines[num]);
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, deleted, twoLines[num]);
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, deleted, twoLines[num]);
										if (deleted) {
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, false, twoLines[num]);
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, false, twoLines[num]);
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, false, twoLines[num]);
										}
										// The favourite goes first with direction 1, or the sides
										// are swapped with -1. Example: -150 against +130 calls
										// addBookLines(A, B, ..., 1).
										if (twoLines[num].getMoney() < twoLines[num+1].getMoney()) {
											addBookLines(book, twoLines[num], twoLines[num+1], null, null, 1, lineType);
											display = Main.changesFrame.addChanges(twoLines[num], oldLine, twoLines[num+1], oldLine2);
										}
										else {
											addBookLines(book, twoLines[num+1], twoLines[num], null, null, -1, lineType);
											display = Main.changesFrame.addChanges(twoLines[num+1], oldLine2, twoLines[num], oldLine);
										}
									}
									else {
										// update changes tree
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, deleted, twoLines[num]);
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, deleted, twoLines[num]);
										if (deleted) {
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, false, twoLines[num]);
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, false, twoLines[num]);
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
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, deleted, twoLines[num]);
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, deleted, twoLines[num]);
										if (deleted) {
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.ML_RL_PL_GL, isNew, false, twoLines[num]);
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.MONEYLINES, isNew, false, twoLines[num]);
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
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, deleted, twoLines[num]);
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, deleted, twoLines[num]);
										Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, deleted, twoLines[num]);
										if (deleted) {
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.DEFAULT, isNew, false, twoLines[num]);
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.SIDES_ONLY, isNew, false, twoLines[num]);
											Main.belbeRa.highlightChange(event.getNumber(), bookNumber, lineType, Display_Type.POINTSPREADS, isNew, false, twoLines[num]);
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

/*
 * Takes a batch of one sportsbook's lines for a prop, pairs each line with its opposite side, and
 * sends each pair to the changes tracker, the odds watch, the lines store, the change frame and
 * the grid drawing calls. processLinePairs first completes a lone line into a pair by looking up
 * its partner in Main.gridModel.schedule.getLines(). It then resolves the prop, sportsbook, event and
 * league, and sets the shared fields that choose how every pair is drawn. Each pair at indices i
 * and i+1 is linked, tracked, stored back and drawn through one branch, chosen in this order: team
 * total, dirty, flipped book, money line, graded result, plain pair.
 */
/**
 * Keeps the context of the current processLinePairs call in package-visible fields; every call
 * overwrites them before its pair loop reads them.
 */

  /**
   * Expects lines in consecutive pairs (side at an even index, partner at the next index) and
   * count as the number of filled entries. Returns early, drawing nothing, when the prop or
   * sportsbook is unknown.
   */
  public void processLinePairs(boolean canAlert, int count,
      Prop_Event_Item_Line[] lineOnlyArray) {
    Prop_Event_Item_Line[] lineArray;

    // A line whose item id equals its display order is taken as the first side, and its partner is
    // searched with display order + 1, for example 101 leads to a search for 102. Any other line
    // is taken as the second side, and the first side is searched with the line's own display
    // order.
    if (count == 1) {// Find the first line's partner.
      lineArray = new Prop_Event_Item_Line[2];
      count = 2;
      if (lineOnlyArray[0].getNumber() == lineOnlyArray[0].getPropNumber()) {
        lineArray[0] = lineOnlyArray[0];
        lineArray[1] = (Prop_Event_Item_Line) Main.gridModel.schedule
            .getLines().getFirstLine(lineOnlyArray[0].getSportsbookId(),
                lineOnlyArray[0].getPropNumber() + 1,
                lineOnlyArray[0].getLineType(), false,
                lineOnlyArray[0].isML(),
                lineOnlyArray[0].isTeamTotal(), true);
        // No partner found: count drops back to 1 and slot 1 stays null. The loop still runs once
        // for i = 0, and the later uses of lineArray[i + 1] check for null.
        if (lineArray[1] == null) {
          count = 1;
        }
      } else {
        lineArray[0] = (Prop_Event_Item_Line) Main.gridModel.schedule.getLines()
            .getFirstLine(lineOnlyArray[0].getSportsbookId(),
                lineOnlyArray[0].getPropNumber(),
                lineOnlyArray[0].getLineType(), false,
                lineOnlyArray[0].isML(),
                lineOnlyArray[0].isTeamTotal(), true);
        // No first side found: the lone line stays in slot 0 and slot 1 remains null, as in the
        // case above.
        if (lineArray[0] == null) {
          count = 1;
          lineArray[0] = lineOnlyArray[0];
        } else {
          lineArray[1] = lineOnlyArray[0];
        }
      }
    } else {
      // With two or more lines the caller's array is used as it is, so the links and prop items
      // set below change the caller's objects.
      lineArray = lineOnlyArray;
    }
    Line_Type lineType;
    Display_Type lineCategory;

    Prop prop;
    int propNum;
    int bookId;
    Sportsbook sportsbook;
    // The prop is keyed by the first line's display order. Nothing has been linked, tracked or
    // stored when either early return happens.
    prop = (Prop) Main.gridModel.schedule.getProps().get(
        lineArray[0].getPropNumber());
    if (prop == null)
      return;
    propNum = prop.getNumber();
    bookId = lineArray[0].getSportsbookId();
    sportsbook = (Sportsbook) Main.gridModel.schedule.getSportsbooks()
        .get(bookId);
    if (sportsbook == null)
      return;
    // The event comes from the prop's event id, and the league from that event's league id; all of
    // the pair loop depends on these values.
    event = (Event) Main.gridModel.schedule.getEvents().get(prop.getEventNumber());
    league = (League) Main.gridModel.schedule.getLeagues().get(event.getLeagueId());
    rowType = league.getSportId();
    // Example: an unflipped league whose id is in this sportsbook's flipped-leagues set still
    // makes bookFlipped true.
    bookFlipped = league.isMl()
        || sportsbook.getMlLeagues().contains(event.getLeagueId());
    dirty = league.isProp() || event.isSeriesPrice();
    lineType = lineArray[0].getLineType();

    // The category comes from the batch's first line only and is passed to the tracker for every
    // pair.
    if (lineArray[0].isML())
      lineCategory = Display_Type.ML_RL_PL_GL;
    else if (lineArray[0].isTeamTotal())
      lineCategory = Display_Type.TEAM_TOTALS;
    else
      lineCategory = Display_Type.DEFAULT;
    int indexAnswerColor = 1;
    boolean isMoneyLine, isSides, isTotal, isTeamTotal;
    Prop_Event_Item_Line line;
    Prop_Event_Item_Line otherLine, current;
    Prop_Event_Line propLine;
    // Steps by two, so lineArray[i] is always a first side and lineArray[i + 1] its partner, or
    // null.
    for (int i = 0; i < count; i = i + 2) {
      // Link the two sides of the pair to each other.
      if (lineArray[i + 1] != null) {
        // Links the two sides in both directions so each line can reach its opposite side.
        lineArray[i].other_side = lineArray[i + 1];
        lineArray[i + 1].other_side = lineArray[i];
      }
      isMoneyLine = lineArray[i].isML();
      isSides = lineArray[i].isLatest();
      isTotal = lineArray[i].isOpener();
      isTeamTotal = lineArray[i].isTeamTotal();
      if (bookFlipped || dirty) {
        indexAnswerColor = isMoneyLine ? 0 : 1;
      }

      // Only sides and totals are tracked. For team totals both sides of the pair are recorded;
      // for other lines only the first side is.
      if (isSides || isTotal) {
        Main.belbeRa.highlightChange(
            prop.getNumber(), bookId, lineType, lineCategory,
            isSides, isTotal, lineArray[i]);
        if (lineArray[i].isTeamTotal()) {
          if (lineArray[i + 1] != null) {
            Main.belbeRa.highlightChange(prop.getNumber(), bookId, lineType,
                lineCategory, isSides, isTotal, lineArray[i + 1]);
          }
        } else {
          indexAnswerColor = 1;
        }
      }
      // Feeds the odds watch only for a complete, non-team-total pair from a book in the
      // oddsWatchSportsbooks setting. Unflipped books with rowType other than 3 send the points of
      // non-money-line pairs. Flipped books or rowType 3 send the odds of money-line pairs. Any
      // other combination sends nothing.
      if (count >= i + 2 && lineArray[i] != null
          && lineArray[i + 1] != null && !lineArray[i].isTeamTotal()
          && Main.settings.oddsWatchSportsbooks
              .contains(bookId)) {
        if (!bookFlipped && rowType != 3
            && !lineArray[i].isML()
            && !lineArray[i + 1].isML()) {
          OddsWatch.checkSpreadAlerts(propNum, lineType, bookId,
              lineArray[i].getPoints(), lineArray[i + 1].getPoints());
        } else if ((bookFlipped || rowType == 3)
            && lineArray[i].isML()
            && lineArray[i + 1].isML()) {
          OddsWatch.checkWholeSpreadAlerts(propNum, lineType, bookId,
              lineArray[i].getMoney(), lineArray[i + 1].getMoney());
        }
      }
      // Fetches the stored version of the first side, totals through findTotal and others through
      // find keyed by item id. This must come before the put below, so the lookup sees what was
      // stored before this update; the result is the earlier line handed to the change displays.
      if (!lineArray[i].isOpener()) {
        line = (Prop_Event_Item_Line) Main.gridModel.schedule
            .getLines().getFirstLine(lineArray[i].getSportsbookId(), lineArray[i].getNumber(),
                lineArray[i].getLineType(), false,
                lineArray[i].isML(),
                lineArray[i].isTeamTotal(), true);
      } else {
        line = (Prop_Event_Item_Line) Main.gridModel.schedule
            .getLines().getThirdLine(lineArray[i].getSportsbookId(), lineArray[i].getNumber(),
                lineArray[i].getLineType(), false,
                lineArray[i].isML(),
                lineArray[i].isTeamTotal(), true);
      }
      // otherLine stays null when the pair has no second side, and the change calls then receive
      // null as the partner's earlier line.
      otherLine = null;
      // current keeps the first side's earlier line even if line is reused for the money-line
      // lookup in the dirty branch.
      current = line;
      Prop_Item propItem = (Prop_Item) Main.gridModel.schedule
          .getPropItems().get(lineArray[i].getNumber());
      // Attaches the prop item before storing, so the stored line carries it.
      lineArray[i].setPropItem(propItem);
      Main.gridModel.schedule.getLines().addPropEventItemLine(lineArray[i]);
      // Same lookup, then prop item and store, for the partner, in the same order so otherLine
      // holds the partner's earlier version.
      if (lineArray[i + 1] != null) {
        if (!lineArray[i + 1].isOpener()) {
          otherLine = (Prop_Event_Item_Line) Main.gridModel.schedule
              .getLines().getFirstLine(lineArray[i + 1].getSportsbookId(),
                  lineArray[i + 1].getNumber(),
                  lineArray[i + 1].getLineType(), false,
                  lineArray[i + 1].isML(),
                  lineArray[i + 1].isTeamTotal(), true);
        } else {
          otherLine = (Prop_Event_Item_Line) Main.gridModel.schedule
              .getLines().getThirdLine(lineArray[i + 1].getSportsbookId(),
                  lineArray[i + 1].getNumber(),
                  lineArray[i + 1].getLineType(), false,
                  lineArray[i + 1].isML(),
                  lineArray[i + 1].isTeamTotal(), true);
        }

        Prop_Item propItemS;
        propItemS = (Prop_Item) Main.gridModel.schedule.getPropItems()
            .get(lineArray[i + 1].getNumber());
        lineArray[i + 1].setPropItem(propItemS);
        Main.gridModel.schedule.getLines().addPropEventItemLine(lineArray[i + 1]);
      }
      // Team totals are drawn only when both sides exist; a lone team-total line is tracked and
      // stored but not drawn.
      if (isTeamTotal) {
        if (lineArray[i + 1] != null) {
          drawLine(sportsbook, lineArray[i].getNumber(),
              lineArray[i].getTimeStamp().getTime(),
              lineArray[i].isLatest(),
              lineArray[i].isOpener(), lineType,
              lineArray[i].getDef(),
              lineArray[i].getWithMoney(),
              lineArray[i].getWithoutMoney());
          drawLine(sportsbook, lineArray[i + 1].getNumber(),
              lineArray[i + 1].getTimeStamp()
                  .getTime(),
              lineArray[i + 1].isLatest(),
              lineArray[i + 1].isOpener(), lineType,
              lineArray[i + 1].getDef(),
              lineArray[i + 1].getWithMoney(),
              lineArray[i + 1].getWithoutMoney());
          Main.changesFrame.addChange(lineArray[i], otherLine);
        }
      } else if (dirty) {
        // Dirty money lines: graded lines show their result. Ungraded ones are drawn unless the
        // league id is 9 and the view is TOTALS_ONLY.
        if (lineArray[i].isML()) {
          if (lineArray[i].getResult() != null) {
            addPropLines(sportsbook, lineArray[i], lineType,
                Display_Type.DEFAULT);
            if (lineArray[i + 1] != null) {
              addPropLines(sportsbook, lineArray[i + 1],
                  lineType,
                  Display_Type.DEFAULT);
            }
          } else if (event.getLeagueId() != 9
              || Main.sportFrame.display_type
                  != Display_Type.TOTALS_ONLY) {
            drawPropEventItemPlain(Display_Type.DEFAULT,
                Display_Type.SIDES_ONLY, null, sportsbook,
                lineArray[i], lineArray[i].isOpener(),
                lineType);
            Main.changesFrame.addChange(lineArray[i], line);
            if (lineArray[i + 1] != null) {
              drawPropEventItemPlain(Display_Type.DEFAULT,
                  Display_Type.SIDES_ONLY, null, sportsbook,
                  lineArray[i + 1],
                  lineArray[i + 1].isOpener(), lineType);
              Main.changesFrame.addChange(lineArray[i + 1],
                  otherLine);
              // The side with the lower odds is passed first. Example: odds -150 and +130 put
              // lineArray[i] first; with equal odds the partner goes first.
              if (lineArray[i].getMoney() < lineArray[i + 1]
                  .getMoney()) {
                new OddsLineView(lineArray[i], line,
                    lineArray[i + 1], otherLine,
                    false);
              } else {
                new OddsLineView(lineArray[i + 1],
                    otherLine, lineArray[i], line, false);
              }
            }
          }
        } else if (lineArray[i].getResult() != null) {
          addPropLines(sportsbook, lineArray[i], lineType,
              Display_Type.ML_RL_PL_GL);
          if (lineArray[i + 1] != null) {
            addPropLines(sportsbook, lineArray[i + 1],
                lineType,
                Display_Type.ML_RL_PL_GL);
          }
        } else {
          // Dirty, ungraded non-money lines are drawn as signed lines with the sign turned off.
          drawPropEventItem(Display_Type.DEFAULT, null, null, sportsbook,
              lineArray[i], lineArray[i].isOpener(), lineType,
              false, true, Globals.SHOW_SIGN.NO);
          Main.changesFrame.addChange(lineArray[i], line);
          if (lineArray[i + 1] != null) {
            drawPropEventItem(Display_Type.DEFAULT, null, null, sportsbook,
                lineArray[i + 1],
                lineArray[i + 1].isOpener(), lineType, false,
                true, Globals.SHOW_SIGN.NO);
            Main.changesFrame.addChange(lineArray[i + 1],
                otherLine);
            // Lower points go first, and equal points fall back to lower odds. Example: -3.5
            // against 3.5 puts lineArray[i] first; 0 against 0 with odds -110 and -105 also puts
            // it first.
            if (lineArray[i].getPoints() < lineArray[i + 1]
                .getPoints()
                || lineArray[i].getPoints() == lineArray[i + 1]
                    .getPoints()
                    && lineArray[i].getMoney() < lineArray[i + 1]
                        .getMoney()) {
              new OddsLineView(lineArray[i], line,
                  lineArray[i + 1], otherLine, false);
            } else {
              new OddsLineView(lineArray[i + 1],
                  otherLine, lineArray[i], line, false);
            }
          }

          // For sport id 5 outside the TOTALS_ONLY view, a money line is looked up at id propNum +
          // i. If one exists with non-zero odds, the extra drawing below is skipped for this pair,
          // because continue jumps to the next pair.
          if (event.getSportId() == 5
              && Main.sportFrame.display_type
                  != Display_Type.TOTALS_ONLY) {
            line = (Prop_Event_Item_Line) Main.gridModel.schedule
                .getLines().getFirstLine(bookId, propNum + i, lineType,
                    false, true, false, true);
            if (line != null && line.getMoney() != 0) {
              continue;
            }
            // The second drawing of the pair differs from the first only in the first boolean
            // flag, which is true here.
            drawPropEventItem(Display_Type.DEFAULT, null, null, sportsbook,
                lineArray[i], lineArray[i].isOpener(), lineType,
                true, true, Globals.SHOW_SIGN.NO);
            if (lineArray[i + 1] != null) {
              drawPropEventItem(Display_Type.DEFAULT, null, null, sportsbook,
                  lineArray[i + 1],
                  lineArray[i + 1].isOpener(), lineType, true,
                  true, Globals.SHOW_SIGN.NO);
            }
          }
        }
      } else if (bookFlipped) {
        // Flipped books: an ungraded money line without a partner ends the whole call, so any
        // later pairs in the batch are not processed.
        if (lineArray[i].isML()) {
          if (lineArray[i].getResult() != null) {
            addPropLines(sportsbook, lineArray[i], lineType,
                Display_Type.DEFAULT);
            if (lineArray[i + 1] != null) {
              addPropLines(sportsbook, lineArray[i + 1],
                  lineType,
                  Display_Type.DEFAULT);
            }
          } else if (lineArray[i + 1] == null)
            return;
          else {// PUT LOW FIRST!
            // The lower-odds side is placed first. The pair is passed in order with direction 1
            // here, and swapped with direction -1 in the else branch. Example: -120 against +100
            // takes this branch.
            if (lineArray[i].getMoney() < lineArray[i + 1]
                .getMoney()) {
              // The sides/total choice and the propLine lookup are keyed by the batch's first
              // line, lineArray[0], not by lineArray[i].
              if (lineArray[0].isLatest()) {
                // propLine is this book's sides line for the item, found with the fourth flag set
                // to true; only the TOTALS_ONLY and DEFAULT views use it.
                propLine = (Prop_Event_Line) Main.gridModel.schedule
                    .getLines().getFirstLine(lineArray[0].getSportsbookId(),
                        lineArray[0].getNumber(), lineType,
                        true, false, false, true);
                // SIDES_ONLY draws each side, TOTALS_ONLY draws sides 0 and 1 of propLine, DEFAULT
                // draws the flipped pair, and any other view draws nothing.
                switch (Main.sportFrame.display_type) {
                  case SIDES_ONLY:
                    drawPropEventItemPlain(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i], true,
                        lineType);
                    drawPropEventItemPlain(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i + 1],
                        true, lineType);
                    break;
                  case TOTALS_ONLY:
                    addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 0, lineType,
                        settings.Settings.showMoney);
                    addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 1, lineType,
                        settings.Settings.showMoney);
                    break;
                  case DEFAULT:
                    showPropLines(Display_Type.DEFAULT, sportsbook,
                        lineArray[i], lineArray[i + 1],
                        propLine, 1, lineType, true);
                    break;
                  default:
                    break;
                }

                // The change pair is shown only for sides, in the same order used for drawing,
                // with current as the first side's earlier line.
                Main.changesFrame.addChanges(lineArray[i], current,
                    lineArray[i + 1], otherLine);
              }
              // Mirrors the sides case with the sides flag false and findTotal for propLine. No
              // change pair is shown for totals.
              if (lineArray[0].isOpener()) {
                propLine = (Prop_Event_Line) Main.gridModel.schedule
                    .getLines().getThirdLine(lineArray[0].getSportsbookId(),
                        lineArray[0].getNumber(), lineType,
                        true, false, false, true);
                switch (Main.sportFrame.display_type) {
                  case SIDES_ONLY:
                    drawPropEventItemPlain(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i], false,
                        lineType);
                    drawPropEventItemPlain(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i + 1],
                        false, lineType);
                    break;
                  case TOTALS_ONLY:
                    addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 0, lineType,
                        settings.Settings.showMoney);
                    addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 1, lineType,
                        settings.Settings.showMoney);
                    break;
                  case DEFAULT:
                    showPropLines(Display_Type.DEFAULT, sportsbook,
                        lineArray[i], lineArray[i + 1],
                        propLine, 1, lineType, false);
                    break;
                  default:
                    break;
                }
              }
            } else {
              // Reached when the partner's odds are lower or equal, so the partner is drawn first
              // with direction -1.
              if (lineArray[0].isLatest()) {
                propLine = (Prop_Event_Line) Main.gridModel.schedule
                    .getLines().getFirstLine(lineArray[0].getSportsbookId(),
                        lineArray[0].getNumber(), lineType,
                        true, false, false, true);
                switch (Main.sportFrame.display_type) {
                  case SIDES_ONLY:
                    drawPropEventItemPlain(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i], true,
                        lineType);
                    drawPropEventItemPlain(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i + 1],
                        true, lineType);
                    break;
                  case TOTALS_ONLY:
                    addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 0, lineType,
                        settings.Settings.showMoney);
                    addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 1, lineType,
                        settings.Settings.showMoney);
                    break;
                  case DEFAULT:
                    showPropLines(Display_Type.DEFAULT, sportsbook,
                        lineArray[i + 1], lineArray[i],
                        propLine, -1, lineType, true);
                    break;
                  default:
                    break;
                }
                // The change pair follows the swapped order: the partner with otherLine, then the
                // first side with current.
                Main.changesFrame.addChanges(lineArray[i + 1],
                    otherLine, lineArray[i], current);
              }
              if (lineArray[0].isOpener()) {
                propLine = (Prop_Event_Line) Main.gridModel.schedule
                    .getLines().getThirdLine(lineArray[0].getSportsbookId(),
                        lineArray[0].getNumber(), lineType,
                        true, false, false, true);
                switch (Main.sportFrame.display_type) {
                  case SIDES_ONLY:
                    drawPropEventItemPlain(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i], false,
                        lineType);
                    drawPropEventItemPlain(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i + 1],
                        false, lineType);
                    break;
                  case TOTALS_ONLY:
                    addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 0, lineType,
                        settings.Settings.showMoney);
                    addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 1, lineType,
                        settings.Settings.showMoney);
                    break;
                  case DEFAULT:
                    showPropLines(Display_Type.DEFAULT, sportsbook,
                        lineArray[i + 1], lineArray[i],
                        propLine, -1, lineType, false);
                    break;
                  default:
                    break;
                }
              }
            }
          }
        } else if (lineArray[i].getResult() != null) {
          // Flipped books: graded non-money lines show results in the ML_RL_PL_GL display.
          addPropLines(sportsbook, lineArray[i], lineType,
              Display_Type.ML_RL_PL_GL);
          if (lineArray[i + 1] != null) {
            addPropLines(sportsbook, lineArray[i + 1], lineType,
                Display_Type.ML_RL_PL_GL);
          }
        } else {
          // Ungraded non-money lines from flipped books are drawn with signs only in the DEFAULT,
          // SIDES_ONLY and ML_RL_PL_GL views.
          if (Main.sportFrame.display_type == Display_Type.DEFAULT
              || Main.sportFrame.display_type == Display_Type.SIDES_ONLY
              || Main.sportFrame.display_type == Display_Type.ML_RL_PL_GL) {
            drawPropEventItem(Display_Type.DEFAULT,
                Display_Type.ML_RL_PL_GL,
                Display_Type.SIDES_ONLY, sportsbook,
                lineArray[i], lineArray[i].isOpener(), lineType,
                lineArray[i].isTeamTotal(), true, Globals.SHOW_SIGN.YES);
            Main.changesFrame.addChange(lineArray[i], line);
            if (lineArray[i + 1] != null) {
              drawPropEventItem(Display_Type.DEFAULT,
                  Display_Type.ML_RL_PL_GL,
                  Display_Type.SIDES_ONLY, sportsbook,
                  lineArray[i + 1],
                  lineArray[i + 1].isOpener(), lineType,
                  lineArray[i].isTeamTotal(), true, Globals.SHOW_SIGN.YES);
              Main.changesFrame.addChange(lineArray[i + 1],
                  otherLine);
            }
          }
        }
      } else if (lineArray[i].isML()) {
        // Clean, unflipped money lines: a graded first side shows results for both sides,
        // otherwise the lines are drawn in the same three views as above.
        if (lineArray[i].getResult() != null) {
          addPropLines(sportsbook, lineArray[i], lineType,
              Display_Type.ML_RL_PL_GL);
          if (lineArray[i + 1] != null) {
            addPropLines(sportsbook, lineArray[i + 1], lineType,
                Display_Type.ML_RL_PL_GL);
          }
        } else {
          if (Main.sportFrame.display_type == Display_Type.DEFAULT
              || Main.sportFrame.display_type == Display_Type.SIDES_ONLY
              || Main.sportFrame.display_type == Display_Type.ML_RL_PL_GL) {
            drawPropEventItemPlain(Display_Type.DEFAULT,
                Display_Type.ML_RL_PL_GL,
                Display_Type.SIDES_ONLY, sportsbook,
                lineArray[i], lineArray[i].isOpener(), lineType);
            Main.changesFrame.addChange(lineArray[i], line);
            if (lineArray[i + 1] != null) {
              drawPropEventItemPlain(Display_Type.DEFAULT,
                  Display_Type.ML_RL_PL_GL,
                  Display_Type.SIDES_ONLY, sportsbook,
                  lineArray[i + 1],
                  lineArray[i + 1].isOpener(), lineType);
              Main.changesFrame.addChange(lineArray[i + 1],
                  otherLine);
            }
          }
        }
      } else if (lineArray[i].getResult() != null) {
        // Graded non-money lines from clean, unflipped books show their result in the DEFAULT
        // display.
        addPropLines(sportsbook, lineArray[i], lineType,
            Display_Type.DEFAULT);
        if (lineArray[i + 1] != null) {
          addPropLines(sportsbook, lineArray[i + 1], lineType,
              Display_Type.DEFAULT);
        }
      } else {
        // A plain pair without a partner ends the whole call, like the flipped money-line case.
        if (lineArray[i + 1] == null)
          return;
        // Second side goes first unless the first side has fewer points,
        // or equal points and lower odds.
        if (!(lineArray[i].getPoints() < lineArray[i + 1].getPoints())
            && (lineArray[i].getPoints() != lineArray[i + 1].getPoints()
                || lineArray[i].getMoney() >= lineArray[i + 1]
                    .getMoney())) {
          // Here the partner is drawn first with direction -1. Example: points 3.5 against -3.5,
          // or 0 against 0 with odds -105 against -110.
          if (lineArray[0].isLatest()) {
            propLine = (Prop_Event_Line) Main.gridModel.schedule
                .getLines().getFirstLine(lineArray[0].getSportsbookId(),
                    lineArray[0].getNumber(), lineType,
                    true, false, false, true);
            switch (Main.sportFrame.display_type) {
              case SIDES_ONLY:
                // In this order the sides are drawn without a sign, and the showSideMoney setting
                // decides whether money is shown.
                drawPropEventItem(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i], true,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                drawPropEventItem(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i + 1],
                    true,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                break;
              case TOTALS_ONLY:
                addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 0, lineType,
                    settings.Settings.showMoney);
                addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 1, lineType,
                    settings.Settings.showMoney);
                break;
              case DEFAULT:
                drawPropLines(Display_Type.DEFAULT, sportsbook,
                    lineArray[i + 1], lineArray[i], propLine,
                    -1, lineType, true);
                break;
              default:
                break;
            }

            // The change pair puts the partner and otherLine first, then the first side with
            // current.
            Main.changesFrame.addChanges(lineArray[i + 1],
                otherLine, lineArray[i], current);

          }
          // Totals mirror the sides case using the findTotal propLine and the sides flag false.
          if (lineArray[0].isOpener()) {
            propLine = (Prop_Event_Line) Main.gridModel.schedule
                .getLines().getThirdLine(lineArray[0].getSportsbookId(),
                    lineArray[0].getNumber(), lineType,
                    true, false, false, true);
            switch (Main.sportFrame.display_type) {
              case SIDES_ONLY:
                drawPropEventItem(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i], false,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                drawPropEventItem(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i + 1],
                    false,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                break;
              case TOTALS_ONLY:
                addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 0, lineType,
                    settings.Settings.showMoney);
                addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 1, lineType,
                    settings.Settings.showMoney);
                break;
              case DEFAULT:
                drawPropLines(Display_Type.DEFAULT, sportsbook,
                    lineArray[i + 1], lineArray[i], propLine,
                    -1, lineType, false);
                break;
              default:
                break;
            }
          }
        } else {
          // The first side has fewer points, or equal points and lower odds, so it is drawn first
          // with direction 1. Example: -3.5 against 3.5.
          if (lineArray[0].isLatest()) {
            propLine = (Prop_Event_Line) Main.gridModel.schedule
                .getLines().getFirstLine(lineArray[0].getSportsbookId(),
                    lineArray[0].getNumber(), lineType,
                    true, false, false, true);
            switch (Main.sportFrame.display_type) {
              case SIDES_ONLY:
                // Only this ordering draws sides with SHOW_SIGN.YES; the swapped ordering and both
                // totals cases pass NO.
                drawPropEventItem(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i], true,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.YES);
                drawPropEventItem(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i + 1],
                    true,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.YES);
                break;
              case TOTALS_ONLY:
                addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 0, lineType,
                    settings.Settings.showMoney);
                addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 1, lineType,
                    settings.Settings.showMoney);
                break;
              case DEFAULT:
                drawPropLines(Display_Type.DEFAULT, sportsbook,
                    lineArray[i], lineArray[i + 1],
                    propLine, 1, lineType, true);
                break;
              default:
                break;
            }
            // line is still the first side's earlier version here, because it is only reassigned
            // in the dirty branch.
            Main.changesFrame.addChanges(lineArray[i], line,
                lineArray[i + 1], otherLine);
          }
          // Totals in this ordering are drawn unsigned in SIDES_ONLY, and the pair goes in order
          // with direction 1 in DEFAULT.
          if (lineArray[0].isOpener()) {
            propLine = (Prop_Event_Line) Main.gridModel.schedule
                .getLines().getThirdLine(lineArray[0].getSportsbookId(),
                    lineArray[0].getNumber(), lineType,
                    true, false, false, true);
            switch (Main.sportFrame.display_type) {
              case SIDES_ONLY:
                drawPropEventItem(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i], false,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                drawPropEventItem(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i + 1],
                    false,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                break;
              case TOTALS_ONLY:
                addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 0, lineType,
                    settings.Settings.showMoney);
                addPropRows(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 1, lineType,
                    settings.Settings.showMoney);
                break;
              case DEFAULT:
                drawPropLines(Display_Type.DEFAULT, sportsbook,
                    lineArray[i], lineArray[i + 1], propLine,
                    1, lineType, false);
                break;
              default:
                break;
            }
          }
        }
      }
    }
  }

/*
 * Applies incoming prop line and score updates to the shared store and the grid rows, then
 * schedules or performs redraws of the sport frames. updatePropLine fetches the previously held
 * line, logs the change, stores the new line and registers it with the changes tracker under
 * several display types before drawing it. moveGame recomputes a game row's started, expired and
 * suspended flags from server time and schedules a redraw and move timers. displayScore checks its
 * input and runs displayScoreForGame for the event number and for any mapped grid id, then
 * repaints every non-archive frame. displayScoreForGame walks the two team rows of a game, and for
 * rowType 5 the two rows after them, updating finished, postponed, halftime and period state,
 * posting messages and writing score and clock text; it leaves its last event and sport type in
 * the instance fields.
 */

    // Stores an updated prop item line, records its changes and redraws it.
    public void updatePropLine(boolean update_screen, Prop_Item_Line prop_item_line) {
        Sportsbook sportsbook;
        Prop_Item_Line old_prop_line;
        Prop_Item prop_item;
        Line_Type line_type;

        // Returns before anything is logged or stored when the line refers to an item the store
        // does not hold.
        prop_item = (Prop_Item) Main.gridModel.schedule.getPropItems().get(prop_item_line.getNumber());
        if (prop_item == null)
            return;
        // The previous line is fetched here, ahead of the store update below, so the changes frame
        // receives the line as it was held before this update; alternate lines use their own
        // lookup.
        if (prop_item_line.isOpener() == false)
            old_prop_line = (Prop_Item_Line) Main.gridModel.schedule.getLines().getFirstLine(prop_item_line.getSportsbookId(), prop_item_line.getNumber(), prop_item_line.getLineType(), false, prop_item_line.isML(), false, false);
        else
            old_prop_line = (Prop_Item_Line) Main.gridModel.schedule.getLines().getThirdLine(prop_item_line.getSportsbookId(), prop_item_line.getNumber(), prop_item_line.getLineType(), false, prop_item_line.isML(), false, false);

        if (prop_item_line.isLatest() == true)
            Main.changesFrame.addChange(prop_item_line, old_prop_line);

        // The item is attached before the line is stored, so the stored line carries its item.
        prop_item_line.setPropItem(prop_item);
        int sportsbook_key = prop_item_line.getSportsbookId();
        sportsbook = (Sportsbook) Main.gridModel.schedule.getSportsbooks().get(sportsbook_key);
        // An unknown sportsbook ends the method before the store update, although a changed line
        // has already been sent to the changes frame above.
        if (sportsbook == null)
            return;
        Main.gridModel.schedule.getLines().addPropItemLine(prop_item_line);

        // pct mirrors isChanged and pet mirrors isAlternate; both are passed through to every
        // tracker registration below.
        boolean pct = prop_item_line.isLatest();
        boolean pet = prop_item_line.isOpener();
        line_type = prop_item_line.getLineType();
        // A group-level entry, keyed by the item's group id, is registered only for changed or
        // alternate lines; moneyline-group lines use the ML_RL_PL_GL display type, all others
        // DEFAULT.
        if (pct || pet) {
            int ref = prop_item.getProp().getGroup().getId();
            Display_Type dt = prop_item_line.isML() ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT;
            Main.belbeRa.highlightChange(ref, sportsbook_key, line_type, dt, pct, pet, prop_item_line);
        }

        // Item-level entries and the draw happen only while the main sport frame shows the DEFAULT
        // display type; in any other display type the line is stored but not drawn here.
        if (Main.sportFrame.display_type == Display_Type.DEFAULT) {
            Main.belbeRa.highlightChange(prop_item.getNumber(), sportsbook_key, line_type, Display_Type.DEFAULT, pct, pet, prop_item_line);
            Main.belbeRa.highlightChange(prop_item.getNumber(), sportsbook_key, line_type, Display_Type.SIDES_ONLY, pct, pet, prop_item_line);
            Main.belbeRa.highlightChange(prop_item.getNumber(), sportsbook_key, line_type, Display_Type.MONEYLINES, pct, pet, prop_item_line);
            // For an alternate line the same three display types are registered a second time with
            // the alternate flag false, so both the alternate and the regular slots of the tracker
            // get an entry.
            if (pet) {
                Main.belbeRa.highlightChange(prop_item.getNumber(), sportsbook_key, line_type, Display_Type.DEFAULT, pct, false, prop_item_line);
                Main.belbeRa.highlightChange(prop_item.getNumber(), sportsbook_key, line_type, Display_Type.SIDES_ONLY, pct, false, prop_item_line);
                Main.belbeRa.highlightChange(prop_item.getNumber(), sportsbook_key, line_type, Display_Type.MONEYLINES, pct, false, prop_item_line);
            }
            drawPropItem(Display_Type.DEFAULT, sportsbook, prop_item_line);
        }
    }

    /**
     * Refreshes a game row's status flags against server time and schedules a redraw;
     * original_live_line is only passed through to the redraw scheduler.
     */
    public void moveGame(int game_id, boolean original_live_line) {
        GridRow game_condensed;
        LineKey rowkey;

        GridBuilder gb = Main.gridModel.store;
        Integer idx = (Integer)gb.getEventRows().get(game_id);
        // A game id with no row in the grid is ignored.
        if (idx == null)
            return;
        game_condensed = (GridRow)gb.getRows().get(idx);
        // The key is built only to ask hasImage whether this game currently has an image in the
        // grid.
        rowkey = new LineKey(6, game_id);

        Date valueDate = game_condensed.getStartTime();

        // Server time is used instead of the local clock, so the flags follow the server's view of
        // the start time.
        Date current_date = ServerTime.currentDate();
        long current_time = current_date.getTime();

        // Started once the start date is reached; because the current flag is part of the test, a
        // row that is started stays started even if the start date later moves forward.
        boolean time_to_play = (valueDate.compareTo(current_date) <= 0) || (game_condensed.isMarked() == true);
        // Expired once startDelay seconds have passed since the start, e.g. start 20:00:00 with
        // startDelay 30 expires at 20:00:30; like started, the flag never clears here once set.
        boolean time_to_play_2 = (valueDate.getTime() + (Main.session.gameStartedSeconds * 1000) - current_time <= 0) || (game_condensed.isHighlightedRow() == true);
        // Unlike the other two flags this one is recomputed every call and is false once the game
        // has started. The millisecond gap is divided by 1000 with truncation, e.g. 119,900 ms to
        // start gives 119, which is below suspendSeconds 120 and suspends; 125,000 ms gives 125
        // and does not.
        boolean suspended = !time_to_play && Main.session.preGameUse && (valueDate.getTime() - current_time) / 1000 < Main.session.preGameSeconds;

        // Setters are called only when a flag actually changes.
        if (time_to_play != game_condensed.isMarked()) {
            game_condensed.setMarked(time_to_play);
        }

        if (time_to_play_2 != game_condensed.isHighlightedRow()) {
            game_condensed.setHighlightedRow(time_to_play_2);
        }

        if (suspended != game_condensed.isStriped()) {
            game_condensed.setStriped(suspended);
        }

        if (Main.testMode)
            System.out.println("DisplayLines.move_game:  Moving game " + game_condensed.getEventId() + " at " + Utils.formatTime(new Date()));

        // Redraws in 100 ms; the second argument is true when the row has an image or when redraw
        // or rotate settings are on and the game is visible. The label is built only in test mode.
        RedrawSportFrameTask.scheduleRedrawOptions(100, hasImage(rowkey) || ((Main.settings.redrawGames || Main.settings.rotateGames) && isVisible(game_condensed.getEventId())), Main.testMode ? "DisplayLines.move_game-" + game_id : null, original_live_line);
        gb.scheduleMoveTimers((Event)Main.gridModel.schedule.getEvents().get(game_condensed.getEventId()));
    }

    /*
    Repaints all sport frames except archive frames.
     */
    public static void repaintFrames() {
        int number_of_panes;
        SportFrame sp;
        number_of_panes = Main.sportFrames.size();
        for (int m = 0; m < number_of_panes; m++) {
            sp = (SportFrame)Main.sportFrames.get(m);
            // Archive frames are skipped.
            if (sp.frame_type == FrameType.ARCHIVE)
                continue;
            sp.getCanvasPanel().repaint();
        }
    }

    /**
     * Repaints one frame's grid panel without the archive check that repaintFrames applies.
     */
    public static void repaintFrame(SportFrame sp) {
        sp.getCanvasPanel().repaint();
    }

    /**
     * Applies one score update to every grid row showing the game and repaints the frames
     * afterwards.
     */
    public void displayScore(Event_Score event_score, Event_Team_Score[] score) {
        int number_id;

        // Missing input is logged outside test mode as well and aborts the whole update. The array
        // must hold at least two entries or the index checks throw.
        if (event_score == null) {
            System.out.println("DisplayLines: event_score is null");
            return;
        } else if (score[0] == null) {
            System.out.println("DisplayLines: event_team_score [0] is null for game " + event_score.getNumber());
            return;
        } else if (score[1] == null) {
            System.out.println("DisplayLines: event_team_score [1] is null for game " + event_score.getNumber());
            return;
        }
        number_id = event_score.getNumber();

        displayScoreForGame(event_score, score, number_id);

        // When the grid maps the event number to a positive second id, the same score is applied
        // to those rows as well, so both copies of the game show it.
        int in_game_number = Main.gridModel.store.toGridId(number_id);
        if (Main.testMode)
            System.out.println("DisplayLines.display:  number (" + number_id + ") in-game number (" + in_game_number + ")");
        if (in_game_number > 0) {
            displayScoreForGame(event_score, score, in_game_number);
        }
        // Repaints unconditionally, in addition to any redraw displayScoreForGame has scheduled.
        repaintFrames();
    }

    /**
     * Updates the two team rows starting at numberId from one score message; it relies on the grid
     * numbering a game's rows consecutively from numberId.
     */
    public void displayScoreForGame(Event_Score event_score, Event_Team_Score[] score, int numberId) {
        if (numberId == 999985)
            System.out.println("dbeug");

        // The score is stored before the event lookup, so it is kept even when no event exists for
        // the number.
        Main.gridModel.schedule.getEventScores().put(numberId, event_score);
        event = (Event)Main.gridModel.schedule.getEvents().get(numberId);
        if (event == null) {
            if (Main.testMode)
                System.out.println("DisplayLines.display (score): event is null for game " + numberId);
            return;
        } else {
            if (Main.testMode)
                System.out.println("DisplayLines.display (score): processing score for game " + numberId);
        }

        // Stays 0 unless some visible state changes; any change sets 100 ms and leads to one
        // scheduled redraw at the end.
        int redraw_delay = 0;
        rowType = event.getSportId();
        int leagueId = event.getLeagueId();
        // A lone "." in status or clock means empty. Both getters are assumed to return non-null
        // text.
        String event_status = event_score.getStatus().trim();
        String event_time = event_score.getTimer().trim();
        if (event_status.equals("."))
            event_status = "";
        if (event_time.equals("."))
            event_time = "";

        // Accumulates whether a changed field is visible and is passed to the redraw scheduler at
        // the end.
        boolean draw = false;
        GridBuilder gb = Main.gridModel.store;

        // b = 0 is the first team row at numberId and b = 1 the second at numberId+1; each team
        // score is stored under its row number.
        for (int b = 0; b < 2; b++) {
            Main.gridModel.schedule.getEventTeamScores().put(numberId + b, score[b]);
            int rowNumber = numberId + b;

            Integer idx = (Integer)gb.getEventRows().get(rowNumber);
            // A missing row returns from the whole method, skipping the remaining row, the rows
            // handled for rowType 5 and the final redraw, even when the first pass already set
            // redraw_delay.
            if (idx == null)
                return;
            GridRow row = (GridRow)gb.getRows().get(idx);

            // Game is over, postponed or cancelled
            if (event_status.equalsIgnoreCase("Final") || event_status.equalsIgnoreCase("Win") || event_status.equalsIgnoreCase("Ret") ||event_status.equalsIgnoreCase("CNCLD") || event_status.equalsIgnoreCase("Action") || event_time.equalsIgnoreCase("Post") || event_time.equalsIgnoreCase("Win") || event_time.equalsIgnoreCase("Ret") || event_time.equalsIgnoreCase("Tie") || event_time.equalsIgnoreCase("DRAW")) {

                // The halftime counter is keyed by the second row, so it is stopped only on that
                // pass.
                if ((b == 1) && (Main.settings.halfTimeCounter))
                    HalfTimeCounter.stop(rowNumber);

                // A "Post" clock marks the row postponed; any other final status clears a
                // postponed flag.
                if (event_time.equalsIgnoreCase("Post")) {
                    if (row.isSignaled() == false) {
                        row.setSignaled(true);
                        redraw_delay = 100;
                    }
                } else {
                    if (row.isSignaled()) {
                        row.setSignaled(false);
                        redraw_delay = 100;
                    }
                }

                // A final score ends halftime: unless the row is in-game its tracker lines move
                // from SECOND_HALF back to GAME, the game leaves halftimeGameIds whether in-game
                // or not, and its pending entry is removed when it passes the H0 filter.
                if (row.showsLine()) {
                    row.setShowsLine(false);
                    if (!row.isSignaledFlag())
                        Main.belbeRa.highlightRow(row, Line_Type.SECOND_HALF, Line_Type.GAME);
                    Main.belbeRa.halftimeGameIds.remove(row.getEventId());
                    if (Main.pendingUpdate) {
                    	if (!row.isSignaledFlag() && !BelbeRa.isFiltered((TreeSet) Main.settings.tabFilters.get("H0"), event)) {
                            Main.belbeRa.removeHighlight(event.getNumber(), Main.pendingCount);
                            TabGamePosition.refreshHalftimePositions();
                        }
                    }
                    redraw_delay = 100;
                }
                // The isFinished guard makes the final handling, including the message, run once
                // per row even when the final score is pushed again.
                if (row.isSorted() == false) {
                    row.setSorted(true);
                    row.setUpdateTime(event_score.getTimeStamp());

                    // Run Move One Game Timers
                    if (Main.settings.moveFinalToBottom || Main.settings.moveFinalToOriginalSpot) {
                        if (((Main.settings.moveFinalToBottom) || (Main.settings.moveFinalToOriginalSpot)) && (Main.settings.finalMoveSeconds > 0)) {
                            gb.scheduleMoveTimers(event);
                        } else {
                            redraw_delay = 100;
                        }
                    }
                    // Post the final score message
                    if (b == 0) {
                        String post_message;
                        int top_game_number;
                        // The pair's top number is its odd one, e.g. rowNumber 1001 gives 1001 and
                        // 1002 gives 1001; team names are read under the top number and the next
                        // one.
                        if (rowNumber % 2 == 1) {
                            top_game_number = rowNumber;
                        } else {
                            top_game_number = rowNumber - 1;
                        }
                        String side1 = ((Event_Team) Main.gridModel.schedule.getEventTeams().get(top_game_number)).getName();
                        String side2 = ((Event_Team) Main.gridModel.schedule.getEventTeams().get(top_game_number + 1)).getName();
                        int points1 = score[0].getScore();
                        int points2 = score[1].getScore();

                        if (event_time.equalsIgnoreCase("Post"))
                            post_message = "Postponed ";
                        else
                            post_message = "Final: ";
                        post_message = post_message + top_game_number + "/" + (top_game_number + 1) + " ";

                        String game_final = null;
                        // Special-sport leagues report comma-separated set scores, where a last
                        // entry starting with 'R' marks a retirement.
                        if (Main.isSpecialSport(leagueId)) {
                            String fs1 = score[0].getSupplemental();
                            String fs2 = score[1].getSupplemental();
                            if (fs1 == null && fs2 == null) {
                                game_final = null;
                            } else {
                                String[] f1 = (fs1 == null) ? new String[0] : fs1.split(",");
                                String[] f2 = (fs2 == null) ? new String[0] : fs2.split(",");

                                int f1_points = 0, f2_points = 0;
                                // Last-set points are compared only when both sides have a
                                // non-empty last entry that does not start with 'R'; otherwise
                                // both stay 0.
                                if (f2.length > 0 && f2[f2.length - 1].length() > 0 && f2[f2.length - 1].charAt(0) != 'R'
                                        && f1.length > 0 && f1[f1.length - 1].length() > 0 && f1[f1.length - 1].charAt(0) != 'R') {
                                    f1_points = Utils.parseIntSafe(f1[f1.length - 1]);
                                    f2_points = Utils.parseIntSafe(f2[f2.length - 1]);
                                }
                                // The first side wins when the second side retired or won fewer
                                // points in the last set, e.g. "6,4,7" against "3,6,5" gives
                                // "Final: 1001/1002 A def. B, 6-3, 4-6, 7-5". The loop reads f2 at
                                // every index of f1, so the second list needs at least as many
                                // entries.
                                if ((f2.length > 0 && f2[f2.length - 1].length() > 0 && f2[f2.length - 1].charAt(0) == 'R')
                                        || (f1_points > f2_points && (f1.length == 0 || f1[f1.length - 1].length() > 0 && f1[f1.length - 1].charAt(0) != 'R'))) {
                                    game_final = post_message + side1 + " def. " + side2;
                                    for (int n = 0; n < f1.length; n++)
                                        game_final += ", " + f1[n] + "-" + f2[n];
                                    if (f2.length > 0 && f2[f2.length - 1].length() > 0 && f2[f2.length - 1].charAt(0) == 'R')
                                        game_final += ", Ret.";
                                } else if (f2.length > 0 && f1.length == 0) {
                                    game_final = top_game_number + "/" + (top_game_number + 1) + " " + side2 + " / " + side1 + " " + f2[0];
                                } else {
                                    game_final = post_message + side2 + " def. " + side1;
                                    for (int n = 0; n < f2.length; n++)
                                        game_final += ", " + f2[n] + "-" + f1[n];
                                    if (f1.length > 0 && f1[f1.length - 1].length() > 0 && f1[f1.length - 1].charAt(0) == 'R')
                                        game_final += ", Ret.";
                                }
                            }
                        } else {
                            // Other sports list the higher score first; on a tie the second side
                            // comes first, e.g. 3 and 3 gives "Final: 1001/1002 B 3 - A 3".
                            if (points1 > points2)
                                game_final = post_message + side1 + " " + points1 + " - " + side2 + " " + points2;
                            else
                                game_final = post_message + side2 + " " + points2 + " - " + side1 + " " + points1;
                        }
                        // No message is posted when neither side reported set scores in a special
                        // sport.
                        if (game_final != null)
                            MessagesThread.addMessage(game_final);
                    }
                }
            } else {
                if (row.isSignaled()) {
                    row.setSignaled(false);
                    redraw_delay = 100;
                }
                // Clearing the finished state requests a redraw only when rotating, redrawing or
                // moving final games is enabled.
                if (row.isSorted()) {
                    row.setSorted(false);
                    row.setUpdateTime(null);
                    if (Main.settings.rotateGames || Main.settings.redrawGames || Main.settings.moveFinalToBottom)
                        redraw_delay = 100;
                }

                // Halftime checks
                if (event_time.equalsIgnoreCase("Half") && event_status.equalsIgnoreCase("Time")) {
                    if (Main.testMode)
                        System.out.println("DisplayLines.display (score): received HalfTime for game " + numberId);
                    // Halftime needs clock "Half" with status "Time", and the work runs only on
                    // the transition into halftime. Rows that are not in-game are recorded in
                    // halftimeGameIds and their tracker lines move from GAME to SECOND_HALF.
                    if (row.showsLine() == false) {
                        row.setShowsLine(true);
                        row.setShowsPoints(false);
                        if (!row.isSignaledFlag()) {
                            Main.belbeRa.halftimeGameIds.add(row.getEventId());
                            Main.belbeRa.highlightRow(row, Line_Type.GAME, Line_Type.SECOND_HALF);
                        }
                        redraw_delay = 100;

                        if (isVisible(row.getEventId()))
                            draw = true;

                        // The first row posts the half-time message and plays the halftime panel
                        // for the game; the second row starts the counter and adds the pending
                        // entry, so each happens once per game.
                        if (b == 0) {
                            int game_number;
                            if (rowNumber % 2 == 1) {
                                game_number = rowNumber;
                            } else {
                                game_number = rowNumber - 1;
                            }
                            String side1 = ((Event_Team) Main.gridModel.schedule.getEventTeams().get(game_number)).getName();
                            String side2 = ((Event_Team) Main.gridModel.schedule.getEventTeams().get(game_number + 1)).getName();
                            int points1 = score[0].getScore();
                            int points2 = score[1].getScore();
                            String ht_message = "Half-Time: " + game_number + "/" + (game_number + 1) + " ";
                            if (points1 > points2)
                                ht_message += side1 + " " + points1 + " - " + side2 + " " + points2;
                            else
                                ht_message += side2 + " " + points2 + " - " + side1 + " " + points1;
                            MessagesThread.addMessage(ht_message);

                            SportFrame.setupSoundsAndAlertsFrame.halftime_panel.playForGame(game_number);
                            // A halftimeTime of 0 means unset; an already set value is kept, so
                            // the first halftime report wins.
                            if (row.getTimestamp() == 0)
                                row.setTimestamp(event_score.getTimeStamp().getTime());
                            else if (Main.testMode)
                                System.out.println("DisplayLines.display (score):  ht_time already set to " + row.getTimestamp() + " for game " + row.getEventId() + " (" + row.getExtraText() + ")");

                        } else {
                            if (row.getTimestamp() == 0)
                                row.setTimestamp(event_score.getTimeStamp().getTime());
                            else if (Main.testMode)
                                System.out.println("DisplayLines.display (score):  ht_time already set to " + row.getTimestamp() + " for game " + row.getEventId() + " (" + row.getExtraText() + ")");

                            if (Main.settings.halfTimeCounter) {
                                // The counter length is taken from the row's league; the league
                                // must exist in the store.
                                HalfTimeCounter.start(numberId + b, score[b].getTimeStamp().getTime(), ((League)Main.gridModel.schedule.getLeagues().get(Integer.valueOf(row.getLeagueId()))).getHalfTimeMinutes(), "Time");

                            }

                            // A pending entry is added only for rows that are not in-game and pass
                            // the H0 filter, mirroring the removal when halftime ends.
                            if (Main.pendingUpdate && !row.isSignaledFlag()) {
                                if (!BelbeRa.isFiltered((TreeSet) Main.settings.tabFilters.get("H0"), event)) {
                                    Main.belbeRa.addHighlight(event.getNumber(), Main.pendingCount);
                                    TabGamePosition.refreshHalftimePositions();
                                    }
                                }

                        }
                    }
                } else if (row.showsLine()) {
                    // On leaving halftime the after-halftime task is scheduled once for games
                    // moved to the top, provided the delay is positive; the afterHalftime flag
                    // stops repeat scheduling.
                    if (HalftimePanel.isMovedToTop(row.getEventId())) {
                        if ((Main.settings.halfTimeSecondsAfter > 0) && (!row.showsBetTotal())) {
                            if (Main.testMode)
                                System.out.println("Game after halftime triggered for game " + row.getEventId());
                            row.setShowsBetTotal(true);
                            AfterHalfTimeTask.schedule(row.getEventId(), Main.settings.halfTimeSecondsAfter);
                        }
                    }
                    redraw_delay = 100;

                    row.setShowsLine(false);
                    if (!row.isSignaledFlag()) {
                        Main.belbeRa.highlightRow(row, Line_Type.SECOND_HALF, Line_Type.GAME);
                        Main.belbeRa.halftimeGameIds.remove(row.getEventId());
                    }
                    if (Main.pendingUpdate) {
                    	if (!row.isSignaledFlag() && !BelbeRa.isFiltered((TreeSet) Main.settings.tabFilters.get("H0"), event)) {
                            Main.belbeRa.removeHighlight(event.getNumber(), Main.pendingCount);
                            TabGamePosition.refreshHalftimePositions();
                        }
                    }
                    if ((b == 1) && (Main.settings.halfTimeCounter))
                            HalfTimeCounter.stop(rowNumber);
                } else if (row.getLeagueId() == 7) {
                    if (event_time.equalsIgnoreCase("End")) {
                        // An "End" clock in a period below 3 marks the period end when not yet
                        // marked or when the period number changed, e.g. a row marked in period 1
                        // that gets "End" for period 2 is marked again and its counter restarted
                        // with the status text.
                        if ((row.getSortOrder() < 3) && (!row.showsTotals() || (row.getSortOrder() != event_score.getPeriod()))) {
                            row.setShowsTotals(true);
                            if ((b == 1) && (Main.settings.halfTimeCounter))
                                HalfTimeCounter.start(rowNumber, score[b].getTimeStamp().getTime(), ((League)Main.gridModel.schedule.getLeagues().get(Integer.valueOf(7))).getHalfTimeMinutes(), event_status);
                            redraw_delay = 100;
                        }
                    } else if ((b == 1) && (Main.settings.halfTimeCounter)) {
                        if (row.showsTotals()) {
                            HalfTimeCounter.stop(rowNumber);
                            row.setShowsTotals(false);
                            redraw_delay = 100;
                        }
                    }
                    // The period is stored after the checks, so the comparison above sees the
                    // previous period.
                    row.setSortOrder(event_score.getPeriod());
                } else if (HalftimePanel.isMovedToTop(row.getEventId()) && (Main.settings.halfTimeSecondsBefore > 0) && (event_time.length() == 5) && !row.showsPoints() && (event_status.equalsIgnoreCase("1st H") || (event_status.equalsIgnoreCase("2nd Q")))) {
                    String[] time_parsed = event_time.split(":");
                    if (time_parsed.length == 2) {
                        int minutes = Utils.parseIntSafe(time_parsed[0]);
                        int seconds = Utils.parseIntSafe(time_parsed[1]);
                        if ((minutes * 60 + seconds) <= Main.settings.halfTimeSecondsBefore) {
                            if (Main.testMode)
                                System.out.println("Game before halftime triggered for game " + row.getEventId());
                            row.setShowsPoints(true);
                            row.setTimestamp(event_score.getTimeStamp().getTime());
                            redraw_delay = 100;
                        }
                    }
                }
            }
            // Special sports with set scores show the set string in field 8 in place of the score
            // and clock.
            String tnd = score[b].getSupplemental();
            if (Main.isSpecialSport(leagueId) && tnd != null) {
                String sds = row.getValue(0, 8);
                // Only a switch between empty and non-empty text requests a redraw; changes within
                // non-empty text do not.
                if (((sds == null) || (sds.length() == 0)) && tnd.length() > 0 || (tnd.length() == 0) && (sds != null) && sds.length() > 0) {
                    redraw_delay = 100;
                    draw = true;
                }
                row.setValue(0, 8, tnd);
                row.setTime(0, 8, Long.valueOf(score[b].getTimeStamp().getTime()));
            } else {
                // Negative points display as blank.
                int score_int = score[b].getScore();
                String score_string = (score_int >= 0) ? "" + score_int : "";
                // The first row shows the clock and the second the status, so the pair reads clock
                // above status.
                String time_display = ((b == 0) ? event_time : event_status);
                String sds = row.getValue(0, 7);
                if (!score_string.equals(sds)) {
                    if (((sds == null) || (sds.length() == 0)) && score_string.length() > 0 || (score_string.length() == 0) && (sds != null) && sds.length() > 0) {
                        redraw_delay = 100;
                        draw = true;
                    }
                    row.setValue(0, 7, score_string);
                    row.setTime(0, 7, Long.valueOf(score[b].getTimeStamp().getTime()));
                }

                if (!time_display.equals(row.getValue(0, 8))) {
                    String old_time_display = row.getValue(0, 8);
                    if (((old_time_display == null) || (old_time_display.length() == 0)) && time_display.length() > 0 || (time_display.length() == 0) && (old_time_display != null) && old_time_display.length() > 0)
                        redraw_delay = 100;
                    // "Pending" is shown blank, but the comparison above uses the raw text, so
                    // each Pending update rewrites the blank field.
                    row.setValue(0, 8, ("Pending".equals(time_display)) ? "" : time_display);
                    row.setTime(0, 8, Long.valueOf(event_score.getTimeStamp().getTime()));
                }
            }

            // The row counts as scored when any clock or status text is present or either side has
            // points.
            if (((event_time.length() > 0) || (event_status.length() > 0)) || (score[0].getScore() > 0) || (score[1].getScore() > 0)) {
                row.setVisible(true);
            } else {
                row.setVisible(false);
            }

            // The period suffix is added only to the text checked for visibility, not to the row's
            // stored text.
            String bottom_row_text = row.getValue(0, 8);
            if ((row.getLeagueId() == 7) && Main.settings.halfTimeCounter && (row.getSortOrder() < 3) && bottom_row_text.equals("End")) {
                bottom_row_text = bottom_row_text + " " + row.getSortOrder() + Utils.ordinalSuffix(row.getSortOrder()); // ordinal
            }

            // Penalty shootout scores
            if ((rowType == 5) && ((event_score.getPeriod() == 4))) {
                // Penalty text replaces field 8 only when both sides report a count other than -1,
                // and its text time is left unchanged.
                if ((b == 0) && (score[0].getPkScore() != -1) && (score[1].getPkScore() != -1))
                    row.setValue(0, 8, "PK   (" + score[0].getPkScore() + ")");
                if ((b == 1) && (score[0].getPkScore() != -1) && (score[1].getPkScore() != -1))
                    row.setValue(0, 8, "Final(" + score[1].getPkScore() + ")");
            }

            // A redraw is drawn when the score field, the bottom field or an image on the row is
            // visible.
            boolean regularScore = isFieldVisible(GridRow.Field_Type.STATIC, 7, rowNumber, row.getValue(0, 7), row.getTime2(0, 7));
            boolean bottom = isFieldVisible(GridRow.Field_Type.STATIC, 8, rowNumber, bottom_row_text, row.getTime2(0, 8));
            boolean next_line_prop_flashing = hasVisibleImage(rowNumber);
            draw = (draw) || bottom || regularScore || next_line_prop_flashing;
        }

        // For sport type 5 the rows at numberId+2 and numberId+3 follow the game's final,
        // postponed and halftime state.
        if (rowType == 5) {
            if (numberId == 999985)
                System.out.println("dbeug");
            boolean changed = false;

            int rowNumber = numberId;
            Integer idx = (Integer)gb.getEventRows().get(rowNumber);
            if (idx == null)
                return;
            GridRow row = (GridRow)gb.getRows().get(idx);

            for (int pp = 2; pp < 4; pp++) {
                Integer idx2 = (Integer)gb.getEventRows().get(numberId + pp);
                // The loop stops at the first missing row.
                if (idx2 == null)
                    break;
                GridRow rowProp = (GridRow)gb.getRows().get(idx2);
                // Final scores mark these rows finished on every call, with no guard and no
                // message, and clear halftime, recording the change.
                if (event_status.equalsIgnoreCase("Final") || event_status.equalsIgnoreCase("Win") || event_status.equalsIgnoreCase("Ret") ||event_status.equalsIgnoreCase("CNCLD") || event_status.equalsIgnoreCase("Action") || event_time.equalsIgnoreCase("Post") || event_time.equalsIgnoreCase("Win") || event_time.equalsIgnoreCase("Ret") || event_time.equalsIgnoreCase("Tie") || event_time.equalsIgnoreCase("DRAW")) {
                    if (event_time.equalsIgnoreCase("Post"))
                        rowProp.setSignaled(true);
                    else
                        if (rowProp.isSignaled()) {
                            rowProp.setSignaled(false);
                        }

                    rowProp.setSorted(true);
                    rowProp.setUpdateTime(event_score.getTimeStamp());

                    if (rowProp.showsLine()) {
                        rowProp.setShowsLine(false);
                        changed = true;
                    }
                } else {

                    // The postponed flag is cleared only while the first game row is not
                    // postponed.
                    if (row != null && !row.isSignaled()) {
                        rowProp.setSignaled(false);
                        redraw_delay = 100;
                    }

                    if (rowProp.isSorted()) {
                        rowProp.setSorted(false);
                        rowProp.setUpdateTime(null);
                        redraw_delay = 100;
                    }

                    // Field 8 of these rows is reset to a single space with time 0 on every
                    // non-final update, or to empty when the status is "Pending".
                    rowProp.setValue(0, 8, " ");
                    rowProp.setTime(0, 8, Long.valueOf(0));
                    isFieldVisible(GridRow.Field_Type.STATIC, 8, numberId + pp, rowProp.getValue(0, 8), rowProp.getTime2(0, 8));

                    // Halftime checks
                    if (event_time.equalsIgnoreCase("Half") && event_status.equalsIgnoreCase("Time")) {
                        // Halftime transitions here only set flags and mark the change; no tracker
                        // moves, messages or counters run for these rows.
                        if (rowProp.showsLine() == false) {
                            rowProp.setShowsLine(true);
                            rowProp.setShowsPoints(false);
                            changed = true;
                            rowProp.setTimestamp(event_score.getTimeStamp().getTime());
                        }
                    } else if (rowProp.showsLine()) {
                        rowProp.setShowsLine(false);
                        if (!rowProp.isSignaledFlag())
                            changed = true;
                    } else if (HalftimePanel.isMovedToTop(rowProp.getEventId())) {
                        // Game Before Halftime
                        if ((Main.settings.halfTimeSecondsBefore > 0) && (event_time.length() == 5) && !rowProp.showsPoints() && (event_status.equalsIgnoreCase("1st H") || (event_status.equalsIgnoreCase("2nd Q")))) {
                            String[] time_parsed = event_time.split(":");
                            if (time_parsed.length == 2) {
                                int minutes = Utils.parseIntSafe(time_parsed[0]);
                                int seconds = Utils.parseIntSafe(time_parsed[1]);
                                if ((minutes * 60 + seconds) <= Main.settings.halfTimeSecondsBefore) {
                                    if (Main.testMode)
                                        System.out.println("Game before halftime triggered for game " + rowProp.getEventId());
                                    rowProp.setShowsPoints(true);
                                    rowProp.setTimestamp(event_score.getTimeStamp().getTime());
                                    redraw_delay = 100;
                                    draw = true;
                                }
                            }
                        }
                    }
                    if (Objects.equals("Pending", event_status)) {
                        rowProp.setSignaled(false);
                        rowProp.setValue(0, 8, "");
                        rowProp.setTime(0, 8, Long.valueOf(0));
                        isFieldVisible(GridRow.Field_Type.STATIC, 8, numberId + pp, rowProp.getValue(0, 8), rowProp.getTime2(0, 8));
                    }
                }

            }

            // Halftime positions are refreshed once after both rows, and only while pending
            // updates are on.
            if (Main.pendingUpdate && changed) {
                TabGamePosition.refreshHalftimePositions();
            }
        }

        // At most one redraw is scheduled per call; the label is built only in test mode.
        if (redraw_delay > 0) {
            if (Main.testMode) {
                RedrawSportFrameTask.scheduleRedraw(redraw_delay, (draw && (redraw_delay > 0)), "DisplayLines.display (score-" + numberId + ")");
            } else {
                RedrawSportFrameTask.scheduleRedraw(redraw_delay, (draw && (redraw_delay > 0)), null);
            }
        }
    }

/*
 * Pushes live feed updates (in-play scores, stats, event details, schedule changes and props) into
 * the shared grid held by Main.gridModel and asks the sport frames to show them. Each method first
 * maps an event number through getEventRows to a key, then through getRows to a GridRow, and
 * returns quietly when either row is absent. An event normally owns two consecutive numbers, so
 * the second team's row is found at eventId + 1. After changing cell values and times, each path
 * passes the new content to isFieldVisible or drawCell. It then either repaints at once or
 * schedules a full redraw when row ordering or marking may have changed.
 */

  /**
   * Scans every open sport frame and reports true as soon as any frame's image_info holds an entry
   * for the key; with no frames it returns false.
   */
  private boolean hasImage(LineKey key)
  {
    for (int i = 0, n = Main.sportFrames.size(); i < n; i++)  {
      SportFrame sportFrame = (SportFrame)Main.sportFrames.get(i);
      if (sportFrame.image_info.getCellBounds(key) != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * True when any frame can show the event: either its current tab is a halftime tab and the event
   * is in the halftime set, or the frame has a position recorded for it.
   */
  private boolean isVisible(int eventId)
  {
    for (int i = 0, n = Main.sportFrames.size(); i < n; i++) {
      SportFrame sportFrame = (SportFrame)Main.sportFrames.get(i);
      TabSlot slot;
      // The current panel is read under the frame's panel lock so the panel list is not read
      // mid-change; the checks after it run outside the lock.
      synchronized (sportFrame.sport_Panels_sync) {
        slot = (TabSlot)sportFrame.sport_Panels.get(sportFrame.current_panel);
      }
      if (slot.type == TabType.HALFTIME && Main.belbeRa.halftimeGameIds.contains(eventId)) {
        return true;
      }
      if (sportFrame.game_number_position.get(eventId) != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * Writes the score to the row pair under the feed's own number, then again under the translated
   * grid id when one exists, and repaints once for both.
   */
  public void displayLine(InplayScore line) {
    updateLineRow(line, line.number);
    // A non-positive result means there is no second numbering for this game, so only the first
    // update applies.
    int eventId = Main.gridModel.store.toGridId(line.number);
    if (Main.testMode) {
      System.out.println("DisplayLines.display in-play:  number (" + line.number + ") in-game number (" + eventId + ")");
    }
    if (eventId > 0) {
      updateLineRow(line, eventId);
    }
    repaintFrames();
  }

  /**
   * Fills column 11 of an event's two rows with the score texts and stamps both with the score's
   * time before handing them to isFieldVisible.
   */
  private void updateLineRow(InplayScore line, int eventId) {
    GridBuilder gridBuilder = Main.gridModel.store;
    // The registry entry is stored before the row lookup, so the latest score is kept even when
    // the event has no rows in the grid yet.
    InplayScore.registry.put(eventId, line);
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
    if (hashcode == null) return;
    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
    // Both rows must exist; if the second team's row is missing, nothing is written, although the
    // registry was already updated.
    hashcode = (Integer)gridBuilder.getEventRows().get(eventId + 1);
    if (hashcode == null) return;
    GridRow gridRow2 = (GridRow)gridBuilder.getRows().get(hashcode);

    // The away flag chooses which row gets the primary text and the details marker: away puts both
    // on the first row, otherwise both go to the second row and the first gets the secondary text.
    if (line.away) {
      gridRow.setHasDetails(true);
      gridRow2.setHasDetails(false);
      gridRow.setValue(0, 11, line.primaryDisplay);
      gridRow2.setValue(0, 11, line.secondaryDisplay);
    }
    else {
      gridRow.setHasDetails(false); gridRow2.setHasDetails(true);
      gridRow.setValue(0, 11, line.secondaryDisplay);
      gridRow2.setValue(0, 11, line.primaryDisplay);
    }

    gridRow.setTime(0, 11, Long.valueOf(line.timestamp.getTime()));
    gridRow2.setTime(0, 11, Long.valueOf(line.timestamp.getTime()));

    // Column 11 of each row is passed to isFieldVisible with that row's own number, eventId for
    // the first and eventId + 1 for the second.
    isFieldVisible(GridRow.Field_Type.STATIC, 11, eventId, 
      gridRow.getValue(0, 11), gridRow.getTime2(0, 11));
    isFieldVisible(GridRow.Field_Type.STATIC, 11, eventId + 1, 
      gridRow2.getValue(0, 11), gridRow2.getTime2(0, 11));
  }

  /**
   * Stores or removes a stat in the shared stats map and, for one stat type on system 1, shows a
   * box score marker on the event's second row.
   */
  public void displayStat(Event_Stat stat)
  {
    // Stats are keyed by event number times 100 plus the type, so event 501 with type 4 is stored
    // under 50104, and types below 100 never collide across events.
    int eventId = stat.getEventNumber() * 100 + stat.getType();

    // An empty URL means the stat is withdrawn, so its entry is removed rather than stored.
    if (stat.getUrl().length() == 0) {
      Main.gridModel.schedule.getEventStats().remove(Integer.valueOf(eventId));
    }
    else {
      Main.gridModel.schedule.getEventStats().put(eventId, stat);
    }

    // Only type 4 on system 1 touches the grid; all other stats just update the map and do not
    // repaint.
    if ((Main.systemId == 1) && (stat.getType() == 4)) {
      GridBuilder gridBuilder = Main.gridModel.store;

      int eventId1 = stat.getEventNumber();
      int eventId2 = eventId1 + 1;

      // The marker goes on the second team's row (event number + 1); without that row the method
      // stops before any message or repaint.
      Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId2);
      if (hashcode == null) return;
      GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);

      if (stat.getUrl().length() == 0) {
        gridRow.setValue(0, 2, "");
        gridRow.setTime(0, 2, Long.valueOf(0L));
      }
      else {
        // The marker reuses detail code 6, the same slot displayDetails uses on the second row for
        // systems above 1, and its time comes from the stat.
        gridRow.setValue(0, 2, Event_Details.typeCodes[6]);
        gridRow.setTime(0, 2, Long.valueOf(stat.getTimeStamp()));

        String team1 = ((Event_Team)Main.gridModel.schedule.getEventTeams().get(eventId1)).getName();
        String team2 = ((Event_Team)Main.gridModel.schedule.getEventTeams().get(eventId1 + 1)).getName();
        MessagesThread.addMessage("Boxscore: " + eventId1 + " " + team1 + " / " + (eventId1 + 1) + " " + team2);
      }

      isFieldVisible(GridRow.Field_Type.STATIC, 2, eventId2, gridRow.getValue(0, 2), gridRow.getTime2(0, 2));

      repaintFrames();
    }
  }

  /**
   * Applies one event detail: it updates the details map, writes the code into a fixed column of
   * the first or second team row, posts a message for some types, and repaints.
   */
  public void displayDetails(Event_Details details) {
    boolean flag = false;
    int eventId = details.getEventNumber();
    int eventId1 = eventId;

    GridBuilder gridBuilder = Main.gridModel.store;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId1);
    // Without a first-team row the detail is dropped completely, including the map update.
    if (hashcode == null) return;

    int type = details.getType();
    long timeStamp = details.getTimeStamp();
    // The display text is the fixed code for the type; a zero time stamp means the detail was
    // cleared, so it is removed from the map and the cell is blanked.
    String text = Event_Details.typeCodes[type];

    if (timeStamp == 0L) {
      Main.gridModel.schedule.getEventDetails().remove(Integer.valueOf(details.getEventNumber() * 100 + type));
      text = "";
    }
    else {
      Main.gridModel.schedule.getEventDetails().put(details.getEventNumber() * 100 + type, details);
    }

    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
 
    // codes not handled on the first row of the event go to its second row
    switch (type) {
    case 1:
      gridRow.setValue(0, 0, text);
      gridRow.setTime(0, 0, Long.valueOf(timeStamp));
      isFieldVisible(GridRow.Field_Type.STATIC, 0, eventId1, gridRow.getValue(0, 0), gridRow.getTime2(0, 0));
      break;
    case 2:
      // Type 2 gains a trailing plus when its time is at or after the data's reference date,
      // marking details that arrived since then.
      gridRow.setValue(0, 1, timeStamp >= Main.gridModel.schedule.getTimeStamp().getTime() ? text + "+" : text);

      gridRow.setTime(0, 1, Long.valueOf(timeStamp));
      isFieldVisible(GridRow.Field_Type.STATIC, 1, eventId1, gridRow.getValue(0, 1), gridRow.getTime2(0, 1));
      break;
    case 3:
      gridRow.setValue(0, 2, text);
      gridRow.setTime(0, 2, Long.valueOf(timeStamp));
      isFieldVisible(GridRow.Field_Type.STATIC, 2, eventId1, gridRow.getValue(0, 2), gridRow.getTime2(0, 2));
      break;
    case 7:
      gridRow.setValue(0, 3, text);
      gridRow.setTime(0, 3, Long.valueOf(timeStamp));
      isFieldVisible(GridRow.Field_Type.STATIC, 3, eventId1, gridRow.getValue(0, 3), gridRow.getTime2(0, 3));
      break;
    // Type 12 lands on the first row only for sport id 2; for other sports it falls through to the
    // second-row switch, where it shows only for sport id 1.
    case 12:
      this.rowType = gridRow.getSportId();
      if (this.rowType == 2) {
        gridRow.setValue(0, 2, text);
        gridRow.setTime(0, 2, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 2, eventId1, gridRow.getValue(0, 2), gridRow.getTime2(0, 2));
      }
      else {
        flag = true;
      }
      break;
    default:
      flag = true;
    }

    // Any type not consumed above is looked up on the second team's row; if that row is missing
    // the method returns before messaging and repainting.
    if (flag) {
      eventId1 = eventId + 1;

      hashcode = (Integer)gridBuilder.getEventRows().get(eventId1);
      if (hashcode == null) return;
      GridRow gridRow2 = (GridRow)gridBuilder.getRows().get(hashcode);

      switch (type) {
      // For a set detail the second row shows the detail's own text, falling back to G for sport
      // id 4 and L otherwise; a cleared detail keeps the blank text.
      case 4:
        this.rowType = gridRow2.getSportId();

        if (text.length() > 0) {
          text = details.getText();
          if (text == null) {
            if (this.rowType == 4)
              text = "G";
            else {
              text = "L";
            }
          }
        }

        gridRow2.setValue(0, 0, text);
        gridRow2.setTime(0, 0, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 0, eventId1, gridRow2.getValue(0, 0), gridRow2.getTime2(0, 0));
        break;
      // Type 5 shows O for every sport except id 3, which keeps the standard code; blanks stay
      // blank.
      case 5:
        this.rowType = gridRow2.getSportId();
        if ((this.rowType != 3) && (text.length() > 0)) {
          text = "O";
        }
        gridRow2.setValue(0, 1, text);
        gridRow2.setTime(0, 1, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 1, eventId1, gridRow2.getValue(0, 1), gridRow2.getTime2(0, 1));
        break;
      case 6:
        // Type 6 is shown on this row only for systems above 1, since system 1 shows its marker
        // through displayStat.
        if (Main.systemId > 1) {
          gridRow2.setValue(0, 2, text);
          gridRow2.setTime(0, 2, Long.valueOf(timeStamp));
          isFieldVisible(GridRow.Field_Type.STATIC, 2, eventId1, gridRow2.getValue(0, 2), gridRow2.getTime2(0, 2));
        }
        break;
      case 8:
        gridRow2.setValue(0, 3, text);
        gridRow2.setTime(0, 3, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 3, eventId1, gridRow2.getValue(0, 3), gridRow2.getTime2(0, 3));
        break;
      case 12:
        this.rowType = gridRow2.getSportId();
        if (this.rowType == 1) {
          gridRow2.setValue(0, 0, text);
          gridRow2.setTime(0, 0, Long.valueOf(timeStamp));
          isFieldVisible(GridRow.Field_Type.STATIC, 0, eventId1, gridRow2.getValue(0, 0), gridRow2.getTime2(0, 0));
        }
        break;
      case 13:
        this.rowType = gridRow2.getSportId();
        gridRow2.setValue(0, 0, text);
        gridRow2.setTime(0, 0, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 0, eventId1, gridRow2.getValue(0, 0), gridRow2.getTime2(0, 0));
        break;
      default:
        break;
      }
    }
    // Messages are posted only when the detail is set, not when cleared, and use the text after
    // any replacement, so a type 4 message labels the detail's own text.
    if (details.getTimeStamp() > 0L) {
      switch (type) {
      case 4:
      case 1:
      case 2:
      case 5:
      case 8:
        String team1 = ((Event_Team)Main.gridModel.schedule.getEventTeams().get(eventId)).getName();
        String team2 = ((Event_Team)Main.gridModel.schedule.getEventTeams().get(eventId + 1)).getName();
        MessagesThread.addMessage(details.codeToLabel(text) + ": " + eventId + " " + team1 + " / " + (eventId + 1) + " " + team2);

        break;
      case 6:
        team1 = ((Event_Team)Main.gridModel.schedule.getEventTeams().get(eventId)).getName();
        team2 = ((Event_Team)Main.gridModel.schedule.getEventTeams().get(eventId + 1)).getName();
        MessagesThread.addMessage(details.codeToLabel(text) + (Main.systemId == 1 ? " (old): " : "") + eventId + " " + team1 + " / " + (eventId + 1) + " " + team2);

        break;
      default:
        break;
      }
    }
    repaintFrames();
  }

  /**
   * Refreshes both team rows of an event from a schedule update, tracking whether rows need a
   * plain repaint or a full redraw, which is needed when start times or started marking change.
   */
  public void displayEvent(Event event) {
    Date currentTime = ServerTime.currentDate();
    long currentTimestamp = currentTime.getTime();
    // the standard service is compared two minutes earlier
    if (Main.settings.service == Service.STANDARD) {
      currentTimestamp -= 120000L;
    }

    boolean redraw = false;
    boolean startTimeChanged = false;
    boolean repaint = false;

    GridBuilder gridBuilder = Main.gridModel.store;
    int rowIndex = 0;

    // Teams are visited in map order; rowIndex 0 is treated as the first team and 1 as the second,
    // which decides title placement and flags.
    Iterator iterator = event.getEventTeams().values().iterator();
    while (iterator.hasNext()) {
      Event_Team eventTeam = (Event_Team)iterator.next();
      int eventId = eventTeam.getNumber();
      Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
      // A missing row for any team aborts the whole update, so no repaint, redraw or timer
      // scheduling happens for that event.
      if (hashcode == null) return;
      GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);

      // The record column combines ranking and record; rank 5 with record 10-2 gives "(5) 10-2", a
      // rank alone gives "(5)", and no rank keeps the record as is.
      String pitcherString = eventTeam.getRecord();

      String rankString = eventTeam.getRanking();
      if (rankString != null) {
        if (pitcherString == null) {
          pitcherString = '(' + rankString + ')';
        }
        else
        {
          pitcherString = '(' + rankString + ") " + pitcherString;
        }
      }
      // A start time that differs from the row forces a full redraw and later rescheduling of the
      // move timers.
      if (gridRow.getStartTime().compareTo(event.getStartTime()) != 0) {
        redraw = true;
        startTimeChanged = true;
      }

      // Because repaint carries over from the previous team, once the first row needed a repaint
      // the second row's date is treated as changed as well.
      boolean dateChanged = repaint || gridRow.setDisplayLast(GridBuilder.formatShortDate(event.getStartTime()));
      String displayText = gridRow.getDisplayText();
      String startTimeText = GridBuilder.formatStartTime(gridRow, event);
      boolean timeTextChanged = dateChanged || ((displayText != null) && (!displayText.equals(startTimeText)));

      String dateText = "";
      String oldDescription = gridRow.getExtraText();
      String description = event.getDescription();

      gridRow.setInactive(false);

      gridRow.setExtraText(description);
      // This assignment replaces repaint, but the earlier value still flows in through
      // dateChanged, so no change is lost between rows.
      repaint = timeTextChanged
        || ((oldDescription == null) && (description != null))
        || ((oldDescription != null) && (!oldDescription.equals(description)));

      // With a description, it takes one row and that row is made inactive: row 0 when
      // reverseTitle is set, otherwise row 1, and the other row shows the start time text.
      if ((description != null) && (description.length() > 0)) {
        if (Main.settings.reverseTitle) {
          if (rowIndex == 0) {
            dateText = description;
            gridRow.setInactive(true);
          }
          else if (rowIndex == 1) {
            dateText = gridRow.getDisplayText();
          }
        }
        else {
          if (rowIndex == 0) {
            dateText = gridRow.getDisplayText();
          } else if (rowIndex == 1) {
            dateText = description;
            gridRow.setInactive(true);
          }
        }
      }
      else {
        // Without a description, reverse order puts the last text on row 0 and the time on row 1;
        // normal order shows the time on row 0 and leaves row 1 blank.
        if (Main.settings.reverseTitle) {
          if (rowIndex == 0)
            dateText = gridRow.getLastText();
          else if (rowIndex == 1)
            dateText = gridRow.getDisplayText();
        }
        else if (rowIndex == 0)
          dateText = gridRow.getDisplayText();
        else {
          dateText = "";
        }
      }

      if (!eventTeam.getName().equals(gridRow.getValue(0, 6))) {
        gridRow.setValue(0, 6, eventTeam.getName());
        gridRow.setTime(0, 6, Long.valueOf(currentTimestamp));

        repaint = true;
      }

      if (!dateText.equals(gridRow.getValue(0, 4))) {
        gridRow.setValue(0, 4, dateText);
        gridRow.setTime(0, 4, Long.valueOf(currentTimestamp));

        repaint = true;

        // When a full redraw is coming, the game's remembered window positions are dropped so the
        // new start time can place it afresh.
        if (redraw)
          WindowGamePositions.removeForGame(event.getNumber());
      }

      String numberText = "" + eventTeam.getNumber();
      if (!gridRow.getValue(0, 5).equals(numberText)) {
        gridRow.setValue(0, 5, numberText);

        repaint = true;
      }

      String oldAbbr = gridRow.getTooltip();
      String abbr = eventTeam.getAbbr();
      if (((oldAbbr == null) && (abbr != null)) || ((oldAbbr != null) && (!oldAbbr.equals(abbr)))) {
        gridRow.setTooltip(abbr);

        repaint = true;
      }

      String oldRecord = gridRow.getValue(0, 9);
      if (((oldRecord == null) && (pitcherString != null)) || ((oldRecord != null) && (!oldRecord.equals(pitcherString)))) {
        gridRow.setValue(0, 9, pitcherString);
        repaint = true;
      }

      gridRow.setValue(0, 10, "" + eventTeam.getOpenNumber());

      Date startDate = event.getStartTime();

      // Marked uses the real server time, while highlighted uses the possibly shifted time plus
      // the started offset, so the two flags can switch at different moments.
      boolean isMarked = (event.isStarted()) || (startDate.compareTo(currentTime) <= 0);
      boolean isHighlighted = (event.isStarted()) || (startDate.getTime() - currentTimestamp + Main.session.gameStartedSeconds * 1000 <= 0L);
      boolean simpleTest = false;
      // The start warning applies only before the event is marked; for example, 180 seconds to go
      // with a 300-second warning sets the striped flag, and integer division rounds the seconds
      // down.
      if ((!isMarked) && (Main.session.preGameUse)) {
        simpleTest = (startDate.getTime() - currentTimestamp) / 1000L < Main.session.preGameSeconds;
      }

      gridRow.setCloseTime(event.getScheduleDate());
      gridRow.setOpenTime(event.getScheduleTime());

      gridRow.setEndTime(event.getStartDate());
      gridRow.setStartTime(event.getStartTime());
      if (gridRow.isDimmed() != event.isCircled()) {
        gridRow.setDimmed(event.isCircled());
        repaint = true;
      }
      // A change in marked state needs a full redraw rather than a repaint, while the other flags
      // only need repainting.
      if (gridRow.isMarked() != isMarked) {
        gridRow.setMarked(isMarked);
        redraw = true;
      }
      if (gridRow.isHighlightedRow() != isHighlighted) {
        gridRow.setHighlightedRow(isHighlighted);
        repaint = true;
      }
      if (gridRow.isStriped() != simpleTest) {
        gridRow.setStriped(simpleTest);
        repaint = true;
      }
      // The neutral location flag is kept on the second row and the seven innings flag on the
      // first row only.
      if ((rowIndex == 1) && 
        (gridRow.isReversed() != event.isNeutralLocation())) {
        gridRow.setReversed(event.isNeutralLocation());
        repaint = true;
      }

      if ((rowIndex == 0) && 
        (gridRow.isSelectedRow() != event.isSevenInnings())) {
        gridRow.setSelectedRow(event.isSevenInnings());
        repaint = true;
      }

      // Column 6's time is bumped whenever the pitcher appears, changes or disappears, so the name
      // cell shows as recently changed.
      Player pitcher = eventTeam.getPitcher();
      if (pitcher == null) {
        if (gridRow.getNotes() != null) {
          gridRow.setTime(0, 6, Long.valueOf(currentTimestamp));

          repaint = true;
        }

        gridRow.setNotes((String)null);
      }
      else {
        String oldPitcher = gridRow.getNotes();

        String pitcherName = pitcher.getDisplayName();
        // Only a change from a known, non-empty pitcher name posts a pitching-change message; a
        // first pitcher bumps the time silently and an empty previous name does neither.
        if ((oldPitcher != null) && (oldPitcher.length() > 0) && (!oldPitcher.equals(pitcherName))) {
          String teamName = eventTeam.getName();
          MessagesThread.addMessage("Pitching change: " + eventId + " " + teamName + " " + pitcherName);

          gridRow.setTime(0, 6, Long.valueOf(currentTimestamp));
          repaint = true;
        }
        else if ((oldPitcher == null) || ((oldPitcher.length() > 0) && (!oldPitcher.equals(pitcherName))))
        {
          gridRow.setTime(0, 6, Long.valueOf(currentTimestamp));

          repaint = true;
        }

        gridRow.setNotes(pitcherName);

        // Handedness and scheduled status are stored as the row's locked and frozen flags.
        gridRow.setLocked(pitcher.isLeftHanded());
        gridRow.setFrozen(pitcher.isScheduled());
      }

      isFieldVisible(GridRow.Field_Type.STATIC, 5, eventId, gridRow.getValue(0, 5), gridRow.getTime2(0, 5));
      isFieldVisible(GridRow.Field_Type.STATIC, 10, eventId, gridRow.getValue(0, 10), gridRow.getTime2(0, 10));
      isFieldVisible(GridRow.Field_Type.STATIC, 4, eventId, gridRow.getValue(0, 4), gridRow.getTime2(0, 4));
      // The name cell shows the abbreviation when both narrow columns and abbreviated teams are
      // enabled, otherwise the full name, regardless of what column 6 stores.
      isFieldVisible(GridRow.Field_Type.STATIC, 6, eventId, (Main.settings.zoomDisplay && Main.settings.shrinkTeamName) ? eventTeam.getAbbr() : eventTeam.getName(), gridRow.getTime2(0, 6));
      isFieldVisible(GridRow.Field_Type.STATIC, 9, eventId, gridRow.getValue(0, 9), 0L);
      rowIndex++;
    }

    // A scheduled redraw takes precedence over an immediate repaint, and nothing is drawn when no
    // field changed.
    if (redraw) {
      RedrawSportFrameTask.scheduleRedraw(100L, true, Main.testMode ? "DisplayLines.display (event-" + event.getNumber() + ")" : null);
      if (Main.testMode) System.out.println("DisplayLines.display(event):  will redraw in 2 seconds");
    } else if (repaint) {
      if (Main.testMode) System.out.println("DisplayLines.display(event):  repainting now");
      repaintFrames();
    }
    else if (Main.testMode) {
      System.out.println("DisplayLines.display(event):  not repainting - nothing changed");
    }
    // Move timers are rescheduled only after a start time change.
    if (startTimeChanged)
      gridBuilder.scheduleMoveTimers(event);
  }

  /**
   * Writes each prop item into its own row, tracks final and started status across items, and
   * schedules a redraw when these change.
   */
  public void displayProp(Prop prop) {
    event = prop.getEvent();

    boolean isMarked = false;
    String text1 = null;
    String playerName = null;
    String status = null;
    String score = null;

    int eventId = prop.getEventNumber();

    Iterator iterator = prop.getPropItems().values().iterator();
    int rowIndex = 0;

    // The prop's previous final and started flags are captured before the loop, because the loop
    // sets them on the prop as items are read.
    boolean wasFinal = prop.isPropFinal();
    boolean isFinal = false;
    boolean wasStarted = prop.isPropStarted();
    boolean isStarted = false;

    GridBuilder gridBuilder = Main.gridModel.store;

    while (iterator.hasNext()) {
      Prop_Item propItem = (Prop_Item)iterator.next();
      int eventId1 = propItem.getNumber();
      Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId1);
      if (hashcode == null) return;
      GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);

      text1 = GridBuilder.formatShortDate(event.getStartTime());
      gridRow.setDisplayLast(text1);

      GridBuilder.formatStartTime(gridRow, event);
      text1 = GridBuilder.eventTimeText(rowIndex, event);
      gridRow.setValue(0, 4, text1);

      playerName = propItem.getName();
      // Under narrow and abbreviated columns a long name is cut to three characters, so "Johnson"
      // becomes "Joh".
      gridRow.setValue(0, 6, Main.settings.zoomDisplay && Main.settings.shrinkTeamName ? (playerName.length() > 3) ? playerName.substring(0, 3) : playerName : playerName);

      gridRow.setValue(0, 9, "");

      status = propItem.getStatus();
      // Any settled status, compared without regard to case, marks the row as sorted and the whole
      // prop as final; no status here ever clears the prop's final flag.
      if ((status != null) && ((status.equalsIgnoreCase("Final")) || (status.equalsIgnoreCase("CNCLD")) || (status.equalsIgnoreCase("Win")) || (status.equalsIgnoreCase("Action")) || (status.equalsIgnoreCase("Tie")) || (status.equalsIgnoreCase("DRAW")) || (status.equalsIgnoreCase("Post")))) {
        gridRow.setSorted(true);
        prop.setPropFinal(true);
        isFinal = true;
      }
      else if (gridRow.isSorted()) {
        gridRow.setSorted(false);
      }

      score = propItem.getScore();
      // One item with a non-empty score is enough to mark the prop as started.
      if ((score != null) && (score.length() > 0)) {
        isStarted = true;
        prop.setPropStarted(isStarted);
      }

      gridRow.setValue(0, 5, "" + propItem.getNumber());
      gridRow.setValue(0, 10, "" + propItem.getOpenNumber());

      gridRow.setValue(0, 7, score);
      Date date1 = propItem.getTimeStamp();
      gridRow.setTime(0, 7, Long.valueOf(date1 == null ? 0L : date1.getTime()));
      gridRow.setValue(0, 8, status);
      // The status cell copies the score cell's time so both show as changed together.
      gridRow.setTime(0, 8, Long.valueOf(gridRow.getTime2(0, 7)));

      Date currentTime = ServerTime.currentDate();
      long currentTimestamp = currentTime.getTime();
      Date startDate = event.getStartTime();

      // The row's old marked state is read before setMarked so a change can trigger a redraw
      // further down.
      isMarked = gridRow.isMarked();
      boolean isGame = (event.isStarted()) || (startDate.compareTo(currentTime) <= 0);
      boolean isInplay = (event.isStarted()) || (startDate.getTime() - currentTimestamp + Main.session.gameStartedSeconds * 1000 <= 0L);
      boolean isDelayed = false;
      if ((!isGame) && (Main.session.preGameUse)) {
        isDelayed = (startDate.getTime() - currentTimestamp) / 1000L < Main.session.preGameSeconds;
      }

      gridRow.setCloseTime(event.getScheduleDate());
      gridRow.setOpenTime(event.getScheduleTime());

      gridRow.setEndTime(event.getStartDate());
      gridRow.setStartTime(event.getStartTime());

      // The check uses the prop's event number, not the item's, so it applies to every row of a
      // prop with an odd number.
      if (eventId % 2 == 1) gridRow.setStartChanged(false);

      gridRow.setMarked(isGame);
      gridRow.setHighlightedRow(isInplay);
      gridRow.setStriped(isDelayed);
      if (Main.settings.showNumbers)
        isFieldVisible(GridRow.Field_Type.STATIC, 5, eventId1, gridRow.getValue(0, 5), gridRow.getTime2(0, 5));
      isFieldVisible(GridRow.Field_Type.STATIC, 4, eventId1, gridRow.getValue(0, 4), gridRow.getTime2(0, 4));
      isFieldVisible(GridRow.Field_Type.STATIC, 6, eventId1, gridRow.getValue(0, 6), gridRow.getTime2(0, 6));
      isFieldVisible(GridRow.Field_Type.STATIC, 7, eventId1, gridRow.getValue(0, 7), gridRow.getTime2(0, 7));
      isFieldVisible(GridRow.Field_Type.STATIC, 8, eventId1, gridRow.getValue(0, 8), gridRow.getTime2(0, 8));
      isFieldVisible(GridRow.Field_Type.STATIC, 9, eventId1, gridRow.getValue(0, 9), 0L);

      rowIndex++;

      // A change in marked state on any row schedules a redraw right away, named after that item.
      if (isMarked != isGame) {
        RedrawSportFrameTask.scheduleRedraw(100L, true, Main.testMode ? "DisplayLines.display (prop-" + eventId1 + ")" : null);
      }
    }
    // If the prop was started but no item has a score now, the started flag is cleared.
    if ((wasStarted) && (!isStarted)) {
      prop.setPropStarted(isStarted);
    }

    // Final changes force a redraw only when redrawOnPropFinal is on, while started changes always
    // do.
    if (((Main.settings.redrawOnPropFinal) && (isFinal != wasFinal)) || 
      (isStarted != wasStarted)) {
      RedrawSportFrameTask.scheduleRedraw(100L, true, Main.testMode ? "DisplayLines.display (prop-" + eventId + ")" : null);
    }
    repaintFrames();
  }

  /**
   * Writes text into slot 0 of a column and passes it to isFieldVisible with the time already
   * stored for that cell.
   */
  public void setCell(GridRow.Field_Type type, int column, int eventId, String text)
  {
    GridBuilder gridBuilder = Main.gridModel.store;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
    if (hashcode == null) return;
    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
    gridRow.setValue(0, column, text);

    isFieldVisible(GridRow.Field_Type.STATIC, column, eventId, text, gridRow.getTime2(0, column));
    repaintFrames();
  }

  /**
   * Works on the given frame's own grid builder and writes into the slot chosen by the frame's
   * type index, but takes the time from slot 0 and draws only in that frame.
   */
  public void updateCell(SportFrame sportFrame, GridRow.Field_Type type, int column, int eventId, String text) {
    GridBuilder gridBuilder = sportFrame.schedule_data.store;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
    if (hashcode == null) return;

    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
    int sportId = sportFrame.frame_type_index;
    gridRow.setValue(sportId, column, text);

    drawCell(sportFrame, GridRow.Field_Type.STATIC, column, eventId, null, null, false, text, gridRow.getTime2(0, column));
    repaintFrames();
  }

  /**
   * Re-sends a cell's stored value and time from slot 0, using the row's own id, without changing
   * any data.
   */
  public static void refreshCell(GridRow.Field_Type type, int column, int eventId) {
    GridBuilder gridBuilder = Main.gridModel.store;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
    if (hashcode == null) return;
    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
    long timeStamp = gridRow.getTime2(0, column);

    isFieldVisible(GridRow.Field_Type.STATIC, column, gridRow.getRowId(), gridRow.getValue(0, column), timeStamp);

    repaintFrames();
  }

  /**
   * Draws one sportsbook cell for the given frame and repaints only that frame; it stops when the
   * row or the sportsbook is not known.
   */
  public static void refreshBookCell(SportFrame sportFrame, int book_index, int event_index, Line_Type type, Display_Type display_type, boolean is_main, String value, long time)
  {
    GridBuilder gridBuilder = Main.gridModel.store;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(event_index);
    if (hashcode == null) return;
    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);

    Sportsbook sportsbook = (Sportsbook)Main.gridModel.schedule.getSportsbooks().get(book_index);
    String displayText = value;
    if (sportsbook == null) return;

    drawCell(sportFrame, GridRow.Field_Type.BOOK, book_index, gridRow.getRowId(), type, display_type, is_main, displayText, time);

    repaintFrame(sportFrame);
  }

/*
 * Decides, for each incoming total, spread or moneyline quote, whether it forms a middle with
 * another sportsbook's quote for the same event, and sends an alert when it does. It keeps the
 * latest quote of each sportsbook in sorted per-event sets held in static maps on MiddleAlert.
 * checkMiddleAlert screens team lines for finished, started or wrong-period events and then hands
 * off to checkSpreadAlert or checkMoneylineAlert, while checkTotalAlert does the same screening
 * for totals itself. Each check requires the sportsbook to pass one of the two filters,
 * matchesDdFilter_SPET or matchesDeFilter_SPET. It then takes the first matching rule from
 * Main.settings.middleAlerts, league rules before sport rules, under Settings.middleLock's read
 * lock. A matching rule either stores the quote and compares it with the other stored quotes, or
 * removes that sportsbook's stored quote. isFieldVisible is a separate helper that asks the
 * regular sport frames whether a cell is drawn.
 */

    /**
     * Handles one total (over/under) quote. It screens the event, picks the first rule that fits,
     * and then either stores the quote and looks for over and under middles against other
     * sportsbooks, or removes the sportsbook's earlier quote. It returns silently for a null
     * event, a final score, a wrong period, an unfiltered sportsbook or an empty rule list.
     */
    public static void checkTotalAlert(Event_Line line) {

        // Totals only

        //**************************************************
        // Quickly return if game is over
        //**************************************************

        Event event = line.getEvent();
        if (event == null)
            return;

        // Scores are keyed by event number; an event with no score entry is treated as not final
        // and goes on to the period checks.
        Event_Score event_score = (Event_Score) Main.gridModel.schedule.getEventScores().get(event.getNumber());

        // If event is final score, don't display
        if (event_score != null && event_score.getFinalScore() == true)
            return;

        // After the two scans at most one flag is set, because every branch that sets one also
        // breaks. alert stores and compares the quote, clear removes the sportsbook's stored
        // quote, and both false leaves the stored sets untouched.
        boolean alert = false;
        boolean clear = false;

        MiddleAlert match = null;

        Line_Type line_type = line.getLineType();
        // An event counts as started only when its start time is strictly before the server clock;
        // a start equal to the current time is still "not started".
        boolean is_started = event.getStartTime().compareTo(ServerTime.currentDate()) < 0;

        // Net effect: a started event passes only with a SECOND_HALF line whose period is at most
        // half the league's periods. A not-started event passes with any line type except
        // SECOND_HALF. With 4 periods, half is 2, so period 3 returns. Integer division makes 3
        // periods give 1. A not-started in-game GAME line skips the checks entirely.
        if (!is_started && line_type == Line_Type.GAME && event.isInGame() == true) {
            // Regular line of an in-game event that has not started: no period checks
        } else {
            League league = (League) Main.gridModel.schedule.getLeagues().get(event.getLeagueId());

            // A missing league or missing score disables only the period test; a started
            // non-second-half line still returns through the second clause.
            if ((is_started && league != null && event_score != null && event_score.getPeriod() > league
                    .getPeriods() / 2) || (is_started && line_type != Line_Type.SECOND_HALF) || (!is_started && line_type == Line_Type.SECOND_HALF)) {
                // Started events: only second-half lines, and not past half of the league's periods
                // Events not yet started: no second-half lines
                return;
            }
        }

        float new_value = line.getPoints();
        int new_over_money = line.getOverMoney();
        int new_under_money = line.getUnderMoney();
        Date start_date = event.getStartDate();
        int event_number = line.getNumber();
        int subleague_id = line.getEvent().getSubleagueId();
        int league_id = line.getEvent().getLeagueId();
        // The sport id comes from the league table, because rules are keyed by sport as well as
        // league.
        int sport_id = ((League) Main.gridModel.schedule.getLeagues().get(league_id)).getSportId();
        int sportsbook_id = line.getSportsbookId();

        // Check whether this sportsbook passes either middle-alert sportsbook filter
        boolean dd = matchesDdFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);
        // de is also used later when deciding whether to send. Suppose the sportsbook passes only
        // the dd filter and the points map is not empty. Its quote is still stored and compared,
        // but a middle is sent only when the other sportsbook passes the points filter.
        boolean de = matchesDeFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);

        // Only run the following if this sportsbook passes at least one filter
        if (de || dd) {

            // Scan for a matching league rule
            ReentrantReadWriteLock.ReadLock lock = Settings.middleLock.readLock();
            // The read lock covers only the walk over middleAlerts. The second scan takes it
            // again, so the rule list may change between the two scans.
            lock.lock();
            try {
                // The early breaks below rely on middleAlerts iterating in ascending sport id and,
                // within a sport, ascending league id. With any other order, later matching rules
                // would be skipped.
                Iterator iter = Main.settings.middleAlerts.iterator();
                while (iter.hasNext()) {
                    match = (MiddleAlert) iter.next();

                    boolean game_is_in_game = false;
                    Line_Type match_line_type = match.key.lineType;
                    // A TEAM_TOTAL rule applies to in-game events and is compared as a GAME line.
                    // Every other rule applies only to events that are not in-game.
                    if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                        game_is_in_game = true;
                        match_line_type = Line_Type.GAME;
                    }

                    if (game_is_in_game != event.isInGame())
                        continue;

                    // Once the rule's sport id passes this event's sport, no later rule can match,
                    // so the scan stops.
                    if (match.key.sportId > sport_id) {
                        break;
                    }

                    if (match.key.sportId == sport_id && match.key.leagueId > league_id) {
                        break;
                    }

                    // Only rules for exactly this league are considered here; sport-wide matching
                    // happens in the second scan.
                    if (match.key.leagueId == league_id) {
                        if (match_line_type != line_type) {
                            continue;
                        }

                        if (match.key.alertType == MiddleAlertKey.Type.TOTAL) {
                            // Unless allLines is set, the total must lie inside the inclusive
                            // range. For example, lowerBound 200 and upperBound 230 accept 215.5
                            // and 230 but not 230.5.
                            if (match.allLines || (match.lowerBound <= new_value && new_value <= match.upperBound)) {
                                // With ignoreMoneyLimit, a quote whose over and under prices are
                                // both below moneyLimit in magnitude is removed rather than
                                // stored. With limit 150, -110/-110 clears, while -180/+160 goes
                                // on to the alert path.
                                if (match.ignoreMoneyLimit && Math.abs(new_over_money) < match.moneyLimit && Math.abs(new_under_money) < match.moneyLimit) {
                                    clear = true;
                                    break;
                                } else {
                                    // A total of zero or below is treated as even or incomplete
                                    // and removes the sportsbook's stored quote.
                                    if (new_value <= 0) {
                                        // Ignore middle alerts if line is even or incomplete
                                        clear = true;
                                        break;
                                    } else {
                                        // Ignore moneys of zero -- no middles
                                        if (new_over_money == 0 || new_under_money == 0) {
                                            clear = true;
                                            break;
                                        }
                                    }

                                    // The first rule that fits decides the outcome; later rules
                                    // are never consulted for this quote.
                                    alert = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } finally {
                // Releasing in finally keeps the read lock from being held past an exception
                // thrown inside the scan.
                lock.unlock();
            }

            // Scan for a sport-wide rule if no league rule matched
            if (!alert && !clear) {
                // Runs only when no league rule decided the outcome. It accepts the first rule
                // whose sport id matches, whatever its league id, so a rule written for another
                // league of the same sport can also apply here.
                lock = Settings.middleLock.readLock();
                lock.lock();
                try {
                    Iterator iter = Main.settings.middleAlerts.iterator();
                    while (iter.hasNext()) {
                        match = (MiddleAlert) iter.next();

                        boolean game_is_in_game = false;
                        Line_Type match_line_type = match.key.lineType;
                        if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                            game_is_in_game = true;
                            match_line_type = Line_Type.GAME;
                        }

                        if (game_is_in_game != event.isInGame())
                            continue;

                        if (match.key.sportId > sport_id) {
                            break;
                        }

                        // No league check here, unlike the first scan; the sport-id break above
                        // still ends the scan early.
                        if (match.key.sportId == sport_id) {
                            if (match_line_type != line_type) {
                                continue;
                            }

                            if (match.key.alertType == MiddleAlertKey.Type.TOTAL) {
                                if (match.allLines || (match.lowerBound <= new_value && new_value <= match.upperBound)) {
                                    if (match.ignoreMoneyLimit && Math.abs(new_over_money) < match.moneyLimit && Math.abs(new_under_money) < match.moneyLimit) {
                                        clear = true;
                                        break;
                                    } else {
                                        if (new_value <= 0) {
                                            // Ignore middle alerts if line is even or incomplete
                                            clear = true;
                                            break;
                                        } else {
                                            // Ignore moneys of zero -- no middles
                                            if (new_over_money == 0 || new_under_money == 0) {
                                                clear = true;
                                                break;
                                            }
                                        }

                                        alert = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }

            // match is reassigned on every iteration, so it is null only when middleAlerts was
            // empty. Otherwise it holds the last rule examined, and that rule is used below only
            // when alert or clear was set.
            if (match == null) {
                if (Main.testMode)
                    System.out.println("DisplayLines.check_middle_alert (Event_Line):  value is null");
                return;
            }

            if (alert) {
                // over and under start from the same formatted total and differ only in the price
                // suffix added below.
                String over = MiddleAlert.formatLine(new_value, false);
                String under = over;

                // A suffix is added only when either price differs from -110, and then both sides
                // get one. With total 8.5, over -105 and under -115, over becomes the formatted
                // total plus "o-105" and under becomes it plus "u-115". Positive prices get a "+".
                if (new_over_money != -110 || new_under_money != -110) {
                    over += "o";
                    if (new_over_money < 0)
                        over += new_over_money;
                    else if (new_over_money > 0) {
                        over += "+" + new_over_money;

                    } else
                        over += "ev";

                    under += "u";
                    if (new_under_money < 0)
                        under += new_under_money;
                    else if (new_under_money > 0)
                        under += "+" + new_under_money;
                    else
                        under += "ev";
                }

                // The key uses the rule's line type, so a quote matched by a TEAM_TOTAL rule goes
                // into a different set than one matched by a GAME rule.
                middle.LineKey key = new middle.LineKey(match.key.lineType, start_date, event_number);

                AlertSet alert_set = (AlertSet) MiddleAlert.alertsById.get(key);

                // Has this event come up before? then compare against its lines and add this one
                if (alert_set != null) {

                    // Drop the earlier entry of this sportsbook
                    for (AlertEntry entry : (TreeSet<AlertEntry>) alert_set.entries) {
                        // Keeps one entry per sportsbook: its previous quote is removed first. The
                        // loop breaks immediately after remove, so the set is not iterated any
                        // further after being modified.
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }

                    // The new entry is added only after both comparison loops, so it is never
                    // compared with itself.
                    AlertEntry new_entry = new AlertEntry(new_value, sportsbook_id, over, under);

                    // Compare the new line with the other lines, lowest first
                    for (AlertEntry entry : (TreeSet<AlertEntry>) alert_set.entries) {
                        // Don't alert if same sportbook
                        if (entry.lineNumber == sportsbook_id)
                            continue;

                        // For an in-game event a GAME line is reported to the alert sender as
                        // TEAM_TOTAL; this only changes what is passed to send_total_alert.
                        if (line_type == Line_Type.GAME && event.isInGame() == true) {
                            line_type = Line_Type.TEAM_TOTAL;
                        }

                        // Check here for middles
                        // Compare two lines for over middle
                        float diff = new_entry.lineValue - entry.lineValue;
                        // The break relies on ascending order: once one stored total is too close,
                        // every higher one is closer still. With pointDifference 1.5 and a new
                        // total of 9.5, stored 7.5 gives 2.0 and is checked, while stored 8.5
                        // gives 1.0 and stops the loop.
                        if (diff < match.pointDifference)
                            break;

                        // A pointsLimit of 0 means no upper cap; otherwise the gap must not exceed
                        // it, so a limit of 3 rejects a gap of 3.5.
                        if (match.pointsLimit == 0 || diff <= match.pointsLimit) {
                            boolean accept = false;
                            // When the points map is empty every pair passes. Otherwise at least
                            // one of the two sportsbooks must be in the points filter; the inner
                            // condition below applies the same rule again.
                            if (Main.settings.middleSportsbookPoints.isEmpty()) {
                                accept = true;
                            } else if (matchesDeFilter_SPET(subleague_id, league_id, sport_id, new_entry.lineNumber)) {
                                accept = true;
                            } else if (matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber)) {
                                accept = true;
                            }

                            if (accept) {

                                // Skip suppressed or expiring games
                                if (!(MiddleAlertQueue.suppressedTotalGames.contains(event_number))
                                        && MiddleAlertQueue.expiringTotalAlerts.get(event_number) == null) {
                                    // Events in the suppressed set or with a pending expiring
                                    // alert send nothing, but the new quote is still stored after
                                    // the loops. The lower total is passed first.
                                    if (de || Main.settings.middleSportsbookPoints.isEmpty()
                                            || matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber))
                                        MiddleAlert.sendTotalAlert(event_number, line_type, entry, new_entry);
                                }
                            }
                        }
                    }

                    // Compare the new line with the other lines, highest first
                    for (Iterator iter = alert_set.entries.descendingIterator(); iter.hasNext();) {
                        // The second pass walks from the highest stored total down, looking for
                        // stored totals above the new one.
                        AlertEntry entry = (AlertEntry) iter.next();

                        if (entry.lineNumber == sportsbook_id)
                            continue;

                        if (line_type == Line_Type.GAME && event.isInGame() == true) {
                            line_type = Line_Type.TEAM_TOTAL;
                        }

                        // Check here for middles
                        // Compare two lines for under middle
                        float diff = entry.lineValue - new_entry.lineValue;
                        // Same break rule mirrored. With a new total of 7.5, stored 9.5 gives 2.0;
                        // once a stored total is within pointDifference, all lower ones are too.
                        if (diff < match.pointDifference)
                            break;

                        if (match.pointsLimit == 0 || diff <= match.pointsLimit) {
                            boolean accept = false;
                            if (Main.settings.middleSportsbookPoints.isEmpty()) {
                                accept = true;
                            } else if (matchesDeFilter_SPET(subleague_id, league_id, sport_id, new_entry.lineNumber)) {
                                accept = true;
                            } else if (matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber)) {
                                accept = true;
                            }

                            if (accept) {

                                if (!(MiddleAlertQueue.suppressedTotalGames.contains(event_number))
                                        && MiddleAlertQueue.expiringTotalAlerts.get(event_number) == null) {
                                    // Here the new quote is the lower total, so it is passed
                                    // first, matching the order used in the first pass.
                                    if (de || Main.settings.middleSportsbookPoints.isEmpty()
                                            || matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber))
                                        MiddleAlert.sendTotalAlert(event_number, line_type, new_entry, entry);
                                }
                            }
                        }
                    }

                    // The quote is stored even when no middle was sent, so later quotes from other
                    // sportsbooks are compared against it.
                    alert_set.entries.add(new_entry);
                } else {

                    // The first quote stored for this key is not compared with anything; it is
                    // only stored, and the method returns.
                    alert_set = new AlertSet();
                    alert_set.type = MiddleAlertKey.Type.TOTAL;
                    alert_set.entries.add(new AlertEntry(new_value, sportsbook_id, over, under));

                    MiddleAlert.alertsById.put(key, alert_set);
                    return;
                }
            } else if (clear) {
                // Iterate through list and remove this bookmaker from the sorted alert list

                middle.LineKey key = new middle.LineKey(match.key.lineType, start_date, event_number);
                // The set is looked up under the matched rule's line type. A quote stored under
                // another rule's line type stays where it is.
                AlertSet alert_set = (AlertSet) MiddleAlert.alertsById.get(key);

                if (alert_set != null) {

                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        // Each sportsbook has at most one entry, so the first match is the only
                        // one, and breaking right after remove ends the iteration.
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for team spread and moneyline quotes. It applies the same final-score and period
     * screening as checkTotalAlert and then hands off by line kind. It returns early for team
     * totals, a null team or a null event.
     */
    public static void checkMiddleAlert(Event_Team_Line line) {

        // Team totals are not handled on this path.
        if (line.isTeamTotal())
            return;

        //**************************************************
        // Quickly return if game is over
        //**************************************************

        Event_Team game_team;
        Event event;

        game_team = line.getTeam();
        if (game_team == null)
            return;

        event = game_team.getEvent();
        if (event == null)
            return;

        // As with totals, an event without a score entry is not treated as final.
        Event_Score event_score = (Event_Score) Main.gridModel.schedule.getEventScores().get(event.getNumber());

        // If event is final score, don't display
        if (event_score != null && event_score.getFinalScore() == true)
            return;

        //**************************************************

        Line_Type line_type = line.getLineType();
        boolean is_started = event.getStartTime().compareTo(ServerTime.currentDate()) < 0;

        // Same screening as for totals. A started event passes only with a SECOND_HALF line in the
        // first half of the league's periods, and a not-started event passes with any line type
        // but SECOND_HALF.
        if (!is_started && line_type == Line_Type.GAME && event.isInGame() == true) {
            // Regular line of an in-game event that has not started: no period checks
        } else {
            League league = (League) Main.gridModel.schedule.getLeagues().get(event.getLeagueId());

            if ((is_started && league != null && event_score != null && event_score.getPeriod() > league
                    .getPeriods() / 2) || (is_started && line_type != Line_Type.SECOND_HALF) || (!is_started && line_type == Line_Type.SECOND_HALF)) {
                // Started events: only second-half lines, and not past half of the league's periods
                // Events not yet started: no second-half lines
                return;
            }
        }

        // Check if this is spread or moneyline and run the appropriate code
        if (line.isML()) {
            // Neither handler repeats the null, final-score or period checks, so calling them
            // directly skips that screening.
            checkMoneylineAlert(line);
        } else {
            checkSpreadAlert(line);
        }
    }

    // Checks spreads for alerts
    public static void checkSpreadAlert(Event_Team_Line line) {

        // Precondition: the line's team and that team's event are non-null, because they are
        // dereferenced without checks; checkMiddleAlert ensures this.
        Event_Team game_team = line.getTeam();
        Event event = game_team.getEvent();

        Line_Type line_type = line.getLineType();

        Date start_date = event.getStartDate();
        int event_number = event.getNumber();

        int new_money = line.getMoney();
        float new_value = line.getPoints();

        // Suppress -9999 lines
        if (new_value == -9999)
            return;

        boolean alert = false, clear = false;

        // Spread quotes are stored in alertsByGame, one set per team line number and rule line
        // type.
        TreeMap<middle.LineKey, AlertSet> alerts = MiddleAlert.alertsByGame;
        MiddleAlert match = null;
        MiddleAlertKey.Type alert_type = MiddleAlertKey.Type.POINTSPREAD;

        int subleague_id = line.getTeam().getEvent().getSubleagueId();
        int league_id = line.getTeam().getEvent().getLeagueId();
        int sport_id = ((League) Main.gridModel.schedule.getLeagues().get(league_id)).getSportId();
        int sportsbook_id = line.getSportsbookId();

        // Check whether this sportsbook passes either middle-alert sportsbook filter
        boolean dd = matchesDdFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);
        // As for totals, de also governs sending: with a non-empty points map, a middle is sent
        // only if this sportsbook or the other one passes the points filter.
        boolean de = matchesDeFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);

        // Only run the following if this sportsbook passes at least one filter
        if (de || dd) {

            // Scan for a matching league rule
            ReentrantReadWriteLock.ReadLock lock = Settings.middleLock.readLock();
            lock.lock();
            try {
                Iterator iter = Main.settings.middleAlerts.iterator();
                while (iter.hasNext()) {
                    match = (MiddleAlert) iter.next();

                    boolean game_is_in_game = false;
                    Line_Type match_line_type = match.key.lineType;
                    if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                        game_is_in_game = true;
                        match_line_type = Line_Type.GAME;
                    }

                    if (game_is_in_game != event.isInGame())
                        continue;

                    if (match.key.sportId > sport_id) {
                        break;
                    }

                    if (match.key.sportId == sport_id && match.key.leagueId > league_id) {
                        break;
                    }

                    if (match.key.leagueId == league_id) {
                        if (match_line_type != line_type)
                            continue;

                        if (match.key.alertType == MiddleAlertKey.Type.POINTSPREAD) {
                            // The range is given from lowerBound down to upperBound and mirrored
                            // for the other side. With lowerBound -3 and upperBound -7, spreads
                            // from -7 to -3 and from 3 to 7 pass, while -2.5 and 7.5 do not.
                            if (match.allLines || (match.lowerBound >= new_value && new_value >= match.upperBound || -match.lowerBound <= new_value
                                    && new_value <= -match.upperBound)) {
                                // Unlike totals, the price is compared without taking its absolute
                                // value, so with limit -150 a price of -180 clears and -110 does
                                // not.
                                if (match.ignoreMoneyLimit && new_money < match.moneyLimit) {
                                    clear = true;
                                    break;
                                } else {
                                    // A zero price removes the sportsbook's stored quote instead
                                    // of storing it.
                                    if (new_money == 0) {
                                        clear = true;
                                        break;
                                    }

                                    alert = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } finally {
                lock.unlock();
            }

            // Scan for a sport-wide rule if no league rule matched
            if (!clear && !alert) {
                lock = Settings.middleLock.readLock();
                lock.lock();
                try {
                    Iterator iter = Main.settings.middleAlerts.iterator();
                    while (iter.hasNext()) {
                        match = (MiddleAlert) iter.next();

                        boolean game_is_in_game = false;
                        Line_Type match_line_type = match.key.lineType;
                        if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                            game_is_in_game = true;
                            match_line_type = Line_Type.GAME;
                        }

                        if (game_is_in_game != event.isInGame())
                            continue;

                        if (match.key.sportId > sport_id) {
                            break;
                        }

                        if (match.key.sportId == sport_id) {
                            if (match_line_type != line_type)
                                continue;

                            if (match.key.alertType == MiddleAlertKey.Type.POINTSPREAD) {
                                if (match.allLines || (match.lowerBound >= new_value && new_value >= match.upperBound || -match.lowerBound <= new_value
                                        && new_value <= -match.upperBound)) {
                                    if (match.ignoreMoneyLimit && new_money < match.moneyLimit) {
                                        clear = true;
                                        break;
                                    } else {
                                        if (new_money == 0) {
                                            clear = true;
                                            break;
                                        }

                                        alert = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }

            // match is null only when the rule list was empty.
            if (match == null)
                return;

            if (alert) {
                // Add this bookmaker to the sorted alert list and check it against the other team's lines

                int alert_number = line.getNumber();
                // Only the price is appended, with no over/under letter. -105 adds "-105", 100
                // adds "ev", and +120 adds "+120"; -110 adds nothing.
                String over = MiddleAlert.formatLine(new_value, true);
                int money = line.getMoney();
                if (money != -110) {
                    if (money < 0)
                        over += money;
                    else {
                        if (money == 100)
                            over += "ev";
                        else
                            over += "+" + money;
                    }
                }

                // Each team has its own set, keyed by the team line's game number rather than the
                // event number.
                middle.LineKey key = new middle.LineKey(match.key.lineType, start_date, alert_number);

                AlertSet alert_set = alerts.get(key);

                // Has this event come up before? then compare against the other team and add this line
                if (alert_set != null) {

                    // One entry per sportsbook: the old quote of this sportsbook is removed before
                    // the new one is added.
                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }

                    // Alert set of the other team
                    middle.LineKey new_key = new middle.LineKey(match.key.lineType, start_date, alert_number == (event_number) ? event_number + 1
                            : event_number);
                    // The two sides are numbered event_number and event_number+1. For event 501, a
                    // quote on 501 is compared with set 502, and a quote on 502 is compared with
                    // set 501.
                    AlertSet new_alert_set = alerts.get(new_key);

                    // Get the new alert we are putting into the set
                    AlertEntry new_entry = new AlertEntry(new_value, sportsbook_id, over);

                    // If the other team has no stored quotes yet, the new quote is only stored.
                    if (new_alert_set != null) {

                        // Compare this line with the other team's lines, highest first
                        for (Iterator iter = new_alert_set.entries.descendingIterator(); iter.hasNext();) {
                            AlertEntry entry = (AlertEntry) iter.next();
                            // Quotes from the same sportsbook are never paired.
                            if (entry.lineNumber == sportsbook_id)
                                continue;

                            if (line_type == Line_Type.GAME && event.isInGame() == true) {
                                line_type = Line_Type.TEAM_TOTAL;
                            }

                            // Check here for middles
                            float diff = new_value + entry.lineValue;
                            // The gap is the sum of the two spreads, for example +3.5 against -2.5
                            // gives 1.0. Walking from the highest stored value down makes the sums
                            // shrink, so the first one below pointDifference ends the loop.
                            if (diff < match.pointDifference)
                                break;

                            // A pointsLimit of 0 leaves the sum uncapped; otherwise sums above it
                            // are skipped without ending the loop.
                            if (match.pointsLimit != 0 && !(diff <= match.pointsLimit))
                                continue;

                            // With a non-empty points map, a pair is skipped when neither this
                            // sportsbook nor the other passes the points filter.
                            if (!de && !Main.settings.middleSportsbookPoints.isEmpty()
                                    && !matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber))
                                continue;

                            // A suppressed or expiring event sends nothing, but the new quote is
                            // still stored below.
                            if (!(MiddleAlertQueue.suppressedSpreadGames.contains(event_number))
                                    && MiddleAlertQueue.expiringSpreadAlerts.get(event_number) == null) {

                                // If difference is <= 2, ignore middles but keep inserting into alert list
                                boolean send = true;
                                // With a small required gap, pairs where one spread is exactly 1
                                // and the other is 0, 0.5 or 1 are not sent. These values are
                                // exact in float, so == is reliable.
                                if (match.pointDifference <= 2) {
                                    // If new line is 1 and the other is 0, 0.5 or 1, don't send middle
                                    if (new_value == 1) {
                                        if (entry.lineValue == 0 || entry.lineValue == 0.5 || entry.lineValue == 1)
                                            send = false;
                                    } else {
                                        // Treat as lower line
                                        if (entry.lineValue == 1) {
                                            if (new_value == 0 || new_value == 0.5 || new_value == 1)
                                                send = false;
                                        }
                                    }
                                }

                                if (send) {

                                    // The quote for the team numbered event_number is always
                                    // passed first, whichever side just changed.
                                    if (alert_number == (event_number))
                                        MiddleAlert.sendAlert(event_number, line_type, new_entry, entry, alert_type);
                                    else
                                        MiddleAlert.sendAlert(event_number, line_type, entry, new_entry, alert_type);
                                }
                            }
                        }

                    }

                    // Stored whether or not anything was sent, so later quotes from the other team
                    // can pair with it.
                    alert_set.entries.add(new_entry);
                } else {

                    // The team's first stored quote is not compared with the other team's set;
                    // comparison starts with its next quote.
                    alert_set = new AlertSet();
                    alert_set.type = alert_type;
                    alert_set.entries.add(new AlertEntry(new_value, sportsbook_id, over));

                    // Put the bookmaker into the hash map
                    alerts.put(key, alert_set);
                    return;
                }
            } else if (clear) {
                // Iterate through list and remove this bookmaker from the sorted alert list

                int alert_number = line.getNumber();

                // Removes the sportsbook's quote only from this team's set under the matched
                // rule's line type.
                middle.LineKey key = new middle.LineKey(match.key.lineType, start_date, alert_number);
                AlertSet alert_set = alerts.get(key);

                if (alert_set != null) {

                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }
                }
            }
        }
    }

    // Checks moneylines for alerts
    public static void checkMoneylineAlert(Event_Team_Line line) {

        // Same flow as checkSpreadAlert but for moneylines: the price itself is the value, and
        // quotes are stored in alertsByLine. The same non-null team and event precondition
        // applies.
        Event_Team game_team = line.getTeam();
        Event event = game_team.getEvent();

        Line_Type line_type = line.getLineType();

        Date start_date = event.getStartDate();
        int event_number = event.getNumber();

        int new_money = line.getMoney();
        // The price doubles as the line value, so the range, gap and sort order all work on
        // prices.
        float new_value = new_money;

        // Suppress -9999 lines
        if (new_value == -9999)
            return;

        boolean alert = false, clear = false;

        // Moneyline quotes use their own map, so they never pair with spreads.
        TreeMap<middle.LineKey, AlertSet> alerts = MiddleAlert.alertsByLine;
        MiddleAlert match = null;
        MiddleAlertKey.Type alert_type = MiddleAlertKey.Type.MONEYLINE;

        int subleague_id = line.getTeam().getEvent().getSubleagueId();
        int league_id = line.getTeam().getEvent().getLeagueId();
        int sport_id = ((League) Main.gridModel.schedule.getLeagues().get(league_id)).getSportId();
        int sportsbook_id = line.getSportsbookId();

        // Check whether this sportsbook passes either middle-alert sportsbook filter
        boolean dd = matchesDdFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);
        boolean de = matchesDeFilter_SPET(subleague_id, league_id, sport_id, sportsbook_id);

        // Only run the following if this sportsbook passes at least one filter
        if (de || dd) {

            // Scan for a matching league rule
            ReentrantReadWriteLock.ReadLock lock = Settings.middleLock.readLock();
            lock.lock();
            try {

                Iterator iter = Main.settings.middleAlerts.iterator();
                while (iter.hasNext()) {
                    match = (MiddleAlert) iter.next();

                    boolean game_is_in_game = false;
                    Line_Type match_line_type = match.key.lineType;
                    if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                        game_is_in_game = true;
                        match_line_type = Line_Type.GAME;
                    }

                    if (game_is_in_game != event.isInGame())
                        continue;

                    if (match.key.sportId > sport_id) {
                        break;
                    }

                    if (match.key.sportId == sport_id && match.key.leagueId > league_id) {
                        break;
                    }

                    if (match.key.leagueId == league_id) {
                        if (match_line_type != line_type)
                            continue;

                        if (match.key.alertType == MiddleAlertKey.Type.MONEYLINE) {
                            // The mirrored range applies to prices: lowerBound -150 and upperBound
                            // -300 accept -300 to -150 and +150 to +300.
                            if (match.allLines || (match.lowerBound >= new_value && new_value >= match.upperBound || -match.lowerBound <= new_value
                                    && new_value <= -match.upperBound)) {
                                if (match.ignoreMoneyLimit && new_money < match.moneyLimit) {
                                    clear = true;
                                    break;
                                } else {
                                    if (new_money == 0) {
                                        clear = true;
                                        break;
                                    }

                                    alert = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } finally {
                lock.unlock();
            }

            // Scan for a sport-wide rule if no league rule matched
            if (!clear && !alert) {
                lock = Settings.middleLock.readLock();
                lock.lock();
                try {
                    Iterator iter = Main.settings.middleAlerts.iterator();
                    while (iter.hasNext()) {
                        match = (MiddleAlert) iter.next();

                        boolean game_is_in_game = false;
                        Line_Type match_line_type = match.key.lineType;
                        if (match.key.lineType == Line_Type.TEAM_TOTAL) {
                            game_is_in_game = true;
                            match_line_type = Line_Type.GAME;
                        }

                        if (game_is_in_game != event.isInGame())
                            continue;

                        if (match.key.sportId > sport_id) {
                            break;
                        }

                        if (match.key.sportId == sport_id) {
                            if (match_line_type != line_type)
                                continue;

                            if (match.key.alertType == MiddleAlertKey.Type.MONEYLINE) {
                                if (match.allLines || (match.lowerBound >= new_value && new_value >= match.upperBound || -match.lowerBound <= new_value
                                        && new_value <= -match.upperBound)) {
                                    if (match.ignoreMoneyLimit && new_money < match.moneyLimit) {
                                        clear = true;
                                        break;
                                    } else {
                                        if (new_money == 0) {
                                            clear = true;
                                            break;
                                        }

                                        alert = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }

            if (match == null)
                return;

            if (alert) {
                // Add this bookmaker to the sorted alert list and check it against the other team's lines

                int alert_number = line.getNumber();
                // Only the formatted price is shown; no suffix is appended here.
                String over = MiddleAlert.formatLine(new_value, true);

                middle.LineKey key = new middle.LineKey(match.key.lineType, start_date, alert_number);

                AlertSet alert_set = alerts.get(key);

                // Has this event come up before? then compare against the other team and add this line
                if (alert_set != null) {

                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }

                    // Alert set of the other team
                    middle.LineKey new_key = new middle.LineKey(match.key.lineType, start_date, alert_number == (event_number) ? event_number + 1
                            : event_number);
                    // Same pairing of event_number with event_number+1 as for spreads.
                    AlertSet new_alert_set = alerts.get(new_key);

                    // The new alert we are putting into the set
                    AlertEntry new_entry = new AlertEntry(new_value, sportsbook_id, over);

                    if (new_alert_set != null) {

                        // Compare this line with the other team's lines, highest first
                        for (Iterator iter = new_alert_set.entries.descendingIterator(); iter.hasNext();) {
                            AlertEntry entry = (AlertEntry) iter.next();
                            if (entry.lineNumber == sportsbook_id)
                                continue;

                            if (line_type == Line_Type.GAME && event.isInGame() == true) {
                                line_type = Line_Type.TEAM_TOTAL;
                            }

                            // Check here for middles
                            float diff = new_value + entry.lineValue;
                            // The gap is the sum of the two prices, so +150 against -130 gives 20.
                            // The descending walk makes sums shrink, and the first sum below
                            // pointDifference stops the loop.
                            if (diff < match.pointDifference)
                                break;

                            if (match.pointsLimit != 0 && !(diff <= match.pointsLimit))
                                continue;

                            if (!de && !Main.settings.middleSportsbookPoints.isEmpty()
                                    && !matchesDeFilter_SPET(subleague_id, league_id, sport_id, entry.lineNumber))
                                continue;

                            // Moneylines use the spread suppression and expiry sets, so
                            // suppressing an event's spreads also suppresses its moneyline alerts.
                            // There is no small-gap exception here.
                            if (!(MiddleAlertQueue.suppressedSpreadGames.contains(event_number))
                                    && MiddleAlertQueue.expiringSpreadAlerts.get(event_number) == null) {
                                if (alert_number == (event_number))
                                    MiddleAlert.sendAlert(event_number, line_type, new_entry, entry, alert_type);
                                else
                                    MiddleAlert.sendAlert(event_number, line_type, entry, new_entry, alert_type);
                            }
                        }
                    }

                    // Stored after the comparison, replacing the sportsbook's earlier price
                    // removed above.
                    alert_set.entries.add(new_entry);
                } else {

                    // The first stored price for a team is not compared with the other team's
                    // prices.
                    alert_set = new AlertSet();
                    alert_set.type = alert_type;
                    alert_set.entries.add(new AlertEntry(new_value, sportsbook_id, over));

                    // Put the bookmaker into the hash map
                    alerts.put(key, alert_set);
                    return;
                }
            } else if (clear) {
                // Iterate through list and remove this bookmaker from the sorted alert list

                int alert_number = line.getNumber();

                middle.LineKey key = new middle.LineKey(match.key.lineType, start_date, alert_number);
                AlertSet alert_set = alerts.get(key);

                if (alert_set != null) {

                    for (Iterator iter = alert_set.entries.iterator(); iter.hasNext();) {
                        AlertEntry entry = (AlertEntry) iter.next();
                        if (entry.lineNumber == sportsbook_id) {
                            alert_set.entries.remove(entry);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as any REGULAR sport frame's drawCell returns true for the field; other
     * frame types are never asked. Returns false when there are no frames.
     */
    public static boolean isFieldVisible(GridRow.Field_Type type, int event_number, int sportsbook_id, String value, long rotation) {

        boolean rc = false;
        SportFrame frame;

        for (int i = 0, n = Main.sportFrames.size(); i < n; i++) {
            frame = (SportFrame) Main.sportFrames.get(i);

            // Only regular frames are consulted; the loop stops at the first frame that answers
            // true.
            if (frame.frame_type == FrameType.REGULAR) {
                if (DisplayLines.drawCell(frame, type, event_number, sportsbook_id, null, null, false, value, rotation)) {
                    rc = true;
                    break;
                }
            }
        }
        return rc;
    }

    // Looks up the sportsbook filter by sub-league, then league, then sport, then the "S0" default
    public static boolean matchesDdFilter_SPET(int subleague_id, int league_id, int sport_id, int sportsbook_id) {

        // Only the most specific filter that exists is consulted. If a sub-league set exists
        // without this sportsbook, the result is false even when the league or sport set contains
        // it.
        boolean pass = false;

        // Keys are a letter plus an id: "G" for sub-league, "L" for league, "S" for sport, and
        // "S0" as the last fallback. Sub-league 12 looks up "G12" first.
        String name = "G" + subleague_id;
        TreeSet<Integer> filter_points = (TreeSet<Integer>) Main.settings.middleSportsbooks.get(name);

        if (filter_points == null) {
            name = "L" + league_id;
            filter_points = (TreeSet<Integer>) Main.settings.middleSportsbooks.get(name);

            if (filter_points == null) {
                name = "S" + sport_id;
                filter_points = (TreeSet<Integer>) Main.settings.middleSportsbooks.get(name);

                if (filter_points == null)
                    filter_points = (TreeSet<Integer>) Main.settings.middleSportsbooks.get("S0");
            }
        }

        // With no set at any level the sportsbook fails, so in that case checks pass only through
        // the other filter.
        if (filter_points != null && filter_points.contains(sportsbook_id))
            pass = true;

        return pass;
    }

    // Return true if this sportsbook is in the point filter for the sub-league, league or sport
    public static boolean matchesDeFilter_SPET(int subleague_id, int league_id, int sport_id, int sportsbook_id) {

        // Same fallback chain as matchesDdFilter_SPET, read from middleSportsbookPoints; callers
        // also use its result to decide whether a found middle is sent.
        boolean pass = false;

        String name = "G" + subleague_id;
        TreeSet<Integer> filter_points = (TreeSet<Integer>) Main.settings.middleSportsbookPoints.get(name);

        if (filter_points == null) {
            name = "L" + league_id;
            filter_points = (TreeSet<Integer>) Main.settings.middleSportsbookPoints.get(name);

            if (filter_points == null) {
                name = "S" + sport_id;
                filter_points = (TreeSet<Integer>) Main.settings.middleSportsbookPoints.get(name);

                if (filter_points == null)
                    filter_points = (TreeSet<Integer>) Main.settings.middleSportsbookPoints.get("S0");
            }
        }

        // Fails when no set exists at any level. Callers treat an entirely empty points map
        // separately and let every pair through.
        if (filter_points != null && filter_points.contains(sportsbook_id))
            pass = true;

        return pass;
    }

/*
 * Paints one grid cell of a sport frame's backing image and formats odds text for such cells.
 * drawCell finds the cell's bounds in the frame's image_info and picks fill and pen colors from
 * position maps, session settings and the event row's state. It then overlays a fade color for
 * recent changes and schedules a CachedGameTask to repaint when the next fade step is due. Last,
 * it draws the text with column-specific alignment and decorations. The formatting helpers build
 * strings through GridBuilder, and every method reads shared statics in Main, SportFrame and
 * ClearTimes, so those must be populated before a call.
 */
/**
 * Groups the cell-painting and text-formatting helpers; every method is static.
 */

  /**
   * Walks Main.sportFrames in order and returns true at the first REGULAR frame whose image_info
   * contains frame_type_index; frames of other types are ignored, and an empty list yields false.
   */
  public static boolean hasVisibleImage(int frame_type_index) {
    int size = Main.sportFrames.size();
    for (int i = 0; i < size; i++) {
      SportFrame sportFrame = (SportFrame) Main.sportFrames.get(i);
      if (sportFrame.frame_type == FrameType.REGULAR) {
        if (sportFrame.image_info.containsVisibleKey(frame_type_index))
          return true;
      }
    }

    return false;
  }

  public static String formatOdds(float line) {
    return GridBuilder.formatLineFull(line, true, true);
  }

  /**
   * Returns an empty string when left is zero; otherwise returns the full line text followed by
   * GridBuilder.formatOdds(left, right), which is computed first but appended after the line.
   */
  public static String formatOddsWithLine(float line, int left, int right) {
    if (left == 0)
      return "";
    String formattedRight = GridBuilder.formatOdds(left, right);
    return GridBuilder.formatLineFull(line, true, true) + formattedRight;
  }

  /**
   * Appends an 'o' or 'u' suffix whose odds list the lower side first: top -120 and bottom -100
   * gives line + "o" + formatOdds(-120, -100), while top -100 and bottom -120 takes the 'u' branch
   * with formatOdds(-120, -100). Equal sides add an 'o' suffix only when above -9999 and not -110.
   */
  public static String formatHandicap(float line, int top, int bottom) {
    String result = GridBuilder.formatLine(line);
    if (top == bottom) {
      if (top > -9999 && top != -110)
        result += "o" + GridBuilder.formatOdds(top, bottom);
    }
    else if (top < bottom)
      result += "o" + GridBuilder.formatOdds(top, bottom);
    else if (bottom < top)
      result += "u" + GridBuilder.formatOdds(bottom, top);

    return result;
  }

  /**
   * Always lists both prices after the line as " o<top>/u<bottom>", each passed through
   * withPlusSign as a string.
   */
  public static String formatOverUnder(float line, int top, int bottom) {
    return GridBuilder.formatLine(line) + " o" + withPlusSign("" + top) + "/u" + withPlusSign("" + bottom);
  }

  /**
   * Paints one cell into sportFrame.image_info.image and returns true once drawn. It returns false
   * without painting when the builder reports ready, when the cell has no bounds in the image, or
   * when the row index maps to no event row. STATIC cells are keyed by column field and use that
   * column's justification; other cells are keyed by line type, display type and opener and use
   * the justification at index 12. last_change is compared with clear and fade times to choose the
   * overlay.
   */
  public static boolean drawCell(SportFrame sportFrame, Field_Type field_type, int field, int frame_type_index, Line_Type line_type, Display_Type display_type, boolean opener, String value, long last_change) {
    GridBuilder d = sportFrame.schedule_data.store;
    if (d.isReady())
      return false;

    String value_string;
    // A null value is painted as blank; a blank is later replaced by a single space so measuring
    // and drawing still run.
    if (value == null)
      value_string = "";
    else
      value_string = value;

    // event_index keys the position colors and clear times, and it is compared with
    // frame_type_index to tell the event's own row when drawing marks.
    int event_index = Main.getItemValue(sportFrame.frame_type_index, frame_type_index);
    FixedScrollData fixedScrollData;
    Rectangle bounds;
    Justification justification;
    if (field_type == Field_Type.STATIC) {
      fixedScrollData = new FixedScrollData(FixedScrollData.Type.STATIC, field);
      LineKey rowKey = new LineKey(field, frame_type_index);
      bounds = sportFrame.image_info.getCellBounds(rowKey);
      justification = GridRow.columnJustifications[field];
    }
    else {
      // Both branches build the key the same way: in a money-line display, ML_RL_PL_GL is stored
      // as DEFAULT so it shares color and clear-time lookups with plain cells, and every other
      // display type is kept as given.
      if (sportFrame.ml_league) {
        if (sportFrame.isMoneyLineDisplay()) {
          if (display_type == Display_Type.ML_RL_PL_GL)
            fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, Display_Type.DEFAULT, opener);
          else
            fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, display_type, opener);
        }
        else {
          fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, display_type, opener);
        }
      }
      else {
        if (sportFrame.isMoneyLineDisplay()) {
          if (display_type == Display_Type.ML_RL_PL_GL)
            fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, Display_Type.DEFAULT, opener);
          else
            fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, display_type, opener);
        }
        else {
          fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, display_type, opener);
        }
      }
      // The row key keeps the unmapped display_type, so bounds are found by the real type even
      // when the scroll key was folded to DEFAULT.
      LineKey rowKey = new LineKey(field, frame_type_index, line_type, display_type, opener);
      bounds = sportFrame.image_info.getHeaderBounds(rowKey);
      justification = GridRow.columnJustifications[12];
    }

    // Null bounds means the cell is not laid out in the current image, so nothing is drawn.
    if (bounds == null)
      return false;

    Integer eventRowIndex = (Integer) d.getEventRows().get(frame_type_index);
    if (eventRowIndex == null)
      return false;

    Date currentDate = ServerTime.currentDate();
    long currentTime = currentDate.getTime();

    Graphics2D g = (Graphics2D)sportFrame.image_info.image.getGraphics();

    GridRow eventRow = (GridRow) d.getRows().get(eventRowIndex);
    Date can_total = eventRow.getStartTime();
    // can_total_field becomes true once the start time is no longer in the future or the row is
    // flagged started; a start one hour ahead on an unstarted row gives false.
    boolean can_total_field = !(can_total.compareTo(currentDate) > 0 && !eventRow.isMarked());

    // gameStarted turns true when start plus graceSeconds has passed or the row is closed. With
    // graceSeconds 60 and a start 30 seconds ago, start - now + 60000 = 30000 > 0, so an open row
    // is not yet started.
    boolean gameStarted = !((can_total.getTime() - currentTime + Main.session.gameStartedSeconds*1000) > 0 && !eventRow.isHighlightedRow());
    // Highlighting applies only before can_total_field turns true, only when it is enabled, and
    // only when the whole seconds left to start are below highlightSeconds. The division
    // truncates, so 1999 ms left counts as 1 second.
    boolean highlight = can_total_field ? false : (Main.session.preGameUse ? ((((can_total.getTime() - currentTime))/1000) < Main.session.preGameSeconds) : false);

    // copy whose score columns are folded together for the color lookups
    FixedScrollData scrollKey = new FixedScrollData(fixedScrollData);
    // Columns 1, 2 and 3 take the colors of column 0. Column 8 borrows column 0 when details and
    // scores are combined and column 7 otherwise. Only the copy changes, and fixedScrollData keeps
    // the real field.
    if (scrollKey.type == FixedScrollData.Type.STATIC) {
      if (scrollKey.index == 1 ||
          scrollKey.index == 2 ||
          scrollKey.index == 3)
        scrollKey.index = 0;
      else if (scrollKey.index == 8) {
        if (sportFrame.combine_details_and_scores)
          scrollKey.index = 0;
        else
          scrollKey.index = 7;
      }
    }

    boolean constantPositionColor = false;
    String fieldKey = FixedScrollKey.keyFor(event_index);
    Color background;
    Color foreground;
    // The color source is chosen in this order: an open position for this exact cell and event,
    // then a position for the event, then the frame-wide entry for the folded column key. The
    // first hit sets constantPositionColor, which later keeps marks red instead of yellow.
    // ColorPair's foreground supplies the fill and its background the pen, with session defaults
    // when either is null.
    if (SportFrame.allGamePositionsOpen.get(new FixedScrollKey(fixedScrollData, event_index)) != null) {
      ColorPair colorPair = SportFrame.allGamePositionsOpen.get(new FixedScrollKey(fixedScrollData, event_index));
      if (fixedScrollData.isOpener()) {
        background = colorPair.foreground == null ? Main.session.cellHighlightContrast : ColorUtil.toAwtColor(colorPair.foreground);
      }
      else {
        background = colorPair.foreground == null ? Main.session.cellHighlightBackground : colorPair.foreground;
      }
      foreground = colorPair.background == null ? Main.session.cellHighlightForeground : colorPair.background;
      constantPositionColor = true;
    }
    else if (SportFrame.allGamePositions.get(fieldKey) != null) {
      ColorPair colorPair = SportFrame.allGamePositions.get(fieldKey);
      if (fixedScrollData.isOpener()) {
        background = colorPair.foreground == null ? Main.session.rowHighlightContrast : ColorUtil.toAwtColor(colorPair.foreground);
      }
      else {
        background = colorPair.foreground == null ? Main.session.rowHighlightBackground : colorPair.foreground;
      }
      foreground = colorPair.background == null ? Main.session.rowHighlightForeground : colorPair.background;
      constantPositionColor = true;
    }
    else if (SportFrame.selectedColumns.get(scrollKey) != null) {
      ColorPair colorPair = SportFrame.selectedColumns.get(scrollKey);
      if (fixedScrollData.isOpener()) {
        background = colorPair.foreground == null ? Main.session.columnHighlightContrast : ColorUtil.toAwtColor(colorPair.foreground);
      }
      else {
        background = colorPair.foreground == null ? Main.session.columnHighlightBackground : colorPair.foreground;
      }
      foreground = colorPair.background == null ? Main.session.columnHighlightForeground : colorPair.background;
      constantPositionColor = true;
    }
    else if (field_type == Field_Type.STATIC && (field == 7 || field == 8)) {
      if (eventRow.isSorted() && !eventRow.isSignaled()) {
        background = Main.session.gameFinalBackground;
        foreground = Main.session.gameFinalForeground;
      }
      else if (eventRow.isSignaledFlag()) {
        background = Main.session.gameStartedBackground;
        foreground = Main.session.gameStartedForeground;
      }
      else if (eventRow.isSignaled()) {
        background = Main.session.gamePostponedBackground;
        foreground = Main.session.gamePostponedForeground;
      }
      else if (eventRow.showsLine()) {
        background = Main.session.halfTimeBackground;
        foreground = Main.session.scoreForeground;
      }
      else {
        background = Main.session.scoreBackground;
        foreground = Main.session.scoreForeground;
      }
    }
    else if (field_type == Field_Type.STATIC && field == 11) {
      background = Main.session.scoreBackground;
      foreground = Main.session.scoreForeground;
    }
    else {
      // Primary columns in the grace window (start passed, grace not over) use the grace colors.
      // Inside the highlight window, primary columns use the highlight colors when flashing is on,
      // and every column does when flashing is off. Anything else takes the event row's own
      // colors.
      if (!gameStarted && can_total_field && FixedScrollData.primaryScrolls.contains(scrollKey)) {
        if (fixedScrollData.type == FixedScrollData.Type.STATIC && (field == 7 || field == 8)) {
          background = Main.session.scoreBackground;
          foreground = Main.session.scoreForeground;
        }
        else {
          if (fixedScrollData.isOpener()) {
            background = ColorUtil.toAwtColor(Main.session.gameStartedBackground);
          }
          else {
            background = Main.session.gameStartedBackground;
          }
          foreground = Main.session.gameStartedForeground;
        }
      }
      else if (highlight && Main.session.preGameUseForLeftFixed && FixedScrollData.primaryScrolls.contains(scrollKey)) {
        if (fixedScrollData.type == FixedScrollData.Type.STATIC && (field == 7 || field == 8)) {
          background = Main.session.scoreBackground;
          foreground = Main.session.scoreForeground;
        }
        else {
          if (fixedScrollData.isOpener()) {
            background = ColorUtil.toAwtColor(Main.session.preGameBackground);
          }
          else {
            background = Main.session.preGameBackground;
          }
          foreground = Main.session.preGameForeground;
        }
      }
      else if (highlight && !Main.session.preGameUseForLeftFixed) {
        if (fixedScrollData.type == FixedScrollData.Type.STATIC && (field == 7 || field == 8)) {
          background = Main.session.scoreBackground;
          foreground = Main.session.scoreForeground;
        }
        else {
          if (fixedScrollData.isOpener()) {
            background = ColorUtil.toAwtColor(Main.session.preGameBackground);
          }
          else {
            background = Main.session.preGameBackground;
          }
          foreground = Main.session.preGameForeground;
        }
      }
      else {
        background = eventRow.getBackgroundColor();
        foreground = eventRow.getForegroundColor();
      }
    }

    g.setColor(background);
    // The fill starts one pixel right of bounds.x so the left grid line stays; the fade overlays
    // below also leave the top pixel row.
    g.fillRect(bounds.x+1, bounds.y, bounds.width-1, bounds.height);

    g.setColor(foreground);
    // With no clear time recorded for this cell, the global ClearTimes.clearedAt minus
    // changeTimeBase is used, so changes up to that base before the last global clear still count
    // as recent.
    Long cleared_at2 = ClearTimes.get(fixedScrollData, event_index, line_type, display_type, opener);
    long cleared_at;
    if (cleared_at2 == null)
      cleared_at = ClearTimes.clearedAt - Main.settings.changeTimeBase;
    else
      cleared_at = cleared_at2;

    // recent changes fade through the configured colors; a timer repaints the cell at each step
    boolean painted = false;
    // Changes older than the clear time get no overlay. Columns 7 and 8 use stoppedColors[6] with
    // no timer. Other cells test fadeTimes from index 0 upward, so the values must grow: with
    // {5000, 15000, 30000}, a change 8 s old fails stage 0, matches stage 1 and schedules a
    // repaint 7000 ms later, when stage 2 applies. Past the last stage, fadeColors[3] remains
    // until a clear unless noFade is set.
    if (last_change >= cleared_at) {
      if (field_type == Field_Type.STATIC && (field == 7 || field == 8)) {
        if (last_change >= cleared_at) {
          g.setColor(Main.settings.colorPalette[6][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.colorPalette[6][1]);
          painted = true;
        }
      }
      else {
        if (last_change > currentTime - Main.settings.changeTimes[0]) {
          g.setColor(Main.settings.changeColors[0][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.changeColors[0][1]);
          painted = true;

          // The timer delay is the time left in this stage, last_change + fadeTimes[0] - now, so
          // the repaint lands on the next stage.
          sportFrame.scheduleTimer(new CachedGameTask(sportFrame, field_type, field, frame_type_index, line_type, display_type, opener, value_string, last_change), last_change + Main.settings.changeTimes[0] - currentTime);
        }
        else if (last_change > currentTime - Main.settings.changeTimes[1]) {
          g.setColor(Main.settings.changeColors[1][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.changeColors[1][1]);
          painted = true;

          sportFrame.scheduleTimer(new CachedGameTask(sportFrame, field_type, field, frame_type_index, line_type, display_type, opener, value_string, last_change), last_change + Main.settings.changeTimes[1] - currentTime);
        }
        else if (last_change > currentTime - Main.settings.changeTimes[2]) {
          g.setColor(Main.settings.changeColors[2][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.changeColors[2][1]);
          painted = true;

          sportFrame.scheduleTimer(new CachedGameTask(sportFrame, field_type, field, frame_type_index, line_type, display_type, opener, value_string, last_change), last_change + Main.settings.changeTimes[2] - currentTime);
        }
        else if (last_change >= cleared_at && !Main.settings.changesBackToBackground){
          g.setColor(Main.settings.changeColors[3][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.changeColors[3][1]);
          painted = true;
        }
      }
    }

    Font font;
    // At any dpiScale other than 1, a scaled copy of the grid font is built on each call with the
    // size truncated; 12 at 1.25 gives 15, and 11 at 1.5 gives 16.
    if (Utils.dpiScale == 1)
      font = Main.settings.font;
    else
      font = new Font(Main.settings.font.getName(), Main.settings.font.getStyle(), (int)(Main.settings.font.getSize()*Utils.dpiScale));

    if (value_string.trim().length() == 0)
      value_string = " ";
    // height is the font's point size rather than measured metrics. The baseline sits at bounds.y
    // + height, and leftPadding is a quarter of it, so 3 for size 12.
    int height = font.getSize();

    int leftPadding = height/4;
    int leftPadding2 = 0;
    g.setFont(font);
    FontMetrics fontMetrics = g.getFontMetrics();
    // saved_color keeps the pen chosen above (row or fade color) so decorations can restore it.
    Color saved_color = g.getColor();

    if (field_type == Field_Type.STATIC) {
      switch (field) {
        case 0:
        case 1:
        case 2:
        case 3:
          // Columns 0 to 3 get the highlight fill and a black pen when this row and column are the
          // frame's highlighted detail and the value is not blank.
          if (sportFrame.detail_highlighted == frame_type_index && field == sportFrame.detail_item_highlighted && value_string.trim().length() > 0) {
            g.setColor(ColorUtil.highlight);
            g.fillRect(bounds.x+1, bounds.y+1, bounds.width-2, bounds.height-2);
            g.setColor(Color.BLACK);
          }
          break;
        case 4: {
          // On the event's own row, own or general marks recolor the pen; on other rows,
          // other-team or general marks do. Yellow needs no position color and either a started
          // game or a primary column past its start, otherwise red; nothing is recolored when a
          // fade overlay was painted.
          if (frame_type_index == event_index && Main.settings.ownMarks) {
            if (!painted && (eventRow.isPinned() || eventRow.isMarked()))
              if (!constantPositionColor &&(gameStarted || (can_total_field && FixedScrollData.primaryScrolls.contains(fixedScrollData))))
                g.setColor(Color.YELLOW);
              else
                g.setColor(Color.RED);
          }
          else {
            if (!painted && (eventRow.isPinned() || eventRow.isMarked()))
              if (!constantPositionColor && (gameStarted || (can_total_field && FixedScrollData.primaryScrolls.contains(fixedScrollData))))
                g.setColor(Color.YELLOW);
              else
                g.setColor(Color.RED);
          }
          break;
        }
        case 6: {
          // Team names get an extra indent of 2.5 paddings, so 7 pixels for size 12 (3 * 2.5 =
          // 7.5, truncated).
          leftPadding2 = (int)(leftPadding*2.5);
          // The selected row gets a red bar at the cell's left edge, half the inner height wide.
          if (frame_type_index == d.getSelectedRow()) {
            g.setColor(Color.RED);
            int w = (bounds.height-2)/2;
            g.fillRect(bounds.x+1, bounds.y+1, w, bounds.height-2);
          }
          if (eventRow.isPinned() && !painted) {
            if (!constantPositionColor && (gameStarted || (can_total_field && FixedScrollData.primaryScrolls.contains(fixedScrollData))))
              g.setColor(Color.YELLOW);
            else
              g.setColor(Color.RED);
          }
          else
            g.setColor(saved_color);

          // Rows of sport key 5 that have a pitcher show the short label instead of the value; the
          // pitcher label itself is drawn after the main text.
          if (eventRow.getSportId() == 5 && eventRow.getNotes() != null)
            value_string = eventRow.getTooltip();

          // The '7' and 'N' badges share the same right-edge spot on a light gray box about 1.5
          // glyphs wide, so when both apply the 'N' covers the '7'.
          if (eventRow.isSelectedRow()) {
            Color prior_color = g.getColor();
            g.setColor(Color.LIGHT_GRAY);
            int my_w = fontMetrics.stringWidth("7");
            g.fillRect((int)((float)(bounds.x-leftPadding) + (float)(bounds.width - my_w*1.2)), bounds.y, (int)(my_w*1.5), (int)(height*1.3));
            g.setColor(Color.BLACK);
            g.drawString("7", (float)(bounds.x-leftPadding) + (float)(bounds.width - my_w), bounds.y+height);
            g.setColor(prior_color);
          }

          if (eventRow.isReversed()) {
            Color prior_color = g.getColor();
            g.setColor(Color.LIGHT_GRAY);
            int my_w = fontMetrics.stringWidth("N");
            g.fillRect((int)((float)(bounds.x-leftPadding) + (float)(bounds.width - my_w*1.2)), bounds.y, (int)(my_w*1.5), (int)(height*1.3));
            g.setColor(Color.BLACK);
            g.drawString("N", (float)(bounds.x-leftPadding) + (float)(bounds.width - my_w), bounds.y+height);
            g.setColor(prior_color);
          }

          break;
        }
        case 8: // score
          leftPadding2 = leftPadding;
          break;
      }
    }

    // The width is measured after case 6 may have swapped in the short label.
    int size = fontMetrics.stringWidth(value_string);

    // With column_width 1, a BOOK value wider than its cell stores the needed width for the
    // current panel under a copy of the key and queues a redraw in 100 ms. This call still draws
    // at the old width; the redraw label is built only in test mode.
    if (sportFrame.column_width == 1 && fixedScrollData.type == FixedScrollData.Type.BOOK) {
      if (size + leftPadding > bounds.width) {
        sportFrame.column_widths.get(sportFrame.current_panel).entries.put(new FixedScrollData(fixedScrollData), size + leftPadding);
        RedrawSportFrameTask.scheduleRedraw(100, true, Main.testMode ? ("DisplayLines.display_value (" + field_type + "-" + field + ")") : null);
      }
    }

    // Special-sport scores in column 8 are comma-separated parts drawn in slots of width / 5.5,
    // with grid lines between slots. A width of 110 gives 20-pixel slots, so "1,0,2" starts at x,
    // x+20 and x+40. A trailing SUSP moves the green possession dot from the last part to the one
    // before it. Any exception is printed, and the cell stays partly drawn.
    if (field_type == Field_Type.STATIC && field == 8 && Main.isSpecialSport(eventRow.getSportId())) {
      int x2 = (int)(bounds.width/5.5);
      boolean susp = false;
      try {
        String[] array = value_string.split(",");
        Event_Team_Score event_team_score = sportFrame.schedule_data.schedule.getEventTeamScores().get(frame_type_index);
        if (array.length == 0)
          susp = false;
        else
          susp = array[array.length-1].toUpperCase().equals("SUSP");

        boolean have_possession = event_team_score == null ? false : event_team_score.isPossession();

        for (int i = 0; i < array.length; i++) {
          int x3 = bounds.x+i*x2;
          if (i > 0) {
            g.setColor(Main.session.defaultColor);
            g.drawLine(x3, bounds.y, x3, bounds.y+bounds.height);
            g.setColor(saved_color);
          }
          if (have_possession && ((!susp && i == array.length-1) || (susp && i == array.length-2))) {
            g.setColor(Color.GREEN);
            int minSize = Math.min(bounds.width, bounds.height)-1;
            g.fillOval(x3, bounds.y, minSize, minSize);
            g.setColor(Color.BLACK);
          }
          String part = array[i];
          // Multi-character parts start 2 pixels into their slot, while single characters are
          // centered in it.
          if (part.length() > 1)
            g.drawString(part, x3+2, bounds.y+height);
          else {
            int x4 = (x2 - fontMetrics.stringWidth(part));
            g.drawString(part, x4/2F +x3, bounds.y+height);
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    else if (field_type == Field_Type.STATIC && field == 11)
      RowMarkerPainter.paintRowMarker(g, eventRow, value_string, bounds.x, bounds.y, leftPadding, leftPadding2, bounds.width, size, height, bounds.height);
    else {
      switch (justification) {
        case LEFT: {
          // Overflowing text keeps the normal left offset and is clipped on the right.
          if (size > bounds.width) {
            Shape clip = g.getClip();
            g.clipRect(bounds.x, bounds.y, bounds.width, bounds.y + height);
            g.drawString(value_string, bounds.x + leftPadding + leftPadding2, bounds.y + height);
            g.setClip(clip);
          }
          else
            g.drawString(value_string, bounds.x + leftPadding + leftPadding2, bounds.y + height);
          break;
        }
        case CENTER: {
          // Overflowing text falls back to left placement; otherwise it is centered, so text 40
          // wide in a 60-pixel cell starts at x+10.
          if (size > bounds.width) {
            Shape clip = g.getClip();
            g.clipRect(bounds.x, bounds.y, bounds.width, bounds.y + height);
            g.drawString(value_string, bounds.x + leftPadding + leftPadding2, bounds.y + height);
            g.setClip(clip);
          }
          else
            g.drawString(value_string, bounds.x + (bounds.width-size)/2F, bounds.y+height);
          break;
        }
        case RIGHT: {
          // For BOOK cells in a right-aligned column with OddsFormat enabled, the cell splits into
          // a left part w and a right part pos2. w is width / 2.5 under the default format and
          // width / 1.67 otherwise, so width 100 gives w 40 and pos2 60, or w 59 and pos2 41. The
          // value is right-aligned in w minus leftPadding; an overflowing value starts at bounds.x
          // and is clipped.
          int w = bounds.width, pos2 = 0;
          boolean rightSide = false;
          if (fixedScrollData.type == FixedScrollData.Type.BOOK && OddsFormat.enabled) {
            if (Main.settings.oddsFormatColumns.contains(fixedScrollData)) {
              rightSide = true;
              if (OddsFormat.defaultFormat == OddsFormatType.DEFAULT)
                w = (int)(bounds.width/2.5);
              else
                w = (int)(bounds.width/1.67);
              pos2 = bounds.width - w;
            }
          }
          if (size > w) {
            Shape clip = g.getClip();
            g.clipRect(bounds.x, bounds.y, w, bounds.y + height);
            g.drawString(value_string, bounds.x, bounds.y + height);
            g.setClip(clip);
          }
          else
            g.drawString(value_string, bounds.x-leftPadding+(w-size), bounds.y + height);

          // The right part shows the event row's cell value at index 1, right-aligned within pos2,
          // after an optional divider 4/3 of the font height tall. A null text leaves that part
          // empty.
          if (rightSide) {
            int left = bounds.x+w;
            if (Main.settings.showVerticalGridLines) {
              int top = bounds.y;
              int bottom = bounds.y+height*4/3;
              Color prior_color = g.getColor();
              g.setColor(Main.session.defaultColor);
              g.drawLine(left, top, left, bottom);
              g.setColor(prior_color);
            }

            left++;
            CellValue cellValue = eventRow.cellForIndex(sportFrame, fixedScrollData, 1);
            if (cellValue.text != null) {
              size = fontMetrics.stringWidth(cellValue.text);
              if (size > pos2) {
                Shape clip = g.getClip();
                g.clipRect(left, bounds.y, w, bounds.y + height);
                g.drawString(cellValue.text, left, bounds.y + height);
                g.setClip(clip);
              }
              else
                g.drawString(cellValue.text, left-leftPadding + pos2-size, bounds.y + height);
            }
          }
          break;
        }
      }
    }

    // Column 6 also shows the pitcher label when either the spread sign or the line text is off.
    // The label gains "-L" for left-handed, takes yellow or red when unconfirmed by the same rule
    // as the marks, and is drawn one point smaller, 3.5 heights (84/24) from the left. Labels
    // starting with "Undecided" are cut to that word and italicized.
    if (field_type == Field_Type.STATIC && field == 6) {
      if (!Main.settings.showSpreadSign || !Main.settings.showLineText) {
        String label = eventRow.getNotes();
        if (label != null) {
          g.setColor(saved_color);
          if (eventRow.isLocked()) {
            label += "-L";
          }
          if (!eventRow.isFrozen()) {
            if (!constantPositionColor && (gameStarted || (can_total_field && FixedScrollData.primaryScrolls.contains(fixedScrollData))))
              g.setColor(Color.YELLOW);
            else
              g.setColor(Color.RED);
          }
          Font font2;
          if (label.startsWith("Undecided")) {
            label = "Undecided";
            font2 = new Font(font.getFamily(), font.getStyle() + Font.ITALIC, font.getSize()-1);
          }
          else
            font2 = new Font(font.getFamily(), font.getStyle(), font.getSize()-1);
          g.setFont(font2);

          g.drawString(label, bounds.x + leftPadding + 84*height/24, bounds.y+height);
        }
      }
    }

    return true;
  }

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
	Integer i = (Integer) Main.gridModel.store.getEventRows().get(awayTeamLine.getNumber());
	if (i == null)
	    return;
	
	boolean displayHalfTimeLines;
	// True only for a second-half line, with the half-time option on, for an event not in game,
	// whose event number is in the changes tracker. When true, second-half numbers are also
	// written into GAME frames under Line_Type.GAME. Because && short-circuits, event is
	// dereferenced only when the first two terms hold.
	displayHalfTimeLines = (lineType == Line_Type.SECOND_HALF) && (Main.settings.displayHalfTimeLines) && !event.isInGame()
		&& (Main.belbeRa.halftimeGameIds.contains(awayTeamLine.getEventNumber()));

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
	    long t = awayTeamLine.getTimeStamp().getTime();
	    // Every frame is visited, and the branches below choose its cells by period and by whether
	    // the frame is an opener frame.
	    int iend = Main.sportFrames.size();
	    for (int ii = 0; ii < iend; ii++) {
		SportFrame x = (SportFrame) Main.sportFrames.get(ii);
		
		// Current lines go only to non-opener frames, written with the opening flag false.
		if (awayTeamLine.isLatest()) {
		    
		    // A full-game line reaches only frames whose line_type is GAME.
		    if (lineType==Line_Type.GAME) {

			if (!x.opener && (lineType==x.line_type)) {
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
				    lineType, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
				    lineType, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
				    lineType, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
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
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);

			    }
			    else {
				// Otherwise the period line is written under its own type in every non-opener
				// frame, whatever that frame's line_type is.
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					lineType, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					lineType, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);

				// A frame set to this same period also gets the line keyed as GAME. Example: a
				// SECOND_HALF line in a SECOND_HALF frame is drawn once keyed SECOND_HALF and once
				// keyed GAME.
				if (lineType==x.line_type) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
				    
				}
			    }
			}
		    }
		}

		// Opening lines are tested separately from current ones and do not depend on the result of
		// the block above.
		if (awayTeamLine.isOpener()) {
		    
		    if (lineType==Line_Type.GAME) {

			// Only frames of the game period qualify. Opener frames get plain cells with the flag
			// false, and every qualifying frame gets opening cells with the flag true.
			if (lineType==x.line_type) {

			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					lineType, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					lineType, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
			    }

			    // The opening-flag cells are written for any GAME frame, opener or not.
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(), lineType,
				    Display_Type.SIDES_ONLY, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(), lineType,
				    Display_Type.SIDES_ONLY, true, dhomeTeamLine, t);

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(), lineType,
				    Display_Type.POINTSPREADS, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(), lineType,
				    Display_Type.POINTSPREADS, true, dhomeTeamLine, t);
			}
		    }
		    else {
			// Half-time mode keys everything as GAME: plain cells go only to opener frames, and
			// opening cells go to every GAME frame.
			if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {

			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
			    }

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
				    Line_Type.GAME, Display_Type.SIDES_ONLY, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
				    Line_Type.GAME, Display_Type.SIDES_ONLY, true, dhomeTeamLine, t);

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
				    Line_Type.GAME, Display_Type.POINTSPREADS, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
				    Line_Type.GAME, Display_Type.POINTSPREADS, true, dhomeTeamLine, t);
			}
			else {
			    
			    // A frame of this period gets the line keyed as GAME: plain cells if it is an
			    // opener frame, opening cells in every case.
			    if (lineType==x.line_type) {
			    
				if (x.opener) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
				}

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, true, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.SIDES_ONLY, true, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, true, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					Line_Type.GAME, Display_Type.POINTSPREADS, true, dhomeTeamLine, t);
			    
			    }

			    // Then, keyed under the line's own period and regardless of the frame's line_type,
			    // opener frames get plain cells and every frame gets opening cells.
			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					lineType, Display_Type.SIDES_ONLY, false, dhomeTeamLine, t);

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					lineType, Display_Type.POINTSPREADS, false, dawayTeamLine, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					lineType, Display_Type.POINTSPREADS, false, dhomeTeamLine, t);
			    }

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(), lineType,
				    Display_Type.SIDES_ONLY, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(), lineType,
				    Display_Type.SIDES_ONLY, true, dhomeTeamLine, t);

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(), lineType,
				    Display_Type.POINTSPREADS, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(), lineType,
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
	    String dover = (totalLine.getDefaultWithoutMoney()==null) ? "" : 
		    totalLine.getDefaultWithoutMoney()
		    + (Settings.showMoneyNo110 ? ((totalLine.getOverMoney()==-110) ? "" : totalLine.getDefaultOver()) : totalLine.getDefaultOver());
	    
	    

	    // The under side is judged on its own money, so one side can show a suffix while the other
	    // does not.
	    String dunder = (totalLine.getDefaultWithoutMoney()==null) ? "" : 
		totalLine.getDefaultWithoutMoney()
		+ (Settings.showMoneyNo110 ? ((totalLine.getUnderMoney()==-110) ? "" : totalLine.getDefaultUnder()) : totalLine.getDefaultUnder());


	    // Both the over and the under rows are stamped with the total line's timestamp.
	    long t = totalLine.getTimeStamp().getTime();
	    int iend = Main.sportFrames.size();
	    for (int ii = 0; ii < iend; ii++) {
		SportFrame x = (SportFrame) Main.sportFrames.get(ii);
		
		// the under row directly follows the over row
		if (totalLine.isLatest()) {
		    
		    // A full-game total reaches only non-opener frames whose line_type is GAME.
		    if (lineType==Line_Type.GAME) {
			
			if (!x.opener && (lineType==x.line_type)) {

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), lineType,
				    Display_Type.TOTALS_ONLY, false, dover, t);
			    // With the total on rotation 101, dover is written at row 101 and dunder at row
			    // 102.
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1, lineType,
				    Display_Type.TOTALS_ONLY, false, dunder, t);
			}
		    }
		    else {
			
			// Half-time mode writes the second-half total keyed as GAME into GAME frames, in
			// current cells of non-opener frames only.
			if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
			    if (!x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
					Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber()+1,
					Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dunder, t);
			    }
			}
			else {
			    // Same keying as the side pass: the line's own period in every non-opener frame,
			    // plus a copy keyed as GAME in a frame of this period.
			    if (!x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), lineType,
					Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1, lineType,
					Display_Type.TOTALS_ONLY, false, dunder, t);
				if (lineType==x.line_type) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
					    Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber()+1,
					    Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dunder, t);
				}
			    }
			}
		    }
		}
		
		if (totalLine.isOpener()) {
		    
		    // Opening totals follow the side pass: plain cells for opener frames and opening cells
		    // for every frame of the game period.
		    if (lineType==Line_Type.GAME) {
			
			if (lineType==x.line_type) {

			    if (x.opener) {

				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), lineType,
					Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber()+1, lineType,
					Display_Type.TOTALS_ONLY, false, dunder, t);
			    }
			    
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), lineType,
				    Display_Type.TOTALS_ONLY, true, dover, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber()+1, lineType,
				    Display_Type.TOTALS_ONLY, true, dunder, t);
			}
		    }
		    else {
			
			// Half-time mode: plain GAME-keyed cells for opener frames and opening GAME-keyed
			// cells for every GAME frame.
			if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),  
					Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber()+1, 
					Line_Type.GAME, Display_Type.TOTALS_ONLY, false, dunder, t);
			    }
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),  
				    Line_Type.GAME, Display_Type.TOTALS_ONLY, true, dover, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber()+1, 
				    Line_Type.GAME, Display_Type.TOTALS_ONLY, true, dunder, t);
			}
			else {
			    // Opener frames get plain cells under the line's own period, whatever their
			    // line_type.
			    if (x.opener) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), lineType,
					Display_Type.TOTALS_ONLY, false, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1, lineType,
					Display_Type.TOTALS_ONLY, false, dunder, t);
			    }

			    // A frame of this period also gets opening cells keyed as GAME, next to the
			    // own-period opening cells written below.
			    if (lineType==x.line_type) {
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), Line_Type.GAME,
					Display_Type.TOTALS_ONLY, true, dover, t);
				drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1, Line_Type.GAME,
					Display_Type.TOTALS_ONLY, true, dunder, t);
			    }

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), lineType,
				    Display_Type.TOTALS_ONLY, true, dover, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1, lineType,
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
	    SportFrame x = (SportFrame) Main.sportFrames.get(ii);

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

			long t = awayTeamLine.getTimeStamp().getTime();

			// Current cells, gated the same way as in the first pass: non-opener frames only.
			if (awayTeamLine.isLatest()) {

			    if (lineType==Line_Type.GAME) {

				if (!x.opener && (lineType==x.line_type)) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);

				    // Finds the current line for the same book, event and period. Its default
				    // display fills the home row, stamped with that line's own time rather than
				    // the away line's.
				    Event_Line l = (Event_Line) Main.gridModel.schedule.getLines().getFirstLine(awayTeamLine.getSportsbookId(), awayTeamLine.getEventNumber(),
					    lineType, true, false, false, false);

				    // When the store has no line, the home cell is written blank with time 0.
				    if (l == null) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, "", 0);

				    } else {
					String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					long t1 = l.getTimeStamp().getTime();
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, s, t1);
				    }
				}
			    }
			    else {
				// Half-time mode: cells are keyed as GAME, but the store lookup still uses the
				// second-half lineType.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);

					Event_Line l = (Event_Line) Main.gridModel.schedule.getLines().getFirstLine(awayTeamLine.getSportsbookId(), awayTeamLine.getEventNumber(),
						lineType, true, false, false, false);

					if (l == null) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, "", 0);

					} else {
					    String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					    long t1 = l.getTimeStamp().getTime();
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, s, t1);
					}
				    }
				}
				else {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					// A frame of this period also gets the away text keyed as GAME. The home row
					// below is written only under lineType.
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					}

					Event_Line l = (Event_Line) Main.gridModel.schedule.getLines().getFirstLine(awayTeamLine.getSportsbookId(), awayTeamLine.getEventNumber(),
						lineType, true, false, false, false);

					if (l == null) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    lineType, Display_Type.DEFAULT, false, "", 0);

					} else {
					    String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					    long t1 = l.getTimeStamp().getTime();
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    lineType, Display_Type.DEFAULT, false, s, t1);
					}
				    }
				}
			    }
			}

			// Opening DEFAULT cells have the same shape, but the home row comes from
			// findOpeningLine.
			if (awayTeamLine.isOpener()) {

			    if (lineType==Line_Type.GAME) {

				if (lineType==x.line_type) {
				    // The plain away cell goes only to opener frames. The opening away cell goes
				    // to every frame of the game period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    lineType, Display_Type.DEFAULT, true, dawayTeamLine, t);

				    Event_Line l = (Event_Line) Main.gridModel.schedule.getLines().getThirdLine(awayTeamLine.getSportsbookId(), awayTeamLine.getEventNumber(),
					    lineType, true, false, false, false);

				    // The plain home cell goes only to opener frames. The opening home cell goes
				    // to every frame of this period and is blank with time 0 when no opening line
				    // is stored.
				    if (l == null) {
					if (x.opener && (lineType==x.line_type)) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    lineType, Display_Type.DEFAULT, false, "", 0);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, true, "", 0);

				    } else {
					String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					long t1 = l.getTimeStamp().getTime();
					if (x.opener && (lineType==x.line_type)) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    lineType, Display_Type.DEFAULT, false, s, t1);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, true, s, t1);
				    }
				}
			    }
			    else {
				// Half-time mode: the away text goes into both plain and opening GAME cells of
				// every GAME frame, opener or not.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dawayTeamLine, t);

				    Event_Line l = (Event_Line) Main.gridModel.schedule.getLines().getThirdLine(awayTeamLine.getSportsbookId(), awayTeamLine.getEventNumber(),
					    lineType, true, false, false, false);

				    if (l == null) {
					if (x.opener) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, "", 0);
					}
					// With no opening line found, break leaves the switch for this frame. The home
					// row then gets no opening cell here, whereas the non-half-time branch below
					// writes a blank one.
					break;

				    } else {
					String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					long t1 = l.getTimeStamp().getTime();
					if (x.opener) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, s, t1);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, s, t1);
				    }
				}
				else {
				    // Opener frames get the plain away cell under lineType, and also keyed as GAME
				    // when the frame is of this period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					}
				    }

				    // Any frame of this period gets the opening away cell keyed as GAME, whether
				    // or not it is an opener frame.
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, dawayTeamLine, t);
				    }

				    // Every frame, of any period, gets the opening away cell under the line's own
				    // period.
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    lineType, Display_Type.DEFAULT, true, dawayTeamLine, t);

				    // The opening home text comes from the store again, looked up under the line's
				    // own period.
				    Event_Line l = (Event_Line) Main.gridModel.schedule.getLines().getThirdLine(awayTeamLine.getSportsbookId(), awayTeamLine.getEventNumber(),
					    lineType, true, false, false, false);

				    if (l == null) {
					if (x.opener) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    lineType, Display_Type.DEFAULT, false, "", 0);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, true, "", 0);

				    } else {
					// The home cell carries the stored line's timestamp. The blank cell above
					// carries time 0.
					String s = (l.getDefaultDisplay() == null) ? "" : l.getDefaultDisplay();
					long t1 = l.getTimeStamp().getTime();
					if (x.opener) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    lineType, Display_Type.DEFAULT, false, s, t1);
					}
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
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
			long t = totalLine.getTimeStamp().getTime();

			if (totalLine.isLatest()) {

			    // Full-game total: current cells in non-opener GAME frames only.
			    if (lineType==Line_Type.GAME) {
				if (!x.opener && (lineType==x.line_type)) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    lineType, Display_Type.DEFAULT, false, dtotalLine, t);
				}
			    }
			    else {
				// Half-time mode: GAME-keyed current cell in non-opener GAME frames.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dtotalLine, t);
				    }
				}
				else {
				    // Own-period cell in every non-opener frame, plus a GAME-keyed copy in a frame
				    // of this period.
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dtotalLine, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dtotalLine, t);
					}
				    }
				}
			    }
			}

			if (totalLine.isOpener()) {

			    // Opening total in a GAME frame: a plain cell for opener frames and an opening
			    // cell for all.
			    if (lineType==Line_Type.GAME) {
				if (lineType==x.line_type) {
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dtotalLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    lineType, Display_Type.DEFAULT, true, dtotalLine, t);
				}
			    }
			    else {
				// Half-time mode: a plain GAME-keyed cell for opener frames and an opening
				// GAME-keyed cell for every GAME frame.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dtotalLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dtotalLine, t);
				}
				else {
				    // Plain cells only for opener frames. Opening cells go under the line's own
				    // period everywhere, and also keyed as GAME in a frame of this period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dtotalLine, t);
				    }
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, dtotalLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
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
			long t = awayTeamLine.getTimeStamp().getTime();
			// There is no period or opener filtering: every frame of this kind gets the pair under
			// lineType, with current and opening cells decided only by the line's flags.
			if (awayTeamLine.isLatest()) {

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(), lineType,
				    Display_Type.DEFAULT, false, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(), lineType,
				    Display_Type.DEFAULT, false, dhomeTeamLine, t);
			}

			if (awayTeamLine.isOpener()) {

			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(), lineType,
				    Display_Type.DEFAULT, true, dawayTeamLine, t);
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(), lineType,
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

			long t = awayTeamLine.getTimeStamp().getTime();
			// Current cells here follow the first pass's gating but are written as DEFAULT cells.
			if (awayTeamLine.isLatest()) {

			    if (lineType==Line_Type.GAME) {
				if (!x.opener && (lineType==x.line_type)) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    lineType, Display_Type.DEFAULT, false, dhomeTeamLine, t);
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);
				    }

				}
			    }
			    else {
				// Half-time mode: GAME-keyed current cells, in non-opener GAME frames only.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);
				    }
				}
				else {
				    // Own-period cells in every non-opener frame, plus GAME-keyed copies in a
				    // frame of this period.
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dhomeTeamLine, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);
					}
				    }
				}
			    }
			}

			if (awayTeamLine.isOpener()) {

			    // Opening pair in a GAME frame: plain cells for opener frames and opening cells
			    // for all.
			    if (lineType==Line_Type.GAME) {
				if (lineType==x.line_type) {
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dhomeTeamLine, t);
				    }

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    lineType, Display_Type.DEFAULT, true, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    lineType, Display_Type.DEFAULT, true, dhomeTeamLine, t);
				}
			    }
			    else {
				// Half-time mode: both plain and opening GAME-keyed cells in every GAME frame,
				// opener or not.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dhomeTeamLine, t);

				}
				else {
				    // Opener frames get plain cells under lineType, plus GAME-keyed plain cells
				    // when the frame is of this period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dhomeTeamLine, t);

					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dawayTeamLine, t);
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dhomeTeamLine, t);
					}
				    }
				    // Every frame of this period gets GAME-keyed opening cells, and every frame
				    // gets own-period opening cells below.
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, dawayTeamLine, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(), 
						Line_Type.GAME, Display_Type.DEFAULT, true, dhomeTeamLine, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), awayTeamLine.getNumber(), lineType,
					    Display_Type.DEFAULT, true, dawayTeamLine, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), homeTeamLine.getNumber(), lineType,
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
			String dover = (totalLine.getDefaultWithoutMoney()==null) ? "" : totalLine.getDefaultWithoutMoney() + totalLine.getDefaultOver();
			String dunder = (totalLine.getDefaultWithoutMoney()==null) ? "" : totalLine.getDefaultWithoutMoney() + totalLine.getDefaultUnder();
			long t = totalLine.getTimeStamp().getTime();
			// The current over/under cells use the same period and opener gating as the DEFAULT
			// total branch, with the under on rotation + 1.
			if (totalLine.isLatest()) {

			    if (lineType==Line_Type.GAME) {
				if (!x.opener && (lineType==x.line_type)) {

				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
					    lineType, Display_Type.DEFAULT, false, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
					    lineType, Display_Type.DEFAULT, false, dunder, t);
				}
			    }
			    else {
				// Half-time mode: GAME-keyed current cells in non-opener GAME frames.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, false, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
						Line_Type.GAME, Display_Type.DEFAULT, false, dunder, t);
				    }
				}
				else {
				    if (!x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
						lineType, Display_Type.DEFAULT, false, dunder, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dover, t);
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
						    Line_Type.GAME, Display_Type.DEFAULT, false, dunder, t);
					}
				    }
				}
			    }
			}

			// Opening over/under cells, with the same shape as the SIDES_ONLY opening branch.
			if (totalLine.isOpener()) {

			    if (lineType==Line_Type.GAME) {
				if (lineType==x.line_type) {
				    if (x.opener) {

					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
						lineType, Display_Type.DEFAULT, false, dunder, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
					    lineType, Display_Type.DEFAULT, true, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
					    lineType, Display_Type.DEFAULT, true, dunder, t);
				}
			    }
			    else {
				// Half-time mode: plain and opening GAME-keyed cells for both rows in every GAME
				// frame.
				if (displayHalfTimeLines && x.line_type==Line_Type.GAME) {
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, false, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
					    Line_Type.GAME, Display_Type.DEFAULT, false, dunder, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
					    Line_Type.GAME, Display_Type.DEFAULT, true, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1, 
					    Line_Type.GAME, Display_Type.DEFAULT, true, dunder, t);
				}
				else {
				    // Opener frames get plain cells under lineType, and GAME-keyed plain cells as
				    // well when the frame is of this period.
				    if (x.opener) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
						lineType, Display_Type.DEFAULT, false, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
						lineType, Display_Type.DEFAULT, false, dunder, t);
					if (lineType==x.line_type) {
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
						    Line_Type.GAME, Display_Type.DEFAULT, false, dover, t);
					    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
						    Line_Type.GAME, Display_Type.DEFAULT, false, dunder, t);
					}
				    }
				    // GAME-keyed opening cells for a frame of this period, then own-period opening
				    // cells for every frame.
				    if (lineType==x.line_type) {
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(),
						Line_Type.GAME, Display_Type.DEFAULT, true, dover, t);
					drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1,
						Line_Type.GAME, Display_Type.DEFAULT, true, dunder, t);
				    }
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), lineType,
					    Display_Type.DEFAULT, true, dover, t);
				    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber() + 1, lineType,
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
	Integer i = (Integer) Main.gridModel.store.getEventRows().get(propLine.getNumber());
	if (i == null)
	    return;
	
	
	String dpropLine = "";
	// A null getDef() shows as an empty cell.
	dpropLine = propLine.getDef() == null ? ""
		: propLine.getDef();
	t = propLine.getTimeStamp().getTime();

	// Every frame is visited, but the display_type comparison inside limits the drawing to
	// matching frames.
	int iend = Main.sportFrames.size();
	for (int ii = 0; ii < iend; ii++) {
	    SportFrame x = (SportFrame) Main.sportFrames.get(ii);

	    // When over is true the current cell is written. When it is false, a cell is written only
	    // if the prop line is an opening line, and never the current cell.
	    if (over) {
		if (display_type==x.display_type)
		    drawCell(x, Field_Type.BOOK, sportsbook.getId(), propLine.getNumber(), isHalf,
			    propLine.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, dpropLine, t);
	    
	    } else {
		
		if (propLine.isOpener()) {
		    if (display_type==x.display_type)
			drawCell(x, Field_Type.BOOK, sportsbook.getId(), propLine.getNumber(), isHalf,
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
		    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), isHalf,
			    totalLine.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, "", 0);
	    } 
	    else {
		// The second row's text and time come from choiceLine, while its row and cell kind come
		// from totalLine.
		ddscrTotalLine = choiceLine.getDef() == null ? "" : choiceLine.getDef();
		t = choiceLine.getTimeStamp().getTime();

		if (over) {
		    
		    // With over true, the choice text is written into the current cell with the flag
		    // false.
		    if (display_type==x.display_type)
			drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), isHalf,
				totalLine.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, ddscrTotalLine,
				t);
		}
		else {

		    // The opening cell of the second row is gated on propLine.isOpening(), not on
		    // choiceLine.
		    if (propLine.isOpener()) {
			if (display_type==x.display_type)
			    drawCell(x, Field_Type.BOOK, sportsbook.getId(), totalLine.getNumber(), isHalf,
				    totalLine.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true,
				    ddscrTotalLine, t);
		    }
		}
	    }
	}
    }

/*
 * Pushes one sportsbook's side or total prices for a single event into the odds grid, calling
 * drawCell once per cell for each frame in Main.sportFrames. The first pass writes SIDES_ONLY and
 * MONEYLINES cells for a side update, or TOTALS_ONLY cells for a total update, to every frame
 * whatever that frame's display type is. A second pass then switches on each frame's display_type
 * and writes the cells that type shows, mostly as Display_Type.DEFAULT. Both passes route current
 * and opener prices by the frame's opener and line_type fields. The passes read shared state from
 * Main (grid model, settings, frame list) and read the bookFlipped field.
 */
/**
 * No field is assigned anywhere in this class, so every call to addBookLines works only from its
 * arguments, Main's shared state and whatever bookFlipped already holds.
 */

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
		Integer co = (Integer) Main.gridModel.store.getEventRows().get(home_line.getNumber());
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
			long timestamp = home_line.getTimeStamp().getTime();
			int len = Main.sportFrames.size();
			// The frame list is walked by index and its size is read once, before the loop.
			for (int i=0; i<len; i++) {
				SportFrame sportFrame = (SportFrame) Main.sportFrames.get(i); 
				// Current prices go only to frames whose opener field is false, and the flag
				// argument is always false here.
				if (home_line.isLatest()) {
					// A full-game line reaches only frames whose line_type is GAME.
					if ( book_linetype == Line_Type.GAME ) {
						if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype, 
									Display_Type.SIDES_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype, 
									Display_Type.SIDES_ONLY, false, under_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype, 
									Display_Type.MONEYLINES, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype, 
									Display_Type.MONEYLINES, false, under_display, timestamp );
						}
					} else {
						// A non-GAME line is written under its own type in every non-opener frame.
						// For example, with book_linetype X, a frame showing X gets cells under X
						// and under GAME, while a frame showing another type gets only the X
						// cells.
						if (!sportFrame.opener ) { 
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, false, under_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
									Display_Type.MONEYLINES, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
									Display_Type.MONEYLINES, false, under_display, timestamp );
							if (book_linetype == sportFrame.line_type ) { 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
										Display_Type.SIDES_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
										Display_Type.SIDES_ONLY, false, under_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
										Display_Type.MONEYLINES, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
										Display_Type.MONEYLINES, false, under_display, timestamp );
							}	
						}
					}
				}
				// Opener prices are tested apart from current ones. A line with both runs through
				// both branches in the same loop pass, each branch writing to different frames or
				// flags.
				if (home_line.isOpener()) {
					// A full-game opener touches only GAME frames. A frame marked opener first
					// gets the values with the flag false, and then every GAME frame gets them
					// with the flag true.
					if ( book_linetype == Line_Type.GAME ) {
						if ( book_linetype == sportFrame.line_type ) { 
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.SIDES_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
										Display_Type.SIDES_ONLY, false, under_display, timestamp );				
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.MONEYLINES, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
										Display_Type.MONEYLINES, false, under_display, timestamp );				
							} 
							// The text and timestamp are the same ones the current branch uses.
							// Only the flag tells the two writes apart.
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, true, under_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
									Display_Type.MONEYLINES, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
									Display_Type.MONEYLINES, true, under_display, timestamp );				
	
						}
					} else {
						// A non-GAME opener is copied into the GAME slot only for frames showing
						// that line type. Opener frames among them get it with the flag false, and
						// all of them get it with the flag true.
						if ( book_linetype == sportFrame.line_type ) {
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
										Display_Type.SIDES_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
										Display_Type.SIDES_ONLY, false, under_display, timestamp );	
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
										Display_Type.MONEYLINES, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
										Display_Type.MONEYLINES, false, under_display, timestamp );	
							} 
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
									Display_Type.SIDES_ONLY, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
									Display_Type.SIDES_ONLY, true, under_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
									Display_Type.MONEYLINES, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
									Display_Type.MONEYLINES, true, under_display, timestamp );
						}				
						// Opener frames also get the values under book_linetype with the flag
						// false, whatever line type they show.
						if ( sportFrame.opener ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
									Display_Type.SIDES_ONLY, false, under_display, timestamp );	
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
									Display_Type.MONEYLINES, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
									Display_Type.MONEYLINES, false, under_display, timestamp );				
						} 
						// These flag-true cells under book_linetype go to every frame, with no
						// line_type or opener test.
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
								Display_Type.SIDES_ONLY, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,
								Display_Type.SIDES_ONLY, true, under_display, timestamp );	
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
								Display_Type.MONEYLINES, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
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
			long timestamp = total_line.getTimeStamp().getTime(); 
			int len = Main.sportFrames.size();
			for (int i=0; i<len; i++) {
				SportFrame sportFrame = (SportFrame) Main.sportFrames.get(i); 
				// the under cell sits in the row after the over cell
				if (total_line.isLatest()) {
					// Current totals follow the side routing: a GAME total goes only to non-opener
					// GAME frames.
					if ( book_linetype == Line_Type.GAME ) {
						if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,
									Display_Type.TOTALS_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,  
									Display_Type.TOTALS_ONLY, false, under_display, timestamp );
						}
					} else {
						// A non-GAME total reaches every non-opener frame under its own type.
						// Frames showing that type also get a GAME-slot copy.
						if ( !sportFrame.opener ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,  
									Display_Type.TOTALS_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,  
									Display_Type.TOTALS_ONLY, false, under_display, timestamp );
							if (book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), Line_Type.GAME,
										Display_Type.TOTALS_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, Line_Type.GAME,  
										Display_Type.TOTALS_ONLY, false, under_display, timestamp );
							}
						}	
					}
				}
				// Opener totals use the side opener rules, with the total's row and the row after
				// in place of the home and away rows. A total at row 10 fills rows 10 and 11.
				if (total_line.isOpener()) {
					if ( book_linetype == Line_Type.GAME ) {
						if ( book_linetype == sportFrame.line_type ) {
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,  
										Display_Type.TOTALS_ONLY, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,  
										Display_Type.TOTALS_ONLY, false, under_display, timestamp );
							}
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,  
									Display_Type.TOTALS_ONLY, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,  
									Display_Type.TOTALS_ONLY, true, under_display, timestamp );
						} 
					} else {
						// Opener frames get the flag-false cells under book_linetype whatever
						// their line type.
						if ( sportFrame.opener ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,  
									Display_Type.TOTALS_ONLY, false, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,  
									Display_Type.TOTALS_ONLY, false, under_display, timestamp );			
						}
						// Only frames showing this line type get the flag-true GAME copy. The
						// flag-true cells under book_linetype that follow go to every frame.
						if ( book_linetype == sportFrame.line_type ) {
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), Line_Type.GAME,   
									Display_Type.TOTALS_ONLY, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, Line_Type.GAME,  
									Display_Type.TOTALS_ONLY, true, under_display, timestamp );
						}
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,   
								Display_Type.TOTALS_ONLY, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,   
								Display_Type.TOTALS_ONLY, true, under_display, timestamp );		
					}
				}
			}
		}

		// Second pass, run after the first pass is done for all frames. Each frame now gets cells
		// for its own display_type, with the frame list read again by index.
		int len = Main.sportFrames.size();
		for (int i=0; i<len; i++) {
			SportFrame sportFrame = (SportFrame) Main.sportFrames.get(i); 
			// A display type with no case here gets no second-pass cells.
			switch (sportFrame.display_type) {
			case DEFAULT:
				// DEFAULT frames on a side update: the home row shows home_text, and the away row
				// shows the event's total. That total is fetched from the line store, not taken
				// from the arguments.
				if ( total_line == null ) {
					String over_display = home_text;
					long timestamp = home_line.getTimeStamp().getTime();
					if (home_line.isLatest()) {
						// Same routing as the first pass: a GAME line goes only to non-opener GAME
						// frames.
						if ( book_linetype == Line_Type.GAME ) {
							if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								// The total is looked up by home_line's sport id and event number
								// under book_linetype, not by the eventNumber argument.
								Event_Line tl = (Event_Line) Main.gridModel.schedule.getLines().getFirstLine(home_line.getSportsbookId(), 
										home_line.getEventNumber(), book_linetype, true, false, false, false); 
								// With no current total in the store, the away cell is written as
								// an empty string with timestamp 0.
								if (tl==null) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, "", 0L );
								} else {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, tl.getDefaultDisplay(), tl.getTimeStamp().getTime() );								
								}				
							}	
						} else {	
							// A non-GAME line reaches every non-opener frame under its own type.
							if ( !sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								// Only the home cell gets a GAME-slot copy. The looked-up total
								// below is written under book_linetype alone.
								if (book_linetype == sportFrame.line_type ) { 
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
								}
								Event_Line tl = (Event_Line) Main.gridModel.schedule.getLines().getFirstLine(home_line.getSportsbookId(), 
										home_line.getEventNumber(), book_linetype, true, false, false, false); 
								if (tl==null) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, "", 0L );
								} else {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, tl.getDefaultDisplay(), tl.getTimeStamp().getTime() );								
								}				
							}
						}			
					}
					// Opener side lines fill the away row from findOpener instead of findCurrent,
					// so the away cell shows the stored opening total. The home cell still uses
					// home_text.
					if (home_line.isOpener()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( book_linetype == sportFrame.line_type ) {
								// GAME frames marked opener get the flag-false pair first. The
								// store is queried again below for the flag-true pair, with the
								// same arguments.
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									Event_Line tl = (Event_Line) Main.gridModel.schedule.getLines().getThirdLine(home_line.getSportsbookId(), 
											home_line.getEventNumber(), book_linetype, true, false, false, false); 
									if (tl==null) {
										drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
												Display_Type.DEFAULT, false, "", 0L );
									} else {
										drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
												Display_Type.DEFAULT, false, tl.getDefaultDisplay(), tl.getTimeStamp().getTime() );								
									}				
								} 
								// Every GAME frame gets the flag-true home cell and the opener
								// total on the away row.
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								Event_Line tl = (Event_Line) Main.gridModel.schedule.getLines().getThirdLine(home_line.getSportsbookId(), 
										home_line.getEventNumber(), book_linetype, true, false, false, false); 
								if (tl==null) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, true, "", 0L );
								} else {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, true, tl.getDefaultDisplay(), tl.getTimeStamp().getTime() );								
								}				
	
							}
						} else {
							// Non-GAME openers: frames marked opener get the flag-false home cell,
							// plus a GAME copy when they show this type, and then the away cell
							// with the opener total.
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								if (book_linetype == sportFrame.line_type ) { 
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
								}
								Event_Line tl = (Event_Line) Main.gridModel.schedule.getLines().getThirdLine(home_line.getSportsbookId(), 
										home_line.getEventNumber(), book_linetype, true, false, false, false); 
								if (tl==null) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, "", 0L );
								} else {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, tl.getDefaultDisplay(), tl.getTimeStamp().getTime() );								
								}				
							} 
							// The flag-true GAME copy of the home cell goes to frames showing this
							// line type, whether or not they are opener frames.
							if (book_linetype == sportFrame.line_type) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								
							} 	
							// Every frame then gets the flag-true home and away cells under
							// book_linetype, with no opener or line_type test.
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
									Display_Type.DEFAULT, true, over_display, timestamp );
							Event_Line tl = (Event_Line) Main.gridModel.schedule.getLines().getThirdLine(home_line.getSportsbookId(), 
									home_line.getEventNumber(), book_linetype, true, false, false, false); 
							if (tl==null) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype, 
										Display_Type.DEFAULT, true, "", 0L );
							} else {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, true, tl.getDefaultDisplay(), tl.getTimeStamp().getTime() );	
							}									
						}
					}
				} else {
					// DEFAULT frames on a total update: the total's full display text goes to the
					// away row. A side update fills that same cell from the line store, so both
					// kinds of update write it. Nothing goes to the home row or to the row after
					// the total.
					String over_display = total_line.getDefaultDisplay() == null ? "" : total_line.getDefaultDisplay();
					long timestamp = total_line.getTimeStamp().getTime();
					// Current totals use the same routing as the other branches. A non-GAME total
					// also gets a GAME copy in frames showing its type.
					if (total_line.isLatest()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
							}
						} else {
							if ( !sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								if (book_linetype == sportFrame.line_type ) { 
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
								}
							}
						}			
					}
					// Opener totals: opener frames get the flag-false cell first, and the
					// flag-true cell follows. For GAME it is limited to GAME frames, and for other
					// types it goes to every frame, plus a GAME copy where the type matches.
					if (total_line.isOpener()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( book_linetype == sportFrame.line_type ) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, over_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, true, over_display, timestamp );
							}
						} else {
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
							} 
							if (book_linetype == sportFrame.line_type) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
										Display_Type.DEFAULT, true, over_display, timestamp );
							} 	
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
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
					long timestamp = home_line.getTimeStamp().getTime();
					// Current values go to non-opener frames, and GAME lines only to GAME frames.
					// When the frame's line_type matches, a GAME copy is added too.
					if (home_line.isLatest()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype, 
										Display_Type.DEFAULT, false, under_display, timestamp );
								if (book_linetype == sportFrame.line_type ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								}					
							}	
						} else {
							if ( !sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype, 
										Display_Type.DEFAULT, false, under_display, timestamp );
								if (book_linetype == sportFrame.line_type ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								}					
							}
						}			
					}
					// Opener routing matches the first pass: opener frames get the flag-false
					// pair, and the flag-true pair follows.
					if (home_line.isOpener()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( book_linetype == sportFrame.line_type ) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, true, under_display, timestamp );
	
							}
						} else {
							// For a non-GAME opener, the GAME copies go only to frames showing
							// that type. The book_linetype cells below go to every frame, flag
							// false for opener frames and flag true for all.
							if (book_linetype == sportFrame.line_type) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), Line_Type.GAME,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), Line_Type.GAME,   
										Display_Type.DEFAULT, true, under_display, timestamp );
							}				
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype, 
										Display_Type.DEFAULT, false, under_display, timestamp );				
							} 
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,  
									Display_Type.DEFAULT, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,  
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
					long timestamp = total_line.getTimeStamp().getTime();
					// Current totals go to non-opener frames, limited to GAME frames for a GAME
					// total. When the frame shows the total's type, a GAME copy is added.
					if (total_line.isLatest()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( !sportFrame.opener && book_linetype == sportFrame.line_type ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,
										Display_Type.DEFAULT, false, under_display, timestamp );
							}	
						} else {
							if ( !sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,  
										Display_Type.DEFAULT, false, under_display, timestamp );
								if (book_linetype == sportFrame.line_type ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, Line_Type.GAME,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								}	
							}
						}			
					}
					// Opener totals: GAME totals reach only GAME frames. A non-GAME total gets
					// GAME copies only in matching frames and book_linetype cells in every frame.
					// In both cases opener frames first get the flag-false pair.
					if (total_line.isOpener()) {
						if ( book_linetype == Line_Type.GAME ) {
							if ( book_linetype == sportFrame.line_type ) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,  
											Display_Type.DEFAULT, false, under_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,   
										Display_Type.DEFAULT, true, under_display, timestamp );
	
							}
						} else {
							if (book_linetype == sportFrame.line_type) {
								if ( sportFrame.opener ) {
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), Line_Type.GAME,  
											Display_Type.DEFAULT, false, over_display, timestamp );
									drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, Line_Type.GAME, 
											Display_Type.DEFAULT, false, under_display, timestamp );
								} 
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), Line_Type.GAME,  
										Display_Type.DEFAULT, true, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, Line_Type.GAME,  
										Display_Type.DEFAULT, true, under_display, timestamp );
							}				
							if ( sportFrame.opener ) {
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,
										Display_Type.DEFAULT, false, over_display, timestamp );
								drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype,   
										Display_Type.DEFAULT, false, under_display, timestamp );				
							} 
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber(), book_linetype,   
									Display_Type.DEFAULT, true, over_display, timestamp );
							drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), total_line.getNumber()+1, book_linetype, 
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
					long timestamp = home_line.getTimeStamp().getTime();
					// Unlike every other branch, this one has no opener or line_type test. Each
					// such frame gets the current values under book_linetype only, with the flag
					// false.
					if (home_line.isLatest()) {
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,
								Display_Type.SIDES_ONLY, false, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype, 
								Display_Type.SIDES_ONLY, false, under_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,
								Display_Type.MONEYLINES, false, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype, 
								Display_Type.MONEYLINES, false, under_display, timestamp );
					}
					// Opener values go to every such frame with the flag true, frames marked
					// opener included, and nothing is written in the flag-false slot from the
					// opener here.
					if (home_line.isOpener()) {
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,
								Display_Type.SIDES_ONLY, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype,
								Display_Type.SIDES_ONLY, true, under_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), home_line.getNumber(), book_linetype,
								Display_Type.MONEYLINES, true, over_display, timestamp );
						drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), away_line.getNumber(), book_linetype, 
								Display_Type.MONEYLINES, true, under_display, timestamp );
					}
				}
			}
		}
	}

/*
 * Draws a sportsbook's prop, side and total lines into grid cells of every sport frame in
 * Main.sportFrames. publishEventLine reads the instance's event to pick one of three routes. A
 * four-team event goes to addEventLine. An over/under event goes to publishTotals. A two-team
 * event has both lines fetched from the store's line cache, ordered, and handed to drawEventLines
 * or addBookLines, with addLineRows as the fallback. showPropLines and publishTotals loop over the
 * frames and call drawCell per matching frame and row, for the row pair rot and rot + 1. event
 * must be assigned before publishEventLine runs, and all methods read shared state through Main:
 * grid model, settings, frames and change tracker.
 */
/**
 * Carries per-event state between calls. event is read by publishEventLine and publishTotals.
 * bookFlipped is written only by publishEventLine's two-team branch and keeps its value until that
 * branch runs again.
 */

  /**
   * Draws one prop item's odds, and optionally its partner's odds, into the BOOK cell of each
   * frame whose display type equals display_type. With dont_show, cells are drawn with drawCell's
   * flag false, whether or not the item has an opener. Otherwise they are drawn with the flag
   * true, and only when the item has an opener. The cell's own display type comes from the item's
   * team-total flag (TEAM_TOTALS or DEFAULT), not from display_type.
   */
  void showPropLines(Display_Type display_type, Sportsbook sportsbook, Prop_Event_Item_Line prop_event_item_line, Prop_Event_Item_Line otherOn, Prop_Event_Line otherProp,
                     int sport_line_id, Line_Type line_type, boolean dont_show) {

    // A null sportsbook draws nothing.
    if (sportsbook == null)
      return;

    // Items whose rot number has no row in the grid's row map are skipped entirely, including
    // their partner.
    if (Main.gridModel.store.getEventRows().get(prop_event_item_line.getNumber()) == null) {
      return;
    }

    // A null definition becomes an empty string, which also suppresses the pair suffix below.
    String odd = prop_event_item_line.getDef() == null ? "" : prop_event_item_line.getDef();

    // With prop pairs on, both sides share one cell: a definition of +150 and a partner definition
    // of -170 give "+150/-170". otherOn is dereferenced here, so it must be non-null whenever
    // pairs are shown and the definition is non-empty.
    if (Main.settings.showPropPairs && odd.length() > 0) {
      odd += "/" + otherOn.getDef();
    }

    // The item's timestamp as a long, handed to every drawCell call as the cell's last-line time.
    long last_line = prop_event_item_line.getTimeStamp().getTime();

    int sz = Main.sportFrames.size();

    for (int i = 0; i < sz; i++) {
      SportFrame sportFrame = (SportFrame) Main.sportFrames.get(i);

      // In dont_show mode the value is drawn with the flag false and needs no opener.
      if (dont_show) {
        if (display_type == sportFrame.display_type)
          drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), prop_event_item_line.getNumber(), line_type, prop_event_item_line.isTeamTotal() ? TEAM_TOTALS : DEFAULT, false, odd, last_line);
      } else {
        // Otherwise the cell is drawn with the flag true, only when the item has an opener and the
        // frame's display type matches.
        if (prop_event_item_line.isOpener() && display_type == sportFrame.display_type) {
          drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), prop_event_item_line.getNumber(), line_type, prop_event_item_line.isTeamTotal() ? TEAM_TOTALS : DEFAULT, true, odd, last_line);
        }
      }

      // The partner cell goes in otherOn's row with otherOn's team-total flag. Its text and
      // timestamp come from otherProp, while the opener test still uses prop_event_item_line.
      if (otherProp != null) {
        // A null partner definition is passed as an empty string.
        String otherOdd = otherProp.getDef() == null ? "" : otherProp.getDef();
        last_line = otherProp.getTimeStamp().getTime();

        if (dont_show) {
          if (display_type == sportFrame.display_type)
            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), otherOn.getNumber(), line_type, otherOn.isTeamTotal() ? TEAM_TOTALS : DEFAULT, false, otherOdd, last_line);
        } else {
          if (prop_event_item_line.isOpener() && display_type == sportFrame.display_type) {
            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), otherOn.getNumber(), line_type, otherOn.isTeamTotal() ? TEAM_TOTALS : DEFAULT, true, otherOdd, last_line);
          }
        }
      }
    }
  }

  /**
   * Routes one event line for a sportsbook to the drawing method that fits the event's shape. Only
   * the first matching branch runs, and the tests use the event's sport and league ids directly.
   * For a two-team event, the side drawn first and a direction of 1 or -1 are chosen here.
   */
  void publishEventLine(Sportsbook sportsbook, Event_Line event_line, Line_Type line_type) {
    // Events of sport id 5 with exactly four teams go through addEventLine with 3, skipping the
    // flip and ordering logic below.
    if (this.event.getSportId() == 5 && this.event.getEventTeams().values().size() == 4) {
      addEventLine(sportsbook, event_line, 3, line_type);

    } else if (this.event.getLeagueId() == 10 && !Main.settings.tabsShowOverUnderSeparately) {
      // In league 10 with over/under shown as totals, the two sides are looked up in the store's
      // team map by the event number and the number + 1.
      Event_Team favoredTeam = Main.gridModel.schedule.getEventTeams().get(this.event.getNumber());
      Event_Team underdogTeam = Main.gridModel.schedule.getEventTeams().get(this.event.getNumber() + 1);

      // If either team is missing, nothing is drawn. publishTotals gets true only when the first
      // team is named Over and the second Under, ignoring case, and gets false for any other
      // names.
      if (favoredTeam != null && underdogTeam != null) {
        if ("Over".equalsIgnoreCase(favoredTeam.getName()) && "Under".equalsIgnoreCase(underdogTeam.getName()))
          publishTotals(sportsbook, event_line, line_type, true);
        else
          publishTotals(sportsbook, event_line, line_type, false);
      }
    } else {

      // The league must be present in the store's league map, since it is dereferenced. The result
      // is stored in the field and passed to the line cache, so both fetched lines are read in the
      // same mode.
      bookFlipped = Main.gridModel.schedule.getLeagues().get(this.event.getLeagueId()).isMl()
              || sportsbook.getMlLeagues().contains(this.event.getLeagueId());

      Event_Team_Line teamLines[] = new Event_Team_Line[2];

      // Lines for the paired rows rot and rot + 1. Apart from bookFlipped, every boolean argument
      // is false.
      teamLines[0] = (Event_Team_Line) Main.gridModel.schedule.getLines().getFirstLine(sportsbook.getId(), event_line.getNumber(), line_type, false, bookFlipped, false, false);
      teamLines[1] = (Event_Team_Line) Main.gridModel.schedule.getLines().getFirstLine(sportsbook.getId(), 1 + event_line.getNumber(), line_type, false, bookFlipped, false, false);

      // Both sides are needed to decide which goes first. If either is missing, the line is drawn
      // as plain rows.
      if ((teamLines[0] != null) && (teamLines[1] != null)) {

        // Money-line mode orders by money alone. With -150 and +130, the first line (-150) leads
        // with direction 1. With equal money, the else branch puts the second line first with -1.
        if (bookFlipped) {
          if (teamLines[0].getMoney() < teamLines[1].getMoney())
            addBookLines(sportsbook, teamLines[0], teamLines[1], null, event_line, 1, line_type);
          else
            addBookLines(sportsbook, teamLines[1], teamLines[0], null, event_line, -1, line_type);
        } else {
          // Point mode orders by points, then by money on equal points. Points -3.5 against 3.5
          // keep the order with 1. Equal points with money -110 against -105 also keep it. Equal
          // points and equal money swap with -1.
          if (teamLines[0].getPoints() < teamLines[1].getPoints() ||

                  teamLines[0].getPoints() == teamLines[1].getPoints() && teamLines[0].getMoney() < teamLines[1].getMoney())
            drawEventLines(sportsbook, teamLines[0], teamLines[1], event_line, 1, line_type);
          else
            drawEventLines(sportsbook, teamLines[1], teamLines[0], event_line, -1, line_type);
        }
      } else {
        // Fallback when a side's line is absent from the cache: passes 0 and DONT_SHOW_MONEY.
        addLineRows(sportsbook, event_line, 0, line_type, TotalDisplay.DONT_SHOW_MONEY);
      }
    }
  }

  /**
   * Draws an event line's over total into the first row (rot) and its under total into the second
   * (rot + 1) across all frames. Current values go only to non-opener frames with drawCell's flag
   * false. Opener values go to every matching frame with the flag true, and opener frames also get
   * a flag-false copy. Each draw repeats one group: TOTALS_ONLY cells for both rows, then DEFAULT
   * cells when a TOTALS_ONLY frame is not showing team totals, or when a DEFAULT frame is.
   */
  void publishTotals(Sportsbook sportsbook, Event_Line event_line, Line_Type line_type, boolean showTeamTotals) {

    String total1 = "", total2 = "";

    // A null line or a null sportsbook draws nothing.
    if ( (event_line != null) && (sportsbook != null))
    {

      // Lines whose first row is not in the grid's row map are skipped.
      if ((Integer)Main.gridModel.store.getEventRows().get(event_line.getNumber()) == null) {
        return;
      }

      // Second-half totals are routed into game frames only when all of these hold: the setting is
      // on, the event is not in play, and the rot number is tracked by the changes tracker.
      // Short-circuiting means event is read only for SECOND_HALF lines with the setting on.
      final boolean show_sec_half = line_type == Line_Type.SECOND_HALF && Main.settings.displayHalfTimeLines && !event.isInGame() && Main.belbeRa.halftimeGameIds.contains(event_line.getNumber());

      int sz = Main.sportFrames.size();

      for (int i = 0; i < sz; i++)
      {
        SportFrame sportFrame = (SportFrame) Main.sportFrames.get(i);

        // Total and odds are joined with no separator, so a total of 45.5 and over odds of -110
        // give "45.5-110". A null total gives empty text for both rows even when odds exist.
        total1 = event_line.getDefaultWithoutMoney() == null ? "" : event_line.getDefaultWithoutMoney() + event_line.getDefaultOver();
        total2 = event_line.getDefaultWithoutMoney() == null ? "" : event_line.getDefaultWithoutMoney() + event_line.getDefaultUnder();
        long last_line = event_line.getTimeStamp().getTime();

        // Prints both totals to standard output once per frame.
        System.out.println("[total1, total2] = ["+total1 + ", " + total2+"]");

        // Current values go only to frames that are not showing openers.
        if (event_line.isLatest() && !sportFrame.opener) {
            // Game lines are drawn only into frames whose line type is also GAME.
            if (line_type == Line_Type.GAME) {
                if (line_type == sportFrame.line_type) {
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, TOTALS_ONLY, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, TOTALS_ONLY, false, total2, last_line);

                    // A TOTALS_ONLY frame without team totals also gets DEFAULT cells, and so does
                    // a DEFAULT frame with team totals. Any other frame display type gets only the
                    // TOTALS_ONLY cells.
                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, false, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, false, total2, last_line);
                    }
                }
            } else if (show_sec_half && sportFrame.line_type == Line_Type.GAME) {

                // Qualifying second-half totals are drawn into game frames under Line_Type.GAME,
                // not SECOND_HALF.
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, false, total1, last_line);
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, false, total2, last_line);

                if (sportFrame.display_type == TOTALS_ONLY) {
                    if (!showTeamTotals) {
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                    }
                } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                }

            } else {

                // Any other line is drawn under its own type into every non-opener frame, whatever
                // the frame's line type. This covers second-half lines that do not qualify, and
                // qualifying ones in frames that are not GAME.
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, TOTALS_ONLY, false, total1, last_line);
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, TOTALS_ONLY, false, total2, last_line);

                if (sportFrame.display_type == TOTALS_ONLY) {
                    if (!showTeamTotals) {
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, false, total2, last_line);
                    }
                } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, false, total2, last_line);
                }

                // When the frame's line type equals the line's, the same values are drawn again
                // under Line_Type.GAME.
                if (line_type == sportFrame.line_type) {
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, false, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                    }
                }
            }
        }

        // Opener values are handled for every frame, opener or not, after the current values for
        // that frame.
        if (event_line.isOpener()) {
            if (line_type == Line_Type.GAME) {
                if (line_type == sportFrame.line_type) {

                    // Opener frames first get a flag-false copy. Then every matching game frame
                    // gets the flag-true cells below.
                    if (sportFrame.opener) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, TOTALS_ONLY, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, TOTALS_ONLY, false, total2, last_line);

                        if (sportFrame.display_type == TOTALS_ONLY) {
                            if (!showTeamTotals) {

                                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, false, total1, last_line);
                                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, false, total2, last_line);
                            }
                        } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, false, total2, last_line);
                        }
                    }

                    // Flag-true opener cells for any frame whose line type is GAME.
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, TOTALS_ONLY, true, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, TOTALS_ONLY, true, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, true, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, true, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, true, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, true, total2, last_line);
                    }
                }
            } else if (show_sec_half && sportFrame.line_type == Line_Type.GAME) {

                // As on the current path, qualifying second-half openers are drawn under GAME,
                // with a flag-false copy for opener frames.
                if (sportFrame.opener) {

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, false, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                    }

                }

                // Flag-true cells go into every GAME frame, opener or not.
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, true, total1, last_line);
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, true, total2, last_line);

                if (sportFrame.display_type == TOTALS_ONLY) {
                    if (!showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, true, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, true, total2, last_line);
                    }
                } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, true, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, true, total2, last_line);
                }

            } else {

                // Other line types: opener frames get a flag-false copy under the line's own type,
                // whatever the frame's line type.
                if (sportFrame.opener) {

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, TOTALS_ONLY, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, TOTALS_ONLY, false, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, false, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, false, total2, last_line);
                    }
                }

                // Frames of the same line type also get copies under Line_Type.GAME: flag false
                // for opener frames, then flag true for all.
                if (line_type == sportFrame.line_type) {

                    if (sportFrame.opener) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, false, total2, last_line);

                        if (sportFrame.display_type == TOTALS_ONLY) {
                            if (!showTeamTotals) {

                                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                            }
                        } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                        }
                    }

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, true, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, TOTALS_ONLY, true, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, true, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, true, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), Line_Type.GAME, DEFAULT, true, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), Line_Type.GAME, DEFAULT, true, total2, last_line);
                    }

                }
                // Finally, flag-true cells under the line's own type go into every frame, matching
                // or not.
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, TOTALS_ONLY, true, total1, last_line);
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, TOTALS_ONLY, true, total2, last_line);

                if (sportFrame.display_type == TOTALS_ONLY) {
                    if (!showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, true, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, true, total2, last_line);
                    }
                } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getNumber(), line_type, DEFAULT, true, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getNumber(), line_type, DEFAULT, true, total2, last_line);
                }
            }
        }

      }
    }

  }

/*
 * Writes a sportsbook's line values into grid cells of every frame in Main.sportFrames, with one
 * method for event lines and one for prop lines. Each method returns early unless both arguments
 * are non-null and the shared row table already has a row for the line id. It then walks the
 * frames and decides, from each frame's line type, opener flag and display type, which rows and
 * cell variants to draw. Event lines yield one display string plus an over and an under totals
 * string; the totals pair always goes to rows lineId and lineId+1, and the display string goes to
 * lineId+offset. The event field must be assigned before addEventLine when the second-half check
 * reaches it.
 */
// Places event and prop line entries into each open sport frame.

  /**
   * Draws current values into non-opener frames and opener values into matching frames, in the
   * same pass over the frames; offset shifts only the display-string row, never the totals rows.
   */
  void addEventLine(Sportsbook s, Event_Line el, int offset, Line_Type lt) {
    if (el == null || s == null) return;

    // A line with no row in the shared row table draws nothing, and no frame is touched.
    if (Main.gridModel.store.getEventRows().get(el.getNumber()) == null) return;

    // second-half lines are also drawn in game frames when this applies
    boolean senable = lt == Line_Type.SECOND_HALF && Main.settings.displayHalfTimeLines
        && !event.isInGame() && Main.belbeRa.halftimeGameIds.contains(el.getNumber());

    // Null display parts become empty strings, so drawCell never gets a null text.
    String over = el.getDefaultDisplay() == null ? "" : el.getDefaultDisplay();
    // Totals text is the money-less default followed by the over or under suffix; only the prefix
    // is null-checked, so a null prefix gives empty text on both sides.
    String over_tot = el.getDefaultWithoutMoney() == null ? "" : el.getDefaultWithoutMoney() + el.getDefaultOver();
    String under_tot = el.getDefaultWithoutMoney() == null ? "" : el.getDefaultWithoutMoney() + el.getDefaultUnder();
    // getLastChanged() is dereferenced with no check, so lines passed in must carry a change time.
    long last_changed = el.getTimeStamp().getTime();
    // The frame count is read once, so frames added to Main.sportFrames during the loop are not
    // visited.
    int size = Main.sportFrames.size();

    for (int i = 0; i < size; i++) {
      SportFrame sf = (SportFrame) Main.sportFrames.get(i);

      // In the current-value branch the boolean passed to drawCell is always false, and opener
      // frames are never drawn.
      if (el.isLatest()) {

        if (lt == Line_Type.GAME) {

          // Full-game lines reach only non-opener frames whose own line type is also GAME.
          if (!sf.opener && lt == sf.line_type) {
            // Example: lineId 500 and offset 2 put the display string in row 502 in DEFAULT or
            // ML_RL_PL_GL frames, while a TOTALS_ONLY frame gets over text in row 500 and under
            // text in row 501 as DEFAULT cells.
            if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, lt, Display_Type.DEFAULT, false, over, last_changed);
            }

            else if (sf.display_type == Display_Type.TOTALS_ONLY) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.DEFAULT, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.DEFAULT, false, under_tot, last_changed);
            }
            // These two TOTALS_ONLY cells are written whatever the frame's display type, so a
            // TOTALS_ONLY frame holds both a DEFAULT and a TOTALS_ONLY copy of rows lineId and
            // lineId+1.
            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
          }
        }
        else {
          // When the second-half rule holds, a GAME frame gets the cells under Line_Type.GAME
          // instead of lt, and that frame skips the else branch below.
          if (senable && sf.line_type == Line_Type.GAME) {
              if (!sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, Line_Type.GAME, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.DEFAULT, false, under_tot, last_changed);
              }
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
            }
          }
          else {
            // Every other non-opener frame, including GAME frames when the rule is off, gets the
            // cells under the line's own type lt, whatever its own line type.
            if (!sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, lt, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.DEFAULT, false, under_tot, last_changed);

              }

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);

              // A frame showing the same line type as the line also gets the same rows and text
              // drawn a second time under Line_Type.GAME.
              if (lt == sf.line_type) {
                if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, Line_Type.GAME, Display_Type.DEFAULT, false, over, last_changed);
                }
                else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, over_tot, last_changed);

                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.DEFAULT, false, under_tot, last_changed);
                }

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
              }
            }
          }
        }
      }

      // Opener values are checked separately from current ones, so a line that has both draws
      // twice for the same frame.
      if (el.isOpener()) {

        if (lt == Line_Type.GAME) {

          // Here opener and non-opener frames both qualify, as long as the frame's line type is
          // GAME.
          if (lt == sf.line_type) {

            // An opener frame first gets flag-false cells, then goes on with the rest to the
            // flag-true cells below, so it holds both variants of each row.
            if (sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, lt, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.DEFAULT, false, under_tot, last_changed);
              }
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
            }

            // Every GAME frame, opener or not, gets the flag-true copy of the same rows.
            if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, lt, Display_Type.DEFAULT, true, over, last_changed);
            }

            else if (sf.display_type == Display_Type.TOTALS_ONLY) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.DEFAULT, true, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.DEFAULT, true, under_tot, last_changed);
            }
            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.TOTALS_ONLY, true, over_tot, last_changed);

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.TOTALS_ONLY, true, under_tot, last_changed);
          }
        }
        else {
          // Same second-half rule as the current-value branch: a GAME frame gets the opener cells
          // under Line_Type.GAME, as a flag-false set for opener frames and a flag-true set for
          // all.
          if (senable && sf.line_type == Line_Type.GAME) {
            if (sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, Line_Type.GAME, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.DEFAULT, false, under_tot, last_changed);
              }
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
            }

            if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, Line_Type.GAME, Display_Type.DEFAULT, true, over, last_changed);
            }

            else if (sf.display_type == Display_Type.TOTALS_ONLY) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.DEFAULT, true, under_tot, last_changed);
            }
            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, true, over_tot, last_changed);

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, true, under_tot, last_changed);
          }
          else {

            // Without the second-half rule, opener frames get flag-false cells under lt, whatever
            // their own line type.
            if (sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, lt, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.DEFAULT, false, under_tot, last_changed);
              }
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
            }

            // Every frame, opener or not, then gets flag-true cells under lt, so this branch
            // writes to all frames.
            if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, lt, Display_Type.DEFAULT, true, over, last_changed);
            }

            else if (sf.display_type == Display_Type.TOTALS_ONLY) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.DEFAULT, true, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.DEFAULT, true, under_tot, last_changed);
            }

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), lt, Display_Type.TOTALS_ONLY, true, over_tot, last_changed);

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, lt, Display_Type.TOTALS_ONLY, true, under_tot, last_changed);

            // A frame whose line type equals lt also gets both sets drawn again under
            // Line_Type.GAME, following the same opener-frame rule.
            if (lt == sf.line_type) {
              if (sf.opener) {
                if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, Line_Type.GAME, Display_Type.DEFAULT, false, over, last_changed);
                }
                else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, over_tot, last_changed);

                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.DEFAULT, false, under_tot, last_changed);
                }

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
              }

              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + offset, Line_Type.GAME, Display_Type.DEFAULT, true, over, last_changed);
              }
              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.DEFAULT, true, under_tot, last_changed);
              }

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, true, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getNumber() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, true, under_tot, last_changed);
            }
          }
        }
      }
    }
  }

  /**
   * Draws a prop line's single display string into one row per frame; the same rows serve both
   * current and opener values, told apart only by the boolean passed to drawCell.
   */
  void addPropEventLine(Sportsbook s, Prop_Event_Line pel, int offset, Line_Type pt) {
    if (pel == null || s == null) return;

    // Same guard as addEventLine: no row in the shared row table means nothing is drawn.
    if (Main.gridModel.store.getEventRows().get(pel.getNumber()) == null) return;

    String desc = pel.getDisplay() == null ? "" : pel.getDisplay();
    // As with event lines, getLastChanged() must be non-null here.
    long last_changed = pel.getTimeStamp().getTime();
    int size = Main.sportFrames.size();

    for (int i = 0; i < size; i++) {
      SportFrame sf = (SportFrame) Main.sportFrames.get(i);

      if (pel.isLatest()) {

        // Only DEFAULT frames show props; ML_RL_PL_GL and TOTALS_ONLY frames are skipped, and the
        // frame's line type and opener flag are not consulted. Example: lineId 800 and offset 1
        // write row 801 under line type pt.
        if (sf.display_type == Display_Type.DEFAULT)
          drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), pel.getNumber() + offset, pt, Display_Type.DEFAULT, false, desc, last_changed);
      }

      // A prop with both current and opener values writes row lineId+offset twice per DEFAULT
      // frame, first with false and then with true.
      if (pel.isOpener()) {
        if (sf.display_type == Display_Type.DEFAULT)
          drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), pel.getNumber() + offset, pt, Display_Type.DEFAULT, true, desc, last_changed);
      }
    }
  }

/*
 * Writes a sportsbook's line or prop text into the grid cells of each sport frame in
 * Main.sportFrames. Both row methods first check that the line id has a row in
 * Main.gridModel.store, then build cell strings from the line's preformatted pieces and loop
 * over the frames, making one drawCell call per cell variant. Update-flagged lines are redrawn
 * only in non-opener frames, while first-time lines also reach opener frames; a line carrying both
 * flags is drawn by both passes. The event field must be set before addLineRows evaluates
 * half-time lines.
 */
/**
 * Grid cell writer for one event; the same instance serves every frame, so the drawing decisions
 * are made per frame inside the loops.
 */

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
		Integer num = (Integer)Main.gridModel.store.getEventRows().get(evLine.getNumber());

		if (num==null)
			return;

		// tracked half-time lines of an event not in play are also drawn into game frames
		boolean shouldBlink=(line_type == Line_Type.SECOND_HALF)
				&& (Main.settings.displayHalfTimeLines == true)
				&& ((event.isInGame() == false)
				&& (Main.belbeRa.halftimeGameIds.contains(evLine.getNumber())));
		// Frames are visited by index in list order, and each frame gets its own draw string
		// because that string depends on the frame's display type.
		int amount_frames =Main.sportFrames.size();
		for(int frame_id = 0;frame_id<amount_frames;frame_id++) {
			SportFrame f = (SportFrame) Main.sportFrames.get(frame_id);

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

			long epoch =evLine.getTimeStamp().getTime();


			// Update pass, skipped for opener frames; every draw here passes false as the boolean
			// argument.
			if (evLine.isLatest()==true &&  (f.opener == false)){
				// A full-game line only touches frames whose own line type is GAME, and frames of
				// other types keep their cells.
				if (line_type==Line_Type.GAME)
				{
					if (line_type == f.line_type)
					{

						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.TOTALS_ONLY, false,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.TOTALS_ONLY, false,away, epoch);

						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.DEFAULT, false,away, epoch);
						}
						else if (f.display_type==Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, false,draw, epoch);
						}	
					}	
				}

				else if (shouldBlink == true && f.line_type == Line_Type.GAME)
				{		
					// Tracked half-time lines of a not-in-play event are mirrored into GAME frames
					// under Line_Type.GAME instead of their own type.
					drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.TOTALS_ONLY, false,home, epoch);
					drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, false,away, epoch);
					if (f.display_type==Display_Type.TOTALS_ONLY)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, false,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.DEFAULT, false,away, epoch);
					}
					else if (f.display_type==Display_Type.DEFAULT)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, false,draw, epoch);
					}	
				}
				else 
				{

					// Remaining line types are drawn under their own type in every non-opener
					// frame, whatever the frame's line type. A DEFAULT frame gets one draw cell at
					// the home row, and a TOTALS_ONLY frame gets both home and away rows.
					drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.TOTALS_ONLY, false,home, epoch);
					drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.TOTALS_ONLY, false,away, epoch);

					if (f.display_type == Display_Type.TOTALS_ONLY)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, false,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.DEFAULT, false,away, epoch);

					}else if (f.display_type==Display_Type.DEFAULT)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, false,draw, epoch);
					}

					// When the frame's type matches the line's type, the same cells are written
					// again under Line_Type.GAME, so a matching frame ends up with both copies.
					if (line_type == f.line_type)
					{
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.TOTALS_ONLY, false,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, false,away, epoch);

						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.DEFAULT, false,away, epoch);
						}
						else if (f.display_type==Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, false,draw, epoch);
						}	
					}
				}
			}



			// First-time pass; it runs independently of the update pass above, so a line that is
			// both new and updated is drawn twice in a non-opener frame.
			if (evLine.isOpener()==true){

				if (line_type==Line_Type.GAME)
				{
					if (line_type == f.line_type)
					{	
						// Opener frames first get the false-flag variant, and then, like every
						// other matching frame, the true-flag variant below.
						if (f.opener)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.TOTALS_ONLY, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.TOTALS_ONLY, false,away, epoch);
							if (f.display_type==Display_Type.TOTALS_ONLY)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, false,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.DEFAULT, false,away, epoch);
							}
							else if (f.display_type==Display_Type.DEFAULT)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, false,draw, epoch);
							}
						}	

						// This true-flag variant is written for every GAME frame, opener or not.
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.TOTALS_ONLY, true,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.TOTALS_ONLY,true, away, epoch);
						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, true,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.DEFAULT,true, away, epoch);
						}
						else if (f.display_type==Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, true,draw, epoch);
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
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.TOTALS_ONLY, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY,false, away, epoch);
							if (f.display_type==Display_Type.TOTALS_ONLY)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, false,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.DEFAULT,false, away, epoch);
							}
							else if (f.display_type==Display_Type.DEFAULT)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, false,draw, epoch);
							}
						}	

						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.TOTALS_ONLY, true,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, true, away, epoch);
						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, true,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.DEFAULT,true, away, epoch);
						}
						else if (f.display_type==Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, true,draw, epoch);
						}	
					}
					else 
					{
						// The opener-only false-flag cells under the line's own type come first,
						// before any GAME-type copies.
						if (f.opener)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.TOTALS_ONLY, false,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.TOTALS_ONLY, false,away, epoch);

							if (f.display_type==Display_Type.TOTALS_ONLY)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, false,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.DEFAULT, false,away, epoch);

							}
							else if (f.display_type==Display_Type.DEFAULT)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, false,draw, epoch);
							}
						}

						// For a frame of the same type, GAME-type cells are added in both
						// variants, false for openers and then true for all frames.
						if (line_type == f.line_type)
						{
							if (f.opener)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.TOTALS_ONLY, false,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, false,away, epoch);

								if (f.display_type==Display_Type.TOTALS_ONLY)
								{
									drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, false,home, epoch);
									drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.DEFAULT, false,away, epoch);

								}
								else if (f.display_type==Display_Type.DEFAULT)
								{
									drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, false,draw, epoch);
								}	
							}
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.TOTALS_ONLY, true,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.TOTALS_ONLY, true, away, epoch);

							if (f.display_type==Display_Type.TOTALS_ONLY)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, true,home, epoch);
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, Line_Type.GAME,Display_Type.DEFAULT,true, away, epoch);
							}
							else if (f.display_type==Display_Type.DEFAULT)
							{
								drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), Line_Type.GAME,Display_Type.DEFAULT, true,draw, epoch);
							}	

						}

						// Last, the true-flag cells under the line's own type are drawn for every
						// frame reaching this branch, matching type or not.
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.TOTALS_ONLY, true,home, epoch);
						drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.TOTALS_ONLY, true,away, epoch);

						if (f.display_type==Display_Type.TOTALS_ONLY)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, true,home, epoch);
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber()+1, line_type,Display_Type.DEFAULT, true,away, epoch);

						}
						else if(f.display_type == Display_Type.DEFAULT)
						{
							drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), evLine.getNumber(), line_type,Display_Type.DEFAULT, true,draw, epoch);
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
		Integer num = (Integer)Main.gridModel.store.getEventRows().get(prop_away.getNumber());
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

		long les =prop_away.getTimeStamp().getTime();

		int amount_frames =Main.sportFrames.size();
		for(int frame_id = 0;frame_id<amount_frames ;frame_id ++) {
			SportFrame f = (SportFrame) Main.sportFrames.get(frame_id );

			// The cell is always written as Display_Type.DEFAULT, even when the selected frames
			// are TOTALS_ONLY, and the update draw passes false.
			if (prop_away.isLatest()==true && display_type== f.display_type){
				drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), prop_away.getNumber()+opposite_line_id, prop,Display_Type.DEFAULT, false,draw, les);	
			}
			// The first-time draw passes true and is not excluded for opener frames, so a prop
			// flagged both ways is drawn in both variants.
			if (prop_away.isOpener()==true && display_type== f.display_type){
				drawCell(f, GridRow.Field_Type.BOOK,sportsbook.getId(), prop_away.getNumber()+opposite_line_id, prop,Display_Type.DEFAULT, true,draw, les);	
			}
		}
		return;

	}

/*
 * Fans one sportsbook's line out to every open sport frame by calling drawCell once per grid
 * variant the frame may be showing. addSportsbookLines first builds the cell text from the line's
 * current or deleted value, then walks Main.sportFrames and picks targets from the frame's display
 * type, its opener flag, its line type, the bookFlipped flag and the event's sport id. The event
 * field is shared state that must be assigned before any call reaches the display-type cases.
 * Current values go only to non-opener frames, while opener values go to every frame with a true
 * flag and to opener frames with a false flag.
 */
/**
 * Holds per-event drawing state; each call to addSportsbookLines reads bookFlipped and event but
 * never changes them.
 */

	boolean hide_alt_lines;
	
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
		final Integer vtiIndex = (Integer) Main.gridModel.store.getEventRows().get(vel.getNumber());
		if (vtiIndex == null)
		 return;
		
		String value_story = "";
		// Both branches give "" when the chosen text is null, with no sign even if show_sign is
		// YES. Otherwise the sign string is prefixed, e.g. sign "-" and text "110" give "-110",
		// and SHOW_SIGN other than YES gives "110".
		if (SHOW_DELETED) {
			value_story = vel.getWithMoney();
			if (value_story == null)
			 value_story = "";
			else
			 value_story = (show_sign == Globals.SHOW_SIGN.YES ? vel.getSign() : "") + vel.getWithMoney();
		} else {
			// Current text is used whenever SHOW_DELETED is false, even if the line also has
			// deleted text.
			value_story = vel.getWithoutMoney();
			if (value_story == null)
			 value_story = "";
			else
			 value_story = (show_sign == Globals.SHOW_SIGN.YES ? vel.getSign() : "") + vel.getWithoutMoney();
		}
		
		// second half lines of listed groups are also drawn on game frames
		int alt_sit = line_type != Line_Type.SECOND_HALF || 
				!Main.settings.displayHalfTimeLines || event.isInGame() || 
				(!Main.belbeRa.halftimeGameIds.contains(vel.getEventNumber()))
				 ? 0 : 1;
		
		// getDate must be non-null here; the millisecond timestamp is passed unchanged to every
		// drawCell call.
		long time = (vel.getTimeStamp().getTime());
		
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
						if (vel.isLatest()) {
							// A GAME line draws only into frames whose own line type is GAME.
							if (line_type == Line_Type.GAME) {
								if (!sportFrame_wp.opener) {
									if (line_type == sportFrame_wp.line_type) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									}
								}
							} else if (alt_sit != 0 && sportFrame_wp.line_type == Line_Type.GAME) {
								if (!sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
								}
							} else {
								// A non-game line is drawn under its own line type in every
								// non-opener frame, and also into GAME cells when the frame's line
								// type equals the line's.
								if (!sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time);
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									if (line_type == sportFrame_wp.line_type) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
									}
								}
							}
						}
					
						// Runs independently of the current-value block, so a line with both
						// values can draw twice into the same frame.
						if (vel.isOpener()) {
							if (line_type == Line_Type.GAME) {
								if (line_type == sportFrame_wp.line_type) {
									// False-flag cells receive the opener line only in opener
									// frames, while the true-flag calls below run for every frame
									// with a matching line type.
									if (sportFrame_wp.opener) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									}
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time);  
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, true, value_story, time); 
								}
							} else if (alt_sit != 0 && sportFrame_wp.line_type == Line_Type.GAME) {
								// Mirrors the current-value redirect: second-half lines counted by
								// alt_sit are written to GAME cells in GAME frames.
								if (sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
								}
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, true, value_story, time); 
							} else {
								// For other lines, opener frames get false-flag cells and all
								// frames get true-flag cells under the line's own type. Frames
								// matching the line type also get GAME cells.
								if (sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
								}
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time);  
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, true, value_story, time); 
								if (line_type == sportFrame_wp.line_type) {
									if (sportFrame_wp.opener) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
									}
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, value_story, time);  
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, true, value_story, time); 
								}
							}
						}
					
						// Leaves the switch straight after the flipped path, so the DEFAULT and
						// SIDES_ONLY draws below are reached only when neither condition holds.
						break;
					} else {
						// Unflipped books draw here with no check of current or opener values and
						// no line-type redirect, and always pass a false flag.
						drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.DEFAULT, false, value_story, time);
						drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.SIDES_ONLY, false, value_story, time);
						drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
					}
					break;
					
				// The condition is the inverse of the one above, so for a given frame only one of
				// the two layouts handles the line.
				case ML_RL_PL_GL:
					if (!bookFlipped && event.getSportId() != 5) {
						// Current values skip opener frames; no line-type check is made here, so
						// every ML frame receives the line under its own type.
						if (vel.isLatest() && !sportFrame_wp.opener) {
							drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time);
							drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
						}
						// True-flag cells are drawn for every ML frame; false-flag cells only when
						// the frame is an opener frame.
						if (vel.isOpener()) {
							if (sportFrame_wp.opener) {
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
							}
							drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time);  
							drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, true, value_story, time); 
						}
					} else {
						// The flipped layout for ML frames repeats the branch structure of the
						// other display types but also targets DEFAULT cells.
						if (vel.isLatest()) {
							if (line_type == Line_Type.GAME) {
								if (!sportFrame_wp.opener) {
									if (line_type == sportFrame_wp.line_type) {
										// Three calls per target line type here against two in the
										// first case, which keeps DEFAULT cells in step for ML
										// frames.
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.DEFAULT, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									}
								}
							} else if (alt_sit != 0 && sportFrame_wp.line_type == Line_Type.GAME) {
								if (!sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, value_story, time);
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
								}
							} else {
								if (!sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.DEFAULT, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time);
									if (line_type == sportFrame_wp.line_type) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time); 
									}
								}
							}
						}
						
						// Opener values follow the same GAME, second-half and other split as the
						// current-value block above.
						if (vel.isOpener()) {
							if (line_type == Line_Type.GAME) {
								if (line_type == sportFrame_wp.line_type) {
									if (sportFrame_wp.opener) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.DEFAULT, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time); 
									}
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.DEFAULT, true, value_story, time);  
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, true, value_story, time); 
								}
							} else if (alt_sit != 0 && sportFrame_wp.line_type == Line_Type.GAME) {
								// Unlike the matching current-value branch, these false-flag calls
								// are not limited to opener frames.
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time);  
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, true, value_story, time); 
							} else {
								// For other line types, opener frames get false-flag cells under
								// the line's type and, when the frame's line type matches, under
								// GAME too.
								if (sportFrame_wp.opener) {
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.DEFAULT, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, false, value_story, time); 
									if (line_type == sportFrame_wp.line_type) {
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, value_story, time);
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, value_story, time); 
										drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, value_story, time);
									}
								}
								// True-flag GAME cells are drawn for every frame whose line type
								// matches, opener or not.
								if (line_type == sportFrame_wp.line_type) { 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, value_story, time); 
									drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, true, value_story, time); 
								}
								// True-flag cells under the line's own type go to every ML frame
								// that reaches this branch.
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.DEFAULT, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.ML_RL_PL_GL, true, value_story, time); 
								drawCell(sportFrame_wp, GridRow.Field_Type.BOOK, vsb.getId(), vel.getNumber(), line_type, Display_Type.POINTSPREADS, true, value_story, time);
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

/*
 * Builds one display string from a line update and writes it into sportsbook cells across every
 * open sport frame. updateBookLine checks the book and row, then picks the with-money or
 * without-money text and optionally prefixes the sign. It then walks Main.sportFrames and calls
 * drawCell for each combination of line type, display type and the boolean flag that the frame's
 * kind calls for. The current and opener passes run independently, so one frame can receive both
 * sets of cells. The event field is shared state that the second-half check reads.
 */

  /**
   * Writes the sportsbook's line text into the book cells of every open sport frame.
   */
  void updateBookLine(final Sportsbook sportsbook, final Event_Team_Line el,
                             final Line_Type lineType, boolean is_current,
                             final Globals.SHOW_SIGN show_sign) {
    // A null book or a row absent from the model's index map ends the call before anything is
    // drawn, so updates for unlisted rows are dropped silently.
    if (sportsbook == null) return;
    if (Main.gridModel.store.getEventRows().get(el.getNumber()) == null) return;

    String s;
    // The flag chooses which value is shown; a null value becomes an empty string, so the cell is
    // still drawn and any old text is overwritten.
    if (is_current) {
      if(el.getWithMoney()==null) {s="";}
      else {
        String sign="";
        // The sign is prefixed only for SHOW_SIGN.YES; for example, a sign of "-" and a value of
        // "110" give "-110", while any other option gives "110".
        if(show_sign== Globals.SHOW_SIGN.YES) sign=el.getSign();
        s=sign+el.getWithMoney();
      }
    } else {
      if(el.getWithoutMoney()==null) {s="";}
      else {
        String sign="";
        if(show_sign== Globals.SHOW_SIGN.YES) sign=el.getSign();
        s=sign+el.getWithoutMoney();
      }
    }
    // second half lines of listed events are also shown in the game frames
    boolean in_game = (lineType == Line_Type.SECOND_HALF &&
        Main.settings.displayHalfTimeLines &&
        !event.isInGame() &&
        Main.belbeRa.halftimeGameIds.contains(el.getEventNumber()));

    // The modified time in milliseconds is computed once and passed to every drawCell call for
    // this update.
    long modified= el.getTimeStamp().getTime();
    int size = Main.sportFrames.size();
    // The frame count is read once before the loop, so each frame is visited by index in list
    // order.
    for (int i = 0; i < size; i++) {
      final SportFrame sportFrame = (SportFrame) Main.sportFrames.get(i);
      // Current cells go only to frames that are not openers; the branches below decide which line
      // type's cells are written.
      if (el.isLatest()) {
        // A full-game line reaches only frames whose own line type is GAME.
        if (lineType==Line_Type.GAME) {
          if ( !sportFrame.opener && lineType==sportFrame.line_type) {
            // Every group of calls follows this pattern: DEFAULT is drawn only when the frame
            // shows ML_RL_PL_GL, while POINTSPREADS and ML_RL_PL_GL are always drawn.
            if(sportFrame.display_type== Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.DEFAULT, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.POINTSPREADS, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.ML_RL_PL_GL, false,s,modified);
                }


        } else if (in_game && sportFrame.line_type == Line_Type.GAME) {
          if (!sportFrame.opener) {
              if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
                drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false,s,modified);
          }
        } else {
          // Any other line type is drawn under its own type in every non-opener frame, whatever
          // that frame's line type.
          if (!sportFrame.opener) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.DEFAULT, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.POINTSPREADS, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.ML_RL_PL_GL, false,s,modified);
            // When the frame's line type equals the update's type, the same text is also drawn
            // under Line_Type.GAME. For example, a SECOND_HALF update reaching a SECOND_HALF frame
            // fills both the SECOND_HALF and the GAME cells.
            if (lineType == sportFrame.line_type) {
              if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
                drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false,s,modified);
            }
          }
        }
      }

      // This check runs independently of hasCurrent, so one update can fill both the current and
      // the opener cells of a frame.
      if (el.isOpener()) {
        // For full-game lines, only frames of line type GAME receive the flagged cells.
        if (lineType==Line_Type.GAME) {
          if (lineType==sportFrame.line_type) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.DEFAULT, true,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.POINTSPREADS, true,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.ML_RL_PL_GL, true,s,modified);

            // Opener frames receive the same text a second time with the flag false, because the
            // current pass above skipped them.
            if (sportFrame.opener) {
              if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
                drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.DEFAULT, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.POINTSPREADS, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.ML_RL_PL_GL, false,s,modified);
            }
          }
        } else if (in_game && sportFrame.line_type == Line_Type.GAME) {
          // This mirrors the in_game branch of the current pass, with the flag true, for GAME
          // frames.
          if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true,s,modified);
          drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, true,s,modified);
          drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true,s,modified);

          if (sportFrame.opener) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false,s,modified);
          }
        } else {
          // Non-game line types are drawn with the flag true in every frame, regardless of its
          // line type.
          if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.DEFAULT, true,s,modified);
          drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.POINTSPREADS, true,s,modified);
          drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.ML_RL_PL_GL, true,s,modified);

          // The flag-false calls are limited to opener frames, since non-opener frames already got
          // them in the current pass when hasCurrent is set.
          if (sportFrame.opener) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.DEFAULT, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.POINTSPREADS, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), lineType, Display_Type.ML_RL_PL_GL, false,s,modified);
          }

          // This mirrors the current pass: a frame of the same line type also gets GAME cells,
          // both flagged and, in opener frames, unflagged.
          if (lineType==sportFrame.line_type) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, true,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true,s,modified);

            if (sportFrame.opener) {
              if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
                drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false,s,modified);
            }
          }
        }
      }
    }
  }

/*
 * Redraws one sportsbook's line in every open sport frame when that line's current or opening
 * value changes. addBookLines first drops lines that have no sportsbook or no grid row. It then
 * decides whether a second-half line must be mirrored into game frames, and walks
 * Main.sportFrames, choosing the drawCell calls for each frame from its display type, opener flag
 * and line type. Current updates draw cells with the boolean argument false; opener updates draw
 * with it true, and opener frames also redraw their false cells. The event and bookFlipped fields
 * must be set before the call, since the branches read them.
 */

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
		if (Main.gridModel.store.getEventRows().get(line.getNumber()) == null) return;
		
		// second-half lines of these groups are also drawn in the game frames
		int fish_start = 0;
		// fish_start becomes 1 only when the line is SECOND_HALF, the secondHalfOnGame setting is
		// on, the event has no half lines, and the line's group id is in the tracker's groupIds.
		// For example, such a line in a tracked group makes a GAME frame draw it under
		// Line_Type.GAME.
		if(type == Line_Type.SECOND_HALF && Main.settings.displayHalfTimeLines && !event.hasHalfLines()) {
			if(Main.belbeRa.halftimeGameIds.contains(line.getEventNumber()))
				fish_start = 1;
		}

		// A null change type is passed on as an empty string, so drawCell never receives null
		// here.
		String change_type = line.getDefaultText() == null ? "" : line.getDefaultText();
		// The update time is passed as epoch milliseconds; getUpdateTime must return a non-null
		// date.
		long time = line.getTimeStamp().getTime();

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
					 if(line.isLatest()) {
						 // A GAME line reaches only a non-opener frame whose line type is GAME. It
						 // gets a DEFAULT cell when the book is flipped (its money line is its game
						 // line), otherwise an ML_RL_PL_GL cell, and always a MONEYLINES cell.
						 if(type == Line_Type.GAME) {
							 if(!sport_frame.opener && type == sport_frame.line_type) {
								 if (bookFlipped)
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, false, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);
							 }
						 } else if(fish_start == 1 && sport_frame.line_type == Line_Type.GAME) {
								// With fish_start set, a second-half line is drawn into a
								// non-opener GAME frame under Line_Type.GAME rather than under its
								// own type.
								if(!sport_frame.opener) {
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
								}
						 } else {
							 // Any other line reaches every non-opener frame under its own type. A
							 // frame whose line type matches also gets it under GAME: a
							 // SECOND_HALF line in a SECOND_HALF frame yields four cells, two
							 // SECOND_HALF and two GAME.
							 if(!sport_frame.opener) {
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);
								 
								 if(type == sport_frame.line_type) {
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
								 }
							 }
						 }
					 }
					 // Opener updates are checked separately, so one call can draw both current
					 // and opener cells when both flags are set.
					 if(line.isOpener()){
						 if(type == Line_Type.GAME) {
							 // For a GAME line in a GAME frame, an opener frame first redraws its
							 // false cells, and then every such frame draws the true cells.
							 if(type == sport_frame.line_type) {
								 if(sport_frame.opener) {
									 if (bookFlipped)
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, false, change_type, time);
			                           else
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);
								 }
								 if (bookFlipped)
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, true, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, true, change_type, time);
							 }
						 } else if(fish_start == 1 && sport_frame.line_type == Line_Type.GAME) {
							 // In the fish_start case, every GAME frame draws the true cells under
							 // GAME; only opener frames also redraw the false cells.
							 if(sport_frame.opener)
							 {
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
							 }
							 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, change_type, time);
							 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, change_type, time);
						 } else {
							 // For other line types, opener frames redraw their false cells under
							 // the line's type, and then every frame, whatever its line type,
							 // draws true cells under that type.
							 if(sport_frame.opener)
							 {
								 if (bookFlipped)
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, false, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);
							 }
							 if (bookFlipped)
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, true, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
							 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, true, change_type, time);
	
							 // A frame whose line type matches the line also gets the same cells
							 // under Line_Type.GAME, false ones only if it is an opener, then true
							 // ones.
							 if(type == sport_frame.line_type) {
								 if(sport_frame.opener) {
									 if (bookFlipped)
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
			                           else
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
								 }
								 if (bookFlipped)
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, change_type, time);
		                           else
		                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, change_type, time);
								 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, change_type, time);
							 }
						 }
					 }
					 break;
				 case ML_RL_PL_GL:
					 // The full path runs only when the book is not flipped and the event's sport
					 // type is not 5; otherwise the reduced path below is taken.
					 if(!bookFlipped && event.getSportId() != 5) {
						 if(line.isLatest()){
							 if(type == Line_Type.GAME) {
								 if(!sport_frame.opener && type == sport_frame.line_type) {
									 // Unlike the shared branch, all three display types (DEFAULT,
									 // ML_RL_PL_GL and MONEYLINES) are drawn whatever
									 // usesDefaultDisplay returns.
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, false, change_type, time);

									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
									 drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);
								 }
							 } else if(fish_start == 1 && sport_frame.line_type == Line_Type.GAME) {
									// With fish_start set, a non-opener GAME frame receives the
									// second-half line as all three GAME cells.
									if(!sport_frame.opener) {
												drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
												drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
												drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
										}
							 } else {
					               // Other line types go to every non-opener frame under their own
					               // type, and also under GAME when the frame's line type matches.
					               if(!sport_frame.opener) {
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
					                    drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);
					                    
					                    if(type == sport_frame.line_type) {
					                    	drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
											drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
											drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
					                    }
								}
							}
						}
						// Opener updates mirror the current-update branches but add the true cells
						// after any false ones.
						if(line.isOpener()){
							if(type == Line_Type.GAME){ 
								if(type == sport_frame.line_type) {
									// For a GAME line in a GAME frame, only an opener frame
									// redraws the false cells, while every such frame draws the
									// true cells.
									if(sport_frame.opener) {
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);
									}
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, true, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, true, change_type, time);
								}
							} else if(fish_start == 1 && sport_frame.line_type == Line_Type.GAME) {
								// In this fish_start case, every GAME frame draws both the false
								// and the true cells under GAME, whether or not it is an opener.
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);

								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, change_type, time);
							} else { 
								// An opener frame redraws the false cells under the line's type,
								// and also under GAME when the frame's line type matches.
								if(sport_frame.opener) {
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, false, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);

									if(type == sport_frame.line_type) {
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, change_type, time);
										drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, change_type, time);
									}
								}
								// A matching frame draws the true cells under GAME before the true
								// cells under the line's own type.
								if(type == sport_frame.line_type) {
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, change_type, time);
									drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, change_type, time);
								}

								// Every frame reaching this branch draws the true cells under the
								// line's own type, whatever the frame's line type.
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.DEFAULT, true, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
								drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, true, change_type, time);
	
							}
						}
					} else {
			             // In the reduced path, current updates draw only GAME lines, only into
			             // non-opener GAME frames, and with no DEFAULT cell.
			             if(line.isLatest() && type == Line_Type.GAME) {
			                     if(!sport_frame.opener && type == sport_frame.line_type) {
			                         drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
			                         drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);
			                     }
			             }
			             // Reduced opener updates draw any line type under that type only, never
			             // redirected to GAME and ignoring fish_start; opener frames also redraw
			             // the false cells first.
			             if(line.isOpener()){
			                         if(sport_frame.opener) {
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, false, change_type, time);
			                             drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, false, change_type, time);
			                         }

			                         drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.ML_RL_PL_GL, true, change_type, time);
			                         drawCell(sport_frame, Field_Type.BOOK, sportsbook.getId(), line.getNumber(), type, Display_Type.MONEYLINES, true, change_type, time);

			             }
					}
					 break;
				 // Frames with any other display type receive no cells for this line.
				 default:
					 break;
			}
		}
	}

/*
 * Places sportsbook lines into grid cells. For every SportFrame in Main.sportFrames, the code
 * decides which cells a line belongs in and passes each one to drawCell with the book id, event
 * number, line type, display type, a close flag, display text and a creation time. drawTeamLine
 * handles side and moneyline team lines, drawLine with drawTeamTotals handles team totals for an
 * odd/even event pair, and the three prop methods filter frames by their display type. Every entry
 * point drops the line when the book is null or the event number has no entry in
 * Main.gridModel.store.getEventRows(). The event field is shared state: drawPropItem assigns it, and the
 * halftime tests in drawTeamLine and drawLine read it.
 */
/**
 * Display lines on grid
 *
 */

	boolean halftime;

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

		// Team lines without a grid row are skipped before any frame work; the row value itself is not
		// used afterwards.
		Integer t = (Integer) Main.gridModel.store.getEventRows().get(etl.getNumber());
		if (t == null) { return;}

		// second half lines of events at halftime are also shown in the game columns
		boolean halftime = lt == Line_Type.SECOND_HALF && Main.settings.displayHalfTimeLines && ! event.isInGame() && Main.belbeRa.halftimeGameIds.contains(etl.getEventNumber());
		// A null line text becomes an empty string, so every cell drawn for this line gets
		// non-null text.
		String sourceCode = etl.getDefaultText() == null ? "" : etl.getDefaultText();
		long createTime = etl.getTimeStamp().getTime();
		SportFrame sframe;

		int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = (SportFrame) Main.sportFrames.get(i);
			if (etl.isLatest()) {
				// A full-game open line only reaches non-opener frames whose line type is GAME.
				if (lt == Line_Type.GAME) {
					if (! sframe.opener && lt == sframe.line_type) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
				} else if (halftime && sframe.line_type == Line_Type.GAME) {
					if (! sframe.opener) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
				} else if (! sframe.opener) {
					if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.DEFAULT, false, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.MONEYLINES, false, sourceCode, createTime);
					if (lt == sframe.line_type) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
				}
			}

			// Not an else: a line flagged both open and close is drawn by both blocks.
			if (etl.isOpener()) {
				if (lt == Line_Type.GAME) {
					if (lt == sframe.line_type) {
						// Opener frames also take the close line with the close flag false, on top
						// of the true copy that every GAME frame gets below.
						if (sframe.opener) {
							if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
								drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.DEFAULT, false, sourceCode, createTime);
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.MONEYLINES, false, sourceCode, createTime);
						}
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.DEFAULT, true, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.SIDES_ONLY, true, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.MONEYLINES, true, sourceCode, createTime);
					}
				} else if (halftime && sframe.line_type == Line_Type.GAME) {
					if (sframe.opener) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
					if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, true, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, sourceCode, createTime);
				} else {
					// Non-GAME close lines follow the open-line pattern: own type in every frame,
					// then again as GAME when the frame's line type equals lt, each with an extra
					// false copy in opener frames.
					if (sframe.opener) {
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.DEFAULT, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.MONEYLINES, false, sourceCode, createTime);
					}
					if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.DEFAULT, true, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.SIDES_ONLY, true, sourceCode, createTime);
					drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), lt, Display_Type.MONEYLINES, true, sourceCode, createTime);
					if (lt == sframe.line_type) {
						if (sframe.opener) {
							if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
								drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, sourceCode, createTime);
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, sourceCode, createTime);
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, sourceCode, createTime);
						}
						if (sframe.display_type == Display_Type.DEFAULT || sframe.display_type == Display_Type.SIDES_ONLY)
							drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, true, sourceCode, createTime);
						drawCell(sframe, Field_Type.BOOK, b.getId(), etl.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, sourceCode, createTime);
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

		Integer t = (Integer) Main.gridModel.store.getEventRows().get(eventNumber);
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
		boolean halftime = lt == Line_Type.SECOND_HALF && Main.settings.displayHalfTimeLines && ! event.isInGame() && Main.belbeRa.halftimeGameIds.contains(ndx);
		
		int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = (SportFrame) Main.sportFrames.get(i);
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
		Integer t = (Integer) Main.gridModel.store.getEventRows().get(pil.getNumber());
		if (t == null) { return;}
		
		String sourceCode = pil.getCurrentDisplay();
		// Overwrites the shared event field, which later drawTeamLine and drawLine calls read.
		event = pil.getPropItem().getProp().getEvent();
		bookFlipped = Main.gridModel.schedule.getLeagues().get(event.getLeagueId()).isMl() || b.getMlLeagues().contains(event.getLeagueId());
		
		
		
		boolean flippit = pil.isML();
		boolean flip = false;
		// flip is the exclusive-or of the two flags. For example, an ML league (bookFlipped true)
		// with a non-ML line gives flip true and an ML_RL_PL_GL cell, while both flags true cancel
		// back to DEFAULT.
		if (bookFlipped && ! flippit || ! bookFlipped && flippit)
			flip = true;

		long createTime = pil.getTimeStamp().getTime();
	
		int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = (SportFrame) Main.sportFrames.get(i);
			if (pil.isLatest()) {
				if (displayType == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, flip ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT, false, sourceCode, createTime);
			}
			
			if (pil.isOpener()) {

				if (displayType == sframe.display_type) {
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, flip ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT, true, sourceCode, createTime);
					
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
		Integer t = (Integer) Main.gridModel.store.getEventRows().get(pil.getNumber());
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
		
		
		
		long createTime = pil.getTimeStamp().getTime();
	
		int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = (SportFrame) Main.sportFrames.get(i);
			// Open and close are separate checks, so a line that is both draws a false and a true
			// copy in each matching frame.
			if (pil.isLatest()) {
				if (display_type_to_do == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);
				if (display_type_to_do2 != null && display_type_to_do2 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);
				if (display_type_to_do3 != null && display_type_to_do3 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt,pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);

			}
			
			if (pil.isOpener()) {
				if (display_type_to_do == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
				if (display_type_to_do2 != null && display_type_to_do2 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
				if (display_type_to_do3 != null && display_type_to_do3 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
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
		Integer t = (Integer) Main.gridModel.store.getEventRows().get(pil.getNumber());
		if (t == null) { return;}
		
		String sourceCode;
		sourceCode = pil.getDef() == null ? "" : pil.getDef();

		long createTime = pil.getTimeStamp().getTime();
			int sz = Main.sportFrames.size();
		for (int i = 0; i < sz; i++) {
			sframe = (SportFrame) Main.sportFrames.get(i);
			if (pil.isLatest()) {
				if (display_type_to_do == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);
				if (display_type_to_do2 != null && display_type_to_do2 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);
				if (display_type_to_do3 != null && display_type_to_do3 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt,pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, false, sourceCode, createTime);

			}
			
			if (pil.isOpener()) {
				if (display_type_to_do == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
				if (display_type_to_do2 != null && display_type_to_do2 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);
				if (display_type_to_do3 != null && display_type_to_do3 == sframe.display_type)
					drawCell(sframe, Field_Type.BOOK, b.getId(), pil.getNumber(), lt, pil.isTeamTotal() ? Display_Type.TEAM_TOTALS : Display_Type.DEFAULT, true, sourceCode, createTime);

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

/*
 * Routes one sportsbook's team or prop line to the grid cells of every open sport frame by calling
 * drawCell once for each cell that should show it. For team lines, the target cells depend on four
 * things: whether the line is current or an opener, whether its type is GAME, whether it is a
 * moneyline, and whether the event's league counts as an ML league. Each frame's own line type,
 * display type, opener flag and ml_league flag then narrow the set further. Both methods read the
 * shared Main.gridModel book ordering and the Main.sportFrames list. addTeamLines also needs the
 * league and event fields set before it is called.
 */
/**
 * Holds the league and event whose lines are being routed, so the caller must set them for the
 * event in hand before each batch of addTeamLines calls.
 */

    /**
     * Walks every sport frame and issues drawCell calls for one team line. The boolean argument is
     * true for calls made inside the opener block with the opener set, and false for current-line
     * calls and for the extra calls made in opener frames. GAME lines reach only frames whose line
     * type is GAME. Other line types draw their own cells in every frame and add GAME-level cells
     * only in frames of the same line type.
     */
    void addTeamLines(Sportsbook book, Event_Team_Line line, Line_Type line_type) {
        // A missing book makes the whole line a no-op; no frame is touched.
        if (book == null) {
            return;
        }

        // The sort value itself is not used here; it only tests membership, so a book key absent
        // from the grid's book order draws nothing. The cast requires the map to hold Integer
        // values.
        Integer bookSort = (Integer) Main.gridModel.store.getEventRows().get(line.getNumber());
        if (bookSort == null) {
            return;
        }

        // Subject and start time are read once, outside the frame loop, and the same values are
        // handed to every drawCell call below.
        String lineSubject = line.getDefaultText();
        // set when the league, or this book, marks the event's league as an ML league
        boolean isMl = (league != null && league.isMl()) || book.getMlLeagues().contains(this.event.getLeagueId());
        // getStartDate() must not return null, or this line throws before any frame is drawn.
        long startTime = line.getTimeStamp().getTime();
        // The frame count is captured once, so a frame appended to Main.sportFrames during this
        // loop is not visited by this call.
        for (int i = 0, n = zentavan.Main.sportFrames.size(); i < n; i++) {
            SportFrame frame = (SportFrame) zentavan.Main.sportFrames.get(i);
            // Current values are kept out of opener frames here; opener frames receive their
            // non-opener cells only through the opener block below. A line that is both current
            // and an opener passes through both blocks for the same frame.
            if (line.isLatest() && !frame.opener) {
                if (line_type == Line_Type.GAME) {
                    // A GAME line in a frame of any other line type is skipped entirely by the
                    // current block.
                    if (line_type == frame.line_type) {
                        if (line.isML()) {
                            // Example: a current GAME moneyline with isMl true, in a non-opener
                            // GAME frame whose display type is SIDES_ONLY, makes four calls:
                            // MONEYLINES, SIDES_ONLY, TOTALS_ONLY, then DEFAULT because SIDES_ONLY
                            // passes the test below.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                            // In an ML league, the moneyline is also the side, so it fills the
                            // sides-only and totals-only cells too.
                            if (isMl) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            } else {
                                // Outside ML leagues, the moneyline goes to the ML_RL_PL_GL cell,
                                // and DEFAULT follows it only when that is the frame's current
                                // display.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        } else {
                            // Every non-moneyline GAME line fills POINTSPREADS first, whatever the
                            // league.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                            if (isMl) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            } else {
                                // Outside ML leagues, the spread line fills sides, totals and
                                // pointspreads. It feeds DEFAULT when the frame shows any of the
                                // first three, mirroring the moneyline rule without its
                                // ML_RL_PL_GL case.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        }

                    }
                } else {
                    // Non-GAME lines are drawn under their own line type in every non-opener
                    // frame, not just frames of that type. The frame's line type only decides
                    // whether GAME-level copies follow.
                    if (line.isML()) {
                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                        if (isMl) {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                            if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                            }
                            // When the frame's line type matches this line's type, the same value
                            // is also drawn into the GAME row cells, using the same display rules
                            // as the line_type cells just above.
                            if (line_type == frame.line_type) {
                                // Example: a current moneyline of type T with isMl true, in a
                                // non-opener frame of type T showing DEFAULT, makes four calls for
                                // T and four for GAME, eight in all.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        } else {
                            // The non-ML-league moneyline fills only ML_RL_PL_GL for its own type
                            // here. The GAME copy below also fills MONEYLINES, which the own-type
                            // path skips.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                            if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                            }
                            // GAME copies for the non-ML-league moneyline repeat the ML_RL_PL_GL
                            // rule, with DEFAULT drawn only when the frame shows ML_RL_PL_GL.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        }
                    } else {
                        // Non-moneyline, non-GAME lines in ML leagues fill ML_RL_PL_GL and
                        // POINTSPREADS. DEFAULT is gated on an ML_RL_PL_GL frame flagged
                        // ml_league, both for the own type and for the GAME copy.
                        if (isMl) {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                            if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                            }
                            // The GAME copy is made only in frames of the same line type, so a
                            // frame of another type shows the T cells but no GAME copy.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        } else {
                            // Non-ML-league spread lines of a non-GAME type fill sides, totals and
                            // pointspreads. DEFAULT follows when the frame shows default, sides or
                            // totals.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                            if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                            }
                            // Example: with frame type equal to T and display TOTALS_ONLY, this
                            // path makes eight calls: four for T (including DEFAULT) and four for
                            // GAME.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        }
                    }
                }

            }
            // The opener block is not limited by frame.opener; every frame gets the opener-flagged
            // cells. Opener frames additionally get the same cells with the flag false, since the
            // current block skipped them.
            if (line.isOpener()) {
                if (line_type == Line_Type.GAME) {
                    // As in the current block, GAME opener lines reach only GAME frames.
                    if (line_type == frame.line_type) {
                        if (line.isML()) {
                            // Opener moneylines mark their cells with the true flag. The display
                            // rules match the current block, though DEFAULT is drawn before
                            // SIDES_ONLY and TOTALS_ONLY here.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.MONEYLINES, true, lineSubject, startTime);
                            if (isMl) {
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                            } else {
                                // Outside ML leagues, the opener moneyline fills ML_RL_PL_GL, and
                                // DEFAULT only when the frame shows ML_RL_PL_GL.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // Only opener frames reach here. They receive the same moneyline cells
                            // again with the flag false, filling what the current block left empty
                            // for them.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                if (isMl) {
                                    if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                } else {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        } else {
                            // An opener spread in an ML league fills ML_RL_PL_GL and POINTSPREADS
                            // with the flag true. DEFAULT is drawn only for an ML_RL_PL_GL frame
                            // flagged ml_league.
                            if (isMl) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                                // An opener frame repeats those spread cells with the flag false,
                                // under the same DEFAULT gate.
                                if (frame.opener) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            } else {
                                // An opener spread outside ML leagues fills sides, totals and
                                // pointspreads with the flag true. DEFAULT follows for frames
                                // showing default, sides or totals.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                                // Example: in an opener GAME frame showing TOTALS_ONLY, a
                                // non-ML-league opener spread makes eight calls: four with the
                                // flag true, then the same four with the flag false.
                                if (frame.opener) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Non-GAME opener lines draw their own type in every frame. GAME copies are
                    // made only in frames of the same line type, and the false-flag repeats only
                    // in opener frames.
                    if (line.isML()) {
                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.MONEYLINES, true, lineSubject, startTime);
                        if (isMl) {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                            if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                            }
                            // The GAME copy with the true flag uses the same moneyline display
                            // rules as the own-type cells above it.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // An opener frame repeats both the own-type and GAME moneyline cells
                            // with the flag false. The GAME part still needs the frame's line type
                            // to match.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                                if (line_type == frame.line_type) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        } else {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.MONEYLINES, true, lineSubject, startTime);
                            if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                            }
                            // The GAME copy with the true flag is made only when the frame's line
                            // type equals this line's type. DEFAULT is drawn only if the frame
                            // shows ML_RL_PL_GL.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // An opener frame redraws the own-type ML_RL_PL_GL, MONEYLINES and
                            // optional DEFAULT cells with the flag false, then the GAME copies
                            // when the line types match.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                                if (line_type == frame.line_type) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        }
                    } else {
                        // An opener spread in an ML league, with a non-GAME type, fills
                        // POINTSPREADS and ML_RL_PL_GL. DEFAULT is gated on an ML_RL_PL_GL frame
                        // flagged ml_league in every pass.
                        if (isMl) {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                            if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                            }
                            // The GAME copy with the true flag repeats the two spread cells and
                            // the same DEFAULT gate, but only in frames of the same line type.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // An opener frame draws the own-type spread cells again with the flag
                            // false, then the GAME copies if the frame's type matches.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                                if (line_type == frame.line_type) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        } else {
                            // An opener spread outside ML leagues fills sides, totals and
                            // pointspreads with the flag true. DEFAULT follows when the frame
                            // shows default, sides or totals.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                            if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                            }
                            // Example: a non-opener frame of the same type, showing DEFAULT, gets
                            // eight true-flag calls, four for T and four for GAME. An opener frame
                            // of that type would get eight more with the flag false.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // Only opener frames get the false-flag repeat of these spread cells.
                            // Pointspreads come first here, whereas the true-flag pass draws them
                            // last.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                                // The false-flag GAME copy needs both an opener frame and a frame
                                // line type equal to this line's type.
                                if (line_type == frame.line_type) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Draws one prop line using the display type the caller supplies. There is no ML-league logic
     * and no GAME-level copy, and only frames whose line type equals line_type are touched.
     */
    void addPropLines(Sportsbook book, Prop_Event_Item_Line line, Line_Type line_type, Display_Type display_type) {
        // As with team lines, a null book or a book missing from the grid's book order draws
        // nothing.
        if (book == null) {
            return;
        }

        // The map value is only tested for presence, and the cast requires it to be an Integer.
        Integer bookSort = (Integer) Main.gridModel.store.getEventRows().get(line.getNumber());
        if (bookSort == null) {
            return;
        }

        String lineSubject = line.getDef();
        // getStartDate() must not return null. Subject and start time are read once and reused for
        // every frame.
        long startTime = line.getTimeStamp().getTime();

        // The frame count is fixed at loop start, so frames added during the loop are not visited.
        for (int i = 0, n = zentavan.Main.sportFrames.size(); i < n; i++) {
            SportFrame frame = (SportFrame) zentavan.Main.sportFrames.get(i);

            // Frames of any other line type are skipped entirely for props.
            if (line_type == frame.line_type) {
                if (line.isLatest()) {

                    // Unlike team lines, a current prop line is drawn with the flag false into
                    // opener frames as well as ordinary ones.
                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, display_type, false, lineSubject, startTime);
                }
                // A line that is both current and an opener passes through both blocks. In an
                // opener frame it then draws the false-flag cell twice.
                if (line.isOpener()) {
                    if (frame.opener) {
                        // Opener frames get the false-flag call before the true-flag call; other
                        // frames get only the true-flag call.
                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, display_type, false, lineSubject, startTime);
                    }
                    // Every matching frame gets the opener-flagged cell, whether or not the frame
                    // is an opener frame.
                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getNumber(), line_type, display_type, true, lineSubject, startTime);
                }
            }
        }
    }

}

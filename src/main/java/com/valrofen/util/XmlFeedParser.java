/*
 * Turns a parsed XML DOM document into feed data objects, then either hands them to subclass
 * callbacks or edits a shared Schedule directly. parseDocument picks a handler from the root
 * element's tag name. Each handler walks the child elements and converts their attributes through
 * Utils parsers. It then calls an abstract apply method, appends to one of the public lists, or
 * changes the schedule's group, event, prop and line maps. setSchedule must be called before
 * parsing for the add, remove, move and reorder handlers to change the schedule. Group edits set
 * refreshPending, which makes parseDocument finish with applyRefresh(false).
 */
package com.valrofen.util;

import com.valrofen.data.ArchivedLinesData;
import com.valrofen.data.Event;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Score;
import com.valrofen.data.Event_Stat;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.Event_or_Prop;
import com.valrofen.data.Group;
import com.valrofen.data.Group_Header;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Player;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Schedule;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Steam_Play;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.ConcurrentSkipListMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Subclasses supply the apply callbacks that receive parsed changes, and this base class does the
 * DOM walking and the schedule bookkeeping. An instance holds one Document and gathers results in
 * its public lists. Lists that a handler does not clear keep growing across calls on the same
 * instance.
 */
public abstract class XmlFeedParser {
	
	/**
	 * Holds Event_Line objects from Lines and LineHistory documents. parseLines appends without
	 * clearing, while parseLineHistory clears this list first.
	 */
	public ArrayList eventLines = new ArrayList();
	/**
	 * Holds Event_Team_Line objects, filled and cleared the same way as eventLines.
	 */
	public ArrayList eventTeamLines = new ArrayList();
	public ArrayList propEventLines = new ArrayList();
	public ArrayList propEventItemLines = new ArrayList();
	/**
	 * Holds Prop_Item_Line objects from Lines and LineHistory documents; only parseLineHistory
	 * clears it.
	 */
	public ArrayList propItemLines = new ArrayList();
	/**
	 * Holds the Steam_Play objects of the latest Steam_Plays document. parseSteamPlays clears it
	 * first and calls no callback, so callers read the results from here.
	 */
	public ArrayList steamPlays = new ArrayList();
	/**
	 * The same list object is reused for every ArchivedLines document and is the one passed to
	 * applyArchivedLines each time.
	 */
	public ArrayList archivedLines = new ArrayList();
	/**
	 * Receives a Sportsbook for each Sportsbook element directly under a Lines root; it is never
	 * cleared here.
	 */
	public ArrayList sportsbooks = new ArrayList();
	/**
	 * Receives an Event_Team for each Team element directly under a Lines root; it is never
	 * cleared here. Teams nested inside Event elements go into their Event instead.
	 */
	public ArrayList teams = new ArrayList();
	/**
	 * Set once by the constructor; parseDocument reads only its document element.
	 */
	Document document;
	/**
	 * Target of every structural edit. It stays null until setSchedule is called, and until then
	 * those edits return early.
	 */
	Schedule schedule;
	/**
	 * Set by parseGroup when an existing group is updated or a Group_Header is read. Nothing here
	 * resets it, so once it is set every later parseDocument call on this instance ends with
	 * applyRefresh(false).
	 */
	boolean refreshPending = false;
	
	/**
	 * When true, sportsbook_id values are keys into schedule.getSportsbooks() and are replaced by
	 * that Sportsbook's getId(). A schedule must be set before parsing.
	 */
	public boolean useDbSportsbookIds = false;
	
	/**
	 * Receives one Changes element's line data. The arrays have room for four entries, but only
	 * the first count slots are filled. Any object argument may be null, and an array is null when
	 * no element of its kind appeared.
	 */
	public abstract void applyLineChange( Event_Line eventLine, int eventTeamLineCount, Event_Team_Line[] eventTeamLines, Prop_Event_Line propEventLine, int propEventItemLineCount, Prop_Event_Item_Line[] propEventItemLines, Prop_Item_Line propItemLine );
	/**
	 * Called once per Event_Score with up to two team scores parsed after it. The same team-score
	 * array is reused for the following score, so its slots are overwritten after this call
	 * returns.
	 */
	public abstract void applyScoreChange( Event_Score score, int teamScoreCount, Event_Team_Score[] teamScores );
	/**
	 * Called for each Event element of an Events document; the schedule is neither read nor
	 * changed on that path.
	 */
	public abstract void applyEvent( Event event );
	/**
	 * Called once per Event_Details element, with time_stamp already shifted by
	 * Utils.getClockOffset().
	 */
	public abstract void applyEventDetails( Event_Details eventDetails );
	public abstract void applyEventStat( Event_Stat eventStat );
	/**
	 * Called for each Prop element of an Events document, without schedule bookkeeping.
	 */
	public abstract void applyProp( Prop prop );
	public abstract void applyArchivedLines( ArrayList archivedLines );
	/**
	 * ParseSchedule roots call this with their own flag, and parseDocument calls it with false
	 * when refreshPending is set. A ParseSchedule document can therefore trigger it twice.
	 */
	public abstract void applyRefresh( boolean withLines );
	
	/**
	 * Only stores the document; nothing is parsed until parseDocument runs. That leaves time to
	 * call setSchedule and set useDbSportsbookIds first.
	 */
	public XmlFeedParser( Document document ) {
		this.document = document;
	}
	
	/**
	 * Dispatches on the root tag name. An unknown tag or a document without a root element does
	 * nothing apart from the pending-refresh check at the end.
	 */
	public void parseDocument() {
		Element root = document.getDocumentElement();
		if(root != null) {
			switch(root.getTagName()) {
			case( "Changes" ):
				parseChanges( root );
				break;
			case( "Scores" ):
				parseScores( root );
				break;
			case( "Lines" ):
				parseLines( root );
				break;
			case( "Groups" ):
				parseGroups( root );
				break;
			case( "Events" ):
				parseEvents( root );
				break;
			case( "AddEvents" ):
				parseAddEvents( root );
				break;
			case( "AddGroups" ):
				parseAddGroups( root );
				break;
			case( "RemoveEvent" ):
				parseRemoveEvent( root );
				break;
			case( "RemoveGroup" ):
				parseRemoveGroup( root );
				break;
			case( "MoveEvent" ):
				parseMoveEvent( root );
				break;
			case( "ReorderGroups" ):
				parseReorderGroups( root );
				break;
			case( "Details" ):
				parseDetails( root );
				break;
			case( "Stats" ):
				parseStats( root );
				break;
			case( "LineHistory" ):
				// LineHistoryProp shares this parser with LineHistory; prop item lines are picked
				// up by their own tags.
				parseLineHistory( root );
				break;
			case( "LineHistoryProp" ):
				parseLineHistory( root );
				break;
			case( "Group" ):
				// A bare Group root is handled like one entry of a Groups document and is merged
				// into the schedule by id.
				parseGroup( root, 0 );
				break;
			case( "Steam_Plays" ):
				parseSteamPlays( root );
				break;
			case( "ArchivedLines" ):
				parseArchivedLines( root );
				break;
			case( "ParseSchedule" ):
				parseSchedule( root, false );
				break;
			case( "ParseScheduleWithLines" ):
				parseSchedule( root, true );
				break;
			}
		}
		// Runs after whichever branch was taken, so group and header changes lead to one refresh
		// per document instead of one per element.
		if(refreshPending)
			applyRefresh(false);
	}
	
	/**
	 * Adds lines to the public lists without clearing them, so results accumulate across documents
	 * parsed by this instance. Only the long tag names match here; the D_ short forms that other
	 * handlers accept are ignored.
	 */
	void parseLines( Element linesElement ) {
		NodeList linesNodes = linesElement.getChildNodes();
		for(int i = 0; i < linesNodes.getLength(); i++) {
			Node lineNode = linesNodes.item(i);
			switch(lineNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element lineElement = (Element)lineNode;
				switch(lineElement.getTagName()) {
				case( "Changes" ):
					// A nested Changes element is applied at once through applyLineChange, unlike
					// its sibling lines, which are only stored.
					parseChanges(lineElement);
					break;
				case( "Team" ):
					parseTeam(lineElement);
					break;
				case( "Sportsbook" ):
					parseSportsbook(lineElement);
					break;
				case( "Event_Team_Line" ):
					Event_Team_Line eventTeamLine = parseEventTeamLine( lineElement );
					eventTeamLines.add(eventTeamLine);
					break;
				case( "Event_Line" ):
					Event_Line eventLine = parseEventLine( lineElement );
					eventLines.add(eventLine);
					break;
				case( "Prop_Item_Line" ):
					Prop_Item_Line propItemLine = parsePropItemLine( lineElement );
					propItemLines.add(propItemLine);
					break;
				}
				// Non-element nodes, such as whitespace text, match no case and are skipped.
				break;
			}
		}
	}
	
	/**
	 * Gathers one change set and makes a single applyLineChange call for it. The set holds at most
	 * one Event_Line, one Prop_Event_Line and one Prop_Item_Line, plus up to four team lines and
	 * four prop item lines. The call happens even if no child matched, and then every argument is
	 * null or zero.
	 */
	void parseChanges( Element changesElement ) {
		Event_Line eventLine = null;
		Event_Team_Line[] eventTeamLines = null;
		int eventTeamLineCount = 0;
		Prop_Event_Line propEventLine = null;
		Prop_Event_Item_Line[] propEventItemLines = null;
		int propEventItemLineCount = 0;
		Prop_Item_Line propItemLine = null;
		
		NodeList childNodes = changesElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node lineNode = childNodes.item(i);
			switch(lineNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element changeElement = (Element)lineNode;
				// Exceptions from the duplicate checks and from the attribute parsers are caught
				// below and rethrown through sneakyRethrow. They end the whole parse undeclared,
				// and no applyLineChange call is made for this element.
				try {
					switch(changeElement.getTagName()) {
					// Each short tag is accepted as a synonym for the long tag under it and parsed
					// the same way.
					case( "D_15" ):
					case( "Event_Line" ):
						if(eventLine == null)
							eventLine = parseEventLine(changeElement);
						else
							throw new Exception("Found Multiple Event_Lines for a change.");
						break;
					case( "D_16" ):
					case( "Event_Team_Line" ):
						// Example: the fifth Event_Team_Line finds the count at 4 and throws, so
						// no partial change set reaches applyLineChange.
						if(eventTeamLineCount < 4) {
							// The array is created lazily, so it stays null when the change has no
							// team lines.
							if(eventTeamLines == null) eventTeamLines = new Event_Team_Line[4];
							eventTeamLines[eventTeamLineCount++] = parseEventTeamLine(changeElement);
						}
						else
							throw new Exception("Found more than four Event_Team_Lines for a change.");
						break;
					case( "D_18" ):
					case( "Prop_Event_Line" ):
						if(propEventLine == null)
							propEventLine = parsePropEventLine(changeElement);
						else
							throw new Exception("Found Multiple Event_Lines for a change.");
						break;
					case( "D_19" ):
					case( "Prop_Event_Item_Line" ):
						if(propEventItemLineCount < 4) {
							if(propEventItemLines == null) propEventItemLines = new Prop_Event_Item_Line[4];
							propEventItemLines[propEventItemLineCount++] = parsePropEventItemLine(changeElement);
						}
						else
							throw new Exception("Found more than four Event_Team_Lines for a change.");
						break;
					case( "D_17" ):
					case( "Prop_Item_Line" ):
						if(propItemLine == null)
							propItemLine = parsePropItemLine(changeElement);
						else
							throw new Exception("Found Multiple Prop_Item_Lines for a change.");
						break;
					}
				} catch( Throwable t ) {
					// throw up the chain
					throw sneakyRethrow(t);
				}
				break;
			}
		}
		// Reached only when no duplicate was found; the counts tell the callback how many array
		// slots hold data.
		applyLineChange(eventLine, eventTeamLineCount, eventTeamLines, propEventLine, propEventItemLineCount, propEventItemLines, propItemLine);
	}
	
	/**
	 * Builds one Sportsbook from the trimmed id, name and abbr attributes and appends it to
	 * sportsbooks; other attributes are ignored.
	 */
	void parseSportsbook( Element element ) {
		Sportsbook sportsbook = new Sportsbook();
		NamedNodeMap attributes = element.getAttributes();
		for(int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr)attributes.item(i);
			switch(attribute.getName()) {
			case( "id" ):
				sportsbook.setId(Utils.parseIntSafe(attribute.getValue().trim()));
				break;
			case( "name" ):
				sportsbook.setName(attribute.getValue().trim());
				break;
			case( "abbr" ):
				sportsbook.setAbbr(attribute.getValue().trim());
				break;
			}
		}
		sportsbooks.add(sportsbook);
	}
	
	/**
	 * Follows the same pattern as parseSportsbook for a Team element. The trimmed number,
	 * event_number and name go into an Event_Team that is appended to teams, but the team is
	 * neither linked to an Event nor added to the schedule.
	 */
	void parseTeam( Element element ) {
		Event_Team team = new Event_Team();
		NamedNodeMap attributes = element.getAttributes();
		for(int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr)attributes.item(i);
			switch(attribute.getName()) {
			case( "number" ):
				team.setNumber(Utils.parseIntSafe(attribute.getValue().trim()));
				break;
			case( "event_number" ):
				team.setEventNumber(Utils.parseIntSafe(attribute.getValue().trim()));
				break;
			case( "name" ):
				team.setName(attribute.getValue().trim());
				break;
			}
		}
		teams.add(team);
	}
	
	/**
	 * Replaces the contents of eventLines, eventTeamLines and propItemLines with this document's
	 * history and leaves the other lists alone. Unlike parseLines, it accepts the short D_ tags.
	 */
	void parseLineHistory( Element lineHistoryElement ) {
		eventLines.clear();
		eventTeamLines.clear();
		propItemLines.clear();
		NodeList childNodes = lineHistoryElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node lineHistoryNode = childNodes.item(i);
			switch(lineHistoryNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element lineElement = (Element)lineHistoryNode;
				switch(lineElement.getTagName()) {
				case( "D_15" ):
				case( "Event_Line" ):
					Event_Line eventLine = parseEventLine(lineElement);
					eventLines.add(eventLine);
					break;
				case( "D_16" ):
				case( "Event_Team_Line" ):
					Event_Team_Line eventTeamLine = parseEventTeamLine(lineElement);
					eventTeamLines.add(eventTeamLine);
					break;
				case( "D_17" ):
				case( "Prop_Item_Line" ):
					Prop_Item_Line propItemLine = parsePropItemLine(lineElement);
					propItemLines.add(propItemLine);
					break;
				}
				break;
			}
		}
	}
	
	/**
	 * Only Steam_Play children are converted; any other element is skipped.
	 */
	void parseSteamPlays( Element steamPlaysElement ) {
		steamPlays.clear();
		NodeList childNodes = steamPlaysElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element steamPlayElement = (Element)childNode;
				if(steamPlayElement.getTagName().equals("Steam_Play")) {
					Steam_Play steamPlay = parseSteamPlay(steamPlayElement);
					steamPlays.add(steamPlay);
				}
				break;
			}
		}
	}
	
	/**
	 * Appends each ArchivedLinesData to archivedLines and hands the whole list to
	 * applyArchivedLines. archivedLines is cleared first, so the list passed on holds only this
	 * document's entries.
	 */
	void parseArchivedLines( Element archivedLinesElement ) {
		archivedLines.clear();
		NodeList childNodes = archivedLinesElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element archivedLinesDataElement = (Element)childNode;
				if(archivedLinesDataElement.getTagName().equals("ArchivedLinesData")) {
					ArchivedLinesData archivedLinesData = parseArchivedLinesData(archivedLinesDataElement);
					archivedLines.add(archivedLinesData);
				}
				break;
			}
		}
		applyArchivedLines(archivedLines);
	}
	
	/**
	 * Maps each known attribute onto an ArchivedLinesData setter. Some string values are trimmed,
	 * while others, such as pitcher and the supplementals, are stored exactly as sent.
	 */
	ArchivedLinesData parseArchivedLinesData( Element archivedLinesDataElement ) {
		ArchivedLinesData archivedLinesData = new ArchivedLinesData();
		NamedNodeMap attributes = archivedLinesDataElement.getAttributes();
		for(int i = 0; i < attributes.getLength(); i++) {
			Attr curAttribute = (Attr)attributes.item(i);
			switch(curAttribute.getName()) {
			case( "league_id" ):
				archivedLinesData.setLeagueId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "subleague_id" ):
				archivedLinesData.setSubleagueId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "start_time" ):
				archivedLinesData.setStartTime(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "event_number" ):
				archivedLinesData.setEventNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "team_number" ):
				archivedLinesData.setTeamNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "sort" ):
				archivedLinesData.setSort(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "away_score" ):
				archivedLinesData.setAwayScore(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "home_score" ):
				archivedLinesData.setHomeScore(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "away_supplemental" ):
				archivedLinesData.setAwaySupplemental(curAttribute.getValue());
				break;
			case( "home_supplemental" ):
				archivedLinesData.setHomeSupplemental(curAttribute.getValue());
				break;
			case( "time_remaining" ):
				archivedLinesData.setTimeRemaining(curAttribute.getValue().trim());
				break;
			case( "status" ):
				archivedLinesData.setStatus(curAttribute.getValue().trim());
				break;
			case( "final" ):
				archivedLinesData.setFinalScore(Utils.parseBoolean(curAttribute.getValue().trim()));
				break;
			case( "team_name" ):
				archivedLinesData.setTeamName(curAttribute.getValue().trim());
				break;
			case( "team_abbr" ):
				archivedLinesData.setTeamAbbr(curAttribute.getValue().trim());
				break;
			case( "pitcher" ):
				archivedLinesData.setPitcher(curAttribute.getValue());
				break;
			case( "left_handed" ):
				archivedLinesData.setLeftHanded(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "sportsbook_id" ):
				if(this.useDbSportsbookIds) {
					int dbid = Utils.parseIntSafe(curAttribute.getValue());
					int scid = schedule.getSportsbooks().get(dbid).getId();
					archivedLinesData.setSportsbookId(scid);
				}
				else
					archivedLinesData.setSportsbookId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "line_type" ):
				// The value is upper-cased before Line_Type.parseLineType, so "game" reaches it as
				// "GAME".
				archivedLinesData.setLineType(Line_Type.parseLineType(curAttribute.getValue().toUpperCase()));
				break;
			case( "opener" ):
				archivedLinesData.setOpener(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "ML" ):
				archivedLinesData.setML(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "for_prop" ):
				archivedLinesData.setForProp(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "in_game" ):
				archivedLinesData.setInGame(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "series_price" ):
				archivedLinesData.setSeriesPrice(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "added_game" ):
				archivedLinesData.setAddedGame(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "extra_game" ):
				archivedLinesData.setExtraGame(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "display" ):
				archivedLinesData.setDisplay(curAttribute.getValue().trim());
				break;
			case( "points" ):
				archivedLinesData.setPoints(Utils.parseFloatSafe(curAttribute.getValue()));
				break;
			case( "over_money" ):
				archivedLinesData.setOverMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "under_money" ):
				archivedLinesData.setUnderMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			}
		}
		return archivedLinesData;
		
	}
	
	/**
	 * Builds an Event_Line from its attributes. Unknown attributes are skipped, and absent ones
	 * leave whatever the new object holds.
	 */
	Event_Line parseEventLine( Element eventLineElement ) {
		Event_Line eventLine = new Event_Line();
		NamedNodeMap lineAttributes = eventLineElement.getAttributes();
		for(int i = 0; i < lineAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)lineAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "under_money" ):
				eventLine.setUnderMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "over_money" ):
				eventLine.setOverMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "display" ):
				eventLine.setDisplay(curAttribute.getValue());
				break;
			case( "time_stamp" ):
				eventLine.setTimeStamp(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "is_closer" ):
				// compareToIgnoreCase makes "TRUE" and "True" count as true; every other value,
				// including an empty one, gives false.
				eventLine.setCloser(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_opener" ):
				eventLine.setOpener(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_latest" ):
				eventLine.setLatest(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_last_number" ):
				eventLine.setLastNumber(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "points" ):
				eventLine.setPoints(Utils.parseFloatSafe(curAttribute.getValue()));
				break;
			case( "line_type" ):
				eventLine.setLineType(Line_Type.parseLineType(curAttribute.getValue().toUpperCase()));
				break;
			case( "number" ):
				eventLine.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "sportsbook_id" ):
				// When the key is not in schedule.getSportsbooks(), setSportsbookId is never
				// called, so the line keeps the id it was created with.
				if(this.useDbSportsbookIds) {
					int dbid = Utils.parseIntSafe(curAttribute.getValue());
					Sportsbook sportsbook = schedule.getSportsbooks().get(dbid);
					if(sportsbook != null) {
						int scid = sportsbook.getId();
						eventLine.setSportsbookId(scid);
					}
				}
				else
					eventLine.setSportsbookId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "d" ):
				// The d attribute is handed to Event_Line.parse. DOM does not keep a NamedNodeMap
				// in any particular order, so whether this runs before or after the named
				// attributes depends on the parser implementation.
				eventLine.parse(curAttribute.getValue());
				break;
			}
		}
		return eventLine;
	}
	
	/**
	 * Uses the same attribute mapping as parseEventLine, plus the team fields money, ML,
	 * team_total and event_number.
	 */
	Event_Team_Line parseEventTeamLine( Element eventTeamLineElement ) {
		Event_Team_Line eventTeamLine = new Event_Team_Line();
		NamedNodeMap lineAttributes = eventTeamLineElement.getAttributes();
		for(int i = 0; i < lineAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)lineAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "money" ):
				eventTeamLine.setMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "under_money" ):
				eventTeamLine.setUnderMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "ML" ):
				eventTeamLine.setML(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "team_total" ):
				eventTeamLine.setTeamTotal(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "display" ):
				eventTeamLine.setDisplay(curAttribute.getValue());
				break;
			case( "time_stamp" ):
				eventTeamLine.setTimeStamp(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "is_closer" ):
				eventTeamLine.setCloser(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_opener" ):
				eventTeamLine.setOpener(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_latest" ):
				eventTeamLine.setLatest(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_last_number" ):
				eventTeamLine.setLastNumber(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "points" ):
				eventTeamLine.setPoints(Utils.parseFloatSafe(curAttribute.getValue()));
				break;
			case( "line_type" ):
				eventTeamLine.setLineType(Line_Type.parseLineType(curAttribute.getValue().toUpperCase()));
				break;
			case( "number" ):
				eventTeamLine.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "event_number" ):
				eventTeamLine.setEventNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "sportsbook_id" ):
				if(this.useDbSportsbookIds) {
					int dbid = Utils.parseIntSafe(curAttribute.getValue());
					Sportsbook sportsbook = schedule.getSportsbooks().get(dbid);
					// Unlike the other line parsers, a missing key is reported on standard output;
					// the sportsbook id setter is then skipped.
					if(sportsbook == null) {
						System.out.println("sportsbook not found for DBSSportsbookId=" + dbid);
					}
					else {
						int scid = sportsbook.getId();
						eventTeamLine.setSportsbookId(scid);
					}
				}
				else
					eventTeamLine.setSportsbookId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "d" ):
				eventTeamLine.parse(curAttribute.getValue());
				break;
			}
		}
		// team totals are stored as game lines flagged as team totals
		if(eventTeamLine.getLineType() == Line_Type.TEAM_TOTAL) {
			// Runs after the attribute loop, so a TEAM_TOTAL line_type overrides a
			// team_total="false" attribute whatever their order.
			eventTeamLine.setLineType(Line_Type.GAME);
			eventTeamLine.setTeamTotal(true);
		}
		return eventTeamLine;
	}
	
	/**
	 * Mirrors parseEventLine for a Prop_Event_Line. A sportsbook key with no match leaves the id
	 * unset and prints nothing.
	 */
	Prop_Event_Line parsePropEventLine( Element propEventLineElement ) {
		Prop_Event_Line propEventLine = new Prop_Event_Line();
		NamedNodeMap lineAttributes = propEventLineElement.getAttributes();
		for(int i = 0; i < lineAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)lineAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "under_money" ):
				propEventLine.setUnderMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "over_money" ):
				propEventLine.setOverMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "display" ):
				propEventLine.setDisplay(curAttribute.getValue());
				break;
			case( "time_stamp" ):
				propEventLine.setTimeStamp(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "is_closer" ):
				propEventLine.setCloser(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_opener" ):
				propEventLine.setOpener(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_latest" ):
				propEventLine.setLatest(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_last_number" ):
				propEventLine.setLastNumber(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "points" ):
				propEventLine.setPoints(Utils.parseFloatSafe(curAttribute.getValue()));
				break;
			case( "line_type" ):
				propEventLine.setLineType(Line_Type.parseLineType(curAttribute.getValue().toUpperCase()));
				break;
			case( "number" ):
				propEventLine.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "sportsbook_id" ):
				if(this.useDbSportsbookIds) {
					int dbid = Utils.parseIntSafe(curAttribute.getValue());
					Sportsbook sportsbook = schedule.getSportsbooks().get(dbid);
					if(sportsbook != null)
						propEventLine.setSportsbookId(sportsbook.getId());
				}
				else
					propEventLine.setSportsbookId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "d" ):
				propEventLine.parse(curAttribute.getValue());
				break;
			}
		}
		return propEventLine;
	}
	
	/**
	 * Reuses parseEventTeamLine's money and ML handling, adds prop_number, and has no TEAM_TOTAL
	 * remapping.
	 */
	Prop_Event_Item_Line parsePropEventItemLine( Element propEventItemLineElement ) {
		Prop_Event_Item_Line propEventItemLine = new Prop_Event_Item_Line();
		NamedNodeMap lineAttributes = propEventItemLineElement.getAttributes();
		for(int i = 0; i < lineAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)lineAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "money" ):
				propEventItemLine.setMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "under_money" ):
				propEventItemLine.setUnderMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "ML" ):
				propEventItemLine.setML(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "display" ):
				propEventItemLine.setDisplay(curAttribute.getValue());
				break;
			case( "time_stamp" ):
				propEventItemLine.setTimeStamp(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "is_closer" ):
				propEventItemLine.setCloser(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_opener" ):
				propEventItemLine.setOpener(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_latest" ):
				propEventItemLine.setLatest(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_last_number" ):
				propEventItemLine.setLastNumber(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "points" ):
				propEventItemLine.setPoints(Utils.parseFloatSafe(curAttribute.getValue()));
				break;
			case( "line_type" ):
				propEventItemLine.setLineType(Line_Type.parseLineType(curAttribute.getValue().toUpperCase()));
				break;
			case( "number" ):
				propEventItemLine.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "prop_number" ):
				propEventItemLine.setPropNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "sportsbook_id" ):
				if(this.useDbSportsbookIds) {
					int dbid = Utils.parseIntSafe(curAttribute.getValue());
					Sportsbook sportsbook = schedule.getSportsbooks().get(dbid);
					if(sportsbook != null)
						propEventItemLine.setSportsbookId(sportsbook.getId());
				}
				else
					propEventItemLine.setSportsbookId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "d" ):
				propEventItemLine.parse(curAttribute.getValue());
				break;
			}
		}
		return propEventItemLine;
	}
	
	Prop_Item_Line parsePropItemLine( Element propItemLineElement ) {
		Prop_Item_Line propItemLine = new Prop_Item_Line();
		NamedNodeMap lineAttributes = propItemLineElement.getAttributes();
		for(int i = 0; i < lineAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)lineAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "money" ):
				propItemLine.setMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			// over_money is stored through setMoney as well. If both money and over_money are
			// present, whichever the NamedNodeMap yields later is kept.
			case( "over_money" ):
				propItemLine.setMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "under_money" ):
				propItemLine.setUnderMoney(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "ML" ):
				propItemLine.setML(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "display" ):
				propItemLine.setDisplay(curAttribute.getValue());
				break;
			case( "time_stamp" ):
				propItemLine.setTimeStamp(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "is_closer" ):
				propItemLine.setCloser(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_opener" ):
				propItemLine.setOpener(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_latest" ):
				propItemLine.setLatest(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "is_last_number" ):
				propItemLine.setLastNumber(curAttribute.getValue().compareToIgnoreCase("true") == 0);
				break;
			case( "points" ):
				propItemLine.setPoints(Utils.parseFloatSafe(curAttribute.getValue()));
				break;
			case( "line_type" ):
				propItemLine.setLineType(Line_Type.parseLineType(curAttribute.getValue().toUpperCase()));
				break;
			case( "number" ):
				propItemLine.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "prop_number" ):
				propItemLine.setPropNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "sportsbook_id" ):
				if(this.useDbSportsbookIds) {
					int dbid = Utils.parseIntSafe(curAttribute.getValue());
					Sportsbook sportsbook = schedule.getSportsbooks().get(dbid);
					if(sportsbook != null)
						propItemLine.setSportsbookId(sportsbook.getId());
				}
				else
					propItemLine.setSportsbookId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "d" ):
				propItemLine.parse(curAttribute.getValue());
				break;
			}
		}
		return propItemLine;
	}
	
	/**
	 * Steam play dates use explicit patterns with Utils.parseDateWithOffset: date and time for
	 * time_stamp and game_time, date only for game_date.
	 */
	Steam_Play parseSteamPlay( Element steamPlayElement ) {
		Steam_Play steamPlay = new Steam_Play();
		NamedNodeMap lineAttributes = steamPlayElement.getAttributes();
		for(int i = 0; i < lineAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)lineAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "system_play_id" ):
				steamPlay.setSystemPlayId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "time_stamp" ):
				steamPlay.setTimeStamp(Utils.parseDateWithOffset(curAttribute.getValue(), "yyyy-MM-dd HH:mm:ss"));
				break;
			case( "game_date" ):
				steamPlay.setGameDate(Utils.parseDateWithOffset(curAttribute.getValue(), "yyyy-MM-dd"));
				break;
			case( "game_time" ):
				steamPlay.setGameTime(Utils.parseDateWithOffset(curAttribute.getValue(), "yyyy-MM-dd HH:mm:ss"));
				break;
			case( "league_id" ):
				steamPlay.setLeagueId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "game_number" ):
				steamPlay.setGameNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "side_or_total" ):
				// Only the first character is kept, so "abc" gives 'a'; an empty value makes
				// charAt(0) throw StringIndexOutOfBoundsException.
				steamPlay.setSideOrTotal(curAttribute.getValue().charAt(0));
				break;
			case( "name" ):
				steamPlay.setName(curAttribute.getValue());
				break;
			case( "name1" ):
				steamPlay.setName1(curAttribute.getValue());
				break;
			case( "name2" ):
				steamPlay.setName2(curAttribute.getValue());
				break;
			case( "covers_id_1" ):
				steamPlay.setCoversId1(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "covers_id_2" ):
				steamPlay.setCoversId2(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "points" ):
				steamPlay.setPoints(Utils.parseFloatSafe(curAttribute.getValue()));
				break;
			case( "display" ):
				// Every '?' becomes 'x', then every 'x' becomes "&frac12;". Example: "-3?" becomes
				// "-3&frac12;". An 'x' already in the value is turned into "&frac12;" too.
				String display = curAttribute.getValue();
				display = display.replace('?', 'x');
				display = display.replace("x", "&frac12;");
				steamPlay.setDisplay(display);
				break;
			case( "grade" ):
				steamPlay.setGrade(curAttribute.getValue());
				break;
			}
		}	
		return steamPlay;
	}
	
	/**
	 * Pairs each Event_Score or D_12 with the Event_Team_Score or D_13 elements that follow it. A
	 * score is applied when the next score starts or when the loop ends, so each applyScoreChange
	 * call gets that score's full set.
	 */
	void parseScores( Element scoresElement ) {
		Event_Score eventScore = null;
		Event_Team_Score[] eventTeamScores = null;
		int eventTeamScoreCount = 0;
		
		NodeList childNodes = scoresElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element changeElement = (Element)childNode;
				try {
					if(changeElement.getTagName().equals("Event_Score") || changeElement.getTagName().equals("D_12")) {
						if(eventScore != null) {
							// Flushes the previous score before parsing the new one. Resetting the
							// count makes the next team scores refill the same array from slot 0.
							applyScoreChange(eventScore, eventTeamScoreCount, eventTeamScores);
							eventTeamScoreCount = 0;
						}
						// Team scores that come before the first score are not dropped: the count
						// is reset only after a flush, so they are passed along with the first
						// score.
						eventScore = parseEventScore(changeElement);
					}
					else if(changeElement.getTagName().equals("Event_Team_Score") || changeElement.getTagName().equals("D_13")) {
						// Example: a third team score after one score finds the count at 2 and
						// throws, which ends parsing before that score is applied.
						if(eventTeamScoreCount < 2) {
							if(eventTeamScores == null) eventTeamScores = new Event_Team_Score[2];
							eventTeamScores[eventTeamScoreCount++] = parseEventTeamScore(changeElement);
						}
						else
							throw new Exception("Found more than two Event_Team_Scores for a change.");
					}
				} catch( Throwable t ) {
					throw sneakyRethrow( t );
				}
				break;
			}
		}
		// The last score is flushed here; a document with no score elements makes no call.
		if(eventScore != null)
			applyScoreChange(eventScore, eventTeamScoreCount, eventTeamScores);
	}
	
	/**
	 * finalScore can be set by timer, status or final_score. NamedNodeMap order decides which one
	 * is applied last, so final_score="false" may or may not undo a "Final" status.
	 */
	Event_Score parseEventScore( Element eventScoreElement ) {
		Event_Score eventScore = new Event_Score();
		NamedNodeMap lineAttributes = eventScoreElement.getAttributes();
		for(int i = 0; i < lineAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)lineAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "number" ):
				eventScore.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "period" ):
				eventScore.setPeriod(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "timer" ):
				String value = curAttribute.getValue();
				eventScore.setTimer(value);
				// Timer values Win, Tie and Post, in any letter case, mark the score final; other
				// values leave the flag unchanged.
				if(value.equalsIgnoreCase("Win") || value.equalsIgnoreCase("Tie") || value.equalsIgnoreCase("Post"))
					eventScore.setFinalScore(true);
				break;
			case( "status" ):
				value = curAttribute.getValue();
				eventScore.setStatus(value);
				if(value.equalsIgnoreCase("Final") || value.equalsIgnoreCase("Win"))
					eventScore.setFinalScore(true);
				break;
			case( "period_final" ):
				eventScore.setPeriodFinal(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "final_score" ):
				eventScore.setFinalScore(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "time_stamp" ):
				eventScore.setTimeStamp(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "d" ):
				eventScore.parse(curAttribute.getValue());
				break;
			}
		}
		return eventScore;
	}
	
	/**
	 * Maps attributes directly into an Event_Team_Score; the d attribute goes to its parse method,
	 * as in the line parsers.
	 */
	Event_Team_Score parseEventTeamScore( Element eventTeamScoreElement ) {
		Event_Team_Score eventTeamScore = new Event_Team_Score();
		NamedNodeMap lineAttributes = eventTeamScoreElement.getAttributes();
		for(int i = 0; i < lineAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)lineAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "number" ):
				eventTeamScore.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "score" ):
				eventTeamScore.setScore(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "pk_score" ):
				eventTeamScore.setPkScore(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "supplemental" ):
				eventTeamScore.setSupplemental(curAttribute.getValue());
				break;
			case( "possession" ):
				eventTeamScore.setPossession(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "period_score" ):
				eventTeamScore.setPeriodScore(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "event_number" ):
				eventTeamScore.setEventNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "time_stamp" ):
				eventTeamScore.setTimeStamp(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "d" ):
				eventTeamScore.parse(curAttribute.getValue());
				break;
			}
		}
		return eventTeamScore;
	}
	
	/**
	 * Merges each Group child through parseGroup with beforeGroupId 0. New ids are appended at the
	 * end and known ids are updated in place.
	 */
	void parseGroups( Element groupsElement ) {
		NodeList childNodes = groupsElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node groupNode = childNodes.item(i);
			switch(groupNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element groupElement = (Element)groupNode;
				if(groupElement.getTagName().equals("Group"))
					parseGroup(groupElement, 0);
				break;
			}
		}
	}
	
	/**
	 * Passes each Event and Prop straight to the callbacks; the schedule is neither read nor
	 * changed here.
	 */
	void parseEvents( Element eventsElement ) {
		NodeList childNodes = eventsElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node eventNode = childNodes.item(i);
			switch(eventNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element eventElement = (Element)eventNode;
				if(eventElement.getTagName().equals("Event")) {
					Event event = parseEvent(eventElement);
					applyEvent(event);
				}
				else if(eventElement.getTagName().equals("Prop")) {
					Prop prop = parseProp(eventElement);
					applyProp(prop);
				}
				break;
			}
		}
	}
	
	/**
	 * Adds events and props to the group named by group_id. Nothing happens without a schedule,
	 * and with an unknown or missing group_id addEvent and addProp drop every item.
	 */
	void parseAddEvents( Element element ) {
		if(schedule == null) return;
		int groupId = 0;
		NamedNodeMap attributes = element.getAttributes();
		for(int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr)attributes.item(i);
			if(attribute.getName().equals("group_id"))
				groupId = Utils.parseIntSafe(attribute.getValue());
		}
		
		NodeList childNodes = element.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element childElement = (Element)childNode;
				if(childElement.getTagName().equals("Event")) {
					Event event = parseEvent(childElement);
					addEvent(groupId, event);
				}
				else if(childElement.getTagName().equals("Prop")) {
					Prop prop = parseProp(childElement);
					// The prop is linked to its event in the schedule by event_number; if that
					// event is not loaded, the link is null.
					Event event = schedule.getEvents().get(prop.getEventNumber());
					prop.setEvent(event);
					addProp(groupId, prop);
				}
				break;
			}
		}
		// The time stamp changes only when a positive group_id was given, even if every item was
		// dropped.
		if(groupId > 0 && schedule != null)
			schedule.setTimeStamp(new Date());
	}
	
	/**
	 * Inserts each Group child before the group whose id is before_group_id. A missing attribute
	 * leaves 0, which parseGroup treats as a merge by id when a schedule is set.
	 */
	void parseAddGroups( Element element ) {
		int beforeGroupId = 0;
		NamedNodeMap attributes = element.getAttributes();
		for(int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr)attributes.item(i);
			if(attribute.getName().equals("before_group_id"))
				beforeGroupId = Utils.parseIntSafe(attribute.getValue());
		}

		NodeList childNodes = element.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element childElement = (Element)childNode;
				if(childElement.getTagName().equals("Group")) {
					parseGroup(childElement, beforeGroupId);
				}
			}
		}
		if(schedule != null)
			schedule.setTimeStamp(new Date());
	}
	
	/**
	 * Removes the event given by the number attribute through removeEvent. The time stamp is
	 * updated even when no such event exists.
	 */
	void parseRemoveEvent( Element element ) {
		if(schedule == null) return;

		int eventId = 0;
		NamedNodeMap attributes = element.getAttributes();
		for(int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr)attributes.item(i);
			if(attribute.getName().equals("number"))
				eventId = Utils.parseIntSafe(attribute.getValue());
		}
		Event event = schedule.getEvents().get(eventId);
		if(event != null)
			removeEvent(event);
		schedule.setTimeStamp(new Date());
	}
	
	/**
	 * A positive id removes that one group; otherwise before_date removes every group that ends
	 * before it. With neither attribute, only the time stamp changes.
	 */
	void parseRemoveGroup( Element element ) {
		if(schedule == null) return;
		
		int groupId = 0;
		Date beforeDate = null;
		NamedNodeMap attributes = element.getAttributes();
		for(int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr)attributes.item(i);
			if(attribute.getName().equals("id"))
				groupId = Utils.parseIntSafe(attribute.getValue());
			else if(attribute.getName().equals("before_date"))
				beforeDate = Utils.parseDate(attribute.getValue());
		}
		// id takes priority when both attributes are present; before_date is used only when id is
		// missing or not positive.
		if(groupId > 0) {
			Group group = schedule.getGroupsById().get(groupId);
			if(group != null)
				this.removeGroup(group);
		}
		else if(beforeDate != null)
			removeGroupsBefore(beforeDate);
		schedule.setTimeStamp(new Date());
	}
	
	/**
	 * Moves an event into the group given by group_id. Both must already be in the schedule, or
	 * nothing moves, though the time stamp still changes.
	 */
	void parseMoveEvent( Element element ) {
		if(schedule == null) return;

		int groupId = 0, eventId = 0;
		NamedNodeMap attributes = element.getAttributes();
		for(int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr)attributes.item(i);
			if(attribute.getName().equals("group_id"))
				groupId = Utils.parseIntSafe(attribute.getValue());
			else if(attribute.getName().equals("number"))
				eventId = Utils.parseIntSafe(attribute.getValue());
		}
		Event event = schedule.getEvents().get(eventId);
		Group group = schedule.getGroupsById().get(groupId);
		if(event != null && group != null)
			moveEvent(group, event);
		schedule.setTimeStamp(new Date());
	}
	
	/**
	 * Rebuilds the display-order map from the GroupInfo children, then appends every futures group
	 * after them.
	 */
	void parseReorderGroups( Element element ) {
		if(schedule == null) return;
		
		// A skip list map keeps its keys sorted, so the loop below walks groups in ascending
		// display_order. A repeated display_order keeps only the last GroupInfo that carries it.
		ConcurrentSkipListMap<Integer, Integer> newGroupOrder = new ConcurrentSkipListMap<Integer, Integer>();
		NodeList childNodes = element.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element childElement = (Element)childNode;
				if(childElement.getTagName().equals("GroupInfo")) {
					Group group = parseGroupInfo(childElement);
					newGroupOrder.put(group.getDisplayOrder(), group.getId());
				}
				break;
			}
		}
		// now put these groups in this order
		ConcurrentSkipListMap<Integer, Group> orderedGroups = new ConcurrentSkipListMap<Integer, Group>();
		// With no GroupInfo children this stays 0, and the futures groups start at key 0.
		int lastDisplayOrder = 0;
		for(int displayOrder : newGroupOrder.keySet()) {
			Integer groupId = newGroupOrder.get(displayOrder);
			// A group_id unknown to getGroupsById gives null, which ConcurrentSkipListMap rejects
			// with a NullPointerException.
			Group group = schedule.getGroupsById().get((int)groupId);
			orderedGroups.put(displayOrder, group);
			// Example: GroupInfo display orders 3 and 1 are visited as 1 then 3, leaving
			// lastDisplayOrder at 4; two futures groups then get keys 4 and 5.
			lastDisplayOrder = displayOrder + 1;
		}
		// add all of the futures so that they appear at the end of the schedule
		Collection<Group> groups = schedule.getGroupsById().values();
		for(Group group : groups)
			if(group.isFutures())
				orderedGroups.put(lastDisplayOrder++, group);
		// Only the map of groups by display order is replaced; getGroupsById keeps its entries.
		schedule.setGroups(orderedGroups);
	}
	
	/**
	 * Builds a throwaway Group that carries only the id and display order used by the reorder map.
	 */
	Group parseGroupInfo( Element element ) {
		Group group = new Group();
		NamedNodeMap attributes = element.getAttributes();
		for(int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr)attributes.item(i);
			if(attribute.getName().equals("group_id"))
				group.setId(Utils.parseIntSafe(attribute.getValue()));
			else if(attribute.getName().equals("display_order"))
				group.setDisplayOrder(Utils.parseIntSafe(attribute.getValue()));
		}
		return group;
	}

	/**
	 * Reads a group's attributes and children and places the group in the schedule. A Group
	 * element with no attributes yields no Group object, and its headers then find their group by
	 * display order instead.
	 */
	Group parseGroup( Element groupElement, int beforeGroupId ) {
		Group group = null;
		NamedNodeMap groupAttributes = groupElement.getAttributes();
		if(groupAttributes.getLength() == 0)
			group = null;
		else {
			group = new Group();
			// A newly parsed group starts active and bound to this parser's schedule, which may
			// still be null.
			group.setActive(true);
			group.setSchedule(schedule);
			for(int i = 0; i < groupAttributes.getLength(); i++) {
				Attr curAttribute = (Attr)groupAttributes.item(i);
				switch(curAttribute.getName()) {
				case( "id" ):
					group.setId(Utils.parseIntSafe(curAttribute.getValue()));
					break;
				case( "date" ):
					group.setDate(Utils.parseDate(curAttribute.getValue()));
					break;
				case( "ordering" ):
					group.setOrdering(Utils.parseIntSafe(curAttribute.getValue()));
					break;
				case( "subleague_id" ):
					group.setSubleagueId(Utils.parseIntSafe(curAttribute.getValue()));
					break;
				case( "league_id" ):
					group.setLeagueId(Utils.parseIntSafe(curAttribute.getValue()));
					break;
				case( "display_order" ):
					group.setDisplayOrder(Utils.parseIntSafe(curAttribute.getValue()));
					break;
				case( "header" ):
					group.setHeader(curAttribute.getValue());
					break;
				case( "description" ):
					group.setDescription(curAttribute.getValue());
					break;
				case( "prop" ):
					group.setProp(curAttribute.getValue().equals("true"));
					break;
				case( "futures" ):
					group.setFutures(curAttribute.getValue().equals("true"));
					break;
				case( "nonscreen" ):
					group.setNonscreen(curAttribute.getValue().equals("true"));
					break;
				case( "d" ):
					group.parse(curAttribute.getValue());
					break;
				}
			}
		}
		// A nonzero beforeGroupId, or a missing schedule, sends the group through insertGroup,
		// which returns at once when there is no schedule. Otherwise the group is merged by id.
		if(beforeGroupId != 0 || schedule == null)
			insertGroup( beforeGroupId, group );
		else {
			if(group != null) {
				// A new id is appended through insertGroup with 0; an existing one is updated in
				// place below.
				Group existingGroup = schedule.getGroupsById().get(group.getId());
				if(existingGroup == null)
					insertGroup(0, group);
				else {
					// copy the new attributes onto the existing group
					existingGroup.setDate(group.getDate());
					existingGroup.setOrdering(group.getOrdering());
					existingGroup.setSubleagueId(group.getSubleagueId());
					existingGroup.setLeagueId(group.getLeagueId());
					existingGroup.setHeader(group.getHeader());
					existingGroup.setDescription(group.getDescription());
					existingGroup.setProp(group.isProp());
					existingGroup.setFutures(group.isFutures());
					existingGroup.setNonscreen(group.isNonscreen());
					// Display order is not copied, so the existing group keeps its key in
					// getGroups(). From here on, children are attached to the existing object and
					// a refresh is requested.
					group = existingGroup;
					refreshPending = true;
				}
			}
		}
		
		// The header set is rebuilt from this element's Group_Header children, so headers that are
		// not repeated here are dropped.
		if(group != null)
			group.getGroupHeaders().clear();
		NodeList childNodes = groupElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element childElement = (Element)childNode;
				Event event = null;
				Prop prop = null;
				Group_Header groupHeader = null;
				switch(childElement.getTagName()) {
				case( "Event" ):
					event = parseEvent(childElement);
					// Events and props are registered under the group's id through addEvent and
					// addProp, which look the group up in getGroupsById.
					addEvent(group.getId(), event);
					break;
				case( "Prop" ):
					prop = parseProp(childElement);
					addProp(group.getId(), prop);
					break;
				case( "Group_Header" ):
					groupHeader = parseGroupHeader(childElement);
					// without group attributes, look the group up by the header's group display order
					if(group == null && this.schedule != null) {
						group = this.schedule.getGroups().get(groupHeader.getGroupDisplayOrder());
					}
					// without a group the header can't be added
					if(group != null) {
						groupHeader.setGroup(group);
						// Headers are keyed by their own display order, so two headers with the
						// same order keep only the later one.
						group.getGroupHeaders().put(groupHeader.getDisplayOrder(), groupHeader);
					}
					// Set even when no group was found, so the document still ends with a refresh.
					refreshPending = true;
					break;
				}
			}
		}
		return group;
	}
	
	/**
	 * Parses and applies each Event_Details child at once; other children are ignored.
	 */
	void parseDetails( Element detailsElement ) {
		NodeList childNodes = detailsElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element childElement = (Element)childNode;
				if(childElement.getTagName().equals("Event_Details"))
					parseEventDetails(childElement);
				break;
			}
		}
	}
	
	/**
	 * Parses and applies each Event_Stat child at once; other children are ignored.
	 */
	void parseStats( Element statsElement ) {
		NodeList childNodes = statsElement.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element childElement = (Element)childNode;
				if(childElement.getTagName().equals("Event_Stat"))
					parseEventStat(childElement);
				break;
			}
		}
	}

	void parseEventDetails( Element eventDetailsElement ) {
		Event_Details eventDetails = new Event_Details();
		NamedNodeMap eventDetailsAttributes = eventDetailsElement.getAttributes();
		for(int i = 0; i < eventDetailsAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)eventDetailsAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "event_number" ):
				eventDetails.setEventNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "type" ):
				eventDetails.setType(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "time_stamp" ):
				// The raw value is shifted by Utils.getClockOffset() before it is stored; for
				// example, 1000 with an offset of 250 stores 1250.
				eventDetails.setTimeStamp(( Utils.parseLongSafe(curAttribute.getValue()) + Utils.getClockOffset() ));
				break;
			case( "send_text" ):
				eventDetails.setSendText(Utils.parseBoolean(curAttribute.getValue()));
				break;
			case( "text" ):
				eventDetails.setText(curAttribute.getValue());
				break;
			case( "silent" ):
				eventDetails.setSilent(Utils.parseBoolean(curAttribute.getValue()));
				break;
			}
		}
		applyEventDetails(eventDetails);
	}
	
	void parseEventStat( Element eventStatElement ) {
		Event_Stat eventStat = new Event_Stat();
		NamedNodeMap eventStatAttributes = eventStatElement.getAttributes();
		for(int i = 0; i < eventStatAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)eventStatAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "event_number" ):
				eventStat.setEventNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "type" ):
				eventStat.setType(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "url" ):
				eventStat.setUrl(curAttribute.getValue().trim());
				break;
			case( "time_stamp" ):
				// Applies the same clock shift as Event_Details time stamps.
				eventStat.setTimeStamp(( Utils.parseLongSafe(curAttribute.getValue()) + Utils.getClockOffset() ));
				break;
			}
		}
		applyEventStat(eventStat);
	}

	/**
	 * Boolean attributes here use an exact equals("true"), so "TRUE" counts as false, unlike the
	 * case-insensitive line flags. Team children are attached to the event through parseEventTeam.
	 */
	Event parseEvent( Element eventElement ) {
		Event event = new Event();
		NamedNodeMap eventAttributes = eventElement.getAttributes();
		for(int i = 0; i < eventAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)eventAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "id" ):
				event.setId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "start_time" ):
				event.setStartTime(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "start_date" ):
				event.setStartDate(Utils.parseDate(curAttribute.getValue()));
				break;
			case( "scheduled_time" ):
				event.setScheduleTime(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			case( "scheduled_date" ):
				event.setScheduleDate(Utils.parseDate(curAttribute.getValue()));
				break;
			case( "subleague_id" ):
				event.setSubleagueId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "league_id" ):
				event.setLeagueId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "number" ):
					event.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "ORN" ):
					event.setOpenNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "status" ):
				event.setStatus(curAttribute.getValue());
				break;
			case( "description" ):
				event.setDescription(curAttribute.getValue());
				break;
			case( "circled" ):
				event.setCircled(curAttribute.getValue().equals("true"));
				break;
			case( "started" ):
				event.setStarted(curAttribute.getValue().equals("true"));
				break;
			case( "neutral_location" ):
				event.setNeutralLocation(curAttribute.getValue().equals("true"));
				break;
			case( "in_game" ):
				event.setInGame(curAttribute.getValue().equals("true"));
				break;
			case( "scores" ):
				event.setScores(curAttribute.getValue().equals("true"));
				break;
			case( "series_price" ):
				event.setSeriesPrice(curAttribute.getValue().equals("true"));
				break;
			case( "added_game" ):
				event.setAddedGame(curAttribute.getValue().equals("true"));
				break;
			case( "extra_game" ):
				event.setExtraGame(curAttribute.getValue().equals("true"));
				break;
			case( "TBA" ):
				event.setTBA(curAttribute.getValue().equals("true"));
				break;
			case( "winner_date" ):
				event.setWinnerDate(Utils.parseDate(curAttribute.getValue()));
				break;
			case( "winner_number" ):
				event.setWinnerNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "next_event_date" ):
				event.setNextEventDate(Utils.parseDate(curAttribute.getValue()));
				break;
			case( "next_event_number" ):
				event.setNextEventNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
		}
		}
		NodeList childNodes = eventElement.getChildNodes();			
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element childElement = (Element)childNode;
				if(childElement.getTagName().equals("Team"))
					parseEventTeam(childElement, event);
				break;
			}
		}
		return event;
	}

	/**
	 * Holds pitcher attributes in locals because they may arrive in any order. A Player is built
	 * only after the loop, and only when a pitcher name was present, so pitcher_covers_id,
	 * left_handed and scheduled on their own are dropped.
	 */
	void parseEventTeam( Element eventTeamElement, Event event ) {
		Event_Team eventTeam = new Event_Team();
		String pitcherName = null;
		int pitcherCoversId = 0;
		boolean pitcherIsLeftHanded = false;
		boolean pitcherIsScheduled = false;
		eventTeam.setEvent(event);
		NamedNodeMap eventTeamAttributes = eventTeamElement.getAttributes();
		for(int i = 0; i < eventTeamAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)eventTeamAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "number" ):
				eventTeam.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "ORN" ):
				eventTeam.setOpenNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "event_number" ):
				eventTeam.setEventNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "team_id" ):
				eventTeam.setTeamId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "covers_id" ):
				eventTeam.setCoversId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "name" ):
				eventTeam.setName(curAttribute.getValue());
				break;
			case( "city" ):
				eventTeam.setCity(curAttribute.getValue());
				break;
			case( "nick_name" ):
				eventTeam.setNickname(curAttribute.getValue());
				break;
			case( "abbr" ):
				eventTeam.setAbbr(curAttribute.getValue());
				break;
			case( "pitcher" ):
				pitcherName = curAttribute.getValue();
				break;
			case( "pitcher_covers_id" ):
				pitcherCoversId = Utils.parseIntSafe(curAttribute.getValue());
				break;
			case( "left_handed" ):
				pitcherIsLeftHanded = curAttribute.getValue().equals("true");
				break;
			case( "scheduled" ):
				pitcherIsScheduled = curAttribute.getValue().equals("true");
				break;
			case( "score" ):
				eventTeam.setScore(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "supplemental" ):
				eventTeam.setSupplemental(curAttribute.getValue());
				break;
			case( "period" ):
				eventTeam.setPeriod(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "record" ):
				eventTeam.setRecord(curAttribute.getValue());
				break;
			case( "ranking" ):
				eventTeam.setRanking(curAttribute.getValue());
				break;
			case( "time_remaining" ):
				eventTeam.setTimeRemaining(curAttribute.getValue());
				break;
			case( "is_final" ):
				eventTeam.setFinal(Utils.parseBoolean(curAttribute.getValue()));
				break;
			}
		}
		if(pitcherName != null) {
			Player pitcher = new Player();
			pitcher.setScheduled(pitcherIsScheduled);
			pitcher.setDisplayName(pitcherName);
			pitcher.setLeftHanded(pitcherIsLeftHanded);
			eventTeam.setPitcher(pitcher);
			pitcher.setEventTeam(eventTeam);
			pitcher.setCoversId(pitcherCoversId);
		}
		// Teams are keyed by number in the event's map; a repeated number replaces the earlier
		// team.
		event.getEventTeams().put(eventTeam.getNumber(), eventTeam);
	}
	
	/**
	 * Reads the prop's own attributes, then adds each Prop_Item child to the prop's item map
	 * through parsePropItem.
	 */
	Prop parseProp( Element propElement ) {
		Prop prop = new Prop();
		NamedNodeMap propAttributes = propElement.getAttributes();
		for(int i = 0; i < propAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)propAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "description" ):
				prop.setDescription(curAttribute.getValue());
				break;
			case( "number" ):
				prop.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "ORN" ):
				prop.setOpenNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "event_number" ):
				prop.setEventNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			}
		}
		NodeList childNodes = propElement.getChildNodes();			
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			switch(childNode.getNodeType()) {
			case( Node.ELEMENT_NODE ):
				Element childElement = (Element)childNode;
				if(childElement.getTagName().equals("Prop_Item"))
					parsePropItem(childElement, prop);
				break;
			}
		}
		return prop;
	}
	
	void parsePropItem( Element propItemElement, Prop prop ) {
		Prop_Item propItem = new Prop_Item();
		propItem.setProp(prop);
		NamedNodeMap propItemAttributes = propItemElement.getAttributes();
		for(int i = 0; i < propItemAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)propItemAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "name" ):
				propItem.setName(curAttribute.getValue());
				break;
			case( "abbr" ):
				propItem.setAbbr(curAttribute.getValue());
				break;
			case( "number" ):
				propItem.setNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "ORN" ):
				propItem.setOpenNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "prop_number" ):
				propItem.setPropNumber(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "team_id" ):
				propItem.setTeamId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "covers_id" ):
				propItem.setCoversId(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "score" ):
				propItem.setScore(curAttribute.getValue());
				break;
			case( "status" ):
				propItem.setStatus(curAttribute.getValue());
				break;
			case( "record" ):
				propItem.setRecord(curAttribute.getValue());
				break;
			case( "ranking" ):
				propItem.setRanking(curAttribute.getValue());
				break;
			case( "time_stamp" ):
				propItem.setTimeStamp(Utils.parseDateTimeWithOffset(curAttribute.getValue()));
				break;
			}
		}
		// Keyed by item number; an item with a repeated number replaces the earlier one.
		prop.getPropItems().put(propItem.getNumber(), propItem);
	}
	
	/**
	 * group_display_order is the value parseGroup uses to find a group when the Group element has
	 * no attributes.
	 */
	Group_Header parseGroupHeader( Element groupHeaderElement ) {
		Group_Header groupHeader = new Group_Header();
		NamedNodeMap groupHeaderAttributes = groupHeaderElement.getAttributes();
		for(int i = 0; i < groupHeaderAttributes.getLength(); i++) {
			Attr curAttribute = (Attr)groupHeaderAttributes.item(i);
			switch(curAttribute.getName()) {
			case( "group_display_order" ):
				groupHeader.setGroupDisplayOrder(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "display_order" ):
				groupHeader.setDisplayOrder(Utils.parseIntSafe(curAttribute.getValue()));
				break;
			case( "text" ):
				groupHeader.setText(curAttribute.getValue());
				break;
			case( "main" ):
				groupHeader.setMain(Utils.parseBoolean(curAttribute.getValue()));
				break;
			}
		}
		return groupHeader;
	}
	
	/**
	 * The root's content is not read; the element only decides whether applyRefresh asks for
	 * lines.
	 */
	void parseSchedule( Element root, boolean withLines ) {
		applyRefresh(withLines);
	}

	/**
	 * Must be called before parseDocument for schedule edits and useDbSportsbookIds lookups to
	 * work.
	 */
	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}
	
	/**
	 * Walks getGroups() in iteration order and relies on that order being ascending display order.
	 * When the group with beforeGroupId is found, the new group takes its display order and that
	 * group and every later one move up by one. Otherwise the new group goes one past the last
	 * order seen.
	 */
	public void insertGroup( int beforeGroupId, Group group ) {
		if(schedule == null) return;

		ArrayList<Group> groupsToShift = new ArrayList<Group>();
		boolean foundBeforeGroup = false;
		int lastDisplayOrder = 0;
		Collection<Group> groups = schedule.getGroups().values();
		for(Group eachGroup : groups) {
			if(foundBeforeGroup)
				groupsToShift.add(eachGroup);
			else if(eachGroup.getId() == beforeGroupId) {
				foundBeforeGroup = true;
				groupsToShift.add(eachGroup);
				group.setDisplayOrder(eachGroup.getDisplayOrder());
			}
			else
				lastDisplayOrder = eachGroup.getDisplayOrder();
		}
		if(foundBeforeGroup) {
			// place this group in here and reorder the rest
			schedule.getGroups().put(group.getDisplayOrder(), group);
			schedule.getGroupsById().put(group.getId(), group);
			// Example: with orders 1, 2 and 3 held by ids 10, 20 and 30, inserting before 20 puts
			// the new group at 2, then moves 20 to 3 and 30 to 4. Each put overwrites the slot the
			// previous group is leaving, so no entry is lost.
			for(Group eachGroup : groupsToShift) {
				eachGroup.setDisplayOrder(eachGroup.getDisplayOrder() + 1);
				schedule.getGroups().put(eachGroup.getDisplayOrder(), eachGroup);
			}
		}
		else {
			// beforeGroupId wasn't found simply add this group
			// to the end of the list
			group.setDisplayOrder(lastDisplayOrder + 1);
			// With an empty schedule, lastDisplayOrder stays 0 and the group gets order 1. A
			// beforeGroupId of 0 lands here unless some group has id 0.
			schedule.getGroups().put(group.getDisplayOrder(), group);
			schedule.getGroupsById().put(group.getId(), group);
		}
	}
	
	/**
	 * Registers the event in its group under the event number and in the schedule's event map, and
	 * registers each of its teams in getEventTeams(). An unknown groupId drops the event without
	 * notice.
	 */
	public void addEvent( int groupId, Event event ) {
		if(schedule == null) return;

		Group group = schedule.getGroupsById().get(groupId);
		if(group != null) {
			event.setGroup(group);
			group.getEventsOrProps().put(event.getNumber(), new Event_or_Prop(event));
			schedule.getEvents().put(event.getNumber(), event);
			Collection<Event_Team> teams = event.getEventTeams().values();
			for(Event_Team eachTeam : teams) {
				schedule.getEventTeams().put(eachTeam.getNumber(), eachTeam);
			}
		}
	}
	
	/**
	 * Does the same as addEvent for a prop and its items; an unknown groupId drops the prop.
	 */
	public void addProp( int groupId, Prop prop ) {
		if(schedule == null) return;

		Group group = schedule.getGroupsById().get(groupId);
		if(group != null) {
			prop.setGroup(group);
			group.getEventsOrProps().put(prop.getNumber(), new Event_or_Prop(prop));
			schedule.getProps().put(prop.getNumber(), prop);
			Collection<Prop_Item> propItems = prop.getPropItems().values();
			for(Prop_Item propItem : propItems) {
				schedule.getPropItems().put(propItem.getNumber(), propItem);
			}
		}
	}
	
	/**
	 * Finds the group by id while walking display order, removes its contents, then removes the
	 * group and shifts each later group down by one.
	 */
	public void removeGroup( Group group ) {
		if(schedule == null) return;
		
		// remove the group's events and props, then shift the groups after it
		ArrayList<Group> groupsToShift = new ArrayList<Group>();
		boolean foundAfterGroup = false;
		Collection<Group> groups = schedule.getGroups().values();
		for(Group eachGroup : groups) {
			if(foundAfterGroup)
				groupsToShift.add(eachGroup);
			else if(eachGroup.getId() == group.getId()) {
				foundAfterGroup = true;
				// The group passed in takes the display order under which it is actually stored,
				// so the removal below uses the right key.
				group.setDisplayOrder(eachGroup.getDisplayOrder());
				// collect all the events in this group so that we can
				// remove them safely from the list as we remove them
				ArrayList<Event> eventsInGroup = new ArrayList<Event>();
				ArrayList<Prop> propsInGroup = new ArrayList<Prop>();
				Collection<Event_or_Prop> contents = eachGroup.getEventsOrProps().values();				
				for(Event_or_Prop event_or_prop : contents) {
					Event event = event_or_prop.getEvent();
					if(event != null) eventsInGroup.add(event);
					Prop prop = event_or_prop.getProp();
					if(prop != null) propsInGroup.add(prop);
				}
				for(Event event : eventsInGroup)
					removeEvent(event);
				for(Prop prop : propsInGroup)
					removeProp(prop);
			}
		}
		if(foundAfterGroup) {
			schedule.getGroupsById().remove(group.getId());
			schedule.getGroups().remove(group.getDisplayOrder());
			// reorder the rest
			for(Group eachGroup : groupsToShift) {
				// Example: with orders 1 to 4 and order 2 removed, the group at 3 is taken out and
				// put back at 2, then the group at 4 at 3. Walking upward means each target key is
				// already free.
				schedule.getGroups().remove(eachGroup.getDisplayOrder());
				eachGroup.setDisplayOrder(eachGroup.getDisplayOrder() - 1);
				schedule.getGroups().put(eachGroup.getDisplayOrder(), eachGroup);
			}
		}
	}
	
	/**
	 * Removes a group when its date is before beforeDate and it either has no end date or its end
	 * date is also before. The remaining groups are then renumbered from 1 in their current
	 * iteration order, and both group maps are rebuilt.
	 */
	public void removeGroupsBefore( Date beforeDate ) {
		if(schedule == null) return;

		// collect the groups that end before the given date
		ArrayList<Group> groupsToRemove = new ArrayList<Group>();
		Collection<Group> groups = schedule.getGroups().values();
		for(Group eachGroup : groups) {
			// Example: a group starting on day 1 with no end date is removed for a cutoff on day
			// 5, while one that starts on day 1 and ends on day 10 is kept.
			if(eachGroup.getDate().compareTo(beforeDate) < 0 && (eachGroup.getEndDate() == null || eachGroup.getEndDate().compareTo(beforeDate) < 0)) {
				groupsToRemove.add(eachGroup);
			}
		}
		for(Group group : groupsToRemove) {
			// The contents are copied first because removeEvent and removeProp change the group's
			// map.
			ArrayList<Event_or_Prop> contents = new ArrayList<Event_or_Prop>();
			for(Event_or_Prop event_or_prop : group.getEventsOrProps().values())
				contents.add(event_or_prop);
			for(Event_or_Prop event_or_prop : contents) {
				Event event = event_or_prop.getEvent();
				if(event != null)
					this.removeEvent(event);
				Prop prop = event_or_prop.getProp();
				if(prop != null)
					this.removeProp(prop);
			}
			schedule.getGroupsById().remove(group.getId());
			schedule.getGroups().remove(group.getDisplayOrder());
		}
		// reorder all the groups
		ArrayList<Group> groupsToResequence = new ArrayList<Group>();
		for(Group eachGroup : schedule.getGroups().values()) {
			groupsToResequence.add(eachGroup);
		}
		// change all the entries in the maps 
		schedule.getGroups().clear();
		schedule.getGroupsById().clear();
		// Example: groups remaining at keys 2, 5 and 7 become 1, 2 and 3.
		int i = 0;
		for(Group group : groupsToResequence) {
			i++;
			schedule.getGroups().put(i, group);
			schedule.getGroupsById().put(group.getId(), group);
				group.setDisplayOrder(i);
		}
	}
	
	/**
	 * Removes the event's teams and their lines, every prop whose event_number matches, and
	 * finally the event from its group and from the schedule. The event's group is read from the
	 * event, so it must have been set, as addEvent does.
	 */
	public void removeEvent( Event event ) {
		if(schedule == null) return;

		Group group = event.getGroup();
		Collection<Event_Team> teams = event.getEventTeams().values();
		for(Event_Team eachTeam : teams) {
			schedule.getEventTeams().remove(eachTeam.getNumber());
			// Team lines are keyed by team number, widened to long for removeTeamNumber.
			schedule.getLines().removeTeamNumber((long)eachTeam.getNumber());
		}
		// remove the props
		ArrayList<Prop> propsToRemove = new ArrayList<Prop>();
		// Matching props are collected first because removeProp removes them from getProps() in
		// the second loop.
		for(Prop prop : schedule.getProps().values()) {
			if(prop.getEventNumber() == event.getNumber()) {
				propsToRemove.add(prop);
			}
		}
		for(Prop prop : propsToRemove) {
			removeProp(prop);
			// removeProp leaves the group's map alone, so the prop's entry is removed from the
			// group here.
			group.getEventsOrProps().remove(prop.getNumber());
		}
		group.getEventsOrProps().remove(event.getNumber());
		schedule.getEvents().remove(event.getNumber());
	}

	/**
	 * Removes each item with its lines, then the prop from getProps(). The group's map entry is
	 * left for the caller to remove.
	 */
	public void removeProp( Prop prop ) {
		if(schedule == null) return;
		
		Collection<Prop_Item> propItems = prop.getPropItems().values();
		for(Prop_Item eachPropItem : propItems)
			this.removePropItem(eachPropItem);
		schedule.getProps().remove(prop.getNumber());
	}
	
	/**
	 * Lines are keyed by prop item number, widened to long for removeTeamNumber.
	 */
	public void removePropItem( Prop_Item propItem ) {
		if(schedule == null) return;

		schedule.getPropItems().remove(propItem.getNumber());
		// remove the lines associated with this prop item
		schedule.getLines().removeTeamNumber((long)propItem.getNumber());
	}
	
	/**
	 * Moves the event, and every prop pointing at it, from its current group to the given group,
	 * keeping the same Event_or_Prop wrappers and keys. The old group is read before the event's
	 * group is overwritten.
	 */
	public void moveEvent( Group group, Event event ) {
		if(schedule == null) return;

		Group oldGroup = event.getGroup();
		event.setGroup(group);
		ArrayList<Prop> props = new ArrayList<Prop>();
		// move any props attached to this event to the new group
		for(Prop prop : schedule.getProps().values()) {
			if(prop.getEventNumber() == event.getNumber()) {
				props.add(prop);
			}
		}
		for(Prop prop : props) {
			// Each prop's wrapper is taken out of the old group and put under the same number in
			// the new one.
			Event_or_Prop event_or_prop = oldGroup.getEventsOrProps().remove(prop.getNumber());
			group.getEventsOrProps().put(prop.getNumber(), event_or_prop);
			prop.setGroup(group);
		}
		Event_or_Prop event_or_prop = oldGroup.getEventsOrProps().remove(event.getNumber());
		group.getEventsOrProps().put(event.getNumber(), event_or_prop);
	}
	
	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyRethrow( Throwable thrown ) throws T {
		// The unchecked cast is erased at run time, so the original throwable is thrown unchanged.
		// At call sites T is inferred as RuntimeException, which lets checked exceptions escape
		// without a throws clause. The method never returns normally; its return type only lets
		// callers write throw.
		throw (T) thrown;
	}
}

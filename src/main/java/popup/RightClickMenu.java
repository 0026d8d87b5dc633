/*
 * Builds and shows the right-click popup for one cell of a sportsbook grid, or a smaller popup for
 * a MyView header row. The game constructor calls build_menu to create every item, then enables
 * items for which the schedule holds detail or stat records under keys of the form
 * game_number*100+slot. A caller can then pass teams and pitchers in, which shows the stats
 * entries, and call setVisible(true) to place the popup at the click point. Each action reads and
 * writes shared static state on Main and SportFrame, such as the schedule, the highlight maps and
 * the user views. Most actions end with hide, which also clears the frame's info_popup reference.
 */
package popup;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Stat;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Player;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Schedule;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;

import drawtab.FrameType;
import drawtab.SportFrame;
import drawtab.TabSlot;
import drawtab.grid.Display_Type;
import drawtab.grid.DisplayLines;
import drawtab.grid.GridRow;
import drawtab.grid.ScheduleRegistry;

import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import mycolumn.AddColumnDataFrame;

import notices.NoticesCallback;
import notices.NoticesFrame;

import zentavan.ColorPair;
import zentavan.FixedScrollData;
import zentavan.FixedScrollData.Type;
import zentavan.FixedScrollKey;
import zentavan.InfoPopupPanel;
import zentavan.LineKey;
import zentavan.LinesServer;
import zentavan.LinesServer.States;
import zentavan.Main;
import zentavan.OddsWatch;
import zentavan.RowData;

import setup.SetupColorFrame;
import setup.SetupSportsbooksFrame;
import setup.myview.SetupMyViewFrame;

/**
 * Each instance serves one right-click. The clicked game, column and click point are kept in
 * fields, and the action listeners, bound with this::method, read them later. One menu object is
 * therefore never reused for a different cell.
 */
public class RightClickMenu {
	/**
	 * The popup is owned by this instance. setVisible, hide and dismiss only show or hide it and
	 * never rebuild it, so the items keep the state set in the constructor.
	 */
	private javax.swing.JPopupMenu popupMenu = new javax.swing.JPopupMenu();
	/**
	 * Assigned inside build_menu or build_header_menu as part of the add call. The game
	 * constructor writes its texts right after build_menu returns, so that call must come first.
	 */
	private InfoPopupPanel infoPanel;
	private javax.swing.JMenuItem lineHistoryItem;
	private JMenu statsMenu;
	/**
	 * All of these are created in build_menu. Items whose add to a menu is skipped, for example
	 * the stats entries when showStats is off, still exist, so the constructor and setTeams can
	 * call setEnabled and setVisible on them without null checks.
	 */
	private JMenuItem matchupsItem, previewsItem, recapsItem, visitorItem, homeItem, visitorPitcherItem, homePitcherItem, 
						halfTimeStatsItem, addDataItem, oddsWatchItem, clearGameItem, clearSportsbookItem;
	private JMenu highlightMenu;
	private JMenuItem highlightRowItem, highlightColumnItem, highlightCellItem;
	private JMenuItem setRowColorItem, setColumnColorItem, setCellColorItem;
	private JMenuItem detailsItem, injuriesItem, weatherItem, lineupItem, analysisItem, umpsItem, tvItem, noticesItem;
	private JMenu scoresMenu;
	/**
	 * boxscoreItem exists only when Main.systemId is 1, and allLinesItem only for BOOK columns
	 * whose game has an event team. Otherwise each stays null.
	 */
	private JMenuItem lineScoreItem, boxscoreItem, boxscoreOldItem, allLinesItem;
	private JMenu addToMyViewMenu, addHighlightedMenu;
	/**
	 * Either these remove items or the two add-to-MyView menus are built, depending on whether the
	 * current tab is a MyView. The header constructor reuses removeGameItem for its single entry.
	 */
	private JMenuItem removeGameItem, removeAllGamesItem, removeAllStartedItem, removeAllFinalItem, removeHighlightedItem;
	/**
	 * Both arrays have one slot more than there are user views. The last slot holds the "(New
	 * MyView)" entry.
	 */
	private JMenuItem[] myViewItems, highlightedMyViewItems;
	/**
	 * Stays null unless the column's sportsbook has a non-empty URL and showSportsbookLink is on.
	 */
	private JMenuItem websiteItem;
	
	/**
	 * game_number is the grid row's game and serves as the key for events, details, stats and
	 * MyView entries. team_number is used only where the row might be a prop item instead of a
	 * game.
	 */
	int team_number;
	int game_number;
	/**
	 * Set only by the header constructor. In that mode the game fields keep their defaults, and
	 * the only reachable action is removeHeaderFromMyView.
	 */
	String header_key;
	FixedScrollData scroll_data;
	SportFrame sport_frame;
	Sportsbook sportsbook;
	/**
	 * Static, so every menu shares one colour dialog. It is created on the first "Set color"
	 * action and then re-prepared for each later cell, row or column.
	 */
	public static SetupColorFrame color_frame = null;
	
	/**
	 * Null until setTeams and setPitchers are called. The matching stats items are made visible
	 * only when a non-null value arrives, so a clicked stats item always finds its field set.
	 */
	Event_Team visitor_team, home_team;
	Player visitor_pitcher, home_pitcher;
	/**
	 * Filled by setTeams from the visitor's event and league alone. The stats URLs and
	 * viewAllLines read these fields, so they stay null or zero when no visitor was given.
	 */
	String sport_code, league_abbr;
	int league_id, league_key;
	String league_name, opponent_league_name;
	
	/**
	 * These are in the same coordinate space as the frame's getX and getY. setVisible subtracts
	 * the frame origin to get a point inside the frame.
	 */
	private int click_x, click_y;
	
	/**
	 * Game-cell constructor. It builds the full menu, then changes visibility for the column kind
	 * (STATIC or sportsbook) and enables entries for which the live schedule holds detail or stat
	 * records for this game.
	 */
	public RightClickMenu(SportFrame sport_frame, int team_number, int game_number, FixedScrollData scroll_data, int click_x, int click_y) {
		this.sport_frame = sport_frame;
		this.team_number = team_number;
		this.game_number = game_number;
		this.scroll_data = scroll_data;
		this.click_x = click_x;
		this.click_y = click_y;
		
		build_menu();
		
		infoPanel.setGameText("Game "+game_number);
		// This item is always hidden in this menu. The detail loop below may still enable it, but
		// it stays invisible.
		boxscoreOldItem.setVisible(false);
		// STATIC columns have no sportsbook behind them. Add Data and Clear Sportsbook are hidden,
		// and the column title comes from GridRow.columnTitles at the same index.
		if (scroll_data.type == Type.STATIC) {
			addDataItem.setVisible(false);
			clearSportsbookItem.setVisible(false);
			infoPanel.setSportsbookText(GridRow.columnTitles[scroll_data.index]);
		} else {
			// Opener columns hide Add Data and Line History first. The sportsbook-type check that
			// follows can make Add Data visible again: an opener column whose book is CUSTOM ends
			// with Add Data shown.
			if (scroll_data.isOpener()) {
				addDataItem.setVisible(false);
				lineHistoryItem.setVisible(false);
			}
			// The sportsbook field is set only on this non-static path. viewAllLines uses its name
			// for the title and relies on the All Lines item existing only for BOOK columns.
			sportsbook = Main.gridModel.schedule.getSportsbooks().get(scroll_data.index);
			// CUSTOM and NOTES books show Add Data and always hide Line History, whatever the
			// opener check decided above.
			if (sportsbook.getType() == Sportsbook_Type.CUSTOM || sportsbook.getType() == Sportsbook_Type.NOTES) {
				addDataItem.setVisible(true);
				lineHistoryItem.setVisible(false);
			} else {
				addDataItem.setVisible(false);
			}
			infoPanel.setSportsbookText(scroll_data.toString());
		}
		// Detail slots 1 to 13 are probed under game_number*100+i. For game 401, slot 3 is key
		// 40103 and enables Weather. Slots 11 and 13 match no case and enable nothing. Every item
		// here starts disabled in build_menu, so a missing record leaves the entry greyed out.
		Event_Details details;
		for (int i=1 ; i<14 ; i++) {
			details = Main.gridModel.schedule.getEventDetails().get(game_number*100+i);
			if (details != null) {
				switch(i) {
				case 1:		detailsItem.setEnabled(true);		break;
				case 2:		injuriesItem.setEnabled(true);	break;
				case 3:		weatherItem.setEnabled(true);		break;
				case 4:		lineupItem.setEnabled(true);		break;
				case 5:		umpsItem.setEnabled(true);			break;
				case 6:		boxscoreOldItem.setEnabled(true);	break;
				case 7:		tvItem.setEnabled(true);				break;
				case 8:		noticesItem.setEnabled(true);			break;
				case 9:		lineScoreItem.setEnabled(true);		break;
				// Slot 10 also shows the Stats menu, even when showStats hid it. The half-time
				// item itself stays invisible unless setTeams later marks it visible for one of
				// its listed leagues.
				case 10:		halfTimeStatsItem.setEnabled(true);	statsMenu.setVisible(true);		break;
				case 12:		analysisItem.setEnabled(true);		break;
				}
			}
		}
		// Stat links use the same key scheme with slots 1 to 4. For game 401, key 40102 enables
		// Matchups. The open handlers read these same keys, so an enabled item always finds its
		// record.
		Event_Stat links;
		for (int i=1 ; i<=4 ; i++) {
			links = Main.gridModel.schedule.getEventStats().get(game_number*100+i);
			if (links != null) {
				switch(i) {
				case 1:		previewsItem.setEnabled(true);			break;
				case 2:		matchupsItem.setEnabled(true);		break;
				case 3:		recapsItem.setEnabled(true);				break;
				case 4:
					// boxscoreItem is created only when systemId is 1, so this check keeps it
					// from being null. Case 4 then falls into the empty default.
					if (Main.systemId == 1) {
						boxscoreItem.setEnabled(true);
					}
				default:
				}
			}
		}
	}
	
	/**
	 * Header constructor. It builds only the info panel and a single "Remove header" entry that
	 * acts on header_key.
	 */
	public RightClickMenu(SportFrame sport_frame, String header_key, int click_x, int click_y) {
		this.sport_frame = sport_frame;
		this.header_key = header_key;
		this.click_x = click_x;
		this.click_y = click_y;
		build_header_menu();
	}
	
	/**
	 * The visitor's event drives every league field. The home team only relabels and shows its own
	 * item. league_key values 1 to 5 and 8 make the half-time item visible. It is clickable only
	 * if detail slot 10 enabled it, so league 3 with slot 10 present gives a visible, enabled
	 * entry.
	 */
	public void setTeams(Event_Team v, Event_Team h) {
		visitor_team = v;
		home_team = h;
		if (v != null) {
			visitorItem.setText(v.getName());
			visitorItem.setVisible(true);
			Event event = v.getEvent();
			league_key = event.getLeagueId();
			League league = Main.gridModel.schedule.getLeagues().get(league_key);
			league_name = league.getName();
			// The sub-league's name is stored separately. viewAllLines prints both names in its
			// title when they differ.
			opponent_league_name = Main.gridModel.schedule.getLeagues().get(event.getSubleagueId()).getName();
			league_id = league.getSportId();
			// sport_code and league_abbr are the two values fed into the team and pitcher stats
			// URLs.
			sport_code = league.getCoversSport();
			league_abbr = league.getCoversLeague();
			switch(league_key) {
			case 1:	
			case 2:	
			case 3:	
			case 4:	
			case 5:	
			case 8:	halfTimeStatsItem.setVisible(true);	statsMenu.setVisible(true);	break;
			}
		}
		if (h != null) {
			homeItem.setText(h.getName());
			homeItem.setVisible(true);
		}
	}
	
	/**
	 * Pitcher entries stay hidden until a pitcher is given. The display name becomes the item
	 * label.
	 */
	public void setPitchers(Player v, Player h) {
		visitor_pitcher = v;
		home_pitcher = h;
		if (v != null) {
			visitorPitcherItem.setText(v.getDisplayName());
			visitorPitcherItem.setVisible(true);
		}
		if (h != null) {
			homePitcherItem.setText(h.getDisplayName());
			homePitcherItem.setVisible(true);
		}
	}

	/**
	 * popupMenu.show takes coordinates relative to the invoker, so the frame origin is subtracted.
	 * A click at (500,300) on a frame at (100,50) shows the popup at (400,250) inside the frame.
	 * Passing false does the same as hide.
	 */
	public void setVisible(boolean opt) {
		if (opt == true) {
			if (Main.testMode) System.out.println("RightClickMenu.setVisible:  click ("+click_x+","+click_y+") frame top-left ("+sport_frame.getX()+","+sport_frame.getY()+") relative to frame top-left ("+(click_x - sport_frame.getX())+","+(click_y - sport_frame.getY())+")");
				popupMenu.show(sport_frame, click_x - sport_frame.getX(), click_y - sport_frame.getY());
		} else {
			popupMenu.setVisible(false);
			sport_frame.info_popup = null;
		}
	}

	/**
	 * Public alias for hide, for callers that close the popup from outside.
	 */
	public void dismiss() {
		hide();
	}

	/**
	 * Adds the entries in display order: info panel, line history, optional All Lines, Stats, data
	 * and clear actions, Highlight, the detail items, Scores, MyView entries and the optional
	 * website link. Each item gets the plain UI font and a listener bound to this instance.
	 */
	private void build_menu() {
		popupMenu.add(infoPanel = new InfoPopupPanel("Sportsbook", "Game"));
		popupMenu.add(new JSeparator());
		
		// STATIC columns get a label suffix about the system browser. Only the label changes here;
		// viewLineHistory itself handles all column kinds.
		lineHistoryItem = new javax.swing.JMenuItem("Line History" + (scroll_data.type == FixedScrollData.Type.STATIC ? " (will open in system browser)" : ""));
		lineHistoryItem.setFont(zentavan.UiFonts.plainFont());
		lineHistoryItem.addActionListener(this::viewLineHistory);
		popupMenu.add(lineHistoryItem);
		// All Lines is offered only for BOOK columns where game_number has an event team.
		// viewAllLines reads that team as the visitor and game_number+1 as the home team.
		if (scroll_data.type == Type.BOOK && Main.gridModel.schedule.getEventTeams().get(game_number) != null) {
			allLinesItem = new javax.swing.JMenuItem("All Lines");
			allLinesItem.setFont(zentavan.UiFonts.plainFont());
			allLinesItem.addActionListener(this::viewAllLines);
			popupMenu.add(allLinesItem);
		}
		// The stats items are always created but added to the Stats menu only when showStats is
		// on. Visitor, home and pitcher entries start hidden until setTeams or setPitchers names
		// them.
		statsMenu = new JMenu("Stats");
		statsMenu.setFont(zentavan.UiFonts.plainFont());
		matchupsItem = new JMenuItem("Matchups");
		matchupsItem.setFont(zentavan.UiFonts.plainFont());
		matchupsItem.addActionListener(this::openMatchups);
		matchupsItem.setEnabled(false);
		if (Main.session.showStats) statsMenu.add(matchupsItem);
		previewsItem = new JMenuItem("Previews");
		previewsItem.setFont(zentavan.UiFonts.plainFont());
		previewsItem.addActionListener(this::openPreviews);
		previewsItem.setEnabled(false);
		if (Main.session.showStats) statsMenu.add(previewsItem);
		recapsItem = new JMenuItem("Recaps");
		recapsItem.setFont(zentavan.UiFonts.plainFont());
		recapsItem.addActionListener(this::openRecaps);
		recapsItem.setEnabled(false);
		if (Main.session.showStats) statsMenu.add(recapsItem);
		visitorItem = new JMenuItem("Visitor");
		visitorItem.setFont(zentavan.UiFonts.plainFont());
		visitorItem.addActionListener(this::openVisitorStats);
		if (Main.session.showStats) statsMenu.add(visitorItem);
		visitorItem.setVisible(false);
		homeItem = new JMenuItem("Home");
		homeItem.setFont(zentavan.UiFonts.plainFont());
		homeItem.addActionListener(this::openHomeStats);
		if (Main.session.showStats) statsMenu.add(homeItem);
		homeItem.setVisible(false);
		visitorPitcherItem = new JMenuItem("Visitor Pitcher");
		visitorPitcherItem.setFont(zentavan.UiFonts.plainFont());
		visitorPitcherItem.addActionListener(this::openVisitorPitcherStats);
		if (Main.session.showStats) statsMenu.add(visitorPitcherItem);
		visitorPitcherItem.setVisible(false);
		homePitcherItem = new JMenuItem("Home Pitcher");
		homePitcherItem.setFont(zentavan.UiFonts.plainFont());
		homePitcherItem.addActionListener(this::openHomePitcherStats);
		if (Main.session.showStats) statsMenu.add(homePitcherItem);
		homePitcherItem.setVisible(false);
		halfTimeStatsItem = new JMenuItem("Half-Time Stats");
		halfTimeStatsItem.setFont(zentavan.UiFonts.plainFont());
		halfTimeStatsItem.addActionListener(this::openHalfTimeStats);
		halfTimeStatsItem.setEnabled(false);
		halfTimeStatsItem.setVisible(false);
		// Unlike the other stats entries, the half-time item is added without the showStats check.
		// It starts both disabled and hidden.
		statsMenu.add(halfTimeStatsItem);
		popupMenu.add(statsMenu);
		// With showStats off, the whole Stats menu is hidden. Detail slot 10 can show it again,
		// and it then contains only the half-time entry.
		if (!Main.session.showStats) statsMenu.setVisible(false);
		addDataItem = new JMenuItem("Add Data");
		addDataItem.setFont(zentavan.UiFonts.plainFont());
		addDataItem.addActionListener(this::addData);
		popupMenu.add(addDataItem);
		oddsWatchItem = new JMenuItem("Odds Watch");
		oddsWatchItem.setFont(zentavan.UiFonts.plainFont());
		oddsWatchItem.addActionListener(this::openOddsWatch);
		popupMenu.add(oddsWatchItem);
		clearGameItem = new JMenuItem("Clear Game");
		clearGameItem.setFont(zentavan.UiFonts.plainFont());
		clearGameItem.addActionListener(this::clearGame);
		popupMenu.add(clearGameItem);
		clearSportsbookItem = new JMenuItem("Clear Sportsbook");
		clearSportsbookItem.setFont(zentavan.UiFonts.plainFont());
		clearSportsbookItem.addActionListener(this::clearSportsbook);
		popupMenu.add(clearSportsbookItem);
		highlightMenu = new JMenu("Highlight");
		highlightMenu.setFont(zentavan.UiFonts.plainFont());
		highlightCellItem = new JCheckBoxMenuItem("Highlight Cell");
		highlightCellItem.setFont(zentavan.UiFonts.plainFont());
		// The check boxes show the current highlight state. A cell is looked up in
		// allGamePositionsOpen under a key built from scroll_data and this game's key string, and
		// a row in allGamePositions under the key string alone.
		String key = FixedScrollKey.keyFor(game_number);
		// Shows the cell's check box as ticked when the cell already has an entry.
		if (SportFrame.allGamePositionsOpen.get(new FixedScrollKey(scroll_data, key)) != null) highlightCellItem.setSelected(true);
		highlightCellItem.addActionListener(this::toggleHighlightCell);
		highlightMenu.add(highlightCellItem);
		highlightRowItem = new JCheckBoxMenuItem("Highlight Row");
		highlightRowItem.setFont(zentavan.UiFonts.plainFont());
		if (SportFrame.allGamePositions.get(key) != null) highlightRowItem.setSelected(true);
		highlightRowItem.addActionListener(this::toggleHighlightRow);
		highlightMenu.add(highlightRowItem);
		highlightColumnItem = new JCheckBoxMenuItem("Highlight Column");
		highlightColumnItem.setFont(zentavan.UiFonts.plainFont());
		// Column highlights are keyed by the FixedScrollData object itself.
		if (scroll_data != null && SportFrame.selectedColumns.get(scroll_data) != null) highlightColumnItem.setSelected(true);
		highlightColumnItem.addActionListener(this::toggleHighlightColumn);
		highlightMenu.add(highlightColumnItem);
		highlightMenu.add(new JSeparator());
		// The three colour items open the shared colour dialog for a cell, a row or a column.
		setCellColorItem = new JMenuItem("Set color for cell...");
		setCellColorItem.setFont(zentavan.UiFonts.plainFont());
		setCellColorItem.addActionListener(this::setCellColor);
		highlightMenu.add(setCellColorItem);
		setRowColorItem = new JMenuItem("Set color for row...");
		setRowColorItem.setFont(zentavan.UiFonts.plainFont());
		setRowColorItem.addActionListener(this::setRowColor);
		highlightMenu.add(setRowColorItem);
		setColumnColorItem = new JMenuItem("Set color for column...");
		setColumnColorItem.setFont(zentavan.UiFonts.plainFont());
		setColumnColorItem.addActionListener(this::setColumnColor);
		highlightMenu.add(setColumnColorItem);
		popupMenu.add(highlightMenu);
		detailsItem = new JMenuItem("Details");
		detailsItem.setFont(zentavan.UiFonts.plainFont());
		detailsItem.addActionListener(this::openDetails);
		detailsItem.setEnabled(false);
		popupMenu.add(detailsItem);
		injuriesItem = new JMenuItem("Injuries");
		injuriesItem.setFont(zentavan.UiFonts.plainFont());
		injuriesItem.addActionListener(this::openInjuries);
		injuriesItem.setEnabled(false);
		popupMenu.add(injuriesItem);
		weatherItem = new JMenuItem("Weather");
		weatherItem.setFont(zentavan.UiFonts.plainFont());
		weatherItem.addActionListener(this::openWeather);
		weatherItem.setEnabled(false);
		popupMenu.add(weatherItem);
		lineupItem = new JMenuItem("Lineup");
		lineupItem.setFont(zentavan.UiFonts.plainFont());
		lineupItem.addActionListener(this::openLineup);
		lineupItem.setEnabled(false);
		popupMenu.add(lineupItem);
		analysisItem = new JMenuItem("Analysis");
		analysisItem.setFont(zentavan.UiFonts.plainFont());
		analysisItem.addActionListener(this::openAnalysis);
		analysisItem.setEnabled(false);
		popupMenu.add(analysisItem);
		umpsItem = new JMenuItem("Umps/Refs");
		umpsItem.setFont(zentavan.UiFonts.plainFont());
		umpsItem.addActionListener(this::openUmps);
		umpsItem.setEnabled(false);
		popupMenu.add(umpsItem);
		tvItem = new JMenuItem("TV");
		tvItem.setFont(zentavan.UiFonts.plainFont());
		tvItem.addActionListener(this::openTv);
		tvItem.setEnabled(false);
		popupMenu.add(tvItem);
		noticesItem = new JMenuItem("Notices");
		noticesItem.setFont(zentavan.UiFonts.plainFont());
		noticesItem.addActionListener(this::openNotices);
		noticesItem.setEnabled(false);
		popupMenu.add(noticesItem);
		// The Scores submenu always has the line score item and the older boxscore item. The
		// link-based boxscore item is added only when Main.systemId is 1.
		scoresMenu = new JMenu("Scores");
		scoresMenu.setFont(zentavan.UiFonts.plainFont());
		lineScoreItem = new JMenuItem("Line score");
		lineScoreItem.setFont(zentavan.UiFonts.plainFont());
		lineScoreItem.addActionListener(this::openLineScore);
		lineScoreItem.setEnabled(false);
		scoresMenu.add(lineScoreItem);
		if (Main.systemId == 1) {
			boxscoreItem = new JMenuItem("Boxscore");
			boxscoreItem.setFont(zentavan.UiFonts.plainFont());
			boxscoreItem.addActionListener(this::openBoxscoreLink);
			boxscoreItem.setEnabled(false);
			scoresMenu.add(boxscoreItem);
		}
		// The label depends on the system id. With id 1 this item sits next to the link-based one
		// and is marked "(old)".
		boxscoreOldItem = new JMenuItem(Main.systemId == 1 ? "Boxscore (old)" : "Boxscore");
		boxscoreOldItem.setFont(zentavan.UiFonts.plainFont());
		boxscoreOldItem.addActionListener(this::openBoxscore);
		boxscoreOldItem.setEnabled(false);
		scoresMenu.add(boxscoreOldItem);
		popupMenu.add(scoresMenu);
		TabSlot panel;
		// The lock is held only for the map lookup. The returned slot is used after it is
		// released.
		synchronized(sport_frame.sport_Panels_sync) {
			panel = sport_frame.sport_Panels.get(sport_frame.current_panel);
		}
		// On a MyView tab the menu offers removals from that view. On any other tab, or when no
		// slot is found, it offers additions to views instead. The remove items are check-box
		// items but act as plain actions.
		if (panel != null && panel.type == zentavan.TabType.MYVIEW) {
			removeGameItem = new JCheckBoxMenuItem("Remove game");
			removeGameItem.setFont(zentavan.UiFonts.plainFont());
			removeGameItem.addActionListener(this::removeGameFromMyView);
			popupMenu.add(removeGameItem);
			removeAllGamesItem = new JCheckBoxMenuItem("Remove all games");
			removeAllGamesItem.setFont(zentavan.UiFonts.plainFont());
			removeAllGamesItem.addActionListener(this::removeAllGamesFromMyView);
			popupMenu.add(removeAllGamesItem);
			removeAllStartedItem = new JCheckBoxMenuItem("Remove all started games");
			removeAllStartedItem.setFont(zentavan.UiFonts.plainFont());
			removeAllStartedItem.addActionListener(this::removeAllStartedFromMyView);
			popupMenu.add(removeAllStartedItem);
			removeAllFinalItem = new JCheckBoxMenuItem("Remove all final games");
			removeAllFinalItem.setFont(zentavan.UiFonts.plainFont());
			removeAllFinalItem.addActionListener(this::removeAllFinalFromMyView);
			popupMenu.add(removeAllFinalItem);
			removeHighlightedItem = new JCheckBoxMenuItem("Remove all highlighted games");
			removeHighlightedItem.setFont(zentavan.UiFonts.plainFont());
			removeHighlightedItem.addActionListener(this::removeHighlightedFromMyView);
			popupMenu.add(removeHighlightedItem);
		} else {
			addToMyViewMenu = new JMenu("Add to MyView");
			addToMyViewMenu.setFont(zentavan.UiFonts.plainFont());
			// Each entry's action command holds its index in userViews as text, and the handler
			// parses it back. With three views the commands are "0" to "2", and "3" is the "(New
			// MyView)" slot, which uses a different listener.
			int size = Main.settings.userViews.size();
			RowData myview;
			myViewItems = new JCheckBoxMenuItem[size+1];
			for (int i=0 ; i<size ; i++) {
				myview = (RowData) Main.settings.userViews.get(i);
				myViewItems[i] = new JCheckBoxMenuItem(myview.name);
				myViewItems[i].setFont(zentavan.UiFonts.plainFont());
				myViewItems[i].setActionCommand(""+i);
				myViewItems[i].addActionListener(this::addGameToMyView);
				addToMyViewMenu.add(myViewItems[i]);
			}
			myViewItems[size] = new JCheckBoxMenuItem("(New MyView)");
			myViewItems[size].setFont(zentavan.UiFonts.plainFont());
			myViewItems[size].setActionCommand(""+size);
			myViewItems[size].addActionListener(this::newMyView);
			addToMyViewMenu.add(myViewItems[size]);
			popupMenu.add(addToMyViewMenu);
			addHighlightedMenu = new JMenu("Add highlighted games to MyView");
			addHighlightedMenu.setFont(zentavan.UiFonts.plainFont());
			// Mirrors the list above for the highlighted-games submenu, with its own listeners for
			// existing views and for a new view.
			highlightedMyViewItems = new JCheckBoxMenuItem[size+1];
			for (int i=0 ; i<size ; i++) {
				myview = (RowData) Main.settings.userViews.get(i);
				highlightedMyViewItems[i] = new JCheckBoxMenuItem(myview.name);
				highlightedMyViewItems[i].setFont(zentavan.UiFonts.plainFont());
				highlightedMyViewItems[i].setActionCommand(""+i);
				highlightedMyViewItems[i].addActionListener(this::addHighlightedToMyView);
				addHighlightedMenu.add(highlightedMyViewItems[i]);
			}
			highlightedMyViewItems[size] = new JCheckBoxMenuItem("(New MyView)");
			highlightedMyViewItems[size].setFont(zentavan.UiFonts.plainFont());
			highlightedMyViewItems[size].setActionCommand(""+size);
			highlightedMyViewItems[size].addActionListener(this::addHighlightedToNewMyView);
			addHighlightedMenu.add(highlightedMyViewItems[size]);
			popupMenu.add(addHighlightedMenu);
		}
		// The website entry needs a sportsbook column, the session flag and a non-empty URL.
		// Otherwise it is not created.
		if (scroll_data.type != Type.STATIC && Main.session.showSportsbookLink) {
			Sportsbook book = Main.gridModel.schedule.getSportsbooks().get(scroll_data.index);
			String url = book.getUrl();
			if (url != null && url.length() > 0) {
				websiteItem = new JMenuItem(book.getName()+" website");
				websiteItem.setFont(zentavan.UiFonts.plainFont());
				websiteItem.addActionListener(this::openSportsbookSite);
				popupMenu.add(websiteItem);
			}
		}
	}
	
	/**
	 * Header mode shows an empty info panel and one entry. The entry reuses removeGameItem but
	 * calls removeHeaderFromMyView.
	 */
	private void build_header_menu() {
		popupMenu.add(infoPanel = new InfoPopupPanel("", ""));
		removeGameItem = new JCheckBoxMenuItem("Remove header");
		removeGameItem.setFont(zentavan.UiFonts.plainFont());
		removeGameItem.addActionListener(this::removeHeaderFromMyView);
		popupMenu.add(removeGameItem);
	}

	/**
	 * Builds a comma-separated request (start date, line-type code, item flag, optional team-total
	 * flag, game or prop number, column index) and queues it on the lines server. The flags come
	 * from the frame's scope, its display type and the sportsbook column selected in the frame.
	 */
	private void viewLineHistory(ActionEvent ev) {
		// Without a server connection, the popup closes before the dialog so the two do not
		// overlap.
		if (Main.linesServer == null) {
			hide();
			javax.swing.JOptionPane.showMessageDialog(sport_frame, "You cannot get line-history because you are not connected to the server.");
	        return;
		}
		Line_Type scope = sport_frame.line_type;
		Display_Type display_type = sport_frame.display_type;
		// The frame's line-type ordinal is the default code. The GAME-scope row check or the
		// selected column's period can replace it below.
		int lineType_code = scope.ordinal();
		int game_nbr = game_number;
		int win;
		boolean is_team_total = false;
		boolean is_moneyline, is_prop_league;
		boolean is_prop = false;
		boolean item;
		Schedule sched;
		FixedScrollData sportsbook_data = sport_frame.selected_sportsbook;
		// The book comes from the frame's selected_sportsbook, not from the clicked column. It is
		// null when nothing is selected or a STATIC column is selected, and the rest of the method
		// branches on that.
		Sportsbook lh_sportsbook = sportsbook_data == null || sportsbook_data.type == Type.STATIC ? null : Main.gridModel.schedule.getSportsbooks().get(sportsbook_data.index);
		boolean exported = false;
		GridRow row;
		// In GAME scope the grid row is found by game number. If game_number has no row,
		// game_number+1 is tried and that number is sent: a click on game 402 without a row looks
		// up 403.
		if (scope == Line_Type.GAME) {
			TreeMap<Integer,Integer> game_rows = sport_frame.schedule_data.store.getEventRows();
			Integer game_index = game_rows.get(game_number);
			if (game_index == null) {
				game_nbr = game_number + 1;
				game_index = game_rows.get(game_nbr);
			}
			row = (GridRow) sport_frame.schedule_data.store.getRows().get(game_index);
			if (row.showsLine() && !row.isSortedFlag()) {
				// A row that shows a line and is not sorted switches to the second-half code when
				// the half-time display setting is on.
				if (Main.settings.displayHalfTimeLines) lineType_code = Line_Type.SECOND_HALF.ordinal();
			}
			// Exported rows force the item flag to 0 in both branches below.
			exported = row.isExported();
		}
		// The live schedule is archive 0. Other frame types read their schedule from the registry.
		// The static LinesServer.currentArchiveIndex is set before the request is queued and stays set
		// afterwards.
		if (sport_frame.frame_type == FrameType.REGULAR) {
			// Archive index 0 marks the live schedule.
			sched = Main.gridModel.schedule;
			LinesServer.currentArchiveIndex = 0;
		} else {
			int archive_indx = sport_frame.frame_type_index;
			sched = ScheduleRegistry.get(archive_indx).schedule;
			LinesServer.currentArchiveIndex = archive_indx;
		}
		// Returns without hiding the popup when no schedule is loaded for the archive.
		if (sched == null) return;
		Event event = sched.getEvents().get(game_number);
		Prop prop = null;
		if (event == null) {
			// not a game: look the team number up as a prop item
			Prop_Item prop_item = sched.getPropItems().get(team_number);
			// A prop with more than two items is requested as a prop, by team_number. A three-item
			// prop therefore sends the PROP request with team_number as the number. Smaller props
			// fall back to their event.
			prop = prop_item.getProp();
			if (prop.getPropItems().size() > 2) {
				is_prop = true;
				game_nbr = team_number;
			}
			event = prop.getEvent();
		}
		// The moneyline flag reads the league from the event's own schedule, which may be an
		// archive. The prop flag reads the league from the live schedule.
		League league = event.getGroup().getSchedule().getLeagues().get(event.getLeagueId());
		// A league counts as moneyline when it is marked so, or when the selected book lists it
		// among its moneyline leagues.
		is_moneyline = league.isMl() || (lh_sportsbook != null && lh_sportsbook.getMlLeagues().contains(event.getLeagueId()));
		is_prop_league = Main.gridModel.schedule.getLeagues().get(event.getLeagueId()).isProp() || event.isSeriesPrice();
		if (lh_sportsbook == null) {
			// With no book selected the column index sent is 0.
			win = 0;
			if (exported) {
				// Exported rows always send item 0, and the team-total check does not run for
				// them.
				item = false;
			} else if (scope == Line_Type.TEAM_TOTAL || display_type == Display_Type.TEAM_TOTALS || display_type == Display_Type.AWAY_TEAM_TOTALS || display_type == Display_Type.HOME_TEAM_TOTALS ||
					sportsbook_data != null && (sportsbook_data.displayType == Display_Type.TEAM_TOTALS || sportsbook_data.displayType == Display_Type.AWAY_TEAM_TOTALS || sportsbook_data.displayType == Display_Type.HOME_TEAM_TOTALS)) {
				// Team totals can come from the frame's scope, its display type or the selected
				// column's display type. Any one of them sets the team-total flag and sends item
				// 0.
				item = false;
				is_team_total = true;
			} else if (!sport_frame.isMoneyLineDisplay() && !is_prop_league) {
				// On a non-moneyline display for a non-prop league, item follows the moneyline
				// flag. A moneyline league on a spread display sends 1.
				item = is_moneyline;
			} else {
				// On a moneyline display or for a prop league the flag is inverted: a
				// non-moneyline league sends 1.
				item = !is_moneyline;
			}
		} else {
			// With a book selected, its column index is sent. Period line types on the column
			// replace the code, and any other value keeps the code chosen above.
			win = sportsbook_data.index;
			if (null != sportsbook_data.lineType) {
				 switch (sportsbook_data.lineType) {
				case FIRST_HALF:
					lineType_code = Line_Type.FIRST_HALF.ordinal();
					break;
				case FIRST_QUARTER:
					lineType_code = Line_Type.FIRST_QUARTER.ordinal();
					break;
				case SECOND_QUARTER:
					lineType_code = Line_Type.SECOND_QUARTER.ordinal();
					break;
				case THIRD_QUARTER:
					lineType_code = Line_Type.THIRD_QUARTER.ordinal();
					break;
				case FOURTH_QUARTER:
					lineType_code = Line_Type.FOURTH_QUARTER.ordinal();
					break;
				default:
					break;
				}
			}
			// Same exported and team-total rules as the no-book branch, except that the column's
			// display type is read without a null check, because sportsbook_data is non-null here.
			if (exported) {
				item = false;
			} else if (scope == Line_Type.TEAM_TOTAL || display_type == Display_Type.TEAM_TOTALS || display_type == Display_Type.AWAY_TEAM_TOTALS || display_type == Display_Type.HOME_TEAM_TOTALS ||
					sportsbook_data.displayType == Display_Type.TEAM_TOTALS || sportsbook_data.displayType == Display_Type.AWAY_TEAM_TOTALS || sportsbook_data.displayType == Display_Type.HOME_TEAM_TOTALS) {
				item = false;
				is_team_total = true;
			} else if (sportsbook_data.displayType == Display_Type.POINTSPREADS) {
				// Columns with a fixed display type decide the flag directly: POINTSPREADS sends
				// 0.
				item = false;
			} else if (sportsbook_data.displayType == Display_Type.MONEYLINES) {
				// MONEYLINES sends 1.
				item = true;
			} else if (sportsbook_data.isMoneyline()) {
				if (sport_frame.isMoneyLineDisplay()) { 
					// Moneyline columns on a moneyline display send 1 for prop or moneyline
					// leagues. For example, a plain spread league there sends 0.
					item = is_prop_league || is_moneyline;
				} else {
					// Moneyline columns on a non-moneyline display send 1 only for leagues that
					// are neither prop nor moneyline.
					item = !is_prop_league && !is_moneyline;
				}
			} else {
				if (sport_frame.isMoneyLineDisplay()) { 
					// Non-moneyline columns use the reverse of the rule just above.
					item = !is_prop_league && !is_moneyline;
				} else {
					item = is_prop_league || is_moneyline;
				}
			}
		}
		// The selection is stored as a static copy before the request is queued, next to the
		// archive index set earlier.
		LinesServer.lineHistorySportsbook = sportsbook_data == null || sportsbook_data.type == Type.STATIC ? null : new FixedScrollData(sportsbook_data);
		// The PROP request has five fields and no team-total flag. The other request has six.
		// Example: code 0, item 1, no team total, game 401, column 5 gives "<date>,0,1,0,401,5"
		// after the GET_LINE_HISTORY2 header.
		if (is_prop || prop != null && prop.getPropItems().size() > 2) {
			Main.linesServer.queueMessage("GET_LINE_HISTORY_PROP\n"+Utils.formatDate(event.getStartDate())+","+lineType_code+","+(item ? 1 : 0)+","+game_nbr+","+win+"\n", States.NORMAL);
		} else {
			Main.linesServer.queueMessage("GET_LINE_HISTORY2\n"+Utils.formatDate(event.getStartDate())+","+lineType_code+","+(item ? 1 : 0)+","+(is_team_total ? 1 : 0)+","+game_nbr+","+win+"\n", States.NORMAL);
		}
		hide();
	}

	/**
	 * The stat slots match the constructor: previews 1, matchups 2, recaps 3, boxscore link 4.
	 * Each item is enabled only when its record exists, so the lookup finds it.
	 */
	private void openMatchups(ActionEvent ev) { 
		Event_Stat links = Main.gridModel.schedule.getEventStats().get(game_number*100+2);
		BrowserLauncher.openURL(links.getUrl());
	}
	
	private void openPreviews(ActionEvent ev) {
		Event_Stat links = Main.gridModel.schedule.getEventStats().get(game_number*100+1);
		BrowserLauncher.openURL(links.getUrl());
	}
	
	private void openRecaps(ActionEvent ev) {
		Event_Stat links = Main.gridModel.schedule.getEventStats().get(game_number*100+3);
		BrowserLauncher.openURL(links.getUrl());
	}
	
	/**
	 * A team id of zero or less counts as having no stats page and shows a message instead.
	 * Otherwise the URL is built from the league fields filled by setTeams.
	 */
	private void openTeamStats(Event_Team team) {
		int id = team.getTeamId();
		if (id <= 0) {
			javax.swing.JOptionPane.showMessageDialog(sport_frame, "No stats for selected team");
		} else {
			String url = buildTeamStatsUrlFor(sport_code, league_abbr, id);
			System.out.println("Opening URL ("+url+")");
			BrowserLauncher.openURL(url);
		}
	}
	
	/**
	 * Static helper for callers that only know a league id. It reads both URL parts from the live
	 * schedule's league.
	 */
	public static String buildTeamStatsUrl(int league_id, int team_id) {
		return buildTeamStatsUrlFor(Main.gridModel.schedule.getLeagues().get(league_id).getCoversSport(), Main.gridModel.schedule.getLeagues().get(league_id).getCoversLeague(), team_id);
	}

	/**
	 * The league abbreviation is lowercased and inserted twice, and the team id ends the page file
	 * name: team 12 gives "team12.html".
	 */
	public static String buildTeamStatsUrlFor(String sport_code, String league_abbr, int team_id) {
		league_abbr = league_abbr.toLowerCase();
		return "http://members.oddsdata.example/stats/content/?domain="+sport_code+"/"+league_abbr+"-teams.aspx?page=/data/"+league_abbr+"/teams/team"+team_id+".html";
	}

	/**
	 * Same scheme as team stats, with the player id from getCoversId and a players page. An id of
	 * zero or less shows a message.
	 */
	private void openPitcherStats(Player pitcher) {
		int id = pitcher.getCoversId();
		if (id <= 0) {
			javax.swing.JOptionPane.showMessageDialog(sport_frame, "No stats for selected pitcher");
		} else {
			String league = league_abbr.toLowerCase();
			String url = "http://members.oddsdata.example/stats/content/?domain="+sport_code+"/"+league+"-players.aspx?page=/data/"+league+"/players/player"+id+".html";						
			System.out.println("Opening URL ("+url+")");
			BrowserLauncher.openURL(url);
		}
	}

	/**
	 * Each wrapper passes the field filled by setTeams or setPitchers. The item is visible only
	 * after that field was set.
	 */
	private void openVisitorStats(ActionEvent ev) {
		openTeamStats(visitor_team);
	}

	private void openHomeStats(ActionEvent ev) {
		openTeamStats(home_team);
	}

	private void openVisitorPitcherStats(ActionEvent ev) {
		openPitcherStats(visitor_pitcher);
	}

	private void openHomePitcherStats(ActionEvent ev) {
		openPitcherStats(home_pitcher);
	}

	/**
	 * Opens the data-entry frame for this column and game. The item is visible only for CUSTOM and
	 * NOTES books.
	 */
	private void addData(ActionEvent ev) {
		AddColumnDataFrame.open(sport_frame, scroll_data, game_number);
		hide();
	}
	
	/**
	 * Both clear actions hand over to the frame and then close the popup.
	 */
	private void clearGame(ActionEvent ev) {
		sport_frame.clearGame(game_number);
		hide();
	}
	
	private void clearSportsbook(ActionEvent ev) {
			sport_frame.clearSportsbook(scroll_data);
		hide();
	}
	
	/**
	 * Toggles the cell's entry in allGamePositionsOpen. A new entry gets a fresh ColorPair, which
	 * the colour actions treat as "use session defaults" when its colours are null. All frames are
	 * repainted before the cell set is saved.
	 */
	private void toggleHighlightCell(ActionEvent ev) {
		FixedScrollKey lck = new FixedScrollKey(scroll_data, game_number);
		if (SportFrame.allGamePositionsOpen.get(lck) != null) {
			SportFrame.allGamePositionsOpen.remove(lck);
		} else {
			SportFrame.allGamePositionsOpen.put(lck, new ColorPair());
		}
		SportFrame.refreshAllFrames();
		Main.settings.saveSelectedCells();
	}

	private void toggleHighlightRow(ActionEvent ev) {
		String key;
		if (Main.testMode) System.out.println("RightClickMenu.highlight_row:  team-number "+team_number+" game-number "+game_number);
		// A row whose team_number is a prop item is keyed by its prop label. Any other row is
		// keyed by game number. The key decides which entry is added or removed.
		if (Main.gridModel.schedule.getPropItems().get(team_number) == null) {
			key = FixedScrollKey.keyFor(game_number);
		} else {
			key = FixedScrollKey.labelFor(team_number, 0);
		}
		if (Main.testMode) System.out.println("RightClickMenu.highlight_row:  key ("+key+")");
		if (SportFrame.allGamePositions.get(key) != null) {
			SportFrame.allGamePositions.remove(key);
		} else {
			SportFrame.allGamePositions.put(key, new ColorPair());
		}
		SportFrame.refreshAllFrames();
		Main.settings.saveSelectedEventsNow();
	}

	/**
	 * Column highlights are keyed by the FixedScrollData object. If the map is null nothing
	 * changes, but the frames are still refreshed and the columns saved.
	 */
	private void toggleHighlightColumn(ActionEvent ev) {
		if (SportFrame.selectedColumns != null) {
			if (SportFrame.selectedColumns.get(scroll_data) != null) {
				SportFrame.selectedColumns.remove(scroll_data);
			} else {
				SportFrame.selectedColumns.put(scroll_data, new ColorPair());
			}
		}
		SportFrame.refreshAllFrames();
		Main.settings.saveSelectedColumns();
	}
	
	/**
	 * The dialog starts from the cell's stored colours. Each colour missing from the pair, or a
	 * missing pair, falls back to a session default. The last four arguments pass the session
	 * defaults and the "cell" label to the shared dialog.
	 */
	private void setCellColor(ActionEvent ev) {
		FixedScrollKey lck = new FixedScrollKey(scroll_data, game_number);
		ColorPair cp = SportFrame.allGamePositionsOpen.get(lck);
		if (color_frame == null) {
			color_frame = new SetupColorFrame();
		}
		color_frame.prepare(sport_frame, scroll_data, "Cell color", cp == null || cp.foreground == null ? Main.session.cellHighlightBackground : cp.foreground, cp == null || cp.background == null ? Main.session.cellHighlightForeground : cp.background, Main.session.cellHighlightBackground, Main.session.cellHighlightForeground, "cell");
		color_frame.setVisible(true);
	}
	
	private void setRowColor(ActionEvent ev) {
		String key;
		ColorPair cp;
		// The row colour is always looked up by the game-number key.
		key = FixedScrollKey.keyFor(game_number);
		cp = SportFrame.allGamePositions.get(key);
		if (color_frame == null) {
			color_frame = new SetupColorFrame();
		}
		color_frame.prepare(sport_frame, scroll_data, "Row color", cp == null || cp.foreground == null ? Main.session.rowHighlightBackground : cp.foreground, cp == null || cp.background == null ? Main.session.rowHighlightForeground : cp.background, Main.session.rowHighlightBackground, Main.session.rowHighlightForeground, "row");
		color_frame.setVisible(true);
	}
	
	private void setColumnColor(ActionEvent ev) {
		// Reads the column's stored pair directly from selectedColumns by scroll_data.
		ColorPair cp = SportFrame.selectedColumns.get(scroll_data);
		if (color_frame == null) {
			color_frame = new SetupColorFrame();
		}
		color_frame.prepare(sport_frame, scroll_data, "Column color", cp == null || cp.foreground == null ? Main.session.columnHighlightBackground : cp.foreground, cp == null || cp.background == null ? Main.session.columnHighlightForeground : cp.background, Main.session.columnHighlightBackground, Main.session.columnHighlightForeground, "column");
		color_frame.setVisible(true);
	}

	/**
	 * The detail actions all call requestDetails with this game and a one-letter code per item.
	 * Each item was enabled only when its detail slot existed.
	 */
	private void openDetails(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "D");
		hide();
	}

	private void openInjuries(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "I");
		hide();
	}

	private void openWeather(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "W");
		hide();
	}

	private void openLineup(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "L");
		hide();
	}

	private void openAnalysis(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "A");
		hide();
	}

	private void openUmps(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "U");
		hide();
	}

	/**
	 * The stored link may carry a "LINK:" prefix, which is cut off: "LINK:x" opens "x".
	 */
	private void openBoxscoreLink(ActionEvent ev) {
		Event_Stat stats = Main.gridModel.schedule.getEventStats().get(game_number*100+4);
		String url = stats.getUrl();
		if (url.startsWith("LINK:")) {
			url = url.substring(5);
		}
		BrowserLauncher.openURL(url);
	}
	
	private void openBoxscore(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "B");
		hide();
	}

	private void openTv(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "T");
		hide();
	}

	private void openNotices(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "N");
		hide();
	}

	private void openLineScore(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "S");
		hide();
	}

	private void openHalfTimeStats(ActionEvent ev) {
		sport_frame.requestDetails(game_number, "H");
		hide();
	}

	/**
	 * Odds Watch needs an event team for this game number. A prop item under that number only
	 * changes the message. With no Odds Watch sportsbooks configured, the user is offered the
	 * setup frame instead. The popup closes on every path.
	 */
	private void openOddsWatch(ActionEvent ev) {
		Event_Team team = Main.gridModel.schedule.getEventTeams().get(game_number);
		if (team == null) {
			Prop_Item prop_item = Main.gridModel.schedule.getPropItems().get(game_number);
			if (prop_item == null) {
				javax.swing.JOptionPane.showMessageDialog(null, "Unable to find event for game "+game_number);
			} else {
				javax.swing.JOptionPane.showMessageDialog(null, "You cannot create an Odds Watch for this event");
			}
		} else {
			if (Main.settings.oddsWatchSportsbooks.isEmpty()) {
				int confirm = javax.swing.JOptionPane.showConfirmDialog(sport_frame, "Sportsbooks need to be setup for Odds Watch.  Would you like to setup sportsbooks now?", "Odds Watch sportsbooks", javax.swing.JOptionPane.OK_CANCEL_OPTION);
				if (confirm == javax.swing.JOptionPane.OK_OPTION) {
					SportFrame.sportsbooksFrame.loadFor(SetupSportsbooksFrame.Types.ODDS_WATCH);
					SportFrame.sportsbooksFrame.setVisible(true);
				}
			} else {
				String event_date = Utils.formatDate(team.getEvent().getStartDate());
				// The watch is keyed by the event's formatted start date, the game number and the
				// frame's current line type.
				LineKey lck = new LineKey(event_date, game_number, sport_frame.line_type);
				OddsWatch.editWatch(lck);
			}
		}
		hide();
	}
	
	/**
	 * Collects the clicked book's first line of each kind for the game, its halves and its
	 * quarters, then renders them as an HTML table in a notices window. The visitor is
	 * game_number, the home side game_number+1, and the draw game_number+2.
	 */
	private void viewAllLines(ActionEvent ev) {
		try {
			String visitor = Main.gridModel.schedule.getEventTeams().get(game_number).getName();
			String home = Main.gridModel.schedule.getEventTeams().get(game_number+1).getName();
			// league_id is the sport id that setTeams stored. It picks which period rows the table
			// gets and how they are labelled.
			boolean is_soccer = league_id == 5;
			boolean is_baseball = league_id == 3;
			boolean is_hockey = league_id == 4;
			// The title repeats the league name only once when the sub-league has the same name.
			String title = "All lines for game# "+game_number+" at "+sportsbook.getName()+" - "+(opponent_league_name.equals(league_name) ? league_name: league_name+" - "+opponent_league_name);
			Event_Team_Line g_awayLine, g_homeLine, g_awayML, g_homeML, g_DrawML;
			Event_Line g_OU;
			Event_Team_Line h_awayLine, h_homeLine, h_awayML, h_homeML, h_DrawML;
			Event_Line h_OU;
			Event_Team_Line b2_awayLine, b2_homeLine, b2_awayML, b2_homeML, b2_DrawML;
			Event_Line b2_OU;
			Event_Team_Line q1_awayLine, q1_homeLine, q1_awayML, q1_homeML, q1_DrawML;
			Event_Line q1_OU;
			Event_Team_Line q2_awayLine, q2_homeLine, q2_awayML, q2_homeML, q2_DrawML;
			Event_Line q2_OU;
			Event_Team_Line q3_awayLine, q3_homeLine, q3_awayML, q3_homeML, q3_DrawML;
			Event_Line q3_OU;
			Event_Team_Line q4_awayLine, q4_homeLine, q4_awayML, q4_homeML, q4_DrawML;
			Event_Line q4_OU;
			Event_Team_Line awayTT, homeTT;	
			Event_Team_Line a_awayLine, a_homeLine;
			// The four boolean arguments select the kind of line. In these calls the first is set
			// for the *_OU totals, the second for the *ML entries and the third for team totals.
			// Draw entries are fetched only for soccer and otherwise left null.
			g_awayLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.GAME, false, false, false, false);
			g_homeLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.GAME, false, false, false, false);
			g_awayML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.GAME, false, true, false, false);
			g_homeML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.GAME, false, true, false, false);
			g_DrawML = is_soccer ? (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+2, Line_Type.GAME, false, true, false, false) : null;
			g_OU = (Event_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.GAME, true, false, false, false);
			h_awayLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.FIRST_HALF, false, false, false, false);
			h_homeLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.FIRST_HALF, false, false, false, false);
			h_awayML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.FIRST_HALF, false, true, false, false);
			h_homeML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.FIRST_HALF, false, true, false, false);
			h_DrawML = is_soccer ? (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+2, Line_Type.FIRST_HALF, false, true, false, false) : null;
			h_OU = (Event_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.FIRST_HALF, true, false, false, false);
			b2_awayLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.SECOND_HALF, false, false, false, false);
			b2_homeLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.SECOND_HALF, false, false, false, false);
			b2_awayML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.SECOND_HALF, false, true, false, false);
			b2_homeML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.SECOND_HALF, false, true, false, false);
			b2_DrawML = is_soccer ? (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+2, Line_Type.SECOND_HALF, false, true, false, false) : null;
			b2_OU = (Event_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.SECOND_HALF, true, false, false, false);
			q1_awayLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.FIRST_QUARTER, false, false, false, false);
			q1_homeLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.FIRST_QUARTER, false, false, false, false);
			q1_awayML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.FIRST_QUARTER, false, true, false, false);
			q1_homeML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.FIRST_QUARTER, false, true, false, false);
			q1_DrawML = is_soccer ? (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+2, Line_Type.FIRST_QUARTER, false, true, false, false) : null;
			q1_OU = (Event_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.FIRST_QUARTER, true, false, false, false);
			q2_awayLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.SECOND_QUARTER, false, false, false, false);
			q2_homeLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.SECOND_QUARTER, false, false, false, false);
			q2_awayML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.SECOND_QUARTER, false, true, false, false);
			q2_homeML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.SECOND_QUARTER, false, true, false, false);
			q2_DrawML = is_soccer ? (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+2, Line_Type.SECOND_QUARTER, false, true, false, false) : null;
			q2_OU = (Event_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.SECOND_QUARTER, true, false, false, false);
			q3_awayLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.THIRD_QUARTER, false, false, false, false);
			q3_homeLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.THIRD_QUARTER, false, false, false, false);
			q3_awayML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.THIRD_QUARTER, false, true, false, false);
			q3_homeML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.THIRD_QUARTER, false, true, false, false);
			q3_DrawML = is_soccer ? (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+2, Line_Type.THIRD_QUARTER, false, true, false, false) : null;
			q3_OU = (Event_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.THIRD_QUARTER, true, false, false, false);
			q4_awayLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.FOURTH_QUARTER, false, false, false, false);
			q4_homeLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.FOURTH_QUARTER, false, false, false, false);
			q4_awayML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.FOURTH_QUARTER, false, true, false, false);
			q4_homeML = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.FOURTH_QUARTER, false, true, false, false);
			q4_DrawML = is_soccer ? (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+2, Line_Type.FOURTH_QUARTER, false, true, false, false) : null;
			q4_OU = (Event_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.FOURTH_QUARTER, true, false, false, false);
			awayTT = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.GAME, false, false, true, false);
			homeTT = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.GAME, false, false, true, false);
			a_awayLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number, Line_Type.ALT_RL, false, false, false, false);
			a_homeLine = (Event_Team_Line)Main.gridModel.schedule.getLines().getFirstLine(Main.gridModel.schedule.getSportsbooks().get(scroll_data.index).getId(), game_number+1, Line_Type.ALT_RL, false, false, false, false);
			// Missing lines print as "&nbsp;", so every row keeps its full column count: 10, or 11
			// with the soccer draw column.
			StringBuilder lines = new StringBuilder();
			lines.append("<html>\n<head>\n<title>").append(title).append("</title>\n<link rel='stylesheet' type='text/css' href='http://server1.oddsdata.example/styles/SO/java.css' />\n</head>\n<body>\n").append("<table border='0' width='800' cellspacing='1' cellpadding='3' bgcolor='#000000'>\n");
			// The title and footer cells span the same 10 or 11 columns as the data rows.
			lines.append("<tr>\n").append("<td class='Ltitle' colspan='").append(is_soccer ? 11 : 10).append("'>").append("</td>\n").append("</tr>");
			lines.append("<tr>\n").append("<td class='Chead1'>&nbsp;</td>\n").append("<td class='Chead1' colspan='3'>").append(visitor).append("</td>\n").append("<td class='Chead1' colspan='3'>").append(home).append("</td>\n").append(is_soccer ? "<td class='Chead1'>Draw</td>\n" : "").
							append("<td class='Chead1' colspan='3'>Total</td>\n").append("</tr>");
			lines.append("<tr>\n").append("<td class='Chead2'>&nbsp;</td>\n").append("<td class='Chead2'>ML</td>\n").append("<td class='Chead2'>Spread</td>\n").append("<td class='Chead2'>Price</td>\n").
							append("<td class='Chead2'>ML</td>\n").append("<td class='Chead2'>Spread</td>\n").append("<td class='Chead2'>Price</td>\n").append(is_soccer ? "<td class='Chead2'>ML</td>\n" : "").
							append("<td class='Chead2'>Total</td>\n").append("<td class='Chead2'>Over</td>\n").append("<td class='Chead2'>Under</td>\n").append("</tr>");
			// Point and money values go through withPlusSign. Totals print their raw points and
			// the over and under prices.
			lines.append("<tr>").append("<td class='Ldata'>Game</td>").
							append("<td class='Cdata'>").append(g_awayML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+g_awayML.getMoney())).append("</td>").
							append("<td class='Cdata'>").append(g_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+g_awayLine.getPoints())).append("</td>").
							append("<td class='Cdata'>").append(g_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+g_awayLine.getMoney())).append("</td>").
							append("<td class='Cdata'>").append(g_homeML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+g_homeML.getMoney())).append("</td>").
							append("<td class='Cdata'>").append(g_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+g_homeLine.getPoints())).append("</td>").
							append("<td class='Cdata'>").append(g_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+g_homeLine.getMoney())).append("</td>").
							append(is_soccer ? "<td class='Cdata'>"+(g_DrawML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+g_DrawML.getMoney()))+"</td>" : "").
							append("<td class='Cdata'>").append(g_OU == null ? "&nbsp;" : (Float)g_OU.getPoints()).append("</td>").
							append("<td class='Cdata'>").append(g_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+g_OU.getOverMoney())).append("</td>").
							append("<td class='Cdata'>").append(g_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+g_OU.getUnderMoney())).append("</td>").
							append("</tr>\n");
			// Hockey and soccer skip the half rows here. Soccer adds them later, after its
			// alternate lines. Baseball labels them as innings.
			if (!is_hockey && !is_soccer) {
				lines.append("<tr>").append("<td class='Ldata'>").append(is_baseball ? "1st 5 Innings" : "1st Half").append("</td>").
						append("<td class='Cdata'>").append(h_awayML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_awayML.getMoney())).append("</td>"). 
						append("<td class='Cdata'>").append(h_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_awayLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(h_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_awayLine.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(h_homeML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_homeML.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(h_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_homeLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(h_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_homeLine.getMoney())).append("</td>").
						append(is_soccer ? "<td class='Cdata'>"+(h_DrawML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_DrawML.getMoney()))+"</td>" : "").
						append("<td class='Cdata'>").append(h_OU == null ? "&nbsp;" : (Float)h_OU.getPoints()).append("</td>").
						append("<td class='Cdata'>").append(h_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_OU.getOverMoney())).append("</td>").
						append("<td class='Cdata'>").append(h_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_OU.getUnderMoney())).append("</td>").
						append("</tr>\n");
			}
			if (!is_hockey && !is_soccer) {
				lines.append("<tr>").append("<td class='Ldata'>").append(is_baseball ? "Last 4 Innings" : "2nd Half").append("</td>").
						append("<td class='Cdata'>").append(b2_awayML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_awayML.getMoney())).append("</td>"). 
						append("<td class='Cdata'>").append(b2_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_awayLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(b2_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_awayLine.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(b2_homeML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_homeML.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(b2_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_homeLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(b2_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_homeLine.getMoney())).append("</td>").
						append(is_soccer ? "<td class='Cdata'>"+(b2_DrawML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_DrawML.getMoney()))+"</td>" : "").
						append("<td class='Cdata'>").append(b2_OU == null ? "&nbsp;" : (Float)b2_OU.getPoints()).append("</td>").
						append("<td class='Cdata'>").append(b2_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_OU.getOverMoney())).append("</td>").
						append("<td class='Cdata'>").append(b2_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_OU.getUnderMoney())).append("</td>").
						append("</tr>\n");
			}
			// Baseball skips the quarter rows. Hockey labels them as periods and shows three, and
			// soccer labels them as alternate lines.
			if (!is_baseball) {
				lines.append("<tr>").append("<td class='Ldata'>").append(is_hockey ? "1st Period" : (is_soccer ? "Alt line 1" : "1st Quarter")).append("</td>").
						append("<td class='Cdata'>").append(q1_awayML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q1_awayML.getMoney())).append("</td>"). 
						append("<td class='Cdata'>").append(q1_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q1_awayLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(q1_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q1_awayLine.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(q1_homeML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q1_homeML.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(q1_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q1_homeLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(q1_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q1_homeLine.getMoney())).append("</td>").
						append(is_soccer ? "<td class='Cdata'>"+(q1_DrawML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q1_DrawML.getMoney()))+"</td>" : "").
						append("<td class='Cdata'>").append(q1_OU == null ? "&nbsp;" : (Float)q1_OU.getPoints()).append("</td>").
						append("<td class='Cdata'>").append(q1_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q1_OU.getOverMoney())).append("</td>").
						append("<td class='Cdata'>").append(q1_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q1_OU.getUnderMoney())).append("</td>").
						append("</tr>\n");
			}
			if (!is_baseball) {
				lines.append("<tr>").append("<td class='Ldata'>").append(is_hockey ? "2nd Period" : (is_soccer ? "Alt line 2" : "2nd Quarter")).append("</td>").
						append("<td class='Cdata'>").append(q2_awayML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q2_awayML.getMoney())).append("</td>"). 
						append("<td class='Cdata'>").append(q2_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q2_awayLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(q2_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q2_awayLine.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(q2_homeML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q2_homeML.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(q2_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q2_homeLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(q2_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q2_homeLine.getMoney())).append("</td>").
						append(is_soccer ? "<td class='Cdata'>"+(q2_DrawML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q2_DrawML.getMoney()))+"</td>" : "").
						append("<td class='Cdata'>").append(q2_OU == null ? "&nbsp;" : (Float)q2_OU.getPoints()).append("</td>").
						append("<td class='Cdata'>").append(q2_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q2_OU.getOverMoney())).append("</td>").
						append("<td class='Cdata'>").append(q2_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q2_OU.getUnderMoney())).append("</td>").
						append("</tr>\n");
			}
			if (!is_baseball) {
				lines.append("<tr>").append("<td class='Ldata'>").append(is_hockey ? "3rd Period" : (is_soccer ? "Alt line 3" : "3rd Quarter")).append("</td>").
						append("<td class='Cdata'>").append(q3_awayML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q3_awayML.getMoney())).append("</td>"). 
						append("<td class='Cdata'>").append(q3_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q3_awayLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(q3_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q3_awayLine.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(q3_homeML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q3_homeML.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(q3_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q3_homeLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(q3_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q3_homeLine.getMoney())).append("</td>").
						append(is_soccer ? "<td class='Cdata'>"+(q3_DrawML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q3_DrawML.getMoney()))+"</td>" : "").
						append("<td class='Cdata'>").append(q3_OU == null ? "&nbsp;" : (Float)q3_OU.getPoints()).append("</td>").
						append("<td class='Cdata'>").append(q3_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q3_OU.getOverMoney())).append("</td>").
						append("<td class='Cdata'>").append(q3_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q3_OU.getUnderMoney())).append("</td>").
						append("</tr>\n");
			}
			// The fourth-quarter row is left out for baseball and hockey.
			if (!is_baseball && !is_hockey) {
				lines.append("<tr>").append("<td class='Ldata'>").append(is_soccer ? "Alt line 4" : "4th Quarter").append("</td>").
						append("<td class='Cdata'>").append(q4_awayML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q4_awayML.getMoney())).append("</td>"). 
						append("<td class='Cdata'>").append(q4_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q4_awayLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(q4_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q4_awayLine.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(q4_homeML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q4_homeML.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(q4_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q4_homeLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(q4_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q4_homeLine.getMoney())).append("</td>").
						append(is_soccer ? "<td class='Cdata'>"+(q4_DrawML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q4_DrawML.getMoney()))+"</td>" : "").
						append("<td class='Cdata'>").append(q4_OU == null ? "&nbsp;" : (Float)q4_OU.getPoints()).append("</td>").
						append("<td class='Cdata'>").append(q4_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q4_OU.getOverMoney())).append("</td>").
						append("<td class='Cdata'>").append(q4_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+q4_OU.getUnderMoney())).append("</td>").
						append("</tr>\n");
			}
			if (is_soccer) {
				// Soccer's half rows come last. is_soccer is always true here, so the baseball
				// labels never appear and the draw cell is always added.
				lines.append("<tr>").append("<td class='Ldata'>").append(is_baseball ? "1st 5 Innings" : "1st Half").append("</td>").
						append("<td class='Cdata'>").append(h_awayML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_awayML.getMoney())).append("</td>"). 
						append("<td class='Cdata'>").append(h_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_awayLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(h_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_awayLine.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(h_homeML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_homeML.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(h_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_homeLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(h_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_homeLine.getMoney())).append("</td>").
						append(is_soccer ? "<td class='Cdata'>"+(h_DrawML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_DrawML.getMoney()))+"</td>" : "").
						append("<td class='Cdata'>").append(h_OU == null ? "&nbsp;" : (Float)h_OU.getPoints()).append("</td>").
						append("<td class='Cdata'>").append(h_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_OU.getOverMoney())).append("</td>").
						append("<td class='Cdata'>").append(h_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+h_OU.getUnderMoney())).append("</td>").
						append("</tr>\n");
				lines.append("<tr>").append("<td class='Ldata'>").append(is_baseball ? "Last 4 Innings" : "2nd Half").append("</td>").
						append("<td class='Cdata'>").append(b2_awayML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_awayML.getMoney())).append("</td>"). 
						append("<td class='Cdata'>").append(b2_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_awayLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(b2_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_awayLine.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(b2_homeML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_homeML.getMoney())).append("</td>").
						append("<td class='Cdata'>").append(b2_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_homeLine.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(b2_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_homeLine.getMoney())).append("</td>").
						append(is_soccer ? "<td class='Cdata'>"+(b2_DrawML == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_DrawML.getMoney()))+"</td>" : "").
						append("<td class='Cdata'>").append(b2_OU == null ? "&nbsp;" : (Float)b2_OU.getPoints()).append("</td>").
						append("<td class='Cdata'>").append(b2_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_OU.getOverMoney())).append("</td>").
						append("<td class='Cdata'>").append(b2_OU == null ? "&nbsp;" : DisplayLines.withPlusSign(""+b2_OU.getUnderMoney())).append("</td>").
						append("</tr>\n");
			}
			// Team totals put the over price from getMoney and the under price from getUnderMoney
			// into one cell, for example "o-110/u-110".
			lines.append("<tr>").append("<td class='Ldata'>Team Total</td>").append("<td class='Cdata'>&nbsp;</td>"). 
						append("<td class='Cdata'>").append(awayTT == null ? "&nbsp;" : DisplayLines.withPlusSign(""+awayTT.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(awayTT == null ? "&nbsp;" : "o"+DisplayLines.withPlusSign(""+awayTT.getMoney())+"/u"+DisplayLines.withPlusSign(awayTT.getUnderMoney()+"")).append("</td>").
						append("<td class='Cdata'>&nbsp;</td>").append("<td class='Cdata'>").append(homeTT == null ? "&nbsp;" : DisplayLines.withPlusSign(""+homeTT.getPoints())).append("</td>").
						append("<td class='Cdata'>").append(homeTT == null ? "&nbsp;" : "o"+DisplayLines.withPlusSign(""+homeTT.getMoney())+"/u"+DisplayLines.withPlusSign(""+homeTT.getUnderMoney())).append("</td>").
						append(is_soccer ? "<td class='Cdata'>&nbsp;</td>" : "").
						append("<td class='Cdata'>&nbsp;</td>").append("<td class='Cdata'>&nbsp;</td>").append("<td class='Cdata'>&nbsp;</td>").
						append("</tr>\n");
			// The alternate run line row appears only for baseball.
			if (is_baseball) {
				lines.append("<tr>").append("<td class='Ldata'>Alt RL</td>").append("<td class='Cdata'>&nbsp;</td>"). 
							append("<td class='Cdata'>").append(a_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+a_awayLine.getPoints())).append("</td>").
							append("<td class='Cdata'>").append(a_awayLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+a_awayLine.getMoney())).append("</td>").
							append("<td class='Cdata'>&nbsp;</td>").append("<td class='Cdata'>").append(a_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+a_homeLine.getPoints())).append("</td>").
							append("<td class='Cdata'>").append(a_homeLine == null ? "&nbsp;" : DisplayLines.withPlusSign(""+a_homeLine.getMoney())).append("</td>").
							append(is_soccer ? "<td class='Cdata'>&nbsp;</td>" : "").
							append("<td class='Cdata'>&nbsp;</td>").append("<td class='Cdata'>&nbsp;</td>").append("<td class='Cdata'>&nbsp;</td>").
							append("</tr>\n");
			}
			// The footer stamps the current time in 12-hour format.
			lines.append("<tr>").append("<td class='Lhead2' colspan='").append(is_soccer ? 11 : 10).append("'>Created ").append(Utils.formatDateTime12(new Date())).append("</td>\n").append("</tr>\n").
				append("</table>\n").append("</body>\n").append("</html>\n");
			// prices ending in .8 / .3 are shown as .75 / .25
			NoticesCallback notice = new NoticesFrame(title, "text/html", lines.toString().replaceAll("\\.8", ".75").replaceAll("\\.3", ".25"));
			// Baseball and hockey tables get a shorter window.
			notice.setDimensions(850, is_baseball || is_hockey ? 270 : 340);
			notice.setEnabledState(true);
		} catch (Exception e) {
			System.out.println("RightClickMenu.view_all_lines:  "+e);
			if (Main.testMode) {
				e.printStackTrace();
			}
		}
	}
	
	private void toggleGameInMyView(RowData myview, int game_number) {
		// Props fall back to the event of the prop with this number. The key "<formatted
		// date>-<game>" must match exactly what addGameToMyView writes.
		Event event = Main.gridModel.schedule.getEvents().get(game_number);
		if (event == null) {
			event = Main.gridModel.schedule.getProps().get(game_number).getEvent();
		}
		String event_date = "" + Utils.formatDate(event.getStartDate()) + "-" + game_number;
		// myview.text is a comma-separated list of "<date>-<game>" keys. The four cases remove
		// the key when it is the only entry, the first, the last or in the middle. Example:
		// "a,<key>,b" becomes "a,b". If the key is absent, nothing changes. Despite the name, this
		// method only ever removes a key.
		if (myview.text.equals(event_date)) {
			myview.text = "";
		} else if (myview.text.startsWith(event_date + ",")) {
			myview.text = myview.text.replaceFirst(event_date + ",", "");
		} else if (myview.text.endsWith("," + event_date)) {
			myview.text = myview.text.substring(0, myview.text.length() - event_date.length() - 1);
		} else {
			myview.text = myview.text.replaceFirst("," + event_date + ",", ",");
		}
	}

	/**
	 * Header keys are joined with "~" in myview.code. contains checks for a substring, so a key
	 * that already occurs inside a longer one is not appended again.
	 */
	private void addHeaderToMyView(RowData myview, String header_key) {
		if (myview.code == null || myview.code.isEmpty()) {
			myview.code = header_key;
		} else {
			if (myview.code.contains(header_key)) return;
			myview.code += "~" + header_key;
		}
	}
	
	private void removeGameFromMyView(ActionEvent ev) {
		// MyView tabs follow each other from start_of_myviews, so panel 7 with start 5 maps to
		// userViews index 2. This index must stay in step with the tab order.
		int indx = sport_frame.current_panel - sport_frame.start_of_myviews;
		RowData myview = (RowData) Main.settings.userViews.get(indx);
		// The view is written back with the current global flags unchanged, then the grid and
		// every frame are redrawn.
		toggleGameInMyView(myview, game_number);
		Main.settings.setUserView(indx, myview, Main.settings.userViewInGame, Main.settings.userViewSeriesPrice, Main.settings.userViewAddedGame, Main.settings.userViewExtraGame, Main.settings.userViewFCS);
		Main.refreshGrid(0);
		SportFrame.refreshAllFrames();
	}

	/**
	 * Passes header_key to addHeaderToMyView, which appends it to the view's code list, and saves
	 * the view the same way as a game removal.
	 */
	private void removeHeaderFromMyView(ActionEvent ev) {
		int indx = sport_frame.current_panel - sport_frame.start_of_myviews;
		RowData myview = (RowData) Main.settings.userViews.get(indx);
		addHeaderToMyView(myview, header_key);
		Main.settings.setUserView(indx, myview, Main.settings.userViewInGame, Main.settings.userViewSeriesPrice, Main.settings.userViewAddedGame, Main.settings.userViewExtraGame, Main.settings.userViewFCS);
		Main.refreshGrid(0);
		SportFrame.refreshAllFrames();
	}

	/**
	 * After confirmation the whole game list is emptied. Header keys in code are left untouched.
	 */
	private void removeAllGamesFromMyView(ActionEvent ev) {
		int opt = javax.swing.JOptionPane.showConfirmDialog(Main.sportFrame, "Are you sure you want to remove ALL games from this MyView?", "Remove games", javax.swing.JOptionPane.YES_NO_OPTION);
		if (opt == javax.swing.JOptionPane.YES_OPTION) {
			int indx = sport_frame.current_panel - sport_frame.start_of_myviews;
			RowData myview = (RowData) Main.settings.userViews.get(indx);
			myview.text = "";
			Main.settings.setUserView(indx, myview, Main.settings.userViewInGame, Main.settings.userViewSeriesPrice, Main.settings.userViewAddedGame, Main.settings.userViewExtraGame, Main.settings.userViewFCS);
			Main.refreshGrid(0);
			SportFrame.refreshAllFrames();
		}
	}

	private void removeAllStartedFromMyView(ActionEvent ev) {
		int opt = javax.swing.JOptionPane.showConfirmDialog(Main.sportFrame, "Are you sure you want to remove ALL started from this MyView?", "Remove games", javax.swing.JOptionPane.YES_NO_OPTION);
		if (opt == javax.swing.JOptionPane.YES_OPTION) {
			int indx = sport_frame.current_panel - sport_frame.start_of_myviews;
			RowData myview = (RowData) Main.settings.userViews.get(indx);
			// split returns a new array, so removing games from myview.text inside the loop does
			// not change the keys being walked.
			String[] myview_keys = myview.text.split(",");
			int game_number;
			Integer key, row_index;
			for (String event_key : myview_keys) {
				// the game number follows the date part of the key
				if (event_key.length() > 11) {
					// Keys of 11 characters or fewer are skipped, and parseIntSafe turns the rest
					// into the game number.
					game_number = Utils.parseIntSafe(event_key.substring(11));
					key = game_number;
					row_index = (Integer) Main.gridModel.store.getEventRows().get(key);
					// Only games placed in this frame are considered. Their grid row is then read
					// from the model's store.
					if (sport_frame.game_number_position.get(game_number) != null) {
						GridRow row = (GridRow) Main.gridModel.store.getRows().get(row_index);
						// Marked or sorted rows are removed here. The final-games action below
						// uses the sorted test alone.
						if (row.isMarked() || row.isSorted()) {
							toggleGameInMyView(myview, game_number);
						}
					}
				}
			}
			Main.settings.setUserView(indx, myview, Main.settings.userViewInGame, Main.settings.userViewSeriesPrice, Main.settings.userViewAddedGame, Main.settings.userViewExtraGame, Main.settings.userViewFCS);
			Main.refreshGrid(0);
			SportFrame.refreshAllFrames();
		}
	}
	
	private void removeAllFinalFromMyView(ActionEvent ev) {
		int opt = javax.swing.JOptionPane.showConfirmDialog(Main.sportFrame, "Are you sure you want to remove ALL final games from this MyView?", "Remove games", javax.swing.JOptionPane.YES_NO_OPTION);
		if (opt == javax.swing.JOptionPane.YES_OPTION) {
			int indx = sport_frame.current_panel - sport_frame.start_of_myviews;
			RowData myview = (RowData) Main.settings.userViews.get(indx);
			String[] myview_keys = myview.text.split(",");
			int game_number;
			Integer row_index, key;
			for (String event_key : myview_keys) {
				if (event_key.length() > 11) {
					game_number = Utils.parseIntSafe(event_key.substring(11));
					key = game_number;
					row_index = (Integer) Main.gridModel.store.getEventRows().get(key);
					if (sport_frame.game_number_position.get(game_number) != null) {
						GridRow row = (GridRow) Main.gridModel.store.getRows().get(row_index);
						// Only sorted rows count as final here.
						if (row.isSorted()) {
							toggleGameInMyView(myview, game_number);
						}
					}
				}
			}
			Main.settings.setUserView(indx, myview, Main.settings.userViewInGame, Main.settings.userViewSeriesPrice, Main.settings.userViewAddedGame, Main.settings.userViewExtraGame, Main.settings.userViewFCS);
			Main.refreshGrid(0);
			SportFrame.refreshAllFrames();
		}
	}
	
	private void removeHighlightedFromMyView(ActionEvent ev) {
		int opt = javax.swing.JOptionPane.showConfirmDialog(Main.sportFrame, "Are you sure you want to remove ALL highlighted games from this MyView?", "Remove games", javax.swing.JOptionPane.YES_NO_OPTION);
		if (opt == javax.swing.JOptionPane.YES_OPTION) {
			int indx = sport_frame.current_panel - sport_frame.start_of_myviews;
			RowData myview = (RowData) Main.settings.userViews.get(indx);
			String key;
			int game_key;
			Integer grid_row_index;
			GridRow row;
			// The game numbers are collected and de-duplicated in a TreeSet. Their highlights are
			// cleared in a second loop, so the key set is not changed while it is being walked.
			TreeSet<Integer> highlight_keys = new TreeSet<>();
			for (String row_key : SportFrame.allGamePositions.keySet()) {
				// row keys carry the game number after a fixed 10-character prefix
				game_key = Utils.parseIntSafe(row_key.substring(10));
				// Only highlights for games placed in this frame are removed from the view.
				if (sport_frame.game_number_position.get(game_key) != null) {
					highlight_keys.add(game_key);
					grid_row_index = (Integer) Main.gridModel.store.getEventRows().get(game_key);
					row = (GridRow) Main.gridModel.store.getRows().get(grid_row_index);
					toggleGameInMyView(myview, game_key);
				}
			}
			for (Integer highlight_key : highlight_keys) {
				key = FixedScrollKey.keyFor(highlight_key);
				SportFrame.allGamePositions.remove(key);
			}
			// Selected events are saved only when at least one highlight was cleared.
			if (highlight_keys.size() > 0) Main.settings.saveSelectedEvents(false);
			Main.settings.setUserView(indx, myview, Main.settings.userViewInGame, Main.settings.userViewSeriesPrice, Main.settings.userViewAddedGame, Main.settings.userViewExtraGame, Main.settings.userViewFCS);
			Main.refreshGrid(0);
			SportFrame.refreshAllFrames();
		}
	}
	
	/**
	 * The view index comes from the item's action command. The four checks mirror the four
	 * positions that toggleGameInMyView handles. Only a key found in none of them is appended,
	 * with a comma if the list is not empty: "" becomes "<key>" and "a" becomes "a,<key>". A
	 * duplicate shows a message instead.
	 */
	private void addGameToMyView(ActionEvent ev) {
		int indx = Utils.parseIntSafe(ev.getActionCommand());
		RowData myview = (RowData) Main.settings.userViews.get(indx);
		Event event = Main.gridModel.schedule.getEvents().get(game_number);
		if (event == null) {
			event = Main.gridModel.schedule.getProps().get(game_number).getEvent();
		}
		String event_date = ""+Utils.formatDate(event.getStartDate())+"-"+game_number;
		if (!myview.text.equals(event_date)) {
			if (!myview.text.startsWith(event_date+",")) {
				if (!myview.text.endsWith(","+event_date)) {
					if (!myview.text.contains(","+event_date+",")) {
						myview.text = myview.text.concat(myview.text.length() > 0 ? "," : "").concat(event_date);
						Main.settings.setUserView(indx, myview, Main.settings.userViewInGame, Main.settings.userViewSeriesPrice, Main.settings.userViewAddedGame, Main.settings.userViewExtraGame, Main.settings.userViewFCS);
						Main.refreshGrid(0);
						SportFrame.refreshAllFrames();
						return;
					}
				}
			}
		}
		javax.swing.JOptionPane.showMessageDialog(sport_frame, "Game "+game_number+" already exists in MyView "+myview.name);
	}
	
	/**
	 * Adds every highlighted game placed in this frame, with the same duplicate checks as a single
	 * add. Highlights are cleared even for games already in the view, but the view is saved and
	 * redrawn only when some key was appended.
	 */
	private void addHighlightedToMyView(ActionEvent ev) {
		int indx = Utils.parseIntSafe(ev.getActionCommand());
		RowData myview = (RowData) Main.settings.userViews.get(indx);
		Event event;
		String event_date;
		String key;
		int game_number;
		TreeSet<Integer> highlight_keys = new TreeSet<>();
		boolean changed = false;
		for (String row_key : SportFrame.allGamePositions.keySet()) {
			key = row_key.substring(10);
			game_number = Utils.parseIntSafe(key);
			if (sport_frame.game_number_position.get(game_number) != null) {
				highlight_keys.add(game_number);
				event = Main.gridModel.schedule.getEvents().get(game_number);
				if (event == null) {
					event = Main.gridModel.schedule.getProps().get(game_number).getEvent();
				}
				event_date = ""+Utils.formatDate(event.getStartDate())+"-"+game_number;
				if (!myview.text.equals(event_date)) {
					if (!myview.text.startsWith(event_date+",")) {
						if (!myview.text.endsWith(","+event_date)) {
							if (!myview.text.contains(","+event_date+",")) {
								myview.text = myview.text.concat(myview.text.length() > 0 ? "," : "").concat(event_date);
								changed = true;
							}
						}
					}
				}
			}
		}
		for (Integer highlight_key : highlight_keys) {
			key = FixedScrollKey.keyFor(highlight_key);
			SportFrame.allGamePositions.remove(key);
		}
		if (highlight_keys.size() > 0) Main.settings.saveSelectedEvents(false);
		if (changed) {
			Main.settings.setUserView(indx, myview, Main.settings.userViewInGame, Main.settings.userViewSeriesPrice, Main.settings.userViewAddedGame, Main.settings.userViewExtraGame, Main.settings.userViewFCS);
			Main.refreshGrid(0);
			SportFrame.refreshAllFrames();
		}
	}
	
	/**
	 * The new view's index is the current view count, so the setup frame creates the next view. It
	 * is pre-filled from this frame and given this game.
	 */
	public void newMyView(ActionEvent ev) {
		int size = Main.settings.userViews.size();
		SetupMyViewFrame smv = new SetupMyViewFrame(size);

		smv.populateFrom(sport_frame);
		smv.addToView(game_number);
		smv.setVisible(true);
	}
	
	/**
	 * Same as newMyView, but adds every highlighted game placed in this frame. Those highlights
	 * are cleared and saved before the setup frame appears.
	 */
	public void addHighlightedToNewMyView(ActionEvent ev) {
		int size = Main.settings.userViews.size();
		SetupMyViewFrame smv = new SetupMyViewFrame(size);
		smv.populateFrom(sport_frame);
		String key;
		int game_number;
		TreeSet<Integer> highlight_keys = new TreeSet<>();
		for (String row_key : SportFrame.allGamePositions.keySet()) {
			key = row_key.substring(10);
			game_number = Utils.parseIntSafe(key);
			if (sport_frame.game_number_position.get(game_number) != null) {
				highlight_keys.add(game_number);
				smv.addToView(game_number);
			}
		}
		for (Integer highlight_key : highlight_keys) {
			key = FixedScrollKey.keyFor(highlight_key);
			SportFrame.allGamePositions.remove(key);
		}
		if (highlight_keys.size() > 0) Main.settings.saveSelectedEvents(false);
		smv.setVisible(true);
	}
	
	/**
	 * The item exists only when this book's URL was non-empty at build time.
	 */
	private void openSportsbookSite(ActionEvent ev) {
		Sportsbook book = Main.gridModel.schedule.getSportsbooks().get(scroll_data.index);
		BrowserLauncher.openURL(book.getUrl());
	}
	
	/**
	 * Clearing info_popup drops the frame's reference to this menu, so the next right-click starts
	 * from a new instance.
	 */
	public void hide() {
		popupMenu.setVisible(false);
		sport_frame.info_popup = null;
	}

}

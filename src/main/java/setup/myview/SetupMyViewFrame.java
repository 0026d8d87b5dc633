/*
 * Edits one entry of Main.settings.userViews, whose text is a comma-separated list of
 * "<date>-<number>" keys naming schedule events and props. The constructor picks the entry and its
 * name, and populateFrom must then run to set the filters, load the stored keys into the MyView
 * list and remember the calling SportFrame. Pressing a league or sport rebuilds the date combo,
 * and each date or filter change rebuilds the available list from the schedule's groups. The two
 * list models trade items through add, remove and move actions. saveView turns the MyView list
 * back into keys, checks the title, stores the entry and rebuilds the tabs of every SportFrame.
 */
package setup.myview;

import com.valrofen.data.Event;
import com.valrofen.data.Event_or_Prop;
import com.valrofen.data.Group;
import com.valrofen.data.League;
import com.valrofen.data.Prop;
import com.valrofen.data.Sport;

import drawtab.SportFrame;

import java.awt.EventQueue;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;

import galladex.LeagueListCellRenderer;
import zentavan.Main;
import zentavan.RowData;
import zentavan.UiFonts;
import setup.EventCellRenderer;

/**
 * Frame used to set up the events shown on one MyView tab.
 * <p>
 * The user selects a league or a sport on the left and a date below it. The
 * check boxes filter which kinds of events (in-game, series price, added game,
 * extra game, FCS) are offered in the available events list. Events are moved
 * between the available list and the MyView list, can be reordered in the
 * MyView list, and the view gets a title before it is saved with OK.
 */
public class SetupMyViewFrame extends javax.swing.JFrame {
	GregorianCalendar date_selected;
	/**
	 * Model of available_List. refreshAvailableList swaps in a new instance on every call, so code
	 * that edits the available list goes through this field or through available_List.getModel(),
	 * never through an older reference.
	 */
	DefaultListModel available_list_model;
	/**
	 * Holds the chosen Event and Prop objects in display order. saveView writes this order out,
	 * and refreshAvailableList leaves out anything already held here.
	 */
	DefaultListModel view_list_model;
	/**
	 * Position of the edited entry in Main.settings.userViews. A value equal to the list size
	 * means a new view, which saveView adds as a new tab in every SportFrame.
	 */
	int index;
	/**
	 * Title of the view when the frame opened, or after the last save. saveView uses it to skip
	 * the uniqueness check when the title is unchanged, and to re-key userViewsByName on a rename.
	 */
	String current_name;
	/**
	 * Set only by populateFrom. saveView selects the edited MyView tab in this frame at the end,
	 * so populateFrom has to run before OK is pressed.
	 */
	SportFrame selected_sport_frame;
	private javax.swing.JButton add_Button;
	private javax.swing.JButton add_all_Button;
	private javax.swing.JCheckBox add_headers_CheckBox;
	private javax.swing.JCheckBox added_game_CheckBox;
	private javax.swing.JList available_List;
	private javax.swing.JButton cancel_Button;
	/**
	 * The first item is always "All dates" and the rest come from Utils.formatDateShort.
	 * refreshAvailableList matches events by comparing these exact strings.
	 */
	private javax.swing.JComboBox date_ComboBox;
	private javax.swing.JButton deselect_Button;
	private javax.swing.JCheckBox extra_game_CheckBox;
	private javax.swing.JCheckBox fcs_CheckBox;
	private javax.swing.JButton help_Button;
	private javax.swing.JCheckBox in_game_CheckBox;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JScrollPane jScrollPane3;
	private javax.swing.JScrollPane jScrollPane4;
	private javax.swing.JTextArea jTextArea1;
	/**
	 * Holds Sport and League objects together. updateDateChoices and refreshAvailableList tell
	 * them apart by exact class.
	 */
	private javax.swing.JList league_List;
	private javax.swing.JButton move_down_Button;
	private javax.swing.JButton move_up_Button;
	private javax.swing.JButton ok_Button;
	private javax.swing.JButton remove_Button;
	private javax.swing.JButton remove_all_Button;
	private javax.swing.JCheckBox series_price_CheckBox;
	private javax.swing.JList view_List;
	private javax.swing.JTextField view_name_TextField;

	/**
	 * _index is the position in Main.settings.userViews. An index equal to the list size opens a new
	 * view, which gets the name "View" + index and headers turned on.
	 */
	public SetupMyViewFrame(int _index) {
		Main.setWindowIcon(this);
		index = _index; // MyView index #
		// Runs before anything else touches the widgets, because it creates them. The models set
		// just below replace the default models the JLists were built with.
		initComponents();
		available_List.setCellRenderer(new EventCellRenderer());
		view_List.setCellRenderer(new EventCellRenderer());
		// Both lists draw their Event and Prop items through EventCellRenderer. Each list gets its
		// own DefaultListModel, so items can be moved between the lists by index.
		available_list_model = new DefaultListModel();
		available_List.setModel(available_list_model);
		view_list_model = new DefaultListModel();
		view_List.setModel(view_list_model);
		// An existing entry supplies the title and the header flag, which is stored in
		// RowData.enabled. Any other index is treated as a new view.
		if (index < Main.settings.userViews.size()) {
			RowData rd = Main.settings.userViews.get(index);
			current_name = rd.name;
			view_name_TextField.setText(current_name);
			add_headers_CheckBox.setSelected(rd.enabled);
		} else {
			// Example: with three stored views, index 3 opens as "View3" with headers on. The
			// title "My View" set in initComponents is overwritten here.
			current_name = "View" + index;
			view_name_TextField.setText(current_name);
			add_headers_CheckBox.setSelected(true);
		}
	}

	/**
	 * Looks real_index up in the schedule's events map first. If no event has that key, it looks
	 * in the props map under the same key. Whichever is found goes to the end of the MyView list,
	 * and nothing is added when neither map has it. Events and props therefore share one key space
	 * here, as they do in populateFrom.
	 */
	public void addToView(int real_index) {
		Event ev = Main.gridModel.schedule.getEvents().get(real_index);
		if (ev == null) {
			Prop prop = Main.gridModel.schedule.getProps().get(real_index);
			if (prop != null)
				view_list_model.addElement(prop);
		} else {
			view_list_model.addElement(ev);
		}
	}

	/**
	 * Initializes the list controls of this frame for the given sport frame and
	 * loads the events already stored for this MyView.
	 */
	public void populateFrom(SportFrame osf_) {
		selected_sport_frame = osf_;
		// Places this frame at the main frame's position before it is shown.
		setLocation(Main.getFrameX(), Main.getFrameY()); // main-frame loc.
		// POPULATE the LEAGUE_List list-box
		LeagueListCellRenderer.populateList(league_List);
		// SET up the toggles which control which events get into the
		// available events listbox
		in_game_CheckBox.setSelected(Main.settings.userViewInGame);
		// The five filter boxes take the stored flags, which override the defaults set in
		// initComponents, where in-game and series price start checked.
		series_price_CheckBox.setSelected(Main.settings.userViewSeriesPrice);
		added_game_CheckBox.setSelected(Main.settings.userViewAddedGame);
		extra_game_CheckBox.setSelected(Main.settings.userViewExtraGame);
		fcs_CheckBox.setSelected(Main.settings.userViewFCS);
		// Both lists are emptied first, so calling this again reloads the entry instead of
		// appending duplicates. The available list stays empty until a league and a date are
		// picked.
		available_list_model.clear();
		view_list_model.clear();
		// s stays null for a new view, so nothing is loaded for it.
		String s = null;
		if (index < Main.settings.userViews.size()) {
			RowData rd = Main.settings.userViews.get(index); // the rowset for this myview,
															// for display
			s = rd.text;
		}
		if (s != null && s.length() > 0) {
			// each entry is "<date>-<id>", the date taking the first 10 chars
			String[] entries = s.split(",");
			// Blank entries, such as one left by a trailing comma, fail the length test below and
			// are skipped.
			int i = 0;
			int len = entries.length;
			for (; i < len; i++) {
				// An entry needs more than 11 characters: 10 for the date, a separator at position
				// 10, then the number. Example: an entry of ten date characters, "-" and "1234"
				// gives the number 1234 from substring(11).
				if (entries[i].length() > 11) {
					int idx = Utils.parseIntSafe(entries[i].substring(11));
					// The number is looked up as an event first, and only when no event has it is
					// the props map checked.
					Event ev = Main.gridModel.schedule.getEvents().get(idx);
					if (ev != null) {
						// The stored date must equal the event's current start date. An entry
						// whose event now starts on another day is dropped without a message, and
						// the next save writes the list without it.
						if (Utils.formatDate(ev.getStartDate()).equals(entries[i].substring(0, 10))) {
							view_list_model.addElement(ev);
						}
					} else {
						Prop prop = Main.gridModel.schedule.getProps().get(idx);
						if (prop != null) {
							// A prop is matched on the start date of its parent event, which is
							// the same date saveView writes for props.
							if (Utils.formatDate(prop.getEvent().getStartDate()).equals(entries[i].substring(0, 10))) {
								view_list_model.addElement(prop);
							}
						}
					}
				}
			}
		}
	}

	private void updateDateChoices() {
		// With nothing selected, the date combo keeps its old items.
		Object o = (Object) league_List.getSelectedValue();
		if (o == null) {
			return;
		}
		// Only an object of exactly class Sport takes the sport path. Every other selection is
		// cast to League.
		Class cl = o.getClass(); // it's either a Sport or a League
		Sport sport = null;
		League league = null;
		if (cl == Sport.class) {
			sport = (Sport) o;
		} else {
			league = (League) o;
		}
		Map<Integer, League> league_map = Main.gridModel.schedule.getLeagues();
		// Keyed by the formatDate string, so several events on one day give a single entry. The
		// Date kept is the last one put for that day, and the combo follows the key order of the
		// formatted strings.
		TreeMap<String, Date> map = new TreeMap<String, Date>();
		if (league != null) {
			int id = league.getId();
			for (Event ev : Main.gridModel.schedule.getEvents().values()) {
				// A league matches an event through either its subleague id or its league id, the
				// same test refreshAvailableList uses.
				if (ev.getSubleagueId() == id || ev.getLeagueId() == id) {
					Date date1 = ev.getStartDate();
					map.put(Utils.formatDate(date1), date1);
				}
			}
		} else {
			int sport_id = sport.getId();
			for (Event ev : Main.gridModel.schedule.getEvents().values()) {
				// For a sport, each event's league is looked up and its sport id compared.
				League l = league_map.get(ev.getLeagueId());
				if (l.getSportId() == sport_id) {
					Date date1 = ev.getStartDate();
					map.put(Utils.formatDate(date1), date1);
				}
			}
		}
		// Emptying the combo can fire onDateChanged with no selected item, which that handler
		// ignores. Adding "All dates" to the empty combo selects it and fires onDateChanged, so
		// the available list is rebuilt for the newly chosen league with every date.
		date_ComboBox.removeAllItems();
		date_ComboBox.addItem("All dates");
		for (Date date2 : map.values()) {
			// The short format shown here is the one refreshAvailableList compares against.
			date_ComboBox.addItem(Utils.formatDateShort(date2));
		}
	}

	/**
	 * Rebuilds the available events list from the selected league or sport, the
	 * selected date and the filter check boxes. Items already on the MyView list
	 * are left out.
	 */
	private void refreshAvailableList() {
		// With no league or sport selected, the available list is left as it was.
		Object o = (Object) league_List.getSelectedValue();
		if (o == null) {
			return;
		}
		Class cl = o.getClass();
		// it's either a Sport or a League
		Sport sport = null;
		League league = null;
		if (cl == Sport.class) {
			sport = (Sport) o;
		} else {
			league = (League) o;
		}
		// Keyed by a running counter, so the map keeps the order in which groups and their entries
		// are iterated. Its values are then read back in that same order.
		TreeMap
			<Integer, Event_or_Prop>
		 	 new_map = new TreeMap<Integer, Event_or_Prop>();
		Map<Integer, League> league_map = Main.gridModel.schedule.getLeagues();
		// A new model is built and installed at the end, which also drops any selection made in
		// the old list.
		this.available_list_model = new DefaultListModel();
		String date_str = (String) date_ComboBox.getSelectedItem();
		int new_map_idx = 0;
		// Entries of hidden groups are never offered.
		for (Group group : Main.gridModel.schedule.getGroups().values()) {
			for (Event_or_Prop eop : group.getEventsOrProps().values()) {
				// An Event_or_Prop holds one of the two kinds. A non-null event marks an event
				// entry, and anything else is read as a prop.
				Event ev = eop.getEvent();
				if (!group.isHidden()) {
					if (ev != null) {
						League l = league_map.get(ev.getLeagueId());
						// An event passes when a league is selected and matches by subleague or
						// league id, or when a sport is selected and the event's league belongs to
						// it.
						if (league != null && (ev.getSubleagueId() == league.getId() || ev.getLeagueId() == league.getId())
								|| (sport != null && l.getSportId() == sport.getId())) {
							// Each unchecked box excludes events that carry its flag: in-game,
							// series price, added game, extra game, and subleague id 912 for FCS.
							// Only events that pass all five tests reach the date test, which
							// accepts "All dates" or an exact match of formatDateShort. Example:
							// with in-game unchecked, an in-game event on the chosen date is still
							// left out.
							if (!in_game_CheckBox.isSelected() && ev.isInGame()) {
								// no IN game
							} else if (!series_price_CheckBox.isSelected() && ev.isSeriesPrice()) {
								// no SE game
							} else if (!added_game_CheckBox.isSelected() && ev.isAddedGame()) {
								// no ATG game
							} else if (!extra_game_CheckBox.isSelected() && ev.isExtraGame()) {
								// no EXG game
							} else if (!fcs_CheckBox.isSelected() && ev.getSubleagueId() == 912) {
								// no FCS game
							} else if (date_str.equals("All dates") || // the
																		// qualification
																		// to
								// get on list
									Utils.formatDateShort(ev.getStartDate()).equals(date_str)) {
								// SO, we have a qualified event candidate here
								new_map.put(new_map_idx++, new Event_or_Prop(ev));
							}
						}
					} else { // NOW it could of course be a PROP
						// A prop is filtered by its parent event, with the same league or sport,
						// flag and date tests that events get.
						Prop prop = eop.getProp();
						ev = prop.getEvent();
						League l = league_map.get(ev.getLeagueId());
						// Props of league 9 whose description is null are skipped before any other
						// test. The next branch rejects props whose event belongs neither to the
						// selected league nor to the selected sport.
						if (ev.getLeagueId() == 9 && prop.getDescription() == null) {
							// skip league 9 props without a subject
						} else if ((league == null || (ev.getSubleagueId() != league.getId() && ev.getLeagueId() != league.getId()))
								&& (sport == null || l.getSportId() != sport.getId())) {
							// ignore this row, can't be seen
						} else if (!in_game_CheckBox.isSelected() && ev.isInGame()) {
							// no IN game
						} else if (!series_price_CheckBox.isSelected() && ev.isSeriesPrice()) {
							// no SE game
						} else if (!added_game_CheckBox.isSelected() && ev.isAddedGame()) {
							// no ATG game
						} else if (!extra_game_CheckBox.isSelected() && ev.isExtraGame()) {
							// no EXG game
						} else if (!fcs_CheckBox.isSelected() && ev.getSubleagueId() == 912) {
							// no FCS game
						} else if (date_str.equals("All dates") || // the
																	// qualification
																	// to get on
																	// list
								Utils.formatDateShort(ev.getStartDate()).equals(date_str)) {
							// SO, we have a qualified "prop" candidate here
							new_map.put(new_map_idx++, new Event_or_Prop(prop));
						}
					}
				}
			}
		}
		// NOW fill up the actual list.
		for (Event_or_Prop eop : new_map.values()) {
			// contains compares with equals, so an item is left out when the MyView list already
			// holds an object equal to it.
			Event ev = eop.getEvent(); // could be an Event
			if (ev != null) {
				if (!view_list_model.contains(ev)) {
					this.available_list_model.addElement(ev);
				}
			} else {
				Prop prop = eop.getProp(); // if not an EVENT, must be a PROP
				if (!view_list_model.contains(prop)) {
					this.available_list_model.addElement(prop);
				}
			}
		}
		// The rebuilt model is installed only here, after every candidate has been checked.
		this.available_List.setModel(available_list_model);
	}

	/**
	 * Moves the selected items of the available list to the MyView list. They
	 * are inserted before the one selected MyView item, or appended at the end
	 * when no MyView item is selected; selecting more than one MyView item only
	 * shows a message. The order of the available list is kept.
	 */
	private void addSelectedToView() {
		// Stays -1 unless exactly one MyView item is selected, and then no selection is set
		// afterwards.
		int select_num = -1;
		int[] select_indices = view_List.getSelectedIndices();
		int insert_row;
		switch (select_indices.length) {
		case 0:
			// With no MyView selection, the insert point is the end of the list, so the items are
			// appended.
			insert_row = view_list_model.size();
			break;
		case 1:
			insert_row = select_indices[0];
			select_num = insert_row;
			break;
		default:
			JOptionPane.showMessageDialog(this,
					"You can only select one item on the MyView list before which to insert.");
			return;
		}
		// The variable now holds the selected rows of the available list. With none selected, the
		// loop does nothing.
		select_indices = available_List.getSelectedIndices();
		if (select_num >= 0) {
			// The selection moves back to the item that was originally selected. Example: item 2
			// is selected and 3 items are added, so they take rows 2 to 4, the old item shifts to
			// row 5, and 2 + 3 = 5 is reselected.
			select_num += select_indices.length; // this is where we should put
													// the cursor at the end
		}
		DefaultListModel lst_model = (DefaultListModel) this.available_List.getModel();
		// Going backwards does two jobs. Each insert at the same row pushes the earlier inserts
		// down, so the chosen items keep their available-list order. Removing from the highest
		// index first keeps the lower selected indices valid. Example: with rows 1 and 4 selected,
		// row 4 is inserted and removed first, then row 1 is inserted above it.
		for (int i = select_indices.length - 1; i >= 0; i--) { // must go
																// backwards
			int idx = select_indices[i];
			Object o = lst_model.get(idx);
			// Only an object of exactly class Event takes the first branch, and everything else is
			// cast to Prop.
			if (o.getClass() == Event.class) {
				Event ev = (Event) o;
				view_list_model.insertElementAt(ev, insert_row);
			} else {
				Prop prop = (Prop) o;
				view_list_model.insertElementAt(prop, insert_row);
			}
			// Removing the item keeps it from being offered twice until the next refresh, which
			// would leave it out anyway.
			this.available_list_model.remove(idx);
		}
		if (select_num >= 0) {
			view_List.setSelectedIndex(select_num);
		} // position the cursor
	}

	private void removeSelectedFromView() {
		int[] select_indices = view_List.getSelectedIndices();
		if (select_indices.length > 0) {
			// Removal runs from the highest index down, so the remaining selected indices still
			// point at their items. Example: for rows 1 and 3, row 3 is removed before row 1.
			for (int i = select_indices.length - 1; i >= 0; i--) { // backwards
																	// please
				view_list_model.remove(select_indices[i]);
			}
			// Rebuilding lets the removed items reappear in the available list if they pass the
			// current league, date and filter settings. Nothing happens when nothing is selected.
			refreshAvailableList();
		}
	}

	/**
	 * Swaps the one selected item with the one above it and keeps it selected. Zero or several
	 * selections, or the top row, only show a message.
	 */
	private void moveUp() {
		int[] select_indices = view_List.getSelectedIndices();
		if (select_indices.length != 1) {
			JOptionPane.showMessageDialog(this, "Please select only one item to move up.");
			return;
		}
		int idx = select_indices[0];
		if (idx == 0) {
			JOptionPane.showMessageDialog(this, "You cannot move up the first item.");
			return;
		}
		Object o = view_list_model.getElementAt(idx);
		o = view_list_model.remove(idx);
		// Example: the item at row 3 is removed, put back at row 2, and row 2 is selected, so
		// repeated presses keep moving the same item up.
		view_list_model.add(idx - 1, o);
		view_List.setSelectedIndex(idx - 1);
	}

	/**
	 * Mirror of moveUp: the selected item swaps with the one below it. The last row cannot move
	 * down.
	 */
	private void moveDown() {
		int[] select_indices = view_List.getSelectedIndices();
		if (select_indices.length != 1) {
			JOptionPane.showMessageDialog(this, "Please select only one item to move down.");
			return;
		}
		int idx = select_indices[0];
		if (idx == view_list_model.getSize() - 1) {
			JOptionPane.showMessageDialog(this, "You cannot move down the last item.");
			return;
		}
		Object o = view_list_model.getElementAt(idx);
		o = view_list_model.remove(idx);
		// Example: in a list of 5, the item at row 1 is removed and reinserted at row 2. The old
		// item at row 2 thereby shifts up to row 1.
		view_list_model.add(idx + 1, o);
		view_List.setSelectedIndex(idx + 1);
	}

	/**
	 * Creates every widget, sets fonts and texts, and connects each button, box, list and the
	 * combo to its handler. It then lays them out in three columns: league list and date, the
	 * available list with its buttons and filters, and the MyView list with the title and OK.
	 */
	private void initComponents() {
		jLabel1 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		league_List = new javax.swing.JList<>();
		jScrollPane2 = new javax.swing.JScrollPane();
		jTextArea1 = new javax.swing.JTextArea();
		jScrollPane3 = new javax.swing.JScrollPane();
		available_List = new javax.swing.JList<>();
		jLabel2 = new javax.swing.JLabel();
		add_Button = new javax.swing.JButton();
		add_all_Button = new javax.swing.JButton();
		remove_Button = new javax.swing.JButton();
		remove_all_Button = new javax.swing.JButton();
		jScrollPane4 = new javax.swing.JScrollPane();
		view_List = new javax.swing.JList<>();
		jLabel3 = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();
		view_name_TextField = new javax.swing.JTextField();
		ok_Button = new javax.swing.JButton();
		cancel_Button = new javax.swing.JButton();
		add_headers_CheckBox = new javax.swing.JCheckBox();
		date_ComboBox = new javax.swing.JComboBox<>();
		jLabel5 = new javax.swing.JLabel();
		deselect_Button = new javax.swing.JButton();
		in_game_CheckBox = new javax.swing.JCheckBox();
		series_price_CheckBox = new javax.swing.JCheckBox();
		help_Button = new javax.swing.JButton();
		added_game_CheckBox = new javax.swing.JCheckBox();
		extra_game_CheckBox = new javax.swing.JCheckBox();
		move_up_Button = new javax.swing.JButton();
		move_down_Button = new javax.swing.JButton();
		fcs_CheckBox = new javax.swing.JCheckBox();

		// Closing the window disposes it like Cancel does, without saving anything.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("MyView Setup");

		jLabel1.setFont(UiFonts.plainFont());
		jLabel1.setText("Select League:");

		league_List.setFont(UiFonts.plainFont());
		// Single selection ensures that getSelectedValue names exactly one league or sport.
		league_List.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// updateDateChoices runs on a mouse press in this list. Selecting with the keyboard does
		// not reach it.
		league_List.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(java.awt.event.MouseEvent evt) {
				onLeagueClick(evt);
			}
		});
		jScrollPane1.setViewportView(league_List);

		jScrollPane2.setBorder(null);

		jTextArea1.setEditable(false);
		jTextArea1.setColumns(20);
		jTextArea1.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
		jTextArea1.setRows(5);
		jTextArea1.setText(
				"Quick Instructions:\n1. Select a league\n2. Select a date\n3. Select the events you want to display\n4. Enter a name for the view\n5. Click OK");
		jTextArea1.setBorder(null);
		jTextArea1.setOpaque(false);
		jScrollPane2.setViewportView(jTextArea1);

		jScrollPane3.setFont(UiFonts.plainFont());

		available_List.setFont(UiFonts.plainFont());
		// Every click arrives here, and the handler acts only on the second click of a double
		// click. The first click has already selected the row by then.
		available_List.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onAvailableDoubleClick(evt);
			}
		});
		jScrollPane3.setViewportView(available_List);

		jLabel2.setFont(UiFonts.plainFont());
		jLabel2.setText("Available events:");

		add_Button.setFont(UiFonts.plainFont());
		add_Button.setText("Add ->");
		add_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onAdd(evt);
					}
				});

		add_all_Button.setFont(UiFonts.plainFont());
		add_all_Button.setText("Add All ->>");
		add_all_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onAddAll(evt);
					}
				});

		remove_Button.setFont(UiFonts.plainFont());
		remove_Button.setText("<- Remove");
		remove_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onRemove(evt);
					}
				});

		remove_all_Button.setFont(UiFonts.plainFont());
		remove_all_Button.setText("<<- Remove All");
		remove_all_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onClearView(evt);
					}
				});

		jScrollPane4.setFont(UiFonts.plainFont());

		view_List.setFont(UiFonts.plainFont());
		view_List.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onViewDoubleClick(evt);
			}
		});
		jScrollPane4.setViewportView(view_List);

		jLabel3.setFont(UiFonts.plainFont());
		jLabel3.setText("My View:");

		jLabel4.setFont(UiFonts.plainFont());
		jLabel4.setText("Enter a title for this view:");

		view_name_TextField.setFont(UiFonts.plainFont());
		// The constructor overwrites this text with the stored title or the "View" + index
		// default.
		view_name_TextField.setText("My View");

		ok_Button.setFont(UiFonts.plainFont());
		ok_Button.setText("OK");
		ok_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						saveView(evt);
					}
				});

		cancel_Button.setFont(UiFonts.plainFont());
		cancel_Button.setText("Cancel");
		cancel_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onCancel(evt);
					}
				});

		add_headers_CheckBox.setFont(UiFonts.plainFont());
		add_headers_CheckBox.setText("Add headers");
		add_headers_CheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		add_headers_CheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));

		date_ComboBox.setFont(UiFonts.plainFont());
		date_ComboBox.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onDateChanged(evt);
					}
				});

		jLabel5.setFont(UiFonts.plainFont());
		jLabel5.setText("Select a date:");

		deselect_Button.setFont(UiFonts.plainFont());
		deselect_Button.setText("Deselect");
		deselect_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						clearSelections(evt);
					}
				});

		in_game_CheckBox.setFont(UiFonts.plainFont());
		// in_game_CheckBox and series_price_CheckBox start checked here, but populateFrom replaces
		// these values with the stored flags.
		in_game_CheckBox.setSelected(true);
		in_game_CheckBox.setText("In-game");
		in_game_CheckBox.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onFilterChanged(evt);
					}
				});

		series_price_CheckBox.setFont(UiFonts.plainFont());
		series_price_CheckBox.setSelected(true);
		series_price_CheckBox.setText("Series price");
		series_price_CheckBox.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onFilterChanged(evt);
					}
				});

		help_Button.setFont(UiFonts.plainFont());
		help_Button.setText("Help");
		help_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onHelp(evt);
					}
				});

		added_game_CheckBox.setText("Added game");
		added_game_CheckBox.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onFilterChanged(evt);
					}
				});

		extra_game_CheckBox.setText("Extra game");
		extra_game_CheckBox.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onFilterChanged(evt);
					}
				});

		move_up_Button.setText("Move up");
		move_up_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onMoveUp(evt);
					}
				});

		move_down_Button.setText("Move down");
		move_down_Button.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onMoveDown(evt);
					}
				});

		fcs_CheckBox.setText("FCS");
		fcs_CheckBox.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						onFilterChanged(evt);
					}
				});

		// Horizontal groups set the three columns and vertical groups set the rows. A component
		// added to one axis is also added to the other, or GroupLayout rejects the layout.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
										.addComponent(jLabel1)
										.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 191,
												Short.MAX_VALUE)
										.addComponent(jLabel5)
										.addComponent(date_ComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(layout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
												.addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 392,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addGroup(layout.createSequentialGroup()
														.addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 277,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(layout.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING, false)
																.addComponent(deselect_Button,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(remove_Button,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(remove_all_Button,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(add_all_Button,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(add_Button,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)))
												.addGroup(layout.createSequentialGroup()
														.addGroup(layout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addComponent(added_game_CheckBox)
																.addComponent(in_game_CheckBox))
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(layout
																.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
																.addComponent(series_price_CheckBox)
																.addGroup(layout.createSequentialGroup()
																		.addComponent(extra_game_CheckBox)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(fcs_CheckBox)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(help_Button)))))
										.addComponent(jLabel2))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup()
												.addComponent(jLabel4,
														javax.swing.GroupLayout.PREFERRED_SIZE, 138,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addGap(0, 0, Short.MAX_VALUE))
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout.createParallelGroup(
														javax.swing.GroupLayout.Alignment.TRAILING)
														.addComponent(jLabel3, javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(add_headers_CheckBox, javax.swing.GroupLayout.Alignment.LEADING))
												.addContainerGap(
														javax.swing.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE))
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(view_name_TextField)
														.addGroup(layout.createSequentialGroup()
																.addGap(0, 0, Short.MAX_VALUE)
																.addComponent(ok_Button).addGap(18, 18, 18)
																.addComponent(cancel_Button))
														.addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE,
																0, Short.MAX_VALUE)
														.addGroup(layout.createSequentialGroup()
																.addComponent(move_up_Button,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 109,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(move_down_Button,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		90,
																		javax.swing.GroupLayout.PREFERRED_SIZE)))
												.addContainerGap()))));
		// Makes OK and Cancel the same width, and the line below does the same for the two move
		// buttons.
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { cancel_Button, ok_Button });
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { move_down_Button, move_up_Button });
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addGap(14, 14, 14)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel1).addComponent(jLabel2).addComponent(jLabel3))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup().addComponent(jScrollPane1)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
														layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
																.addComponent(in_game_CheckBox)
																.addComponent(series_price_CheckBox)
																.addComponent(jLabel5))
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
														layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
																.addComponent(added_game_CheckBox)
																.addComponent(extra_game_CheckBox).addComponent(help_Button)
																.addComponent(date_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addComponent(fcs_CheckBox))
												.addContainerGap())
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
														.addComponent(jScrollPane4)
														.addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout
																.createSequentialGroup().addGap(36, 36, 36).addComponent(add_Button)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(add_all_Button).addGap(23, 23, 23)
																.addComponent(remove_Button)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(remove_all_Button).addGap(26, 26, 26)
																.addComponent(deselect_Button).addGap(0, 50, Short.MAX_VALUE))
														.addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.LEADING))
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup(
														javax.swing.GroupLayout.Alignment.LEADING,
														false)
														.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout
																.createSequentialGroup()
																.addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE,
																		85, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addGap(60, 60, 60))
														.addGroup(
																javax.swing.GroupLayout.Alignment.TRAILING,
																layout.createSequentialGroup()
																		.addGroup(layout
																				.createParallelGroup(
																						javax.swing.GroupLayout.Alignment.BASELINE)
																				.addComponent(move_up_Button).addComponent(move_down_Button))
																		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																				javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.addComponent(jLabel4).addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(view_name_TextField, javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(add_headers_CheckBox).addGap(16, 16, 16)
																		.addGroup(layout.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.BASELINE)
																				.addComponent(cancel_Button)
																				.addComponent(ok_Button))))))));
		// pack sizes the frame to the preferred sizes of the layout.
		pack();
	}

	/**
	 * With no MyView item selected, the next add appends to the end of the MyView list.
	 */
	void clearSelections(java.awt.event.ActionEvent evt) {
		available_List.clearSelection();
		view_List.clearSelection();
	}

	/**
	 * A double click removes whatever is selected in the MyView list. That includes the clicked
	 * row and any rows selected before it.
	 */
	void onViewDoubleClick(java.awt.event.MouseEvent evt) {
		if (evt.getClickCount() == 2) {
			removeSelectedFromView();
		}
	}

	/**
	 * A double click adds the selected available items, inserted before a single selected MyView
	 * item or appended at the end.
	 */
	void onAvailableDoubleClick(java.awt.event.MouseEvent evt) {
		if (evt.getClickCount() == 2) {
			addSelectedToView();
		}
	}

	/**
	 * The null check skips the event fired while updateDateChoices empties the combo.
	 */
	void onDateChanged(java.awt.event.ActionEvent evt) {
		// when date list index changes
		if (date_ComboBox.getSelectedItem() != null) {
			refreshAvailableList();
		}
	}

	void saveView(java.awt.event.ActionEvent evt) {
		StringBuilder sb = new StringBuilder();
		int num_frames = Main.sportFrames.size();
		//
		// remember the selected tab of each SportFrame
		//
		TreeMap<Integer, Integer> selected_idx_map = new TreeMap<Integer, Integer>();
		for (int i = 0; i < num_frames; i++) {
			SportFrame fr = (SportFrame) (Main.sportFrames.get(i));
			// Every access to a SportFrame's tabbed pane in this method holds that frame's
			// sports_TabbedPane_sync lock.
			synchronized (fr.sports_TabbedPane_sync) {
				selected_idx_map.put(i, fr.getSportsTabbedPane().getSelectedIndex());
			}
		}
		// Writes the format populateFrom reads: formatDate of the start date, "-", then the event
		// or prop number, with commas between entries and none after the last. A prop uses its
		// parent event's date. Example: two events numbered 101 and 102 on day D give
		// "D-101,D-102".
		int n = view_list_model.size();
		for (int i = 0; i < n; i++) {
			Object o = view_list_model.get(i);
			if (o.getClass() == Event.class) {
				Event ev = (Event) o;
				sb.append(Utils.formatDate(ev.getStartDate())).append("-").append(ev.getNumber());
			} else {
				Prop prop = (Prop) o;
				sb.append(Utils.formatDate(prop.getEvent().getStartDate())).append("-").append(prop.getNumber());
			}
			if (i < n - 1)
				sb.append(",");
		}
		String str = view_name_TextField.getText().trim();
		// The title is trimmed and compared without regard to case against four reserved names.
		// Example: " today " is rejected and the frame stays open.
		if (str.toUpperCase().equals("MYVIEWS") || str.toUpperCase().equals("TODAY") || str.toUpperCase().equals("ALL SPORTS")
				|| str.toUpperCase().equals("HALFTIMES")) {
			JOptionPane.showMessageDialog(this, "Invalid view-name, please re-enter");
			return;
		}
		//
		// The view name must be unique.
		//
		if (!str.equals(current_name)) {
			if (Main.settings.userViewsByName.get(str) != null) {
				JOptionPane.showMessageDialog(this, "View-name already exists, please change it.");
				return;
			}
		}

		// A new view first gets a tab in every SportFrame, added at this index with the new title.
		if (index == Main.settings.userViews.size()) { // NEW myView
			for (int i = 0; i < num_frames; i++) {
				((SportFrame) (Main.sportFrames.get(i))).addMyView(index, str, 0);
			}
		}
		//
		// offset of the FIRST MyView tab in the tabbedPane
		//
		int tab_offset = Main.settings.leagueTabs.size();
		RowData temp_rd = new RowData();
		temp_rd.text = sb.toString();
		temp_rd.name = str;
		temp_rd.enabled = add_headers_CheckBox.isSelected();
		temp_rd.code = "";
		temp_rd.position = index + tab_offset;
		// The five filter flags are saved along with the entry, so the next populateFrom restores
		// them.
		Main.settings.setUserView(index, temp_rd, in_game_CheckBox.isSelected(), series_price_CheckBox.isSelected(),
				added_game_CheckBox.isSelected(), extra_game_CheckBox.isSelected(), fcs_CheckBox.isSelected());
		// On a rename, the old key is dropped and the new RowData is stored under the new title.
		// current_name then follows it so a second save is checked against the new title.
		if (!current_name.equals(str)) {
			Main.settings.userViewsByName.remove(current_name);
			Main.settings.userViewsByName.put(str, temp_rd);
			current_name = str;
		}
		// The grid is refreshed before belbeRa.addFromList receives the saved keys, the index and
		// the tab offset.
		Main.refreshGrid(0);
		Main.belbeRa.addFromList(index, temp_rd.text, tab_offset);
		for (int i = 0; i < num_frames; i++) {
			final SportFrame fr = (SportFrame) (Main.sportFrames.get(i));
			synchronized (fr.sports_TabbedPane_sync) {
				fr.getSportsTabbedPane().setTitleAt(index + tab_offset, str);
				//
				// select the previous tab and then the MyView tab again
				//
				fr.getSportsTabbedPane().setSelectedIndex(index + tab_offset - 1);
				fr.getSportsTabbedPane().setSelectedIndex(index + tab_offset);
			}
			// The clear and refresh of each frame are queued on the Swing event thread and run
			// after this handler returns. fr is final so the Runnable can use it.
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					fr.schedule_data.drawData.clear();
					fr.refreshFrame();
					int max = Main.sportFrames.size();
					synchronized (fr.sports_TabbedPane_sync) {
						fr.getSportsTabbedPane().repaint();
					}
				}
			});
		}
		//
		// Refresh
		//
		SportFrame.setupSoundsAndAlertsFrame.line_changes_panel.rebuildGameSportsbooks();
		//
		for (int i = 0; i < num_frames; i++) {
			SportFrame fr = (SportFrame) (Main.sportFrames.get(i));
			// initializeTabs rebuilds each frame's tabs. The selected index recorded before the
			// save is then restored inside the lock.
			fr.initializeTabs();
			synchronized (fr.sports_TabbedPane_sync) {
				fr.getSportsTabbedPane().setSelectedIndex(selected_idx_map.get(i)); // restore
																					// the stored
																					// selected
																					// tab-index
			}
		}
		//
		System.out.println("*** Setting tab to index " + (index + tab_offset));
		// The frame this setup was opened from is finally set to show the edited view, replacing
		// the index restored for it just above.
		synchronized (selected_sport_frame.sports_TabbedPane_sync) {
			selected_sport_frame.getSportsTabbedPane().setSelectedIndex(index + tab_offset);
		}
		// Reached only after a successful save. A rejected title returns earlier and keeps the
		// frame open for correction.
		dispose();
	}

	/**
	 * Empties the MyView list, then rebuilds the available list so the cleared items can be
	 * offered again.
	 */
	final void onClearView(java.awt.event.ActionEvent evt) {
		view_list_model.clear();
		refreshAvailableList();
	}

	final void onRemove(java.awt.event.ActionEvent evt) {
		removeSelectedFromView();
	}

	/**
	 * The count is taken once because the list shrinks with each add. Each pass selects the first
	 * remaining row and adds it. With one MyView item selected, each add inserts before it and
	 * reselects it, so the added items keep their order. With no MyView selection, they are
	 * appended.
	 */
	final void onAddAll(java.awt.event.ActionEvent evt) {
		int tm = available_list_model.size();
		// always move the first remaining item
		for (int i = 0; i < tm; i++) {
			available_List.setSelectedIndex(0);
			addSelectedToView();
		}
	}

	final void onAdd(java.awt.event.ActionEvent evt) {
		addSelectedToView();
	}

	/**
	 * Rebuilding the date choices also refreshes the available list through onDateChanged.
	 */
	void onLeagueClick(java.awt.event.MouseEvent evt) {
		updateDateChoices();
	}

	/**
	 * Discards every change, because settings are written only by saveView.
	 */
	final void onCancel(java.awt.event.ActionEvent evt) {
		dispose();
	}

	/**
	 * Opens Main.session.helpUrl through BrowserLauncher.
	 */
	final void onHelp(java.awt.event.ActionEvent evt) {
		BrowserLauncher.openURL(Main.session.helpUrl);
	}

	final void onMoveUp(java.awt.event.ActionEvent evt) {
		moveUp();
	}

	final void onMoveDown(java.awt.event.ActionEvent evt) {
		moveDown();
	}

	/**
	 * Every filter box calls this handler, so any toggle rebuilds the available list at once. The
	 * flags are stored only when OK saves the view.
	 */
	final void onFilterChanged(java.awt.event.ActionEvent evt) {
		refreshAvailableList();
	}
}

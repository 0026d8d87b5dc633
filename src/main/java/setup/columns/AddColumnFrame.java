/*
 * Builds a pick list for one target column, which the constructor normalizes and keeps in column.
 * refreshList fills the list model from the three display lists in FixedScrollData, the radio
 * buttons and the period and market controls. The on... handlers rebuild the list, either directly
 * or through periodToggled. OK and onNameLabelClick go through addColumn, which either hands the
 * move to the sport frame's CanvasPanel or inserts into the first list that holds the target, then
 * saves the column settings and calls SportFrame.refreshWindows. The constructor has to run
 * initComponents before it places the window and fills the list, because both read the built
 * components.
 */
package setup.columns;

import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;
import drawtab.SportFrame;
import drawtab.grid.Display_Type;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import settings.Settings;
import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.SportKeys;
import zentavan.UiFonts;

/**
 * Small pick list opened from the column header menu. ADD offers the information and sportsbook
 * columns that are not displayed yet and inserts the chosen one before the clicked column; MOVE
 * offers the displayed columns and moves the chosen one before the clicked column.
 */
public class AddColumnFrame extends JFrame {

	public enum Type { ADD, MOVE }

	/**
	 * Fixed at construction. It sets the title, whether the period and market controls are
	 * enabled, and which branch refreshList and addColumn take.
	 */
	Type type;
	SportFrame sport_frame;
	/**
	 * Holds the normalized instance made in the constructor. refreshList and addColumn match it
	 * with compareTo, not by identity.
	 */
	FixedScrollData column;      // the chosen column goes in front of this one

	private JRadioButton info_RadioButton;
	private JRadioButton books_RadioButton;
	private ButtonGroup type_ButtonGroup;
	private JList columns_List;
	private JScrollPane columns_ScrollPane;
	/**
	 * Holds the keys from FixedScrollData.toKey(..., true), not FixedScrollData objects; addColumn
	 * turns the selected key back with fromKeyOrData.
	 */
	private DefaultListModel columns_model;
	private JPanel periods_Panel;
	private JCheckBox game_CheckBox;
	private JCheckBox h1_CheckBox;
	private JCheckBox q1_CheckBox;
	private JCheckBox q2_CheckBox;
	private JCheckBox q3_CheckBox;
	private JCheckBox q4_CheckBox;
	private JPanel markets_Panel;
	private JCheckBox ml_CheckBox;
	private JCheckBox opener_CheckBox;
	/**
	 * Adds at most one extra market on top of DEFAULT and the optional ML market.
	 */
	private JComboBox more_markets_ComboBox;
	private JButton ok_Button;
	private JButton cancel_Button;

	public AddColumnFrame(Type type, SportFrame sport_frame, FixedScrollData column, int x, int y) {
		this.type = type;
		this.sport_frame = sport_frame;
		// A new FixedScrollData is built from the argument, so the index change below alters this
		// frame's instance and not the caller's.
		this.column = new FixedScrollData(column);
		// Columns 1 to 3 are held as column 0, and column 8 as column 7 (as CanvasPanel.moveColumn).
		if (this.column.type == FixedScrollData.Type.STATIC) {
			if (this.column.index == 8)
				this.column.index = 7;
			else if (this.column.index == 1 || this.column.index == 2 || this.column.index == 3)
				this.column.index = 0;
		}
		// Must come before the placement loop, which reads getWidth() after pack(), and before
		// refreshList, which reads the radios and checkboxes.
		initComponents();
		// Keep the window on the monitor the mouse is on (monitors side by side, as RenameTabFrame).
		GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		// nX is the left edge of screen i, found by adding up the widths of the screens before it,
		// so the screens are taken to sit left to right.
		int nX = 0;
		for (int i = 0; i < devices.length; i++) {
			DisplayMode dm = devices[i].getDisplayMode();
			int w = dm.getWidth();
			// Example: two screens 1920 wide, x = 3800 and a window 300 wide. The first screen
			// fails 3800 < 1920 and nX becomes 1920; the second passes 3800 < 3840, and 4100 >
			// 3840 moves x to 3540.
			if (x < nX + w) {
				if (x + getWidth() > nX + w)
					x = nX + w - getWidth();
				break;
			}
			nX += w;
		}
		// If x lies past every screen, the loop ends without changing it; y is never adjusted.
		setLocation(x, y);
		refreshList();
	}

	// The columns now displayed, in the three lists.
	private static TreeSet displayedColumns() {
		// A TreeSet, so membership and de-duplication use FixedScrollData's natural compareTo
		// ordering; a column found in more than one list is counted once.
		TreeSet used = new TreeSet();
		for (int i = 0; i < FixedScrollData.primaryScrolls.size(); i++)
			used.add(FixedScrollData.primaryScrolls.get(i));
		for (int i = 0; i < FixedScrollData.secondaryScrolls.size(); i++)
			used.add(FixedScrollData.secondaryScrolls.get(i));
		for (int i = 0; i < FixedScrollData.tertiaryScrolls.size(); i++)
			used.add(FixedScrollData.tertiaryScrolls.get(i));
		return used;
	}

	// Fills the list: information columns or sportsbook columns, as the radio buttons say.
	private void refreshList() {
		// Cleared first so each call rebuilds the whole list from the current state; any earlier
		// selection is dropped.
		columns_model.clear();
		boolean info = info_RadioButton.isSelected();
		TreeSet used = displayedColumns();
		// Keyed by the lowercased display name, so entries come out in case-insensitive name
		// order. When two columns share a lowercased name, only the last one put is kept.
		TreeMap available = new TreeMap();
		if (type == Type.MOVE) {
			for (Iterator i = used.iterator(); i.hasNext(); ) {
				FixedScrollData fsd = (FixedScrollData) i.next();
				// Skips columns of the kind the radio buttons do not show, and the target itself,
				// which cannot move in front of itself.
				if ((fsd.type == FixedScrollData.Type.STATIC) != info || fsd.compareTo(column) == 0)
					continue;
				// Matches the constructor's mapping of static 1 to 3 onto 0 and of 8 onto 7, so
				// only 0 and 7 are offered for those groups.
				if (fsd.type == FixedScrollData.Type.STATIC && (fsd.index == 1 || fsd.index == 2 || fsd.index == 3 || fsd.index == 8))
					continue;
				available.put(fsd.toString().toLowerCase(), fsd);
			}
		} else if (info) {
			// Shown in the order added, not sorted, and skipping any already displayed. Index 11
			// needs Settings.serverOption; index 7 is offered only while combineDetailsAndScores
			// is false.
			ArrayList<FixedScrollData> statics = new ArrayList<FixedScrollData>();
			statics.add(new FixedScrollData(FixedScrollData.Type.STATIC, 0));
			statics.add(new FixedScrollData(FixedScrollData.Type.STATIC, 4));
			statics.add(new FixedScrollData(FixedScrollData.Type.STATIC, 5));
			statics.add(new FixedScrollData(FixedScrollData.Type.STATIC, 10));
			statics.add(new FixedScrollData(FixedScrollData.Type.STATIC, 6));
			statics.add(new FixedScrollData(FixedScrollData.Type.STATIC, 9));
			if (Settings.serverOption)
				statics.add(new FixedScrollData(FixedScrollData.Type.STATIC, 11));
			if (!FixedScrollData.combineDetailsAndScores)
				statics.add(new FixedScrollData(FixedScrollData.Type.STATIC, 7));
			for (FixedScrollData fsd : statics)
				if (!used.contains(fsd))
					columns_model.addElement(FixedScrollData.toKey(fsd, true));
			// Returns early because these entries are already in the model; the sorted loop at the
			// end would have nothing to add.
			return;
		} else {
			// Periods checked. The set starts with Game, and periodToggled checks Game again
			// whenever all six boxes are cleared, so the set is not empty.
			TreeSet<Line_Type> types = new TreeSet<Line_Type>();
			if (game_CheckBox.isSelected())
				types.add(Line_Type.GAME);
			if (h1_CheckBox.isSelected())
				types.add(Line_Type.FIRST_HALF);
			if (q1_CheckBox.isSelected())
				types.add(Line_Type.FIRST_QUARTER);
			if (q2_CheckBox.isSelected())
				types.add(Line_Type.SECOND_QUARTER);
			if (q3_CheckBox.isSelected())
				types.add(Line_Type.THIRD_QUARTER);
			if (q4_CheckBox.isSelected())
				types.add(Line_Type.FOURTH_QUARTER);
			// DEFAULT is always included, ML adds one market and the combo at most one more, so
			// there are up to three markets per book and period.
			ArrayList<Display_Type> markets = new ArrayList<Display_Type>();
			markets.add(Display_Type.DEFAULT);
			if (ml_CheckBox.isSelected())
				markets.add(Display_Type.ML_RL_PL_GL);
			// A DefaultComboBoxModel built from a non-empty array selects its first item, so this
			// cast value is not null.
			String more_markets = (String) more_markets_ComboBox.getSelectedItem();
			if (more_markets.equals("Sides"))
				markets.add(Display_Type.SIDES_ONLY);
			if (more_markets.equals("Totals"))
				markets.add(Display_Type.TOTALS_ONLY);
			if (more_markets.equals("Pointspreads"))
				markets.add(Display_Type.POINTSPREADS);
			if (more_markets.equals("Moneylines"))
				markets.add(Display_Type.MONEYLINES);
			if (more_markets.equals("Team Totals"))
				markets.add(Display_Type.TEAM_TOTALS);
			if (more_markets.equals("Away Team Totals"))
				markets.add(Display_Type.AWAY_TEAM_TOTALS);
			if (more_markets.equals("Home Team Totals"))
				markets.add(Display_Type.HOME_TEAM_TOTALS);
			// Candidates are every sportsbook in the schedule times each checked period times each
			// market, doubled when Opener is checked. Example: 2 books, Game only, DEFAULT plus
			// ML, Opener on gives 2 x 1 x 2 x 2 = 8, minus those already displayed.
			for (Sportsbook book : Main.gridModel.schedule.getSportsbooks().values()) {
				for (Line_Type line_type : Line_Type.values()) {
					// Notes books only get game columns.
					if (!types.contains(line_type) || line_type != Line_Type.GAME && book.getType() == Sportsbook_Type.NOTES)
						continue;
					for (Display_Type market : markets) {
						FixedScrollData fsd = new FixedScrollData(FixedScrollData.Type.BOOK, book.getId(), line_type, market, false);
						if (!used.contains(fsd))
							available.put(fsd.toString().toLowerCase(), fsd);
						if (opener_CheckBox.isSelected()) {
							fsd = new FixedScrollData(FixedScrollData.Type.BOOK, book.getId(), line_type, market, true);
							if (!used.contains(fsd))
								available.put(fsd.toString().toLowerCase(), fsd);
						}
					}
				}
			}
		}
		// Adds in TreeMap key order, so the MOVE and sportsbook lists appear sorted by lowercased
		// name.
		for (Iterator i = available.values().iterator(); i.hasNext(); )
			columns_model.addElement(FixedScrollData.toKey((FixedScrollData) i.next(), true));
	}

	// Puts the chosen column in front of the clicked one, saves the layout and redraws.
	private void addColumn() {
		// The list allows a single selection, so this is the one picked row, or null when none is
		// picked; in that case the frame stays open.
		Object selected = columns_List.getSelectedValue();
		if (selected == null) {
			JOptionPane.showMessageDialog(this, "Please select a column");
			return;
		}
		FixedScrollData chosen = FixedScrollData.fromKeyOrData(selected);
		if (type == Type.MOVE) {
			// In MOVE mode, CanvasPanel.moveColumn does the list editing; this frame only closes
			// afterwards.
			sport_frame.getCanvasPanel().moveColumn(chosen, column);
			dispose();
			return;
		}
		// Searches primary, then secondary, then tertiary. The !found test ends the loops after
		// the first match, so the chosen column is inserted once, at the target's index.
		boolean found = false;
		int sz = FixedScrollData.primaryScrolls.size();
		for (int i = 0; i < sz && !found; i++) {
			if (((FixedScrollData) FixedScrollData.primaryScrolls.get(i)).compareTo(column) == 0) {
				FixedScrollData.primaryScrolls.insert(i, chosen);
				found = true;
			}
		}
		sz = FixedScrollData.secondaryScrolls.size();
		for (int i = 0; i < sz && !found; i++) {
			if (((FixedScrollData) FixedScrollData.secondaryScrolls.get(i)).compareTo(column) == 0) {
				FixedScrollData.secondaryScrolls.insert(i, chosen);
				found = true;
			}
		}
		sz = FixedScrollData.tertiaryScrolls.size();
		for (int i = 0; i < sz && !found; i++) {
			if (((FixedScrollData) FixedScrollData.tertiaryScrolls.get(i)).compareTo(column) == 0) {
				FixedScrollData.tertiaryScrolls.insert(i, chosen);
				found = true;
			}
		}
		// The target is in none of the three lists: nothing is changed or saved, and the frame
		// stays open.
		if (!found) {
			JOptionPane.showMessageDialog(null, "Unable to add column.");
			return;
		}
		// Added to allScrolls only after the insert has succeeded.
		FixedScrollData.allScrolls.add(chosen);
		// The updated lists are encoded into settingsCache under this sport's key before
		// saveColumnSettings runs; then the sportsbooks are set up again, the windows are
		// refreshed, and the frame closes last.
		FixedScrollData.settingsCache.put(SportKeys.toSportKey(sport_frame.league_type), FixedScrollData.encodeSettings());
		Main.settings.saveColumnSettings();
		Main.linesServer.setupSportsbooks();
		SportFrame.refreshWindows();
		dispose();
	}

	private void initComponents() {
		info_RadioButton = new JRadioButton();
		books_RadioButton = new JRadioButton();
		type_ButtonGroup = new ButtonGroup();
		columns_model = new DefaultListModel();
		columns_List = new JList(columns_model);
		columns_ScrollPane = new JScrollPane();
		periods_Panel = new JPanel();
		game_CheckBox = new JCheckBox();
		h1_CheckBox = new JCheckBox();
		q1_CheckBox = new JCheckBox();
		q2_CheckBox = new JCheckBox();
		q3_CheckBox = new JCheckBox();
		q4_CheckBox = new JCheckBox();
		markets_Panel = new JPanel();
		ml_CheckBox = new JCheckBox();
		opener_CheckBox = new JCheckBox();
		more_markets_ComboBox = new JComboBox();
		ok_Button = new JButton();
		cancel_Button = new JButton();

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle(type == Type.MOVE ? "Move column here" : "Add column here");

		type_ButtonGroup.add(info_RadioButton);
		type_ButtonGroup.add(books_RadioButton);
		info_RadioButton.setFont(UiFonts.plainFont());
		info_RadioButton.setText("Information columns");
		info_RadioButton.addMouseListener(new AddColumnMouseRelay(this));
		books_RadioButton.setFont(UiFonts.plainFont());
		// Sportsbook columns and Game start selected, so the first list shows game columns of
		// every book in the DEFAULT market.
		books_RadioButton.setSelected(true);
		books_RadioButton.setText("Sportsbook columns");
		books_RadioButton.addMouseListener(new AddColumnMouseRelay(this));

		columns_List.setFont(UiFonts.plainFont());
		// One row at a time, so getSelectedValue in addColumn returns the single choice.
		columns_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		columns_List.addMouseListener(new AddColumnListMouseRelay(this));
		columns_ScrollPane.setViewportView(columns_List);

		periods_Panel.setBorder(BorderFactory.createTitledBorder(null, "Periods", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
		game_CheckBox.setFont(UiFonts.plainFont());
		game_CheckBox.setSelected(true);
		game_CheckBox.setText("Game");
		// Each period box gets its own relay, and the matching on... handlers all run
		// periodToggled.
		game_CheckBox.addActionListener(new AddColumnGameChangedRelay(this));
		h1_CheckBox.setFont(UiFonts.plainFont());
		h1_CheckBox.setText("1st Half");
		h1_CheckBox.addActionListener(new AddColumnFirstHalfToggledRelay(this));
		q1_CheckBox.setFont(UiFonts.plainFont());
		q1_CheckBox.setText("1st Quarter");
		q1_CheckBox.addActionListener(new AddColumnQuarter1ToggledRelay(this));
		q2_CheckBox.setFont(UiFonts.plainFont());
		q2_CheckBox.setText("2nd Quarter");
		q2_CheckBox.addActionListener(new AddColumnQuarter2ToggledRelay(this));
		q3_CheckBox.setFont(UiFonts.plainFont());
		q3_CheckBox.setText("3rd Quarter");
		q3_CheckBox.addActionListener(new AddColumnQuarter3ToggledRelay(this));
		q4_CheckBox.setFont(UiFonts.plainFont());
		q4_CheckBox.setText("4th Quarter");
		q4_CheckBox.addActionListener(new AddColumnQuarter4ToggledRelay(this));

		GroupLayout periods_PanelLayout = new GroupLayout(periods_Panel);
		periods_Panel.setLayout(periods_PanelLayout);
		periods_PanelLayout.setHorizontalGroup(
			periods_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(game_CheckBox)
			.addComponent(h1_CheckBox)
			.addComponent(q1_CheckBox)
			.addComponent(q2_CheckBox)
			.addComponent(q3_CheckBox)
			.addComponent(q4_CheckBox)
		);
		periods_PanelLayout.setVerticalGroup(
			periods_PanelLayout.createSequentialGroup()
			.addComponent(game_CheckBox)
			.addComponent(h1_CheckBox)
			.addComponent(q1_CheckBox)
			.addComponent(q2_CheckBox)
			.addComponent(q3_CheckBox)
			.addComponent(q4_CheckBox)
		);

		markets_Panel.setBorder(BorderFactory.createTitledBorder(null, "Markets", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
		ml_CheckBox.setFont(UiFonts.plainFont());
		ml_CheckBox.setText("ML/RL/PL");
		ml_CheckBox.addActionListener(new AddColumnGameTypeChangedRelay(this));
		opener_CheckBox.setFont(UiFonts.plainFont());
		opener_CheckBox.setText("Opener");
		opener_CheckBox.addActionListener(new AddColumnGameTypeChangedRelay(this));
		more_markets_ComboBox.setFont(UiFonts.plainFont());
		// "More..." at index 0 matches none of the market names, so it adds no extra market.
		more_markets_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "More...", "Sides", "Totals", "Pointspreads", "Moneylines", "Team Totals", "Away Team Totals", "Home Team Totals" }));
		more_markets_ComboBox.addActionListener(new AddColumnSelectionChangedRelay(this));

		GroupLayout markets_PanelLayout = new GroupLayout(markets_Panel);
		markets_Panel.setLayout(markets_PanelLayout);
		markets_PanelLayout.setHorizontalGroup(
			markets_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(ml_CheckBox)
			.addComponent(opener_CheckBox)
			.addComponent(more_markets_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);
		markets_PanelLayout.setVerticalGroup(
			markets_PanelLayout.createSequentialGroup()
			.addComponent(ml_CheckBox)
			.addComponent(opener_CheckBox)
			.addComponent(more_markets_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);

		// A moved column keeps its period and market.
		if (type == Type.MOVE) {
			// refreshList's MOVE branch reads none of these controls, so disabling them only shows
			// that they have no effect.
			for (java.awt.Component c : periods_Panel.getComponents())
				c.setEnabled(false);
			for (java.awt.Component c : markets_Panel.getComponents())
				c.setEnabled(false);
		}

		ok_Button.setFont(UiFonts.plainFont());
		ok_Button.setText("OK");
		ok_Button.addActionListener(new AddColumnOkRelay(this));
		cancel_Button.setFont(UiFonts.plainFont());
		cancel_Button.setText("Cancel");
		cancel_Button.addActionListener(new AddColumnCancelRelay(this));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(info_RadioButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(books_RadioButton))
					.addGroup(layout.createSequentialGroup()
						.addComponent(columns_ScrollPane, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(periods_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(markets_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(ok_Button)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cancel_Button)))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(info_RadioButton)
					.addComponent(books_RadioButton))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(columns_ScrollPane, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(periods_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(markets_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(ok_Button)
					.addComponent(cancel_Button))
				.addContainerGap())
		);

		// Sets the size that the constructor's screen check reads through getWidth().
		pack();
	}

	// At least one period must stay selected; with none, Game is checked again.
	private void periodToggled() {
		// Example: only Game is checked and the user clears it; all six are false, so Game is set
		// again and the list rebuilds with game columns. setSelected fires no ActionEvent, so this
		// does not re-enter periodToggled.
		if (!game_CheckBox.isSelected() && !h1_CheckBox.isSelected() && !q1_CheckBox.isSelected()
				&& !q2_CheckBox.isSelected() && !q3_CheckBox.isSelected() && !q4_CheckBox.isSelected())
			game_CheckBox.setSelected(true);
		// Runs whether or not Game was forced back, so the list matches the boxes after every
		// period click.
		refreshList();
	}

	void onTypeChanged(MouseEvent evt) {
		// Rebuilds from the radio state; it does not check which radio raised the event.
		refreshList();
	}

	// A double-click on a column picks it.
	void onNameLabelClick(MouseEvent evt) {
		// The first click of a double-click already selects the row, so the second runs the same
		// path as OK.
		if (evt.getClickCount() == 2)
			addColumn();
	}

	void onSelectionChanged(ActionEvent evt) {
		// Any combo choice rebuilds the list; the first entry simply adds no extra market.
		refreshList();
	}

	void onGameTypeChanged(ActionEvent evt) {
		refreshList();
	}

	void onGameChanged(ActionEvent evt) {
		periodToggled();
	}

	void onFirstHalfToggled(ActionEvent evt) {
		periodToggled();
	}

	void onQuarter1Toggled(ActionEvent evt) {
		periodToggled();
	}

	void onQuarter2Toggled(ActionEvent evt) {
		periodToggled();
	}

	void onQuarter3Toggled(ActionEvent evt) {
		periodToggled();
	}

	void onQuarter4Toggled(ActionEvent evt) {
		periodToggled();
	}

	void onOk(ActionEvent evt) {
		addColumn();
	}

	void onCancel(ActionEvent evt) {
		// Closes without touching any column list or setting.
		dispose();
	}
}

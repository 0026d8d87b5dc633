/*
 * Edits which columns an odds grid shows for each sport, league or other tree node, in fixed-left,
 * scrolling and fixed-right sections, along with a column width style and a combine flag.
 * Selecting a node in leaguesTreePanel runs notifyChanged, which builds a key such as "S0" or
 * "L12" and may offer to save the previous node. selectLeague then loads that key's
 * comma-separated settings string into five list models: information columns and sportsbook
 * columns on the available side, and the three displayed sections. Add, remove and move actions
 * shift entries between these models, and used_columns tracks every displayed column so filter
 * rebuilds never offer it twice. Saving serializes the displayed lists into an "LT2" string in
 * FixedScrollData.settingsCache, persists it through Main.settings and redraws the odds windows.
 */
package setup.columns;

import com.valrofen.data.Expanded;
import com.valrofen.data.Futures;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.LiveBetting;
import com.valrofen.data.Region;
import com.valrofen.data.Sport;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;

import drawtab.SportFrame;
import drawtab.grid.Display_Type;
import drawtab.grid.ScheduleRegistry;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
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
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeaguesTreePanel;
import galladex.LeagueFilterTreeRenderer;

import zentavan.FixedScrollData;
import zentavan.FixedScrollData.Type;
import zentavan.Main;
import zentavan.SportKeys;
import zentavan.UiFonts;

import settings.Settings;

import setup.SetupStartStop;
import setup.alerts.AlertsTab;

/**
 * Implements SetupStartStop through notifyChanged, which reacts to the league tree's current
 * selection, and an empty stop.
 */
public class SetupFixedScrollFrame extends JFrame implements SetupStartStop {
	/**
	 * List models may hold either FixedScrollData objects or the key strings made by
	 * FixedScrollData.toKey, so every reader converts entries with fromKeyOrData before comparing
	 * or saving them.
	 */
	DefaultListModel available_columns_model;
	DefaultListModel available_sportsbooks_model;
	/**
	 * The three displayed sections, written in the order left, scroll, right by
	 * buildSettingsString; rebuildAvailableColumns replaces each of them with a new empty model.
	 */
	DefaultListModel fixed_left_columns_model;
	DefaultListModel scroll_columns_model;
	DefaultListModel fixed_right_columns_model;
	/**
	 * Set true after each add, remove and remove-all, and set false when a league's settings are
	 * loaded.
	 */
	boolean data_changed=false;
	/**
	 * True while the frame is shown; resetFrameState reloads the tree and the All Sports settings
	 * only when this is false, so repositioning an open frame keeps edits in progress.
	 */
	boolean already_open=false;
	/**
	 * Combine flag as read from the loaded settings; saving compares it with the checkbox and, on
	 * a change, also drops static column 8 from the league's overrides and saves column sizes.
	 */
	boolean original_combine=false;

	/**
	 * Holds each column currently placed in a displayed section. As a TreeSet it tests membership
	 * through FixedScrollData ordering, and refreshAvailableSportsbooks skips any generated column
	 * it contains.
	 */
	TreeSet used_columns=new TreeSet();  // columns already displayed

	ColumnsSetupBlurb columns_setup_blurb=null;
	/**
	 * Created by onMyColumns on first use and reused afterwards; closeFrame only hides it.
	 */
	SetupMyColumnMainFrame setup_my_column_main_frame=null;

	public TreeMap columns = new TreeMap();

	/**
	 * Static, so the static insertSortedColumn and every toKey call in this class share it; it
	 * decides whether list entries carry custom or original names.
	 */
	static boolean showCustomNames;  //  Show custom names if the button is marked, display original names if not

	/** Creates the column setup frame */
	public SetupFixedScrollFrame() {
		Main.setWindowIcon(this);
		// Components have to exist before the radio button is read below and before
		// resetFrameState fills the lists.
		initComponents();
  		showCustomNames=show_custom_names_RadioButton.isSelected();  //  Show custom names if checked, original names if unchecked
  		// showCustomNames is set first because resetFrameState fills the lists through toKey,
  		// which takes that flag.
  		resetFrameState();
		already_open=false;
		// Places the caret at the start so the instructions pane shows from its first line.
		quick_instructions_TextPane.setCaretPosition(0);
	}

	public void resetFrameState() {
		// Runs on every call; only the reload below is skipped while the frame is open, so edits
		// in progress survive a repositioning.
		setLocation(Main.getFrameX(), Main.getFrameY());
		if (!already_open) {
			// Fills bold_league from the saved column sport settings before the tree is loaded;
			// the save paths keep this set in step with settingsCache by adding or removing each
			// league key.
			AlertsTab.parseIdSet(leaguesTreePanel.bold_league, Main.settings.columnSportSettingsKey);
			leaguesTreePanel.loadTree(this);
			// Starts on the All Sports key, for which selectLeague locks the enable checkbox.
			selectLeague("S0");
			// Scroll is the initial target section, so only scroll_List is enabled, matching what
			// updateMoveTargets does for that radio button.
			scroll_RadioButton.setSelected(true);
			fixed_left_List.setEnabled(false);
			scroll_List.setEnabled(true);
			fixed_right_List.setEnabled(false);
		}
	}

	// Show the frame
	public void openFrame() {
		setVisible(true);
		already_open=true;
		// A new blurb window is created on each opening while the setting asks for it; closeFrame
		// calls its onClose and drops the reference.
		if (Main.settings.showColumnsSetupBlurb) {
			columns_setup_blurb=new ColumnsSetupBlurb();
			columns_setup_blurb.setVisible(true);
		}
	}

	// Hide the frame and its helper windows
	void closeFrame() {
		setVisible(false);
		already_open=false;
		// Clears used_columns so nothing counts as displayed after closing; the set is refilled
		// with the lists on the next league load.
		used_columns.clear();
		if (setup_my_column_main_frame!=null)
			setup_my_column_main_frame.setVisible(false);
		if (columns_setup_blurb!=null) {
			columns_setup_blurb.onClose();
			columns_setup_blurb=null;
		}
	}

	/**
	 * Loads the settings of a tree key into the UI. A key with its own entry in settingsCache
	 * ticks the enable checkbox; otherwise the checkbox is cleared and
	 * FixedScrollData.resolveSettings supplies the string the key inherits, so the lists show what
	 * the grid would use. "S0" is All Sports, whose checkbox is disabled. Whether the lists can
	 * then be edited follows from the checkbox through setSettingsEnabled.
	 */
	public void selectLeague(String key) {
		if (key.equals("S0")) {
			enabled_CheckBox.setSelected(true);
			enabled_CheckBox.setEnabled(false);
			enabled_CheckBox.setText("<html>Enable individual settings for <b>All Sports</b></html>");
		} else {
			enabled_CheckBox.setEnabled(true);
			enabled_CheckBox.setText("<html>Enable individual settings for <b>"+LeagueFilterTreeRenderer.keyToLabel(key)+"</b></html>");
		}

		// A hit means the key has individual settings held in memory.
		String settings = (String)FixedScrollData.settingsCache.get(key);
		if (settings==null) {
			enabled_CheckBox.setSelected(false);
			settings=FixedScrollData.resolveSettings(key);
		} else {
			enabled_CheckBox.setSelected(true);
		}

		// Cleared before the lists are filled, since loading is not a user edit.
		data_changed=false;
		applySettingsString(settings);
	}

	// Parse a settings string and fill the column lists from it
	private void applySettingsString(String settings) {
		// A key with nothing cached or resolved leaves the lists as they were.
		if (settings==null) return;
		final String[] values=settings.split(",");
		final boolean legacy;
		// "LT2" strings are what buildSettingsString writes; they carry a display type ordinal per
		// column and no enabled field, and are read by applyLegacySettings.
		if (values[0].equals("LT2")) {  // current format
			applyLegacySettings(settings);
			return;
		}

		int i=0;
		// Example: "LT,1,0,0,..." sets legacy and reads the enabled field at index 1, while
		// "1,0,0,..." reads it at index 0.
		if (values[0].equals("LT")) {
			legacy=true;
			i++;
		} else {
			legacy=false;
		}
		final boolean enabled=Utils.parseIntSafe(values[i++])==1; // enabled, but this data is unused at this time
		original_combine=Utils.parseIntSafe(values[i++])==1;      // Is setting for "Details + Scores" checkbox checked
		// The checkbox is set before rebuildAvailableColumns because that method offers static
		// column 7 only while the box is clear.
		combine_details_and_scores_CheckBox.setSelected(original_combine);

		// Size style: 0 means default, 1 means minimum, and any other value is a width taken from
		// size_ComboBox.
		final int jstyle=Utils.parseIntSafe(values[i++]);
		switch (jstyle) {
			case 0:  // default sizes
				// Index 5 is the "66" entry, matching the "Default (66)" label, so picking Set
				// size later starts from the default width.
				size_ComboBox.setSelectedIndex(5);
				size_default_RadioButton.setSelected(true);
			break;
			case 1:  // minimum sizes
				size_minimum_RadioButton.setSelected(true);
			break;
			default:
				// The combo lists 36 to 90 in steps of 6, so width w sits at index (w-36)/6; for
				// 48 that gives (48-36)/6 = 2, the "48" entry.
				final int size=(jstyle-36)/6;
				size_ComboBox.setSelectedIndex(size);
				size_set_RadioButton.setSelected(true);
			break;
		}

		// Also replaces all five list models and clears used_columns, so it has to run before the
		// columns below are collected.
		rebuildAvailableColumns();  // Rebuild all list models from scratch

		ArrayList lefts=new ArrayList();
		ArrayList scrolls=new ArrayList();
		ArrayList rights=new ArrayList();
		// Sportsbooks of the current schedule, so sportsbooks not in it are skipped
		Map sportsbooks=null;
		final ScheduleRegistry schedule_model=Main.gridModel;
		if (schedule_model.schedule!=null)
			sportsbooks=schedule_model.schedule.getSportsbooks();

		used_columns.clear();

		// Every field read advances i, so the scroll count is read only after the last left
		// column, and the right count after the last scroll column.
		final int left_count=Utils.parseIntSafe(values[i++]);  // number of fixed left columns
		for (int k=0; k<left_count; k++) {
			final FixedScrollData fsd;
			if (legacy) {
				final FixedScrollData.Type type=FixedScrollData.Type.values()[Utils.parseIntSafe(values[i++])];
				final int index=Utils.parseIntSafe(values[i++]);
				final Line_Type line_type=Line_Type.values()[Utils.parseIntSafe(values[i++])];
				final boolean mlOnly=Utils.parseBoolean(values[i++]);  // true=ML/RL/PL/GL display
				final boolean opener=Utils.parseBoolean(values[i++]); // true=opening line column
				final Display_Type dtype;
				if (mlOnly)
					dtype=Display_Type.ML_RL_PL_GL;
				else
					dtype=Display_Type.DEFAULT;
				fsd=new FixedScrollData(type,index,line_type,dtype,opener);
			} else {
				// Java evaluates the arguments left to right, so the type ordinal is read before
				// the index.
				fsd=new FixedScrollData(FixedScrollData.Type.values()[Utils.parseIntSafe(values[i++])], Utils.parseIntSafe(values[i++]));
			}

			// STATIC columns always pass; a book column is kept only if its index is a sportsbook
			// of the loaded schedule. Example: with books 3 and 7 loaded, a saved column for book
			// 9 is skipped, and it is absent from the next string saved from these lists.
			if (sportsbooks==null || fsd.type==FixedScrollData.Type.STATIC||sportsbooks.get(fsd.index)!=null) {  // columns or known sportsbooks only
				used_columns.add(fsd);
				lefts.add(fsd);
			}
		}

		// Same layout and filter as the left section, starting right after the last left column.
		final int scroll_count=Utils.parseIntSafe(values[i++]);
		for (int k=0; k<scroll_count; k++) {
			final FixedScrollData fsd;
			if (legacy) {
				final FixedScrollData.Type type=FixedScrollData.Type.values()[Utils.parseIntSafe(values[i++])];
				final int index=Utils.parseIntSafe(values[i++]);
				final Line_Type line_type=Line_Type.values()[Utils.parseIntSafe(values[i++])];
				final boolean mlOnly=Utils.parseBoolean(values[i++]);  // true=ML/RL/PL/GL display
				final boolean opener=Utils.parseBoolean(values[i++]); // true=opening line column
				final Display_Type dtype;
				if (mlOnly) {
					dtype=Display_Type.ML_RL_PL_GL;
				} else
					dtype=Display_Type.DEFAULT;
				fsd=new FixedScrollData(type,index,line_type,dtype,opener);
			} else {
				fsd=new FixedScrollData(FixedScrollData.Type.values()[Utils.parseIntSafe(values[i++])], Utils.parseIntSafe(values[i++]));
			}
			if (sportsbooks==null || fsd.type==FixedScrollData.Type.STATIC||sportsbooks.get(fsd.index)!=null) {  // columns or known sportsbooks only
				used_columns.add(fsd);
				scrolls.add(fsd);
			}
		}

		// Same again for the fixed-right section, whose count follows the last scroll column.
		final int right_count=Utils.parseIntSafe(values[i++]);
		for (int k=0; k<right_count; k++) {
			final FixedScrollData fsd;
			if (legacy) {
				final FixedScrollData.Type type=FixedScrollData.Type.values()[Utils.parseIntSafe(values[i++])];
				final int index=Utils.parseIntSafe(values[i++]);
				final Line_Type line_type=Line_Type.values()[Utils.parseIntSafe(values[i++])];
				final boolean mlOnly=Utils.parseBoolean(values[i++]);  // true=ML/RL/PL/GL display
				final boolean opener=Utils.parseBoolean(values[i++]); // true=opening line column
				final Display_Type dtype;
				if (mlOnly) {
					dtype=Display_Type.ML_RL_PL_GL;
				} else
					dtype=Display_Type.DEFAULT;
				fsd=new FixedScrollData(type,index,line_type,dtype,opener);
			} else {
				fsd=new FixedScrollData(FixedScrollData.Type.values()[Utils.parseIntSafe(values[i++])], Utils.parseIntSafe(values[i++]));
			}
			if (sportsbooks==null || fsd.type==FixedScrollData.Type.STATIC||sportsbooks.get(fsd.index)!=null) {  // columns or known sportsbooks only
				used_columns.add(fsd);
				rights.add(fsd);
			}
		}

		// Loop through all left/scroll/right columns and move them from available into the fixed left, scroll and fixed right columns lists
		moveColumnsToModel(lefts,  fixed_left_columns_model);
		moveColumnsToModel(scrolls, scroll_columns_model);
		moveColumnsToModel(rights, fixed_right_columns_model);

		// rebuildAvailableColumns made new models, so the lists are pointed at them here;
		// otherwise they would keep showing the old ones.
		fixed_left_List.setModel(fixed_left_columns_model);
		scroll_List.setModel(scroll_columns_model);
		fixed_right_List.setModel(fixed_right_columns_model);

		updateColumnCount();

		// Enables or greys out the panels according to the checkbox state set by selectLeague.
		setSettingsEnabled(enabled_CheckBox.isSelected());

		// Cancel is the default button
		getRootPane().setDefaultButton(cancel_Button);
	}


	private void updateColumnCount() {
		// Counts only the scroll section; three scroll entries show "3 columns".
		number_of_scroll_columns_Label.setText(""+scroll_columns_model.size()+" columns");
	}

	// Parse an "LT2" settings string (five fields per column) and fill the column lists from it
	private void applyLegacySettings(String settings) {
		final String[] values=settings.split(",");
		// There is no enabled field in this layout, so the combine flag follows the marker
		// directly.
		int i=1; // skip the "LT2"

		original_combine=Utils.parseIntSafe(values[i++])==1;      // Is setting for "Details + Scores" checkbox checked
		combine_details_and_scores_CheckBox.setSelected(original_combine);

		final int jstyle=Utils.parseIntSafe(values[i++]);
		switch (jstyle) {
			case 0:  // default sizes
				size_ComboBox.setSelectedIndex(5);
				size_default_RadioButton.setSelected(true);
			break;
			case 1:  // minimum sizes
				size_minimum_RadioButton.setSelected(true);
			break;
			default:
				final int size=(jstyle-36)/6;
				size_ComboBox.setSelectedIndex(size);
				size_set_RadioButton.setSelected(true);
			break;
		}

		// Must come before the column loops because it replaces the models and clears
		// used_columns.
		rebuildAvailableColumns();  // Rebuild all list models from scratch

		ArrayList lefts=new ArrayList();
		ArrayList scrolls=new ArrayList();
		ArrayList rights=new ArrayList();
		// Sportsbooks of the current schedule, so sportsbooks not in it are skipped
		Map sportsbooks=null;
		final ScheduleRegistry schedule_model=Main.gridModel;
		if (schedule_model.schedule!=null)
			sportsbooks=schedule_model.schedule.getSportsbooks();

		used_columns.clear();

		final int left_count=Utils.parseIntSafe(values[i++]);  // number of fixed left columns
		for (int k=0; k<left_count; k++) {
				final FixedScrollData.Type type=FixedScrollData.Type.values()[Utils.parseIntSafe(values[i++])];
				final int index=Utils.parseIntSafe(values[i++]);
				final Line_Type line_type=Line_Type.values()[Utils.parseIntSafe(values[i++])];
				// Line and display types are stored by ordinal, so reordering the constants of
				// Line_Type or Display_Type changes what saved strings mean.
				final Display_Type display_type=Display_Type.values()[Utils.parseIntSafe(values[i++])];
				final boolean opener=Utils.parseBoolean(values[i++]); // true=opening line column
				final FixedScrollData fsd=new FixedScrollData(type,index,line_type,display_type,opener);

			// Same schedule filter as the older reader: STATIC columns always kept, book columns
			// only for sportsbooks in the loaded schedule.
			if (sportsbooks==null || fsd.type==FixedScrollData.Type.STATIC||sportsbooks.get(fsd.index)!=null) {  // columns or known sportsbooks only
				used_columns.add(fsd);
				lefts.add(fsd);
			}
		}

		// Scroll section: its count follows the last fixed-left column's five fields.
		final int scroll_count=Utils.parseIntSafe(values[i++]);
		for (int k=0; k<scroll_count; k++) {
				final FixedScrollData.Type type=FixedScrollData.Type.values()[Utils.parseIntSafe(values[i++])];
				final int index=Utils.parseIntSafe(values[i++]);
				final Line_Type line_type=Line_Type.values()[Utils.parseIntSafe(values[i++])];
				final Display_Type display_type=Display_Type.values()[Utils.parseIntSafe(values[i++])];
				final boolean opener=Utils.parseBoolean(values[i++]); // true=opening line column
				final FixedScrollData fsd=new FixedScrollData(type,index,line_type,display_type,opener);

			if (sportsbooks==null || fsd.type==FixedScrollData.Type.STATIC||sportsbooks.get(fsd.index)!=null) {  // columns or known sportsbooks only
				used_columns.add(fsd);
				scrolls.add(fsd);
			}
		}

		// Fixed-right section: its count follows the last scroll column.
		final int right_count=Utils.parseIntSafe(values[i++]);
		for (int k=0; k<right_count; k++) {
				final FixedScrollData.Type type=FixedScrollData.Type.values()[Utils.parseIntSafe(values[i++])];
				final int index=Utils.parseIntSafe(values[i++]);
				final Line_Type line_type=Line_Type.values()[Utils.parseIntSafe(values[i++])];
				final Display_Type display_type=Display_Type.values()[Utils.parseIntSafe(values[i++])];
				final boolean opener=Utils.parseBoolean(values[i++]); // true=opening line column
				final FixedScrollData fsd=new FixedScrollData(type,index,line_type,display_type,opener);

			if (sportsbooks==null || fsd.type==FixedScrollData.Type.STATIC||sportsbooks.get(fsd.index)!=null) {  // columns or known sportsbooks only
				used_columns.add(fsd);
				rights.add(fsd);
			}
		}

		// Loop through all left/scroll/right columns and move them from available into the fixed left, scroll and fixed right columns lists
		moveColumnsToModel(lefts,  fixed_left_columns_model);
		moveColumnsToModel(scrolls, scroll_columns_model);
		moveColumnsToModel(rights, fixed_right_columns_model);

		// The lists are pointed at the models just rebuilt, or they would keep the previous
		// league's entries.
		fixed_left_List.setModel(fixed_left_columns_model);
		scroll_List.setModel(scroll_columns_model);
		fixed_right_List.setModel(fixed_right_columns_model);

		updateColumnCount();

		setSettingsEnabled(enabled_CheckBox.isSelected());

		// Cancel is the default button
		getRootPane().setDefaultButton(cancel_Button);
	}


	@Override
	public void notifyChanged() {
			TreePath selected_path=leaguesTreePanel.getLeagueTree().getSelectionPath();
			// No selection or no node leaves the current settings untouched.
			if (selected_path == null) return;

			DefaultMutableTreeNode node = (DefaultMutableTreeNode)leaguesTreePanel.getLeagueTree().getLastSelectedPathComponent();
			if (node == null) return;
		
			// Only ask to save if there is a different current_path, which is null when just initialized
			if (leaguesTreePanel.current_path!=null && !selected_path.toString().equals(leaguesTreePanel.current_path.toString())) {
				if (leaguesTreePanel.current_league_type != null) {
					// confirmSaveLeague returns 0 when it showed no dialog, and 0 equals
					// JOptionPane.YES_OPTION, so unchanged settings fall through like Yes and No
					// do.
					int answer=confirmSaveLeague(leaguesTreePanel.current_league_type);
					if (answer==JOptionPane.CANCEL_OPTION) {
						// Reselecting the previous path keeps the tree in step with the lists,
						// which still hold that league's settings.
						leaguesTreePanel.getLeagueTree().setSelectionPath(leaguesTreePanel.current_path);
						return;
					}
					else {
						leaguesTreePanel.getLeagueTree().setSelectionPath(selected_path);
					}
				}
			}
			// Recorded before the key is built so the next selection compares against this node.
			leaguesTreePanel.current_path = selected_path;

			Object object = node.getUserObject();

			// Build the key of the newly selected tree node
			if (object instanceof Sport)
				leaguesTreePanel.current_league_type = "S"+((Sport)object).getId();
			else if (object instanceof League) {
				final League league=(League)object;
				// A league whose id equals its league id is a primary league and gets an "L" key
				// with that id; otherwise it is a group keyed "G" with its own id.
				if (league.getId()==league.getLeagueId()) { // Primary league
					leaguesTreePanel.current_league_type = "L"+((League)object).getLeagueId();
				} else  // Group
					leaguesTreePanel.current_league_type = "G"+((League)object).getId();
			}
			else if (object instanceof Futures)
				leaguesTreePanel.current_league_type = "F"+((Futures)object).getId();
			else if (object instanceof Expanded)
				leaguesTreePanel.current_league_type = "E"+((Expanded)object).getId();
			else if (object instanceof LiveBetting)
				leaguesTreePanel.current_league_type = "B"+((LiveBetting)object).getId();
			else if (object instanceof Region)
				leaguesTreePanel.current_league_type = "R"+((Region)object).getId();
			else if (object instanceof String && ((String)object).equals("Today"))
				leaguesTreePanel.current_league_type = "S0T";
			else if (object instanceof String && ((String)object).equals("Tomorrow"))
				leaguesTreePanel.current_league_type = "S0T2";
			else if (object instanceof String && ((String)object).equals("All Sports"))
				leaguesTreePanel.current_league_type = "S0";
			else if (object instanceof String && ((String)object).equals("Halftimes"))
				leaguesTreePanel.current_league_type = "H0";
			else if (object instanceof String) {  // Any other text node
				// Any other text node gets "U-" plus its text, so a node labelled Soccer gets
				// "U-Soccer".
				leaguesTreePanel.current_league_type = "U-"+((String)object);
			}
			else
				leaguesTreePanel.current_league_type = null;

			// Loads the newly keyed settings, which replaces every list model.
			selectLeague(leaguesTreePanel.current_league_type);

	}

	@Override
	public void stop() {
	}

	/**
	 * Greys out or enables every control inside the list and size panels. The recursive enable
	 * turns on all three displayed lists, so when enabling, updateMoveTargets runs afterwards to
	 * disable the two sections the radio buttons do not choose.
	 */
	void setSettingsEnabled(boolean enabled) {
		enable_Panel.setEnabled(enabled);
		size_Panel.setEnabled(enabled);
  	Main.setEnabledRecursive(enable_Panel, enabled);
  	Main.setEnabledRecursive(size_Panel, enabled);
  	if (enabled)
	  	updateMoveTargets();
  	else {
			// When disabled, Apply, Save and Cancel stay enabled so switching individual settings
			// off can still be saved or abandoned.
			apply_Button.setEnabled(true);
			save_Button.setEnabled(true);
			cancel_Button.setEnabled(true);
		}
	}

	// Enable only the displayed list that matches the selected Fixed Left / Scroll / Fixed Right radio button
	void updateMoveTargets() {
		// Clearing selections in the disabled lists matters: removeSelectedColumns and the move
		// buttons act on whichever lists hold a selection, so a stale one there would be acted on
		// too.
		if (fixed_left_RadioButton.isSelected()) {
			add_all_Button.setEnabled(false);
			fixed_left_List.setEnabled(true);
			scroll_List.setEnabled(false);
			scroll_List.clearSelection();
			fixed_right_List.setEnabled(false);
			fixed_right_List.clearSelection();
		} else if (scroll_RadioButton.isSelected()) {
			// The All Books button is offered only while Scroll is the target.
			add_all_Button.setEnabled(true);
			fixed_left_List.setEnabled(false);
			fixed_left_List.clearSelection();
			scroll_List.setEnabled(true);
			fixed_right_List.setEnabled(false);
			fixed_right_List.clearSelection();
		} else {
			add_all_Button.setEnabled(false);
			fixed_left_List.setEnabled(false);
			fixed_left_List.clearSelection();
			scroll_List.setEnabled(false);
			scroll_List.clearSelection();
			fixed_right_List.setEnabled(true);
		}
	}


	/**
	 * Creates all five models afresh and offers the static information columns plus, for each
	 * sportsbook of the loaded schedule, a column for each chosen period and market. Sportsbook
	 * entries are gathered in a TreeMap keyed by lower-cased display text, which sorts them
	 * case-insensitively and keeps one entry per text. The sportsbook list ends up holding key
	 * strings from toKey with the current showCustomNames.
	 */
	private void rebuildAvailableColumns() {
		available_columns_model = new DefaultListModel();
		available_sportsbooks_model = new DefaultListModel();
		fixed_left_columns_model = new DefaultListModel();
		scroll_columns_model = new DefaultListModel();
		fixed_right_columns_model = new DefaultListModel();
		// Columns displayed for the previous league no longer count as used.
		used_columns.clear();
		// Static columns go in this fixed order, unsorted; index 11 is added only with the server
		// option, and index 7 only while combine is off.
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 0));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 4));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 5));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 10));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 6));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 9));
		if (Settings.serverOption)
			available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 11));

		if (!combine_details_and_scores_CheckBox.isSelected())  // Only available when "Combine Details and Scores" is disabled
			available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 7));
		available_columns_List.setModel(available_columns_model);

		// Build the sportsbook columns from the period and market selections
		final boolean mlSelected=ml_CheckBox.isSelected();
		final boolean opener_checkbox_selected=opener_CheckBox.isSelected();
		final String more_markets=(String)more_markets_ComboBox.getSelectedItem();
		final boolean sidesOnly=more_markets.equals("Sides");
		final boolean totalsOnly=more_markets.equals("Totals");
		final boolean psOnly=more_markets.equals("Pointspreads");
		final boolean mlsOnly=more_markets.equals("Moneylines");
		final boolean teamOuOnly=more_markets.equals("Team Totals");
		final boolean awayTeamOuOnly=more_markets.equals("Away Team Totals");
		final boolean homeTeamOuOnly=more_markets.equals("Home Team Totals");
		final String more_periods=(String)more_periods_ComboBox.getSelectedItem();
		final TreeSet<Line_Type> types=new TreeSet<Line_Type>();
		if (game_CheckBox.isSelected())
			types.add(Line_Type.GAME);
		if (h1_CheckBox.isSelected())
			types.add(Line_Type.FIRST_HALF);
		if (more_periods.equals("2nd Half"))
			types.add(Line_Type.SECOND_HALF);
		if (q1_CheckBox.isSelected())
			types.add(Line_Type.FIRST_QUARTER);
		if (more_periods.equals("2nd Quarter"))
			types.add(Line_Type.SECOND_QUARTER);
		if (more_periods.equals("3rd Quarter"))
			types.add(Line_Type.THIRD_QUARTER);
		if (more_periods.equals("4th Quarter"))
			types.add(Line_Type.FOURTH_QUARTER);

		TreeMap available=new TreeMap();
		final int size=available_sportsbooks_model.getSize();
		for (int k=0; k<size; k++) {
			final FixedScrollData fsd=FixedScrollData.fromKeyOrData(available_sportsbooks_model.get(k));
			available.put(fsd.toString().toLowerCase(),fsd);
		}

		// Rebuild only the selected sportsbooks and periods
		final Collection<Sportsbook> books=Main.gridModel.schedule==null ? new ArrayList<Sportsbook>() : Main.gridModel.schedule.getSportsbooks().values();
		for (Sportsbook book : books) {
			final int sportsbook_id=book.getId();
			for (Line_Type line_type : Line_Type.values()) {
				// Skips periods not chosen, and for NOTES books every period except GAME; since &&
				// binds tighter than ||, the test reads as not chosen, or not GAME and a NOTES
				// book.
				if (!types.contains(line_type)||line_type!=Line_Type.GAME&&book.getType()==Sportsbook_Type.NOTES)
					continue;
				// Every chosen period gets a DEFAULT column; each chosen market adds its own
				// display type, and with Opener ticked each gets a second entry with opener true.
				// Example: one book, Game and 1st Half ticked, Opener and ML ticked, no extra
				// market: 2 periods times 2 display types times 2 opener states gives 8 entries.
				FixedScrollData fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.DEFAULT,false);
				available.put(fsd.toString().toLowerCase(),fsd);

				if (opener_checkbox_selected) {  // only add an opener on top of a regular line
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.DEFAULT,true);
					available.put(fsd.toString().toLowerCase(),fsd);
				}
				if (sidesOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.SIDES_ONLY,false);
					available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.SIDES_ONLY,true);
						available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (mlSelected) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.ML_RL_PL_GL,false);
					available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.ML_RL_PL_GL,true);
						available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (totalsOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.TOTALS_ONLY,false);
					available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.TOTALS_ONLY,true);
						available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (teamOuOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.TEAM_TOTALS,false);
					available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.TEAM_TOTALS,true);
						available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (awayTeamOuOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.AWAY_TEAM_TOTALS,false);
					available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.AWAY_TEAM_TOTALS,true);
						available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (homeTeamOuOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.HOME_TEAM_TOTALS,false);
					available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.HOME_TEAM_TOTALS,true);
						available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (psOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.POINTSPREADS,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.POINTSPREADS,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (mlsOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.MONEYLINES,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.MONEYLINES,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
			}
		}

		for (Iterator i=available.keySet().iterator(); i.hasNext(); ) {
			final String key=(String)i.next();
			// Stores the key string rather than the object, which is why readers go through
			// fromKeyOrData.
			available_sportsbooks_model.addElement(FixedScrollData.toKey((FixedScrollData)available.get(key),showCustomNames));
		}

		available_sportsbooks_List.setModel(available_sportsbooks_model);
	}


	// Rebuild the available sportsbook columns from the period and market filters, leaving out columns already displayed
	public void refreshAvailableSportsbooks() {
		available_sportsbooks_model.clear();

		final boolean mlSelected=ml_CheckBox.isSelected();
		final boolean opener_checkbox_selected=opener_CheckBox.isSelected();
		final String more_markets=(String)more_markets_ComboBox.getSelectedItem();
		final boolean sidesOnly=more_markets.equals("Sides");
		final boolean totalsOnly=more_markets.equals("Totals");
		final boolean psOnly=more_markets.equals("Pointspreads");
		final boolean mlsOnly=more_markets.equals("Moneylines");
		final boolean teamOuOnly=more_markets.equals("Team Totals");
		final boolean awayTeamOuOnly=more_markets.equals("Away Team Totals");
		final boolean homeTeamOuOnly=more_markets.equals("Home Team Totals");
		final String more_periods=(String)more_periods_ComboBox.getSelectedItem();
		// Counts chosen periods so the Game box can be forced on when none remain.
		int number_of_game_periods=0;
		final TreeSet<Line_Type> types=new TreeSet<Line_Type>();
		if (game_CheckBox.isSelected()) {
			number_of_game_periods++;
			types.add(Line_Type.GAME);
		}
		if (h1_CheckBox.isSelected()) {
			number_of_game_periods++;
			types.add(Line_Type.FIRST_HALF);
		}
		if (more_periods.equals("2nd Half")) {
			number_of_game_periods++;
			types.add(Line_Type.SECOND_HALF);
		}
		if (q1_CheckBox.isSelected()) {
			number_of_game_periods++;
			types.add(Line_Type.FIRST_QUARTER);
		}
		if (more_periods.equals("2nd Quarter")) {
			number_of_game_periods++;
			types.add(Line_Type.SECOND_QUARTER);
		}
		if (more_periods.equals("3rd Quarter")) {
			number_of_game_periods++;
			types.add(Line_Type.THIRD_QUARTER);
		}
		if (more_periods.equals("4th Quarter")) {
			number_of_game_periods++;
			types.add(Line_Type.FOURTH_QUARTER);
		}

		if (number_of_game_periods==0) {  // must select at least 1
			// The box is ticked on screen as well so it matches the rebuilt list; unticking Game
			// while 1st Half and 1st Quarter are off and "More..." is shown ticks Game straight
			// back.
			game_CheckBox.setSelected(true);
			types.add(Line_Type.GAME);
		}

		TreeMap available=new TreeMap();
		final int size=available_sportsbooks_model.getSize();
		for (int k=0; k<size; k++) {
			final FixedScrollData fsd=FixedScrollData.fromKeyOrData(available_sportsbooks_model.get(k));
			if (used_columns.contains(fsd))
				continue;
			available.put(fsd.toString().toLowerCase(),fsd);
		}
		available_sportsbooks_model.clear();

		// Rebuild only the selected sportsbooks and periods
		final Collection<Sportsbook> books=Main.gridModel.schedule==null ? new ArrayList<Sportsbook>() : Main.gridModel.schedule.getSportsbooks().values();
		// With no schedule loaded the book collection is empty, so the sportsbook list stays
		// empty.
		for (Sportsbook book : books) {
			final int sportsbook_id=book.getId();
			for (Line_Type line_type : Line_Type.values()) {

				// Notes books only get game columns
				if (!types.contains(line_type)||line_type!=Line_Type.GAME&&book.getType()==Sportsbook_Type.NOTES)
					continue;

				// A candidate counts as displayed when it equals an entry of used_columns by
				// compareTo, whichever section that entry sits in.
				FixedScrollData fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.DEFAULT,false);
				if (!used_columns.contains(fsd)) {  // skip columns already displayed
					available.put(fsd.toString().toLowerCase(),fsd);
				}

				if (opener_checkbox_selected) {  // only add an opener on top of a regular line
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.DEFAULT,true);
					if (!used_columns.contains(fsd)) {
						available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (sidesOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.SIDES_ONLY,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.SIDES_ONLY,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (mlSelected) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.ML_RL_PL_GL,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type, Display_Type.ML_RL_PL_GL,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (totalsOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.TOTALS_ONLY,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.TOTALS_ONLY,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (teamOuOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.TEAM_TOTALS,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.TEAM_TOTALS,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (awayTeamOuOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.AWAY_TEAM_TOTALS,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.AWAY_TEAM_TOTALS,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (homeTeamOuOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.HOME_TEAM_TOTALS,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.HOME_TEAM_TOTALS,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (psOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.POINTSPREADS,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.POINTSPREADS,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
				if (mlsOnly) {
					fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.MONEYLINES,false);
					if (!used_columns.contains(fsd))
						available.put(fsd.toString().toLowerCase(),fsd);
					if (opener_checkbox_selected) {
						fsd=new FixedScrollData(FixedScrollData.Type.BOOK, sportsbook_id, line_type,  Display_Type.MONEYLINES,true);
						if (!used_columns.contains(fsd))
							available.put(fsd.toString().toLowerCase(),fsd);
					}
				}
			}
		}

		// TreeMap iteration follows key order, so the list comes out sorted by lower-cased text.
		for (Iterator i=available.keySet().iterator(); i.hasNext(); ) {
			final String key=(String)i.next();
			available_sportsbooks_model.addElement((FixedScrollData)available.get(key));
		}
	}


	// Loop through all left/scroll/right columns and move them from available into the fixed left, scroll and fixed right columns lists
	private void moveColumnsToModel(ArrayList lefts, DefaultListModel nus) {
		for (int k=0, size=lefts.size(); k<size; k++) {
			final FixedScrollData fsd=(FixedScrollData)lefts.get(k);

			DefaultListModel model;
			if (fsd.type==FixedScrollData.Type.STATIC)
				model = available_columns_model;
			else
				model = available_sportsbooks_model;

			boolean foundit=false;
			for (int i=0; i<model.size(); i++) {
				final FixedScrollData testing = FixedScrollData.fromKeyOrData(model.getElementAt(i));
				if (fsd.compareTo(testing)==0) {  // Found it: move the available entry into the displayed list
					// The available entry's data is added, converted to a key with the current
					// name setting.
					nus.addElement(FixedScrollData.toKey(testing,showCustomNames));
					model.remove(i);
					foundit=true;
					break;
				}
			}
			if (!foundit) {  // Not in the available lists; add it anyway
				nus.addElement(FixedScrollData.toKey(fsd,showCustomNames));
			}
		}
	}


	// Insert the column into the model in case-insensitive alphabetical order, where items can be either String or FixedScrollData
	public static void insertSortedColumn (DefaultListModel model, FixedScrollData fsd) {
		boolean inserted_in_order=false;
		final String target=fsd.toString().toLowerCase();

		for (int i=0; i<model.size(); i++) {
			final Object testing = model.get(i);
			final String test;
			// Key strings are compared by their own text, objects by toString.
			if (testing instanceof FixedScrollData)
				test=((FixedScrollData)testing).toString();
			else
				test=(String)testing;

			if (target.compareTo(test.toLowerCase())<0) {  // Insert it here (in order)
				inserted_in_order=true;
				model.add(i, FixedScrollData.toKey(fsd,showCustomNames));
				break;
			}
		}
		if (!inserted_in_order)
			model.addElement(FixedScrollData.toKey(fsd,showCustomNames));
	}


	/**
	 * Same insertion scheme for Sportsbook entries, ordered by name with String.compareTo, which
	 * is case-sensitive, so "Zeta" sorts before "alpha". Every entry must be a Sportsbook or the
	 * cast throws ClassCastException.
	 */
	public static void insertSortedSportsbook (DefaultListModel model, Sportsbook book) {
		boolean inserted_in_order=false;

		for (int i=0; i<model.size(); i++) {
			final Sportsbook tested = (Sportsbook)model.get(i);

			if (book.getName().compareTo(tested.getName())<0) {  // Insert it here (in order)
				inserted_in_order=true;
				model.add(i, book);
				break;
			}
		}
		if (!inserted_in_order)
			model.addElement(book);
	}


	/**
	 * Appends the column when nothing is selected; otherwise inserts it at the selected row and
	 * selects the row below, which is the entry that was selected. Repeated calls thus insert in
	 * order before that entry: with row 3 selected, A goes to 3 and the selection moves to 4, then
	 * B goes to 4, giving A, B and then the old row.
	 */
	private void addDataAtSelection(JList list, FixedScrollData fsd) {
		final int location=list.getSelectedIndex();
		DefaultListModel model=(DefaultListModel)list.getModel();
		if (location<0)
			model.addElement(FixedScrollData.toKey(fsd,showCustomNames));
		else {
			model.add(location,FixedScrollData.toKey(fsd,showCustomNames));
			list.clearSelection();
			list.setSelectedIndex(location+1); // select it so we can subsequently add next selection after this one
		}
	}


	/**
	 * Moves the selected available entries into whichever displayed section the radio buttons
	 * name. The information list is used if it has a selection, otherwise the sportsbook list;
	 * onColumnListPress and onAvailableSportsbooksPress clear the other list, so normally only one
	 * holds a selection. Each column goes into used_columns before insertion, and the entries are
	 * then deleted from the available model.
	 */
	private void addSelectedColumns() {
		int[] indices=available_columns_List.getSelectedIndices();
		DefaultListModel list=available_columns_model;
		if (indices.length==0) {
			indices=available_sportsbooks_List.getSelectedIndices();
			list=available_sportsbooks_model;
		}

		if (indices.length==0) {
			JOptionPane.showMessageDialog(null, "Please select a column from one of the Available columns before you click on the Add button.", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			for (int i=0; i<indices.length; i++) {
				final FixedScrollData fsd = FixedScrollData.fromKeyOrData(list.getElementAt(indices[i]));

				used_columns.add(fsd);

				if (fixed_left_RadioButton.isSelected()) {
					addDataAtSelection(fixed_left_List, fsd);
				} else if (scroll_RadioButton.isSelected()) {
					addDataAtSelection(scroll_List, fsd);
				} else {
					addDataAtSelection(fixed_right_List, fsd);
				}
			}

			// Remove all those just added
			for (int i=0; i<indices.length; i++) {
				// getSelectedIndices returns ascending indices, and each removal shifts later rows
				// up by one, so later indices are decremented. Example: a selection of [2,5]
				// removes row 2, turning 5 into 4, where the second item now sits.
				int idx=indices[i];
				list.remove(idx);

				for (int next=i+1; next<indices.length; next++)  // Reduce next index if > this index since this one got shorter by 1
					if (idx<indices[next])
						indices[next]--;
			}
			updateColumnCount();
			data_changed=true;
		}
	}


	/**
	 * Takes the selected entries of the first displayed list that has a selection, checked left,
	 * scroll, then right, and returns them to the available side. All entries are read and
	 * reinserted first, then removed from the source in a second pass, so indices stay valid while
	 * reading. Each column leaves used_columns, so refreshAvailableSportsbooks can offer it again
	 * later.
	 */
	private void removeSelectedColumns() {
		JList list;

		int[] indices=fixed_left_List.getSelectedIndices();
		if (indices.length==0) {
			indices=scroll_List.getSelectedIndices();
			if (indices.length==0) {
				indices=fixed_right_List.getSelectedIndices();
				if (indices.length==0) {
					JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Displayed Columns before you click on the Remove button.", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				list=fixed_right_List;
			} else {
				list=scroll_List;
			}
		} else {
			list=fixed_left_List;
		}

		// Snapshot of the period and market filters; a returned book column goes back into the
		// available list only if the current filters would have generated it.
		final boolean game_rem = game_CheckBox.isSelected(),
			half_rem = h1_CheckBox.isSelected(),
			q1_rem = q1_CheckBox.isSelected();
		final String more_periods=(String)more_periods_ComboBox.getSelectedItem();
		final boolean h2_rem=more_periods.equals("2nd Half"),
			q2_rem = more_periods.equals("2nd Quarter"),
			q3_rem = more_periods.equals("3rd Quarter"),
			q4_rem = more_periods.equals("4th Quarter");

		final boolean mlSelected=ml_CheckBox.isSelected();
		final boolean opener_checkbox_selected=opener_CheckBox.isSelected();
		final String more_markets=(String)more_markets_ComboBox.getSelectedItem();
		final boolean sidesOnly=more_markets.equals("Sides");
		final boolean totalsOnly=more_markets.equals("Totals");
		final boolean psOnly=more_markets.equals("Pointspreads");
		final boolean mlsOnly=more_markets.equals("Moneylines");
		final boolean teamOuOnly=more_markets.equals("Team Totals");
		final boolean awayTeamOuOnly=more_markets.equals("Away Team Totals");
		final boolean homeTeamOuOnly=more_markets.equals("Home Team Totals");

		for (int i=0; i<indices.length; i++) {
			int idx=indices[i];
			final FixedScrollData fsd = FixedScrollData.fromKeyOrData(list.getModel().getElementAt(idx));
			used_columns.remove(fsd);

			// move column or sportsbook
			switch (fsd.type) {
				// A book column matches when its period is chosen, it is no opener or Opener is
				// ticked, and its display type is DEFAULT or the market chosen. Example: a 1st
				// Half TOTALS_ONLY column with Totals chosen but 1st Half unticked is not
				// reinserted; it reappears once 1st Half is ticked and the list refreshes.
				case BOOK:
					// Return it to the available sportsbooks only if it matches the current filters
					if (fsd.type==FixedScrollData.Type.BOOK && 
							((game_rem&&fsd.lineType==Line_Type.GAME)
							||(half_rem&&fsd.lineType==Line_Type.FIRST_HALF)
							||(h2_rem&&fsd.lineType==Line_Type.SECOND_HALF)
							||(q1_rem&&fsd.lineType==Line_Type.FIRST_QUARTER)
							||(q2_rem&&fsd.lineType==Line_Type.SECOND_QUARTER)
							||(q3_rem&&fsd.lineType==Line_Type.THIRD_QUARTER)
							||(q4_rem&&fsd.lineType==Line_Type.FOURTH_QUARTER)) &&
							(!fsd.opener||fsd.opener&&opener_checkbox_selected) &&
							(fsd.displayType==Display_Type.DEFAULT||
								(sidesOnly&&fsd.displayType==Display_Type.SIDES_ONLY) ||
								(mlSelected&&fsd.displayType==Display_Type.ML_RL_PL_GL) ||
								(psOnly&&fsd.displayType==Display_Type.POINTSPREADS) ||
								(mlsOnly&&fsd.displayType==Display_Type.MONEYLINES) ||
								(totalsOnly&&fsd.displayType==Display_Type.TOTALS_ONLY) ||
								(teamOuOnly&&fsd.displayType==Display_Type.TEAM_TOTALS) ||
								(awayTeamOuOnly&&fsd.displayType==Display_Type.AWAY_TEAM_TOTALS) ||
								(homeTeamOuOnly&&fsd.displayType==Display_Type.HOME_TEAM_TOTALS))) {
						insertSortedColumn (available_sportsbooks_model,fsd);
					}
					break;
				// BOOK_OPENER, BOOK_ML, BOOK_GAME and BOOK_1H are each tested against a single
				// checkbox.
				case BOOK_OPENER:
					if (opener_checkbox_selected)
						insertSortedColumn (available_sportsbooks_model,fsd);
					break;
				case BOOK_ML:
					if (mlSelected)
						insertSortedColumn (available_sportsbooks_model,fsd);
					break;
				case BOOK_GAME:
					if (game_rem)
						insertSortedColumn (available_sportsbooks_model,fsd);
					break;
				case BOOK_1H:
					if (half_rem)
						insertSortedColumn (available_sportsbooks_model,fsd);
					break;
				// Static columns always return, sorted into the information list.
				case STATIC:
					insertSortedColumn (available_columns_model,fsd);
				break;
			}
		}
		// Then remove all those just moved
		for (int i=0; i<indices.length; i++) {
			// Same index adjustment as in addSelectedColumns, applied to the source list.
			int idx=indices[i];
			// Remove from source list
			((DefaultListModel)list.getModel()).remove(idx);

			for (int next=i+1; next<indices.length; next++)  // Reduce next index if > this index since this one got shorter by 1
				if (idx<indices[next])
					indices[next]--;
		}

		updateColumnCount();
		data_changed=true;
	}


	/**
	 * Serializes the UI into the "LT2" layout read by applyLegacySettings: combine flag as 1 or 0,
	 * size style, then each section's count followed by five fields per column. Entries pass
	 * through fromKeyOrData, so key strings and objects give the same output, and a null line or
	 * display type is written as ordinal 0. The result is compared with the cached string to
	 * detect changes, so a cached string in an older layout differs even when the columns match.
	 */
	private String buildSettingsString() {
		final StringBuilder new_settings=new StringBuilder("LT2,");  // format marker
		new_settings.append(combine_details_and_scores_CheckBox.isSelected()?1:0);

		// Column size (UI)
		final int jstyle;
		// parseIntSafe on the combo text yields the width itself, such as 48; widths start at 36,
		// so they never clash with style codes 0 and 1.
		final int size=Utils.parseIntSafe((String)size_ComboBox.getSelectedItem());
		if (size_default_RadioButton.isSelected()){
			jstyle=0;
		} else if (size_minimum_RadioButton.isSelected()){
			jstyle=1;
		} else
			jstyle=size;
		new_settings.append(',').append(jstyle);

		final ArrayList leftsFSD=new ArrayList();
		final ArrayList scrollsFSD=new ArrayList();
		final ArrayList rightsFSD=new ArrayList();

		for (int i=0, lsize=fixed_left_columns_model.getSize(); i<lsize; i++) {
			final FixedScrollData fsd=FixedScrollData.fromKeyOrData(fixed_left_columns_model.get(i));
			leftsFSD.add(fsd);
		}
		for (int i=0, lsize=scroll_columns_model.getSize(); i<lsize; i++) {
			final FixedScrollData fsd=FixedScrollData.fromKeyOrData(scroll_columns_model.get(i));
			scrollsFSD.add(fsd);
		}
		for (int i=0, lsize=fixed_right_columns_model.getSize(); i<lsize; i++) {
			final FixedScrollData fsd=FixedScrollData.fromKeyOrData(fixed_right_columns_model.get(i));
			rightsFSD.add(fsd);
		}

		final int left_count=leftsFSD.size();

		new_settings.append(',').append(left_count);
		for (int i=0; i<left_count; i++) {
			final FixedScrollData fsd = (FixedScrollData)leftsFSD.get(i);
				// Field order must match the reader: type, index, line type, display type, opener.
				new_settings.append(',').append(fsd.type.ordinal()).append(',').append(fsd.index).append(',')
					.append(fsd.lineType==null?0:fsd.lineType.ordinal()).append(',').append(fsd.displayType==null?0:fsd.displayType.ordinal()).append(',')
					.append(fsd.opener);
		}

		final int scroll_count=scrollsFSD.size();
		new_settings.append(',').append(scroll_count);
		for (int i=0; i<scroll_count; i++) {
			final FixedScrollData fsd = (FixedScrollData)scrollsFSD.get(i);
				new_settings.append(',').append(fsd.type.ordinal()).append(',').append(fsd.index).append(',')
					.append(fsd.lineType==null?0:fsd.lineType.ordinal()).append(',').append(fsd.displayType==null?0:fsd.displayType.ordinal()).append(',')
					.append(fsd.opener);
		}

		final int right_count=rightsFSD.size();
		new_settings.append(',').append(right_count);
		for (int i=0; i<right_count; i++) {
			final FixedScrollData fsd = (FixedScrollData)rightsFSD.get(i);
				new_settings.append(',').append(fsd.type.ordinal()).append(',').append(fsd.index).append(',')
					.append(fsd.lineType==null?0:fsd.lineType.ordinal()).append(',').append(fsd.displayType==null?0:fsd.displayType.ordinal()).append(',')
					.append(fsd.opener);
		}

		return new_settings.toString();
	}


	// Ask whether to save changed settings of the league; return the dialog answer, or 0 if nothing changed
	public int confirmSaveLeague(String league_type) {
		int answer=0;  // default
		if (league_type==null)
			return 0;

		leaguesTreePanel.repaint();
		final String original=(String)FixedScrollData.settingsCache.get(league_type);
		String settings=null;
		if (enabled_CheckBox.isSelected()) {
			settings=buildSettingsString();
			if (!settings.equals(original)) {  // changed, so ask whether to save or not
				answer=JOptionPane.showConfirmDialog(this,"Settings have changed for "+LeagueFilterTreeRenderer.keyToLabel(league_type)+", do you want to save?");
				if (answer==JOptionPane.YES_OPTION) {
					// bold_league tracks which keys have individual settings and is kept in step
					// with settingsCache here and in saveCurrentLeague.
					leaguesTreePanel.bold_league.add(league_type);
					FixedScrollData.settingsCache.put(league_type,settings); // save in memory
					if (original_combine!=combine_details_and_scores_CheckBox.isSelected()) {
						// When the combine flag changed, static column 8 is taken out of the
						// league's override entries and column sizes are saved as well.
						final SportKeys merged = (SportKeys)FixedScrollData.settingsOverrides.get(league_type);
						if (merged!=null)
							merged.entries.remove(new FixedScrollData(FixedScrollData.Type.STATIC, 8));
						Main.settings.saveColumnSizes();
					}
					Main.settings.saveColumnSettings();
					// Persists, sets up sportsbooks and reloads frames, the same three steps
					// saveCurrentLeague uses.
					Main.linesServer.setupSportsbooks();
					Main.reloadFrames(0);  // redraw with the latest column changes
				}
			}
		} else {
			// Unticked with cached settings means the league goes back to inherited settings; Yes
			// removes both its cache and override entries.
			if (original!=null) {  // disabled, so ask whether to save or not
				answer=JOptionPane.showConfirmDialog(this,"Settings have changed for "+LeagueFilterTreeRenderer.keyToLabel(league_type)+", do you want to save?");
				if (answer==JOptionPane.YES_OPTION) {
					leaguesTreePanel.bold_league.remove(league_type);
					FixedScrollData.settingsCache.remove(league_type);
					FixedScrollData.settingsOverrides.remove(league_type);
					Main.settings.saveColumnSizes();
					Main.settings.saveColumnSettings();
					Main.linesServer.setupSportsbooks();
					Main.reloadFrames(0);  // redraw with the latest column changes
				}
			}
		}

		// Runs on every path, including No and Cancel.
		SportFrame.refreshWindows();
		return answer;
	}


	// Save the settings of the current league without asking
	void saveCurrentLeague() {
		if (leaguesTreePanel.current_league_type==null)
			return;

		leaguesTreePanel.repaint();
		final String league=leaguesTreePanel.current_league_type;
		final String original=(String)FixedScrollData.settingsCache.get(league);
		if (enabled_CheckBox.isSelected()) {
			final String settings=buildSettingsString();
			leaguesTreePanel.bold_league.add(league);
			FixedScrollData.settingsCache.put(league,settings); // save in memory
			if (original_combine!=combine_details_and_scores_CheckBox.isSelected()) {
				final SportKeys merged = (SportKeys)FixedScrollData.settingsOverrides.get(league);
				if (merged!=null)
					merged.entries.remove(new FixedScrollData(FixedScrollData.Type.STATIC, 8));
				Main.settings.saveColumnSizes();
			}
			Main.settings.saveColumnSettings();
			Main.linesServer.setupSportsbooks();
			Main.reloadFrames(0);  // redraw with the latest column changes
		} else {
			if (original!=null) {  // disabled, so drop the individual settings
				leaguesTreePanel.bold_league.remove(league);
				FixedScrollData.settingsCache.remove(league);
				FixedScrollData.settingsOverrides.remove(league);
				Main.settings.saveColumnSettings();
				Main.linesServer.setupSportsbooks();
				Main.reloadFrames(0);  // redraw with the latest column changes
			}
		}

		// Puts the tree selection back on the node being edited.
		leaguesTreePanel.getLeagueTree().setSelectionPath(leaguesTreePanel.current_path);
		// setupSportsbooks applied every cached layout in turn: each window applies its own tab's again
		SportFrame.refreshWindows();
	}


	// Returns false if nothing is selected in the list
	private boolean moveSelectedDown(JList list, JScrollPane scroll_pane) {
		final DefaultListModel model=(DefaultListModel)list.getModel();
		int[] indexes=list.getSelectedIndices();
		final int last=model.size()-1;
		if (indexes.length==0)
			return false;
		if (indexes[indexes.length-1]==last) {
			JOptionPane.showMessageDialog(null,"You cannot move down the last item.  Please deselect it.","Error",JOptionPane.ERROR_MESSAGE);
		} else {
			// Scroll the view along with the moved rows
			JScrollBar bar=scroll_pane.getVerticalScrollBar();
			int value=bar.getValue();
			// Row height is taken from row 0, so every row is taken to be that tall; the list
			// cannot be empty here because a row is selected.
			int height=list.getCellBounds(0,0).height;

			int[] new_indexes=new int[indexes.length];
			for (int i=indexes.length-1; i>=0; i--) {
				int index=indexes[i];
				new_indexes[i]=index;
				if (index<last) {
					new_indexes[i]=index+1;
					FixedScrollData selected=FixedScrollData.fromKeyOrData(list.getModel().getElementAt(index));
					model.remove(index);

					model.add(index+1,FixedScrollData.toKey(selected,showCustomNames));
					// Each move sets the bar one row below where it began, not below the previous
					// move, so the view scrolls by one row in total.
					bar.setValue(value+height);  // move down one row
				}
			}
			list.setSelectedIndices(new_indexes);
		}
		return true;
	}

	// Returns false if nothing is selected in the list
	private boolean moveSelectedUp(JList list, JScrollPane scroll_pane) {
		final DefaultListModel model=(DefaultListModel)list.getModel();
		int[] indexes=list.getSelectedIndices();
		if (indexes.length==0)
			return false;
		if (indexes[0]==0) {
			JOptionPane.showMessageDialog(null,"You cannot move up the first item.  Please deselect it.","Error",JOptionPane.ERROR_MESSAGE);
		} else {
			// Scroll the view along with the moved rows
			JScrollBar bar=scroll_pane.getVerticalScrollBar();
			int value=bar.getValue();
			int height=list.getCellBounds(0,0).height;

			int[] new_indexes=new int[indexes.length];
			for (int i=0; i<indexes.length; i++) {
				int index=indexes[i];
				new_indexes[i]=index;
				if (index>0) {
					new_indexes[i]=index-1;
					FixedScrollData selected=FixedScrollData.fromKeyOrData(list.getModel().getElementAt(index));
					model.remove(index);

					model.add(index-1,FixedScrollData.toKey(selected,showCustomNames));
					bar.setValue(value-height);  // move up one row
				}
			}
			list.setSelectedIndices(new_indexes);
		}
		return true;
	}

	// Move every column of the list back to the available lists ("Remove All")
	private void reclassifyColumns(DefaultListModel list) {
		final boolean game_rem = game_CheckBox.isSelected(),
			half_rem = h1_CheckBox.isSelected(),
			q1_rem = q1_CheckBox.isSelected();
		final String more_periods=(String)more_periods_ComboBox.getSelectedItem();
		final boolean h2_rem=more_periods.equals("2nd Half"),
			q2_rem = more_periods.equals("2nd Quarter"),
			q3_rem = more_periods.equals("3rd Quarter"),
			q4_rem = more_periods.equals("4th Quarter");

		final boolean mlSelected=ml_CheckBox.isSelected();
		final boolean opener_checkbox_selected=opener_CheckBox.isSelected();
		final String more_markets=(String)more_markets_ComboBox.getSelectedItem();
		final boolean sidesOnly=more_markets.equals("Sides");
		final boolean totalsOnly=more_markets.equals("Totals");
		final boolean psOnly=more_markets.equals("Pointspreads");
		final boolean mlsOnly=more_markets.equals("Moneylines");
		final boolean teamOuOnly=more_markets.equals("Team Totals");
		final boolean awayTeamOuOnly=more_markets.equals("Away Team Totals");
		final boolean homeTeamOuOnly=more_markets.equals("Home Team Totals");

		// Taking index 0 each time needs no index adjustment, and the loop ends when the model is
		// empty.
		while (list.size()>0) {
			final FixedScrollData fsd = FixedScrollData.fromKeyOrData(list.getElementAt(0));
			list.remove(0);
			// Only this list's entries stop being used; other displayed lists keep theirs.
			used_columns.remove(fsd);

			// move column or sportsbook
			switch (fsd.type) {
				case BOOK:
					if (fsd.type==FixedScrollData.Type.BOOK && (
							(game_rem&&fsd.lineType==Line_Type.GAME)
							||(half_rem&&fsd.lineType==Line_Type.FIRST_HALF)
							||(h2_rem&&fsd.lineType==Line_Type.SECOND_HALF)
							||(q1_rem&&fsd.lineType==Line_Type.FIRST_QUARTER)
							||(q2_rem&&fsd.lineType==Line_Type.SECOND_QUARTER)
							||(q3_rem&&fsd.lineType==Line_Type.THIRD_QUARTER)
							||(q4_rem&&fsd.lineType==Line_Type.FOURTH_QUARTER)) &&
							(!fsd.opener||opener_checkbox_selected) &&
							(fsd.displayType==Display_Type.DEFAULT||
								(sidesOnly&&fsd.displayType==Display_Type.SIDES_ONLY) ||
								(mlSelected&&fsd.displayType==Display_Type.ML_RL_PL_GL) ||
								(psOnly&&fsd.displayType==Display_Type.POINTSPREADS) ||
								(mlsOnly&&fsd.displayType==Display_Type.MONEYLINES) ||
								(totalsOnly&&fsd.displayType==Display_Type.TOTALS_ONLY) ||
								(teamOuOnly&&fsd.displayType==Display_Type.TEAM_TOTALS) ||
								(awayTeamOuOnly&&fsd.displayType==Display_Type.AWAY_TEAM_TOTALS) ||
								(homeTeamOuOnly&&fsd.displayType==Display_Type.HOME_TEAM_TOTALS))) {
						insertSortedColumn (available_sportsbooks_model,fsd);
					}
					break;
				case BOOK_GAME:
					if (game_rem)
						insertSortedColumn (available_sportsbooks_model,fsd);
					break;
				case BOOK_1H:
					if (half_rem)
						insertSortedColumn (available_sportsbooks_model,fsd);
					break;
				case BOOK_ML:
					if (mlSelected)
						insertSortedColumn (available_sportsbooks_model,fsd);
					break;
				case BOOK_OPENER:
					if (opener_checkbox_selected)
						insertSortedColumn (available_sportsbooks_model,fsd);
					break;
				case STATIC:
					insertSortedColumn (available_columns_model,fsd);
				break;
			}
		}
	}

	// Remove from list if present.  Return true if removed, false if not
	private boolean removeColumnFrom(DefaultListModel list, FixedScrollData target) {
		boolean found=false;
		// Entries may be key strings or FixedScrollData, so matching goes through compareTo.
		for (int index=0; index<list.size(); index++) {
			if (target.compareTo(FixedScrollData.fromKeyOrData(list.get(index)))==0) {
				list.remove(index);
				found=true;
				break;
			}
		}
		return found;
	}


	/**
	 * After a Yes, forgets the stored settings of the current league key, saves sizes and
	 * refreshes all frames; No or closing the dialog changes nothing.
	 */
	private void resetColumnSizes() {
		String text="Reset the size of all columns for "+SportKeys.toDisplayName(leaguesTreePanel.current_league_type)+"?";
		if (JOptionPane.showConfirmDialog(this,text,"Reset all columns",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
			FixedScrollData.forgetSettings(leaguesTreePanel.current_league_type);
			Main.settings.saveColumnSizes();
			SportFrame.refreshAllFrames();
		}
	}


	// Repaints all lists with custom or original names
	// @param map  maps names to columns, may be null
	public void redrawAllLists(TreeMap map) {
		redrawList(available_sportsbooks_List,available_sportsbooks_model,map);
		redrawList(fixed_left_List,fixed_left_columns_model,map);
		redrawList(scroll_List,scroll_columns_model,map);
		redrawList(fixed_right_List,fixed_right_columns_model,map);
	}

	// Replaces each entry by its custom name when custom names are shown, or by the original column otherwise
	public void redrawList(JList jlist, DefaultListModel model, TreeMap map) {
		for (int i=0; i<model.size(); i++) {
			final Object item = model.get(i);
			FixedScrollData fsd;

			if (showCustomNames) {
				if (item instanceof FixedScrollData) {
					FixedScrollData true_column=(FixedScrollData)item;
					String custom_name=(String)Main.settings.customNamesByData.get(true_column);
					if (custom_name!=null) {
						if (Main.testMode) System.out.println("SetupFixedScrollFrame.redraw_sportsbooks-1:  custom "+showCustomNames+" replacing ("+true_column.toString()+") with ("+custom_name+")");
						model.remove(i);
						model.add(i, custom_name);
					}
				} else if (item instanceof String) {
					String bogus_name=(String)item;
					fsd=(FixedScrollData)Main.settings.customNamesByName.get(bogus_name);
					// A hit in customNamesByName means the string already is a custom name, so it
					// stays as it is.
					if (fsd==null && map!=null) {
						fsd=(FixedScrollData)map.get(bogus_name);
						if (fsd!=null) {
							String custom_name=(String)Main.settings.customNamesByData.get(fsd);
							if (custom_name!=null) {
								if (Main.testMode) System.out.println("SetupFixedScrollFrame.redraw_sportsbooks-1:  custom "+showCustomNames+" replacing ("+fsd.toString()+") with ("+bogus_name+")");
								model.remove(i);
								model.add(i, custom_name);
							} else {
								if (Main.testMode) System.out.println("SetupFixedScrollFrame.redraw_sportsbooks-2:  custom "+showCustomNames+" replacing ("+bogus_name+") with ("+fsd.toString()+")");
								model.remove(i);
								model.add(i, fsd);
							}
						}
					}
				}
			} else {  // show original, default names
				// Only string entries change here; FixedScrollData entries already show the
				// original name.
				if (item instanceof String) {
					String custom_name=(String)item;
					fsd=(FixedScrollData)Main.settings.customNamesByName.get(custom_name);
					if (fsd==null) {
						if (map!=null) {
							fsd=(FixedScrollData)map.get(custom_name);
							if (fsd!=null) {
								if (Main.testMode) System.out.println("SetupFixedScrollFrame.redraw_sportsbooks-4:  custom "+showCustomNames+" replacing ("+custom_name+") with ("+fsd.toString()+")");
								model.remove(i);
								model.add(i, fsd);
							}
						}
					} else {
						if (Main.testMode) System.out.println("SetupFixedScrollFrame.redraw_sportsbooks-5:  custom "+showCustomNames+" replacing ("+custom_name+") with ("+fsd.toString()+")");
						model.remove(i);
						model.add(i, fsd);
					}
				}
			}
		}
		jlist.repaint();
	}


	// Creates and lays out the frame's components
   private void initComponents() {
      column_size_buttonGroup = new ButtonGroup();
      default_setup_buttonGroup = new ButtonGroup();
      move_to_buttonGroup = new ButtonGroup();
      show_names_buttonGroup = new ButtonGroup();
      enable_Panel = new JPanel();
      available_Panel = new JPanel();
      info_columns_Label = new JLabel();
      jScrollPane1 = new JScrollPane();
      available_columns_List = new JList();
      sportsbook_columns_Label = new JLabel();
      jScrollPane2 = new JScrollPane();
      available_sportsbooks_List = new JList();
      add_remove_buttons_Panel = new JPanel();
      mycolumns_Button = new JButton();
      deselect_Button = new JButton();
      remove_all_Button = new JButton();
      remove_Button = new JButton();
      add_all_Button = new JButton();
      add_Button = new JButton();
      left_checkbox_Panel = new JPanel();
      game_CheckBox = new JCheckBox();
      h1_CheckBox = new JCheckBox();
      q1_CheckBox = new JCheckBox();
      more_periods_ComboBox = new JComboBox();
      right_checkbox_Panel = new JPanel();
      ml_CheckBox = new JCheckBox();
      opener_CheckBox = new JCheckBox();
      more_markets_ComboBox = new JComboBox();
      custom_column_names_Button = new JButton();
      show_custom_names_RadioButton = new JRadioButton();
      show_original_names_RadioButton = new JRadioButton();
      displayed_Panel = new JPanel();
      fixed_left_ScrollPane = new JScrollPane();
      fixed_left_List = new JList();
      scroll_ScrollPane = new JScrollPane();
      scroll_List = new JList();
      fixed_right_ScrollPane = new JScrollPane();
      fixed_right_List = new JList();
      move_up_Button = new JButton();
      move_down_Button = new JButton();
      fixed_left_RadioButton = new JRadioButton();
      scroll_RadioButton = new JRadioButton();
      fixed_right_RadioButton = new JRadioButton();
      number_of_scroll_columns_Label = new JLabel();
      left_Panel = new JPanel();
      leaguesTreePanel = new LeaguesTreePanel();
      right_Panel = new JPanel();
      combine_details_and_scores_CheckBox = new JCheckBox();
      quick_instructions_ScrollPane = new JScrollPane();
      quick_instructions_TextPane = new JTextPane();
      buttons_Panel = new JPanel();
      cancel_Button = new JButton();
      save_Button = new JButton();
      apply_Button = new JButton();
      help_Button = new JButton();
      size_Panel = new JPanel();
      size_default_RadioButton = new JRadioButton();
      size_minimum_RadioButton = new JRadioButton();
      size_set_RadioButton = new JRadioButton();
      size_ComboBox = new JComboBox();
      reset_sizes_Button = new JButton();
      enabled_CheckBox = new JCheckBox();

      // Closing the window does nothing by itself, so the window listener added next decides what
      // happens.
      setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      setTitle("Column Setup");
      addWindowListener(new FrameWindowCloseListener(this));

      available_Panel.setBorder(BorderFactory.createTitledBorder(null, "Available columns:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
      available_Panel.setFont(UiFonts.plainFont());

      info_columns_Label.setFont(UiFonts.plainFont());
      info_columns_Label.setText("Information columns:");

      available_columns_List.setFont(UiFonts.plainFont());
      available_columns_List.addMouseListener(new FixedScrollMouseRelay(this));
      jScrollPane1.setViewportView(available_columns_List);

      sportsbook_columns_Label.setFont(UiFonts.plainFont());
      sportsbook_columns_Label.setText("Sportsbook columns:");

      available_sportsbooks_List.setFont(UiFonts.plainFont());
      available_sportsbooks_List.addMouseListener(new FixedScrollAvailableSportsbooksMouseRelay(this));
      jScrollPane2.setViewportView(available_sportsbooks_List);

      GroupLayout available_PanelLayout = new GroupLayout(available_Panel);
      available_Panel.setLayout(available_PanelLayout);
      available_PanelLayout.setHorizontalGroup(
         available_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(available_PanelLayout.createSequentialGroup()
            .addGap(4, 4, 4)
            .addGroup(available_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
               .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
               .addGroup(available_PanelLayout.createSequentialGroup()
                  .addGroup(available_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(sportsbook_columns_Label)
                     .addComponent(info_columns_Label))
                  .addGap(0, 69, Short.MAX_VALUE))))
      );
      available_PanelLayout.setVerticalGroup(
         available_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(available_PanelLayout.createSequentialGroup()
            .addGap(4, 4, 4)
            .addComponent(info_columns_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(sportsbook_columns_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jScrollPane2)
            .addContainerGap())
      );

      mycolumns_Button.setFont(UiFonts.plainFont());
      mycolumns_Button.setText("MyColumns");
      mycolumns_Button.addActionListener(new FixedScrollMyColumnsRelay(this));

      deselect_Button.setFont(UiFonts.plainFont());
      deselect_Button.setText("Deselect");
      deselect_Button.addActionListener(new FixedScrollDeselectRelay(this));

      remove_all_Button.setFont(UiFonts.plainFont());
      remove_all_Button.setText("<<- Remove All");
      remove_all_Button.addActionListener(new FixedScrollRemoveAllRelay(this));

      remove_Button.setFont(UiFonts.plainFont());
      remove_Button.setText("<- Remove");
      remove_Button.addActionListener(new FixedScrollRemoveRelay(this));

      add_all_Button.setFont(UiFonts.plainFont());
      add_all_Button.setText("All Books ->>");
      add_all_Button.addActionListener(new FixedScrollAddAllSportsbooksRelay(this));

      add_Button.setFont(UiFonts.plainFont());
      add_Button.setText("Add ->");
      add_Button.addActionListener(new FixedScrollAddRelay(this));

      left_checkbox_Panel.setBorder(BorderFactory.createTitledBorder(null, "Periods", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

      game_CheckBox.setFont(UiFonts.plainFont());
      // Game and 1st Half start ticked, so the first list build offers those two periods.
      game_CheckBox.setSelected(true);
      game_CheckBox.setText("Game");
      game_CheckBox.addActionListener(new FixedScrollPeriodListener(this));

      h1_CheckBox.setFont(UiFonts.plainFont());
      h1_CheckBox.setSelected(true);
      h1_CheckBox.setText("1st Half");
      h1_CheckBox.addActionListener(new FixedScrollHalfListener(this));

      q1_CheckBox.setFont(UiFonts.plainFont());
      q1_CheckBox.setText("1st Quarter");
      q1_CheckBox.addActionListener(new FrameQuarterOptionActionListener(this));

      more_periods_ComboBox.setFont(UiFonts.plainFont());
      // The first item "More..." matches no period name, so it adds no extra period.
      more_periods_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "More...", "2nd Half", "2nd Quarter", "3rd Quarter", "4th Quarter" }));
      more_periods_ComboBox.addActionListener(new FrameMorePeriodsAction(this));

      GroupLayout left_checkbox_PanelLayout = new GroupLayout(left_checkbox_Panel);
      left_checkbox_Panel.setLayout(left_checkbox_PanelLayout);
      left_checkbox_PanelLayout.setHorizontalGroup(
         left_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(game_CheckBox)
         .addComponent(h1_CheckBox)
         .addComponent(q1_CheckBox)
         .addComponent(more_periods_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      );
      left_checkbox_PanelLayout.setVerticalGroup(
         left_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(left_checkbox_PanelLayout.createSequentialGroup()
            .addComponent(game_CheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(h1_CheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(q1_CheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(more_periods_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
      );

      right_checkbox_Panel.setBorder(BorderFactory.createTitledBorder(null, "Markets", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

      ml_CheckBox.setFont(UiFonts.plainFont());
      // ML/RL/PL and Opener both start ticked, so the initial sportsbook list includes those
      // display types and openers.
      ml_CheckBox.setSelected(true);
      ml_CheckBox.setText("ML/RL/PL");
      ml_CheckBox.addActionListener(new FrameMlToggleAction(this));

      opener_CheckBox.setFont(UiFonts.plainFont());
      opener_CheckBox.setSelected(true);
      opener_CheckBox.setText("Opener");
      opener_CheckBox.addActionListener(new FrameOpenerToggleAction(this));

      more_markets_ComboBox.setFont(UiFonts.plainFont());
      // As with periods, "More..." matches no market, so only one extra market can be active at a
      // time.
      more_markets_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "More...", "Sides", "Totals", "Pointspreads", "Moneylines", "Team Totals", "Away Team Totals", "Home Team Totals" }));
      more_markets_ComboBox.addActionListener(new FixedScrollMoreMarketsListener(this));

      GroupLayout right_checkbox_PanelLayout = new GroupLayout(right_checkbox_Panel);
      right_checkbox_Panel.setLayout(right_checkbox_PanelLayout);
      right_checkbox_PanelLayout.setHorizontalGroup(
         right_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(right_checkbox_PanelLayout.createSequentialGroup()
            .addGroup(right_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(opener_CheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(ml_CheckBox, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))
            .addContainerGap())
         .addComponent(more_markets_ComboBox, 0, 0, Short.MAX_VALUE)
      );
      right_checkbox_PanelLayout.setVerticalGroup(
         right_checkbox_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(GroupLayout.Alignment.TRAILING, right_checkbox_PanelLayout.createSequentialGroup()
            .addComponent(opener_CheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(ml_CheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(more_markets_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
      );

      custom_column_names_Button.setFont(UiFonts.plainFont());
      custom_column_names_Button.setText("Custom column names");
      custom_column_names_Button.addActionListener(new FrameCustomColumnNamesAction(this));

      show_names_buttonGroup.add(show_custom_names_RadioButton);
      show_custom_names_RadioButton.setFont(UiFonts.plainFont());
      // Custom names are shown from the start; the constructor copies this state into
      // showCustomNames.
      show_custom_names_RadioButton.setSelected(true);
      show_custom_names_RadioButton.setText("Show custom names");
      show_custom_names_RadioButton.addActionListener(new FrameShowCustomNamesAction(this));

      show_names_buttonGroup.add(show_original_names_RadioButton);
      show_original_names_RadioButton.setFont(UiFonts.plainFont());
      show_original_names_RadioButton.setText("Show original names");
      show_original_names_RadioButton.addActionListener(new FrameShowOriginalNamesAction(this));

      GroupLayout add_remove_buttons_PanelLayout = new GroupLayout(add_remove_buttons_Panel);
      add_remove_buttons_Panel.setLayout(add_remove_buttons_PanelLayout);
      add_remove_buttons_PanelLayout.setHorizontalGroup(
         add_remove_buttons_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(add_remove_buttons_PanelLayout.createSequentialGroup()
            .addGroup(add_remove_buttons_PanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
               .addComponent(show_custom_names_RadioButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(show_original_names_RadioButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(custom_column_names_Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE))
            .addGap(0, 0, Short.MAX_VALUE))
         .addGroup(add_remove_buttons_PanelLayout.createSequentialGroup()
            .addGroup(add_remove_buttons_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(add_remove_buttons_PanelLayout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(add_remove_buttons_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(mycolumns_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(deselect_Button, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(remove_all_Button, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(remove_Button, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(add_all_Button, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(add_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
               .addGroup(add_remove_buttons_PanelLayout.createSequentialGroup()
                  .addComponent(left_checkbox_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(right_checkbox_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addContainerGap())
      );
      add_remove_buttons_PanelLayout.setVerticalGroup(
         add_remove_buttons_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(add_remove_buttons_PanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(add_Button)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(add_all_Button)
            .addGap(18, 18, 18)
            .addComponent(remove_Button)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(remove_all_Button)
            .addGap(28, 28, 28)
            .addComponent(deselect_Button)
            .addGap(27, 27, 27)
            .addComponent(mycolumns_Button)
            .addGap(18, 18, 18)
            .addGroup(add_remove_buttons_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
               .addComponent(left_checkbox_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(right_checkbox_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap(29, 29, 29)
            .addComponent(custom_column_names_Button)
            .addGap(18, 18, 18)
            .addComponent(show_custom_names_RadioButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(show_original_names_RadioButton)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      displayed_Panel.setBorder(BorderFactory.createTitledBorder(null, "Displayed columns:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
      displayed_Panel.setFont(UiFonts.plainFont());

      fixed_left_List.setFont(UiFonts.plainFont());
      fixed_left_List.addMouseListener(new FrameFixedLeftClickListener(this));
      fixed_left_ScrollPane.setViewportView(fixed_left_List);

      scroll_List.setFont(UiFonts.plainFont());
      scroll_List.addMouseListener(new FrameScrollClickListener(this));
      scroll_ScrollPane.setViewportView(scroll_List);

      fixed_right_List.setFont(UiFonts.plainFont());
      fixed_right_List.addMouseListener(new FrameFixedRightClickListener(this));
      fixed_right_ScrollPane.setViewportView(fixed_right_List);

      move_up_Button.setFont(UiFonts.plainFont());
      move_up_Button.setText("Move Up");
      move_up_Button.addActionListener(new FrameMoveUpAction(this));

      move_down_Button.setFont(UiFonts.plainFont());
      move_down_Button.setText("Move Down");
      move_down_Button.addActionListener(new FixedScrollMoveDownRelay(this));

      move_to_buttonGroup.add(fixed_left_RadioButton);
      fixed_left_RadioButton.setFont(UiFonts.plainFont());
      fixed_left_RadioButton.setText("Fixed Left:");
      fixed_left_RadioButton.addActionListener(new FixedScrollFixedLeftSelectedRelay(this));

      move_to_buttonGroup.add(scroll_RadioButton);
      scroll_RadioButton.setFont(UiFonts.plainFont());
      // Scroll is the initial target section, matching resetFrameState.
      scroll_RadioButton.setSelected(true);
      scroll_RadioButton.setText("Scroll:");
      scroll_RadioButton.addActionListener(new FixedScrollScrollSelectedRelay(this));

      move_to_buttonGroup.add(fixed_right_RadioButton);
      fixed_right_RadioButton.setFont(UiFonts.plainFont());
      fixed_right_RadioButton.setText("Fixed Right:");
      fixed_right_RadioButton.addActionListener(new FixedScrollFixedRightSelectedRelay(this));

      number_of_scroll_columns_Label.setFont(UiFonts.plainFont());
      // updateColumnCount replaces this text with the scroll count on each league load.
      number_of_scroll_columns_Label.setText("99");

      GroupLayout displayed_PanelLayout = new GroupLayout(displayed_Panel);
      displayed_Panel.setLayout(displayed_PanelLayout);
      displayed_PanelLayout.setHorizontalGroup(
         displayed_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(displayed_PanelLayout.createSequentialGroup()
            .addGap(4, 4, 4)
            .addGroup(displayed_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(fixed_left_ScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
               .addGroup(displayed_PanelLayout.createSequentialGroup()
                  .addComponent(fixed_left_RadioButton)
                  .addContainerGap())
               .addComponent(scroll_ScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
               .addComponent(fixed_right_ScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
               .addComponent(move_up_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(move_down_Button, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)))
         .addGroup(displayed_PanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(scroll_RadioButton)
            .addGap(18, 18, 18)
            .addComponent(number_of_scroll_columns_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         .addGroup(displayed_PanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(fixed_right_RadioButton)
            .addGap(0, 0, Short.MAX_VALUE))
      );
      displayed_PanelLayout.setVerticalGroup(
         displayed_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(displayed_PanelLayout.createSequentialGroup()
            .addGap(4, 4, 4)
            .addComponent(fixed_left_RadioButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(fixed_left_ScrollPane, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(displayed_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(scroll_RadioButton)
               .addComponent(number_of_scroll_columns_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(scroll_ScrollPane)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(fixed_right_RadioButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(fixed_right_ScrollPane, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(move_up_Button)
            .addGap(7, 7, 7)
            .addComponent(move_down_Button))
      );

      // Gives the three section radio buttons and the count label one height.
      displayed_PanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {fixed_left_RadioButton, fixed_right_RadioButton, number_of_scroll_columns_Label, scroll_RadioButton});

      GroupLayout enable_PanelLayout = new GroupLayout(enable_Panel);
      enable_Panel.setLayout(enable_PanelLayout);
      enable_PanelLayout.setHorizontalGroup(
         enable_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(enable_PanelLayout.createSequentialGroup()
            .addComponent(available_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(add_remove_buttons_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(displayed_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      // The available and displayed panels share one width.
      enable_PanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {available_Panel, displayed_Panel});

      enable_PanelLayout.setVerticalGroup(
         enable_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(enable_PanelLayout.createSequentialGroup()
            .addComponent(displayed_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
         .addComponent(available_Panel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(add_remove_buttons_Panel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );

      leaguesTreePanel.setFont(UiFonts.plainFont());

      GroupLayout left_PanelLayout = new GroupLayout(left_Panel);
      left_Panel.setLayout(left_PanelLayout);
      left_PanelLayout.setHorizontalGroup(
         left_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(leaguesTreePanel, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
      );
      left_PanelLayout.setVerticalGroup(
         left_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(leaguesTreePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );

      combine_details_and_scores_CheckBox.setFont(UiFonts.plainFont());
      combine_details_and_scores_CheckBox.setText("Combine Details and Scores");
      combine_details_and_scores_CheckBox.addActionListener(new FixedScrollCombineToggledRelay(this));

      quick_instructions_ScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
      quick_instructions_ScrollPane.setOpaque(false);

      quick_instructions_TextPane.setEditable(false);
      quick_instructions_TextPane.setContentType("text/html");
      quick_instructions_TextPane.setFont(UiFonts.plainFont());
      quick_instructions_TextPane.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\n<p>\nThe Column Setup is used to add, remove or reposition columns and sportsbooks on your odds screen.\nColumns and Sportsbooks can be positioned Fixed Left, Scroll or Fixed Right on the odds screen.\nScroll columns can be scrolled left or right, but Fixed columns will always be displayed.\n<p>\nTo add a column or sportsbook to your odds screen:\n<table>\n<tr><td valign=top>1.</td><td>From the <b>Displayed columns</b>, select the section you want to add to.</td></tr>\n<tr><td valign=top>2.</td><td>From the <b>Available columns</b>, select the column or sportsbook.\nNote: Use the line type checkboxes to include other periods (Game, 1st Half, etc) or markets (Sides, Totals, etc) in the <b>Sportsbook columns</b>.\n<i>Note that at least one period <b>must</b> be selected</i>!</td></tr>\n<tr><td valign=top>3.</td><td>Click the <b>Add -&gt;</b> button.</td></tr>\n<tr><td valign=top>4.</td><td>Your selection will be added to the bottom of the section you selected.\nTo reposition it, click it and use the <b>Move Up</b> or <b>Move Down</b> button.\nYou can add your selection to a specific location in the section by first clicking on the column or sportsbook before which you want to insert your selection.</td></tr>\n<tr><td valign=top>5.</td><td>If the column names are too long, you can create custom column names by clicking on the <b>Custom column names</b> button\nand entering your names next to the original names.</td></tr>\n</table>\nTo remove or reposition a column or sportsbook\n<table>\n<tr><td valign=top>1.</td><td>From the <b>Displayed columns</b>, select the section you want to modify.</td></tr>\n<tr><td valign=top>2.</td><td>From that section, select the column or sportsbook and then click the <b>&lt;- Remove</b> button.</td></tr>\n</table>\n<p>\nOpeners: To add an opening line column to your odds window, select the <b>Opener</b> line type checkbox and then add the column to your odds screen. You can add as many Opener columns as you need. Note: Most users add the Opener columns to the <b>Fixed Left</b> section.\n</body>\n</html>");
      quick_instructions_TextPane.setOpaque(false);
      quick_instructions_ScrollPane.setViewportView(quick_instructions_TextPane);

      cancel_Button.setFont(UiFonts.plainFont());
      cancel_Button.setText("Cancel");
      cancel_Button.addActionListener(new FixedScrollCancelRelay(this));

      save_Button.setFont(UiFonts.plainFont());
      save_Button.setText("Save");
      save_Button.addActionListener(new FixedScrollSaveRelay(this));

      apply_Button.setFont(UiFonts.plainFont());
      apply_Button.setText("Apply");
      apply_Button.addActionListener(new FixedScrollApplyRelay(this));

      help_Button.setFont(UiFonts.plainFont());
      help_Button.setText("Help");
      help_Button.addActionListener(new FixedScrollHelpRelay(this));

      GroupLayout buttons_PanelLayout = new GroupLayout(buttons_Panel);
      buttons_Panel.setLayout(buttons_PanelLayout);
      buttons_PanelLayout.setHorizontalGroup(
         buttons_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(GroupLayout.Alignment.TRAILING, buttons_PanelLayout.createSequentialGroup()
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(help_Button, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
            .addGap(10, 10, 10)
            .addComponent(apply_Button, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(save_Button, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
            .addGap(10, 10, 10)
            .addComponent(cancel_Button, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
      );
      buttons_PanelLayout.setVerticalGroup(
         buttons_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(buttons_PanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(buttons_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
               .addComponent(help_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(apply_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(save_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(cancel_Button))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      size_Panel.setBorder(BorderFactory.createTitledBorder(null, "Displayed Column Size", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
      size_Panel.setFont(UiFonts.plainFont());

      column_size_buttonGroup.add(size_default_RadioButton);
      size_default_RadioButton.setFont(UiFonts.plainFont());
      size_default_RadioButton.setSelected(true);
      // The default style is saved as 0 and, when read back, selects index 5, the "66" entry.
      size_default_RadioButton.setText("Default (66)");
      size_default_RadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      size_default_RadioButton.setMargin(new Insets(0, 0, 0, 0));

      column_size_buttonGroup.add(size_minimum_RadioButton);
      size_minimum_RadioButton.setFont(UiFonts.plainFont());
      size_minimum_RadioButton.setText("Minimum");
      size_minimum_RadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      size_minimum_RadioButton.setMargin(new Insets(0, 0, 0, 0));

      column_size_buttonGroup.add(size_set_RadioButton);
      size_set_RadioButton.setFont(UiFonts.plainFont());
      size_set_RadioButton.setText("Set size");
      size_set_RadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      size_set_RadioButton.setMargin(new Insets(0, 0, 0, 0));

      size_ComboBox.setFont(UiFonts.plainFont());
      // Widths 36 to 90 in steps of 6; the readers map a saved width w to index (w-36)/6, so 90
      // maps to 9, the last entry.
      size_ComboBox.setModel(new DefaultComboBoxModel(new String[] { "36", "42", "48", "54", "60", "66", "72", "78", "84", "90" }));
      size_ComboBox.addActionListener(new FixedScrollSizeSetSelectedRelay(this));

      reset_sizes_Button.setFont(UiFonts.plainFont());
      reset_sizes_Button.setText("Reset all columns");
      reset_sizes_Button.addActionListener(new FixedScrollResetSizesRelay(this));

      GroupLayout size_PanelLayout = new GroupLayout(size_Panel);
      size_Panel.setLayout(size_PanelLayout);
      size_PanelLayout.setHorizontalGroup(
         size_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(size_PanelLayout.createSequentialGroup()
            .addContainerGap(20, Short.MAX_VALUE)
            .addComponent(size_default_RadioButton)
            .addGap(18, 18, 18)
            .addComponent(size_minimum_RadioButton)
            .addGap(18, 18, 18)
            .addComponent(size_set_RadioButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(size_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(reset_sizes_Button)
            .addContainerGap())
      );
      size_PanelLayout.setVerticalGroup(
         size_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(size_PanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(size_default_RadioButton)
            .addComponent(size_minimum_RadioButton)
            .addComponent(size_set_RadioButton)
            .addComponent(size_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(reset_sizes_Button))
      );

      GroupLayout right_PanelLayout = new GroupLayout(right_Panel);
      right_Panel.setLayout(right_PanelLayout);
      right_PanelLayout.setHorizontalGroup(
         right_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(right_PanelLayout.createSequentialGroup()
            .addComponent(size_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE))
         .addGroup(right_PanelLayout.createSequentialGroup()
            .addGroup(right_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(right_PanelLayout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(right_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(right_PanelLayout.createSequentialGroup()
                        .addComponent(combine_details_and_scores_CheckBox)
                        .addGap(0, 0, Short.MAX_VALUE))
                     .addComponent(quick_instructions_ScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
               .addComponent(buttons_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
      );
      right_PanelLayout.setVerticalGroup(
         right_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(right_PanelLayout.createSequentialGroup()
            .addComponent(size_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(combine_details_and_scores_CheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(quick_instructions_ScrollPane, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(buttons_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
      );

      enabled_CheckBox.setFont(UiFonts.plainFont());
      enabled_CheckBox.setText("Enable individual");
      enabled_CheckBox.addActionListener(new FixedScrollEnabledToggledRelay(this));

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addComponent(left_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(enable_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                  .addGap(14, 14, 14)
                  .addComponent(enabled_CheckBox, GroupLayout.PREFERRED_SIZE, 601, GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(right_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
         .addComponent(left_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(right_Panel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(enabled_CheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(enable_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      pack();
   }

  /**
   * Clicking a section makes it the target, so a later Add goes there; a double-click also removes
   * the clicked entries at once.
   */
  void onFixedLeftClick(MouseEvent evt) {
    fixed_left_RadioButton.setSelected(true);
    updateMoveTargets();
    if (evt.getClickCount()==2)
      removeSelectedColumns();
  }

  /**
   * A double-click adds the clicked information column to the target section.
   */
  void onColumnListClick(MouseEvent evt) {
    // Double-click
    if (evt.getClickCount()==2)
      addSelectedColumns();
  }

  void onDeselect(ActionEvent evt) {
    available_columns_List.clearSelection();
    available_sportsbooks_List.clearSelection();
    fixed_left_List.clearSelection();
    scroll_List.clearSelection();
    fixed_right_List.clearSelection();
  }

  /**
   * Saves without asking, then closes the frame.
   */
  void onSave(ActionEvent evt) {
    saveCurrentLeague();
    closeFrame();
  }

  /**
   * Empties only the target section; the available selections are cleared afterwards so no stale
   * rows stay selected after reinsertion.
   */
  void onRemoveAll(ActionEvent evt) {
    if (fixed_left_RadioButton.isSelected()) {      // From Fixed Left
      reclassifyColumns (fixed_left_columns_model);
    } else if (scroll_RadioButton.isSelected()) { // From Scroll
      reclassifyColumns (scroll_columns_model);
    } else if (fixed_right_RadioButton.isSelected()) { // From Fixed Right
      reclassifyColumns (fixed_right_columns_model);
    }
    available_columns_List.clearSelection();
    available_sportsbooks_List.clearSelection();

    updateColumnCount();
    data_changed=true;
  }

  /**
   * Tries all three sections and shows the error only when none has a selection; updateMoveTargets
   * clears selections in inactive sections, so usually one section moves.
   */
  void onMoveDown(ActionEvent evt) {
    boolean fl=moveSelectedDown(fixed_left_List, fixed_left_ScrollPane);
    boolean s=moveSelectedDown(scroll_List, scroll_ScrollPane);
    boolean fr=moveSelectedDown(fixed_right_List, fixed_right_ScrollPane);
    if (!fl && !s && !fr)
      JOptionPane.showMessageDialog(null,"Please select one or more sportsbooks from the Displayed Columns before you click on the Move-down button.","Error",JOptionPane.ERROR_MESSAGE);
  }

  void onMoveUp(ActionEvent evt) {
    boolean fl=moveSelectedUp(fixed_left_List, fixed_left_ScrollPane);
    boolean s=moveSelectedUp(scroll_List, scroll_ScrollPane);
    boolean fr=moveSelectedUp(fixed_right_List, fixed_right_ScrollPane);
    if (!fl && !s && !fr)
      JOptionPane.showMessageDialog(null,"Please select one or more sportsbooks from the Displayed Columns before you click on the Move-up button.","Error",JOptionPane.ERROR_MESSAGE);
  }

  void onRemove(ActionEvent evt) {
    removeSelectedColumns();
  }

  /**
   * Closes without saving; the edits stay only in the list models.
   */
  void onCancel(ActionEvent evt) {
    closeFrame();
  }

  final void onAdd(ActionEvent evt) {
    addSelectedColumns();
  }

  /**
   * Double-clicking a sportsbook entry adds it to the target section.
   */
  void onAvailableSportsbooksDoubleClick(MouseEvent evt) {
    if (evt.getClickCount()==2)
      addSelectedColumns();
  }

  /**
   * Pressing in one available list clears the other, so addSelectedColumns, which checks the
   * information list first, uses the list just pressed.
   */
  void onColumnListPress(MouseEvent evt) {
    available_sportsbooks_List.clearSelection();
  }

  void onAvailableSportsbooksPress(MouseEvent evt) {
    available_columns_List.clearSelection();
  }

  /**
   * Choosing a width in the combo also switches the style to Set size.
   */
  final void onSizeSetSelected(ActionEvent evt) {
    size_set_RadioButton.setSelected(true);
  }

  /**
   * Same as the fixed-left click: choose the section, and remove on double-click.
   */
  void onFixedRightClick(MouseEvent evt) {
    fixed_right_RadioButton.setSelected(true);
    updateMoveTargets();
    if (evt.getClickCount()==2)
      removeSelectedColumns();
  }

  /**
   * Same as the fixed-left click, for the scroll section.
   */
  void onScrollClick(MouseEvent evt) {
    scroll_RadioButton.setSelected(true);
    updateMoveTargets();
    if (evt.getClickCount()==2)
      removeSelectedColumns();
  }

  final void onPeriodChanged(ActionEvent evt) {
    refreshAvailableSportsbooks();
  }

  final void onHalfChanged(ActionEvent evt) {
    refreshAvailableSportsbooks();
  }

  final void onMarketChanged(ActionEvent evt) {
    refreshAvailableSportsbooks();
  }

  final void onMarketOptionChanged(ActionEvent evt) {
    refreshAvailableSportsbooks();
  }

  /**
   * Adds every available sportsbook entry, in list order, to the target section and marks each
   * used, then empties the list by removing its top entry size times.
   */
  final void onAddAllSportsbooks(ActionEvent evt) {
    final int size=available_sportsbooks_model.size();
    for (int i=0; i<size; i++) {
      final FixedScrollData fsd=FixedScrollData.fromKeyOrData(available_sportsbooks_model.getElementAt(i));
      used_columns.add(fsd);
      if (fixed_left_RadioButton.isSelected()) {
        addDataAtSelection(fixed_left_List, fsd);
      } else if (scroll_RadioButton.isSelected()) {
        addDataAtSelection(scroll_List, fsd);
      } else {
        addDataAtSelection(fixed_right_List, fsd);
      }
    }

    // Remove all those just added
    for (int i=0; i<size; i++)
      available_sportsbooks_model.remove(0); // remove from top
    updateColumnCount();
    data_changed=true;
  }

  /**
   * Ticking removes static column 7 from the first list holding it, searched available, left,
   * scroll, right, since || stops at the first removal. Unticking appends it to the end of the
   * information list, unsorted.
   */
  final void onCombineToggled(ActionEvent evt) {
    boolean found=false;
    final FixedScrollData details=new FixedScrollData(FixedScrollData.Type.STATIC, 7);
    if (combine_details_and_scores_CheckBox.isSelected()) {  // Remove the details column from the first list holding it
      found=removeColumnFrom(available_columns_model,details)
        ||removeColumnFrom(fixed_left_columns_model,details)
        ||removeColumnFrom(scroll_columns_model,details)
        ||removeColumnFrom(fixed_right_columns_model,details);
      if (found)
        updateColumnCount();
    } else {
      available_columns_model.addElement(details);
    }
  }

  final void onApply(ActionEvent evt) {
    saveCurrentLeague();
  }

  /**
   * Prompts as a league switch does; Yes or No close the frame, while Cancel keeps it open.
   */
  void onWindowClosing(WindowEvent evt) {
    int answer=confirmSaveLeague(leaguesTreePanel.current_league_type);
    if (answer!=JOptionPane.CANCEL_OPTION)
      closeFrame();
  }

  /**
   * Only greys out or enables the lists; whether the league keeps individual settings is decided
   * when saving.
   */
  final void onEnabledToggled(ActionEvent evt) {
    if (enabled_CheckBox.isSelected()) {
      setSettingsEnabled(true);
    } else {
      setSettingsEnabled(false);
    }
  }

  /**
   * Reuses one frame for every click and shows it at its chosen location each time.
   */
  final void onMyColumns(ActionEvent evt) {
    if (setup_my_column_main_frame==null)
      setup_my_column_main_frame=new SetupMyColumnMainFrame();
    setup_my_column_main_frame.showFrameAtLocation();
    setup_my_column_main_frame.setVisible(true);
  }


  final void onFixedLeftSelected(ActionEvent evt) {
  	updateMoveTargets();
  }


  final void onScrollSelected(ActionEvent evt) {
  	updateMoveTargets();
  }

  final void onFixedRightSelected(ActionEvent evt) {
  	updateMoveTargets();
  }

  final void onResetSizes(ActionEvent evt) {
    resetColumnSizes();
  }

  final void onHelp(ActionEvent evt) {
    BrowserLauncher.openURL(Main.session.helpUrl);
  }

  final void onSportsbookFilterChanged(ActionEvent evt) {
    refreshAvailableSportsbooks();
  }

  final void onCustomColumnNames(ActionEvent e) {
    CustomColumnNamesFrame.showFrame();
  }

  /**
   * Both name buttons read the custom button's state, so either handler sets the flag right for
   * the button pressed; lists are redrawn with no extra name map.
   */
  final void onShowCustomNames(ActionEvent e) {
    showCustomNames=show_custom_names_RadioButton.isSelected();
    if (Main.testMode) System.out.println("SetupFixedScrollFrame.show_custom_names_RadioButtonActionPerformed:  show_custom_names is "+showCustomNames);
    redrawAllLists((TreeMap)null);
  }

  /**
   * Same handling as onShowCustomNames, so pressing Show original names clears the flag.
   */
  final void onShowOriginalNames(ActionEvent e) {
    showCustomNames=show_custom_names_RadioButton.isSelected();
    if (Main.testMode) System.out.println("SetupFixedScrollFrame.show_original_names_RadioButtonActionPerformed:  show_custom_names is "+showCustomNames);
    redrawAllLists((TreeMap)null);
  }

  final void onMorePeriodsChanged(ActionEvent e) {
    refreshAvailableSportsbooks();
  }

  final void onQuarterOptionChanged(ActionEvent e) {
    refreshAvailableSportsbooks();
  }

   private JButton add_Button;
   private JButton add_all_Button;
   private JPanel add_remove_buttons_Panel;
   private JButton apply_Button;
   private JPanel available_Panel;
   private JList available_columns_List;
   private JList available_sportsbooks_List;
   private JPanel buttons_Panel;
   private JButton cancel_Button;
   private ButtonGroup column_size_buttonGroup;
   private JCheckBox combine_details_and_scores_CheckBox;
   private JButton custom_column_names_Button;
   private ButtonGroup default_setup_buttonGroup;
   private JButton deselect_Button;
   private JPanel displayed_Panel;
   private JPanel enable_Panel;
   private JCheckBox enabled_CheckBox;
   private JList fixed_left_List;
   private JRadioButton fixed_left_RadioButton;
   private JScrollPane fixed_left_ScrollPane;
   private JList fixed_right_List;
   private JRadioButton fixed_right_RadioButton;
   private JScrollPane fixed_right_ScrollPane;
   private JCheckBox game_CheckBox;
   private JCheckBox h1_CheckBox;
   private JButton help_Button;
   private JLabel info_columns_Label;
   private JScrollPane jScrollPane1;
   private JScrollPane jScrollPane2;
   private LeaguesTreePanel leaguesTreePanel;
   private JPanel left_Panel;
   private JPanel left_checkbox_Panel;
   private JCheckBox ml_CheckBox;
   private JComboBox more_markets_ComboBox;
   private JComboBox more_periods_ComboBox;
   private JButton move_down_Button;
   private ButtonGroup move_to_buttonGroup;
   private JButton move_up_Button;
   private JButton mycolumns_Button;
   private JLabel number_of_scroll_columns_Label;
   private JCheckBox opener_CheckBox;
   private JCheckBox q1_CheckBox;
   private JScrollPane quick_instructions_ScrollPane;
   JTextPane quick_instructions_TextPane;
   private JButton remove_Button;
   private JButton remove_all_Button;
   private JButton reset_sizes_Button;
   private JPanel right_Panel;
   private JPanel right_checkbox_Panel;
   private JButton save_Button;
   private JList scroll_List;
   private JRadioButton scroll_RadioButton;
   private JScrollPane scroll_ScrollPane;
   private JRadioButton show_custom_names_RadioButton;
   private ButtonGroup show_names_buttonGroup;
   private JRadioButton show_original_names_RadioButton;
   private JComboBox size_ComboBox;
   private JPanel size_Panel;
   private JRadioButton size_default_RadioButton;
   private JRadioButton size_minimum_RadioButton;
   private JRadioButton size_set_RadioButton;
   private JLabel sportsbook_columns_Label;

}

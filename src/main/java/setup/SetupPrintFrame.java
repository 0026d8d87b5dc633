/*
 * Builds and runs a Swing dialog where the user picks which columns and sportsbook lines to print,
 * in what order, and for which schedule. loadSettings must run after construction, because it
 * creates the list models the handlers use. It restores options from Main.settings, fills the
 * available static-column and sportsbook lists, moves the saved printedColumns into the displayed
 * list, and offers the dates found in the current tab's grid rows. The add, remove, move and
 * toggle handlers shift FixedScrollData entries between the two available models and
 * displayed_columns_model, and blank columns always stay available. saveAndPrint copies the
 * displayed list back into the static printedColumns, then opens the current-tab view, queues an
 * archived-lines request to the lines server, or prints the selected leagues through
 * SchedulePrinter.
 */
package setup;

import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Sport;
import com.valrofen.data.SportData;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.CalendarDialog;
import com.valrofen.util.CalendarDialog.Time;
import com.valrofen.util.Utils;

import drawtab.SportFrame;
import drawtab.TabSlot;
import drawtab.TimeOrderOption;
import drawtab.grid.Display_Type;
import drawtab.grid.GridRow;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

import galladex.LeagueListCellRenderer;

import zentavan.FixedScrollData;
import zentavan.FixedScrollData.Type;
import zentavan.Globals;
import zentavan.LinesServer.States;
import zentavan.Main;
import zentavan.ProgressFrame;
import zentavan.RowData;
import zentavan.SchedulePrinter;
import zentavan.TabType;
import zentavan.UiFonts;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import setup.columns.SetupFixedScrollFrame;

/**
 * Holds the dialog's list models and controls. The static fields below are shared by every
 * instance and keep their values after the window hides.
 */
public class SetupPrintFrame extends JFrame
{
	/**
	 * Tab frame whose schedule data, current panel and line type seed the lists, the date combo
	 * and the line-type radios in loadSettings.
	 */
	SportFrame sport_frame;
	/**
	 * Static (non-sportsbook) columns not yet displayed. It is created anew in each loadSettings
	 * call, so it is null until the first call.
	 */
	DefaultListModel available_columns_model;
	/**
	 * Sportsbook line columns not yet displayed. refreshSportsbooks rebuilds it whenever a
	 * line-kind checkbox is toggled.
	 */
	DefaultListModel available_sportsbooks_model;
	/**
	 * Columns in print order, top to bottom. saveAndPrint copies this order into printedColumns.
	 */
	DefaultListModel displayed_columns_model;

	/**
	 * League ids gathered in saveAndPrint from the selected League entries. It is cleared and
	 * refilled on each run that uses leagues.
	 */
	ArrayList leagues = new ArrayList();

    public TreeMap columns = new TreeMap();


    /**
     * Displayed columns from the last save, shared across instances. loadSettings moves them back
     * into the displayed list and saveAndPrint replaces them.
     */
    public static ArrayList printedColumns = new ArrayList();
    /**
     * This field and the flags below hold the options captured just before an archived-lines
     * request is queued. They keep those values after the dialog hides.
     */
    public static Line_Type lineType;
    public static boolean displayMl;
    public static boolean displayOpener;
    public static boolean showProps;
    public static boolean showInGame;
    public static boolean showSeriesPrices;
    public static boolean showAddedGame;
    public static boolean showExtraGame;

	/**
	 * Progress window shown while archived lines are awaited; each archived request replaces it
	 * with a new one.
	 */
	public static ProgressFrame progressFrame;

    /**
     * Builds and lays out the controls but leaves the list models null, so loadSettings must be
     * called before any list handler runs.
     */
    public SetupPrintFrame(SportFrame in_frame)
    {
		Main.setWindowIcon(this);
		sport_frame = in_frame;
        initComponents();
		// Grows the size chosen by pack() in initComponents by 10 pixels in each direction.
		this.setSize(this.getWidth() + 10, this.getHeight() + 10);
    }

    public void loadSettings()
    {
		setLocation(Main.getFrameX(), Main.getFrameY());
        // Every load resets the schedule choice to the current schedule and the options choice to
        // the current tab, so an archived setup from an earlier use is not carried over.
        current_schedule_RadioButton.setSelected(true);
        updateScheduleControls();
        current_tab_RadioButton.setSelected(true);
        // updateScheduleControls already ran updateCurtain, but Use current tab was selected only
        // after that call, so the curtain is evaluated again.
        updateCurtain();

		this.show_props_CheckBox.setSelected(Main.settings.showPropsInPrint);
		this.show_in_game_CheckBox.setSelected(Main.settings.showInGamePrint);
		this.show_series_prices_CheckBox.setSelected(Main.settings.showSeriesPricesPrint);
		this.show_added_game_CheckBox.setSelected(Main.settings.showAddedGamePrint);
		this.show_extra_game_CheckBox.setSelected(Main.settings.showExtraGamePrint);
		this.show_game_separators_CheckBox.setSelected(Main.settings.showGameSeparatorsPrint);
		shade_alternate_games_CheckBox.setSelected(Main.settings.shadeAlternateGamesPrint);
		// Sort order and page height go through the same setters the dialog exposes. A stored
		// height other than 825 or 600 therefore selects Other and fills its field.
		this.setTimeOrder(Main.settings.printSortOrder);
		this.setPageHeight(Main.settings.printPaperOrientation);

		// Fresh models on every load drop whatever the previous use left in the lists.
		available_columns_model = new DefaultListModel();
		available_sportsbooks_model = new DefaultListModel();
		displayed_columns_model = new DefaultListModel();
		//static columns
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 4));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 0));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 5));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 10));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 9));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 7));
		// Index -1 still counts as a real column. Only indexes below -1 are blanks, which stay in
		// the available list.
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, -1));
		available_columns_model.addElement(new FixedScrollData(FixedScrollData.Type.STATIC, 6));

        // Offers one group of line columns per sportsbook in the schedule, each inserted in sorted
        // order by insertSortedColumn. The line-kind checkboxes decide which kinds are offered.
        for (Iterator i = sport_frame.schedule_data.schedule.getSportsbooks().values().iterator(); i.hasNext();)
        {
            Sportsbook book = (Sportsbook)i.next();
            int book_id = book.getId();

            if (game_CheckBox.isSelected())
            {
				SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.GAME, Display_Type.DEFAULT, false));
            }
			// Notes-type books get at most the game column. The moneyline, half, opener and
			// quarter columns are offered only for other books.
			if (book.getType() != Sportsbook_Type.NOTES)
			{
				if (ml_CheckBox.isSelected())
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.GAME, Display_Type.ML_RL_PL_GL, false));
				}
				if (first_half_CheckBox.isSelected())
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.FIRST_HALF, Display_Type.DEFAULT, false));
				}
				if (opener_CheckBox.isSelected())
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.GAME, Display_Type.DEFAULT, true));
				}
				if (q1_CheckBox.isSelected())
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.FIRST_QUARTER, Display_Type.DEFAULT, false));
				}
				if (q2_CheckBox.isSelected())
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.SECOND_QUARTER, Display_Type.DEFAULT, false));
				}
				if (q3_CheckBox.isSelected())
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.THIRD_QUARTER, Display_Type.DEFAULT, false));
				}
				if (q4_CheckBox.isSelected())
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.FOURTH_QUARTER, Display_Type.DEFAULT, false));
				}
			}
        }
        available_columns_List.setModel(this.available_columns_model);
        available_sportsbooks_List.setModel(this.available_sportsbooks_model);

		// Moves each saved column out of the available lists into the displayed list. The
		// available models must already hold every candidate at this point; saved columns with no
		// match are added as they are.
		transferColumns(printedColumns, (DefaultListModel)displayed_columns_model);

        displayed_columns_List.setModel(displayed_columns_model);

		// The grid row range comes from the tab's sport entry. Sport-like tabs use the key "S"
		// plus the group id, and every other tab is a user view found by its offset from
		// start_of_myviews.
		int gridIndexMin, gridIndexMax;
		TabSlot slot;
		{
			SportData sportData = sport_frame.schedule_data.sportData;
			// The panel list is read under sport_Panels_sync, the lock the tab frame provides for
			// it.
			synchronized (sport_frame.sport_Panels_sync)
			{
				slot = (TabSlot)sport_frame.sport_Panels.get(sport_frame.current_panel);
			}
			Sport sport;
			if (slot.type == TabType.ALL_SPORTS || slot.type == TabType.SPORT || slot.type ==
				TabType.LEAGUE || slot.type == TabType.SUBLEAGUE || slot.type == TabType.FUTURES
				|| slot.type == TabType.HALFTIME)
			{
				String key = "S" + slot.group_id;
				sport = sportData.getOrCreateSport(key);
				gridIndexMin = sport.getGridStart();
				gridIndexMax = sport.getGridEnd();
			}
			else
			{
				// User views follow the fixed tabs, so subtracting start_of_myviews turns the
				// panel index into an index into Main.settings.userViews. For example, panel 12
				// with views starting at 10 gives view 2.
				RowData rowData = (RowData)Main.settings.userViews.get(sport_frame.current_panel - sport_frame.start_of_myviews);
				sport = sportData.getOrCreateViewSport(rowData.name);
				gridIndexMin = sport.getGridStart();
				gridIndexMax = sport.getGridEnd();
			}
		}
		// Maps a formatted date string to its date. The TreeMap keeps one entry per distinct
		// string, sorted by that string, and this order becomes the combo order.
		TreeMap map = new TreeMap();
		TreeMap gridMap = sport_frame.schedule_data.store.getRows();
		// Visits rows from gridStart inclusive to gridEnd exclusive. For example, start 40 and end
		// 45 visits rows 40 to 44.
		for (int g1 = gridIndexMin; g1 < gridIndexMax; g1++)
		{
			GridRow row = (GridRow)gridMap.get(g1);
			// Subleague and league tabs keep only rows under their own subleague or league. All
			// other tab types keep every row in the range.
			if ((slot.type == TabType.SUBLEAGUE) && (slot.subleague_ref != row.getParentLeagueId()))
			{
				continue;
			}
			if ((slot.type == TabType.LEAGUE) && (slot.league_ref != row.getLeagueId()))
			{
				continue;
			}

			Date grid_row_date = row.getStartTime();
			// Rows whose start time is at or before the epoch are left out of the date list.
			if (grid_row_date.getTime() <= 0)
			{
				continue;
			}

			String dateS = Utils.formatDate(grid_row_date);
			map.put(dateS, grid_row_date);
		}

        // "All dates" is added first, so it stays selected when no date is chosen below.
        date_ComboBox.removeAllItems();
        date_ComboBox.addItem("All dates");
		{
			for (Iterator i = map.values().iterator(); i.hasNext(); )
			{
				Date date2 = (Date)i.next();
				date_ComboBox.addItem(Utils.formatDateShort(date2));
			}
		}

		// On a non-editable combo, setSelectedItem changes the selection only when the string
		// matches an item. If today or tomorrow has no games, "All dates" stays selected.
		if (sport_frame.todays_games_only)
        {
            date_ComboBox.setSelectedItem(Utils.formatDateShort(sport_frame.schedule_data.schedule.getDate()));
        }
        else if (sport_frame.tomorrows_games_only)
        {
            // Tomorrow is the schedule date plus 86,400,000 ms, which is 24 hours.
            date_ComboBox.setSelectedItem(Utils.formatDateShort(new Date( sport_frame.schedule_data.schedule.getDate().getTime() + 86400000L)));
        }

        // Starts the line-type radios at the tab's own line type.
        selectLineType(sport_frame.line_type);

		// These keys are passed to populateList together with the league list. The selection
		// handler treats the filled list as holding both Sport and League entries.
		TreeSet tree = new TreeSet();
		tree.add("S1");
		tree.add("S2");
		tree.add("S3");
		tree.add("S4");
		tree.add("S5");
		LeagueListCellRenderer.populateList(league_List, Globals.INCLUDE_ALL_SPORTS.NO, tree);
        // Pressing Enter in the dialog triggers Cancel rather than Save/Print.
        this.getRootPane().setDefaultButton(cancel_Button);
	}

	/**
	 * Applies the current/archived schedule choice. The date combo is enabled only for the current
	 * schedule, and the archived date field only for an archived one.
	 */
	private void updateScheduleControls()
	{
	    boolean current_flag = current_schedule_RadioButton.isSelected();
		date_ComboBox.setEnabled(current_flag);
		archived_schedule_date_TextField.setEnabled(!current_flag);
	    if (current_flag)
		{
			current_tab_RadioButton.setEnabled(true);
		}
		else
		{
			// An archived schedule has no tab to reuse, so Use current tab is disabled and the
			// explicit league/line-type option is forced on.
			current_tab_RadioButton.setEnabled(false);
			select_options_RadioButton.setSelected(true);
		}
		// The options radio may have just changed, so the curtain is evaluated again.
		updateCurtain();
	}

	/**
	 * Shows or hides the translucent curtain over the options panel to match the Use current tab
	 * choice.
	 */
	private void updateCurtain()
	{
		if (current_tab_RadioButton.isSelected())
		{
			// Clears the league picks so none stay selected behind the curtain while the current
			// tab is used.
			league_List.clearSelection();
			// Disabling options_Panel recursively may also disable the curtain inside it, so the
			// curtain is enabled again right after.
			Main.setEnabledRecursive(options_Panel, false);
			curtain_Panel.setEnabled(true);
			curtain_Panel.setVisible(true);
			// Swing paints the child at z-order 0 last, so index 0 puts the curtain on top of the
			// options controls.
			options_Panel.setComponentZOrder(curtain_Panel, 0);
		}
		else
		{
			curtain_Panel.setVisible(false);
			// Moving the hidden curtain to the last z-order slot keeps it beneath every other
			// control.
			options_Panel.setComponentZOrder(curtain_Panel, options_Panel.getComponentCount() - 1);
			Main.setEnabledRecursive(options_Panel, true);
		}
	}

    /**
     * Selects the radio for the given line type. Any other value leaves the line-type group's
     * selection as it was.
     */
    private void selectLineType(Line_Type line_type)
    {
        switch(line_type)
        {
        case GAME:
            game_RadioButton.setSelected(true);
            break;
        case FIRST_HALF:
            h1_RadioButton.setSelected(true);
            break;
        case SECOND_HALF:
            h2_RadioButton.setSelected(true);
            break;
        case TEAM_TOTAL:
            team_total_RadioButton.setSelected(true);
            break;
        case ALT_RL:
            alt_RL_RadioButton.setSelected(true);
            break;
        case FIRST_QUARTER:
            q1_RadioButton.setSelected(true);
            break;
        case SECOND_QUARTER:
            q2_RadioButton.setSelected(true);
            break;
        case THIRD_QUARTER:
            q3_RadioButton.setSelected(true);
            break;
        case FOURTH_QUARTER:
            q4_RadioButton.setSelected(true);
            break;
		default:
			break;
        }
    }

    /**
     * Reads the line-type radios in a fixed order. GAME is the fallback when none is selected; the
     * button group starts with Game selected.
     */
    private Line_Type getSelectedLineType()
    {
        if (game_RadioButton.isSelected()) return Line_Type.GAME;
        if (h1_RadioButton.isSelected()) return Line_Type.FIRST_HALF;
        if (h2_RadioButton.isSelected()) return Line_Type.SECOND_HALF;
        if (team_total_RadioButton.isSelected()) return Line_Type.TEAM_TOTAL;
        if (alt_RL_RadioButton.isSelected()) return Line_Type.ALT_RL;
        if (q1_RadioButton.isSelected()) return Line_Type.FIRST_QUARTER;
        if (q2_RadioButton.isSelected()) return Line_Type.SECOND_QUARTER;
        if (q3_RadioButton.isSelected()) return Line_Type.THIRD_QUARTER;
        if (q4_RadioButton.isSelected()) return Line_Type.FOURTH_QUARTER;

        return Line_Type.GAME;
    }

	/**
	 * Moves saved columns into model2 in array1 order and takes each matching entry out of the
	 * available column or sportsbook model. array1 itself is not changed.
	 */
	private void transferColumns(ArrayList array1, DefaultListModel model2)
	{
		int size1 = array1.size();
		for (int i = 0; i < size1; ++i)
		{
			FixedScrollData data1 = (FixedScrollData)array1.get(i);
			DefaultListModel model1;
			if (data1.type == FixedScrollData.Type.STATIC)	//columns
			{
				model1 = available_columns_model;
				//find the columns in the available-list and move them into my output-list
				boolean found = false;
				for (int j = 0; j < model1.size(); ++j)
				{
					// Each available entry is first passed through fromKeyOrData. A match means
					// compareTo returns 0.
					FixedScrollData data3 = FixedScrollData.fromKeyOrData(model1.get(j));
					if (data1.compareTo(data3) == 0)
					{
						found = true;
						// The instance from the available list is the one displayed, not the saved
						// object.
						model2.addElement(data3);
						//blank columns (index below -1) are left in the available-list
						if ((data1.type != FixedScrollData.Type.STATIC) || (data1.index >= -1))
						{
							model1.remove(j);
						}
						break;
					}
				}
				// A saved column missing from the available list is still displayed, using the
				// saved object. For example, a saved blank column (index -2) is never in the
				// available list, so it always arrives here.
				if (!found)
				{
					model2.addElement(data1);
				}
			}
			else //sportsbooks
			{
				model1 = available_sportsbooks_model;
				//find the columns in the available-list and move them into my output-list
				boolean found = false;
				for (int j = 0; j < model1.size(); ++j)
				{
					FixedScrollData data3 = FixedScrollData.fromKeyOrData(model1.get(j));
					if (data1.compareTo(data3) == 0)
					{
						found = true;
						model2.addElement(data3);
						// Sportsbook columns are always removed once matched, so each one appears
						// in only one of the two lists.
						model1.remove(j);
						break;
					}
				}
				// For example, a saved quarter column while its checkbox is off, or a book missing
				// from the schedule, still reaches the displayed list this way.
				if (!found)
				{
					model2.addElement(data1);
				}
			}
		}
	}

	/**
	 * Adds the selected entries to the displayed list, taken from the static column list if it has
	 * a selection and otherwise from the sportsbook list. The static list wins when both lists
	 * have selections.
	 */
	private void addColumns()
	{
		DefaultListModel model1;
		int[] selected_rows = available_columns_List.getSelectedIndices();
		model1 = available_columns_model;
		boolean isColumnSelected = true;
		if (selected_rows.length == 0)
		{
			selected_rows = available_sportsbooks_List.getSelectedIndices();
			model1 = available_sportsbooks_model;
			isColumnSelected = false;
		}
		// If neither list has a selection, an error is shown and nothing changes.
		if (selected_rows.length == 0)
		{
            JOptionPane.showMessageDialog(null, "Please select a column from one of the Available columns before you click on the Add button.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// With no displayed row selected (-1), entries are appended. Otherwise each one is
		// inserted at the selected row's index.
		int current_row = displayed_columns_List.getSelectedIndex();
		for (int i = 0; i < selected_rows.length; ++i)
		{
			FixedScrollData data1 = (FixedScrollData)model1.getElementAt(selected_rows[i]);
			if (current_row < 0)
			{
				displayed_columns_model.addElement(data1);
			}
			else
			{
				//insert before the selected row and keep that row selected
				displayed_columns_model.add(current_row, data1);
				displayed_columns_List.clearSelection();
				// Each insert pushes the selected row down one place, so after the i-th insert
				// (counting from 0) it sits at current_row + i + 1. For example, row 3 with two
				// added entries ends at row 5.
				displayed_columns_List.setSelectedIndex(current_row + i + 1);
			}
		}
		// Removal runs only after all the inserts, so the indexes read in the first loop are still
		// valid while copying.
		for (int i = 0; i < selected_rows.length; ++i)
		{
			int row = selected_rows[i];
			FixedScrollData data1 = (FixedScrollData)model1.getElementAt(row);
			// Sportsbook entries are always removed. Static entries are removed only when their
			// index is -1 or more, so blanks stay available for reuse.
			if (!isColumnSelected || (data1.type != FixedScrollData.Type.STATIC) || (data1.index >= -1))
			{
				model1.remove(row);
				//all subsequent rows are affected by this decrement, so I have to modify my list of rows
				for (int j = i + 1; j < selected_rows.length; ++j)
				{
					// selected_rows is ascending, so each later index above the removed row drops
					// by one. For example, [2,5,7]: removing 2 gives 4 and 6, then removing 4
					// leaves 5.
					if (row < selected_rows[j])
					{
						--selected_rows[j];
					}
				}
			}
		}
	}

	/**
	 * Inserts a new blank column (STATIC, index -2) into the displayed list. Blanks are created
	 * here rather than drawn from the available list, so any number can be added.
	 */
	private void addBlankColumn()
	{
		int current_row = displayed_columns_List.getSelectedIndex();
		FixedScrollData data1 = new FixedScrollData(FixedScrollData.Type.STATIC, -2);
		if (current_row < 0)
		{
			displayed_columns_model.addElement(data1);
		}
		else
		{
			//insert before the selected row and keep that row selected
			displayed_columns_model.add(current_row, data1);
			displayed_columns_List.clearSelection();
			// The insert pushed the selected row down one place, so its new index is current_row +
			// 1.
			displayed_columns_List.setSelectedIndex(current_row + 1);
		}
	}

	/**
	 * Returns each selected displayed entry to the matching available list when its kind is still
	 * offered, then deletes every selected entry from the displayed list.
	 */
	private void removeColumns()
	{
		int[] selected_rows = displayed_columns_List.getSelectedIndices();
		if (selected_rows.length == 0)
		{
			JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Displayed Columns before you click on the Remove button.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (selected_rows.length != 0)
		{
			for (int i = 0; i < selected_rows.length; ++i)
			{
				int current_row = selected_rows[i];
				FixedScrollData data1 = (FixedScrollData)displayed_columns_List.getModel().getElementAt(current_row);
				// Static columns go back to the available list only when their index is -1 or
				// more. Blank columns (index below -1) are simply dropped.
				switch (data1.type)
				{
				case STATIC:  //columns
					if (data1.index >= -1)
					{
						SetupFixedScrollFrame.insertSortedColumn(this.available_columns_model, data1);
					}
					break;
				case BOOK:  //sportsbooks
					// A book column returns to the sportsbook list only if the checkbox for its
					// own line kind is ticked. Otherwise it is dropped, and refreshSportsbooks
					// offers it again once that box is ticked, because it is no longer displayed.
					if 	(
							(game_CheckBox.isSelected() && (data1.type == FixedScrollData.Type.BOOK) && (data1.lineType == Line_Type.GAME) && !data1.isMoneyline() && !data1.opener) ||
							(first_half_CheckBox.isSelected() && (data1.type == FixedScrollData.Type.BOOK) && (data1.lineType == Line_Type.FIRST_HALF) && !data1.isMoneyline() && !data1.opener) ||
							(ml_CheckBox.isSelected() && (data1.type == FixedScrollData.Type.BOOK) && (data1.lineType == Line_Type.GAME) && data1.isMoneyline() && !data1.opener) ||
							(opener_CheckBox.isSelected() && (data1.type == FixedScrollData.Type.BOOK) && (data1.lineType == Line_Type.GAME) && !data1.isMoneyline() && data1.opener) ||

							(q1_CheckBox.isSelected() && (data1.type == FixedScrollData.Type.BOOK) && (data1.lineType == Line_Type.FIRST_QUARTER) && !data1.isMoneyline() && !data1.opener) ||
							(q2_CheckBox.isSelected() && (data1.type == FixedScrollData.Type.BOOK) && (data1.lineType == Line_Type.SECOND_QUARTER) && !data1.isMoneyline() && !data1.opener) ||
							(q3_CheckBox.isSelected() && (data1.type == FixedScrollData.Type.BOOK) && (data1.lineType == Line_Type.THIRD_QUARTER) && !data1.isMoneyline() && !data1.opener) ||
							(q4_CheckBox.isSelected() && (data1.type == FixedScrollData.Type.BOOK) && (data1.lineType == Line_Type.FOURTH_QUARTER) && !data1.isMoneyline() && !data1.opener)
						)
					{
						SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data1);
					}
					break;
				// The BOOK_GAME, BOOK_1H, BOOK_ML and BOOK_OPENER kinds each depend on just their
				// one checkbox.
				case BOOK_GAME:
					if (game_CheckBox.isSelected())
					{
						SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data1);
					}
					break;
				case BOOK_1H:
					if (first_half_CheckBox.isSelected())
					{
						SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data1);
					}
					break;
				case BOOK_ML:
					if (ml_CheckBox.isSelected())
					{
						SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data1);
					}
					break;
				case BOOK_OPENER:
					if (opener_CheckBox.isSelected())
					{
						SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data1);
					}
					break;
				default:
					break;
				}
			}
			// Deletion waits until every entry has been handled, because removing rows earlier
			// would shift the indexes the first loop reads.
			for (int i = 0; i < selected_rows.length; ++i)
			{
				int current_row = selected_rows[i];
				((DefaultListModel)displayed_columns_List.getModel()).remove(current_row);
				//all subsequent rows are affected by this decrement, so I have to modify my list of rows
				for (int j = i + 1; j < selected_rows.length; ++j)
				{
					// Uses the same ascending-index correction as addColumns. For example, with
					// [1,3] selected, removing row 1 turns the 3 into 2.
					if (current_row < (Integer)selected_rows[j])
					{
						selected_rows[j] = (Integer)selected_rows[j] - 1;
					}
				}
			}
		}
	}

    /**
     * Rebuilds the sportsbook list from the schedule and the line-kind checkboxes. Columns already
     * displayed are left out, so no column sits in both lists.
     */
    public void refreshSportsbooks()
    {
        available_sportsbooks_model.clear();

        for (Iterator i = sport_frame.schedule_data.schedule.getSportsbooks().values().iterator(); i.hasNext();)
        {
            Sportsbook book = (Sportsbook)i.next();
            int book_id = book.getId();

			// Each candidate is built before the checkbox test so isDisplayed can compare it using
			// the same compareTo equality as elsewhere.
			FixedScrollData data = new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.GAME, Display_Type.DEFAULT, false);
            if (game_CheckBox.isSelected() && !isDisplayed(data))
            {
                SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
            }
			// As in loadSettings, notes books offer only the game column.
			if (book.getType() != Sportsbook_Type.NOTES)
			{
				data = new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.GAME, Display_Type.ML_RL_PL_GL, false);
				if (ml_CheckBox.isSelected() && !isDisplayed(data))
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
				}
				data = new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.FIRST_HALF, Display_Type.DEFAULT, false);
				if (first_half_CheckBox.isSelected() && !isDisplayed(data))
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
				}
				data = new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.GAME, Display_Type.DEFAULT, true);
				if (opener_CheckBox.isSelected() && !isDisplayed(data))
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
				}
				data = new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.FIRST_QUARTER, Display_Type.DEFAULT, false);
				if (q1_CheckBox.isSelected() && !isDisplayed(data))
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
				}
				data = new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.SECOND_QUARTER, Display_Type.DEFAULT, false);
				if (q2_CheckBox.isSelected() && !isDisplayed(data))
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
				}
				data = new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.THIRD_QUARTER, Display_Type.DEFAULT, false);
				if (q3_CheckBox.isSelected() && !isDisplayed(data))
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
				}
				data = new FixedScrollData(FixedScrollData.Type.BOOK, book_id, Line_Type.FOURTH_QUARTER, Display_Type.DEFAULT, false);
				if (q4_CheckBox.isSelected() && !isDisplayed(data))
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
				}
			}
        }
        // Setting the model also clears any selection in the sportsbook list.
        available_sportsbooks_List.setModel(this.available_sportsbooks_model);
    }

    /**
     * Scans the displayed list in order. Returns true as soon as an entry compares equal
     * (compareTo returns 0) to in_data, and false for an empty list.
     */
    boolean isDisplayed(FixedScrollData in_data)
    {
        for (int j = 0; j < displayed_columns_model.size(); ++j)
        {
            FixedScrollData data3 = (FixedScrollData)displayed_columns_model.get(j);
            if (in_data.compareTo(data3) == 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The custom height field is enabled only while Other is selected.
     */
    public void updatePageHeightField()
    {
        if (portrait_RadioButton.isSelected())
        {
            other_page_height_TextField.setEnabled(false);
        }
        else if (landscape_RadioButton.isSelected())
        {
            other_page_height_TextField.setEnabled(false);
        }
        else
        {
            other_page_height_TextField.setEnabled(true);
        }
    }

    public JCheckBox getShowPropsCheckBox()
    {
        return show_props_CheckBox;
    }

    public JCheckBox getShowInGameCheckBox()
    {
        return show_in_game_CheckBox;
    }

    public JCheckBox getShowSeriesPricesCheckBox()
    {
        return show_series_prices_CheckBox;
    }

    public JCheckBox getShowAddedGameCheckBox()
    {
        return show_added_game_CheckBox;
    }

    public JCheckBox getShowExtraGameCheckBox()
    {
        return show_extra_game_CheckBox;
    }

    public JCheckBox getShowGameSeparatorsCheckBox()
    {
        return show_game_separators_CheckBox;
    }

    public JCheckBox getShadeAlternateGamesCheckBox()
    {
        return shade_alternate_games_CheckBox;
    }

    /**
     * Returns 825 for portrait and 600 for landscape, matching the radio labels. For Other it
     * returns whatever parseIntSafe makes of the trimmed field text.
     */
    public int getPageHeight()
    {
        if (portrait_RadioButton.isSelected())
        {
            return 825;
        }
        else if (landscape_RadioButton.isSelected())
        {
            return 600;
        }
        else
        {
            return Utils.parseIntSafe(other_page_height_TextField.getText().trim());
        }
    }

    /**
     * Reverses getPageHeight: 825 and 600 select their radios. Any other value, for example 700,
     * selects Other and writes "700" into the field.
     */
    public void setPageHeight(int val)
    {
        switch (val)
        {
        case 825 :
            portrait_RadioButton.setSelected(true);
            break;
        case 600 :
            landscape_RadioButton.setSelected(true);
            break;
        default:
            other_RadioButton.setSelected(true);
            other_page_height_TextField.setText("" + val);
            break;
        }
    }

	/**
	 * Maps the three sort-order radios to TimeOrderOption, with the grouped time order as the
	 * fallback.
	 */
	public TimeOrderOption getTimeOrder()
	{
        if (default_order_RadioButton.isSelected())
        {
			return TimeOrderOption.SPORT_TIME;
        }
		else if (time_order_RadioButton.isSelected())
		{
			return TimeOrderOption.TIME_ONLY;
		}
		else
		{
			return TimeOrderOption.TIME_SPORT;
		}
	}
    /**
     * SPORT_TIME and TIME_ONLY select their own radios. Every other option selects the grouped
     * radio.
     */
    public void setTimeOrder(TimeOrderOption in_option)
    {
        switch (in_option)
        {
        case SPORT_TIME :
            default_order_RadioButton.setSelected(true);
            break;
		case TIME_ONLY :
            time_order_RadioButton.setSelected(true);
            break;
        default:
            time_order_grouped_RadioButton.setSelected(true);
            break;
        }
    }

    /**
     * Runs the chosen output; in_path is the Save As file, or null for a plain print.
     */
    private void saveAndPrint(final String in_path)
    {
		// The displayed order is saved first, so it is kept even if a later check returns early.
		int size = this.displayed_columns_model.size();
		this.printedColumns.clear();
        for (int i = 0; i < size; ++i)
        {
            FixedScrollData data = (FixedScrollData)displayed_columns_model.getElementAt(i);
            this.printedColumns.add(data);
        }
		// Runs only after printedColumns holds the new order.
		Main.settings.savePrintColumns();

		if (current_tab_RadioButton.isSelected())
		{
			// With Use current tab, the combo's date string (possibly "All dates") and the path go
			// to the tab frame.
			sport_frame.openSportsbookView((String)date_ComboBox.getSelectedItem(), in_path);
		}
		else
		{
			this.leagues.clear();
			Object leagueObjects[] = league_List.getSelectedValues();
			// With no league chosen, a message is shown and the method returns before
			// setVisible(false), so the dialog stays open for another try.
			if (leagueObjects.length == 0)
			{
				JOptionPane.showMessageDialog(this, "Please select the leagues for which to get the archived lines.");
				return;
			}
			for (int i = 0; i < leagueObjects.length; ++i)
			{
				Object obj = leagueObjects[i];
				// Sport rows can also be selected in the league list, but only League entries add
				// ids.
				if ((obj != null) && (obj instanceof League))
				{
					League leag = (League) obj;
					leagues.add(leag.getId());
				}
			}

			if (archived_schedule_RadioButton.isSelected())
			{
				String date = archived_schedule_date_TextField.getText();
				// Both an empty field and the "Select date" placeholder count as no date.
				if ((date == null) || (date.length() == 0) || date.equals("Select date"))
				{
					JOptionPane.showMessageDialog(this, "Please select a date for which to get the archived lines.");
					return;
				}
				// onArchivedDateClick writes this text with formatDateShort, and it is read back
				// with MM/dd/yy, so the two formats must agree.
				Date date2 = Utils.parseDateWithFormat(date, "MM/dd/yy");
				// The request body starts with the formatted date and a semicolon, then the league
				// ids joined by commas. For example, ids 12 and 15 give "<date>;12,15".
				StringBuilder sb = new StringBuilder(Utils.formatDate(date2) + ";");
				for (int i = 0; i < leagues.size(); ++i)
				{
					if (i > 0)
					{
						sb.append(',');
					}
					sb.append(leagues.get(i));
				}
				// The chosen options are copied into the static fields here. The request itself is
				// only queued, and the values remain set after the dialog hides.
				this.lineType = this.getSelectedLineType();
 				this.displayMl = display_ml_CheckBox.isSelected();
				this.displayOpener = display_opener_CheckBox.isSelected();
				this.showProps = this.show_props_CheckBox.isSelected();
				this.showInGame = this.show_in_game_CheckBox.isSelected();
				this.showSeriesPrices = this.show_series_prices_CheckBox.isSelected();
				this.showAddedGame = this.show_added_game_CheckBox.isSelected();
				this.showExtraGame = this.show_extra_game_CheckBox.isSelected();

				// Only BOOK-type columns go into the request; static, blank and the other book
				// kinds are skipped.
				for (int i = 0; i < printedColumns.size(); ++i)
				{
					FixedScrollData data = ((FixedScrollData)printedColumns.get(i));
					// Each book column adds ";index,type,opener,ml,teamTotals", where type is the
					// enum ordinal plus one and the flags are 1 or 0. The opener and moneyline
					// flags are also forced to 1 when the Openers or ML/RL/PL box in the options
					// is ticked. For example, a plain game column with both boxes off adds
					// ";<index>,<selected type ordinal+1>,0,0,0".
					if (data.type == FixedScrollData.Type.BOOK)	//sportsbooks
					{
						//game columns are sent with the selected line-type
						sb.append(';').append(data.index).
							append(',').append((data.lineType == Line_Type.GAME) ? (lineType.ordinal() + 1) : (data.lineType.ordinal() + 1)).
							append(',').append((data.opener || displayOpener) ? '1' : '0').
							append(',').append((data.isMoneyline() || displayMl) ? '1' : '0').
							append(',').append((data.displayType == Display_Type.TEAM_TOTALS) ? '1' : '0');
					}
				}
				{
					// Main.legacyArchivedLines only chooses the message name, ARCHIVED_LINES or
					// ARCHIVED_LINES2. The body is the same for both.
					if (Main.legacyArchivedLines)
					{
						Main.linesServer.queueMessage("ARCHIVED_LINES" + "\n" + sb.toString() + "\n", States.NORMAL);
					}
					else
					{
						Main.linesServer.queueMessage("ARCHIVED_LINES2" + "\n" + sb.toString() + "\n", States.NORMAL);
					}
				}
				// A new progress window is stored in the static field and shown while the lines
				// are awaited.
				progressFrame = new ProgressFrame();
				progressFrame.setMessage("Waiting for archived lines...");
				progressFrame.display();
			}
			else
			{
				// With the current schedule and chosen leagues, printing happens immediately
				// through SchedulePrinter. It passes the current checkbox states and the selected
				// line type directly instead of the static fields.
				SchedulePrinter.printSchedule(sport_frame, (String) date_ComboBox.getSelectedItem(), display_ml_CheckBox.isSelected(),
					display_opener_CheckBox.isSelected(), show_props_CheckBox.isSelected(), show_in_game_CheckBox.isSelected(),
					show_series_prices_CheckBox.isSelected(), show_added_game_CheckBox.isSelected(), show_extra_game_CheckBox.isSelected(), getSelectedLineType(), in_path, leagues);
			}
		}
        // Reached on every path except the early returns for a missing league selection or a
        // missing archived date.
        setVisible(false);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        // Creates every control first, then configures and places them. Most panels use
        // AbsoluteLayout, where a width or height of -1 means the preferred size.
        order_buttonGroup = new ButtonGroup();
        page_height_buttonGroup = new ButtonGroup();
        archive_buttonGroup = new ButtonGroup();
        options_buttonGroup = new ButtonGroup();
        line_type_buttonGroup = new ButtonGroup();
        cancel_Button = new JButton();
        save_Button = new JButton();
        save_as_Button = new JButton();
        help_Button = new JButton();
        display_Panel = new JPanel();
        jLabel1 = new JLabel();
        add_Button = new JButton();
        remove_Button = new JButton();
        remove_all_Button = new JButton();
        jScrollPane1 = new JScrollPane();
        available_columns_List = new JList();
        displayed_columns_ScrollPane = new JScrollPane();
        displayed_columns_List = new JList();
        jLabel2 = new JLabel();
        move_up_Button = new JButton();
        move_down_Button = new JButton();
        deselect_Button = new JButton();
        jScrollPane2 = new JScrollPane();
        available_sportsbooks_List = new JList();
        jLabel6 = new JLabel();
        game_CheckBox = new JCheckBox();
        first_half_CheckBox = new JCheckBox();
        opener_CheckBox = new JCheckBox();
        ml_CheckBox = new JCheckBox();
        add_blank_Button = new JButton();
        q1_CheckBox = new JCheckBox();
        q4_CheckBox = new JCheckBox();
        q2_CheckBox = new JCheckBox();
        q3_CheckBox = new JCheckBox();
        jPanel1 = new JPanel();
        archived_schedule_date_TextField = new JTextField();
        archived_schedule_RadioButton = new JRadioButton();
        date_ComboBox = new JComboBox();
        current_schedule_RadioButton = new JRadioButton();
        select_options_RadioButton = new JRadioButton();
        current_tab_RadioButton = new JRadioButton();
        options_Panel = new JPanel();
        league_ScrollPane = new JScrollPane();
        league_List = new JList();
        clear_leagues_Button = new JButton();
        line_type_Panel = new JPanel();
        q4_RadioButton = new JRadioButton();
        game_RadioButton = new JRadioButton();
        h1_RadioButton = new JRadioButton();
        h2_RadioButton = new JRadioButton();
        q3_RadioButton = new JRadioButton();
        alt_RL_RadioButton = new JRadioButton();
        team_total_RadioButton = new JRadioButton();
        q2_RadioButton = new JRadioButton();
        q1_RadioButton = new JRadioButton();
        display_opener_CheckBox = new JCheckBox();
        display_ml_CheckBox = new JCheckBox();
        jLabel4 = new JLabel();
		time_order_RadioButton = new JRadioButton();
		time_order_grouped_RadioButton = new JRadioButton();
        default_order_RadioButton = new JRadioButton();
		curtain_Panel = new GradientPanel(this);
        show_in_game_CheckBox = new JCheckBox();
        show_series_prices_CheckBox = new JCheckBox();
        show_props_CheckBox = new JCheckBox();
        show_added_game_CheckBox = new JCheckBox();
        show_extra_game_CheckBox = new JCheckBox();
        paper_Panel = new JPanel();
        shade_alternate_games_CheckBox = new JCheckBox();
        show_game_separators_CheckBox = new JCheckBox();
        jLabel3 = new JLabel();
        portrait_RadioButton = new JRadioButton();
        other_RadioButton = new JRadioButton();
        landscape_RadioButton = new JRadioButton();
        other_page_height_TextField = new JTextField();

        setTitle("Print Setup");
        getContentPane().setLayout( new AbsoluteLayout());

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        // Each button's listener is constructed with this frame.
        cancel_Button.addActionListener(new PrintFrameCancelRelay(this));
        // The Help, Save As, Save/Print and Cancel buttons form the bottom row at y 500.
        getContentPane().add(cancel_Button, new AbsoluteConstraints(830, 500, -1, -1));

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save/Print");
        save_Button.addActionListener(new PrintFramePrintListener(this));
        getContentPane().add(save_Button, new AbsoluteConstraints(740, 500, -1, -1));

        save_as_Button.setFont(UiFonts.plainFont());
        save_as_Button.setText("Save As...");
        save_as_Button.addActionListener(new PrintFrameSaveAsListener(this));
        getContentPane().add(save_as_Button, new AbsoluteConstraints(650, 500, -1, -1));

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new PrintFrameHelpListener(this));
        getContentPane().add(help_Button, new AbsoluteConstraints(590, 500, -1, -1));

        display_Panel.setLayout(new AbsoluteLayout());

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Available columns:");
        display_Panel.add(jLabel1, new AbsoluteConstraints(10, 11, -1, -1));

        add_Button.setFont(UiFonts.plainFont());
        add_Button.setText("Add ->");
        add_Button.addActionListener(new PrintFrameAddListener(this));
        display_Panel.add(add_Button, new AbsoluteConstraints(160, 71, 110, -1));

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("<- Remove");
        remove_Button.addActionListener(new PrintFrameRemoveListener(this));
        display_Panel.add(remove_Button, new AbsoluteConstraints(160, 151, 110, -1));

        remove_all_Button.setFont(UiFonts.plainFont());
        remove_all_Button.setText("<<- Remove All");
        remove_all_Button.addActionListener(new PrintFrameRemoveAllRelay(this));
        display_Panel.add(remove_all_Button, new AbsoluteConstraints(160, 181, 110, -1));

        available_columns_List.setFont(UiFonts.plainFont());
        available_columns_List.addMouseListener(new PrintFrameAvailableColumnsMouseRelay(this));
        jScrollPane1.setViewportView(available_columns_List);
        // Height -1 gives the available-columns list its preferred height, while the displayed
        // list below gets a fixed 398.
        display_Panel.add(jScrollPane1, new AbsoluteConstraints(10, 32, 140, -1));

        displayed_columns_List.setFont(UiFonts.plainFont());
        displayed_columns_List.addMouseListener(new PrintFrameDisplayedColumnsMouseRelay(this));
		displayed_columns_ScrollPane.setViewportView(displayed_columns_List);
        display_Panel.add(displayed_columns_ScrollPane, new AbsoluteConstraints(276, 31, 140, 398));

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setText("Displayed Columns:");
        display_Panel.add(jLabel2, new AbsoluteConstraints(280, 11, -1, -1));

        move_up_Button.setFont(UiFonts.plainFont());
        move_up_Button.setText("Move Up");
        move_up_Button.addActionListener(new PrintFrameMoveUpRelay(this));
        display_Panel.add(move_up_Button, new AbsoluteConstraints(276, 435, 140, -1));

        move_down_Button.setFont(UiFonts.plainFont());
        move_down_Button.setText("Move Down");
        move_down_Button.addActionListener(new PrintFrameMoveDownRelay(this));
        display_Panel.add(move_down_Button, new AbsoluteConstraints(276, 464, 140, -1));

        deselect_Button.setFont(UiFonts.plainFont());
        deselect_Button.setText("Deselect");
        deselect_Button.addActionListener(new PrintFrameClearSelectionsRelay(this));
        display_Panel.add(deselect_Button, new AbsoluteConstraints(160, 241, 110, -1));

        available_sportsbooks_List.setFont(UiFonts.plainFont());
        available_sportsbooks_List.addMouseListener(new PrintFrameMouseListener(this));
        jScrollPane2.setViewportView(available_sportsbooks_List);
        display_Panel.add(jScrollPane2, new AbsoluteConstraints(10, 272, 140, 220));

        jLabel6.setFont(UiFonts.plainFont());
        jLabel6.setText("Sportsbooks:");
        display_Panel.add(jLabel6, new AbsoluteConstraints(10, 162, -1, 20));

        game_CheckBox.setFont(UiFonts.plainFont());
        // Game, 1st Half and ML/RL/PL start ticked. Opener and the quarter boxes start clear, so
        // those columns are not offered until they are ticked.
        game_CheckBox.setSelected(true);
		game_CheckBox.setText("Game");
        game_CheckBox.addActionListener(new PrintFrameGameToggleListener(this));
        display_Panel.add(game_CheckBox, new AbsoluteConstraints(10, 182, -1, -1));

        first_half_CheckBox.setFont(UiFonts.plainFont());
        first_half_CheckBox.setSelected(true);
        first_half_CheckBox.setText("1st Half");
        first_half_CheckBox.addActionListener(new PrintFrameFirstHalfToggleListener(this));
        display_Panel.add(first_half_CheckBox, new AbsoluteConstraints(10, 202, -1, -1));

        opener_CheckBox.setFont(UiFonts.plainFont());
        opener_CheckBox.setText("Opener");
        opener_CheckBox.addActionListener(new PrintFrameOpenerToggleListener(this));
        display_Panel.add(opener_CheckBox, new AbsoluteConstraints(80, 202, -1, -1));

        ml_CheckBox.setFont(UiFonts.plainFont());
        ml_CheckBox.setSelected(true);
        ml_CheckBox.setText("ML/RL/PL");
        ml_CheckBox.addActionListener(new PrintFrameMlToggleListener(this));
        display_Panel.add(ml_CheckBox, new AbsoluteConstraints(80, 182, -1, -1));

        add_blank_Button.setFont(UiFonts.plainFont());
        add_blank_Button.setText("Add Blank ->");
        add_blank_Button.addActionListener(new PrintFrameAddBlankListener(this));
        display_Panel.add(add_blank_Button, new AbsoluteConstraints(160, 101, 110, -1));

        q1_CheckBox.setFont(UiFonts.plainFont());
        q1_CheckBox.setText("1st Qtr");
        q1_CheckBox.addActionListener(new PrintFrameQ1ToggleListener(this));
        display_Panel.add(q1_CheckBox, new AbsoluteConstraints(10, 222, -1, -1));

        q4_CheckBox.setFont(UiFonts.plainFont());
        q4_CheckBox.setText("4th Qtr");
        q4_CheckBox.addActionListener(new PrintFrameQ4ToggleListener(this));
        display_Panel.add(q4_CheckBox, new AbsoluteConstraints(80, 242, -1, -1));

        q2_CheckBox.setFont(UiFonts.plainFont());
        q2_CheckBox.setText("2nd Qtr");
        q2_CheckBox.addActionListener(new PrintFrameQ2ToggleListener(this));
        display_Panel.add(q2_CheckBox, new AbsoluteConstraints(80, 222, -1, -1));

        q3_CheckBox.setFont(UiFonts.plainFont());
        q3_CheckBox.setText("3rd Qtr");
        q3_CheckBox.addActionListener(new PrintFrameQ3ToggleListener(this));
        display_Panel.add(q3_CheckBox, new AbsoluteConstraints(10, 242, -1, -1));

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        jPanel1.setFont(UiFonts.plainFont());
		// The archived date field is not editable by typing. Its text changes only through setText
		// calls such as the one in onArchivedDateClick.
		archived_schedule_date_TextField.setEditable(false);
        archived_schedule_date_TextField.setFont(UiFonts.plainFont());
        archived_schedule_date_TextField.setText("Select date");
        archived_schedule_date_TextField.addMouseListener(new PrintFrameClickListener(this));

        archive_buttonGroup.add(archived_schedule_RadioButton);
        archived_schedule_RadioButton.setFont(UiFonts.plainFont());
        archived_schedule_RadioButton.setText("Archived schedule");
        archived_schedule_RadioButton.addActionListener(new PrintFrameArchivedScheduleListener(this));

        date_ComboBox.setFont(UiFonts.plainFont());

        archive_buttonGroup.add(current_schedule_RadioButton);
        current_schedule_RadioButton.setFont(UiFonts.plainFont());
        // Current schedule and Use current tab start selected, the same state loadSettings
        // restores.
        current_schedule_RadioButton.setSelected(true);
        current_schedule_RadioButton.setText("Current schedule");
        current_schedule_RadioButton.addActionListener(new PrintFrameCurrentScheduleListener(this));

        options_buttonGroup.add(select_options_RadioButton);
        select_options_RadioButton.setFont(UiFonts.plainFont());
        select_options_RadioButton.setText("Select leagues/line-types");
        select_options_RadioButton.addActionListener(new PrintFrameSelectOptionsListener(this));

        options_buttonGroup.add(current_tab_RadioButton);
        current_tab_RadioButton.setFont(UiFonts.plainFont());
        current_tab_RadioButton.setSelected(true);
        current_tab_RadioButton.setText("Use current tab");
        current_tab_RadioButton.addActionListener(new PrintFrameCurrentTabListener(this));

        // Lays out the schedule box: the current and archived radios side by side, each with its
        // date control indented 21 px below it, then the two option radios stacked underneath.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(select_options_RadioButton)
                    .addComponent(current_tab_RadioButton)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(current_schedule_RadioButton)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(date_ComboBox, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(21, 21, 21)
				    .addComponent(archived_schedule_date_TextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                            .addComponent(archived_schedule_RadioButton))))
                .addContainerGap(12, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(current_schedule_RadioButton)
                    .addComponent(archived_schedule_RadioButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(archived_schedule_date_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(date_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 70, Short.MAX_VALUE)
                .addComponent(current_tab_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(select_options_RadioButton)
                .addContainerGap())
        );
        // The schedule box sits at the top middle of the window, and options_Panel fills the area
        // below it.
        display_Panel.add(jPanel1, new AbsoluteConstraints(422, 11, 260, 180));

        options_Panel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        options_Panel.setFont(UiFonts.plainFont());
        options_Panel.setLayout(new AbsoluteLayout());

        league_List.addListSelectionListener(new PrintFrameSelectionListener(this));
        league_ScrollPane.setViewportView(league_List);
        // The league list takes the left part of the options panel, with the Clear leagues button
        // under it.
        options_Panel.add(league_ScrollPane, new AbsoluteConstraints(10, 10, 140, 230));

        clear_leagues_Button.setFont(UiFonts.plainFont());
        clear_leagues_Button.setText("Clear leagues");
        clear_leagues_Button.addActionListener(new PrintFrameClearLeaguesListener(this));
        options_Panel.add(clear_leagues_Button, new AbsoluteConstraints(10, 250, 140, -1));

        line_type_Panel.setBorder(BorderFactory.createTitledBorder(null, "Line-types", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        line_type_Panel.setFont(UiFonts.plainFont());
        line_type_Panel.setLayout(new AbsoluteLayout());

        line_type_buttonGroup.add(q4_RadioButton);
        q4_RadioButton.setFont(UiFonts.plainFont());
        q4_RadioButton.setText("4th Quarter");
        q4_RadioButton.setActionCommand("8");
        line_type_Panel.add(q4_RadioButton, new AbsoluteConstraints(12, 200, -1, -1));

        line_type_buttonGroup.add(game_RadioButton);
        game_RadioButton.setFont(UiFonts.plainFont());
        game_RadioButton.setSelected(true);
        game_RadioButton.setText("Game");
        game_RadioButton.setActionCommand("0");
        line_type_Panel.add(game_RadioButton, new AbsoluteConstraints(12, 16, -1, 20));

        line_type_buttonGroup.add(h1_RadioButton);
        h1_RadioButton.setFont(UiFonts.plainFont());
        h1_RadioButton.setText("1st Half");
        h1_RadioButton.setActionCommand("1");
        line_type_Panel.add(h1_RadioButton, new AbsoluteConstraints(12, 40, -1, -1));

        line_type_buttonGroup.add(h2_RadioButton);
        h2_RadioButton.setFont(UiFonts.plainFont());
        h2_RadioButton.setText("2nd Half");
        h2_RadioButton.setActionCommand("2");
        line_type_Panel.add(h2_RadioButton, new AbsoluteConstraints(12, 62, -1, -1));

        line_type_buttonGroup.add(q3_RadioButton);
        q3_RadioButton.setFont(UiFonts.plainFont());
        q3_RadioButton.setText("3rd Quarter");
        q3_RadioButton.setActionCommand("7");
        line_type_Panel.add(q3_RadioButton, new AbsoluteConstraints(12, 177, -1, -1));

        line_type_buttonGroup.add(alt_RL_RadioButton);
        alt_RL_RadioButton.setFont(UiFonts.plainFont());
        alt_RL_RadioButton.setText("Alternate Run-Line");
        alt_RL_RadioButton.setActionCommand("4");
        line_type_Panel.add(alt_RL_RadioButton, new AbsoluteConstraints(12, 108, -1, -1));

        line_type_buttonGroup.add(team_total_RadioButton);
        team_total_RadioButton.setFont(UiFonts.plainFont());
        team_total_RadioButton.setText("Team Total");
        team_total_RadioButton.setActionCommand("3");
        line_type_Panel.add(team_total_RadioButton, new AbsoluteConstraints(12, 85, -1, -1));

        line_type_buttonGroup.add(q2_RadioButton);
        q2_RadioButton.setFont(UiFonts.plainFont());
        q2_RadioButton.setText("2nd Quarter");
        q2_RadioButton.setActionCommand("6");
        line_type_Panel.add(q2_RadioButton, new AbsoluteConstraints(12, 154, -1, -1));

        line_type_buttonGroup.add(q1_RadioButton);
        q1_RadioButton.setFont(UiFonts.plainFont());
        q1_RadioButton.setText("1st Quarter");
        q1_RadioButton.setActionCommand("5");
        line_type_Panel.add(q1_RadioButton, new AbsoluteConstraints(12, 131, -1, -1));

        // The line-type radios sit in their own titled panel inside options_Panel, so the curtain
        // covers them along with the rest.
        options_Panel.add(line_type_Panel, new AbsoluteConstraints(160, 10, -1, 230));

        // These Openers and ML/RL/PL boxes set the displayOpener and displayMl values used by the
        // archived request and printSchedule. The similarly named boxes in the left column filter
        // the sportsbook list instead.
        display_opener_CheckBox.setFont(UiFonts.plainFont());
        display_opener_CheckBox.setText("Openers");
        options_Panel.add(display_opener_CheckBox, new AbsoluteConstraints(250, 250, -1, -1));

        display_ml_CheckBox.setFont(UiFonts.plainFont());
        display_ml_CheckBox.setText("ML/RL/PL");
        options_Panel.add(display_ml_CheckBox, new AbsoluteConstraints(170, 250, -1, -1));

        jLabel4.setFont(UiFonts.plainFont());
        jLabel4.setText("Sort order:");
        options_Panel.add(jLabel4, new AbsoluteConstraints(310, 130, -1, -1));

		// getTimeOrder maps the three sort radios to TimeOrderOption, and Default order starts
		// selected.
		order_buttonGroup.add(time_order_RadioButton);
		time_order_RadioButton.setFont(UiFonts.plainFont());
		time_order_RadioButton.setText("Time order");
		options_Panel.add(time_order_RadioButton, new AbsoluteConstraints(310, 180, -1, -1));

		order_buttonGroup.add(time_order_grouped_RadioButton);
		time_order_grouped_RadioButton.setFont(UiFonts.plainFont());
		time_order_grouped_RadioButton.setText("Time order group by sport");
		options_Panel.add(time_order_grouped_RadioButton, new AbsoluteConstraints(310, 210, -1, -1));

        order_buttonGroup.add(default_order_RadioButton);
        default_order_RadioButton.setFont(UiFonts.plainFont());
        default_order_RadioButton.setSelected(true);
        default_order_RadioButton.setText("Default order");
        options_Panel.add(default_order_RadioButton, new AbsoluteConstraints(310, 150, -1, -1));

		{
			//translucent curtain that covers the options while the current tab is used
			curtain_Panel.setBackground(new Color(176, 171, 98));
			// Because the curtain is not opaque, Swing does not clear its area first, and the
			// controls underneath show through GradientPanel's translucent fill.
			curtain_Panel.setOpaque(false);

			// An empty GroupLayout whose gaps give the curtain a preferred size of 466 x 280. This
			// is close to options_Panel's 470 x 290 slot, so the curtain covers the controls.
			GroupLayout curtain_PanelLayout = new GroupLayout(curtain_Panel);
			curtain_Panel.setLayout(curtain_PanelLayout);
			curtain_PanelLayout.setHorizontalGroup(
				curtain_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 466, Short.MAX_VALUE)
			);
			curtain_PanelLayout.setVerticalGroup(
				curtain_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 280, Short.MAX_VALUE)
			);
			// The curtain is added at 0,0 with its preferred size. updateCurtain sets its z-order
			// explicitly, so the order in which it was added does not decide what it covers.
			options_Panel.add(curtain_Panel, new AbsoluteConstraints(0, 0, -1, -1));
		}
		show_in_game_CheckBox.setFont(UiFonts.plainFont());
        show_in_game_CheckBox.setText("Show in-game");
        options_Panel.add(show_in_game_CheckBox, new AbsoluteConstraints(310, 30, -1, -1));

        show_series_prices_CheckBox.setFont(UiFonts.plainFont());
        show_series_prices_CheckBox.setText("Show series prices");
        options_Panel.add(show_series_prices_CheckBox, new AbsoluteConstraints(310, 50, -1, -1));

        show_props_CheckBox.setFont(UiFonts.plainFont());
        show_props_CheckBox.setText("Show props");
        options_Panel.add(show_props_CheckBox, new AbsoluteConstraints(310, 10, -1, -1));

        show_added_game_CheckBox.setFont(UiFonts.plainFont());
        show_added_game_CheckBox.setText("Show added games");
        options_Panel.add(show_added_game_CheckBox, new AbsoluteConstraints(310, 70, -1, -1));

        show_extra_game_CheckBox.setFont(UiFonts.plainFont());
        show_extra_game_CheckBox.setText("Show extra games");
        options_Panel.add(show_extra_game_CheckBox, new AbsoluteConstraints(310, 90, -1, -1));

        display_Panel.add(options_Panel, new AbsoluteConstraints(422, 202, 470, 290));

        paper_Panel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        shade_alternate_games_CheckBox.setFont(UiFonts.plainFont());
        shade_alternate_games_CheckBox.setText("Shade alternate games");

        show_game_separators_CheckBox.setFont(UiFonts.plainFont());
        show_game_separators_CheckBox.setText("Show game separators");

        jLabel3.setFont(UiFonts.plainFont());
        jLabel3.setText("Paper orientation and size:");

        page_height_buttonGroup.add(portrait_RadioButton);
        portrait_RadioButton.setFont(UiFonts.plainFont());
        portrait_RadioButton.setSelected(true);
        // The radio labels show the heights getPageHeight returns for them.
        portrait_RadioButton.setText("Portrait (825)");
        portrait_RadioButton.addActionListener(new PrintFramePortraitListener(this));

        page_height_buttonGroup.add(other_RadioButton);
        other_RadioButton.setFont(UiFonts.plainFont());
        other_RadioButton.setText("Other");
        other_RadioButton.addActionListener(new PrintFrameOtherPageHeightListener(this));

        page_height_buttonGroup.add(landscape_RadioButton);
        landscape_RadioButton.setFont(UiFonts.plainFont());
        landscape_RadioButton.setText("Landscape (600)");
        landscape_RadioButton.addActionListener(new PrintFrameLandscapeListener(this));

        other_page_height_TextField.setFont(UiFonts.plainFont());

        // Stacks the separators and shading boxes, the orientation label and the three height
        // radios, with the Other field 50 px wide beside its radio.
        GroupLayout paper_PanelLayout = new GroupLayout(paper_Panel);
        paper_Panel.setLayout(paper_PanelLayout);
        paper_PanelLayout.setHorizontalGroup(
            paper_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(paper_PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paper_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(show_game_separators_CheckBox)
                    .addComponent(shade_alternate_games_CheckBox)
                    .addComponent(jLabel3)
                    .addGroup(paper_PanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(paper_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(landscape_RadioButton)
                            .addComponent(portrait_RadioButton)
                            .addGroup(paper_PanelLayout.createSequentialGroup()
                                .addComponent(other_RadioButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(other_page_height_TextField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(49, Short.MAX_VALUE))
        );
        paper_PanelLayout.setVerticalGroup(
            paper_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(paper_PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(show_game_separators_CheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(shade_alternate_games_CheckBox)
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(portrait_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(landscape_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(paper_PanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(other_RadioButton)
                    .addComponent(other_page_height_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE))
        );
        // The paper box sits at the top right, next to the schedule box.
        display_Panel.add(paper_Panel, new AbsoluteConstraints(690, 10, 200, 180));

        getContentPane().add(display_Panel, new AbsoluteConstraints(0, 0, -1, -1));

        // pack sizes the frame to the preferred layout; the constructor then adds 10 px in each
        // direction.
        pack();
    }

    /**
     * A double-click on a displayed entry removes the selected entries, just as the Remove button
     * does.
     */
    void onDisplayedColumnsClick(MouseEvent evt)
    {
		if(evt.getClickCount() == 2)
        {
            removeColumns();
        }
    }

    /**
     * A double-click adds the selection, taking the static list first when it has a selection.
     */
    void onAvailableColumnsClick(MouseEvent evt)
    {
        if(evt.getClickCount() == 2)
        {
            addColumns();
        }
    }

    /**
     * Clears both column-list selections; the sportsbook list keeps its own. With no displayed row
     * selected, later adds append to the end.
     */
    void clearSelections(ActionEvent evt)
    {
        available_columns_List.clearSelection();
        displayed_columns_List.clearSelection();
    }

    /**
     * For a plain print, SchedulePrinter.outputFile is cleared and the path is null, so no file
     * from an earlier Save As carries over.
     */
    void onPrintClick(ActionEvent evt)
    {
        SchedulePrinter.outputFile = null;
		saveAndPrint((String) null);
    }

    /**
     * Empties the displayed list from the front and returns each entry to an available list under
     * the same rules as removeColumns. Blanks, and book columns whose line kind is unticked, are
     * discarded.
     */
    void onRemoveAllClick(ActionEvent evt)
    {
        while (displayed_columns_model.size() > 0)
        {
            FixedScrollData data = (FixedScrollData) displayed_columns_model.getElementAt(0);

            displayed_columns_model.remove(0);
            switch(data.type)
            {
            case STATIC:
				if (data.index >= -1)
				{
					SetupFixedScrollFrame.insertSortedColumn(this.available_columns_model, data);
				}
                break;
            case BOOK:
                // Uses the same per-line-kind test as removeColumns.
                if (
                        (game_CheckBox.isSelected() && (data.lineType == Line_Type.GAME) && !data.isMoneyline() && !data.opener) ||
                        (first_half_CheckBox.isSelected() && (data.lineType == Line_Type.FIRST_HALF) && !data.isMoneyline() && !data.opener) ||
                        (ml_CheckBox.isSelected() && (data.lineType == Line_Type.GAME) && data.isMoneyline() && !data.opener) ||
                        (opener_CheckBox.isSelected() && (data.lineType == Line_Type.GAME) && !data.isMoneyline() && data.opener) ||
                        (q1_CheckBox.isSelected() && (data.lineType == Line_Type.FIRST_QUARTER) && !data.isMoneyline() && !data.opener) ||
                        (q2_CheckBox.isSelected() && (data.lineType == Line_Type.SECOND_QUARTER) && !data.isMoneyline() && !data.opener) ||
                        (q3_CheckBox.isSelected() && (data.lineType == Line_Type.THIRD_QUARTER) && !data.isMoneyline() && !data.opener) ||
                        (q4_CheckBox.isSelected() && (data.lineType == Line_Type.FOURTH_QUARTER) && !data.isMoneyline() && !data.opener)
                    )
                {
                    SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
                }
                break;
            case BOOK_GAME:
                if (game_CheckBox.isSelected())
                {
                    SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
                }
                break;
            case BOOK_1H:
                if (first_half_CheckBox.isSelected())
                {
                    SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
                }
                break;
            case BOOK_ML:
                if (ml_CheckBox.isSelected())
                {
                    SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
                }
                break;
            case BOOK_OPENER:
                if (opener_CheckBox.isSelected())
                {
                    SetupFixedScrollFrame.insertSortedColumn(this.available_sportsbooks_model, data);
                }
                break;
            default:
                break;
            }
        }
        // Clears the available selections, since the sorted inserts may have shifted the rows
        // those selections pointed at.
        available_columns_List.clearSelection();
        available_sportsbooks_List.clearSelection();
    }

    /**
     * Moves every selected displayed row down one place and keeps those rows selected at their new
     * indexes.
     */
    void onMoveDownClick(ActionEvent evt)
    {
        int[] selected_rows = displayed_columns_List.getSelectedIndices();
		int listsize = displayed_columns_model.size();

        if (selected_rows.length==0)
        {
            JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Displayed Columns before you click on the Move-down button.", "Error", JOptionPane.ERROR_MESSAGE);
        }
		else if (selected_rows[selected_rows.length-1] == (listsize-1))
		{
			// If the lowest selected row is already last, nothing moves and the user is told to
			// deselect it.
			JOptionPane.showMessageDialog(null, "You cannot move down the last item.  Please deselect it.", "Error", JOptionPane.ERROR_MESSAGE);
		}
		else
        {
			int[] newarray = new int[selected_rows.length];
			// Walks from the bottom selection upward, so each row moves into a slot a lower
			// selected row has already left. For example, [1,2] in five rows: 2 moves to 3, then 1
			// moves to 2, giving selection [2,3]. Going top-down, row 1 would first swap with the
			// still-selected row 2.
			for (int i = selected_rows.length - 1; i >= 0; --i)
            {
                int current_row = selected_rows[i];	//doesn't get modified while it exists
				newarray[i] = current_row;
				if (current_row < (listsize-1))
                {
					newarray[i] = current_row + 1;
					FixedScrollData data = (FixedScrollData)displayed_columns_List.getModel().getElementAt(current_row);
					displayed_columns_model.remove(current_row);
					displayed_columns_model.add(current_row+1, data);

					//scroll down by one row along with the moved item
					JScrollBar scroller = displayed_columns_ScrollPane.getVerticalScrollBar();
					// Scrolls by one cell height for each moved row, using row 0's height for
					// every row.
					scroller.setValue(scroller.getValue() + displayed_columns_List.getCellBounds(0, 0).height);
                }
            }
			// The new selection is set after all the moves, since removing and adding on the model
			// can shift the list's selection.
			displayed_columns_List.setSelectedIndices(newarray);
        }
    }

    /**
     * Works like onMoveDownClick, but moves the selected rows up one place.
     */
    void onMoveUpClick(ActionEvent evt)
    {
        int[] selected_rows = displayed_columns_List.getSelectedIndices();

        if (selected_rows.length == 0)
        {
            JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Displayed Columns before you click on the Move-up button.", "Error", JOptionPane.ERROR_MESSAGE);
        }
		else if (selected_rows[0] == 0)
		{
			JOptionPane.showMessageDialog(null, "You cannot move up the first item.  Please deselect it.", "Error", JOptionPane.ERROR_MESSAGE);
		}
        else
        {
			int[] newarray = new int[selected_rows.length];
			// Top-down order lets each row move into the slot above, which is either unselected or
			// already vacated. For example, [3,4] becomes [2,3].
			for (int i = 0; i < selected_rows.length; ++i)
            {
				int current_row = selected_rows[i];
				newarray[i] = current_row;
				if (current_row > 0) //cannot move the top item up
                {
					newarray[i] = current_row - 1;
					FixedScrollData data = (FixedScrollData)displayed_columns_List.getModel().getElementAt(current_row);
					displayed_columns_model.remove(current_row);
					displayed_columns_model.add(current_row-1, data);

					JScrollBar scroller = displayed_columns_ScrollPane.getVerticalScrollBar();
					// Scrolls up by one cell height for each moved row.
					scroller.setValue(scroller.getValue() - displayed_columns_List.getCellBounds(0, 0).height);
                }
            }
			displayed_columns_List.setSelectedIndices(newarray);
        }
    }

    void onRemoveClick(ActionEvent evt)
    {
        removeColumns();
    }

    /**
     * Cancel only hides the frame. The lists keep their state until loadSettings rebuilds them on
     * the next use.
     */
    final void onCancelClick(ActionEvent evt)
    {
        this.setVisible(false);
    }

    final void onAddClick(ActionEvent evt)
    {
		addColumns();
    }

    /**
     * A double-click in the sportsbook list also goes through addColumns, which uses the
     * sportsbook list only when no static column is selected.
     */
    void onAvailableSportsbooksClick(MouseEvent evt)
    {
        if(evt.getClickCount() == 2)
        {
            addColumns();
        }
    }

    /**
     * Clears the sportsbook selection, so the next add uses the static column list.
     */
    void clearSportsbookSelection(MouseEvent evt)
    {
        available_sportsbooks_List.clearSelection();
    }

    /**
     * Clears the static column selection, so the next add falls through to the sportsbook list.
     */
    void clearColumnSelection(MouseEvent evt)
    {
        available_columns_List.clearSelection();
    }

    /**
     * A cancelled save dialog changes nothing. On approval the path is stored in
     * SchedulePrinter.outputFile and passed on to saveAndPrint.
     */
    final void onSaveAsClick(ActionEvent evt)
    {
        String path;
        JFileChooser chooser = new JFileChooser();

        int return_val = chooser.showSaveDialog(this);
        if (return_val == JFileChooser.APPROVE_OPTION )
        {
            path = chooser.getSelectedFile().getPath();
            SchedulePrinter.outputFile = path;
			saveAndPrint(path);
        }
    }

    /**
     * Each line-kind checkbox rebuilds the sportsbook list, which reads every box's current state.
     */
    final void onGameToggle(ActionEvent evt)
    {
        refreshSportsbooks();
    }

    final void onFirstHalfToggle(ActionEvent evt)
    {
        refreshSportsbooks();
    }

    final void onOpenerToggle(ActionEvent evt)
    {
        refreshSportsbooks();
    }

    final void onMlToggle(ActionEvent evt)
    {
        refreshSportsbooks();
    }

    /**
     * The three page-height radios share one handler that sets whether the Other field is enabled.
     */
    final void onPortraitChanged(ActionEvent evt)
    {
        updatePageHeightField();
    }

    final void onOtherPageHeightChanged(ActionEvent evt)
    {
        updatePageHeightField();
    }

    final void onLandscapeChanged(ActionEvent evt)
    {
        updatePageHeightField();
    }

    final void onAddBlankClick(ActionEvent evt)
    {
		addBlankColumn();
    }

    final void onHelpClick(ActionEvent evt)
    {
		BrowserLauncher.openURL(Main.session.printHelpUrl);
    }

    final void onQ1Toggle(ActionEvent evt)
    {
        refreshSportsbooks();
    }

    final void onQ4Toggle(ActionEvent evt)
    {
        refreshSportsbooks();
    }

    final void onQ2Toggle(ActionEvent evt)
    {
        refreshSportsbooks();
    }

    final void onQ3Toggle(ActionEvent evt)
    {
        refreshSportsbooks();
    }

    /**
     * Clicking the date field first switches to the archived schedule, then lets the user pick a
     * date in a CalendarDialog.
     */
    void onArchivedDateClick(MouseEvent evt)
    {
		archived_schedule_RadioButton.setSelected(true);
		updateScheduleControls();
        CalendarDialog date_picker;
        java.util.Date start_date;
		String old_date = archived_schedule_date_TextField.getText();
		// With no date chosen yet, the calendar opens at yesterday; otherwise it opens at the date
		// already in the field.
		if ((old_date == null) || (old_date.length() == 0) || old_date.equals("Select date"))
		{
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.add(GregorianCalendar.DATE, -1);
			start_date = calendar.getTime();
		}
		else
		{
			start_date = Utils.parseDateWithFormat(old_date, "MM/dd/yy");
		}
		date_picker = new CalendarDialog(this, true, start_date, Time.DONT_SHOW, Main.fontSize);
		Point location = this.getLocation();
		Point location2 = archived_schedule_date_TextField.getLocation();
		// Offsets the dialog from the frame origin by the field's location within its parent, plus
		// 5 and 50. For example, a frame at (100,100) and a field at (30,40) place it at
		// (135,190).
		date_picker.setLocation(location.x + location2.x + 5, location.y + location2.y + 50);
		date_picker.setTitle("Archived schedule date");
		date_picker.setVisible(true);

		// A null result leaves the field text unchanged, and the dialog is disposed either way.
		if (date_picker.getSelectedDate() != null)
		{
			Date date = date_picker.getSelectedDate();
			archived_schedule_date_TextField.setText(Utils.formatDateShort(date));
		}
		date_picker.dispose();
    }

    /**
     * Both schedule radios call updateScheduleControls, which reads the current selection itself.
     */
    final void onCurrentScheduleSelected(ActionEvent evt)
    {
        updateScheduleControls();
    }

    final void onArchivedScheduleSelected(ActionEvent evt)
    {
        updateScheduleControls();
    }

    final void onClearLeaguesClick(ActionEvent evt)
    {
		league_List.clearSelection();
    }

    /**
     * Both option radios just refresh the curtain.
     */
    final void onCurrentTabSelected(ActionEvent evt)
    {
		updateCurtain();
    }

    final void onSelectOptionsSelected(ActionEvent evt)
    {
		updateCurtain();
    }

    /**
     * Expands a selected sport into all of its leagues. The new selection holds the selected
     * non-sport rows plus every League row of a selected sport, and it drops the sport rows
     * themselves.
     */
    void onLeagueSelectionChanged(ListSelectionEvent evt)
    {
		int[] rows = league_List.getSelectedIndices();
		TreeSet setRows = new TreeSet();
		TreeSet setSports = new TreeSet();
		DefaultListModel model = (DefaultListModel)league_List.getModel();
		boolean isSport = false;
		for (int i = 0; i < rows.length; ++i)
		{
			int row1 = rows[i];
			Object obj1 = model.get(row1);
			// Sport rows are collected by sport id; all other rows are kept by index.
			if (obj1 instanceof Sport)
			{
				isSport = true;
				int key = ((Sport) obj1).getId();
				setSports.add(key);
			}
			else
			{
				setRows.add(row1);
			}
		}
		if (isSport)
		{
			//selecting a sport also selects all of its leagues
			for (int i = 0; i < model.size(); ++i)
			{
				Object obj1 = model.get(i);
				if (obj1 instanceof League)
				{
					int sportId = ((League) obj1).getSportId();
					if (setSports.contains(sportId))
					{
						setRows.add(i);
					}
				}
			}
			rows = new int[setRows.size()];
			int i = 0;
			// The TreeSet yields the indexes in ascending order.
			for (Integer obj1: (TreeSet<Integer>)setRows)
			{
				rows[i++] = (int) obj1;
			}
			// Setting the indexes fires this listener again. The sport rows are now deselected, so
			// isSport stays false and the second pass changes nothing. For example, sport row 0
			// with leagues at rows 1 and 2, plus row 5, becomes [1,2,5].
			league_List.setSelectedIndices(rows);
		}
	}

    // Variables declaration - do not modify

    private ButtonGroup archive_buttonGroup;
    private JButton add_Button;
    private JButton add_blank_Button;
    private JRadioButton alt_RL_RadioButton;
    private JRadioButton archived_schedule_RadioButton;
    private JTextField archived_schedule_date_TextField;
    private JList available_columns_List;
    private JList available_sportsbooks_List;
    private JButton cancel_Button;
    private JButton clear_leagues_Button;
    private JRadioButton current_schedule_RadioButton;
    private JRadioButton current_tab_RadioButton;
    /**
     * Translucent GradientPanel inside options_Panel; updateCurtain shows it and moves it to the
     * front while Use current tab is selected.
     */
    private JPanel curtain_Panel;
    private JComboBox date_ComboBox;
    private JRadioButton default_order_RadioButton;
    private JButton deselect_Button;
    private JPanel display_Panel;
    private JCheckBox display_ml_CheckBox;
    private JCheckBox display_opener_CheckBox;
    private JList displayed_columns_List;
	/**
	 * Kept as a field because the move handlers scroll its vertical bar.
	 */
	private JScrollPane displayed_columns_ScrollPane;
    private JCheckBox first_half_CheckBox;
    private JCheckBox game_CheckBox;
    private JRadioButton game_RadioButton;
    private JRadioButton h1_RadioButton;
    private JRadioButton h2_RadioButton;
    private JButton help_Button;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JRadioButton landscape_RadioButton;
    private JList league_List;
    private JScrollPane league_ScrollPane;
    private JPanel line_type_Panel;
    private ButtonGroup line_type_buttonGroup;
    private JCheckBox ml_CheckBox;
    private JButton move_down_Button;
    private JButton move_up_Button;
    private JCheckBox opener_CheckBox;
    private JPanel options_Panel;
    private ButtonGroup options_buttonGroup;
    private ButtonGroup order_buttonGroup;
    private JRadioButton other_RadioButton;
    /**
     * Read only when Other is selected; setPageHeight fills it for custom heights.
     */
    private JTextField other_page_height_TextField;
    private ButtonGroup page_height_buttonGroup;
    private JPanel paper_Panel;
    private JRadioButton portrait_RadioButton;
    private JCheckBox q1_CheckBox;
    private JRadioButton q1_RadioButton;
    private JCheckBox q2_CheckBox;
    private JRadioButton q2_RadioButton;
    private JCheckBox q3_CheckBox;
    private JRadioButton q3_RadioButton;
    private JCheckBox q4_CheckBox;
    private JRadioButton q4_RadioButton;
    private JButton remove_Button;
    private JButton remove_all_Button;
    private JButton save_Button;
    private JButton save_as_Button;
    private JRadioButton select_options_RadioButton;
    private JCheckBox shade_alternate_games_CheckBox;
    private JCheckBox show_added_game_CheckBox;
    private JCheckBox show_extra_game_CheckBox;
    private JCheckBox show_game_separators_CheckBox;
    private JCheckBox show_in_game_CheckBox;
    private JCheckBox show_props_CheckBox;
    private JCheckBox show_series_prices_CheckBox;
    private JRadioButton team_total_RadioButton;
    /**
     * Together with default_order_RadioButton, these make up the three sort-order choices read by
     * getTimeOrder.
     */
    private JRadioButton time_order_RadioButton;
    private JRadioButton time_order_grouped_RadioButton;
}

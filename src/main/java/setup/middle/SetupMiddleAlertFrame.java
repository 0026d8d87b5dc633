/*
 * A two-step Swing wizard that creates or edits middle alerts and stores them in the shared
 * Main.settings.middleAlerts collection. In step 2 the user picks a sport, league or other entry
 * from league_List, and onNextClicked warns when no sportsbooks are configured for that choice. In
 * step 3 the market combo chooses between the side panel (point spreads or moneylines, saved by
 * onSideAdd) and the totals panel (saved by onTotalAdd). Each add handler builds a MiddleAlert
 * from the key and the form fields, checks it against existing alerts with the same key under
 * Settings.middleLock's read lock, then adds it under the write lock, updates the list model of
 * SportFrame.setupMiddleListFrame, saves, and re-checks matching grid lines through DisplayLines.
 * The fields edit, values and edit_values carry the current mode, the alert being built and the
 * alert being replaced between these calls, so openNew or openEdit must run before Next or Add.
 */
package setup.middle;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Sport;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;

import drawtab.SportFrame;
import drawtab.grid.DisplayLines;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;

import galladex.LeagueListCellRenderer;

import middle.MiddleAlert;
import middle.MiddleAlertKey;

import zentavan.Globals;
import zentavan.Main;
import zentavan.UiFonts;

import settings.Settings;

/**
 * The frame is hidden rather than disposed when closed, so one instance is reused and every open
 * path goes through openSetup, which resets both forms.
 */
public class SetupMiddleAlertFrame extends javax.swing.JFrame{

	/**
	 * Holds the keys of Main.settings.middleSportsbooks, copied in openSetup and handed to
	 * LeagueListCellRenderer.populateList together with the league list.
	 */
	TreeSet bold_league =new TreeSet();

	/** Creates the middle-alert setup frame. */
	public SetupMiddleAlertFrame(){
		// Installs the application's window icon before any components are built.
		Main.setWindowIcon(this);
        initComponents();
        // Runs after initComponents, whose pack() would otherwise leave the frame at its packed
        // preferred size; showStep applies the same 700x420 size again on every step change.
        setSize(700, 420);

	}

	/**
	 * Prepares the frame for a new alert: both add buttons read "Add", line type returns to the
	 * first entry, and the wizard starts at step 2 because openSetup is called with false.
	 */
	public void openNew() {
		setLocation(Main.getFrameX(), Main.getFrameY());
		side_add_Button.setText("Add");
		total_add_Button.setText("Add");
		line_type_ComboBox.setSelectedIndex(0);
		openSetup(false);
		// openSetup does not read values, so clearing it afterwards is safe; with values null, the
		// next fillFromValues only blanks the two forms instead of loading a previous alert into
		// them.
		values = null;

	}

	/**
	 * Prepares the frame for editing an existing alert: the alert is kept in edit_values so the
	 * add handlers can skip it during the conflict check and remove it before adding the
	 * replacement.
	 */
	public void openEdit(MiddleAlert the_alalert) {
		setLocation(Main.getFrameX(), Main.getFrameY());

		edit_values = the_alalert;
		// The market combo is set here and showStep(3) leaves it alone in edit mode, so the panel
		// shown matches the edited alert's type; only the add button of that panel is relabelled
		// "Save".
		switch (edit_values.key.alertType) {
			case POINTSPREAD:
				market_ComboBox.setSelectedIndex(0);
				side_add_Button.setText("Save");
				total_add_Button.setText("Add");
				break;
			case MONEYLINE:
				market_ComboBox.setSelectedIndex(1);
				side_add_Button.setText("Save");
				total_add_Button.setText("Add");
				break;
			case TOTAL:
			// TOTAL and any other type share this branch, which selects the third market entry and
			// shows the totals panel.
			default:
				market_ComboBox.setSelectedIndex(2);
				side_add_Button.setText("Add");
				total_add_Button.setText("Save");
				break;
		}

		openSetup(true);

	}

	/**
	 * True while editing; read by showStep to keep the market combo, by fillFromValues to label
	 * the buttons, and by both add handlers to decide whether edit_values is replaced.
	 */
	boolean edit = false;
	/**
	 * The alert most recently built by onSideAdd or onTotalAdd, or null after openNew;
	 * fillFromValues and selectMatchingLeague read it.
	 */
	MiddleAlert values;
	/**
	 * The alert passed to openEdit; it is removed from the settings and the list model only when
	 * the replacement has the same market type.
	 */
	MiddleAlert edit_values;

	/**
	 * Common setup for both open paths: records the mode, refreshes the league list, blanks both
	 * forms, and jumps straight to step 3 in edit mode or shows step 2 for a new alert.
	 */
	public void openSetup(boolean the_edit) {
		setLocation(Main.getFrameX(), Main.getFrameY());
		edit = the_edit;

		// Cleared first so keys removed from middleSportsbooks since the last opening are not
		// passed on again.
		bold_league.clear();

		Iterator it = Main.settings.middleSportsbooks.keySet().iterator();

		while (it.hasNext()) {
			bold_league.add(it.next());
		}

		// Rebuilds the list contents each time the frame opens, using the sportsbook keys gathered
		// above.
		LeagueListCellRenderer.populateList(league_List, Globals.INCLUDE_ALL_SPORTS.NO, bold_league);
		resetSide();
		resetTotal();
		showStep(edit ? 3 : 2);
	}

	/**
	 * Returns the side form to its blank state. Selecting the all-lines radio button also fires
	 * onSideAllLinesChanged, which disables the range fields. The money field's "-110" text from
	 * initComponents is blanked here too, so after any open it starts empty.
	 */
	public void resetSide( ){
		side_all_lines_RadioButton.setSelected(true);
		side_min_TextField.setText("");
		side_max_TextField.setText("");
		side_points_TextField.setText("");
		ignore_side_CheckBox.setSelected(false);
		ignore_side_money_TextField.setText("");
		ignore_alert_side_CheckBox.setSelected(false);
		ignore_alert_side_points_TextField.setText("");

	}

	/**
	 * Mirror of resetSide for the totals form; selecting the all-lines radio button disables the
	 * total range fields through onTotalAllLinesChanged.
	 */
	public void resetTotal( ){
		total_all_lines_RadioButton.setSelected(true);
		total_min_TextField.setText("");
		total_max_TextField.setText("");
		total_points_TextField.setText("");
		ignore_total_CheckBox.setSelected(false);
		ignore_total_money_TextField.setText("");
		ignore_alert_total_CheckBox.setSelected(false);
		ignore_alert_total_points_TextField.setText("");
	}


	/**
	 * Only hides the frame so that it can be reopened with openNew or openEdit; the window's close
	 * box and both Close buttons all land here.
	 */
	public void closeFrame(){
		setVisible(false);
	}

	/**
	 * Turns a float into display text and drops a trailing ".0" that the float-to-string
	 * conversion adds to whole numbers. For example, 3.0f becomes "3.0", ".0" is found at index 1,
	 * and the result is "3"; -3.0f becomes "-3", while 3.5f has no ".0" and stays "3.5".
	 */
	String formatPoints( float the_float) {
		String temp = "" + the_float;
		int idx = temp.indexOf(".0");
		if (idx > 0) {
			temp = temp.substring(0, idx);
		}
		return temp;
	}

	/**
	 * Loads values into the step-3 forms after blanking both of them. The key's line type selects
	 * the matching line-type entry, and the alert type decides whether the side or the totals
	 * fields are filled.
	 */
	public void fillFromValues () {
		resetSide();
		resetTotal();

		if (values != null ) {
			// Relies on the line-type combo listing its entries in the same order as the Line_Type
			// enum constants; onSideAdd and onTotalAdd map back with Line_Type.values()[index].
			line_type_ComboBox.setSelectedIndex(values.key.lineType.ordinal());

			switch (values.key.alertType ) {
				case POINTSPREAD:
				case MONEYLINE:
					if (edit) {
						side_add_Button.setText("Save");
					} else {
						side_add_Button.setText("Add");
					}

					// Side bounds were stored as negative numbers, so a range saved from min 3 and
					// max 7 comes back as "-3" and "-7". onSideAdd applies -Math.abs again, so
					// saving the form unchanged gives the same bounds.
					side_points_TextField.setText(formatPoints(values.pointDifference));
					// resetSide has already selected the all-lines radio button, so only the
					// enabled state of the range fields needs setting here.
					if (values.allLines) {
						side_min_TextField.setEnabled(false);
						side_max_TextField.setEnabled(false);
					} else {
						side_range_RadioButton.setSelected(true);
						side_min_TextField.setEnabled(true);
						side_max_TextField.setEnabled(true);
						side_min_TextField.setText(formatPoints(values.lowerBound));
						side_max_TextField.setText(formatPoints(values.upperBound));
					}

					// A money limit is shown only when the stored flag is set; when it is not set,
					// the field is left blank even though moneyLimit may hold a number.
					if (values.ignoreMoneyLimit) {
						ignore_side_CheckBox.setSelected(true);
						ignore_side_money_TextField.setText("" + values.moneyLimit);
					} else {
						ignore_side_CheckBox.setSelected(false);
						ignore_side_money_TextField.setText("");
					}

					// A checked ignore-alert box is inferred from a positive pointsLimit, because
					// the add handlers store 0 when the box is unchecked. A limit saved as 0 or a
					// negative number therefore reloads with the box unchecked.
					if (values.pointsLimit > 0) {
						ignore_alert_side_CheckBox.setSelected(true);
						ignore_alert_side_points_TextField.setText(("" + values.pointsLimit));
					} else {
						ignore_alert_side_CheckBox.setSelected(false);
						ignore_alert_side_points_TextField.setText("");
					}
					break;
				case TOTAL:
				default:
					if (edit) {
						total_add_Button.setText("Save");
					} else {
						total_add_Button.setText("Add");
					}

					// Total values are shown with plain string concatenation rather than
					// formatPoints, so a whole number such as 45.0 appears as "45.0".
					total_points_TextField.setText(("" + values.pointDifference));
					if (values.allLines) {
						total_min_TextField.setEnabled(false);
						total_max_TextField.setEnabled(false);
					} else {
						total_range_RadioButton.setSelected(true);
						total_min_TextField.setEnabled(true);
						total_max_TextField.setEnabled(true);
						// Total bounds are stored exactly as typed, unlike side bounds, so they
						// are shown without any sign change.
						total_min_TextField.setText(("" + values.lowerBound));
						total_max_TextField.setText(("" + values.upperBound));
					}

					if (values.ignoreMoneyLimit) {
						ignore_total_CheckBox.setSelected(true);
						ignore_total_money_TextField.setText("" + values.moneyLimit);
					} else {
						ignore_total_CheckBox.setSelected(false);
						ignore_total_money_TextField.setText("");
					}

					if (values.pointsLimit > 0) {
						ignore_alert_total_CheckBox.setSelected(true);
						ignore_alert_total_points_TextField.setText(("" + values.pointsLimit));
					} else {
						ignore_alert_total_CheckBox.setSelected(false);
						ignore_alert_total_points_TextField.setText("");
					}
					break;
			}
		}
	}


	/**
	 * Selects the league_List entry whose ids match values.key and stops at the first match;
	 * values must be non-null. Sport entries contribute only a sport id, League entries only a
	 * league id, and other entries neither, which mirrors how the add handlers build keys. A key
	 * of sport 0 and league 12 therefore matches the League with id 12, and a key of 0 and 0
	 * matches the first entry that is neither a Sport nor a League.
	 */
	public void selectMatchingLeague() {
		MiddleAlertKey the_key = values.key;
		DefaultListModel big_model =(DefaultListModel)league_List.getModel();
		int size = big_model.getSize();
		int sid = 0;
		int lid = 0;
		Object check;
		for (int i= 0; i < size; i++) {
			// Both ids are reset on each pass so an id left over from a previous entry can never
			// produce a match.
			sid = 0;
			lid = 0;
			check = big_model.get(i);
			if (check instanceof Sport) {
				sid = ((Sport)check).getId();
			} else
			if (check instanceof League) {
				lid = ((League)check).getId();
			}
			if (sid == the_key.sportId && lid == the_key.leagueId) {
				league_List.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Switches between the two panels, which occupy the same space in the content pane. Only 2 and
	 * 3 are handled; any other value just resets the size.
	 */
	public void showStep(int x){
		setSize(700,420);
		switch (x){
            case 2:
				setTitle("Setup Middle-Alert - Step 2");
				step2_Panel.setVisible(true);
				step3_Panel.setVisible(false);
				break;
            case 3:
				Object temp_o;
				League temp_l;
				// With nothing selected, the market combo and panel layout are left as they were
				// and only the panels are swapped.
				temp_o = league_List.getSelectedValue();
				if (temp_o != null) {

					if (temp_o instanceof League) {
						temp_l = (League)temp_o;
						// The selected list entry is used only for its id; the moneyline flag is
						// read from the schedule's own League object with that id.
						ml_league = ((League)Main.gridModel.schedule.getLeagues().get(temp_l.getId())).isMl();
					} else {
						ml_league = false;
					}

					// For a new alert, leagues flagged as moneyline leagues start on "Moneylines"
					// and all others on "Pointspreads"; in edit mode the market chosen by openEdit
					// is kept.
					if (!edit){
						if (ml_league) {
							market_ComboBox.setSelectedIndex(1);
						} else {
							market_ComboBox.setSelectedIndex(0);
						}
					}
					// Called explicitly so that the side and total panels and their buttons match
					// whatever market is selected now.
					applyMarketLayout();
				}

				setTitle("Setup Middle-Alert - Step 3");
				step2_Panel.setVisible(false);
				step3_Panel.setVisible(true);
				break;
        }
    }

	/**
	 * Set by showStep from the selected league's isMl() flag and used there to choose the default
	 * market for a new alert.
	 */
	boolean ml_league = false;
	/**
	 * Set by applyMarketLayout; true only while the "Moneylines" market is selected.
	 */
	boolean ML = false;

	/**
	 * Shows and enables exactly one of the two forms together with its Clear and Add buttons, and
	 * hides and disables the other. Indexes 0 and 1 share the side panel and differ only in the
	 * unit label and the ML flag; every other index shows the totals panel.
	 */
	private void applyMarketLayout() {
		switch (market_ComboBox.getSelectedIndex()) {
			case 0:
				side_point_Label.setText("point difference.");
				Main.setEnabledRecursive(sides_Panel, true);
				Main.setVisibleRecursive(sides_Panel, true);
				Main.setEnabledRecursive(totals_Panel, false);
				Main.setVisibleRecursive(totals_Panel, false);

				side_clear_Button.setEnabled(true);
				side_add_Button.setEnabled(true);
				total_clear_Button.setEnabled(false);
				total_add_Button.setEnabled(false);
				side_clear_Button.setVisible(true);
				side_add_Button.setVisible(true);
				total_clear_Button.setVisible(false);
				total_add_Button.setVisible(false);
				ML = false;
				break;
			case 1:
				// For moneylines the side difference is entered in cents, so the same field and
				// add handler serve both side markets.
				side_point_Label.setText("cent difference.");
				Main.setEnabledRecursive(sides_Panel, true);
				Main.setVisibleRecursive(sides_Panel, true);
				Main.setEnabledRecursive(totals_Panel, false);
				Main.setVisibleRecursive(totals_Panel, false);

				side_clear_Button.setEnabled(true);
				side_add_Button.setEnabled(true);
				total_clear_Button.setEnabled(false);
				total_add_Button.setEnabled(false);
				side_clear_Button.setVisible(true);
				side_add_Button.setVisible(true);
				total_clear_Button.setVisible(false);
				total_add_Button.setVisible(false);
				ML = true;
				break;
			default:
				Main.setEnabledRecursive(sides_Panel, false);
				Main.setVisibleRecursive(sides_Panel, false);
				Main.setEnabledRecursive(totals_Panel, true);
				Main.setVisibleRecursive(totals_Panel, true);

				side_clear_Button.setEnabled(false);
				side_add_Button.setEnabled(false);
				total_clear_Button.setEnabled(true);
				total_add_Button.setEnabled(true);
				side_clear_Button.setVisible(false);
				side_add_Button.setVisible(false);
				total_clear_Button.setVisible(true);
				total_add_Button.setVisible(true);
				ML = false;
				break;
		}
	}



    /**
     * Builds and lays out every component and wires each listener to its handler. Step 2 and step
     * 3 panels sit in the same parallel group of the content pane, so showStep decides which one
     * is seen.
     */
    private void initComponents() {
        side_buttonGroup = new javax.swing.ButtonGroup();
        total_buttonGroup = new javax.swing.ButtonGroup();
        step2_Panel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        league_List = new javax.swing.JList();
        next_Button = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        jTextArea2 = new javax.swing.JTextArea();
        step2_close_Button = new javax.swing.JButton();
        step3_Panel = new javax.swing.JPanel();
        total_clear_Button = new javax.swing.JButton();
        total_add_Button = new javax.swing.JButton();
        line_type_ComboBox = new javax.swing.JComboBox();
        sides_Panel = new javax.swing.JPanel();
        side_min_TextField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        side_max_TextField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        side_points_TextField = new javax.swing.JTextField();
        side_point_Label = new javax.swing.JLabel();
        side_all_lines_RadioButton = new javax.swing.JRadioButton();
        side_range_RadioButton = new javax.swing.JRadioButton();
        ignore_side_CheckBox = new javax.swing.JCheckBox();
        ignore_side_money_TextField = new javax.swing.JTextField();
        ignore_alert_side_CheckBox = new javax.swing.JCheckBox();
        ignore_alert_side_points_TextField = new javax.swing.JTextField();
        totals_Panel = new javax.swing.JPanel();
        total_min_TextField = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        total_max_TextField = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        total_points_TextField = new javax.swing.JTextField();
        total_all_lines_RadioButton = new javax.swing.JRadioButton();
        total_range_RadioButton = new javax.swing.JRadioButton();
        total_point_Label = new javax.swing.JLabel();
        ignore_total_CheckBox = new javax.swing.JCheckBox();
        ignore_total_money_TextField = new javax.swing.JTextField();
        ignore_alert_total_points_TextField = new javax.swing.JTextField();
        ignore_alert_total_CheckBox = new javax.swing.JCheckBox();
        step3_close_Button = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();
        previous_Button = new javax.swing.JButton();
        side_add_Button = new javax.swing.JButton();
        side_clear_Button = new javax.swing.JButton();
        help_Button = new javax.swing.JButton();
        market_ComboBox = new javax.swing.JComboBox();

        // The default close action is disabled and the window listener calls onWindowClosing
        // instead, which hides the frame so it can be reused.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Setup Middle-Alert");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                onWindowClosing(evt);
            }
        });

        step2_Panel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Leagues:");

        league_List.setFont(UiFonts.plainFont());
        // Single selection is required because onNextClicked, showStep and both add handlers read
        // just one selected index or value.
        league_List.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(league_List);

        next_Button.setFont(UiFonts.plainFont());
        next_Button.setText("Next");
        next_Button.setMaximumSize(new java.awt.Dimension(73, 23));
        next_Button.setMinimumSize(new java.awt.Dimension(73, 23));
        next_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onNextClicked(evt);
            }
        });

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quick Instructions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        jScrollPane4.setBorder(null);
        jScrollPane4.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane4.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        jTextArea2.setEditable(false);
        jTextArea2.setColumns(20);
        jTextArea2.setFont(UiFonts.plainFont());
        jTextArea2.setLineWrap(true);
        jTextArea2.setRows(5);
        jTextArea2.setText("Select any Sport such as Football or any league such as NFL.\n\nClick the 'Next' button to setup the values for the league you selected.\n\nClick the 'Close' button to close the window.\n");
        jTextArea2.setWrapStyleWord(true);
        jTextArea2.setBorder(null);
        // The instruction area is disabled and unfocusable so it cannot be edited or tabbed into;
        // the black disabled-text colour keeps it readable.
        jTextArea2.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTextArea2.setEnabled(false);
        jTextArea2.setFocusable(false);
        jTextArea2.setOpaque(false);
        jScrollPane4.setViewportView(jTextArea2);

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane4)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane4)
        );

        step2_close_Button.setFont(UiFonts.plainFont());
        step2_close_Button.setText("Close");
        step2_close_Button.setMaximumSize(new java.awt.Dimension(73, 23));
        step2_close_Button.setMinimumSize(new java.awt.Dimension(73, 23));
        step2_close_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onCloseClicked(evt);
            }
        });

        javax.swing.GroupLayout step2_PanelLayout = new javax.swing.GroupLayout(step2_Panel);
        step2_Panel.setLayout(step2_PanelLayout);
        step2_PanelLayout.setHorizontalGroup(
            step2_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(step2_PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(step2_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(step2_PanelLayout.createSequentialGroup()
                        .addComponent(step2_close_Button, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(next_Button, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(step2_PanelLayout.createSequentialGroup()
                        .addGroup(step2_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 164, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        step2_PanelLayout.setVerticalGroup(
            step2_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(step2_PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(step2_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(step2_PanelLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1))
                    .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(step2_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(next_Button, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(step2_close_Button, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        step3_Panel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        total_clear_Button.setFont(UiFonts.plainFont());
        total_clear_Button.setText("Clear");
        total_clear_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onTotalClear(evt);
            }
        });

        total_add_Button.setFont(UiFonts.plainFont());
        total_add_Button.setText("Add");
        total_add_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onTotalAdd(evt);
            }
        });

        line_type_ComboBox.setFont(UiFonts.plainFont());
        // These four entries must stay in the same order as the Line_Type enum constants, because
        // the add handlers index Line_Type.values() by the selected position.
        line_type_ComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Game", "1st Half", "2nd Half", "In-game" }));

        sides_Panel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        side_min_TextField.setFont(UiFonts.plainFont());

        jLabel4.setFont(UiFonts.plainFont());
        jLabel4.setText("and");

        side_max_TextField.setFont(UiFonts.plainFont());

        jLabel5.setFont(UiFonts.plainFont());
        jLabel5.setText("display alert if there is a");

        side_points_TextField.setFont(UiFonts.plainFont());

        side_point_Label.setFont(UiFonts.plainFont());
        side_point_Label.setText("point difference.");

        side_buttonGroup.add(side_all_lines_RadioButton);
        side_all_lines_RadioButton.setFont(UiFonts.plainFont());
        side_all_lines_RadioButton.setText("For all lines, or");
        // A change listener on a radio button fires on every model change, such as rollover or
        // press, not only on selection; the handler only checks isSelected, so repeated calls do
        // no harm.
        side_all_lines_RadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                onSideAllLinesChanged(evt);
            }
        });

        side_buttonGroup.add(side_range_RadioButton);
        side_range_RadioButton.setFont(UiFonts.plainFont());
        side_range_RadioButton.setText("If line is between");

        ignore_side_CheckBox.setFont(UiFonts.plainFont());
        ignore_side_CheckBox.setText("Ignore line if money is more than");

        ignore_side_money_TextField.setFont(UiFonts.plainFont());
        // This default is blanked by resetSide, which openSetup always calls, so it is visible
        // only before the first opening.
        ignore_side_money_TextField.setText("-110");

        ignore_alert_side_CheckBox.setFont(UiFonts.plainFont());
        ignore_alert_side_CheckBox.setText("Ignore alert if difference is more than");
        // Fires on every click, whether the box is being checked or unchecked, and blanks the
        // limit field each time.
        ignore_alert_side_CheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSideIgnoreAlertClear(evt);
            }
        });

        ignore_alert_side_points_TextField.setFont(UiFonts.plainFont());

        javax.swing.GroupLayout sides_PanelLayout = new javax.swing.GroupLayout(sides_Panel);
        sides_Panel.setLayout(sides_PanelLayout);
        sides_PanelLayout.setHorizontalGroup(
            sides_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(sides_PanelLayout.createSequentialGroup()
                .addGroup(sides_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(sides_PanelLayout.createSequentialGroup()
                        .addComponent(ignore_side_CheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ignore_side_money_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(sides_PanelLayout.createSequentialGroup()
                        .addGroup(sides_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, sides_PanelLayout.createSequentialGroup()
                                .addComponent(ignore_alert_side_CheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ignore_alert_side_points_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(sides_PanelLayout.createSequentialGroup()
                                .addComponent(side_all_lines_RadioButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(side_range_RadioButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(side_min_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel4)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(side_max_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(sides_PanelLayout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(side_points_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(side_point_Label)))
                .addContainerGap(54, Short.MAX_VALUE))
        );
        // Makes the min, max and difference fields the same width, taking the widest of the three
        // preferred widths.
        sides_PanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {side_max_TextField, side_min_TextField, side_points_TextField});

        sides_PanelLayout.setVerticalGroup(
            sides_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(sides_PanelLayout.createSequentialGroup()
                .addGroup(sides_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(side_all_lines_RadioButton)
                    .addComponent(side_range_RadioButton)
                    .addComponent(side_min_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(side_max_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sides_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(side_points_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(side_point_Label))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sides_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ignore_side_CheckBox)
                    .addComponent(ignore_side_money_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sides_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ignore_alert_side_CheckBox)
                    .addComponent(ignore_alert_side_points_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );
        totals_Panel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        total_min_TextField.setFont(UiFonts.plainFont());

        jLabel8.setText("and");

        total_max_TextField.setFont(UiFonts.plainFont());

        jLabel9.setFont(UiFonts.plainFont());
        jLabel9.setText("display alert if there is a");

        total_points_TextField.setFont(UiFonts.plainFont());

        total_buttonGroup.add(total_all_lines_RadioButton);
        total_all_lines_RadioButton.setFont(UiFonts.plainFont());
        total_all_lines_RadioButton.setText("For all lines, or");
        // Same pattern as the side radio button; onTotalAllLinesChanged disables and blanks the
        // total range fields while all-lines is selected.
        total_all_lines_RadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                onTotalAllLinesChanged(evt);
            }
        });

        total_buttonGroup.add(total_range_RadioButton);
        total_range_RadioButton.setFont(UiFonts.plainFont());
        total_range_RadioButton.setText("If line is between");

        total_point_Label.setFont(UiFonts.plainFont());
        total_point_Label.setText("point difference.");

        ignore_total_CheckBox.setFont(UiFonts.plainFont());
        ignore_total_CheckBox.setText("Ignore line if money is more than");

        ignore_total_money_TextField.setFont(UiFonts.plainFont());
        ignore_total_money_TextField.setText("-110");

        ignore_alert_total_points_TextField.setFont(UiFonts.plainFont());

        ignore_alert_total_CheckBox.setFont(UiFonts.plainFont());
        ignore_alert_total_CheckBox.setText("Ignore alert if difference is more than");
        ignore_alert_total_CheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onTotalIgnoreAlertClear(evt);
            }
        });

        javax.swing.GroupLayout totals_PanelLayout = new javax.swing.GroupLayout(totals_Panel);
        totals_Panel.setLayout(totals_PanelLayout);
        totals_PanelLayout.setHorizontalGroup(
            totals_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(totals_PanelLayout.createSequentialGroup()
                .addGroup(totals_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(totals_PanelLayout.createSequentialGroup()
                        .addComponent(total_all_lines_RadioButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(total_range_RadioButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(total_min_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel8)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(total_max_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(totals_PanelLayout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(total_points_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(total_point_Label))
                    .addGroup(totals_PanelLayout.createSequentialGroup()
                        .addComponent(ignore_total_CheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ignore_total_money_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(totals_PanelLayout.createSequentialGroup()
                        .addComponent(ignore_alert_total_CheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ignore_alert_total_points_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(54, Short.MAX_VALUE))
        );
        totals_PanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {total_max_TextField, total_min_TextField, total_points_TextField});

        totals_PanelLayout.setVerticalGroup(
            totals_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(totals_PanelLayout.createSequentialGroup()
                .addGroup(totals_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(total_all_lines_RadioButton)
                    .addComponent(total_range_RadioButton)
                    .addComponent(total_min_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(total_max_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(totals_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(total_points_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(total_point_Label))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(totals_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ignore_total_CheckBox)
                    .addComponent(ignore_total_money_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(totals_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ignore_alert_total_CheckBox)
                    .addComponent(ignore_alert_total_points_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );
        step3_close_Button.setFont(UiFonts.plainFont());
        step3_close_Button.setText("Close");
        step3_close_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onStep3Close(evt);
            }
        });

        jScrollPane2.setBorder(javax.swing.BorderFactory.createTitledBorder("Quick Instructions"));
        jTextPane1.setEditable(false);
        jTextPane1.setContentType("text/html");
        jTextPane1.setFont(UiFonts.plainFont());
        jTextPane1.setText("<html>\n<head>\n<style>\n   body { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\n<table>\n<tr><td valign=top>1.</td><td>Select a Line-Type.</td></tr>\n<tr><td valign=top>2.</td><td>Enter the line difference to trigger the alert. To use the same settings for all lines, or you use different settings for specific ranges.</td></tr>\n<tr><td valign=top>3.</td><td>To ignore lines with money higher than you want to use (for example, 3 -130), check the 'Ignore line if money is more than' option and enter the data.</td></tr>\n<tr><td valign=top>4.</td><td>To ignore alerts that have a large line difference, check the 'Ignore alert if difference is more than' option and enter the data. This option can be used to ignore potential errors.</td></tr>\n<tr><td valign=top>5.</td><td>If adding a new alert, click the Add button under the alert you are adding. If editing an existing alert, click the Save button under the alert your editing.</td></tr>\n</table>\n</body>\n</html>");
        jTextPane1.setOpaque(false);
        jScrollPane2.setViewportView(jTextPane1);

        previous_Button.setFont(UiFonts.plainFont());
        previous_Button.setText("Previous");
        previous_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onPreviousClicked(evt);
            }
        });

        side_add_Button.setFont(UiFonts.plainFont());
        side_add_Button.setText("Add");
        side_add_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSideAdd(evt);
            }
        });

        side_clear_Button.setFont(UiFonts.plainFont());
        side_clear_Button.setText("Clear");
        side_clear_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSideClear(evt);
            }
        });

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openHelp(evt);
            }
        });

        market_ComboBox.setFont(UiFonts.plainFont());
        // The order of these entries is the contract used by openEdit, showStep, applyMarketLayout
        // and onSideAdd: 0 is point spreads, 1 is moneylines, 2 is totals.
        market_ComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Pointspreads", "Moneylines", "Totals" }));
        market_ComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Any change of market, whether by the user or by setSelectedIndex calls in this
                // class, re-runs the panel layout.
                onMarketChanged(evt);
            }
        });

        javax.swing.GroupLayout step3_PanelLayout = new javax.swing.GroupLayout(step3_Panel);
        step3_Panel.setLayout(step3_PanelLayout);
        step3_PanelLayout.setHorizontalGroup(
            step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(step3_PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(step3_PanelLayout.createSequentialGroup()
                                    .addComponent(line_type_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addComponent(market_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addComponent(sides_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, step3_PanelLayout.createSequentialGroup()
                                    .addComponent(side_clear_Button)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(side_add_Button)))
                            .addComponent(totals_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(step3_PanelLayout.createSequentialGroup()
                            .addComponent(total_clear_Button)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(total_add_Button)))
                    .addGroup(step3_PanelLayout.createSequentialGroup()
                        .addComponent(step3_close_Button, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(previous_Button)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(step3_PanelLayout.createSequentialGroup()
                        .addGap(0, 266, Short.MAX_VALUE)
                        .addComponent(help_Button))
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
        step3_PanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {line_type_ComboBox, market_ComboBox});

        // Keeps the side and total panels the same width so switching markets does not shift the
        // layout.
        step3_PanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {sides_Panel, totals_Panel});

        step3_PanelLayout.setVerticalGroup(
            step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(step3_PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(step3_PanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(previous_Button)
                            .addComponent(step3_close_Button)
                            .addComponent(help_Button)))
                    .addGroup(step3_PanelLayout.createSequentialGroup()
                        .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(line_type_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(market_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sides_Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(side_clear_Button)
                            .addComponent(side_add_Button))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totals_Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(step3_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(total_add_Button)
                            .addComponent(total_clear_Button))
                        .addGap(0, 84, Short.MAX_VALUE)))
                .addContainerGap())
        );
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(step3_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(step2_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(step3_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(step2_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Packs to preferred sizes; the constructor then overrides this with a fixed 700x420 size.
        pack();
    }

    /**
     * Routes the window's close box to closeFrame, which hides the frame rather than disposing it.
     */
    void onWindowClosing(WindowEvent evt) {
    	closeFrame();
    }

    /**
     * Validates the step-2 choice and moves on to step 3. Lookups fall back from the most specific
     * sportsbook key to broader ones, and the warning appears only when none of them has an entry.
     * For a League of sport 4, the checks are its own key, then "S4", then "S0".
     */
    void onNextClicked(ActionEvent evt) {
		int idx = league_List.getSelectedIndex();
		if (league_List.getSelectedIndex() < 0) {
			javax.swing.JOptionPane.showMessageDialog(this, "Please select a league.");
		} else {
			// Starts as YES so that the wizard proceeds without asking when a sportsbook entry
			// exists; closing the warning dialog returns a value other than YES and keeps the user
			// on step 2.
			int doit = JOptionPane.YES_OPTION;
			int sport_id;
			League x_league;
			Object temp_o = league_List.getSelectedValue();

			if (temp_o instanceof League) {
				// The key is taken from the renderer for this list position rather than built
				// here, so it matches the keys that openSetup collected from middleSportsbooks.
				String league_key = LeagueListCellRenderer.keyAt(league_List, idx);

				if (Main.settings.middleSportsbooks.get(league_key)== null) {
					x_league = (League)temp_o;
					sport_id = x_league.getSportId();

					// Sport-level keys are built as "S" followed by the sport id, and "S0" is
					// checked last as the entry that covers all sports.
					String sport_key = "S" + sport_id;
					if (Main.settings.middleSportsbooks.get(sport_key)== null) {
						if (Main.settings.middleSportsbooks.get("S0") == null) {
							doit = JOptionPane.showConfirmDialog(this, "Warning!  No sportsbooks setup for this league.  Continue?", "Warning", JOptionPane.YES_NO_OPTION);
						}
					}
				}
			} else if (temp_o instanceof Sport) {
				String sport_key = LeagueListCellRenderer.keyAt(league_List, idx);
				if (Main.settings.middleSportsbooks.get(sport_key)== null) {
					if (Main.settings.middleSportsbooks.get("S0") == null) {
						doit = JOptionPane.showConfirmDialog(this, "Warning!  No sportsbooks setup for this sport.  Continue?", "Warning", JOptionPane.YES_NO_OPTION);
					}
				}
			} else {
				if (Main.settings.middleSportsbooks.get("S0") == null) {
					doit = JOptionPane.showConfirmDialog(this, "Warning!  No sportsbooks setup for All Sports.  Continue?", "Warning", JOptionPane.YES_NO_OPTION);
				}
			}

			if (doit == JOptionPane.YES_OPTION) {
				// Loads values into the forms, or just blanks them after openNew, before step 3
				// becomes visible.
				fillFromValues();
				showStep(3);
			}
		}
    }

    void onCloseClicked(ActionEvent evt) {
    	closeFrame();
    }

    /**
     * Opens the help page URL held by the current session in the system browser.
     */
    final void openHelp(ActionEvent evt) {
		BrowserLauncher.openURL(Main.session.helpUrl);
    }

    /**
     * Blanks only the side form; the totals form and the stored alerts are untouched.
     */
    final void onSideClear(ActionEvent evt) {
			resetSide();
    }

    /**
     * Builds a side alert (point spread or moneyline) from the step-3 form and adds it to the
     * settings, or replaces the edited alert when the market type is unchanged. The order is:
     * build key, validate the fields, scan for conflicts under the read lock, then store under the
     * write lock.
     */
    final void onSideAdd(ActionEvent evt) {
		int sport = 0;
		int league = 0;
		int idx = league_List.getSelectedIndex();
		// Uses the selected index directly; step 3 is normally reached through Next, which refuses
		// to continue without a selection.
		Object temp_o = ((DefaultListModel)league_List.getModel()).get(idx);

		// A Sport entry sets only the sport id, a League entry only the league id, and any other
		// entry leaves both at 0; selectMatchingLeague and the highlight methods rely on this
		// layout.
		if (temp_o instanceof Sport) {
			Sport x_sport = (Sport)temp_o;
			sport = x_sport.getId();
		} else
		if (temp_o instanceof League) {
			League x_league = (League)temp_o;
			league = x_league.getId();
		}

		MiddleAlertKey.Type the_type;

		// Market indexes map 0 to POINTSPREAD and 1 to MONEYLINE; TOTAL is only the default here,
		// because index 2 hides this button.
		switch (market_ComboBox.getSelectedIndex()) {
			case 0:
				the_type = MiddleAlertKey.Type.POINTSPREAD;
				break;
			case 1:
				the_type = MiddleAlertKey.Type.MONEYLINE;
				break;
			case 2:
			default:
				the_type = MiddleAlertKey.Type.TOTAL;
				break;
		}

		MiddleAlertKey the_key = new MiddleAlertKey(sport, league, Line_Type.values()[line_type_ComboBox.getSelectedIndex()], the_type);
		// values is replaced before any check, so when a check below returns early it still holds
		// this partly filled alert, and a later fillFromValues reads it.
		values = new MiddleAlert(the_key);
		values.allLines = side_all_lines_RadioButton.isSelected();

		// An empty difference is refused for both side markets, and the message names money for
		// moneylines and points otherwise.
		if (side_points_TextField.getText().trim().length() == 0) {
			if (values.key.alertType == MiddleAlertKey.Type.MONEYLINE) {
				JOptionPane.showMessageDialog(this, "Please enter the money-difference");
			} else {
				JOptionPane.showMessageDialog(this, "Please enter the points-difference");
			}
			return;
		}

		values.pointDifference = Utils.parseFloatSafe(side_points_TextField.getText().trim());

		// A zero difference is refused for point spreads only; a moneyline alert may use a cent
		// difference of 0 as long as the field is not empty.
		if (the_key.alertType != MiddleAlertKey.Type.MONEYLINE) {
			if (values.pointDifference == 0) {
				JOptionPane.showMessageDialog(this, "Side point-difference cannot be zero.");
				return;
			}
		}

		// side ranges are stored as negative numbers
		if (values.allLines) {
			// All-lines alerts store both bounds as 999999; the conflict scan checks allLines
			// before it compares bounds.
			values.lowerBound = 999999;
			values.upperBound = 999999;
		} else {
			// The sign typed by the user is ignored: "3" and "-3" both store -3. With min 3 and
			// max 7, lowerBound is -3 and upperBound is -7.
			values.lowerBound = -Math.abs(Utils.parseFloatSafe(side_min_TextField.getText().trim()));
			values.upperBound = -Math.abs(Utils.parseFloatSafe(side_max_TextField.getText().trim()));
		}

		values.ignoreMoneyLimit = ignore_side_CheckBox.isSelected();

		if (values.ignoreMoneyLimit) {
			// The money limit is read only when its box is checked and is stored as 0 otherwise,
			// so a value typed into a disabled row is discarded.
			values.moneyLimit = Utils.parseIntSafe(ignore_side_money_TextField.getText().trim());
		} else {
			values.moneyLimit = 0;
		}

		if (ignore_alert_side_CheckBox.isSelected()) {
			// A pointsLimit of 0 is what fillFromValues treats as an unchecked box.
			values.pointsLimit = Utils.parseFloatSafe(ignore_alert_side_points_TextField.getText().trim());
		} else {
			values.pointsLimit = 0;
		}

		boolean cont = true;

		if (cont) {
			// Bounds are negative, so a valid range has lowerBound greater than upperBound. Min 3
			// and max 7 give -3 and -7, which is accepted; min 7 and max 3 give -7 and -3, and
			// equal values are also refused.
			if (values.pointDifference != 0 && !values.allLines) {
				if (values.lowerBound <= values.upperBound) {
					JOptionPane.showMessageDialog(this, "Side-minimum cannot be greater or equal to Side-maximum.");
					cont = false;
				}
			}
		}

		if (cont) {
			// The scan only reads the shared alert collection, so it holds the read lock, and the
			// finally block releases it on every exit path, including the early breaks.
			Settings.middleLock.readLock().lock();
			try {
				MiddleAlert x_alert;
				Iterator it = Main.settings.middleAlerts.iterator();
				while (it.hasNext()) {
					x_alert = (MiddleAlert)it.next();

					if (edit) {
						// When editing an alert of the same market, the original is skipped so
						// that saving it unchanged does not conflict with itself.
						if (edit_values.key.alertType == the_type && x_alert.equals(edit_values)) continue;
					}
					// Only alerts whose keys compare equal to the new key can conflict; alerts for
					// other sports, leagues, line types or markets are ignored.
					if (x_alert.key.compareTo(values.key) == 0) {
						// An existing all-lines alert blocks every new alert with the same key,
						// and a new all-lines alert is blocked by any existing one.
						if (x_alert.allLines) {
							JOptionPane.showMessageDialog(this, "An alert for all-lines has already been saved, please edit or delete it first.");
							cont = false;
							break;
						} else if (values.allLines) {
							JOptionPane.showMessageDialog(this, "You cannot add all-lines when other ranges exist, please edit or delete the other ranges.");
							cont = false;
							break;
						} else if (values.lowerBound <= x_alert.lowerBound && values.lowerBound >= x_alert.upperBound
								|| values.upperBound <= x_alert.lowerBound && values.lowerBound >= x_alert.upperBound){
							JOptionPane.showMessageDialog(this, "The alert you have entered conflicts with an existing alert:\n" + x_alert);
							cont = false;
							break;
						}
					}
				}
			} finally {
				Settings.middleLock.readLock().unlock();
			}
		}

		if (cont) {
			// Changing the shared collection and the list model happens under the write lock,
			// which is released in finally even if saving or a dialog throws.
			Settings.middleLock.writeLock().lock();
			try {

				DefaultListModel temp_model2;

				// The list model of the alert-list frame is updated directly so that it shows the
				// change without being reloaded.
				temp_model2 = (DefaultListModel)SportFrame.setupMiddleListFrame.getCurrentWatchesList().getModel();

				if (edit) {
					// The original is removed only when the market type is unchanged; switching
					// market while editing keeps the old alert and adds a new one beside it.
					if (edit_values.key.alertType == the_type) {
						temp_model2.removeElement(edit_values);
						Main.settings.middleAlerts.remove(edit_values);
					}
				}

				Main.settings.middleAlerts.add(values);

				temp_model2.addElement(values);

				// Persists the whole middle-alert collection before the grid is rechecked and the
				// confirmation is shown.
				Main.settings.saveMiddles();
				// Rechecks only the team lines of the market just saved and of the chosen league
				// or sport.
				highlightLinesByType(league, sport, the_type);

				if (edit) {
					JOptionPane.showMessageDialog(this, "Middle-Alert saved");
				} else {
					JOptionPane.showMessageDialog(this, "Middle-Alert added");
				}

				// Hides the frame after a successful save; after a refused save it stays open so
				// the user can correct the form.
				setVisible(false);
			} finally {
				Settings.middleLock.writeLock().unlock();
			}
		}
    }

    final void onPreviousClicked(ActionEvent evt) {
			// Returns to league selection without touching values or the edit flag, so pressing
			// Next again reloads the same form contents.
			showStep(2);
    }

    final void onStep3Close(ActionEvent evt) {
	   closeFrame();
    }

    /**
     * Keeps the side range fields editable only while "If line is between" is selected, and blanks
     * them when all-lines is chosen so that no stale range is read back.
     */
    void onSideAllLinesChanged(ChangeEvent evt) {
		if (side_all_lines_RadioButton.isSelected()) {
			side_min_TextField.setEnabled(false);
			side_max_TextField.setEnabled(false);
			side_min_TextField.setText("");
			side_max_TextField.setText("");
		} else {
			side_min_TextField.setEnabled(true);
			side_max_TextField.setEnabled(true);
		}
    }

    /**
     * Same rule for the totals form's range fields.
     */
    void onTotalAllLinesChanged(ChangeEvent evt) {
		if (total_all_lines_RadioButton.isSelected()) {
			total_min_TextField.setEnabled(false);
			total_max_TextField.setEnabled(false);
			total_min_TextField.setText("");
			total_max_TextField.setText("");
		} else {
			total_min_TextField.setEnabled(true);
			total_max_TextField.setEnabled(true);
		}
    }

    /**
     * Builds a TOTAL alert from the totals form and stores it following the same steps as
     * onSideAdd. Total bounds keep the sign the user typed, and a valid range needs min below max.
     */
    final void onTotalAdd(ActionEvent evt) {
		int sport = 0;
		int league = 0;
		int idx = league_List.getSelectedIndex();
		// Relies on a selected list entry, as onSideAdd does, and builds the key ids with the same
		// Sport, League or neither rule.
		Object temp_o = ((DefaultListModel)league_List.getModel()).get(idx);

		if (temp_o instanceof Sport) {
			Sport x_sport = (Sport)temp_o;
			sport = x_sport.getId();
		} else
		if (temp_o instanceof League) {
			League x_league = (League)temp_o;
			league = x_league.getId();
		}

		MiddleAlertKey the_key = new MiddleAlertKey(sport, league, Line_Type.values()[line_type_ComboBox.getSelectedIndex()], MiddleAlertKey.Type.TOTAL);
		values = new MiddleAlert(the_key);
		values.allLines = total_all_lines_RadioButton.isSelected();
		// There is no separate empty-text check here; the zero test below is the only check on the
		// difference.
		values.pointDifference = Utils.parseFloatSafe(total_points_TextField.getText().trim());

		if (values.pointDifference == 0) {
			JOptionPane.showMessageDialog(this, "Total point-difference cannot be zero.");
			return;
		}

		if (values.allLines) {
			values.lowerBound = 999999;
			values.upperBound = 999999;
		} else {
			// Stored as typed: min 40 and max 45 give lowerBound 40 and upperBound 45.
			values.lowerBound = Utils.parseFloatSafe(total_min_TextField.getText().trim());
			values.upperBound = Utils.parseFloatSafe(total_max_TextField.getText().trim());
		}

		values.ignoreMoneyLimit = ignore_total_CheckBox.isSelected();
		if (values.ignoreMoneyLimit) {
			values.moneyLimit = Utils.parseIntSafe(ignore_total_money_TextField.getText().trim());
		} else {
			values.moneyLimit = 0;
		}

		if (ignore_alert_total_CheckBox.isSelected()) {
			values.pointsLimit = Utils.parseFloatSafe(ignore_alert_total_points_TextField.getText().trim());
		} else {
			values.pointsLimit = 0;
		}

		boolean cont = true;

		if (cont) {
			if (values.pointDifference != 0 && !values.allLines) {
				// Refuses ranges where min is not strictly below max, such as 45 to 40 or 40 to
				// 40.
				if (values.lowerBound >= values.upperBound) {
					JOptionPane.showMessageDialog(this, "Total-minimum cannot be greater or equal to Total-maximum.");
					cont = false;
				}
			}
		}

		if (cont) {
			Settings.middleLock.readLock().lock();
			try {
				MiddleAlert x_alert;
				Iterator it = Main.settings.middleAlerts.iterator();
				while (it.hasNext()) {
					x_alert = (MiddleAlert)it.next();

					if (edit) {
						// When editing a total, the original alert is skipped so it cannot
						// conflict with its own replacement.
						if (edit_values.key.alertType == MiddleAlertKey.Type.TOTAL) {
							if (x_alert.equals(edit_values)) continue;
						}
					}

					if (x_alert.key.compareTo(values.key) == 0) {
						if (x_alert.allLines) {
							JOptionPane.showMessageDialog(this, "An alert for all-lines has already been saved, please edit or delete it first.");
							cont = false;
							break;
						} else if (values.allLines) {
							JOptionPane.showMessageDialog(this, "You cannot add all-lines when other ranges exist, please edit or delete the other ranges.");
							cont = false;
							break;
						} else if (values.lowerBound >= x_alert.lowerBound && values.lowerBound <= x_alert.upperBound
								|| values.upperBound >= x_alert.lowerBound && values.lowerBound <= x_alert.upperBound){
							JOptionPane.showMessageDialog(this, "The alert you have entered conflicts with an existing alert:\n" + x_alert);
							cont = false;
							break;
						}
					}
				}
			} finally {
				Settings.middleLock.readLock().unlock();
			}
		}

		if (cont) {
			Settings.middleLock.writeLock().lock();
			try {

				DefaultListModel temp_model2;

				temp_model2 = (DefaultListModel)SportFrame.setupMiddleListFrame.getCurrentWatchesList().getModel();

				if (edit) {
					// The edited alert is replaced only if it was itself a total; editing a side
					// alert and saving here adds a new total alert and keeps the old one.
					if (edit_values.key.alertType == MiddleAlertKey.Type.TOTAL) {
						temp_model2.removeElement(edit_values);
						Main.settings.middleAlerts.remove(edit_values);
					}
				}

				Main.settings.middleAlerts.add(values);

				temp_model2.addElement(values);

				Main.settings.saveMiddles();
				// Rechecks the event-level lines of the chosen league or sport so the grid
				// reflects the new total alert.
				highlightEventLines(league, sport);

				if (edit) {
					JOptionPane.showMessageDialog(this, "Middle-Alert saved");
				} else {
					JOptionPane.showMessageDialog(this, "Middle-Alert added");
				}

				setVisible(false);
			} finally {
				Settings.middleLock.writeLock().unlock();
			}
		}
    }

    /**
     * Blanks only the totals form.
     */
    final void onTotalClear(ActionEvent evt) {
			resetTotal();
    }

    /**
     * Blanks the ignore-alert limit on every toggle, so re-checking the box always starts from an
     * empty field.
     */
    final void onSideIgnoreAlertClear(ActionEvent evt) {
		ignore_alert_side_points_TextField.setText("");
    }

    /**
     * Same behaviour for the totals form's ignore-alert limit.
     */
    final void onTotalIgnoreAlertClear(ActionEvent evt) {
		ignore_alert_total_points_TextField.setText("");
    }

    /**
     * Fired when the market combo changes, whether from the user or from setSelectedIndex in
     * openEdit and showStep.
     */
    final void onMarketChanged(ActionEvent evt) {
		applyMarketLayout();
	}

	/**
	 * Gives other frames access to the league list component itself, not a copy of its contents.
	 */
	public JList getLeagueList() {
		return league_List;
	}


	/**
	 * Rechecks team lines for one league or for every league of one sport and one side market. A
	 * non-zero league id matches that league directly; a non-zero sport id matches any event whose
	 * league belongs to that sport. With both ids at 0, no line matches.
	 */
	public void highlightLinesByType(int the_lid, int the_sid, MiddleAlertKey.Type the_type) {
		// The first-line map is copied into a TreeMap so its lines are visited in the order of
		// their keys.
		TreeMap sorted_lines = new TreeMap();
		sorted_lines.putAll(Main.gridModel.schedule.getLines().getFirstLineMap());

		Collection vals = sorted_lines.values();

		Iterator it = vals.iterator();
		Line line;
		Event_Team_Line team_line;
		Event_Team event_team;
		Event event_linex;
		while (it.hasNext()) {
			line = (Line)it.next();
			if (line instanceof Event_Team_Line) {
				team_line = (Event_Team_Line)line;
				if (!team_line.isTeamTotal()){
					event_team = team_line.getTeam();
					if (event_team != null) {
						event_linex = event_team.getEvent();
						if (event_linex != null) {
							int lid = event_linex.getLeagueId();
							// The sport test looks the event's league up in the schedule's league
							// map to get its sport id.
							if ((the_lid != 0 && lid == the_lid) || (the_sid != 0 && ((League)Main.gridModel.schedule.getLeagues().get(event_linex.getLeagueId())).getSportId() == the_sid)) {
								// && binds tighter than ||, so this reads as (non-team-total ML
								// line and MONEYLINE) or (non-ML line and POINTSPREAD); a TOTAL
								// type never matches.
								if (!team_line.isTeamTotal() && team_line.isML() && the_type == MiddleAlertKey.Type.MONEYLINE
										|| !team_line.isML() && the_type == MiddleAlertKey.Type.POINTSPREAD) {
									DisplayLines.checkMiddleAlert(team_line);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Rechecks event-level lines, where total alerts apply, for one league or one sport, using the
	 * same league-or-sport test as highlightLinesByType; both ids at 0 match nothing.
	 */
	public void highlightEventLines(int the_lid, int the_sid) {
		Collection vals = Main.gridModel.schedule.getLines().getFirstLineMap().values();

		Iterator it = vals.iterator();
		Line line;
		Event_Line event_line;
		Event event_linex;
		while (it.hasNext()) {
			line = (Line)it.next();
			if (line instanceof Event_Line) {
				event_line = (Event_Line)line;
				event_linex = event_line.getEvent();
				if (event_linex != null) {
					if ((the_lid != 0 && event_linex.getLeagueId() == the_lid) || (the_sid != 0 && ((League)Main.gridModel.schedule.getLeagues().get(event_linex.getLeagueId())).getSportId() == the_sid)) {
						DisplayLines.checkTotalAlert(event_line);
					}
				}
			}
		}
	}


	/**
	 * Rechecks every non-team-total team line that has an event, across all leagues and both side
	 * markets, with no league or sport filter.
	 */
	public void highlightTeamLines() {
		Collection vals =Main.gridModel.schedule.getLines().getFirstLineMap().values();

		Iterator it = vals.iterator();
		Line line;
		Event_Team_Line team_line;
		Event_Team event_team;
		while (it.hasNext()) {
			line = (Line)it.next();
			if (line instanceof Event_Team_Line) {
				team_line = (Event_Team_Line)line;
				if (!team_line.isTeamTotal()) {
					event_team = team_line.getTeam();
					if (event_team != null) {
						if (event_team.getEvent() != null) {
							if (!team_line.isTeamTotal()){
								DisplayLines.checkMiddleAlert(team_line);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Rechecks total alerts on every event-level line in the schedule, with no league, sport or
	 * event filter.
	 */
	public void highlightAllLines() {
		Collection vals =Main.gridModel.schedule.getLines().getFirstLineMap().values();

		Iterator it = vals.iterator();
		Line line;
		Event_Line event_line;
		while (it.hasNext()) {
			line = (Line)it.next();
			if (line instanceof Event_Line) {
				event_line = (Event_Line)line;
				DisplayLines.checkTotalAlert(event_line);
			}
		}
	}

	// Variables declaration
	private javax.swing.JButton help_Button;
	/**
	 * Its checked state is mirrored by a positive pointsLimit when an alert is loaded.
	 */
	private javax.swing.JCheckBox ignore_alert_side_CheckBox;
	private javax.swing.JTextField ignore_alert_side_points_TextField;
	private javax.swing.JCheckBox ignore_alert_total_CheckBox;
	private javax.swing.JTextField ignore_alert_total_points_TextField;
	/**
	 * Its checked state becomes ignoreMoneyLimit on the saved side alert.
	 */
	private javax.swing.JCheckBox ignore_side_CheckBox;
	private javax.swing.JTextField ignore_side_money_TextField;
	private javax.swing.JCheckBox ignore_total_CheckBox;
	private javax.swing.JTextField ignore_total_money_TextField;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel8;
	private javax.swing.JLabel jLabel9;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JScrollPane jScrollPane4;
	private javax.swing.JTextArea jTextArea2;
	private javax.swing.JTextPane jTextPane1;
	/**
	 * Its model must be a DefaultListModel, because selectMatchingLeague and both add handlers
	 * cast it to one.
	 */
	private javax.swing.JList league_List;
	/**
	 * The entry order must match the Line_Type enum constants.
	 */
	private javax.swing.JComboBox line_type_ComboBox;
	/**
	 * Entry positions 0, 1 and 2 stand for point spreads, moneylines and totals throughout this
	 * class.
	 */
	private javax.swing.JComboBox market_ComboBox;
	private javax.swing.JButton next_Button;
	private javax.swing.JButton previous_Button;
	/**
	 * Its text switches between "Add" and "Save" depending on whether a side alert is being
	 * edited; both labels run onSideAdd.
	 */
	private javax.swing.JButton side_add_Button;
	/**
	 * Its selected state becomes allLines on the saved side alert.
	 */
	private javax.swing.JRadioButton side_all_lines_RadioButton;
	private javax.swing.ButtonGroup side_buttonGroup;
	private javax.swing.JButton side_clear_Button;
	private javax.swing.JTextField side_max_TextField;
	private javax.swing.JTextField side_min_TextField;
	/**
	 * Shows "point difference." or "cent difference." depending on the selected market.
	 */
	private javax.swing.JLabel side_point_Label;
	/**
	 * Holds points for spreads or cents for moneylines; onSideAdd refuses it when empty.
	 */
	private javax.swing.JTextField side_points_TextField;
	private javax.swing.JRadioButton side_range_RadioButton;
	/**
	 * Shared by the point-spread and moneyline markets and hidden for totals.
	 */
	private javax.swing.JPanel sides_Panel;
	/**
	 * The league-selection step; visible only while showStep(2) is in effect.
	 */
	private javax.swing.JPanel step2_Panel;
	private javax.swing.JButton step2_close_Button;
	/**
	 * The alert-entry step, holding both market forms; visible only while showStep(3) is in
	 * effect.
	 */
	private javax.swing.JPanel step3_Panel;
	private javax.swing.JButton step3_close_Button;
	/**
	 * Its text switches between "Add" and "Save" depending on whether a total alert is being
	 * edited.
	 */
	private javax.swing.JButton total_add_Button;
	private javax.swing.JRadioButton total_all_lines_RadioButton;
	private javax.swing.ButtonGroup total_buttonGroup;
	private javax.swing.JButton total_clear_Button;
	private javax.swing.JTextField total_max_TextField;
	private javax.swing.JTextField total_min_TextField;
	private javax.swing.JLabel total_point_Label;
	private javax.swing.JTextField total_points_TextField;
	private javax.swing.JRadioButton total_range_RadioButton;
	/**
	 * Visible and enabled only while the "Totals" market is selected.
	 */
	private javax.swing.JPanel totals_Panel;
	// End of variables declaration
}

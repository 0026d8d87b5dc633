/*
 * Shows a window where the user picks how events are ordered and how started and final games are
 * moved, then writes those choices back to the shared Main.settings object. The constructor builds
 * every control once through initComponents. Each later call to open copies the current settings
 * into the controls and stores the SportFrame that saveSettings will update, so open must run
 * before any save. Save and Apply both go through saveSettings, which turns the radio groups back
 * into pairs of boolean flags, parses the seconds combos, calls saveTimeOrder and pushes the
 * ordering fields to the sport frame. The radio handlers and open share three helpers that enable
 * or disable the seconds row belonging to each choice.
 */
package setup;

import drawtab.SportFrame;
import drawtab.TimeOrderOption;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import com.valrofen.util.Utils;

import zentavan.Main;
import zentavan.UiFonts;

/**
 * Save and Close only hide the window, and a JFrame hides by default when its close box is used,
 * so one instance can be shown again through open with its controls reloaded.
 */
public class SetupSortOrderFrame extends JFrame {

    /**
     * Set only by open and read at the end of saveSettings; it stays null until open has run once,
     * so saving before that would fail on the last block.
     */
    SportFrame sport_frame;

    /**
     * Controls are created once here, and open reloads their state on each showing without
     * rebuilding them.
     */
    public SetupSortOrderFrame() {
        Main.setWindowIcon( this );
        initComponents();
    }
    
    /**
     * Copies Main.settings into the controls and places the window at Main's frame coordinates.
     * Each radio group is chosen by an if-else chain, so when two flags are both true the earlier
     * test wins. For example, timeOrder and leagueTimeOrder both true selects time_RadioButton,
     * and the next saveSettings then clears leagueTimeOrder.
     */
    public void open( SportFrame _sport_frame ) {
        sport_frame = _sport_frame;
        setLocation( Main.getFrameX(), Main.getFrameY() );
        
        if (Main.settings.timeOrder)
            time_RadioButton.setSelected(true);
        else if (Main.settings.leagueTimeOrder)
            league_time_RadioButton.setSelected(true);
        else
            default_RadioButton.setSelected(true);

        // Only the two listed enum values change the checkbox; for any other value it keeps
        // whatever state it had from the previous opening.
        switch (Main.settings.timeOrderOption) {
            case TIME_ONLY:
                sport_CheckBox.setSelected(false);
                break;
            case TIME_SPORT:
                sport_CheckBox.setSelected(true);
                break;
        }
        
        // setSelected on a radio button fires no ActionEvent, so the action handlers never run
        // here. Each branch therefore enables the matching seconds row itself, using the same
        // pairing as onMoveStartedToTop, onMoveStartedToBottom and onDontMoveStarted.
        // moveStartedToTop wins if both flags are set.
        if (Main.settings.moveStartedToTop) {
            move_started_games_to_top_RadioButton.setSelected(true);
            setTopGroupEnabled(true); 
            setBottomGroupEnabled(false); 
        } else if (Main.settings.moveStartedToBottom) {
            move_started_games_to_bottom_RadioButton.setSelected(true);
            setTopGroupEnabled(false); 
            setBottomGroupEnabled(true); 
        } else {
            dont_move_started_games_RadioButton.setSelected(true);
            setTopGroupEnabled(false); 
            setBottomGroupEnabled(false); 
        }
        
        // Both moving choices enable the seconds row, while keeping finals with started games
        // disables it. moveFinalToBottom is tested first, so it wins over moveFinalToOriginalSpot
        // when both are true.
        if (Main.settings.moveFinalToBottom) {
            finals_bottom_RadioButton.setSelected(true);
            setFinalGroupEnabled(true);
        } else if (Main.settings.moveFinalToOriginalSpot) {
            finals_back_RadioButton.setSelected(true);
            setFinalGroupEnabled(true);
        } else {
            finals_with_started_RadioButton.setSelected(true);
            setFinalGroupEnabled(false);
        }
        
        // The combo entries carry text after the number, such as "60 (1m)", so the stored seconds
        // go through Main.selectComboItemByPrefix rather than being set as a whole string.
        Main.selectComboItemByPrefix(move_started_games_to_top_seconds_ComboBox, Main.settings.startedToTopSeconds);
        Main.selectComboItemByPrefix(move_started_games_to_bottom_seconds_ComboBox, Main.settings.startedToBottomSeconds);
        Main.selectComboItemByPrefix(move_final_games_seconds_ComboBox, Main.settings.finalMoveSeconds);
        // The explanatory label and both help text panes are built and laid out in initComponents,
        // but they are hidden again on every opening and never shown anywhere in this class.
        this.started_Label3.setVisible(false);
        this.keep_ScrollPane.setVisible(false);
        this.original_sport_ScrollPane.setVisible(false);
        close_Button.requestFocus();
    }

    /**
     * Enables or disables the move-to-top row's leading label, seconds combo and trailing label
     * together, so the delay looks editable only while that option applies.
     */
    private void setTopGroupEnabled( boolean new_value ) {
        this.started_Label1.setEnabled( new_value );
        this.started_Label2.setEnabled( new_value );
        this.move_started_games_to_top_seconds_ComboBox.setEnabled( new_value );
    }

    /**
     * Same as setTopGroupEnabled for the move-to-bottom row, which holds started_Label4, its combo
     * and started_Label5.
     */
    private void setBottomGroupEnabled( boolean new_value ) {
        this.started_Label4.setEnabled( new_value );
        this.started_Label5.setEnabled( new_value );
        this.move_started_games_to_bottom_seconds_ComboBox.setEnabled( new_value );
    }

    /**
     * Same pattern for the final-games seconds row, which is used by both the move-to-bottom and
     * back-to-original-spot choices.
     */
    private void setFinalGroupEnabled( boolean new_value ) {
        this.final_Label1.setEnabled( new_value );
        this.final_Label2.setEnabled( new_value );
        this.move_final_games_seconds_ComboBox.setEnabled( new_value );
    }

    /**
     * Writes every control back into Main.settings, then updates the sport frame passed to open.
     * The radio groups become boolean pairs, and the default choice is stored as both flags being
     * false. For example, choosing game-number order sets timeOrder and leagueTimeOrder to false.
     * main_buttonGroup allows only one selection, so at most one of the two flags ends up true.
     */
    public void saveSettings() {
        if (time_RadioButton.isSelected())
            Main.settings.timeOrder = true;
        else
            Main.settings.timeOrder = false;
        if (league_time_RadioButton.isSelected())
            Main.settings.leagueTimeOrder = true;
        else
            Main.settings.leagueTimeOrder = false;
        // Called once both order flags are written, before timeOrderOption and the other fields
        // are updated. It goes through Main.sportFrame, while the last block of this method uses
        // the sport_frame reference passed to open.
        Main.sportFrame.updateTimeOrderButton();

        // The checkbox belongs to no button group, so timeOrderOption is written from it whichever
        // order radio is chosen, including the default order.
        if (sport_CheckBox.isSelected()) {
            Main.settings.timeOrderOption = TimeOrderOption.TIME_SPORT;
        } else {
            Main.settings.timeOrderOption = TimeOrderOption.TIME_ONLY;
        }

        // Three started-game choices map onto two flags, and both false means do not move. This
        // block leaves at most one of them true, which open relies on when it tests them in order.
        if (move_started_games_to_top_RadioButton.isSelected()) {
            Main.settings.moveStartedToTop = true;
            Main.settings.moveStartedToBottom = false;
        } else if (move_started_games_to_bottom_RadioButton.isSelected()) {
            Main.settings.moveStartedToTop = false;
            Main.settings.moveStartedToBottom = true;
        } else {
            Main.settings.moveStartedToTop = false;
            Main.settings.moveStartedToBottom = false;
        }

        // Keeping finals with started games is stored as both flags false. Only the third branch,
        // reached when finals_back_RadioButton is the one selected, sets moveFinalToOriginalSpot.
        if (finals_with_started_RadioButton.isSelected()) {
            Main.settings.moveFinalToBottom = false;
            Main.settings.moveFinalToOriginalSpot = false;
        } else if (finals_bottom_RadioButton.isSelected()) {
            Main.settings.moveFinalToBottom = true;
            Main.settings.moveFinalToOriginalSpot = false;
        } else {
            Main.settings.moveFinalToBottom = false;
            Main.settings.moveFinalToOriginalSpot = true;
        }

        // Each combo's selected text becomes a number of seconds. For example, "300 (5m)" stores
        // 300 and "0" stores 0.
        Main.settings.startedToTopSeconds = parseSeconds( move_started_games_to_top_seconds_ComboBox );
        Main.settings.startedToBottomSeconds = parseSeconds( move_started_games_to_bottom_seconds_ComboBox );
        Main.settings.finalMoveSeconds = parseSeconds( move_final_games_seconds_ComboBox );

        // Runs only after every settings field above has been assigned, so it sees the whole new
        // state at once.
        Main.settings.saveTimeOrder();

        // time_order gets the inverse of the saved flag, while league_time_order and
        // time_order_option are copied directly. All three are assigned before toggleTimeOrder is
        // called, so that call works on the new values.
        sport_frame.time_order = !Main.settings.timeOrder;
        sport_frame.league_time_order = Main.settings.leagueTimeOrder;
        sport_frame.time_order_option = Main.settings.timeOrderOption;
        sport_frame.toggleTimeOrder();
    }

    // Reads the leading digits of the selected item, e.g. "60 (1m)" gives 60.
    private int parseSeconds( JComboBox combo_box ) {
        // The cast works because every model built in initComponents holds Strings.
        // DefaultComboBoxModel built from a non-empty array starts with its first entry selected,
        // so the item is never null for these combos.
        String long_str = (String)combo_box.getSelectedItem();
        String number_str = long_str;
        int long_str_len = long_str.length();
        // Cuts at the first character that is not a digit. For "120 (2m)" the space at index 3
        // gives "120". If every character is a digit, as in "45", the loop never breaks and
        // number_str keeps the whole string.
        for (int i=0; i < long_str_len; ++i) {
            if (! Character.isDigit( long_str.charAt(i) ) ) {
                number_str = long_str.substring(0, i);
                break;
            }
        }
        // Only the leading digit run reaches Utils.parseIntSafe, so the minute text in parentheses
        // never takes part in the conversion.
        return Utils.parseIntSafe(number_str);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Every control is created before any is configured, because the layout code further down
        // refers to all of them together.
        main_buttonGroup = new ButtonGroup();
        time_buttonGroup = new ButtonGroup();
        started_games_ButtonGroup = new ButtonGroup();
        final_games_ButtonGroup = new ButtonGroup();
        save_Button = new JButton();
        close_Button = new JButton();
        apply_Button = new JButton();
        jPanel1 = new JPanel();
        default_RadioButton = new JRadioButton();
        time_RadioButton = new JRadioButton();
        sport_CheckBox = new JCheckBox();
        league_time_RadioButton = new JRadioButton();
        jPanel2 = new JPanel();
        move_started_games_to_top_RadioButton = new JRadioButton();
        move_started_games_to_top_seconds_ComboBox = new JComboBox<>();
        move_started_games_to_bottom_RadioButton = new JRadioButton();
        dont_move_started_games_RadioButton = new JRadioButton();
        started_Label2 = new JLabel();
        started_Label1 = new JLabel();
        started_Label3 = new JLabel();
        started_Label4 = new JLabel();
        move_started_games_to_bottom_seconds_ComboBox = new JComboBox<>();
        started_Label5 = new JLabel();
        jPanel3 = new JPanel();
        finals_with_started_RadioButton = new JRadioButton();
        finals_back_RadioButton = new JRadioButton();
        finals_bottom_RadioButton = new JRadioButton();
        move_final_games_seconds_ComboBox = new JComboBox<>();
        final_Label2 = new JLabel();
        final_Label1 = new JLabel();
        keep_ScrollPane = new JScrollPane();
        jTextPane1 = new JTextPane();
        original_sport_ScrollPane = new JScrollPane();
        jTextPane2 = new JTextPane();

        setTitle("Order Setup");
        // The resize listener receives this frame. onComponentResized below only prints the size,
        // and only in test mode.
        addComponentListener(new SortOrderComponentResizeListener(this));

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        // Save, Close and Apply each get their own listener object built with this frame; onSave,
        // onClose and onApply hold the matching behaviour.
        save_Button.addActionListener(new SortOrderSaveListener(this));

        close_Button.setFont(UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new SortOrderCloseListener(this));

        apply_Button.setFont(UiFonts.plainFont());
        apply_Button.setText("Apply");
        apply_Button.addActionListener(new SortOrderApplyListener(this));

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Game/Time order", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        // The default, time and league-time radios share main_buttonGroup, so selecting one
        // deselects the others. This is what lets saveSettings store the three-way choice as two
        // flags.
        main_buttonGroup.add(default_RadioButton);
        default_RadioButton.setFont(UiFonts.plainFont());
        default_RadioButton.setText("Order events by game-number (default order)");

        main_buttonGroup.add(time_RadioButton);
        time_RadioButton.setFont(UiFonts.plainFont());
        time_RadioButton.setText("Order events by date and time (time order)");

        sport_CheckBox.setFont(UiFonts.plainFont());
        sport_CheckBox.setText("Group events by sport");

        main_buttonGroup.add( league_time_RadioButton );
        league_time_RadioButton.setFont(UiFonts.plainFont());
        league_time_RadioButton.setText("Order events by date and time (preserve league grouping)");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally the checkbox is indented 21 pixels under the radio buttons, and the other
        // controls share the left edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(default_RadioButton)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(sport_CheckBox))
                    .addComponent(time_RadioButton)
                    .addComponent(league_time_RadioButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // On screen the rows run default, league-time, time and then the checkbox. This differs
        // from the order in the horizontal group, which only sets x positions.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(default_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(league_time_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(time_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sport_CheckBox)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Started games", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        // The three started-game radios share started_games_ButtonGroup, so exactly one of them is
        // selected at any time after the default below is set.
        started_games_ButtonGroup.add(move_started_games_to_top_RadioButton);
        move_started_games_to_top_RadioButton.setFont(UiFonts.plainFont());
        move_started_games_to_top_RadioButton.setText("Move Started games to top");
        move_started_games_to_top_RadioButton.addActionListener(new SortOrderMoveStartedToTopListener(this));

        move_started_games_to_top_seconds_ComboBox.setFont(UiFonts.plainFont());
        // Eleven entries, all in seconds; entries of a minute or more add the minutes in
        // parentheses, for example "600 (10m)" is 600 seconds. parseSeconds keeps only the leading
        // digits, so any new entry must start with its number.
        move_started_games_to_top_seconds_ComboBox.setModel(new DefaultComboBoxModel<>(new String [] { "0", "10", "20", "30", "45", "60 (1m)", "120 (2m)", "180 (3m)", "240 (4m)", "300 (5m)", "600 (10m)" }));

        started_games_ButtonGroup.add(move_started_games_to_bottom_RadioButton);
        move_started_games_to_bottom_RadioButton.setFont(UiFonts.plainFont());
        move_started_games_to_bottom_RadioButton.setText("Move Started games to bottom");
        move_started_games_to_bottom_RadioButton.addActionListener(new SortOrderMoveStartedToBottomListener(this));

        started_games_ButtonGroup.add(dont_move_started_games_RadioButton);
        dont_move_started_games_RadioButton.setFont(UiFonts.plainFont());
        // Only a starting state; open replaces it from settings before the user sees the window.
        dont_move_started_games_RadioButton.setSelected(true);
        dont_move_started_games_RadioButton.setText("Don't move started games");
        dont_move_started_games_RadioButton.addActionListener(new SortOrderDontMoveStartedListener(this));

        started_Label2.setFont(UiFonts.plainFont());
        started_Label2.setText("seconds before games start" );

        started_Label1.setFont(UiFonts.plainFont());
        started_Label1.setText("Move started games");

        started_Label3.setFont(UiFonts.plainFont());
        started_Label3.setText("(Started games at top will be below Halftime games at top)");

        started_Label4.setFont(UiFonts.plainFont());
        started_Label4.setText("Move started games");

        move_started_games_to_bottom_seconds_ComboBox.setFont(UiFonts.plainFont());
        // Uses the same entry list as the move-to-top combo, so the same parsing and prefix
        // selection apply.
        move_started_games_to_bottom_seconds_ComboBox.setModel(new DefaultComboBoxModel<>(new String [] { "0", "10", "20", "30", "45", "60 (1m)", "120 (2m)", "180 (3m)", "240 (4m)", "300 (5m)", "600 (10m)" }));

        started_Label5.setFont(UiFonts.plainFont());
        started_Label5.setText("seconds after games start");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Each row runs radio button, an 18-pixel gap, leading label, seconds combo and trailing
        // label. The don't-move row instead carries started_Label3, which open hides.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(move_started_games_to_bottom_RadioButton)
                        .addGap(18, 18, 18)
                        .addComponent(started_Label4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(move_started_games_to_bottom_seconds_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(started_Label5))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(dont_move_started_games_RadioButton, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(started_Label3))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(move_started_games_to_top_RadioButton, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(started_Label1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(move_started_games_to_top_seconds_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(started_Label2)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Giving the three radios one width makes the label columns of all three rows start at the
        // same x position, since each radio is followed by the same 18-pixel gap.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {dont_move_started_games_RadioButton, move_started_games_to_bottom_RadioButton, move_started_games_to_top_RadioButton});

        // Rows stack as don't-move, top and then bottom. Within a row the labels and combo share a
        // baseline, while the radio sits at the row's leading edge.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(dont_move_started_games_RadioButton)
                    .addComponent(started_Label3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(move_started_games_to_top_seconds_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(started_Label1)
                        .addComponent(started_Label2))
                    .addComponent(move_started_games_to_top_RadioButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(move_started_games_to_bottom_seconds_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(started_Label4)
                        .addComponent(started_Label5))
                    .addComponent(move_started_games_to_bottom_RadioButton))
                .addContainerGap(11, Short.MAX_VALUE))
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Final games", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        // The final-games radios share their own button group, separate from the started-games
        // group, so one choice is kept in each group.
        final_games_ButtonGroup.add(finals_with_started_RadioButton);
        finals_with_started_RadioButton.setFont(UiFonts.plainFont());
        // A starting state only; open picks the real selection from moveFinalToBottom and
        // moveFinalToOriginalSpot.
        finals_with_started_RadioButton.setSelected(true);
        finals_with_started_RadioButton.setText("Keep final games with started games");
        finals_with_started_RadioButton.addActionListener(new SortOrderFinalsWithStartedListener(this));

        final_games_ButtonGroup.add(finals_back_RadioButton);
        finals_back_RadioButton.setFont(UiFonts.plainFont());
        finals_back_RadioButton.setText( "Final games go back to the original spot" );
        finals_back_RadioButton.addActionListener(new SortOrderFrameFinalsBackRelay(this));

        final_games_ButtonGroup.add(finals_bottom_RadioButton);
        finals_bottom_RadioButton.setFont(UiFonts.plainFont());
        finals_bottom_RadioButton.setText("Move final games to bottom");
        finals_bottom_RadioButton.addActionListener(new SortOrderFinalsBottomListener(this));

        move_final_games_seconds_ComboBox.setFont(UiFonts.plainFont());
        // Same eleven-entry list, so finalMoveSeconds is parsed exactly like the started-game
        // delays.
        move_final_games_seconds_ComboBox.setModel(new DefaultComboBoxModel<>(new String [] { "0", "10", "20", "30", "45", "60 (1m)", "120 (2m)", "180 (3m)", "240 (4m)", "300 (5m)", "600 (10m)" }));

        final_Label2.setFont(UiFonts.plainFont());
        final_Label2.setText("seconds after games go final");

        final_Label1.setFont(UiFonts.plainFont());
        final_Label1.setText("Move final games");

        // Both help panes are read-only and render HTML with an inline style block, on an
        // explicitly set light grey background.
        jTextPane1.setEditable(false);
        jTextPane1.setBackground(new Color(240, 240, 240));
        jTextPane1.setContentType("text/html");
        jTextPane1.setFont(UiFonts.plainFont());
        jTextPane1.setText("<html>\n"
                    + "<head>\n"
                    + "<style>\n"
                    + "   body { font-family: Tahoma; font-size: 11pt }\n"
                    + "</style>\n"
                    + "</head>\n"
                    + "When this option is selected, and if started games are moved\n"
                    + " to top or bottom, then final games will stay with that group.\n"
                    + " If started games are not moved then final games will stay in their original spot.\n"
                    + "</font>\n"
                    + "</html>\n");

        keep_ScrollPane.setViewportView(jTextPane1);

        jTextPane2.setEditable(false);
        jTextPane2.setBackground(new Color(240, 240, 240));
        jTextPane2.setContentType("text/html");
        jTextPane2.setFont(UiFonts.plainFont());
        jTextPane2.setText("<html>\n"
                    + "<head>\n"
                    + "<style>\n"
                    + "   body { font-family: Tahoma; font-size: 11pt }\n"
                    + "</style>\n"
                    + "</head>\n"
                    + "When this option is selected, and if started games are moved to top\n"
                    + " or bottom, then final games will move back to their original spot.\n"
                    + " If started games are not moved then final games will stay in their original spot.\n"
                    + "</html>\n");

        original_sport_ScrollPane.setViewportView(jTextPane2);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The radios form one column, and the help panes plus the seconds row form a second column
        // after an 18-pixel gap. The panes have a minimum width of zero, so they can shrink to
        // fit.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(finals_bottom_RadioButton)
                    .addComponent(finals_back_RadioButton)
                    .addComponent(finals_with_started_RadioButton))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(keep_ScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(original_sport_ScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(final_Label1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(move_final_games_seconds_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(final_Label2)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // The three final-games radios get one width, so the second column lines up across all
        // rows.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {finals_back_RadioButton, finals_bottom_RadioButton, finals_with_started_RadioButton });

        // Each help pane sits beside the radio it explains, and the seconds row shares a baseline
        // with the move-to-bottom radio.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(finals_with_started_RadioButton)
                    .addComponent(keep_ScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(finals_back_RadioButton)
                    .addComponent(original_sport_ScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(finals_bottom_RadioButton)
                    .addComponent(final_Label2)
                    .addComponent(move_final_games_seconds_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(final_Label1))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Both help panes are given the same height, so the first two rows keep matching heights.
        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {keep_ScrollPane, original_sport_ScrollPane });

        // The three panels stretch to the full width. In the button row Apply and Save sit at the
        // left, and a flexible gap pushes Close to the right edge.
        GroupLayout contentLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout( contentLayout );
        contentLayout.setHorizontalGroup(
            contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, contentLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup( contentLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, contentLayout.createSequentialGroup()
                        .addComponent(apply_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(save_Button)
                        
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(close_Button)))
                .addContainerGap())
        );

        // Close and Save get the same width; Apply is not linked and keeps its own preferred
        // width.
        contentLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { close_Button, save_Button });

        // The flexible gap before the button row takes any extra height, so the panels stay at
        // their preferred heights at the top and the buttons stay at the bottom.
        contentLayout.setVerticalGroup(
            contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(apply_Button)
                    .addComponent(save_Button)
                    .addComponent(close_Button))
                .addContainerGap())
        );

        // Sizes the frame from the layout while all controls are present. pack is not called again
        // after open hides the label and panes, so the window keeps this size.
        pack();
    }// </editor-fold>                        

    /**
     * Saves and then hides the window without disposing it, so the same instance can be reopened
     * through open.
     */
    void onSave( ActionEvent e ) {                                             
        saveSettings();
        setVisible( false );
    }                                            
   
    /**
     * Hides without saving. Edits stay only in the controls until the next open reloads them from
     * settings.
     */
    void onClose( ActionEvent e ) {                                             
        setVisible( false );
    }                                            
    
    /**
     * Saves and leaves the window open, so the user can adjust further and apply again.
     */
    void onApply( ActionEvent e ) {                                             
        saveSettings();
    }                                            
    
    /**
     * Only reports the new size, and only when Main.testMode is set; it never changes the layout.
     */
    void onComponentResized( ComponentEvent e ) {                                     
        if (Main.testMode) {
            Dimension size = getSize();
            System.out.println( "SetupSortOrderFrame.formComponentResized:  width " + Integer.toString(size.width) + " height " + Integer.toString(size.height) ); 
        }
    } 

    /**
     * The started-game handlers enable at most one seconds row, the same pairing open sets up for
     * each saved choice.
     */
    final void onDontMoveStarted( ActionEvent e ) {                                            
        setTopGroupEnabled( false );
        setBottomGroupEnabled( false );
    }                                           

    final void onMoveStartedToTop( ActionEvent e ) {                                             
        setTopGroupEnabled( true );
        setBottomGroupEnabled( false );
    }                                            

    final void onMoveStartedToBottom( ActionEvent e ) {                                             
        setTopGroupEnabled( false );
        setBottomGroupEnabled( true );
    }                                            

    /**
     * Keeping finals with started games has no delay of its own, so its seconds row is disabled;
     * the other two final choices enable it.
     */
    final void onFinalsWithStarted( ActionEvent e ) {                                                
        setFinalGroupEnabled( false );
    }                                               

    final void onFinalsBack( ActionEvent e ) {                                               
        setFinalGroupEnabled( true );
    }                                              

    final void onFinalsBottom( ActionEvent e ) {                                               
        setFinalGroupEnabled( true );
    }                                              

    // Variables declaration - do not modify                     
    private JButton apply_Button;
    private ButtonGroup final_games_ButtonGroup;
    private JButton save_Button;
    private JButton close_Button;
    private JCheckBox sport_CheckBox;
    private JLabel final_Label1;
    private JLabel final_Label2;
    private JLabel started_Label1;
    private JLabel started_Label2;
    private JLabel started_Label3;
    private JLabel started_Label4;
    private JLabel started_Label5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JRadioButton finals_back_RadioButton;
    private JRadioButton finals_bottom_RadioButton;
    private JRadioButton time_RadioButton;
    private JRadioButton league_time_RadioButton;
    private JRadioButton default_RadioButton;
    private JRadioButton finals_with_started_RadioButton;
    private JRadioButton dont_move_started_games_RadioButton;
    private JRadioButton move_started_games_to_bottom_RadioButton;
    private JRadioButton move_started_games_to_top_RadioButton;
    /**
     * The three seconds combos are declared without a type argument, and parseSeconds casts their
     * selected items to String.
     */
    private JComboBox move_final_games_seconds_ComboBox;
    private JComboBox move_started_games_to_bottom_seconds_ComboBox;
    private JComboBox move_started_games_to_top_seconds_ComboBox;
    private JTextPane jTextPane1;
    private JTextPane jTextPane2;
    private JScrollPane keep_ScrollPane;
    private JScrollPane original_sport_ScrollPane;
    private ButtonGroup main_buttonGroup;
    private ButtonGroup time_buttonGroup;
    private ButtonGroup started_games_ButtonGroup;
    // End of variables declaration                   
}

/*
 * A Swing panel that edits five foreground/background color pairs, a three-way pre-game mode and
 * two second-count thresholds, all held in the app's global session. loadSettings copies the
 * current values from Main.session into the widgets. The color buttons open a JColorChooser and
 * recolor the sample labels in place, so those labels are the only store for pending color edits.
 * applySettings reads the widgets back, hands everything to Main.settings.setPreGameColors in one
 * call, and then refreshes the grid and every SportFrame. Save applies and hides the owning frame,
 * Cancel reloads the session values and hides it, and Apply only applies.
 */
package setup.colors;

import drawtab.SportFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;
import zentavan.Main;
import zentavan.UiFonts;

/**
 * Each status row has three parts: a 200-pixel sample label whose background and foreground are
 * the edited colors, a background button, a font-color button and a Default button. The bottom row
 * holds Help, Apply, Save and Cancel.
 */
public class GamesPanel extends JPanel {

    /**
     * The owning window. onSave and onCancel call setVisible(false) on it, so it must be non-null
     * before either button is pressed.
     */
    SetupColorsFrame parent;
    private JButton apply_Button;
    private JButton cancel_Button;
    private JRadioButton dont_use_pre_game_RadioButton;
    private JButton game_final_background_Button;
    private JLabel game_final_color_Label;
    private JButton game_final_default_Button;
    private JButton game_final_foreground_Button;
    private JButton game_postponed_background_Button;
    private JLabel game_postponed_color_Label;
    private JButton game_postponed_default_Button;
    private JButton game_postponed_foreground_Button;
    private JButton game_started_background_Button;
    private JLabel game_started_color_Label;
    private JButton game_started_default_Button;
    private JButton game_started_foreground_Button;
    /**
     * Editable, so the user can type any seconds value. applySettings keeps only the leading
     * digits of whatever text is selected.
     */
    private JComboBox game_started_time_ComboBox;
    private JButton half_time_background_Button;
    private JLabel half_time_color_Label;
    private JButton half_time_default_Button;
    private JButton half_time_foreground_Button;
    private JButton help_Button;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JButton pre_game_background_Button;
    /**
     * Holds the three pre-game radio buttons so that exactly one can be selected at a time.
     * applySettings relies on that when it derives the mode from two of them.
     */
    private javax.swing.ButtonGroup pre_game_buttonGroup;
    private JLabel pre_game_color_Label;
    private JButton pre_game_default_Button;
    private JButton pre_game_foreground_Button;
    /**
     * Not editable, so its selection is always one of the fixed strings set in initComponents,
     * such as "10" or "60 (1m)".
     */
    private JComboBox pre_game_time_ComboBox;
    private JButton save_Button;
    private JRadioButton use_for_left_fixed_RadioButton;
    private JRadioButton use_for_whole_row_RadioButton;

    /**
     * initComponents must run first, because loadSettings dereferences the labels, radios and
     * combos it creates. Otherwise the constructor would throw a NullPointerException.
     */
    public GamesPanel(SetupColorsFrame parent) {
        this.parent = parent;
        initComponents();
        loadSettings();
    }//end constructor

    /**
     * Overwrites every widget from the global session and settings, discarding any unsaved edits.
     * It is also used by onCancel for exactly that purpose, so it must stay free of side effects
     * beyond the widgets.
     */
    public void loadSettings() {
        // Replaces the UiFonts.plainFont() that initComponents set on the five sample labels, so
        // the samples render in the user's chosen grid font. The buttons keep the plain font.
        pre_game_color_Label.setFont(Main.settings.font);
        game_started_color_Label.setFont(Main.settings.font);
        game_final_color_Label.setFont(Main.settings.font);
        game_postponed_color_Label.setFont(Main.settings.font);
        half_time_color_Label.setFont(Main.settings.font);

        // Maps two session flags onto three radios. When preGameUse is false, "do not use" wins
        // regardless of preGameUseForLeftFixed. When it is true, the left-fixed flag picks between
        // left-fixed and whole-row. applySettings performs the inverse mapping.
        if (!Main.session.preGameUse) {
            dont_use_pre_game_RadioButton.setSelected(true);
        } else if (Main.session.preGameUseForLeftFixed) {
            use_for_left_fixed_RadioButton.setSelected(true);
        } else {
            use_for_whole_row_RadioButton.setSelected(true);
        }//end ifelse
        // Prefix matching is needed because the items carry suffixes. For example, 60 seconds must
        // select "60 (1m)", which an exact setSelectedItem("60") would not find in this
        // non-editable box.
        Main.selectComboItemByPrefix(pre_game_time_ComboBox, Main.session.preGameSeconds);
        // Exact match only. For 60 there is no "60" item (only "60 (1m)"), but because this combo
        // is editable Swing still selects the bare string "60", and applySettings parses that back
        // to 60.
        game_started_time_ComboBox.setSelectedItem("" + Main.session.gameStartedSeconds);

        // Copies the saved color pairs onto the sample labels. From here on the labels' own
        // background and foreground are the working values that the chooser, reset and apply
        // methods read and write.
        pre_game_color_Label.setBackground(Main.session.preGameBackground);
        pre_game_color_Label.setForeground(Main.session.preGameForeground);
        game_started_color_Label.setBackground(Main.session.gameStartedBackground);
        game_started_color_Label.setForeground(Main.session.gameStartedForeground);
        game_final_color_Label.setBackground(Main.session.gameFinalBackground);
        game_final_color_Label.setForeground(Main.session.gameFinalForeground);
        game_postponed_color_Label.setBackground(Main.session.gamePostponedBackground);
        game_postponed_color_Label.setForeground(Main.session.gamePostponedForeground);
        half_time_color_Label.setBackground(Main.session.halfTimeBackground);
        half_time_color_Label.setForeground(Main.session.halfTimeForeground);
    }//end loadSettings

    /**
     * Commits the panel's current state. Nothing reaches Main.settings until this runs, so color
     * choices and resets made in the panel stay local until Apply or Save.
     */
    private void applySettings() {
        //Pre-game time
        String selectedItem = (String) pre_game_time_ComboBox.getSelectedItem();
        // Truncates the selected text at its first non-digit so that display suffixes are dropped.
        // For example, "120 (2m)" stops at the space at index 3 and becomes "120". A string that
        // starts with a non-digit, such as "-5", becomes empty.
        int length = selectedItem.length();
        for (int i = 0; i < length; i++) { //check for non-digit
            if (!Character.isDigit(selectedItem.charAt(i))) {
                selectedItem = selectedItem.substring(0, i);
                break;
            }//end if
        }//end for
        // Converts the digit prefix with Utils.parseIntSafe, which also receives the empty string
        // when no leading digit exists.
        int preGameSeconds = Utils.parseIntSafe(selectedItem);
        //game-started time
        selectedItem = (String) game_started_time_ComboBox.getSelectedItem();
        length = selectedItem.length();
        for (int i = 0; i < length; i++) { //check for non-digit
            if (!Character.isDigit(selectedItem.charAt(i))) {
                selectedItem = selectedItem.substring(0, i);
                break;
            }//end if
        }//end for
        int gameStartedSeconds = Utils.parseIntSafe(selectedItem);
        // The first flag is true for either "use" radio. The second is true only for left-fixed,
        // so whole-row is encoded as (true, false) and "do not use" as (false, false), matching
        // the decoding in loadSettings.
        Main.settings.setPreGameColors(
                //pre-game
                !dont_use_pre_game_RadioButton.isSelected(),
                use_for_left_fixed_RadioButton.isSelected(),
                preGameSeconds,
                gameStartedSeconds, //time
                //colors
                pre_game_color_Label.getBackground(),
                pre_game_color_Label.getForeground(),
                game_started_color_Label.getBackground(),
                game_started_color_Label.getForeground(),
                game_final_color_Label.getBackground(),
                game_final_color_Label.getForeground(),
                game_postponed_color_Label.getBackground(),
                game_postponed_color_Label.getForeground(),
                half_time_color_Label.getBackground(),
                half_time_color_Label.getForeground()
        );
        // Redraws the main grid and every open SportFrame after the settings change, so the new
        // colors and thresholds show without a restart.
        Main.refreshGrid(0);
        SportFrame.refreshAllFrames();
    }//end applySettings

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates every widget before configuring any, because the layout code further down
        // references all of them together.
        pre_game_buttonGroup = new javax.swing.ButtonGroup();
        game_started_color_Label = new JLabel();
        game_started_foreground_Button = new JButton();
        game_started_background_Button = new JButton();
        game_started_default_Button = new JButton();
        game_final_color_Label = new JLabel();
        game_final_foreground_Button = new JButton();
        game_final_background_Button = new JButton();
        game_final_default_Button = new JButton();
        game_postponed_default_Button = new JButton();
        game_postponed_background_Button = new JButton();
        game_postponed_foreground_Button = new JButton();
        game_postponed_color_Label = new JLabel();
        half_time_color_Label = new JLabel();
        half_time_foreground_Button = new JButton();
        half_time_background_Button = new JButton();
        half_time_default_Button = new JButton();
        save_Button = new JButton();
        cancel_Button = new JButton();
        apply_Button = new JButton();
        help_Button = new JButton();
        pre_game_color_Label = new JLabel();
        pre_game_background_Button = new JButton();
        pre_game_foreground_Button = new JButton();
        pre_game_default_Button = new JButton();
        dont_use_pre_game_RadioButton = new JRadioButton();
        use_for_left_fixed_RadioButton = new JRadioButton();
        use_for_whole_row_RadioButton = new JRadioButton();
        pre_game_time_ComboBox = new JComboBox<>();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        game_started_time_ComboBox = new javax.swing.JComboBox();
        jLabel3 = new JLabel();

        // These starting colors are only placeholders until the constructor calls loadSettings,
        // which overwrites each label's background and foreground from Main.session. The Default
        // buttons use different values, set in the reset methods.
        game_started_color_Label.setBackground(new Color(255, 0, 0));
        game_started_color_Label.setFont(UiFonts.plainFont());
        game_started_color_Label.setForeground(new Color(255, 255, 255));
        game_started_color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        game_started_color_Label.setText("Game-started Color");
        // A 1-pixel black border keeps the sample visible even when its chosen background matches
        // the panel's. setOpaque(true) is required for a JLabel to paint its background color at
        // all.
        game_started_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        game_started_color_Label.setOpaque(true);

        game_started_foreground_Button.setFont(UiFonts.plainFont());
        game_started_foreground_Button.setText("Font color...");
        game_started_foreground_Button.addActionListener(new GamesChooseGameStartedForegroundHandler(this));

        game_started_background_Button.setFont(UiFonts.plainFont());
        game_started_background_Button.setText("Background color...");
        game_started_background_Button.addActionListener(new GamesChooseGameStartedBackgroundHandler(this));

        game_started_default_Button.setFont(UiFonts.plainFont());
        game_started_default_Button.setText("Default");
        game_started_default_Button.addActionListener(new GamesResetGameStartedColorsHandler(this));

        game_final_color_Label.setBackground(new Color(255, 0, 0));
        game_final_color_Label.setFont(UiFonts.plainFont());
        game_final_color_Label.setForeground(new Color(255, 255, 255));
        game_final_color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        game_final_color_Label.setText("Game-final Color");
        game_final_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        game_final_color_Label.setOpaque(true);

        game_final_foreground_Button.setFont(UiFonts.plainFont());
        game_final_foreground_Button.setText("Font color...");
        game_final_foreground_Button.addActionListener(new GamesChooseGameFinalForegroundHandler(this));

        game_final_background_Button.setFont(UiFonts.plainFont());
        game_final_background_Button.setText("Background color...");
        game_final_background_Button.addActionListener(new GamesChooseGameFinalBackgroundHandler(this));

        game_final_default_Button.setFont(UiFonts.plainFont());
        game_final_default_Button.setText("Default");
        game_final_default_Button.addActionListener(new GamesResetGameFinalColorsHandler(this));

        game_postponed_default_Button.setFont(UiFonts.plainFont());
        game_postponed_default_Button.setText("Default");
        game_postponed_default_Button.addActionListener(new GamesResetGamePostponedColorsHandler(this));

        game_postponed_background_Button.setFont(UiFonts.plainFont());
        game_postponed_background_Button.setText("Background color...");
        game_postponed_background_Button.addActionListener(new GamesChooseGamePostponedBackgroundHandler(this));

        game_postponed_foreground_Button.setFont(UiFonts.plainFont());
        game_postponed_foreground_Button.setText("Font color...");
        game_postponed_foreground_Button.addActionListener(new GamesChooseGamePostponedForegroundHandler(this));

        game_postponed_color_Label.setBackground(new Color(255, 0, 0));
        game_postponed_color_Label.setFont(UiFonts.plainFont());
        game_postponed_color_Label.setForeground(new Color(255, 255, 255));
        game_postponed_color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        game_postponed_color_Label.setText("Game-postponed Color");
        game_postponed_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        game_postponed_color_Label.setOpaque(true);

        // Unlike the other samples, no foreground is set here, so the half-time label starts with
        // the look-and-feel's default text color until loadSettings assigns the session value.
        half_time_color_Label.setBackground(new Color(255, 255, 255));
        half_time_color_Label.setFont(UiFonts.plainFont());
        half_time_color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        half_time_color_Label.setText("Half-Time Color");
        half_time_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        half_time_color_Label.setOpaque(true);

        half_time_foreground_Button.setFont(UiFonts.plainFont());
        half_time_foreground_Button.setText("Font color...");
        half_time_foreground_Button.addActionListener(new GamesChooseHalfTimeForegroundHandler(this));

        half_time_background_Button.setFont(UiFonts.plainFont());
        half_time_background_Button.setText("Background color...");
        half_time_background_Button.addActionListener(new GamesChooseHalfTimeBackgroundHandler(this));

        half_time_default_Button.setFont(UiFonts.plainFont());
        half_time_default_Button.setText("Default");
        half_time_default_Button.addActionListener(new GamesResetHalfTimeColorsHandler(this));

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        // Each button gets its own listener object that receives this panel, which gives each
        // button's handler a reference to this panel.
        save_Button.addActionListener(new GamesSaveHandler(this));

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new GamesCancelHandler(this));

        apply_Button.setFont(UiFonts.plainFont());
        apply_Button.setText("Apply");
        apply_Button.addActionListener(new GamesApplyHandler(this));

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new GamesHelpHandler(this));

        pre_game_color_Label.setBackground(new Color(255, 0, 0));
        pre_game_color_Label.setFont(UiFonts.plainFont());
        pre_game_color_Label.setForeground(new Color(255, 255, 255));
        pre_game_color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        pre_game_color_Label.setText("Pre-Game Color");
        pre_game_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pre_game_color_Label.setOpaque(true);

        pre_game_background_Button.setFont(UiFonts.plainFont());
        pre_game_background_Button.setText("Background color...");
        pre_game_background_Button.addActionListener(new GamesChoosePreGameBackgroundHandler(this));

        pre_game_foreground_Button.setFont(UiFonts.plainFont());
        pre_game_foreground_Button.setText("Font color...");
        pre_game_foreground_Button.addActionListener(new GamesChoosePreGameForegroundHandler(this));

        pre_game_default_Button.setFont(UiFonts.plainFont());
        pre_game_default_Button.setText("Default");
        pre_game_default_Button.addActionListener(new GamesResetPreGameColorsHandler(this));

        // "Do not use" is preselected as a fallback. loadSettings then selects whichever radio the
        // session flags call for, and the ButtonGroup clears the others.
        pre_game_buttonGroup.add(dont_use_pre_game_RadioButton);
        dont_use_pre_game_RadioButton.setFont(UiFonts.plainFont());
        dont_use_pre_game_RadioButton.setSelected(true);
        dont_use_pre_game_RadioButton.setText("Do not use pre-game color");

        pre_game_buttonGroup.add(use_for_left_fixed_RadioButton);
        use_for_left_fixed_RadioButton.setFont(UiFonts.plainFont());
        use_for_left_fixed_RadioButton.setText("Use for left-fixed columns");

        pre_game_buttonGroup.add(use_for_whole_row_RadioButton);
        use_for_whole_row_RadioButton.setFont(UiFonts.plainFont());
        use_for_whole_row_RadioButton.setText("Use for whole row");

        pre_game_time_ComboBox.setFont(UiFonts.plainFont());
        // Items are seconds, some followed by a minute hint in parentheses. The hint is
        // display-only and is stripped by applySettings, while loadSettings finds items by their
        // numeric prefix.
        pre_game_time_ComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{
                "10", "20", "30", "45",
                "60 (1m)", "120 (2m)", "180 (3m)", "240 (4m)", "300 (5m)", "600 (10m)"}));

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("seconds before game starts");

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setText("Use the game-started color for whole row");

        // Making this box editable lets it hold values outside the list. Both the session value
        // shown by loadSettings and any typed text pass through it as plain strings.
        game_started_time_ComboBox.setEditable(true);
        game_started_time_ComboBox.setFont(UiFonts.plainFont());
        game_started_time_ComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{
                "0", "30", "60 (1m)", "90 (1.5m)",
                "120 (2m)", "180 (3m)", "240 (4m)", "300 (5m)", "600 (10m)"}));

        jLabel3.setFont(UiFonts.plainFont());
        jLabel3.setText("seconds after the start-time");

        // A GroupLayout built on this panel itself needs every component to appear in both the
        // horizontal and the vertical group. Omitting one from either throws an
        // IllegalStateException when the panel is laid out.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the action buttons sit in a trailing row pushed right by a
        // zero-to-unbounded gap. The color rows follow in a leading column. The final, postponed
        // and half-time rows are built as four parallel columns (labels, background, font,
        // default) so that their buttons line up.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(help_Button)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(apply_Button)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(save_Button)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancel_Button))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(pre_game_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(pre_game_background_Button)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(pre_game_foreground_Button)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(pre_game_default_Button))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                                .addGap(10, 10, 10)
                                                                                .addComponent(dont_use_pre_game_RadioButton)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(use_for_left_fixed_RadioButton)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(use_for_whole_row_RadioButton)
                                                                                .addGap(18, 18, 18)
                                                                                .addComponent(pre_game_time_ComboBox, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                                .addComponent(game_started_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addComponent(game_started_background_Button)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(game_started_foreground_Button)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(game_started_default_Button)))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(jLabel1))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(10, 10, 10)
                                                                .addComponent(jLabel2)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(game_started_time_ComboBox, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(jLabel3))
                                                        .addGroup(layout.createSequentialGroup()

                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(game_final_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(game_postponed_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(half_time_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(game_final_background_Button)
                                                                        .addComponent(game_postponed_background_Button)
                                                                        .addComponent(half_time_background_Button))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(game_final_foreground_Button)
                                                                        .addComponent(game_postponed_foreground_Button)
                                                                        .addComponent(half_time_foreground_Button))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(game_final_default_Button)
                                                                        .addComponent(half_time_default_Button)
                                                                        .addComponent(game_postponed_default_Button))))

                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        // Vertically, the rows are stacked top to bottom: pre-game sample, radios with the
        // pre-game combo, game-started sample, game-started threshold, then the three remaining
        // samples. A flexible gap of at least 14 pixels pushes the action buttons to the bottom
        // when the panel grows.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(pre_game_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(pre_game_background_Button)
                                        .addComponent(pre_game_foreground_Button)
                                        .addComponent(pre_game_default_Button))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(dont_use_pre_game_RadioButton)
                                        .addComponent(use_for_left_fixed_RadioButton)
                                        .addComponent(use_for_whole_row_RadioButton)
                                        .addComponent(pre_game_time_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(game_started_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(game_started_foreground_Button)
                                                .addComponent(game_started_background_Button)
                                                .addComponent(game_started_default_Button)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(game_started_time_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel3))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)

                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(game_final_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                                .addGap(10, 10, 10)
                                                .addComponent(game_postponed_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                                .addGap(9, 9, 9)
                                                .addComponent(half_time_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(game_final_foreground_Button)
                                                        .addGap(7, 7, 7)
                                                        .addComponent(game_postponed_foreground_Button)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(half_time_foreground_Button))
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(game_final_background_Button)
                                                        .addGap(7, 7, 7)
                                                        .addComponent(game_postponed_background_Button)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(half_time_background_Button))
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(game_final_default_Button)
                                                        .addGap(7, 7, 7)
                                                        .addComponent(game_postponed_default_Button)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(half_time_default_Button))))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)

                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancel_Button)
                                        .addComponent(save_Button)
                                        .addComponent(apply_Button)
                                        .addComponent(help_Button))
                                .addContainerGap())
        );
    }//end initComponents

    /**
     * Opens a modal chooser seeded with the sample's current foreground. Only the label is
     * changed, so the pick stays pending until applySettings reads it.
     */
    final void chooseGameStartedForeground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Game started color - Foreground", game_started_color_Label.getForeground());
        // JColorChooser.showDialog returns null when the dialog is cancelled or closed. Skipping
        // null keeps the previous color instead of clearing it.
        if (newColor != null) {
            game_started_color_Label.setForeground(newColor);
        }//end if
    }//end chooseGameStartedForeground

    final void chooseGameStartedBackground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Game started color - Background", game_started_color_Label.getBackground());
        if (newColor != null) {
            game_started_color_Label.setBackground(newColor);
        }//end if
    }//end chooseGameStartedBackground

    /**
     * Restores fixed RGB values on the sample only: background (112, 4, 40) and white text. Like a
     * chooser pick, this takes effect only after Apply or Save.
     */
    final void resetGameStartedColors(ActionEvent evt) {
        game_started_color_Label.setBackground(new Color(112, 4, 40));
        game_started_color_Label.setForeground(new Color(255, 255, 255));
    }

    final void chooseGameFinalForeground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Game final color - Foreground", game_final_color_Label.getForeground());
        if (newColor != null) {
            game_final_color_Label.setForeground(newColor);
        }//end if
    }//end chooseGameFinalForeground

    final void chooseGameFinalBackground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Game final color - Background", game_final_color_Label.getBackground());
        if (newColor != null) {
            game_final_color_Label.setBackground(newColor);
        }//end if
    }//end chooseGameFinalBackground

    /**
     * Uses the same fixed pair as the game-started reset, (112, 4, 40) on white text, so both rows
     * return to identical defaults.
     */
    final void resetGameFinalColors(ActionEvent evt) {
        game_final_color_Label.setBackground(new Color(112, 4, 40));
        game_final_color_Label.setForeground(new Color(255, 255, 255));
    }

    /**
     * Also resets to (112, 4, 40) with white text, matching the started and final rows.
     */
    final void resetGamePostponedColors(ActionEvent evt) {
        game_postponed_color_Label.setBackground(new Color(112, 4, 40));
        game_postponed_color_Label.setForeground(new Color(255, 255, 255));
    }

    /**
     * Same pattern as the other choosers: a modal dialog seeded with the current background, and a
     * cancelled dialog leaves the sample unchanged.
     */
    final void chooseGamePostponedBackground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Game postponed color - Background", game_postponed_color_Label.getBackground());
        if (newColor != null) {
            game_postponed_color_Label.setBackground(newColor);
        }//end if
    }//end chooseGamePostponedBackground

    final void chooseGamePostponedForeground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Game postponed color - Foreground", game_postponed_color_Label.getForeground());
        if (newColor != null) {
            game_postponed_color_Label.setForeground(newColor);
        }//end if
    }//end chooseGamePostponedForeground

    final void chooseHalfTimeForeground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Half-Time color - Foreground", half_time_color_Label.getForeground());
        if (newColor != null) {
            half_time_color_Label.setForeground(newColor);
        }//end if
    }//end chooseHalfTimeForeground

    final void chooseHalfTimeBackground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Half-Time color - Background", half_time_color_Label.getBackground());
        if (newColor != null) {
            half_time_color_Label.setBackground(newColor);
        }//end if
    }//end chooseHalfTimeBackground

    /**
     * Half-time has its own default pair: background (0, 0, 204) with white text.
     */
    final void resetHalfTimeColors(ActionEvent evt) {
        half_time_color_Label.setBackground(new Color(0, 0, 204));
        half_time_color_Label.setForeground(new Color(255, 255, 255));
    }//end resetHalfTimeColors

    /**
     * Commits first and then hides the window. The panel keeps its widget state, so reopening it
     * shows the just-saved values.
     */
    final void onSave(ActionEvent evt) {
        applySettings();
        parent.setVisible(false);
    }//end onSave

    /**
     * Reloading from Main.session discards pending color and radio edits before hiding. The next
     * time the window is shown it starts from the stored values, not from the abandoned edits.
     */
    final void onCancel(ActionEvent evt) {
        loadSettings();
        parent.setVisible(false);
    }//end onCancel

    /**
     * Commits without closing, so the user can see the refreshed grid while continuing to edit. A
     * later Cancel reloads from Main.session, which does not undo an earlier Apply unless that
     * call updated the session.
     */
    final void onApply(ActionEvent evt) {
        applySettings();
    }//end onApply

    /**
     * Passes the help address held in the session straight to BrowserLauncher.openURL. This panel
     * shows no message of its own if the browser cannot be opened.
     */
    final void openHelp(ActionEvent evt) {
        BrowserLauncher.openURL(Main.session.helpUrl);
    }//end openHelp

    /**
     * Seeds the chooser with the pre-game sample's background. Like every chooser here, it changes
     * only the label until applySettings runs.
     */
    final void choosePreGameBackground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Pre-Game color - Background", pre_game_color_Label.getBackground());
        if (newColor != null) {
            pre_game_color_Label.setBackground(newColor);
        }//end if
    }//end choosePreGameBackground

    final void choosePreGameForeground(ActionEvent evt) {
        Color newColor = JColorChooser.showDialog(this, "Pre-Game color - Foreground", pre_game_color_Label.getForeground());
        if (newColor != null) {
            pre_game_color_Label.setForeground(newColor);
        }//end if
    }//end choosePreGameForeground

    /**
     * The pre-game default differs from the others: background (231, 231, 2) with black text
     * rather than white. As with every reset, the pre-game mode radios and the time combo are left
     * unchanged.
     */
    final void resetPreGameColors(ActionEvent evt) {
        pre_game_color_Label.setBackground(new Color(231, 231, 2));
        pre_game_color_Label.setForeground(new Color(0, 0, 0));
    }//end resetPreGameColors
}//end class GamesPanel

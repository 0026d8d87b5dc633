/*
 * Swing window for editing the display settings held in Main.session: a justification and a
 * font-size offset for three header rows, plus five show/hide check boxes. The constructor builds
 * the controls, and then loadSettings copies the session values into them. Apply and Save read the
 * controls back through applySettings, which writes the session in a single call and only then
 * refreshes every sport frame and the grid. The Scores, Colors and Help buttons each open a child
 * window that is created on first use, reused afterwards and refreshed before every showing.
 */
package setup.system;

import drawtab.SportFrame;
import drawtab.grid.Justification;

import zentavan.Main;

import com.valrofen.util.Utils;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * SetupDisplayFrame, contains GUI control components
 */
public class SetupDisplayFrame extends javax.swing.JFrame
{
    /**
     * The sport frame passed to the constructor, held for the lifetime of this window.
     */
    SportFrame        sport_frame;
    /**
     * The three child windows stay null until the first click on their button; onScores, onColors
     * and onHelp then create one instance each and reuse it on every later click.
     */
    ScoresFrame       scores_frame;
    ColorsFrame       colors_frame;
    HelpFrame         help_frame;

    /**
     * The order matters here. initComponents must run before loadSettings, because loadSettings
     * writes into controls that initComponents creates; with the calls reversed, the first
     * setSelected call would throw a NullPointerException.
     */
    public SetupDisplayFrame(SportFrame SF)
    {
        Main.setWindowIcon(this);
        sport_frame = SF;
        initComponents();
        loadSettings();
    }

    /**
     * Copies Main.session into the controls and moves the window to Main's stored frame position.
     * It is public so callers can re-sync the controls, for example after Cancel has left unsaved
     * edits showing.
     */
    public void loadSettings()
    {
        setLocation(Main.getFrameX(),Main.getFrameY());
        // Selecting one button of a ButtonGroup deselects the others in that group. The three
        // switches have no default branch, so a value they don't list leaves the current selection
        // as it was.
        switch(Main.session.headerJustification)
        {
            case LEFT:
                header_left_RadioButton.setSelected(true);
                break;
            case CENTER:
                header_center_RadioButton.setSelected(true);
                break;
            case RIGHT:
                header_right_RadioButton.setSelected(true);
                break;
        }
        switch(Main.session.secondaryHeaderJustification)
        {
            case LEFT:
                secondary_header_left_RadioButton.setSelected(true);
                break;
            case CENTER:
                secondary_header_center_RadioButton.setSelected(true);
                break;
            case RIGHT:
                secondary_header_right_RadioButton.setSelected(true);
                break;
        }
        switch(Main.session.propHeaderJustification)
        {
            case LEFT:
                prop_header_left_RadioButton.setSelected(true);
                break;
            case CENTER:
                prop_header_center_RadioButton.setSelected(true);
                break;
            case RIGHT:
                prop_header_right_RadioButton.setSelected(true);
                break;
        }
        // Concatenating with the empty string turns the int into text, so a size of 2 shows as
        // "2". The typed value is read back as a number only in applySettings.
        header_size_TextField.setText("" + Main.session.headerSize);
        secondary_header_size_TextField.setText("" + Main.session.secondaryHeaderSize);
        prop_header_size_TextField.setText("" + Main.session.propHeaderSize);
        // The check boxes map one-to-one onto session flags; email_CheckBox is filled here as
        // well, even though initComponents creates it last.
        stats_CheckBox.setSelected(Main.session.showStats);
        horses_CheckBox.setSelected(Main.session.showHorses);
        archive_scores_CheckBox.setSelected(Main.session.showArchivesScores);
        sportsbook_links_CheckBox.setSelected(Main.session.showSportsbookLink);
        email_CheckBox.setSelected(Main.session.showEmail);
    }

    /* Applies current settings */
    private void applySettings()
    {
        // Each of the three blocks turns its button group back into a Justification. Because each
        // chain ends in a plain else, the result is RIGHT both when Right is selected and when no
        // button in the group is selected.
        Justification header_justification;
        if(header_left_RadioButton.isSelected())
            header_justification = Justification.LEFT;
        else if(header_center_RadioButton.isSelected())
            header_justification = Justification.CENTER;
        else
            header_justification = Justification.RIGHT;
        Justification secondary_header_justification;
        if(secondary_header_left_RadioButton.isSelected())
            secondary_header_justification = Justification.LEFT;
        else if(secondary_header_center_RadioButton.isSelected())
            secondary_header_justification = Justification.CENTER;
        else
            secondary_header_justification = Justification.RIGHT;
        Justification prop_header_justification;
        if(prop_header_left_RadioButton.isSelected())
            prop_header_justification = Justification.LEFT;
        else if(prop_header_center_RadioButton.isSelected())
            prop_header_justification = Justification.CENTER;
        else
            prop_header_justification = Justification.RIGHT;
        // All the settings go to the session in one call, before any frame is refreshed, so
        // anything that reads Main.session during the refreshes below sees the new values. The
        // three size fields are passed as raw text to Utils.parseIntSafe instead of being parsed
        // here.
        Main.session.setDisplaySettings(header_justification,secondary_header_justification,prop_header_justification,
            Utils.parseIntSafe(header_size_TextField.getText()),
            Utils.parseIntSafe(secondary_header_size_TextField.getText()),
            Utils.parseIntSafe(prop_header_size_TextField.getText()),
            stats_CheckBox.isSelected(),
            horses_CheckBox.isSelected(),
            archive_scores_CheckBox.isSelected(),
            sportsbook_links_CheckBox.isSelected(),
            email_CheckBox.isSelected());
        // for all sport frames, update view menus
        int size = Main.sportFrames.size();
        // The list size is read once before the loop. Each element is cast to SportFrame, so every
        // entry of Main.sportFrames has to be one or the cast throws a ClassCastException.
        for(int i=0;i<size;i++)
        {
            SportFrame SF = (SportFrame)Main.sportFrames.get(i);
            SF.updateViewMenus();
        }
        // These grid and frame refreshes run last, after both the session and each frame's view
        // menus are up to date.
        Main.refreshGrid(0);
        SportFrame.refreshAllFrames();
    }

    private void initComponents()
    {
        // There is one ButtonGroup per header row, which makes that row's Left, Center and Right
        // buttons mutually exclusive. The group is logical, not visual: each row's Right button
        // sits at x=10, while Left and Center sit at x=360 and x=410.
        header_buttonGroup = new javax.swing.ButtonGroup();
        secondary_header_buttonGroup = new javax.swing.ButtonGroup();
        prop_header_buttonGroup = new javax.swing.ButtonGroup();
        jSeparator2 = new javax.swing.JSeparator();
        header_right_RadioButton = new javax.swing.JRadioButton();
        secondary_header_right_RadioButton = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        header_size_TextField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        secondary_header_size_TextField = new javax.swing.JTextField();
        secondary_header_justification_Label = new javax.swing.JLabel();
        prop_header_right_RadioButton = new javax.swing.JRadioButton();
        jLabel4 = new javax.swing.JLabel();
        prop_header_size_TextField = new javax.swing.JTextField();
        prop_header_justification_Label = new javax.swing.JLabel();
        header_left_RadioButton = new javax.swing.JRadioButton();
        header_center_RadioButton = new javax.swing.JRadioButton();
        secondary_header_left_RadioButton = new javax.swing.JRadioButton();
        secondary_header_center_RadioButton = new javax.swing.JRadioButton();
        prop_header_left_RadioButton = new javax.swing.JRadioButton();
        prop_header_center_RadioButton = new javax.swing.JRadioButton();
        jSeparator3 = new javax.swing.JSeparator();
        jSeparator4 = new javax.swing.JSeparator();
        stats_CheckBox = new javax.swing.JCheckBox();
        horses_CheckBox = new javax.swing.JCheckBox();
        archive_scores_CheckBox = new javax.swing.JCheckBox();
        sportsbook_links_CheckBox = new javax.swing.JCheckBox();
        jSeparator1 = new javax.swing.JSeparator();
        apply_Button = new javax.swing.JButton();
        cancel_Button = new javax.swing.JButton();
        save_Button = new javax.swing.JButton();
        scores_Button = new javax.swing.JButton();
        colors_Button = new javax.swing.JButton();
        help_Button = new javax.swing.JButton();
        email_CheckBox = new javax.swing.JCheckBox();

        setTitle("Display Setup");
        // AbsoluteLayout places each component at the x, y, width and height of its
        // AbsoluteConstraints, where -1 means the preferred size. The rows are: header y=20,
        // secondary y=40, prop y=60; Colors, Scores and Help y=100; check boxes y=150; Save,
        // Cancel and Apply y=190.
        getContentPane().setLayout(new AbsoluteLayout());

        getContentPane().add(jSeparator2, new AbsoluteConstraints(10, 10, 470, 10));

        header_buttonGroup.add(header_right_RadioButton);
        header_right_RadioButton.setText("Right");
        // The empty border and zero margin shrink the radio button to its glyph and text, so rows
        // set 20 pixels apart don't overlap.
        header_right_RadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        header_right_RadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        getContentPane().add(header_right_RadioButton, new AbsoluteConstraints(10, 20, -1, -1));

        secondary_header_buttonGroup.add(secondary_header_right_RadioButton);
        secondary_header_right_RadioButton.setText("Right");
        secondary_header_right_RadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        secondary_header_right_RadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        getContentPane().add(secondary_header_right_RadioButton, new AbsoluteConstraints(10, 40, -1, -1));

        jLabel2.setText("Font-size +");
        getContentPane().add(jLabel2, new AbsoluteConstraints(80, 20, -1, -1));

        // The initial texts "2", "0" and "0" are replaced by loadSettings right after
        // construction, so they show only until loadSettings runs.
        header_size_TextField.setText("2");
        getContentPane().add(header_size_TextField, new AbsoluteConstraints(140, 20, 33, -1));

        jLabel1.setText("Header justification:");
        getContentPane().add(jLabel1, new AbsoluteConstraints(180, 20, -1, -1));

        jLabel3.setText("Font-size +");
        getContentPane().add(jLabel3, new AbsoluteConstraints(80, 40, -1, -1));

        secondary_header_size_TextField.setText("0");
        getContentPane().add(secondary_header_size_TextField, new AbsoluteConstraints(140, 40, 33, -1));

        secondary_header_justification_Label.setText("Secondary-header justification:");
        getContentPane().add(secondary_header_justification_Label, new AbsoluteConstraints(180, 40, -1, -1));

        prop_header_buttonGroup.add(prop_header_right_RadioButton);
        prop_header_right_RadioButton.setText("Right");
        prop_header_right_RadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        prop_header_right_RadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        getContentPane().add(prop_header_right_RadioButton, new AbsoluteConstraints(10, 60, -1, -1));

        jLabel4.setText("Font-size +");
        getContentPane().add(jLabel4, new AbsoluteConstraints(80, 60, -1, -1));

        prop_header_size_TextField.setText("0");
        getContentPane().add(prop_header_size_TextField, new AbsoluteConstraints(140, 60, 33, -1));

        prop_header_justification_Label.setText("Prop-header justification:");
        getContentPane().add(prop_header_justification_Label, new AbsoluteConstraints(180, 60, -1, -1));

        header_buttonGroup.add(header_left_RadioButton);
        header_left_RadioButton.setText("Left");
        header_left_RadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        header_left_RadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        getContentPane().add(header_left_RadioButton, new AbsoluteConstraints(360, 20, -1, -1));

        header_buttonGroup.add(header_center_RadioButton);
        header_center_RadioButton.setText("Center");
        header_center_RadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        header_center_RadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        getContentPane().add(header_center_RadioButton, new AbsoluteConstraints(410, 20, -1, -1));

        secondary_header_buttonGroup.add(secondary_header_left_RadioButton);
        secondary_header_left_RadioButton.setText("Left");
        secondary_header_left_RadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        secondary_header_left_RadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        getContentPane().add(secondary_header_left_RadioButton, new AbsoluteConstraints(360, 40, -1, -1));

        secondary_header_buttonGroup.add(secondary_header_center_RadioButton);
        secondary_header_center_RadioButton.setText("Center");
        secondary_header_center_RadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        secondary_header_center_RadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        getContentPane().add(secondary_header_center_RadioButton, new AbsoluteConstraints(410, 40, -1, -1));

        prop_header_buttonGroup.add(prop_header_left_RadioButton);
        prop_header_left_RadioButton.setText("Left");
        prop_header_left_RadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        prop_header_left_RadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        getContentPane().add(prop_header_left_RadioButton, new AbsoluteConstraints(360, 60, -1, -1));

        prop_header_buttonGroup.add(prop_header_center_RadioButton);
        prop_header_center_RadioButton.setText("Center");
        prop_header_center_RadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        prop_header_center_RadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        getContentPane().add(prop_header_center_RadioButton, new AbsoluteConstraints(410, 60, -1, -1));

        getContentPane().add(jSeparator3, new AbsoluteConstraints(10, 90, 470, 10));

        getContentPane().add(jSeparator4, new AbsoluteConstraints(10, 140, 470, 10));

        stats_CheckBox.setText("Stats");
        getContentPane().add(stats_CheckBox, new AbsoluteConstraints(10, 150, -1, -1));

        horses_CheckBox.setText("Horses");
        getContentPane().add(horses_CheckBox, new AbsoluteConstraints(60, 150, -1, -1));

        archive_scores_CheckBox.setText("Archive scores");
        getContentPane().add(archive_scores_CheckBox, new AbsoluteConstraints(120, 150, -1, -1));

        sportsbook_links_CheckBox.setText("Sportsbook links");
        getContentPane().add(sportsbook_links_CheckBox, new AbsoluteConstraints(220, 150, -1, -1));

        getContentPane().add(jSeparator1, new AbsoluteConstraints(10, 180, 470, 10));

        apply_Button.setText("Apply");
        // Each action button gets its own listener object, constructed with this frame.
        apply_Button.addActionListener(new setup.system.SetupDisplayApplyListener(this));

        getContentPane().add(apply_Button, new AbsoluteConstraints(410, 190, 65, -1));

        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new setup.system.SetupDisplayCancelListener(this));

        getContentPane().add(cancel_Button, new AbsoluteConstraints(340, 190, -1, -1));

        save_Button.setText("Save");
        save_Button.addActionListener(new setup.system.SetupDisplaySaveListener(this));

        getContentPane().add(save_Button, new AbsoluteConstraints(270, 190, 65, -1));

        scores_Button.setText("Scores");
        scores_Button.addActionListener(new setup.system.SetupDisplayScoresListener(this));

        getContentPane().add(scores_Button, new AbsoluteConstraints(90, 100, -1, -1));

        colors_Button.setText("Colors");
        colors_Button.addActionListener(new setup.system.SetupDisplayColorsListener(this));

        getContentPane().add(colors_Button, new AbsoluteConstraints(10, 100, -1, -1));

        help_Button.setText("Help");
        help_Button.addActionListener(new setup.system.SetupDisplayHelpListener(this));

        getContentPane().add(help_Button, new AbsoluteConstraints(170, 100, -1, -1));

        // The Emails box is created and placed last, at x=330 on the y=150 check-box row, after
        // the Sportsbook links box.
        email_CheckBox.setText("Emails");
        getContentPane().add(email_CheckBox, new AbsoluteConstraints(330, 150, -1, -1));

        // pack sizes the window to the content pane's preferred size, which AbsoluteLayout derives
        // from the constraints above; for example, the separators start at x=10 and are 470 wide,
        // so the content reaches x=480.
        pack();
    }

    /**
     * Applies the settings without closing the window, so the user can keep adjusting and
     * applying.
     */
    final void onApply(java.awt.event.ActionEvent actionEvent)
    {
        applySettings();
    }

    /**
     * Hides the window without touching Main.session. The controls keep whatever was entered, and
     * only a call to loadSettings resets them to the session values.
     */
    final void onCancel(java.awt.event.ActionEvent actionEvent)
    {
        setVisible(false);
    }

    /**
     * Does the same as Apply and then hides the window, so the settings reach the session before
     * the window disappears.
     */
    final void onSave(java.awt.event.ActionEvent actionEvent)
    {
        applySettings();
        // hide window
        setVisible(false);
    }

    /**
     * The Scores window is created at most once, and populateTable runs before every showing, not
     * only right after creation.
     */
    final void onScores(java.awt.event.ActionEvent actionEvent)
    {
        if(scores_frame==null)
            scores_frame = new setup.system.ScoresFrame();
        scores_frame.populateTable();
        scores_frame.setVisible(true);
    }

    /**
     * The Colors window is created at most once, and applyColorSettings is called before every
     * showing, including the first one right after construction.
     */
    final void onColors(java.awt.event.ActionEvent actionEvent)
    {
        if(colors_frame==null)
            colors_frame = new setup.system.ColorsFrame();
        colors_frame.applyColorSettings();
        colors_frame.setVisible(true);
    }

    /**
     * The Help window is created at most once, and refreshDisplay is called before every showing.
     */
    final void onHelp(java.awt.event.ActionEvent actionEvent)
    {
        if(help_frame==null)
            help_frame = new setup.system.HelpFrame();
        help_frame.refreshDisplay();
        help_frame.setVisible(true);
    }

    /**
     * The controls below are built by initComponents and stay null until it runs, which is why the
     * constructor calls it before loadSettings.
     */
    private javax.swing.JButton apply_Button;
    private javax.swing.JCheckBox archive_scores_CheckBox;
    private javax.swing.JButton cancel_Button;
    private javax.swing.JButton colors_Button;
    private javax.swing.JCheckBox email_CheckBox;
    private javax.swing.ButtonGroup header_buttonGroup;
    private javax.swing.JRadioButton header_center_RadioButton;
    private javax.swing.JRadioButton header_left_RadioButton;
    private javax.swing.JRadioButton header_right_RadioButton;
    private javax.swing.JTextField header_size_TextField;
    private javax.swing.JButton help_Button;
    private javax.swing.JCheckBox horses_CheckBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.ButtonGroup prop_header_buttonGroup;
    private javax.swing.JRadioButton prop_header_center_RadioButton;
    private javax.swing.JLabel prop_header_justification_Label;
    private javax.swing.JRadioButton prop_header_left_RadioButton;
    private javax.swing.JRadioButton prop_header_right_RadioButton;
    private javax.swing.JTextField prop_header_size_TextField;
    private javax.swing.JButton save_Button;
    private javax.swing.JButton scores_Button;
    private javax.swing.ButtonGroup secondary_header_buttonGroup;
    private javax.swing.JRadioButton secondary_header_center_RadioButton;
    private javax.swing.JLabel secondary_header_justification_Label;
    private javax.swing.JRadioButton secondary_header_left_RadioButton;
    private javax.swing.JRadioButton secondary_header_right_RadioButton;
    private javax.swing.JTextField secondary_header_size_TextField;
    private javax.swing.JCheckBox sportsbook_links_CheckBox;
    private javax.swing.JCheckBox stats_CheckBox;

}

/*
 * Lets the user edit eight foreground and background color pairs, keeping each pending pair on an
 * opaque sample JLabel rather than in separate fields. applyColorSettings loads the pairs from
 * Main.session into the labels and sets their fonts. The Foreground and Background buttons open a
 * JColorChooser that starts from the label's current color, and the Default buttons write fixed
 * RGB values onto the label. saveColors reads all sixteen colors back from the labels into
 * Main.session.setColors, updates the view menus of each frame in Main.sportFrames, refreshes the
 * grid and the sport frames, and hides the window. Cancel and window closing only hide it, so
 * unsaved edits stay on the labels until applyColorSettings runs again, and saving before any
 * applyColorSettings call writes whatever colors the labels were given at construction.
 */
package setup.system;

import drawtab.SportFrame;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import zentavan.Main;

//=================================================================  
//    Class:  ColorsFrame  
//  
// Purpose:  System color settings window  
//=================================================================  
  
public class ColorsFrame extends JFrame  
{  
    //=============================================  
    //Attributes  
    //=============================================  
    private JButton alternate_game_background_Button;  
    /**
     * Each *_color_Label is both the preview and the only store of a pending pair: its background
     * and foreground are what saveColors passes to the session, and the three buttons declared
     * beside it change nothing but that label.
     */
    private JLabel alternate_game_color_Label;  
    private JButton alternate_game_default_Button;  
    private JButton alternate_game_foreground_Button;  
    private JButton book_header_background_Button;  
    private JLabel book_header_color_Label;  
    private JButton book_header_default_Button;  
    private JButton book_header_foreground_Button;  
    /**
     * Cancel hides the window without touching the session; the label colors are not rolled back,
     * so they still hold the unsaved picks if the window is shown again without
     * applyColorSettings.
     */
    private JButton cancel_Button;  
    private JButton game_background_Button;  
    private JLabel game_color_Label;  
    private JButton game_default_Button;  
    private JButton game_foreground_Button;  
    private JButton header_background_Button;  
    private JLabel header_color_Label;  
    private JButton header_default_Button;  
    private JButton header_foreground_Button;  
    private JButton last_number_background_Button;  
    private JLabel last_number_color_Label;  
    private JButton last_number_default_Button;  
    private JButton last_number_foreground_Button;  
    private JButton prop_header_background_Button;  
    private JLabel prop_header_color_Label;  
    private JButton prop_header_default_Button;  
    private JButton prop_header_foregound_Button;  
    /**
     * Save is the only control in this window that leads to a write into Main.session, through
     * onSave and saveColors.
     */
    private JButton save_Button;  
    private JButton score_background_Button;  
    private JLabel score_color_Label;  
    private JButton score_default_Button;  
    private JButton score_foreground_Button;  
    private JButton secondary_header_background_Button;  
    private JLabel secondary_header_color_Label;  
    private JButton secondary_header_default_Button;  
    private JButton secondary_header_foreground_Button;  
    //=============================================  
    //Constructors  
    //=============================================  
    //-------------------------------------  
    //  Method:  ColorsFrame  
    //  
    // Purpose:  Constructor (default)  
    //-------------------------------------  
  
    public ColorsFrame() {  
        Main.setWindowIcon(this);  
        // initComponents builds, wires and packs every component, but the constructor never reads
        // Main.session or Main.settings for the labels, so applyColorSettings is still needed
        // before the window shows the current session colors.
        initComponents();  
    }  
    
    //=============================================  
    //  Methods  
    //=============================================  
    
    //-------------------------------------  
    //  Method:  applyColorSettings  
    //  
    // Purpose:  Initialize colors to current session settings  
    //-------------------------------------
    
    public void applyColorSettings() {
        // Header rows are drawn with a bold form of the settings font, while the game,
        // alternate-game, last-number and score rows keep the font unchanged; the bold form is
        // derived first.
        Font font;
        font = Main.settings.font;
        // Font styles are bit flags (PLAIN 0, BOLD 1, ITALIC 2), so when the bold bit is clear,
        // adding 1 sets exactly that bit: plain Arial 12 has style 0 and becomes style 1, bold
        // Arial 12, and italic style 2 becomes 3, bold italic. When the settings font is already
        // bold, font is the very settings Font object and the header labels share it.
        if (!font.isBold()) {
            font = new Font(Main.settings.font.getFamily(),
                    Main.settings.font.getStyle()+1, Main.settings.font.getSize());
        }
        // These four labels take Main.settings.font as is, replacing the Arial fonts set in
        // initComponents, including the bold one the score label started with.
        game_color_Label.setFont(Main.settings.font);
        alternate_game_color_Label.setFont(Main.settings.font);
        last_number_color_Label.setFont(Main.settings.font);
        score_color_Label.setFont(Main.settings.font);
        // The four header labels get the bold variant computed above, which equals the settings
        // font when that font is already bold.
        header_color_Label.setFont(font);
        secondary_header_color_Label.setFont(font);
        prop_header_color_Label.setFont(font);
        book_header_color_Label.setFont(font);
        // Copying every session color onto the labels overwrites edits left there by an earlier
        // Cancel or window close, so this is the step that makes the window start again from the
        // saved state.
        game_color_Label.setBackground(Main.session.gameBackground);
        game_color_Label.setForeground(Main.session.gameForeground);
        alternate_game_color_Label.setBackground(Main.session.alternateGameBackground);
        alternate_game_color_Label.setForeground(Main.session.alternateGameForeground);
        score_color_Label.setBackground(Main.session.scoreBackground);
        score_color_Label.setForeground(Main.session.scoreForeground);
        last_number_color_Label.setBackground(Main.session.lastNumberBackground);
        last_number_color_Label.setForeground(Main.session.lastNumberForeground);
        header_color_Label.setBackground(Main.session.headerBackground);
        header_color_Label.setForeground(Main.session.headerForeground);
        secondary_header_color_Label.setBackground(Main.session.secondaryHeaderBackground);
        secondary_header_color_Label.setForeground(Main.session.secondaryHeaderForeground);
        prop_header_color_Label.setBackground(Main.session.propHeaderBackground);
        prop_header_color_Label.setForeground(Main.session.propHeaderForeground);
        book_header_color_Label.setBackground(Main.session.bookHeaderBackground);
        book_header_color_Label.setForeground(Main.session.bookHeaderForeground);
    }
    
    //-------------------------------------  
    //  Method:  saveColors  
    //  
    // Purpose:  Apply changed colors to the session and refresh the frames  
    //-------------------------------------  
  
    void saveColors() {
        // i and k only drive the refresh loop below; the color transfer needs no locals because
        // each label already holds its own pair.
        int i;
        int k;
        // Colors go out as background then foreground for each pair, in the order game, alternate
        // game, score, last number, header, secondary header, prop header, book header. Score
        // comes before last number here although the window shows score last, and any reordering
        // must still line up with the parameters of Main.session.setColors.
        Main.session.setColors(game_color_Label.getBackground(),
                               game_color_Label.getForeground(),
                               alternate_game_color_Label.getBackground(),
                               alternate_game_color_Label.getForeground(),
                               score_color_Label.getBackground(),
                               score_color_Label.getForeground(),
                               last_number_color_Label.getBackground(),
                               last_number_color_Label.getForeground(),
                               header_color_Label.getBackground(),
                               header_color_Label.getForeground(),
                               secondary_header_color_Label.getBackground(),
                               secondary_header_color_Label.getForeground(),
                               prop_header_color_Label.getBackground(),
                               prop_header_color_Label.getForeground(),
                               book_header_color_Label.getBackground(),
                               book_header_color_Label.getForeground());
        // The list size is read once before the loop; with no sport frames the body never runs.
        // Each element is cast to SportFrame, so any other type in the list would throw
        // ClassCastException after the session colors were already set and before the grid and
        // frames are refreshed.
        k = Main.sportFrames.size();
        for (i = 0; i < k; i++) {
            ((SportFrame)(Main.sportFrames.get(i))).updateViewMenus();
        }
        // Main.refreshGrid(0) and SportFrame.refreshAllFrames run only after setColors and the
        // menu updates, so whatever they read from the session already holds the new colors.
        Main.refreshGrid(0);
        SportFrame.refreshAllFrames();
        // The window is hidden, not disposed, so its components and the colors on its labels
        // survive for the next showing.
        this.setVisible(false);
    }
    
    //=============================================  
    //  Methods - Internal  
    //=============================================  
    //-------------------------------------  
    //  Method:  initComponents  
    //  
    // Purpose:  This method is called from within the constructor to  
    //initialize the form.  
    //-------------------------------------          
  
    private void initComponents() {  
        // All thirty-four components are created before any of them is configured, because the
        // GroupLayout calls at the end reference every one of them.
        game_color_Label = new JLabel();
        game_foreground_Button = new JButton();
        game_background_Button = new JButton();
        game_default_Button = new JButton();
        alternate_game_color_Label = new JLabel();
        alternate_game_foreground_Button = new JButton();
        alternate_game_background_Button = new JButton();
        alternate_game_default_Button = new JButton();
        last_number_color_Label = new JLabel();
        last_number_foreground_Button = new JButton();
        last_number_background_Button = new JButton();
        last_number_default_Button = new JButton();
        header_color_Label = new JLabel();
        header_foreground_Button = new JButton();
        header_background_Button = new JButton();
        header_default_Button = new JButton();
        secondary_header_color_Label = new JLabel();
        secondary_header_foreground_Button = new JButton();
        secondary_header_background_Button = new JButton();
        secondary_header_default_Button = new JButton();
        prop_header_color_Label = new JLabel();
        prop_header_foregound_Button = new JButton();
        prop_header_background_Button = new JButton();
        prop_header_default_Button = new JButton();
        book_header_color_Label = new JLabel();
        book_header_foreground_Button = new JButton();
        book_header_background_Button = new JButton();
        book_header_default_Button = new JButton();
        score_color_Label = new JLabel();
        score_foreground_Button = new JButton();
        score_background_Button = new JButton();
        score_default_Button = new JButton();
        cancel_Button = new JButton();
        save_Button = new JButton();
        // 0 is WindowConstants.DO_NOTHING_ON_CLOSE, so the close box by itself neither hides nor
        // disposes the frame; what happens on close is left to the window listener added two lines
        // below.
        setDefaultCloseOperation(0);
        setTitle("System Colors");
        // The close listener is constructed with this frame so it can call back into it when the
        // window is closing.
        addWindowListener(new ColorsWindowCloseListener(this));
        // Every row label is configured the same way: a starting background, a font, centered text
        // (alignment 0 is SwingConstants.CENTER), a caption, a 1-pixel black line border and an
        // opaque background.
        game_color_Label.setBackground(new Color(255, 255, 255));
        // Style 0 is Font.PLAIN; the header rows further down use style 1, Font.BOLD.
        // applyColorSettings later replaces all of these fonts with the settings font or its bold
        // form.
        game_color_Label.setFont(new Font("Arial", 0, 12));
        game_color_Label.setHorizontalAlignment(0);
        game_color_Label.setText("Game Color");
        game_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // JLabel is not opaque by default, so without setOpaque(true) its background color would
        // not be painted and background choices would not show in the sample.
        game_color_Label.setOpaque(true);
        game_foreground_Button.setText("Foreground");
        // As LastNumberBackgroundListener shows, these listener objects hold this frame and
        // forward the ActionEvent to one of its methods, so those methods must stay at least
        // package-private for the listener classes in this package to reach them.
        game_foreground_Button.addActionListener(new GameForegroundListener(this));
        game_background_Button.setText("Background");
        game_background_Button.addActionListener(new ChooseGameBackgroundListener(this));
        game_default_Button.setText("Default");
        game_default_Button.addActionListener(new ResetGameColorsListener(this));
        // 233, 238, 243 is the same background that resetAlternateGameColors restores.
        alternate_game_color_Label.setBackground(new Color(233, 238, 243));
        alternate_game_color_Label.setFont(new Font("Arial", 0, 12));
        alternate_game_color_Label.setHorizontalAlignment(0);
        alternate_game_color_Label.setText("Alternating Game Color");
        alternate_game_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        alternate_game_color_Label.setOpaque(true);
        alternate_game_foreground_Button.setText("Foreground");
        alternate_game_foreground_Button.addActionListener(new ChooseAlternateGameForegroundListener(this));
        alternate_game_background_Button.setText("Background");
        alternate_game_background_Button.addActionListener(new ChooseAlternateGameBackgroundListener(this));
        alternate_game_default_Button.setText("Default");
        alternate_game_default_Button.addActionListener(new ResetAlternateGameColorsListener(this));
        // The starting colors set in this method are what the labels display, and what Save would
        // write, until applyColorSettings loads the session colors.
        last_number_color_Label.setBackground(new Color(255, 255, 255));
        last_number_color_Label.setFont(new Font("Arial", 0, 12));
        last_number_color_Label.setHorizontalAlignment(0);
        last_number_color_Label.setText("Last# Color");
        last_number_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        last_number_color_Label.setOpaque(true);
        last_number_foreground_Button.setText("Foreground");
        last_number_foreground_Button.addActionListener(new ChooseLastNumberForegroundListener(this));
        last_number_background_Button.setText("Background");
        last_number_background_Button.addActionListener(new LastNumberBackgroundListener(this));
        last_number_default_Button.setText("Default");
        last_number_default_Button.addActionListener(new ResetLastNumberColorsListener(this));
        header_color_Label.setBackground(new Color(0, 0, 255));
        // Style 1 is Font.BOLD, the same weight applyColorSettings later gives the header labels.
        header_color_Label.setFont(new Font("Arial", 1, 12));
        header_color_Label.setForeground(new Color(255, 255, 0));
        header_color_Label.setHorizontalAlignment(0);
        header_color_Label.setText("Header Color");
        header_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        header_color_Label.setOpaque(true);
        header_foreground_Button.setText("Foreground");
        header_foreground_Button.addActionListener(new ChooseHeaderForegroundListener(this));
        header_background_Button.setText("Background");
        header_background_Button.addActionListener(new ChooseHeaderBackgroundListener(this));
        header_default_Button.setText("Default");
        header_default_Button.addActionListener(new ResetHeaderColorsListener(this));
        secondary_header_color_Label.setBackground(new Color(170, 170, 170));
        secondary_header_color_Label.setFont(new Font("Arial", 1, 12));
        secondary_header_color_Label.setHorizontalAlignment(0);
        secondary_header_color_Label.setText("Secondary-header Color");
        secondary_header_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        secondary_header_color_Label.setOpaque(true);
        secondary_header_foreground_Button.setText("Foreground");
        secondary_header_foreground_Button.addActionListener(new ChooseSecondaryHeaderForegroundListener(this));
        secondary_header_background_Button.setText("Background");
        secondary_header_background_Button.addActionListener(new ChooseSecondaryHeaderBackgroundListener(this));
        secondary_header_default_Button.setText("Default");
        secondary_header_default_Button.addActionListener(new ResetSecondaryHeaderColorsListener(this));
        prop_header_color_Label.setBackground(new Color(170, 170, 170));
        prop_header_color_Label.setFont(new Font("Arial", 1, 12));
        prop_header_color_Label.setHorizontalAlignment(0);
        prop_header_color_Label.setText("Prop-header Color");
        prop_header_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        prop_header_color_Label.setOpaque(true);
        prop_header_foregound_Button.setText("Foreground");
        prop_header_foregound_Button.addActionListener(new ChoosePropHeaderForegroundListener(this));
        prop_header_background_Button.setText("Background");
        prop_header_background_Button.addActionListener(new ChoosePropHeaderBackgroundListener(this));
        prop_header_default_Button.setText("Default");
        prop_header_default_Button.addActionListener(new ResetPropHeaderColorsListener(this));
        book_header_color_Label.setBackground(new Color(255, 255, 255));
        book_header_color_Label.setFont(new Font("Arial", 1, 12));
        book_header_color_Label.setHorizontalAlignment(0);
        book_header_color_Label.setText("Book-header Color");
        book_header_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        book_header_color_Label.setOpaque(true);
        book_header_foreground_Button.setText("Foreground");
        book_header_foreground_Button.addActionListener(new ChooseBookHeaderForegroundListener(this));
        book_header_background_Button.setText("Background");
        book_header_background_Button.addActionListener(new ChooseBookHeaderBackgroundListener(this));
        book_header_default_Button.setText("Default");
        book_header_default_Button.addActionListener(new ResetBookHeaderColorsListener(this));
        score_color_Label.setBackground(new Color(255, 255, 255));
        score_color_Label.setFont(new Font("Arial", 1, 12));
        score_color_Label.setHorizontalAlignment(0);
        score_color_Label.setText("Score Color");
        score_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        score_color_Label.setOpaque(true);
        score_foreground_Button.setText("Foreground");
        score_foreground_Button.addActionListener(new ChooseScoreForegroundListener(this));
        score_background_Button.setText("Background");
        score_background_Button.addActionListener(new ChooseScoreBackgroundListener(this));
        score_default_Button.setText("Default");
        score_default_Button.addActionListener(new ResetScoreColorsListener(this));
        cancel_Button.setText("Cancel");
        // Cancel and Save follow the same pattern as the color buttons: each gets its own listener
        // object that is handed this frame.
        cancel_Button.addActionListener(new CancelAndHideListener(this));
        save_Button.setText("Save");
        save_Button.addActionListener(new SaveColorsListener(this));
        // GroupLayout is attached to the content pane, and each component must appear in both the
        // horizontal and the vertical group below, otherwise laying out the container fails.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally three blocks run in parallel: the game, alternate-game and last-number
        // rows; the Save and Cancel pair, pushed to the right by a container gap preferring 339
        // pixels; and the header, secondary-header, prop-header, book-header and score rows.
        // Within each row the label is fixed at 200 pixels wide, followed by a 10-pixel gap and
        // the three buttons placed 1 pixel apart.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(game_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(game_foreground_Button).addGap(1, 1, 1).addComponent(game_background_Button).addGap(1, 1, 1).addComponent(game_default_Button)).addGroup(layout.createSequentialGroup().addComponent(alternate_game_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(alternate_game_foreground_Button).addGap(1, 1, 1).addComponent(alternate_game_background_Button).addGap(1, 1, 1).addComponent(alternate_game_default_Button)).addGroup(layout.createSequentialGroup().addComponent(last_number_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(last_number_foreground_Button).addGap(1, 1, 1).addComponent(last_number_background_Button).addGap(1, 1, 1).addComponent(last_number_default_Button))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(Alignment.TRAILING,layout.createSequentialGroup().addContainerGap(339, Short.MAX_VALUE).addComponent(save_Button).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancel_Button).addContainerGap()).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(header_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(header_foreground_Button).addGap(1, 1, 1).addComponent(header_background_Button).addGap(1, 1, 1).addComponent(header_default_Button)).addGroup(layout.createSequentialGroup().addComponent(secondary_header_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(secondary_header_foreground_Button).addGap(1, 1, 1).addComponent(secondary_header_background_Button).addGap(1, 1, 1).addComponent(secondary_header_default_Button)).addGroup(layout.createSequentialGroup().addComponent(prop_header_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(prop_header_foregound_Button).addGap(1, 1, 1).addComponent(prop_header_background_Button).addGap(1, 1, 1).addComponent(prop_header_default_Button)).addGroup(layout.createSequentialGroup().addComponent(book_header_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(book_header_foreground_Button).addGap(1, 1, 1).addComponent(book_header_background_Button).addGap(1, 1, 1).addComponent(book_header_default_Button)).addGroup(layout.createSequentialGroup().addComponent(score_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(score_foreground_Button).addGap(1, 1, 1).addComponent(score_background_Button).addGap(1, 1, 1).addComponent(score_default_Button))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically each label is fixed at 20 pixels high and rows are 7 pixels apart, with a
        // related-component gap between the last-number and header rows. A gap preferring 27
        // pixels and able to grow to Short.MAX_VALUE sits above Save and Cancel, which share a
        // baseline, so extra window height collects there.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(game_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(game_foreground_Button).addComponent(game_background_Button).addComponent(game_default_Button)).addGap(7, 7, 7).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(alternate_game_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(alternate_game_foreground_Button).addComponent(alternate_game_background_Button).addComponent(alternate_game_default_Button)).addGap(7, 7, 7).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(last_number_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(last_number_foreground_Button).addComponent(last_number_background_Button).addComponent(last_number_default_Button)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(header_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(header_foreground_Button).addComponent(header_background_Button).addComponent(header_default_Button)).addGap(7, 7, 7).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(secondary_header_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(secondary_header_foreground_Button).addComponent(secondary_header_background_Button).addComponent(secondary_header_default_Button)).addGap(7, 7, 7).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(prop_header_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(prop_header_foregound_Button).addComponent(prop_header_background_Button).addComponent(prop_header_default_Button)).addGap(7, 7, 7).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(book_header_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(book_header_foreground_Button).addComponent(book_header_background_Button).addComponent(book_header_default_Button)).addGap(7, 7, 7).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(score_color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(score_foreground_Button).addComponent(score_background_Button).addComponent(score_default_Button)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 27, Short.MAX_VALUE).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(cancel_Button).addComponent(save_Button)).addContainerGap()));
        // pack sizes the frame to these preferred sizes, so it is laid out before it is first
        // shown.
        pack();
    }
    
    //=============================================  
    //  Methods - Action Listener Implementations  
    //=============================================  
    //-------------------------------------  
    //  Method:  chooseGameForeground  
    //  
    // Purpose:  Game foreground choose button operation  
    //-------------------------------------  
  
    final void chooseGameForeground(ActionEvent evt) {  
       // showDialog blocks until the chooser closes and starts from the label's current color, so
       // repeated picks build on the pending value, not the session's. It returns null when the
       // user cancels.
       Color color = JColorChooser.showDialog(this, "Game color - Foreground", game_color_Label.getForeground());
        // Only a confirmed choice reaches the label; the session is untouched until Save.
        if (color != null) {
            game_color_Label.setForeground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  chooseGameBackground  
    //  
    // Purpose:  Game background choose button operation  
    //-------------------------------------  
  
    final void chooseGameBackground(ActionEvent evt) {
        // The background chooser works the same way: a cancelled dialog returns null and leaves
        // the current background in place.
        Color color = JColorChooser.showDialog(this, "Game color - Background", game_color_Label.getBackground());
        if (color != null) {
            game_color_Label.setBackground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  resetGameColors  
    //  
    // Purpose:  Game color reset button operation  
    //-------------------------------------  
  
    final void resetGameColors(ActionEvent evt) {
        // Default writes fixed values straight onto the label: white background (0xff in each
        // component) and black text. Like the choosers it changes nothing in the session until
        // Save, and a later Cancel does not undo it on the label.
        game_color_Label.setBackground(new Color(0xff, 0xff, 0xff));
        game_color_Label.setForeground(new Color(0x0,
                0x0, 0x0));
    }
    
    //-------------------------------------  
    //  Method:  chooseAlternateGameForeground
    //  
    // Purpose:  Alternate game foreground choose button operation  
    //-------------------------------------  
  
    final void chooseAlternateGameForeground(ActionEvent evt) {  
       // The alternate-game label's foreground is both the chooser's starting color and the target
       // of a confirmed pick.
       Color color = JColorChooser.showDialog(this, "Alternate game color - Foreground", 
                alternate_game_color_Label.getForeground());
        // A null result means the dialog was cancelled, so the earlier foreground stays.
        if (color != null) {
            alternate_game_color_Label.setForeground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  chooseAlternateGameBackground  
    //  
    // Purpose:  Alternate game background choose button operation  
    //-------------------------------------  
  
    final void chooseAlternateGameBackground(ActionEvent evt) {
        // The dialog title names the row and the side being edited; the starting color is the
        // label's pending background.
        Color color = JColorChooser.showDialog(this, "Alternate game color - Background",
                alternate_game_color_Label.getBackground());
        // Cancelling the dialog leaves the alternate-game background unchanged.
        if (color != null) {
            alternate_game_color_Label.setBackground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  resetAlternateGameColors  
    //  
    // Purpose:  Alternate game color reset button operation  
    //-------------------------------------  
  
    final void resetAlternateGameColors(ActionEvent evt) {
        // Default for the alternate-game row: background 233, 238, 243, the same value
        // initComponents starts with, and black text.
        alternate_game_color_Label.setBackground(new Color(233, 238, 243));
        alternate_game_color_Label.setForeground(new Color(0x0,
                0x0, 0x0));
    }
    
    //-------------------------------------  
    //  Method:  chooseLastNumberForeground
    //  
    // Purpose:  Last number foreground choose button operation  
    //-------------------------------------  
  
    final void chooseLastNumberForeground(ActionEvent evt) {  
       // Starts from the last-number label's pending foreground, not from the session value.
       Color color = JColorChooser.showDialog(this, "Last# color - Foreground", 
                last_number_color_Label.getForeground());
        // A confirmed color replaces the foreground; null from a cancelled dialog keeps the old
        // one.
        if (color != null) {
            last_number_color_Label.setForeground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  chooseLastNumberBackground  
    //  
    // Purpose:  Last number background choose button operation  
    //-------------------------------------  
  
    final void chooseLastNumberBackground(ActionEvent evt) {
        // Same chooser pattern for the last-number background.
        Color color = JColorChooser.showDialog(this, "Last# color - Background",
                last_number_color_Label.getBackground());
        // Cancelling leaves the last-number background unchanged.
        if (color != null) {
            last_number_color_Label.setBackground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  resetLastNumberColors  
    //  
    // Purpose:  Last number reset button operation  
    //-------------------------------------  
  
    final void resetLastNumberColors(ActionEvent evt) {
        // Default for the last-number row: background 51, 51, 51 with text 204, 204, 204, applied
        // to the label only.
        last_number_color_Label.setBackground(new Color(51, 51, 51));
        last_number_color_Label.setForeground(new Color(204, 204, 204));
    }
    
    //-------------------------------------  
    //  Method:  chooseHeaderForeground
    //  
    // Purpose:  Header foreground choose button operation  
    //-------------------------------------  
  
    final void chooseHeaderForeground(ActionEvent evt) {  
       // Starts from the header label's pending foreground.
       Color color = JColorChooser.showDialog(this, "Header color - Foreground", 
                header_color_Label.getForeground());
        // Null from a cancelled dialog keeps the current header foreground.
        if (color != null) {
            header_color_Label.setForeground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  chooseHeaderBackground  
    //  
    // Purpose:  Header background choose button operation  
    //-------------------------------------  
  
    final void chooseHeaderBackground(ActionEvent evt) {
        // Same chooser pattern for the header background.
        Color color = JColorChooser.showDialog(this, "Header color - Background",
                header_color_Label.getBackground());
        // Cancelling leaves the header background unchanged.
        if (color != null) {
            header_color_Label.setBackground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  resetHeaderColors  
    //  
    // Purpose:  Header reset button operation  
    //-------------------------------------  
  
    final void resetHeaderColors(ActionEvent evt) {
        // Default for the header row: background 0, 0, 97 with white text, applied to the label
        // only.
        header_color_Label.setBackground(new Color(0, 0, 97));
        header_color_Label.setForeground(new Color(255, 255, 255));
    }
    
    //-------------------------------------  
    //  Method:  chooseSecondaryHeaderForeground
    //  
    // Purpose:  Secondary-header foreground choose button operation  
    //-------------------------------------  
  
    final void chooseSecondaryHeaderForeground(ActionEvent evt) {  
       // Starts from the secondary-header label's pending foreground.
       Color color = JColorChooser.showDialog(this, "Secondary header color - Foreground", 
                secondary_header_color_Label.getForeground());
        // Only a confirmed pick changes the secondary-header foreground.
        if (color != null) {
            secondary_header_color_Label.setForeground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  chooseSecondaryHeaderBackground  
    //  
    // Purpose:  Secondary-header background choose button operation  
    //-------------------------------------  
  
    final void chooseSecondaryHeaderBackground(ActionEvent evt) {
        // Same chooser pattern for the secondary-header background.
        Color color = JColorChooser.showDialog(this, "Secondary header color - Background",
                secondary_header_color_Label.getBackground());
        // Cancelling leaves the secondary-header background unchanged.
        if (color != null) {
            secondary_header_color_Label.setBackground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  resetSecondaryHeaderColors  
    //  
    // Purpose:  Secondary-header reset button operation  
    //-------------------------------------  
  
    final void resetSecondaryHeaderColors(ActionEvent evt) {
        // Default for the secondary-header row: background 170, 170, 170, as initComponents starts
        // it, with black text.
        secondary_header_color_Label.setBackground(new Color(170, 170, 170));
        secondary_header_color_Label.setForeground(new Color(0, 0, 0));
    }
    
    //-------------------------------------  
    //  Method:  choosePropHeaderForeground
    //  
    // Purpose:  Prop-header foreground choose button operation  
    //-------------------------------------  
  
    final void choosePropHeaderForeground(ActionEvent evt) {  
       // Starts from the prop-header label's pending foreground.
       Color color = JColorChooser.showDialog(this, "Prop header color - Foreground", 
                prop_header_color_Label.getForeground());
        // Only a confirmed pick changes the prop-header foreground.
        if (color != null) {
            prop_header_color_Label.setForeground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  choosePropHeaderBackground  
    //  
    // Purpose:  Prop-header background choose button operation  
    //-------------------------------------  
  
    final void choosePropHeaderBackground(ActionEvent evt) {
        // Same chooser pattern for the prop-header background.
        Color color = JColorChooser.showDialog(this, "Prop header color - Background",
                prop_header_color_Label.getBackground());
        // Cancelling leaves the prop-header background unchanged.
        if (color != null) {
            prop_header_color_Label.setBackground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  resetPropHeaderColors  
    //  
    // Purpose:  Prop-header reset button operation  
    //-------------------------------------  
  
    final void resetPropHeaderColors(ActionEvent evt) {
        // Default for the prop-header row: background 128, 163, 193 with black text.
        prop_header_color_Label.setBackground(new Color(128, 163, 193));
        prop_header_color_Label.setForeground(new Color(0, 0, 0));
    }
    
    //-------------------------------------  
    //  Method:  chooseBookHeaderForeground
    //  
    // Purpose:  Book-header foreground choose button operation  
    //-------------------------------------  
  
    final void chooseBookHeaderForeground(ActionEvent evt) {  
       // Starts from the book-header label's pending foreground.
       Color color = JColorChooser.showDialog(this, "Book header color - Foreground", 
                book_header_color_Label.getForeground());
        // Only a confirmed pick changes the book-header foreground.
        if (color != null) {
            book_header_color_Label.setForeground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  chooseBookHeaderBackground  
    //  
    // Purpose:  Book-header background choose button operation  
    //-------------------------------------  
  
    final void chooseBookHeaderBackground(ActionEvent evt) {
        // Same chooser pattern for the book-header background.
        Color color = JColorChooser.showDialog(this, "Book header color - Background",
                book_header_color_Label.getBackground());
        // Cancelling leaves the book-header background unchanged.
        if (color != null) {
            book_header_color_Label.setBackground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  resetBookHeaderColors  
    //  
    // Purpose:  Book-header reset button operation  
    //-------------------------------------  
  
    final void resetBookHeaderColors(ActionEvent evt) {
        // Default for the book-header row: white background and black text.
        book_header_color_Label.setBackground(new Color(255, 255, 255));
        book_header_color_Label.setForeground(new Color(0, 0, 0));
    }
    
    //-------------------------------------  
    //  Method:  chooseScoreForeground  
    //  
    // Purpose:  Score foreground choose button operation  
    //-------------------------------------  
  
    final void chooseScoreForeground(ActionEvent evt) {
        // Starts from the score label's pending foreground.
        Color color = JColorChooser.showDialog(this, "Score color - Foreground", score_color_Label.getForeground());
        if (color != null) {
            // Only a confirmed pick changes the score foreground.
            score_color_Label.setForeground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  chooseScoreBackground  
    //  
    // Purpose:  Score background choose button operation  
    //-------------------------------------  
  
    final void chooseScoreBackground(ActionEvent evt) {
        // Same chooser pattern for the score background.
        Color color = JColorChooser.showDialog(this, "Score color - Background", score_color_Label.getBackground());
        if (color != null) {
            // Cancelling leaves the score background unchanged.
            score_color_Label.setBackground(color);
        }
    }  
  
    //-------------------------------------  
    //  Method:  resetScoreColors  
    //  
    // Purpose:  Score reset button operation  
    //-------------------------------------  
  
    final void resetScoreColors(ActionEvent evt) {
        // Default for the score row: white background and black text, the same pair the game row's
        // Default gives.
        score_color_Label.setBackground(new Color(255, 255, 255));
        score_color_Label.setForeground(new Color(0, 0, 0));
    }
    
    //-------------------------------------  
    //  Method:  hideOnClose  
    //  
    // Purpose:  Window closing operation  
    //-------------------------------------  
  
    void onWindowClosing(WindowEvent evt) {  
       // Hides only; saveColors is not called, so the session keeps its old colors while the
       // labels keep whatever was picked.
       this.setVisible(false);  
    }  
  
    //-------------------------------------  
    //  Method:  cancelAndHide  
    //  
    // Purpose:  Cancel operation  
    //-------------------------------------  
  
    final void cancelAndHide(ActionEvent evt) {  
       // Same effect as closing the window: hidden, not saved, and the labels are not reverted.
       this.setVisible(false);  
    }  
  
    //-------------------------------------  
    //  Method:  onSave  
    //  
    // Purpose:  Save operation  
    //-------------------------------------  
  
    final void onSave(ActionEvent evt) {  
       // The event is ignored; all saving work, including hiding the window, happens in
       // saveColors.
       saveColors();  
    }  
}

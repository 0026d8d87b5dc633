/*
 * Lets the user type custom display values for the away and home team of one game or prop in a
 * sportsbook column. open builds the frame, calls setupWindow, then loadGame, which resolves the
 * event, picks the line type and money-line and opener flags, and finds or creates the pair of
 * MyColumnDatum entries in the column's SportsbookSlot. commitValues normalizes the typed text
 * and, when it differs from what was loaded, stores it, saves it as custom lines through
 * saveLines, refreshes the sport frame and queues it for the lines server. Navigation and closing
 * always commit before loading another game or disposing.
 */
package mycolumn;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;
import com.valrofen.util.Utils;

import drawtab.SportFrame;
import drawtab.grid.Display_Type;
import drawtab.grid.GridRow;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import zentavan.FixedScrollData;
import zentavan.LinesServer;
import zentavan.Main;
import zentavan.UiFonts;

public class AddColumnDataFrame extends javax.swing.JFrame {

    /**
     * Supplies the default line type, the ml_league and opener flags, the money-line toggle and
     * the game order used by Next and Previous.
     */
    SportFrame sport_frame;
    /**
     * The column being edited, set by loadGame; its index picks both the Sportsbook and the
     * SportsbookSlot and is sent with every saved line.
     */
    FixedScrollData fs_data;
    /**
     * The home team is always this number plus one; it is also the key looked up in
     * sport_frame.games_set when navigating.
     */
    int game_number;        //number of first team in pair

    //values for the away and home team of the current game
    MyColumnDatum away_data = new MyColumnDatum();
    /**
     * When a slot exists, loadGame replaces both with the objects held in the slot's dataMap, so
     * setting value in commitValues updates the stored entry itself.
     */
    MyColumnDatum home_data = new MyColumnDatum();

    //The values loaded for the current game, used to detect whether
    //the user changed anything.
    String old_away_value = "";
    /**
     * commitValues compares the normalized text against these; they are empty for a newly created
     * pair, so any non-empty entry counts as a change.
     */
    String old_home_value = "";

    //Whether a prop is being displayed.
    boolean prop_game = false;

    /**
     * Creates new form AddColumnDataFrame
     * @param sport
     */
    public AddColumnDataFrame(SportFrame sport) {
        sport_frame = sport;
        // Only builds the widgets; open then calls setupWindow and loadGame, so a frame made with
        // this constructor alone has no game loaded and no Page-key bindings.
        initComponents();
    }

    /**
     * Must run after initComponents: it packs the frame, puts the column's text in the title and
     * installs the Page-key bindings.
     */
    private void setupWindow(String data)
    {
        Main.setWindowIcon(this);
        pack();
        setTitle("MyColumn: "+data);
        bindPageKeys ();
    }

    /**
     * Used to bind the Page-Up and Page-Down keys to the Next and Previous buttons.
     */
    void bindPageKeys()
    {
        // WHEN_IN_FOCUSED_WINDOW makes the keys work wherever focus is inside this window, not
        // only on the panel itself.
        InputMap imap = the_Panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Both maps are cleared first, so the panel keeps only these two bindings of its own.
        imap.clear();
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), "page_down");
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), "page_up");

        ActionMap amap = the_Panel.getActionMap();
        amap.clear();
        // Page-Down and Page-Up call nextGame and previousGame directly, so they commit and
        // navigate exactly as the buttons do.
        AbstractAction action = new AbstractAction("page_down") {

            public void actionPerformed(ActionEvent e) {
                nextGame ();
            }
        };
        amap.put("page_down", action);
        action = new AbstractAction("page_up") {

            public void actionPerformed(ActionEvent e) {
                previousGame ();
            }
        };
        amap.put("page_up", action);
    }

    /**
     * setupWindow takes fs_data's text for the title, then the game is loaded before the frame
     * becomes visible.
     */
    public static void open(SportFrame sport_frame, FixedScrollData fs_data, int game_number)
    {
        AddColumnDataFrame me = new AddColumnDataFrame(sport_frame);
        me.setupWindow(fs_data.toString());
        me.loadGame(fs_data, game_number);
        me.setVisible(true);
    }

    /**
     * Points the frame at a column and game and fills the fields. The line type and flags chosen
     * here are passed with the team number into the probe datums used to look up the slot's
     * dataMap, so they decide which stored entry is found; the baseline values for change
     * detection are set here too.
     */
    @SuppressWarnings("unchecked")
    public void loadGame(FixedScrollData fs_data0, int game_number0)
    {
        this.fs_data = fs_data0;
        this.game_number = game_number0;

        Event event;
        Line_Type lineType;
        boolean moneyLine;
        boolean opener;
        event = (Event) Main.gridModel.schedule.getEvents().get(game_number);
        // A null event means the number belongs to a prop, and the prop's event then supplies the
        // league and start date used below.
        if (event == null)
        {    // it is a prop game
            Prop prop = (Prop) Main.gridModel.schedule.getProps().get(game_number);
            event = prop.getEvent();
            prop_game = true;
        }
        else
            prop_game = false;

        Sportsbook sportsbook = (Sportsbook) Main.gridModel.schedule.getSportsbooks().get(fs_data0.index);
        // Notes columns ignore the display settings: they always use the GAME line with no money
        // line and no opener.
        if (sportsbook.getType() == Sportsbook_Type.NOTES)
        {
            lineType = Line_Type.GAME;
            moneyLine = false;
            opener = false;
        }
        else
        {
            // The frame's line type is used unless the column has its own type other than
            // FIRST_HALF; a SECOND_HALF column stays SECOND_HALF, while a FIRST_HALF column takes
            // the frame's type.
            lineType = sport_frame.line_type;
            if (fs_data0.lineType != Line_Type.FIRST_HALF)
                    lineType = fs_data0.lineType;
            League league = (League) Main.gridModel.schedule.getLeagues().get(event.getLeagueId());
            // A game counts as money-line when its league is flagged so or when this sportsbook
            // lists the league among its money-line leagues.
            boolean ml_game = (league != null && league.isMl())
                    || sportsbook.getMlLeagues().contains(event.getLeagueId());
            boolean ml_user = sport_frame.isMoneyLineDisplay();
            boolean ml_setting = fs_data0.displayType == Display_Type.ML_RL_PL_GL;
            // The negated list works out to this: for a money-line game, moneyLine is true only
            // when neither the user toggle nor the column's ML_RL_PL_GL display type is set; for
            // any other game it is true when at least one of the frame's ml_league, the user
            // toggle or that display type is set. For example ml_game false with only ml_user true
            // gives true, and ml_game true with ml_user true gives false.
            boolean match_line = !(
                    (!ml_game  && !sport_frame.ml_league &&  !ml_user && !ml_setting)
                 || ( ml_game  &&  sport_frame.ml_league &&  ml_user && !ml_setting)
                 || ( ml_game  &&  sport_frame.ml_league && !ml_user &&  ml_setting)
                 || ( ml_game  && !sport_frame.ml_league && !ml_user &&  ml_setting)
                 || ( ml_game  && !sport_frame.ml_league &&  ml_user && !ml_setting)
                 || ( ml_game  && !sport_frame.ml_league &&  ml_user &&  ml_setting)
                 || ( ml_game  &&  sport_frame.ml_league &&  ml_user &&  ml_setting));

            moneyLine = match_line;
            opener = sport_frame.opener;
            if (lineType == Line_Type.GAME
                        && Main.settings.displayHalfTimeLines)
            {
                // a game line may be shown as a second-half line, depending on the grid row
                Integer gameNumber = (Integer) Main.gridModel.store.getEventRows().get(game_number);
                GridRow grid_row = (GridRow) Main.gridModel.store.getRows().get(gameNumber);
                if (grid_row.showsLine() && !grid_row.isSorted()) lineType = Line_Type.SECOND_HALF;
            }
        }

        // The slot for this column may be missing; then nothing is read from or stored in a map,
        // and the frame works on a fresh pair.
        SportsbookSlot sportsbook_slot = (SportsbookSlot)Main.settings.myColumns.get(fs_data0.index);
        if (sportsbook_slot != null)
        {
            // Lookups use probe datums built from the team number, line type and both flags; the
            // home team is game_number+1.
            away_data = (MyColumnDatum)sportsbook_slot.dataMap.get(new MyColumnDatum(game_number, lineType, moneyLine, opener));
            home_data = (MyColumnDatum)sportsbook_slot.dataMap.get(new MyColumnDatum(game_number+1, lineType, moneyLine, opener));
        }
        else
        {
            away_data = null;
            home_data = null;
        }

        // A missing away entry rebuilds both teams' data, whether or not a home entry was found,
        // and stores the new pair in the slot when there is one.
        if (away_data == null)
        {
            away_data = new MyColumnDatum();
            away_data.teamNumber = game_number;
            // Only the away date is formatted from the event start; the home datum copies it, as
            // it copies the line type and opener.
            away_data.gameDate = Utils.formatDate(event.getStartDate());
            away_data.lineType = lineType;
            away_data.moneyLine = moneyLine;
            away_data.opener = opener;

            home_data = new MyColumnDatum();
            home_data.teamNumber = game_number+1;
            home_data.gameDate = away_data.gameDate;
            home_data.lineType = away_data.lineType;
            home_data.moneyLine = moneyLine;
            home_data.opener = away_data.opener;

            if (sportsbook_slot != null)
            {
                sportsbook_slot.dataMap.put(away_data, away_data);
                sportsbook_slot.dataMap.put(home_data, home_data);
            }
            old_away_value = "";
            old_home_value = "";
        }
        else
        {
            // Stored values become the baseline, so leaving both fields unchanged saves and sends
            // nothing.
            old_away_value = away_data.value;
            old_home_value = home_data.value;
        }

        away_number_Label.setText(away_data.teamNumber+"");
        home_number_Label.setText(home_data.teamNumber+"");
        // When the away number is not an event team, both numbers are read as prop items and their
        // names taken from there.
        Event_Team away_team = (Event_Team) Main.gridModel.schedule.getEventTeams().get(away_data.teamNumber);
        if (away_team == null)
        {
            away_name_Label.setText(((Prop_Item)Main.gridModel.schedule.getPropItems().get(away_data.teamNumber)).getName());
            home_name_Label.setText(((Prop_Item)Main.gridModel.schedule.getPropItems().get(home_data.teamNumber)).getName());
        }
        else
        {
            away_name_Label.setText(away_team.getName());
            home_name_Label.setText(((Event_Team) Main.gridModel.schedule.getEventTeams().get(home_data.teamNumber)).getName());
        }
        away_TextField.setText(away_data.value);
        home_TextField.setText(home_data.value);

        // Selecting the loaded text lets the next keystroke replace it.
        away_TextField.selectAll();
        home_TextField.selectAll();
    }

    /**
     * Commit the values typed by the user, if they have changed.
     * After some replacements, they are stored in the away and home data and saved.
     */
    public void commitValues ()
    {
        // Every '/' becomes Line.HALF after trimming, so '3/' is stored as '3' followed by HALF.
        String away_value = away_TextField.getText().trim()
                                  .replaceAll ("/", ""+Line.HALF);
        String home_value = home_TextField.getText().trim()
                                  .replaceAll ("/", ""+Line.HALF);

        // '.5' is replaced only when its first occurrence ends the text: '-2.5' becomes '-2' plus
        // HALF, but '2.5 -110' is kept as typed.
        int tmpval = away_value.indexOf(".5");
        if (tmpval >= 0) {
            if (tmpval+2 == away_value.length())
                away_value = away_value.replaceAll ("\\.5", ""+Line.HALF);
        }
        tmpval = home_value.indexOf(".5");
        if (tmpval >= 0) {
            if (tmpval+2 == home_value.length())
                home_value = home_value.replaceAll ("\\.5", ""+Line.HALF);
        }

        // Each side is written back only when it differs from its loaded value, yet once either
        // changed both data are saved and sent.
        boolean change_made = false;
        if (!away_value.equals(old_away_value))
        {
            away_data.value = away_value;
            change_made = true;
        }
        if (!home_value.equals(old_home_value))
        {
            home_data.value = home_value;
            change_made = true;
        }

        if (change_made)
        {
            // The money-line flag comes from the stored datum or, failing that, from the column's
            // own isMoneyline.
            boolean moneyLine = away_data.moneyLine || fs_data.isMoneyline();
            saveLines(this.fs_data.index, away_data, home_data, moneyLine);
            sport_frame.refreshFrame ();
            sendData();
        }
    }

    /**
     * Builds two custom lines from an away/home pair and hands them to Main.gridState. It returns
     * without doing anything when either datum is null or when the away number is neither an event
     * nor a prop. Both lines carry the same sportsbook index and money-line flag; each takes its
     * own display value, line type, opener and team number.
     */
    public static void saveLines
    (
        int index,
        MyColumnDatum away_data,
        MyColumnDatum home_data,
        boolean ml
    )
    {
        if(away_data == null  ||  home_data == null)
            return;

        boolean prop_game = false;

        // Whether the pair is an event or a prop is decided by the away team number alone.
        Event event = (Event) Main.gridModel.schedule.getEvents().get(away_data.teamNumber);
        if (event == null)
        {
            Prop prop = (Prop) Main.gridModel.schedule.getProps().get(away_data.teamNumber);
            if(prop == null)
                return;
            else
                prop_game = true;
        }

        if (prop_game)
        {
            Prop_Item_Line prop_item_line1 = new Prop_Item_Line();
            Prop_Item_Line prop_item_line2 = new Prop_Item_Line();

            prop_item_line1.setDisplay(away_data.value);
            prop_item_line1.setCustom(true);
            prop_item_line1.setLineType(away_data.lineType);
            prop_item_line1.setPropNumber(away_data.teamNumber);
            prop_item_line1.setSportsbookId(index);
            prop_item_line1.setML(ml);
            prop_item_line1.setOpener(away_data.opener);
            prop_item_line1.setNumber(away_data.teamNumber);
            prop_item_line1.setTimeStamp(new Date (0)); // set date to 1970

            prop_item_line2.setDisplay(home_data.value);
            prop_item_line2.setCustom(true);
            prop_item_line2.setLineType(home_data.lineType);
            // Both prop lines use the away number as the prop number, while setNumber tells the
            // two teams apart.
            prop_item_line2.setPropNumber(away_data.teamNumber);
            prop_item_line2.setSportsbookId(index);
            prop_item_line2.setML(ml);
            prop_item_line2.setOpener(home_data.opener);
            prop_item_line2.setNumber(home_data.teamNumber);
            prop_item_line2.setTimeStamp(new Date (0)); // set date to 1970

            // Prop lines are passed one at a time, while team lines below go together as an array
            // of two.
            Main.gridState.updatePropLine(false, prop_item_line1);
            Main.gridState.updatePropLine(false, prop_item_line2);
        }
        else
        {
            Event_Team_Line line1 = new Event_Team_Line();
            Event_Team_Line line2 = new Event_Team_Line();

            line1.setDisplay(away_data.value);
            line1.setEventNumber(away_data.teamNumber);
            line1.setCustom(true);
            line1.setLineType(away_data.lineType);
            line1.setML(ml);
            line1.setOpener(away_data.opener);
            line1.setNumber(away_data.teamNumber);
            line1.setSportsbookId(index);
            line1.setTimeStamp(new Date (0)); // set date to 1970

            line2.setDisplay(home_data.value);
            // As with props, both lines use the away number as the event number.
            line2.setEventNumber(away_data.teamNumber);
            line2.setCustom(true);
            line2.setLineType(home_data.lineType);
            line2.setML(ml);
            line2.setOpener(home_data.opener);
            line2.setNumber(home_data.teamNumber);
            line2.setSportsbookId(index);
            line2.setTimeStamp(new Date (0)); // set date to 1970

            Event_Team_Line [] line_array = new Event_Team_Line [2];
            line_array [0] = line1;
            line_array [1] = line2;

            Main.gridState.updateTeamLines(false, 2, line_array);
        }
    }

    /**
     * Saves the current values and loads the next game of the sport frame.
     */
    void nextGame()
    {
        // Commit first, because loading the next game overwrites the text fields and the away and
        // home data.
        commitValues ();
        // The position lookup and the load of the chosen game happen together under
        // SportFrame.frameLock.
        synchronized (SportFrame.frameLock)
        {
        // games_set maps a game number to its position in games_list.
        int i = (Integer) sport_frame.games_set.get(game_number);
        // At the last position a dialog is shown and the current game stays loaded; its values
        // were already committed above.
        if (i+1 >= sport_frame.games_list.size())
            JOptionPane.showMessageDialog(this, "You can't go past the last game");
        else
            loadGame(fs_data, (Integer)sport_frame.games_list.get(i+1));
        }
        // Focus returns to the away field whether or not the game changed.
        away_TextField.requestFocus();
    }

    /**
     * The same as <code>nextGame()</code>, but to the previous game.
     */
    void previousGame()
    {
        // Same order as nextGame: commit before the fields are replaced.
        commitValues ();
        synchronized (SportFrame.frameLock)
        {
        int i = (Integer) sport_frame.games_set.get(game_number);
        // Position 0 is the first game, so going back is refused there with a dialog.
        if (i == 0)
            JOptionPane.showMessageDialog(this, "You can't go past the first game");
        else
            loadGame(fs_data, (Integer)sport_frame.games_list.get(i-1));
        }
        away_TextField.requestFocus();
    }

    /**
     * Sends the values of the current game to the lines server.
     */
    void sendData()
    {
        // Message layout: a MY_COLUMN_DATA header line, then one line per team made of the column
        // index, '&' and the datum's text; for index 3 that is 'MY_COLUMN_DATA', then '3&' plus
        // away, then '3&' plus home, each ending in a newline.
        StringBuilder buf = new StringBuilder("MY_COLUMN_DATA\n");
        buf.append(this.fs_data.index).append('&');
        buf.append(away_data.toString()).append('\n');
        buf.append(this.fs_data.index).append('&');
        buf.append(home_data.toString()).append('\n');
        Main.linesServer.queueMessage(buf.toString(), LinesServer.States.NORMAL);
    }

    /**
     * Text shown in the read-only instructions area; it describes the '.5' and '/' handling and
     * the key bindings implemented in this class, so change both together.
     */
    private String getInstructions()
    {
        return "\n"
             + "Enter the exact values you want to display for each team.\n\n"
             + "Use either .5 or / to enter "+Line.HALF+".\n\n"
             + "Use the Enter key to move through the fields. After inputting "
                  + "data in the home-team field, press the Enter key "
                  + "to save the information and move to the next game.\n\n"
             + "Use the Previous or Next buttons to change games. You can also use the "
                  + "Page-Up or Page-Down keys.\n\n"
             + "To use the buttons, you can click on them or hit the Tab key to move "
                  + "to the button and press the Spacebar to process it. On Windows, "
                  + "the Enter key will also work."
               ;
    }

    /**
     * Creates the widgets, wires each one to its listener class and lays them out with
     * GroupLayout; the title and data are filled later by setupWindow and loadGame.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        the_Panel = new javax.swing.JPanel();
        home_number_Label = new javax.swing.JLabel();
        home_name_Label = new javax.swing.JLabel();
        away_number_Label = new javax.swing.JLabel();
        away_name_Label = new javax.swing.JLabel();
        home_TextField = new javax.swing.JTextField();
        away_TextField = new javax.swing.JTextField();
        prev_Button = new javax.swing.JButton();
        next_Button = new javax.swing.JButton();
        close_Button = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();

        // Closing is left to WindowCloseListener, which calls onWindowClosing so edits are
        // committed before dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("MyColumn: ");
        addWindowListener(new WindowCloseListener(this));

        home_number_Label.setFont (UiFonts.plainFont());
        home_number_Label.setText("home:");

        home_name_Label.setFont (UiFonts.plainFont());
        home_name_Label.setText("home_name");

        away_number_Label.setFont (UiFonts.plainFont());
        away_number_Label.setText("away:");

        away_name_Label.setFont (UiFonts.plainFont());
        away_name_Label.setText("away_name");

        home_TextField.setFont (UiFonts.plainFont());
        home_TextField.addActionListener(new HomeFieldEnterListener(this));

        away_TextField.setFont (UiFonts.plainFont());
        away_TextField.addActionListener(new AwayFieldEnterListener(this));

        prev_Button.setFont (UiFonts.plainFont());
        prev_Button.setText("Previous");
        prev_Button.addActionListener(new PreviousButtonListener(this));

        next_Button.setFont (UiFonts.plainFont());
        next_Button.setText("Next");
        next_Button.addActionListener(new NextButtonListener(this));

        close_Button.setFont (UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new CloseButtonListener(this));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quick Instructions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont ()));

        jScrollPane3.setBorder(null);
        jScrollPane3.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane3.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        // The instructions area is disabled and not focusable so Tab moves only between fields and
        // buttons; the disabled text colour is set to black to keep the text readable.
        jTextArea1.setEditable(false);
        jTextArea1.setColumns(20);
        jTextArea1.setFont (UiFonts.plainFont());
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setText(getInstructions());
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setBorder(null);
        jTextArea1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTextArea1.setEnabled(false);
        jTextArea1.setFocusable(false);
        jTextArea1.setOpaque(false);
        jScrollPane3.setViewportView(jTextArea1);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout the_PanelLayout = new javax.swing.GroupLayout(the_Panel);
        the_Panel.setLayout(the_PanelLayout);
        the_PanelLayout.setHorizontalGroup(
            the_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, the_PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(the_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, the_PanelLayout.createSequentialGroup()
                        .addGroup(the_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(the_PanelLayout.createSequentialGroup()
                                .addComponent(home_number_Label)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(home_name_Label, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(the_PanelLayout.createSequentialGroup()
                                .addComponent(away_number_Label)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(away_name_Label, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(the_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(away_TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)
                            .addComponent(home_TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)))
                    .addGroup(the_PanelLayout.createSequentialGroup()
                        .addComponent(prev_Button)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(next_Button))
                    .addComponent(close_Button))
                .addContainerGap())
        );
        the_PanelLayout.setVerticalGroup(
            the_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(the_PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(the_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(away_number_Label)
                    .addComponent(away_name_Label)
                    .addComponent(away_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(the_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(home_number_Label)
                    .addComponent(home_name_Label)
                    .addComponent(home_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(the_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(prev_Button)
                    .addComponent(next_Button))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(close_Button)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(the_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(the_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }


    /**
     * Called for the window's close box after DO_NOTHING_ON_CLOSE has kept Swing from closing it;
     * commits, then disposes, like the Close button.
     */
    void onWindowClosing (final WindowEvent evt)
    {
        commitValues ();
        this.dispose ();
    }

    // code for next button
    void onNextAction(java.awt.event.ActionEvent evt) {
        nextGame();
    }

    // code for previous button
    final void onPreviousAction(java.awt.event.ActionEvent evt) {
        previousGame();
    }

    // code for close button
    final void onCloseAction(java.awt.event.ActionEvent evt) {
        commitValues ();
        this.dispose ();
    }

    // code for away enter key
    final void onAwayEnter(java.awt.event.ActionEvent evt) {
        // Enter in the away field only moves focus; nothing is committed until Enter in the home
        // field, a navigation key or closing.
        home_TextField.requestFocus();
    }

    // code for home enter key
    final void onHomeEnter(java.awt.event.ActionEvent evt) {
        // Enter in the home field commits and moves to the next game.
        nextGame ();
    }


    // Variables declaration - do not modify
    private javax.swing.JButton close_Button;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JLabel away_name_Label;
    private javax.swing.JLabel away_number_Label;
    /**
     * The two text fields are read by commitValues and refilled by loadGame.
     */
    private javax.swing.JTextField away_TextField;
    private javax.swing.JLabel home_name_Label;
    private javax.swing.JLabel home_number_Label;
    private javax.swing.JTextField home_TextField;
    private javax.swing.JButton next_Button;
    private javax.swing.JButton prev_Button;
    private javax.swing.JPanel the_Panel;
    // End of variables declaration

}

/*
 * Shows steam and system plays in a window. The constructor builds the controls and fills the
 * league list, fetchPlays asks SportFrame for plays, and the reply comes back through showPlays,
 * which stores a copy and redraws on the event thread. showNotice is the single drawing path: it
 * filters the stored plays by league and by side or total, builds one SteamNoticeEntry per kept
 * play from the chosen order, sorts them, and writes an HTML table into the editor pane with a
 * count line below it. The order, direction, league and grouping controls only update a field such
 * as order_by, sort_direction or group_by_sport and then redraw the stored list, so changing them
 * sends no new request. The last HTML is kept in report for printing, and the dates change only
 * through a calendar dialog while the Dates option is selected.
 */
package steam;

import com.valrofen.data.League;
import com.valrofen.data.Steam_Play;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.CalendarDialog;
import com.valrofen.util.FileUtils;
import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import setup.alerts.DailySystemPlayDialog;
import setup.alerts.DailySystemPlayPanel;

import zentavan.Main;
import zentavan.PlayType;
import zentavan.UiFonts;

/**
 * Steam and system plays window: asks the server for the plays of the current week or of a date
 * range (GET_PLAYS through SportFrame.requestPlaysInto) and lists the <Steam_Plays> reply,
 * ordered and grouped as chosen. A team link asks for all plays of that team in a new window; a
 * type link shows only sides (S), only totals (T) or all (A).
 */
public class SteamPlayNotice extends JFrame
{
    /** Set by SportFrame.requestPlaysInto: the reply is a daily system-play check. */
    public boolean daily, check;

    /** Team whose plays this window shows, or null for all teams. */
    public String team_name;

    /** Plays shown: 'S' sides, 'T' totals, anything else all. */
    public char current_team_data = 'A';

    /** The plays last received, as showNotice lists them. */
    public ArrayList notice = new ArrayList();

    /** Shown plays, sides and totals. */
    final SteamNoticeCounters counters = new SteamNoticeCounters(this);

    /**
     * start_date and end_date start as the current moment and change only through pickDate;
     * fetchPlays sends them only when the Dates option is chosen.
     */
    Date start_date = new Date();
    Date end_date = new Date();
    boolean group_by_sport = false;
    /**
     * -1 matches the Descending button that is selected at start, and is copied into each entry as
     * its sortDirection; the ascending and descending handlers set it to 1 or -1.
     */
    int sort_direction = -1;
    /**
     * 0 play order, 1 game number, 2 game date and time, 3 play type, 4 team; showNotice's switch
     * reads it, and the order radio buttons set it.
     */
    int order_by = 0;
    /**
     * Last HTML built by showNotice and written out by printReport; it stays empty until the first
     * redraw, so printing before then writes an empty file.
     */
    String report = "";

    private JCheckBox steam_CheckBox;
    private JCheckBox system_CheckBox;
    private JRadioButton current_week_RadioButton;
    private JRadioButton dates_RadioButton;
    private JTextField start_TextField;
    private JTextField end_TextField;
    private JComboBox league_ComboBox;
    private JComboBox play_type_ComboBox;
    private JRadioButton play_order_RadioButton;
    private JRadioButton game_order_RadioButton;
    private JRadioButton game_number_order_RadioButton;
    private JRadioButton play_type_order_RadioButton;
    private JRadioButton covers_order_RadioButton;
    private JRadioButton ascending_RadioButton;
    private JRadioButton descending_RadioButton;
    private JCheckBox group_by_sport_CheckBox;
    private JCheckBox daily_alert_CheckBox;
    private JButton daily_settings_Button;
    private JButton fetch_Button;
    private JButton print_Button;
    private JButton close_Button;
    private JLabel count_Label;
    private JEditorPane plays_EditorPane;

    public SteamPlayNotice()
    {
        Main.setWindowIcon(this);
        initComponents();
        setLocation(Main.getFrameX(), Main.getFrameY());
        start_TextField.setText(Utils.formatDateShort(start_date));
        end_TextField.setText(Utils.formatDateShort(end_date));
        daily_alert_CheckBox.setSelected(Main.settings.dailySystemPlayEnabled);
        league_ComboBox.addItem("All leagues");
        // Leagues are numbered from 1 because index 0 of the combo box holds the plain "All
        // leagues" string, which showNotice tells apart with instanceof LeagueEntry.
        int position = 0;
        for (Object o : Main.gridModel.schedule.getLeagues().values())
        {
            league_ComboBox.addItem(new LeagueEntry(this, (League) o, ++position));
        }
    }

    /** The <Steam_Plays> reply: keep the plays and list them. */
    public void showPlays(ArrayList plays)
    {
        // The list is copied before switching threads, so later changes the caller makes to plays
        // do not reach the list that is shown.
        final ArrayList copy = new ArrayList(plays);
        // Storing and drawing run on the event dispatch thread, so showPlays can be called from a
        // thread other than the event thread.
        EventQueue.invokeLater(() -> {
            notice = copy;
            showNotice(notice);
            if (!isVisible())
            {
                setVisible(true);
            }
        });
    }

    /** Lists the plays of the chosen league and type, in the chosen order. */
    public void showNotice(ArrayList plays)
    {
        // "All leagues" is a String, not a LeagueEntry, so choosing it gives league_id 0, which
        // the filter below treats as no league filter.
        int league_id = league_ComboBox.getSelectedItem() instanceof LeagueEntry
                ? ((LeagueEntry) league_ComboBox.getSelectedItem()).league.getId() : 0;
        ArrayList<SteamNoticeEntry> entries = new ArrayList<SteamNoticeEntry>();
        ArrayList<Steam_Play> shown = new ArrayList<Steam_Play>();
        // Counters restart at zero on every redraw and count only the rows actually written after
        // filtering.
        counters.firstCount = counters.secondCount = counters.thirdCount = 0;
        for (int i = 0; i < plays.size(); i++)
        {
            Steam_Play play = (Steam_Play) plays.get(i);
            // A play is skipped if a league is chosen and it belongs to another, or if the view is
            // 'S' or 'T' and its type differs; with league 3 and view 'S', a league 3 total and a
            // league 5 side are both dropped, and with view 'A' only the league test applies.
            if ((league_id != 0 && play.getLeagueId() != league_id)
                    || ((current_team_data == 'S' || current_team_data == 'T') && play.getSideOrTotal() != current_team_data))
            {
                continue;
            }
            SteamNoticeEntry entry = new SteamNoticeEntry(this);
            League league = Main.gridModel.schedule.getLeagues().get(play.getLeagueId());
            // groupKey stays null when grouping is off, so no header rows are written; a league
            // missing from the schedule groups under an empty name.
            entry.groupKey = group_by_sport ? (league == null ? "" : league.getName()) : null;
            entry.label = play.getName() == null ? "" : play.getName();
            entry.sortDirection = sort_direction;
            // The default order is the play's position in the received list; only order_by 2
            // replaces it with the game number.
            entry.order = i;
            // A missing game date falls back to the epoch, and a missing game time falls back to
            // that start date.
            entry.startDate = play.getGameDate() == null ? new Date(0) : play.getGameDate();
            entry.endDate = play.getGameTime() == null ? entry.startDate : play.getGameTime();
            entry.priority = play.getLeagueId();
            entry.category = play.getSideOrTotal();
            switch (order_by)
            {
                case 1: // game number
                    entry.rank = play.getGameNumber();
                    break;
                case 2: // game: date and time
                    entry.order = play.getGameNumber();
                    break;
                case 3: // play type
                    entry.rank = play.getSystemPlayId();
                    break;
                case 4: // team id at the stats site
                    entry.rank = play.getCoversId1();
                    break;
                // Play order uses the time the play was made as the start date, and keeps the game
                // date when that time is null.
                default: // play order: when the play was made
                    entry.startDate = play.getTimeStamp() == null ? entry.startDate : play.getTimeStamp();
            }
            entries.add(entry);
            shown.add(play);
        }
        // Indices are sorted instead of the entries, so entries and shown, which were filled in
        // step, stay aligned and entry i still matches play i.
        ArrayList<Integer> index = new ArrayList<Integer>();
        for (int i = 0; i < entries.size(); i++)
        {
            index.add(i);
        }
        // The ordering comes from SteamNoticeEntry.compareTo, which works on the fields set above.
        Collections.sort(index, (a, b) -> entries.get(a).compareTo(entries.get(b)));

        StringBuilder buf = new StringBuilder("<html><head>" + Utils.buildJavaStylesheetLink(Main.systemId) + "</head><body>");
        // The title and the all, sides and totals links are written again on every redraw; the
        // type: links carry A, S or T.
        buf.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\"><tr><td colspan=\"6\" class=\"Ctitle\">")
           .append(team_name == null ? "Steam and system plays" : "Plays for " + team_name)
           .append("</td></tr><tr><td colspan=\"6\" class=\"Lhead1\">Show: <a href=\"type:A\">all</a> | ")
           .append("<a href=\"type:S\">sides</a> | <a href=\"type:T\">totals</a></td></tr>");
        String group = null;
        for (int i : index)
        {
            SteamNoticeEntry entry = entries.get(i);
            Steam_Play play = shown.get(i);
            // A header row is written each time the key differs from the previous row's key, so a
            // league gets a single header only when the sort places its plays next to each other.
            if (entry.groupKey != null && !entry.groupKey.equals(group))
            {
                group = entry.groupKey;
                buf.append("<tr><td colspan=\"6\" class=\"Lhead1\"><b>").append(group).append("</b></td></tr>");
            }
            counters.firstCount++;
            // Anything not marked 'T' counts as a side: three rows typed S, T and S give "3 plays
            // (2 sides, 1 totals)".
            if (play.getSideOrTotal() == 'T')
            {
                counters.thirdCount++;
            }
            else
            {
                counters.secondCount++;
            }
            buf.append("<tr><td class=\"Ldata\">").append(play.getGameDate() == null ? "" : Utils.formatDateShort(play.getGameDate()))
               .append("</td><td class=\"Ldata\">").append(play.getGameNumber())
               .append("</td><td class=\"Ldata\">").append(teamLink(play.getCoversId1(), play.getName1()))
               .append(" / ").append(teamLink(play.getCoversId2(), play.getName2()))
               .append("</td><td class=\"Ldata\">").append(play.getName() == null ? "" : play.getName())
               .append("</td><td class=\"Ldata\">").append(play.getDisplay() == null ? "" : play.getDisplay())
               .append("</td><td class=\"Ldata\">").append(play.getGrade() == null ? "" : play.getGrade())
               .append("</td></tr>");
        }
        buf.append("</table></body></html>");
        report = buf.toString();
        plays_EditorPane.setText(report);
        // The caret goes back to the start so the pane shows the top of the new list instead of
        // keeping the old position.
        plays_EditorPane.setCaretPosition(0);
        count_Label.setText(counters.firstCount + " plays (" + counters.secondCount + " sides, " + counters.thirdCount + " totals)");
    }

    /**
     * Builds a link whose href is team:number:name, so teamLink(12, "Hawks") gives <a
     * href="team:12:Hawks">Hawks</a>; a null name gives an empty string instead of a link.
     */
    static String teamLink(int number, String name)
    {
        if (name == null)
        {
            return "";
        }
        return "<a href=\"team:" + number + ":" + name + "\">" + name + "</a>";
    }

    private void initComponents()
    {
        steam_CheckBox = new JCheckBox("Steam plays", true);
        system_CheckBox = new JCheckBox("System plays", true);
        current_week_RadioButton = new JRadioButton("Current week", true);
        dates_RadioButton = new JRadioButton("Dates:");
        start_TextField = new JTextField();
        end_TextField = new JTextField();
        league_ComboBox = new JComboBox();
        play_type_ComboBox = new JComboBox(PlayType.values());
        play_order_RadioButton = new JRadioButton("Play order", true);
        game_order_RadioButton = new JRadioButton("Game");
        game_number_order_RadioButton = new JRadioButton("Game number");
        play_type_order_RadioButton = new JRadioButton("Play type");
        covers_order_RadioButton = new JRadioButton("Team");
        ascending_RadioButton = new JRadioButton("Ascending");
        descending_RadioButton = new JRadioButton("Descending", true);
        group_by_sport_CheckBox = new JCheckBox("Group by sport");
        daily_alert_CheckBox = new JCheckBox("Daily alert");
        daily_settings_Button = new JButton("Daily settings...");
        fetch_Button = new JButton("Get plays");
        print_Button = new JButton("Print");
        close_Button = new JButton("Close");
        count_Label = new JLabel(" ");
        plays_EditorPane = new JEditorPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Steam and System Plays");
        getContentPane().setLayout(new AbsoluteLayout());

        // The button groups make the date, order and direction choices exclusive, so selecting one
        // radio button clears the others in its group.
        ButtonGroup dates_Group = new ButtonGroup();
        dates_Group.add(current_week_RadioButton);
        dates_Group.add(dates_RadioButton);
        ButtonGroup order_Group = new ButtonGroup();
        order_Group.add(play_order_RadioButton);
        order_Group.add(game_order_RadioButton);
        order_Group.add(game_number_order_RadioButton);
        order_Group.add(play_type_order_RadioButton);
        order_Group.add(covers_order_RadioButton);
        ButtonGroup direction_Group = new ButtonGroup();
        direction_Group.add(ascending_RadioButton);
        direction_Group.add(descending_RadioButton);

        // The date fields are read-only and start disabled, so dates change only by clicking them,
        // which pickDate allows only while Dates is selected.
        start_TextField.setEditable(false);
        start_TextField.setEnabled(false);
        end_TextField.setEditable(false);
        end_TextField.setEnabled(false);
        plays_EditorPane.setEditable(false);
        plays_EditorPane.setContentType("text/html");
        plays_EditorPane.addHyperlinkListener(new SteamHyperlinkHandler());

        fetch_Button.addActionListener(new SteamNoticeFetchPlaysForwarder(this));
        close_Button.addActionListener(new SteamNoticeCloseWindowForwarder(this));
        league_ComboBox.addActionListener(new SteamNoticeLeagueForwarder(this));
        play_type_order_RadioButton.addActionListener(new SteamNoticePlayTypeOrderForwarder(this));
        game_number_order_RadioButton.addActionListener(new SteamNoticeGameNumberOrderForwarder(this));
        daily_alert_CheckBox.addActionListener(new SteamNoticeDailyAlertForwarder(this));
        daily_settings_Button.addActionListener(new SteamNoticeDailySettingsForwarder(this));
        descending_RadioButton.addActionListener(new SteamNoticeDescendingForwarder(this));
        // Grouping goes through a forwarder that calls onGroupBySportChanged and then
        // onDescendingChanged, because the first only stores the flag and the second redraws.
        group_by_sport_CheckBox.addActionListener(new SteamNoticeGroupBySportForwarder(this));
        game_order_RadioButton.addActionListener(new SteamNoticeGameOrderForwarder(this));
        ascending_RadioButton.addActionListener(new SteamNoticeAscendingForwarder(this));
        play_order_RadioButton.addActionListener(new SteamNoticePlayOrderForwarder(this));
        covers_order_RadioButton.addActionListener(new SteamNoticeCoversOrderForwarder(this));
        print_Button.addActionListener(new SteamNoticePrintReportForwarder(this));
        // Both date radio buttons get change listeners, and each sets the fields from its own
        // state, so whichever one fires, the fields end up enabled only while Dates is selected.
        current_week_RadioButton.addChangeListener(new SteamNoticeCurrentWeekForwarder(this));
        dates_RadioButton.addChangeListener(new SteamNoticeDatesForwarder(this));
        end_TextField.addMouseListener(new SteamNoticePickEndDateForwarder(this));
        start_TextField.addMouseListener(new SteamNoticePickStartDateForwarder(this));

        place(steam_CheckBox, 10, 10, 110);
        place(system_CheckBox, 10, 35, 110);
        place(current_week_RadioButton, 130, 10, 110);
        place(dates_RadioButton, 130, 35, 70);
        place(start_TextField, 200, 35, 75);
        place(end_TextField, 280, 35, 75);
        place(league_ComboBox, 370, 10, 160);
        place(play_type_ComboBox, 370, 35, 160);
        place(fetch_Button, 545, 10, 120);
        place(daily_alert_CheckBox, 545, 35, 120);
        place(daily_settings_Button, 675, 10, 135);
        place(print_Button, 675, 35, 65);
        place(close_Button, 745, 35, 65);
        place(play_order_RadioButton, 10, 65, 95);
        place(game_order_RadioButton, 105, 65, 70);
        place(game_number_order_RadioButton, 175, 65, 115);
        place(play_type_order_RadioButton, 290, 65, 90);
        place(covers_order_RadioButton, 380, 65, 70);
        place(ascending_RadioButton, 460, 65, 95);
        place(descending_RadioButton, 555, 65, 105);
        place(group_by_sport_CheckBox, 665, 65, 145);
        getContentPane().add(new JScrollPane(plays_EditorPane), new AbsoluteConstraints(10, 95, 800, 400));
        place(count_Label, 10, 500, 400);
        pack();
    }

    /**
     * Sets the shared plain font and places the component at x, y with the given width; a height
     * of -1 lets AbsoluteLayout use the preferred height.
     */
    private void place(javax.swing.JComponent c, int x, int y, int width)
    {
        c.setFont(UiFonts.plainFont());
        getContentPane().add(c, new AbsoluteConstraints(x, y, width, -1));
    }

    /** Get plays: asks again with the chosen plays, dates and type; the reply comes to showPlays. */
    void fetchPlays(ActionEvent evt)
    {
        // With Current week chosen the dates are sent as null; otherwise the stored start and end
        // dates go with the request, along with both checkbox states and the chosen play type.
        boolean week = current_week_RadioButton.isSelected();
        Main.sportFrame.requestPlaysInto(steam_CheckBox.isSelected(), system_CheckBox.isSelected(), week,
                week ? null : start_date, week ? null : end_date, (PlayType) play_type_ComboBox.getSelectedItem(),
                this, 0, false, false);
    }

    void closeWindow(ActionEvent evt)
    {
        dispose();
    }

    void onLeagueChanged(ActionEvent evt)
    {
        // Only redraws the stored list, since showNotice applies the league filter and no new
        // request is needed.
        showNotice(notice);
    }

    void onPlayTypeOrderChanged(ActionEvent evt)
    {
        // Each order handler stores its code for showNotice's switch and then redraws the stored
        // plays without a new request.
        order_by = 3;
        showNotice(notice);
    }

    void onGameNumberOrderChanged(ActionEvent evt)
    {
        order_by = 1;
        showNotice(notice);
    }

    void onGameOrderChanged(ActionEvent evt)
    {
        order_by = 2;
        showNotice(notice);
    }

    void onPlayOrderChanged(ActionEvent evt)
    {
        order_by = 0;
        showNotice(notice);
    }

    void onCoversOrderChanged(ActionEvent evt)
    {
        order_by = 4;
        showNotice(notice);
    }

    /** Also run after a grouping change, so it keeps the direction the buttons show. */
    void onDescendingChanged(ActionEvent evt)
    {
        // Reads the Descending button instead of assuming it was just clicked, because this also
        // runs after the grouping checkbox changes.
        sort_direction = descending_RadioButton.isSelected() ? -1 : 1;
        showNotice(notice);
    }

    void onAscendingChanged(ActionEvent evt)
    {
        sort_direction = ascending_RadioButton.isSelected() ? 1 : -1;
        showNotice(notice);
    }

    void onGroupBySportChanged(ActionEvent evt)
    {
        // Only stores the flag; the redraw depends on onDescendingChanged running next, as the
        // grouping forwarder arranges.
        group_by_sport = group_by_sport_CheckBox.isSelected();
    }

    /** Daily alert on or off: stored with the sound settings, and the daily check follows it. */
    void onDailyAlertToggled(ActionEvent evt)
    {
        // Changes the shared setting, refreshes the daily panel and then saves; the constructor
        // reads the same setting into this checkbox.
        Main.settings.dailySystemPlayEnabled = daily_alert_CheckBox.isSelected();
        DailySystemPlayPanel.refresh();
        Main.settings.saveSounds();
    }

    /** Daily settings: the daily system-play dialog of the alerts setup. */
    void openDailySettings(ActionEvent evt)
    {
        // A new dialog is built on each click and stored on the alerts frame's panel, replacing
        // any earlier one there.
        SportFrame.setupSoundsAndAlertsFrame.system_play_panel.daily_system_play_dialog =
                new DailySystemPlayDialog(SportFrame.setupSoundsAndAlertsFrame, true);
        SportFrame.setupSoundsAndAlertsFrame.system_play_panel.daily_system_play_dialog.setVisible(true);
        // The checkbox is reloaded from the setting after setVisible returns, so it shows a change
        // made in the dialog when that call waits for the dialog to close.
        daily_alert_CheckBox.setSelected(Main.settings.dailySystemPlayEnabled);
    }

    /** Print: the list as a page in the browser. */
    void printReport(ActionEvent evt)
    {
        try
        {
            String filename = Utils.dataDirectory + "steam_plays.html";
            // Only the saved copy gets the web2.css stylesheet name; report itself keeps java.css
            // for the pane.
            FileUtils.writeFile(filename, report.replaceAll("java.css", "web2.css"), false);
            BrowserLauncher.openURL(filename);
        }
        catch (Exception e)
        {
            // Any failure while writing or opening is printed and shown in a message box, and the
            // window stays open.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error printing plays!");
        }
    }

    void onCurrentWeekToggled(ChangeEvent evt)
    {
        boolean dates = !current_week_RadioButton.isSelected();
        start_TextField.setEnabled(dates);
        end_TextField.setEnabled(dates);
    }

    void onDatesToggled(ChangeEvent evt)
    {
        boolean dates = dates_RadioButton.isSelected();
        start_TextField.setEnabled(dates);
        end_TextField.setEnabled(dates);
    }

    void pickEndDate(MouseEvent evt)
    {
        // A null from pickDate, because the field is disabled or no date was chosen, leaves
        // end_date as it was.
        Date d = pickDate(end_date, end_TextField, "End date");
        if (d != null)
        {
            end_date = d;
        }
    }

    void pickStartDate(MouseEvent evt)
    {
        // Same rule as the end date: start_date changes only when a date comes back.
        Date d = pickDate(start_date, start_TextField, "Start date");
        if (d != null)
        {
            start_date = d;
        }
    }

    Date pickDate(Date date, JTextField field, String title)
    {
        // A disabled field returns null at once, so clicks in Current week mode open no calendar.
        if (!field.isEnabled())
        {
            return null;
        }
        // The calendar opens on the stored date, without a time part, at the application's font
        // size.
        CalendarDialog dlg = new CalendarDialog(this, true, date, CalendarDialog.Time.DONT_SHOW, Main.fontSize);
        // Places the dialog near the clicked field: the frame position plus the field position,
        // moved 5 pixels right and 50 down.
        dlg.setLocation(getX() + field.getX() + 5, getY() + field.getY() + 50);
        dlg.setTitle(title);
        dlg.setVisible(true);
        Date d = dlg.getSelectedDate();
        if (d != null)
        {
            // The field text changes only when a date was chosen, so cancelling keeps both the
            // text and the stored date.
            field.setText(Utils.formatDateShort(d));
        }
        dlg.dispose();
        return d;
    }
}

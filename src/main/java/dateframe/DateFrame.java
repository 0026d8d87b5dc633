/*
 * A window for picking a day and loading archive data for it. The Display button runs loadArchive.
 * For critical notices it hands the calendar date to Main.sportFrame.requestNotifications. For a
 * schedule it starts a ScheduleDownloader on a URL built from the date and shows its progress
 * through propertyChange. setSchedule stores a downloaded schedule in a static slot shared by
 * every DateFrame and runs handleEvent, which links two-sided lines with their partners, prepares
 * displays, registers the schedule under a new ScheduleRegistry id, opens a SportFrame window for
 * it and disposes this frame. The overridden dispose cancels a download that has not finished.
 */
package dateframe;

import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Line;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Schedule;
import com.valrofen.util.Utils;
import com.toedter.calendar.JCalendar;

import drawtab.SportFrame;
import drawtab.grid.ScheduleRegistry;

import download.ScheduleDownloader;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import zentavan.AboutFrame;
import zentavan.Main;
import zentavan.ServerStatsFrame;
import zentavan.UiFonts;

import org.apache.commons.lang3.time.DateFormatUtils;

import ui.HalfTimeCounter;

public class DateFrame extends JFrame implements PropertyChangeListener {
    
    /**
     * Chooses loadArchive's branch: critical notices are passed to the sport frame straight away,
     * while a schedule is downloaded and completed later in handleEvent.
     */
    public enum Options {
        ARCHIVE_CRITICAL_NOTICES,
        ARCHIVE_SCHEDULE
    }

    /**
     * The frame opened last by showFrame or showFrameForDate. closeFrame and onWindowClosing
     * clear it, and handleEvent clears it when it still holds the finishing frame.
     */
    public static DateFrame currentFrame;
    /**
     * The constructors seed this day and loadArchive overwrites it from the calendar on each
     * click. handleEvent and showMessage read it, so it holds the last day requested, not whatever
     * the calendar shows now.
     */
    public Date date;
    Options option;
    /**
     * Static, so all DateFrames share this one slot. loadArchive empties it before a schedule
     * download, setSchedule fills it, and handleEvent builds the display only when it is non-null.
     */
    private static Schedule schedule = null;
    /**
     * The download started by this frame. dispose cancels it while it is unfinished, which is why
     * handleEvent drops the reference before disposing.
     */
    private ScheduleDownloader downloadTask;
    
    private JTextField date_TextField;
    private JButton display_Button;
    private JProgressBar download_ProgressBar;
    private JLabel prompt_Label;
    private JCalendar the_Calendar;
    
    /**
     * Starts the calendar at the current moment. Unlike the dated constructor, this one leaves the
     * progress bar without percentage text.
     */
    public DateFrame(String prompt, Options option) {
        this.option = option;
        initComponents();
        prompt_Label.setText(prompt);
        date = new Date();
        the_Calendar.setDate(date);
    }
    
    /**
     * A null date falls back to the current moment. setStringPainted makes the progress bar draw
     * its percentage.
     */
    public DateFrame(String prompt, Options option, Date date) {
        this.option = option;
        initComponents();
        prompt_Label.setText(prompt);
        this.date = (date == null) ? new Date() : date;
        the_Calendar.setDate(this.date);
        download_ProgressBar.setStringPainted(true);
    }
    
    private void loadArchive() {
        date = the_Calendar.getDate();
        // A null date only shows the prompt: nothing is fetched and the status text is left as it
        // was.
        if (date == null) JOptionPane.showMessageDialog(this, "Please select a date");
        else {

            String path;
            String baseUrl = "http://server1.archive.example/ArchiveFiles/";
            switch (option) {

                case ARCHIVE_CRITICAL_NOTICES:
                    // Notices need no download here, so the button stays enabled and no progress
                    // is reported to the bar.
                    Main.sportFrame.requestNotifications(date);
                    break;

                case ARCHIVE_SCHEDULE:
                    // The button stays disabled until handleEvent or resetDisplay re-enables it,
                    // so a second click cannot start a parallel download into the shared schedule
                    // slot.
                    display_Button.setEnabled(false);
                    // Clearing the slot first means a result left from an earlier download cannot
                    // be drawn if this load finishes without a schedule.
                    schedule = null;
                    // yyyy/MM/dd gives the year, zero-padded month and zero-padded day separated
                    // by slashes, so the file fetched is the base URL plus that path plus .gz.
                    path = DateFormatUtils.format(date, "yyyy/MM/dd");
                    String url = baseUrl + path + ".gz";
                    // The downloader is given this frame, the archive URL and the temporary file
                    // name.
                    downloadTask = new ScheduleDownloader(this, url, "archive_schedule.tmp");
                    // Registering this frame routes the downloader's property events to
                    // propertyChange, which drives the progress bar.
                    downloadTask.addPropertyChangeListener(this);
                    downloadTask.execute();
                    break;

            }
            // Runs for both options. Only handleEvent and resetDisplay clear this text again.
            date_TextField.setText("Loading data for " + Utils.formatDateShort(date) + "...");
            
        }
    }

    /**
     * Finishes a schedule download. Only "ArchiveScheduleLoaded" is handled and any other event
     * string is ignored. It closes this frame even when no schedule arrived.
     */
    public void handleEvent(String event) {
        // Other strings leave the disabled button and the status text exactly as loadArchive set
        // them.
        if ("ArchiveScheduleLoaded".equals(event)) {
                // The button and status are reset before the schedule check, so they return to
                // idle even when no schedule arrived.
                display_Button.setEnabled(true);
                date_TextField.setText("");
                if (schedule != null) {
                    
                    // Timestamps come from this frame's selected date.
                    Date date = this.date;

                    Main.clearPanelHeights();

                    // Eighteen lookup tables for lines still waiting for a partner. There is one
                    // set of three tables (team totals, money lines, and everything else) for each
                    // of three snapshots (opener, last number, latest), built once for
                    // Event_Team_Line and once for Prop_Event_Item_Line. Because the tables are
                    // local, lines are paired only within this one schedule.
                    HashMap<Integer, Event_Team_Line> openerLines;
                    HashMap<Integer, Event_Team_Line> lastNumberLines;
                    HashMap<Integer, Event_Team_Line> latestLines;

                    HashMap<Integer, Event_Team_Line> openerTeamTotals;
                    HashMap<Integer, Event_Team_Line> lastNumberTeamTotals;
                    HashMap<Integer, Event_Team_Line> latestTeamTotals;

                    HashMap<Integer, Event_Team_Line> openerMoneyLines;
                    HashMap<Integer, Event_Team_Line> lastNumberMoneyLines;
                    HashMap<Integer, Event_Team_Line> latestMoneyLines;

                    HashMap<Integer, Prop_Event_Item_Line> openerItemLines;
                    HashMap<Integer, Prop_Event_Item_Line> lastNumberItemLines;
                    HashMap<Integer, Prop_Event_Item_Line> latestItemLines;

                    HashMap<Integer, Prop_Event_Item_Line> openerItemTeamTotals;
                    HashMap<Integer, Prop_Event_Item_Line> lastNumberItemTeamTotals;
                    HashMap<Integer, Prop_Event_Item_Line> latestItemTeamTotals;

                    HashMap<Integer, Prop_Event_Item_Line> openerItemMoneyLines;
                    HashMap<Integer, Prop_Event_Item_Line> lastNumberItemMoneyLines;
                    HashMap<Integer, Prop_Event_Item_Line> latestItemMoneyLines;

                    openerLines = new HashMap<>();
                    lastNumberLines = new HashMap<>();
                    latestLines = new HashMap<>();
                    openerTeamTotals = new HashMap<>();
                    lastNumberTeamTotals = new HashMap<>();
                    latestTeamTotals = new HashMap<>();
                    openerMoneyLines = new HashMap<>();
                    lastNumberMoneyLines = new HashMap<>();
                    latestMoneyLines = new HashMap<>();
                    openerItemLines = new HashMap<>();
                    lastNumberItemLines = new HashMap<>();
                    latestItemLines = new HashMap<>();
                    openerItemTeamTotals = new HashMap<>();
                    lastNumberItemTeamTotals = new HashMap<>();
                    latestItemTeamTotals = new HashMap<>();
                    openerItemMoneyLines = new HashMap<>();
                    lastNumberItemMoneyLines = new HashMap<>();
                    latestItemMoneyLines = new HashMap<>();

                    // Visits every line of every map in the schedule's array, in array order and
                    // then in each map's iteration order; that order decides which side of a pair
                    // is stored and which one finds it.
                    for (int i = 0; i < schedule.getLines().getLineMaps().length; i++) {

                        var map = schedule.getLines().getLineMaps()[i];
                        for (Line l : map.values()) {

                            // Lines without their own timestamp take the selected archive date
                            if (l.getTimeStamp() == null) l.setTimeStamp(date);

                            // Event lines need no partner; they only get their displays and odds
                            // text prepared.
                            if (l instanceof Event_Line) {
                                ((Event_Line) l).initDisplays();
                                ((Event_Line) l).formatOdds();
                            }

                            else if (l instanceof Event_Team_Line) {

                                Event_Team_Line team_line = (Event_Team_Line) l;

                                // Lines that already carry a partner are left alone, so only
                                // unlinked lines are stored or matched below.
                                if (team_line.getOtherSide() == null) {

                                    // Keys are ordinal times 10000000 plus the line number, so
                                    // equal numbers under different line types get different keys.
                                    int type = team_line.getLineType().ordinal();
                                    // Partners come in odd-even pairs: number 101 looks for 102,
                                    // and 102 looks for 101.
                                    Integer other_number = (team_line.getNumber() % 2 == 1)
                                            ? team_line.getNumber() + 1
                                            : team_line.getNumber() - 1;

                                    // The flags are tested in this order, so a line flagged as
                                    // opener is matched only among openers, whatever other flags
                                    // it carries.
                                    if (team_line.isOpener()) {

                                        Event_Team_Line otherSide;

                                        // Looks up the partner's key in the table of the same
                                        // kind. For type ordinal 2 and number 101, the key is 2 ×
                                        // 10000000 + 102 = 20000102.
                                        if (team_line.hasTeamTotal()) {
                                            otherSide = openerTeamTotals.get((type) * 10000000 + other_number);
                                        } else if (team_line.isML()) {
                                            otherSide = openerMoneyLines.get((type) * 10000000 + other_number);
                                        } else {
                                            otherSide = openerLines.get((type) * 10000000 + other_number);
                                        }
                                        // With no partner yet, the line waits under its own key
                                        // (20000101 in that example) in the same-kind table, so
                                        // only a partner of the same kind can find it. A later
                                        // unmatched line with the same key replaces it, leaving
                                        // the earlier one unlinked.
                                        if (otherSide == null) {
                                            if (team_line.hasTeamTotal()) {
                                                openerTeamTotals.put((type) * 10000000 + team_line.getNumber(), team_line);
                                            }
                                            else if (team_line.isML()) {
                                                openerMoneyLines.put((type) * 10000000 + team_line.getNumber(), team_line);
                                            } else {
                                                openerLines.put((type) * 10000000 + team_line.getNumber(), team_line);
                                            }
                                        }
                                        else {
                                            // Links both sides to each other before preparing and
                                            // refreshing both displays. A line whose partner never
                                            // turns up gets no display setup in this loop.
                                            team_line.setOtherSide(otherSide);
                                            otherSide.setOtherSide(team_line);
                                            team_line.initDisplays();
                                            team_line.refreshDisplay();
                                            otherSide.initDisplays();
                                            otherSide.refreshDisplay();
                                        }

                                    }

                                    else if (team_line.isLastNumber()) {

                                        Event_Team_Line otherSide;

                                        if (team_line.hasTeamTotal()) {
                                            otherSide = lastNumberTeamTotals.get((type) * 10000000 + other_number);
                                        } else if (team_line.isML()) {
                                            otherSide = lastNumberMoneyLines.get((type) * 10000000 + other_number);
                                        } else {
                                            otherSide = lastNumberLines.get((type) * 10000000 + other_number);
                                        }
                                        if (otherSide == null) {
                                            if (team_line.hasTeamTotal()) {
                                                lastNumberTeamTotals.put((type) * 10000000 + team_line.getNumber(), team_line);
                                            }
                                            else if (team_line.isML()) {
                                                lastNumberMoneyLines.put((type) * 10000000 + team_line.getNumber(), team_line);
                                            } else {
                                                lastNumberLines.put((type) * 10000000 + team_line.getNumber(), team_line);
                                            }
                                        }
                                        else {
                                            team_line.setOtherSide(otherSide);
                                            otherSide.setOtherSide(team_line);
                                            team_line.initDisplays();
                                            team_line.refreshDisplay();
                                            otherSide.initDisplays();
                                            otherSide.refreshDisplay();
                                        }

                                    }

                                    else if (team_line.isLatest()) {

                                        Event_Team_Line otherSide;

                                        if (team_line.hasTeamTotal()) {
                                            otherSide = latestTeamTotals.get((type) * 10000000 + other_number);
                                        } else if (team_line.isML()) {
                                            otherSide = latestMoneyLines.get((type) * 10000000 + other_number);
                                        } else {
                                            otherSide = latestLines.get((type) * 10000000 + other_number);
                                        }
                                        if (otherSide == null) {
                                            if (team_line.hasTeamTotal()) {
                                                latestTeamTotals.put((type) * 10000000 + team_line.getNumber(), team_line);
                                            }
                                            else if (team_line.isML()) {
                                                latestMoneyLines.put((type) * 10000000 + team_line.getNumber(), team_line);
                                            } else {
                                                latestLines.put((type) * 10000000 + team_line.getNumber(), team_line);
                                            }
                                        }
                                        else {
                                            team_line.setOtherSide(otherSide);
                                            otherSide.setOtherSide(team_line);
                                            team_line.initDisplays();
                                            team_line.refreshDisplay();
                                            otherSide.initDisplays();
                                            otherSide.refreshDisplay();
                                        }

                                    }

                                }

                            }

                            else if (l instanceof Prop_Event_Line) {
                                ((Prop_Event_Line) l).initDisplay();
                                ((Prop_Event_Line) l).updateDisplay();
                            }

                            else if (l instanceof Prop_Item_Line) {
                                ((Prop_Item_Line) l).initDisplay();
                                ((Prop_Item_Line) l).updateDisplay();
                            }

                            else if (l instanceof Prop_Event_Item_Line) {

                                // Pairs exactly like Event_Team_Line, except that the team-total
                                // test is isTeamTotalValue, the nine item tables are separate, and
                                // displays use initDisplay and updateDisplay.
                                Prop_Event_Item_Line prop_line = (Prop_Event_Item_Line) l;

                                if (prop_line.getOtherSide() == null) {

                                    int type = prop_line.getLineType().ordinal();
                                    Integer other_number = (prop_line.getNumber() % 2 == 1)
                                            ? prop_line.getNumber() + 1
                                            : prop_line.getNumber() - 1;

                                    if (prop_line.isOpener()) {

                                        Prop_Event_Item_Line otherSide;

                                        // Example: an opener prop line with type ordinal 0 and
                                        // number 7 looks up key 8 and, if nothing is there, waits
                                        // under key 7.
                                        if (prop_line.isTeamTotalValue()) {
                                            otherSide = openerItemTeamTotals.get((type) * 10000000 + other_number);
                                        } else if (prop_line.isML()) {
                                            otherSide = openerItemMoneyLines.get((type) * 10000000 + other_number);
                                        } else {
                                            otherSide = openerItemLines.get((type) * 10000000 + other_number);
                                        }
                                        if (otherSide == null) {
                                            if (prop_line.isTeamTotalValue()) {
                                                openerItemTeamTotals.put((type) * 10000000 + prop_line.getNumber(), prop_line);
                                            }
                                            else if (prop_line.isML()) {
                                                openerItemMoneyLines.put((type) * 10000000 + prop_line.getNumber(), prop_line);
                                            } else {
                                                openerItemLines.put((type) * 10000000 + prop_line.getNumber(), prop_line);
                                            }
                                        }
                                        else {
                                            prop_line.setOtherSide(otherSide);
                                            otherSide.setOtherSide(prop_line);
                                            prop_line.initDisplay();
                                            prop_line.updateDisplay();
                                            otherSide.initDisplay();
                                            otherSide.updateDisplay();
                                        }

                                    }

                                    else if (prop_line.isLastNumber()) {

                                        Prop_Event_Item_Line otherSide;

                                        if (prop_line.isTeamTotalValue()) {
                                            otherSide = lastNumberItemTeamTotals.get((type) * 10000000 + other_number);
                                        } else if (prop_line.isML()) {
                                            otherSide = lastNumberItemMoneyLines.get((type) * 10000000 + other_number);
                                        } else {
                                            otherSide = lastNumberItemLines.get((type) * 10000000 + other_number);
                                        }
                                        if (otherSide == null) {
                                            if (prop_line.isTeamTotalValue()) {
                                                lastNumberItemTeamTotals.put((type) * 10000000 + prop_line.getNumber(), prop_line);
                                            }
                                            else if (prop_line.isML()) {
                                                lastNumberItemMoneyLines.put((type) * 10000000 + prop_line.getNumber(), prop_line);
                                            } else {
                                                lastNumberItemLines.put((type) * 10000000 + prop_line.getNumber(), prop_line);
                                            }
                                        }
                                        else {
                                            prop_line.setOtherSide(otherSide);
                                            otherSide.setOtherSide(prop_line);
                                            prop_line.initDisplay();
                                            prop_line.updateDisplay();
                                            otherSide.initDisplay();
                                            otherSide.updateDisplay();
                                        }

                                    }

                                    else if (prop_line.isLatest()) {

                                        Prop_Event_Item_Line otherSide;

                                        if (prop_line.isTeamTotalValue()) {
                                            otherSide = latestItemTeamTotals.get((type) * 10000000 + other_number);
                                        } else if (prop_line.isML()) {
                                            otherSide = latestItemMoneyLines.get((type) * 10000000 + other_number);
                                        } else {
                                            otherSide = latestItemLines.get((type) * 10000000 + other_number);
                                        }
                                        if (otherSide == null) {
                                            if (prop_line.isTeamTotalValue()) {
                                                latestItemTeamTotals.put((type) * 10000000 + prop_line.getNumber(), prop_line);
                                            }
                                            else if (prop_line.isML()) {
                                                latestItemMoneyLines.put((type) * 10000000 + prop_line.getNumber(), prop_line);
                                            } else {
                                                latestItemLines.put((type) * 10000000 + prop_line.getNumber(), prop_line);
                                            }
                                        }
                                        else {
                                            prop_line.setOtherSide(otherSide);
                                            otherSide.setOtherSide(prop_line);
                                            prop_line.initDisplay();
                                            prop_line.updateDisplay();
                                            otherSide.initDisplay();
                                            otherSide.updateDisplay();
                                        }

                                    }

                                }

                            }

                        }
                    }

                    // Pre-increment, so the id used is the counter's value after adding one, and
                    // each loaded schedule gets a new id.
                    int i = ++ScheduleRegistry.count;

                    // The schedule is registered before the lookup below, so get finds it under
                    // the new id.
                    ScheduleRegistry.create(i, schedule);

                    Main.refreshGrid(i);

                    ScheduleRegistry.get(i).drawData.clear();

                    HalfTimeCounter.stopAll();

                    // The stats and about windows are refreshed only when one of them exists.
                    if (ServerStatsFrame.current != null) ServerStatsFrame.current.refreshScheduleLabels();
                    if (AboutFrame.instance != null) AboutFrame.instance.updateScheduleLabels();

                    // Opens a sport window on the new registry id, passing the day chosen in this
                    // frame.
                    SportFrame.createWindow(true, i, date);
                }

                // The finishing download calls this, so dispose must not cancel it.
                downloadTask = null;
                // Runs whether or not a schedule arrived, so an empty load still closes the
                // window.
                dispose();
                // Unlike closeFrame and onWindowClosing, which clear currentFrame unconditionally,
                // this leaves a frame opened in the meantime tracked.
                if (currentFrame == this) currentFrame = null;
        }

    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Other property names are ignored. Progress values go to the bar unchanged, and its
        // default range of 0 to 100 sets how full it looks.
        if (event.getPropertyName().equals("progress")) {
            int progress = (Integer) event.getNewValue();
            download_ProgressBar.setValue(progress);
        }
    }
    
    /**
     * Writes the static slot shared by all DateFrames, then runs handleEvent with the
     * load-finished event. Passing null closes this frame without drawing anything.
     */
    public void setSchedule(Schedule schedule) {
        DateFrame.schedule = schedule;
        handleEvent("ArchiveScheduleLoaded");
    }
    
    /**
     * Undoes what loadArchive does for a schedule request by re-enabling the button and clearing
     * the status text, while leaving the frame open.
     */
    public void resetDisplay() {
        date_TextField.setText("");
        display_Button.setEnabled(true);
    }

    /**
     * Appends the short form of the selected day directly to the caller's text, with no separator
     * added.
     */
    public void showMessage(String message) {
        JOptionPane.showMessageDialog(this, message + Utils.formatDateShort(date));
    }
    
    /**
     * Clears currentFrame unconditionally, even when it refers to a different frame.
     */
    public void closeFrame() {
        dispose();
        currentFrame = null;
    }
    
    /**
     * The close listener, closeFrame and handleEvent all reach this method. An unfinished download
     * is cancelled and its streams closed before the window goes; a null or finished task is left
     * alone.
     */
    @Override
    public void dispose() {
        if (downloadTask != null && !downloadTask.isDone()) {
            downloadTask.cancel(true);
            downloadTask.closeStreams();
        }
        super.dispose();
    }
    
    /**
     * Builds the widgets, wires the three listener classes and lays them out. Constructors call
     * this first and then overwrite the prompt and date set here.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        prompt_Label = new JLabel();
        date_TextField = new JTextField();
        display_Button = new JButton();
        the_Calendar = new JCalendar();
        download_ProgressBar = new JProgressBar();

        setTitle("Schedule Archives");
        setAlwaysOnTop(true);
        // Closing runs onWindowClosing, which disposes this frame and nulls currentFrame whichever
        // frame that holds.
        addWindowListener(new WindowClosingAdapter(this));

        prompt_Label.setFont(UiFonts.plainFont());
        prompt_Label.setText("Please select a date for which to get Critical Notices:");

        // Read-only: it only shows status text set by loadArchive and cleared by handleEvent or
        // resetDisplay.
        date_TextField.setEditable(false);
        date_TextField.setFont(UiFonts.plainFont());
        date_TextField.addMouseListener(new DateFieldMouseListener(this));

        display_Button.setFont(UiFonts.plainFont());
        display_Button.setText("Display");
        // Display reaches loadArchive through onDisplayClicked.
        display_Button.addActionListener(new DisplayButtonListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The bottom row is the button, a text field fixed at 200 pixels and a progress bar
        // stretching over the rest. The prompt and calendar sit above it at preferred size.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(display_Button)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(date_TextField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(download_ProgressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addComponent(prompt_Label)
                                .addComponent(the_Calendar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: prompt, calendar, an 18-pixel gap, then the button row aligned on
        // baselines.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(prompt_Label)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(the_Calendar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(display_Button)
                                .addComponent(date_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(download_ProgressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to its components' preferred sizes, which it keeps because the show
        // methods then turn resizing off.
        pack();
    }

    void onDateFieldClicked(MouseEvent event) {
        
    }

    void onDisplayClicked(ActionEvent event) {
        loadArchive();
    }

    /**
     * Same effect as closeFrame, triggered by the window's close request.
     */
    void onWindowClosing(WindowEvent event) {
        dispose();
        currentFrame = null;
    }

    /**
     * Built on the event dispatch thread. The new frame replaces currentFrame.
     */
    public static void showFrame(String prompt, DateFrame.Options options) {
        // invokeLater returns at once, so currentFrame still holds the previous frame when
        // showFrame returns. The earlier frame is not closed, only no longer referenced.
        EventQueue.invokeLater(() -> {
            currentFrame = new DateFrame(prompt, options);
            Main.setWindowIcon(currentFrame);
            currentFrame.setVisible(true);
            // Resizing is switched off after the frame is shown at its packed size.
            currentFrame.setResizable(false);
        });
    }
    
    /**
     * Like showFrame but starts on the given day, or the current moment if null. Its frames also
     * get dispose-on-close and a CurrentFrameCloser on top of the closing listener from
     * initComponents.
     */
    public static void showFrameForDate(String prompt, DateFrame.Options options, Date date) {
        EventQueue.invokeLater(() -> {
            currentFrame = new DateFrame(prompt, options, date);
            Main.setWindowIcon(currentFrame);
            currentFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // On closing, this listener disposes whatever currentFrame holds at that moment, which
            // may be a newer frame.
            currentFrame.addWindowListener(new CurrentFrameCloser());
            currentFrame.setVisible(true);
            currentFrame.setResizable(false);
        });
    }
    
}

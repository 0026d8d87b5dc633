/*
 * Schedules and raises the daily system play alert. refresh reads the saved choices into the
 * static fields and sets a single daemon timer for the next occurrence of the chosen time of day.
 * reloadDailyPlays calls refresh again, so the following run is computed from the current moment.
 * update filters a fetched play list against the static playTypes and sends one popup, sound or
 * e-mail for all matches. The panel instance edits those same statics through its two lists,
 * checkbox and time combo.
 */
package setup.alerts;

import com.valrofen.data.Steam_Play;
import com.valrofen.util.PlayWave;
import com.valrofen.util.Utils;

import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import zentavan.LinesServer;
import zentavan.Main;
import zentavan.PlayType2;
import zentavan.UiFonts;

/**
 * The daily system play alert: once a day, at the chosen time, all plays are fetched and one alert
 * lists those of the chosen play types.
 * The saved choices live in the statics below; the panel edits them for DailySystemPlayDialog.
 */
public class DailySystemPlayPanel extends AlertsTab {

    // <popup>,<sound>,<default sound>,<sound file>,<email>
    public static AlertSettings alertSettings = new AlertSettings();
    // PlayType2 entries
    public static List playTypes = new ArrayList();
    // the saved <word>,<word> list, kept as it is
    public static List playItems = new ArrayList();

    /**
     * At most one timer is kept. refresh cancels and clears it before anything else, so turning
     * the alert off or changing the time drops the pending run.
     */
    static Timer timer;

    /**
     * Twenty-four hourly entries written in the "hh:mma" pattern that nextRun parses.
     */
    static final String[] TIMES = {
        "12:00am", "01:00am", "02:00am", "03:00am", "04:00am", "05:00am", "06:00am", "07:00am",
        "08:00am", "09:00am", "10:00am", "11:00am", "12:00pm", "01:00pm", "02:00pm", "03:00pm",
        "04:00pm", "05:00pm", "06:00pm", "07:00pm", "08:00pm", "09:00pm", "10:00pm", "11:00pm"};

    /** Creates new form DailySystemPlayPanel */
    public DailySystemPlayPanel() {
        // The components must exist before anything below touches them.
        initComponents();
        alertsPanel.setAlertInfo("Daily System Play", this, Main.session.showEmail, true);
        // Reloads the statics from Main.settings, so list edits left over from an earlier, unsaved
        // panel are discarded.
        readSettings();

        enabled_CheckBox.setSelected(Main.settings.dailySystemPlayEnabled);
        DefaultComboBoxModel times = new DefaultComboBoxModel(TIMES);
        // A saved time that is not on the hour, such as "08:30am", is appended to the list so
        // setSelectedItem can still show it.
        if (times.getIndexOf(Main.settings.dailySystemPlayTime) < 0) {
            times.addElement(Main.settings.dailySystemPlayTime);
        }
        option_ComboBox.setModel(times);
        option_ComboBox.setSelectedItem(Main.settings.dailySystemPlayTime);
        alertsPanel.applySettings(alertSettings);
        refreshLists();
        // Runs last because it reads the checkbox state set above.
        updateEnabled();
    }

    static AlertSettings parseAlertSettings(String str) {
        return parseSettings(str);
    }

    // reads the saved choices into the statics
    static void readSettings() {
        alertSettings = parseAlertSettings(Main.settings.dailySystemPlayAlert);
        ArrayList types = new ArrayList();
        // Blank ids are skipped, and ids missing from PlayType2.playTypesById are dropped. For "3,
        // ,7" where only 3 is known, playTypes holds just type 3.
        for (String id : Main.settings.dailySystemPlayPlays.split(",")) {
            if (id.trim().length() > 0) {
                Object pt = PlayType2.playTypesById.get(Utils.parseIntSafe(id.trim()));
                if (pt != null) {
                    types.add(pt);
                }
            }
        }
        playTypes = types;
        playItems = parseItems(Main.settings.dailySystemPlaySportsbooks);
    }

    static ArrayList parseItems(String str) {
        // For "a, b,,c" this returns [a, b, c]. An empty string yields an empty list, because its
        // single blank piece is skipped.
        ArrayList items = new ArrayList();
        for (String item : str.split(",")) {
            if (item.trim().length() > 0) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /**
     * At login, once Main.settings exists.
     */
    public static void initialize() {
        refresh();
    }

    /**
     * Re-reads the saved choices and schedules the next fetch at the chosen time, or none when the
     * daily alert is off.
     */
    public static synchronized void refresh() {
        // Before login there are no settings to read, so nothing is scheduled.
        if (Main.settings == null) {
            return;
        }
        readSettings();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (!Main.settings.dailySystemPlayEnabled) {
            return;
        }
        Date next = nextRun(Main.settings.dailySystemPlayTime, new Date());
        if (next == null) {
            return;
        }
        // The daemon flag means a pending run does not keep the JVM alive. The task is scheduled
        // once, for the single moment that nextRun computed.
        timer = new Timer("DailySystemPlay", true);
        timer.schedule(new DailySystemPlayRefreshTask(), next);
    }

    /**
     * After a fetch: the next one is the same time tomorrow.
     */
    public static void reloadDailyPlays() {
        refresh();
    }

    // the first moment after now at the time of day given as "08:00am"
    static Date nextRun(String time, Date now) {
        Date t;
        try {
            // Only the hour and minute of the parsed value are used below. Its date part is
            // ignored.
            t = new SimpleDateFormat("hh:mma", Locale.US).parse(time);
        } catch (ParseException e) {
            System.out.println("DailySystemPlayPanel:  bad time (" + time + ")");
            return null;
        }
        Calendar at = Calendar.getInstance();
        at.setTime(t);
        Calendar next = Calendar.getInstance();
        next.setTime(now);
        // Copies the chosen hour and minute onto today's date and zeroes the seconds and
        // milliseconds.
        next.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // If the moment is not strictly after now, the run moves to tomorrow. With now at 09:15
        // and "08:00am", today's 08:00 has passed, so the run is tomorrow at 08:00. A call at
        // exactly 08:00:00.000 also gives tomorrow.
        if (!next.getTime().after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTime();
    }

    /**
     * The plays fetched for the daily alert: those of the chosen types (and words) raise one
     * alert that lists them all.
     */
    public static void update(ArrayList steamPlays) {
        if (!Main.settings.dailySystemPlayEnabled) {
            return;
        }
        StringBuilder message = new StringBuilder();
        int count = 0;
        for (Object o : steamPlays) {
            // Every element is cast to Steam_Play, so any other element type throws
            // ClassCastException.
            Steam_Play play = (Steam_Play) o;
            if (!matches(play)) {
                continue;
            }
            // The display text is preferred and the name is the fallback. Each match becomes one
            // HTML line.
            message.append(play.getDisplay() == null ? play.getName() : play.getDisplay()).append("<br>\n");
            ++count;
        }
        // When nothing matches, no popup, sound or e-mail is produced at all.
        if (count == 0) {
            return;
        }
        String html = "<html><body>" + message + "</body></html>";
        // Reads the static once, so the popup, sound and e-mail checks all use the same settings
        // object even if readSettings replaces it meanwhile.
        AlertSettings settings = alertSettings;
        if (settings.popup) {
            LinesServer.showNotice(html, "Daily system plays", false);
        }
        if (settings.playAlert) {
            if (settings.useDefaultSound) {
                new PlayWave("/resources/system_play.wav").start();
            } else {
                new PlayWave(settings.audioFile, false).start();
            }
        }
        // E-mail needs three things: the session allows it, the user chose it, and an address is
        // set.
        if (Main.session.showEmail && settings.email
                && Main.settings.emailAddress != null && Main.settings.emailAddress.length() > 0) {
            // "hybrid" is sent as text/html, and any other format string is sent as its own type.
            // The body stays HTML only when the format contains "html". Otherwise it goes through
            // stripHtmlStyles.
            String text = "<SendEmail>\n"
                + "To:" + Main.settings.emailAddress + "\n"
                + "FromEmail:support@zentavan.example\n"
                + "FromName:Customer Support\n"
                + "Subject:DBS4 Daily System Plays\n"
                + "TextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n"
                + (Main.settings.emailFormat.contains("html") ? html : stripHtmlStyles(html)) + "\n"
                + "</SendEmail>\n";
            Main.linesServer.queueMessage(text, LinesServer.States.NORMAL);
        }
    }

    // of a chosen type
    static boolean matches(Steam_Play play) {
        // Matches on PlayType2.id against the play's system play id. An empty playTypes matches
        // nothing.
        for (Object o : playTypes) {
            if (((PlayType2) o).id == play.getSystemPlayId()) {
                return true;
            }
        }
        return false;
    }

    public JCheckBox getAlertsEnabledCheckBox() {
        return enabled_CheckBox;
    }

    public JComboBox getOptionComboBox() {
        return option_ComboBox;
    }

    public AlertsPanel getAlertsPanel() {
        return alertsPanel;
    }

    /**
     * The name argument is not used. The sound follows the panel's current radio button and file
     * field, not the saved settings, so a sound can be tried before it is saved.
     */
    @Override
    public void playTestSound(String name) {
        if (alertsPanel.getUseDefaultSoundRadioButton().isSelected()) {
            new PlayWave("/resources/system_play.wav").start();
        } else {
            new PlayWave(alertsPanel.getAudioFileTextField().getText().trim(), false).start();
        }
    }

    // the chosen types on the right, the others on the left, in the registry's order
    void refreshLists() {
        // Both lists follow the order of PlayType2.playTypes, whatever order the types were added
        // in. The contains check keeps a type listed twice in the registry from appearing twice on
        // the left.
        DefaultListModel available = new DefaultListModel();
        DefaultListModel selected = new DefaultListModel();
        for (Object pt : PlayType2.playTypes) {
            if (playTypes.contains(pt)) {
                selected.addElement(pt);
            } else if (!available.contains(pt)) {
                available.addElement(pt);
            }
        }
        available_List.setModel(available);
        selected_List.setModel(selected);
    }

    void updateEnabled() {
        // One checkbox drives every editing control, including the add and remove buttons.
        boolean on = enabled_CheckBox.isSelected();
        option_ComboBox.setEnabled(on);
        alertsPanel.setEnabled(on);
        available_List.setEnabled(on);
        selected_List.setEnabled(on);
        add_Button.setEnabled(on);
        remove_Button.setEnabled(on);
    }

    void addSelected() {
        // Writes straight into the static playTypes, which matches also reads. The contains check
        // keeps a type from being added twice.
        for (Object pt : available_List.getSelectedValuesList()) {
            if (!playTypes.contains(pt)) {
                playTypes.add(pt);
            }
        }
        refreshLists();
    }

    void removeSelected() {
        for (Object pt : selected_List.getSelectedValuesList()) {
            // List.remove drops only the first equal entry.
            playTypes.remove(pt);
        }
        refreshLists();
    }

    void onAddClicked(ActionEvent evt) {
        addSelected();
    }

    void onRemoveClicked(ActionEvent evt) {
        removeSelected();
    }

    void onEnabledChanged(ActionEvent evt) {
        updateEnabled();
    }

    private void initComponents() {
        enabled_CheckBox = new JCheckBox();
        time_Label = new JLabel();
        option_ComboBox = new JComboBox();
        alertsPanel = new AlertsPanel();
        available_Label = new JLabel();
        available_List = new JList();
        available_ScrollPane = new JScrollPane();
        selected_Label = new JLabel();
        selected_List = new JList();
        selected_ScrollPane = new JScrollPane();
        add_Button = new JButton();
        remove_Button = new JButton();

        // Each component is placed at a fixed x and y. A width or height of -1 in
        // AbsoluteConstraints means the component's preferred size.
        setLayout(new AbsoluteLayout());

        enabled_CheckBox.setFont(UiFonts.plainFont());
        enabled_CheckBox.setText("Enable daily system play alert");
        // Each listener is built with this panel, so it acts on this instance only.
        enabled_CheckBox.addActionListener(new DailySystemPlayPanelEnabledListener(this));
        add(enabled_CheckBox, new AbsoluteConstraints(10, 10, -1, -1));

        time_Label.setFont(UiFonts.plainFont());
        time_Label.setText("Check every day at");
        add(time_Label, new AbsoluteConstraints(10, 40, -1, -1));

        option_ComboBox.setFont(UiFonts.plainFont());
        add(option_ComboBox, new AbsoluteConstraints(130, 36, 90, -1));

        add(alertsPanel, new AbsoluteConstraints(10, 66, -1, -1));

        available_Label.setFont(UiFonts.plainFont());
        available_Label.setText("Available plays:");
        add(available_Label, new AbsoluteConstraints(500, 10, -1, -1));

        available_List.setFont(UiFonts.plainFont());
        available_ScrollPane.setViewportView(available_List);
        add(available_ScrollPane, new AbsoluteConstraints(500, 30, 140, 150));

        add_Button.setFont(UiFonts.plainFont());
        add_Button.setText("Add ->");
        add_Button.addActionListener(new DailySystemPlayPanelAddListener(this));
        add(add_Button, new AbsoluteConstraints(500, 186, 140, -1));

        selected_Label.setFont(UiFonts.plainFont());
        selected_Label.setText("Alert for plays:");
        add(selected_Label, new AbsoluteConstraints(650, 10, -1, -1));

        selected_List.setFont(UiFonts.plainFont());
        selected_ScrollPane.setViewportView(selected_List);
        add(selected_ScrollPane, new AbsoluteConstraints(650, 30, 140, 150));

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("<- Remove");
        remove_Button.addActionListener(new DailySystemPlayPanelRemoveListener(this));
        add(remove_Button, new AbsoluteConstraints(650, 186, 140, -1));
    }

    private JButton add_Button;
    private AlertsPanel alertsPanel;
    private JLabel available_Label;
    private JList available_List;
    private JScrollPane available_ScrollPane;
    private JCheckBox enabled_CheckBox;
    private JComboBox option_ComboBox;
    private JButton remove_Button;
    private JLabel selected_Label;
    private JList selected_List;
    private JScrollPane selected_ScrollPane;
    private JLabel time_Label;
}

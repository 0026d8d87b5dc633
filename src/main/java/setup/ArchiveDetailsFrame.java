/*
 * Lets the user pick a league, a date and one event on that date, then asks the lines server for a
 * chosen kind of archived detail about that event. Choosing a league or a new date queues a
 * GET_EVENTS request on Main.linesServer and shows a wait cursor; updateEventList later lists
 * whatever the static eventsById map holds and clears the in-flight flag. View queues
 * ARCHIVE_DETAILS with the date, a one-letter detail code and the event number. Current choices
 * live in public static fields, and closing or cancelling clears SportFrame.archiveDetailsFrame
 * before disposing.
 */
package setup;

import com.valrofen.data.Event;
import com.valrofen.util.CalendarDialog;
import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;

import galladex.LeagueListCellRenderer;

import zentavan.LinesServer;
import zentavan.Main;
import zentavan.UiFonts;

import setup.alerts.AlertsTab;

public class ArchiveDetailsFrame extends JFrame 
{    
    /**
     * Set by fetchEvents from the selected league list entry and sent as the second field of
     * GET_EVENTS.
     */
    public static String sportId;
    
    /**
     * Starts at yesterday in loadDefaults and is replaced in chooseDate; both GET_EVENTS and
     * ARCHIVE_DETAILS send it through Utils.formatDate.
     */
    public static Date selectedDate;
    
    /**
     * Text shown in the date field; chooseDate parses it back with the pattern MM/dd/yy to seed
     * the calendar.
     */
    public static String selectedDateText;
    
    /**
     * Readable name of the chosen detail kind, written as a side effect each time
     * selectedDetailCode runs.
     */
    public static String detailLabel;

    /**
     * The event taken from the list when View last passed all of its checks.
     */
    public static Event selectedEvent;

    public static String pendingRequest = null;

    /**
     * Raw TreeMap, so updateEventList lists its values in key order and casts each value to Event.
     */
    public static TreeMap eventsById = new TreeMap();

    DefaultListModel sportsbook_model;
    
    /**
     * True from the moment fetchEvents queues GET_EVENTS until updateEventList runs; while it is
     * true, further fetch attempts are dropped, so at most one request is outstanding.
     */
    boolean getting_events = false;
    
    private javax.swing.JRadioButton analysis_RadioButton;
    private javax.swing.JRadioButton boxscore_RadioButton;
    private javax.swing.JButton cancel_Button;
    private javax.swing.JTextField date_TextField;
    private javax.swing.JRadioButton details_RadioButton;
    private javax.swing.ButtonGroup details_buttonGroup;
    private javax.swing.JList events_List;
    private javax.swing.JScrollPane events_ScrollPane;
    private javax.swing.JRadioButton halftime_stats_RadioButton;
    private javax.swing.JRadioButton injuries_RadioButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextPane jTextPane2;
    private javax.swing.JList league_List;
    private javax.swing.JRadioButton line_score_RadioButton;
    private javax.swing.JRadioButton lineups_RadioButton;
    private javax.swing.JRadioButton notices_RadioButton;
    private javax.swing.JRadioButton officials_RadioButton;
    private javax.swing.JScrollPane sport_ScrollPane;
    private javax.swing.JRadioButton tv_RadioButton;
    private javax.swing.JButton view_Button;
    private javax.swing.JRadioButton weather_RadioButton;

    /**
     * Order matters: initComponents must create the lists and the date field before the renderer
     * is set and loadDefaults fills them.
     */
    public ArchiveDetailsFrame() 
    {
        Main.setWindowIcon(this);
        initComponents();
        // EventCellRenderer controls how each Event in the list is drawn.
        events_List.setCellRenderer(new EventCellRenderer());
        loadDefaults();
    }
    
    /**
     * Places the window at Main.getFrameX/getFrameY, fills the league list and seeds the date with
     * yesterday; no events are requested until a league or a date is chosen.
     */
    void loadDefaults()
    {
        setLocation(Main.getFrameX(), Main.getFrameY());
        LeagueListCellRenderer.populateList(league_List);
        // start with yesterday's date
        selectedDate = new Date(new Date().getTime()-(1000*60*60*24));
        selectedDateText = Utils.formatDateShort(selectedDate);
        date_TextField.setText(selectedDateText);
    }
    
    /**
     * Rebuilds the event list from eventsById and always restores the cursor and clears
     * getting_events, so each fetchEvents request needs a matching call here or later fetches stay
     * blocked.
     */
    public void updateEventList()
    {
        DefaultListModel model = new DefaultListModel();
        Collection events = eventsById.values();
        // An empty map shows a message naming the selected league and the date text, and still
        // installs an empty model, so events from the previous league or date disappear.
        if(events.isEmpty())
        {
            JOptionPane.showMessageDialog(this, "No events found for " + 
                    LeagueListCellRenderer.labelAt(
                            league_List,
                            league_List.getSelectedIndex()) + 
                            " on " + date_TextField.getText());
        }
        else
        {
            for(Iterator iter = events.iterator();iter.hasNext();)
            {
                model.addElement((Event) iter.next());
            }
        }
        // A fresh model replaces the old one, which also drops any event the user had selected
        // before.
        events_List.setModel(model);
        setCursor(Cursor.getDefaultCursor());
        // Cleared last, after the list is shown, so a new league or date choice can fetch again.
        getting_events = false;
    }
    
    /**
     * Sends GET_EVENTS only when a league is selected and no request is outstanding; a call made
     * while one is pending is dropped rather than queued, so a change made meanwhile is not
     * fetched until the user picks again.
     */
    private void fetchEvents()
    {
        if(!getting_events)
        {
            int idx = league_List.getSelectedIndex();
            if(idx >= 0)
            {
                getting_events = true;
                // The value AlertsTab.describeListItem returns for the selected index becomes the
                // sport id sent to the server.
                sportId = AlertsTab.describeListItem(
                        idx,
                        league_List);
                    
                // The body is GET_EVENTS, a newline, then date,sportId and a closing newline; e.g.
                // sport id X gives the second line "<formatted date>,X".
                Main.linesServer.queueMessage(
                        "GET_EVENTS\n" + 
                        Utils.formatDate(selectedDate) + "," + sportId + "\n", 
                        LinesServer.States.NORMAL);
                // The wait cursor stays until updateEventList restores the default cursor.
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
            }
        }
    }

    /**
     * Maps the selected detail radio button to the one-letter code sent in ARCHIVE_DETAILS and
     * stores a label in detailLabel; e.g. Line-score gives "S" and Officials gives "U". Labels are
     * written here rather than read from the buttons, so they can differ from the captions, as
     * with Half-Time Stats and "Halftime stats". Because the button group allows one selection at
     * a time, the order of the checks matters only when none is selected.
     */
    String selectedDetailCode()
    {
        if(boxscore_RadioButton.isSelected())
        {
            detailLabel = "Boxscore";
            return "B";
        }
        if(details_RadioButton.isSelected())
        {
            detailLabel = "Details";
            return "D";
        }
        if(halftime_stats_RadioButton.isSelected())
        {
            detailLabel = "Half-Time Stats";
            return "H";
        }
        if(line_score_RadioButton.isSelected()) 
        {
            detailLabel = "Line-score";
            return "S";
        }
        if(lineups_RadioButton.isSelected()) 
        {
            detailLabel = "Lineups";
            return "L";
        }
        if(analysis_RadioButton.isSelected())
        {
            detailLabel = "Analysis";
            return "A";
        }
        if(notices_RadioButton.isSelected()) 
        {
            detailLabel = "Notices";
            return "N";
        }
        if(tv_RadioButton.isSelected()) 
        {
            detailLabel = "TV";
            return "T";
        }
        if(officials_RadioButton.isSelected())
        {
            detailLabel = "Officials";
            return "U";
        }
        if(weather_RadioButton.isSelected()) 
        {
            detailLabel = "Weather";
            return "W";
        }
        if(injuries_RadioButton.isSelected())
        {
            detailLabel = "Injuries";
            return "I";
        }
        // default
        detailLabel = "Boxscore";
        // Reached only if none of the eleven detail buttons is selected.
        return "";
    }

    private void initComponents() 
    {
        details_buttonGroup = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        sport_ScrollPane = new javax.swing.JScrollPane();
        league_List = new javax.swing.JList();
        jPanel2 = new javax.swing.JPanel();
        jTextPane2 = new javax.swing.JTextPane();
        view_Button = new javax.swing.JButton();
        cancel_Button = new javax.swing.JButton();
        events_ScrollPane = new javax.swing.JScrollPane();
        events_List = new javax.swing.JList();
        jLabel3 = new javax.swing.JLabel();
        date_TextField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        details_RadioButton = new javax.swing.JRadioButton();
        weather_RadioButton = new javax.swing.JRadioButton();
        lineups_RadioButton = new javax.swing.JRadioButton();
        officials_RadioButton = new javax.swing.JRadioButton();
        boxscore_RadioButton = new javax.swing.JRadioButton();
        tv_RadioButton = new javax.swing.JRadioButton();
        notices_RadioButton = new javax.swing.JRadioButton();
        line_score_RadioButton = new javax.swing.JRadioButton();
        halftime_stats_RadioButton = new javax.swing.JRadioButton();
        analysis_RadioButton = new javax.swing.JRadioButton();
        injuries_RadioButton = new javax.swing.JRadioButton();

        // The close box alone does not dispose the window; disposal is left to code reacting to
        // the window event, such as onWindowClosing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Details Archives");
        addWindowListener(new ArchiveDetailsWindowListener(this));

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Select a sport:");

        league_List.setFont(UiFonts.plainFont());
        // Single selection keeps fetchEvents working from one selected index.
        league_List.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // A league selection is what first triggers an event fetch, since loadDefaults sets a date
        // but sends nothing.
        league_List.addListSelectionListener(new ArchiveDetailsFrameValueChangedRelay(this));
        sport_ScrollPane.setViewportView(league_List);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quick Instructions:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

        jTextPane2.setContentType("text/html");
        jTextPane2.setFont(UiFonts.plainFont());
        // The instructions are HTML, with an embedded CSS rule that sets the body font family and
        // size.
        jTextPane2.setText("<html>\n<head>\n<style>\n  body {font-family: Tahoma; font-size: 11pt}\n</style>\n</head>\n<body>\n<table>\n<tr><td>1.</td><td>Select a sport.</td></tr>\n<tr><td>2.</td><td>Select a date.</td></tr>\n<tr><td valign=\"top\">3.</td><td>The events for the date selected will be displayed and you can select an event.</td></tr>\n<tr><td>4.</td><td>Select the detail you would like to view.</td></tr>\n<tr><td>5.</td><td>Click <b>View</b> to display the data.</td></tr>\n</table>\n</body>\n</html>");
        // Not opaque, so the panel background shows through behind the instructions.
        jTextPane2.setOpaque(false);
        jTextPane2.setPreferredSize(new java.awt.Dimension(798, 80));

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jTextPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jTextPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
        );

        view_Button.setFont(UiFonts.plainFont());
        view_Button.setText("View");
        view_Button.addActionListener(new ArchiveDetailsButtonListener(this));

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new ArchiveDetailsCancelListener(this));

        events_List.setFont(UiFonts.plainFont());
        events_ScrollPane.setViewportView(events_List);

        jLabel3.setFont(UiFonts.plainFont());
        jLabel3.setText("Select a date:");

        // Not editable, so typing cannot change the date; it is set only in code, by loadDefaults
        // and chooseDate.
        date_TextField.setEditable(false);
        date_TextField.setFont(UiFonts.plainFont());
        date_TextField.addMouseListener(new ArchiveDetailsMouseListener(this));

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setText("Select an event:");

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Options"));

        // Putting every detail button in one group makes their selection mutually exclusive.
        details_buttonGroup.add(details_RadioButton);
        details_RadioButton.setText("Details");

        details_buttonGroup.add(weather_RadioButton);
        weather_RadioButton.setText("Weather");

        details_buttonGroup.add(lineups_RadioButton);
        lineups_RadioButton.setText("Lineups");

        details_buttonGroup.add(officials_RadioButton);
        officials_RadioButton.setText("Officials");

        details_buttonGroup.add(boxscore_RadioButton);
        // Boxscore is the initial choice, so selectedDetailCode returns "B" until the user picks
        // another option.
        boxscore_RadioButton.setSelected(true);
        boxscore_RadioButton.setText("Boxscore");

        details_buttonGroup.add(tv_RadioButton);
        tv_RadioButton.setText("TV");

        details_buttonGroup.add(notices_RadioButton);
        notices_RadioButton.setText("Notices");

        details_buttonGroup.add(line_score_RadioButton);
        line_score_RadioButton.setText("Line-score");

        details_buttonGroup.add(halftime_stats_RadioButton);
        halftime_stats_RadioButton.setText("Halftime stats");

        details_buttonGroup.add(analysis_RadioButton);
        analysis_RadioButton.setText("Analysis");

        details_buttonGroup.add(injuries_RadioButton);
        injuries_RadioButton.setText("Injuries");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(halftime_stats_RadioButton)
                    .addComponent(boxscore_RadioButton)
                    .addComponent(details_RadioButton)
                    .addComponent(line_score_RadioButton)
                    .addComponent(lineups_RadioButton)
                    .addComponent(notices_RadioButton)
                    .addComponent(tv_RadioButton)
                    .addComponent(officials_RadioButton)
                    .addComponent(weather_RadioButton)
                    .addComponent(analysis_RadioButton)
                    .addComponent(injuries_RadioButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(boxscore_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(details_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(halftime_stats_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(line_score_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lineups_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(notices_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tv_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(officials_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(weather_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(analysis_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(injuries_RadioButton)
                .addContainerGap(57, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(view_Button)
                        .addGap(18, 18, 18)
                        .addComponent(cancel_Button))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(sport_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 134, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(date_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jLabel2)
                            .addComponent(events_ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(jLabel3)
                            .addComponent(date_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(events_ScrollPane))
                            .addComponent(sport_ScrollPane))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel_Button)
                    .addComponent(view_Button))
                .addContainerGap())
        );

        // pack sizes the window from the layouts' preferred sizes before it is shown.
        pack();
    }
    
    /**
     * Opens the calendar dialog seeded from the shown date text; on a picked date it stores the
     * date, updates the field and fetches events for it. The result is read right after
     * setVisible, which relies on the dialog blocking until it closes.
     */
    void chooseDate(MouseEvent evt) 
    {
        // selectedDate is overwritten here from the text even if the dialog is then cancelled;
        // with no text yet, today's date is used.
        selectedDate = selectedDateText == null ? new Date() : Utils.parseDateWithFormat(selectedDateText, "MM/dd/yy");
        CalendarDialog dlg = new CalendarDialog(this, true,selectedDate, CalendarDialog.Time.DONT_SHOW, Main.fontSize);
        Point p =  this.getLocation();
        Point cp = date_TextField.getLocation();
        // Places the dialog near the date field: window origin plus the field's offset within its
        // parent, shifted 5 px right and 50 px down; e.g. window at (100,200) and field at
        // (150,20) give (255,270).
        dlg.setLocation(p.x + cp.x + 5, p.y + cp.y + 50);
        dlg.setTitle("Details Archive Date");
        dlg.setVisible(true);
        // A null result means no date was picked, so the field keeps its text and no request is
        // sent.
        if(dlg.getSelectedDate() != null)
        {
            selectedDate = dlg.getSelectedDate();
            selectedDateText = Utils.formatDateShort(selectedDate);
            date_TextField.setText(selectedDateText);
            fetchEvents();
        }
        // Disposed in both branches so the dialog's resources are released.
        dlg.dispose();
    }
    
    /**
     * Hides the window, clears the reference held in SportFrame.archiveDetailsFrame and disposes
     * it; the static selection fields and eventsById keep their values.
     */
    void onCancelClicked(ActionEvent evt) 
    {
        setVisible(false);
        SportFrame.archiveDetailsFrame = null;
        dispose();
    }

    /**
     * Checks league, date and event in that order and shows one message for the first item
     * missing; only when all three are present is a request sent.
     */
    final void onViewClicked(ActionEvent evt)
    {
        if(league_List.getSelectedIndex() < 0)
        {
            JOptionPane.showMessageDialog(
                    this, 
                    "Please select a sport");
        }
        else if(selectedDate == null)
        {
            JOptionPane.showMessageDialog(
                    this, 
                    "Please select a date");
        }
        else
        {
            int idx = events_List.getSelectedIndex();
            if(idx < 0)
            {
                JOptionPane.showMessageDialog(
                        this, 
                        "Please select an event");
            }
            else
            {
                // The event is read from the model that updateEventList last installed, so the
                // index matches the list the user sees.
                selectedEvent = (Event)((DefaultListModel)events_List.getModel()).get(idx);
                // selectedDetailCode runs while the message is built, so detailLabel is updated
                // before the request is queued; e.g. Weather with event number 101 gives the
                // second line "<date>,W,101".
                Main.linesServer.queueMessage(
                        "ARCHIVE_DETAILS\n" + 
                        Utils.formatDate(selectedDate) + "," + 
                        selectedDetailCode() + "," + 
                        selectedEvent.getNumber() + "\n", 
                        LinesServer.States.NORMAL);
            }
        }
    }

    /**
     * Each league selection change requests events for the current date, unless a request is
     * already outstanding or nothing is selected.
     */
    void onSportSelected(ListSelectionEvent evt) 
    {
        fetchEvents();
    }

    /**
     * Same clean-up as Cancel: the shared SportFrame reference is cleared before the window is
     * disposed.
     */
    void onWindowClosing(WindowEvent evt) 
    {
        SportFrame.archiveDetailsFrame = null;
        this.dispose();
    }

    /**
     * Standalone entry point that queues ShowArchiveDetailsTask on the event dispatch thread.
     */
    public static void main(String args[]) 
    {
        EventQueue.invokeLater(new ShowArchiveDetailsTask());
    }

}

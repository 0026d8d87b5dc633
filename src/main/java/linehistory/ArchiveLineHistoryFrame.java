/*
 * A window for browsing archived line history. Picking a sport, a date or All sports calls
 * fetchEvents, which queues a request and sets getting_events. The reply fills eventsById, and
 * showEvents lists those events and clears the flag. View clears teamsById and queues a history
 * request; processArchive then builds the tree from the reply and the static selectedBooks and
 * teamsById. It installs the tree on the event dispatch thread through
 * SportFrame.archiveLineHistoryFrame. formWindowClosing sets that reference to null, so a late
 * reply no longer reaches the closed window.
 */
package linehistory;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Sportsbook;
import com.valrofen.util.CalendarDialog;
import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import galladex.LeagueListCellRenderer;

import setup.EventCellRenderer;
import setup.alerts.AlertsTab;

import zentavan.ChangesScanner;
import zentavan.LinesServer;
import zentavan.Main;
import zentavan.UiFonts;

/**
 * Archived line history: pick a sport and a date, list that date's events (GET_EVENTS), then ask
 * for one event's line history (ARCHIVE_LINE_HISTORY), shown as a tree of sportsbook, team and
 * line moves. Built like setup/ArchiveDetailsFrame; the state the server reply fills is static.
 */
public class ArchiveLineHistoryFrame extends JFrame
{
    /** Sportsbooks the reply names (LinesServer fills it). */
    public static Collection<Sportsbook> selectedBooks = new ArrayList<Sportsbook>();

    /** Events of the chosen date by number (LinesServer fills it from <EventsForDate>). */
    public static TreeMap<Integer, Event> eventsById = new TreeMap<Integer, Event>();

    /** Teams of the requested game by team number (LinesServer fills it). */
    public static Map<Integer, ArchiveTeam> teamsById = new TreeMap<Integer, ArchiveTeam>();

    /**
     * Static, so every instance shares it. The constructor sets it, a calendar choice replaces it,
     * and each request formats it.
     */
    static Date selectedDate;

    /**
     * True from the moment fetchEvents queues a request until showEvents runs. While it is true,
     * further sport or date picks send nothing.
     */
    boolean getting_events = false;

    private javax.swing.JButton all_events_Button;
    private javax.swing.JButton view_Button;
    private javax.swing.JButton expand_Button;
    private javax.swing.JButton close_Button;
    private javax.swing.JTextField date_TextField;
    private javax.swing.JList events_List;
    private javax.swing.JList league_List;
    private javax.swing.JTree history_Tree;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane sport_ScrollPane;
    private javax.swing.JScrollPane events_ScrollPane;
    private javax.swing.JScrollPane history_ScrollPane;

    public ArchiveLineHistoryFrame()
    {
        Main.setWindowIcon(this);
        initComponents();
        // Renders the Event objects that showEvents puts in the list.
        events_List.setCellRenderer(new EventCellRenderer());
        setLocation(Main.getFrameX(), Main.getFrameY());
        LeagueListCellRenderer.populateList(league_List);
        // start with yesterday's date
        selectedDate = new Date(new Date().getTime() - (1000 * 60 * 60 * 24));
        date_TextField.setText(Utils.formatDateShort(selectedDate));
    }

    /** Lists the events LinesServer put in eventsById. */
    public void showEvents()
    {
        // Each call builds a fresh model, so the events of an earlier request are replaced, not
        // appended.
        DefaultListModel model = new DefaultListModel();
        if (eventsById.isEmpty())
        {
            // The modal message blocks until it is dismissed. The empty model is still installed
            // afterwards, which clears the list.
            JOptionPane.showMessageDialog(this, "No events found on " + date_TextField.getText());
        }
        for (Event event : eventsById.values())
        {
            model.addElement(event);
        }
        events_List.setModel(model);
        setCursor(Cursor.getDefaultCursor());
        // Releasing the guard here is what allows the next fetchEvents to send again.
        getting_events = false;
    }

    /**
     * Builds the history tree from the <LineHistory> lines of an <ArchiveLineHistory> reply:
     * sportsbook, then team (or the total), then each move in the order sent.
     */
    public static void processArchive(String xml)
    {
        // The root is created before the try block. A parse failure therefore still installs a
        // tree, holding whatever book nodes were added before the exception.
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Line history");
        try
        {
            Document document = LinesServer.newDocumentBuilder()
                    .parse(new InputSource(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
            ChangesScanner cs = new ChangesScanner(document);
            // parseDocument fills cs.eventTeamLines and cs.eventLines, which the loops below
            // filter.
            cs.parseDocument();
            for (Sportsbook book : selectedBooks)
            {
                if (book == null)
                {
                    continue;
                }
                DefaultMutableTreeNode book_node = new DefaultMutableTreeNode(book.getName());
                for (ArchiveTeam team : teamsById.values())
                {
                    DefaultMutableTreeNode team_node = new DefaultMutableTreeNode(team);
                    // Every team line is scanned once per book and team. For example, 3 books, 2
                    // teams and 100 lines give 600 checks.
                    for (Object o : cs.eventTeamLines)
                    {
                        Event_Team_Line etl = (Event_Team_Line) o;
                        if (etl.getSportsbookId() == book.getId() && etl.getNumber() == team.number)
                        {
                            // For a money line the points are left out, giving "<type> <money>".
                            // Otherwise the text is "<type> <points> <money>", prefixed by the
                            // move time.
                            team_node.add(new DefaultMutableTreeNode(moveText(etl.getTimeStamp(), etl.getLineType()
                                    + (etl.isML() ? "" : " " + etl.getPoints()) + " " + etl.getMoney())));
                        }
                    }
                    // Teams with no moves for this book are left out of the tree.
                    if (team_node.getChildCount() > 0)
                    {
                        book_node.add(team_node);
                    }
                }
                DefaultMutableTreeNode total_node = new DefaultMutableTreeNode("Total");
                for (Object o : cs.eventLines)
                {
                    Event_Line el = (Event_Line) o;
                    if (el.getSportsbookId() == book.getId())
                    {
                        // Total moves show the points, then the over money prefixed with "o" and
                        // the under money prefixed with "u".
                        total_node.add(new DefaultMutableTreeNode(moveText(el.getTimeStamp(), el.getLineType() + " "
                                + el.getPoints() + " o" + el.getOverMoney() + " u" + el.getUnderMoney())));
                    }
                }
                if (total_node.getChildCount() > 0)
                {
                    book_node.add(total_node);
                }
                // Every non-null book gets a node, even one with no team or total moves.
                root.add(book_node);
            }
        }
        catch (Exception e)
        {
            System.out.println("ArchiveLineHistoryFrame.processArchive:  Exception (" + e + ")");
            e.printStackTrace();
        }
        // The tree model is built on the calling thread, while the Swing update is queued for the
        // event dispatch thread.
        EventQueue.invokeLater(() -> {
            // The reference is read when the update runs. It is null if the window has been
            // closed, and the reply is then dropped.
            ArchiveLineHistoryFrame frame = SportFrame.archiveLineHistoryFrame;
            if (frame != null)
            {
                frame.history_Tree.setModel(new DefaultTreeModel(root));
                // Expanding happens after setModel, because the new model starts collapsed.
                frame.expandAll();
                frame.setCursor(Cursor.getDefaultCursor());
            }
        });
    }

    static String moveText(Date time, String line)
    {
        // A null time yields only the line text. Otherwise the date and the 12-hour time come
        // first, followed by two spaces.
        return (time == null ? "" : Utils.formatDateShort(time) + " " + Utils.formatTime12(time) + "  ") + line;
    }

    void expandAll()
    {
        // getRowCount is re-read on every pass. Children exposed by expanding row i appear after
        // it and are expanded in turn, so the whole tree opens in a single loop.
        for (int i = 0; i < history_Tree.getRowCount(); i++)
        {
            history_Tree.expandRow(i);
        }
    }

    /** Sends "GET_EVENTS\n<date>,<sport>\n" once; the reply calls showEvents. */
    void fetchEvents(String sport_id)
    {
        if (!getting_events)
        {
            getting_events = true;
            // The request has the form "GET_EVENTS\n<date>,<sport>\n".
            Main.linesServer.queueMessage("GET_EVENTS\n" + Utils.formatDate(selectedDate) + "," + sport_id + "\n",
                    LinesServer.States.NORMAL);
            // The wait cursor stays until showEvents restores the default cursor.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
    }

    private void initComponents()
    {
        jLabel1 = new javax.swing.JLabel("Select a sport:");
        jLabel2 = new javax.swing.JLabel("Select a date:");
        jLabel3 = new javax.swing.JLabel("Select an event:");
        league_List = new javax.swing.JList();
        events_List = new javax.swing.JList();
        history_Tree = new javax.swing.JTree(new DefaultMutableTreeNode("Line history"));
        date_TextField = new javax.swing.JTextField();
        all_events_Button = new javax.swing.JButton("All sports");
        view_Button = new javax.swing.JButton("View");
        expand_Button = new javax.swing.JButton("Expand all");
        close_Button = new javax.swing.JButton("Close");
        sport_ScrollPane = new javax.swing.JScrollPane(league_List);
        events_ScrollPane = new javax.swing.JScrollPane(events_List);
        history_ScrollPane = new javax.swing.JScrollPane(history_Tree);

        // A close request does nothing by itself. Closing is left to the window listener added
        // next.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Line History Archives");
        addWindowListener(new ArchiveWindowCloseAdapter(this));

        // One font size is applied to all labels, lists, the tree, the date field and the buttons.
        for (javax.swing.JComponent c : new javax.swing.JComponent[] {jLabel1, jLabel2, jLabel3, league_List, events_List,
                history_Tree, date_TextField, all_events_Button, view_Button, expand_Button, close_Button})
        {
            c.setFont(UiFonts.plainFont());
        }
        // Single selection keeps getSelectedIndex tied to one sport.
        league_List.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        league_List.addListSelectionListener(new ArchiveSelectionListener(this));
        events_List.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // The user cannot type a date; a click opens the calendar.
        date_TextField.setEditable(false);
        date_TextField.addMouseListener(new ArchiveMouseAdapter(this));
        all_events_Button.addActionListener(new ArchiveActionListener(this));
        view_Button.addActionListener(new ArchiveActionListenerTwo(this));
        expand_Button.addActionListener(new ArchiveActionListenerThree(this));
        close_Button.addActionListener(new ArchiveActionListenerFour(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The sport list is fixed at 134 px and the date field at 80 px. The events list (from 237
        // px) and the history tree (from 300 px) take any extra width.
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                    .addComponent(jLabel1)
                    .addComponent(sport_ScrollPane, 134, 134, 134))
                .addGroup(layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addComponent(date_TextField, 80, 80, 80))
                    .addComponent(jLabel3)
                    .addComponent(events_ScrollPane, 237, 237, Short.MAX_VALUE))
                .addComponent(history_ScrollPane, 300, 300, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(all_events_Button)
                .addComponent(view_Button)
                .addComponent(expand_Button)
                .addComponent(close_Button)));
        // The sport list starts 300 px tall and may grow. The four buttons share one baseline row
        // beneath the lists.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jLabel1)
                    .addComponent(sport_ScrollPane, 300, 300, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel2)
                        .addComponent(date_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel3)
                    .addComponent(events_ScrollPane))
                .addComponent(history_ScrollPane))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(all_events_Button)
                .addComponent(view_Button)
                .addComponent(expand_Button)
                .addComponent(close_Button)));
        pack();
    }

    /** All sports: the events of the date in every sport. */
    void onAllEventsClicked(ActionEvent evt)
    {
        // Clearing the sport selection means no sport stays highlighted. The request uses the
        // fixed code S0 instead of a list item.
        league_List.clearSelection();
        fetchEvents("S0");
    }

    /**
     * View: sends "ARCHIVE_LINE_HISTORY\n<date>,<eventNumber>\n"; the reply comes back through
     * processArchive.
     */
    void onRevSubClicked(ActionEvent evt)
    {
        Event event = (Event) events_List.getSelectedValue();
        if (event == null)
        {
            JOptionPane.showMessageDialog(this, "Please select an event");
            return;
        }
        // The team map is emptied before the request, so the reply's teams replace those of the
        // previous event instead of being added to them.
        teamsById.clear();
        Main.linesServer.queueMessage("ARCHIVE_LINE_HISTORY\n" + Utils.formatDate(selectedDate) + ","
                + event.getNumber() + "\n", LinesServer.States.NORMAL);
        // The wait cursor is reset by the update that processArchive queues.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    /** Expand all: opens every node of the history tree. */
    void onSubserviceClicked(ActionEvent evt)
    {
        expandAll();
    }

    /** Close. */
    void onMinStakeClicked(ActionEvent evt)
    {
        // The event argument is not used by formWindowClosing, so null is passed.
        formWindowClosing(null);
    }

    /** A click on the date field opens the calendar; a new date lists its events. */
    void onHistoryTreeClick(MouseEvent evt)
    {
        // The dialog is modal, so setVisible below blocks until the user closes it. The time part
        // is not shown.
        CalendarDialog dlg = new CalendarDialog(this, true, selectedDate, CalendarDialog.Time.DONT_SHOW, Main.fontSize);
        Point p = this.getLocation();
        Point cp = date_TextField.getLocation();
        // The dialog is placed relative to the frame and the field. For example, a frame at (100,
        // 200) and a field at (150, 10) give (255, 260).
        dlg.setLocation(p.x + cp.x + 5, p.y + cp.y + 50);
        dlg.setTitle("Line History Archive Date");
        dlg.setVisible(true);
        // A null result, when no date was chosen, leaves the date and the list unchanged.
        if (dlg.getSelectedDate() != null)
        {
            selectedDate = dlg.getSelectedDate();
            date_TextField.setText(Utils.formatDateShort(selectedDate));
            int idx = league_List.getSelectedIndex();
            // A new date lists events only when a sport is already selected. Otherwise nothing is
            // requested.
            if (idx >= 0)
            {
                fetchEvents(AlertsTab.describeListItem(idx, league_List));
            }
        }
        dlg.dispose();
    }

    /** Picking a sport lists its events of the date. */
    void onEventTreeClick(ListSelectionEvent evt)
    {
        int idx = league_List.getSelectedIndex();
        // Events marked as adjusting are skipped, so a drag across the list sends one request. An
        // index of -1, after clearing, sends nothing.
        if (!evt.getValueIsAdjusting() && idx >= 0)
        {
            fetchEvents(AlertsTab.describeListItem(idx, league_List));
        }
    }

    void formWindowClosing(WindowEvent evt)
    {
        // Clearing the static reference makes any pending processArchive update skip this closed
        // window.
        SportFrame.archiveLineHistoryFrame = null;
        dispose();
    }
}

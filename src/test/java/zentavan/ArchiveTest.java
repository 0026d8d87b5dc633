/*
 * Checks line history, opened from the grid's right-click menu, and the File menu's archives of
 * past dates against the LinesFeedServer that LiveProgram starts. Archive downloads reach that
 * server's HTTP side through the proxy properties set in login(). Each test starts a window
 * through a menu item or a button and then polls with waitFor until the window shows. It then
 * reads the window's text with window() and text(), or reads fields of the window reflectively
 * with field(). Dates are always relative to YESTERDAY or to a fixed number of days back.
 */
package zentavan;

import static org.junit.jupiter.api.Assertions.*;

import com.toedter.calendar.JCalendar;
import com.valrofen.data.Event;
import com.valrofen.data.Line_Type;

import dateframe.DateFrame;

import drawtab.LiveProgram;
import drawtab.SportFrame;
import drawtab.grid.Display_Type;
import drawtab.grid.ScheduleRegistry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import linehistory.ArchiveLineHistoryFrame;

import linesfeed.LinesFeedServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import popup.RightClickMenu;

import setup.ArchiveDetailsFrame;

/**
 * Line history from the grid's right-click menu, and the archives of past dates from the main
 * window's File menu, against the stand-in (its HTTP side serves the archive files).
 */
class ArchiveTest {

    static Path home;
    static LinesFeedServer server;
    /**
     * YESTERDAY is 24 hours before the class was loaded, in milliseconds, and is the date whose
     * archives the server is expected to serve.
     */
    static final Date YESTERDAY = new Date(System.currentTimeMillis() - 86400000L);

    @BeforeAll
    static void login() throws Exception {
        LiveProgram.start();
        home = LiveProgram.home;
        server = LiveProgram.server;
        // the requests to DateFrame's archive host go to the stand-in's HTTP side, as through a proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.startHttp(0));
    }

    @AfterAll
    static void stop() {
        LiveProgram.stop();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        LiveProgram.waitFor(what, condition);
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared in the object's own class, so an inherited
        // field throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void onEdt(LiveProgram.Action r) throws Exception {
        // Checked exceptions from the action are wrapped in RuntimeException; invokeAndWait then
        // throws them on this thread as InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    static void menu(String label) throws Exception {
        onEdt(() -> {
            // Only the first menu of the bar, the File menu, is searched.
            JMenu file = Main.sportFrame.getJMenuBar().getMenu(0);
            for (int i = 0; i < file.getItemCount(); ++i) {
                JMenuItem item = file.getItem(i);
                // getItem returns null for separators. Every item with this label is clicked, not
                // just the first.
                if (item != null && item.getText().equals(label)) item.doClick();
            }
        });
    }

    /** The showing window whose title starts with the text, or null. */
    static Window window(String title) {
        for (Window w : Window.getWindows()) {
            // JDialog is not a Frame, so both kinds are checked for a title; any other window has
            // none and never matches.
            String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof JDialog ? ((JDialog) w).getTitle() : null;
            // The match is by prefix: "Archive " matches any archive window, whatever its date.
            if (w.isShowing() && t != null && t.startsWith(title)) return w;
        }
        return null;
    }

    static String text(Container c) {
        StringBuilder sb = new StringBuilder();
        for (Component child : c.getComponents()) {
            // A JTextComponent is also a Container, so after its own text is added its children
            // are searched too.
            if (child instanceof JTextComponent) sb.append(((JTextComponent) child).getText());
            if (child instanceof JOptionPane) sb.append(((JOptionPane) child).getMessage());
            // The recursion adds children in component order, so the text comes out in layout
            // order without separators.
            if (child instanceof Container) sb.append(text((Container) child));
        }
        return sb.toString();
    }

    @Test
    void afterTwoMovesOfALineItsHistoryShowsBothInOrder() throws Exception {
        // Two moves of book 1 on game 103 are sent before the history is opened, so it must list
        // the opening line and then both moves.
        server.command("move 1 103 6 -110");
        server.command("move 1 103 5.5 -105");
        onEdt(() -> {
            FixedScrollData bookOne = new FixedScrollData(FixedScrollData.Type.BOOK, 1, Line_Type.GAME, Display_Type.DEFAULT, false);
            Main.sportFrame.selected_sportsbook = bookOne;   // as a right-click on Book One's cell of game 103
            // The menu is built directly, with the same selected column, instead of being opened
            // by a real right-click; its private lineHistoryItem is then clicked.
            RightClickMenu menu = new RightClickMenu(Main.sportFrame, 103, 103, bookOne, 10, 10);
            ((AbstractButton) field(menu, "lineHistoryItem")).doClick();
        });
        waitFor("the line history", () -> window("Line history") != null);
        String history = text(window("Line history"));
        // The three values must appear in this order: the opening line first, then the first move,
        // then the second.
        int opened = history.indexOf("+7-10"), first = history.indexOf("+6-10"), second = history.indexOf("+5&#189;-05");
        assertTrue(opened >= 0 && opened < first && first < second, history);
    }

    @Test
    void theLineHistoryAtAllBooksIsWrittenAsAPage() throws Exception {
        server.command("move 2 101 -4 -110");
        onEdt(() -> {
            // STATIC index 2 makes the menu act on the team names rather than on one book. For
            // that case the history of all books is written to an HTML file instead of a window.
            FixedScrollData teams = new FixedScrollData(FixedScrollData.Type.STATIC, 2);
            Main.sportFrame.selected_sportsbook = teams;   // as a right-click on the team names of game 101
            RightClickMenu menu = new RightClickMenu(Main.sportFrame, 101, 101, teams, 10, 10);
            ((AbstractButton) field(menu, "lineHistoryItem")).doClick();
        });
        // The file is expected under Utils.dataDirectory with the name line_history.html.
        Path page = java.nio.file.Paths.get(com.valrofen.util.Utils.dataDirectory + "line_history.html");
        waitFor("the page", () -> Files.exists(page));
        // The page is read as ISO-8859-1, the charset it is expected to be written in.
        String html = Files.readString(page, java.nio.charset.StandardCharsets.ISO_8859_1);
        // Book Two's section must come before its opening line and its move to -4, and both must
        // come before Book Three's section.
        int book2 = html.indexOf("Book Two"), opened = html.indexOf("-3-15"), moved = html.indexOf("-4-10");
        assertTrue(html.contains("Book One") && book2 < opened && opened < moved && moved < html.indexOf("Book Three"), html);
    }

    @Test
    void theArchiveViewerIsLookedForWhereTheSettingsSay() throws Exception {
        LiveProgram.menu("Setup", "Archive schedule location...");
        setup.Setup_DBS3_archive_schedule_Frame viewer = LiveProgram.showing(setup.Setup_DBS3_archive_schedule_Frame.class);
        // Queued with invokeLater because the click leads to a message dialog, which the test then
        // finds and closes from this thread.
        SwingUtilities.invokeLater(((AbstractButton) field(viewer, "get_archive_data_Button"))::doClick);
        waitFor("the program's message", () -> window("Message") != null);
        // the Windows program is not on this machine at the path the settings hold
        assertTrue(text(window("Message")).contains("File not found"));
        LiveProgram.click(window("Message"), "OK");
        // Closing the error must leave the viewer settings window open.
        assertTrue(viewer.isShowing());
    }

    @Test
    void theEventsOfAPastDateListAndShowTheirDetails() throws Exception {
        menu("Archived Games and Details...");
        ArchiveDetailsFrame details = SportFrame.archiveDetailsFrame;
        waitFor("the archive details window", () -> details != null && details.isShowing());
        onEdt(() -> ((JList) field(details, "league_List")).setSelectedIndex(1));   // football
        JList events = (JList) field(details, "events_List");
        waitFor("the events", () -> events.getModel().getSize() > 0);
        // Events are listed by number, 201 before 203, for the football league chosen above.
        assertEquals(201, ((Event) events.getModel().getElementAt(0)).getNumber());
        assertEquals(203, ((Event) events.getModel().getElementAt(1)).getNumber());
        onEdt(() -> {
            events.setSelectedIndex(0);
            ((AbstractButton) field(details, "view_Button")).doClick();
        });
        // View opens a boxscore window whose title holds the selected game's number.
        waitFor("the boxscore", () -> window("Boxscore - Game 201") != null);
        assertTrue(text(window("Boxscore - Game 201")).contains("Pine Hollow 7 3 7 7 - 24"));
    }

    @Test
    void anArchivedScheduleOfAPastDateOpensWithThatDatesGames() throws Exception {
        // The count is read before the archive opens, so the new schedule is the registry entry at
        // before + 1.
        int before = ScheduleRegistry.count;
        menu("Schedule Archives...");
        waitFor("the date window", () -> DateFrame.currentFrame != null && DateFrame.currentFrame.isShowing());
        DateFrame dates = DateFrame.currentFrame;
        onEdt(() -> {
            ((JCalendar) field(dates, "the_Calendar")).setDate(YESTERDAY);
            ((AbstractButton) field(dates, "display_Button")).doClick();
        });
        waitFor("the archive window", () -> window("Archive ") != null);
        ScheduleRegistry archive = ScheduleRegistry.get(before + 1);
        assertNotNull(archive.schedule.getEvents().get(201));
        assertNotNull(archive.schedule.getEvents().get(601));
        // 101 belongs to the live schedule and must not be in the archive, which holds only that
        // date's games, such as 201 and 601.
        assertNull(archive.schedule.getEvents().get(101));
        waitFor("the success message", () -> window("Message") != null && text(window("Message")).contains("downloaded successfully"));
        LiveProgram.click(window("Message"), "OK");
    }

    @Test
    void anArchivedScheduleLoadsTheDateOfItsOwnWindowWhenAnotherArchiveWindowIsOpen() throws Exception {
        int windows = Main.sportFrames.size();
        menu("Schedule Archives...");
        waitFor("the date window", () -> DateFrame.currentFrame != null && DateFrame.currentFrame.isShowing());
        DateFrame schedules = DateFrame.currentFrame;
        menu("Archived Critical Notices...");
        // DateFrame.currentFrame now points to the second date window. The test waits until it
        // differs from the first and is showing.
        waitFor("the second date window", () -> DateFrame.currentFrame != schedules && DateFrame.currentFrame.isShowing());
        DateFrame notices = DateFrame.currentFrame;
        onEdt(() -> {
            ((JCalendar) field(schedules, "the_Calendar")).setDate(YESTERDAY);
            ((AbstractButton) field(schedules, "display_Button")).doClick();
        });
        waitFor("the archive window", () -> Main.sportFrames.size() > windows);
        // The new archive SportFrame is appended to Main.sportFrames, so it is at index windows,
        // the old size.
        Frame archive = (Frame) Main.sportFrames.get(windows);
        // The title carries the date picked in the schedules window, not one from the notices
        // window opened after it.
        assertEquals("Archive " + new java.text.SimpleDateFormat("MM/dd/yy").format(YESTERDAY), archive.getTitle());
        waitFor("the success message", () -> window("Message") != null);
        // The date window that started the download must close once the archive has loaded.
        assertFalse(schedules.isShowing());
        LiveProgram.click(window("Message"), "OK");
        onEdt(() -> {
            // The notices date window and the archive frame are closed here so that later tests
            // start with only the main window.
            notices.closeFrame();
            archive.dispose();
        });
    }

    @Test
    void aDateWithNoArchiveGivesTheProgramsOwnMessage() throws Exception {
        menu("Schedule Archives...");
        waitFor("the date window", () -> DateFrame.currentFrame != null && DateFrame.currentFrame.isShowing());
        DateFrame dates = DateFrame.currentFrame;
        // Ten days back is a date the server has no archive for, so it answers 404.
        onEdt(() -> {
            ((JCalendar) field(dates, "the_Calendar")).setDate(new Date(System.currentTimeMillis() - 10 * 86400000L));
            ((AbstractButton) field(dates, "display_Button")).doClick();
        });
        // The program shows its own "Error" window, and the server's HTTP code appears in the
        // message text.
        waitFor("the message", () -> window("Error") != null);
        assertTrue(text(window("Error")).startsWith("Error downloading file: No file to download. Server replied HTTP code: 404"),
            text(window("Error")));
    }

    @Test
    void theArchiveLineHistoryOfAPastGameShowsItsMovesInOrder() throws Exception {
        menu("Archived Line History...");
        ArchiveLineHistoryFrame browser = SportFrame.archiveLineHistoryFrame;
        waitFor("the archive line history window", () -> browser != null && browser.isShowing());
        // All events lists every archived event, and exactly three are expected.
        onEdt(() -> ((AbstractButton) field(browser, "all_events_Button")).doClick());
        JList events = (JList) field(browser, "events_List");
        waitFor("the events", () -> events.getModel().getSize() == 3);
        JTree tree = (JTree) field(browser, "history_Tree");
        onEdt(() -> {
            events.setSelectedIndex(0);
            ((AbstractButton) field(browser, "view_Button")).doClick();
        });
        // The test waits until the tree has more than three rows, which means the history has
        // loaded under the event.
        waitFor("the history", () -> tree.getRowCount() > 3);
        StringBuilder rows = new StringBuilder();
        // Each visible row's last path component is turned into a line of text, in display order.
        for (int i = 0; i < tree.getRowCount(); ++i) rows.append(tree.getPathForRow(i).getLastPathComponent()).append('\n');
        String history = rows.toString();
        // The three lines of Book One must come in time order: opened, moved, closed.
        int book = history.indexOf("Book One"), opened = history.indexOf("Game -2.5 -110"), moved = history.indexOf("Game -3.0 -115"),
            closed = history.indexOf("Game -3.5 -110");
        assertTrue(book >= 0 && book < opened && opened < moved && moved < closed, history);
        // A WINDOW_CLOSING event closes the browser the way the window's own close button does, so
        // its closing handler runs.
        onEdt(() -> browser.dispatchEvent(new java.awt.event.WindowEvent(browser, java.awt.event.WindowEvent.WINDOW_CLOSING)));
    }

    @Test
    void theCriticalNoticesOfAPastDateShow() throws Exception {
        menu("Archived Critical Notices...");
        waitFor("the date window", () -> DateFrame.currentFrame != null && DateFrame.currentFrame.isShowing());
        DateFrame dates = DateFrame.currentFrame;
        onEdt(() -> {
            ((JCalendar) field(dates, "the_Calendar")).setDate(YESTERDAY);
            ((AbstractButton) field(dates, "display_Button")).doClick();
        });
        // The notices window for the chosen date is titled "Notifications", and its text must
        // include the notice served for that date.
        waitFor("the notices", () -> window("Notifications") != null);
        assertTrue(text(window("Notifications")).contains("Pine Hollow quarterback upgraded to probable"));
    }
}

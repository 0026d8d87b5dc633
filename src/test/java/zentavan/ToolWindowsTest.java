/*
 * Opens the main window's tool windows through LiveProgram's menu helper and checks each against
 * the live server. These are Find, the line changes window and its book filter, the settings
 * table, saved window layouts, discussion links, server statistics, the clock and the messages
 * box. One LiveProgram session serves the class. @Order fixes the run order by number, not by
 * place in the file, so the settings, layout and discussion tests (4 to 6) run before statistics
 * (7). Test 3 reuses the changes window opened in test 2, and tests 5 and 6 log in again.
 */
package zentavan;

import static org.junit.jupiter.api.Assertions.*;

import drawtab.LiveProgram;
import drawtab.SportFrame;

import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The tool windows of the main window against the stand-in: Find, the line changes window and
 * its choice of books, the settings table and Save windows.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ToolWindowsTest {

    @BeforeAll
    static void start() throws Exception {
        LiveProgram.start();
    }

    @AfterAll
    static void stop() {
        LiveProgram.stop();
    }

    /**
     * The sleep comes before every search, so two searches in a row are at least 1.1 seconds
     * apart. The label is read once onEdt returns, e.g. "Occurance 1" for one match.
     */
    static String find(FindFrame find, String text) throws Exception {
        JComboBox<?> combo = LiveProgram.field(find, "find_ComboBox");
        Thread.sleep(1100); // the combo acts at most once a second
        LiveProgram.onEdt(() -> ((JComboBox<Object>) combo).setSelectedItem(text)); // as Enter in the combo
        return ((JLabel) LiveProgram.field(find, "occurance_Label")).getText();
    }

    @Test
    @Order(1)
    void findMovesToTheTeamAndReportsNoneForAnUnknownName() throws Exception {
        LiveProgram.menu("File", "Find...");
        FindFrame find = LiveProgram.showing(FindFrame.class);
        SportFrame frame = Main.sportFrame;
        // Shrinking the window and then scrolling it to the top means a scroll value above 0
        // afterwards can only come from Find.
        LiveProgram.onEdt(() -> frame.setSize(900, 150)); // Lakeshore's row below the fold
        // The pause lets the resize settle before the scroll bar is reset.
        Thread.sleep(500);
        LiveProgram.onEdt(() -> frame.vertical_ScrollBar.setValue(0));
        assertEquals("Occurance 1", find(find, "lakeshore"));
        assertTrue(frame.vertical_ScrollBar.getValue() > 0, "the grid scrolled to Lakeshore");
        assertEquals("Occurance 0", find(find, "Nowhere Town"));
        LiveProgram.click(find, "Close");
        assertFalse(find.isShowing());
    }

    @Test
    @Order(2)
    void aTypedLineMoveComesFirstInTheChangesWindow() throws Exception {
        LiveProgram.menu("Window", "Line changes...");
        ChangesFrame changes = LiveProgram.showing(ChangesFrame.class);
        // Book 1 moves game 103. The change must be in row 0 with the team name in column 5, +7 in
        // column 6 and the new -9-115 in column 7.
        LiveProgram.server.command("move 1 103 -9 -115");
        LiveProgram.waitFor("the move in the changes window",
            () -> changes.changes_table_model.getRowCount() > 0 && "Lakeshore".equals(changes.changes_table_model.getValueAt(0, 5)));
        assertEquals("+7", changes.changes_table_model.getValueAt(0, 6));
        assertEquals("-9-115", changes.changes_table_model.getValueAt(0, 7));
    }

    @Test
    @Order(3)
    void withSelectedBooksOnlyAMoveAtAnotherBookIsNotListed() throws Exception {
        ChangesFrame changes = LiveProgram.showing(ChangesFrame.class);
        LiveProgram.click(changes, "Sportsbooks...");
        ChangesFrameSetup setup = LiveProgram.showing(ChangesFrameSetup.class);
        javax.swing.JList<?> books = ProgramRun.all(setup, javax.swing.JList.class).get(0);
        // Selects the list's second entry. Below, chosen is that book's index, and other is 2 when
        // chosen is 1 and 1 otherwise, so the two always differ.
        LiveProgram.onEdt(() -> books.setSelectedValue(books.getModel().getElementAt(1), false));
        int chosen = ((FixedScrollData) books.getSelectedValue()).index, other = chosen == 1 ? 2 : 1;
        LiveProgram.click(setup, "Close");
        LiveProgram.click(changes, "Selected sportsbooks only");
        // The other book's move is sent first, so if it were listed it would sit in row 1 under
        // the chosen book's move.
        LiveProgram.server.command("move " + other + " 101 -10 -110");
        LiveProgram.server.command("move " + chosen + " 101 -11 -110");
        LiveProgram.waitFor("the chosen book's move", () -> "-11".equals(changes.changes_table_model.getValueAt(0, 7)));
        assertNotEquals("-10", changes.changes_table_model.getValueAt(1, 7));
        // The second click turns the filter off again for the later tests.
        LiveProgram.click(changes, "Selected sportsbooks only");
    }

    @Test
    @Order(7)
    void serverStatisticsShowTheLinkAndResetTheByteCount() throws Exception {
        LiveProgram.menu("Window", "Server statistics...");
        ServerStatsFrame stats = LiveProgram.showing(ServerStatsFrame.class);
        // LiveProgram.field reads the private label of the statistics window; the byte count must
        // not be 0 after the earlier traffic.
        JLabel bytes = LiveProgram.field(stats, "bytes_Label");
        assertNotEquals("NOT Connected", ((JLabel) LiveProgram.field(stats, "server_Label")).getText());
        assertNotEquals("0", bytes.getText());
        // The buttons are searched in the content pane, and the label must read 0 right after
        // Reset.
        LiveProgram.click(stats.getContentPane(), "Reset");
        assertEquals("0", bytes.getText());
        LiveProgram.click(stats.getContentPane(), "Close");
        assertFalse(stats.isShowing());
    }

    @Test
    @Order(8)
    void theClockShowsTheTimeWhileItsOptionIsOn() throws Exception {
        // The clock option starts off. The menu item toggles it, so the second click turns it off
        // again.
        assertFalse(Main.settings.clock);
        LiveProgram.menu("Options", "Clock");
        JLabel clock = LiveProgram.field(Main.sportFrame, "clock_Label");
        assertTrue(clock.isVisible());
        // The expected time is recomputed on each poll, so a minute that turns during the wait
        // does not make the wait fail.
        LiveProgram.waitFor("the time", () -> clock.getText().equals(com.valrofen.util.Utils.formatTime12(new java.util.Date())));
        LiveProgram.menu("Options", "Clock");
        assertFalse(clock.isVisible());
        assertFalse(Main.settings.clock);
    }

    @Test
    @Order(9)
    void aFinalScoreComesFirstInTheMessagesBox() throws Exception {
        // Game 103 ends 24 to 17. The messages box's first item must then match " - Final"
        // followed by 103, and that item must be the one selected.
        LiveProgram.server.command("score 103 24 17 4 0:00 Final");
        JComboBox<?> messages = Main.sportFrame.getMessagesComboBox();
        LiveProgram.waitFor("the final in the messages box", () -> String.valueOf(messages.getItemAt(0)).matches(".* - Final.*103.*"));
        assertEquals(messages.getItemAt(0), messages.getSelectedItem());
    }

    @Test
    @Order(4)
    void theSettingsTableHasARowPerStoredSetting() throws Exception {
        LiveProgram.menu("Setup", "Settings...");
        settings.SettingsFrame frame = LiveProgram.showing(settings.SettingsFrame.class);
        javax.swing.JTable table = ProgramRun.all(frame, javax.swing.JTable.class).get(0);
        // Reads the private properties of Main.settings. The table needs one row per property,
        // with the name in column 0 and its stored value in column 1.
        java.util.Properties stored = LiveProgram.field(Main.settings, "properties");
        assertEquals(stored.size(), table.getRowCount());
        for (int i = 0; i < table.getRowCount(); i++)
            assertEquals(stored.getProperty((String) table.getValueAt(i, 0)), table.getValueAt(i, 1));
        LiveProgram.click(frame, "Close");
    }

    @Test
    @Order(5)
    void aSavedLayoutOfTwoWindowsComesBackAtTheNextStart() throws Exception {
        // New window adds a second entry to Main.sportFrames; the test waits for it to show.
        LiveProgram.menu("Window", "New window");
        LiveProgram.waitFor("the second window", () -> Main.sportFrames.size() == 2 && ((Window) Main.sportFrames.get(1)).isShowing());
        Rectangle first = new Rectangle(10, 20, 900, 640), second = new Rectangle(300, 200, 850, 610);
        LiveProgram.onEdt(() -> {
            ((Window) Main.sportFrames.get(0)).setBounds(first);
            ((Window) Main.sportFrames.get(1)).setBounds(second);
        });
        LiveProgram.menu("Window", "Save windows...");
        LiveProgram.click(LiveProgram.showing(SaveWindowsFrame.class), "Save");
        // Saving writes number_of_windows=2 to demo.properties, read back through
        // LiveProgram.text.
        LiveProgram.waitFor("the saved profile", () -> LiveProgram.text("demo.properties").contains("number_of_windows=2"));

        // the next start: no windows, a fresh login
        Main.reloginEnabled = false;
        // Disposing the frames, clearing the list and nulling Main.sportFrame on the event thread
        // leaves the relogin to rebuild both windows from the saved profile alone.
        LiveProgram.onEdt(() -> {
            for (Object f : Main.sportFrames) ((Window) f).dispose();
            Main.sportFrames.clear();
            Main.sportFrame = null;
        });
        LiveProgram.relogin();
        LiveProgram.waitFor("two windows", () -> Main.sportFrames.size() == 2 && ((Window) Main.sportFrames.get(1)).isShowing());
        // The pause lets the windows take their saved bounds before they are compared.
        Thread.sleep(500);
        assertEquals(first, ((Window) Main.sportFrames.get(0)).getBounds());
        assertEquals(second, ((Window) Main.sportFrames.get(1)).getBounds());
    }

    @Test
    @Order(6)
    void aGamesDiscussionThreadOpensFromItsGameNumber() throws Exception {
        // forum links are the server's to grant: only a test turns them on at the stand-in
        LiveProgram.server.systemSettings.setProperty("display.forum_links", "true");
        // The relogin comes after the property is set, so the new session starts with it.
        LiveProgram.relogin();
        LiveProgram.server.command("discuss 101 4242");
        // Waits until SportFrame.allTeamPositions maps game 101 to thread 4242.
        LiveProgram.waitFor("the thread of 101", () -> Integer.valueOf(4242).equals(SportFrame.allTeamPositions.get(101)));
        // LiveProgram.printed returns the text seen while the press runs; pressStatic presses
        // field 5 of team 101.
        String seen = LiveProgram.printed(() -> LiveProgram.pressStatic(101, 5));   // the Game # cell
        // no browser runs here: the launcher's fallback names the page
        assertTrue(seen.contains("showthread.php?t=4242"), seen);
    }
}

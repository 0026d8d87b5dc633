/*
 * Prints from the main window through SetupPrintFrame and checks the HTML page saved as print.html
 * in the data directory. LiveProgram.start logs in once for the class and LiveProgram.stop ends
 * the run. The dialog's private lists, buttons and fields are reached by reflection through
 * field(). openPrintWithBookOne opens the dialog and adds the Game # and Team names columns and
 * the schedule's second sportsbook. print() then lets a Choice set up the dialog, clicks save and
 * reads the page back.
 */
package zentavan;

import static org.junit.jupiter.api.Assertions.*;

import drawtab.LiveProgram;
import drawtab.SportFrame;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import linesfeed.LinesFeedServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.valrofen.util.Utils;

import setup.SetupPrintFrame;

/**
 * Print from the main window against the stand-in: the current tab, and an archived schedule of a
 * past date (ARCHIVED_LINES2 answered with <ArchivedLines>).
 */
class PrintTest {

    static Path home;
    static LinesFeedServer server;

    @BeforeAll
    static void login() throws Exception {
        LiveProgram.start();
        home = LiveProgram.home;
        server = LiveProgram.server;
    }

    @AfterAll
    static void stop() {
        LiveProgram.stop();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        LiveProgram.waitFor(what, condition);
    }

    /**
     * Looks the name up among SetupPrintFrame's own declared fields, so o must be a
     * SetupPrintFrame. A wrong name throws NoSuchFieldException, which callers wrap in
     * RuntimeException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = SetupPrintFrame.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Opens File > Print... of the main window with the game number, team and Book One's game columns. */
    static SetupPrintFrame openPrintWithBookOne() throws Exception {
        // Runs the menu click on the event thread and waits for it, so the item's action has run
        // before SportFrame.setupPrintFrame is read. The loop clicks every item titled Print...,
        // not only the first.
        SwingUtilities.invokeAndWait(() -> {
            JMenu file = Main.sportFrame.getJMenuBar().getMenu(0);
            for (int i = 0; i < file.getItemCount(); ++i) {
                JMenuItem item = file.getItem(i);
                // JMenu.getItem gives null for entries that are not menu items, such as
                // separators, hence the null check.
                if (item != null && item.getText().equals("Print...")) item.doClick();
            }
        });
        SetupPrintFrame print = SportFrame.setupPrintFrame;
        waitFor("the print dialog", print::isShowing);
        SwingUtilities.invokeAndWait(() -> {
            try {
                // the columns chosen at the first print stay chosen
                JList columns = (JList) field(print, "available_columns_List");
                // select returns false when neither label is in the available list, for example
                // after an earlier test already added them. Add is then not clicked.
                if (select(columns, "Game #", "Team names")) ((AbstractButton) field(print, "add_Button")).doClick();
                // The same add_Button serves both lists, so the column selection is cleared before
                // the book is picked.
                columns.clearSelection();
                JList books = (JList) field(print, "available_sportsbooks_List");
                // The book is the schedule's sportsbook at index 1, matched by its toString
                // against the list's labels.
                if (select(books, Main.gridModel.schedule.getSportsbooks().get(1).toString())) ((AbstractButton) field(print, "add_Button")).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return print;
    }

    /**
     * Selects every item whose toString equals one of the labels, replacing any earlier selection;
     * no match selects nothing. For example, with both Game # and Team names present it selects
     * two indices and returns true.
     */
    static boolean select(JList list, String... labels) {
        java.util.List<String> wanted = java.util.List.of(labels);
        java.util.List<Integer> indices = new java.util.ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); ++i) if (wanted.contains(list.getModel().getElementAt(i).toString())) indices.add(i);
        list.setSelectedIndices(indices.stream().mapToInt(Integer::intValue).toArray());
        return !indices.isEmpty();
    }

    /**
     * Sets radio buttons, fields and lists of the open dialog. It runs on the event thread just
     * before save is clicked, and may throw reflection exceptions.
     */
    interface Choice {
        void make(SetupPrintFrame print) throws Exception;
    }

    /** Opens Print with the columns, makes the choice, clicks Save/Print and returns the page written. */
    static String print(Choice choice) throws Exception {
        SetupPrintFrame print = openPrintWithBookOne();
        // Deleting the page first means that waiting for it to exist proves this print wrote it,
        // not an earlier test.
        Path page = Paths.get(Utils.dataDirectory + "print.html");
        Files.deleteIfExists(page);
        SwingUtilities.invokeAndWait(() -> {
            try {
                choice.make(print);
                ((AbstractButton) field(print, "save_Button")).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The file can exist before it is fully written, so a half-second pause comes before the
        // read.
        waitFor("the page", () -> Files.exists(page));
        Thread.sleep(500);
        return Files.readString(page);
    }

    @Test
    void printingTheCurrentTabWritesItsGamesWithTheChosenBooksLines() throws Exception {
        // Chooses the current tab as the source.
        String page = print(p -> ((AbstractButton) field(p, "current_tab_RadioButton")).doClick());
        // The page must hold a cell reading B1 and none reading B2, since only the second
        // sportsbook was added.
        assertTrue(page.contains(">B1<") && !page.contains(">B2<"), page);
        assertTrue(page.contains("Harbor City") && page.contains("Granite Falls"), page);
        // Book One's spread and total of game 101; Book Two's total (45) is not printed
        assertTrue(page.contains("3&frac12;") && page.contains("44&frac12;"), page);
        assertFalse(page.contains(">45<"), page);
    }

    @Test
    void removeAllPutsTheChosenBookBackAmongTheAvailableBooks() throws Exception {
        // The dialog still holds the columns and book added by openPrintWithBookOne when Remove
        // all is clicked.
        SetupPrintFrame print = openPrintWithBookOne();
        JList books = (JList) field(print, "available_sportsbooks_List");
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((AbstractButton) field(print, "remove_all_Button")).doClick();
                // After Remove all, the book must be selectable again in the available list.
                // Cancel then closes the dialog without printing.
                assertTrue(select(books, Main.gridModel.schedule.getSportsbooks().get(1).toString()));
                ((AbstractButton) field(print, "cancel_Button")).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    void anArchivedPrintForAPastDateHoldsThatDatesLines() throws Exception {
        String page = print(p -> {
            ((AbstractButton) field(p, "archived_schedule_RadioButton")).doClick();
            ((JTextField) field(p, "archived_schedule_date_TextField"))
                .setText(Utils.formatDateShort(new java.util.Date(System.currentTimeMillis() - 86400000L)));
            // The date field gets yesterday's date (86400000 ms back), and every league in the
            // list is selected so no game is dropped by league.
            JList leagues = (JList) field(p, "league_List");
            leagues.setSelectionInterval(0, leagues.getModel().getSize() - 1);
        });
        // The archived page holds yesterday's teams and none of today's.
        assertTrue(page.contains("Pine Hollow") && page.contains("Northgate"), page);
        assertFalse(page.contains("Harbor City"), page);
        // Book One's closing spread and total of yesterday's game 201
        assertTrue(page.contains(">3\u00bd-10<") && page.contains(">42\u00bd<"), page);
        // The progress window must be hidden once the page is written.
        assertFalse(SetupPrintFrame.progressFrame.isShowing());
        // every row closed was opened
        assertEquals(page.split("<tr[ >]", -1).length, page.split("</tr>", -1).length, page);
    }
}

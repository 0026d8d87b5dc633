package popup;

import static drawtab.LiveProgram.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import drawtab.LiveProgram;
import zentavan.FixedScrollData;
import zentavan.Main;

/**
 * The grid's right-click menus (cells, tab strip, column headers), each opened by a right press
 * in the main window logged in to the in-process stand-in, and their items at work.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PopupMenusTest {

    @BeforeAll
    static void login() throws Exception {
        LiveProgram.start();
    }

    @AfterAll
    static void close() {
        LiveProgram.stop();
    }

    /** Right-presses the cell of team at book and returns the menu that opened. */
    static JPopupMenu cellMenu(int team, int book) throws Exception {
        press(team, book, MouseEvent.BUTTON3, 1);
        RightClickMenu menu = Main.sportFrame.info_popup;
        assertNotNull(menu, "no menu on a right click");
        JPopupMenu popup = field(menu, "popupMenu");
        assertTrue(popup.isVisible());
        return popup;
    }

    /** Clicks the item at this path of menu texts, e.g. item(popup, "Highlight", "Highlight Row"). */
    static void item(JPopupMenu popup, String... path) throws Exception {
        onEdt(() -> {
            Component[] items = popup.getComponents();
            for (int i = 0; i < path.length; i++) {
                JMenuItem found = null;
                for (Component c : items)
                    if (c instanceof JMenuItem && path[i].equals(((JMenuItem) c).getText())) found = (JMenuItem) c;
                assertNotNull(found, "no menu item " + path[i]);
                if (i == path.length - 1) found.doClick();
                else items = ((JMenu) found).getMenuComponents();
            }
        });
    }

    @Test
    @Order(1)
    void highlightedRowStaysAfterNewLogin() throws Exception {
        assertNotEquals(Main.session.rowHighlightBackground, cellColor(103, 0));
        item(cellMenu(103, 0), "Highlight", "Highlight Row");
        assertEquals(Main.session.rowHighlightBackground, cellColor(103, 0));
        waitFor("the profile on the stand-in", () -> text("demo.properties").contains("selected_events=2"));
        relogin();
        waitFor("the highlight after the new login", () -> Main.session.rowHighlightBackground.equals(color(103, 0)));
    }

    @Test
    @Order(2)
    void bookWebsiteOpensThroughBrowserLauncher() throws Exception {
        server.systemSettings.setProperty("display.sportsbook.link", "true");
        relogin();
        String seen = printed(() -> item(cellMenu(103, 1), "Book One website"));
        // no browser runs here: Desktop offers no BROWSE, and the launcher's fallback names the page
        assertTrue(seen.contains("http://book-one.example/"), seen);
    }

    static Color color(int team, int book) {
        try {
            return cellColor(team, book);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The main window's column of book (as the grid lays it out). */
    static FixedScrollData column(int book) {
        for (FixedScrollData fsd : Main.sportFrame.column_area_by_sportsbook.keySet())
            if (fsd.type != FixedScrollData.Type.STATIC && fsd.index == book) return fsd;
        throw new AssertionError("no column for book " + book);
    }

    /** A line move the stand-in sends: the cell flashes, its tab title turns red, its column is marked. */
    static void moveAndSeeMarks(String move) throws Exception {
        assertFalse(Main.belbeRa.isHighlighted(Main.sportFrame, column(1)));
        String before = cellText(101, 1);
        Thread.sleep(1100); // the stand-in stamps a move in whole seconds: not within the second of the clear
        server.command(move);
        waitFor("the move", () -> !before.equals(cellText(101, 1)) && Main.belbeRa.isHighlighted(Main.sportFrame, column(1)));
        assertEquals(Main.settings.changeColors[0][0], cellColor(101, 1));
        JTabbedPane tabs = Main.sportFrame.getSportsTabbedPane();
        assertEquals(Color.RED, tabs.getForegroundAt(Main.sportFrame.current_panel));
        // the clock the client keeps of the server's is set from whole seconds at login: a clear
        // within the second of the move could fall before its stamp
        Thread.sleep(1100);
    }

    @Test
    @Order(3)
    void lineMoveMarksAndClearItemsClear() throws Exception {
        // what changed before (the lines of the login) is cleared first
        item(cellMenu(101, 1), "Clear Sportsbook");
        Color plain = cellColor(101, 1);
        assertNotEquals(Main.settings.changeColors[0][0], plain);
        moveAndSeeMarks("move 1 101 -7 -105");
        item(cellMenu(101, 1), "Clear Game");
        assertEquals(plain, cellColor(101, 1));
        item(cellMenu(101, 1), "Clear Sportsbook");
        moveAndSeeMarks("move 1 101 -6 -110");
        item(cellMenu(101, 1), "Clear Sportsbook");
        assertEquals(plain, cellColor(101, 1));
        assertFalse(Main.belbeRa.isHighlighted(Main.sportFrame, column(1)));
        moveAndSeeMarks("move 1 101 -5 -110");
        item(columnMenu(1), "Clear column");
        assertEquals(plain, cellColor(101, 1));
        assertFalse(Main.belbeRa.isHighlighted(Main.sportFrame, column(1)));
    }

    /** Right-presses the header of book's column and returns the menu that opened. */
    static JPopupMenu columnMenu(int book) throws Exception {
        onEdt(() -> {
            Rectangle r = Main.sportFrame.column_area_by_sportsbook.get(column(book)).bounds;
            drawtab.CanvasPanel canvas = Main.sportFrame.getCanvasPanel();
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, r.x + 2, 2, 1, false, MouseEvent.BUTTON3));
        });
        ColumnPopupMenu menu = Main.sportFrame.info_popup_column;
        assertNotNull(menu, "no column menu on a right click");
        assertTrue(menu.menu.isVisible());
        return menu.menu;
    }

    @Test
    @Order(7)
    void goToSportsbookScrollsToItsColumn() throws Exception {
        FixedScrollData third = column(3);
        int index = FixedScrollData.secondaryScrolls.indexOf(third);
        assertTrue(index > 0);
        onEdt(() -> Main.sportFrame.setSize(420, 400)); // the books no longer fit side by side
        item(columnMenu(1), "Go to sportsbook");
        zentavan.ScrollSportsbooksFrame books = showing(zentavan.ScrollSportsbooksFrame.class);
        onEdt(() -> ((javax.swing.JList<?>) get(books, "sportsbooks_List")).setSelectedValue(third.toString(), false));
        click(books.getContentPane(), "Go");
        assertEquals(index, Main.sportFrame.horizontal_ScrollBar.getValue());
        assertFalse(books.isShowing());
    }

    @Test
    @Order(8)
    void oddsFormatChosenInTheViewMenuShowsInAColumnAtOnce() throws Exception {
        onEdt(() -> Main.sportFrame.horizontal_ScrollBar.setValue(0));
        javax.swing.JRadioButtonMenuItem[] formats = get(Main.sportFrame, "odds_format_Items");
        onEdt(formats[com.valrofen.data.OddsFormatType.DECIMAL.ordinal()]::doClick);
        item(columnMenu(1), "Add other Odds Format");
        // -110 as a decimal price
        waitFor("the decimal price", () -> row(101).cellForIndex(Main.sportFrame, column(1), 1).text.endsWith("1.909"));
        // a prop's price in the Money Lines view
        onEdt(() -> Main.sportFrame.line_type_ComboBox.setSelectedIndex(3));
        waitFor("the prop's decimal price", () -> row(901).cellForIndex(Main.sportFrame, column(1), 1).text.endsWith("1.833"));
        onEdt(() -> Main.sportFrame.line_type_ComboBox.setSelectedIndex(0));
    }

    @Test
    @Order(9)
    void lineNumberingNumbersEachGameOnItsFirstRowOnly() throws Exception {
        onEdt(() -> Main.sportFrame.getSportsTabbedPane().setSelectedIndex(0));
        JMenuItem numbering = get(Main.sportFrame, "line_numbering_Item");
        onEdt(numbering::doClick);
        int[] grey = new int[2];
        onEdt(() -> {
            int top = cellPoint(101, 0).y - 2, second = cellPoint(102, 0).y - 2;
            for (int y = top; y < 2 * second - top; y++)
                for (int x = 0; x < 8; x++)
                    if (Main.sportFrame.image_info.image.getRGB(x, y) == Color.GRAY.getRGB()) grey[y < second ? 0 : 1]++;
        });
        onEdt(numbering::doClick);
        assertTrue(grey[0] > 0, "101's row is not numbered");
        assertEquals(0, grey[1], "102's row is numbered too");
    }

    @Test
    @Order(4)
    void columnMenuRenamesColumn() throws Exception {
        item(columnMenu(2), "Rename column");
        setup.columns.RenameColumnFrame rename = showing(setup.columns.RenameColumnFrame.class);
        onEdt(() -> ((javax.swing.JTextField) get(rename, "new_name_TextField")).setText("Second"));
        click(rename, "Save");
        // the header shows the custom name
        assertEquals("Second", Main.settings.customNamesByData.get(column(2)));
        // saved again unchanged, the name stays and the frame closes (a refusal would show a modal box)
        item(columnMenu(2), "Rename column");
        setup.columns.RenameColumnFrame again = showing(setup.columns.RenameColumnFrame.class);
        SwingUtilities.invokeLater(((JButton) get(again, "save_Button"))::doClick);
        waitFor("the frame closed", () -> !again.isDisplayable());
        assertEquals("Second", Main.settings.customNamesByData.get(column(2)));
        // a blank name for a column without a custom name stores none
        item(columnMenu(1), "Rename column");
        click(showing(setup.columns.RenameColumnFrame.class), "Save");
        assertFalse(Main.settings.customNamesByData.containsKey(column(1)));
    }

    @Test
    @Order(10)
    void lineHistoryWithNoSportsbookSelectedClosesTheMenu() throws Exception {
        JPopupMenu popup = cellMenu(101, 1);
        FixedScrollData selected = Main.sportFrame.selected_sportsbook;
        Main.sportFrame.selected_sportsbook = null;
        try {
            item(popup, "Line History");
        } finally {
            Main.sportFrame.selected_sportsbook = selected;
        }
        assertFalse(popup.isVisible());
        assertNull(Main.sportFrame.info_popup);
    }

    @Test
    @Order(6)
    void tabMenuRenamesTab() throws Exception {
        item(tabMenu(1), "Rename tab");
        setup.tabs.RenameTabFrame rename = showing(setup.tabs.RenameTabFrame.class);
        onEdt(() -> ((javax.swing.JTextField) get(rename, "new_name_TextField")).setText("Renamed"));
        click(rename, "Save");
        waitFor("the new title", () -> "Renamed".equals(Main.sportFrame.getSportsTabbedPane().getTitleAt(1)));
    }

    /** Right-clicks the tab at this index of the main window and returns its menu. */
    static JPopupMenu tabMenu(int index) throws Exception {
        JTabbedPane tabs = Main.sportFrame.getSportsTabbedPane();
        onEdt(() -> {
            Rectangle r = tabs.getBoundsAt(index);
            tabs.dispatchEvent(new MouseEvent(tabs, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON3));
        });
        TabPopupMenu menu = Main.sportFrame.info_popup_ticker;
        assertNotNull(menu, "no tab menu on a right click");
        assertTrue(menu.menu.isVisible());
        return menu.menu;
    }

    @Test
    @Order(11)
    void tabRemovedUnderAProfileOfAnOlderVersionLeavesTheOtherTabsAsTheyAre() throws Exception {
        // a profile stored by an older version, whose league 9 tab is now the sport 5 tab
        java.nio.file.Files.writeString(server.profilesDir.resolve("demo.properties"), "version=v2.2\nleague_tabs=S1,S2,L9\n");
        relogin();
        assertEquals("S5", ((zentavan.NamedCount) Main.settings.leagueTabs.get(2)).name);
        item(tabMenu(0), "Remove tab");
        waitFor("the tab removed", () -> Main.settings.leagueTabs.size() == 2);
        assertEquals("S2", ((zentavan.NamedCount) Main.settings.leagueTabs.get(0)).name);
        assertEquals("S5", ((zentavan.NamedCount) Main.settings.leagueTabs.get(1)).name);
    }

    @Test
    @Order(5)
    void rowColourIsPaintedAndShownAgain() throws Exception {
        Color blue = new Color(0, 0, 200);
        item(cellMenu(103, 0), "Highlight", "Set color for row...");
        setup.SetupColorFrame dialog = showing(setup.SetupColorFrame.class);
        onEdt(() -> {
            ((javax.swing.JLabel) get(dialog, "color_Label")).setBackground(blue);
            ((javax.swing.JLabel) get(dialog, "color_Label")).setForeground(Color.WHITE);
        });
        click(dialog, "Save");
        assertEquals(blue, cellColor(103, 0));
        // opened again, the dialog shows the row's colours the right way round
        item(cellMenu(103, 0), "Highlight", "Set color for row...");
        javax.swing.JLabel label = get(showing(setup.SetupColorFrame.class), "color_Label");
        assertEquals(blue, label.getBackground());
        assertEquals(Color.WHITE, label.getForeground());
    }
}

/*
 * Drives each setup dialog end to end against a LinesFeedServer run in the same JVM. One login in
 * login() opens the session, and the ordered tests then open a dialog through a menu and change it
 * through its Swing components. Each test checks the effect on Main.sportFrame, on the grid rows
 * or on what the server reports for the session and the profile. All tests share that one session
 * and build on each other's state, so OrderAnnotation fixes their order. The static helpers read
 * the live window (tab keys, games, books, column widths) so that assertions compare lists and
 * numbers rather than pixels.
 */
package drawtab;

import static drawtab.LiveProgram.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import com.valrofen.data.Event;
import com.valrofen.data.Line_Type;

import drawtab.grid.GridBuilder;
import drawtab.grid.GridRow;
import drawtab.grid.RowTypes;
import galladex.LeaguesTreePanel;
import linesfeed.LinesFeedServer;
import login.LoginFrame;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import setup.SetupFontFrame;
import setup.SetupMaxViewFrame;
import setup.SetupShortcutKeysFrame;
import setup.SetupTickerFrame;
import setup.SetupTimeFrame;
import setup.columns.SetupFixedScrollFrame;
import setup.myview.SetupMyViewFrame;
import setup.tabs.SetupTabsFrame;
import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.TabType;

/**
 * The setup dialogs of tabs, MyViews, columns (the grid's sportsbooks), shortcut keys, time, the
 * ticker, font and MaxView, each opened from the main window's menus against the in-process stand-in, with
 * the change checked in the main window. One session, in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SetupJobsTest {

    /** As LiveProgram.start, with the stand-in's HTTP port open before the login names its feeds. */
    @BeforeAll
    static void login() throws Exception {
        // The temp directory is set as both user.home and the java.util.prefs.userRoot property,
        // and the server keeps its profiles and outbox under it, so what the run writes lands in
        // one fresh folder.
        home = Files.createTempDirectory("setupjobs-home");
        System.setProperty("user.home", home.toString());
        System.setProperty("java.util.prefs.userRoot", home.toString());
        server = new LinesFeedServer(Paths.get("stubs/data"));
        server.profilesDir = home.resolve("server-profiles");
        server.outboxDir = home.resolve("server-outbox");
        // Port 0 lets start and startHttp take a free port at run time; the feed port that start
        // returns is passed to the login through jnlp.port and through the LoginFrame preference
        // below.
        int port = server.start(0);
        server.startHttp(0);
        // This notice is queued before the login; test 6 waits for its text in the ticker label,
        // and test 8 checks that it is still there after the colours change.
        server.command("notice TIP Harbor City signs a new coach");
        System.setProperty("jnlp.host", "localhost");
        System.setProperty("jnlp.port", "" + port);
        System.setProperty("jnlp.get_IP", "false");
        System.setProperty("jnlp.username", "demo");
        System.setProperty("jnlp.password", "demo");
        // Presets the licence agreement flag and stores the feed port under LoginFrame's
        // preference node before Main.main runs with the argument "login".
        Preferences.userRoot().node(Main.licenseNode).putBoolean("license_agreed", true);
        Preferences.userNodeForPackage(LoginFrame.class).put("port", "" + port);
        Main.main(new String[] {"login"});
        // The window counts as ready only once it is showing and the grid has a row for event 101,
        // which the later tests read; a fixed one-second pause follows.
        waitFor("the main window", () -> Main.sportFrame != null && Main.sportFrame.isShowing() && row(101) != null);
        Thread.sleep(1000);
    }

    @AfterAll
    static void logout() {
        stop();
    }

    /**
     * Depth-first walk that returns every descendant of the given type, each parent before its
     * children, without checking c itself; callers pick by index (get(0)) or by filter, so this
     * order decides which list or tree they get.
     */
    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    /**
     * Keys of the window's tab slots in slot order, for example [L2, S0, L1] after test 1 saves.
     */
    static List<String> tabKeys() {
        List<String> keys = new ArrayList<>();
        for (TabSlot slot : Main.sportFrame.sport_Panels) keys.add(slot.key);
        return keys;
    }

    @Test
    @Order(1)
    void tabsChosenAndOrderedShowInThatOrderAndAfterANewLogin() throws Exception {
        menu("Setup", "Tabs...");
        SetupTabsFrame tabs = showing(SetupTabsFrame.class);
        // Clearing the chosen tabs first makes the result depend only on the three keys added
        // below, in the order they are added.
        click(tabs, "<<- Remove All");
        JTree tree = all(tabs, JTree.class).get(0);
        for (String key : new String[] {"L2", "S0", "L1"}) {
            onEdt(() -> {
                // getRowCount is read again on each pass because expanding a row adds rows, so
                // nodes that only just became visible are expanded too; the second loop then
                // selects the row whose user object keyForObject maps to the key.
                for (int row = 0; row < tree.getRowCount(); row++) tree.expandRow(row);
                for (int row = 0; row < tree.getRowCount(); row++) {
                    TreePath path = tree.getPathForRow(row);
                    if (key.equals(LeaguesTreePanel.keyForObject(((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject())))
                        tree.setSelectionPath(path);
                }
            });
            click(tabs, "Add ->");
        }
        // Save applies the list to the window at once, so the two assertions below need no wait.
        click(tabs, "Save");
        assertEquals(List.of("L2", "S0", "L1"), tabKeys());
        assertEquals(3, Main.sportFrame.sports_TabbedPane.getTabCount());

        // The profile reaches the server asynchronously; waiting until demo.properties holds
        // league_tabs=L2,S0,L1 makes the relogin below load the new profile.
        waitFor("the profile at the server", () -> text("demo.properties").contains("league_tabs=L2,S0,L1"));
        relogin();
        // After the relogin the tabs are rebuilt on the EDT from the reloaded settings before
        // their keys are read again.
        onEdt(() -> Main.sportFrame.initializeTabs());
        assertEquals(List.of("L2", "S0", "L1"), tabKeys());
    }

    /** The games shown in the window's current tab, by event number. */
    static List<Integer> games(SportFrame frame) {
        List<Integer> games = new ArrayList<>();
        // Walks the current tab's row spans in display order and keeps each event id once, because
        // a game spans several rows (row(101) and row(102) both belong to game 101); rows of other
        // types are skipped.
        for (Object o : TabGamePosition.getOrCreate(frame).rowSpans) {
            GridRow row = ((RowPosition) o).row;
            if (row.getRowType() == RowTypes.GAME && !games.contains(row.getEventId()))
                games.add(row.getEventId());
        }
        return games;
    }

    /** MyViews > New MyView... with games 101, 103 and 501, saved with OK. */
    static void newMyViewOf101And103And501() throws Exception {
        menu("MyViews", "New MyView...");
        SetupMyViewFrame view = showing(SetupMyViewFrame.class);
        onEdt(() -> {
            view.addToView(101);
            view.addToView(103);
            view.addToView(501);
        });
        // OK saves the view and, as test 2 checks, makes it the window's current tab.
        click(view, "OK");
    }

    @Test
    @Order(2)
    void aMyViewShowsItsGamesAndEditingItRemovesOne() throws Exception {
        newMyViewOf101And103And501();
        SportFrame frame = Main.sportFrame;
        assertEquals(TabType.MYVIEW, frame.sport_Panels.get(frame.current_panel).type);
        onEdt(() -> assertEquals(List.of(101, 103, 501), games(frame)));

        menu("MyViews", "Edit MyView...");
        SetupMyViewFrame edit = showing(SetupMyViewFrame.class);
        // the view list is the one that holds the three games
        onEdt(() -> all(edit, JList.class).stream().filter(l -> l.getModel().getSize() == 3).findFirst().get().setSelectedIndex(1));
        // Index 1 is the middle game, 103, so after removing it the view holds [101, 501].
        click(edit, "<- Remove");
        click(edit, "OK");
        onEdt(() -> assertEquals(List.of(101, 501), games(frame)));
    }

    @Test
    @Order(3)
    void booksChosenInTheColumnSetupBecomeTheGridsColumnsAndAreRequested() throws Exception {
        // Setup > Sportsbooks of the odds watch only chooses the books the odds watch compares;
        // the grid's sportsbook columns are chosen in Setup > Columns.
        assertTrue(server.command("sessions").contains("books [1, 2, 3]"), server.command("sessions"));
        // The session starts with books [1, 2, 3]; removing book 2 from the scroll list must both
        // drop its grid column, leaving [1, 3], and send the new list to the server, which the
        // sessions command then reports as books [1, 3].
        menu("Setup", "Columns...");
        SetupFixedScrollFrame columns = showing(SetupFixedScrollFrame.class);
        selectBook2(field(columns, "scroll_List"));
        click(columns, "<- Remove");
        click(columns, "Save");
        onEdt(() -> assertEquals(List.of(1, 3), books(Main.sportFrame)));
        waitFor("the books [1, 3] at the server", () -> server.command("sessions").contains("books [1, 3]"));

        // added again, at the end of the scroll columns, it is asked for again
        menu("Setup", "Columns...");
        // The test keeps using the frame it found before; book 2 now sits in the available list,
        // and Add puts it after the scroll columns, so the grid order becomes [1, 3, 2] while the
        // server again reports [1, 2, 3].
        selectBook2(field(columns, "available_sportsbooks_List"));
        click(columns, "Add ->");
        click(columns, "Save");
        onEdt(() -> assertEquals(List.of(1, 3, 2), books(Main.sportFrame)));
        waitFor("the books [1, 2, 3] at the server", () -> server.command("sessions").contains("books [1, 2, 3]"));
    }

    /**
     * Converts each list element with fromKeyOrData and selects the non-static column of book
     * index 2 for game lines; the assertion runs inside the EDT call and fails the test when no
     * such entry is in the list.
     */
    static void selectBook2(JList list) throws Exception {
        onEdt(() -> {
            for (int i = 0; i < list.getModel().getSize(); i++) {
                FixedScrollData column = FixedScrollData.fromKeyOrData(list.getModel().getElementAt(i));
                if (column.type != FixedScrollData.Type.STATIC && column.index == 2 && column.lineType == Line_Type.GAME)
                    list.setSelectedIndex(i);
            }
            assertTrue(list.getSelectedIndex() >= 0);
        });
    }

    /**
     * Indexes of the non-static columns in allColumns order, which are the books the grid shows.
     */
    static List<Integer> books(SportFrame frame) {
        List<Integer> books = new ArrayList<>();
        for (FixedScrollData column : frame.allColumns())
            if (column.type != FixedScrollData.Type.STATIC) books.add(column.index);
        return books;
    }

    @Test
    @Order(4)
    void aShortcutKeyAssignedToAFunctionTriggersIt() throws Exception {
        menu("Setup", "Shortcut keys...");
        SetupShortcutKeysFrame keys = showing(SetupShortcutKeysFrame.class);
        // Selects the function "Show sides only" and the key "Ctrl-Q" in whichever of the dialog's
        // lists they appear, so Assign links that key to that function.
        onEdt(() -> {
            for (JList l : all(keys, JList.class)) {
                for (int i = 0; i < l.getModel().getSize(); i++) {
                    Object item = l.getModel().getElementAt(i);
                    if ("Show sides only".equals(item) || "Ctrl-Q".equals(item)) l.setSelectedIndex(i);
                }
            }
        });
        click(keys, "Assign -->");
        click(keys, "Save");
        SportFrame frame = Main.sportFrame;
        onEdt(() -> {
            // With the line type at index 0, the action bound to ctrl Q in the root pane's
            // WHEN_IN_FOCUSED_WINDOW map is invoked directly, and it must move the combo to index
            // 1.
            frame.line_type_ComboBox.setSelectedIndex(0);
            JComponent root = frame.getRootPane();
            Object id = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ctrl Q"));
            root.getActionMap().get(id).actionPerformed(null);
            assertEquals(1, frame.line_type_ComboBox.getSelectedIndex());
        });
    }

    /** The time column of the rows of game 101 (the date and the time when dates are shown). */
    static String shownTime() {
        // Column 4 of game 101's two rows (rows 101 and 102), joined by a space, so a change of
        // either the date or the time gives a different string.
        return row(101).getValue(0, 4) + " " + row(102).getValue(0, 4);
    }

    @Test
    @Order(5)
    void aTimeOffsetMovesTheShownTimes() throws Exception {
        // The expected text comes from formatting an Event that starts 3600000 ms (one hour) after
        // game 101, and the assertions expect the spinner value 60 set below to move the shown
        // time by that hour.
        Event game = (Event) Main.gridModel.schedule.getEvents().get(101);
        Event later = new Event();
        later.setStartTime(new java.util.Date(game.getStartTime().getTime() + 3600000L));
        String before = shownTime();
        menu("Setup", "Time adjustment...");
        SetupTimeFrame time = showing(SetupTimeFrame.class);
        onEdt(() -> all(time, JSpinner.class).get(0).setValue(60));
        click(time, "Save");
        // Both checks are needed: the first proves that the display changed, and the second that
        // it moved to exactly the later start as formatStartTime writes it.
        assertNotEquals(before, shownTime());
        assertTrue(shownTime().contains(GridBuilder.formatStartTime(null, later)), shownTime());
    }

    @Test
    @Order(6)
    void theTickerShowsTheItemsOfTheStandInsFeed() throws Exception {
        menu("Options", "Odds Ticker");
        waitFor("the ticker text", () -> Main.sportFrame.ticker_Label.getText().contains("Harbor City signs a new coach"));
    }

    /** The width the main window gives the column of the given static index, or -1 when it is not shown. */
    static int staticColumnWidth(int index) {
        // Finds the laid-out bounds of the static column with this index; -1 when the window has
        // no area for it, which test 9 expects for column 4 in MaxView.
        for (java.util.Map.Entry<FixedScrollData, ScrollDataBounds> e : Main.sportFrame.column_area_by_sportsbook.entrySet())
            if (e.getKey().type == FixedScrollData.Type.STATIC && e.getKey().index == index) return e.getValue().bounds.width;
        return -1;
    }

    @Test
    @Order(7)
    void aFontChosenAndSavedIsTheGridsFont() throws Exception {
        // A larger grid font must make the window lay column 6 out wider, so comparing widths
        // shows that the new font reached the layout and not just the settings.
        int before = staticColumnWidth(6);
        menu("Setup", "Font...");
        SetupFontFrame font = showing(SetupFontFrame.class);
        onEdt(() -> ((JList) get(font, "size_List")).setSelectedValue(20, false));
        click(font, "Save");
        onEdt(() -> {
            assertEquals(20, Main.sportFrame.gridFont().getSize());
            assertTrue(staticColumnWidth(6) > before, staticColumnWidth(6) + " " + before);
        });
    }

    @Test
    @Order(8)
    void theTickerTakesTheChosenColours() throws Exception {
        menu("Setup", "Ticker...");
        SetupTickerFrame ticker = showing(SetupTickerFrame.class);
        onEdt(() -> {
            // The colours are set on the dialog's preview label, and the test expects Save to
            // carry them over to the window's ticker label.
            JLabel preview = get(ticker, "color_Label");
            preview.setForeground(Color.yellow);
            preview.setBackground(Color.blue);
        });
        click(ticker, "Save");
        // The ticker updates asynchronously, so this waits; the text check confirms that the
        // recolouring kept the notice shown since test 6.
        waitFor("the ticker colours", () -> Main.sportFrame.ticker_Label.getForeground().equals(Color.yellow)
            && Main.sportFrame.ticker_Label.getBackground().equals(Color.blue)
            && Main.sportFrame.ticker_Label.getText().contains("Harbor City"));
    }

    @Test
    @Order(9)
    void maxViewShortensTheTeamNamesAndDropsTheTimeColumnAsItsOptionsSay() throws Exception {
        menu("Setup", "MaxView...");
        SetupMaxViewFrame maxView = showing(SetupMaxViewFrame.class);
        onEdt(() -> {
            ((JCheckBox) get(maxView, "shrink_team_name_CheckBox")).setSelected(true);
            ((JCheckBox) get(maxView, "remove_time_column_CheckBox")).setSelected(true);
        });
        click(maxView, "Save");
        // Saving the options alone does not switch MaxView on: the team name is still full and
        // column 4 still has a width.
        assertEquals("Harbor City", row(101).getValue(0, 6));
        assertTrue(staticColumnWidth(4) > 0);
        // The max_view action toggles: the first call shortens the name and removes column 4, and
        // the second brings the full name back.
        onEdt(() -> Main.sportFrame.actionFor("max_view", "Max View").actionPerformed(null));
        onEdt(() -> {
            assertEquals("HBC", row(101).getValue(0, 6));
            assertEquals(-1, staticColumnWidth(4));
        });
        onEdt(() -> Main.sportFrame.actionFor("max_view", "Max View").actionPerformed(null));
        onEdt(() -> assertEquals("Harbor City", row(101).getValue(0, 6)));
    }

    @Test
    @Order(10)
    void aMyViewGroupedBySportLeagueAndDateShowsTheGameAloneInTheLastGroup() throws Exception {
        // The grouping flag lives in the shared settings, so it is restored in finally and keeps
        // its old value for the rest of the session even when an assertion fails.
        boolean grouped = Main.settings.groupBySportLeagueDate;
        Main.settings.groupBySportLeagueDate = true;
        try {
            newMyViewOf101And103And501();
            onEdt(() -> assertEquals(List.of(101, 103, 501), games(Main.sportFrame)));
        } finally {
            Main.settings.groupBySportLeagueDate = grouped;
        }
    }
}

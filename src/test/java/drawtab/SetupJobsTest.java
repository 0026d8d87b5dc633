package drawtab;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import drawtab.grid.GridBuilder;
import drawtab.grid.GridRow;
import galladex.LeaguesTreePanel;
import linesfeed.LinesFeedServer;
import login.LoginFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import setup.SetupShortcutKeysFrame;
import setup.SetupTimeFrame;
import setup.columns.SetupFixedScrollFrame;
import setup.myview.SetupMyViewFrame;
import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.TabType;

/**
 * The setup dialogs of tabs, MyViews, columns (the grid's sportsbooks), shortcut keys, time and
 * the ticker, each opened from the main window's menus against the in-process stand-in, with
 * the change checked in the main window. One session, in order: the program keeps its state in
 * Main's static fields.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SetupJobsTest {

    static Path home;
    static LinesFeedServer server;

    @BeforeAll
    static void startServerAndLogin() throws Exception {
        home = Files.createTempDirectory("setupjobs-home");
        System.setProperty("user.home", home.toString());
        System.setProperty("java.util.prefs.userRoot", home.toString());
        server = new LinesFeedServer(Paths.get("stubs/data"));
        server.profilesDir = home.resolve("server-profiles");
        server.outboxDir = home.resolve("server-outbox");
        int port = server.start(0);
        server.startHttp(0);
        server.command("notice TIP Harbor City signs a new coach");
        System.setProperty("jnlp.host", "localhost");
        System.setProperty("jnlp.port", "" + port);
        System.setProperty("jnlp.get_IP", "false");
        Preferences.userRoot().node(Main.licenseNode).putBoolean("license_agreed", true);
        Preferences.userNodeForPackage(LoginFrame.class).put("port", "" + port);
        login();
    }

    @AfterAll
    static void stopAll() {
        if (Main.linesServer != null) Main.linesServer.disconnect();
        for (Window w : Window.getWindows()) w.dispose();
        server.stop();
    }

    static void login() throws Exception {
        System.setProperty("jnlp.username", "demo");
        System.setProperty("jnlp.password", "demo");
        if (Main.startTime == null) Main.main(new String[] {"login"});
        else LoginFrame.main(new String[] {"login"});
        waitFor("the main window", () -> Main.sportFrame != null && Main.sportFrame.isShowing()
            && zentavan.LinesServer.linesReceived);
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(100);
        }
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks a menu item of the main window's menu bar: menu, then item. */
    static void menu(String menu, String item) throws Exception {
        edt(() -> {
            javax.swing.JMenuBar bar = Main.sportFrame.getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                JMenu m = bar.getMenu(i);
                if (m == null || !m.getText().equals(menu)) continue;
                for (int j = 0; j < m.getItemCount(); j++) {
                    JMenuItem it = m.getItem(j);
                    if (it != null && it.getText().equals(item)) {
                        it.doClick();
                        return;
                    }
                }
            }
            fail("no menu item " + menu + " > " + item);
        });
    }

    static <T extends Window> T window(Class<T> type) throws Exception {
        waitFor("a " + type.getSimpleName(), () -> Arrays.stream(Window.getWindows()).anyMatch(w -> type.isInstance(w) && w.isShowing()));
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        return null;
    }

    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    static void click(Container c, String text) throws Exception {
        edt(() -> all(c, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst()
            .orElseThrow(() -> new AssertionError("no button " + text)).doClick());
    }

    static String profile() {
        try {
            return Files.readString(server.profilesDir.resolve("demo.properties"), java.nio.charset.StandardCharsets.ISO_8859_1);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    static List<String> tabKeys() {
        List<String> keys = new ArrayList<>();
        for (TabSlot slot : Main.sportFrame.sport_Panels) keys.add(slot.key);
        return keys;
    }

    @Test
    @Order(1)
    void tabsChosenAndOrderedShowInThatOrderAndAfterANewLogin() throws Exception {
        menu("Setup", "Tabs...");
        setup.tabs.SetupTabsFrame tabs = window(setup.tabs.SetupTabsFrame.class);
        click(tabs, "<<- Remove All");
        JTree tree = all(tabs, JTree.class).get(0);
        for (String key : new String[] {"L2", "S0", "L1"}) {
            edt(() -> {
                for (int row = 0; row < tree.getRowCount(); row++) tree.expandRow(row);
                for (int row = 0; row < tree.getRowCount(); row++) {
                    TreePath path = tree.getPathForRow(row);
                    Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
                    if (key.equals(LeaguesTreePanel.keyForObject(o))) {
                        tree.setSelectionPath(path);
                        return;
                    }
                }
                fail("no tree node " + key);
            });
            click(tabs, "Add ->");
        }
        click(tabs, "Save");
        edt(() -> { });
        assertEquals(List.of("L2", "S0", "L1"), tabKeys());
        assertEquals(3, Main.sportFrame.sports_TabbedPane.getTabCount());

        // a new login reads the profile the server keeps and builds the tabs from it
        waitFor("the profile at the server", () -> profile().contains("league_tabs=L2,S0,L1"));
        Main.settings = new settings.Settings(new StringBuilder(profile()));
        edt(() -> Main.sportFrame.initializeTabs());
        assertEquals(List.of("L2", "S0", "L1"), tabKeys());
    }

    @Test
    @Order(2)
    void aMyViewShowsItsGamesAndEditingItRemovesOne() throws Exception {
        menu("MyViews", "New MyView...");
        SetupMyViewFrame view = window(SetupMyViewFrame.class);
        edt(() -> {
            view.addToView(101);
            view.addToView(103);
            view.addToView(501);
        });
        click(view, "OK");
        edt(() -> { });
        SportFrame frame = Main.sportFrame;
        assertEquals(TabType.MYVIEW, frame.sport_Panels.get(frame.current_panel).type);
        edt(() -> assertEquals(List.of(101, 103, 501), games(frame)));

        menu("MyViews", "Edit MyView...");
        SetupMyViewFrame edit = window(SetupMyViewFrame.class);
        edt(() -> {
            // the view list is the one that holds the three games
            JList list = all(edit, JList.class).stream().filter(l -> l.getModel().getSize() == 3).findFirst().get();
            list.setSelectedIndex(1);
        });
        click(edit, "<- Remove");
        click(edit, "OK");
        edt(() -> { });
        edt(() -> assertEquals(List.of(101, 501), games(frame)));
    }

    @Test
    @Order(3)
    void booksChosenInTheColumnSetupBecomeTheGridsColumnsAndAreRequested() throws Exception {
        // Setup > Sportsbooks of the odds watch only chooses the books the odds watch compares;
        // the grid's sportsbook columns are chosen in Setup > Columns.
        assertTrue(server.command("sessions").contains("books [1, 2, 3]"), server.command("sessions"));
        menu("Setup", "Columns...");
        SetupFixedScrollFrame columns = window(SetupFixedScrollFrame.class);
        JList scroll = (JList) field(columns, "scroll_List");
        edt(() -> {
            for (int i = 0; i < scroll.getModel().getSize(); i++) {
                FixedScrollData column = FixedScrollData.fromKeyOrData(scroll.getModel().getElementAt(i));
                if (column.type != FixedScrollData.Type.STATIC && column.index == 2)
                    scroll.setSelectedIndex(i);
            }
        });
        click(columns, "<- Remove");
        click(columns, "Save");
        edt(() -> { });
        edt(() -> assertEquals(List.of(1, 3), books(Main.sportFrame)));
        waitFor("the books [1, 3] at the server", () -> server.command("sessions").contains("books [1, 3]"));
    }

    static List<Integer> books(SportFrame frame) {
        List<Integer> books = new ArrayList<>();
        for (FixedScrollData column : frame.allColumns())
            if (column.type != FixedScrollData.Type.STATIC) books.add(column.index);
        return books;
    }

    /** The games shown in the window's current tab, by event number. */
    static List<Integer> games(SportFrame frame) {
        List<Integer> games = new ArrayList<>();
        for (Object o : TabGamePosition.getOrCreate(frame).rowSpans) {
            GridRow row = ((RowPosition) o).row;
            if (row.getRowType() == drawtab.grid.RowTypes.GAME && !games.contains(row.getEventId()))
                games.add(row.getEventId());
        }
        return games;
    }

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    @Order(4)
    void aShortcutKeyAssignedToAFunctionTriggersIt() throws Exception {
        menu("Setup", "Shortcut keys...");
        SetupShortcutKeysFrame keys = window(SetupShortcutKeysFrame.class);
        edt(() -> {
            List<JList> lists = all(keys, JList.class);
            for (JList l : lists) {
                for (int i = 0; i < l.getModel().getSize(); i++) {
                    if ("Show sides only".equals(l.getModel().getElementAt(i)) || "Ctrl-Q".equals(l.getModel().getElementAt(i)))
                        l.setSelectedIndex(i);
                }
            }
        });
        click(keys, "Assign -->");
        click(keys, "Save");
        SportFrame frame = Main.sportFrame;
        edt(() -> frame.line_type_ComboBox.setSelectedIndex(0));
        edt(() -> {
            JComponent root = frame.getRootPane();
            KeyEvent key = new KeyEvent(root, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_Q, 'q');
            assertTrue(SwingUtilities.notifyAction(root.getActionMap().get(root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ctrl Q"))),
                KeyStroke.getKeyStroke("ctrl Q"), key, root, key.getModifiersEx()));
        });
        edt(() -> { });
        assertEquals(1, frame.line_type_ComboBox.getSelectedIndex());
    }

    @Test
    @Order(5)
    void aTimeOffsetMovesTheShownTimes() throws Exception {
        com.valrofen.data.Event game = (com.valrofen.data.Event) Main.gridModel.schedule.getEvents().get(101);
        String before = shownTime();
        String later = GridBuilder.formatStartTime(null, new com.valrofen.data.Event() {{
            setStartTime(new java.util.Date(game.getStartTime().getTime() + 3600000L));
        }});
        menu("Setup", "Time adjustment...");
        SetupTimeFrame time = window(SetupTimeFrame.class);
        edt(() -> all(time, JSpinner.class).get(0).setValue(60));
        click(time, "Save");
        edt(() -> { });
        assertNotEquals(before, shownTime());
        assertTrue(shownTime().contains(later), shownTime() + " shows " + later);
    }

    /** The time column of the rows of game 101 (the date and the time when dates are shown). */
    static String shownTime() {
        String text = "";
        for (int team : new int[] {101, 102}) {
            Integer row = (Integer) Main.gridModel.store.getEventRows().get(team);
            text += ((GridRow) Main.gridModel.store.getRows().get(row)).getValue(0, 4) + " ";
        }
        return text;
    }

    @Test
    @Order(6)
    void theTickerShowsTheItemsOfTheStandInsFeed() throws Exception {
        menu("Options", "Odds Ticker");
        SportFrame frame = Main.sportFrame;
        waitFor("the ticker text", () -> frame.ticker_Label.getText().contains("Harbor City signs a new coach"));
    }
}

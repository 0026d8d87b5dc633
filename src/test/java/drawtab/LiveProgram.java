package drawtab;

import static org.junit.jupiter.api.Assertions.*;

import drawtab.grid.GridRow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import linesfeed.LinesFeedServer;

import login.LoginFrame;

import zentavan.FixedScrollData;
import zentavan.GameArea;
import zentavan.Main;

/**
 * Test support: the program as Main starts it, logged in to the stand-in started in-process,
 * with the helpers the setup tests share (menu items, buttons, the painted grid).
 */
public class LiveProgram {

    public static Path home;
    public static LinesFeedServer server;

    public static void start() throws Exception {
        home = Files.createTempDirectory("setup-home");
        System.setProperty("user.home", home.toString());
        System.setProperty("java.util.prefs.userRoot", home.toString());
        server = new LinesFeedServer(Paths.get("stubs/data"));
        server.profilesDir = home.resolve("server-profiles");
        server.outboxDir = home.resolve("server-outbox");
        int port = server.start(0);
        System.setProperty("jnlp.host", "localhost");
        System.setProperty("jnlp.port", "" + port);
        System.setProperty("jnlp.get_IP", "false");
        System.setProperty("jnlp.username", "demo");
        System.setProperty("jnlp.password", "demo");
        Preferences.userRoot().node(Main.licenseNode).putBoolean("license_agreed", true);
        Preferences.userNodeForPackage(LoginFrame.class).put("port", "" + port);
        Main.main(new String[] {"login"});
        waitFor("the main window", () -> Main.sportFrame != null && Main.sportFrame.isShowing() && row(101) != null);
        waitFor("live changes", () -> server.command("sessions").contains("demo live"));
        Thread.sleep(1000);
    }

    public static void stop() {
        if (Main.linesServer != null) Main.linesServer.disconnect();
        for (Window w : Window.getWindows()) w.dispose();
        server.stop();
    }

    /** Logs out and in again: the profile comes back from the stand-in. */
    public static void relogin() throws Exception {
        Main.linesServer.disconnect();
        Main.linesServer.join(30000);
        Object before = Main.settings;
        LoginFrame.main(new String[] {"login"});
        waitFor("the new login", () -> Main.settings != before && row(101) != null);
        Thread.sleep(1500);
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(100);
        }
    }

    /** A file the stand-in keeps for its users ("" while there is none). */
    public static String text(String file) {
        try {
            return new String(Files.readAllBytes(server.profilesDir.resolve(file)), StandardCharsets.ISO_8859_1);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks a menu item of the main window, e.g. menu("Setup", "Colors..."). */
    public static void menu(String menu, String item) throws Exception {
        onEdt(() -> {
            for (int i = 0; i < Main.sportFrame.getJMenuBar().getMenuCount(); i++) {
                JMenu m = Main.sportFrame.getJMenuBar().getMenu(i);
                if (m != null && m.getText().equals(menu)) {
                    for (Component c : m.getMenuComponents()) {
                        if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) {
                            ((JMenuItem) c).doClick();
                            return;
                        }
                    }
                }
            }
            fail("no menu item " + menu + " > " + item);
        });
    }

    /** The showing window of the given class. */
    public static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        Window[] found = new Window[1];
        waitFor(type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) found[0] = w;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Clicks the n-th (from 0) button with this text in c. */
    public static void click(Container c, String text, int n) throws Exception {
        AbstractButton b = button(c, text, new int[] {n});
        assertNotNull(b, "no button " + text);
        onEdt(b::doClick);
    }

    public static void click(Container c, String text) throws Exception {
        click(c, text, 0);
    }

    static AbstractButton button(Container c, String text, int[] n) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()) && n[0]-- == 0)
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text, n);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** A private field of a dialog, e.g. one of its colour labels. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    public static <T> T get(Object o, String name) {
        try {
            return field(o, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static GridRow row(int team) {
        if (Main.gridModel == null || Main.gridModel.store == null) return null;
        Integer idx = (Integer) Main.gridModel.store.getEventRows().get(team);
        return idx == null ? null : (GridRow) Main.gridModel.store.getRows().get(idx);
    }

    /** The colour the main window paints inside the cell of team at book (0: the first column). */
    public static Color cellColor(int team, int book) throws Exception {
        Color[] color = new Color[1];
        onEdt(() -> {
            java.awt.Point p = cellPoint(team, book);
            color[0] = new Color(Main.sportFrame.image_info.image.getRGB(p.x, p.y));
        });
        return color[0];
    }

    /** A point inside the cell of team at book (0: the first column), as last painted. */
    public static java.awt.Point cellPoint(int team, int book) {
        return cellPoint(team, "book " + book, e -> book == 0 ? e.getValue().bounds.x == 0
            : e.getKey().type != FixedScrollData.Type.STATIC && e.getKey().index == book);
    }

    /** A point inside the cell of team in the first painted column that matches. */
    public static java.awt.Point cellPoint(int team, String what, Predicate<Map.Entry<FixedScrollData, ScrollDataBounds>> column) {
        SportFrame frame = Main.sportFrame;
        frame.refreshFrame();
        int rowId = row(team).getRowId();
        Integer y = null;
        for (GameArea a : frame.game_areas) if ((Integer) get(a, "gameIndex") == rowId) y = get(a, "startX");
        assertNotNull(y, "team " + team + " is not painted");
        for (Map.Entry<FixedScrollData, ScrollDataBounds> e : frame.column_area_by_sportsbook.entrySet()) {
            if (column.test(e))
                return new java.awt.Point(e.getValue().bounds.x + 2, y + 2);
        }
        throw new AssertionError("no column for " + what);
    }

    /** Double-clicks the cell of team at book in the main window. */
    public static void doubleClick(int team, int book) throws Exception {
        press(team, book, java.awt.event.MouseEvent.BUTTON1, 2);
    }

    /** Presses a mouse button on the cell of team at book in the main window. */
    public static void press(int team, int book, int button, int clicks) throws Exception {
        onEdt(() -> press(cellPoint(team, book), button, clicks));
    }

    /** Left-presses the cell of team in the main window's static column of this index (5: Game #). */
    public static void pressStatic(int team, int index) throws Exception {
        onEdt(() -> press(cellPoint(team, "static column " + index,
            e -> e.getKey().type == FixedScrollData.Type.STATIC && e.getKey().index == index), java.awt.event.MouseEvent.BUTTON1, 1));
    }

    public static void press(java.awt.Point p, int button, int clicks) {
        CanvasPanel canvas = Main.sportFrame.getCanvasPanel();
        int mask = button == java.awt.event.MouseEvent.BUTTON3 ? java.awt.event.InputEvent.BUTTON3_DOWN_MASK : java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
        canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), mask, p.x, p.y, clicks, false, button));
    }

    public interface Action {
        void run() throws Exception;
    }

    /** What the program prints on standard output while the action runs. */
    public static String printed(Action action) throws Exception {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream seen = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(seen, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return seen.toString();
    }

    /** The text the grid holds for team at book. */
    public static String cellText(int team, int book) {
        for (FixedScrollData fsd : Main.sportFrame.column_area_by_sportsbook.keySet()) {
            if (fsd.type != FixedScrollData.Type.STATIC && fsd.index == book) {
                drawtab.grid.CellValue value = row(team).cellFor(Main.sportFrame, fsd);
                return value == null ? null : value.text;
            }
        }
        return null;
    }
}

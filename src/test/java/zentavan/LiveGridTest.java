package zentavan;

import static org.junit.jupiter.api.Assertions.*;

import com.valrofen.data.League;
import com.valrofen.data.Line_Type;

import drawtab.grid.Display_Type;

import drawtab.grid.GridRow;
import drawtab.grid.LineKey;
import drawtab.grid.LineKey;
import drawtab.grid.ScheduleRegistry;

import java.awt.Color;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import linesfeed.LinesFeedServer;

import login.LoginFrame;

import notices.Notices;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import settings.Settings;

/**
 * The program as Main joins it, against the stand-in lines feed server started in-process: the
 * login window logs in, the schedule fills the grid model and the main window, live changes
 * reach the grid, and the profile comes back at the next login. The tests run in order on one
 * session, because the program keeps its state in Main's static fields.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LiveGridTest {

    static Path home;
    static LinesFeedServer server;
    /** The game-line column of book 1 */
    static final FixedScrollData BOOK_ONE = new FixedScrollData(FixedScrollData.Type.BOOK, 1, Line_Type.GAME, Display_Type.DEFAULT, false);

    @BeforeAll
    static void startServerAndProgram() throws Exception {
        home = Files.createTempDirectory("livegrid-home");
        // preferences and the data folder go under the temporary home
        System.setProperty("user.home", home.toString());
        System.setProperty("java.util.prefs.userRoot", home.toString());
        server = new LinesFeedServer(Paths.get("stubs/data"));
        server.profilesDir = home.resolve("server-profiles");
        server.outboxDir = home.resolve("server-outbox");
        int port = server.start(0);

        System.setProperty("jnlp.host", "localhost");
        System.setProperty("jnlp.port", "" + port);
        System.setProperty("jnlp.get_IP", "false");
        // the terms were accepted once, and Login Setup chose the stand-in's port
        Preferences.userRoot().node(Main.licenseNode).putBoolean("license_agreed", true);
        Preferences.userNodeForPackage(LoginFrame.class).put("port", "" + port);
    }

    @AfterAll
    static void stopAll() {
        if (Main.linesServer != null) Main.linesServer.disconnect();
        for (Window w : Window.getWindows()) w.dispose();
        server.stop();
    }

    /** Opens the login window as Main does and logs in with the given account. */
    static void login(String user, String password) {
        System.setProperty("jnlp.username", user);
        System.setProperty("jnlp.password", password);
        if (Main.startTime == null) Main.main(new String[] {"login"});
        else LoginFrame.main(new String[] {"login"});
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(100);
        }
    }

    /** The message of a showing message dialog, which is closed; null if none shows. */
    static String takeMessage() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                JOptionPane pane = find((Container) w);
                if (pane != null) {
                    w.dispose();
                    return String.valueOf(pane.getMessage());
                }
            }
        }
        return null;
    }

    static JOptionPane find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) return (JOptionPane) child;
            if (child instanceof Container) {
                JOptionPane p = find((Container) child);
                if (p != null) return p;
            }
        }
        return null;
    }

    static void waitForLinesServerEnd() throws InterruptedException {
        LinesServer ls = Main.linesServer;
        ls.join(30000);
        assertFalse(ls.isAlive());
    }

    @Test
    @Order(1)
    void loginIsRefusedForWrongPasswordAndExpiredAccount() throws Exception {
        login("demo", "wrong");
        String[] message = new String[1];
        waitFor("the refusal", () -> (message[0] = takeMessage()) != null);
        assertEquals("Unable to login (INVALID)", message[0]);
        waitForLinesServerEnd();
        assertFalse(Main.linesServer.loggedIn);
        assertNull(Main.sportFrame);

        Main.loginFrame.dispose();
        login("lapsed", "lapsed");
        waitFor("the linesServer", () -> Main.linesServer != null && Main.linesServer.state == LinesServer.States.EXPIRED);
        waitForLinesServerEnd();
        Notices expired = (Notices) Notices.notices.get(0);
        assertEquals("Expired", expired.title);
        assertTrue(expired.footer.contains("expired on 2020-01-31"), expired.footer);
        assertNull(Main.sportFrame);
        Main.loginFrame.dispose();
    }

    @Test
    @Order(2)
    void goodLoginFillsTheGridModelAndOpensTheMainWindow() throws Exception {
        login("demo", "demo");
        waitFor("the main window", () -> Main.sportFrame != null && Main.sportFrame.isShowing());
        // all books' lines are in and the client takes live changes
        waitFor("live changes", () -> server.command("sessions").contains("demo live"));
        assertTrue(Main.linesServer.loggedIn);
        assertSame(Main.gridModel, ScheduleRegistry.get(0));
        assertSame(Main.gridModel, Main.sportFrame.schedule_data);
        assertEquals("Pro Football", ((League) Main.gridModel.schedule.getLeagues().get(1)).getName());
        assertEquals("Pro Basketball", ((League) Main.gridModel.schedule.getLeagues().get(2)).getName());
        assertNotNull(Main.gridModel.schedule.getEvents().get(501));
        assertEquals("101", row(101).getValue(0, 5));
        assertEquals("Harbor City", row(101).getValue(0, 6));
        // the spread of book 1 shows on the favourite's row, the total on the other
        assertEquals("3\u00bd", row(101).cellFor(Main.sportFrame, BOOK_ONE).text);
        assertEquals("44\u00bd", row(102).cellFor(Main.sportFrame, BOOK_ONE).text);
        // the main window paints the fixed columns too: game number and team name
        waitFor("the team name painted", () -> painted(5, 101) && painted(6, 101));
    }

    /** True when the main window's image holds dark (text) pixels in the fixed cell of the team. */
    static boolean painted(int field, int team) {
        Rectangle r = Main.sportFrame.image_info.getCellBounds(new LineKey(field, team));
        BufferedImage image = Main.sportFrame.image_info.image;
        if (r == null || image == null) return false;
        for (int x = r.x + 1; x < r.x + r.width - 1 && x < image.getWidth(); x++) {
            for (int y = r.y + 1; y < r.y + r.height - 1 && y < image.getHeight(); y++) {
                Color c = new Color(image.getRGB(x, y));
                if (c.getRed() + c.getGreen() + c.getBlue() < 200) return true;
            }
        }
        return false;
    }

    @Test
    @Order(3)
    void lineMoveTotalAndScoreTypedAtTheServerReachTheGrid() throws Exception {
        server.command("move 1 101 -7 -105");
        waitFor("the move", () -> "7-05".equals(row(101).cellFor(Main.sportFrame, BOOK_ONE).text));
        server.command("total 1 101 45.5");
        waitFor("the total", () -> "45\u00bd".equals(row(102).cellFor(Main.sportFrame, BOOK_ONE).text));
        server.command("score 101 7 10 2 07:12");
        waitFor("the score", () -> "7".equals(row(101).getValue(0, 7)) && "10".equals(row(102).getValue(0, 7)));
    }

    @Test
    @Order(4)
    void savedSettingComesBackAtTheNextLoginFromServerAndFromProfileFile() throws Exception {
        assertFalse(Main.settings.noticesOnTop);
        Main.settings.setNoticesOnTop(true);
        waitFor("the server profile", () -> serverProfile().contains("display.notices_on_top=true"));
        relogin(true);
        assertTrue(Main.settings.noticesOnTop);

        // local profile: the first login takes the server's profile, later ones the file
        relogin(false);
        assertTrue(Main.settings.noticesOnTop);
        Main.settings.setNoticesOnTop(false);
        assertTrue(Files.readString(Paths.get(Settings.profilePath)).contains("display.notices_on_top=false"));
        relogin(false);
        assertFalse(Main.settings.noticesOnTop);
        assertTrue(serverProfile().contains("display.notices_on_top=true"));
    }

    static String serverProfile() {
        try {
            return Files.readString(server.profilesDir.resolve("demo.properties"));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** Logs out and logs in again through the login window, with a server or a local profile. */
    static void relogin(boolean serverProfile) throws Exception {
        Settings before = Main.settings;
        Main.linesServer.disconnect();
        waitForLinesServerEnd();
        Preferences.userNodeForPackage(LoginFrame.class).put("server_profile", "" + serverProfile);
        login("demo", "demo");
        waitFor("the next login", () -> Main.settings != before && Main.linesServer.state == LinesServer.States.NORMAL);
        assertEquals(serverProfile, LoginFrame.isServerProfile());
    }

    @Test
    @Order(5)
    void hoveredDetailCellStaysHighlightedAndKeepsItsTextWhenAnotherRowIsClicked() throws Exception {
        // the details column (fields 0-3) goes in front, as Add column puts it
        SwingUtilities.invokeAndWait(() -> {
            FixedScrollData.primaryScrolls.insert(0, new FixedScrollData(FixedScrollData.Type.STATIC, 0));
            FixedScrollData.settingsCache.put(SportKeys.toSportKey(Main.sportFrame.league_type), FixedScrollData.encodeSettings());
        });
        String own = row(101).getValue(0, 1);
        assertNotEquals(own, row(102).getValue(0, 1));
        drawtab.CanvasPanel canvas = Main.sportFrame.getCanvasPanel();
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Point p = detailPoint(101, 1);
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED,
                System.currentTimeMillis(), 0, p.x, p.y, 0, false));
        });
        assertEquals(101, Main.sportFrame.detail_highlighted);
        // a click on another row's label field leaves the hovered cell's text alone
        SwingUtilities.invokeAndWait(() -> drawtab.LiveProgram.press(detailPoint(102, 3), MouseEvent.BUTTON1, 1));
        assertEquals(own, row(101).getValue(0, 1));
    }

    @Test
    @Order(6)
    void aHighlightThatEndsEarlyLetsTheNextOneStart() throws Exception {
        SwingUtilities.invokeAndWait(() -> HighlightThread.startHighlight(Main.sportFrame, 0, 0));
        HighlightThread first = HighlightThread.current;
        first.interrupt();
        first.join(5000);
        assertNull(HighlightThread.current);
    }

    @Test
    @Order(7)
    void aFinalGameLeftInItsPlaceGetsItsMoveTimer() throws Exception {
        // Options > Move final games to bottom, ticked and unticked: final games go back to their own place
        drawtab.LiveProgram.menu("Options", "Move final games to bottom");
        drawtab.LiveProgram.menu("Options", "Move final games to bottom");
        assertTrue(Main.settings.moveFinalToOriginalSpot);
        Main.settings.finalMoveSeconds = 600;
        server.command("score 101 21 14 4 00:00 Final");
        java.lang.reflect.Field byGame = ui.MoveGameTask.class.getDeclaredField("byGame");
        byGame.setAccessible(true);
        waitFor("the move timer", () -> ((java.util.Map<?, ?>) get(byGame)).containsKey(101));
    }

    static Object get(java.lang.reflect.Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** A point in the cell of team in the details column's field (0-3): each field has a quarter of it. */
    static java.awt.Point detailPoint(int team, int field) {
        java.awt.Point p = drawtab.LiveProgram.cellPoint(team, "details",
            e -> e.getKey().type == FixedScrollData.Type.STATIC && e.getKey().index == 0);
        p.x += field * Main.sportFrame.column_area_by_sportsbook.get(new FixedScrollData(FixedScrollData.Type.STATIC, 0)).bounds.width / 4;
        return p;
    }

    static GridRow row(int team) {
        Integer idx = (Integer) Main.gridModel.store.getEventRows().get(team);
        assertNotNull(idx, "no grid row for team " + team);
        return (GridRow) Main.gridModel.store.getRows().get(idx);
    }
}

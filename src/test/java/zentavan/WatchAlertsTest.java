/*
 * Tests that drive the running program against a lines feed server whose operator commands move
 * lines, then wait until the client's grid model or notice list shows the result. The odds-watch
 * and key-move tests put their settings straight into Main.settings before moving a line. The
 * password tests fill the change-password dialog's private fields by reflection, then check
 * accounts.txt and a raw socket login. Everything runs against one program start and one server
 * data folder, so settings and password changes made by one test stay in place for the next.
 */
package zentavan;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JPasswordField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.valrofen.compression.InflatingInputStream;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Service;
import com.valrofen.util.Utils;

import drawtab.SportFrame;
import notices.Notices;
import setup.SetupKeyMoveAlertsFrame;

/** Odds watch, key-move alerts and the password change, from the main window against the stand-in. */
class WatchAlertsTest
{
    @BeforeAll
    static void login() throws Exception
    {
        ProgramRun.start();
    }

    static float spread(int book, int team)
    {
        Event_Team_Line l = (Event_Team_Line) Main.gridModel.schedule.getLines().getFirstLine(book, team, Line_Type.GAME, false, false, false, false);
        // NaN never equals a float, so a waitFor predicate on this stays false until the book has
        // a GAME line for the team.
        return l == null ? Float.NaN : l.getPoints();
    }

    /** Notices with this title whose text names the game. */
    static long notices(String title, int game)
    {
        synchronized (Notices.lock) {
            // Notices.notices is shared with the program and guarded by Notices.lock. The trailing
            // space in "Game <b>101 " keeps game 101 from also matching 1010.
            return Notices.notices.stream().filter(n -> ((Notices) n).title.equals(title)
                && ((Notices) n).footer.contains("Game <b>" + game + " ")).count();
        }
    }

    /** A watch as the odds-watch editor stores it: the game's date, team number and line type. */
    static void watch(int team, float spread)
    {
        String date = Utils.formatDate(Main.gridModel.schedule.getEventTeams().get(team).getEvent().getStartDate());
        OddsWatch w = new OddsWatch(new LineKey(date, team, Line_Type.GAME));
        w.spread1 = spread;
        // Entries are keyed by LineKey, so a second watch on the same date, team and line type
        // replaces the first.
        Main.settings.oddsWatchEntries.put(w.key, w);
    }

    @Test
    void oddsWatchReachedByMoveRaisesNoticeAndUnreachedDoesNot() throws Exception
    {
        Main.settings.oddsWatchSportsbooks.add(1);
        watch(101, -3f);    // Harbor City is at -3.5 at book 1
        watch(103, 8f);     // Lakeshore is at +7
        // On the server, moving 103 to 7.5 also sets its opponent 104 to -7.5. That stays short of
        // the +8 watch, while 101 going from -3.5 to -2.5 passes -3.
        ProgramRun.server.command("move 1 103 7.5");
        // Waiting here makes the first move reach the grid before the second is sent, so 103's
        // count is taken after both moves.
        ProgramRun.waitFor(() -> spread(1, 103) == 7.5f, 10);
        ProgramRun.server.command("move 1 101 -2.5");
        ProgramRun.waitFor(() -> notices("Odds-Watch Alert", 101) == 1, 10);
        assertEquals(0, notices("Odds-Watch Alert", 103));
    }

    @Test
    void keyMovePastThresholdAlertsAtProfessionalLevelOnly() throws Exception
    {
        // every sport: books 1-3, one book within 60 s, no repeat wait, spreads moving 1 point
        Main.settings.setKeyMoveAlerts("S0=1,2,3|1,60,0.0,1.0,0,None,0,0,0.0,0.0,0,None,None,", false, false, true);
        SportFrame.keyMoves = new SetupKeyMoveAlertsFrame();
        assertEquals(Service.STANDARD, Main.settings.service);
        ProgramRun.server.command("move 2 101 -4.5");
        ProgramRun.waitFor(() -> spread(2, 101) == -4.5f, 10);
        // A move at book 2 under the STANDARD level raises no Key Move notice.
        assertEquals(0, notices("Key Move", 101));

        // The server answers SERVICE 1 to every login, so the professional level can only be set
        // on the client.
        Main.settings.service = Service.PROFESSIONAL;   // the stand-in answers the basic level only
        ProgramRun.server.command("move 2 103 5");
        ProgramRun.waitFor(() -> notices("Key Move", 103) == 1, 10);
    }

    /** Opens the change-password dialog and types old, new and retyped new password into it. */
    static java.awt.Window changePassword(String old, String new1, String new2) throws Exception
    {
        ProgramRun.menu("Change password...");
        java.awt.Window w = ProgramRun.window("Change password");
        // The fields are set on the event thread, and invokeAndWait makes sure that is done before
        // the click.
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            try {
                for (String[] f : new String[][] {{"old_password_PasswordField", old}, {"new_password_PasswordField", new1},
                        {"retype_new_password_PasswordField", new2}}) {
                    java.lang.reflect.Field field = w.getClass().getDeclaredField(f[0]);
                    field.setAccessible(true);
                    ((JPasswordField) field.get(w)).setText(f[1]);
                }
            } catch (ReflectiveOperationException e) {
                // invokeAndWait rethrows this wrapped in an InvocationTargetException, so a
                // missing field fails the test.
                throw new AssertionError(e);
            }
        });
        ProgramRun.click(w, "Change password");
        return w;
    }

    @Test
    void changedPasswordLogsInAndOldOneIsRefused() throws Exception
    {
        changePassword("demo", "demo2", "demo2");
        // The server rewrites the account's line as user,password,expiry. The change is sent
        // without a reply, so the test polls the file.
        ProgramRun.waitFor(() -> Files.readString(ProgramRun.data.resolve("accounts.txt")).contains("demo,demo2,"), 10);
        assertEquals("VALID", login("demo", "demo2"));
        assertEquals("INVALID", login("demo", "demo"));
    }

    @Test
    void retypedPasswordDifferingInCaseIsRefused() throws Exception
    {
        String accounts = Files.readString(ProgramRun.data.resolve("accounts.txt"));
        // The two new passwords differ only in case, so the dialog must treat them as different.
        java.awt.Window w = changePassword("demo", "demo3", "Demo3");
        java.awt.Window message = ProgramRun.window("Message");
        assertEquals("New passwords do not match.", ProgramRun.all(message, javax.swing.JOptionPane.class).get(0).getMessage());
        javax.swing.SwingUtilities.invokeAndWait(() -> { message.dispose(); w.dispose(); });
        // This gives any request that was sent time to reach the server before the file is
        // compared with the snapshot.
        Thread.sleep(500);
        assertEquals(accounts, Files.readString(ProgramRun.data.resolve("accounts.txt")));
    }

    /** The first line the stand-in answers to a login, read as the program reads it. */
    static String login(String user, String password) throws Exception
    {
        try (Socket s = new Socket("127.0.0.1", ProgramRun.port)) {
            // Five lines: system, user, password, version, machine. With "SO" rather than "VI",
            // the server takes the password as plain text.
            s.getOutputStream().write(("SO\n" + user + "\n" + password + "\ntest\nmachine\n").getBytes(StandardCharsets.ISO_8859_1));
            // Only the first line of the server's reply is read: VALID, INVALID or EXPIRED.
            // Closing the socket then ends that session.
            return new BufferedReader(new InputStreamReader(new InflatingInputStream(s.getInputStream()), StandardCharsets.ISO_8859_1)).readLine();
        }
    }
}

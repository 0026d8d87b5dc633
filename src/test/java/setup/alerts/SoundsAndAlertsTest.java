/*
 * Runs the whole client end to end against an in-process LinesFeedServer and checks each alert
 * kind fires its popup, sound and e-mail. startServerAndLogin builds a profile that turns every
 * alert kind on, points the home directory at a temp folder and logs in through Main.main. The
 * tests then send server commands and poll for three effects: popups in Notices, "cannot play
 * <path>" lines in a copy of System.out (each sound file is a path that does not exist), and files
 * in the server's outbox. All state is static and shared, and the tests run in @Order sequence
 * starting at 0, so later tests inherit the dialog saves and Mute toggles of earlier ones.
 */
package setup.alerts;

import static org.junit.jupiter.api.Assertions.*;

import drawtab.SportFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;

import linesfeed.LinesFeedServer;

import login.LoginFrame;

import notices.Notices;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import zentavan.Main;

/**
 * Sounds and alerts against the stand-in: the profile turns every alert kind on for All Sports
 * (popup, a sound file of its own, e-mail), each message typed at the stand-in fires its popup,
 * sound and <SendEmail> block, and the dialog's save reaches the stored profile; the Email tab
 * sends a test message.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SoundsAndAlertsTest {

    /**
     * Temporary directory used as user.home; the sound paths, the server's profiles directory and
     * its outbox all live under it.
     */
    static Path home;
    static LinesFeedServer server;
    /**
     * Copy of everything printed to System.out. Writes come from the client's threads, so every
     * read, write and reset locks on this object.
     */
    static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    @BeforeAll
    static void startServerAndLogin() throws Exception {
        // user.home is redirected before Main starts, so the client picks up the temporary
        // directory as its home.
        home = Files.createTempDirectory("alerts-home");
        System.setProperty("user.home", home.toString());
        server = new LinesFeedServer(Paths.get("stubs/data"));
        // Profiles and outbox sit under the temp home, so mailSent and the profile check in the
        // dialog test read exactly these directories.
        server.profilesDir = home.resolve("profiles");
        server.outboxDir = home.resolve("outbox");
        // only a test turns the extended-alerts entitlement on; e-mail is a display option that starts off
        server.systemSettings.setProperty("display.email", "true");
        server.systemSettings.setProperty("display.extended_alerts", "true");
        // The default profile is copied first and the test keys are appended after it, one per
        // line.
        StringBuilder profile = new StringBuilder(Files.readString(Paths.get("stubs/data/default-profile.properties")));
        profile.append("email.address=me@example.com\nemail.format=text/plain\n");
        for (String kind : new String[] {"notices", "final", "lineups", "umpires", "halftime", "steam_play", "system_play", "time_change"}) {
            // Each kind gets a value such as alerts.notices=S0=1,1,0,<home>/notices.wav. The
            // dialog test expects the leading 1 to become 0 once the popup box is cleared, so that
            // field is the popup flag.
            profile.append("alerts.").append(kind).append("=S0=1,1,0,").append(sound(kind)).append('\n');
            profile.append("alerts.").append(kind).append(".enabled=S0\nemail.").append(kind).append("=S0\n");
        }
        // The systemplay case in eachAlertKindFiresOnItsMessage sends 2, which this list includes.
        profile.append("alerts.system_play.included=S0=1,2,\n");
        // the daily system-play alert lists the plays of type 1 (the stand-in numbers its plays 1, 2 ...)
        profile.append("daily.system_play.enabled=true\ndaily.system_play.plays=1\ndaily.system_play.alert=1,1,0,")
            .append(sound("daily_system_play")).append(",1\n");
        // Pitching changes are set through sounds.* keys with a file of their own. Their case
        // therefore waits for pitching_change.wav even though the message is a CRITICAL notice.
        profile.append("sounds.pitching_change.default=false\nsounds.pitching_change.file=").append(sound("pitching_change"));
        profile.append("\nemail.pitching_change=true\n");
        // line changes: on for Pro Football (L1) at Book One only, with a sound of their own
        profile.append("alerts.line_changes.enabled=L1\nalerts.line_changes=L1=1,0,").append(sound("line_changes"));
        // Restricts the L1 line-change sound to book G1.
        // aLineChangeAlertFiresOnlyForItsLeagueAndBook moves the line at books 2 and 1 and expects
        // exactly one sound.
        profile.append("\nsounds.line_changes.books=L1=G1\n");
        Files.createDirectories(server.profilesDir);
        Files.writeString(server.profilesDir.resolve("demo.properties"), profile);
        // Port 0 lets the server pick a free port. The returned number reaches the client through
        // both the jnlp.port property and the login preferences.
        int port = server.start(0);

        PrintStream out = System.out;
        // Tees output: the real stream is captured in out before System.setOut, so text still
        // reaches the console while being copied into console. Autoflush is on.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public void write(int b) { synchronized (console) { console.write(b); } out.write(b); }
        }, true));
        System.setProperty("jnlp.host", "localhost");
        System.setProperty("jnlp.port", "" + port);
        System.setProperty("jnlp.get_IP", "false");
        System.setProperty("jnlp.username", "demo");
        System.setProperty("jnlp.password", "demo");
        // Marks the licence as agreed, so no licence prompt stops the login.
        Preferences.userRoot().node(Main.licenseNode).putBoolean("license_agreed", true);
        Preferences.userNodeForPackage(LoginFrame.class).put("port", "" + port);
        Main.main(new String[] {"login"});
        // Server commands only reach the client once the main window shows and the server lists a
        // live session, so every test starts after this wait.
        waitFor("the main window", () -> Main.sportFrame != null && Main.sportFrame.isShowing()
            && server.command("sessions").contains("live"));
    }

    @AfterAll
    static void stopAll() {
        // linesServer is null if login never got that far.
        if (Main.linesServer != null) Main.linesServer.disconnect();
        for (Window w : Window.getWindows()) w.dispose();
        server.stop();
    }

    /** A sound file that does not exist: PlayWave names it on the console when it starts. */
    static String sound(String kind) {
        // The file is never created, so starting the sound only prints its path, and soundStarted
        // matches that exact path.
        return home.resolve(kind + ".wav").toString();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 100 ms for up to 30 seconds. fail throws, which ends the loop on timeout.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(100);
        }
    }

    static boolean noticeShown(String text) {
        // Both notice lists are copied before scanning, so the scan does not iterate a list the
        // client may change meanwhile.
        List all = new ArrayList(Notices.notices);
        all.addAll(Notices.stickyNotices);
        // Matches on the footer text. String.valueOf turns a null footer into "null" instead of
        // throwing.
        for (Object n : all) if (String.valueOf(((Notices) n).footer).contains(text)) return true;
        return false;
    }

    static boolean soundStarted(String kind) {
        synchronized (console) { return console.toString().contains("cannot play " + sound(kind)); }
    }

    static boolean mailSent(String text) {
        // True as soon as any outbox file contains the text. An unreadable file counts as no
        // match, and a missing outbox makes the whole check false, so waitFor keeps polling.
        try (Stream<Path> files = Files.list(server.outboxDir)) {
            return files.anyMatch(f -> { try { return Files.readString(f).contains(text); } catch (Exception e) { return false; } });
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    @Order(1)
    void eachAlertKindFiresOnItsMessage() throws Exception {
        // Each row holds the alert kind (also the sound file's base name), the server command, and
        // the text expected in both the popup and the e-mail.
        String[][] cases = {
            {"notices", "notice CRITICAL Harbor City quarterback out", "quarterback out"},
            {"final", "notice FINAL_SCORE Harbor City 24 Lakeside 17 final", "24 Lakeside 17"},
            {"halftime", "notice HALFTIME_SCORE Harbor City 10 Lakeside 7 at the half", "at the half"},
            {"pitching_change", "notice CRITICAL Pitching Change: Smith replaces Jones", "Smith replaces Jones"},
            {"lineups", "lineup 101 Starting lineup named", "Starting lineup named"},
            {"umpires", "umpire 101 Referee crew announced", "Referee crew announced"},
            {"steam_play", "steam 101 Steam on Harbor City -7", "Steam on Harbor City"},
            {"system_play", "systemplay 101 2 Computer play on Harbor City", "Computer play on Harbor City"},
        };
        for (String[] c : cases) {
            server.command(c[1]);
            waitFor(c[0] + " popup", () -> noticeShown(c[2]));
            // a half-time score plays no sound of its own (only half-time stats do)
            if (!c[0].equals("halftime")) waitFor(c[0] + " sound", () -> soundStarted(c[0]));
            // The e-mail is awaited even for half-time, because the profile sets email.halftime
            // like the other kinds.
            waitFor(c[0] + " e-mail", () -> mailSent(c[2]));
        }
    }

    @Test
    @Order(2)
    void dialogSaveReachesTheProfileAndTurnsThePopupOff() throws Exception {
        click(Main.sportFrame, "Sounds & Alerts...");
        SetupSoundsAndAlertsFrame dialog = SportFrame.setupSoundsAndAlertsFrame;
        waitFor("the dialog", dialog::isShowing);
        JTabbedPane tabs = dialog.getTabbedPane();
        // 13 tabs appear only because the setup turned display.extended_alerts and display.email
        // on.
        assertEquals(13, tabs.getTabCount(), "System Plays and Email stay with extended alerts");
        click(dialog, "Send test message");
        waitFor("the test e-mail", () -> mailSent("Email test from"));
        // Tab selection is done on the event thread.
        javax.swing.SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Critical Notices")));
        // The box starts ticked from the profile's leading 1; the click below clears it.
        assertTrue(find(dialog, "Display Critical Notice popup alert").isSelected(), "the saved All Sports setting is shown");
        click(dialog, "Display Critical Notice popup alert");
        click(dialog, "Save");
        // click waits for doClick on the event thread, so the dialog is already closed when this
        // check runs.
        assertFalse(dialog.isShowing());
        waitFor("the profile", () -> {
            java.util.Properties saved = new java.util.Properties();
            try (java.io.Reader in = Files.newBufferedReader(server.profilesDir.resolve("demo.properties"))) {
                saved.load(in);
            } catch (Exception e) {
                return false;
            }
            // Reloads the profile until the popup field reads 0 and the other fields are
            // unchanged, for example S0=0,1,0,<home>/notices.wav.
            return ("S0=0,1,0," + sound("notices")).equals(saved.getProperty("alerts.notices"));
        });

        // the disabled popup stays away; the sound still plays
        synchronized (console) { console.reset(); }
        // The sound is awaited first as proof the message arrived. The 500 ms pause then gives a
        // popup time to appear before asserting that none did.
        server.command("notice CRITICAL Harbor City kicker doubtful");
        waitFor("the sound", () -> soundStarted("notices"));
        Thread.sleep(500);
        assertFalse(noticeShown("kicker doubtful"));
    }

    @Test
    @Order(0)
    void aLineChangeAlertFiresOnlyForItsLeagueAndBook() throws Exception {
        // Reset first, so only sounds from the two moves below are counted.
        synchronized (console) { console.reset(); }
        server.command("move 2 101 -4 -105");   // Book Two: off
        server.command("move 1 101 -4 -105");   // Book One: on
        waitFor("the line change sound", () -> soundStarted("line_changes"));
        // Extra wait so that a second, unwanted sound would show up in the count.
        Thread.sleep(500);
        // Counts occurrences by splitting with limit -1: one match gives two parts, so 1; two
        // matches would give three parts, so 2.
        synchronized (console) { assertEquals(1, console.toString().split("cannot play " + sound("line_changes"), -1).length - 1); }
    }

    @Test
    @Order(3)
    void aTimeChangeFiresItsAlert() throws Exception {
        // The 15:30 start time is shown as 03:30pm in both the popup and the e-mail.
        server.command("time 101 15:30");
        waitFor("the time change popup", () -> noticeShown("03:30pm"));
        waitFor("the time change sound", () -> soundStarted("time_change"));
        waitFor("the time change e-mail", () -> mailSent("03:30pm"));
    }

    @Test
    @Order(4)
    void theDailySystemPlayAlertListsTheChosenPlays() throws Exception {
        // the timer's task at the chosen time: fetch the plays, then alert on those of the chosen types
        new DailySystemPlayRefreshTask().run();
        // The daily alert is found by its title in Notices.notices, not by footer text.
        waitFor("the daily popup", () -> new ArrayList<Object>(Notices.notices).stream().anyMatch(n -> "Daily system plays".equals(((Notices) n).title)));
        waitFor("the daily sound", () -> soundStarted("daily_system_play"));
        waitFor("the daily e-mail", () -> mailSent("Daily System Plays"));
    }

    @Test
    @Order(5)
    void aMutedProgramStartsNoSound() throws Exception {
        // The dialog was closed by the previous test's Save, but find still reaches its Mute
        // button through the component tree.
        click(SportFrame.setupSoundsAndAlertsFrame, "Mute");
        synchronized (console) { console.reset(); }
        server.command("lineup 101 Muted lineup named");
        waitFor("the popup", () -> noticeShown("Muted lineup named"));
        Thread.sleep(500);
        // The popup arriving proves the message was handled, so a missing sound line means the
        // mute held.
        assertFalse(soundStarted("lineups"));
        // Toggles Mute back so the program ends this test unmuted.
        click(SportFrame.setupSoundsAndAlertsFrame, "Mute");
    }

    @Test
    @Order(6)
    void savedLeagueNoLongerListedLeavesTheOthersSelected() throws Exception {
        // L99 is a league the dialog does not list. Save should drop it and keep L1, editing this
        // same list in place.
        ArrayList<String> saved = new ArrayList<>(List.of("L1", "L99"));
        SelectSportsDialog[] dialog = new SelectSportsDialog[1];
        // One-element array so the lambda can hand the dialog built on the event thread back to
        // the test thread.
        javax.swing.SwingUtilities.invokeAndWait(() -> dialog[0] = new SelectSportsDialog(null, false, saved));
        click(dialog[0], "Save");
        assertEquals(List.of("L1"), saved);
    }

    static AbstractButton find(Container c, String text) {
        // Depth-first search that returns the first button with exactly this text. A JMenu's items
        // are read through getMenuComponents because they are not its child components.
        for (Component child : c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = find((Container) child, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    static void click(Container c, String text) throws Exception {
        AbstractButton item = find(c, text);
        // Fails with the button text when nothing matches, instead of a null pointer inside
        // invokeAndWait.
        assertNotNull(item, text);
        javax.swing.SwingUtilities.invokeAndWait(item::doClick);
    }
}

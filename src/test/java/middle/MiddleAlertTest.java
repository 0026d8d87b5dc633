package middle;

import static org.junit.jupiter.api.Assertions.*;

import com.valrofen.data.Line_Type;

import drawtab.LiveProgram;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zentavan.Main;

/**
 * A middle-alert rule for Pro Basketball totals (1.5 points apart, books 1 and 3) saved as the
 * wizard and the sportsbooks window save it, then total moves typed at the stand-in: a move that
 * opens a middle against the other book raises one alert with its sound, a move that does not
 * raises none, and neither does a move on an excluded event. The rule comes back at the next login.
 */
class MiddleAlertTest {

    static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    @BeforeAll
    static void startProgram() throws Exception {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public void write(int b) { synchronized (console) { console.write(b); } out.write(b); }
        }, true));
        LiveProgram.start();
    }

    @AfterAll
    static void stopProgram() {
        LiveProgram.stop();
    }

    static int alerts() {
        synchronized (MiddleAlertQueue.queueLock) { return MiddleAlertQueue.queue.size(); }
    }

    /** Moves book 1's total of event 503 (book 3 stays at 209.5) and waits until the client has it. */
    static void moveTotal(String points) throws InterruptedException {
        synchronized (console) { console.reset(); }
        LiveProgram.server.command("total 1 503 " + points);
        LiveProgram.waitFor("the total", () -> {
            AlertSet set = MiddleAlert.alertsById.get(new LineKey(Line_Type.GAME,
                ((com.valrofen.data.Event) Main.gridModel.schedule.getEvents().get(503)).getStartDate(), 503));
            return set != null && ((java.util.Set<AlertEntry>) set.entries).stream().anyMatch(e -> e.lineNumber == 1 && e.lineValue == Float.parseFloat(points));
        });
        Thread.sleep(300);
    }

    @Test
    void ruleSurvivesANewLoginAndMiddlesRaiseOneAlert() throws Exception {
        MiddleAlert rule = new MiddleAlert(new MiddleAlertKey(0, 2, Line_Type.GAME, MiddleAlertKey.Type.TOTAL));
        rule.allLines = true;
        rule.lowerBound = 999999;
        rule.upperBound = 999999;
        rule.pointDifference = 1.5f;
        Main.settings.middleAlerts.add(rule);
        Main.settings.setMiddleSportsbooks("L2", "1,3", "");
        Main.settings.soundMiddleDefault = false;
        Main.settings.soundMiddleFile = LiveProgram.home.resolve("middle.wav").toString();
        Main.settings.saveSounds();
        Main.settings.saveMiddles();
        // the wizard's re-check after Add: the league's current totals are stored as quotes
        drawtab.SportFrame.middle_alert_setup_frame.highlightEventLines(2, 0);
        int before = alerts();

        moveTotal("207.5");  // over 207.5 at book 1, under 209.5 at book 3: a middle
        assertEquals(before + 1, alerts());
        LiveProgram.waitFor("the middle-alert window", MiddleAlertQueue.frame::isShowing);
        assertTrue(console.toString().contains("cannot play " + LiveProgram.home.resolve("middle.wav")));

        moveTotal("208.5");  // one point apart: no middle
        assertEquals(before + 1, alerts());

        MiddleAlertQueue.suppressedTotalGames.add(503);  // as Excluded Events adds a game
        moveTotal("206.5");
        assertEquals(before + 1, alerts());

        // the rule came back from the server with the next login's profile
        LiveProgram.waitFor("the saved rule", () -> LiveProgram.text("demo.properties").contains("middle.size=1"));
        LiveProgram.relogin();
        assertEquals(1, Main.settings.middleAlerts.size());
        assertEquals(0, rule.compareTo(Main.settings.middleAlerts.first()));
        assertEquals(1.5f, Main.settings.middleAlerts.first().pointDifference);
    }
}
